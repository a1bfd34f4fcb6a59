/*
 * Keeps a named list of DataBox entries, each pairing a data key with an address. Lookups and
 * removals scan the list in order and match on the data key with equals. add never checks for an
 * existing key, so one key can own several entries, and getDataBox returns only the first.
 * remove(data) drops every matching entry after clearing it. remove(data, addr) deletes one
 * address and drops that entry only once its object list is empty.
 */
package fws.ifisd.base.component;

import fws.ifisd.utils.IFisdSystem;

import java.util.Vector;

public class SharedBox
{
	private String name;
	/**
	 * getDataLists hands out this same Vector, so callers can insert other objects; the loops
	 * below report those as invalid by index.
	 */
	private Vector dataLists;
	
	public SharedBox()
	{
		this("SharedBox");
	}

	public SharedBox(String name)
	{
		this.name = name;
		dataLists = new Vector();
	}

	/**
	 * Appends a fresh entry even when an equal key is already present.
	 */
	public void add(Object data, Object addr)
	{
		DataBox db = new DataBox(data, addr);
		dataLists.addElement(db);
	}

	public DataBox getDataBox(Object data)
	{
		return getDataBox(data, getName());
	}

	/**
	 * Scans linearly and returns the first entry whose data equals the argument, or null when
	 * nothing matches; null data returns null straight away.
	 */
	public DataBox getDataBox(Object data, String newName)
	{
		if(data == null)
			return null;
		Object dataObj = null;
		Object dt = null;
		for(int i = 0; i < dataLists.size(); i++)
		{
			dataObj = dataLists.elementAt(i);
			if(dataObj instanceof DataBox)
			{
				dt = ((DataBox)dataObj).getData();
				if(dt.equals(data))
					return (DataBox)dataObj;
			}
		}

		return null;
	}

	public Vector getDataLists()
	{
		return dataLists;
	}

	public String getName()
	{
		return name;
	}

	public void list(Object data)
	{
		Object dataObj = null;
		Object dt = null;
		for(int i = 0; i < dataLists.size(); i++)
		{
			dataObj = dataLists.elementAt(i);
			if(dataObj instanceof DataBox)
			{
				dt = ((DataBox)dataObj).getData();
				if(dt != null && dt.equals(data))
					((DataBox)dataObj).list();
			} else
			{
				IFisdSystem.println("Invalid Data [" + i + "]");
			}
		}

	}

	public void listAll()
	{
		Object dataObj = null;
		for(int i = 0; i < dataLists.size(); i++)
		{
			dataObj = dataLists.elementAt(i);
			if(dataObj instanceof DataBox)
			{
				IFisdSystem.println(this + " Data [" + ((DataBox)dataObj).getData() + "] Addr [");
				((DataBox)dataObj).list();
				IFisdSystem.println("]");
			} else
			{
				IFisdSystem.println("Invalid Data [" + i + "]");
			}
		}

	}

	public void remove(Object data)
	{
		if(data == null)
			return;
		Object dataObj = null;
		Object dt = null;

		int size = dataLists.size();
		int i = 0;

		// The size is re-read on every pass because matches shrink the list while it is being
		// walked.
		while( i < size)
		{
			dataObj = dataLists.elementAt(i);
			if(dataObj instanceof DataBox)
			{
				dt = ((DataBox)dataObj).getData();
				if(dt.equals(data))
				{
					((DataBox)dataObj).clear();
					dataLists.removeElement(dataObj);
					// Stepping back keeps the element that slid into this slot from being skipped:
					// for [A,B,A] and data A, index 0 is removed and rechecked (B), then index 1
					// (A) is removed, leaving [B].
					i--;
				}
			}
			i++;
			size = dataLists.size();
		}
	}

	public boolean remove(Object data, Object addr)
	{
		if(data == null || addr == null)
			return false;
		boolean completed = false;
		Object dataObj = null;
		Object dt = null;
		for(int i = 0; i < dataLists.size(); i++)
		{
			dataObj = dataLists.elementAt(i);
			if(dataObj instanceof DataBox)
			{
				dt = ((DataBox)dataObj).getData();
				if(dt.equals(data))
				{
					// On failure the loop goes on to later entries with the same key, printing a
					// message for each one that lacks the address.
					completed = ((DataBox)dataObj).deleteList(addr);
					if(completed)
					{
						// An entry is removed only when its last address is gone; the first
						// successful delete ends the search.
						if(((DataBox)dataObj).getObjectList().size() == 0)
							dataLists.removeElement(dataObj);
						break;
					} else
					{
						IFisdSystem.println("No address [" + addr + "] in address List");
					}
				}
			} else
			{
				IFisdSystem.println("Invalid Data [" + i + "]");
			}
		}

		return completed;
	}

	public void removeAll()
	{
		for(int i = 0; i < dataLists.size(); i++)
		{
			Object dataObj = dataLists.elementAt(i);
			// Each entry is cleared before the Vector is emptied, so the boxes also drop their own
			// contents.
			if(dataObj instanceof DataBox)
				((DataBox)dataObj).clear();
			else
				IFisdSystem.println("Invalid Data [" + i + "]");
		}

		dataLists.removeAllElements();
	}
}
