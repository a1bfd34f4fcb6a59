/*
 * Parses the HCR reply from fixed positions: one ID character, three type characters, four
 * sequence characters and an optional six-character time. updateObjectData marks the applet as
 * having received the reply and, when a time was parsed, sets the applet's current time from it;
 * the class builds no outgoing bytes.
 */
package fws.ifisd.market.msg.system;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

/**
 * [HCR] Management Message
 * 
 */
public class HCR extends MessageBase
{
	private String sequence;
	private String Time;

	public HCR()
	{
		super();
		setAppID(35);
		setMsgType("HCR");
		setMsgFlow(4);
	}

	public HCR(String msg)
	{
		this();
		int pos = 0;
		try
		{
			// Subtracting 48 ('0') turns the character into a number, so '3' gives 3; this
			// overwrites the 35 set by this().
			appID = msg.charAt(pos) - 48;
			pos += 1;
			msgType = msg.substring(pos, pos + 3);
			pos += 3;

			setSequence(msg.substring(pos, pos + 4)); // SEQ
			pos += 4;

			// Time stays null when nothing follows SEQ; a non-blank tail shorter than six
			// characters makes substring throw, and the catch only logs it.
			if (!StringUtils.blank(msg.substring(pos)))// TIME
			{
				setTime(msg.substring(pos, pos + 6));
			}
		}
		catch (Exception e)
		{
			IFisdSystem.println("Exception at HCR msg");
			IFisdSystem.println(e);
		}
	}

	/*
	 * Content : [SEQ]
	 *           [HHMMSS]
	 */
	public byte[] getMsg()
	{
		return null;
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
		MainApplet applet = MsgManager.getInstance().getApplet();

		applet.setHCRReply(true);
		if (getTime() != null)
		{
			MainApplet.setTimeCurrent(KnFormat.stringToLong(getTime()));
			applet.setTrickTime(true);
		}
		return false;
	}

	public String getTime()
	{
		return Time;
	}

	public void setTime(String time)
	{
		Time = time;
	}
}
