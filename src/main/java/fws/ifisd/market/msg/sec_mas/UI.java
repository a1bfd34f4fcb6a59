/*
 * Holds a market index parsed from a short message; no accessor here exposes it.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.utils.StringUtils;

public class UI extends MessageBase{
    
    private long marketIndex;
    
    public UI() {
        this.setAppID(3);
        this.setMsgType("UI");
        this.setMsgFlow(3);
    }
    
    public UI(String msg){
    	// This constructor does not call this(), so setMsgType and setMsgFlow are not run; the
    	// index is parsed from the fourth character on.
    	appID = msg.charAt(0) - '0';
    	marketIndex = StringUtils.strToLong(msg.substring(3));
    }
    public byte[] getMsg() {
        return null;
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
}
