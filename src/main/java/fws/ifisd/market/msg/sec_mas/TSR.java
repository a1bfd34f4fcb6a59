/*
 * Parses a comma-split server status message and pushes its status character and details into the
 * login thread and the applet's connection object. The string constructor reads app ID, type,
 * status and details from the first field, then records host name and local IP before verifyStatus
 * acts on the status: 'C' blinks the switch-server dialog and marks the connection as connected,
 * 'O' closes the dialog and sets signed-in from the current user's return code, and 'E' closes the
 * dialog and marks the connection down. The 'O' and 'E' branches run on new threads that pause 300
 * ms before hiding the dialog.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.ConnectionStatusDialog;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;

import java.net.InetAddress;

public class TSR extends OrderMessageBase{
    
    private String MsgType;
    private char Status;
    private String Details;
    
    private String dialogMsg = "Connection Status";
    
    private static final String connectImage = "statusConnect";
    private static final String connectDownImage = "statusConnectDown";
    public TSR(){
        this.setAppID(2);
        this.setMsgType("TSR");
        this.setMsgFlow(0);
    }
    public TSR(String msg)
    {
        this();
        
        // Only fields[0] is read, so text after the first comma is ignored; for "2TSRO[srv1] ok"
        // the app ID is 2 ('2' minus 48), type "TSR", status 'O' and details "[srv1] ok".
        String fields[] = FieldsList.list(msg, (",").charAt(0));
        // Any exception, such as a first field shorter than five characters, is logged here, but
        // setters that already ran stay applied, so status may be set while details stay unset.
        try{
            this.setAppID(fields[0].charAt(0)-48);
            this.setMsgType(fields[0].substring(1,4));
            this.setStatus(fields[0].charAt(4));
            this.setDetails(fields[0].substring(5,fields[0].length()));
            // Host and IP are stored before verifyStatus so the status handling sees them;
            // setStatus has already forwarded the status character to the login thread.
            this.setConnectionStatusInfo();
            this.verifyStatus();
        }
        catch (Exception e) {
            IFisdSystem.println("Exception at TSR");
            IFisdSystem.println(e);
        }
    }
    
    public boolean checkStatusLogin(){
        // True only when the current user's return code is exactly 0; any other code counts as not
        // signed in.
        if(MsgManager.getInstance().getApplet().getMsgM().getCurrentUser().getReturnCode() == 0){
            return true;
        }
        return false;
    }
    
    
    /**
     * Any non-null TSR matches any other, whatever its fields; this overloads rather than
     * overrides Object.equals, so collections calling equals(Object) do not use it.
     */
    public boolean equals(MessageBase msg) {
        if (msg != null && msg instanceof TSR) {
            return true;
        }
        return false;
    }
    public String getDetails() {
        return Details;
    }
    public byte[] getMsg() {
        return null;
    }
    public MessageBase getMsgData() {
        return null;
    }
    public String getMsgType() {
        return this.MsgType;
    }
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }
    public char getStatus() {
        return Status;
    }
    public void setConnectionStatusInfo(){
        try{
            // host name is given between square brackets in the details
            if (this.getDetails().indexOf("[") != -1  || this.getDetails().indexOf("]") != -1){
                MsgManager.getInstance().getApplet().getConnectionObj().setHostName(this.getDetails().substring(this.getDetails().indexOf("[")+1, this.getDetails().lastIndexOf("]")));
            }
            // getLocalHost resolves this machine, and its textual address is stored as the
            // connection IP.
            InetAddress localIP = InetAddress.getLocalHost();
            MsgManager.getInstance().getApplet().getConnectionObj().setIpAddress(localIP.getHostAddress());
            MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(MsgManager.getInstance().getApplet().getConnectionObj().getConnectedStatus());
        }
        catch (Exception e) {
            IFisdSystem.println("Exception at setConnectionStatusInfo");
        }
    }
    public void setDetails(String newDetails) {
        Details = newDetails;
    }
    public void setMsgType(String newMsgType) {
        MsgType = newMsgType;
    }
    
    /**
     * Besides storing the character, the status goes straight to the login thread, so every call
     * has a side effect on shared state.
     */
    public void setStatus(char newStatus){
        this.Status = newStatus;
        MsgManager.getInstance().getLoginThread().setStatusServer(this.Status);
    }
    public Object[] updateBroadCast() {
        return null;
    }
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
    
    
    /**
     * Info text, dialog display and connect status are updated for every status; characters other
     * than 'C', 'O' and 'E' do nothing beyond that.
     */
    public void verifyStatus(){
        MsgManager.getInstance().getLoginThread().setInfoStatus(this.getDetails());
        MsgManager.getInstance().getLoginThread().showSwitchServerDialog();
        MsgManager.getInstance().getLoginThread().setStatusConnectServer(this.getStatus());
        if(this.getStatus() == 'C'){
            MsgManager.getInstance().getLoginThread().blink();
            MsgManager.getInstance().getLoginThread().setDefalutLocationDialog();
            MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
            ConnectionStatusDialog.setStatusText();
        }else if(this.getStatus() == 'O'){
            MsgManager.getInstance().getLoginThread().setCompletedConnectColor();
            // The 300 ms pause happens on this new thread, so the constructor returns without
            // waiting for the dialog to close.
            Thread	completeThread = new Thread() {
                public void run() {
                    try{
                        Thread.sleep(300);
                        MsgManager.getInstance().getLoginThread().hideSwitchServerDialog();
                        if(checkStatusLogin()){
                            MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(true);
                        }else{
                            MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
                        }
                        MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getConnected());
                        ConnectionStatusDialog.setStatusText();
                        
                    }catch (Exception e) {
                        IFisdSystem.println(e);
                    }
                }
            };
            completeThread.start();
        }else if(this.getStatus() == 'E'){
            Thread	errorThread = new Thread() {
                public void run() {
                    try{
                        MsgManager.getInstance().getLoginThread().setSwitchServerImage(connectDownImage);
                        Thread.sleep(300);
                        MsgManager.getInstance().getLoginThread().hideSwitchServerDialog();
                        // The browser is closed only when the version string does not start with
                        // 'I'; an empty version throws and is swallowed by the empty catch.
                        if(MsgManager.getInstance().getApplet().getVersion().charAt(0) != 'I'){
                            MsgManager.getInstance().getApplet().closeBrowser();
                        }
                        MsgManager.getInstance().getLoginThread().setSwitchServerImage(connectImage);
                        MsgManager.getInstance().getApplet().getConnectionObj().setSigned_in(false);
                        MsgManager.getInstance().getApplet().getConnectionObj().setConnectedStatus(ConnectionStatusDialog.getDisConnected());
                        ConnectionStatusDialog.setStatusText();
                    }catch (Exception e) {}
                }
            };
            errorThread.start();
        }
    }
}
