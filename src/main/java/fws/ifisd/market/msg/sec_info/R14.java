/*
 * Reads the subtype from the second field of an R14 message and hands the whole message to the
 * matching parser class, R14_1 to R14_5 or R14_8. updateObjectData forwards to that parser and,
 * when it succeeds, stamps the target with this wrapper's type and subtype.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class R14 extends MessageBase {
	private int subType=0;
	private MessageBase msgB=null;
	
	public R14(){
		super();
		setAppID(3);
		setMsgType("R14");
		setMsgFlow(0);
	}
	
	public R14(String msg){
		this();
		// Only the first two fields are needed here; the subtype parser splits the full string
		// again itself.
		String[] fields=FieldsList.list(msg,',',2);
		try {
			appID=fields[0].charAt(0)-'0';
			msgType=fields[0].substring(1,4);
			subType=StringUtils.strToInt(fields[1]);
			switch(subType){
				case 1:
					msgB=new R14_1(msg);
					break;
				case 2:
					msgB=new R14_2(msg);
					break;
				case 3:
					msgB=new R14_3(msg);
					break;
				case 4:
					msgB=new R14_4(msg);
					break;
				case 5:
					msgB=new R14_5(msg);
					break;
				case 8:
					msgB = new R14_8(msg);
					break;
				// An unknown subtype leaves msgB null, so updateObjectData then returns false for
				// every target.
				default:
					IFisdSystem.println("Invalid R14's SubType");
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception at R14");
			IFisdSystem.println(e);
		}
	}
	
	public byte[] getMsg(){
		return null;
	}
	public MessageBase getMsgData(){
		return null;
	}
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}
	public int getSubType() {
		return subType;
	}
	public void setSubType(int newSubType) {
		subType = newSubType;
	}
	
	public Object[] updateBroadCast(){
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData){
		if(msgB==null)
			return false;
		if(msgB.updateObjectData(toObjectData)){
			// Overwrites whatever the delegate recorded with this wrapper's type and numeric
			// subtype.
			toObjectData.setLastUpdatedMsgType(getMsgType());
			toObjectData.setLastUpdatedMsgSubType(getSubType());
			return true;
		}else{
			return false;
		}
	}
}
