/*
 * Shows the investor menu, whose options are the sub keys mapped to the applet's active function
 * key, with a status label and a SAVE PIN checkbox near the bottom. initialize builds the parts,
 * shows the checkbox for users whose type is not T, colours the screen and fills the menu through
 * generateMenu, which then resizes. Key presses go to the base screen first; a valid sub key is
 * looked up, and one leading to a credit balance screen is refused with a status message for other
 * account types. The checkbox and the current investor's stored save-PIN flag are kept in step in
 * both directions.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AMenuPanel;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.InputKey;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BInvestorMenuScreen extends BaseOrderScreen {
	/**
	 * Lazily created at 800 by 239 with customer information shown; setAccount passes the account
	 * to it.
	 */
	private AMenuPanel investorMenuPanel = null;
	/**
	 * Holds the credit balance refusal text; it is cleared on any other valid sub key and by
	 * removeMessages.
	 */
	private SmoothLabel statusLabel = null;
	/**
	 * Hidden when built; initialize shows it only for users whose type is not T.
	 */
	private Checkbox saveCheckBox = null;

public BInvestorMenuScreen() {
	super();
	initialize();
}
public BInvestorMenuScreen(LayoutManager layout) {
	super(layout);
}
public BInvestorMenuScreen(MainApplet owner) {
    super(owner);
    initialize();
}
private void generateMenu() {
    // The active key's text is the lookup key for the menu entries.
    String fnKey = getApplet().getActiveFuncKey().toString();
    String[] subText = getApplet().getMappingFuncKey().getSubKeyTextMenu(fnKey);
    // With no sub key text, the menu keeps its current list and the screen is not resized.
    if(subText==null){
        IFisdSystem.println("No SubText in ["+fnKey+"]");
        return;
    }
    getinvestorMenuPanel().setMenuList(subText);
	resize();
}
public String getAccount() {
	return null;
}
private static void getBuilderData() {
}
/**
 * Return the investorMenuPanel property value.
 * @return fws.ifisd.order.screen.component.AMenuPanel
 */
private AMenuPanel getinvestorMenuPanel() {
	if (investorMenuPanel == null) {
		try {
			investorMenuPanel = new AMenuPanel();
			investorMenuPanel.setName("investorMenuPanel");
			investorMenuPanel.setHeaderMenu("INVESTOR MENU");
			investorMenuPanel.setBounds(0, 0, 800, 239);
			investorMenuPanel.setShowCusInfo(true);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return investorMenuPanel;
}
public OrdersConfirmT getOrder() {
	return null;
}
public String getSecSymbol() {
	return null;
}
/**
 * Return the statusLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getstatusLabel() {
	if (statusLabel == null) {
		try {
			statusLabel = new SmoothLabel();
			statusLabel.setName("statusLabel");
			statusLabel.setFont(new Font("Arial", Font.BOLD, 12));
			statusLabel.setText("");
			statusLabel.setBounds(0, 105, 230, 23);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return statusLabel;
}
public String getTrader() {
	return null;
}
private void handleException(Throwable exception) {
	exception.printStackTrace(System.out);
}
@Override
protected boolean handleKeyPressed(KeyEvent e) {
    // The base handling always runs first; its result is returned unless the credit balance check
    // below refuses the key.
    boolean isConsume = super.handleKeyPressed(e);
    if(getApplet().isValidSubKey(e)){
        // ":" and the key text are appended to a copy of the applet's active key: the sub key
        // the typed option stands for.
        StringBuffer activeFnKey = getApplet().getActiveFuncKey();
        activeFnKey.append(":");
        activeFnKey.append(InputKey.getKeyText(e.getKeyCode()));
        // support group function key
        KeyDescription keyDesc = getApplet().getMappingFuncKey().getKeyDescription(activeFnKey.toString());
        // credit balance screens are only for account types B and T
        if(keyDesc != null){
            // A single matching screen description is enough to refuse the key.
            for(int i = 0; i < keyDesc.getScreenDescList().length; i++){
                if(keyDesc.getScreenDescList()[i].getScreenName().indexOf("CreditBalance") >= 0){
                    if(getApplet().getMsgM().getCurrentUser().getAccType() != 'B' && getApplet().getMsgM().getCurrentUser().getAccType() != 'T'){
                        getstatusLabel().setText("This Customer is not Credit Balance.");
                        // Reported as handled whatever the base handling returned.
                        return true;
                    }
                }
            }
        }
        getstatusLabel().setText("");
    }
    return isConsume;
}
private void initialize() {
	try {
		setName("InvestorMenuScreen");
		setSize(800, 240);
		setDisableCheckViewAuthor(true);
		add(getsaveCheckBox(), getsaveCheckBox().getName());
		add(getstatusLabel(), getstatusLabel().getName());
		add(getinvestorMenuPanel(), getinvestorMenuPanel().getName());
	} catch (Throwable exception) {
		handleException(exception);
	}
    // User type T never sees the checkbox; for them resize also moves the status label to the left
    // edge.
    if(MsgManager.getInstance().getCurrentUser().getUserType() != 'T')
        getsaveCheckBox().setVisible(true);
    setBackground(getApplet().getColorField("BASE1").getBackground());
    setForeground(getApplet().getColorField("BASE1").getForeground());
    getstatusLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
    getstatusLabel().setForeground(getApplet().getColorField("FORE9").getForeground());
    // Runs last, so the menu is filled and the screen resized after the children and colours are
    // set.
    generateMenu();
}
public static void main(String[] args) {
	try {
		Frame frame = new Frame();
		BInvestorMenuScreen aInvestorMenuScreen;
		aInvestorMenuScreen = new BInvestorMenuScreen();
		frame.add("Center", aInvestorMenuScreen);
		frame.setSize(aInvestorMenuScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
	frame.show();
	Insets insets = frame.getInsets();
	frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
public void removeMessages() {
    super.removeMessages();
    // Also clears the credit balance refusal text.
    getstatusLabel().setText("");
}
/**
 * Gives the focus to the menu panel.
 */
public void requestFocus() {
	getinvestorMenuPanel().requestFocus();
    // investors get their stored save-pin state
    User currentUser = getApplet().getMsgM().getCurrentUser();
    if(currentUser.getUserType() == 'I'){
        saveCheckBox.setState(((InvestorUser)currentUser).isSavePin());
    }
    
}
public void resize() {
    
        // The menu always sits at the top; the status label and checkbox are aligned to its bottom
        // edge.
        getinvestorMenuPanel().setLocation(getinvestorMenuPanel().getLocation().x, 0);
        
        char usertype = MsgManager.getInstance().getCurrentUser().getUserType();
        if (usertype != 'T') {
            // With panel height 239 and label height 23, the label's top is at 216 and the
            // checkbox's top at 218.
            getstatusLabel().setLocation(100,
                getinvestorMenuPanel().getSize().height - getstatusLabel().getSize().height);
            getsaveCheckBox().setLocation(getsaveCheckBox().getLocation().x,
                getinvestorMenuPanel().getSize().height - getstatusLabel().getSize().height + 2);
        } else {
            getstatusLabel().setLocation(0,
                getinvestorMenuPanel().getSize().height - getstatusLabel().getSize().height);
        }
        // Leaves 50 extra pixels of height below the menu panel.
        this.setSize(getinvestorMenuPanel().getSize().width, getinvestorMenuPanel().getSize().height+50);
    
}
public void setAccount(String acc) {
	getinvestorMenuPanel().setAccID(acc);
}
public void setOrder(Object ord) {}
public void setSymbol(String s) {}
public void setTrader(String t) {}
/**
 * Return the saveCheckBox property value.
 * @return java.awt.Checkbox
 */
private Checkbox getsaveCheckBox() {
	if (saveCheckBox == null) {
		try {
			saveCheckBox = new Checkbox();
			saveCheckBox.setName("saveCheckBox");
			saveCheckBox.setFont(new Font("dialog", Font.BOLD, 12));
			saveCheckBox.setBackground(new Color(0,0,0));
			saveCheckBox.setBounds(10, 174, 92, 20);
			saveCheckBox.setForeground(Color.yellow);
			saveCheckBox.setLabel("SAVE PIN");
			saveCheckBox.setVisible(false);
			saveCheckBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// Only events from this screen's own checkbox reach the handler.
					if (e.getSource() == getsaveCheckBox())
						saveCheckBox_ItemStateChanged(e);
				}
			});
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return saveCheckBox;
}
public void saveCheckBox_ItemStateChanged(ItemEvent itemEvent) {
                
                User currentUser = getApplet().getMsgM().getCurrentUser();
                
                // The stored save-PIN flag mirrors the checkbox. Only an InvestorUser holds the
                // flag; for any other user nothing is stored.
                if (!(currentUser instanceof InvestorUser))
                    return;
                if (getsaveCheckBox().getState() == false)
                    ((InvestorUser)currentUser).setSavePin(false);
                else 
                    ((InvestorUser)currentUser).setSavePin(true);       
            }
}
