/*
 * Hosts the simulation position-limit panel inside a titled screen that offers copying to the
 * clipboard and requests on lost connection. Most work is passed on to the one lazily built panel.
 * setAccount passes the account ID, getOrder returns the panel's order data, and
 * requestMessageLoseConnect makes the panel send its message. The panel's PressInsert flag ties
 * key handling to removeMessages: a permitted Insert from a grid sets it and blocks the message
 * reset, and any other key clears it.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.screen.component.BSimulationPosLimitPanel;
import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Font;
import java.awt.event.KeyEvent;

public class BSimulationPosLimitScreen extends fws.ifisd.base.BaseOrderScreen {
	/**
	 * Single panel instance, created on first access and used by every method below.
	 */
	private BSimulationPosLimitPanel ivjBSimulationPosLimitPanel1 = null;

public BSimulationPosLimitScreen()
{
	super();
	initialize();
}

public BSimulationPosLimitScreen(fws.ifisd.applet.MainApplet owner)
{
	super(owner);
	initialize();
}

public BSimulationPosLimitScreen(java.awt.LayoutManager layout)
{
	// Does not call initialize, so no panel is added, no title is set and no size is given.
	super(layout);
}

/**
 * Copies the panel's data to the clipboard.
 */
public void copyToClipboard(){
		// For example, 10 data rows give a 15-row table; the column count comes from the detail
		// grid's column settings.
		int row = getBSimulationPosLimitPanel1().DataCount+5; // data rows plus five fixed rows
		int col = getBSimulationPosLimitPanel1().getDetailGrid().getColumnSettings().length;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row,col);
		// The panel's clipboard text fills the whole table from cell (0,0), so the row and column
		// counts above must match what getClipBoardString produces.
		mapTable.addSubTable(getBSimulationPosLimitPanel1().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
	}

public String getAccount() {
	return null;
}
/**
 * Return the BSimulationPosLimitPanel1 property value.
 * @return BSimulationPosLimitPanel
 */
private BSimulationPosLimitPanel getBSimulationPosLimitPanel1() {
	if (ivjBSimulationPosLimitPanel1 == null) {
		try {
			ivjBSimulationPosLimitPanel1 = new BSimulationPosLimitPanel();
			ivjBSimulationPosLimitPanel1.setName("BSimulationPosLimitPanel1");

			ivjBSimulationPosLimitPanel1.setLocation(0, 20); 
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBSimulationPosLimitPanel1;
}

public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	// Returns the panel's order data rather than null, unlike the other data accessors.
	return getBSimulationPosLimitPanel1().getOrderData();
}

public String getSecSymbol() {
	return null;
}

public String getTrader() {
	return null;
}

private void handleException( java.lang.Throwable exception )
{
}
/**
 * Handles the key pressed.
 * @param e java.awt.event.KeyEvent
 */
protected boolean handleKeyPressed(KeyEvent e) {
	// Only Insert coming from a grid sets PressInsert; Insert from any other source leaves the
	// flag unchanged.
	if( e.getKeyCode() == KeyEvent.VK_INSERT ){
		if( e.getSource() instanceof ScsGrid ){
			// Resets the current user's flag before the account check; a failed check returns
			// true, so the key is consumed without base handling and PressInsert stays unchanged.
			getApplet().getMsgM().getCurrentUser().setNotShowUnauthorizedAccIDDlg(false);
			if (!checkViewerAuthorization(getBSimulationPosLimitPanel1().getAccID())) return true;
			getBSimulationPosLimitPanel1().PressInsert = true;
		}
	}
	else{
	// Any key other than Insert clears PressInsert, which lets removeMessages reset the panel's
	// message again.
	getBSimulationPosLimitPanel1().PressInsert = false;
	}

	return super.handleKeyPressed(e) ;
}
/**
 * Initializes the screen.
 */
private void initialize()
{
	try
	{
		setName("BSimulationPosLimitScreen");
		setShowCopyClipboard(true);
		setShowTitleBar(true);
		// Enables the lost-connection request; requestMessageLoseConnect answers it by having the
		// panel send its message.
		setRequestLoseConnect(true);
		setForeground( java.awt.Color.white );
		setFont(new java.awt.Font("dialog", Font.BOLD, 12)); 
		// Fixed starting size; resize later replaces it with the panel's own size.
		setSize(803, 388);
		setTitle( "SIMULATION POSITION LIMIT" );
		add(getBSimulationPosLimitPanel1(), getBSimulationPosLimitPanel1().getName());
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try
	{
		java.awt.Frame frame = new java.awt.Frame();

		BSimulationPosLimitScreen aBSimulationPosLimitScreen;
		aBSimulationPosLimitScreen = new BSimulationPosLimitScreen();
		frame.add("Center", aBSimulationPosLimitScreen);
		frame.setSize(aBSimulationPosLimitScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			};
		});
		// The frame's insets are known only after it is shown, so it is then enlarged by them.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception)
	{
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Resets the panel's message unless Insert was pressed or the connection is lost.
 */
public void removeMessages(){
		// Both conditions must hold: after a permitted Insert, or while MsgManager reports a lost
		// connection, the panel keeps its current message.
		if (!getBSimulationPosLimitPanel1().PressInsert && !MsgManager.getInstance().isLoseConnect()){
			getBSimulationPosLimitPanel1().resetMessage();
		}
	}

public void requestMessageLoseConnect(){
	
	getBSimulationPosLimitPanel1().sendMessage();
}

public void resize() {
	setSize(getBSimulationPosLimitPanel1().getSize().width,getBSimulationPosLimitPanel1().getSize().height);
}

public void setAccount(String acc) {
	// Focus goes to the panel before the account ID is set on it.
	getBSimulationPosLimitPanel1().requestFocus();
	getBSimulationPosLimitPanel1().setAccID(acc);
}

public void setOrder(Object ord) {}

public void setSymbol(String s) {}

protected void setTrader(String trader) {}
}
