/*
 * Shows one account's credit summary above a paged profit-and-loss table, both created lazily and
 * stacked by resize. The table's row count comes from the "RowsCount" screen property through
 * manageParameters and setNumberOfRow, which stores it and forwards it to the table panel.
 * setAccount passes an account to both panels, and showScreen does so for the current user before
 * resetting paging to page 1. copyToClipboard merges both panels' clipboard text into one table,
 * credit rows first.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACreditAvailablePanel;
import fws.ifisd.order.screen.component.AProfitLossPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class PortfolioStatusByProductScreen extends BaseOrderScreen {  
	
	private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;
	private AProfitLossPanel ivjAProfitLossPanel1 = null;
	/**
	 * Mirrors the row count given to the profit-and-loss panel; only setNumberOfRow writes it, and
	 * it stays 0 until initialize calls manageParameters.
	 */
	private int NumberOfRow;

public PortfolioStatusByProductScreen() {
	super();
	initialize();
}

public PortfolioStatusByProductScreen(MainApplet owner) {
	super(owner);
	initialize();
}

public PortfolioStatusByProductScreen(LayoutManager layout) {
	// Skips initialize, so the panels are neither added nor sized and the row count is not read
	// from the properties.
	super(layout);
}

public String getAccount() {
	return null;
}
/**
 * Return the ACreditAvailablePanel1 property value.
 * @return fws.ifisd.order.screen.component.ACreditAvailablePanel
 */
private ACreditAvailablePanel getACreditAvailablePanel1() {
	if (ivjACreditAvailablePanel1 == null) {
		try {
			ivjACreditAvailablePanel1 = new ACreditAvailablePanel();
			ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
			ivjACreditAvailablePanel1.setLocation(1, 0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjACreditAvailablePanel1;
}
/**
 * Return the AProfitLossPanel1 property value.
 * @return fws.ifisd.order.screen.component.AProfitLossPanel
 */
private AProfitLossPanel getAProfitLossPanel1() {
	if (ivjAProfitLossPanel1 == null) {
		try {
			ivjAProfitLossPanel1 = new AProfitLossPanel();
			ivjAProfitLossPanel1.setName("AProfitLossPanel1");
			ivjAProfitLossPanel1.setFlagForAV6(false);
			ivjAProfitLossPanel1.setLocation(0, 60);
			ivjAProfitLossPanel1.setShowProfitLoss(true);
			ivjAProfitLossPanel1.setShowInputSec(false);
			
			// Starting row count of 8, which manageParameters uses as the fallback when
			// "RowsCount" is absent.
			getAProfitLossPanel1().setNumberOfRow(8);
			
			// Thirteen entries, each made of four comma-separated fields; their count sets the
			// width of the clipboard table in copyToClipboard.
			String[] columnSettings = {"Symbol,170,l,INSTRUMENT", "Status,30,c,TYPE", "ActualPosition,60,r,ACT-QTY", 
			"AvailPosition,60,r,AVAI-QTY", "UnmatchQTY,60,r,UN-QTY", "AveragePrice,103,r,COST", 
			"MarketPrice,100,r,MKT", "UnRealized,100,r,UNREALIZED", "Realized,100,r,REALIZED", 
			"CostTHB,100,r,COST-THB ", "MarketTHB,100,r,MKT-THB ", "ExchangeRateTH,100,r,EX-THB", 
			"Currency,100,r,CURRENCY"};
			
			getAProfitLossPanel1().setColumnSettings(columnSettings);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAProfitLossPanel1;
}

public void copyToClipboard() {
	
	// Worked numbers: with 8 table rows row_order is 10, and if the table keeps the 13 columns set
	// in its getter col_order is 14, giving a 12-row table as wide as the larger of 14 and the
	// credit panel's column count.
	int row_credit = 2;
	int row_order = getAProfitLossPanel1().getNumberOfRow()+2;
	int col_credit = getACreditAvailablePanel1().getColumnSettings().length;
	int col_order = getAProfitLossPanel1().getColumnSettings().length+1;
	int col = (col_order > col_credit)?col_order:col_credit;
	
  ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_credit+row_order, col);

  // The credit text fills rows 0 and 1 from column 0, and the profit-and-loss text fills the rows
  // from row_credit to the end, so the two blocks never overlap.
  mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(), 0, 0, row_credit, col_credit);

  mapTable.addSubTable(getAProfitLossPanel1().getClipBoardString(), row_credit, 0, row_credit + row_order, col_order);

  mapTable.copyToClipboard();

}
///////////////////////////////////////////////////////////////////////////////
// Property management
///////////////////////////////////////////////////////////////////////////////

/**
 * Return the NumberOfRow property value.
 */
public int getNumberOfRow() {
	// Returns the stored field; copyToClipboard reads the panel's own count instead.
	return NumberOfRow;
}

public OrdersConfirmT getOrder() {
	return null;
}

public String getSecSymbol() {
	return null;
}

public String getTrader() {
	return null;
}
/**
 * Called whenever the part throws an exception; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

public boolean handleKeyPressed(KeyEvent e) {
	
	 setLaterBackKey(true);
  if (e.getKeyCode()==e.VK_ENTER) super.handleKeyPressed(e);
	return super.handleKeyPressed(e);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
	setName("PortfolioStatusByProductScreen");
	setShowPageControlBar(true); 
		setShowCopyClipboard(true); 
	setSize(800, 500);
		setShowTitleBar(true);
		setTitle("PORTFOLIO STATUS BY PRODUCT");
		add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
		add(getAProfitLossPanel1(), getAProfitLossPanel1().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};

	// This must run after the panels are added, because setNumberOfRow forwards the value to the
	// P/L panel. The panel's current row count is the fallback when "RowsCount" is not set.
	manageParameters();

	// Colours come from the "BASE1" entries, applied after the panels exist and the row count is
	// set.
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));

	// Places the credit panel at y 20 and the table directly under it, replacing the locations set
	// in the getters.
	resize();
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
		PortfolioStatusByProductScreen aPortfolioStatusByProductScreen;
		aPortfolioStatusByProductScreen = new PortfolioStatusByProductScreen();
		frame.add("Center", aPortfolioStatusByProductScreen);
		frame.setSize(aPortfolioStatusByProductScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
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
/**
 * Reads the row count from the screen properties.
 */
private void manageParameters() {
	
	setNumberOfRow(Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", getAProfitLossPanel1().getNumberOfRow()));

	return;
	
	
}

public void nextPage() {
		 getAProfitLossPanel1().nextPage();
		 // The screen's page number is copied from the table panel after it pages, so the page
		 // control shows the panel's page.
		 setPage(getAProfitLossPanel1().getPage());
	
	return;

}

public void prevPage() {
	  	getAProfitLossPanel1().prevPage();
	  	setPage(getAProfitLossPanel1().getPage());
	
	return;

}

public void removeMessages() {
	
	getAProfitLossPanel1().resetMessage();
	getACreditAvailablePanel1().resetMessage();
	
	return;

}

public void resize() {

	getACreditAvailablePanel1().setLocation(0, 20);
	// The table's top is the credit panel's height plus 20, which is exactly where the credit
	// panel, placed at y 20, ends.
	getAProfitLossPanel1().setLocation(0, getACreditAvailablePanel1().getSize().height + 20);
	setSize(getSize().width, getACreditAvailablePanel1().getSize().height  + getAProfitLossPanel1().getSize().height + 20+700);
	
}

public void setAccount(String acc) {
	getACreditAvailablePanel1().setAccID(acc);
	// Both panels receive the same account id, so the credit figures and positions describe one
	// account.
	getAProfitLossPanel1().setAccID(acc);
}
/**
 * Set the NumberOfRow property value.
 * @param newNumberOfRow int
 */
public void setNumberOfRow(int newNumberOfRow) {
	NumberOfRow = newNumberOfRow;
	// Forwards the value so the table panel applies the new count, and getNumberOfRow then returns
	// the same number.
	getAProfitLossPanel1().setNumberOfRow(NumberOfRow);
}

public void setOrder(Object ord) {
	return;
}

public void setSymbol(String s) {
	return;

}

protected void setTrader(String t) {
	return;
}

public void showScreen() {

	// The account is taken from the applet's current user each time the screen is shown, before
	// paging is reset.
	setAccount(getApplet().getMsgM().getCurrentUser().getAccID());
	
	getAProfitLossPanel1().setPage(1);
	// Both the panel and its screen are set back to page 1 before the base class shows the screen.
	getAProfitLossPanel1().getScreen().setPage(1);
	

	super.showScreen();
	
}
}
