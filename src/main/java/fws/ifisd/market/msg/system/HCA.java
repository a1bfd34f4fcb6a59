/*
 * Builds the outgoing HCA request. getMsg writes the application ID as one character, the type
 * "HCA" and the sequence in a four-wide field, then returns the bytes. The object-data, broadcast
 * and update hooks do nothing and return null or false.
 */
package fws.ifisd.market.msg.system;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.utils.KnFormat;

/**
 * [HCA] Management Message
 * 
 */
public class HCA extends MessageBase
{
	private String sequence;

	public HCA()
	{
		super();
		setAppID(35);
		setMsgType("HCA");
		setMsgFlow(1);
	}

	public HCA(BaseScreen fromScreen)
	{
		this();
		setRequester(fromScreen);
	}

	/*
	 * Content : [SEQ]
	 */

	public byte[] getMsg()
	{
		StringBuffer sb = new StringBuffer();
		sb.append((char)getAsciiAppID());
		sb.append(getMsgType());
		// The width of 4 matches the four SEQ characters that HCR reads back at the same position.
		sb.append(KnFormat.padSpaceBeforeString(getSequence(), 4)); // SEQ

		return sb.toString().getBytes();
	}

	public MessageBase getMsgData()
	{
		return null;
	}

	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public String getSequence()
	{
		return sequence;
	}

	public void setSequence(String newSequence)
	{
		sequence = newSequence;
	}

	public Object[] updateBroadCast()
	{
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}
}
