/*
 * Shows an account's profit and loss positions in three stacked grids (a header-only grid, a body
 * grid and an optional one-row totals grid), with an instrument entry field, a button strip and an
 * error label below them. Requests are built as AV6, AV7 or AV3 messages, chosen by two screen
 * parameters, and installed in message slot 0 through changeMessage. Replies come back through
 * update, which passes RV6 and RV7 replies to setGridValue and fills the body from RV3 itself. The
 * page, page count and rows-per-page fields are shared by the request builders, the paging methods
 * and both fill routines. initScreenVariable must run before any reply is drawn, because it reads
 * the parameters and creates the DPCompare that every cell write goes through. After an RV3 fill,
 * the security numbers of the shown rows are registered with a hidden SecUpdatePanel, and a later
 * R34 security-list message can trigger a fresh AV3 request.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.ChkSecUpdate;
import fws.ifisd.market.data.Currency;
import fws.ifisd.market.data.CurrencyTable;
import fws.ifisd.market.data.SecListAll;
import fws.ifisd.market.data.SecListData;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.SecUpdatePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.ProfitLoss;
import fws.ifisd.order.msg.order_web.AV3;
import fws.ifisd.order.msg.order_web.AV6;
import fws.ifisd.order.msg.order_web.AV7;
import fws.ifisd.order.msg.order_web.RV3;
import fws.ifisd.order.msg.order_web.RV6;
import fws.ifisd.order.msg.order_web.RV7;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Time;
import java.util.Observable;

/**
 * Implements ColumnSelectable on top of the base order panel; column choices are matched by their
 * type string against the ColumnData entries that the fill loops read through getColumnList.
 */
public class AProfitLossPanel extends BaseOrderPanel implements ColumnSelectable {
	private Label ivjErrLabel = null;
	private Label ivjButtonLabel = null;
	private fws.ifisd.market.screen.component.TextAutoPanel ivjInstrument_Text = null;
	private fws.ifisd.scs.awt.ScsGrid ivjHeaderProfitLossGrid = null;
	private fws.ifisd.scs.awt.ScsGrid ivjProfitLossGrid = null;
	private fws.ifisd.scs.awt.ScsGrid ivjTotalProfitLossGrid = null;
	private String secSymbol;
	/**
	 * One-based page number sent in every request; setPage raises anything below 1 to 1 and sends
	 * nothing when the value is unchanged.
	 */
	private int page = 1;
	/**
	 * Set from the last-page value of each reply; it stays 0 until the first reply arrives, so
	 * nextPage cannot move forward before then.
	 */
	private int pageCount = 0;
	/**
	 * Rows per page. It is sent as the item count in each request and is also the body grid's row
	 * count; setNumberOfRow keeps it within 0 to 30.
	 */
	private int numberOfRow = 8;
	/**
	 * With TOP the separate totals grid is shown under the header; with BOTTOM it is hidden, and
	 * on the last page the reply's final row is treated as the totals row.
	 */
	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	private int totalPosition = 1;
	/**
	 * Each entry is comma separated: the first field is the column type that the fill loops
	 * compare with getType, and the last field matches a caption used by the header grid.
	 */
	private String[] columnSettings = {
			"Symbol,105,l,STOCK",
			"PutThroughFlag,20,c,FL",
			"Status,20,c,ST",
			"ActualPosition,100,r,POSITION",
			"AvailPosition,100,r,AVAI-POS",
			"UnmatchQTY,100,r,UN-QTY",
			"Realized,125,r,REALIZED",
			"UnRealized,125,r,UNREALIZED",
			"ProfitLossTotal,125,r,TOTAL",
			"CostTHB,100,r,COST-THB",
			"MarketTHB,100,r,MKT-THB",
			"ExchangeRateTH,100,r,EX-THB",
			"Currency,100,r,CURRENCY"
	};
	/**
	 * Created in initScreenVariable from the screen schema. Every cell write goes through it, and
	 * its text, colours and compare code are set again before each displayField call.
	 */
	private DPCompare compare;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * One listener instance for the whole panel. It sends key presses on the instrument field to
	 * connEtoC1, copies mouse presses and drags on any grid to the other two so the three move
	 * together, and lays the panel out again on resize.
	 */
	class IvjEventHandler implements KeyListener, MouseListener, MouseMotionListener, ComponentListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == AProfitLossPanel.this.getInstrument_Text())
				connEtoC1(e);
		}

		public void keyReleased(KeyEvent e) {}

		public void keyTyped(KeyEvent e) {}

		public void mouseClicked(MouseEvent e) {}

		public void mousePressed(MouseEvent e) {
			// Each grid's events go only to the other two grids, never back to the source, so
			// forwarding cannot loop.
			if (e.getSource() == AProfitLossPanel.this.getHeaderProfitLossGrid())
				headerProfitLossGrid_mousePress(e);
			if (e.getSource() == AProfitLossPanel.this.getProfitLossGrid())
				profitLossGrid_mousePress(e);
			if (e.getSource() == AProfitLossPanel.this.getTotalProfitLossGrid())
				totalProfitLossGrid_mousePress(e);
		}

		public void mouseReleased(MouseEvent e) {}

		public void mouseEntered(MouseEvent e) {}

		public void mouseExited(MouseEvent e) {}

		public void mouseDragged(MouseEvent e) {
			if (e.getSource() == AProfitLossPanel.this.getHeaderProfitLossGrid())
				headerProfitLossGrid_mouseDragged(e);
			if (e.getSource() == AProfitLossPanel.this.getProfitLossGrid())
				profitLossGrid_mouseDragged(e);
			if (e.getSource() == AProfitLossPanel.this.getTotalProfitLossGrid())
				totalProfitLossGrid_mouseDragged(e);
		}

		public void mouseMoved(MouseEvent e) {}

		public void componentResized(ComponentEvent e) {
			resize();
		}

		public void componentMoved(ComponentEvent e) {}

		public void componentShown(ComponentEvent e) {}

		public void componentHidden(ComponentEvent e) {}
	}

	private Label LabelStock = null;
	/**
	 * Column type whose index is stored in amount_index during a fill. The default is
	 * "ProfitLossTotal", and the DisplayTotalCol parameter can replace it.
	 */
	private String dspltTotalCol = "ProfitLossTotal";

	/**
	 * Static, so every instance shares it; each initScreenVariable call overwrites it, and the
	 * fill routines use it to paint the unused body rows.
	 */
	static private Color base1bg = null;

	private boolean showInputSec = true;
	private int winStyle = -1;
	private boolean isShowAll = true;
	/**
	 * Last symbol placed in an AV3 request; generateAV3 updates it only when its symbol argument
	 * is not null.
	 */
	private String oldSec = "";
	private int defaultDisplay = 0;
	/**
	 * One {security number, 0} pair per row of the last RV3 reply. It is null before the first
	 * reply and after resetMessage, which forces the next RV3 to register the rows again.
	 */
	private int[][] secInfo;
	private SecListData[] secListData;
	private boolean goBack = false;
	/**
	 * Last symbol entered or set. An Enter on an empty, valid field is ignored while this is also
	 * empty.
	 */
	public String tmpSymbol = "";
	private Label callMaginLabel = null;
	private boolean goSuperHandle = true;
	/**
	 * Passed as the show-all-stock flag of every AV3; nothing in this class assigns it, so it
	 * stays 0.
	 */
	private int allFlag = 0;
	private SecUpdatePanel ivjSecUpdatePanel1 = null;
	private ChkSecUpdate chk_sec_update;
	private boolean showProfitLoss = false;
	/**
	 * AV6 takes precedence over AV7 when requests are built; with both false, AV3 is used.
	 * setGridValue checks AV7 second, so with both true an RV7 parse replaces the RV6 one.
	 */
	private boolean FlagForAV6 = false;
	private boolean FlagForAV7 = false;

	public AProfitLossPanel() {
		super();
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase message) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase message) {
		return true;
	}

	/**
	 * Only the y positions change; x stays as it was. With TOP the totals grid goes right under
	 * the header and the body under both. Otherwise the totals grid is hidden and the body moves
	 * up to touch the header.
	 */
	public void checkTotalPosition() {
		if (getTotalPosition() == AProfitLossPanel.TOP) {
			getTotalProfitLossGrid().setLocation(
					getTotalProfitLossGrid().getLocation().x,
					getHeaderProfitLossGrid().getSize().height);
			getProfitLossGrid().setLocation(
					getProfitLossGrid().getLocation().x,
					getHeaderProfitLossGrid().getSize().height + getTotalProfitLossGrid().getSize().height);
			getTotalProfitLossGrid().setVisible(true);
		} else {
			getTotalProfitLossGrid().setVisible(false);
			getProfitLossGrid().setLocation(
					getProfitLossGrid().getLocation().x,
					getHeaderProfitLossGrid().getSize().height);
		}
	}

	@Override
	public void clear() {
		// Repaint is turned off for the cell-by-cell blanking and turned back on after the catch,
		// so an exception cannot leave the grids frozen.
		setRepaint(false);
		try	{
			for(int x=0;x<getProfitLossGrid().getNumberOfRows();x++)
			{
				for(int y=0;y<getProfitLossGrid().getNumberOfColumns();y++)
				{
					getProfitLossGrid().setGridCell(x,y,null);
					getProfitLossGrid().setCellBackColor(x,y,null);
					getProfitLossGrid().setCellForeColor(x,y,null);
				}
			}

			// Only row 0 of the totals grid is cleared, because that grid holds one row.
			for(int y=0;y<getTotalProfitLossGrid().getNumberOfColumns();y++)
			{
				getTotalProfitLossGrid().setGridCell(0,y,null);
			}
		}
		catch(Exception e)	{
			IFisdSystem.println("Catch Exception in AProfitLossPanel");
		}
		setRepaint(true);
	}

	/**
	 * Any throwable from the handler goes to handleException, whose body is empty, so the failure
	 * is dropped without a message.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {

			instrument_Text_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {

	}

	private void connEtoC3(KeyEvent arg1) {

	}

	/**
	 * Header press and drag events are replayed on the body and totals grids.
	 */
	private void headerProfitLossGrid_mouseDragged(MouseEvent e) {
		getProfitLossGrid().mouseDragged(e);
		getTotalProfitLossGrid().mouseDragged(e);
	}

	private void headerProfitLossGrid_mousePress(MouseEvent e) {
		getProfitLossGrid().mousePressed(e);
		getTotalProfitLossGrid().mousePressed(e);
	}

	private void profitLossGrid_mouseDragged(MouseEvent e) {
		getHeaderProfitLossGrid().mouseDragged(e);
		getTotalProfitLossGrid().mouseDragged(e);
	}

	private void profitLossGrid_mousePress(MouseEvent e) {
		getHeaderProfitLossGrid().mousePressed(e);
		getTotalProfitLossGrid().mousePressed(e);
	}

	private void totalProfitLossGrid_mouseDragged(MouseEvent e) {
		getProfitLossGrid().mouseDragged(e);
		getHeaderProfitLossGrid().mouseDragged(e);
	}

	private void totalProfitLossGrid_mousePress(MouseEvent e) {
		getProfitLossGrid().mousePressed(e);
		getHeaderProfitLossGrid().mousePressed(e);
	}

	/**
	 * Returns null unless an order screen exists, the login thread reports authorization, and the
	 * account ID is non-empty. Callers pass the result straight to changeMessage, so slot 0 then
	 * receives null. For example, page 2 with count 8 asks for the second block of 8 items.
	 */
	private AV3 generateAV3(String symbol, int page, int count, int showAllFlag) {
		if (getOrderScreen() != null	&& getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
			if ( (getAccID() != null) && (!Compare.equals(getAccID(), "")))	{
				AV3 av3 = new AV3(getOrderScreen());
				av3.setAccID(getAccID());
				av3.setPage(page);
				av3.setItemPerPage(count);
				if (symbol != null) {
					av3.setSecSymbol(symbol);
					setOldSec(symbol);
				}

				av3.setShowAllStockFlag(showAllFlag);
				av3.setRequest();
				return av3;
			} else
				return null;
		} else
			return null;

	}

	/**
	 * Needs the same three conditions as generateAV3. A trader ID is sent only for a user of type
	 * 'T'; every other user type sends an empty string.
	 */
	private AV6 generateAV6(int page, int count) {
		if (getOrderScreen() != null	&& getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
			if ( (getAccID() != null) && (!Compare.equals(getAccID(), "")))	{
				User user = MsgManager.getInstance().getCurrentUser();
				AV6	av6 = new AV6(getOrderScreen());
				av6.setAccID(getAccID());

				if(user.getUserType() == 'T')
					av6.setTraderID(user.getUserID());
				else
					av6.setTraderID("");

				av6.setPage(page);
				av6.setItemPerPage(count);
				av6.setRequest();

				return av6;
			} else
				return null;
		} else
			return null;
	}

	/**
	 * Built the same way as the AV6 request: same conditions, same trader-ID rule, and the same
	 * page and count fields.
	 */
	private AV7 generateAV7(int page, int count) {
		if (getOrderScreen() != null	&& getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized()) {
			if ( (getAccID() != null) && (!Compare.equals(getAccID(), "")))	{
				User user = MsgManager.getInstance().getCurrentUser();
				AV7	av7 = new AV7(getOrderScreen());
				av7.setAccID(getAccID());

				if(user.getUserType() == 'T')
					av7.setTraderID(user.getUserID());
				else
					av7.setTraderID("");

				av7.setPage(page);
				av7.setItemPerPage(count);
				av7.setRequest();

				return av7;
			} else
				return null;
		} else
			return null;
	}

	/**
	 * A new search always starts at page 1. If the page was not 1 already, setPage itself first
	 * sends a request (Fisbrk) or goes through setSecSymbol, and the request built here then
	 * replaces slot 0.
	 */
	private void generateMessage() {
		setPage(1);
		getScreen().setPage(getPage());

		if (this.isFlagForAV6())
			changeMessage(0, generateAV6(page, getNumberOfRow()));
		else if (this.isFlagForAV7())
			changeMessage(0, generateAV7(page, getNumberOfRow()));
		else
			changeMessage(0, generateAV3(getInstrument_Text().getText().trim(), page, getNumberOfRow(), allFlag));
	}

	private Label getButtonLabel() {
		if (ivjButtonLabel == null) {
			try {
				ivjButtonLabel = new java.awt.Label();
				ivjButtonLabel.setName("ButtonLabel");
				ivjButtonLabel.setText("");
				ivjButtonLabel.setBounds(0, 300, 800, 23);
				ivjButtonLabel = new java.awt.Label();
				ivjButtonLabel.setName("ButtonLabel");
				ivjButtonLabel.setBounds(0, 300, 800, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonLabel;
	}

	/**
	 * Copies the grids in on-screen order into one array. With TOP the order is header, totals,
	 * body; with BOTTOM the third slot is null, and that stops the loop. The array has the body's
	 * row count plus 3 rows, and it has the body's column count.
	 */
	public String[][] getClipBoardString() {
		ScsGrid[] grid = new ScsGrid[3];
		if (getTotalPosition() == AProfitLossPanel.TOP) {
			grid[0] = getHeaderProfitLossGrid();
			grid[1] = getTotalProfitLossGrid();
			grid[2] = getProfitLossGrid();
		} else {
			grid[0] = getHeaderProfitLossGrid();
			grid[1] = getProfitLossGrid();
		}

		// Three extra rows give room for the header and totals output beside the body rows. Any
		// row that is not copied stays null.
		int row = getProfitLossGrid().getNumberOfRows() + 3;
		String[][] strPanel = new String[row][getProfitLossGrid().getNumberOfColumns()];

		int idx = 0;
		for (int i = 0; (i < grid.length) && (grid[i] != null); i++) {
			String[][] strTemp = grid[i].getGridString(true);
			for (int j = 0; j < strTemp.length; j++) {
				System.arraycopy(strTemp[j], 0, strPanel[idx++], 0, grid[i].getNumberOfColumns());
			}
		}
		return strPanel;
	}

	public String[] getColumnSettingAll() {
		return null;
	}

	public String[] getColumnSettingDefault() {
		return null;
	}


	public String[] getColumnSettings() {
		return columnSettings;
	}

	public String[] getDefaultColumnSetting() {
		return columnSettings;
	}

	public int getDefaultDisplay() {
		return defaultDisplay;
	}

	public String getDisplayTotalCol() {
		return dspltTotalCol;
	}

	private Label getErrLabel() {
		if (ivjErrLabel == null) {
			try {
				ivjErrLabel = new java.awt.Label();
				ivjErrLabel.setName("ErrLabel");
				ivjErrLabel.setFont(new Font("Arial", Font.BOLD, 14));
				ivjErrLabel.setText("");
				ivjErrLabel.setBounds(0, 300, 400, 23);
				ivjErrLabel.setVisible(false);
				ivjErrLabel = new java.awt.Label();
				ivjErrLabel.setName("ErrLabel");
				ivjErrLabel.setBounds(0, 300, 400, 23);
				ivjErrLabel.setVisible(false);
				ivjErrLabel.setFont(new Font("Dialog", Font.BOLD, 14));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrLabel;
	}

	/**
	 * The header grid is the column template: initScreenVariable copies its column settings into
	 * the body and totals grids.
	 */
	public ScsGrid getGridToSetting() {
		return this.getHeaderProfitLossGrid();
	}

	/**
	 * Holds only the column captions and has no data rows. Its visible bounds are 426 pixels wide,
	 * while setRealBound gives it an 800-pixel extent, matching the other two grids for grid
	 * moves.
	 */
	private fws.ifisd.scs.awt.ScsGrid getHeaderProfitLossGrid() {
		if (ivjHeaderProfitLossGrid == null) {
			try {
				ivjHeaderProfitLossGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjHeaderProfitLossGrid.setName("HeaderProfitLossGrid");
				String[] s2 = new String[] {
						"STOCK|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH",
						"FL|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"ST|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"POSITION|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
						"AVAI_POS|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
						"REALIZED|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"UNREALIZED|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"TOTAL|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"COST-THB|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"MKT-THB|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"EX-THB|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"CURRENCY|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH"
				};
				ivjHeaderProfitLossGrid.setColumnSettings(s2);
				ivjHeaderProfitLossGrid.setBounds(0, 0, 426, 240);
				ivjHeaderProfitLossGrid.setRowSelectBorder(false);
				ivjHeaderProfitLossGrid.setNumberOfRows(0);
				ivjHeaderProfitLossGrid.setCustomizeGrid(true);
				ivjHeaderProfitLossGrid.setDisableMouse(false);
				ivjHeaderProfitLossGrid.setAllowGridMove(true);
				ivjHeaderProfitLossGrid.setRealBound(0,0,800,240);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderProfitLossGrid;
	}


	/**
	 * Symbol entry field. It uses the symbol hot-key type, accepts at most 20 characters and has
	 * setBackToValidSec turned on. handleKeyPressed and instrument_Text_KeyPressed both read its
	 * validity and text.
	 */
	public TextAutoPanel getInstrument_Text() {
		if (ivjInstrument_Text == null) {
			try {
				ivjInstrument_Text = new TextAutoPanel();
				ivjInstrument_Text.setName("Instrument_Text");
				ivjInstrument_Text.setHotKeyType(HotKey.TYPE_SYMBOL);
				ivjInstrument_Text.setEnableKeyArrow(true);
				ivjInstrument_Text.setBackground(Color.white);
				ivjInstrument_Text.setForeground(Color.black);
				ivjInstrument_Text.setBackToValidSec(true);
				ivjInstrument_Text.setBounds(82, 1, 180, 20);
				ivjInstrument_Text.setMaxLength(20);
				ivjInstrument_Text.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjInstrument_Text;
	}

	private Label getLabelStock() {
		if (LabelStock == null) {
			try {
				LabelStock = new java.awt.Label();
				LabelStock.setName("LabelStock");
				LabelStock.setFont(new Font("Arial", Font.BOLD, 14));
				LabelStock.setText("INSTRUMENT");
				LabelStock.setBounds(0, 0, 95, 23);
				LabelStock.setText("INSTRUMENT");
				LabelStock.setBounds(0, 0, 95, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return LabelStock;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	public java.lang.String getOldSec() {
		return oldSec;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * Starts with 8 rows to match the default numberOfRow. It has no header of its own, because
	 * the header grid above it provides the captions.
	 */
	public ScsGrid getProfitLossGrid() {
		if (ivjProfitLossGrid == null) {
			try {
				ivjProfitLossGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjProfitLossGrid.setName("ProfitLossGrid");
				String[] s1 = new String[] {
						"Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|20|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|20|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH"
				};
				ivjProfitLossGrid.setColumnSettings(s1);
				ivjProfitLossGrid.setRowSelectBorder(false);
				ivjProfitLossGrid.setNumberOfRows(8);
				ivjProfitLossGrid.setCellSelection(false);
				ivjProfitLossGrid.setGridTextFontAutoResize(true);
				ivjProfitLossGrid.setBounds(0, 41, 426, 240);
				ivjProfitLossGrid.setShowHeader(false);
				ivjProfitLossGrid.setCustomizeGrid(true);
				ivjProfitLossGrid.setAllowGridMove(true);
				ivjProfitLossGrid.setRealBound(0, 41, 800, 240);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjProfitLossGrid;
	}

	public java.lang.String getSecSymbol() {
		return secSymbol;
	}

	private SecUpdatePanel getSecUpdatePanel1() {
		if (ivjSecUpdatePanel1 == null) {
			try {
				ivjSecUpdatePanel1 = new fws.ifisd.market.screen.component.SecUpdatePanel();
				ivjSecUpdatePanel1.setName("SecUpdatePanel1");
				ivjSecUpdatePanel1.setBounds(565, 223, 426, 240);
				ivjSecUpdatePanel1.setVisible(false);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecUpdatePanel1;
	}

	public String getText() {
		return getInstrument_Text().getText();
	}

	public int getTotalPosition() {
		return totalPosition;
	}

	/**
	 * Starts hidden with one row; checkTotalPosition shows it only in TOP mode. initScreenVariable
	 * replaces these 13 column entries with the header grid's settings.
	 */
	private ScsGrid getTotalProfitLossGrid() {
		if (ivjTotalProfitLossGrid == null) {
			try {
				ivjTotalProfitLossGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjTotalProfitLossGrid.setName("TotalProfitLossGrid");
				String[] s3 = new String[] {
						"Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"Col1|CENTER|CENTER|125|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"
				};
				ivjTotalProfitLossGrid.setColumnSettings(s3);
				ivjTotalProfitLossGrid.setRowSelectBorder(false);
				ivjTotalProfitLossGrid.setVisible(false);
				ivjTotalProfitLossGrid.setNumberOfRows(1);
				ivjTotalProfitLossGrid.setCellSelection(false);
				ivjTotalProfitLossGrid.setBounds(0, 20, 426, 240);
				ivjTotalProfitLossGrid.setShowHeader(false);
				ivjTotalProfitLossGrid.setCustomizeGrid(true);
				ivjTotalProfitLossGrid.setVisible(false);
				ivjTotalProfitLossGrid.setAllowGridMove(true);
				ivjTotalProfitLossGrid.setRealBound(0, 20, 800, 240);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjTotalProfitLossGrid;
	}

	public int getWinStyle() {
		return winStyle;
	}


	/**
	 * Sum of the three grids' rows plus one. For example, 8 body rows, 0 header rows and 1 totals
	 * row give 10.
	 */
	public int getMaxRows() {
		return this.getProfitLossGrid().getNumberOfRows() + this.getHeaderProfitLossGrid().getNumberOfRows()
		+ this.getTotalProfitLossGrid().getNumberOfRows() + 1;
	}

	/**
	 * Empty body, so every component-creation error passed here is discarded.
	 */
	private void handleException(Throwable exception) {}



	/**
	 * Handles a key for the whole panel; returning true stops the superclass from handling it. The
	 * arrow setting is switched on again before each key is examined.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		getInstrument_Text().setEnableKeyArrow(true);
		switch(e.getKeyCode())	{
		// These editing keys mark the view as show-all, then fall through to the source checks
		// below the switch.
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_SPACE:
		case KeyEvent.VK_DELETE:
			isShowAll = true;
			break;
		// When the input field is shown, this key moves focus to it and is consumed. Otherwise
		// control falls into the next case, which tests the same condition and leaves the switch.
		case 0x25:
			if (isShowInputSec()) {
				getInstrument_Text().requestFocus();
				e.consume();
				return true;
			}
		case 0x27:
			if (isShowInputSec()) {
				getInstrument_Text().requestFocus();
				e.consume();
				return true;
			}
		}

		// Only key events from a TextAutoPanel that has the instrument field's name get the
		// up/down and Enter handling.
		if(e.getSource() instanceof TextAutoPanel && ((TextAutoPanel)e.getSource()).getName() == this.getInstrument_Text().getName())
		{
			if(e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)
			{
				// With the suggestion list closed, up and down just keep focus on the field; with
				// it open, the key goes on to the superclass.
				if(!this.getInstrument_Text().isListVisible()) {
					getInstrument_Text().requestFocus();
					e.consume();
					return true;
				}
			}
			else if(e.getKeyCode() == KeyEvent.VK_ENTER) {
				e.consume();
				// A valid but empty field with no earlier symbol means the input is not finished;
				// the key has already been consumed, and no request is sent.
				if(this.getInstrument_Text().isValid() && this.getInstrument_Text().getText().trim().equalsIgnoreCase("") && this.tmpSymbol.equalsIgnoreCase("")) {
					//input incomplete
					return false;
				}

				tmpSymbol = this.getInstrument_Text().getText().trim();
				Securities sec = SecuritiesTable.getSecBySymbol(tmpSymbol);

				// An empty field first installs an AV3 with an empty symbol. The validity and
				// lookup test below still runs and either replaces that request through
				// generateMessage or shows the error label.
				if(this.getInstrument_Text().getText().trim().equalsIgnoreCase("")) {
					this.changeMessage(0, generateAV3(this.getInstrument_Text().getText().trim(), page, getNumberOfRow(), allFlag));
				}

				// A request for page 1 is sent only for a valid field whose symbol is in the
				// securities table; otherwise the invalid-instrument message is shown. Either way
				// true is returned, so the superclass never sees this Enter.
				if(this.getInstrument_Text().isValid() && sec != null) {
					this.generateMessage();
				} else {
					this.showErrorInstrument();
				}

				return true;
			}
		}

		return super.handleKeyPressed(e);
	}

	/**
	 * Registers the single handler for keys on the instrument field, for mouse and mouse-motion
	 * events on all three grids, and for component events on the panel itself, so a resize runs
	 * resize().
	 */
	private void initConnections() throws java.lang.Exception {
		this.getInstrument_Text().addKeyListener(ivjEventHandler);

		this.getHeaderProfitLossGrid().addMouseMotionListener(ivjEventHandler);
		this.getHeaderProfitLossGrid().addMouseListener(ivjEventHandler);
		this.getProfitLossGrid().addMouseMotionListener(ivjEventHandler);
		this.getProfitLossGrid().addMouseListener(ivjEventHandler);
		this.getTotalProfitLossGrid().addMouseMotionListener(ivjEventHandler);
		this.getTotalProfitLossGrid().addMouseListener(ivjEventHandler);

		addComponentListener(ivjEventHandler);
	}

	/**
	 * Adds every child to the panel and then wires the listeners. The ChkSecUpdate is created
	 * after the try block, so it exists even when component setup fails.
	 */
	private void initialize() {
		try {
			setName("AProfitLossPanel");
			setSize(799, 360);
			add(getHeaderProfitLossGrid(), getHeaderProfitLossGrid().getName());
			add(getLabelStock(), getLabelStock().getName());
			add(getInstrument_Text(), getInstrument_Text().getName());
			add(getErrLabel(), getErrLabel().getName());
			add(getButtonLabel(), getButtonLabel().getName());
			add(getProfitLossGrid(), getProfitLossGrid().getName());
			add(getTotalProfitLossGrid(), getTotalProfitLossGrid().getName());
			add(getSecUpdatePanel1(), getSecUpdatePanel1().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		chk_sec_update = new ChkSecUpdate();
		this.requestFocus();
	}

	@Override
	protected void initScreenVariable() {
		// When the input row is hidden, the label, field and button strip are hidden and the field
		// is disabled, so it cannot take keys.
		if(!this.isShowInputSec()) {
			getLabelStock().setVisible(false);
			getInstrument_Text().setVisible(false);
			getInstrument_Text().setEnabled(false);

			getButtonLabel().setVisible(false);
		}

		// Must run first: the row count, window style, display flags and AV6/AV7 choice it reads
		// are all used in the steps below and by later requests.
		manageParameters();

		compare = new DPCompare(this.getSchema());

		checkTotalPosition();

		// Both data grids get the header grid's column settings, so all three grids share the same
		// column layout.
		getTotalProfitLossGrid().setColumnSettings(getHeaderProfitLossGrid().getColumnSettings());
		getProfitLossGrid().setColumnSettings(getHeaderProfitLossGrid().getColumnSettings());

		getProfitLossGrid().setBackground(this
				.getBackground("BASE1"));
		getHeaderProfitLossGrid().setHeaderBackground(this
				.getBackground("TITLE1"));
		getHeaderProfitLossGrid().setHeaderColor(this
				.getForeground("TITLE1"));

		getTotalProfitLossGrid().setBackground(this
				.getBackground("BASE1"));
		getLabelStock()
				.setBackground(getBackground("BASE5"));
		getLabelStock()
				.setForeground(getForeground("BASE5"));
		getInstrument_Text()
				.setBackground(getBackground("BACK10"));
		getInstrument_Text()
				.setForeground(getForeground("BASE6"));
		this.getInstrument_Text().setEnableKeyArrow(true);

		getButtonLabel()
				.setBackground(getBackground("BASE5"));
		getErrLabel().setBackground(getBackground("S3"));
		getErrLabel().setForeground(getForeground("BACK1"));

		// Cached in the static field so that both fill routines paint unused rows with the BASE1
		// background.
		base1bg = getBackground("BASE1");
		// The default window style of -1 leaves the header effect unchanged; only a positive
		// WindowStyle parameter applies one.
		if(this.getWinStyle() > 0)
			getHeaderProfitLossGrid().setHeaderEffect(this.getWinStyle());

		// Two message slots are reserved; this class writes only slot 0.
		this.setMessageListSize(2);

		getScreen().setPage(1);

		// The panel stays hidden unless the ShowProfitLoss parameter is true, and that parameter
		// defaults to false.
		if(this.isShowProfitLoss())
			this.setVisible(true);
		else
			this.setVisible(false);
	}


	/**
	 * Called for key presses on the instrument field through connEtoC1. The error label is shown
	 * only while the field is invalid and empty. Enter selects the whole text and keeps focus.
	 * Arrow keys leave goSuperHandle unchanged, and any other key sets it to true.
	 */
	public void instrument_Text_KeyPressed(KeyEvent keyEvent) {
		if(!this.getInstrument_Text().isValid() && this.getInstrument_Text().getText().trim().equalsIgnoreCase("")) {
			getErrLabel().setVisible(true);
		} else {
			getErrLabel().setVisible(false);
		}

		switch(keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			// Because the text is empty here, isShowAll becomes false only when oldSec is also
			// empty, meaning no symbol has been sent yet.
			if(this.getInstrument_Text().getText().equalsIgnoreCase("") && oldSec.equalsIgnoreCase(this.getInstrument_Text().getText())) {
				isShowAll = false;
			}
			if(!this.getInstrument_Text().isListVisible()) {
			}
			getInstrument_Text().setSelectionStart(0);
			getInstrument_Text().setSelectionEnd(this.getInstrument_Text().getText().length());
			this.getInstrument_Text().requestFocus();
			goSuperHandle = false;
			break;
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			break;
		default:
			goSuperHandle = true;
			break;
		}
	}

	public boolean isFlagForAV6() {
		return FlagForAV6;
	}

	public boolean isFlagForAV7() {
		return FlagForAV7;
	}
	public boolean isIsShowAll() {
		return isShowAll;
	}

	public boolean isShowInputSec() {
		return showInputSec;
	}

	public boolean isShowProfitLoss() {
		return showProfitLoss;
	}

	/**
	 * Standalone launcher that puts one panel in a frame sized to it; closing the window ends the
	 * JVM.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			AProfitLossPanel aAProfitLossPanel;
			aAProfitLossPanel = new AProfitLossPanel();
			frame.add("Center", aAProfitLossPanel);
			frame.setSize(aAProfitLossPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) { System.exit(0); };
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}


	/**
	 * Each parameter falls back to the current field value, so a missing key keeps the present
	 * setting. StartSec goes through setSecSymbol, which can send an AV3 at once, before the
	 * AV6/AV7 flags are read. RowsCount goes through setNumberOfRow, which clamps the value and
	 * lays the panel out again.
	 */
	public void manageParameters() {
		this.setSecSymbol(Parameter.getParameterString(getScreen().getPropertiesScreen(),"StartSec", ""));
		this.setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"RowsCount", this.getNumberOfRow()));
		this.setDisplayTotalCol(Parameter.getParameterString(getScreen().getPropertiesScreen(),"DisplayTotalCol", this.getDisplayTotalCol()));
		this.setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"WindowStyle", this.getWinStyle()));
		this.setDefaultDisplay(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"DefaultDisplay", this.getDefaultDisplay()));
		this.setShowProfitLoss(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"ShowProfitLoss", this.isShowProfitLoss()));
		this.setFlagForAV6(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"FlagForAV6", this.isFlagForAV6()));
		this.setFlagForAV7(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"FlagForAV7", this.isFlagForAV7()));
	}

	/**
	 * Moves forward only while below pageCount; setPage then sends the request for the new page.
	 */
	public void nextPage() {
		if(getPage() < getPageCount())
			setPage(getPage()+1);
	}


	public void onLogin() {

	}

	public void onLogout() {

	}

	/**
	 * Stops at page 1, so nothing is sent from the first page.
	 */
	public void prevPage() {
		if(getPage() > 1)
			setPage(getPage()-1);
	}

	/**
	 * Selects the field's trimmed-length text and focuses it. initialize and the RV3 path of
	 * update call this, so the instrument field gets focus instead of the panel.
	 */
	public void requestFocus() {
		getInstrument_Text().setSelectionStart(0);
		getInstrument_Text().setSelectionEnd(this.getInstrument_Text().getText().trim().length());
		this.getInstrument_Text().requestFocus();
	}

	/**
	 * Returns the panel to an empty state. The symbol text and slot-0 request are removed, secInfo
	 * is dropped so the next RV3 registers its rows again, pending security updates are cancelled,
	 * and both data grids are blanked.
	 */
	public void resetMessage() {
		this.getInstrument_Text().setText("");

		this.changeMessage(0, null);

		secInfo = null;
		getSecUpdatePanel1().cancelRequest();
		getErrLabel().setVisible(false);

		this.clear();
	}

	/**
	 * Header at the top, body directly below it, then one row holding the label, field, button
	 * strip and error label, placed one body-row height below the body. The final
	 * checkTotalPosition call sets the totals grid's visibility and, in TOP mode, moves the body
	 * below the totals row.
	 */
	public void resize() {
		getHeaderProfitLossGrid().setLocation(0,0);
		if (getTotalPosition() == AProfitLossPanel.TOP) {
			int y = getProfitLossGrid().getSize().height +
			getHeaderProfitLossGrid().getSize().height + getTotalProfitLossGrid().getSize().height;
			getTotalProfitLossGrid().setVisible(true);
		} else {
			int y = getProfitLossGrid().getSize().height +
			getHeaderProfitLossGrid().getSize().height;
			getTotalProfitLossGrid().setVisible(false);
		}

		getHeaderProfitLossGrid().setLocation(0,0);
		getProfitLossGrid().setLocation(0,getHeaderProfitLossGrid().getSize().height);
		getTotalProfitLossGrid().setVisible(false);

		// Horizontal gaps are scaled by the screen multiplier. With a multiplier of 1.0 and a
		// label 95 wide at x=10, the field starts at 110, and the error label starts 10 pixels
		// after the field's right edge.
		getLabelStock().setLocation(
				(int)(10.0*ScreenFunction.getMultiplierX()),
				getProfitLossGrid().getLocation().y
				+ getProfitLossGrid().getSize().height
				+ getProfitLossGrid().getRowHeight());

		getInstrument_Text().setLocation(
				getLabelStock().getLocation().x
				+ getLabelStock().getSize().width
				+ (int)(5.0*ScreenFunction.getMultiplierX()),

				getProfitLossGrid().getLocation().y
				+ getProfitLossGrid().getSize().height
				+ getProfitLossGrid().getRowHeight());

		getButtonLabel().setLocation(
				0,
				getProfitLossGrid().getLocation().y
				+ getProfitLossGrid().getSize().height
				+ getProfitLossGrid().getRowHeight());

		getErrLabel().setLocation(
				getInstrument_Text().getLocation().x
				+ getInstrument_Text().getSize().width
				+ (int) (10.0*ScreenFunction.getMultiplierX()),
				getProfitLossGrid().getLocation().y
				+ getProfitLossGrid().getSize().height
				+ getProfitLossGrid().getRowHeight());

		// The error label is widened so it reaches the panel's right edge.
		getErrLabel().setSize(getSize().width - getErrLabel().getLocation().x, getErrLabel().getSize().height);
		// Panel height is the sum of the three grids, the field and one body row. For example, 20
		// + 160 + 20 + 20 + 20 gives 240; the width is kept.
		setSize(getSize().width,
				getHeaderProfitLossGrid().getSize().height +
				getProfitLossGrid().getSize().height +
				getTotalProfitLossGrid().getSize().height +
				getInstrument_Text().getSize().height +
				getProfitLossGrid().getRowHeight());
		getSecUpdatePanel1().setVisible(false);

		checkTotalPosition();
	}


	/**
	 * Stores the inherited account field. Only the Fisbrk version sends a new request at once, for
	 * the current page, using the same AV6/AV7/AV3 choice as generateMessage.
	 */
	public void setAccID(String newAccID) {
		this.accID = newAccID;
		if (getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk")) {
			if (this.isFlagForAV6())
				changeMessage(0, generateAV6(getPage(), getNumberOfRow()));
			else if (this.isFlagForAV7())
				changeMessage(0, generateAV7(getPage(), getNumberOfRow()));
			else
				changeMessage(0, generateAV3(getInstrument_Text().getText().trim(), getPage(), getNumberOfRow(), allFlag));
		}
	}


	public void setColumnSettingDefault(String[] newColumnSetting) {
	}
	/**
	 * Stores the new list, has the column list rebuild its column data and parameters, and lays
	 * the panel out again.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;

		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();

		resize();
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
	}

	public void setDefaultDisplay(int newDefaultDisplay) {
		defaultDisplay = newDefaultDisplay;
	}

	public void setDisplayTotalCol(String newDspltTotalCol) {
		dspltTotalCol = newDspltTotalCol;
	}

	public void setFlagForAV6(boolean newFlagForAV6) {
		FlagForAV6 = newFlagForAV6;
	}

	public void setFlagForAV7(boolean newFlagForAV7) {
		FlagForAV7 = newFlagForAV7;
	}

	/**
	 * Fills the body from an RV6 or RV7 reply when the matching flag is set. With neither flag the
	 * parse result stays null, the method returns at once, and update fills from RV3 instead.
	 */
	public void setGridValue(Observable msg) {
		RV6 rv6 = null;
		if (this.isFlagForAV6())
			rv6 = RV6.parse(msg);
		if (this.isFlagForAV7())
			rv6 = RV7.parse(msg);
		if(rv6 == null) return;

		// Repaint is suspended for the whole fill and restored after the catch, so the grid is
		// redrawn once.
		setRepaint(false);
		try	{
			clear();

			String del = null;
			setPageCount(rv6.getLastpage());
			ProfitLoss[] p = rv6.getProfitLoss();
			if(p != null)
			{
				ColumnData cd = null;
				int amount_index = -1;
				int realized_index = -1;
				int unrealized_index = -1;

				int symbol_index = -1;
				int cost = -1;
				// Reply row i is written to body row i. In BOTTOM mode on the last page, the
				// reply's final row is skipped and not drawn.
				for(int i=0;i<rv6.getCount();i++) {
					if (getTotalPosition() == AProfitLossPanel.BOTTOM && getPage() == getPageCount()
							&& i == rv6.getCount() - 1)
						break;
					// Rows of this line type show the product name in column 0, and every cell is
					// painted with the TOTAL2 and TITLE5 colours, both taken through
					// getBackground.
					if (p[i].getLineType() == 0x0000) {
						String ProductName = SecurityFunction.getProductName(p[i].getUnderlyingIndex(), p[i].getProductFlag());
						this.getProfitLossGrid().setGridCell(i, 0, ProductName);
						for (int col = 0; col < getProfitLossGrid().getNumberOfColumns(); col++){
							getProfitLossGrid().setCellForeColor(i,col, getBackground("TOTAL2"));
							getProfitLossGrid().setCellBackColor(i,col, getBackground("TITLE5"));
						}


					}
					else if (p[i].getLineType() == 0x0002) {

						// Subtotal-style rows show " TOTAL " in the first Symbol column and
						// realized and unrealized amounts in their columns; every other column is
						// blanked. Each index is recorded the first time its column is seen.
						for(int col=0;col<getColumnList().size();col++)
						{
							cd = getColumnList().getColumnData(col);

							if(cd != null)
							{
								// These rows use a blank compare code; position rows below use 'O'
								// or '1'.
								compare.compareD(' ');
								if(cd.getType().equalsIgnoreCase("Symbol"))
								{
									compare.setText(" TOTAL ");
									if (symbol_index < 0) {
										symbol_index = col;
									}
									compare.displayField(this.getProfitLossGrid(),i,symbol_index);
								}
								else if(cd.getType().equalsIgnoreCase("Realized"))
								{
									if (realized_index < 0) {
										realized_index = col;
									}
									compare.setText(KnFormat.getDtoS_Value(p[i].getRealize(),12));
									compare.displayField(this.getProfitLossGrid(),i,realized_index);
								}
								else if(cd.getType().equalsIgnoreCase("UnRealized"))
								{
									if (unrealized_index < 0) {
										unrealized_index = col;
									}
									compare.setText(KnFormat.getDtoS_Value(p[i].getUnRealize(),12));
									compare.displayField(this.getProfitLossGrid(),i,unrealized_index);
								}
								else
								{
									compare.setText("");
									compare.displayField(this.getProfitLossGrid(),i,col);
								}
							}
						}
					}
					else {
						// Any other line type is a position row, and each displayed column type is
						// matched against its fields.
						for (int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);

							if (cd != null) {
								// 'O' is used only when the available volume is not negative and
								// the stock type is not 'H'; otherwise '1' is used.
								if (p[i].getAvailVolume() >= 0
										&& p[i].getStockType() != 'H') {
									compare.compareD('O');
								} else {
									compare.compareD('1');
								}



								Securities sec1 = SecuritiesTable.getSecBySymbol(p[i].getSecSymbol());
								String sec_sym = "";
								// sec1 is null when the symbol is unknown to the securities table.
								Currency currc = sec1 != null ? CurrencyTable.getCurrencyHash(sec1.getCurrency()) : null;

								// Expiry is tested on the table's symbol when the security is
								// known and has a non-empty symbol, and on the reply's symbol
								// otherwise; every expired cell below gets the D6 foreground.
								boolean sec_exp = false;
								if (sec1 != null && !sec1.getSecSymbol().equalsIgnoreCase(""))
									sec_sym = sec1.getSecSymbol();
								else
									sec_sym = p[i].getSecSymbol();

								if (SecurityFunction.isStatusExpire(sec_sym))
									sec_exp = true;


								if (cd.getType().equalsIgnoreCase("Blank")) {
									compare.setText("");
									compare.displayField(this
											.getProfitLossGrid(), i, col);
								}

								// Unlike the subtotal branch, the last Symbol column seen
								// overwrites symbol_index.
								if (cd.getType().equalsIgnoreCase("Symbol")) {
									symbol_index = col;
									if (sec1 != null	&& !sec1.getSecSymbol().equalsIgnoreCase(""))
										compare.setText(sec1.getSecSymbol());
									else
										compare.setText(p[i].getSecSymbol());

									compare.displayField(this.getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if (cd.getType().equalsIgnoreCase("Expstate") && sec_exp) {
									compare.setText('E');
									compare.displayField(this.getProfitLossGrid(), i, col);
									getProfitLossGrid().setCellForeColor(i,col, getForeground("FORE9"));
								}


								// The flag text follows a fixed order: suspend, halt, circuit
								// break, designated 'D' as "DS", broker 'Y' as "ds", designated
								// 'Z' as "ST". A delist code is added after a comma. For example,
								// no suspend, halt or circuit flag, designated 'D' and delist 'Y'
								// give "DS,D". An unknown symbol leaves the cell as clear() left
								// it.
								if(cd.getType().equalsIgnoreCase("PutThroughFlag")) {
									Securities sec = SecuritiesTable.getSecBySymbol(p[i].getSecSymbol());

									if(sec == null) {
										continue;
									}

									if (sec.getDelist() == 'C')
										del = "C";
									else if (sec.getDelist() == 'Y'	|| sec.getDelist() == 'D')
										del = "D";
									else
										del = "";


									String flagText = "";
									if(sec.getSuspend() != ' ')
										flagText = SecurityFunction.getDisplaySuspendFlag(sec.getSuspend());
									else if(sec.getHalt() != ' ')
										flagText = sec.getHalt() + "";
									else if(sec.getCurcuitBreak() != ' ')
										flagText = sec.getCurcuitBreak() + "";
									else if(sec.getDesignated() == 'D')
										flagText = "DS";
									else if(sec.getBrokerDS() == 'Y')
										flagText = "ds";
									else if(sec.getDesignated() == 'Z')
										flagText = "ST";
									else
										flagText = "";
									compare.setText(flagText + (del.equalsIgnoreCase("") ? "" : ("," + del)));
									compare.displayField(this.getProfitLossGrid(),i,col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("Status")) {
									compare.setText(p[i].getStockType() + "");
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("ActualPosition")) {
									// Position quantities are formatted with getDtoS2 and a width
									// of 9; money amounts below use getDtoS_Value with 12.
									compare.setText(KnFormat.getDtoS2(p[i].getActualVolume(),9));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("AvailPosition")) {
									compare.setText(KnFormat.getDtoS2(p[i].getAvailVolume(),9));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}
								if(cd.getType().equalsIgnoreCase("UnmatchQTY")) {
									compare.setText(KnFormat.getDtoS2(p[i].getUnmatchQty(),9));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}
								if(cd.getType().equalsIgnoreCase("Realized")) {
									realized_index = col;
									compare.setText(KnFormat.getDtoS_Value(p[i].getRealize(),12));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("UnRealized")) {
									unrealized_index = col;
									compare.setText(KnFormat.getDtoS_Value(p[i].getUnRealize(),12));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								// The row total is formatted with 2 decimals, and its column index
								// is recorded for the totals logic.
								if(cd.getType().equalsIgnoreCase("ProfitLossTotal")) {
									amount_index = col;
									compare.setText(KnFormat.getDouble(p[i].getTotal(),2));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("AveragePrice")) {
									cost = col;
									compare.setText(KnFormat.adjustDecimal6digit(p[i].getCost(),6,6));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("MarketPrice")) {
									// Prices use the security's own price decimals, and 2 when the
									// symbol is not in the securities table.
									compare.setText(KnFormat.getDouble(p[i].getMarketPrice(),sec1 != null ? sec1.getDecInPrice() : 2,true));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("ShortSell")) {
									compare.setText(KnFormat.getDouble(p[i].getShortSell(),sec1 != null ? sec1.getDecInPrice() : 2,true));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								// Whatever column type DisplayTotalCol names also becomes
								// amount_index, even when its text is written elsewhere.
								if (cd.getType().equalsIgnoreCase(getDisplayTotalCol())) {
									amount_index = col;
								}


								if(cd.getType().equalsIgnoreCase("CostTHB")) {
									compare.setText(KnFormat.adjustDecimal6digit(p[i].getCostTHB(),6,6));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("MarketTHB")) {
									compare.setText(KnFormat.adjustDecimal6digit(p[i].getMktTHB(),6,6));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								// The exchange rate is shown only when the currency is known,
								// ShowCurrencyTime is set, and the current time is at or after it.
								// Time.valueOf needs HH:mm:ss text and throws
								// IllegalArgumentException otherwise, which the outer catch turns
								// into an aborted fill. A current rate of 0.0 falls back to the
								// stored rate.
								if(currc != null && !StringUtils.blank(IFisScreenParameter.getSelf().getShowCurrencyTime())) {
									Time t = Time.valueOf(IFisScreenParameter.getSelf().getShowCurrencyTime());
									long cutTime = t.getTime();
									// The applet's numeric time is padded by getTime before
									// parsing, so 93015 becomes "09:30:15".
									String timeNow = String.valueOf(MainApplet.getTimeCurrent());
									t = Time.valueOf(getTime(timeNow));
									long currTime = t.getTime();
									if(currTime >= cutTime) {
										if(cd.getType().equalsIgnoreCase("ExchangeRateTH")) {
											compare.setText(KnFormat.adjustDecimal6digit(currc.getCurrentRate() == 0.0 ? currc.getRate() : currc.getCurrentRate(),6,6));
											compare.displayField(getProfitLossGrid(), i, col);
											if (sec_exp)
												getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
										}
									}
								}

								if(cd.getType().equalsIgnoreCase("Currency")) {
									compare.setText(sec1 != null ? sec1.getCurrency() : "");
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}
							}
						}
					}
				}
				// Rows past the reply count are blanked and painted with the cached background.
				// For example, a count of 5 in an 8-row grid clears rows 5 to 7.
				for(int y=rv6.getCount();y<getProfitLossGrid().getNumberOfRows();y++)
				{
					for(int x=0;x<getProfitLossGrid().getNumberOfColumns();x++)
					{
						getProfitLossGrid().setCellBackColor(y,x,base1bg);
						getProfitLossGrid().setGridCell(y,x,null);
					}
				}

				// The totals row is repainted BACK9 in TOP mode and BASE1 otherwise, and cleared
				// before any totals are written.
				for(int x=0;x<getTotalProfitLossGrid().getNumberOfColumns();x++)
				{
					getTotalProfitLossGrid().setCellBackColor(0,x, getBackground(getTotalPosition() == AProfitLossPanel.TOP ? "BACK9" : "BASE1"));
					getTotalProfitLossGrid().setGridCell(0,x,null);
				}
				// In TOP mode the reply's overall realized and unrealized totals go under the
				// columns found during the fill. An index still at -1 means no such column is
				// shown, and that value is skipped.
				if (getTotalPosition() == AProfitLossPanel.TOP) {
					compare.setBackground(getBackground("BACK9"));
					compare.setForeground(getBackground("BASE7"));
					compare.setText("TOTAL ALL ");
					compare.displayField(this.getTotalProfitLossGrid(), 0, 0);
					if (realized_index != -1) {
						compare.setText(KnFormat.getDtoS_Value(rv6.getTotalRealize(), 12));
						compare.displayField(this.getTotalProfitLossGrid(), 0, realized_index);
					}
					if (unrealized_index != -1) {
						compare.setText(KnFormat.getDtoS_Value(rv6.getTotalUnrealize(), 12));
						compare.displayField(this.getTotalProfitLossGrid(), 0, unrealized_index);
					}
				}
			}
		}
		catch(Exception e)	{
			// An exception aborts the rest of the fill, so the rows already written stay and only
			// this message is logged.
			IFisdSystem.println("Catch Exception in AProfitLossPanel : setGridValue");
		}
		setRepaint(true);
	}




	public void setIsShowAll(boolean newIsShowAll) {
		isShowAll = newIsShowAll;
	}

	/**
	 * An unchanged value returns without any layout. Otherwise the value is clamped, so 50 becomes
	 * 30 and -3 becomes 0, and the body grid is resized before the layout pass.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		if(numberOfRow == newNumberOfRow) return;

		if(newNumberOfRow <= 0)
			numberOfRow = 0;
		else
			numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;

		getProfitLossGrid().setNumberOfRows(numberOfRow);

		resize();
	}

	public void setOldSec(java.lang.String newOldSec) {
		oldSec = newOldSec;
	}

	/**
	 * In Fisbrk the new page is requested at once. Other versions go through setSecSymbol with the
	 * current field text, and that sends an AV3 in the Fisstdx branch.
	 */
	public void setPage(int newPage) {
		if(page == newPage)
			return;

		if(newPage < 1) {
			page = 1;
		} else  {
			page = newPage;

		}

		if(getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk")) {
			if(this.isFlagForAV6())
				changeMessage(0, generateAV6(getPage(), getNumberOfRow()));
			else if(this.isFlagForAV7())
				changeMessage(0, generateAV7(getPage(), getNumberOfRow()));
			else
				changeMessage(0, generateAV3(getInstrument_Text().getText().trim(), page, getNumberOfRow(), allFlag));
		}
		else {
			setSecSymbol(this.getInstrument_Text().getText().trim());
		}
	}

	/**
	 * In Fisstdx style the screen is also told the total page count, for its page display.
	 */
	private void setPageCount(int newPageCount) {
		pageCount = newPageCount;
		if(this.isFisstdxStyle())
			getScreen().setAllPage(newPageCount);
	}

	/**
	 * Only the two data grids are paused; the header grid has no data rows to redraw.
	 */
	public void setRepaint(boolean r) {
		getProfitLossGrid().setRepaint(r);
		getTotalProfitLossGrid().setRepaint(r);
	}


	/**
	 * tmpSymbol is always updated. The normalised-symbol lookup matters only to the Fisstdx
	 * branch.
	 */
	public void setSecSymbol(String newSecSymbol) {
		this.tmpSymbol = newSecSymbol;
		String normal_stock = "";
		Securities sec = null;

		normal_stock = SecurityFunction.toNormalStock(newSecSymbol);

		sec = SecuritiesTable.getSecBySymbol(normal_stock);

		if(getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisbrk")) {
			// Fisbrk ignores a symbol equal to the current one. A non-empty symbol in an invalid
			// field shows the error, puts the text back, sets show-all and sends nothing.
			// Otherwise the symbol is stored, the page reset to 1, and an AV3 built from the field
			// text.
			if(Compare.symbolEquals(secSymbol, newSecSymbol)) return;

			if(newSecSymbol.trim().length() != 0) {
				if(!getInstrument_Text().isValid()) {
					showErrorInstrument();
					getInstrument_Text().setText(newSecSymbol);
					isShowAll = true;
					return;
				}

				isShowAll = false;
			}

			secSymbol = newSecSymbol;

			// If the page was not 1, setPage already sent a request; the AV3 built below then
			// replaces slot 0.
			setPage(1);
			getScreen().setPage(getPage());

			getInstrument_Text().setText(secSymbol);

			changeMessage(0, generateAV3(getInstrument_Text().getText().trim(), page, getNumberOfRow(), allFlag));
		}
		else if(getScreen().getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx")) {
			// Fisstdx sends the symbol only when it is non-empty and known to the securities table
			// after normalisation; otherwise the AV3 carries an empty symbol. The applet's own
			// current symbol is updated too.
			String temp = "";
			if(!newSecSymbol.equalsIgnoreCase("") && sec != null) {
				temp = newSecSymbol;
				getScreen().setPage(1);
			}

			secSymbol = newSecSymbol;

			getScreen().setPage(getPage());

			getScreen().getApplet().setSecSymbol(secSymbol);

			changeMessage(0, generateAV3(temp, page, getNumberOfRow(), allFlag));
		}
	}



	public void setShowInputSec(boolean newShowInputSec) {
		showInputSec = newShowInputSec;
	}

	public void setShowProfitLoss(boolean newShowProfitLoss) {
		showProfitLoss = newShowProfitLoss;
	}

	/**
	 * The layout is redone only when the position actually changes.
	 */
	public void setTotalPosition(int newTotalPosition) {
		if (newTotalPosition == totalPosition)
			return;
		totalPosition = newTotalPosition;
		checkTotalPosition();
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Shows the invalid-stock message from OrderErrorMsg, indented by two spaces, in the error
	 * label.
	 */
	private void showErrorInstrument() {
		int err = OrderErrorMsg.STOCK_INVALID;
		this.getErrLabel().setText("  "  + OrderErrorMsg.getInstance().getMsg(err));
		this.getErrLabel().setVisible(true);
	}

	/**
	 * Every incoming message is tried as an RV3, as a security-list message, and through
	 * setGridValue for the AV6/AV7 replies. Each parse gives null for a message it does not match,
	 * so one message takes at most the paths its type matches.
	 */
	public void update(Observable msg) {
		RV3 rv3 = RV3.parse(msg);
		SecListAll secAll = SecListAll.parse(msg);

		setGridValue(msg);
		if(rv3 != null)	{
			setRepaint(false);

			ProfitLoss[] p = rv3.getProfitLoss();
			try	{
				clear();
				String del = null;
				setPageCount(rv3.getLastPage());
				if(p != null)
				{

					ColumnData cd = null;
					int	amount_index = -1;
					int realized_index = -1;
					int unrealized_index = -1;

					int cost = -1;
					int i;
					// i is declared outside the loop because the BOTTOM branch below writes the
					// totals into row i. For example, with 6 rows on the last page, rows 0 to 4
					// are positions and the loop stops with i = 5 for the totals.
					for(i = 0; i < rv3.getCount(); i++) {
						if(getTotalPosition() == AProfitLossPanel.BOTTOM && getPage() == getPageCount())
							if (i == rv3.getCount() - 1)
								break;

						for(int col = 0; col < getColumnList().size(); col++) {
							cd = getColumnList().getColumnData(col);

							if(cd != null) {
								if(p[i].getAvailVolume() >= 0 && p[i].getStockType() != 'H')
									compare.compareD('O');
								else
									compare.compareD('1');

								// This path looks the security up with getSecByInstruSymbol, while
								// setGridValue uses getSecBySymbol.
								Securities sec1 = SecuritiesTable.getSecByInstruSymbol(p[i].getSecSymbol());
								String sec_sym = "";
								// sec1 is null when the symbol is missing from the table.
								Currency currc = sec1 != null ? CurrencyTable.getCurrencyHash(sec1.getCurrency()) : null;

								boolean sec_exp = false;
								if(sec1 != null	&& !sec1.getSecSymbol().equalsIgnoreCase(""))
									sec_sym = sec1.getSecSymbol();
								else
									sec_sym = p[i].getSecSymbol();

								if(SecurityFunction.isStatusExpire(sec_sym))
									sec_exp = true;

								if(cd.getType().equalsIgnoreCase("Blank")) {
									compare.setText("");
									compare.displayField(this.getProfitLossGrid(),i,col);
								}

								if(cd.getType().equalsIgnoreCase("Symbol")) {
									if(sec1 != null	&& !sec1.getSecSymbol().equalsIgnoreCase(""))
										compare.setText(sec1.getSecSymbol());
									else
										compare.setText(p[i].getSecSymbol());

									compare.displayField(this.getProfitLossGrid(),i,col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("Expstate") && sec_exp) {
									compare.setText('E');
									compare.displayField(this.getProfitLossGrid(),i,col);
									getProfitLossGrid().setCellForeColor(i,col, getForeground("FORE9"));
								}

								// Same flag order as in setGridValue. The unknown-symbol check
								// here uses a getSecBySymbol lookup, not sec1.
								if(cd.getType().equalsIgnoreCase("PutThroughFlag")) {
									Securities sec = SecuritiesTable.getSecBySymbol(p[i].getSecSymbol());

									if(sec == null) {
										continue;
									}

									if(sec.getDelist() == 'C')
										del = "C";
									else if (sec.getDelist() == 'Y' || sec.getDelist() == 'D')
										del = "D";
									else
										del = "";

									String flagText = "";
									if(sec.getSuspend() != ' ')
										flagText = SecurityFunction.getDisplaySuspendFlag(sec.getSuspend());
									else if(sec.getHalt() != ' ')
										flagText = sec.getHalt() + "";
									else if(sec.getCurcuitBreak() != ' ')
										flagText = sec.getCurcuitBreak() + "";
									else if(sec.getDesignated() == 'D')
										flagText = "DS";
									else if(sec.getBrokerDS() == 'Y')
										flagText = "ds";
									else if(sec.getDesignated() == 'Z')
										flagText = "ST";
									else
										flagText = "";

									compare.setText(flagText + (del.equalsIgnoreCase("") ? "" : ("," + del)));
									compare.displayField(this.getProfitLossGrid(),i,col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("Status")) {
									compare.setText(p[i].getStockType() + "");
									compare.displayField(getProfitLossGrid(), i, col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("ActualPosition")) {
									compare.setText(KnFormat.getDtoS2(p[i].getActualVolume(),9));
									compare.displayField(getProfitLossGrid(), i, col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("AvailPosition")) {
									compare.setText(KnFormat.getDtoS2(p[i].getAvailVolume(),9));
									compare.displayField(getProfitLossGrid(), i, col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("UnmatchQTY")) {
									compare.setText(KnFormat.getDtoS2(p[i].getUnmatchQty(),9));
									compare.displayField(getProfitLossGrid(), i, col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("Realized")) {
									realized_index = col;
									compare.setText(KnFormat.getDtoS_Value(p[i].getRealize(),12));
									compare.displayField(getProfitLossGrid(), i, col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("UnRealized")) {
									unrealized_index = col;
									compare.setText(KnFormat.getDtoS_Value(p[i].getUnRealize(),12));
									compare.displayField(getProfitLossGrid(), i, col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("ProfitLossTotal")) {
									amount_index = col;
									compare.setText(KnFormat.getDouble(p[i].getTotal(),2));
									compare.displayField(getProfitLossGrid(), i, col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("AveragePrice")) {
									cost = col;
									compare.setText(KnFormat.adjustDecimal6digit(p[i].getCost(),6,6));
									compare.displayField(getProfitLossGrid(), i, col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("MarketPrice")) {
									// The market price column shows the bid/offer value in this
									// path, with the security's price decimals or 2.
									compare.setText(KnFormat.getDouble(p[i].getBidOffer(),sec1 != null ? sec1.getDecInPrice() : 2,true));
									compare.displayField(getProfitLossGrid(), i, col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("ShortSell")) {
									compare.setText(KnFormat.getDouble(p[i].getShortSell(),sec1 != null ? sec1.getDecInPrice() : 2,true));
									compare.displayField(getProfitLossGrid(), i, col);
									if(sec_exp)
										getProfitLossGrid().setCellForeColor(i,col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase(getDisplayTotalCol())) {
									amount_index = col;
								}


								if(cd.getType().equalsIgnoreCase("CostTHB")) {
									compare.setText(KnFormat.adjustDecimal6digit(p[i].getCostTHB(),6,6));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if(cd.getType().equalsIgnoreCase("MarketTHB")) {
									compare.setText(KnFormat.adjustDecimal6digit(p[i].getMktTHB(),6,6));
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}

								if(currc != null && !StringUtils.blank(IFisScreenParameter.getSelf().getShowCurrencyTime())) {
									Time t = Time.valueOf(IFisScreenParameter.getSelf().getShowCurrencyTime());
									long cutTime = t.getTime();
									String timeNow = String.valueOf(MainApplet.getTimeCurrent());
									t = Time.valueOf(getTime(timeNow));
									long currTime = t.getTime();
									if(currTime >= cutTime) {
										if(cd.getType().equalsIgnoreCase("ExchangeRateTH")) {
											// Same current-rate fallback as setGridValue, but
											// formatted with 4 as the second argument.
											compare.setText(KnFormat.adjustDecimal6digit(currc.getCurrentRate() == 0.0 ? currc.getRate() : currc.getCurrentRate(),4,6));
											compare.displayField(getProfitLossGrid(), i, col);
											if (sec_exp)
												getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
										}
									}
								}

								if(cd.getType().equalsIgnoreCase("Currency")) {
									compare.setText(sec1 != null ? sec1.getCurrency() : "");
									compare.displayField(getProfitLossGrid(), i, col);
									if (sec_exp)
										getProfitLossGrid().setCellForeColor(i, col, getForeground("D6"));
								}
							}
						}
					}

					// Blanking starts at the reply count. In BOTTOM mode on the last page, row
					// count-1 is then written as the totals row below.
					for(int y=rv3.getCount();y<getProfitLossGrid().getNumberOfRows();y++)
					{
						for(int x=0;x<getProfitLossGrid().getNumberOfColumns();x++)
						{
							getProfitLossGrid().setCellBackColor(y,x,base1bg);
							getProfitLossGrid().setGridCell(y,x,null);
						}
					}

					for(int x=0;x<getTotalProfitLossGrid().getNumberOfColumns();x++)
					{
						getTotalProfitLossGrid().setCellBackColor(0,x, getBackground(getTotalPosition() == AProfitLossPanel.TOP ? "BASE7" : "BASE1"));
						getTotalProfitLossGrid().setGridCell(0,x,null);
					}
					// The TOP totals row gets "TOTAL", the realized and unrealized totals, and the
					// total amount twice: under the cost column and, with 'S' formatting, under
					// the amount column.
					if (getTotalPosition() == AProfitLossPanel.TOP) {
						compare.setBackground(getBackground("BASE7"));
						compare.setForeground(getForeground("BASE7"));
						compare.setText("TOTAL");
						compare.displayField(this.getTotalProfitLossGrid(), 0, 0);
						if (realized_index != -1) {
							compare.setText(KnFormat.getDtoS_Value(rv3.getTotalRealize(), 12));
							compare.displayField(this.getTotalProfitLossGrid(), 0, realized_index);
						}
						if (unrealized_index != -1) {
							compare.setText(KnFormat.getDtoS_Value(rv3.getTotalUnrealize(), 12));
							compare.displayField(this.getTotalProfitLossGrid(), 0, unrealized_index);
						}
						if (cost != -1) {
							compare.setText(KnFormat.getDtoS_Value(rv3.getTotalAmount(),12));
							compare.displayField(this.getTotalProfitLossGrid(),0,cost);
						}
						if (amount_index != -1) {
							compare.setText(KnFormat.getDouble(rv3.getTotalAmount(),2,true,false,'S'));
							compare.displayField(this.getTotalProfitLossGrid(),0,amount_index);
						}
					}
					else if (this.getPage() == this.getPageCount()) {
						// the last row of the last page carries the totals
						compare.setBackground(getBackground("BASE7"));
						compare.setForeground(getForeground("BASE7"));
						compare.setText("TOTAL");
						// Column 0 of the reply's final row holds the label; the loop below fills
						// the other columns from that row's own values.
						compare.displayField(this.getProfitLossGrid(), i, 0);

						// Starts at column 1 because column 0 already holds "TOTAL". Indices still
						// at -1 never match, so columns that are not displayed are never written.
						for(int x=1;x<getProfitLossGrid().getNumberOfColumns();x++) {
							if(x == realized_index) {
								compare.setText(KnFormat.getDtoS_Value(p[i].getRealize(),12));
								compare.displayField(this.getProfitLossGrid(), i, realized_index);
							}
							else if(x == unrealized_index) {
								compare.setText(KnFormat.getDtoS_Value(p[i].getUnRealize(),12));
								compare.displayField(this.getProfitLossGrid(), i, unrealized_index);
							} else if(x == cost) {
								compare.setText(KnFormat.getDtoS_Value(p[i].getCost(),12));
								compare.displayField(this.getProfitLossGrid(), i, cost);
							}
							// This test continues the chain above, so only a column matching none
							// of realized, unrealized, cost or amount_index is blanked.
							else if(x == amount_index) {
								compare.setText(KnFormat.getDouble(p[i].getTotal(),2,true,false,'S'));
								compare.displayField(this.getProfitLossGrid(), i, amount_index);
							} else {
								compare.setText(null);
								compare.displayField(this.getProfitLossGrid(), i, x);
							}
						}
					}
				}
			}
			catch(Exception e)	{
				IFisdSystem.println("Catch Exception in AProfitLossPanel : update");
				// The stack trace is printed after the message, and the repaint and security
				// registration below still run.
				e.printStackTrace();
			}

			setRepaint(true);
			// Rows are registered again when there is no earlier registration, the row count
			// changed, or ChkSecUpdate finds that the symbols differ. The arrays are reallocated
			// only when the size changed, so a reused array keeps old numbers for rows whose
			// symbol is now unknown.
			if(secInfo == null || secInfo.length != rv3.getCount() || !chk_sec_update.verifySecList(p, secInfo)) {
				if(secInfo == null || secInfo.length != rv3.getCount()) {
					secInfo = null;
					secInfo = new int[rv3.getCount()][2];
					secListData = new SecListData[rv3.getCount()];
					for(int i = 0; i < secListData.length; i++) {
						secListData[i] = new SecListData();
					}

				}

				for(int i = 0; i < rv3.getCount(); i++) {
					Securities sec = SecuritiesTable.getSecBySymbol(p[i].getSecSymbol());
					if(sec != null) {
						// Each row stores the security number, cast to int, and a second value of
						// 0; the same number goes into the SecListData handed to the update panel.
						secInfo[i][0] = (int) sec.getSecNumber();
						secInfo[i][1] = 0;
						secListData[i].setSec_no(secInfo[i][0]);
					}
				}

				getSecUpdatePanel1().setSecList(secListData.length, secListData);
				this.requestFocus();
				// Returning here skips the security-list handling and the final grid refresh for
				// this message.
				return;
			}
		}

		if(secAll != null) {
			// Only R34 updates count. When verifySecInfo reports no change the method returns;
			// otherwise secInfo is updated and the current page is requested again as an AV3.
			if(secAll.getLastUpdatedMsgType().equalsIgnoreCase("R34")) {
				try {
					if(chk_sec_update.verifySecInfo(secAll, secInfo)) return;
					chk_sec_update.updateSecInfo(secAll, secInfo);

					changeMessage(0, generateAV3(getInstrument_Text().getText().trim(), getPage(), getNumberOfRow(), allFlag));
				} catch (Exception e) {
					IFisdSystem.println(e);
				}
			}
		}
		// Reached when the RV3 registration step returned nothing early and no unchanged R34
		// update ended the method.
		getProfitLossGrid().refresh();
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * Formats a HHmmss time value as HH:mm:ss; an empty value or "0" gives "00:00:00".
	 */
	public String getTime(String time) {
		time = time.trim();
		if(time.length() == 0 || time.equals("0"))
			time = "00:00:00";
		else {
			// Shorter values are padded on the left to six digits; for example, "93015" becomes
			// "093015".
			if(time.length() == 5)
				time = "0" + time ;
			else if(time.length() == 4)
				time = "00" + time ;
			else if(time.length() == 3)
				time = "000" + time ;
			else if(time.length() == 2)
				time = "0000" + time ;
			else if(time.length() == 1)
				time = "00000" + time ;
			else if(time.length() == 0)
				time = "000000" + time ;
			// The text is split at positions 2 and 4, and all characters after position 4 form the
			// last part. For example, "093015" gives "09:30:15" and "1234567" gives "12:34:567".
			String hour = time.substring(0,2);
			String second = time.substring(2,4);
			String misec = time.substring(4);

			time = hour+ ":" + second + ":" + misec ;
		}
		return time ;
	}

}
