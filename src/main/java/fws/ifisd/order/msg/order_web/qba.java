package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

/**
 * This object models the outgoing qba msg.
 * This message format :
 * app ID (1 char) + msgtype (3 chars) + request ID
 */
public class qba extends OrderMessageBase {

	private String requestId;

	/**
	 * Constructor.
	 */
	public qba() {
		super();
		setAppID(31);
		setMsgType("qba");
		setMsgFlow(1);
	}

	public qba(BaseScreen requester) {
		this();
		setRequester(requester);
	}
	/**
	 * Constructor. The message is not parsed here.
	 */
	public qba(String msg) {
		super(msg);
	}
	public boolean equals(MessageBase msg) {
		return false;
	}
	/*
	 * Build the request message.
	 */
	public byte[] getMsg() {
		
		// The request ID follows the type with no separator; an unset ID is appended as "null".
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		msg.append(getRequestId());
		
		return msg.toString().getBytes();
	}
	public MessageBase getMsgData() {
		
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		
		return null;
	}

	public Object[] updateBroadCast() {
		
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		
		return false;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

}
