package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;
import fws.ifisd.market.screen.component.ExpandTradeInformationPanel;

import java.awt.Color;
import java.awt.LayoutManager;

public class ExpandTradeInformationScreen extends fws.ifisd.base.BaseMarketScreen {
	private ExpandTradeInformationPanel expandTradeInformationPanel1 = null;
	private String msgSymbol;
/**
 * Creates the screen.
 */
public ExpandTradeInformationScreen() {
	super();
	initialize();
}
/**
 * Creates the screen for the given applet.
 * @param owner fws.ifisd.applet.MainApplet
 */
public ExpandTradeInformationScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * Creates the screen with the given layout, without initializing its components.
 * @param layout LayoutManager
 */
public ExpandTradeInformationScreen(LayoutManager layout) {
	super(layout);
}
public void clear(){
	
	getExpandTradeInformationPanel1().clear();		
}
/**
 *
 * @return java.lang.String
 */
public String getAccount() {
	return null;
}
/**
 * Return the ExpandTradeInformationPanel1 property value.
 * @return fws.ifisd.market.screen.component.ExpandTradeInformationPanel
 */
private ExpandTradeInformationPanel getExpandTradeInformationPanel1() {
	if (expandTradeInformationPanel1 == null) {
		try {
			expandTradeInformationPanel1 = new fws.ifisd.market.screen.component.ExpandTradeInformationPanel();
			expandTradeInformationPanel1.setName("ExpandTradeInformationPanel1");
			expandTradeInformationPanel1.setBounds( 0, 20, 800, 560);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return expandTradeInformationPanel1;
}
/**
 * 
 * @return String
 */
public String getSecSymbol() {
			return msgSymbol;
}
/**
 *
 * @return java.lang.String
 */
public String getTrader() {
	return null;
}
/**
 * Ignores exceptions raised while building the screen.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
* Consumes Enter unless the applet is going back to trade info.
* @return boolean
* @param keyEvent java.awt.event.KeyEvent
*/
public boolean handleKeyPressed( java.awt.event.KeyEvent keyEvent)
{
	// Enter reaches the base handler only while the applet is going back to trade info; otherwise
	// Enter is consumed here and other keys go to the base handler.
	if ( MsgManager.getInstance().getApplet().isBackToTradeInfo() && keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
		return super.handleKeyPressed( keyEvent);
	else if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER){
		return true;
	}
	return super.handleKeyPressed( keyEvent);
}
/**
 * Sets up the screen and adds its components.
 */
private void initialize() {
	try {
		setName("ExpandTradeInformationScreen");
		setBackground( Color.black);
		setSize( 800, 600);
		setShowTitleBar(true);
		setForeground( Color.white);
		setTitle("SET50 INDEX OPTIONS EUROPEAN STYLE");
		add( getExpandTradeInformationPanel1(), getExpandTradeInformationPanel1().getName());
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
	// Runs outside the try, so it happens even when building the components failed; the empty
	// symbol is stored and the panel takes the applet's expand symbol pair.
	setSymbol("");
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try	{
		java.awt.Frame frame = new java.awt.Frame();
		ExpandTradeInformationScreen aExpandTradeInformationScreen;
		aExpandTradeInformationScreen = new ExpandTradeInformationScreen();
		frame.add("Center", aExpandTradeInformationScreen);
		frame.setSize(aExpandTradeInformationScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
public void removeMessages() {
	clear();
}
/**
 * Gives the focus to the panel.
 */
public void requestFocus() {
	getExpandTradeInformationPanel1().requestFocus();
}
/**
 *
 */
public void resize() {
}
/**
 *
 * @param acc java.lang.String
 */
public void setAccount(java.lang.String acc) {

}
/**
 * Stores the symbol and shows the applet's expand symbol pair in the panel.
 * @param s String
 */
public void setSymbol(java.lang.String s) {
	msgSymbol = s;
	changeMarketStatus(s);
	// Only the first two entries of the pair are read, so a non-null array must hold at least two.
	String[] tempSymbol = MsgManager.getInstance().getApplet().getExpandSymbol();
	if(tempSymbol != null)
		getExpandTradeInformationPanel1().setSymbol(tempSymbol[0],tempSymbol[1]);
}
/**
*
*/
protected void setTrader( java.lang.String t) {
}
}
