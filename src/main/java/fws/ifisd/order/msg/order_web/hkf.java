/*
 * Builds an outbound "hkf" request carrying a trader id, a type string and a list of key/value
 * hot-key pairs. Callers set the trader and type, add pairs with setHotKey or reset them with
 * clearHotKeys, then call getMsg for the comma-separated bytes. Flow is 1 here, unlike the decoded
 * messages, there is no decoding side, and equals never matches.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class hkf extends OrderMessageBase {
	private String traderID;
	private int count;
	private HotKey[] hotKey;
	private String type;

	public hkf() {
		super();
		traderID = "";
		count = 0;
		type = "";
		setAppID(31);
		setMsgType("hkf");
		setMsgFlow(1);
		// Starts with an empty array so getMsg can loop without a null check.
		clearHotKeys();
	}

	public void clearHotKeys() {
		hotKey = new HotKey[0];
		setCount(0);
	}

	public boolean equals(MessageBase msg) {
		return false;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Layout: app id character, "hkf", an optional interval and comma when the request type is
	 * 'F', then trader, type, count and each key,value. For trader "T001", type "A" and pairs
	 * (K1,V1),(K2,V2) the tail is "T001,A,2,K1,V1,K2,V2".
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();

		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType() == 'F') {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(getTraderID());
		msg.append(",");
		msg.append(getType());
		msg.append(",");
		// Writes the count field, not hotKey.length; calling setCount alone changes this number
		// without changing the pairs that follow.
		msg.append(getCount());

		for (int i=0;i<hotKey.length;i++) {
			msg.append(",");
			msg.append(hotKey[i].getKey());
			msg.append(",");
			msg.append(hotKey[i].getValue());
		}

		// getBytes encodes with the platform default charset.
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public String getTraderID() {
		return traderID;
	}

	public String getType() {
		return type;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * A null key or value is silently ignored. Each call copies into an array one slot longer, so
	 * adding n pairs costs quadratic copying, and count stays equal to the length.
	 */
	public void setHotKey(String newKey, String newValue) {
		if ( (newKey != null)&&(newValue != null) ) {
			HotKey[] tempHK = new HotKey[hotKey.length+1];
			System.arraycopy(hotKey,0,tempHK,0,hotKey.length);
			tempHK[tempHK.length-1] = new HotKey(newKey,newValue);
			hotKey = tempHK;
			setCount(hotKey.length);
		}
	}

	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	public void setType(String newType) {
		type = newType;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	private class HotKey {
		private String key;
		private String value;

		public HotKey(String newKey, String newValue) {
			key = newKey;
			value = newValue;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public void setKey(String newKey) {
			key = newKey;
		}

		public void setValue(String newValue) {
			value = newValue;
		}
	}
}
