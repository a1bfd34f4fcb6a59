/*
 * Shows a paged summary of a customer's order confirmations in a grid. Setting an account or
 * turning a page clears the grid and sends an A_4 request built from the panel's page, page size,
 * output type, sort flag and view type. The R_4 reply comes back through update, which paints its
 * instrument lines one grid row at a time, choosing each row's text and colours by the line's
 * type. The grid is created lazily and shared by clear, update and the repaint switch. Until
 * initScreenVariable has created the DPCompare, update cannot write any cell, and that call also
 * loads the LineTypeMap parameter that relabels service-type header rows.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.msg.order_web.A_4;
import fws.ifisd.order.msg.order_web.R_4;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Observable;

public class ACustomerConfirmSummayPanel extends BaseOrderPanel implements
		ColumnSelectable {
	/**
	 * Created on the first getsummayGrid call, so always go through that getter rather than this
	 * field.
	 */
	private ScsGrid summayGrid = null;

	/**
	 * The widths match the grid columns built in getsummayGrid. There is one entry more than in
	 * columnSettingAll: an unlabeled trailing entry of width 15.
	 */
	private String[] columnSettings = { "Instrument,200,L,INSTRUMENT",
			"Ot,20,C,OT", "Side,40,C,SIDE", "Mqty,90,R,M_QTY",
			"Mprice,145,R,M_PRICE", "Mul,145,R,MUL", "Comm+vat,147,R,COMM+VAT",
			",15,R" };
	/**
	 * Stays null until setColumnSettingDefault is called.
	 */
	private String[] columnSettingDefault;
	private String[] columnSettingAll = { "Instrument,200,L,INSTRUMENT",
			"Ot,20,C,OT", "Side,40,C,SIDE", "Mqty,90,R,M_QTY",
			"Mprice,145,R,M_PRICE", "Mul,145,R,MUL", "Comm+vat,147,R,COMM+VAT" };

	/**
	 * One-based: prevPage never goes below 1, and nextPage never goes above totalPage.
	 */
	private int page = 1;
	/**
	 * Serves both as the grid's row count and as the page size sent in A_4; initialize sets it to
	 * 21.
	 */
	private int lineCount;
	private char outputType;
	private int sortFlag;
	private int winStyle = -1;
	/**
	 * update turns side 'B' into 'L' before comparing, so both buy codes match this value.
	 */
	private char BUY = 'L';
	private char SELL = 'S';
	private DPCompare compare;
	/**
	 * Zero until a reply arrives, so nextPage does nothing before the first R_4.
	 */
	private int totalPage;
	/**
	 * Stays null unless the LineTypeMap parameter is non-empty; keys are single service-type
	 * characters held as strings.
	 */
	private Hashtable lineTypeMap;

	public ACustomerConfirmSummayPanel() {
		super();
		initialize();

	}

	protected boolean checkCancelMessage(int code, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int code, MessageBase msg) {
		return true;
	}

	/**
	 * Clears all cells of the summary grid.
	 */
	public void clear() {
		// Repaint is switched off so the grid redraws once at the end instead of once per cell.
		setRepaint(false);

		try {
			for (int r = 0; r < getsummayGrid().getNumberOfRows(); r++) {
				// The column count comes from the column list, not from the grid, so a changed
				// column setting changes how many cells are reset.
				for (int c = 0; c < this.getColumnList().size(); c++) {
					getsummayGrid().setGridCell(r, c, null);
					getsummayGrid().setCellBackColor(r, c, getBackground("BASE1"));
				}
			}
		} catch (Exception e) {
			// The catch does not rethrow, so repaint is switched back on even when the reset stops
			// partway.
			IFisdSystem.println("Catch Exception in ACustomerConfirmSummaryPanel : clear");
		}

		setRepaint(true);
	}

	/**
	 * Returns an A_4 request for the current account, or null when not
	 * authorized or no account is set.
	 * 
	 * @return A_4
	 */
	private A_4 generateA_4() {
		// Returns null before login authorization or when no screen is attached; callers pass that
		// null straight to changeMessage.
		if ((this.getScreen() == null)
				|| !this.getScreen().getApplet().getMsgM().getLoginThread()
						.isPassAuthorized()) {
			return null;
		}

		if ((this.getAccID() == null) || Compare.equals(this.getAccID(), "")) {
			return null;
		}

		A_4 a_4 = new A_4(this.getScreen());

		a_4.setViewType(this.getViewType());
		a_4.setAccId(this.getAccID());
		// The page number and page size come from the panel state that nextPage, prevPage and
		// setAccID adjust just before calling this.
		a_4.setPage(this.getPage());
		a_4.setPageSize(this.getLineCount());
		a_4.setOutPutType(this.getOutputType());
		// The int sort flag is narrowed to a char, so the default 0 is sent as character 0, not
		// '0'.
		a_4.setSortFlag((char) this.getSortFlag());
		a_4.setSessionFlag('A');

		return a_4;
	}

	public String[][] getClipBoardString() {
		return this.getsummayGrid().getGridString(true);
	}

	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	public String[] getDefaultColumnSetting() {
		return this.getColumnSettings();
	}

	public ScsGrid getGridToSetting() {
		return this.getsummayGrid();
	}

	public int getLineCount() {
		return lineCount;
	}

	public char getOutputType() {
		return this.outputType;
	}

	public int getPage() {
		return page;
	}

	public int getSortFlag() {
		return sortFlag;
	}

	/**
	 * Returns the summary grid.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getsummayGrid() {
		if (summayGrid == null) {
			try {
				// Built only once; every later call returns the same grid.
				summayGrid = new fws.ifisd.scs.awt.ScsGrid();
				summayGrid.setName("summayGrid");
				summayGrid.setRowGap(2);
				String[] summayGridColumnSettings = {
						"INSTRUMENT|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH",
						"OT|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
						"M_QTY|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH",
						"M_PRICE|RIGHT|CENTER|145|false|true|false|VARIABLEWIDTH",
						"MUL|RIGHT|CENTER|145|false|true|false|VARIABLEWIDTH",
						"COMM+VAT|RIGHT|CENTER|147|false|true|false|VARIABLEWIDTH" };
				// The widths here (200, 20, 40, 90, 145, 145, 147) must stay in step with
				// columnSettings.
				summayGrid.setColumnSettings(summayGridColumnSettings);
				summayGrid.setBackground(Color.black);
				summayGrid.setHeaderColor(Color.white);
				summayGrid.setCellSelection(false);
				summayGrid.setHeaderEffect(-1);
				// Fixed bounds of 799 by 120, although initialize sizes the panel to 800 by 500.
				summayGrid.setBounds(0, 1, 799, 120);
				summayGrid.setEnabled(false);
				summayGrid.setHeaderBackground(Color.blue);

			} catch (java.lang.Throwable e) {
				// handleException does nothing, so a failure here returns a grid that is only
				// partly configured.
				handleException(e);
			}
		}
		return summayGrid;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public int getWinStyle() {
		return winStyle;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes the panel.
	 */
	private void initialize() {
		try {
			// Defaults sent with every request: output type 'S', first page, sort flag 0.
			this.setOutputType('S');
			this.setPage(1);
			this.setSortFlag(0);
			this.setName("ACustomerConfirmSummayPanel");
			this.setSize(800, 500);
			this.add(getsummayGrid(), getsummayGrid().getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}

		// Set outside the try so the grid always gets its row count, even if adding it to the
		// panel failed; 21 rows fill one page.
		this.setLineCount(21);
		this.getsummayGrid().setNumberOfRows(getLineCount());
	}

	/**
	 * Initializes the screen with the user parameters.
	 */
	protected void initScreenVariable() {
		// Parameters are read first so that the WindowStyle value is already in winStyle when the
		// header effect is set below.
		this.manageParameters();
		// update writes every cell through this object, so no data can show before this method
		// runs.
		compare = new DPCompare(this.getSchema());
		getsummayGrid().setHeaderBackground(this.getBackground("TITLE1"));
		getsummayGrid().setHeaderColor(this.getForeground("TITLE1"));
		getsummayGrid().setBackground(this.getBackground("BASE1"));
		getsummayGrid().setHeaderEffect(getWinStyle());
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher that shows the panel in a frame and exits the JVM when the window
		// closes.
		try {
			Frame frame = new Frame();
			fws.ifisd.order.screen.component.ACustomerConfirmSummayPanel aACustomerConfirmSummaryPanel;
			aACustomerConfirmSummaryPanel = new fws.ifisd.order.screen.component.ACustomerConfirmSummayPanel();
			frame.add("Center", aACustomerConfirmSummaryPanel);
			frame.setSize(aACustomerConfirmSummaryPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			// The frame is shown before its insets are read, because AWT only reports real border
			// sizes once the frame is displayed.
			frame.show();
			Insets insets = frame.getInsets();
			// Enlarges the frame by its borders so the panel's full 800 by 500 area stays visible
			// inside them.
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// The current winStyle (initially -1) is the fallback when no WindowStyle parameter is
		// set.
		setWinStyle(Parameter.getParameterInt(
				this.getScreen().getPropertiesScreen(), "WindowStyle",
				getWinStyle()));
		String param = Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "LineTypeMap", "");
		// The expected format is comma-separated key:value pairs; for example "A:Order By DMA"
		// maps key "A" to that label. An empty parameter keeps any earlier map.
		if (param.length() > 0) {
			String[] tmpParam = FieldsList.list(param, ',');
			if (tmpParam.length > 0) {
				lineTypeMap = new Hashtable();
				for (int i = 0; i < tmpParam.length; i++) {
					String[] tmp = FieldsList.list(tmpParam[i], ':');
					lineTypeMap.put(tmp[0], tmp[1]);
				}
			}
		}
	}

	public void nextPage() {
		// The bound is the totalPage from the last reply. The grid is cleared before the request
		// so that rows from the previous page don't remain where the new page is shorter.
		if (this.getPage() < this.getTotalPage()) {
			this.setPage(this.getPage() + 1);
			this.clear();
			this.changeMessage(0, generateA_4());
		}
	}

	public void onLogin() {
	}

	public void onLogout() {

	}

	public void prevPage() {
		// Stops at page 1; like nextPage, it clears the grid before requesting the new page.
		if (this.getPage() > 1) {
			this.setPage(this.getPage() - 1);
			this.clear();
			this.changeMessage(0, generateA_4());
		}
	}

	/**
	 * @see fws.ifisd.order.screen.component.BaseOrderPanel#resetMessage
	 */
	public void resetMessage() {
		changeMessage(0, null);
	}

	/**
	 * Do whatever that needed when resizing the screen.
	 */
	public void resize() {

	}

	/**
	 * Setting the account immediately requests the first data through generateA_4. A different
	 * account first clears the grid and starts from the first page.
	 */
	public void setAccID(String newAccID) {
		// Example: setting account "X1" twice keeps the current page and grid and just requests
		// that page again; switching to "X2" resets to page 1 and blanks the grid first.
		if (!Compare.equals(accID, newAccID)) {
			this.setPage(1);
			this.clear();
		}
		accID = newAccID;

		changeMessage(0, generateA_4());
	}

	public void setColumnSettingDefault(String[] defaultColumnSetting) {
		// Also replaces the active columns but, unlike setColumnSettings, does not refresh the
		// column list.
		columnSettingDefault = defaultColumnSetting;
		columnSettings = defaultColumnSetting;
	}

	public void setColumnSettings(String[] columnSettings) {
		this.columnSettings = columnSettings;

		// The column list is refreshed so that clear and update loop over the new columns and read
		// their types.
		this.getColumnList().refreshColumnDataList();
		this.getColumnList().setColumnParameter();
	}

	public void setDefaultColumnSetting(String[] argDefaultColumnSetting) {
		setColumnSettings(argDefaultColumnSetting);
	}

	public void setLineCount(int i) {
		lineCount = i;
	}

	public void setOutputType(char c) {
		outputType = c;
	}

	public void setPage(int i) {
		page = i;
	}

	/**
	 * @see fws.ifisd.order.screen.component.BaseOrderPanel#setRepaint
	 */
	public void setRepaint(boolean r) {
		getsummayGrid().setRepaint(r);
	}

	public void setSortFlag(int i) {
		sortFlag = i;
	}

	public void setTotalPage(int i) {
		totalPage = i;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	public void update(Observable msg) {
		// A null result means the message is not an R_4 reply, and it is ignored; a reply with no
		// instrument lines is also ignored, leaving the grid unchanged.
		R_4 r_4 = R_4.parse(msg);

		if (r_4 == null) {
			return;
		}
		
		if(r_4.getOrderConfirmInstrument() == null || r_4.getOrderConfirmInstrument().length == 0)
			return;
		
		ColumnData cd=null;
		String cust_id;
		// Holds the account of the previous line of any type, so that customer header rows are not
		// repeated.
		String old_custId="";
		String secSym;
		String newSym;
		char ordtype;
		char side;
		String mvol;

		String mprice="";
		String mul="";
		String commvat="";
		
		
		// Switched off for the whole reply and switched back on after the loop, even if an
		// exception stops it.
		setRepaint(false);
		
		try {
			// r is the grid row cursor and advances only when a row is written, so skipped lines
			// don't leave gaps.
			int r = 0;
			for (int i = 0; i < r_4.getOrderConfirmInstrument().length; i++) {

				int lineType = r_4.getOrderConfirmInstrument()[i].getLineType();
				cust_id = r_4.getOrderConfirmInstrument()[i].getAccID();
				secSym = r_4.getOrderConfirmInstrument()[i].getSecSymbol();
				newSym = SecurityFunction.getProductName(r_4.getOrderConfirmInstrument()[i].getUnderlyingIndex(),r_4.getOrderConfirmInstrument()[i].getProductGroup());
				ordtype = r_4.getOrderConfirmInstrument()[i]
						.getInstrumentOrderType();
				side = r_4.getOrderConfirmInstrument()[i].getSide();
				// Buy side 'B' is shown as 'L' so it matches BUY for colouring; other side codes
				// pass through unchanged.
				side = (side == 'B') ? 'L' : side;
				// A non-positive volume shows as an empty cell rather than 0.
				mvol = (r_4.getOrderConfirmInstrument()[i].getMatchVolume() > 0) ? KnFormat
						.getLong(r_4.getOrderConfirmInstrument()[i]
								.getMatchVolume(), true) : "";
				// The security's decimal count sets the price and multiplier precision; an unknown
				// symbol falls back to 2 decimals.
				Securities sec = SecuritiesTable.getSecBySymbol(secSym);
				// Outright view blanks a non-positive match price. The other view always formats
				// it and shows an exact 0 as "0.00"; for example, a price of 0 gives "" here but
				// "0.00" in spread view.
				if (getViewType() == VIEW_OUTRIGHT) {
					if (sec != null) {
						mprice = r_4.getOrderConfirmInstrument()[i]
								.getMatchPrice() > 0 ? KnFormat
								.adjustDecimal6digit(r_4
										.getOrderConfirmInstrument()[i]
										.getMatchPrice(), sec
										.getDecInPrice(), 6) : "";
						mul = r_4.getOrderConfirmInstrument()[i]
								.getMultiplyer() > 0 ? KnFormat
								.adjustDecimal6digit(r_4
										.getOrderConfirmInstrument()[i]
										.getMultiplyer(), sec
										.getDecInPrice(), 6) : "";
					} else {
						mprice = r_4.getOrderConfirmInstrument()[i]
								.getMatchPrice() > 0 ? KnFormat
								.adjustDecimal6digit(r_4
										.getOrderConfirmInstrument()[i]
										.getMatchPrice(), 2, 6) : "";
						mul = r_4.getOrderConfirmInstrument()[i]
								.getMultiplyer() > 0 ? KnFormat
								.adjustDecimal6digit(r_4
										.getOrderConfirmInstrument()[i]
										.getMultiplyer(), 2, 6) : "";
					}
				} else {
					if (sec != null) {
						mprice = KnFormat
								.adjustDecimal6digit(r_4
										.getOrderConfirmInstrument()[i]
										.getMatchPrice(), sec
										.getDecInPrice(), 6);
						mul = r_4.getOrderConfirmInstrument()[i]
								.getMultiplyer() > 0 ? KnFormat
								.adjustDecimal6digit(r_4
										.getOrderConfirmInstrument()[i]
										.getMultiplyer(), sec
										.getDecInPrice(), 6) : "";
					} else {
						mprice = KnFormat.adjustDecimal6digit(r_4
								.getOrderConfirmInstrument()[i].getMatchPrice(), 2,
								6);
						mul = r_4.getOrderConfirmInstrument()[i]
								.getMultiplyer() > 0 ? KnFormat
								.adjustDecimal6digit(r_4
										.getOrderConfirmInstrument()[i]
										.getMultiplyer(), 2, 6) : "";
					}
					mprice = r_4.getOrderConfirmInstrument()[i].getMatchPrice() == 0.00 ? "0.00"
							: mprice;
				}
				// Commission plus VAT is formatted to width 13 only when positive; otherwise the
				// cell is blank.
				commvat = (r_4.getOrderConfirmInstrument()[i].getCommVat() > 0) ? KnFormat
						.getDtoS_Value(r_4.getOrderConfirmInstrument()[i]
								.getCommVat(), 13)
						: "";
				
				// Every line carries the total page count, so the last line's value is what
				// nextPage checks.
				setTotalPage(r_4.getTotalPage());

				switch (lineType) {
				case 0: {
					// A customer header row is written only for accounts other than the panel's
					// own, and only when the previous line was for a different account. Example:
					// with panel account "A1", header lines for "B2", "B2", "C3" give one B2 row
					// and one C3 row.
					if(!this.getAccID().trim().equalsIgnoreCase(cust_id.trim()) )
					{
						// skip a repeated customer header line
						if(!old_custId.equalsIgnoreCase(cust_id))
						{
							compare.setText(cust_id);
							compare.displayField(this.getsummayGrid(), r, 0);

							for (int c = 0; c < this.getColumnList().size(); c++) {
								getsummayGrid().setCellBackColor(r, c,
										this.getBackground("BASE8"));
								getsummayGrid().setCellForeColor(r, c,
										this.getForeground("FORE10"));
							}
	
							r++;
						}
					}
					break;
				}
				case 1: {
					// Header types 1 to 4 stop adding rows once r passes lineCount; data and total
					// types 5 to 10 have no such check.
					if (r > lineCount) {
						break;
					}
					char dn = r_4.getOrderConfirmInstrument()[i]
							.getDayNightFlag();
					if (dn == 'D')
						compare.setText("DAY Session");
					if (dn == 'N')
						compare.setText("NIGHT Session");

					compare.displayField(this.getsummayGrid(), r, 0);

					for (int c = 0; c < this.getColumnList().size(); c++) {
						getsummayGrid()
								.setCellBackColor(r, c, this.getBackground("BACK8"));
						getsummayGrid().setCellForeColor(r, c,
								this.getForeground("FORE1"));
					}

					r++;
					break;
				}
				case 2: {
					if (r > lineCount) {
						break;
					}
					char lt = r_4.getOrderConfirmInstrument()[i]
							.getServiceType();
					String tLT = "";
					// Service types 'I' and 'V' read as investor orders, 'D' and any unknown code
					// as marketing, and 'A' as DMA.
					switch (lt) {
					case 'I':
					case 'V':
						tLT = "Order By Investor";
						break;
					case 'D':
						tLT = "Order By Marketing";
						break;
					case 'A':
						tLT = "Order By DMA";
						break;
					default:
						tLT = "Order By Marketing";
					}
					// A LineTypeMap entry whose key is the service character (for example "A")
					// replaces the built-in label.
					if (lineTypeMap != null) {
						String tmpLt = (String) lineTypeMap
								.get(lt + "");
						if (tmpLt != null) {
							tLT = tmpLt;
						}
					}
					compare.setText(tLT);
					compare.displayField(this.getsummayGrid(), r, 0);
					// This loop and those of types 3 and 4 colour as many cells as the grid has
					// columns, whereas types 0 and 1 use the column-list size.
					for (int c = 0; c < this.getsummayGrid()
							.getNumberOfColumns(); c++) {
						getsummayGrid().setCellBackColor(r, c,
								this.getBackground("BACK7"));
						getsummayGrid().setCellForeColor(r, c,
								this.getForeground("FORE1"));
					}
					r++;
					break;
				}
				case 3: {
					if (r > lineCount) {
						break;
					}
					compare.setText(newSym);
					compare.displayField(this.getsummayGrid(), r, 0);
					for (int c = 0; c < this.getsummayGrid()
							.getNumberOfColumns(); c++) {
						getsummayGrid()
								.setCellBackColor(r, c, this.getBackground("BACK4"));
						getsummayGrid().setCellForeColor(r, c,
								this.getForeground("FORE2"));
					}
					r++;
					break;
				}
				case 4: {
					if (r > lineCount) {
						break;
					}
					// Order type 'P' shows as OPEN; any other code shows as CLOSE.
					compare.setText(ordtype == 'P' ? "OPEN" : "CLOSE");
					compare.displayField(this.getsummayGrid(), r, 0);

					for (int c = 0; c < this.getsummayGrid()
							.getNumberOfColumns(); c++) {
						getsummayGrid().setCellBackColor(r, c,
								this.getBackground("BACK11"));
						getsummayGrid().setCellForeColor(r, c,
								this.getForeground("FORE10"));
					}
					r++;
					break;
				}
				case 5: {

					// Detail row: each cell's value is chosen by its column's type name, compared
					// without regard to case, so reordered or hidden columns still get the right
					// values. Unknown types get an empty cell.
					for (int c = 0; c < this.getColumnList().size(); c++) {
						cd=this.getColumnList().getColumnData(c);
						if(cd!=null)
						{
							if (cd.getType().equalsIgnoreCase("Instrument"))
								compare.setText(secSym);
							else if (cd.getType().equalsIgnoreCase("Ot"))
								compare.setText(String.valueOf(ordtype));
							else if (cd.getType().equalsIgnoreCase("Side"))
								compare.setText(String.valueOf(side));
							else if (cd.getType().equalsIgnoreCase("Mqty"))
								compare.setText(String.valueOf(mvol));
							else if (cd.getType().equalsIgnoreCase("Mprice"))
								compare.setText(mprice );
							else if (cd.getType().equalsIgnoreCase("Mul"))
								compare.setText(String.valueOf(mul));
							else if (cd.getType().equalsIgnoreCase("Comm+vat"))
								compare.setText(String.valueOf(commvat));
							else
								compare.setText("");

							compare.displayField(this.getsummayGrid(), r, c);
	
							// Buy rows, including those converted from 'B', use colour D2; every
							// other side uses D3.
							if (side == BUY)
								getsummayGrid().setCellForeColor(r, c,
										this.getForeground("D2"));
							else
								getsummayGrid().setCellForeColor(r, c,
										this.getForeground("D3"));
						}
					}
					r++;
					break;
				}
				// Subtotal row: the label replaces the instrument, and the price cell still shows
				// this line's price.
				case 6: {

					for (int c = 0; c < this.getColumnList().size(); c++) {
						cd=this.getColumnList().getColumnData(c);
						
						if(cd!=null)
						{
							
							if (cd.getType().equalsIgnoreCase("Instrument"))
								compare.setText("  SUB TOTAL");
							else if (cd.getType().equalsIgnoreCase("Ot"))
								compare.setText(String.valueOf(ordtype));
							else if (cd.getType().equalsIgnoreCase("Side"))
								compare.setText(String.valueOf(side));
							else if (cd.getType().equalsIgnoreCase("Mqty"))
								compare.setText(String.valueOf(mvol));
							else if (cd.getType().equalsIgnoreCase("Mprice"))
								compare.setText(mprice);
							else if (cd.getType().equalsIgnoreCase("Mul"))
								compare.setText(String.valueOf(mul));
							else if (cd.getType().equalsIgnoreCase("Comm+vat"))
								compare.setText(String.valueOf(commvat));
							else
								compare.setText("");
	
							compare.displayField(this.getsummayGrid(), r, c);
							getsummayGrid().setCellForeColor(r, c,
									this.getForeground("FORE9"));
						}
					}
					r++;
					break;
				}
				// Open or close total: the label follows the order type as in type 4, and the
				// price cell is left empty.
				case 7: {
					for (int c = 0; c < this.getColumnList().size(); c++) {
						cd=this.getColumnList().getColumnData(c);
						if(cd!=null)
						{
							if (cd.getType().equalsIgnoreCase("Instrument"))
							{
								if (ordtype == 'P')
									compare.setText("  TOTAL OPEN");
								else
									compare.setText("  TOTAL CLOSE");
							}
							else if (cd.getType().equalsIgnoreCase("Ot"))
								compare.setText(String.valueOf(ordtype));
							else if (cd.getType().equalsIgnoreCase("Side"))
								compare.setText(String.valueOf(side));
							else if (cd.getType().equalsIgnoreCase("Mqty"))
								compare.setText(String.valueOf(mvol));
							else if (cd.getType().equalsIgnoreCase("Mprice"))
								compare.setText("");
							else if (cd.getType().equalsIgnoreCase("Mul"))
								compare.setText(String.valueOf(mul));
							else if (cd.getType().equalsIgnoreCase("Comm+vat"))
								compare.setText(String.valueOf(commvat));
							else
								compare.setText("");
	
							compare.displayField(this.getsummayGrid(), r, c);
							getsummayGrid().setCellForeColor(r, c,
									this.getForeground("FORE9"));
	
						}
					}
					r++;
					break;
				}
				// Grand total row labelled TOTAL ALL, with the price cell left empty.
				case 8: {
					for (int c = 0; c < this.getColumnList().size(); c++) {
						cd=this.getColumnList().getColumnData(c);
						if(cd!=null)
						{
							if (cd.getType().equalsIgnoreCase("Instrument")){
								compare.setText("  TOTAL ALL");
							}
							else if (cd.getType().equalsIgnoreCase("Ot"))
								compare.setText(String.valueOf(ordtype));
							else if (cd.getType().equalsIgnoreCase("Side"))
								compare.setText(String.valueOf(side));
							else if (cd.getType().equalsIgnoreCase("Mqty"))
								compare.setText(String.valueOf(mvol));
							else if (cd.getType().equalsIgnoreCase("Mprice"))
								compare.setText("");
							else if (cd.getType().equalsIgnoreCase("Mul"))
								compare.setText(String.valueOf(mul));
							else if (cd.getType().equalsIgnoreCase("Comm+vat"))
								compare.setText(String.valueOf(commvat));
							else
								compare.setText("");
	
							compare.displayField(this.getsummayGrid(), r, c);
							getsummayGrid().setCellForeColor(r, c,
									this.getForeground("FORE9"));
	
						}
					}
					r++;
					break;
				}
				// Day or night product total, chosen by the day/night flag, coloured with FORE8
				// like type 10.
				case 9: {
					for (int c = 0; c < this.getColumnList().size(); c++) {
						
						cd=this.getColumnList().getColumnData(c);
						
						if(cd!=null)
						{
							
							if (cd.getType().equalsIgnoreCase("Instrument"))
							{
								char dn = r_4.getOrderConfirmInstrument()[i].getDayNightFlag();
								if (dn == 'D')
									compare.setText("TOTAL ALL PRODUCT DAY");
								if (dn == 'N')
									compare.setText("TOTAL ALL PRODUCT NIGHT");
							}
							else if (cd.getType().equalsIgnoreCase("Ot"))
								compare.setText(String.valueOf(ordtype));
							else if (cd.getType().equalsIgnoreCase("Side"))
								compare.setText(String.valueOf(side));
							else if (cd.getType().equalsIgnoreCase("Mqty"))
								compare.setText(String.valueOf(mvol));
							else if (cd.getType().equalsIgnoreCase("Mprice"))
								compare.setText("");
							else if (cd.getType().equalsIgnoreCase("Mul"))
								compare.setText(String.valueOf(mul));
							else if (cd.getType().equalsIgnoreCase("Comm+vat"))
								compare.setText(String.valueOf(commvat));
							else
								compare.setText("");
	
							compare.displayField(this.getsummayGrid(), r, c);
							getsummayGrid().setCellForeColor(r, c,
								this.getForeground("FORE8"));
						}
					}
					r++;
					break;
				}
				// Product total with no session in the label, otherwise laid out like type 9.
				case 10: {
					for (int c = 0; c < this.getColumnList().size(); c++) {
						cd=this.getColumnList().getColumnData(c);
						if(cd!=null)
						{
							if (cd.getType().equalsIgnoreCase("Instrument"))
								compare.setText("TOTAL ALL PRODUCT");
							else if (cd.getType().equalsIgnoreCase("Ot"))
								compare.setText(String.valueOf(ordtype));
							else if (cd.getType().equalsIgnoreCase("Side"))
								compare.setText(String.valueOf(side));
							else if (cd.getType().equalsIgnoreCase("Mqty"))
								compare.setText(String.valueOf(mvol));
							else if (cd.getType().equalsIgnoreCase("Mprice"))
								compare.setText("");
							else if (cd.getType().equalsIgnoreCase("Mul"))
								compare.setText(String.valueOf(mul));
							else if (cd.getType().equalsIgnoreCase("Comm+vat"))
								compare.setText(String.valueOf(commvat));
							else
								compare.setText("");
	
							compare.displayField(this.getsummayGrid(), r, c);
							getsummayGrid().setCellForeColor(r, c,
									this.getForeground("FORE8"));
	
						}
					}
					r++;
					break;
				}
				default:
					break;
				}//switch
				// Updated after every line, whatever its type, so a header line for the account of
				// the line just before it is suppressed.
				old_custId=cust_id;
			}// for-loop

		} catch (Exception e) {
			// An exception ends painting for the rest of the reply; rows already written stay on
			// screen.
			IFisdSystem.println("Catch Exception in ACustomerConfirmSummaryPanel : update");
		}
		setRepaint(true);

	}
	
	/**
	 * Both are empty implementations, so time-based and occasional updates don't change this
	 * panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {}
	public void updateBsctSometimes(Object[] updatedBsctObj) {}

	public char getViewType() {
		return viewType;
	}

	public void setViewType(char viewType) {
		this.viewType = viewType;
	}

	/**
	 * The default viewType is this value, which selects the outright price formatting in update;
	 * any other value, VIEW_SPREAD included, takes the other branch.
	 */
	public static final char VIEW_OUTRIGHT = ' ';
	public static final char VIEW_SPREAD = 'C';
	private char viewType = ' ';

}
