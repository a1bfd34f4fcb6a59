/*
 * Parses a server error reply and shows it to the user. The string constructor splits on commas
 * and reads only the first field: one digit for the app ID, three characters for the message type,
 * and the rest as the error code. updateObjectData looks that code up in ErrorCodeTable and shows
 * it in an info dialog. getMsg returns null, so this message is only received.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;

public class ERR extends OrderMessageBase {
    private String errorCode = "";

    public ERR() {
        super();
        setAppID(31);
        setMsgType("ERR");
        setMsgFlow(4);
    }
    
    public ERR(String msg) {
        this();
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            // Subtracting 48, the ASCII code of '0', turns the digit into its value. The field
            // "7ERR105" gives app ID 7, type "ERR" and error code "105".
            setAppID(fields[0].charAt(0) - 48);
            setMsgType(fields[0].substring(1, 4));
            setErrorCode(fields[0].substring(4));
        } catch (Exception e) {
            IFisdSystem.println("Exception at ERR ");
        }
    }
    
    public boolean equals(MessageBase msg) {
        return false;
    }
    
    public String getErrorCode() {
        return errorCode;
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
    
    private void setErrorCode(String newErrorCode) {
        errorCode = newErrorCode;
    }
    
    public Object[] updateBroadCast() {
        return null;
    }
    
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        InfoDialog.showInfoDialog("Error Message from Server", ErrorCodeTable.getErrorCode(getErrorCode()));
        return true;
    }
}
