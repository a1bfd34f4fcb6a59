package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * Request type "A_2" for a paged query. It sends the page number and the lines per page.
 */
public class A_2 extends OrderMessageBase {
	private int page;
	private int linePerPage;

	public A_2() {
		setAppID(31);
		setMsgType("A_2");
		setMsgFlow(1);
	}

	public A_2(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	/**
	 * The String constructor skips the no-arg setup. appID, type and flow come only from whatever
	 * the superclass parses.
	 */
	public A_2(String msg) {
		super(msg);
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msg) {

		return false;
	}

	/**
	 * Returns the linePerPage.
	 * 
	 * @return int
	 */
	public int getLinePerPage() {
		return linePerPage;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// Page and page size are sent as plain decimal text with no padding. Example: "A_23,20".
		msg.append(getPage());
		msg.append(",");
		msg.append(getLinePerPage());
		return msg.toString().getBytes();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		R_2 r_2 = new R_2();
		// The page is copied into R_2 so the reply handler knows which page it received.
		r_2.setPage(this.getPage());
		return r_2;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the page.
	 * 
	 * @return int
	 */
	public int getPage() {
		return page;
	}

	/**
	 * Sets the linePerPage.
	 * 
	 * @param newLinePerPage The linePerPage to set
	 */
	public void setLinePerPage(int newLinePerPage) {
		linePerPage = newLinePerPage;
	}

	/**
	 * Sets the page.
	 * 
	 * @param newPage The page to set
	 */
	public void setPage(int newPage) {
		page = newPage;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#updateObjectData(fws.ifisd.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
