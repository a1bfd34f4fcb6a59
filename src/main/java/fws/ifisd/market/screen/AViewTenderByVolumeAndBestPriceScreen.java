/*
 * Shows a column of tender-by-volume panels beside one best-price panel, lets arrow, Enter and Tab
 * keys move the cursor between them, and pages through a saved favourite list of symbols.
 * initialize adds the components, then manageParameter reads TablesCount, whose setter removes and
 * rebuilds every header grid and tender panel. sendSymbolList fills the best-price rows from the
 * shared BestPriceList, where slot idx*9+row holds the symbol for row row of panel idx. Key
 * handling, paging and update share cur_idx and cur_row to remember where the cursor was. A valid
 * symbol typed into a best-price row is written back into the list and saved.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.BestPriceList;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.market.data.Sector;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A00;
import fws.ifisd.market.screen.component.BestPricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.market.screen.component.ViewTenderByVolumePanel;
import fws.ifisd.order.msg.order_web.rmw;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AViewTenderByVolumeAndBestPriceScreen extends BaseMarketScreen {

	/**
	 * Only the most recent grid is held here; setTablesCount nulls it before each table so that
	 * getHeaderGrid builds a fresh grid for every table.
	 */
	private ScsGrid headerGrid = null;

	/**
	 * After setTablesCount this refers to the last tender panel built, because the field is nulled
	 * before each panel is created; the list field holds all of them.
	 */
	private ViewTenderByVolumePanel viewTenderByVolumePanel = null;

	public AViewTenderByVolumeAndBestPriceScreen aViewTenderByVolumeScreen = null;

	/**
	 * Sized from getTablesCount when first read after being reset to null, so the tables count
	 * must be set before the list is rebuilt.
	 */
	private ViewTenderByVolumePanel[] viewTenderByVolumePanelList = null;

	public ABestPriceScreen bestPriceScreen = null;

	/**
	 * Set from the parent of the text field that raised the last key event; getSecSymbol reads its
	 * instrument first.
	 */
	public ViewTenderByVolumePanel currentPanel = null;

	private BestPricePanel[] bestPricePanelList = null;

	private BestPricePanel bestPricePanel = null;

	/**
	 * Best-price panel that raised the last key event; its active row is copied into row.
	 */
	public BestPricePanel currentPanel2 = null;

	/**
	 * Shared instance from BestPriceList.getInstance, configured on the first call to
	 * getBestPriceList.
	 */
	private BestPriceList pBestPriceList;

	private boolean moveUpDownLikeEnter = false;

	private boolean investorVersion = false;

	private boolean textTravelDown = false;

	private boolean writeLocalFile = false;

	/**
	 * Highest page reached through nextPage.
	 */
	private int maxPageMove = 1;

	private Label pageShow = null;

	/**
	 * Upper bound for nextPage; pages are 1-based.
	 */
	private int pageCount = 10;

	/**
	 * Pushed to every best-price panel by setRowsCount and used for the list's column count when
	 * the list is first created.
	 */
	private int rowsCount = 9;

	private int SecSymIndex = 0;

	private A00 a00 = null;

	/**
	 * Default of two tender panels, replaced by the TablesCount screen parameter in
	 * manageParameter.
	 */
	private int tablesCount = 2;

	/**
	 * Active row of the best-price panel at the last key event, 0 to 8 since that panel is given 9
	 * rows.
	 */
	private int row = 0;

	/**
	 * Index of the panel that raised the last key event, parsed from its name; setTablesCount
	 * names tender panels "0", "1" and so on.
	 */
	private int idx = 0;

	private static int PANEL_GAP = 0;

	private Label tableGab = null;

	/**
	 * Remembered cursor position used by paging, requestFocus and update; the list slot is cur_idx
	 * * 9 + cur_row.
	 */
	private int cur_row = 0;
	private int cur_idx = 0;
	/**
	 * Read only when the best-price panel is first created, where it picks one of two column
	 * layouts.
	 */
	private boolean VaxStyle = false;
	/**
	 * True only when the tables count is set to exactly 4.
	 */
	private boolean FullPanel = false;

	/*
	 * (non-Javadoc)
	 * 
	 * @see fws.ifisd.base.BaseScreen#handleKeyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	protected boolean handleKeyPressed(KeyEvent e) {
		boolean isConsume = false;
		String str = null;
		try {
			// The superclass gets the key first; any exception it throws is printed and ignored,
			// so this screen's navigation still runs.
			isConsume = super.handleKeyPressed(e);
		} catch (Exception ex) {

			IFisdSystem.println(ex.getStackTrace());
		}
		// In this style Escape hands focus to the screen named by the focus request of the
		// previously active function key, and the key counts as handled even when no such screen
		// is found.
		if (isFisstdxStyle() && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			String activeFuncKey = getApplet().getOldActiveFuncKey().toString();
			KeyDescription keyDesc = getApplet().getMappingFuncKey()
					.getKeyDescription(activeFuncKey);
			if (keyDesc == null) {
				return true;
			}
			if (keyDesc.getFocusRequest() != null) {
				BaseScreen screen = getApplet().getLoadScreen(
						keyDesc.getFocusRequest());
				if (screen != null) {
					screen.requestFocus();
				}
			}
			return true;
		}

		// The parent's name tells the two panel kinds apart: the best-price panel is named
		// "BestPricePanel", tender panels carry their index as name.
		if (e.getSource() instanceof TextAutoPanel) {
			if (!((TextAutoPanel) e.getSource()).getParent().getName()
					.equalsIgnoreCase("BestPricePanel")) {
				currentPanel = (ViewTenderByVolumePanel) ((TextAutoPanel) e
						.getSource()).getParent();
				idx = StringUtils.strToInt(currentPanel.getName());
			} else {
				currentPanel2 = (BestPricePanel) ((TextAutoPanel) e.getSource())
						.getParent();
				row = currentPanel2.getActiveRow();
				idx = StringUtils.strToInt(currentPanel2.getName());
			}

		}
		// Until some panel has raised a key event there is no position to navigate from, so the
		// superclass result is returned.
		if (currentPanel == null && currentPanel2 == null) {
			return isConsume;
		}

		if (!(e.getSource() instanceof TextAutoPanel)) {
			return false;
		}

		// Navigation is skipped while any tender panel shows its symbol drop-down list, so the
		// arrows and Enter can work inside that list.
		if ((e.getKeyCode() == KeyEvent.VK_UP
				|| e.getKeyCode() == KeyEvent.VK_DOWN
				|| e.getKeyCode() == KeyEvent.VK_LEFT
				|| e.getKeyCode() == KeyEvent.VK_RIGHT
				|| e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB)
				&& !isSecSymbolTextVisibleList()) {
			if (!((TextAutoPanel) e.getSource()).getParent().getName()
					.equalsIgnoreCase("BestPricePanel")) {
				// navigation inside the tender by volume panels
				switch (e.getKeyCode()) {
				// Tab does nothing here and is consumed at the end of the method.
				case KeyEvent.VK_TAB:
					break;
				// Left moves the cursor into the best-price panel and publishes the symbol of the
				// tender panel last stored in cur_idx.
				case KeyEvent.VK_LEFT:
					getBestPricePanelList()[0].moveTextAuto(row);
					getBestPricePanelList()[0].moveTextAuto(0);
					cur_row = row;
					sendSymbol(cur_idx);
					cur_idx = 0;
					break;
				case KeyEvent.VK_RIGHT:
					getBestPricePanelList()[0].moveTextAuto(row);
					getBestPricePanelList()[0].moveTextAuto(0);
					sendSymbol(cur_idx);
					break;
				// Down steps to the next tender panel, refilling its text with its instrument, and
				// publishes the panel being left, since cur_idx is taken before idx is
				// incremented. From the last tender panel it wraps to best-price row 0. With two
				// tables: idx 0 goes to panel 1, idx 1 goes to row 0.
				case KeyEvent.VK_DOWN:
					cur_idx = idx;
					if (idx == getTablesCount() - 1) {
						getBestPricePanelList()[0].moveTextAuto(0);
						getBestPricePanelList()[0].moveTextAuto(0);
						cur_idx = 0;
						cur_row = 0;
						sendSymbol(cur_idx);
					}else{
					
						getViewTenderByVolumePanelList()[++idx]
								.getSecSymbolText().requestFocus();
						getViewTenderByVolumePanelList()[idx]
								.getSecSymbolText().setText(
										getViewTenderByVolumePanelList()[idx]
												.getInstrument());
						sendSymbol(cur_idx);
					}
					break;
				// Enter behaves exactly like Down.
				case KeyEvent.VK_ENTER:
					cur_idx = idx;
					if (idx == getTablesCount() - 1) {
						getBestPricePanelList()[0].moveTextAuto(0);
						getBestPricePanelList()[0].moveTextAuto(0);
						cur_idx = 0;
						cur_row = 0;
						sendSymbol(cur_idx);
					} else {
						getViewTenderByVolumePanelList()[++idx]
								.getSecSymbolText().requestFocus();
						getViewTenderByVolumePanelList()[idx]
								.getSecSymbolText().setText(
										getViewTenderByVolumePanelList()[idx]
												.getInstrument());
						sendSymbol(cur_idx);
					}
					break;
				// Up steps to the previous tender panel; from the first one it jumps to the last
				// best-price row, 8.
				case KeyEvent.VK_UP:
					cur_idx = idx;
					if (idx == 0) {
						getBestPricePanelList()[0].moveTextAuto(8);
						getBestPricePanelList()[0].moveTextAuto(8);
						sendSymbol(cur_idx);
					} else {
						getViewTenderByVolumePanelList()[--idx]
								.getSecSymbolText().requestFocus();
						getViewTenderByVolumePanelList()[idx]
								.getSecSymbolText().setText(
										getViewTenderByVolumePanelList()[idx]
												.getInstrument());
						cur_row = row;
						sendSymbol(cur_idx);
						cur_idx = 0;
					}
					break;

				}
			}
			else {
				// navigation inside the best price panel
				switch (e.getKeyCode()) {
				case KeyEvent.VK_TAB:
					break;
				// Left and Right both leave the best-price panel for tender panel 0;
				// moveTextAuto(-1) is the call this class makes on any best-price panel it leaves,
				// as clear and requestFocus also do.
				case KeyEvent.VK_LEFT:
					getViewTenderByVolumePanelList()[0].getSecSymbolText()
							.requestFocus();
					getViewTenderByVolumePanelList()[0].getSecSymbolText()
							.setText(
									getViewTenderByVolumePanelList()[0]
											.getInstrument());
					getBestPricePanelList()[idx].moveTextAuto(-1);
					cur_row = row;
					cur_idx = 0;

					sendSymbolBestPrice(cur_idx);

					break;
				case KeyEvent.VK_RIGHT:
					getViewTenderByVolumePanelList()[0].getSecSymbolText()
							.requestFocus();
					getViewTenderByVolumePanelList()[0].getSecSymbolText()
							.setText(
									getViewTenderByVolumePanelList()[0]
											.getInstrument());
					getBestPricePanelList()[idx].moveTextAuto(-1);
					cur_row = row;
					cur_idx = 0;
					sendSymbolBestPrice(cur_idx);

					break;
				case KeyEvent.VK_DOWN:
				case KeyEvent.VK_ENTER:
					// The typed text is stored first, so moving away commits it: a valid entry in
					// row 3 of panel 0 on page 2 is written to slot 3 of list page 1 and saved.
					str = getBestPricePanelList()[idx].getSecSymbolText()
							.getText();
					if (isValidSec(str)) {
						getBestPriceList().setAt(str, getPage() - 1, idx * 9 + row);
						getBestPriceList().saveList(this);
					}
					// Row 8 of the first panel is its last row, so Down or Enter goes on to tender
					// panel 0; from any other row the cursor moves one row down, for example row 3
					// to row 4.
					if (idx == 0 && row == 8) {

						getViewTenderByVolumePanelList()[0].getSecSymbolText()
								.requestFocus();
						getViewTenderByVolumePanelList()[0].getSecSymbolText()
								.setText(
										getViewTenderByVolumePanelList()[0]
												.getInstrument());
						getBestPricePanelList()[idx].moveTextAuto(-1);
						cur_row = 0;
						cur_idx = 0;

					} else {
						if (row == 8) {

							getBestPricePanelList()[idx + 1].moveTextAuto(0);
							getBestPricePanelList()[idx].moveTextAuto(-1);
							cur_row = 0;
							cur_idx = idx + 1;
						} else {

							currentPanel2.moveTextAuto(row + 1);
							cur_row = row + 1;
							cur_idx = idx;
						}
					}
					// Publishes the symbol now under the cursor.
					sendSymbolBestPrice(cur_idx);
					break;
				case KeyEvent.VK_UP:
					// Up commits the text the same way before moving.
					str = getBestPricePanelList()[idx].getSecSymbolText()
							.getText();
					if (isValidSec(str)) {
						getBestPriceList().setAt(str, getPage() - 1,
								idx * 9 + row);
						getBestPriceList().saveList(this);
					}
					// From row 0 of the first panel, Up goes to tender panel 1 and remembers row 8
					// for the best-price panel; otherwise the cursor moves one row up.
					if (idx == 0 && row == 0) {
						getViewTenderByVolumePanelList()[1].getSecSymbolText()
								.requestFocus();
						getViewTenderByVolumePanelList()[1].getSecSymbolText()
								.setText(
										getViewTenderByVolumePanelList()[1]
												.getInstrument());
						getBestPricePanelList()[idx].moveTextAuto(-1);
						cur_row = 8;
						cur_idx = 0;
					} else {
						if (row == 0) {

							getBestPricePanelList()[idx - 1].moveTextAuto(8);
							getBestPricePanelList()[idx].moveTextAuto(-1);
							cur_row = 8;
							cur_idx = idx - 1;
						} else {

							currentPanel2.moveTextAuto(row - 1);
							cur_row = row - 1;
							cur_idx = idx;
						}
					}
					sendSymbolBestPrice(cur_idx);
					break;
				}
			}
		}
		// Consuming Tab keeps AWT focus traversal from moving focus out of the screen.
		if (e.getKeyCode() == KeyEvent.VK_TAB) {
			e.consume();
		}

		return isConsume;
	}

	/**
	 * validate sec
	 * 
	 * @param str
	 * @return
	 */
	private boolean isValidSec(String str) {
		// Null is rejected, while blank text is accepted so a slot can be emptied. Other text is
		// accepted when it matches a security symbol, a sector name, or a fix sector or branch
		// name known to the best-price panel.
		if (str == null)
			return false;
		if (str.trim().equalsIgnoreCase(""))
			return true;

		Securities sec = SecuritiesTable.getSecBySymbol(str);
		if (sec == null) {
			Sector sect = SectorsTable.getSectorByName(str);
			if (sect == null) {
				if (!getBestPricePanel().isValidFixSector(str)
						&& !getBestPricePanel().isValidBranchName(str))
					return false;
			}
		}

		return true;
	}

	/**
	 * Passes pause to every best-price panel.
	 */
	public void setPause() {
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].setPause();
		}
	}

	/**
	 * Switches repainting of every best-price panel; sendSymbolList turns it off while filling
	 * rows.
	 */
	private void setRepaintList(boolean r) {
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].setRepaint(r);
		}
	}

	public void setResume() {
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].setResume();
		}
	}

	/**
	 * The new count is stored and pushed to every best-price panel.
	 */
	public void setRowsCount(int newRowsCount) {
		this.rowsCount = newRowsCount;
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].setRowCount(rowsCount);
		}
	}

	/**
	 * The no-argument and owner constructors both run initialize after the superclass setup.
	 */
	public AViewTenderByVolumeAndBestPriceScreen() {
		super();
		initialize();
	}

	/**
	 * @param owner
	 *            fws.ifisd.applet.MainApplet
	 */
	public AViewTenderByVolumeAndBestPriceScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public AViewTenderByVolumeAndBestPriceScreen(LayoutManager layout) {
		// Passes the layout to the superclass only; initialize is not run on this path.
		super(layout);
	}

	/**
	 * Initializes the screen components and loads the first page.
	 */
	private void initialize() {

		// The three components are added before the lists are filled; a failure is only printed.
		try {
			setName("AViewTenderByVolumeAndBestPriceScreen");
			setSize(800, 100);
			setShowPageControlBar(true);
			add(getViewTenderByVolumePanel(), getViewTenderByVolumePanel()
					.getName());
			add(getPageShow(), getPageShow().getName());
			add(getBestPricePanel(), getBestPricePanel().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// The first tender panel must be in the list before manageParameter, because
		// setTablesCount removes every listed panel before building the new set.
		getViewTenderByVolumePanelList()[0] = getViewTenderByVolumePanel();
		manageParameter();
		getBestPricePanelList()[0] = getBestPricePanel();

		initFields();
		if (ABestPriceScreen.newLogin) {
			setPage(1);
			getPageShow().setText(String.valueOf(getPage()));
			ABestPriceScreen.newLogin = false;
		}

		// The best-price panel is told how many tables exist, then loaded with the slots of the
		// current page.
		getBestPricePanelList()[0].setNumberOfTable(getBestPricePanelList().length);
		sendSymbolList(getBestPriceList().getList(getPage() - 1));
		getPageShow().setBackground(getBackground("TITLE5"));
		getPageShow().setForeground(getForeground("FORE6"));
	}

	private void handleException(Throwable exception) {

		// Prints the exception and its stack trace to standard output; nothing is rethrown.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	private void manageParameter() {
		// Each parameter falls back to the current field value when the screen properties lack it,
		// except TextTravelDown, which falls back to false.
		setTablesCount(Parameter.getParameterInt(getPropertiesScreen(),
				"TablesCount", getTablesCount()));
		setTextTravelDown(Parameter.getParameterBoolean(getPropertiesScreen(),
				"TextTravelDown", false));
		setWriteLocalFile(Parameter.getParameterBoolean(getPropertiesScreen(),
				"WriteLocalFile", isWriteLocalFile()));
		setMoveUpDownLikeEnter(Parameter.getParameterBoolean(
				getPropertiesScreen(), "MoveUpDownLikeEnter",
				isMoveUpDownLikeEnter()));
	}

	/**
	 * Return the PageShow property value.
	 * 
	 * @return java.awt.Label
	 */

	public Label getPageShow() {
		// Built once with a bold 12-point font at fixed bounds, showing "1" until a page change
		// sets it.
		if (pageShow == null) {
			try {
				pageShow = new Label();
				pageShow.setName("PageShow");
				pageShow.setAlignment(Label.CENTER);
				pageShow.setFont(new Font("dialog", Font.BOLD, 12));
				pageShow.setText("");
				pageShow.setBounds(406, 3, 14, 15);
				pageShow.setText("1");
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return pageShow;
	}

	private ScsGrid getHeaderGrid() {
		// Header-only grid with zero rows and no vertical scrollbar, coloured from the TITLE5
		// scheme entries.
		if (headerGrid == null) {
			try {
				headerGrid = new ScsGrid();
				headerGrid.setName("HeaderGrid");
				headerGrid.setRowGap(2);
				headerGrid.setVerticalScrollbar(false);
				String[] headerColumnSettings = new String[] {
						"|LEFT|CENTER|5|false|true|false|VARIABLEWIDTH",
						"INSTRUMENT|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
						"M_TQTY|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
						"IMB_SIDE|CENTER|CENTER|62|false|true|false|VARIABLEWIDTH",
						"IMB_QTY|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH",
						"FINAL M_TQTY|CENTER|CENTER|66|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH" };
				headerGrid.setColumnSettings(headerColumnSettings);
				headerGrid.setNumberOfRows(0);
				headerGrid.setVerticalLines(false);
				headerGrid.setColumnGap(2);
				headerGrid.setShowHeader(true);
				headerGrid.setHeaderBackground(getBackground("TITLE5"));
				headerGrid.setHeaderColor(getForeground("TITLE5"));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return headerGrid;
	}

	/**
	 * Return the ViewTenderByVolumePanel property value.
	 * 
	 * @return fws.ifisd.market.screen.component.ViewTenderByVolumePanel
	 */

	private ViewTenderByVolumePanel getViewTenderByVolumePanel() {
		// Built lazily with a 400 by 100 size; setTablesCount nulls the field so each call after
		// that creates a new panel.
		if (viewTenderByVolumePanel == null) {
			try {
				viewTenderByVolumePanel = new ViewTenderByVolumePanel();
				viewTenderByVolumePanel.setName("ViewTenderByVolumePanel");
				viewTenderByVolumePanel.setBounds(401, 19, 400, 100);
				viewTenderByVolumePanel.setSize(400, 100);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return viewTenderByVolumePanel;
	}

	/**
	 * Shows the screen in a standalone frame for testing.
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(String[] args) {
		// Puts the screen into a plain frame of the screen's size and exits the JVM when the
		// window closes.
		try {
			Frame frame = new Frame();

			AViewTenderByVolumeAndBestPriceScreen aAViewTenderByVolumeScreen;
			aAViewTenderByVolumeScreen = new AViewTenderByVolumeAndBestPriceScreen();
			frame.add("Center", aAViewTenderByVolumeScreen);
			frame.setSize(aAViewTenderByVolumeScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.base.BaseScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void initFields() {
		// Pages are 1-based; list page getPage() - 1 is what the rows show.
		setPage(1);
	}

	public void sendSymbol(int ind) { // ViewTenderby Volume
		// Publishes the tender panel's text to the applet only when SecurityFunction accepts it as
		// a stock; otherwise nothing is sent.
		String symbol = getViewTenderByVolumePanelList()[ind]
				.getSecSymbolText().getText();
		if (SecurityFunction.isValidStock(symbol))
			getApplet().setSecSymbol(symbol);
	}

	public void sendSymbolBestPrice(int ind) {
		// Same rule as sendSymbol, using the best-price panel's current symbol.
		String symbol = getBestPricePanelList()[ind].getSecSymbol();
		if (SecurityFunction.isValidStock(symbol))
			getApplet().setSecSymbol(symbol);
	}

	public BestPricePanel getNextTable(BestPricePanel currentPanel) {
		// Finds the panel by reference and returns the one after it, wrapping to the first;
		// returns null when the panel is not in the list.
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			if (getBestPricePanelList()[i] == currentPanel) {
				if (i + 1 != getBestPricePanelList().length) {
					return getBestPricePanelList()[i + 1];
				}
				return getBestPricePanelList()[0];
			}
		}
		return null;
	}

	public BestPricePanel getPrevTable(BestPricePanel currentPanel) {
		// Returns the panel before the given one, wrapping from the first to the last; null when
		// not found.
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			if (getBestPricePanelList()[i] == currentPanel) {
				if (i - 1 >= 0) {
					return getBestPricePanelList()[i - 1];
				}
				return getBestPricePanelList()[getBestPricePanelList().length - 1];
			}
		}
		return null;
	}

	/**
	 * @param newViewTenderByVolumePanelList
	 *            The viewTenderByVolumePanelList to set.
	 */
	private void setViewTenderByVolumePanelList(
			ViewTenderByVolumePanel[] newViewTenderByVolumePanelList) {
		this.viewTenderByVolumePanelList = newViewTenderByVolumePanelList;
	}

	/**
	 * @return Returns the viewTenderByVolumePanelList.
	 */
	public ViewTenderByVolumePanel[] getViewTenderByVolumePanelList() {
		// The length is fixed at creation, so a later change of tables count needs the field reset
		// to null first, as setTablesCount does.
		if (viewTenderByVolumePanelList == null) {
			viewTenderByVolumePanelList = new ViewTenderByVolumePanel[getTablesCount()];
		}
		return viewTenderByVolumePanelList;
	}

	public ViewTenderByVolumePanel getNextTable(
			ViewTenderByVolumePanel currentPanel) {
		// Tender-panel version of the wrap-around lookup: with two panels, the next of panel 1 is
		// panel 0.
		for (int i = 0; i < getViewTenderByVolumePanelList().length; i++) {
			if (getViewTenderByVolumePanelList()[i] == currentPanel) {
				if (i + 1 != getViewTenderByVolumePanelList().length) {
					return getViewTenderByVolumePanelList()[i + 1];
				}
				return getViewTenderByVolumePanelList()[0];
			}
		}
		return null;
	}

	public ViewTenderByVolumePanel getPrevTable(
			ViewTenderByVolumePanel currentPanel) {
		// With two panels, the previous of panel 0 is panel 1.
		for (int i = 0; i < getViewTenderByVolumePanelList().length; i++) {
			if (getViewTenderByVolumePanelList()[i] == currentPanel) {
				if (i - 1 >= 0) {
					return getViewTenderByVolumePanelList()[i - 1];
				}
				return getViewTenderByVolumePanelList()[getViewTenderByVolumePanelList().length - 1];
			}
		}
		return null;
	}

	@Override
	public void resize() {
		// The page label takes the best-price header height only when both screen multipliers
		// differ from 1.
		if (ScreenFunction.getMultiplierX() != 1.0 && ScreenFunction
				.getMultiplierY() != 1.0) {
			getPageShow()
					.setSize(getPageShow().getSize().width,
							getBestPricePanel().getHeaderHight());
		}

		// The screen is sized to twice the width and twice the height of the current tender panel.
		this.setSize(getViewTenderByVolumePanel().getSize().width * 2,
				getViewTenderByVolumePanel().getSize().height * 2);
	}

	@Override
	public String getAccount() {
		return null;
	}

	@Override
	public String getSecSymbol() {
		// Prefers the focused tender panel's instrument, then the best-price symbol; null when
		// both are missing or empty.
		if (currentPanel != null
				&& !Compare.equals(currentPanel.getInstrument(), ""))
			return currentPanel.getInstrument();
		else if (currentPanel2 != null
				&& !Compare.equals(currentPanel2.getSecSymbol(), ""))
			return currentPanel2.getSecSymbol();
		else
			return null;
	}

	public String getSymbol(int tab, int row) {
		// Table and row are 1-based here and converted to 0-based for the panel lookup.
		if (tab <= getBestPricePanelList().length
				&& row <= getBestPricePanel().getRowCount()) {
			return getBestPricePanelList()[tab - 1].getSymbol(row - 1);
		}
		return null;
	}

	public String getSymbolList() {
		// Each slot contributes its symbol, or nothing when empty, followed by " ,". The final
		// comma is stripped: slots "ABC" and empty give "ABC , ,", returned as "ABC , ".
		String symbolL = "";
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			for (int j = 0; j < getBestPricePanel().getRowCount(); j++) {
				symbolL += (getBestPricePanelList()[i].getSymbol(j) != null ? getBestPricePanelList()[i]
						.getSymbol(j)
						: "");
				symbolL += " ,";
			}
		}
		if (symbolL.length() > 0
				&& symbolL.substring(symbolL.length() - 1).equals(","))
			symbolL = symbolL.substring(0, symbolL.length() - 1);
		return symbolL;
	}

	@Override
	public String getTrader() {
		return null;
	}

	@Override
	public void setAccount(String sAcc) {
	}

	@Override
	public void setSymbol(String sSymbol) {
		// A new login first resets the page to 1 and clears the shared flag; the rows are then
		// reloaded for the current page.
		if (ABestPriceScreen.newLogin) {
			setPage(1);
			getPageShow().setText(String.valueOf(getPage()));
			ABestPriceScreen.newLogin = false;
		}
		sendSymbolList(getBestPriceList().getList(getPage() - 1));
	}

	@Override
	protected void setTrader(String sTrader) {
	}

	/**
	 * Destroy screen and clean all resources.
	 */
	@Override
	public void destroy() {
		super.destroy();
	}

	public synchronized BestPriceList getBestPriceList() {
		// The list is set up once: file and page parameter names and the column count from
		// rowsCount. Every call resets pRowsMax to 10 and runs loadList, so each call reloads the
		// list.
		if (pBestPriceList == null) {
			pBestPriceList = BestPriceList.getInstance();
			pBestPriceList
					.setFavouriteFileNameInvestorParam("SaveFavorName");
			pBestPriceList.setFavouriteRowsMaxParam("PagesCount");
			pBestPriceList.pRowsMax = 10;
			pBestPriceList.setColsMax(rowsCount * 1);
		}
		pBestPriceList.pRowsMax = 10;
		pBestPriceList.loadList(this);
		return pBestPriceList;
	}

	/**
	 * Return the BestPricePanel property value.
	 * 
	 * @return fws.ifisd.market.screen.component.BestPricePanel
	 */
	public BestPricePanel getBestPricePanel() {
		// Created once with 9 rows, matching the 9 slots per panel used in the index arithmetic;
		// the column set depends on the style flag at that moment.
		if (bestPricePanel == null) {
			try {
				bestPricePanel = new BestPricePanel();
				bestPricePanel.setName("BestPricePanel");
				bestPricePanel.setLocation(0, 0);
				bestPricePanel.setRowCount(9);

				if (!isVaxStyle()) {
					String columnSettings[] = { "LastTradeFlag,6,C",
							"StatusFlag,6,C", "BidVolume,40,R,QTY",
							"BidPrice,50,R,BID", "OfferPrice,50,R,ASK",
							"OfferVolume,40,R,QTY", "PercentChange,40,R,%CHG",
							" ,13,C" };
					bestPricePanel.setColumnSettings(columnSettings);
					bestPricePanel.setColumnSettingDefault(columnSettings);
				} else {
					String columnSettings[] = { "LastTradeFlag,6,C",
							"NewsFlag,8,C", "StatusFlag,8,C",
							"BidVolume,77,R", "BidPrice,55,R",
							"OfferPrice,55,R", "OfferVolume,77,R", " ,14,C" };
					bestPricePanel.setColumnSettings(columnSettings);
					bestPricePanel.setColumnSettingDefault(columnSettings);
				}
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return bestPricePanel;
	}

	/**
	 * @return Returns the bestPricePanelList.
	 */
	public BestPricePanel[] getBestPricePanelList() {
		// Created with a single entry, which initialize fills with the best-price panel.
		if (bestPricePanelList == null) {
			bestPricePanelList = new BestPricePanel[1];
		}
		return bestPricePanelList;
	}

	public boolean isSecSymbolTextVisibleList() {
		// True as soon as any of the first getTablesCount tender panels shows its drop-down list.
		for (int i = 0; i < getTablesCount(); i++) {
			if (getViewTenderByVolumePanelList()[i].isSecSymbolTextVisibleList()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return Returns the textTravelDown.
	 */
	public boolean isTextTravelDown() {
		return textTravelDown;
	}

	/**
	 * @param newTextTravelDown
	 *            The textTravelDown to set.
	 */
	public void setTextTravelDown(boolean newTextTravelDown) {
		this.textTravelDown = newTextTravelDown;
	}

	/**
	 * @return Returns the tablesCount.
	 */
	public int getTablesCount() {
		return tablesCount;
	}

	public void sendSymbolList(String symbols) {

		// Repainting stays off while rows are filled; it is restored after the catch, so an
		// exception cannot leave it off.
		setRepaintList(false);
		try {
			// Panel i row j receives slot i * 9 + j of list page getPage() - 1, so panel 0 row 4
			// shows slot 4. Each panel's first symbol is also printed.
			int maxRows = getBestPricePanelList().length;
			int maxCols = 9;
			clearGrid();

			for (int i = 0; i < maxRows; i++) {
				getBestPricePanelList()[i].setSymbolList(null);
				for (int j = 0; j < maxCols; j++) {
					getBestPricePanelList()[i].setSymbol(j, getBestPriceList()
							.getAt(getPage() - 1, i * maxCols + j));
					if (j == 0)
						System.out.println(getBestPriceList().getAt(
								getPage() - 1, i * maxCols + j));
				}
			}
		} catch (Exception e) {
			System.out.println("Exception at BestPriceScreen on sendSymbollist ");
			e.printStackTrace();
		}

		setRepaintList(true);

	}

	public void clearGrid() {
		// Clears the grid of every best-price panel.
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].clearAllGrid();
		}
	}

	/**
	 * @param newTablesCount
	 *            The tablesCount to set.
	 */
	public void setTablesCount(int newTablesCount) {
		this.tablesCount = newTablesCount;
		// Only a count of exactly 4 sets the full-panel flag.
		if (tablesCount == 4) {
			setFullPanel(true);
		} else
			setFullPanel(false);

		// Every existing tender panel is removed from the screen before the list is dropped and
		// rebuilt at the new size.
		if (getViewTenderByVolumePanelList() != null
				&& getViewTenderByVolumePanelList().length > 0) {
			for (int i = 0; i < getViewTenderByVolumePanelList().length; i++) {
				if (getViewTenderByVolumePanelList()[i] != null) {
					remove(getViewTenderByVolumePanelList()[i]);
				}
			}
		}
		setViewTenderByVolumePanelList(null);
		tableGab = new Label();
		tableGab = new Label();
		tableGab.setName("gab");
		tableGab.setText(null);
		tableGab.setBackground(getBackground("TITLE5"));
		tableGab.setVisible(true);
		tableGab.setSize(1, this.getSize().height + 50);

		int x = -1;
		int y = -1;

		// For each table a fresh header grid is added and shifted right by its own width, and a
		// fresh tender panel is placed under it. The first panel sits just below the header grid;
		// each later one is placed the panel height minus 3 lower, 97 pixels with the 100-pixel
		// panel height.
		for (int i = 0; i < tablesCount; i++) {

			headerGrid = null;
			add(getHeaderGrid(), getHeaderGrid().getName());
			getHeaderGrid().setLocation(
					getHeaderGrid().getLocation().x
							+ getHeaderGrid().getSize().width,
					getHeaderGrid().getLocation().y);
			getHeaderGrid().setName("HeaderGrid" + String.valueOf(i));
			if (y == -1) {
				y = getHeaderGrid().getLocation().y + getHeaderGrid().getSize().height;
			} else {
				y += getViewTenderByVolumePanel().getSize().height - 3;
			}

			viewTenderByVolumePanel = null;
			add(getViewTenderByVolumePanel(), getViewTenderByVolumePanel().getName());
			x = getHeaderGrid().getLocation().x;

			tableGab.setLocation(2 + getViewTenderByVolumePanel().getSize().width,
					getViewTenderByVolumePanel().getLocation().y - 20);
			getViewTenderByVolumePanel().setLocation(x, y);
			// The back reference, the panel name set to its index and its place in the list are
			// what handleKeyPressed relies on to turn a key source into idx.
			getViewTenderByVolumePanel().aViewTenderByVolumeScreen2 = this;
			getViewTenderByVolumePanel().setName(String.valueOf(i));
			getViewTenderByVolumePanelList()[i] = getViewTenderByVolumePanel();

			// The page label follows the left edge of the last header grid, offset by 6 pixels,
			// with a 2-pixel drop when there is no vertical scaling.
			if (ScreenFunction.getMultiplierY() != 1) {
				getPageShow().setLocation(x - 6, getBestPricePanel().getLocation().y);
			} else
				getPageShow().setLocation(x - 6,
						getBestPricePanel().getLocation().y + 2);

		}
		if (tablesCount > 0) {
			y += getViewTenderByVolumePanel().getSize().height;
		}
	}

	/**
	 * @return Returns the fullPanel.
	 */
	public boolean isFullPanel() {
		return FullPanel;
	}

	/**
	 * @param fullPanel
	 *            The fullPanel to set.
	 */
	public void setFullPanel(boolean fullPanel) {
		FullPanel = fullPanel;
	}

	/**
	 * @return Returns the vaxStyle.
	 */
	public boolean isVaxStyle() {
		return VaxStyle;
	}

	/**
	 * @param vaxStyle
	 *            The vaxStyle to set.
	 */
	public void setVaxStyle(boolean vaxStyle) {
		VaxStyle = vaxStyle;
	}

	public boolean isWriteLocalFile() {
		return writeLocalFile;
	}

	public void setWriteLocalFile(boolean writeLocalFile) {
		this.writeLocalFile = writeLocalFile;
	}

	public boolean isMoveUpDownLikeEnter() {
		return moveUpDownLikeEnter;
	}

	public void setMoveUpDownLikeEnter(boolean moveUpDownLikeEnter) {
		this.moveUpDownLikeEnter = moveUpDownLikeEnter;
	}

	public boolean isInvestorVersion() {
		return investorVersion;
	}

	public void setInvestorVersion(boolean investorVersion) {
		this.investorVersion = investorVersion;
	}

	public void movePage() {
		// Reloads the rows and cursor for the new page, then updates the page label.
		requestSecuritiesFavorite();
		getPageShow().setText(String.valueOf(getPage()));
	}

	@Override
	public void nextPage() {
		// Stops at pageCount. The cursor position is captured before clear removes it, then
		// restored by movePage on the new page.
		if (getPage() < getPageCount()) {
			updateSelectedPosition();
			this.clear();
			setPage(getPage() + 1);
			if (getPage() > maxPageMove)
				maxPageMove = getPage();
			movePage();
		}
	}

	public void clear() {
		// For each best-price panel the cursor is taken off, its pending message cancelled and its
		// grid cleared.
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].moveTextAuto(-1);
			getBestPricePanelList()[i].cancelMessage();
			getBestPricePanelList()[i].clearAllGrid();
		}
	}

	@Override
	public void removeMessages() {
		// As in ABestPriceScreen: the page is kept, since the list is read at getPage() - 1.
		clear();
	}

	@Override
	public void requestFocus() {
		// Focus always lands on row 0 of the first best-price panel, filled with slot 0 of the
		// current page, with its first 10 characters selected.
		for (int i = 0; i < getBestPricePanelList().length; i++) {
			getBestPricePanelList()[i].moveTextAuto(-1);
		}
		getBestPricePanelList()[0].moveTextAuto(0);
		if (getPage() > 0)
			getBestPricePanelList()[0].getSecSymbolText().setText(
					getBestPriceList().getAt(getPage() - 1, 0));
		else
			getBestPricePanelList()[0].getSecSymbolText().setText(
					getBestPriceList().getAt(getPage(), 0));
		getBestPricePanelList()[0].getSecSymbolText().setSelectionStart(0);
		getBestPricePanelList()[0].getSecSymbolText().setSelectionEnd(10);

		cur_row = 0;
		cur_idx = 0;
	}

	private void requestSecuritiesFavorite() {
		// The cursor goes back to cur_row of panel cur_idx, filled from slot cur_idx * 9 + cur_row
		// of list page getPage() - 1: panel 0 row 3 reads slot 3. The text is selected and
		// focused.
		sendSymbolList(getBestPriceList().getList(getPage()));
		int ind = cur_idx * 9 + cur_row;
		getBestPricePanelList()[cur_idx].moveTextAuto(cur_row);
		getBestPricePanelList()[cur_idx].getSecSymbolText().setText(
				getBestPriceList().getAt(getPage() - 1, ind));
		getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionStart(0);
		getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionEnd(10);
		getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
	}

	@Override
	public void prevPage() {
		// Stops at page 1; otherwise mirrors nextPage.
		if (getPage() > 1) {
			updateSelectedPosition();
			this.clear();
			setPage(getPage() - 1);
			movePage();
		}
	}

	/**
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable o, Object obj) {
		// Only messages that parse as rmw are handled here; everything else goes to the
		// superclass.
		rmw r = rmw.parse(o);
		try {
			if (r != null) {
				getBestPriceList().update(r);

				// The message page is 1-based, so page 3 updates list page 2, and the rows are
				// refreshed only when that page is the one on screen.
				int currentRow = r.getPageNo() - 1;
				if (getPage() == currentRow + 1) {
					sendSymbolList(getBestPriceList().getList(currentRow));
					int ind = cur_idx * 9 + cur_row;
					getBestPricePanelList()[cur_idx].getSecSymbolText().setText(
							getBestPriceList().getAt(currentRow, ind));
				}

				KeyDescription keydesc = getApplet().getMappingFuncKey()
						.getKeyDescription(getApplet().getActiveFuncKey().toString());

				// Focus returns to the cursor row only when the active function key's focus
				// request names this screen.
				if (keydesc != null && keydesc.getFocusRequest() != null
						&& keydesc.getFocusRequest().equalsIgnoreCase(getName())) {
					getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionStart(0);
					getBestPricePanelList()[cur_idx].getSecSymbolText().setSelectionEnd(10);
					getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
				}
			} else
				super.update(o, obj);
		} catch (Exception e) {
			// Any exception while applying the update is printed and not rethrown.
			System.out.println("Exception at update on BestPriceScreen");
			e.printStackTrace();
		}
	}

	private void updateSelectedPosition() {
		// Only the first best-price panel is checked; when it has no active row, the previous
		// cur_idx and cur_row are kept.
		for (int i = 0; i < 1; i++)
		{
			int row = getBestPricePanelList()[i].getActiveRow();
			if (row >= 0) {
				cur_idx = i;
				cur_row = row;
				break;
			}
		}
	}

	/**
	 * @return Returns the pageCount.
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * @param pageCount
	 *            The pageCount to set.
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	@Override
	public void showScreen() {
		super.showScreen();
	}

	/**
	 * @return Returns the A00.
	 */
	public A00 getA00() {
		return a00;
	}

	/**
	 * @param a Set the A00
	 */
	public void setA00(A00 a) {
		this.a00 = a;
	}

}
