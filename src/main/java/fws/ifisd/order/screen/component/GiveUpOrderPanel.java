/*
 * Shows one order in a one-row confirm view and walks the user through giving it up or rejecting
 * the give-up, ending in an Ogt message. setOrderObj stores the order and calls showOrderInfo.
 * That method either shows an error (no give-up right, or a session check message) or shows the
 * ACCEPT and REJECT buttons. ACCEPT opens broker and account inputs whose Enter keys lead to a Y/N
 * prompt; REJECT opens the prompt directly; both set ActionFlag. Y builds the message from
 * orderObj, the inputs and ActionFlag, hands it to changeMessage slot 0 and sends the back key; N
 * restores the buttons.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextList;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.Ogt;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Observable;

/**
 * Implements ColumnSelectable by holding three column-setting arrays, while getGridToSetting
 * returns null, so there is no grid of its own to configure.
 */
public class GiveUpOrderPanel extends BaseOrderPanel implements ColumnSelectable {
    private AViewConfirmPanel ivjAViewConfirmPanel1 = null;
    private java.awt.Button ivjAcceptButton = null;
    private java.awt.Button ivjRejectButton = null;
    private TextFixLength ivjBrokerText = null;
    private TextFixLength ivjTchAccText = null;
    private SmoothLabel ivjBrokerLabel = null;
    private SmoothLabel ivjConfirmLabel = null;
    private TextList ivjConfirmText = null;
    private SmoothLabel ivjGiveUpLabel = null;
    private SmoothLabel ivjTchAccLabel = null;
    private DPCompare compare;
    /**
     * Stays 0 until manageParameter runs, and that value is what manageParameter passes as the
     * default to Parameter.getParameterInt.
     */
    private int WinStyle;
    /**
     * setColumnSettingDefault assigns one array to both columnSettingDefault and columnSettings,
     * so until setColumnSettings is called the two fields refer to the same array object.
     */
    private String[] columnSettings;
    private String[] columnSettingAll;
    private String[] columnSettingDefault;
    /**
     * Set only by a non-null call to setOrderObj and read by showOrderInfo, generateOgt and
     * generateBackKey, so all three need an order set first.
     */
    private OrdersConfirmT orderObj;
    private SmoothLabel ivjFirstLabel = null;

    /**
     * A single listener instance registered on every interactive component in initConnections; it
     * tells events apart by their source component.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * Holds 'A' after ACCEPT and 'R' after REJECT, and the char default until either button acts;
     * generateOgt and the N branch of confirmText_KeyPressed both branch on it.
     */
    private char ActionFlag;
    private SmoothLabel ivjErrorLable = null;
    private SmoothLabel ivjAccountLabel = null;
    private TextFixLength ivjAccountText = null;

    /**
     * keyPressed tests each source in turn, and because the sources are distinct components at
     * most one branch runs per event; for mouse input only mousePressed on the two buttons does
     * anything.
     */
    class IvjEventHandler
        implements java.awt.event.KeyListener, java.awt.event.MouseListener {
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == GiveUpOrderPanel.this.getBrokerText())
                connEtoC3(e);
            if (e.getSource() == GiveUpOrderPanel.this.getTchAccText())
                connEtoC4(e);
            if (e.getSource() == GiveUpOrderPanel.this.getConfirmText())
                connEtoC5(e);
            if (e.getSource() == GiveUpOrderPanel.this.getAcceptButton())
                connEtoC6(e);
            if (e.getSource() == GiveUpOrderPanel.this.getRejectButton())
                connEtoC7(e);
            if (e.getSource() == GiveUpOrderPanel.this.getErrorLable())
                connEtoC8(e);
            if (e.getSource() == GiveUpOrderPanel.this.getAccountText())
                connEtoC9(e);
        }
        public void keyReleased(KeyEvent e) {}
        public void keyTyped(KeyEvent e) {}
        public void mouseClicked(MouseEvent e) {}
        public void mouseEntered(MouseEvent e) {}
        public void mouseExited(MouseEvent e) {}
        public void mousePressed(MouseEvent e) {
            if (e.getSource() == GiveUpOrderPanel.this.getAcceptButton())
                connEtoC1(e);
            if (e.getSource() == GiveUpOrderPanel.this.getRejectButton())
                connEtoC2(e);
        }
        public void mouseReleased(MouseEvent e) {}
    }
/**
 * GiveUpOrderPanel constructor comment.
 */
public GiveUpOrderPanel() {
    super();
    // initialize builds, adds and wires the components; screen-dependent setup such as colours and
    // the WindowStyle parameter is left to initScreenVariable.
    initialize();
}
/**
 * acceptButton_KeyPressed method comment.
 */
public void acceptButton_KeyPressed(KeyEvent keyEvent) {
    // Keyboard counterpart of acceptButton_MousePressed: only Enter acts, and it runs the same
    // steps.
    if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER){
        getFirstLabel().setVisible(false);
        // Hides every input row first, then re-shows only the broker, TCH account and account
        // fields, so the Y/N prompt stays hidden until an account is entered.
        setVisibleText(false);
        
        getBrokerLabel().setVisible(true);
        getBrokerText().setVisible(true);
        getTchAccLabel().setVisible(true);
        getTchAccText().setVisible(true);
        getAccountLabel().setVisible(true);
        getAccountText().setVisible(true);

        getAcceptButton().setVisible(false);
        getRejectButton().setVisible(false);
        // The flag must be 'A' before the confirm step so that generateOgt copies the typed
        // broker, TCH account and account values.
        setActionFlag('A');
        // Focus starts at the broker field, the first step of the Enter chain broker, then
        // account, then confirm.
        getBrokerText().requestFocus();
        }
}
/**
 * acceptButton_MousePressed method comment.
 */
public void acceptButton_MousePressed(MouseEvent mouseEvent) {
    // Same steps as the Enter branch of acceptButton_KeyPressed, run on any mouse press.
    getFirstLabel().setVisible(false);
    setVisibleText(false);
    
    getBrokerLabel().setVisible(true);
    getBrokerText().setVisible(true);
    getTchAccLabel().setVisible(true);
    getTchAccText().setVisible(true);
    getAccountLabel().setVisible(true);
    getAccountText().setVisible(true);

    getAcceptButton().setVisible(false);
    getRejectButton().setVisible(false);
    setActionFlag('A');
    getBrokerText().requestFocus();
}
/**
 * accountText_KeyPressed method comment.
 */
public void accountText_KeyPressed(KeyEvent keyEvent) {
    // If the trimmed text is longer than the 15-character limit set in getAccountText, the key is
    // ignored entirely, Enter and Left included.
    if (getAccountText().getText().trim().length() > 15) {
        return;
    }            
    
    // Enter with a non-blank account hides the inputs and shows the Y/N prompt with the give-up
    // wording; a blank account leaves focus in this field.
    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
        if (!StringUtils.blank(getAccountText().getText())) {
            setVisibleText(false);
            getConfirmLabel().setVisible(true);
            getConfirmText().setVisible(true);
            // Overwrites the label text each time because the same label also carries the reject
            // wording set by the REJECT handlers.
            getConfirmLabel().setText("       Confirm to GIVE UP Order   (Y/N)  :   ");
            getConfirmText().requestFocus();
            }
    }
    else if(keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
            getBrokerText().requestFocus();
}
/**
 * brokerText_KeyPressed method comment.
 */
public void brokerText_KeyPressed(KeyEvent keyEvent) {
    // Uppercases the field on every key press, then collapses the selection at the text length so
    // the caret sits after the last character once the text is rewritten.
    getBrokerText().setText(getBrokerText().getText().toUpperCase());
    getBrokerText().setSelectionStart(getBrokerText().getText().length());
    getBrokerText().setSelectionEnd(getBrokerText().getText().length());
    // Enter or Right with a non-blank broker moves focus straight to the account field; a blank
    // broker keeps focus here.
    if((keyEvent.getKeyCode() ==  KeyEvent.VK_ENTER) || (keyEvent.getKeyCode() ==  KeyEvent.VK_RIGHT)) {
        if (!StringUtils.blank(getBrokerText().getText())) {
            getAccountText().requestFocus();
            }
    }

}
/**
 * Both checks accept every message unconditionally.
 */
protected boolean checkCancelMessage(int columnIndex, MessageBase input) {
    return true;
}
protected boolean checkRequestMessage(int columnIndex, MessageBase input) {
    return true;
}
/**
 * Empties the three inputs and clears message slot 0 by passing null to changeMessage.
 */
public void clear() {
    getBrokerText().setText("");
    getTchAccText().setText("");
    getAccountText().setText("");
    changeMessage(0, null);
}
/**
 * confirmText_KeyPressed method comment.
 */
public void confirmText_KeyPressed(KeyEvent keyEvent) {
    // Only Enter acts, and the comparison ignores case, so y and Y both confirm; text that is
    // neither answer leaves the prompt as it is.
    if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
        if (getConfirmText().getText().equalsIgnoreCase("Y")) {
                // The message is built and queued before the back key is sent; generateOgt reads
                // the inputs and ActionFlag, so they must still hold the user's entries at this
                // point.
                changeMessage(0, generateOgt());
                generateBackKey();
        }                                     
        else if (getConfirmText().getText().equalsIgnoreCase("N")) {
            setVisibleText(false);
            getFirstLabel().setVisible(true);
            // Restores the button that started this flow, enabled and focused, and shows the other
            // one disabled; after a reject this leaves ACCEPT disabled, the reverse of the state
            // setOrderObj sets.
            if (this.getActionFlag() == 'A') {
                getAcceptButton().setVisible(true);
                getAcceptButton().setEnabled(true);
                getRejectButton().setVisible(true);
                getRejectButton().setEnabled(false);
                getAcceptButton().requestFocus();
            }
            else {
                getRejectButton().setVisible(true);
                getRejectButton().setEnabled(true);
                getAcceptButton().setVisible(true);
                getAcceptButton().setEnabled(false);
                getRejectButton().requestFocus();
            }
        }
    }
}
/**
 * connEtoC1:  (AcceptButton.mouse.mousePressed(java.awt.event.MouseEvent) --> GiveUpOrderPanel.acceptButton_MousePressed(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC1(MouseEvent arg1) {
    // Each connEtoC wrapper calls one handler and passes any Throwable to handleException, which
    // does nothing, so a handler that fails leaves the panel in whatever state it had reached.
    try {
        acceptButton_MousePressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * connEtoC2:  (RejectButton.mouse.mousePressed(java.awt.event.MouseEvent) --> GiveUpOrderPanel.rejectButton_MousePressed(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC2(MouseEvent arg1) {
    try {
        rejectButton_MousePressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * connEtoC3:  (BrokerText.key.keyPressed(java.awt.event.KeyEvent) --> GiveUpOrderPanel.brokerText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC3(KeyEvent arg1) {
    try {
        brokerText_KeyPressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * connEtoC4:  (TchAccText.key.keyPressed(java.awt.event.KeyEvent) --> GiveUpOrderPanel.tchAccText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC4(KeyEvent arg1) {
    try {
        tchAccText_KeyPressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * connEtoC5:  (ConfirmText.key.keyPressed(java.awt.event.KeyEvent) --> GiveUpOrderPanel.confirmText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC5(KeyEvent arg1) {
    try {
        confirmText_KeyPressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * connEtoC6:  (AcceptButton.key.keyPressed(java.awt.event.KeyEvent) --> GiveUpOrderPanel.acceptButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC6(KeyEvent arg1) {
    try {
        acceptButton_KeyPressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * connEtoC7:  (RejectButton.key.keyPressed(java.awt.event.KeyEvent) --> GiveUpOrderPanel.rejectButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC7(KeyEvent arg1) {
    try {
        rejectButton_KeyPressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * connEtoC8:  (ErrorLable.key.keyPressed(java.awt.event.KeyEvent) --> GiveUpOrderPanel.errorLable_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC8(KeyEvent arg1) {
    try {
        errorLable_KeyPressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * connEtoC9:  (AccountText.key.keyPressed(java.awt.event.KeyEvent) --> GiveUpOrderPanel.accountText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC9(KeyEvent arg1) {
    try {
        accountText_KeyPressed(arg1);
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * errorLable_KeyPressed method comment.
 */
public void errorLable_KeyPressed(KeyEvent keyEvent) {
    // Enter dismisses the error: the back key is sent first, then the label is hidden;
    // generateBackKey uses orderObj, so an order must have been set.
    if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
        generateBackKey();
        getErrorLable().setVisible(false);
    }
}
/**
 * Returns to the expanded view by sending the screen's back key.
 */
private void generateBackKey() {
    
    // Marks both the applet and the order as returning to the expanded view before the synthetic
    // key is generated, so both flags are already set when that key event is dispatched.
    this.getScreen().getApplet().setBackToExpand(true);
    orderObj.setIsExpand(true);
    // Synthesises a KEY_PRESSED event for the screen's configured back key rather than navigating
    // directly.
    generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());
}
/**
 * Builds the give-up message for the current order and action flag.
 */
private Ogt generateOgt() {
    // Copies the broker, trade, order and symbol identifiers from orderObj, the ledger fields from
    // its sub-confirmation and the current user's ID as trader ID.
    Ogt ogt = new Ogt( getOrderScreen());
    User trader_user;
    
    trader_user= getScreen().getApplet().getMsgM().getCurrentUser();
    ogt.setBrokerID(getOrderObj().getBrokerNo());
    ogt.setTradeNo(getOrderObj().getTradeNo());
    ogt.setOrderNo(getOrderObj().getOrderNo());
    ogt.setSecSymbol(getOrderObj().getSecSymbol());
    // GiveUpNo is set only for a reject; for an accept it keeps whatever the Ogt constructor gave
    // it.
    if(getActionFlag() == 'R')  
        ogt.setGiveUpNo(getOrderObj().getGiveUpNo());
    // Account defaults to empty and is replaced only for an accept. Example: flag 'R' gives
    // account "", no broker name or TCH account, but the order's GiveUpNo. Flag 'A' with broker
    // "AB" and account " 123 " gives BrokerDesName "AB" and account "123" after trimming.
    ogt.setAccount("");
    ogt.setTraderID(trader_user.getUserID());
    if (getActionFlag() == 'A') {
        ogt.setBrokerDesName(getBrokerText().getText().trim());
        ogt.setTchAccount(getTchAccText().getText().trim());
        ogt.setAccount(getAccountText().getText().trim());
    }
    ogt.setActionFlag(getActionFlag());
    // Requires orderObj and its getSubVconf() result to be non-null; otherwise the exception ends
    // confirmText_KeyPressed before changeMessage is reached.
    ogt.setMktTradeNo(getOrderObj().getSubVconf().getMktTradeID());
    ogt.setLedgerDate(getOrderObj().getSubVconf().getLedgerDate());
    ogt.setLedgerSequence(getOrderObj().getSubVconf().getLedgerSeq());                                
    return ogt;
}
/**
 * Return the AcceptButton property value.
 * @return java.awt.Button
 */
private java.awt.Button getAcceptButton() {
    // Each of these getters creates its component on first call and returns the same instance
    // afterwards; initialize calls them all, so later calls only fetch.
    if (ivjAcceptButton == null) {
        try {
            ivjAcceptButton = new java.awt.Button();
            ivjAcceptButton.setName("AcceptButton");
            ivjAcceptButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            // ACCEPT and REJECT sit side by side at the right edge: 680 + 56 = 736, and REJECT
            // spans 740 to 796 inside the 800-pixel panel.
            ivjAcceptButton.setBounds(680, 45, 56, 20);
            ivjAcceptButton.setLabel("ACCEPT");
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjAcceptButton;
}
/**
 * Return the AccountLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getAccountLabel() {
    if (ivjAccountLabel == null) {
        try {
            ivjAccountLabel = new SmoothLabel();
            ivjAccountLabel.setName("AccountLabel");
            ivjAccountLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjAccountLabel.setText(" ACCOUNT :");
            ivjAccountLabel.setBackground(java.awt.Color.black);
            ivjAccountLabel.setBounds(560, 72, 70, 22);
            ivjAccountLabel.setForeground(java.awt.Color.red);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjAccountLabel;
}
/**
 * Return the AccountText property value.
 * @return fws.ifisd.base.screen.component.TextFixLength
 */
private fws.ifisd.base.screen.component.TextFixLength getAccountText() {
    if (ivjAccountText == null) {
        try {
            ivjAccountText = new fws.ifisd.base.screen.component.TextFixLength();
            ivjAccountText.setName("AccountText");
            ivjAccountText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjAccountText.setBackground(java.awt.Color.white);
            ivjAccountText.setBounds(640, 73, 110, 20);
            ivjAccountText.setForeground(java.awt.Color.black);
            // This 15-character limit matches the trimmed-length guard in accountText_KeyPressed.
            ivjAccountText.setMaxLength(15);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjAccountText;
}
/**
 * @return char
 */
public char getActionFlag() {
    return ActionFlag;
}
/**
 * Return the AViewConfirmPanel1 property value.
 * @return fws.ifisd.order.screen.component.AViewConfirmPanel
 */
private AViewConfirmPanel getAViewConfirmPanel1() {
    if (ivjAViewConfirmPanel1 == null) {
        try {
            ivjAViewConfirmPanel1 = new AViewConfirmPanel();
            ivjAViewConfirmPanel1.setName("AViewConfirmPanel1");
            // Configured for exactly one row and one line per page because the panel shows a
            // single order; setOrderObj resets the row count to 1 again before each load.
            ivjAViewConfirmPanel1.setNumRow(1) ; 
            ivjAViewConfirmPanel1.setLnPerPg(1);
            
            ivjAViewConfirmPanel1.setNumberOfRow(1);
            
            // The 42-pixel height is what setLocationForAccept and resize derive their positions
            // and the panel height from.
            ivjAViewConfirmPanel1.setBounds(0, 0, 800, 42);
            ivjAViewConfirmPanel1.setBackground(java.awt.Color.black);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjAViewConfirmPanel1;
}
/**
 * Return the BrokerLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getBrokerLabel() {
    if (ivjBrokerLabel == null) {
        try {
            ivjBrokerLabel = new SmoothLabel();
            ivjBrokerLabel.setName("BrokerLabel");
            ivjBrokerLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjBrokerLabel.setText("  BROKER :");
            ivjBrokerLabel.setBackground(java.awt.Color.black);
            ivjBrokerLabel.setBounds(120, 72, 75, 23);
            ivjBrokerLabel.setForeground(java.awt.Color.red);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjBrokerLabel;
}
/**
 * Return the BrokerText property value.
 * @return fws.ifisd.base.screen.component.TextFixLength
 */
private fws.ifisd.base.screen.component.TextFixLength getBrokerText() {
    if (ivjBrokerText == null) {
        try {
            ivjBrokerText = new fws.ifisd.base.screen.component.TextFixLength();
            ivjBrokerText.setName("BrokerText");
            ivjBrokerText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjBrokerText.setBackground(java.awt.Color.white);
            ivjBrokerText.setBounds(200, 72, 100, 20);
            ivjBrokerText.setForeground(java.awt.Color.black);
            // Broker codes are limited to 5 characters.
            ivjBrokerText.setMaxLength(5);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjBrokerText;
}
/**
  * getColumnSettingAll method comment.
  */
public String[] getColumnSettingAll() {
    return columnSettingAll;
}
/**
  * getColumnSettingDefault method comment.
  */
public String[] getColumnSettingDefault() {
    return columnSettingDefault;
}
public String[] getColumnSettings() {
    return columnSettings;
}
/**
 * Return the ConfirmLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getConfirmLabel() {
    if (ivjConfirmLabel == null) {
        try {
            ivjConfirmLabel = new SmoothLabel();
            ivjConfirmLabel.setName("ConfirmLabel");
            ivjConfirmLabel.setText(" Confirm  Order   (Y/N)  :");
            ivjConfirmLabel.setBackground(java.awt.Color.black);
            ivjConfirmLabel.setForeground(java.awt.Color.orange);
            ivjConfirmLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjConfirmLabel.setHorizontalTextPosition(4);
            ivjConfirmLabel.setBounds(240, 45, 269, 23);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjConfirmLabel;
}
/**
 * Return the ConfirmText property value.
 * @return fs.ifisd.awt.TextList
 */
private TextList getConfirmText() {
    if (ivjConfirmText == null) {
        try {
            ivjConfirmText = new TextList();
            ivjConfirmText.setName("ConfirmText");
            // Given the characters y and n, the strings Y and N and length 1, matching the two
            // answers confirmText_KeyPressed compares against.
            char[] charList= {'y', 'n'};
            ivjConfirmText.setCharList(charList);
            ivjConfirmText.setLength(1);
            ivjConfirmText.setBackground(java.awt.Color.white);
            ivjConfirmText.setForeground(java.awt.Color.black);
            ivjConfirmText.setDisablePgUpPgDn(true);
            String[] stringList= {"Y", "N"};
            ivjConfirmText.setStringList(stringList);
            ivjConfirmText.setBounds(510, 46, 20, 20);
            
            // ivjConfirmText is already assigned here, so this nested getter call returns the new
            // instance instead of recursing; it leaves N as the starting answer.
            getConfirmText().setText("N");
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjConfirmText;
}
/**
 * getDefaultColumnSetting method comment.
 */
public String[] getDefaultColumnSetting() {
    // Default column settings come from the embedded view panel, not from this panel's own arrays.
    return getAViewConfirmPanel1().getColumnSettings();
}
/**
 * Return the ErrorLable property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getErrorLable() {
    if (ivjErrorLable == null) {
        try {
            ivjErrorLable = new SmoothLabel();
            ivjErrorLable.setName("ErrorLable");
            ivjErrorLable.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjErrorLable.setText("");
            ivjErrorLable.setBackground(java.awt.Color.red);
            // The initial 52-pixel width is replaced by setErrorMessage, which stretches the label
            // across the full panel width.
            ivjErrorLable.setBounds(0, 44, 52, 20);
            ivjErrorLable.setForeground(java.awt.Color.white);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjErrorLable;
}
/**
 * Return the FirstLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getFirstLabel() {
    if (ivjFirstLabel == null) {
        try {
            ivjFirstLabel = new SmoothLabel();
            ivjFirstLabel.setName("FirstLabel");
            ivjFirstLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjFirstLabel.setText("");
            ivjFirstLabel.setBackground(java.awt.Color.black);
            ivjFirstLabel.setBounds(192, 45, 334, 20);
            ivjFirstLabel.setForeground(java.awt.Color.pink);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjFirstLabel;
}
/**
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public ScsGrid getGridToSetting() {
    return null;
}
/**
 * Return the GiveUpLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getGiveUpLabel() {
    if (ivjGiveUpLabel == null) {
        try {
            ivjGiveUpLabel = new SmoothLabel();
            // initialize adds components by getName(), so this label is added under the name
            // Label2.
            ivjGiveUpLabel.setName("Label2");
            ivjGiveUpLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
            ivjGiveUpLabel.setText("GIVE UP.");
            ivjGiveUpLabel.setBackground(java.awt.Color.black);
            ivjGiveUpLabel.setBounds(17, 44, 77, 23);
            ivjGiveUpLabel.setForeground(java.awt.Color.pink);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjGiveUpLabel;
}
/**
 * @return fws.ifisd.order.data.OrdersConfirmT
 */
public OrdersConfirmT getOrderObj() {
    return orderObj;
}
/**
 * Return the RejectButton property value.
 * @return java.awt.Button
 */
private java.awt.Button getRejectButton() {
    if (ivjRejectButton == null) {
        try {
            ivjRejectButton = new java.awt.Button();
            ivjRejectButton.setName("RejectButton");
            ivjRejectButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjRejectButton.setBounds(740, 45, 56, 20);
            ivjRejectButton.setLabel("REJECT");
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjRejectButton;
}
/**
 * Return the TchAccLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getTchAccLabel() {
    if (ivjTchAccLabel == null) {
        try {
            ivjTchAccLabel = new SmoothLabel();
            ivjTchAccLabel.setName("TchAccLabel");
            ivjTchAccLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjTchAccLabel.setText("  TCH_ACCOUNT  : ");
            ivjTchAccLabel.setBackground(java.awt.Color.black);
            ivjTchAccLabel.setBounds(310, 72, 112, 23);
            ivjTchAccLabel.setForeground(java.awt.Color.red);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjTchAccLabel;
}
/**
 * Return the TchAccText property value.
 * @return fws.ifisd.base.screen.component.TextFixLength
 */
private fws.ifisd.base.screen.component.TextFixLength getTchAccText() {
    if (ivjTchAccText == null) {
        try {
            ivjTchAccText = new fws.ifisd.base.screen.component.TextFixLength();
            ivjTchAccText.setName("TchAccText");
            ivjTchAccText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjTchAccText.setBackground(java.awt.Color.white);
            ivjTchAccText.setBounds(430, 72, 110, 20);
            ivjTchAccText.setForeground(java.awt.Color.black);
            // TCH account values are limited to 10 characters.
            ivjTchAccText.setMaxLength(10);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjTchAccText;
}
public int getWinStyle() {
    return WinStyle;
}
/**
 * Ignores exceptions thrown while building or wiring components.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Mouse listeners go on the two buttons and key listeners on the buttons, the three inputs, the
 * Y/N prompt and the error label, which needs key events so Enter can dismiss it.
 */
private void initConnections() throws Exception {
    getAcceptButton().addMouseListener(ivjEventHandler);
    getRejectButton().addMouseListener(ivjEventHandler);
    getBrokerText().addKeyListener(ivjEventHandler);
    getTchAccText().addKeyListener(ivjEventHandler);
    getConfirmText().addKeyListener(ivjEventHandler);
    getAcceptButton().addKeyListener(ivjEventHandler);
    getRejectButton().addKeyListener(ivjEventHandler);
    getErrorLable().addKeyListener(ivjEventHandler);
    getAccountText().addKeyListener(ivjEventHandler);
}
/**
 * Sizes the panel to 800 x 111 and adds components keyed by their names; initConnections runs last
 * so listeners attach to components that already exist, and a failure part way skips the remaining
 * steps.
 */
private void initialize() {
    try {
        setName("GiveUpOrderPanel");
        setBackground(java.awt.Color.white);
        setSize(800, 111);
        add(getAViewConfirmPanel1(), getAViewConfirmPanel1().getName());
        add(getAcceptButton(), getAcceptButton().getName());
        add(getBrokerText(), getBrokerText().getName());
        add(getConfirmText(), getConfirmText().getName());
        add(getConfirmLabel(), getConfirmLabel().getName());
        add(getFirstLabel(), getFirstLabel().getName());
        add(getBrokerLabel(), getBrokerLabel().getName());
        add(getGiveUpLabel(), getGiveUpLabel().getName());
        add(getErrorLable(), getErrorLable().getName());
        add(getAccountLabel(), getAccountLabel().getName());
        add(getAccountText(), getAccountText().getName());
        initConnections();
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Needs getScreen() and getSchema() to be usable; it sets black backgrounds, takes the error label
 * colour from the S3 entry, reads WindowStyle, keeps one message slot, hides the inputs and lays
 * out the accept row.
 */
protected void initScreenVariable() {
    compare= new DPCompare(getSchema()) ;
    getAViewConfirmPanel1().setBackground(java.awt.Color.black);
    setBackground(java.awt.Color.black);
    getErrorLable().setBackground(this.getBackground("S3"));
    manageParameter();
    // One slot, matching the changeMessage(0, ...) calls in clear and confirmText_KeyPressed.
    setMessageListSize(1);
    setVisibleText(false);
    // Positions are derived from the view panel's bottom edge, so this must run after that panel
    // has its bounds.
    setLocationForAccept();
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
    // Standalone harness that shows the panel alone in a frame which exits the JVM when closed.
    try {
        java.awt.Frame frame;
        frame = new java.awt.Frame();

        GiveUpOrderPanel aGiveUpOrderPanel;
        aGiveUpOrderPanel = new GiveUpOrderPanel();
        frame.add("Center", aGiveUpOrderPanel);
        frame.setSize(aGiveUpOrderPanel.getSize());
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                System.exit(0);
            };
        });
        frame.show();
        // Insets are only known once show() has created the frame's peer, so the frame is enlarged
        // afterwards to keep the whole panel visible.
        java.awt.Insets insets = frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
    } catch (Throwable exception) {
        System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
        exception.printStackTrace(System.out);
    }
}
private void manageParameter() {
    // Reads WindowStyle from the screen properties, passing the current WinStyle as the default
    // argument.
    setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle",getWinStyle()));
}
/**
 * Login and logout need no handling in this panel.
 */
public void onLogin() {
}
public void onLogout() {
}
/**
 * rejectButton_KeyPressed method comment.
 */
public void rejectButton_KeyPressed(KeyEvent keyEvent) {
    // Enter goes straight to the Y/N prompt with the reject wording; a reject needs no broker or
    // account input.
    if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
        getFirstLabel().setVisible(false);
        setVisibleText(false);
        getConfirmLabel().setVisible(true);
        getConfirmText().setVisible(true);
        getAcceptButton().setVisible(false);
        getRejectButton().setVisible(false);
        getConfirmLabel().setText(" Confirm to REJECT GIVE UP Order (Y/N)  :   ");
        getConfirmText().requestFocus();
        // Flag 'R' makes generateOgt include the order's GiveUpNo and leave out the typed fields.
        setActionFlag('R');

    }
}
/**
 * rejectButton_MousePressed method comment.
 */
public void rejectButton_MousePressed(MouseEvent mouseEvent) {
    // Same steps as the Enter branch of rejectButton_KeyPressed, run on any mouse press.
    getFirstLabel().setVisible(false);
    setVisibleText(false);
    getConfirmLabel().setVisible(true);
    getConfirmText().setVisible(true);
    getAcceptButton().setVisible(false);
    getRejectButton().setVisible(false);
    getConfirmLabel().setText(" Confirm to REJECT GIVE UP Order (Y/N)  :   ");
    getConfirmText().requestFocus();
    setActionFlag('R');

}
public void resetMessage() {
}
public void resize() {
    // Height is the view panel's height plus 30 pixels for the row beneath it; with the 42-pixel
    // view that gives 72.
    setSize(getSize().width,getAViewConfirmPanel1().getSize().height + 30);
}
/**
 * @param newAccID java.lang.String
 */
public void setAccID(String newAccID) {
}
/**
 * @param newActionFlag char
 */
public void setActionFlag(char newActionFlag) {
    ActionFlag = newActionFlag;
}
/**
 * setColumnSettingDefault method comment.
 */
public void setColumnSettingDefault(String[] newColumnSetting) {
    columnSettingDefault= newColumnSetting;
    columnSettings= newColumnSetting;
}
public void setColumnSettings(String[] newColumnSettings) {
    // Stores the array, then has the column list refresh its data and reapply its parameters, so
    // getColumnList must return a usable list.
    columnSettings= newColumnSettings;
    getColumnList().refreshColumnDataList();
    getColumnList().setColumnParameter();
}
/**
 * setDefaultColumnSetting method comment.
 */
public void setDefaultColumnSetting(String[] columnSetting) {
    // Delegates to setColumnSettings, so the column list is refreshed as well.
    setColumnSettings(columnSetting);
}
/**
 * @param err java.lang.String
 */
public void setErrorMessage(String err) {
    // Makes the error label span the panel: x moves to 0 keeping y, width becomes the panel width
    // and height 20; focus goes to it so Enter reaches errorLable_KeyPressed.
    getErrorLable().setVisible(true);
    getErrorLable().setLocation(0,getErrorLable().getLocation().y);
    getErrorLable().setSize(getSize().width,20);
    getErrorLable().setText(err);
    getErrorLable().requestFocus();
}
/**
 * Places the accept input row directly below the order view.
 */
public void setLocationForAccept() {
    
    // Stacks the input row under the view: broker label y = view y + view height, which is 0 + 42
    // = 42 with the initial bounds; the broker field and GIVE UP label take the same y.
    getBrokerLabel().setLocation(getBrokerLabel().getLocation().x,(getAViewConfirmPanel1().getLocation().y + getAViewConfirmPanel1().getSize().height));
    getBrokerText().setLocation(getBrokerText().getLocation().x ,getBrokerLabel().getLocation().y);
    // Account items follow the broker field with 5-pixel gaps: 200 + 100 + 5 = 305 for the label,
    // then 305 + 70 + 5 = 380 for the field; the TCH account pair is not moved here.
    getAccountLabel().setLocation(getBrokerText().getLocation().x + getBrokerText().getSize().width + 5, getBrokerLabel().getLocation().y);
    getAccountText().setLocation(getAccountLabel().getLocation().x + getAccountLabel().getSize().width +5, getBrokerLabel().getLocation().y);
    getGiveUpLabel().setLocation(getGiveUpLabel().getLocation().x, getBrokerLabel().getLocation().y);
}
public void setOrderObj(OrdersConfirmT newOrderObj) {
    // The grid is cleared before the null check, so a null order blanks the view but keeps the
    // previous orderObj.
    getAViewConfirmPanel1().setNumberOfRow(1);
    getAViewConfirmPanel1().clearViewConfirmGrid();
    
    if (newOrderObj == null) 
        return ;
         
    orderObj= newOrderObj;
    // Sets the accept-first state, with ACCEPT enabled and focused and REJECT disabled, which
    // showOrderInfo may then replace with the error view.
    getFirstLabel().setVisible(true);
    getFirstLabel().setText("TO GIVE UP THIS ORDER : Press [ACCEPT] Button !!!");
    getAcceptButton().setEnabled(true);
    getRejectButton().setEnabled(false);
    getAcceptButton().requestFocus();
    showOrderInfo();
}
public void setRepaint(boolean r) {
}
/**
 * @param x boolean
 */
public void setVisibleText(boolean x) {
    getConfirmLabel().setVisible(x);
    getConfirmText().setVisible(x);
    getBrokerLabel().setVisible(x);
    getBrokerText().setVisible(x);
    getTchAccLabel().setVisible(x);
    getTchAccText().setVisible(x);
    getAccountLabel().setVisible(x);
    getAccountText().setVisible(x);
}
public void setWinStyle(int newWinStyle) {
    WinStyle = newWinStyle;
}
/**
 * Shows the current order, or an error if the user or session may not give it up.
 */
public void showOrderInfo() {
    getScreen().getApplet().getMsgM().getCurrentUser();
    TraderUser view_user= (TraderUser) (getScreen().getApplet().getMsgM().getCurrentUser());
    boolean err = false;
    String err_msg = "";
    
    // Both checks always run; when both fail, the session message, set second, replaces the
    // authorisation text on the label.
    if ( ! view_user.isCanGiveUp()) {
        err_msg = " Your UserID No Authorize to GIVE UP Order.  Press [ENTER] to continue";
        setErrorMessage(err_msg);
        err=true;
        }
    
    // Any non-blank string from the session check counts as an error and is shown as returned.
    err_msg =    SecurityFunction.checkOrderSessionDayorNight(getScreen(), getOrderObj(), MainApplet.getTimeCurrent());                
    if (!(StringUtils.blank(err_msg)) ) {
            setErrorMessage(err_msg);
            err=true;
    }                
    // On error only the error label stays visible, and it takes focus; Enter there leaves through
    // the back key.
    if (err) {
        getAViewConfirmPanel1().setVisible(false);
        getGiveUpLabel().setVisible(false);
        setVisibleText(false);
        getFirstLabel().setVisible(false);
        getAcceptButton().setVisible(false);
        getRejectButton().setVisible(false);
        getErrorLable().setVisible(true);
        getErrorLable().requestFocus();
       return ;
    }
    getAViewConfirmPanel1().setVisible(true);
    getGiveUpLabel().setVisible(true);
    // The text rows are shown here and hidden again after loading, so the net result is the order
    // view, its label, the hint and both buttons.
    setVisibleText(true);
    getFirstLabel().setVisible(true);
    getAcceptButton().setVisible(true);
    getRejectButton().setVisible(true);
    
    getErrorLable().setVisible(false);
    setRepaint(false);
    // Loads the order into row 0 of the view.
    getAViewConfirmPanel1().assignAllData_RTs(getOrderObj(), 0);
    setRepaint(true);
    setVisibleText(false);
    // -1 leaves no row selected.
    getAViewConfirmPanel1().setSelectedRow(-1);
    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);

}
/**
 * tchAccText_KeyPressed method comment.
 */
public void tchAccText_KeyPressed(KeyEvent keyEvent) {
    // Same uppercase-and-caret step as the broker field.
    getTchAccText().setText(getTchAccText().getText().toUpperCase());
    getTchAccText().setSelectionStart(getTchAccText().getText().length());
    getTchAccText().setSelectionEnd(getTchAccText().getText().length());
    // Enter or Right with non-blank text selects the account field's trimmed text so typing
    // replaces it, then focuses that field; Left returns to the broker field.
    if((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) || (keyEvent.getKeyCode() ==  KeyEvent.VK_RIGHT)) {
        if (!StringUtils.blank(getTchAccText().getText())) {
            getAccountText().setSelectionStart(0);
            getAccountText().setSelectionEnd(getAccountText().getText().trim().length());
            getAccountText().requestFocus();
        }
    }
    else if(keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
            getBrokerText().requestFocus();
}
/**
 * update method comment.
 */
public void update(Observable msg) {
}
/**
 * These update hooks ignore their arguments and do nothing.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
