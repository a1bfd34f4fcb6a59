/*
 * Lets a user build a list of order templates in an 18-row grid, edit each cell through floating
 * editors, save and load the list as a comma-separated file, and send checked rows one at a time
 * as order messages. The list lives in PlotterUtils as a Vector of Hashtables keyed by ot_* names;
 * edits to existing entries go through updateOrderTempletValue, which rebuilds the Vector and
 * redraws the page with updateTableOderTemplet. Key handlers move one editor along a row (order
 * type, side, instrument, quantity, price, publish, condition, date) and up or down between rows,
 * and the price step validates against market data. Send Order turns the first unsent checked row
 * into an Oat or Oav through generateOrder, and update() writes the reply into that row's status
 * and marks it sent; it also fills the credit grid from RVa and R_3 replies.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fs.ifisd.util.UtilString;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.CheckBoxes;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.AVa;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.order.msg.order_web.Oat;
import fws.ifisd.order.msg.order_web.Oav;
import fws.ifisd.order.msg.order_web.Obc;
import fws.ifisd.order.msg.order_web.Obe;
import fws.ifisd.order.msg.order_web.Obt;
import fws.ifisd.order.msg.order_web.Obv;
import fws.ifisd.order.msg.order_web.RVa;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotterUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

import pv.awt.PVImageButton;

/**
 * Screen state is split three ways: the shared template list, the visible page (page, rowIdx,
 * newOrder, editAbleList), and the current order fields (secSymbol, side, price and the rest) that
 * getNewOrdFromLst fills before a message is built. Most methods read these fields instead of
 * taking arguments, so the order of calls matters: load a row into the fields, validate the price,
 * then build the message.
 */
public class OrderTempletEntryPanel extends BaseOrderPanel {
	private java.awt.Button ivjbtnLoad = null;
	private java.awt.Button ivjbtnSave = null;
	private java.awt.Panel ivjCreditPanel = null;
	private java.awt.Label ivjlbAccount = null;
	private java.awt.Label ivjlbName = null;
	private java.awt.Label ivjtxtAccount = null;
	private java.awt.Button ivjbtnDelete = null;
	private java.awt.Button ivjbtnSendOrder = null;
	private java.awt.Label ivjlbError = null;
	private ScsGrid ivjOrderEntryListGrid = null;
	private CheckBoxes ivjchkOrderlist = null;
	private java.awt.Panel ivjOrderTempletEntryPanel = null;
	private TextList ivjtxtOrderType = null;
	private TextList ivjtxtSideList = null;
	private TextList ivjtxtCondition = null;
	private TextAutoPanel ivjtxtInstrument = null;
	private TextVolume ivjtxtQty = null;
	private TextVolume ivjtxtPublish = null;
	/**
	 * Single listener shared by the buttons, editors, grid and checkboxes; initConnections
	 * registers it and it dispatches by event source to the connEtoC wrappers.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
    // row cursor
	private int rowIdx;
	private java.awt.Label ivjlbLine = null;
	private String AccountId;
	/**
	 * 1-based page of the grid; initialize sets it to 1 and the Pre and Next buttons keep it
	 * between 1 and getTotalPage().
	 */
	private int page;
	private ScsGrid ivjCreditAvaiGrid = null;
	/**
	 * True while the editors are filling a row that is not yet in the list; the handlers then skip
	 * updateOrderTempletValue, and the price step appends the row through addNewOrdToList.
	 */
	private boolean newOrder;
	// page navigation
	private int maxRows;
	private java.awt.TextField ivjtxtPageCntField = null;
	private PVImageButton ivjbtnNext = null;
	private PVImageButton ivjbtnPre = null;
	/**
	 * Parallel to the symbol array passed to getAvgPriceList, and replaced only when that request
	 * succeeds.
	 */
	private double[] lastSale;
	/**
	 * Sent as the session_check parameter of each price request; initialize sets it.
	 */
	private String sessionCheck;
	/**
	 * Target URL of the HTTP price requests in getLastSale and getAvgPriceList, taken from the
	 * screen parameters in initialize.
	 */
	private String requestURL;
	private double[] avgPrice;
	/**
	 * Optional second panel to which handleKeyPressed also passes key events from the instrument
	 * field.
	 */
	private OrderTempletEntryPanel tempOrderTempletEntryPanel;
	private WizardPanel wizardPanel;
	private TextPrice ivjtxtPrice = null;
	private TextDate ivjtxtDate = null;

	private final int APPROVE_BY_OTHER = 0, APPROVE_BY_YOU = 1, DECRESE_FOREIGN = 9, SET_TO_NORMAL = -1;

	/*0 = ไม่ยืนยัน
	1 = ยืนยัน
	9 = ลดสัดส่วนคนต่างด้าว*/

	private static final char MAINBOARD = 'M';
	private static final char ODDBOARD = 'O';
	private static final char FOREIGNBOARD = 'F';
	private static final char NOBOARD = ' ';

	private static final char DELIMETER = ',';

	private static final String ENTRY_TYPE_FISBRK = "FISBRK";
	private static final String ENTRY_TYPE_FISSTDX = "FISSTRDX";
	private static final String ENTRY_TYPE_INVESTOR = "INVESTER";
	private boolean INVESTOR, afterCloseFlag;
	// input
	private String entryType;
	/**
	 * Set by setStartATC: 'C' for RUNOFF, 'K' for CLOSE, blank otherwise; isATCPeriod returns
	 * false while it is blank.
	 */
	private char startATC;

	/*creat order data*/
	private String secSymbol;
	/**
	 * setStock switches board to 'F' for foreign symbols or to blank; generateOat sends board 'M'
	 * whatever this holds, while generateOav passes this value.
	 */
	private char side, board = MAINBOARD, orderType, condition; // ระบุบอร์ด Default = M
	private long volume, pubVolume;
	private char serviceType;
	/**
	 * Investor PIN used by generateOav, which stores it on the current user and puts an encrypted
	 * form into the message.
	 */
	private String password, expireDate;
	/**
	 * Stop-order fields copied into every built message; initialize sets the stop condition to "0"
	 * because the builders take its first character, so it must not be empty.
	 */
	private String stopSecSymbol, stopCondition;
	private double stopPrice;
	private String showPrice;
	private double price;
	private String subAccount;
	private char decreaseForeign;
	/**
	 * Cleared when a built Oat fails crossCheck and when update() handles an order reply.
	 */
	private boolean waittingOrderResponse, combination;
	private String trustee = "";
	private String normSymbol = "";
	private boolean checkCombination;
	private int boardLotValue;
	/**
	 * 銘柄データ
	 */
	private SecurityData sd = null;

	/*for temp order*/
	private int idxSend;

	/**
	 * One value per grid row of the current page: that row's ot_edit flag, or "0" for rows past
	 * the list end. updateTableOderTemplet rebuilds it; the Down-arrow handlers and the mouse
	 * handler read it to decide which rows the editor may move onto.
	 */
	private String editAbleList[];

	/**
	 * Result code of the latest price validation, an OrderErrorMsg constant; setPrice, getMPPrice
	 * and setPercentLimitSETRule set it and callers read it after they return.
	 */
	public int errNo;
	/**
	 * Set by setPrice: IPO_ERROR when the price-limit check against the last sale fails,
	 * GT3million_error when the order-value check runs.
	 */
	private boolean IPO_ERROR, GT3million_error;

	/**
	 * Read by the ATO and MP checks; when false both are rejected with PRICE_CON_NOT_ALLOW. It
	 * changes only through setCanCondition.
	 */
	private boolean CanCondition;

	public static final char EXERCISE = 'E';
	public static final char BUY = 'B';
	public static final char SELL = 'S';
	private String spread;
	private double closePrice = 0d;

	/**
	 * When true, setPrice also runs the order-value check, with the min and max values when a max
	 * value is configured.
	 */
	private boolean warningValueGT3million = false;
	private String maxValue;
	public String minValue;
	/**
	 * When set, setPrice skips the benefit and split warning at its end.
	 */
	private boolean TestIFISD;

	private String StopStock;
	/**
	 * Outcome of the last checkPrice(String) call.
	 */
	private boolean chkPrice = false;
	private Label ivjlbWarning = null;

	/**
	 * Y or N box shown beside a percent-limit warning; Enter on Y accepts the price.
	 */
	private TextList ivjtxtConfirm = null;
	private boolean confirm = false;
    /**
     * When true, the next key press in the price field is swallowed once and the flag is cleared.
     */
	private boolean price_approve = false;

	/**
	 * Routes each event by comparing its source with the lazily built components; the components
	 * are distinct, so a source matches at most one branch, and sources not listed are ignored.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == OrderTempletEntryPanel.this.getbtnLoad())
				connEtoC11(e);
			if (e.getSource() == OrderTempletEntryPanel.this.getbtnSave())
				connEtoC12(e);
			if (e.getSource() == OrderTempletEntryPanel.this.getbtnDelete())
				connEtoC13(e);
			if (e.getSource() == OrderTempletEntryPanel.this.getbtnSendOrder())
				connEtoC14(e);
			if (e.getSource() == OrderTempletEntryPanel.this.getbtnPre())
				connEtoC16(e);
			if (e.getSource() == OrderTempletEntryPanel.this.getbtnNext())
				connEtoC17(e);
		}

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == OrderTempletEntryPanel.this.gettxtOrderType())
				connEtoC1(e);
			if (e.getSource() == OrderTempletEntryPanel.this.gettxtSideList())
				connEtoC2(e);
			if (e.getSource() == OrderTempletEntryPanel.this.gettxtQty())
				connEtoC4(e);
			if (e.getSource() == OrderTempletEntryPanel.this.gettxtPublish())
				connEtoC5(e);
			if (e.getSource() == OrderTempletEntryPanel.this.gettxtCondition())
				connEtoC6(e);
			if (e.getSource() == OrderTempletEntryPanel.this.getlbError())
				connEtoC8(e);
			if (e.getSource() == OrderTempletEntryPanel.this
					.getOrderEntryListGrid())
				connEtoC15(e);
			if (e.getSource() == OrderTempletEntryPanel.this.gettxtInstrument())
				connEtoC3(e);
			if (e.getSource() == OrderTempletEntryPanel.this.gettxtPrice())
				connEtoC18(e);
			if (e.getSource() == OrderTempletEntryPanel.this.gettxtDate())
				connEtoC19(e);
			if (e.getSource() == OrderTempletEntryPanel.this.gettxtConfirm())
				connEtoC20(e);
			if (e.getSource() == OrderTempletEntryPanel.this.gettxtAccount())
				connEtoC7(e);

		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		/**
		 * Grid clicks open the cell editor under the pointer; checkbox clicks reach a handler that
		 * returns at once, and the check state is read later by Send Order and Delete.
		 */
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == OrderTempletEntryPanel.this
					.getOrderEntryListGrid())
				connEtoC9(e);
			if (e.getSource() == OrderTempletEntryPanel.this
					.getchkOrderlist())
				connEtoC10(e);
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	};

	/**
	 * Used by main; wizardPanel stays null.
	 */
	public OrderTempletEntryPanel() {
		super();
		initialize();
	}

	public OrderTempletEntryPanel(WizardPanel wizardPanel) {
		super();
		this.wizardPanel = wizardPanel;
		initialize();

	}

	/**
	 * Opens the order-type editor on the first free grid row and sets newOrder, so the row is
	 * appended rather than updated when its price is entered. In the branches with a list, the
	 * editor's y is 20 * rowIdx and the cursor is then lowered by one, so it ends on the 0-based
	 * row under the editor, matching the 20 * (rowIdx + 1) rule the key handlers use.
	 */
	public void addNewOrder() {

		clearText();

		// No list or an empty one: the editor is placed at the height of the first grid row and
		// the cursor is set to 1.
		if (PlotterUtils.getOrderTempletList() == null
				|| PlotterUtils.getOrderTempletList().isEmpty()) {

			setRowIdx(1);
			setNewOrder(true);
			gettxtOrderType().setLocation(
					getOrderEntryListGrid().getColPositionX(1), 20 * getRowIdx());
			gettxtOrderType().setVisible(true);
			gettxtOrderType().requestFocus();
			getOrderEntryListGrid().setRowFocus(getRowIdx());

		} else {

			// Every existing page is full, so a new blank page past the last is opened; with 36
			// entries getTotalPage is 2, so page becomes 3 and the counter shows 3/3.
			if (PlotterUtils.getOrderTempletList().size() % getMaxRows() == 0) {

				clearTableOrderTemplate();
				clearChkList();
				setPage(getTotalPage() + 1);
				setNewOrder(true);
				gettxtPageCntField().setText(getPage() + "/" + getPage());

				setRowIdx(1);
				gettxtOrderType().setLocation(
						getOrderEntryListGrid().getColPositionX(1),
						20 * getRowIdx());
				gettxtOrderType().setVisible(true);
				gettxtOrderType().requestFocus();
				getOrderEntryListGrid().setRowFocus(getRowIdx() - 1);
				setRowIdx(getRowIdx() - 1);

			} else {

				// The last page has room: with 40 entries, 40 % 18 = 4, rowIdx becomes 5, the
				// editor sits at y 100 and the cursor ends at row 4, the first empty row.
				if (getPage() == getTotalPage()) {
					setRowIdx(PlotterUtils.getOrderTempletList().size()
							% getMaxRows() + 1);
					setNewOrder(true);
					gettxtOrderType()
							.setLocation(
									getOrderEntryListGrid().getColPositionX(1),
									20 * getRowIdx());
					gettxtOrderType().setVisible(true);
					gettxtOrderType().requestFocus();
					getOrderEntryListGrid().setRowFocus(getRowIdx() - 1);
					setRowIdx(getRowIdx() - 1);
				} else {
					setPage(getTotalPage());
					updateTableOderTemplet();

					setRowIdx(PlotterUtils.getOrderTempletList().size()
							% getMaxRows() + 1);
					setNewOrder(true);
					gettxtOrderType()
							.setLocation(
									getOrderEntryListGrid().getColPositionX(1),
									20 * getRowIdx());
					gettxtOrderType().setVisible(true);
					gettxtOrderType().requestFocus();
					getOrderEntryListGrid().setRowFocus(getRowIdx() - 1);
					setRowIdx(getRowIdx() - 1);
				}
			}
		}

	}

	/**
	 * Commits the grid row under the cursor as a new entry flagged new and editable (ot_new and
	 * ot_edit 1) and not selected, loaded or sent. Quantity, price and publish lose their
	 * thousands commas so later parsing works. The quantity key is "ot qty" with a space, and
	 * every reader and writer in this class uses that same spelling.
	 */
	public void addNewOrdToList() {

		String ot = getOrderEntryListGrid().getGridCell(getRowIdx(), 1);
		String side = getOrderEntryListGrid().getGridCell(getRowIdx(), 2);
		String instru = getOrderEntryListGrid().getGridCell(getRowIdx(), 3);
		String qty = cutComma(getOrderEntryListGrid().getGridCell(getRowIdx(), 4));
		String price = cutComma(getOrderEntryListGrid().getGridCell(getRowIdx(), 5));
		String publish = cutComma(getOrderEntryListGrid().getGridCell(getRowIdx(), 6));
		String con = getOrderEntryListGrid().getGridCell(getRowIdx(), 7);
		String date = getOrderEntryListGrid().getGridCell(getRowIdx(), 8);
		Hashtable hm = new Hashtable();
		hm.put("ot_new","1");
		hm.put("ot_edit","1");
		hm.put("ot_select","0");
		hm.put("ot_load","0");
		hm.put("ot_send","0");
		hm.put("ot_ordtype", ot);
		hm.put("ot_side", side);
		hm.put("ot_instru", instru);
		hm.put("ot qty", qty);
		hm.put("ot_price", price);
		// Null cells are stored as empty strings; updateTableOderTemplet calls equals on publish
		// and condition, so these keys must hold a value.
		hm.put("ot_publish", (publish == null) ? "" : publish);
		hm.put("ot_condition", (con == null) ? "" : con);
		hm.put("ot_date", (date == null) ? "" : date);
		hm.put("status_text", "");
		// The shared list may not exist before the first entry.
		if (PlotterUtils.getOrderTempletList() == null) {
			PlotterUtils.createOrderTempletList();
		}
		PlotterUtils.getOrderTempletList().addElement(hm);
		// The redraw rebuilds editAbleList, so the new row now counts as editable for the arrow
		// keys.
		updateTableOderTemplet();
	}

	/**
	 * Removes the checked rows of the current page. Checkbox i maps to list index (page - 1) * 18
	 * + i, so box 3 on page 2 is index 21; indices at or past the list size are ignored.
	 */
	public void btnDelete_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

		if (PlotterUtils.getOrderTempletList().isEmpty())
			return;
		int r = 0;
		int rdx[] = new int[PlotterUtils.getOrderTempletList().size()];

		for (int i = 0; i < rdx.length; i++) {
			rdx[i] = 0;
		}

		for (int i = 0; i < 18; i++) {
			if (getchkOrderlist().getState(i)) {
				r = (getPage() - 1) * 18 + i;
				if (r < PlotterUtils.getOrderTempletList().size()) {
					rdx[r] = 1;
				}
			}
		}

		// Removing from the end backwards leaves the lower indices still to be removed in place; a
		// forward walk would shift them after each removal.
		for (int i = PlotterUtils.getOrderTempletList().size() - 1; i >= 0; i--) {
			String select = (String) ((Hashtable) PlotterUtils
					.getOrderTempletList().elementAt(i)).get("selected");
			if (rdx[i] == 1)
				PlotterUtils.getOrderTempletList().removeElementAt(i);
		}
		clearText();
		updateTableOderTemplet();
	}

	public void btnLoad_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

		if (PlotterUtils.getOrderTempletList() == null) {
			PlotterUtils.createOrderTempletList();
		}

		// Drops rows flagged ot_load 1 so that loading again does not duplicate them.
		clearLoadTemplet();

		Vector v = PlotterUtils.loadFile("D:/test.csv");
		Vector tmp = new Vector();
		for (int i = 1; i < v.size(); i++) {
			String[] str = FieldsList.list((String) v.elementAt(i),
					DELIMETER);
			Hashtable hm = new Hashtable();

			// The first field is the five-flag code written by btnSave in the order select, edit,
			// new, load, send; "01100" means unselected, editable, new and unsent. The load flag
			// is forced to 1 so clearLoadTemplet can find these rows, and lines whose code is
			// shorter than five characters are dropped.
			if (str[0] != null && str[0].length() >= 5) {
				hm.put("ot_select", "" + str[0].charAt(0));
				hm.put("ot_edit", "" + str[0].charAt(1));
				hm.put("ot_new", "" + str[0].charAt(2));
				hm.put("ot_load", "1");
				hm.put("ot_send", "" + str[0].charAt(4));
				hm.put("ot_ordtype", str[1]);
				hm.put("ot_side", str[2]);
				hm.put("ot_instru", str[3]);
				hm.put("ot qty", str[4]);
				hm.put("ot_price", str[5]);
				hm.put("ot_publish", str[6]);
				hm.put("ot_condition", str[7]);
				hm.put("ot_date", str[8]);
				hm.put("status_text", str[9]);
				tmp.addElement(hm);
				if (PlotterUtils.getOrderTempletList() == null) {
					PlotterUtils.setOrderTempletList(tmp);
				} else {
					PlotterUtils.getOrderTempletList().addElement(hm);
				}
			}
		}

		// Hides the editors and redraws the current page with the loaded rows.
		clearText();
		updateTableOderTemplet();
	}

	/**
	 * Moves one page forward, or stays on the last page and disables Next; with a single page both
	 * buttons are disabled. An open new row is abandoned, because newOrder is cleared and the page
	 * is redrawn from the list.
	 */
	public void btnNext_ActionPerformed(
			java.awt.event.ActionEvent e) {

		PlotterUtils.getOrderTempletList().size();

		if (getPage() >= getTotalPage()) {
			getbtnNext().setEnabled(false);
			getbtnPre().setEnabled(true);
			setPage(getTotalPage());
			gettxtPageCntField().setText(getPage() + "/" + getTotalPage());
		} else {
			getbtnNext().setEnabled(true);
			getbtnPre().setEnabled(true);
			setPage(getPage() + 1);
			gettxtPageCntField().setText(getPage() + "/" + getTotalPage());
		}

		if (getPage() == 1 && getTotalPage() == 1) {
			getbtnNext().setEnabled(false);
			getbtnPre().setEnabled(false);
		}

		setNewOrder(false);
		clearText();
		updateTableOderTemplet();

	}

	/**
	 * Mirror of btnNext: moves back one page or stays on page 1 and disables Pre there.
	 */
	public void btnPre_ActionPerformed(
			java.awt.event.ActionEvent e) {

		if (getPage() <= 1) {
			getbtnPre().setEnabled(false);
			getbtnNext().setEnabled(true);
			setPage(1);
			gettxtPageCntField().setText(getPage() + "/" + getTotalPage());
		} else {
			getbtnPre().setEnabled(true);
			getbtnNext().setEnabled(true);
			setPage(getPage() - 1);
			gettxtPageCntField().setText(getPage() + "/" + getTotalPage());
		}

		if (getPage() == 1 && getTotalPage() == 1) {
			getbtnNext().setEnabled(false);
			getbtnPre().setEnabled(false);
		}

		setNewOrder(false);
		clearText();
		updateTableOderTemplet();

	}

	/**
	 * Writes the whole list to the same fixed path btnLoad reads: a header line, then per entry
	 * the five flags joined into one code followed by nine comma-separated fields. String
	 * concatenation writes a null value as the text null. A failed write is only reported on
	 * standard output.
	 */
	public void btnSave_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {

		clearText();

		String fname = "D:/test.csv";
		StringBuffer sb = new StringBuffer();
		Vector v = PlotterUtils.getOrderTempletList();
		sb.append("Code,OT,Side,Instrument,Qty,Price,Publish,Condition,Date,Status Text\n");
		for (int i = 0; i < v.size(); i++) {

			String select = (String) ((Hashtable) v.elementAt(i))
					.get("ot_select");
			String edit = (String) ((Hashtable) v.elementAt(i)).get("ot_edit");
			String newOrder = (String) ((Hashtable) v.elementAt(i)).get("ot_new");
			String load = (String) ((Hashtable) v.elementAt(i)).get("ot_load");
			String send = (String) ((Hashtable) v.elementAt(i)).get("ot_send");
			String ot = (String) ((Hashtable) v.elementAt(i)).get("ot_ordtype");
			String side = (String) ((Hashtable) v.elementAt(i)).get("ot_side");
			String instru = (String) ((Hashtable) v.elementAt(i)).get("ot_instru");
			String qty = (String) ((Hashtable) v.elementAt(i)).get("ot qty");
			String price = (String) ((Hashtable) v.elementAt(i)).get("ot_price");
			String publish = (String) ((Hashtable) v.elementAt(i)).get("ot_publish");
			String condition = (String) ((Hashtable) v.elementAt(i)).get("ot_condition");
			String date = (String) ((Hashtable) v.elementAt(i)).get("ot_date");
			String stateText = (String) ( ( Hashtable ) v.elementAt( i ) ).get( "status_text" );
			String buff = select + edit + newOrder + load + send + "," + ot + "," + side + "," + 
					instru + "," + qty + "," + price + "," + publish + "," + condition + "," + 
					date + "," + stateText + "\n";
			sb.append(buff);
		}

		if (!PlotterUtils.saveFile(fname, sb.toString())) {
			System.out.println("Save file fail !!!");
		}

	}

	/**
	 * Stores the check state of this page's rows as ot_select, then sends the first checked row
	 * whose ot_send is still 0 and returns, so one click sends at most one order. update() marks
	 * that row sent when its reply arrives, so the next click moves on to the next checked row.
	 */
	public void btnSendOrder_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {

		clearText();
		int r = (getPage() - 1) * getMaxRows() + getRowIdx();
		Vector v = new Vector(PlotterUtils.getOrderTempletList());
		// Copies the whole list and refreshes this page's rows in it, so entries on other pages
		// are kept.
		for (int i = 0; i < getMaxRows(); i++) {
			r = (getPage() - 1) * getMaxRows() + i;
			Hashtable hm = new Hashtable();

			// Stops at the list end on a partly filled last page.
			if( r >= PlotterUtils.getOrderTempletList().size() )
				break;
			
			// hm is the entry object the list already holds, so these puts change it in place
			// before it is also set into the copy.
			hm = (Hashtable) PlotterUtils.getOrderTempletList().elementAt(r);
			String select = (String) hm.get("ot_select");
			String edit = (String) hm.get("ot_edit");
			String newOrd = (String) hm.get("ot_new");
			String load = (String) hm.get("ot_load");
			String send = (String) hm.get("ot_send");
			String ot = (String) hm.get("ot_ordtype");
			String side = (String) hm.get("ot_side");
			String instru = (String) hm.get("ot_instru");
			String qty = (String) hm.get("ot qty");
			String price = (String) hm.get("ot_price");
			String publish = (String) hm.get("ot_publish");
			String condition = (String) hm.get("ot_condition");
			String date = (String) hm.get("ot_date");
			String stateText = (String) hm.get("status_text");

			// Checkbox i decides the selection flag of page row i.
			if (getchkOrderlist().getState(i)) {
				select = "1";
			} else {
				select = "0";
			}

			hm.put("ot_new", newOrd);
			hm.put("ot_edit", edit);
			hm.put("ot_select", select);
			hm.put("ot_load", load);
			hm.put("ot_send", send);
			hm.put("ot_ordtype", ot);
			hm.put("ot_side", side);
			hm.put("ot_instru", instru);
			hm.put("ot qty", qty);
			hm.put("ot_price", price);
			// Null fields become empty strings so later equals calls and file writes see a value.
			hm.put("ot_publish", (publish == null) ? "" : publish);
			hm.put("ot_condition", (condition == null) ? "" : condition);
			hm.put("ot_date", (date == null) ? "" : date);
			hm.put("status_text", (stateText == null) ? "" : stateText);
			v.setElementAt(hm, r);
		}
		
		// The new list keeps every row at its original index, so r stays valid on any page.
		PlotterUtils.setOrderTempletList(v);

		for (int i = 0; i < getMaxRows(); i++) {
			if (getchkOrderlist().getState(i)) {
				r = (getPage() - 1) * getMaxRows() + i;
				Hashtable h = (Hashtable) PlotterUtils.getOrderTempletList().elementAt(r);
				String send = (String) h.get("ot_send");
				String select = (String) h.get("ot_select");
				// Rows already sent or not selected are passed over; the grid cursor is moved onto
				// the row being sent, and generateOrder receives its absolute list index.
				if (send.equals("0") && select.equals("1")) {
					getOrderEntryListGrid().setRowFocus(i);
					setRowIdx(i);
					generateOrder(r);
					return;
				}
			}
		}

	}

	/**
	 * Lets every cancel message through.
	 */
	@Override protected boolean checkCancelMessage(int index,MessageBase msg) {
		return true;
	}

	/*
	 * The order templet panel
	 */

	public void checkPrice() {
		// An accepted price is copied to column 5 of the current grid row; investors then move on
		// to the publish field.
		if (setPrice(gettxtPrice().getText())) {
			SecuritiesTable.getSecBySymbol(getSecSymbol());
			getOrderEntryListGrid().setGridCell(getRowIdx(), 5, gettxtPrice().getText());
			if (isINVESTOR())
				gettxtPublish().requestFocus();
		} else {
			// The price was rejected; the error number decides whether the typed price stays in
			// column 5 of the grid.
			int err = getErrNo();
			if (err == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) {
				getOrderEntryListGrid().setGridCell(getRowIdx(), 5, gettxtPrice().getText());
			} else if (
				err == OrderErrorMsg.PRICE_WARN_PERCENT
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION
					|| err == OrderErrorMsg.PRICE_WARN_SPREAD
					|| err == OrderErrorMsg.OSS_SPREAD_LIMIT
					|| err == OrderErrorMsg.VALUE_WARN_GT_10_MILLION
					|| err == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
				getOrderEntryListGrid().setGridCell(getRowIdx(), 5, gettxtPrice().getText());
				getOrderEntryListGrid().setGridCell(getRowIdx(), 5, gettxtPrice().getText());
			} else {
				// Any other error blanks the grid price so the rejected value is not kept, and
				// arms price_approve.
				price_approve = true;
				getOrderEntryListGrid().setGridCell(getRowIdx(), 5, "");
			}
			// Selecting the whole text lets the next typed value replace the rejected one.
			gettxtPrice().setSelectionStart(0);
			gettxtPrice().setSelectionEnd(gettxtPrice().getText().length());
		}
	}

	/**
	 * Runs setPrice and records only whether it passed; setPrice also leaves errNo, price and
	 * showPrice set, which txtPrice_KeyPressed reads right after.
	 */
	public void checkPrice(String price) {
		if (setPrice(price)) {
			setChkPrice(true);
		} else {
			setChkPrice(false);
		}
	}

	/**
	 * Check price first char
	 */
	public void checkPriceFirstDot(String xvalue) {
		if (xvalue == null) {
			return;
		}
		// Single-character values, such as "." alone, are left for setPrice to reject. ".5"
		// becomes "0.5" and "-.99" becomes "-0.99"; the result goes into the price field rather
		// than back to the caller, so callers read the field again.
		if (xvalue.trim().length() > 1) {
			if (xvalue.substring(0, 1).equalsIgnoreCase(".")) {
				gettxtPrice().setText("0" + xvalue);
			}
			//-.99
			if (xvalue.substring(0, 1).equalsIgnoreCase("-")
				&& xvalue.substring(1, 2).equalsIgnoreCase(".")) {
				int l = xvalue.length();
				gettxtPrice().setText("-0" + xvalue.substring(1, l));
			}
		}
	}

	/**
	 * Check price last char
	 */
	public void checkPriceLastDot(String xvalue) {
		if (xvalue == null) {
			return;
		}
		// A trailing dot is dropped, so "12." becomes "12"; the length test trims but the cut uses
		// the untrimmed text, so callers pass trimmed text.
		if (xvalue.trim().length() > 1) {
			int len = xvalue.length();
			if (xvalue.substring(len - 1, len).equalsIgnoreCase(".")) {
				gettxtPrice().setText(xvalue.substring(0, len - 1));
			}
		}
	}

	/**
	 * Check will send the message or not
	 * @param index int
	 * @param cMsg MessageBase
	 */
	@Override
	protected boolean checkRequestMessage(int index, MessageBase cMsg) {
		// Lets every request message go out.
		return true;
	}

	/**
	 * Allows arrow moves only from a row whose entry is editable and unsent (ot_edit 1, ot_send
	 * 0). The index is (page - 1) * maxRows + rowIdx, one less while newOrder is set: page 2 with
	 * rowIdx 3 gives 21, or 20 for a new row. A missing or empty list, or an index past its end,
	 * gives false; callers test the row being left, not the target row.
	 */
	public boolean chkCanMoveUpDown() {
		Hashtable hm;
		if (PlotterUtils.getOrderTempletList() == null) {
			return false;
		}
		if (PlotterUtils.getOrderTempletList().isEmpty()) {
			return false;
		}
		String ot_edit = "0";
		String ot_send = "0";
		int rowNo = (getPage() - 1) * getMaxRows() + getRowIdx();
		if (isNewOrder()) {
			rowNo--;
		}
		if (PlotterUtils.getOrderTempletList().size() > 0 && rowNo < PlotterUtils.getOrderTempletList().size()) {
			hm = (Hashtable) PlotterUtils.getOrderTempletList().elementAt(rowNo);
			ot_edit = (String) hm.get("ot_edit");
			ot_send = (String) hm.get("ot_send");
		}
		if (ot_edit.equals("1") && ot_send.equals("0")) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing; the check state is read when Send Order or Delete runs.
	 */
	public void chkOrderlist_MouseClicked(MouseEvent mouseEvent) {
		return;
	}

	/**
	 * Clear the values of this
	 */
	@Override
	public void clear() {
	}

	/**
	 * Unticks the maxRows checkboxes without disabling them.
	 */
	public void clearChkList() {
		for (int i = 0; i < getMaxRows(); i++) {
			getchkOrderlist().setState(i, false);
		}
	}

	/*
	 * Removes the templet entries whose ot_load is 1
	 */
	public void clearLoadTemplet() {
		if (PlotterUtils.getOrderTempletList() == null) {
			return;
		}
		if (PlotterUtils.getOrderTempletList().isEmpty()) {
			return;
		}
		// Rows typed on screen carry ot_load "0" and stay. After a removal, i is stepped back so
		// the entry that shifted into index i is also examined.
		for (int i = 0; i < PlotterUtils.getOrderTempletList().size(); i++) {
			Hashtable hm = (Hashtable) PlotterUtils.getOrderTempletList().elementAt(i);
			String ot_load = (String) hm.get("ot_load");
			if (ot_load.equals("1")) {
				PlotterUtils.getOrderTempletList().removeElementAt(i);
				i--;
			}
		}
	}

	/**
	 * Blanks every cell of the page, row labels and status included, with grid repainting switched
	 * off during the bulk write and on again afterwards.
	 */
	public void clearTableOrderTemplate() {
		getOrderEntryListGrid().setRepaint(false);

		for (int j = 0; j < getMaxRows(); j++) {
			for (int k = 0; k < (getOrderEntryListGrid()).getNumberOfColumns(); k++) {
				getOrderEntryListGrid().setGridCell(j, k, "");
			}
		}

		getOrderEntryListGrid().setRepaint(true);
	}

	/**
	 * Empties and hides the eight cell editors; clearTextValue below only empties them. Labels and
	 * the confirm box are left as they are.
	 */
	public void clearText() {
		gettxtSideList().setText("");
		gettxtSideList().setVisible(false);

		gettxtOrderType().setText("");
		gettxtOrderType().setVisible(false);

		gettxtInstrument().setText("");
		gettxtInstrument().setVisible(false);

		gettxtQty().setText("");
		gettxtQty().setVisible(false);

		gettxtPrice().setText("");
		gettxtPrice().setVisible(false);

		gettxtPublish().setText("");
		gettxtPublish().setVisible(false);

		gettxtCondition().setText("");
		gettxtCondition().setVisible(false);

		gettxtDate().setText("");
		gettxtDate().setVisible(false);
	}

	public void clearTextValue() {
		gettxtSideList().setText("");
		gettxtOrderType().setText("");
		gettxtInstrument().setText("");
		gettxtQty().setText("");
		gettxtPrice().setText("");
		gettxtPublish().setText("");
		gettxtCondition().setText("");
		gettxtDate().setText("");
	}

	/**
	 * Each connEtoC wrapper calls one handler and passes any Throwable to handleException, which
	 * prints it, so a failing handler does not throw out of the AWT listener.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			txtOrderType_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(MouseEvent arg1) {
		try {
			chkOrderlist_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(ActionEvent arg1) {
		try {
			btnLoad_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(ActionEvent arg1) {
		try {
			btnSave_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(ActionEvent arg1) {
		try {
			btnDelete_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC14(ActionEvent arg1) {
		try {
			btnSendOrder_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(KeyEvent arg1) {
		try {
			orderEntryListGrid_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(ActionEvent arg1) {
		try {
			btnPre_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(ActionEvent arg1) {
		try {
			btnNext_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(KeyEvent arg1) {
		try {
			txtPrice_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC19(KeyEvent arg1) {
		try {
			txtDate_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			txtSideList_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC20(KeyEvent arg1) {
		try {
			txtConfirm_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			txtInstrument_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			txtQty_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			txtPublish_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(KeyEvent arg1) {
		try {
			txtCondition_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			txtAccount_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(KeyEvent arg1) {
		try {
			lbError_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(MouseEvent arg1) {
		try {
			orderEntryListGrid_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Validates the order fields before the order is sent.
	 * @return boolean
	 */
	private boolean crossCheck(
		char side,
		long vol,
		char board,
		String price,
		char account_type) {

		// A blank account type, read back from the built message, rejects the order.
		if (account_type == ' ') {
			return false;
		}

		if (side == ' ') { // delete oat
			return true;
		} else {

			// The literal "error!" skips the positive-price test. Otherwise the price must parse
			// as a double, and a zero or negative price passes only for combination orders or when
			// the show price is MP or ATO.
			if (!price.equalsIgnoreCase("error!")) {
				if (!isCombination())
					if (Double.valueOf(price).doubleValue() <= 0) {
						if (!getShowPrice().equalsIgnoreCase("MP")
							&& !getShowPrice().equalsIgnoreCase("ATO")) {
							System.out.println("Invalid Price [" + price + "]");
							return false;
						}
					}
			}

			// A volume of 0 or less or a blank board fails; then a price string still holding a
			// comma fails and any other passes.
			if (vol <= 0 || board == ' ') {
				System.out.println("Invalid volume [" + vol + "]");
				System.out.println("Invalid board [" + board + "]");
				return false;
			} else {
				if (price.indexOf(',', 0) != -1) { // if found ','
					System.out.println("Invalid Price Format");
					return false;
				} else {
					return true;
				}
			}
		}
	}

	/**
	 * Removes every comma, scanning from the end so positions still to be checked are not shifted:
	 * "1,234,500" becomes "1234500". A null argument throws inside the try and comes back as an
	 * empty string after a printed stack trace.
	 */
	public String cutComma(String Amount) {
		try {
			String m_value = Amount;
			int point = 0;
			if (m_value.indexOf(',', 0) != -1) {
				for (point = m_value.length() - 1; point >= 0; point--) {
					if (m_value.charAt(point) == ',') {
						m_value =
							m_value.substring(0, point)
								+ m_value.substring(point + 1, m_value.length());
					}
				}
			}
			return m_value;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Called when a price request fails, so the grid and editors stop taking input;
	 * enableComponent below turns them back on.
	 */
	public void disableComponent() {
		getOrderEntryListGrid().setEnabled(false);

		gettxtSideList().setEnabled(false);
		gettxtOrderType().setEnabled(false);
		gettxtInstrument().setEnabled(false);

		gettxtQty().setEnabled(false);
		gettxtPublish().setEnabled(false);

		gettxtCondition().setEnabled(false);
		gettxtPrice().setEnabled(false);
		gettxtDate().setEnabled(false);
	}

	public void enableComponent() {
		getOrderEntryListGrid().setEnabled(true);

		gettxtSideList().setEnabled(true);
		gettxtOrderType().setEnabled(true);
		gettxtInstrument().setEnabled(true);

		gettxtQty().setEnabled(true);
		gettxtPublish().setEnabled(true);

		gettxtCondition().setEnabled(true);
		gettxtPrice().setEnabled(true);
		gettxtDate().setEnabled(true);
	}

	/**
	 * Builds the A_3 request for the current account.
	 * @return fws.ifisd.order.msg.order_web.A_3
	 */
	public A_3 generateA_3() {
		// Builds the margin request for the current account and trader; update() sends it after
		// each RVa reply and fills the lower credit row from the R_3 answer.
		A_3 a_3 = new A_3(getScreen());
		a_3.setAccountID(getAccountId());
		a_3.setTraderID(getScreen().getApplet().getTraderID());
		a_3.setRequest();
		return a_3;
	}

	private AVa generateAVa() {
		// Without an account no request is built, and sendRequestCredit passes the null on to
		// changeMessage.
		if (getAccountId() == null || Compare.equals(getAccountId(), "")) {
			return null;
		} else {
			AVa aVa = new AVa(getScreen());
			aVa.setAccID(getAccountId());
			aVa.setRequest();
			return aVa;
		}
	}

	/**
	 * Builds a trader order from the current order fields, which getNewOrdFromLst fills from a
	 * list entry, and returns null when the normalised symbol is unknown or crossCheck rejects the
	 * message. The current user must be a TraderUser, since the account type comes from its view
	 * user.
	 */
	public Oat generateOat() {
		Securities sec;
		Oat a_oat = new Oat(getScreen());

		a_oat.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		a_oat.setAccID(getAccountId());

		// The normal-stock form of the symbol supplies the price decimals and instrument symbol;
		// the stock symbol sent comes from the symbol as entered.
		sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));

		if (sec == null) {
			return null;
		}

		MsgManager.getInstance().getSecuritiesTable();
		a_oat.setStockSym(SecuritiesTable.getSecBySymbol(getSecSymbol()).getInstruSymbol());

		a_oat.setAccType(
			((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

		// Side 'E' builds a delete message with a blank side and zero prices.
		if (getSide() == 'E') { // delete oat
			a_oat.setSide(' ');
			a_oat.setBoard('M');
			a_oat.setShowprice("0");
			a_oat.setPrice("0");
			a_oat.setTrusteeID("  ");
			a_oat.setOrdType(getOrderType());
			a_oat.setCondition(' ');

			a_oat.setExtendShowPrice("");
			a_oat.setExtendPrice("0");
		} else {
			a_oat.setSide(getSide());
			a_oat.setBoard('M');
			a_oat.setShowprice("0.0");
			a_oat.setPrice("0.0");
			a_oat.setTrusteeID("  ");
			a_oat.setOrdType(getOrderType());
			// The condition becomes 'O' when the panel's board field is 'O', even though the
			// message board itself is 'M'.
			if (getBoard() == 'O') {
				a_oat.setCondition('O');
			} else {
				a_oat.setCondition(getCondition());
			}

			// MP and ATO go out as the keyword with a zero price; other prices are formatted with
			// the security's number of price decimals and stripped of commas.
			if (getShowPrice().equalsIgnoreCase("ATO")
				|| getShowPrice().equalsIgnoreCase("MP")) {
				a_oat.setExtendPrice(KnFormat.getPrice(0.0, 's'));
				a_oat.setExtendShowPrice(getShowPrice());
			} else {
				a_oat.setExtendShowPrice(
					cutComma(
						KnFormat.getDouble(
							StringUtils.strToDouble(getShowPrice()),
							sec.getDecInPrice())));
				a_oat.setExtendPrice(KnFormat.getPrice(getPrice(), 's'));
			}
		}

		// The message carries the current session's client address and user password and is
		// flagged for sending.
		a_oat.setVolume(getVolume());
		a_oat.setPublish(getPubVolume());
		a_oat.setServiceType(getServiceType());
		a_oat.setSendFlag('Y');

		a_oat.setClientIP(getScreen().getApplet().getClientIPAddress());
		a_oat.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		a_oat.setDecreaseForeign('N');

		// Special fields for Templet order
		if (getCondition() == 'D') {
			// Only the DATE condition, stored as 'D' by getNewOrdFromLst, carries an expiry date.
			a_oat.setExpireDate(getExpireDate());
		} else {
			a_oat.setExpireDate("");
		}
		a_oat.setStopCondition_Instrument(getStopSecSymbol());
		// charAt(0) needs a non-empty stop condition; initialize sets it to "0".
		a_oat.setStopCondition_Condition(getStopCondition().charAt(0));
		a_oat.setStopCondition_Price(
			cutComma(KnFormat.getDouble(getStopPrice(), sec.getDecInPrice())));
		a_oat.setInstrument_Symbol(sec.getSecSymbol());
		a_oat.setSubAccount(getSubAccount());
		// End form fields for Templet order

		a_oat.setRequest();
		// The decrease-foreign field is reset after each build; the message was already given 'N'
		// above.
		if (getDecreaseForeign() != 'N')
			setDecreaseForeign('N');
		// crossCheck reads back what was set on the message; a rejection clears the waiting flag
		// and yields null.
		boolean chk = crossCheck(a_oat.getSide(), a_oat.getVolume(), a_oat.getBoard(), a_oat.getExtendPrice(),a_oat.getAccType());
		if (!chk) {
			setWaittingOrderResponse(false);
			return null;
		}
		return a_oat;
	} //end generateOat()

	/**
	 * Builds the same message as generateOat() from the same panel fields; generateOrder calls it
	 * after loading the row into those fields.
	 */
	public Oat generateOat(int row) {
		Securities sec;
		Oat a_oat = new Oat(getScreen());

		a_oat.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		a_oat.setAccID(getAccountId());

		sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));

		if (sec == null) {
			return null;
		}

		MsgManager.getInstance().getSecuritiesTable();
		a_oat.setStockSym(SecuritiesTable.getSecBySymbol(getSecSymbol()).getInstruSymbol());

		a_oat.setAccType(
			((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

		if (getSide() == 'E') { // delete oat
			a_oat.setSide(' ');
			a_oat.setBoard('M');
			a_oat.setShowprice("0");
			a_oat.setPrice("0");
			a_oat.setTrusteeID("  ");
			a_oat.setOrdType(getOrderType());
			a_oat.setCondition(' ');

			a_oat.setExtendShowPrice("");
			a_oat.setExtendPrice("0");
		} else {
			a_oat.setSide(getSide());
			a_oat.setBoard('M');
			a_oat.setShowprice("0.0");
			a_oat.setPrice("0.0");
			a_oat.setTrusteeID("  ");
			a_oat.setOrdType(getOrderType());
			if (getBoard() == 'O') {
				a_oat.setCondition('O');
			} else {
				a_oat.setCondition(getCondition());
			}

			if (getShowPrice().equalsIgnoreCase("ATO")
				|| getShowPrice().equalsIgnoreCase("MP")) {
				a_oat.setExtendPrice(KnFormat.getPrice(0.0, 's'));
				a_oat.setExtendShowPrice(getShowPrice());
			} else {
				a_oat.setExtendShowPrice(
					cutComma(
						KnFormat.getDouble(
							StringUtils.strToDouble(getShowPrice()),
							sec.getDecInPrice())));
				a_oat.setExtendPrice(KnFormat.getPrice(getPrice(), 's'));
			}
		}

		a_oat.setVolume(getVolume());
		a_oat.setPublish(getPubVolume());
		a_oat.setServiceType(getServiceType());
		a_oat.setSendFlag('Y');

		a_oat.setClientIP(getScreen().getApplet().getClientIPAddress());
		a_oat.setPasswd(getScreen().getApplet().getMsgM().getCurrentUser().getPwd());
		a_oat.setDecreaseForeign('N');

		// Special fields for Templet order
		if (getCondition() == 'D') {
			a_oat.setExpireDate(getExpireDate());
		} else {
			a_oat.setExpireDate("");
		}
		a_oat.setStopCondition_Instrument(getStopSecSymbol());
		a_oat.setStopCondition_Condition(getStopCondition().charAt(0));
		a_oat.setStopCondition_Price(
			cutComma(KnFormat.getDouble(getStopPrice(), sec.getDecInPrice())));
		a_oat.setInstrument_Symbol(sec.getSecSymbol());
		a_oat.setSubAccount(getSubAccount());
		// End form fields for Templet order

		a_oat.setRequest();
		if (getDecreaseForeign() != 'N')
			setDecreaseForeign('N');
		boolean chk = crossCheck(a_oat.getSide(), a_oat.getVolume(), a_oat.getBoard(), a_oat.getExtendPrice(),a_oat.getAccType());
		if (!chk) {
			setWaittingOrderResponse(false);
			return null;
		}
		return a_oat;
	} //end generateOat()

	/**
	 * Builds the investor order. Unlike generateOat it keeps the panel's board, takes account and
	 * account type from the current user, and runs no crossCheck, so it returns a message once the
	 * lookups succeed.
	 */
	public Oav generateOav() {
		Securities sec;
		Oav a_oav = new Oav(getScreen());
		a_oav.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());

		MsgManager.getInstance().getSecuritiesTable();
		a_oav.setStockSym(SecuritiesTable.getSecBySymbol(getSecSymbol()).getInstruSymbol());
		a_oav.setAccType(
			getScreen().getApplet().getMsgM().getCurrentUser().getAccType());

		sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));

		a_oav.setSide(getSide());
		a_oav.setBoard(getBoard());
		a_oav.setShowprice("0.0");
		a_oav.setPrice("0.0");
		a_oav.setTrusteeID("  ");
		a_oav.setOrdType(getOrderType());
		if (getBoard() == 'O') {
			a_oav.setCondition('O');
		} else {
			a_oav.setCondition(getCondition());
		}
		a_oav.setVolume(getVolume());
		a_oav.setPublish(getPubVolume());
		a_oav.setServiceType(getServiceType());
		a_oav.setSendFlag('Y');

		a_oav.setClientIP(getScreen().getApplet().getClientIPAddress());

		((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPassword());

		// The PIN is stored on the current user, which must be an InvestorUser, and the message
		// carries the form PasswordString encrypts with the argument 10.
		PasswordString ps = new PasswordString(getPassword(), 10);
		a_oav.setPasswd(new String(ps.getPasswordEncrypt()));

		if (getCondition() == 'D') {
			a_oav.setExpireDate(getExpireDate());
		} else {
			a_oav.setExpireDate("");
		}
		a_oav.setStopInstrument(getStopSecSymbol());
		a_oav.setStopCondition(getStopCondition().charAt(0));
		a_oav.setStopPrice(cutComma(KnFormat.getDouble(getStopPrice(), sec.getDecInPrice())));

		if (getShowPrice().equalsIgnoreCase("ATO")
			|| getShowPrice().equalsIgnoreCase("MP")) {
			a_oav.setFullPrice(KnFormat.getPrice(0.0, 's'));
			a_oav.setFullShowPrice(getShowPrice());
		} else {
			a_oav.setFullShowPrice(
				cutComma(
					KnFormat.getDouble(
						StringUtils.strToDouble(getShowPrice()),
						sec.getDecInPrice())));
			a_oav.setFullPrice(KnFormat.getPrice(getPrice(), 's'));

		}

		a_oav.setInstrumentSymbol(sec.getSecSymbol());
		a_oav.setSubAcount(getSubAccount());
		a_oav.setRequest();

		return a_oav;

	}

	
	/**
	 * Same investor message as generateOav(), built from the panel fields that getNewOrdFromLst
	 * loaded.
	 */
	public Oav generateOav( int idx){
			Oav oav = new Oav(getScreen()); 

			oav.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
			MsgManager msg = MsgManager.getInstance() ;
			SecuritiesTable sTab = msg.getSecuritiesTable() ;

			oav.setStockSym(sTab.getSecBySymbol(getSecSymbol()).getInstruSymbol()) ;
			oav.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol())); 
			
			oav.setSide(getSide());
			oav.setBoard(getBoard());
			oav.setShowprice("0.0");
			oav.setPrice("0.0");
			oav.setTrusteeID("  ");
			oav.setOrdType(getOrderType());
			if(getBoard()=='O'){oav.setCondition('O');}
			else{oav.setCondition(getCondition());}
			
			oav.setVolume(getVolume());
			oav.setPublish(getPubVolume());
			oav.setServiceType(getServiceType());
			oav.setSendFlag('Y');
			oav.setClientIP(getScreen().getApplet().getClientIPAddress());
			((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPassword());
			PasswordString ps = new PasswordString(getPassword(),10);
			oav.setPasswd(new String(ps.getPasswordEncrypt()));
			if (getCondition()=='D'){oav.setExpireDate(getExpireDate());}
			else{oav.setExpireDate("");}
			oav.setStopInstrument(getStopSecSymbol());
			oav.setStopCondition(getStopCondition().charAt(0));	
			oav.setStopPrice(cutComma(KnFormat.getDouble(getStopPrice(),sec.getDecInPrice())));	
			
			if(getShowPrice().equalsIgnoreCase("ATO")||getShowPrice().equalsIgnoreCase("MP")){
				oav.setFullPrice(KnFormat.getPrice(0.0,'s'));
				oav.setFullShowPrice(getShowPrice());
			}
			else{
				oav.setFullShowPrice(cutComma(KnFormat.getDouble(StringUtils.strToDouble(getShowPrice()) ,sec.getDecInPrice())));
				oav.setFullPrice(KnFormat.getPrice(getPrice(),'s'));
			}
			oav.setInstrumentSymbol(sec.getSecSymbol());
			oav.setSubAcount(getSubAccount());   
			oav.setRequest();
			return oav;
		}
	
	/**
	 * Loads the template order at the given index and sends it.
	 * @return boolean
	 */
	public boolean generateOrder(int idx) {
		// Loads entry idx into the order fields and records it as idxSend, the index update()
		// marks with the reply.
		getNewOrdFromLst(idx) ;
		// Inside the ATC period the after-close flag is raised; the flag also makes update() parse
		// the after-close reply types.
		if( isATCPeriod() ){
				setAfterCloseFlag(true);
		}
		// Investors get an Oav only while the after-close flag is clear; other users get an Oat,
		// or the error label when the flag is set.
		if(isINVESTOR()){
			if(!isAfterCloseFlag()){
				Oav oav = generateOav(idx); 
				if( oav == null ){
					System.out.println ("Cross check error [generateOav()].") ;
					return false ;
				}
				// The order goes to changeMessage at index 0, the same index the credit requests
				// and resetMessage use.
				changeMessage( 0 , oav);
			}
		}else{
			if((isAfterCloseFlag()) ){
				this.getlbError().setText("After Close Not Available");
				getlbError().setVisible(true);
				getlbError().requestFocus();
				return  false;
			}
			else{
				Oat oat = generateOat(idx); 
				if( oat == null ){
					System.out.println ("Cross check error [generateOat()].") ;
					return false ;
				}
				changeMessage( 0 , oat); 
			}
		}
		return true;
	}
    
	public String getAccountId() {
		return AccountId;
	}
	
	public double[] getAvgPrice() {
		return avgPrice;
	}
	/**
	 * Requests last sale and average price for the given symbols.
	 * @return double[]
	 * @param symbol java.lang.String[]
	 */
	public double[] getAvgPriceList(String[] symbol) {
		// Null or empty input returns null without a request.
		if(symbol == null || symbol.length == 0){
			return null;
		}
		
		Hashtable param = new Hashtable() ;
		param.put("session_check", getSessionCheck()) ;
		int cnt = 0 ;
		String tmp = "" ;
		// Security numbers are joined with commas, so numbers 101 and 205 give instru_no "101,205"
		// and count "2".
		for(int i = 0 ; i < symbol.length ; i++){
			cnt++ ;
			Securities s = SecuritiesTable.getSecBySymbol(symbol[i]) ;
			if(i == 0){
				tmp += s.getSecNumber() + "" ;
			}else{
				tmp += "," + s.getSecNumber() + "" ;
			}
		}
		param.put("count", cnt + "") ;
		param.put("instru_no", tmp) ;	
		// The same request type 6 builds and parses the call; the reply has a header Hashtable
		// with status and reason and a body Vector with one Hashtable per instrument.
		Vector result = PlotterUtils.httpPostRequest(getRequestURL(), PlotterUtils.createContent(6, param)) ;
		Hashtable rh = PlotterUtils.parseData(6, result);
		Hashtable hm_head = (Hashtable)rh.get("res_header") ;
		Vector body = (Vector)rh.get("res_body") ;
		String status = (String)hm_head.get("status") ;
		double[] last = new double[body.size()];
		double[] avg = new double[body.size()];
		// On "ok" both arrays are stored and the averages returned; otherwise the reason is shown,
		// editing is disabled and null returned.
		if(status.equals("ok")){
			for(int i = 0; i < body.size();i++){
				Hashtable h = (Hashtable)body.elementAt(i) ;
				last[i] = StringUtils.strToDouble((String)h.get("last_sale")) ;
				avg[i] = StringUtils.strToDouble((String)h.get("avg_price")) ;
		 	}
		 	setLastSale(last) ;
		 	setAvgPrice(avg) ;
		 	return avg ;		
		}else{
			getlbError().setText((String)hm_head.get("reason")) ;
			getlbError().setVisible(true);
			getlbError().requestFocus();
			disableComponent() ;
			return null;
		}
		
	}
	public char getBoard() {
		return board;
	}
	public int getBoardLotValue() {
		return boardLotValue;
	}
	/**
	 * Return the btnDelete property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnDelete() {
		// The lazy getters below build each component on first call, give it fixed bounds in the
		// null layout, and print any construction error.
		if (ivjbtnDelete == null) {
			try {
				ivjbtnDelete = new java.awt.Button();
				ivjbtnDelete.setName("btnDelete");
				ivjbtnDelete.setBounds(580, 385, 100, 23);
				ivjbtnDelete.setLabel("Delete");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnDelete;
	}
	/**
	 * Return the btnLoad property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnLoad() {
		if (ivjbtnLoad == null) {
			try {
				ivjbtnLoad = new java.awt.Button();
				ivjbtnLoad.setName("btnLoad");
				ivjbtnLoad.setBounds(660, 25, 56, 23);
				ivjbtnLoad.setLabel("Load");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnLoad;
	}
	/**
	 * Return the btnNext property value.
	 * @return pv.awt.PVImageButton
	 */
	private PVImageButton getbtnNext() {
		if (ivjbtnNext == null) {
			try {	
				ivjbtnNext = new pv.awt.PVImageButton();
				ivjbtnNext.setName("btnNext");
				ivjbtnNext.setTriangle(4);
				ivjbtnNext.setBounds(86, 385, 25, 23);
				ivjbtnNext.setText("");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnNext;
	}
	/**
	 * Return the btnPre property value.
	 * @return pv.awt.PVImageButton
	 */
	private PVImageButton getbtnPre() {
		if (ivjbtnPre == null) {
			try {
				ivjbtnPre  = new pv.awt.PVImageButton();
				ivjbtnPre.setName("btnPre");
				ivjbtnPre.setTriangle(2);
				ivjbtnPre.setBounds(12, 385, 25, 23);
				ivjbtnPre.setText("");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnPre;
	}
	/**
	 * Return the btnSave property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnSave() {
		if (ivjbtnSave == null) {
			try {
				ivjbtnSave = new java.awt.Button();
				ivjbtnSave.setName("btnSave");
				ivjbtnSave.setBounds(725, 25, 56, 23);
				ivjbtnSave.setLabel("Save");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSave;
	}
	/**
	 * Return the btnSendOrder property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnSendOrder() {
		if (ivjbtnSendOrder == null) {
			try {
				ivjbtnSendOrder = new java.awt.Button();
				ivjbtnSendOrder.setName("btnSendOrder");
				ivjbtnSendOrder.setBounds(690, 385, 100, 23);
				ivjbtnSendOrder.setLabel("Send Order");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSendOrder;
	}
	/**
	 * Return the chkOrderlist property value.
	 * @return fws.ifisd.base.screen.component.CheckBoxes
	 */
	private fws.ifisd.base.screen.component.CheckBoxes getchkOrderlist() {
		if (ivjchkOrderlist == null) {
			try {
				ivjchkOrderlist = new fws.ifisd.base.screen.component.CheckBoxes();
				ivjchkOrderlist.setName("chkOrderlist");
				// Eighteen 20-pixel checkboxes starting at y 20 line up with the 18 grid rows
				// below the header.
				ivjchkOrderlist.setRowCounts(18);
				ivjchkOrderlist.setBounds(0, 20, 15, 360);
				ivjchkOrderlist.setBackground(java.awt.Color.black);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkOrderlist;
	}
	public double getClosePrice() {
		return closePrice;
	}
	
	public char getCondition() {
		return condition;
	}
	/**
	 * Return the CreditAvaiGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getCreditAvaiGrid() {
		if (ivjCreditAvaiGrid == null) {
			try {
				ivjCreditAvaiGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjCreditAvaiGrid.setName("CreditAvaiGrid");
				// Four label and value column pairs; initialize writes the labels into columns 0,
				// 2, 4 and 6 of both rows, and update() fills value columns 1, 3, 5 and 7.
				String[] ivjLocal44columnSettings = { 
				"Credir Avai|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH", 
				"Equity|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",  
				"EE|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",  
				"Call Margin|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH" 
				};
				ivjCreditAvaiGrid.setColumnSettings(ivjLocal44columnSettings);
				ivjCreditAvaiGrid.setForeground(java.awt.Color.orange);
				ivjCreditAvaiGrid.setGridTextFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjCreditAvaiGrid.setNumberOfRows(2);
				ivjCreditAvaiGrid.setLocation(10, 65);
				ivjCreditAvaiGrid.setEnabled(false);
				ivjCreditAvaiGrid.setShowHeader(false);
				ivjCreditAvaiGrid.setRowHeight(25);
				ivjCreditAvaiGrid.setGridTextColor(java.awt.Color.orange);
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCreditAvaiGrid;
	}
	/**
	 * Return the CreditPanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getCreditPanel() {
		if (ivjCreditPanel == null) {
			try {
				ivjCreditPanel = new java.awt.Panel();
				ivjCreditPanel.setName("CreditPanel");
				ivjCreditPanel.setLayout(null);
				ivjCreditPanel.setBackground(java.awt.Color.black);
                // The credit band covers the top 130 pixels; the entry panel begins at y 130 below
                // it.
                ivjCreditPanel.setBounds(0, 0, 800, 130);
                
				getCreditPanel().add(gettxtAccount(), gettxtAccount().getName());
				getCreditPanel().add(getlbAccount(), getlbAccount().getName());
				getCreditPanel().add(getlbName(), getlbName().getName());
				getCreditPanel().add(getbtnLoad(), getbtnLoad().getName());
				getCreditPanel().add(getbtnSave(), getbtnSave().getName());
				getCreditPanel().add(getCreditAvaiGrid(), getCreditAvaiGrid().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCreditPanel;
	}
	public char getDecreaseForeign() {
		return decreaseForeign;
	}
	public String[] getEditAbleList() {
		return editAbleList;
	}
	/**
	 * Returns "INVESTER" for admin and investor users, otherwise an empty string.
	 * @return java.lang.String
	 */
	public String getEntryType() {
		// Derived from the current user's type on each call; the field written by setEntryType is
		// not read here.
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		if( user.getUserType() == 'A' || user.getUserType() == 'I')
			return "INVESTER";
		else return "" ;
	}
	public int getErrNo() {
		return errNo;
	}
	public String getExpireDate() {
		return expireDate;
	}
	
	public int getIdxSend() {
		return idxSend;
	}
	/**
	 * Return the lastSale property value.
	 * @return double[]
	 */
	public double[] getLastSale() {
		return lastSale;
	}
	/**
	 * Requests the last sale price of one symbol.
	 * @return double
	 */
	public double getLastSale(String secSymbol) {
		// An empty symbol gives 0 without a request; otherwise this is getAvgPriceList's request
		// for one instrument, returning the first body row's last_sale, or 0 after showing the
		// reason and disabling editing. setPrice calls it on each validation, so each price check
		// makes one HTTP round trip.
		if(secSymbol == null || secSymbol.equals("")){
			return 0 ;
		}
		Hashtable param = new Hashtable() ;
		param.put("session_check", getSessionCheck()) ;
		Securities s = SecuritiesTable.getSecBySymbol(secSymbol) ;
		param.put("count", "1") ;
		param.put("instru_no", s.getSecNumber() + "") ;	
		Vector result = PlotterUtils.httpPostRequest(getRequestURL(), PlotterUtils.createContent(6, param)) ;
		Hashtable rh = PlotterUtils.parseData(6, result);
		Hashtable hm_head = (Hashtable)rh.get("res_header") ;
		Vector body = (Vector)rh.get("res_body") ;
		String status = (String)hm_head.get("status") ;
		double last = 0 ;
		if(status.equals("ok")){
			Hashtable h = (Hashtable)body.elementAt(0) ;
			last = StringUtils.strToDouble((String)h.get("last_sale")) ;
		 	return last ;
		}else{
			getlbError().setText((String)hm_head.get("reason")) ;
			getlbError().setVisible(true);
			getlbError().requestFocus();
			disableComponent() ;
			return 0 ;
		}
		
	}
	/**
	 * Return the lbAccount property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlbAccount() {
		if (ivjlbAccount == null) {
			try {
				ivjlbAccount = new java.awt.Label();
				ivjlbAccount.setName("lbAccount");
				ivjlbAccount.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjlbAccount.setText("Account No : ");
				ivjlbAccount.setBounds(18, 25, 80, 23);
				ivjlbAccount.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbAccount;
	}
	/**
	 * Return the lbError property value.
	 * @return java.awt.Label
	 */
	private Label getlbError() {
		if (ivjlbError == null) {
			try {
				ivjlbError = new java.awt.Label();
				ivjlbError.setName("lbError");
				ivjlbError.setText("Error");
				ivjlbError.setBackground(java.awt.Color.red);
				ivjlbError.setForeground(java.awt.Color.white);
				ivjlbError.setAlignment(Label.CENTER);
				ivjlbError.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjlbError.setBounds(0, 412, 800, 25);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbError;
	}
	/**
	 * Return the lbLine property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlbLine() {
		if (ivjlbLine == null) {
			try {
				ivjlbLine = new java.awt.Label();
				ivjlbLine.setName("lbLine");
				ivjlbLine.setText("");
				ivjlbLine.setBackground(java.awt.Color.lightGray);
				ivjlbLine.setBounds(0, 380, 794, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbLine;
	}
	/**
	 * Return the lbName property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlbName() {
		if (ivjlbName == null) {
			try {
				ivjlbName = new java.awt.Label();
				ivjlbName.setName("lbName");
				ivjlbName.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjlbName.setText("Name : ");
				ivjlbName.setBounds(210, 25, 400, 23);
				ivjlbName.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbName;
	}
	/**
	 * Return the lbWarning property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlbWarning() {
		if (ivjlbWarning == null) {
			try {
				ivjlbWarning = new java.awt.Label();
				ivjlbWarning.setName("lbWarning");
				ivjlbWarning.setText("Warning");
				ivjlbWarning.setBackground(java.awt.Color.yellow);
				ivjlbWarning.setForeground(java.awt.Color.blue);
				ivjlbWarning.setAlignment(Label.RIGHT);
				ivjlbWarning.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjlbWarning.setBounds(120, 385, 350, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbWarning;
	}
	public int getMaxRows() {
		return maxRows;
	}
	public String getMaxValue() {
		return maxValue;
	}
	public String getMinValue() {
		return minValue;
	}
	
	/**
	 * Works out a market price from the MP_OK control value. With "1", the result is the best
	 * offer for a buy or the best bid for a sell from sd, after checks for condition permission,
	 * MP time, a publish volume of 0 or equal to the volume, and sd being for this security.
	 * Failures set errNo and return -1; callers test errNo, not the result.
	 */
	public double getMPPrice() {
		double mpPrice = 0.0;
		normSymbol = this.getSecSymbol();
		Securities sec = 
			fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(normSymbol);
		
		MarketStatus mkStatus = sec.getMkstatus();
		
		String[] mp_ok = OrderControlTable.getOrderControl("MP_OK");
		if (mp_ok != null)
		{
			if (mp_ok[0].equalsIgnoreCase("1"))
			{	
				if (isCanCondition() == false)
				{	
					setErrNo(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
					return -1;
				}
			
				if ((MarketStatusFunction.isMPTime(mkStatus.getScCode()) == false))
				{
					setErrNo(OrderErrorMsg.NOT_TIME_FOR_MP);
					return -1;
				}
					
				if ((getPubVolume() > 0) && (getPubVolume() != getVolume()))
				{
					setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
					return -1;
				}

				if (sd.getSecNumber() != sec.getSecNumber())
				{
					setErrNo(OrderErrorMsg.NO_STOCK_INFO);
					return -1;
				}
				
				mpPrice = 
					((this.getSide() == 'B') ? 
							sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice() );
				if (mpPrice == 0.0)
				{
					setErrNo(
						(this.getSide() == 'B') ? 
							OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID);
					return -1;
				}	
			}
			else if (mp_ok[0].equalsIgnoreCase("0"))
			{
				setErrNo(OrderErrorMsg.PRICE_CANNOT_MP);
				return -1;
			}
			// A control value other than "1" or "0" reaches here with mpPrice still 0.0 and no
			// error.
			setErrNo(OrderErrorMsg.NO_ERR);
			return mpPrice;
		}
		else
		{
			setErrNo(OrderErrorMsg.PRICE_CANNOT_MP);
			return -1;
		}
	}
	/**
	 * Copies entry idx into the order fields the message builders read. An order type starting
	 * with ' ' or 'O' becomes 'P' and any other keeps its first letter, so OPEN gives 'P' and
	 * CLOSE 'C'; side 'S' stays 'S' and anything else, such as Long, becomes 'B'; the condition
	 * keeps its first letter, so DATE gives 'D' and an empty one a blank.
	 */
	public void getNewOrdFromLst(int idx){
		this.setIdxSend(idx) ;
		Hashtable hm = (Hashtable)PlotterUtils.getOrderTempletList().elementAt(idx) ;
		String otype = (String)hm.get("ot_ordtype") ;
		String side = (String)hm.get("ot_side") ;
		String symbol = (String)hm.get("ot_instru") ;
		int volume = StringUtils.strToInt((String)hm.get("ot qty")) ;
		String price = (String)hm.get("ot_price") ;
		int publish = StringUtils.strToInt((String)hm.get("ot_publish")) ;
		String con = (String)hm.get("ot_condition") ;
		if(con == null){
			con = "" ;
		}
		String date = (String)hm.get("ot_date") ;
		if(date == null){
			date = "" ;
		}
		char ot = otype.charAt(0) ;
		char orderT = ' ' ;
		if(ot==' ' || ot=='O'){
			orderT = 'P' ;
		}else{
			orderT = ot ;
		}
		this.setOrderType(orderT);
		this.setSide( (side.charAt(0) == 'S')? 'S':'B' ) ;
		this.setSecSymbol(symbol);
		this.setVolume(volume) ;
		// price is a String, so this calls setPrice(String), which validates it against market
		// data and sets price, showPrice and errNo; its boolean result is not used here.
		this.setPrice(price);
		this.setPubVolume(publish);
		this.setCondition( (con.length()==0)? ' ':con.charAt(0) );
		this.setExpireDate( date);

	}
	public String getNormSymbol() {
		return normSymbol;
	}

	
	/**
	 * Column 0 holds row labels, columns 1 to 8 the order fields and column 9 the status text;
	 * these indices are shared with updateOrderTempletValue's col argument and the editors'
	 * getColPositionX calls. The 18 rows set here become maxRows.
	 */
	private ScsGrid getOrderEntryListGrid() {
		if (ivjOrderEntryListGrid == null) {
			try {
				ivjOrderEntryListGrid = new ScsGrid();
				ivjOrderEntryListGrid.setName("OrderEntryListGrid");
				ivjOrderEntryListGrid.setLineColor(Color.lightGray);
				ivjOrderEntryListGrid.setHorizontalLines(true);				
				String[] columnSettings = {"|RIGHT|CENTER|45|false|true|false|VARIABLEWIDTH","OT|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH","Side|LEFT|CENTER|45|false|true|false|VARIABLEWIDTH","Instrument|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH","Price|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH","Publish|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH","Condition|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH","Date|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH","Status Text|LEFT|CENTER|195|false|true|false|VARIABLEWIDTH",};
				ivjOrderEntryListGrid.setColumnSettings(columnSettings);
				ivjOrderEntryListGrid.setRowSelectColor(Color.white);
				ivjOrderEntryListGrid.setHeaderColor(Color.white);
				ivjOrderEntryListGrid.setVerticalLines(true);
				ivjOrderEntryListGrid.setHeaderEffect(3);
				ivjOrderEntryListGrid.setBounds(0, 0, 798, 420);								
				ivjOrderEntryListGrid.setHeaderBackground(Color.blue);				
				ivjOrderEntryListGrid.setRowSelectBackgroundColor(SystemColor.inactiveCaption);				
				ivjOrderEntryListGrid.setBackground(Color.black);
				ivjOrderEntryListGrid.setForeground(Color.white);
				ivjOrderEntryListGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));			
				ivjOrderEntryListGrid.setNumberOfRows(18);
				ivjOrderEntryListGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 12));
				ivjOrderEntryListGrid.setGridTextColor(Color.red);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderEntryListGrid;
	}
	
	private Panel getOrderTempletEntryPanel() {
		if (ivjOrderTempletEntryPanel == null) {
			try {
				ivjOrderTempletEntryPanel = new Panel();
				ivjOrderTempletEntryPanel.setName("OrderTempletEntryPanel");
				ivjOrderTempletEntryPanel.setLayout(null);
				ivjOrderTempletEntryPanel.setBackground(Color.black);
				// Placed below the 130-pixel credit band; editors inside it use y = 20 * (row +
				// 1), while the instrument editor, added to the outer panel, adds 130.
				ivjOrderTempletEntryPanel.setBounds(0, 130, 800, 440);				
				getOrderTempletEntryPanel().add(getchkOrderlist(), getchkOrderlist().getName());
				getOrderTempletEntryPanel().add(gettxtOrderType(), gettxtOrderType().getName());
				getOrderTempletEntryPanel().add(gettxtSideList(), gettxtSideList().getName());
				getOrderTempletEntryPanel().add(gettxtQty(), gettxtQty().getName());
				getOrderTempletEntryPanel().add(gettxtPrice(), gettxtPrice().getName());				
				getOrderTempletEntryPanel().add(gettxtPublish(), gettxtPublish().getName());
				getOrderTempletEntryPanel().add(gettxtCondition(), gettxtCondition().getName());
				getOrderTempletEntryPanel().add(gettxtDate(), gettxtDate().getName());
				getOrderTempletEntryPanel().add(getOrderEntryListGrid(), getOrderEntryListGrid().getName());
				getOrderTempletEntryPanel().add(getbtnDelete(), getbtnDelete().getName());
				getOrderTempletEntryPanel().add(getbtnSendOrder(), getbtnSendOrder().getName());				
				getOrderTempletEntryPanel().add(getlbError(), getlbError().getName());
				getOrderTempletEntryPanel().add(getlbLine(),getlbLine().getName());
				getOrderTempletEntryPanel().add(gettxtPageCntField(),gettxtPageCntField().getName());
				getOrderTempletEntryPanel().add(getbtnNext(),getbtnNext().getName());
				getOrderTempletEntryPanel().add(getbtnPre(),getbtnPre().getName());
				getOrderTempletEntryPanel().add(getlbWarning(),getlbWarning().getName());
				getOrderTempletEntryPanel().add(gettxtConfirm(),gettxtConfirm().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}		
		return ivjOrderTempletEntryPanel;
	}	
	
	public char getOrderType() {
		return orderType;
	}
	public int getPage() {
		return page;
	}	
	/**
	 * Returns the password.
	 * @return String
	 */
	public String getPassword() {
		return password;
	}
	public double getPrice() {
		return price;
	}
	public long getPubVolume() {
		return pubVolume;
	}
	public String getRequestURL() {
		return requestURL;
	}
	public int getRowIdx() {
		return rowIdx;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Returns the serviceType.
	 * @return char
	 */
	public char getServiceType() {
		return serviceType;
	}
	public String getSessionCheck() {
		return sessionCheck;
	}	
	public String getShowPrice() {
		return showPrice;
	}	
	public char getSide() {
		return side;
	}
public String getSpread() {
	return spread;
}
	public char getStartATC() {
		return startATC;
	}		
	
	public String getStopCondition() {
		return stopCondition;
	}

	/**
	 * Returns the stopPrice.
	 * @return double
	 */
	public double getStopPrice() {
		return stopPrice;
	}
	/**
	 * Returns the stopSecSymbol.
	 * @return String
	 */
	public String getStopSecSymbol() {
		return stopSecSymbol;
	}
	public String getStopStock(){
		return StopStock;
	}
	/**
	 * Returns the subAccount.
	 * @return String
	 */
	public String getSubAccount() {
		return subAccount;
	}
	public OrderTempletEntryPanel getTempOrderTempletEntryPanel() {
		return tempOrderTempletEntryPanel;
	}
	// 18 templet rows per page; at least one page
	public int getTotalPage(){
        // Ceiling of size / 18 with at least one page: 18 entries give 1, 19 give 2, 37 give 3.
        // The list must exist, since size() is called on it.
        int totalPage = 0;
        int size = PlotterUtils.getOrderTempletList().size();        
        if (size<=18){
        	totalPage=1;
        }else{
        	int tmp=size/18;
        	if(tmp*18<size)
        		totalPage=tmp+1;
        	else
        		totalPage = tmp;
        }
        return totalPage;
	}
	public String getTrustee() {
		return trustee;
	}
	private Label gettxtAccount() {
		if (ivjtxtAccount == null) {
			try {
				ivjtxtAccount = new Label();
				ivjtxtAccount.setName("txtAccount");
				ivjtxtAccount.setText("");
				ivjtxtAccount.setBackground (Color.black);
				ivjtxtAccount.setForeground(Color.white);
				ivjtxtAccount.setFont(new Font("dialog", Font.BOLD, 12));
				ivjtxtAccount.setBounds(100, 25, 100, 23);
				ivjtxtAccount.setEnabled(true);				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtAccount;
	}
	private TextList gettxtCondition() {
		if (ivjtxtCondition == null) {
			try {
				ivjtxtCondition = new TextList();
				ivjtxtCondition.setName("txtCondition");
				// These texts end up in grid column 7; updateTableOderTemplet shows IOC, DATE and
				// EXE as they are and any other non-blank value as FOK, and getNewOrdFromLst keeps
				// their first letter.
				String[] stringList = { "IOC", "FOK", "DATE", "EXE" };
				ivjtxtCondition.setStringList(stringList);
				char[] charList = { 'f', 'i', 'd', 'e' };
				ivjtxtCondition.setCharList(charList);
				ivjtxtCondition.setLength(4);
				ivjtxtCondition.setBounds(450, 20, 60, 20);				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtCondition;
	}
	private TextList gettxtConfirm() {
		if (ivjtxtConfirm == null) {
			try {
				ivjtxtConfirm = new TextList();
				ivjtxtConfirm.setName("txtConfirm");
				String[] stringList = { "Y", "N" };
				ivjtxtConfirm.setStringList(stringList);
				char[] charList = { 'y', 'n' };
				ivjtxtConfirm.setCharList(charList);				
				ivjtxtConfirm.setBounds(470, 385,30, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtConfirm;
	}
	private TextDate gettxtDate() {
		if (ivjtxtDate == null) {
			try {
				ivjtxtDate = new TextDate();
				ivjtxtDate.setName("txtDate");
				ivjtxtDate.setValidDate(true);
				ivjtxtDate.setBackground(Color.white);
				ivjtxtDate.setBounds(511, 20,80, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtDate;
	}	
	private TextAutoPanel gettxtInstrument() {
		if (ivjtxtInstrument == null) {
			try {
				ivjtxtInstrument = new TextAutoPanel();
				ivjtxtInstrument.setName("txtInstrument");
				ivjtxtInstrument.setPopupDirection(1);
				ivjtxtInstrument.setEnableKeyArrow(true);
				// Its bounds are relative to the outer panel, so row placement adds 130 to the y
				// the other editors use.
				ivjtxtInstrument.setBounds(141, 150, 121, 20);
				ivjtxtInstrument.setCheckParent(false);
				ivjtxtInstrument.setPopupDirection(0);
				ivjtxtInstrument.setMaxLength(20);
				ivjtxtInstrument.setTextNotBlank(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtInstrument;
	}		
	private TextList gettxtOrderType() {
		if (ivjtxtOrderType == null) {
			try {
				ivjtxtOrderType = new TextList();
				ivjtxtOrderType.setName("txtOrderType");
				String[] stringList = { "OPEN", "CLOSE" };
				ivjtxtOrderType.setStringList(stringList);
				char[] charList = { 'o', 'c' };
				ivjtxtOrderType.setCharList(charList);
				ivjtxtOrderType.setLength(6);
				ivjtxtOrderType.setBounds(46, 20, 47, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtOrderType;
	}

	private TextField gettxtPageCntField() {
		if (ivjtxtPageCntField == null) {
			try {
				ivjtxtPageCntField = new TextField();
				ivjtxtPageCntField.setName("txtPageCntField");
				ivjtxtPageCntField.setBackground (Color.white);
				ivjtxtPageCntField.setBounds(36 , 385,50, 23);
				ivjtxtPageCntField.setEditable(false);
				ivjtxtPageCntField.setEnabled(false);
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtPageCntField;
	}

	private TextPrice gettxtPrice() {
		if (ivjtxtPrice == null) {
			try {
				ivjtxtPrice = new TextPrice();
				ivjtxtPrice.setName("txtPrice");
				ivjtxtPrice.setLenghtDecimal(6);
				// MP and ATO are the keyword prices that setPrice, crossCheck and the message
				// builders handle apart from numeric prices.
				String[] listString = { "MP", "ATO" };
				ivjtxtPrice.setListString(listString);
				ivjtxtPrice.setLenghtInteger(5);			
				ivjtxtPrice.setBackground(Color.white);
				char[] listChar = { 'M', 'A' };
				ivjtxtPrice.setListChar(listChar);
				ivjtxtPrice.setBounds(325, 20, 60, 20);				
				ivjtxtPrice.setSelectionStart(7);				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtPrice;
	}
	
	private TextVolume gettxtPublish() {
		if (ivjtxtPublish == null) {
			try {
				ivjtxtPublish = new TextVolume();
				ivjtxtPublish.setName("txtPublish");
				ivjtxtPublish.setBounds(387, 20, 60, 20);
				ivjtxtPublish.setLenght(5);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtPublish;
	}
	private TextVolume gettxtQty() {
		if (ivjtxtQty == null) {
			try {
				ivjtxtQty = new TextVolume();
				ivjtxtQty.setName("txtQty");
				ivjtxtQty.setBounds(264, 20, 60, 20);
				ivjtxtQty.setLenght(5);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtQty;
	}
	private TextList gettxtSideList() {
		if (ivjtxtSideList == null) {
			try {
				ivjtxtSideList = new TextList();
				ivjtxtSideList.setName("txtSideList");
				// updateTableOderTemplet tests only the first letter, so Short rows are drawn
				// magenta and Long rows cyan.
				String[] stringList = { "Long", "Short" };
				ivjtxtSideList.setStringList(stringList);
				char[] charList = { 'l', 's' };
				ivjtxtSideList.setCharList(charList);
				ivjtxtSideList.setLength(5);
				ivjtxtSideList.setBounds(95, 20, 46, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtSideList;
	}	
	public long getVolume() {
		return volume;
	}
	public WizardPanel getWizardPanel() {
		return wizardPanel;
	}
	/**
	 * @param exception Throwable
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	@Override
	public boolean handleKeyPressed(KeyEvent e){
		// When a second panel is linked, key events from the instrument field reach it before the
		// base class handles them.
		if (getTempOrderTempletEntryPanel()!=null){
			if (e.getComponent().getName().equals("txtInstrument")){
				getTempOrderTempletEntryPanel().handleKeyPressed(e);
			}		
		}
		return super.handleKeyPressed(e);
	}
	/**
	 * One handler instance serves every component; it runs after initialize has built the panels,
	 * since each getter here must return a built component.
	 */
	private void initConnections() throws Exception {
		gettxtOrderType().addKeyListener(ivjEventHandler);
		gettxtSideList().addKeyListener(ivjEventHandler);
		gettxtQty().addKeyListener(ivjEventHandler);
		gettxtPublish().addKeyListener(ivjEventHandler);
		gettxtCondition().addKeyListener(ivjEventHandler);
		getlbError().addKeyListener(ivjEventHandler);	
		getOrderEntryListGrid().addMouseListener(ivjEventHandler);
		getchkOrderlist().addMouseListener(ivjEventHandler);
		getbtnLoad().addActionListener(ivjEventHandler);
		getbtnSave().addActionListener(ivjEventHandler);
		getbtnDelete().addActionListener(ivjEventHandler);		
		getbtnSendOrder().addActionListener(ivjEventHandler);
		getOrderEntryListGrid().addKeyListener(ivjEventHandler);
		gettxtInstrument().addKeyListener(ivjEventHandler);
		getbtnPre().addActionListener(ivjEventHandler);
		getbtnNext().addActionListener(ivjEventHandler);
		gettxtPrice().addKeyListener(ivjEventHandler);
		gettxtDate().addKeyListener(ivjEventHandler);		
		gettxtConfirm().addKeyListener(ivjEventHandler);
		gettxtAccount().addKeyListener(ivjEventHandler);
	}
	/**
	 * Builds both panels, hides every editor and message, starts on page 1 and sets defaults later
	 * code relies on: maxRows from the grid, no editable rows until a table is drawn, the stop
	 * condition "0" and the request URL.
	 */
	private void initialize() {
		try {
			setName("OrderTempletPanel");
			setSize(800, 570);
			// The instrument editor goes on the outer panel rather than the entry panel, which is
			// why its y carries the 130-pixel offset.
			add(getCreditPanel(), getCreditPanel().getName());
			add(gettxtInstrument(), gettxtInstrument().getName());
			add(getOrderTempletEntryPanel(), getOrderTempletEntryPanel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		getlbError().setVisible(false);
		gettxtOrderType().setVisible(false);
		gettxtSideList().setVisible(false);		
		gettxtInstrument().setVisible(false);		
		gettxtQty().setVisible(false);
		gettxtPublish().setVisible(false);
		gettxtCondition().setVisible(false);
		gettxtPrice().setVisible(false);
		gettxtDate().setVisible(false);
		getlbWarning().setVisible(false);
		gettxtConfirm().setVisible(false);
		getOrderEntryListGrid().setRowFocus(0);
		getOrderEntryListGrid().setSelectedRow(0);
		setPage(1);
		// The counter starts at 1/1; the navigation and add handlers rewrite it.
		gettxtPageCntField().setText(getPage()+"/1");
		getOrderEntryListGrid().setGridTextColor(Color.white);			
		runNumber();
		getCreditAvaiGrid().setGridCell(0,0,"Credit Avai :");	
		getCreditAvaiGrid().setCellForeColor(0,0,Color.yellow);
		getCreditAvaiGrid().setGridCell(0,2,"Equity :");
		getCreditAvaiGrid().setCellForeColor(0,2,Color.yellow);
		getCreditAvaiGrid().setGridCell(0,4,"EE :");
		getCreditAvaiGrid().setCellForeColor(0,4,Color.yellow);	
		getCreditAvaiGrid().setGridCell(0,6,"Call Margin :");
		getCreditAvaiGrid().setCellForeColor(0,6,Color.yellow);	
		getCreditAvaiGrid().setGridCell(1,0,"IMR :");	
		getCreditAvaiGrid().setCellForeColor(1,0,Color.yellow);
		getCreditAvaiGrid().setGridCell(1,2,"MMR :");	
		getCreditAvaiGrid().setCellForeColor(1,2,Color.yellow);
		getCreditAvaiGrid().setGridCell(1,4,"FMR :");	
		getCreditAvaiGrid().setCellForeColor(1,4,Color.yellow);
		getCreditAvaiGrid().setGridCell(1,6,"Call Force :");	
		getCreditAvaiGrid().setCellForeColor(1,6,Color.yellow);
		// Must follow grid creation; every page offset uses this value.
		setMaxRows(getOrderEntryListGrid().getNumberOfRows());
		setCheckCombination(false);	
		gettxtOrderType().setBackground(Color.white);
		gettxtSideList().setBackground(Color.white);
		gettxtInstrument().setBackground(Color.white);
		gettxtQty().setBackground(Color.white);
		gettxtPublish().setBackground(Color.white);
		gettxtCondition().setBackground(Color.white);
		gettxtPrice().setBackground(Color.white);
		gettxtDate().setBackground(Color.white);
		setStopStock("");
		setStopSecSymbol("");
		setStopCondition("0");
		setStopPrice(0.00);
		setServiceType(MappingFuncKey.serviceType);
		// Until updateTableOderTemplet runs, no row is editable and each checkbox is disabled.
		String[] s = new String[getMaxRows()];
		for (int i=0;i<getMaxRows();i++){
			s[i]="0";	
			getchkOrderlist().setEnableCheckBox(i,false);
		}	
		setEditAbleList(s);
		setSessionCheck("iFISd-1234567890");
		setRequestURL(IFisScreenParameter.getSelf().getNavigateURL());
		
		System.out.println("4");
	}

	@Override
	protected void initScreenVariable() {
	}
	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}
	/**
	 * True only outside trading time with startATC set, when the instrument class status counts as
	 * after close or when startATC is 'C' and the status code is 'C'. With startATC 'K' the
	 * after-close test alone decides.
	 */
	private boolean isATCPeriod() {
		InstrumentClass mkStatus = MsgManager.getInstance().getInstrumentClass();
		if ((getStartATC() != ' ') && (!isTradingTime())) {
			if (MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
				return true;
			} else if ((getStartATC() == 'C')
				&& (mkStatus.getScCode() == 'C')) {
				return true;
			} else {
				return false;
			}		
		} else {
			return false;
		}
	}
	public boolean isCanCondition() {
		
		
		return CanCondition;
	}
	public boolean isCheckCombination() {
		return checkCombination;
	}
	/**
	 * Returns the chkPrice.
	 * @return boolean
	 */
	public boolean isChkPrice() {
		return chkPrice;
	}
	public boolean isCombination() {
		return combination;
	}
	/**
	 * A null or empty max value makes setPrice use the value check without min and max.
	 */
	public boolean isConfigMaxValue(String maxValue) {
		if (maxValue == null) {
			return false;
		}
		if (maxValue.equalsIgnoreCase("")) {
			return false;
		} else {
			return true;
		}
	}
	public boolean isConfirm() {
		return confirm;
	}


	public boolean isGT3million_error()
	{
		return GT3million_error;
	}

	public boolean isINVESTOR()
	{
		return INVESTOR;
	}

	public boolean isIPO_ERROR()
	{
		return IPO_ERROR;
	}

	public boolean isNewOrder()
	{
		return newOrder;
	}

	public boolean isTestIFISD()
	{
		return TestIFISD;
	}

	public boolean isTradingTime()
	{
		InstrumentClass mkStatus = MsgManager.getInstance().getInstrumentClass();
		return MarketStatusFunction.isTradingTime(mkStatus.getScCode());
	}

	public boolean isWaittingOrderResponse()
	{
		return waittingOrderResponse;
	}

	public boolean isWarningValueGT3million()
	{
		return warningValueGT3million;
	}

	/**
	 * Any key on the error label hides it and moves focus to the account label.
	 */
	public void lbError_KeyPressed(KeyEvent keyEvent)
	{
		this.getlbError().setVisible(false);
		this.gettxtAccount().requestFocus();
	}

	/**
	 * Shows the panel alone in a frame sized to it, then grows the frame by its insets so the full
	 * 800 by 570 area is visible; closing the window exits.
	 */
	public static void main(String[] args)
	{
		try
		{
			Frame frame = new Frame();
			OrderTempletEntryPanel aOrderTempletPanel = new OrderTempletEntryPanel();
			frame.add("Center", aOrderTempletPanel);
			frame.setSize(aOrderTempletPanel.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Moves the grid focus to row 1 when the cursor is below 1 and logs the cursor; no editor
	 * moves.
	 */
	public void orderEntryListGrid_KeyPressed(KeyEvent keyEvent)
	{
		if (this.getRowIdx() < 1)
		{
			this.getOrderEntryListGrid().setRowFocus(1);
		}

		System.out.println("Row : " + this.getRowIdx());
	}

	/**
	 * Opens the editor for the clicked cell. The row is the grid's focused row and the column is
	 * whichever editor's current x range holds the pointer, since each editor sits over its
	 * column. With a non-empty list, the editor shows for an editable unsent entry, or for a new
	 * row whose row above has that column filled; otherwise it stays hidden.
	 */
	public void orderEntryListGrid_MouseClicked(MouseEvent mouseEvent)
	{
		this.clearText();
		// The cursor follows the grid's focused row.
		this.setRowIdx(this.getOrderEntryListGrid().getRowFocus());

		// Adding the grid's location turns the event position into entry-panel coordinates, the
		// space the editors' locations use.
		int mouseY = mouseEvent.getY() + this.getOrderEntryListGrid().getLocation().y;
		int mouseX = mouseEvent.getX() + this.getOrderEntryListGrid().getLocation().x;

		if (PlotterUtils.getOrderTempletList() != null && !PlotterUtils.getOrderTempletList().isEmpty())
		{
			// Absolute list index, one less while newOrder is set and 0 on the first grid row;
			// past the list end the flags stay "0" and the row counts as not editable.
			int row = ((this.getPage() - 1) * this.getMaxRows()) + this.getRowIdx();
			row = this.isNewOrder() ? row - 1 : row;
			if (this.getRowIdx() == 0)
			{
				row = 0;
			}
			String edit = "0";
			String send = "0";

			if (PlotterUtils.getOrderTempletList().size() > 0 && row < PlotterUtils.getOrderTempletList().size())
			{
				Hashtable h = (Hashtable) PlotterUtils.getOrderTempletList().elementAt(row);
				edit = (String) h.get("ot_edit");
				send = (String) h.get("ot_send");
			}

			// Clicks outside the grid area only leave the editors hidden by clearText and the
			// cursor moved.
			if (mouseY >= this.getOrderEntryListGrid().getLocation().y
					&& mouseY <= this.getOrderEntryListGrid().getLocation().y + this.getOrderEntryListGrid().getSize().height
					&& mouseX >= this.getOrderEntryListGrid().getLocation().x
					&& mouseX <= this.getOrderEntryListGrid().getLocation().x + this.getOrderEntryListGrid().getSize().width)
			{
				if (mouseX >= this.gettxtOrderType().getLocation().x
						&& mouseX <= this.gettxtOrderType().getLocation().x + this.gettxtOrderType().getSize().width)
				{
					// Clicking the type column of a non-editable row just below a filled one,
					// other than the last grid row, starts a new order there instead of editing.
					if (this.getEditAbleList()[this.getRowIdx()].equals("0") && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 1) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 1).equals("") && this.getRowIdx() != this.getMaxRows() - 1)
					{
						this.gettxtOrderType().setLocation(this.getOrderEntryListGrid().getColPositionX(1), 20 * (this.getRowIdx() + 1));
						this.gettxtOrderType().setVisible(true);
						this.gettxtOrderType().requestFocus();
						this.setNewOrder(true);
						this.gettxtSideList().setVisible(false);
						this.gettxtInstrument().setVisible(false);
						this.gettxtQty().setVisible(false);
						this.gettxtPublish().setVisible(false);
						this.gettxtCondition().setVisible(false);
						this.gettxtPrice().setVisible(false);
						this.gettxtDate().setVisible(false);
						return;
					}
					// The other column branches follow this pattern with their own column index;
					// only the instrument branch adds 130 to y.
					this.gettxtOrderType().setLocation(this.getOrderEntryListGrid().getColPositionX(1), 20 * (this.getRowIdx() + 1));

					this.gettxtOrderType().setText(
							this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 1) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 1));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtOrderType().setVisible(true);
						this.setNewOrder(false);
						this.gettxtOrderType().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 1) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 1).equals(""))
					{
						this.gettxtOrderType().setVisible(true);
						this.gettxtOrderType().requestFocus();
					}
					else
					{
						this.gettxtOrderType().setVisible(false);
					}
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtSideList().getLocation().x && mouseX <= this.gettxtSideList().getLocation().x + this.gettxtSideList().getSize().width)
				{
					this.gettxtSideList().setLocation(this.getOrderEntryListGrid().getColPositionX(2), 20 * (this.getRowIdx() + 1));
					this.gettxtSideList().setText(
							this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 2) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 2));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtSideList().setVisible(true);
						this.setNewOrder(false);
						this.gettxtSideList().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 2) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 2).equals(""))
					{
						this.gettxtSideList().setVisible(true);
						this.gettxtSideList().requestFocus();
					}
					else
					{
						this.gettxtSideList().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtInstrument().getLocation().x && mouseX <= this.gettxtInstrument().getLocation().x + this.gettxtInstrument().getSize().width)
				{
					this.gettxtInstrument().setLocation(this.getOrderEntryListGrid().getColPositionX(3), 20 * (this.getRowIdx() + 1) + 130);
					this.gettxtInstrument().setText(
							this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 3) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 3));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtInstrument().setVisible(true);
						this.setNewOrder(false);
						this.gettxtInstrument().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 3) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 3).equals(""))
					{
						this.gettxtInstrument().setVisible(true);
						this.gettxtInstrument().requestFocus();
					}
					else
					{
						this.gettxtInstrument().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtQty().getLocation().x && mouseX <= this.gettxtQty().getLocation().x + this.gettxtQty().getSize().width)
				{
					this.gettxtQty().setLocation(this.getOrderEntryListGrid().getColPositionX(4), 20 * (this.getRowIdx() + 1));
					this.gettxtQty().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 4) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 4));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtQty().setVisible(true);
						this.setNewOrder(false);
						this.gettxtQty().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 4) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 4).equals(""))
					{
						this.gettxtQty().setVisible(true);
						this.gettxtQty().requestFocus();
					}
					else
					{
						this.gettxtQty().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtPublish().getLocation().x && mouseX <= this.gettxtPublish().getLocation().x + this.gettxtPublish().getSize().width)
				{
					this.gettxtPublish().setLocation(this.getOrderEntryListGrid().getColPositionX(6), 20 * (this.getRowIdx() + 1));
					this.gettxtPublish().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 6) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 6));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtPublish().setVisible(true);
						this.setNewOrder(false);
						this.gettxtPublish().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 6) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 6).equals(""))
					{
						this.gettxtPublish().setVisible(true);
						this.gettxtPublish().requestFocus();
					}
					else
					{
						this.gettxtPublish().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtCondition().getLocation().x && mouseX <= this.gettxtCondition().getLocation().x + this.gettxtCondition().getSize().width)
				{
					this.gettxtCondition().setLocation(this.getOrderEntryListGrid().getColPositionX(7), 20 * (this.getRowIdx() + 1));
					this.gettxtCondition().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 7) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 7));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtCondition().setVisible(true);
						this.setNewOrder(false);
						this.gettxtCondition().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 7) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 7).equals(""))
					{
						this.gettxtCondition().setVisible(true);
						this.gettxtCondition().requestFocus();
					}
					else
					{
						this.gettxtCondition().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtPrice().getLocation().x && mouseX <= this.gettxtPrice().getLocation().x + this.gettxtPrice().getSize().width)
				{
					this.gettxtPrice().setLocation(this.getOrderEntryListGrid().getColPositionX(5), 20 * (this.getRowIdx() + 1));
					this.gettxtPrice().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 5) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 5));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtPrice().setVisible(true);
						this.setNewOrder(false);
						this.gettxtPrice().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 5) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 5).equals(""))
					{
						this.gettxtPrice().setVisible(true);
						this.gettxtPrice().requestFocus();
					}
					else
					{
						this.gettxtPrice().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtDate().getLocation().x && mouseX <= this.gettxtDate().getLocation().x + this.gettxtDate().getSize().width)
				{
					this.gettxtDate().setLocation(this.getOrderEntryListGrid().getColPositionX(8), 20 * (this.getRowIdx() + 1));
					this.gettxtDate().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 8) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 8));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtDate().setVisible(true);
						this.setNewOrder(false);
						this.gettxtDate().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 8) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 8).equals(""))
					{
						this.gettxtDate().setVisible(true);
						this.gettxtDate().requestFocus();
					}
					else
					{
						this.gettxtDate().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
				}
			}
			return;
		}

		// With no entries, only the first grid row responds: its order-type column starts a new
		// order, and the side, instrument, quantity and price columns open their editors; publish,
		// condition and date clicks open nothing.
		if (mouseX >= this.gettxtOrderType().getLocation().x && mouseX <= this.gettxtOrderType().getLocation().x + this.gettxtOrderType().getSize().width && this.getRowIdx() == 0)
		{
			this.setNewOrder(true);
			this.gettxtOrderType().setLocation(this.getOrderEntryListGrid().getColPositionX(1), 20 * (this.getRowIdx() + 1));
			this.gettxtOrderType().setText(
					this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 1) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 1));
			this.gettxtOrderType().setVisible(true);
			this.gettxtOrderType().requestFocus();
			this.gettxtSideList().setVisible(false);
			this.gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
		}
		else if (mouseX >= this.gettxtSideList().getLocation().x && mouseX <= this.gettxtSideList().getLocation().x + this.gettxtSideList().getSize().width
				&& this.getRowIdx() == 0)
		{
			this.gettxtSideList().setLocation(this.getOrderEntryListGrid().getColPositionX(2), 20 * (this.getRowIdx() + 1));
			this.gettxtSideList().setText(
					this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 2) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 2));
			this.gettxtSideList().setVisible(true);
			this.gettxtSideList().requestFocus();
			this.gettxtOrderType().setVisible(false);
			this.gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
		}
		else if (mouseX >= this.gettxtInstrument().getLocation().x && mouseX <= this.gettxtInstrument().getLocation().x + this.gettxtInstrument().getSize().width
				&& this.getRowIdx() == 0)
		{
			this.gettxtInstrument().setLocation(this.getOrderEntryListGrid().getColPositionX(3), 20 * (this.getRowIdx() + 1) + 130);
			this.gettxtInstrument().setText(
					this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 3) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 3));
			this.gettxtInstrument().setVisible(true);
			this.gettxtInstrument().requestFocus();
			this.gettxtOrderType().setVisible(false);
			this.gettxtSideList().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
		}
		else if (mouseX >= this.gettxtQty().getLocation().x && mouseX <= this.gettxtQty().getLocation().x + this.gettxtQty().getSize().width && this.getRowIdx() == 0)
		{
			this.gettxtQty().setLocation(this.getOrderEntryListGrid().getColPositionX(4), 20 * (this.getRowIdx() + 1));
			this.gettxtQty().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 4) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 4));
			this.gettxtQty().setVisible(true);
			this.gettxtQty().requestFocus();
			this.gettxtOrderType().setVisible(false);
			this.gettxtSideList().setVisible(false);
			this.gettxtInstrument().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
		}
		else if (mouseX >= this.gettxtPrice().getLocation().x && mouseX <= this.gettxtPrice().getLocation().x + this.gettxtPrice().getSize().width && this.getRowIdx() == 0)
		{
			this.gettxtPrice().setLocation(this.getOrderEntryListGrid().getColPositionX(5), 20 * (this.getRowIdx() + 1));
			this.gettxtPrice().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 5) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 5));
			this.gettxtPrice().setVisible(true);
			this.gettxtPrice().requestFocus();
			this.gettxtOrderType().setVisible(false);
			this.gettxtSideList().setVisible(false);
			this.gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtDate().setVisible(false);
		}
	}

	@Override
	public void onLogin()
	{

	}

	@Override
	public void onLogout()
	{

	}

	@Override
	public void resetMessage()
	{
		// Clears message index 0 by passing null.
		this.changeMessage(0, null);
	}

	@Override
	public void resize()
	{

	}

	/**
	 * Writes row labels into column 0 of the 18 rows, each the row number times the current page.
	 */
	public void runNumber()
	{
		this.getOrderEntryListGrid().setGridTextColor(Color.white);
		for (int i = 1; i <= 18; i++)
		{
			this.getOrderEntryListGrid().setGridCell(i - 1, 0, "" + (i * this.getPage()));
		}
	}

	/**
	 * Asks for credit data; the RVa reply in update() fills the credit grid and chains an A_3
	 * request.
	 */
	public void sendRequestCredit()
	{
		this.changeMessage(0, this.generateAVa());
	}

	@Override
	public void setAccID(String newAccID)
	{
		accID = newAccID;
	}

	/**
	 * Updates the field, the account label and the base panel's accID together, so credit and
	 * order requests use the same account.
	 */
	public void setAccountId(String newAccountId)
	{
		AccountId = newAccountId;
		this.gettxtAccount().setText(newAccountId);
		this.setAccID(this.getAccountId());
	}

	public void setAfterCloseFlag(boolean newAfterCloseFlag)
	{
		afterCloseFlag = newAfterCloseFlag;
	}

	public void setAvgPrice(double[] newAvgPrice)
	{
		avgPrice = newAvgPrice;
	}

	public void setBoard(char newBoard)
	{
		board = newBoard;
	}

	public void setBoardLotValue(int newBoardLotValue)
	{
		boardLotValue = newBoardLotValue;
	}

	public void setCanCondition(boolean newCanCondition)
	{
		CanCondition = newCanCondition;
	}

	public void setCheckCombination(boolean newCheckCombination)
	{
		checkCombination = newCheckCombination;
	}

	public void setChkPrice(boolean newChkPrice)
	{
		chkPrice = newChkPrice;
	}
	public void setClosePrice(double newClosePrice) {
		closePrice = newClosePrice;
	}
	public void setCombination(boolean newCombination) {
		combination = newCombination;
	}
	public void setCondition(char newCondition) {
		condition = newCondition;
	}
	public void setConfirm(boolean newConfirm) {
		confirm = newConfirm;
	}
	public void setDecreaseForeign(char newDecreaseForeign) {
		decreaseForeign = newDecreaseForeign;
	}
	public void setEditAbleList(String[] newEditAbleList) {
		editAbleList = newEditAbleList;
	}
	public void setEntryType(String newEntryType) {
		entryType = newEntryType;
	}
	public void setErrNo(int newErrNo) {
		errNo = newErrNo;
	}
	public void setExpireDate(String newExpireDate) {
		expireDate = newExpireDate;
	}
	public void setGT3million_error(boolean newGT3million_error) {
		GT3million_error = newGT3million_error;
	}
	public void setIdxSend(int newIdxSend) {
		idxSend = newIdxSend;
	}
	public void setINVESTOR(boolean newINVESTOR) {
		INVESTOR = newINVESTOR;
	}
	public void setIPO_ERROR(boolean newIPO_ERROR) {
		IPO_ERROR = newIPO_ERROR;
	}
	public void setLastSale(double[] newLastSale) {
		lastSale = newLastSale;
	}
	public void setMaxRows(int newMaxRows) {
		maxRows = newMaxRows;
	}
	public void setMaxValue(String newMaxValue) {
		maxValue = newMaxValue;
	}
	public void setMinValue(String newMinValue) {
		minValue = newMinValue;
	}
	public void setNewOrder(boolean newNewOrder) {
		newOrder = newNewOrder;
	}
	public void setNormSymbol(String newNormSymbol) {
		normSymbol = newNormSymbol;
	}
	public void setOrderType(char newOrderType) {
		orderType = newOrderType;
	}
	public void setPage(int newPage) {
		page = newPage;
	}
	public void setPassword(String newPassword) {
		password = newPassword;
	}
	/**
	 * Check percent limit rule
	 */
	
	public boolean setPercentLimitSETRule(String price) {
		// Starts from no error so the errNo tests below see only this call's outcome.
		setErrNo(OrderErrorMsg.NO_ERR);
		double dPrice = 0;
		String sPrice = UtilString.removeChar(price,',');
		// ATO passes at once; MP is priced by getMPPrice, which sets errNo on failure; other text
		// is parsed as a number.
		if (sPrice.equalsIgnoreCase("ATO")) {
			return true;
		} else 	if (sPrice.equalsIgnoreCase("MP")) {
			dPrice = getMPPrice();
		} else {
		    dPrice = KnFormat.stringToDouble(sPrice);
		}
		if (getErrNo() != OrderErrorMsg.NO_ERR) {
			return false;
		}
		// The price must lie within the security's price rank before the percent check runs.
		setErrNo(SecurityFunction.checkPriceInRank(dPrice,getSecSymbol()));
		if (getErrNo() != OrderErrorMsg.NO_ERR) {
			return false;
		}
		
		try {			
			Thread.sleep(50);
		} catch (Exception e) {
			
		}
		
		// Without SecurityData the percent-limit check is skipped and the price passes; with it,
		// the limit is measured from sd's last sale.
		if (sd != null) {
		    setErrNo(SecurityFunction.checkPercentLimitSETRule(getSecSymbol(),dPrice,sd.getLastSale()));
			
		    if (getErrNo() != OrderErrorMsg.NO_ERR)
		    	return false;
		} else {
		    System.out.println("sd == null");
		}
		
		return true;
	}
	
	public void setPrice(double newPrice) {
		price = newPrice;
	}
    
	/**
	 * Validates the given price text and sets the order price
	 */
	
	public boolean setPrice(String value) {		
		// Clears the IPO and value flags so they describe only this call.
		setIPO_ERROR(false);
		setGT3million_error(false);
		double aPrice=0;
		normSymbol = getSecSymbol();
		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
		MarketStatus mkStatus = sec.getMkstatus();

		
		double cprice = 0;
	    // The reference price is the close in the day session, or at night when the status code is
	    // 'T', and otherwise the daily settlement price; it feeds the ATC price and closePrice.
	    if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag()=='N'&&mkStatus.getScCode()=='T'))
	    	cprice = sec.getClosePrice();
	    else
	    	cprice = sec.getDailySettlementPrice();
	    
    	
		// Empty text or a lone dot is no price.
		if (value == null || value.trim().length() == 0 | value.trim().equals(".")) {
			setErrNo(OrderErrorMsg.NO_PRICE);
			return false;
		}

		if (getSecSymbol() == null) {
			setErrNo(OrderErrorMsg.NO_STOCK);
			return false;
		}

		// Fetched over HTTP for the price-limit and benefit checks below.
		double last = getLastSale(normSymbol);
		
		if (value.charAt(value.trim().length() - 1) == '.') {
			value = cutComma(value);			
		} 
		
		
		// Combination orders need a numeric price.
		if (isCombination() && (value.equals("ATO") || value.equals("MP") || value.equals("ATC"))) {
			setErrNo(OrderErrorMsg.PRICE_CON_COMBINATION);				
			return false;
		}

		// showPrice keeps the text as entered, keyword or number; the builders send it as the
		// display price.
		setShowPrice(value);
		
		// ATO needs condition permission, ATO time unless after close, a board other than odd lot,
		// and a publish volume of 0 or equal to the volume; the price is then assigned from sd's
		// best prices, opens, projected close and last execution.
		if (value.equals("ATO")) {			
			if (!isCanCondition()) {
				setErrNo(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
				return false;
			} else if (!MarketStatusFunction.isATOTime(mkStatus.getScCode()) && !isAfterCloseFlag()) {				
				setErrNo(OrderErrorMsg.NOT_TIME_FOR_ATO);
				return false;
			} else if (getBoard() == 'O') {
				setErrNo(OrderErrorMsg.PRICE_CON_ODD);
				return false;
			} else if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
				setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
				return false;
			}
			
			if (sec == null) {
				setErrNo(OrderErrorMsg.STOCK_INVALID);
				return false;
			}
			
			ChkPriceDataObj chkPriceObj = new ChkPriceDataObj();

			chkPriceObj.setPrice(value);
			chkPriceObj.setSide(getSide());
			chkPriceObj.setOrdType(getOrderType());
			chkPriceObj.setVolume("" + getVolume());
			chkPriceObj.setSymbol(getSecSymbol());
			chkPriceObj.setOfferPrice(sd.getTopPrice(0).getOfferPrice());
			chkPriceObj.setBidPrice(sd.getTopPrice(0).getBidPrice());
			chkPriceObj.setOpen1(sd.getOpen1st());
			chkPriceObj.setOpen2(sd.getOpen2nd());
			chkPriceObj.setProjectClose(sd.getProjClose());
			chkPriceObj.setLast_Execute(sd.getLastSale());
			
			aPrice = OrderControlFunction.assignConditionPrice(chkPriceObj);	
							
		} else if (value.equals("MP")) {			
			double mpPrice = getMPPrice();
			if (getErrNo() != OrderErrorMsg.NO_ERR) {
				return false;
			} else {
			    aPrice = mpPrice;
			}			
		} else if (value.equals("ATC")) {
			
			// ATC has ATO's board and publish rules with its own time check. With no reference
			// price it takes sd's second open; otherwise a foreign symbol takes the reference
			// price, a symbol without floor and ceiling takes the first positive of projected
			// close, second open, first open or the reference price, and any other takes the
			// ceiling.
			if (!MarketStatusFunction.isATCTime(mkStatus.getScCode())) {				
				setErrNo(OrderErrorMsg.NOT_TIME_FOR_ATC);
				return false;
			} else if (getBoard() == 'O') {
				setErrNo(OrderErrorMsg.PRICE_CON_ODD);
				return false;
			} else if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
				setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
				return false;
			} 

			if (cprice <= 0) {				
				if (sd.getSecNumber() != sec.getSecNumber()) {
					setErrNo(OrderErrorMsg.NO_STOCK_INFO);
					return false;
				}								
				
				if (sd.getOpen2nd() <= 0) {
					setErrNo(OrderErrorMsg.PRICE_ATC_NO_OPEN2);
					return false;
				}
				
			    aPrice = sd.getOpen2nd();
			} else { 				
				if (SecurityFunction.isForeign(normSymbol)) {
				    aPrice = cprice;
				} else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
					if (sd.getProjClose() > 0) {
					    aPrice = sd.getProjClose();
					} else if (sd.getOpen2nd() > 0) {
					    aPrice = sd.getOpen2nd();
					} else if (sd.getOpen1st() > 0) {
					    aPrice = sd.getOpen1st();
					} else {
					    aPrice = cprice;
					}
				} else {
				    aPrice = sec.getCeiling();
				}
			}			
		} else {			
			// A numeric price is stored before the checks, so price holds the typed value even
			// when a check below fails.
			aPrice = KnFormat.stringToDouble(value);
			setPrice(aPrice);			
			if (aPrice == 0 && !isCombination()) {
				setErrNo(OrderErrorMsg.NO_PRICE);
				return false;
			}

			int chk = OrderErrorMsg.NO_ERR;	
			
			// A negative price is accepted only for a combination order while checkCombination is
			// off.
			if (aPrice < 0){
				if (isCheckCombination()) {
					setErrNo(OrderErrorMsg.PRICE_LOWER_FLOOR);
					return false;
				} else if(!isCombination()){
					setErrNo(OrderErrorMsg.PRICE_LOWER_FLOOR);
					return false;
				}
			} 
			
			// The rank check is skipped after close.
			if (!isAfterCloseFlag()) {		
				chk = SecurityFunction.checkPriceInRank(aPrice,normSymbol);		
				if (chk != OrderErrorMsg.NO_ERR) {
					setErrNo(chk);
					return false;
				}
			}

			chk = SecurityFunction.checkSpread(aPrice, getSecSymbol());
			// The second digit after the dot must be 0: "10.50" passes and "10.25" fails; with
			// fewer digits, as in "10.5", charAt throws, the catch resets errNo and the check
			// passes. The spread result computed above is reported after this test.
			int num = value.indexOf(".");
			try{
				if(num != -1 && !(""+ value.charAt(num +2)).equalsIgnoreCase("0")){
				    setErrNo(OrderErrorMsg.PRICE_INVALID_SPD);
				    return false;
				}
			}catch(Exception e){				
				setErrNo(OrderErrorMsg.NO_ERR);
			}
			if (chk != OrderErrorMsg.NO_ERR) {
				setErrNo(chk);
				return false;
			}
			closePrice = cprice;
			// Type 'O' securities skip the limit against the last sale; a failure sets IPO_ERROR.
			if (sec.getSecType() != 'O') {				
				chk = SecurityFunction.checkPriceLimit(aPrice, last, normSymbol, getSide());							
				if (chk != OrderErrorMsg.NO_ERR) {
					setIPO_ERROR(true);							
					setErrNo(chk);
					return false;
				}
			}
			
			// The value check runs only when enabled; its two warning codes return true with errNo
			// still set so the caller can show the message, while any other code rejects the
			// price.
			if(isWarningValueGT3million())
			{
				setGT3million_error(true);
				if(isConfigMaxValue(getMaxValue())){
				chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
				}else{
				chk=SecurityFunction.checkValueGT3Million(getVolume(),aPrice);
				}
				if (chk != OrderErrorMsg.NO_ERR) {
					setErrNo(chk);
					if(chk==OrderErrorMsg.VALUE_WARN_GT_3_MILLION ||chk==OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION)
					{
						return true;//It set for with showing Message
					}
					else
					{
						return false;
					}
				}
			}
		}
		
		// Outside test mode, a security with a positive last sale, a benefit mark and split flag
		// 'S' stores the price but returns false with the WARNNING code.
		if (!isTestIFISD()){
				if (last > 0) {
				if (sec.getBenefit() != ' ') {
					if (sec.getSplit() == 'S') {				
						setPrice(aPrice);
						setErrNo(OrderErrorMsg.WARNNING);
						return false;
					}	
				}
			}
		}
						

		
		setPrice(aPrice);
		setErrNo(OrderErrorMsg.NO_ERR);
		return true;
	}
	public void setPubVolume(long newPubVolume) {
		pubVolume = newPubVolume;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.order.screen.component.BaseOrderPanel#setRepaint(boolean)
	 */
	@Override
	public void setRepaint(boolean r) 
	{

	}
	public void setRequestURL(String newRequestURL) {
		requestURL = newRequestURL;
	}
	
	public void setRowIdx(int newRowIdx) {
		rowIdx = newRowIdx;
	}
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;		
	}
	public void setServiceType(char newServiceType) {
		serviceType = newServiceType;
	}
	public void setSessionCheck(String newSessionCheck) {
		sessionCheck = newSessionCheck;
	}
	public void setShowPrice(String newShowPrice) {
		showPrice = newShowPrice;
	}
	public void setSide(char newSide) {
		side = newSide;
	}
	public void setSpread(String newSpread) {
		spread = newSpread;
	}
	public void setStartATC(char newStartATC) {
		startATC = newStartATC;
	}

	public void setStartATC(String newStartATC) {
		if (newStartATC.equalsIgnoreCase("RUNOFF"))  
			startATC = 'C';
		else if (newStartATC.equalsIgnoreCase("CLOSE"))  			
			startATC = 'K';
		else
			startATC = ' ';
	}
			
	/**
	 * Checks a symbol for order entry and, when it passes, makes it the current symbol with its
	 * board and board lot. The symbol must be valid, unexpired and tradeable: no combination for
	 * investors or under status P or I, not suspended unless the side is 'E', not delisted, halted
	 * or stopped by a circuit break.
	 */
	public boolean setStock(String symbol) {
		trustee = "";
		// The hot-key lookup uses the current symbol, not the argument, and the current symbol
		// must be non-null here.
		String hk = OrderControlFunction.findInHotKey(secSymbol, 1);		
		secSymbol = (hk != null) ? hk.trim() : secSymbol.trim();				

		if (symbol == null || symbol.trim().length() == 0)
			return false;
		if (!SecurityFunction.isValidStock(symbol))
			return false;
		
		normSymbol = symbol;
		Securities sc = SecuritiesTable.getSecBySymbol(symbol);		    
        MarketStatus mkStatus = sc.getMkstatus();
                  
        if (isINVESTOR() && sc.getCombinationFlag() == 'Y') {
            return false;
        }

        if (sc.getCombinationFlag() == 'Y') {                
        	if (mkStatus.getScCode() == 'P' || mkStatus.getScCode() == 'I') {
                return false;
            }
            setCombination(true);
            if (isCheckCombination()) {
                return false;
            }
        }
        else {
            setCombination(false);
        }
                       
        
        // Night sessions and the ST and B2 markets also need today's server date before expiry, or
        // keying allowed on the last trading date.
        if (mkStatus.getDayNightFlag() == 'N' || 
	            mkStatus.getShortMarketCode().equalsIgnoreCase("ST") || 
	            mkStatus.getShortMarketCode().equalsIgnoreCase("B2")) {
        	try {
                String tmpToday =MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
                String tmpExp = sc.getExpirationDate();
                if (KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp)) ||
                        SecurityFunction.cankeyAtLastTradingDate(sc.getSecSymbol())) {
                } else {
                    return false;
                }
        	} catch (Exception e){}
        }
        
        if(SecurityFunction.isStockExpire(sc.getSecSymbol())) {
			return false;	
        }            
                       
        int intErrorMsg = SecurityFunction.checkSuspendFlag(sc,false);
        if(intErrorMsg != OrderErrorMsg.NO_ERR && getSide()!='E'){
			return false;						
		}
                        
        if (sc.getDelist()=='D' || sc.getDelist()=='A') {			        
			return false;			
        }
                        
        intErrorMsg = SecurityFunction.checkHaltFlag(sc,false);
        if(intErrorMsg != OrderErrorMsg.NO_ERR){
			return false;  
        }
                        
        intErrorMsg =SecurityFunction.checkCurcuitBreak(sc,false);
        if(intErrorMsg != OrderErrorMsg.NO_ERR){
			return false;  
        }
                        
        // Foreign symbols use board 'F', others a blank board.
        if(SecurityFunction.isForeign(symbol)){			
			setBoard('F');			
		} else {									
			setBoard(' ');
		}
        
        secSymbol = symbol;      
       
        // The board lot comes from the normal-stock form of the symbol.
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
        setBoardLotValue(sec.getBoardLot());
        return true;		
	}
	
	public void setStopCondition(String newStopCondition) {
		stopCondition = newStopCondition;
	}
	public void setStopPrice(double newStopPrice) {
		stopPrice = newStopPrice;
	}
	public void setStopSecSymbol(String newStopSecSymbol) {
		stopSecSymbol = newStopSecSymbol;
	}
	public void setStopStock(String newStopStock) {
		StopStock = newStopStock;
	}

	public void setSubAccount(String newSubAccount) {
		subAccount = newSubAccount;
	}
	
	public void setTempOrderTempletEntryPanel(
			OrderTempletEntryPanel newTempOrderTempletEntryPanel) {
		tempOrderTempletEntryPanel = newTempOrderTempletEntryPanel;
	}
	public void setTestIFISD(boolean newTestIFISD) {
		TestIFISD = newTestIFISD;
	}
	public void setTrustee(String newTrustee) {
		trustee = newTrustee;
	}
	public void setVolume(long newVolume) {
		volume = newVolume;
	}
	public void setWaittingOrderResponse(boolean newWaittingOrderResponse) {
		waittingOrderResponse = newWaittingOrderResponse;
	}
	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		warningValueGT3million = newWarningValueGT3million;
	}
	public void setWizardPanel(WizardPanel newWizardPanel) {
		wizardPanel = newWizardPanel;
	}

	public void txtAccount_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	}
	
	/**
	 * Enter or Right stores the condition in column 7 and opens the date editor; Left stores it
	 * and returns to publish; Up and Down move the condition editor between rows when
	 * chkCanMoveUpDown allows.
	 */
	public void txtCondition_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		getlbError().setVisible(false);
		int r;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			String s = getOrderEntryListGrid().getGridCell(getRowIdx(), 8);
			gettxtDate().setText(s == null ? "" : s);
			getOrderEntryListGrid().setGridCell(getRowIdx(), 7, gettxtCondition().getText());
			gettxtDate().setVisible(true);
			gettxtDate().setEnabled(true);
			gettxtDate().setLocation(getOrderEntryListGrid().getColPositionX(8), 20 * (getRowIdx() + 1));
			gettxtDate().requestFocus();
			
			
			gettxtOrderType().setVisible(false);
			gettxtSideList().setVisible(false);
			gettxtInstrument().setVisible(false);
			gettxtQty().setVisible(false);
			gettxtPublish().setVisible(false);
			gettxtPrice().setVisible(false);
			gettxtCondition().setVisible(false);
						
			// Only entries already in the list are written back; a new row's cells stay in the
			// grid until the price step appends it.
			if (!isNewOrder()) {
				r = (getPage() - 1) * getMaxRows() + getRowIdx();
				updateOrderTempletValue(r, 7, gettxtCondition().getText().trim());
			}
			
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			break;
		case KeyEvent.VK_LEFT:
			gettxtPublish().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 6));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 7, gettxtCondition().getText());
						
			gettxtPublish().setVisible(true);
			gettxtPublish().setEnabled(true);
			gettxtPublish().setLocation(getOrderEntryListGrid().getColPositionX(6), 20 * (getRowIdx() + 1));
			gettxtPublish().requestFocus();
										
			gettxtOrderType().setVisible(false);
			gettxtSideList().setVisible(false);
			gettxtInstrument().setVisible(false);
			gettxtQty().setVisible(false);
			gettxtCondition().setVisible(false);
			gettxtPrice().setVisible(false);
			gettxtDate().setVisible(false);
					
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			
			break;
			
		// Up stops at row 0, and chkCanMoveUpDown tests the row being left, not the row above.
		case KeyEvent.VK_UP:
			if (getRowIdx() == 0)
				return;
			
			if (chkCanMoveUpDown()) {
			     setRowIdx(getRowIdx() - 1);
			     getOrderEntryListGrid().setRowFocus(getRowIdx());
			     
			     gettxtSideList().setVisible(false);
					gettxtOrderType().setVisible(false);
					gettxtInstrument().setVisible(false);
					gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
			     
			     gettxtCondition().setVisible(true);
			     gettxtCondition().setEnabled(true);
			     gettxtCondition().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 7));
			     gettxtCondition().setLocation(getOrderEntryListGrid().getColPositionX(7), 20 * (getRowIdx() + 1));
			     gettxtCondition().requestFocus();
		         gettxtPrice().setVisible(false);
		         gettxtDate().setVisible(false);									
			}				
			break;
		// Down stops at the last grid row and moves only onto a row whose editAbleList value is
		// "1", so the editor cannot step onto empty rows past the list.
		case KeyEvent.VK_DOWN:			
			if (getRowIdx() == getMaxRows() -1)
				return;
			
			if (chkCanMoveUpDown()) {
				// only move onto an editable row
				if (getEditAbleList()[getRowIdx() + 1].equals("1")) {
				    setRowIdx(getRowIdx() + 1);
				    getOrderEntryListGrid().setRowFocus(getRowIdx());
				    
				    gettxtSideList().setEnabled(false);
					gettxtOrderType().setEnabled(false);
					gettxtInstrument().setEnabled(false);
					gettxtQty().setEnabled(false);
					gettxtPublish().setEnabled(false);
				    
					gettxtCondition().setVisible(true);
				    gettxtCondition().setEnabled(true);
				    gettxtCondition().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 7));
				    gettxtCondition().setLocation(getOrderEntryListGrid().getColPositionX(7), 20 * (getRowIdx() + 1));
				    gettxtCondition().requestFocus();
				    gettxtPrice().setEnabled(false);
				    gettxtDate().setEnabled(false);
				}
			}
				
			break;			
		}
	}

	/**
	 * Enter answers a percent-limit warning: Y hides it and runs checkPrice(), which skips the
	 * percent rule and stores the price in the grid on success; N returns to the price field and
	 * arms price_approve. Any other key selects the box text so the next key replaces it.
	 */
	public void txtConfirm_KeyPressed(KeyEvent keyEvent) {
		int keyType = keyEvent.getKeyCode();
		switch (keyType) {
		case KeyEvent.VK_ENTER:

			if (getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {
				if (gettxtConfirm().getText().equalsIgnoreCase("Y")) {
					this.gettxtConfirm().setVisible(false);
					this.getlbWarning().setText("");
					this.getlbWarning().setVisible(false);
					checkPrice();
				} else {
					if (gettxtConfirm().getText().equalsIgnoreCase("N")) {
						gettxtPrice().requestFocus();
						price_approve = true;
						this.getlbWarning().setVisible(false);
						this.getlbWarning().setText("");
					}
				}
			}

			break;
		default:
			gettxtConfirm().setSelectionStart(0);
			gettxtConfirm().setSelectionEnd(gettxtConfirm().getText().length());
		}
	}

	/**
	 * Each move first needs a date when the condition cell is DATE. Enter or Right validates the
	 * date, rejects one past the instrument's expiration, writes it to column 8 and updates
	 * existing entries; Left returns to the condition editor; Up and Down move between rows as the
	 * other editors do.
	 */
	public void txtDate_KeyPressed(KeyEvent keyEvent) {
		this.getlbError().setVisible(false);
		int keyType = keyEvent.getKeyCode();
		switch (keyType) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			String ss = this.gettxtDate().getText().trim();
			if (getOrderEntryListGrid().getGridCell(getRowIdx(), 7).equals("DATE")) {
				if (ss == null || ss.length() == 0) {
					gettxtDate().requestFocus();
					return;
				}
			}
			if (!isNewOrder()) {
				this.gettxtDate().setLocation(getOrderEntryListGrid().getColPositionX(8), 20 * (getRowIdx() + 1));
			}
			if (gettxtDate().isValidDate()) {
				String expireDate = "";

				// Slashes become spaces and the tokens are joined, so a slash-separated date
				// becomes one digit string for KNDate.getDate.
				expireDate = gettxtDate().getText().trim().replace('/', ' ');
				expireDate = expireDate.trim();
				StringTokenizer s = new StringTokenizer(expireDate);

				expireDate = "";
				while (s.hasMoreTokens()) {
					expireDate += s.nextToken();
				}
				Calendar date = KNDate.getDate(expireDate);
				Securities sec = SecuritiesTable
						.getSecBySymbol(getOrderEntryListGrid().getGridCell(getRowIdx(), 3).trim());
				// When the instrument is unknown the date is not written to the grid and the date
				// editor stays visible.
				if (sec != null) {
					Calendar expire = KNDate.getDate(sec.getExpirationDate());
					// A negative count from compareDate is reported as a date past the expiration.
					int day = KNDate.compareDate(date, expire);
					if (day < 0) {
						this.getlbError().setText("Date is Over Expire Date");
						this.getlbError().setVisible(true);
						gettxtDate().setVisible(true);
						gettxtDate().requestFocus();
						return;
					}
					getOrderEntryListGrid().setGridCell(getRowIdx(), 8, gettxtDate().getText());
					gettxtDate().setVisible(false);
				}
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				this.gettxtOrderType().setVisible(false);
				this.gettxtSideList().setVisible(false);
				this.gettxtInstrument().setVisible(false);
				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtPrice().setVisible(false);
				this.gettxtCondition().setVisible(false);
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				if (!isNewOrder()) {
					int r = (getPage() - 1) * getMaxRows() + getRowIdx();
					this.updateOrderTempletValue(r, 8, gettxtDate().getText().trim());
				}
			} else {
				this.getlbError().setText("Invalid Date");
				this.getlbError().setVisible(true);
				getOrderEntryListGrid().setGridCell(getRowIdx(), 8, "");

				gettxtDate().setVisible(true);
				gettxtDate().setEnabled(true);
				gettxtDate().requestFocus();
				return;
			}
		}
			break;
		case KeyEvent.VK_LEFT: {
			String ss = this.gettxtDate().getText().trim();
			if (getOrderEntryListGrid().getGridCell(getRowIdx(), 7).equals("DATE")) {
				if (ss == null || ss.length() == 0) {
					gettxtDate().requestFocus();
					return;
				}
			}
			gettxtCondition().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 7));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 8, gettxtDate().getText());
			gettxtCondition().setVisible(true);
			gettxtCondition().setEnabled(true);
			gettxtCondition().setLocation(getOrderEntryListGrid().getColPositionX(7), 20 * (getRowIdx() + 1));
			gettxtCondition().requestFocus();
			gettxtOrderType().setVisible(false);
			gettxtSideList().setVisible(false);
			gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtDate().setVisible(false);
			this.gettxtPrice().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
		}
			break;
		case KeyEvent.VK_DOWN: {
			String ss = this.gettxtDate().getText().trim();
			if (getOrderEntryListGrid().getGridCell(getRowIdx(), 7).equals("DATE")) {
				if (ss == null || ss.length() == 0) {
					gettxtDate().requestFocus();
					return;
				}
			}
			if (getRowIdx() == getMaxRows() - 1) {
				return;
			}
			if (chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")) {
				setRowIdx(getRowIdx() + 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(false);
				this.gettxtInstrument().setVisible(false);
				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);

				gettxtDate().setVisible(true);
				gettxtDate().setEnabled(true);
				gettxtDate().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 8));
				gettxtDate().setLocation(getOrderEntryListGrid().getColPositionX(8), 20 * (getRowIdx() + 1));
				gettxtDate().requestFocus();
			}
		}
			break;
		case KeyEvent.VK_UP: {
			String ss = this.gettxtDate().getText().trim();
			if (getOrderEntryListGrid().getGridCell(getRowIdx(), 7).equals("DATE")) {
				if (ss == null || ss.length() == 0) {
					gettxtDate().requestFocus();
					return;
				}
			}
			if (getRowIdx() == 0) {
				return;
			}
			if (chkCanMoveUpDown()) {
				setRowIdx(getRowIdx() - 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(false);
				this.gettxtInstrument().setVisible(false);
				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);

				gettxtDate().setVisible(true);
				gettxtDate().setEnabled(true);
				gettxtDate().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 8));
				gettxtDate().setLocation(getOrderEntryListGrid().getColPositionX(8), 20 * (getRowIdx() + 1));
				gettxtDate().requestFocus();
			}
		}
			break;
		}

	}

	/**
	 * Each key that leaves the field first needs a symbol known to SecuritiesTable. Enter or Right
	 * writes it to column 3, makes it the current symbol and opens quantity; Left returns to side;
	 * Up and Down move the editor between rows, placed with the extra 130 pixels.
	 */
	public void txtInstrument_KeyPressed(KeyEvent keyEvent) {
		this.getlbError().setVisible(false);
		int keyType = keyEvent.getKeyCode();
		switch (keyType) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			String s = gettxtInstrument().getText().trim();
			Securities sec = SecuritiesTable.getSecBySymbol(s);
			if (sec == null) {
				this.getlbError().setText("Invalid Secsymbol");
				this.getlbError().setVisible(true);
				gettxtInstrument().requestFocus();
				return;
			}
			s = getOrderEntryListGrid().getGridCell(getRowIdx(), 4);
			gettxtQty().setText((s == null ? "" : s));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 3, gettxtInstrument().getText());
			gettxtQty().setLocation(getOrderEntryListGrid().getColPositionX(4), 20 * (getRowIdx() + 1));
			gettxtQty().setVisible(true);
			gettxtQty().setEnabled(true);
			gettxtQty().requestFocus();
			gettxtOrderType().setVisible(false);
			gettxtSideList().setVisible(false);
			gettxtInstrument().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			if (!isNewOrder()) {
				int r = (getPage() - 1) * getMaxRows() + getRowIdx();
				this.updateOrderTempletValue(r, 3, gettxtInstrument().getText().trim());
			}
			// The symbol is taken as typed, without setStock's checks.
			this.setSecSymbol(gettxtInstrument().getText().trim());
			getOrderEntryListGrid().setRowFocus(getRowIdx());
		}
			break;
		case KeyEvent.VK_LEFT: {
			String s = gettxtInstrument().getText().trim();

			Securities sec = SecuritiesTable.getSecBySymbol(s);
			if (sec == null) {
				this.getlbError().setText("Invalid Secsymbol");
				this.getlbError().setVisible(true);
				gettxtInstrument().requestFocus();
				return;
			}
			gettxtSideList().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 2));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 3, gettxtInstrument().getText());
			gettxtInstrument().setVisible(false);
			gettxtSideList().setVisible(true);
			gettxtSideList().setEnabled(true);
			gettxtSideList().setLocation(getOrderEntryListGrid().getColPositionX(2), 20 * (getRowIdx() + 1));
			gettxtSideList().requestFocus();
			gettxtOrderType().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
		}
			break;
		case KeyEvent.VK_UP: {
			// Up on a new row abandons it: newOrder is cleared and columns 1 onward of the row
			// after the cursor are blanked; the order-type, price, quantity and side editors do
			// the same.
			if (isNewOrder()) {
				setNewOrder(false);
				for (int i = 1; i < getOrderEntryListGrid().getNumberOfColumns(); i++) {
					getOrderEntryListGrid().setGridCell(getRowIdx() + 1, i, "");
				}
			}
			String s = gettxtInstrument().getText().trim();
			Securities sec = SecuritiesTable.getSecBySymbol(s);
			if (sec == null) {
				this.getlbError().setText("Invalid Secsymbol");
				this.getlbError().setVisible(true);
				gettxtInstrument().requestFocus();
				return;
			}
			if (getRowIdx() == 0) {
				return;
			}
			if (chkCanMoveUpDown()) {
				setRowIdx(getRowIdx() - 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(false);

				gettxtInstrument().setVisible(true);
				gettxtInstrument().setEnabled(true);
				gettxtInstrument().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 3));
				gettxtInstrument().setLocation(getOrderEntryListGrid().getColPositionX(3),
						20 * (getRowIdx() + 1) + 130);
				gettxtInstrument().requestFocus();

				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);
				this.gettxtDate().setVisible(false);
			}
		}
			break;
		case KeyEvent.VK_DOWN: {
			String s = gettxtInstrument().getText().trim();
			Securities sec = SecuritiesTable.getSecBySymbol(s);
			if (sec == null) {
				this.getlbError().setText("Invalid Secsymbol");
				this.getlbError().setVisible(true);
				gettxtInstrument().requestFocus();
				return;
			}
			if (getRowIdx() == getMaxRows() - 1) {
				return;
			}
			if (chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")) {
				setRowIdx(getRowIdx() + 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(false);

				gettxtInstrument().setVisible(true);
				gettxtInstrument().setEnabled(true);
				gettxtInstrument().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 3));
				gettxtInstrument().setLocation(getOrderEntryListGrid().getColPositionX(3),
						20 * (getRowIdx() + 1) + 130);
				gettxtInstrument().requestFocus();

				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);
				this.gettxtDate().setVisible(false);
			}
		}
			break;
		}
	}

	/**
	 * An empty order type blocks each move. Enter or Right writes it to column 1 and opens the
	 * side editor; Left keeps the type editor in place; Up and Down move it between rows and
	 * reload its text from the grid for existing entries. The grid is repainted after each key.
	 */
	public void txtOrderType_KeyPressed(KeyEvent keyEvent) {
		this.getlbError().setVisible(false);
		int keyType = keyEvent.getKeyCode();
		switch (keyType) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			String s = gettxtOrderType().getText().trim();
			if (s == null || s.length() == 0) {
				gettxtOrderType().requestFocus();
				return;
			}
			s = getOrderEntryListGrid().getGridCell(getRowIdx(), 2);
			gettxtSideList().setText((s == null ? "" : s));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 1, gettxtOrderType().getText());
			gettxtOrderType().setVisible(false);
			gettxtSideList().setLocation(getOrderEntryListGrid().getColPositionX(2), 20 * (getRowIdx() + 1));
			gettxtSideList().setVisible(true);
			gettxtSideList().setEnabled(true);
			gettxtSideList().requestFocus();
			gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			if (!isNewOrder()) {
				int r = (getPage() - 1) * getMaxRows() + getRowIdx();
				this.updateOrderTempletValue(r, 1, gettxtOrderType().getText().trim());
			}
			getOrderEntryListGrid().setRowFocus(getRowIdx());
		}
			break;
		case KeyEvent.VK_LEFT: {
			String s = gettxtOrderType().getText().trim();
			if (s == null || s.length() == 0) {
				gettxtOrderType().requestFocus();
				return;
			}
			getOrderEntryListGrid().setGridCell(getRowIdx(), 1, gettxtOrderType().getText());
			gettxtOrderType().setLocation(getOrderEntryListGrid().getColPositionX(1), 20 * (getRowIdx() + 1));
			gettxtOrderType().setVisible(true);
			gettxtOrderType().setEnabled(true);
			gettxtSideList().setVisible(false);
			gettxtOrderType().requestFocus();
			gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
		}
			break;
		case KeyEvent.VK_UP: {
			if (isNewOrder()) {
				setNewOrder(false);
				for (int i = 1; i < getOrderEntryListGrid().getNumberOfColumns(); i++) {
					getOrderEntryListGrid().setGridCell(getRowIdx() + 1, i, "");
				}
			}
			String s = gettxtOrderType().getText().trim();
			if (s == null || s.length() == 0) {
				gettxtOrderType().requestFocus();
				return;
			}
			if (getRowIdx() == 0) {
				return;
			}
			if (chkCanMoveUpDown()) {
				setRowIdx(getRowIdx() - 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());

				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(true);
				this.gettxtOrderType().setEnabled(true);
				if (!isNewOrder()) {
					this.gettxtOrderType().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 1));
				}
				this.gettxtOrderType().setLocation(getOrderEntryListGrid().getColPositionX(1), 20 * (getRowIdx() + 1));
				this.gettxtOrderType().requestFocus();
				this.gettxtInstrument().setVisible(false);
				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);
				this.gettxtDate().setVisible(false);
			}
		}
			break;
		case KeyEvent.VK_DOWN: {
			String s = gettxtOrderType().getText().trim();
			if (s == null || s.length() == 0) {
				gettxtOrderType().requestFocus();
				return;
			}
			if (getRowIdx() == getMaxRows() - 1) {
				return;
			}
			if (chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")) {
				setRowIdx(getRowIdx() + 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());

				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(true);
				this.gettxtOrderType().setEnabled(true);
				if (!isNewOrder()) {
					this.gettxtOrderType().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 1));
				}
				this.gettxtOrderType().setLocation(getOrderEntryListGrid().getColPositionX(1), 20 * (getRowIdx() + 1));
				this.gettxtOrderType().requestFocus();
				this.gettxtInstrument().setVisible(false);
				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);
				this.gettxtDate().setVisible(false);
			}
		}
			break;
		}
		getOrderEntryListGrid().repaint();
	}

	/**
	 * Enter or Right validates the price in two stages, setPercentLimitSETRule then
	 * checkPrice(String). Percent-limit warnings show a warning with the Y/N box and wait; other
	 * errors show the error and keep focus. A valid price goes to column 5, a new row is then
	 * appended to the list, and either a further new row opens or focus moves to publish.
	 */
	public void txtPrice_KeyPressed(KeyEvent e) {
		getlbError().setVisible(false); // error msg off
		getlbWarning().setVisible(false); // warning msg off
		gettxtConfirm().setVisible(false); // 확인요망 버튼
		if(price_approve){
		    price_approve = false;
		    return;
		}
		switch (e.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
			// The symbol for the checks comes from column 3 of the cursor row.
			setSecSymbol(getOrderEntryListGrid().getGridCell(getRowIdx(), 3)); // 종목코드
			String value = cutComma(gettxtPrice().getText().trim());
			if (value == null || value.length() == 0) {
				gettxtPrice().requestFocus();
				return;
			} //주문단가에 값이 있으면
          	else{
          	    // Trailing then leading dot fixes: ".5." becomes ".5" and then "0.5"; each step
          	    // writes the field, so the next step reads the new text.
          	    checkPriceLastDot(gettxtPrice().getText().trim());
          	    checkPriceFirstDot(gettxtPrice().getText().trim());
          	    if(setPercentLimitSETRule(gettxtPrice().getText().trim())){
          	        checkPrice(gettxtPrice().getText().trim()); // Limit Order 가격 Check
          	        if(getErrNo() != OrderErrorMsg.NO_ERR){
          	            getlbError().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
          	            getlbError().setVisible(true);    	                
    					gettxtPrice().requestFocus();	
    					return;
          	        }
          	    }
          	    else{     
          	        if(getErrNo() != OrderErrorMsg.NO_ERR){
		          	    if(getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_SET || 
		          	  	                getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET || 
		          	  	                getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET ||
		          	  	                getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET){
		          	  	    	getlbError().setVisible(false);    	    	        
		          	  	    	getlbWarning().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
		          	  	    	getlbWarning().setVisible(true);    
		          	  	    	gettxtConfirm().setVisible(true); //확인요망 버튼
		          	  	    	return;
		          	        }
		          	        getlbError().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
		          	        getlbError().setVisible(true);    	                
		    				gettxtPrice().requestFocus();	
		    				return;
		          	   }
          	    }
          	    if(!isNewOrder()) //정정시
        			 getOrderEntryListGrid().setGridCell(getRowIdx(), 5, gettxtPrice().getText());
		
          	    // A new row is committed here: appending redraws the page, and clearing newOrder
          	    // makes later edits update the entry.
          	    if(isNewOrder()){								//신규시			
        			getOrderEntryListGrid().setGridCell(getRowIdx(), 5, (gettxtPrice().getText()==null)?"":gettxtPrice().getText());
        			addNewOrdToList();
                    gettxtPrice().setVisible(false);
        	        setNewOrder(false);
        		}

		    	// When the row below is not editable, for instance a row past the list end, the
		    	// next new entry starts at once instead of moving to publish.
		    	if (getRowIdx() != getMaxRows()-1 && getEditAbleList()[getRowIdx() + 1].equals("0")) {	//자동신규사용시				
					addNewOrder();
					break;
				}  
		    	
		    	// 게재여부 편집
		    	gettxtPublish().setVisible(true);
		    	gettxtPublish().setEnabled(true);
		    	gettxtPublish().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 6));
		    	gettxtPublish().setLocation(getOrderEntryListGrid().getColPositionX(6), 20 * (getRowIdx() + 1));
		    	gettxtPublish().requestFocus();
		    	gettxtPrice().setVisible(false);
				
				// 다른 객체 숨김
		        gettxtQty().setVisible(false);
		        gettxtOrderType().setVisible(false);
		        gettxtSideList().setVisible(false);
		        gettxtInstrument().setVisible(false);
				gettxtCondition().setVisible(false);
				gettxtDate().setVisible(false);

		        
		    	getOrderEntryListGrid().setRowFocus(getRowIdx()); 
		    	
		    	// For rows already in the list the price, stripped of commas, is written back to
		    	// the entry.
		    	if(!isNewOrder()) {
	    			int row = (getPage()-1) * getMaxRows() + getRowIdx();
	    			updateOrderTempletValue(row, 5, cutComma(gettxtPrice().getText().trim()));
	    		}
		        getOrderEntryListGrid().setRowFocus(getRowIdx());
          	}//end if.
			break;
		// Left stores the price text as typed in column 5 without validating it and returns to
		// quantity.
		case KeyEvent.VK_LEFT:
			// 수량 편집으로 이동한다.
			value = cutComma(gettxtPrice().getText().trim());
			if (value == null || value.length() == 0) {
				gettxtPrice().requestFocus();
				return;
			} //주문단가에 값이 있으면
			
			gettxtQty().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 4));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 5, gettxtPrice().getText());
			gettxtQty().setVisible(true);
			gettxtQty().setEnabled(true);
			gettxtQty().setLocation(getOrderEntryListGrid().getColPositionX(4), 20 * (getRowIdx() + 1));
			gettxtQty().requestFocus();
			gettxtPrice().setVisible(false);
			
			// 다른 객체 숨김
	        gettxtOrderType().setVisible(false);
	        gettxtSideList().setVisible(false);
	        gettxtInstrument().setVisible(false);
			gettxtPublish().setVisible(false);
			gettxtCondition().setVisible(false);
			gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			break;
		case KeyEvent.VK_UP:
			if (isNewOrder()) {
				setNewOrder(false);
				for (int i = 1; i < getOrderEntryListGrid().getNumberOfColumns(); i++)
					getOrderEntryListGrid().setGridCell(getRowIdx() + 1, i, "");
			}
			value = cutComma(gettxtPrice().getText().trim());
			if (value == null || value.length() == 0) {
				gettxtPrice().requestFocus();
				return;
			} //주문단가에 값이 있으면
			if (getRowIdx() == 0)
				return;
			else{
                if(chkCanMoveUpDown()){
					setRowIdx(getRowIdx() - 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); //그리드 Bar Rendering
					// 다른 객체 숨김
	                gettxtSideList().setVisible(false);
	                gettxtOrderType().setVisible(false);
	                gettxtInstrument().setVisible(false);
			        gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					// 한 칸 위로 이동한다.
					gettxtPrice().setVisible(true);
					gettxtPrice().setEnabled(true);
					gettxtPrice().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 5));
					gettxtPrice().setLocation(getOrderEntryListGrid().getColPositionX(5), 20 * (getRowIdx() + 1));
					gettxtPrice().requestFocus();
					gettxtDate().setVisible(false);
			}
		}
			break;
		case KeyEvent.VK_DOWN:
			value = cutComma(gettxtPrice().getText().trim());
			if (value == null || value.length() == 0) {
				gettxtPrice().requestFocus();
				return;
			} //주문단가에 값이 있으면
			if (getRowIdx() == getMaxRows() - 1)
				return;
			else{
                if(chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")){
					setRowIdx(getRowIdx() + 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); 
					// 다른 객체 숨김
					gettxtSideList().setVisible(false);
					gettxtOrderType().setVisible(false);
					gettxtInstrument().setVisible(false);
					gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					// 한 칸 아래로 이동한다.
					gettxtPrice().setVisible(true);
					gettxtPrice().setEnabled(true);
				    gettxtPrice().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 5));
					gettxtPrice().setLocation(getOrderEntryListGrid().getColPositionX(5), 20 * (getRowIdx() + 1));
					gettxtPrice().requestFocus();
					gettxtDate().setVisible(false);
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Enter or Right stores the publish volume in column 6 and opens the condition editor; Left
	 * stores it and returns to price; Up and Down move the publish editor between rows under the
	 * same rules as the other editors.
	 */
	public void txtPublish_KeyPressed(KeyEvent e) {
		getlbError().setVisible(false); // error msg off
		switch (e.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
			// 유효기간 편집
			String s = getOrderEntryListGrid().getGridCell(getRowIdx(), 7);
			gettxtCondition().setText((s==null)?"":s); 

			getOrderEntryListGrid().setGridCell(getRowIdx(), 6, gettxtPublish().getText());
			gettxtCondition().setLocation(getOrderEntryListGrid().getColPositionX(7), 20 * (getRowIdx() + 1));
			gettxtCondition().setVisible(true);
			gettxtCondition().setEnabled(true);
			gettxtCondition().requestFocus();
			
			// 다른 객체 숨김
	        gettxtOrderType().setVisible(false);
	        gettxtSideList().setVisible(false);
	        gettxtInstrument().setVisible(false);
	        gettxtQty().setVisible(false);
			gettxtPublish().setVisible(false);
			gettxtDate().setVisible(false);
			gettxtPrice().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			if (!isNewOrder()) {
				 int row = (getPage() - 1) * getMaxRows() + getRowIdx();
		        updateOrderTempletValue(row, 6, cutComma(gettxtPublish().getText().trim()));
			}
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			break;
		case KeyEvent.VK_LEFT:
			// 가격 편집으로 이동한다.
			gettxtPrice().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 5));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 6, gettxtPublish().getText());
			gettxtPrice().setVisible(true);
			gettxtPrice().setEnabled(true);
			gettxtPrice().setLocation(getOrderEntryListGrid().getColPositionX(5), 20 * (getRowIdx() + 1));
			gettxtPrice().requestFocus();
			gettxtQty().setVisible(false);
			// 다른 객체 숨김
	        gettxtOrderType().setVisible(false);
	        gettxtSideList().setVisible(false);
	        gettxtInstrument().setVisible(false);
			gettxtPublish().setVisible(false);
			gettxtCondition().setVisible(false);
			gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			break;
		case KeyEvent.VK_UP:
			if (getRowIdx() == 0)
				return;
			else{
                if(chkCanMoveUpDown()){
					setRowIdx(getRowIdx() - 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); //그리드 Bar Rendering
					// 다른 객체 숨김
	                gettxtSideList().setVisible(false);
	                gettxtOrderType().setVisible(false);
	                gettxtInstrument().setVisible(false);
			        gettxtQty().setVisible(false);
			        // 한 칸 위로 이동한다.
					gettxtPublish().setVisible(true);
					gettxtPublish().setEnabled(true);
					gettxtPublish().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 6));
					gettxtPublish().setLocation(getOrderEntryListGrid().getColPositionX(6), 20 * (getRowIdx() + 1));
					gettxtPublish().requestFocus();
					// 다른 객체 숨김
					gettxtCondition().setVisible(false);
					gettxtPrice().setVisible(false);
					gettxtDate().setVisible(false);
			}
		}
			break;
		case KeyEvent.VK_DOWN:
			if (getRowIdx() == getMaxRows() - 1)
				return;
			else{
                if(chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")){
					setRowIdx(getRowIdx() + 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); 
					// 다른 객체 숨김
					gettxtSideList().setVisible(false);
					gettxtOrderType().setVisible(false);
					gettxtInstrument().setVisible(false);
					gettxtQty().setVisible(false);
					// 한 칸 아래로 이동한다.
					gettxtPublish().setVisible(true);
					gettxtPublish().setEnabled(true);
					gettxtPublish().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 6));
					gettxtPublish().setLocation(getOrderEntryListGrid().getColPositionX(6), 20 * (getRowIdx() + 1));
					gettxtPublish().requestFocus();
					gettxtCondition().setVisible(false);
					gettxtPrice().setVisible(false);
					gettxtDate().setVisible(false);
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Each arrow or Enter first needs a quantity above 0 after removing commas, an empty field
	 * counting as 0. Enter or Right writes column 4 and opens the price editor; Left returns to
	 * instrument.
	 */
	public void txtQty_KeyPressed(KeyEvent e) {
		String s = ""; //edit text
		String q; 		  // new Text
		int qty; 		//qty
		getlbError().setVisible(false); // error msg off
		
		switch (e.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
			q = cutComma(gettxtQty().getText().trim());
			if (q == null || q.length() == 0) q = "0";
			qty = StringUtils.strToInt(q);
			if (qty <= 0) {
				gettxtQty().requestFocus();
				return;
			} //주문수량에 값이 있으면
			// 가격 편집으로 이동한다.
			s = getOrderEntryListGrid().getGridCell(getRowIdx(), 5);
			gettxtPrice().setText((s==null)?"":s);
			getOrderEntryListGrid().setGridCell(getRowIdx(), 4, gettxtQty().getText());
			gettxtPrice().setLocation(getOrderEntryListGrid().getColPositionX(5), 20 * (getRowIdx() + 1));
			gettxtPrice().setVisible(true);
			gettxtPrice().setEnabled(true);
			gettxtPrice().requestFocus();
			
			// 다른 객체 숨김
	        gettxtOrderType().setVisible(false);
	        gettxtSideList().setVisible(false);
	        gettxtInstrument().setVisible(false);
			gettxtQty().setVisible(false);
			gettxtCondition().setVisible(false); 
			gettxtPublish().setVisible(false);
			gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			if (!isNewOrder()) {
				int row = (getPage() - 1) * getMaxRows() + getRowIdx();
		        updateOrderTempletValue(row, 4, cutComma(gettxtQty().getText().trim()));
			}
			getOrderEntryListGrid().setRowFocus(getRowIdx()); 
			break;
		case KeyEvent.VK_LEFT:
			q = cutComma(gettxtQty().getText().trim());
			if (q == null || q.length() == 0) q = "0";
			qty = StringUtils.strToInt(q);
			if (qty <= 0) {
				gettxtQty().requestFocus();
				return;
			} //주문수량에 값이 있으면
			// left key (주문시장편집으로 이동)
			gettxtInstrument().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 3));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 4, gettxtQty().getText());
			gettxtInstrument().setVisible(true);
			gettxtInstrument().setEnabled(true);
			gettxtInstrument().setLocation(getOrderEntryListGrid().getColPositionX(3), 20 * (getRowIdx() + 1)+130);
			gettxtInstrument().requestFocus();
			// 다른 객체 숨김
	        gettxtOrderType().setVisible(false);
	        gettxtSideList().setVisible(false);
	        gettxtQty().setVisible(false);
			gettxtPublish().setVisible(false);
			gettxtCondition().setVisible(false);
			gettxtPrice().setVisible(false);
			gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			break;
		case KeyEvent.VK_UP:
			if (isNewOrder()) {
				setNewOrder(false);
				for (int i = 1; i < getOrderEntryListGrid().getNumberOfColumns(); i++)
					getOrderEntryListGrid().setGridCell(getRowIdx() + 1, i, "");
			}
				q = cutComma(gettxtQty().getText().trim());
			if (q == null || q.length() == 0) q = "0";
			qty = StringUtils.strToInt(q);
			if (qty <= 0) {
				gettxtQty().requestFocus(); 
				return;
			}//주문수량에 값이 있으면
			if (getRowIdx() == 0) return;
			else{
                if(chkCanMoveUpDown()){
					setRowIdx(getRowIdx() - 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); //그리드 Bar Rendering
					// 다른 객체 숨김
	                gettxtSideList().setVisible(false);
	                gettxtOrderType().setVisible(false);
	                gettxtInstrument().setVisible(false);
					// 한 칸 위로 이동한다.
					gettxtQty().setVisible(true);
					gettxtQty().setEnabled(true);
					gettxtQty().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 4));
					gettxtQty().setLocation(getOrderEntryListGrid().getColPositionX(4), 20 * (getRowIdx() + 1));
					gettxtQty().requestFocus();
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					gettxtPrice().setVisible(false);
					gettxtDate().setVisible(false);
			}
		}
			break;
		case KeyEvent.VK_DOWN:
			q = cutComma(gettxtQty().getText().trim());
			if (q == null || q.length() == 0) q = "0";
			qty = StringUtils.strToInt(q);
			if (qty <= 0) {
				gettxtQty().requestFocus();
				return;
			} //주문수량에 값이 있으면
			if (getRowIdx() == getMaxRows() - 1) return;
			else{
                if(chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")){
					setRowIdx(getRowIdx() + 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); 
					// 다른 객체 숨김
					gettxtSideList().setVisible(false);
					gettxtOrderType().setVisible(false);
					gettxtInstrument().setVisible(false);
					// 한 칸 아래로 이동한다.
					gettxtQty().setVisible(true);
					gettxtQty().setEnabled(true);
					gettxtQty().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 4));
					gettxtQty().setLocation(getOrderEntryListGrid().getColPositionX(4), 20 * (getRowIdx() + 1));
					gettxtQty().requestFocus();
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					gettxtPrice().setVisible(false);
					gettxtDate().setVisible(false);
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 売買区分入力欄のキー処理
	 */
	public void txtSideList_KeyPressed(KeyEvent e) {

		// Side moves mirror the order-type editor: an empty side blocks moves, Enter or Right
		// writes column 2 and opens the instrument editor, and Left returns to order type.
		getlbError().setVisible(false);
		String		tmp	= "";
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				//----------------------------------------------------------------------
				//"S" Don't move if value is empty
				//"L" Don't move if value is empty
				//----------------------------------------------------------------------
				tmp	= gettxtSideList().getText().trim();
				if (null == tmp || 0 == tmp.length()) {
					gettxtSideList().requestFocus();
					return;
				}
				else {

					tmp	= getOrderEntryListGrid().getGridCell(getRowIdx(), 3);
					gettxtInstrument().setText(null == tmp ? "" : tmp);

					getOrderEntryListGrid().setGridCell(getRowIdx(), 2, gettxtSideList().getText());
					gettxtSideList().setVisible(false);

					gettxtInstrument().setLocation(getOrderEntryListGrid().getColPositionX(3), 20*(getRowIdx()+1) + 130);
					gettxtInstrument().setVisible(true);
					gettxtInstrument().setEnabled(true);
					gettxtInstrument().requestFocus();

					gettxtOrderType().setVisible(false);
					gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					gettxtDate().setVisible(false);

					getOrderEntryListGrid().setRowFocus(getRowIdx());

					if( isNewOrder() == false ) {
						//Update data
						int	updateIdx	= (getPage() - 1)*getMaxRows() + getRowIdx();
						// For existing entries the side text, Long or Short, goes to the list;
						// updateTableOderTemplet later reads only its first letter.
						updateOrderTempletValue(updateIdx, 2, gettxtSideList().getText().trim());
					}
					getOrderEntryListGrid().setRowFocus(getRowIdx());
				}
			break;

			case KeyEvent.VK_LEFT : 
				//----------------------------------------------------------------------
				//"S" Don't move if value is empty
				//"L" Don't move if value is empty
				//----------------------------------------------------------------------
				tmp	= gettxtSideList().getText().trim();
				if (null == tmp || 0 == tmp.length()) {
					gettxtSideList().requestFocus();
					return;
				}
				else {
					gettxtOrderType().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 1));
					getOrderEntryListGrid().setGridCell(getRowIdx(), 2, gettxtSideList().getText());
					gettxtSideList().setVisible( false );

					gettxtOrderType().setVisible(true);
					gettxtOrderType().setEnabled(true);
					gettxtOrderType().setLocation(getOrderEntryListGrid().getColPositionX(1), 20*(getRowIdx()+1));
					gettxtOrderType().requestFocus();

					gettxtInstrument().setVisible(false);
					gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					gettxtDate().setVisible(false);

					getOrderEntryListGrid().setRowFocus(getRowIdx());
				}
			break;

			case KeyEvent.VK_UP : {
				if (isNewOrder() == true) {
					setNewOrder(false);
					for (int col = 1; col < getOrderEntryListGrid().getNumberOfColumns(); col++) {
						getOrderEntryListGrid().setGridCell(  getRowIdx() + 1, col, "");
					}
				}
				//----------------------------------------------------------------------
				//"S" Don't move if value is empty
				//"L" Don't move if value is empty
				//----------------------------------------------------------------------
				tmp	= gettxtSideList().getText().trim();
				if (null == tmp || 0 == tmp.length()) {
					gettxtSideList().requestFocus();
					return;
				}
				if( getRowIdx() == 0 ) return;

				if (chkCanMoveUpDown() == false) break;
				setRowIdx(   getRowIdx() - 1);

				getOrderEntryListGrid().setRowFocus(getRowIdx());

				gettxtSideList().setVisible(true);
				gettxtSideList().setEnabled(true);
				if( isNewOrder() == false ) {
					gettxtSideList().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 2));
				}
				gettxtSideList().setLocation(getOrderEntryListGrid().getColPositionX(2), 20*(getRowIdx()+1) );
				gettxtSideList().requestFocus();

				gettxtOrderType().setVisible(false);
				gettxtInstrument().setVisible(false);
				gettxtQty().setVisible(false);
				gettxtPublish().setVisible(false);
				gettxtCondition().setVisible(false);
				gettxtPrice().setVisible(false);
				gettxtDate().setVisible(false);
			}
			break;

			case KeyEvent.VK_DOWN : {
				//----------------------------------------------------------------------
				//"S" Don't move if value is empty
				//"L" Don't move if value is empty
				//----------------------------------------------------------------------
				tmp	= gettxtSideList().getText().trim();
				if (null == tmp || 0 == tmp.length()) {
					gettxtSideList().requestFocus();
					return;
				}

				if( getRowIdx() == getMaxRows()-1 ) return;

				if (chkCanMoveUpDown() == false) break;

				// 次の行が編集可能な時だけ移動する
				if( getEditAbleList()[getRowIdx()+1].equals("1") ) {
					setRowIdx(   getRowIdx() + 1);

					getOrderEntryListGrid().setRowFocus(getRowIdx());

					gettxtSideList().setVisible(true);
					gettxtSideList().setEnabled(true);
				
					if( isNewOrder() == false ) {
						gettxtSideList().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 2));
					}
					gettxtSideList().setLocation(getOrderEntryListGrid().getColPositionX(2), 20*(getRowIdx()+1) );
					gettxtSideList().requestFocus();
					
					gettxtOrderType().setVisible(false);
					gettxtInstrument().setVisible(false);
					gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					gettxtPrice().setVisible(false);
					gettxtDate().setVisible(false);
				}
			}
			break;

			default : {
				
			}
			break;
		}
		getOrderEntryListGrid().repaint();
	}

	/**
	 * メッセージの受信処理
	 * @param msg メッセージ
	 */
	@Override
	public void update(Observable msg) {

		// Each message is tried against the reply parsers in turn. RVa fills account, name and buy
		// credit and chains an A_3 request; R_3 fills equity, EE, margins and call values.
		RVa	rva	= RVa.parse(msg);
		R_3	r3=R_3.parse(msg);
		if (null != rva) {
			//アカウントの設定
			User	user	= MsgManager.getInstance().getCurrentUser();
			gettxtAccount().setText(user.getAccID());
			getlbName().setText("Name : " + user.getAccName());

			getCreditAvaiGrid().setGridCell(0, 1, KnFormat.getDtoS_Value(rva.getBuy_credit(),13));

			// Positive buy credit uses colour FORE10, otherwise D5.
			if(rva.getBuy_credit()>0)
				getCreditAvaiGrid().setCellForeColor(0, 1, getForeground("FORE10"));
			else
				getCreditAvaiGrid().setCellForeColor(0, 1, getForeground("D5"));
				
			changeMessage(0, generateA_3());
		}
		 
		 if(null!= r3)
		{
			 // Zero values stay blank, and call margin and call force show only above zero;
			 // negative values use D5.
			 getCreditAvaiGrid().setGridCell(0, 3,KnFormat.stringToDouble(r3.getCur_equity())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_equity()),13):"");
			 if(KnFormat.stringToDouble(r3.getCur_equity())<0)
	               getCreditAvaiGrid().setCellForeColor(0, 3, getForeground("D5"));
	           else
	               getCreditAvaiGrid().setCellForeColor(0, 3, getForeground("FORE3"));
			 
			 getCreditAvaiGrid().setGridCell(0, 5,KnFormat.stringToDouble(r3.getCur_EE())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_EE()),13):"");
			 if(KnFormat.stringToDouble(r3.getCur_EE())<0)
	               getCreditAvaiGrid().setCellForeColor(0, 5, getForeground("D5"));
	           else
	               getCreditAvaiGrid().setCellForeColor(0, 5, getForeground("FORE3"));
			 
			 getCreditAvaiGrid().setGridCell(0, 7,KnFormat.stringToDouble(r3.getCall_margin())>0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCall_margin()),13):"");
			 getCreditAvaiGrid().setCellForeColor(0, 7, getForeground("D5"));
			 
			 getCreditAvaiGrid().setGridCell(1, 1,KnFormat.stringToDouble(r3.getCurIM())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurIM()),13):"");
			 if(KnFormat.stringToDouble(r3.getCurIM())<0)
	               getCreditAvaiGrid().setCellForeColor(1, 1, getForeground("D5"));
	           else
	               getCreditAvaiGrid().setCellForeColor(1, 1, getForeground("FORE10"));
			 
			 getCreditAvaiGrid().setGridCell(1, 3,KnFormat.stringToDouble(r3.getCurMM())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurMM()),13):"");
			 if(KnFormat.stringToDouble(r3.getCurMM())<0)
	               getCreditAvaiGrid().setCellForeColor(1, 3, getForeground("D5"));
	           else
	               getCreditAvaiGrid().setCellForeColor(1, 3, getForeground("FORE10"));
			 
			 getCreditAvaiGrid().setGridCell(1, 5,KnFormat.stringToDouble(r3.getCurFM())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurFM()),13):"");
			 if(KnFormat.stringToDouble(r3.getCurFM())<0)
	               getCreditAvaiGrid().setCellForeColor(1, 5, getForeground("D5"));
	           else
	               getCreditAvaiGrid().setCellForeColor(1, 5, getForeground("FORE10"));
			 
			 getCreditAvaiGrid().setGridCell(1, 7,KnFormat.stringToDouble(r3.getCall_force())>0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCall_force()),13):"");
			 getCreditAvaiGrid().setCellForeColor(1, 7, getForeground("D5"));
		}
		
		//銘柄データの受信処理
		SecurityData	sdtmp = SecurityData.parse(msg);
		// Market data replaces sd only when it is for the current symbol's normal-stock form; MP,
		// ATO and ATC pricing and the percent check depend on that match.
		if (null != sdtmp) {
			Securities sec	= SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));				
			if (null != sec && sdtmp.getSecNumber() == sec.getSecNumber()) this.sd = SecurityData.parse(msg);
		}
		else {

			Obt	od	= null;
			// After close the replies are parsed as Obe and Obc instead of Obt and Obv.
			if( this.isAfterCloseFlag() ) {
				od	= Obe.parse(msg);
			}
			else {
				od	= Obt.parse(msg);
			}
			Obv	ov	= null;
			if( this.isAfterCloseFlag() ) {
				ov	= Obc.parse(msg);
			}
			else {
				ov	= Obv.parse(msg);
			}

			String			strErr	= "";
			if( null != od ) {
				// Reason F0000 is success: the order number is shown, credit is refreshed and the
				// row is marked sent. Other codes are looked up in ErrorCodeTable, with the raw
				// code as fallback.
				if (od.getReasonCode().equals("F0000")) {
	                strErr	= "Order is Sent, OrdNo : " + od.getOrderNo();
	                sendRequestCredit();
					updateOrderTempletValue(getIdxSend(), 0, "1");
				}
				else {
					try {
						strErr	= "" + ErrorCodeTable.getErrorCode(od.getReasonCode());
					}
					catch(Exception ex) {
						strErr	= "Unknown Eorror" + od.getReasonCode();
					}
				}
				// Writing the status through column 9 also sets ot_send to "1", so Send Order does
				// not pick the row again whatever the reply.
				updateOrderTempletValue(getIdxSend(), 9, strErr);
				setWaittingOrderResponse(false);
			}
			else if( null != ov ) {
				if (ov.getReasonCode().equals("F0000")) {
					strErr	= "Order is Sent, OrdNo : " + ov.getOrderNo();
					sendRequestCredit();
					updateOrderTempletValue(getIdxSend(), 0, "1");
				}
				else {
					try {
						strErr	= "" + ErrorCodeTable.getErrorCode(ov.getReasonCode());
					}
					catch(Exception ex) {
						strErr	= "Unknown Eorror" + ov.getReasonCode();
					}
				}
				updateOrderTempletValue(getIdxSend(), 9, strErr);
				setWaittingOrderResponse(false);
			}
			// Status texts in column 9 are drawn white on each grid row.
			for(int idx= 0; idx < getMaxRows(); idx ++) {getOrderEntryListGrid().setCellForeColor(idx, 9, Color.white);}
			getOrderEntryListGrid().setRowFocus(this.getRowIdx());
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
		;
	}
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		;
	}

	/**
	 * Sets one field of entry idx and redraws. col follows the grid columns: 1 to 8 are the order
	 * fields, 9 the status text and 0 the send flag; other values change nothing but still redraw.
	 * The entry is changed in place, then a new Vector holding the same entries replaces the
	 * shared list.
	 */
	public void updateOrderTempletValue(final int idx, final int col, final String value) {
        Hashtable	hm			= (Hashtable) PlotterUtils.getOrderTempletList().elementAt(idx);
    	String		select		= (String) hm.get("ot_select");
    	String		edit		= (String) hm.get("ot_edit");
    	String		newOrd		= (String) hm.get("ot_new");
    	String		load		= (String) hm.get("ot_load");
    	String		send		= (String) hm.get("ot_send");
    	String		ot			= (String) hm.get("ot_ordtype");
    	String		side		= (String) hm.get("ot_side"); 
    	String		instru		= (String) hm.get("ot_instru"); 
    	String		qty			= (String) hm.get("ot qty"); 
    	String		price		= (String) hm.get("ot_price");
    	String		publish		= (String) hm.get("ot_publish");
    	String		condition	= (String) hm.get("ot_condition");
    	String		date		= (String) hm.get("ot_date");
    		
        String		stateText	= (String) hm.get("status_text"); /* ステータス */
        switch(col) {
			case 9	: stateText		= value; break;	
			case 1	: ot			= value; break;
			case 2	: side			= value; break;
			case 3	: instru		= value; break;
			case 4	: qty			= value; break;
			case 5	: price			= value; break;
			case 6	: publish		= value; break;
			case 7	: condition		= value; break;
			case 8	: date			= value; break;
			case 0	: send			= value; break;
        }

    	hm.put("ot_select", select);
    	hm.put("ot_edit", edit);
    	hm.put("ot_new", newOrd);
    	hm.put("ot_load", load);
    	// Writing column 0 or 9 sets ot_send to "1" whatever the value.
    	hm.put("ot_send", col != 9 && col != 0 ? send : "1");
    	hm.put("ot_ordtype", ot);
    	hm.put("ot_side", side);
    	hm.put("ot_instru", instru);
    	hm.put("ot qty", qty);
    	hm.put("ot_price", price);
    	hm.put("ot_publish", publish);
    	hm.put("ot_condition", condition);
    	hm.put("ot_date", date);
        hm.put("status_text", stateText); /* ステータス */

        Vector	v	= new Vector();
        for(int i = 0; i < PlotterUtils.getOrderTempletList().size(); i ++) {
        	Hashtable h	= (Hashtable) PlotterUtils.getOrderTempletList().elementAt(i);
			if( i == idx ) v.addElement(hm);
			else		   v.addElement(h);
        }
        PlotterUtils.setOrderTempletList(v);
        updateTableOderTemplet();
	}
	/**
	 * Redraws the current page from the list: clears cells and checkboxes, fills one grid row per
	 * entry on the page, sets colours, check states and editAbleList, then clears the grid focus.
	 */
	public void updateTableOderTemplet() {
		int	row		= 0;
        int		a	= PlotterUtils.getOrderTempletList().size();
        int		b	= 0;
        // b is the entry count on a partly filled last page, 0 when it is full. Rows shown are the
        // whole list when shorter than a page, a full page before the last, and b (or a full page
        // when b is 0) on the last: with 40 entries pages 1 and 2 show 18 and page 3 shows 4; a
        // page past the last shows none.
        if( a % getMaxRows() > 0 ) b	= a % getMaxRows();

        // 現在のページに表示する行数
        if( a < getMaxRows() ) {
        	row	= a;
        }
        else if( a >= getMaxRows() ){			
        	 if( getPage() < getTotalPage()) {
	            if( b == 0 && getPage() +1 <= getTotalPage()) row	= getMaxRows();
	            else if(getPage() +1 <= getTotalPage()) row	= getMaxRows();
	            else row	= b;
	        }
	        else if( getPage() == getTotalPage() ) {
	            if( b == 0 ) row	= getMaxRows();
	            else row	= b;
	        }
		}
		
		clearTableOrderTemplate();
		clearChkList();

        int a1 = row;		
        Vector port=PlotterUtils.getOrderTempletList();
        // An empty list leaves the grid blank, without row labels.
        if( port.isEmpty() ) {//データがない時
			clearChkList();
			return;
        }
        getOrderEntryListGrid().setRepaint(false);
        runNumber();

        String[] s = new String[getMaxRows()];
		for (int i = 0; i < getMaxRows(); i++) { s[i] = "0"; getchkOrderlist().setEnableCheckBox(i, false); }

        for(int i1 = 0; i1 < a1; i1 ++) {
        	int			r			= (getPage() - 1)*getMaxRows() + i1;
        	String		select		= (String)((Hashtable) port.elementAt(r)).get("ot_select");
        	String		edit		= (String)((Hashtable) port.elementAt(r)).get("ot_edit");
        	String		newOrder	= (String)((Hashtable) port.elementAt(r)).get("ot_new");
        	String		load		= (String)((Hashtable) port.elementAt(r)).get("ot_load");
        	String		ot			= (String)((Hashtable) port.elementAt(r)).get("ot_ordtype");
        	String		send		= (String)((Hashtable) port.elementAt(r)).get("ot_send");
        	// Only the side's first letter is tested: 'S' is drawn as Short in magenta, any other
        	// as Long in cyan.
        	char		side		= ((String)((Hashtable) port.elementAt(r)).get("ot_side")).charAt(0); 
        	String		instru		= (String)((Hashtable) port.elementAt(r)).get("ot_instru"); 
        	String		qty			= cutComma((String)((Hashtable) port.elementAt(r)).get("ot qty")); 
        	String		price		= (String)((Hashtable) port.elementAt(r)).get("ot_price");
        	String		publish		= (String)((Hashtable) port.elementAt(r)).get("ot_publish");
        	String		conditon	= (String)((Hashtable) port.elementAt(r)).get("ot_condition");
        	String		date		= (String)((Hashtable) port.elementAt(r)).get("ot_date");
   
            String		stateText	= (String)((Hashtable) port.elementAt(r)).get("status_text"); /* ステータス */
            		
			if (select.equals("1")) getchkOrderlist().setState(i1, true);
			else                    getchkOrderlist().setState(i1, false);
	        if(side == 'S') {for(int col = 1; col <= 8; col++) getOrderEntryListGrid().setCellForeColor(i1, col, Color.magenta);}
	        else {for(int col = 1; col <= 8; col++) getOrderEntryListGrid().setCellForeColor(i1, col, Color.cyan);}

			getOrderEntryListGrid().setGridCell(i1, 1, ot);
			getOrderEntryListGrid().setGridCell(i1, 2, side == 'S' ? "Short" : "Long");
			getOrderEntryListGrid().setGridCell(i1, 3, instru);
			getOrderEntryListGrid().setGridCell(i1, 4, qty);
			getOrderEntryListGrid().setGridCell(i1, 5, KnFormat.getDouble(StringUtils.strToDouble(price), 2));
			// A publish volume of "0" shows as blank.
			getOrderEntryListGrid().setGridCell(i1, 6, publish.equals("0") ? "" : "" + publish);
			// The condition "I" or "IOC" shows as IOC, "DATE" and "EXE" show as they are, a blank
			// one shows empty, and any other value shows as FOK.
			getOrderEntryListGrid().setGridCell(i1, 7, (conditon.equals("I") || conditon.equals("IOC")) ? "IOC" : (conditon.equals("DATE") || conditon.equals("EXE")) ? conditon : conditon.trim().equals("") ? "" : "FOK");
			getOrderEntryListGrid().setGridCell(i1, 8, date);
			getOrderEntryListGrid().setGridCell(i1, 9, stateText);
			if (edit.equals("1"))       getOrderEntryListGrid().setSelectedRow(i1, false);
			else                        getOrderEntryListGrid().setSelectedRow(i1, true);
        	if (newOrder.equals("1")) 	getOrderEntryListGrid().setSelectedRow(i1, true);
        	else                        getOrderEntryListGrid().setSelectedRow(i1, false);
        	
        	// Each shown row's ot_edit becomes its editAbleList value and its checkbox is enabled.
        	s[i1] = edit;
        	getchkOrderlist().setEnableCheckBox(i1, true);
        }
		for (int i1 = a1; i1 < getMaxRows(); i1++) getchkOrderlist().setEnableCheckBox(i1, false);
        setEditAbleList(s);
		getOrderEntryListGrid().setRowFocus(-1);
        getOrderEntryListGrid().setRepaint(true);
    }
	
}
