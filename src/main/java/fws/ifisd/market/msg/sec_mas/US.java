/*
 * Parses a suspend update for one underlying and, when broadcast, copies its suspend flag to each
 * security listed under that underlying. The constructor finds the underlying by index and sets
 * its suspend character; updateBroadCast then marks the matching securities as updated and returns
 * the securities table.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Hashtable;

public class US extends MessageBase{
    
    /**
     * suspend info
     */
    private Underlying underly = null;
    
    public US() {
        this.setAppID(2);
        this.setMsgType("US");
        this.setMsgFlow(2);
    }
    public US(String msg) {
        this();
        String fields[] = FieldsList.list(msg, (",").charAt(0));
        try{
            appID = fields[0].charAt(0) - 48;
            msgType = fields[0].substring(1,4).trim();
            // The index is the text after the four-character header, so "2US 15,Y" looks up
            // underlying 15 and sets suspend to 'Y'; an unknown index leaves underly null and
            // nothing is changed.
            underly = UnderlyingTable.getUnderlyingByIndex(StringUtils.strToLong(fields[0].substring(4).trim()));
            if (underly != null) underly.setSuspend (fields[1].trim().charAt(0));
        }
        catch (Exception e) {
            IFisdSystem.println("Exception in US(sec mas)");
            IFisdSystem.println(e);
        }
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
    public Underlying getUnderly (){
        return underly;
    }
    public void setUnderly (Underlying newUnderly){
        underly = newUnderly;
    }
    public Object[] updateBroadCast() {
        Object[] updatedBcstList = null;
        Securities sc = null;
        SecuritiesTable scTab = MsgManager.getInstance().getSecuritiesTable();
        if( underly != null ){
            Hashtable hashSec = SecuritiesTable.getListSymbolByUnderly(underly.getIndex());
            // The hash is read by Integer keys 0 to size-1, and each entry's security number is
            // looked up again so the table's own Securities object is the one updated.
            for(int i = 0; i < hashSec.size(); i++){
                if( scTab != null ){
                    sc = SecuritiesTable.getSecByNumber(((Securities)hashSec.get(new Integer(i))).getSecNumber());
                    if (sc != null){
                        sc.setSuspend (underly.getSuspend());
                        sc.setUpdated(true);
                    }
                }
            }
        }
        // The one-element array is returned even when no underlying was found, and its element is
        // null when the manager has no securities table.
        updatedBcstList = new Object[1];
        updatedBcstList[0] = scTab;
        return updatedBcstList;
    }
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
