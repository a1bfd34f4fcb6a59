/*
 * Holds a list of security list entries with a count. The array is allocated with empty
 * SecListData entries by the int constructor, or built lazily from count on first access, or
 * replaced through setSecListData or the public field. Index lookups are bounded by count, and
 * parse pulls an instance out of a DataBox.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

public class SecListAll extends ObjectDataBase {
	private int count;
	public SecListData[] secListData;



	public SecListAll() {}
	
	/**
	 * A count of zero or less leaves count at 0 and the array null.
	 */
	public SecListAll(int count) {
		if(count > 0)
		{
			setCount(count);
			secListData = new SecListData[count];
			for(int i = 0; i < count ; i++)
			{
				secListData[i] = new SecListData();
			}

		}
	}

	/**
	 * Two lists match when their counts are equal; the entries themselves are not compared.
	 */
	public boolean equals(ObjectDataBase data)
	{
		if(!(data instanceof SecListAll))
			return false;
		else
		{
			SecListAll obj;
			obj = (SecListAll)data;
			return (this.getCount()==obj.getCount());
		}
	}
	public int getCount() {
		return count;
	}
	/**
	 * When no array is stored and count is positive, creates count empty entries once and keeps
	 * them.
	 */
	public SecListData[] getSecListData() {

		if(secListData == null && count > 0)
		{
			secListData = new SecListData[count];

			for(int i = 0; i < count ; i++)
					secListData[i] = new SecListData();
		}
		return secListData;

	}


	/**
	 * Bounded by count, not the array length, so count must agree with any array set directly.
	 * Example: count 3 and pos 3 gives null.
	 */
	public SecListData getSecListData(int pos) {
		if(pos < 0 || pos >= count)
	   	return null;
		else
			return this.getSecListData()!=null? secListData[pos] : null;
	}

	/**
	 * Returns the DataBox payload only when it is a SecListAll, and null otherwise.
	 */
	static public SecListAll parse(java.util.Observable o)
	{
	    SecListAll tmpData;
	    if(!(o instanceof fws.ifisd.base.component.DataBox))
	    	return null;
	    else 
	    {
	  	    Object obj = ((DataBox)o).getData();

	  	    if(obj instanceof SecListAll)
	  	    {
	  	    	tmpData = (SecListAll)obj;
	 		    return  tmpData;
	  	    }
	  	    else
	  	    	return null;
	    }
	}

	/**
	 * Records the number only; an existing array is not resized.
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setSecListData(SecListData[] newSecListData) {
		secListData = newSecListData;
	}

    
}
