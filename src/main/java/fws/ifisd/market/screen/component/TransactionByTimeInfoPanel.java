/*
 * Shows a one-row summary strip of traded totals for one security symbol, with an optional broker
 * quantity and its share. update receives observed messages and parses them as
 * LT_TransactionByTime or RTp. It writes formatted values into fixed cells of a seven-column grid
 * that is built on first use, with its label cells set when it is built. The broker columns depend
 * on the ShowBrokerVolume screen property, which is read in initScreenVariable. Only after that do
 * setSecSymbol and setOtherType send an ATp request for the current symbol, and only when the
 * current user has a non-blank ID.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.LT_TransactionByTime;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.msg.order_web.ATp;
import fws.ifisd.order.msg.order_web.RTp;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class TransactionByTimeInfoPanel extends BasePanel {
	/**
	 * Built on the first call to getTransactionByTimeInfoGrid; every other method reaches it
	 * through that getter.
	 */
	private ScsGrid ivjTransactionByTimeInfoGrid = null;
	private String secSymbol;
	/**
	 * Hold the parse results of the latest message passed to update; each call overwrites both,
	 * with null where the message is not of that type.
	 */
	LT_TransactionByTime lt;
	RTp rtp;
	private boolean showBrokerVolume = false;	
public TransactionByTimeInfoPanel() {
	super();
	initialize();
}
/**
 * Unlike the no-argument constructor, this one skips initialize, so the grid is not added to the
 * panel here.
 */
public TransactionByTimeInfoPanel(LayoutManager layout) {
	super(layout);
}
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Blanks only the value cells 1, 3, 5 and 6; the label cells 0, 2 and 4 keep their text.
 */
public void clear() {
	setRepaint(false);
	this.getTransactionByTimeInfoGrid().setGridCell(0,1,"");
	this.getTransactionByTimeInfoGrid().setGridCell(0,3,"");
	this.getTransactionByTimeInfoGrid().setGridCell(0,5,"");
	this.getTransactionByTimeInfoGrid().setGridCell(0,6,"");
	setRepaint(true);
}
/**
 * @return fws.ifisd.order.msg.order_web.ATp
 * @param secSymbol java.lang.String
 */
private ATp generateATp(String secSymbol) {
	
	// A null or blank symbol yields no request object.
	if (secSymbol == null || secSymbol.trim().length() <= 0)
		return null;
	ATp atp = new ATp(getScreen());
	atp.setStockSym(secSymbol);
	atp.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
	atp.setRequestDynamic();
	return atp;
}
private static void getBuilderData() {
}
public String[][] getClipboardString() {
	return getTransactionByTimeInfoGrid().getGridString(false); 
}
public int getNumberOfColumns() {
	return this.getTransactionByTimeInfoGrid().getColumnSettings().length;
}
/**
 * Return the SecSymbol property value.
 * @return java.lang.String
 */
public String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the TransactionByTimeInfoGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getTransactionByTimeInfoGrid() {
	if (ivjTransactionByTimeInfoGrid == null) {
		try {
			ivjTransactionByTimeInfoGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjTransactionByTimeInfoGrid.setName("TransactionByTimeInfoGrid");
			ivjTransactionByTimeInfoGrid.setHeaderHeight(0);
			// Seven columns in one row: labels in 0, 2 and 4, values in 1, 3 and 5, and the broker
			// share text in 6.
			String[] columnSettings=new String[]{
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|115|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|108|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|153|false|true|false|VARIABLEWIDTH"
			};
			ivjTransactionByTimeInfoGrid.setColumnSettings(columnSettings);
			ivjTransactionByTimeInfoGrid.setRowSelectBorder(false);
			ivjTransactionByTimeInfoGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjTransactionByTimeInfoGrid.setNumberOfRows(1);
			ivjTransactionByTimeInfoGrid.setFont(new Font("dialog", Font.BOLD, 12));
			ivjTransactionByTimeInfoGrid.setCellSelection(false);
			ivjTransactionByTimeInfoGrid.setLocation(0,0);
			ivjTransactionByTimeInfoGrid.setEnabled(false);
			ivjTransactionByTimeInfoGrid.setShowHeader(false);
			ivjTransactionByTimeInfoGrid.setDisableMouse(true);
			// Label cells are written once here and clear never touches them; column 4 gets its
			// label only in initScreenVariable.
			ivjTransactionByTimeInfoGrid.setGridCell(0,0,"TOTAL VALUE ");
			ivjTransactionByTimeInfoGrid.setGridCell(0,2,"TOTAL QTY");
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTransactionByTimeInfoGrid;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
private void initialize() {
	try {
		setName("TransactionByTimeInfoPanel");
		setSize(800, 85);
		add(getTransactionByTimeInfoGrid(), getTransactionByTimeInfoGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {
	getTransactionByTimeInfoGrid().setBackground(getBackgroundInverse("BASE2"));
	getTransactionByTimeInfoGrid().setCellForeColor(0,1,this.getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0,3,this.getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0,5,this.getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0,6,this.getBackground("BASE1"));

	getTransactionByTimeInfoGrid().setCellForeColor(0,0,this.getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0,2,this.getBackground("BASE1"));
	getTransactionByTimeInfoGrid().setCellForeColor(0,4,this.getBackground("BASE1"));
	
	// Must run before the check below, because showBrokerVolume stays false until the screen
	// property has been read here.
	manageParameters();
	if (isShowBrokerVolume())
		getTransactionByTimeInfoGrid().setGridCell(0,4,"BROKER QTY");	
}
/**
 * Returns the ShowBrokerVolume property value.
 * @return boolean
 */
public boolean isShowBrokerVolume() {
	return showBrokerVolume;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone demo that shows the panel in a frame and exits the JVM when the window is closed.
	try {
		Frame frame = new Frame();
		TransactionByTimeInfoPanel aTransactionByTimeInfoPanel;
		aTransactionByTimeInfoPanel = new TransactionByTimeInfoPanel();
		frame.add("Center", aTransactionByTimeInfoPanel);
		frame.setSize(aTransactionByTimeInfoPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		Insets insets = frame.getInsets();
		// Insets are read after show because AWT reports them once the frame is displayable; the
		// frame then grows by them so the whole panel fits inside the borders.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
    // Reads the ShowBrokerVolume screen property, passing false as the default.
    setShowBrokerVolume(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"ShowBrokerVolume",false));	 
}
public void resize() {
	// Sizes the panel to the grid's current size.
	setSize(getTransactionByTimeInfoGrid().getSize().width,getTransactionByTimeInfoGrid().getSize().height);
}
protected void setDefaultRequestType(MessageBase msg) {
	msg.setRequest();
}
public void setOtherType(String otherType) {
	// Expects exactly three '|'-separated fields; any other count leaves the panel unchanged, and
	// only the first field, the symbol, is used.
	String[] msgFields = FieldsList.list(otherType,'|');
	if (msgFields.length != 3) return;

	secSymbol = msgFields[0];
	// Unlike setSecSymbol this does not clear the grid first; the ATp request is sent only for a
	// user with a non-blank ID while broker volume is shown.
	if (MsgManager.getInstance().getCurrentUser().getUserID() != null && 
		MsgManager.getInstance().getCurrentUser().getUserID().trim().length() > 0 &&
		isShowBrokerVolume())
			changeMessage(0,generateATp(secSymbol));		
}
public void setRepaint(boolean r) {
	getTransactionByTimeInfoGrid().setRepaint(r);
}
/**
 * Set the SecSymbol property value.
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbol(String newSecSymbol) {
   	// Clearing first keeps the previous symbol's figures from showing under the new one until
   	// fresh data arrives.
   	clear();
	secSymbol = newSecSymbol;
	if (MsgManager.getInstance().getCurrentUser().getUserID() != null && 
		MsgManager.getInstance().getCurrentUser().getUserID().trim().length() > 0 &&
		isShowBrokerVolume())
			changeMessage(0,generateATp(secSymbol));
}
/**
 * Sets the ShowBrokerVolume property value.
 * @param newShowBrokerVolume The new value for the property.
 */
public void setShowBrokerVolume(boolean newShowBrokerVolume) {
    showBrokerVolume = newShowBrokerVolume;
}
/**
 * Totals taken from page 1 of an R1E message and reused for the later pages of that message.
 */
private double tempTotalValue;
private double tempTotalVolume;
public void update(Observable msg) {
	lt = LT_TransactionByTime.parse(msg);
	rtp = RTp.parse(msg);	
	// Messages of neither type are ignored, as are all updates while the symbol has no entry in
	// SecuritiesTable.
	if (lt == null && rtp == null) return;
	
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	if (sec == null)  return;
	
	if (lt != null && lt.getSecurNumber() == sec.getSecNumber()) {
		// Returning here for any other message type also skips the broker-volume part below for
		// this message.
		if (!lt.getLastUpdatedMsgType().equalsIgnoreCase("R08") && !lt.getLastUpdatedMsgType().equalsIgnoreCase("R1E"))
			return;

		setRepaint(false);

		if (lt.getLastUpdatedMsgType().equalsIgnoreCase("R1E")) {
 			// Only page 1 refreshes the stored totals; for page 2, 3 and later the cells are
 			// rewritten with the values kept from page 1.
 			if (lt.getPageNumber() == 1) {
 				tempTotalValue = lt.getTotalValue();
 				tempTotalVolume = lt.getTotalVolume();
 			}
			getTransactionByTimeInfoGrid().setGridCell(0,1,KnFormat.getDtoS2(tempTotalValue,12));
			getTransactionByTimeInfoGrid().setGridCell(0,3,KnFormat.getDtoS2(tempTotalVolume,12));
		} else {
			// R08 supplies the market totals directly, so nothing is stored.
			getTransactionByTimeInfoGrid().setGridCell(0,1,KnFormat.getDtoS2(lt.getTotalMarketValue(),12));
			getTransactionByTimeInfoGrid().setGridCell(0,3,KnFormat.getDtoS2(lt.getTotalMarketVolume(),12));
		}
		setRepaint(true);
	}

	if (isShowBrokerVolume() && rtp != null) {
		// An RTp for another symbol leaves the broker cells as they are.
		if (!Compare.symbolEquals(rtp.getStockSym(), sec.getSecSymbol())) return;

		getTransactionByTimeInfoGrid().setGridCell(0,5,KnFormat.getDtoS2(rtp.getBrokerStockTotalVolume(),12));

		// Both volumes must be non-zero, so there is no division by zero and a zero broker volume
		// leaves cell 6 unchanged; for example broker 200 and stock 1000 give 200*50/1000 = 10,
		// shown in parentheses with a percent sign.
		if (rtp.getStockTotalVolume() != 0 && rtp.getBrokerStockTotalVolume() != 0) {
 			getTransactionByTimeInfoGrid().setGridCell(0,6,
 				"(" + KnFormat.getDouble(rtp.getBrokerStockTotalVolume()*50 / rtp.getStockTotalVolume() 
						,2,false,true) + "%)");
		}
	}
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
}
/**
 * Empty; this panel takes its data only through update.
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
