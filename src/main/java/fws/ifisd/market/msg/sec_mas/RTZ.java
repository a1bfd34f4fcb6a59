/*
 * Parses a tick-size message into lists of price bands, one list per key, and stores each list in
 * the shared TickSizeTable. All of this happens in the constructor, and the MessageBase overrides
 * return nothing. The message is split on '*' into one record per key. Each record is split on '|'
 * into segments, and each band segment is split on ',' into from, to and step.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.data.TickSize;
import fws.ifisd.base.data.TickSizeTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Vector;

public class RTZ extends MessageBase { 
	private int count; 
	private Vector tickVector=null;
	public RTZ() {
		super();
		setAppID(2);
		setMsgType("RTZ");
		setMsgFlow(3);	
	}
	public RTZ(String msg) {
		this();
		String[] fields = FieldsList.list(msg, '*');
		try {
			appID = msg.charAt(0) - 48;
			msgType = msg.substring(1, 4).trim();
			if (msg.charAt(4)=='0') {
				count = 0;
			} else {
				// The record count is the digits after the four header characters, up to the first
				// comma; a '0' at position 4 skips all parsing.
				count = StringUtils.strToInt(fields[0].substring(4, msg.indexOf(',')));
			}
			int keyIndex=0;
			TickSize ticksize=null;
			String[] strSubArr=null;
	        for (int i = 0; i < count; i++) {
	        	// A new Vector for each record, so each key gets its own band list.
	        	tickVector = new Vector();
	        	String[] strArr = FieldsList.list(fields[i], '|');
	        	 strSubArr = FieldsList.list(strArr[0], ",".charAt(0));
	        	 keyIndex = Integer.parseInt(strSubArr[1]);
	        	System.out.println("=== Start keyIndex["+keyIndex+"] ===");
	        	// Segment 0 carries the key, and segment 1 and the last segment are not read as
	        	// bands. For example "0,25,0.01" gives a band from 0.0 to 25.0 with step 0.01,
	        	// while "25,>,0.05" gives 25.0 up to 999999.99 with step 0.05.
	        	for (int isub=2;isub < strArr.length-1;isub++){
	        		strSubArr = FieldsList.list(strArr[isub],',');
	        		ticksize = new TickSize();
	        		ticksize.setFromTicksize(StringUtils.strToDouble(strSubArr[0]));
	        		if (!Compare.equals(strSubArr[1],">"))
	        			ticksize.setToTicksize(StringUtils.strToDouble(strSubArr[1]));
	        		else ticksize.setToTicksize(999999.99);//Ticksize for max value
	        		ticksize.setTicksize(StringUtils.strToDouble(strSubArr[2]));
	        		//add TickSize of each range Ticksize
	        		tickVector.addElement(ticksize);
	        		
	        	}
	        	//add Vector of Ticksize To universe ticksize table
				TickSizeTable.getTicksizeTable().getTicksizeHash().put(
					new Integer(keyIndex), tickVector);
				System.out.println("=== End keyIndex["+keyIndex+"] ===");				
	 		}

		} catch (Exception ex) {
			IFisdSystem.println("Exception in RTZ(msg)");
			IFisdSystem.println(ex);
		}
	}
	@Override
	public byte[] getMsg() {
		return null;
	}
	@Override
	public MessageBase getMsgData() {
		return null;
	}
	@Override
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}
	@Override
	public Object[] updateBroadCast() {
		return null;
	}
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	public static void main(String[] args) {
		new RTZ("");
	}
}
