package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.screen.component.CheckBoxes;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.wizard.utils.PlotterUtils;

import java.awt.Label;
import java.util.Hashtable;
import java.util.Vector;

import pv.awt.PVImageButton;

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
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private int rowIdx;
	private java.awt.Label ivjlbLine = null;
	private String AccountId;
	private int page;
	private ScsGrid ivjCreditAvaiGrid = null;
	private boolean newOrder;
	private int maxRows;
	private java.awt.TextField ivjtxtPageCntField = null;
	private PVImageButton ivjbtnNext = null;
	private PVImageButton ivjbtnPre = null;
	private double[] lastSale;
	private String sessionCheck;
	private String requestURL;
	private double[] avgPrice;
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
	private String entryType;
	private char startATC;

	/*creat order data*/
	private String secSymbol;
	private char side, board = MAINBOARD, orderType, condition;
	private long volume, pubVolume;
	private char serviceType;
	private String password, expireDate;
	private String stopSecSymbol, stopCondition;
	private double stopPrice;
	private String showPrice;
	private double price;
	private String subAccount;
	private char decreaseForeign;
	private boolean waittingOrderResponse, combination;
	private String trustee = "";
	private String normSymbol = "";
	private boolean checkCombination;
	private int boardLotValue;
	private SecurityData sd = null;

	/*for temp order*/
	private int idxSend;

	private String editAbleList[];

	public int errNo;
	private boolean IPO_ERROR, GT3million_error;

	private boolean CanCondition;

	public static final char EXERCISE = 'E';
	public static final char BUY = 'B';
	public static final char SELL = 'S';
	private String spread;
	private double closePrice = 0d;

	private boolean warningValueGT3million = false;
	private String maxValue;
	public String minValue;
	private boolean TestIFISD;

	private String StopStock;
	private boolean chkPrice = false;
	private Label ivjlbWarning = null;

	private TextList ivjtxtConfirm = null;
	private boolean confirm = false;
	private boolean price_approve = false;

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

	public OrderTempletEntryPanel() {
		super();
		initialize();
	}

	public OrderTempletEntryPanel(WizardPanel wizardPanel) {
		super();
		this.wizardPanel = wizardPanel;
		initialize();

	}

	public void addNewOrder() {

		clearText();

		if (PlotterUtils.getOrderTempletList() == null
				|| PlotterUtils.getOrderTempletList().isEmpty()) {

			setRowIdx(1);
			setNewOrder(true);
			// Editors sit 20 pixels per row, so row 1 places the order-type editor at y = 20, just
			// under the header.
			gettxtOrderType().setLocation(
					getOrderEntryListGrid().getColPositionX(1), 20 * getRowIdx());
			gettxtOrderType().setVisible(true);
			gettxtOrderType().requestFocus();
			getOrderEntryListGrid().setRowFocus(getRowIdx());

		} else {

			// When the list fills whole pages exactly (for example 36 rows with 18 per page), the
			// new row opens a fresh empty page after the last one.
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
				// Grid focus is zero-based here while the editor position is one-based, so rowIdx
				// is stepped back by one after the editor is placed.
				getOrderEntryListGrid().setRowFocus(getRowIdx() - 1);
				setRowIdx(getRowIdx() - 1);

			} else {

				// On the last page the new row goes just after the existing rows; for example 20
				// rows with 18 per page gives 20 % 18 + 1 = 3.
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
					// From any other page, jump to the last page and redraw it before placing the
					// editor on the first free row.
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

	public void addNewOrdToList() {

		// Reads the row just edited in the grid; columns 1 to 8 are order type, side, instrument,
		// quantity, price, publish, condition and date.
		String ot = getOrderEntryListGrid().getGridCell(getRowIdx(), 1);
		String side = getOrderEntryListGrid().getGridCell(getRowIdx(), 2);
		String instru = getOrderEntryListGrid().getGridCell(getRowIdx(), 3);
		// Thousand separators are stripped from the numeric cells before they are stored.
		String qty = cutComma(getOrderEntryListGrid().getGridCell(getRowIdx(), 4));
		String price = cutComma(getOrderEntryListGrid().getGridCell(getRowIdx(), 5));
		String publish = cutComma(getOrderEntryListGrid().getGridCell(getRowIdx(), 6));
		String con = getOrderEntryListGrid().getGridCell(getRowIdx(), 7);
		String date = getOrderEntryListGrid().getGridCell(getRowIdx(), 8);
		Hashtable hm = new Hashtable();
		// New rows are marked new and edited, and not yet selected, loaded or sent; btnSave writes
		// these five flags as the first field.
		hm.put("ot_new","1");
		hm.put("ot_edit","1");
		hm.put("ot_select","0");
		hm.put("ot_load","0");
		hm.put("ot_send","0");
		hm.put("ot_ordtype", ot);
		hm.put("ot_side", side);
		hm.put("ot_instru", instru);
		// The key "ot qty" has a space, not an underscore; every read and write in this class uses
		// the same spelling.
		hm.put("ot qty", qty);
		hm.put("ot_price", price);
		// Optional cells are stored as "" rather than null, so that btnSave writes an empty field
		// instead of the word "null".
		hm.put("ot_publish", (publish == null) ? "" : publish);
		hm.put("ot_condition", (con == null) ? "" : con);
		hm.put("ot_date", (date == null) ? "" : date);
		hm.put("status_text", "");
		if (PlotterUtils.getOrderTempletList() == null) {
			PlotterUtils.createOrderTempletList();
		}
		PlotterUtils.getOrderTempletList().addElement(hm);
		updateTableOderTemplet();
	}

	public void btnDelete_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

		if (PlotterUtils.getOrderTempletList().isEmpty())
			return;
		int r = 0;
		// One mark per list entry; only entries checked on the current page are marked.
		int rdx[] = new int[PlotterUtils.getOrderTempletList().size()];

		for (int i = 0; i < rdx.length; i++) {
			rdx[i] = 0;
		}

		// Uses a fixed 18 rows per page here rather than getMaxRows(), so the two must agree.
		for (int i = 0; i < 18; i++) {
			if (getchkOrderlist().getState(i)) {
				r = (getPage() - 1) * 18 + i;
				if (r < PlotterUtils.getOrderTempletList().size()) {
					rdx[r] = 1;
				}
			}
		}

		// Removes entries from the end toward the start so that removing one does not shift the
		// indices of entries still to be checked.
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

		clearLoadTemplet();

		Vector v = PlotterUtils.loadFile("D:/test.csv");
		Vector tmp = new Vector();
		// Starts at 1 to skip the header line that btnSave writes.
		for (int i = 1; i < v.size(); i++) {
			String[] str = FieldsList.list((String) v.elementAt(i),
					DELIMETER);
			Hashtable hm = new Hashtable();

			// The first field packs five one-character flags, in the order select, edit, new,
			// load, send. Lines whose first field is shorter than five characters are skipped.
			// Each kept line must also have at least ten fields.
			if (str[0] != null && str[0].length() >= 5) {
				hm.put("ot_select", "" + str[0].charAt(0));
				hm.put("ot_edit", "" + str[0].charAt(1));
				hm.put("ot_new", "" + str[0].charAt(2));
				hm.put("ot_load", "" + str[0].charAt(3));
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
				// tmp is used only if the list is still null. Because the list is created at line
				// 350, loaded rows are normally appended to the existing list after
				// clearLoadTemplet.
				if (PlotterUtils.getOrderTempletList() == null) {
					PlotterUtils.setOrderTempletList(tmp);
				} else {
					PlotterUtils.getOrderTempletList().addElement(hm);
				}
			}
		}

		clearText();
		updateTableOderTemplet();
	}

	public void btnNext_ActionPerformed(
			java.awt.event.ActionEvent e) {

		PlotterUtils.getOrderTempletList().size();

		// At or past the last page the page is held at the total and only Previous stays enabled.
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

		// With a single page both navigation buttons are disabled.
		if (getPage() == 1 && getTotalPage() == 1) {
			getbtnNext().setEnabled(false);
			getbtnPre().setEnabled(false);
		}

		// Changing pages discards any row being added.
		setNewOrder(false);
		clearText();
		updateTableOderTemplet();

	}

	public void btnPre_ActionPerformed(
			java.awt.event.ActionEvent e) {

		// Holds the page at 1 when already on the first page.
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

	public void btnSave_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {

		clearText();

		String fname = "D:/test.csv";
		StringBuffer sb = new StringBuffer();
		Vector v = PlotterUtils.getOrderTempletList();
		// Header line; btnLoad skips it. Fields are comma-joined with no quoting, so a value
		// containing a comma shifts every later column when the file is loaded.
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
			// The five flags are joined with no separator into one "Code" field, for example
			// "11000" for a new row, which btnLoad splits by character position.
			String buff = select + edit + newOrder + load + send + "," + ot + "," + side + "," + 
					instru + "," + qty + "," + price + "," + publish + "," + condition + "," + 
					date + "," + stateText + "\n";
			sb.append(buff);
		}

		// A failed save is only printed to standard output; the caller gets no signal.
		if (!PlotterUtils.saveFile(fname, sb.toString())) {
			System.out.println("Save file fail !!!");
		}

	}

	public void btnSendOrder_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {

		clearText();
		// Only the loop below uses r; this first value is overwritten before any read.
		int r = (getPage() - 1) * getMaxRows() + getRowIdx();
		Vector v = new Vector();
		// Rebuilds the list from the current page only, so after line 534 the shared template list
		// holds just this page's rows and entries on other pages are dropped.
		for (int i = 0; i < getMaxRows(); i++) {
			r = (getPage() - 1) * getMaxRows() + i;
			Hashtable hm = new Hashtable();

			if( r >= PlotterUtils.getOrderTempletList().size() )
				break;
			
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

			// A row's selection flag comes from its checkbox, by on-screen position i, not from
			// the flag stored in the row.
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
			hm.put("ot_publish", (publish == null) ? "" : publish);
			hm.put("ot_condition", (condition == null) ? "" : condition);
			hm.put("ot_date", (date == null) ? "" : date);
			hm.put("status_text", (stateText == null) ? "" : stateText);
			v.addElement(hm);
		}
		
		// From here on, index r into the shared list is valid only while page is 1, since the new
		// list starts at this page's first row.
		PlotterUtils.setOrderTempletList(v);

		// Sends at most one order per click: the first checked row that is selected and not yet
		// sent goes to generateOrder, then the method returns.
		for (int i = 0; i < getMaxRows(); i++) {
			if (getchkOrderlist().getState(i)) {
				r = (getPage() - 1) * getMaxRows() + i;
				Hashtable h = (Hashtable) PlotterUtils.getOrderTempletList().elementAt(r);
				String send = (String) h.get("ot_send");
				String select = (String) h.get("ot_select");
				// A row whose "ot_send" value is missing would throw here; rows built by
				// addNewOrdToList and btnLoad always set it.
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
	 * Always reports the cancel message as handled, whatever the index or message.
	 */
	@Override protected boolean checkCancelMessage(int index,MessageBase msg) {
		return true;
	}
	
}
