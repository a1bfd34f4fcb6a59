/*
 * Builds a request for one security, identified by a fixed-width symbol field followed by a
 * numeric security number. The symbol is set by the constructor or the setter and starts as the
 * empty string, and the number defaults to -1. Only getMsg produces output; the other MessageBase
 * methods return null or false.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;


public class AQS extends MessageBase
{
	private String secSymbol = "";
	private long secNumber = -1;
		
	public AQS(){
		super();
		this.setAppID(3);
		this.setMsgType("AQS");
		this.setMsgFlow(1);
	}
	
	public AQS(String newSecSymbol){
		this();
		this.setSecSymbol(newSecSymbol);
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)this.getAsciiAppID());
		msg.append(this.getMsgType());
		if(this.getRequestType() == 'F'){
			msg.append(this.getIntervalTime()).append(",");
		}
		// The symbol must not be null, because its length is read next.
		msg.append(this.getSecSymbol());
		// pad the symbol to a fixed width of 20 characters
		for(int i=this.getSecSymbol().length();i<20;i++){
			msg.append(" ");	
		}		
		msg.append(",");
		// Sends -1 when no security number was set.
		msg.append(this.getSecNumber());
		return msg.toString().getBytes();
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getSecNumber() {
		return secNumber;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public void setSecNumber(long newSecNumber) {
		this.secNumber = newSecNumber;
	}

	public void setSecSymbol(String newSecSymbol) {
		this.secSymbol = newSecSymbol;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
