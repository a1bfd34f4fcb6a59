/*
 * Parses a '|' separated tick-size message into TickSize ranges and stores them as a Vector in the
 * shared TickSizeTable hash under the key index read from the first field. Each later put for the
 * same key replaces the earlier vector.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.data.TickSize;
import fws.ifisd.base.data.TickSizeTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Vector;

public class TZ extends MessageBase{
    
    public TZ(){
        this.setAppID(2);
        this.setMsgType("TZ ");
        this.setMsgFlow(3);
    }
    public TZ(String msg){
        this();
        String fields[] = FieldsList.list(msg, '|');
        
        Vector tickVector = null;
        String tick[] = null;
        TickSize ticksize = null;
        
        int keyIndex=0;
        try{
            appID = msg.charAt(0)-48;
            msgType = msg.substring(1,4).trim();
            tickVector = new Vector();
            //fields[0] = business code  and key index
            keyIndex = Integer.parseInt(fields[0].substring(4));
            System.out.println("=== Start keyIndex["+keyIndex+"] ===");
            // Field 1 and the last field are skipped; each field between is "from,to,size", and
            // '>' as "to" marks an open range stored as 999999.99, so "10.00,>,0.05" gives 10.0 to
            // 999999.99 with size 0.05.
            for(int i=2; i<fields.length-1; i++) {
                tick = FieldsList.list(fields[i], ',');
                ticksize = new TickSize();
                ticksize.setFromTicksize(StringUtils.strToDouble(tick[0]));
                if(!Compare.equals(tick[1],">")) {
                    ticksize.setToTicksize(StringUtils.strToDouble(tick[1]));
                } else {
                    ticksize.setToTicksize(999999.99);
                }
                ticksize.setTicksize(StringUtils.strToDouble(tick[2]));
                tickVector.addElement(ticksize);
            }
            // store the tick sizes in the tick size table
            TickSizeTable.getTicksizeTable().getTicksizeHash().put(new Integer(keyIndex),tickVector);
            System.out.println("=== End keyIndex["+keyIndex+"] ===");
        } catch(Exception ex) {
            // A failure before the put leaves the table untouched for this key.
            IFisdSystem.println("Exception on Msg[TZ]");
            IFisdSystem.println(ex);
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
    public Object[] updateBroadCast() {
        return null;
    }
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
