package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Request type "A_8". It sends paging values, a count and then the order numbers in the order the
 * Vector holds them.
 */
public class A_8 extends OrderMessageBase {
	private int page;
	private int linePerPage;
	private int count;
	/**
	 * This must be set before getMsg. If it is null, getOrderNoString throws.
	 */
	private Vector ordVector;

	public A_8() {
		setAppID(31);
		setMsgType("A_8");
		setMsgFlow(1);
	}

	public A_8(BaseScreen requester) {
		this();
		setRequester(requester);
	}

	public A_8(String msg) {
		super(msg);
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msg) {

		return false;
	}

	/**
	 * Returns the count.
	 * 
	 * @return int
	 */
	public int getCount() {
		return count;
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
		msg.append(getPage());
		msg.append(",");
		msg.append(getLinePerPage());
		msg.append(",");
		// No comma is written after the count; each order number brings its own leading comma.
		// Example: count 2 with orders 11 and 12 gives "1,20,2,11,12".
		msg.append(getCount());
		msg.append(getOrderNoString());
		return msg.toString().getBytes();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		R_8 r_8 = new R_8();
		// The page is copied into R_8 so the reply can be matched to the requested page.
		r_8.setPage(this.getPage());
		return r_8;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	private String getOrderNoString() {
		// Each element is turned into text with its toString. An empty Vector adds nothing, so the
		// message ends at the count.
		String ordString = "";
		Enumeration fwenum = ordVector.elements();
		while (fwenum.hasMoreElements()) {
			ordString = ordString + "," + fwenum.nextElement();
		}
		return ordString;
	}

	/**
	 * Returns the ordVector.
	 * 
	 * @return Vector
	 */
	public Vector getOrdVector() {
		return ordVector;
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
	 * Sets the count.
	 * 
	 * @param newCount The count to set
	 */
	public void setCount(int newCount) {
		count = newCount;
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
	 * Sets the ordVector.
	 * 
	 * @param newOrdVector The ordVector to set
	 */
	public void setOrdVector(Vector newOrdVector) {
		ordVector = newOrdVector;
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
