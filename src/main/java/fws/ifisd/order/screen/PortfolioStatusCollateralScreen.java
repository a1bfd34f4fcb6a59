package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACreditAvailablePanel;
import fws.ifisd.order.screen.component.PortfolioStatusCollateralPanel;
import fws.ifisd.utils.Parameter;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

/**
 * Screen that stacks the credit-available panel above a paged collateral table for the current
 * user's account; the order-related getters return null and their setters do nothing.
 */
public class PortfolioStatusCollateralScreen extends BaseOrderScreen {

	private ACreditAvailablePanel ivjACreditAvailablePanel1 = null;

	private PortfolioStatusCollateralPanel PortfolioStatusCollateralPanel = null;

	private int NumberOfRow;

	public PortfolioStatusCollateralScreen() {
		super();
		initialize();
	}

	public PortfolioStatusCollateralScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * This constructor skips initialize(), so no panels are added and the row count is not read
	 * from the screen properties.
	 */
	public PortfolioStatusCollateralScreen(LayoutManager layout) {
		super(layout);
	}

	@Override
	public String getAccount() {
		return null;
	}

	/**
	 * Return the ACreditAvailablePanel1 property value.
	 * 
	 * @return ACreditAvailablePanel
	 */
	private ACreditAvailablePanel getACreditAvailablePanel1() {
		if (ivjACreditAvailablePanel1 == null) {
			try {
				ivjACreditAvailablePanel1 = new ACreditAvailablePanel();
				ivjACreditAvailablePanel1.setName("ACreditAvailablePanel1");
				ivjACreditAvailablePanel1.setLocation(1, 0);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjACreditAvailablePanel1;
	}

	/**
	 * Return the PortfolioStatusCollateralPanel property value.
	 * 
	 * @return PortfolioStatusCollateralPanel
	 */
	private PortfolioStatusCollateralPanel getPortfolioStatusCollateralPanel() {
		if (PortfolioStatusCollateralPanel == null) {
			try {
				PortfolioStatusCollateralPanel = new PortfolioStatusCollateralPanel();
				PortfolioStatusCollateralPanel.setName("PortfolioStatusCollateralPanel");
				PortfolioStatusCollateralPanel.setLocation(0, 80);
				// Starting row count; manageParameters() replaces it with the "RowsCount" property
				// when one is set.
				PortfolioStatusCollateralPanel.setNumberOfRow(22);
				// Each entry is "field,width,alignment,header". The last entry has no field and no
				// header and is only 5 wide.
				String[] columnSetting =
					{
						"CollateralInstrument,160,l,COLLATERAL INSTRUMENT",
						"CollateralType,60,r,TYPE",
						"CollateralQTY,110,r,COLLATERAL QTY",
						"SettlementPrice,120,r,SETTLEMENT PRICE",
						"AveragePrice,100,r,AVG.PRICE",
						"HairCutRate,110,r,HAIRCUT RATE(%)",
						"CollateralValue,120,r,COLLATERAL VALUE",
						",5,r," };

				PortfolioStatusCollateralPanel.setColumnSettings(columnSetting);

			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return PortfolioStatusCollateralPanel;
	}

	@Override
	public void copyToClipboard() {
		// The clipboard grid holds 2 rows for the credit panel and the collateral rows plus 4
		// more. With the default of 22 rows that is 2 + 26 = 28 rows.
		int row_credit = 2;
		int row_order = getPortfolioStatusCollateralPanel().getNumberOfRow() + 4;
		int col_credit = getACreditAvailablePanel1().getColumnSettings().length;
		// Four extra columns are reserved beside the collateral columns. With 8 entries that gives
		// 12, and the grid is as wide as the wider of the two sub-tables.
		int col_order = getPortfolioStatusCollateralPanel().getColumnSettings().length + 4;

		int col = col_order > col_credit ? col_order : col_credit;
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_credit + row_order, col);

		mapTable.addSubTable(getACreditAvailablePanel1().getClipBoardString(), 0, 0, row_credit,
			col_credit);

		// The collateral sub-table begins right after the credit rows, at row 2.
		mapTable.addSubTable(getPortfolioStatusCollateralPanel().getClipBoardString(),
			row_credit, 0, row_order + row_credit, col_order);

		mapTable.copyToClipboard();

	}

	/**
	 * Return the NumberOfRow property value.
	 * 
	 * @return int
	 */
	public int getNumberOfRow() {
		return NumberOfRow;
	}

	@Override
	public OrdersConfirmT getOrder() {
		return null;
	}

	@Override
	public String getSecSymbol() {
		return null;
	}

	@Override
	public String getTrader() {
		return null;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Handle Key press event. Return true if key is processed.
	 */
	@Override
	public boolean handleKeyPressed(KeyEvent e) {
		setLaterBackKey(true);

		//if key is not processed, pass to super
		return super.handleKeyPressed(e);
	}

	/**
	 * Initializes the screen and its components.
	 */
	private void initialize() {
		try {
			// This name is not the class name, so code that finds the screen by name must use
			// "PortfolioStatusByProductScreen".
			setName("PortfolioStatusByProductScreen");
			setShowPageControlBar(true);
			setShowCopyClipboard(true);
			setSize(800, 600);
			setShowTitleBar(true);
			setTitle("PORTFOLIO STATUS COLLATERAL");
			add(getACreditAvailablePanel1(), getACreditAvailablePanel1().getName());
			add(getPortfolioStatusCollateralPanel(), getPortfolioStatusCollateralPanel().getName());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This must run after the panels are added. setNumberOfRow() passes the value on to the
		// collateral panel, and the panel's current row count is the fallback when
		// "RowsCount" is missing.
		manageParameters();

		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		// The final layout depends on the panel sizes, so it runs last.
		resize();
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			PortfolioStatusCollateralScreen aPortfolioStatusByProductScreen;
			aPortfolioStatusByProductScreen = new PortfolioStatusCollateralScreen();
			frame.add("Center", aPortfolioStatusByProductScreen);

			frame.setSize(aPortfolioStatusByProductScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
				+ insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// Without a "RowsCount" property the panel's current row count (22 at first) is kept; the
		// panel holds one row more than it was given, for the total.
		setNumberOfRow(Parameter.getParameterInt(getPropertiesScreen(), "RowsCount",
			getPortfolioStatusCollateralPanel().getNumberOfRow() - 1));
	}

	@Override
	public void nextPage() {
		getPortfolioStatusCollateralPanel().nextPage();
		setPage(getPortfolioStatusCollateralPanel().getPage());
	}

	@Override
	public void prevPage() {
		getPortfolioStatusCollateralPanel().prevPage();
		setPage(getPortfolioStatusCollateralPanel().getPage());
	}

	/**
	 * remove messages from components
	 * 
	 */
	@Override
	public void removeMessages() {
		getPortfolioStatusCollateralPanel().resetMessage();
		getACreditAvailablePanel1().resetMessage();
	}

	@Override
	public void resize() {
		getACreditAvailablePanel1().setLocation(0, 20);
		// The collateral panel sits below the credit panel. The screen height adds 20 for the bar
		// above the credit panel, which is placed at y=20.
		getPortfolioStatusCollateralPanel().setLocation(0, getACreditAvailablePanel1().getSize().height + 20);
		setSize(getSize().width, getACreditAvailablePanel1().getSize().height
			+ getPortfolioStatusCollateralPanel().getSize().height + 20);
	}

	@Override
	public void setAccount(String acc) {
		getACreditAvailablePanel1().setAccID(acc);
		getPortfolioStatusCollateralPanel().setAccID(acc);
	}

	/**
	 * Set the NumberOfRow property value and pass it on to the collateral panel.
	 * 
	 * @param newNumberOfRow
	 *            int
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		NumberOfRow = newNumberOfRow;
		getPortfolioStatusCollateralPanel().setNumberOfRow(NumberOfRow);
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
	}

	@Override
	public void setOrder(Object ord) {
	}

	@Override
	public void setSymbol(String s) {

	}

	@Override
	protected void setTrader(String t) {
	}

	/**
	 * This method is called when this Screen is to be shown.
	 */
	@Override
	public void showScreen() {
		// The screen always shows the logged-in user's own account; nothing can be typed in to
		// change it.
		setAccount(getApplet().getMsgM().getCurrentUser().getAccID());
		// Paging is reset on the panel and on the screen the panel reports before the base class
		// shows the screen.
		getPortfolioStatusCollateralPanel().setPage(1);
		getPortfolioStatusCollateralPanel().getScreen().setPage(1);

		super.showScreen();
	}
}
