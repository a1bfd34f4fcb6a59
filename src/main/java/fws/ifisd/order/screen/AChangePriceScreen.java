/*
 * Builds a price-change screen from two panels that are each created lazily by their getters: a
 * change-price panel at the top and a query-order panel at y=42. setOrder chooses between them: it
 * edits the given order directly, edits an order the query panel has finished, or shows the query
 * panel so one can be found. handleKeyPressed and setOrder share the applet's
 * canOpenOrderEntrySubKey flag; a key press can clear it, and the next setOrder then skips the
 * direct-edit path.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AChangePricePanel;
import fws.ifisd.order.screen.component.QueryOrderInfoPanel;
import fws.ifisd.utils.CheckKey;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AChangePriceScreen extends BaseOrderScreen {
	
	
	/**
	 * Created on the first getter call; if construction throws, the exception goes to
	 * handleException, whose body is empty.
	 */
	private AChangePricePanel changePricePanel = null;
	private QueryOrderInfoPanel queryOrderInfoPanel = null;
	
	
	/** 	
	* Creates new AChangePriceScreen. 
	* @param owner MainApplet 
	*/	

	public AChangePriceScreen(MainApplet owner) {
		super(owner);
		initialize();
	}


	
	/** 	
	* Creates new AChangePriceScreen. 
	* @param layout LayoutManager 
	*/	
	public AChangePriceScreen(LayoutManager layout) {
		super(layout);
	}

  /**
   * Runs initialize without an owner applet; main uses this constructor.
   */
  public AChangePriceScreen() {
    initialize();
  }

	public String getAccount() {
		return null;
	}

	private static  void getBuilderData() {
	}
	
	/** 	
	* Gets the changePricePanel. 
	* @return AChangePricePanel 
	*/	

	private AChangePricePanel getChangePricePanel() {
		if (changePricePanel == null) {
			try {
				changePricePanel = new AChangePricePanel();
				changePricePanel.setName("AChangePricePanel");
				changePricePanel.setLocation(0, 0);
			}
			catch (Throwable exception) {
				handleException(exception);
			}
		}
		return changePricePanel;
	}
	
	/** 	
	* Gets the order. 
	* @return OrdersConfirmT 
	*/	
	public fws.ifisd.order.data.OrdersConfirmT getOrder() {
		return null;
	}
	
	/** 	
	* Gets the queryOrderInfoPanel. 
	* @return QueryOrderInfoPanel 
	*/	

	private QueryOrderInfoPanel getQueryOrderInfoPanel() {
		if (queryOrderInfoPanel == null) {
			try {
				queryOrderInfoPanel = new QueryOrderInfoPanel();
				queryOrderInfoPanel.setName("QueryOrderInfoPanel");
				queryOrderInfoPanel.setLocation(0, 42);
			}
			catch (Throwable exception) {
				handleException(exception);
			}
		}
		return queryOrderInfoPanel;
	}
	
	/** 	
	* Gets the secSymbol. 
	* @return String 
	*/	
	public java.lang.String getSecSymbol() {
		return null;
	}
	
	/** 	
	* Gets the trader. 
	* @return String 
	*/	
	public java.lang.String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

public boolean handleKeyPressed(KeyEvent evt){
	String modify = "";
	String keytext ="";
	
	keytext = KeyEvent.getKeyText(evt.getKeyCode());
	// Strips the 7-character "NumPad " prefix, so "NumPad 5" becomes "5" and keypad keys match
	// main-row keys.
	if (keytext.indexOf("NumPad ")==0){
		keytext = keytext.substring(7);
	}
	
	// Matches the whole modifier mask, so only a single Shift, Ctrl or Alt sets a prefix; any
	// other mask leaves modify empty.
	switch (evt.getModifiers()){
		case KeyEvent.SHIFT_MASK :{
			modify ="Shift";break;
		}
		case KeyEvent.CTRL_MASK :{
			modify ="Ctrl";break;
		}
		case KeyEvent.ALT_MASK :{
			modify ="Alt";break;
		}
		default :{
			break;}
	}
	
	// Skips a press of the modifier key alone, e.g. Ctrl by itself gives key text "Ctrl", which
	// equals modify.
	if (! modify.equals(KeyEvent.getKeyText(evt.getKeyCode()))){
		if (evt.getModifiers()!=0){
			// Example: Ctrl held with 5 gives "Ctrl+5".
			keytext = modify +"+"+keytext;
		}

		
		if (CheckKey.isValidKey(evt)){
			
				// A valid key that is not a view-order sub key clears the applet flag, so a later
				// setOrder takes the query or done path instead of the direct edit.
				if (!getApplet().isSubKeyOfViewOrd(keytext)){
					getApplet().setCanOpenOrderEntrySubKey(false);
				}
		}
	}		
	// The key text only affects the flag; the result always comes from the base class.
	return super.handleKeyPressed(evt);
}	

	private void initialize() {
		try {

			setName("AChangePriceScreen");
			setSize(800, 68);
			
			add(getQueryOrderInfoPanel(), getQueryOrderInfoPanel().getName());
			add(getChangePricePanel(), getChangePricePanel().getName());
			
		}
		catch (Throwable exception) {
			handleException(exception);
		}

	}

	/** 	
	* Starts the application. 
	* @param args an array of command-line arguments 
	*/	
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new java.awt.Frame();
			AChangePriceScreen aAChangePriceScreen;

			aAChangePriceScreen = new AChangePriceScreen();

			//Edit the Frame size to match the window size.

			frame.add("Center", aAChangePriceScreen);
			frame.setSize(aAChangePriceScreen.getSize());

			frame.addWindowListener(new WindowAdapter()

				{
					public void windowClosing(WindowEvent e) {
						System.exit(0);
					}
				}

				);

			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

			frame.setVisible(true);

		}
		catch (Throwable exception) {

			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");

			exception.printStackTrace(System.out);

		}
	}
	
	public void removeMessages(){
		// Hides the query panel, so the next setOrder decides again whether to show it.
		getChangePricePanel().resetMessage();
		getQueryOrderInfoPanel().setVisible(false);
	}
	
	/** 	
	* Sets the focus. 
	*/	
	public void requestFocus() {
		getChangePricePanel().requestFocus();
	}
	
	public void resize() {
	}
	
	public void setAccount(String acc) {
	}
	
	/** 	
	* Sets the order. 
	* @param ord Object 
	*/	
	public void setOrder(Object ord) {
		
		// The price panel is shown and cleared before any branch, so an earlier order never stays
		// on screen.
		getChangePricePanel().setVisible(true);

		getChangePricePanel().clear();
		
		if( ord != null && getApplet().isCanOpenOrderEntrySubKey()){
			
			getQueryOrderInfoPanel().setVisible(false);
			
			// Mode 1: an order was passed in and the applet still allows opening the order-entry
			// sub key.
			getChangePricePanel().setMode(1);
			getChangePricePanel().setOrderInfo((OrdersConfirmT)ord);
		
		}else if (getQueryOrderInfoPanel().isDone()){
			
			// Clears the done flag first, so the next call without a new query falls back to
			// showing the query panel.
			getQueryOrderInfoPanel().clearDone();
			getQueryOrderInfoPanel().setVisible(false);
			
			// Mode 0 is used for an order that arrives after the query panel reports done.
			getChangePricePanel().setMode(0);
			getChangePricePanel().setOrderInfo((OrdersConfirmT)ord);
		} else {
			
			// With no usable order the price panel is emptied and focus moves to the query panel
			// for a lookup.
			getChangePricePanel().setOrderInfo(null);
			getQueryOrderInfoPanel().setVisible(true);
			getQueryOrderInfoPanel().requestFocus();
		}
	}
	
	/** 	
	* Sets the secSymbol. 
	* @param anSecSymbol String 
	*/	
	public void setSymbol(java.lang.String anSecSymbol) {
	}
	
	public void setTrader(java.lang.String anTrader) {
	}


}
