/*
 * Builds the A34 request that sends a flag, a count and a comma separated list of security
 * numbers, under app ID 3 and flow 1. setSecList turns SecListData records into that list, and
 * getMsg writes it after the flag and count. getObjectDatas returns one SecListAll entry that
 * carries only the count.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.SecListAll;
import fws.ifisd.market.data.SecListData;

public class A34 extends MessageBase {
	private int count;
	private String secList;
	/**
	 * Read and written only through its own accessors; getMsg and getObjectDatas never look at it.
	 */
	private boolean cancelMsg=false;
	private int flag = 0;

	public A34() {
		super();
	    setAppID(3);
	    setMsgType("A34");
	    setMsgFlow(1);
	}

	public A34(BaseScreen baseScreen) {
		this();
		setRequester(baseScreen);
	}

	public int getCount() {
		return count;
	}
	public int getFlag() {
		return flag;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType()=='F') {
			msg.append(getIntervalTime()); msg.append(",");
		}		
		msg.append(getFlag());  msg.append(",");
		msg.append(getCount()); msg.append(",");
		msg.append(secList);
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {	
		return null;
	} 

	public ObjectDataBase[] getObjectDatas() {
		// Get ObjectData
		ObjectDataBase[] odlist = new ObjectDataBase[1];		
		SecListAll sec= new SecListAll();
		sec.setCount(getCount());
		if (getRequestType()=='C' || getRequestType()=='x') sec.setDeleteFlag(true);
		odlist[0]=sec;
		return odlist;
	}

	public String getSecList() {
		return secList;
	}

	public boolean isCancelMsg() {
		return cancelMsg;
	}

	public void setCancelMsg(boolean newCancelMsg) {
			cancelMsg = newCancelMsg;
	}

	public void setCount(int newCount) {
		count = newCount;
	}
	public void setFlag(int newFlag) {
		flag = newFlag;
	}
	/**
	 * Builds a comma separated list of the security numbers.
	 */
	public void setSecList(SecListData[] list) {
		// An empty array leaves secList as it was, and a null array is not accepted. Example:
		// records with security numbers 10, 20 and 30 give 10,20,30.
		if (list.length>0) {
			secList="";
			for (int i=0;i<list.length;i++) {
				secList += list[i].getSec_no(); 
				if ((i+1)!=list.length) secList += ",";
			}
		}
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
