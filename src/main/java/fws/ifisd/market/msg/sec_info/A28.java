/*
 * Builds the A28 request for LT_MostActive data by instrument class, with a page size that
 * setItemPerPage pins to 50. A static requester list is shared by every A28. setRequester adds a
 * screen to it once, and removeRequester takes the screen out and reports when the list is empty.
 * getMsg writes the page size, class ID and index, and getObjectDatas builds the matching entry.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_MostActive;

public class A28 extends MessageBase {
	/**
	 * Stays 0 until setItemPerPage runs, and both getMsg and getObjectDatas read it as it stands.
	 */
	private int itemPerPage;
	public final static int FIX_ITEM_PER_PAGE = 50;
	private String instClassID;
	private int index = 0;
	
	// Shared by all A28 instances
	private static java.util.Vector pRequesterList;

	public A28() {
		super();
	    setAppID(3);
	    setMsgType("A28");
	    setMsgFlow(1);
	}

	public A28(BaseScreen baseScreen) {
		this();
		setRequester(baseScreen);
	} 
	public int getIndex() {
		return index;
	}

	public String getInstClassID() {
		return instClassID;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		if (getRequestType()=='F') {
			msg.append(getIntervalTime()); msg.append(",");
		}
		msg.append(getItemPerPage());	msg.append(",");
		msg.append(getInstClassID()); msg.append(",");
		msg.append(getIndex());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		// Sized from getItemPerPage, so the size is 50 only after setItemPerPage has been called.
		LT_MostActive ltm = new LT_MostActive(getItemPerPage());
		if (getRequestType()=='C' || getRequestType()=='x') ltm.setDeleteFlag(true);
		ltm.setIndex(getIndex());
		ltm.setInstClassID(getInstClassID());
		
		odlist[0]=ltm;
		return odlist;
		
	} 

	private java.util.Vector getRequesterList() {
		// The list is created on first use and then kept for every instance.
		if (pRequesterList == null)
			pRequesterList = new java.util.Vector();
		return pRequesterList;
	}
	/**
	 * Returns true when no requester is left.
	 */
	public boolean removeRequester(BaseScreen newRequester) {
		getRequesterList().removeElement(newRequester);
		// Returns true whenever the list is empty, even if this screen was never in it.
		if (getRequesterList().isEmpty())
			return true;
		else
			return false;
	} 

	public void setIndex(int newIndex) {
		index = newIndex;
	}

	public void setInstClassID(String newInstClassID) {
		instClassID = newInstClassID;
	}
	/**
	 * The page size is fixed; the argument is ignored.
	 */
	public void setItemPerPage(int newItemPerPage) {
		// Example: setItemPerPage(20) stores 50.
		itemPerPage = FIX_ITEM_PER_PAGE;
		
	}

	public void setRequester(BaseScreen newRequester) {
		super.setRequester(newRequester);
		
		// The contains check keeps each screen in the shared list at most once. The BaseScreen
		// constructor also reaches this override.
		if (!getRequesterList().contains(newRequester))
			getRequesterList().addElement(newRequester);
	}  

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
