/*
 * Parses an incoming comma-separated reply into a return code and an account ID, then stores the
 * code on the current user held by MsgManager. The first field carries the app ID, message type
 * and return code, and the second carries the account ID. The static parse method unwraps an
 * instance from an Observable DataBox.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

/**
 * This object models the incoming rcp message.
 * Message format:<br>
 * <br>"["<br>
 * app ID (1 char) + msgType(3 chars) + response code + account ID<br>
 * i.e.<br>[%31rcp[response code],[accID]<br>
 */
public class rcp extends OrderMessageBase {

   /**
     * Return code.
     */
    private int returnCode = -7;

    /**
     * Account ID
     */
    private String accID = "";

    /**
     * Named return code values; the default returnCode of -7 matches none of them, so it remains
     * when parsing fails before setReturnCode runs.
     */
    public static final int SUCCESS = 0;
    public static final int INVALID_ACCOUNT = 10;
    public static final int LOCKED = 11;
    public static final int INVALID_PIN = 12;
    public static final int INVALID_PIN_AND_LOCKED = 13;
    public static final int INVALID_OLD_PIN = 31;

    /**
     * Constructor.
     */
    public rcp() {
        super();
        setAppID(31);
        setMsgType("rcp");
        setMsgFlow(0);
    }

    /**
     * Goes straight to the superclass constructor, so the app ID, message type and flow from the
     * no-argument constructor are not set.
     */
    public rcp(BaseScreen requester) {
        super(requester);
    }

    /**
     * Constructor.
     */
    public rcp(String msg) {
        this();

        // Logging of the raw message depends on the screen parameter's 2FA write-log setting.
        IFisdSystem.println("[2FA][rcp][INCOMING] : "+msg, IFisScreenParameter.getSelf().get2FAWriteLog());

        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            setAppID(fields[0].charAt(0)-48);

            setMsgType(fields[0].substring(1,4));
            setReturnCode(StringUtils.strToInt(fields[0].substring(4)));
            // A message with no second field throws here, after the return code is already set, so
            // the current user is not updated.
            setAccID(fields[1].trim());
            // The user is flagged as updated before the cast below; if the current user is not an
            // InvestorUser, the ClassCastException is caught, the flag stays set and the return
            // code is not stored.
            MsgManager.getInstance().getCurrentUser().setUpdate(true);
            ((InvestorUser)MsgManager.getInstance().getCurrentUser()).setReturnCodePin(returnCode);
        } catch(Exception e) {
            IFisdSystem.println("Exception at rcp(msg)");
        }
    }

    public boolean equals(MessageBase msg) {
        // Equality depends only on the account ID, so two replies for one account with different
        // return codes compare equal.
        if(msg != null && msg instanceof rcp) {
            return (Compare.equals(((rcp)msg).getAccID(),getAccID()));
        } else {
            return false;
        }
    }

    /**
     * Get account ID
     * @return account ID
     */
    public String getAccID(){
        return accID;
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

    public int getReturnCode() {
        return returnCode;
    }

    /**
     * parse and return rcp if exists, else return null.
     * @param o - observable.
     * @return rcp object.
     */
    public static rcp parse(Observable o){
        if(!(o instanceof DataBox)){return null;}

        DataBox db = (DataBox)o;
        if(!(db.getData() instanceof rcp)){return null;}

        return (rcp)((DataBox)o).getData();
    }

    /**
     * Set account ID
     * @param newAccID - account string object.
     */
    public void setAccID(String newAccID) {
        accID = newAccID;
    }

    /**
     * Set return code.
     * @param newReturnCode - return code.
     */
    public void setReturnCode(int newReturnCode) {
        returnCode = newReturnCode;
    }

    public Object[] updateBroadCast() {
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
