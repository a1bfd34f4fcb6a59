package fws.ifisd.market.msg.system;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

/**
 * [TMC] Administration Message
 * 
 */
public class Tmc extends OrderMessageBase
{
	private String mktServerIP = "0.0.0.0";
	private String clientIP = "0.0.0.0";
	private int terminalID = 0;
	private String sysName = "";

	public Tmc()
	{
		super();
		setAppID(35);
		setMsgType("Tmc");
		setMsgFlow(4);
	}

	public Tmc(String msg)
	{
		this();
		// Expected layout: ID digit plus three-letter type, server IP, client IP, terminal ID,
		// system name. Too few fields raise an index error, which is caught and logged.
		String[] field = FieldsList.list(msg, '|');
		try
		{
			setAppID(field[0].charAt(0) - 48);
			setMsgType(field[0].substring(1, 4));
			setMktServerIP(field[1]);
			setClientIP(field[2]);
			setTerminalID(StringUtils.strToInt(field[3]));
			setSysName(field[4]);
		}
		catch (Exception e)
		{
			IFisdSystem.println("Exception at Tmc msg");
			IFisdSystem.println(e);
		}
	}

	/**
	 * @see fws.ifisd.base.MessageBase#equals(MessageBase)
	 */

	public boolean equals(MessageBase msg)
	{
		return false;
	}

	public String getClientIP()
	{
		return clientIP;
	}

	public String getMktServerIP()
	{
		return mktServerIP;
	}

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

	public String getSysName()
	{
		return sysName;
	}

	public int getTerminalID()
	{
		return terminalID;
	}

	private void setClientIP(String newClientIP)
	{
		clientIP = newClientIP;
	}

	private void setMktServerIP(String newMktServerIP)
	{
		mktServerIP = newMktServerIP;
	}

	private void setSysName(String newSysName)
	{
		sysName = newSysName;
	}

	private void setTerminalID(int newTerminalID)
	{
		terminalID = newTerminalID;
	}

	public Object[] updateBroadCast()
	{
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		MsgManager mgr = MsgManager.getInstance();
		MainApplet applet = mgr.getApplet();
		try
		{
			if (!Compare.equalsIgnoreCase(getMktServerIP(), applet.getIpAddress()))
			{
				return true;
			}
			if (!Compare.equalsIgnoreCase(applet.getClientIPAddress(), "0.0.0.0"))
			{
				if (!Compare.equalsIgnoreCase(getClientIP(), applet.getClientIPAddress()))
				{
					return true;
				}
			}
			if (getTerminalID() != mgr.getChannelID())
			{
				return true;
			}
			// The system name must be "IVIP" or "FISWEB" through Compare.equals, while the IPs
			// above go through Compare.equalsIgnoreCase.
			if (!Compare.equals(getSysName(), "IVIP") && !Compare.equals(getSysName(), "FISWEB"))
			{
				return true;
			}
			mgr.setDeathFlag(true);
			applet.notifyTerminated();
			applet.destroy();
			// Every path inside the try returns true; false comes only from an exception.
			return true;
		}
		catch (Exception e)
		{
			IFisdSystem.println("Error in Tmc [" + e + "]");
			return false;
		}
	}
}
