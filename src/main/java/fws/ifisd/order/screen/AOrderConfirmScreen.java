/*
 * Builds an AWT screen that stacks a credit-available panel above a paged order-confirmation
 * table, and forwards the screen's account, symbol, side, paging and focus calls to those two
 * panels. Each panel is created lazily by its getter and cached in a field, so every method
 * reaches the same instance. initialize adds both panels to the screen and then applies the
 * "Clipboard" screen property. Key handling keeps an edit-mode flag that decides whether a back
 * key pressed in an empty text field is handed to checkBackKey. The page label is refreshed from
 * the order panel's current page and page count after account changes, paging and key presses.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACreditAvailablePanel;
import fws.ifisd.order.screen.component.AOrderConfirmPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class AOrderConfirmScreen extends BaseOrderScreen {
	private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;
	private AOrderConfirmPanel ivjAOrderConfirmPanel1 = null;
	private boolean editMode = false;

public AOrderConfirmScreen() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public AOrderConfirmScreen(LayoutManager layout) {
	super(layout);
}
/**
 * @param owner fws.ifisd.applet.MainApplet
 */
public AOrderConfirmScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * Copies the credit table followed by the order table to the clipboard.
 */
public void copyToClipboard(){

	// The credit block always takes two rows, and the order block takes its visible rows plus one
	// header row; with the 10 rows set in the getter that gives 2 + 11 = 13 table rows.
	int row_credit =2;
	int row_order = getAOrderConfirmPanel1().getNumberOfRow()+1;
	
	int col_credit = getACreditAvailablePanel1().getColumnSettings().length;
	int col_order = getAOrderConfirmPanel1().getColumnSettings().length;
	
	// The table is as wide as the wider block, so the narrower block leaves blank cells to its
	// right.
	int col = (col_order > col_credit) ? col_order : col_credit;
	
	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable((row_credit+row_order), col);
	mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(),0,0,row_credit,col_credit);
	// The order rows start at row_credit, directly below the two credit rows.
	mapTable.addSubTable(getAOrderConfirmPanel1().getClipBoardString(),row_credit,0,row_credit+row_order,col_order);
	mapTable.copyToClipboard();
}
public java.lang.String getAccount() {
	return getAOrderConfirmPanel1().getAccID();
}
/**
 * Return the ACreditAvailablePanel1 property value.
 * @return fws.ifisd.order.screen.component.ACreditAvailablePanel
 */
private ACreditAvailablePanel getACreditAvailablePanel1() {
	// If the constructor throws, handleException discards the error and the field stays null, so
	// the next call builds the panel again.
	if (ivjACreditAvailablePanel1 == null) {
		try {
			ivjACreditAvailablePanel1 = new fws.ifisd.order.screen.component.ACreditAvailablePanel();
			ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
			ivjACreditAvailablePanel1.setLocation(0, 0);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return ivjACreditAvailablePanel1;
}
/**
 * Return the AOrderConfirmPanel1 property value.
 * @return fws.ifisd.order.screen.component.AOrderConfirmPanel
 */
private AOrderConfirmPanel getAOrderConfirmPanel1() {
	if (ivjAOrderConfirmPanel1 == null) {
		try {
			ivjAOrderConfirmPanel1 = new fws.ifisd.order.screen.component.AOrderConfirmPanel();
			ivjAOrderConfirmPanel1.setName("AOrderConfirmPanel1");

			// Empty column arrays are set first, and the full list below then replaces both the
			// current and the default settings.
			String[] columnSettingDefault = new String[0];
			ivjAOrderConfirmPanel1.setColumnSettingDefault(columnSettingDefault);
			String[] columnSettings = new String[0];
			ivjAOrderConfirmPanel1.setColumnSettings(columnSettings);

			// The ten visible rows are the count copyToClipboard reads, and y 42 places the table
			// under the credit panel until resize moves both panels.
			ivjAOrderConfirmPanel1.setNumberOfRow(10);
			ivjAOrderConfirmPanel1.setLocation(0, 42);
			
			// Each entry gives a field name, a width, an alignment letter and an optional header,
			// separated by commas; "Unmatch" has no header part.
			String[] columnSetting = {
				"OrderNumber,66,L,ORDER#",
				"OrderFlag,28,R,",
				"Side,15,C,S",
				"Symbol,160,L,INSTRUMENT",
				"OrderVolume,70,R,QTY",
				"OrderPrice,100,R,PRICE",
				"TotalMatch,70,R,MATCHED",
				"Unmatch,70,R",
				"MatchPrice,100,R,MPRICE",
				"MatchVolume,50,R,M_QTY",
				"Status,40,C,ST",
				"KEY,20,C,",
				"OrderType,20,C,OT",
				"ServiceType,20,C,S",
			    "PublishVolume,70,R,PUBLISH",
			    "MarketOrderNo,180,C,Mkt.Ord#"
			};
			
			ivjAOrderConfirmPanel1.setColumnSettings(columnSetting);
			ivjAOrderConfirmPanel1.setColumnSettingDefault(columnSetting);
		
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return ivjAOrderConfirmPanel1;
}
private static void getBuilderData() {
}
public OrdersConfirmT getOrder() {
	return null;
}
public java.lang.String getSecSymbol() {
	return getAOrderConfirmPanel1().getSecSymbol();
}
/**
 * Gets the totalPage Variable
 */
public int getTotalPage() {
	return getAOrderConfirmPanel1().getPageCount();
}
public java.lang.String getTrader() {
	return null;
}
/**
 * Discards the exception, so callers carry on with whatever was built before the failure.
 */
private void handleException(Throwable exception) {
}
/**
 * Function called when a key press occurs (as successfully processed
 * by Panel). To customize the default handler, subclass and override
 * handleKeyPressed.
 *
 * @param evt java.awt.event.KeyEvent
 */
protected boolean handleKeyPressed( KeyEvent evt ) {
	
	// Refreshing the label first keeps it current even when one of the early returns below is
	// taken.
	setPageLabel();
		
	boolean consume = false;
	// A forward key goes to the base handler, except Ctrl+P, which returns false before the base
	// handler sees it. A back key is passed to every registered panel and to setGlobal, and
	// consume stays false.
	if( !isBackKey(evt) ) {
		// Ctrl+P is left unhandled here
	    if (evt.getKeyCode() == KeyEvent.VK_P && (evt.getModifiers() & InputEvent.CTRL_MASK) != 0){
	    	return false;
	    }
		consume = super.handleKeyPressed(evt);
	}else {
	  	for( int i = 0; i < getPanelList().size(); i++ ) {
	      	((BasePanel)getPanelList().elementAt(i)).handleKeyPressed(evt);
	  	}
		setGlobal( evt );
  	}
		
    // Home is consumed and reported as handled whichever branch ran above.
    if (evt.getKeyCode() == KeyEvent.VK_HOME){
		evt.consume();
		return true;
	}

	// Outside the PIN field, a back key reaches checkBackKey only when edit mode is off and the
	// order panel has no text. Otherwise edit mode is cleared, so a second back key can reach
	// checkBackKey.
	if(evt.getSource() instanceof TextField){
		if(!isBackKey(evt)){
			switch(evt.getKeyCode()){
				// Deleting keys end edit mode only once the panel has no text left; any other key
				// starts edit mode.
				case KeyEvent.VK_BACK_SPACE:
				case KeyEvent.VK_SPACE:
				case KeyEvent.VK_DELETE:
					if(getAOrderConfirmPanel1().isNoAnyText()){
						setEditMode(false);
					}
					break;
				default:
					setEditMode(true);
			}
		}else{
			// A back key in the PIN field moves focus to the confirm button instead of leaving the
			// screen.
			if(evt.getSource().equals(getAOrderConfirmPanel1().getPinText())){
				getAOrderConfirmPanel1().getConfirmBtn().requestFocus();
				return true;
			}else{
				if((isEditMode() == false) 
					&& (getAOrderConfirmPanel1().isNoAnyText())){
					if(checkBackKey(evt)){
						return true;
					}
				}else{
					setEditMode(false);
				}
			}
		} 
		// Digits and ASCII letters typed into a text field are reported as handled.
		if(evt.getKeyChar()>='0' && evt.getKeyChar()<='9' ){
			return true;
		}
		if((evt.getKeyChar()>='a' && evt.getKeyChar()<='z') || (evt.getKeyChar()>='A' && evt.getKeyChar()<='Z')) {
			return true;
		}
	}
	return consume;
}
/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("AOrderConfirmScreen");
		setShowPageControlBar( true );
		setShowCopyClipboard(true);	
		// The starting size of 949 x 393 is replaced when resize recomputes it from the panel
		// sizes.
		setSize(949, 393);
		setShowTitleBar(true);
		setTitle("ORDERS / CONFIRMATIONS");
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
		add(getAOrderConfirmPanel1(), getAOrderConfirmPanel1().getName());
		
	} catch (Throwable exception) {
		handleException(exception);
	}
	// The colours are set outside the try block, so they are applied even if building the panels
	// failed.
	setBackground(this.getApplet().getColorField("BASE1").getBackground());
	setForeground(this.getApplet().getColorField("BASE1").getForeground());
	// Runs last, so the "Clipboard" property can override the true set above; the current value is
	// passed as the fallback.
	manageParameter();
}
public boolean isEditMode() {
	return editMode;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Shows the screen alone in a Frame, and closing the window ends the JVM.
	try {
		Frame aFrame;
		aFrame = new Frame();
		AOrderConfirmScreen aAOrderConfirmScreen;
		aAOrderConfirmScreen = new AOrderConfirmScreen();
		aFrame.add("Center", aAOrderConfirmScreen);
		aFrame.setSize(aAOrderConfirmScreen.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameter() {

	setShowCopyClipboard(Parameter.getParameterBoolean(this.getPropertiesScreen(),"Clipboard",this.isShowCopyClipboard()));

}
public void nextPage() {
	getAOrderConfirmPanel1().nextPage();
	setPageLabel();
}
public void prevPage() {
	getAOrderConfirmPanel1().prevPage();
	setPageLabel();
}
public void removeMessages() {
	// Clears both panels, hides the confirm panel and turns edit mode off, so the next back key in
	// an empty field goes to checkBackKey.
	super.removeMessages();
		getACreditAvailablePanel1().resetMessage();
		getACreditAvailablePanel1().clear();
		getAOrderConfirmPanel1().showConfirmPanel(false);
		getAOrderConfirmPanel1().resetMessage();
		getAOrderConfirmPanel1().clear();
		setEditMode(false);
}
public void requestFocus() {
	getAOrderConfirmPanel1().requestFocus();
}
public void resize() {

	// The credit panel sits at y 0 when neither bar is shown and at y 20 otherwise, and the order
	// panel goes directly beneath it.
	if( !isShowPageControlBar() && !isShowTitleBar() ) {
		getACreditAvailablePanel1().setLocation(getACreditAvailablePanel1().getLocation().x,0);
	}else {
		getACreditAvailablePanel1().setLocation(getACreditAvailablePanel1().getLocation().x,20);

	}
	getAOrderConfirmPanel1().setLocation(getAOrderConfirmPanel1().getLocation().x,
		  getACreditAvailablePanel1().getLocation().y+getACreditAvailablePanel1().getSize().height);
	int x = (getACreditAvailablePanel1().getSize().width >= getAOrderConfirmPanel1().getSize().width ) ?
		getACreditAvailablePanel1().getSize().width : getAOrderConfirmPanel1().getSize().width;
	// For example, with a bar shown and panel heights of 42 and 300, the height is 20 + 42 + 300 =
	// 362; the width is taken from the credit panel.
	int y = (!isShowPageControlBar() && !isShowTitleBar() ) ? 0 : 20;

	y += getACreditAvailablePanel1().getSize().height + getAOrderConfirmPanel1().getSize().height;

	setSize(getACreditAvailablePanel1().getSize().width,y);

}
public void setAccount(java.lang.String acc) {
	// Both panels receive the same account.
	getACreditAvailablePanel1().setAccID(acc);
	getAOrderConfirmPanel1().setAccID(acc);
	setPageLabel();
}
private void setEditMode(boolean newEditMode) {
	editMode = newEditMode;
}
public void setOrder(Object ord) {
}
private void setPageLabel() {
	setPage(getAOrderConfirmPanel1().getPage());
	setAllPage(getAOrderConfirmPanel1().getPageCount());
}
/**
 * Normalizes the first character of the given side to B, E or S (blank otherwise).
 */
public void setSide(String newSide) {
	// A null or blank value becomes ' '. Otherwise the first trimmed character is matched without
	// regard to case: " sell" gives 'S', and "x" gives ' '.
	char side = ' ';
	if( newSide != null && newSide.trim().length() > 0 ) {
		side = newSide.trim().charAt(0);
	}
	switch( side ) {
		case 'B':
		case 'b':
			side = 'B';
			break;
		case 'E':
		case 'e':
			side = 'E';
			break;
		case 'S':
		case 's':
			side = 'S';
			break;
		default:
			side = ' ';
			break;
	}

	getAOrderConfirmPanel1().setSide(side);

}
public void setSymbol(String s) {
	// The page is reset to 1 before the new symbol is sent. A non-null symbol updates the market
	// status and is sent upper-cased, while null is forwarded as it is.
	setPage(1);
	if( s != null ) {
		changeMarketStatus(s);
		getAOrderConfirmPanel1().sendSymbol(s.toUpperCase());
	}else {
		getAOrderConfirmPanel1().sendSymbol(null);
	}
}
public void setTrader(String t) {

}
}
