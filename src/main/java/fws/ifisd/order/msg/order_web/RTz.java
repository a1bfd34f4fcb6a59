/*
 * Parses a list of branch entries. The first field carries the application digit, the type and the
 * entry count, and each entry then takes three consecutive comma-separated fields: a symbol and
 * two integer indexes. The parsed array is kept for the getters and is also loaded into a newly
 * created DotBranchTable.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.DotBranchData;
import fws.ifisd.order.data.DotBranchTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RTz extends OrderMessageBase {

	private int count = 0;
	private DotBranchData[] dotbrachArr = null;

	
	public RTz() {
		super();
			setAppID(31);
			setMsgType("RTz");
			setMsgFlow(0);		
	}


public RTz(String msg) {
			this();
			DotBranchTable dbTab = new DotBranchTable();
			String[] fields = FieldsList.list(msg, ",".charAt(0));
			//   Parsing         //
			try 
			{
				setAppID( (int)(fields[0].charAt(0)) - 48 );    
				setMsgType( fields[0].substring(1, 4) );    
				// Integer.parseInt throws on a non-numeric count, and the catch below only logs
				// it, leaving the array null.
				setCount( Integer.parseInt(fields[0].substring(4)) );
				int pos = 1;
				// Each entry needs three fields after the first one, so a message of seven fields
				// allows at most min(count, 2) entries.
				dotbrachArr = new DotBranchData[Math.min(getCount(), (fields.length - 1) / 3)];
				for (int i = 0 ; i < getCount(); i++) {
						dotbrachArr[i] = new DotBranchData();
						dotbrachArr[i].setBranchSym(fields[pos++]);
						dotbrachArr[i].setIndex0(StringUtils.strToInt(fields[pos++]));
						dotbrachArr[i].setIndex1(StringUtils.strToInt(fields[pos++]));
				}
				// A false result from loading the table is logged but does not stop the message
				// from being built.
				if (! dbTab.setToHashTable(dotbrachArr) ) 
					IFisdSystem.println("DotBranchHashTable Error in Parse msg");
			}
			catch( Exception exc )
			{
				IFisdSystem.println("Exception at RTz(msg)");
			}
	}


	public boolean equals(MessageBase msg) {
		if (msg == null)
			return false;
		if (msg instanceof RTz) {
			// Two RTz messages are equal when they announce the same number of entries.
			return getCount() == ((RTz)msg).getCount();
		}
		else {
			return false;
		}
	}


	public int getCount () {
		return count;
	}


	public DotBranchData[] getDotBranchArr () {
		return dotbrachArr;
	}


	/**
	 * Returns null for a position outside the array; the array itself must already be set, because
	 * its length is read here.
	 */
	public DotBranchData getDotBranchArr (int pos) {
		if (pos >= 0 && pos < dotbrachArr.length )
			return dotbrachArr[pos];
		else
			return null;
	}


	public byte[] getMsg () {
		return null;
	}


	public MessageBase getMsgData () {
		return null;
	}


	public ObjectDataBase[] getObjectDatas () {
		return null;
	}


	public static RTz parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof RTz))
			return null;
		return (RTz)((DataBox)o).getData();
	}	


	public void setCount (int newCount) {
		count = newCount;
	}


	/**
	 * Replacing the array also resets count to the array's length, so the argument must not be
	 * null.
	 */
	public void setDotBranchArr (DotBranchData[] newDotBranchArr) {
		dotbrachArr = newDotBranchArr;
		setCount(newDotBranchArr.length);
	}


	public Object[] updateBroadCast () {
		return null;
	}	


	public boolean updateObjectData (ObjectDataBase toObjectData) {
		return false;
	}



}
