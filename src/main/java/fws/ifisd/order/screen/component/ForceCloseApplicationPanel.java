/*
 * Shows an account's credit figures and a paged grid of close orders built from its open
 * positions, and lets the user tick rows and pass them on as entries in the wizard's order
 * template list. The refresh button calls requestPort, which posts a request built by PlotterUtils
 * and hands the parsed reply to updatePortTable; that method rebuilds the shared list held by
 * PlotterUtils (getFcList) and draws page one. The paging and send handlers first copy the visible
 * checkbox states back into that list as "selected" flags, then draw a page with updatePortTable1,
 * which restores the boxes from those flags. Credit figures arrive through update, where an AVa
 * reply triggers an A_3 request and an R_3 reply triggers an AV6 request, both through
 * changeMessage; sendMsg starts the chain. The 18 checkboxes in cb belong to grid rows, not to
 * list entries, and are reused on every page.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.msg.order_web.AV6;
import fws.ifisd.order.msg.order_web.AVa;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.order.msg.order_web.RV6;
import fws.ifisd.order.msg.order_web.RVa;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotterUtils;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

import pv.awt.PVImageButton;

/**
 * Panel of 800 by 600 pixels with a credit area on top and a paged position grid below; several
 * inherited hooks such as clear, resize, onLogin and onLogout have empty bodies here.
 */
public class ForceCloseApplicationPanel extends BaseOrderPanel {
	private SmoothLabel ivjlbAcc = null;
	private SmoothLabel ivjtxtAcc = null;
	private SmoothLabel ivjlbName = null;
	private Panel ivjcreditPanel = null;
	private Button ivjbtnrefresh = null;
	private Button ivjbtnsend = null;
	private ScsGrid ivjportGrid = null;
	private ScsGrid ivjsortGrid = null;
	private Panel ivjportPanel = null;
	private ScsGrid ivjCreditGrid = null;
	/**
	 * Current page, counted from 1; initialize sets it to 1, as does every full reload in
	 * updatePortTable, and the paging handlers move it by one within 1..totalPage.
	 */
	private int page;
	private int numRow;
	private ForceCloseApplicationPanel tempFcApp;
	/**
	 * Owning wizard, set only by the one-argument constructor; btnsend_MouseClicked calls through
	 * it to switch tabs and refresh the order template panel, so it must be set before that
	 * handler runs.
	 */
	private WizardPanel wizardPanel;
	private int numPage;
	/**
	 * Sent as "session_check" in every requestPort call; initialize assigns it once.
	 */
	private String sessionCheck;
	/**
	 * Target of the HTTP post in requestPort, taken in initialize from the navigate URL of
	 * IFisScreenParameter.
	 */
	private String requestURL;
	private Checkbox[] cbx;
	/**
	 * One checkbox per portGrid row (the grid is given 18 rows), indexed by visible row 0..17
	 * rather than by position in the shared list; updatePortTable1 relies on the two counts
	 * matching.
	 */
	private Checkbox[] cb = new Checkbox[18];

	/**
	 * Dispatches on the event source: key presses and clicks on refresh and send, and clicks on
	 * the previous and next buttons, each go to a connEtoC wrapper; the paging buttons get no key
	 * listener.
	 */
	class IvjEventHandler implements KeyListener, MouseListener {

		public void keyPressed(KeyEvent e) {
			if (e.getSource() == ForceCloseApplicationPanel.this.getbtnrefresh())
				connEtoC1(e);
			if (e.getSource() == ForceCloseApplicationPanel.this.getbtnsend())
				connEtoC3(e);
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == ForceCloseApplicationPanel.this.getbtnrefresh())
				connEtoC2(e);
			if (e.getSource() == ForceCloseApplicationPanel.this.getbtnsend())
				connEtoC4(e);
			if (e.getSource() == ForceCloseApplicationPanel.this.getbtnPv())
				connEtoC5(e);
			if (e.getSource() == ForceCloseApplicationPanel.this.getbtnNx())
				connEtoC6(e);
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}
	};

	/**
	 * Single handler instance, registered on all four buttons by initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Number of pages, computed by updatePortTable as the list size divided by the grid row count,
	 * rounded up.
	 */
	private int totalPage;
	private PVImageButton ivjbtnNx = null;
	private PVImageButton ivjbtnPv = null;
	private SmoothLabel ivjlbpage = null;

	/**
	 * Builds the full panel but leaves wizardPanel null; main uses this form.
	 */
	public ForceCloseApplicationPanel() {
		super();
		initialize();
	}

	public ForceCloseApplicationPanel(WizardPanel wizardPanel) {
		super();
		this.wizardPanel = wizardPanel;
		initialize();
	}

	/**
	 * Moves to the next page first, then copies checkbox states into the list entries of the new
	 * page, reading cb by list position vr, stores the list back and redraws.
	 */
	public void btnNx_MouseClicked(MouseEvent mouseEvent) {
		if (getPage() < getTotalPage()) {
			setPage(getPage() + 1);
			Vector b = PlotterUtils.getFcList();
			Vector vtmp = b;
			int nItem = 0;
			int vidx = 0;
			// On the last page the slice is the remainder: with 40 entries and 18 rows, page 3
			// takes 40 % 18 = 4 entries starting at index 36.
			if (getPage() == getTotalPage()) {
				nItem = b.size() % getportGrid().getNumberOfRows();
				vidx = (getPage() - 1) * getportGrid().getNumberOfRows();
			} else {
				nItem = getportGrid().getNumberOfRows();
				vidx = (getPage() - 1) * nItem;
			}
			for (int i = 0; i < nItem; i++) {
				int vr = vidx + i;
				Hashtable ht = (Hashtable) b.get(vr);
				String hr = (String) ht.get("head_r");
				String lt = (String) ht.get("line_type");
				String uidx = (String) ht.get("underlying_index");
				String pd = (String) ht.get("product");
				String side = (String) ht.get("side");
				String inst = (String) ht.get("instrument_symbol");
				String orgv = (String) ht.get("original_vol");
				String ordv = (String) ht.get("order_vol");
				String price = (String) ht.get("price");
				String cond = (String) ht.get("condition");
				String send = (String) ht.get("send");
				String select = (String) ht.get("selected");
				String txt = (String) ht.get("status_text");
				// Only entries tagged head_r "data" are rewritten; heading and underlying rows
				// stay as they were.
				if (hr.equals("data")) {
					// A new table is built instead of changing ht in place, so any key not copied
					// below is dropped from the rewritten entry, and "ot_ordtype" is set to CLOSE.
					Hashtable hmtmp = new Hashtable();
					if (cb[vr].getState())
						select = "1";
					else
						select = "0";
					hmtmp.put("send", send);
					hmtmp.put("selected", select);
					hmtmp.put("ot_ordtype", "CLOSE");
					hmtmp.put("head_r", hr);
					hmtmp.put("line_type", lt);
					hmtmp.put("underlying_index", uidx);
					hmtmp.put("product", pd);
					hmtmp.put("side", side);
					hmtmp.put("instrument_symbol", inst);
					hmtmp.put("original_vol", orgv);
					hmtmp.put("order_vol", ordv);
					hmtmp.put("price", price);
					hmtmp.put("condition", cond);
					hmtmp.put("status_text", txt);
					// Rebuilds the whole list with the new table at position vr and every other
					// entry as the same reference, so each edited row costs one pass over the
					// list.
					Vector vv = new Vector();
					for (int j = 0; j < vtmp.size(); j++) {
						Hashtable hh = (Hashtable) vtmp.get(j);
						if (j == vr)
							vv.addElement(hmtmp);
						else
							vv.addElement(hh);
					}
					vtmp = vv;
				}
			}
			// The list has to be stored back before redrawing, because updatePortTable1 reads the
			// "selected" flags from it to tick the boxes.
			PlotterUtils.setFcList(vtmp);
			updatePortTable1(PlotterUtils.getFcList());
		}
	}

	/**
	 * The handler actually wired to the next button. It saves the checkbox states of the page
	 * being left, by grid row, then advances and redraws.
	 */
	public void btnNx_MouseClicked1(MouseEvent mouseEvent) {
		if (getPage() < getTotalPage()) {
			Vector b = PlotterUtils.getFcList();
			Vector vtmp = b;
			int nItem = 0;
			int vidx = 0;
			// The page being left is never the last one here, since page < totalPage, so it is
			// always full: page 1 covers list indices 0..17, page 2 covers 18..35.
			nItem = getportGrid().getNumberOfRows();
			vidx = (getPage() - 1) * nItem;
			for (int i = 0; i < nItem; i++) {
				int vr = vidx + i;
				Hashtable ht = (Hashtable) b.get(vr);
				String hr = (String) ht.get("head_r");
				String lt = (String) ht.get("line_type");
				String uidx = (String) ht.get("underlying_index");
				String pd = (String) ht.get("product");
				String side = (String) ht.get("side");
				String inst = (String) ht.get("instrument_symbol");
				String orgv = (String) ht.get("original_vol");
				String ordv = (String) ht.get("order_vol");
				String price = (String) ht.get("price");
				String cond = (String) ht.get("condition");
				String send = (String) ht.get("send");
				String select = (String) ht.get("selected");
				String txt = (String) ht.get("status_text");
				if (hr.equals("data")) {
					Hashtable hmtmp = new Hashtable();
					// A box that is missing or unticked both give "0", so every data row of the
					// page ends up with an explicit flag.
					if (cb[i] != null && cb[i].getState())
						select = "1";
					else
						select = "0";
					hmtmp.put("send", send);
					hmtmp.put("selected", select);
					hmtmp.put("ot_ordtype", "CLOSE");
					hmtmp.put("head_r", hr);
					hmtmp.put("line_type", lt);
					hmtmp.put("underlying_index", uidx);
					hmtmp.put("product", pd);
					hmtmp.put("side", side);
					hmtmp.put("instrument_symbol", inst);
					hmtmp.put("original_vol", orgv);
					hmtmp.put("order_vol", ordv);
					hmtmp.put("price", price);
					hmtmp.put("condition", cond);
					hmtmp.put("status_text", txt);
					Vector vv = new Vector();
					for (int j = 0; j < vtmp.size(); j++) {
						Hashtable hh = (Hashtable) vtmp.get(j);
						if (j == vr)
							vv.addElement(hmtmp);
						else
							vv.addElement(hh);
					}
					vtmp = vv;
				}
			}
			PlotterUtils.setFcList(vtmp);
			// The page is advanced only after saving, because vidx above must point at the page
			// being left; the redraw then reads the flags of the new page.
			setPage(getPage() + 1);
			updatePortTable1(PlotterUtils.getFcList());
		}
	}

	/**
	 * Moves back a page first and then copies checkbox states into the entries of the page being
	 * entered, reading cb by list position vr, before storing the list and redrawing.
	 */
	public void btnPv_MouseClicked(MouseEvent mouseEvent) {
		if (getPage() > 1) {
			setPage(getPage() - 1);

			Vector b = PlotterUtils.getFcList();
			Vector vtmp = b;
			int nItem = 0;
			int vidx = 0;
			if (getPage() == getTotalPage()) {
				nItem = b.size() % getportGrid().getNumberOfRows();
				vidx = (getPage() - 1) * getportGrid().getNumberOfRows();
			} else {
				nItem = getportGrid().getNumberOfRows();
				vidx = (getPage() - 1) * nItem;
			}
			for (int i = 0; i < nItem; i++) {
				int vr = vidx + i;
				Hashtable ht = (Hashtable) b.get(vr);
				String hr = (String) ht.get("head_r");
				String lt = (String) ht.get("line_type");
				String uidx = (String) ht.get("underlying_index");
				String pd = (String) ht.get("product");
				String side = (String) ht.get("side");
				String inst = (String) ht.get("instrument_symbol");
				String orgv = (String) ht.get("original_vol");
				String ordv = (String) ht.get("order_vol");
				String price = (String) ht.get("price");
				String cond = (String) ht.get("condition");
				String send = (String) ht.get("send");
				String select = (String) ht.get("selected");
				String txt = (String) ht.get("status_text");
				if (hr.equals("data")) {
					Hashtable hmtmp = new Hashtable();
					hmtmp.put("send", send);
					if (cb[vr].getState())
						select = "1";
					else
						select = "0";
					hmtmp.put("selected", select);
					hmtmp.put("ot_ordtype", "CLOSE");
					hmtmp.put("head_r", hr);
					hmtmp.put("line_type", lt);
					hmtmp.put("underlying_index", uidx);
					hmtmp.put("product", pd);
					hmtmp.put("side", side);
					hmtmp.put("instrument_symbol", inst);
					hmtmp.put("original_vol", orgv);
					hmtmp.put("order_vol", ordv);
					hmtmp.put("price", price);
					hmtmp.put("condition", cond);
					hmtmp.put("status_text", txt);
					Vector vv = new Vector();
					for (int j = 0; j < vtmp.size(); j++) {
						Hashtable hh = (Hashtable) vtmp.get(j);
						if (j == vr)
							vv.addElement(hmtmp);
						else
							vv.addElement(hh);
					}
					vtmp = vv;
				}
			}
			PlotterUtils.setFcList(vtmp);
			updatePortTable1(PlotterUtils.getFcList());
		}
	}

	/**
	 * Handler wired to the previous button: saves the states of the page being left, by grid row,
	 * then steps back and redraws.
	 */
	public void btnPv_MouseClicked1(MouseEvent mouseEvent) {
		if (getPage() > 1) {

			Vector b = PlotterUtils.getFcList();
			Vector vtmp = b;
			int nItem = 0;
			int vidx = 0;
			// The page being left may be the last one; with 40 entries and 18 rows, page 3 gives
			// nItem = 40 - 2 * 18 = 4 and vidx = 36.
			if (getPage() == getTotalPage()) {
				nItem = b.size() - (getPage() - 1) * getportGrid().getNumberOfRows();
				vidx = (getPage() - 1) * getportGrid().getNumberOfRows();
			} else {
				nItem = getportGrid().getNumberOfRows();
				vidx = (getPage() - 1) * nItem;
			}
			for (int i = 0; i < nItem; i++) {
				int vr = vidx + i;
				Hashtable ht = (Hashtable) b.get(vr);
				String hr = (String) ht.get("head_r");
				String lt = (String) ht.get("line_type");
				String uidx = (String) ht.get("underlying_index");
				String pd = (String) ht.get("product");
				String side = (String) ht.get("side");
				String inst = (String) ht.get("instrument_symbol");
				String orgv = (String) ht.get("original_vol");
				String ordv = (String) ht.get("order_vol");
				String price = (String) ht.get("price");
				String cond = (String) ht.get("condition");
				String send = (String) ht.get("send");
				String select = (String) ht.get("selected");
				String txt = (String) ht.get("status_text");
				if (hr.equals("data")) {
					Hashtable hmtmp = new Hashtable();
					hmtmp.put("send", send);
					// Grid row i, not list position vr, picks the checkbox, since boxes are reused
					// on every page.
					if (cb[i].getState())
						select = "1";
					else
						select = "0";
					hmtmp.put("selected", select);
					hmtmp.put("ot_ordtype", "CLOSE");
					hmtmp.put("head_r", hr);
					hmtmp.put("line_type", lt);
					hmtmp.put("underlying_index", uidx);
					hmtmp.put("product", pd);
					hmtmp.put("side", side);
					hmtmp.put("instrument_symbol", inst);
					hmtmp.put("original_vol", orgv);
					hmtmp.put("order_vol", ordv);
					hmtmp.put("price", price);
					hmtmp.put("condition", cond);
					hmtmp.put("status_text", txt);
					Vector vv = new Vector();
					for (int j = 0; j < vtmp.size(); j++) {
						Hashtable hh = (Hashtable) vtmp.get(j);
						if (j == vr)
							vv.addElement(hmtmp);
						else
							vv.addElement(hh);
					}
					vtmp = vv;
				}
			}
			PlotterUtils.setFcList(vtmp);
			// Decrementing after the save keeps vidx on the page the boxes were showing.
			setPage(getPage() - 1);
			updatePortTable1(PlotterUtils.getFcList());
		}
	}

	/**
	 * Sends the portfolio request through requestPort.
	 */
	public void btnrefresh_KeyPressed(KeyEvent keyEvent) {
		requestPort();
	}

	/**
	 * Same as btnrefresh_KeyPressed.
	 */
	public void btnrefresh_MouseClicked(MouseEvent mouseEvent) {
		requestPort();
	}

	public void btnsend_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getSource() == cb)
			System.out.println("xxxxxxx");

	}

	/**
	 * Sends ticked rows to the order template in two passes: the first saves the visible page's
	 * boxes into the shared list, the second walks the entire list and turns every ticked, unsent
	 * row with a positive order quantity into a template entry. It then redraws the current page
	 * and switches the wizard to its template tab.
	 */
	public void btnsend_MouseClicked(MouseEvent mouseEvent) {

		Vector b = PlotterUtils.getFcList();
		Vector vtmp = b;
		int nItem = 0;
		int vidx = 0;
		// Same page slicing as updatePortTable1. The last page covers the entries left after the
		// full pages.
		if (getPage() == getTotalPage()) {
			nItem = b.size() - (getPage() - 1) * getportGrid().getNumberOfRows();
			vidx = (getPage() - 1) * getportGrid().getNumberOfRows();
		} else {
			nItem = getportGrid().getNumberOfRows();
			vidx = (getPage() - 1) * nItem;
		}
		for (int i = 0; i < nItem; i++) {
			int vr = vidx + i;
			// Each row's order_vol is trimmed and parsed; trimming a null value throws, which the
			// connEtoC4 wrapper catches and logs, leaving the lists as they were at that point.
			Hashtable ht = (Hashtable) b.elementAt(vr);
			String hr = (String) ht.get("head_r");
			String lt = (String) ht.get("line_type");
			String uidx = (String) ht.get("underlying_index");
			String pd = (String) ht.get("product");
			String side = (String) ht.get("side");
			String inst = (String) ht.get("instrument_symbol");
			String orgv = (String) ht.get("original_vol");
			String ordv = (String) ht.get("order_vol");
			String price = (String) ht.get("price");
			String cond = (String) ht.get("condition");
			String send = (String) ht.get("send");
			String select = (String) ht.get("selected");
			String txt = (String) ht.get("status_text");
			int xx = StringUtils.strToInt(ordv.trim());
			if (hr.equals("data")) {
				Hashtable hmtmp = new Hashtable();

				// checkboxes are per visible grid row, so index by row
				if (cb[i].getState() && xx > 0) {
					// A ticked row keeps its previous send value, so a row already sent stays
					// marked as sent.
					select = "1";
					txt = "send to order templet";
				} else {
					select = "0";
					send = "0";
					txt = "";
				}
				hmtmp.put("send", send);
				hmtmp.put("selected", select);
				hmtmp.put("ot_ordtype", "CLOSE");
				hmtmp.put("head_r", hr);
				hmtmp.put("line_type", lt);
				hmtmp.put("underlying_index", uidx);
				hmtmp.put("product", pd);
				hmtmp.put("side", side);
				hmtmp.put("instrument_symbol", inst);
				hmtmp.put("original_vol", orgv);
				hmtmp.put("order_vol", ordv);
				hmtmp.put("price", price);
				hmtmp.put("condition", cond);
				hmtmp.put("status_text", txt);
				Vector vv = new Vector();
				for (int j = 0; j < vtmp.size(); j++) {
					Hashtable hh = (Hashtable) vtmp.elementAt(j);
					if (j == vr)
						vv.addElement(hmtmp);
					else
						vv.addElement(hh);
				}
				vtmp = vv;
			}
		}
		PlotterUtils.setFcList(vtmp);

		// The template list is created only when absent; entries are appended to it and never
		// replaced here, so repeated sends accumulate.
		if (PlotterUtils.getOrderTempletList() == null)
			PlotterUtils.createOrderTempletList();
		Vector vt = new Vector();

		// This pass covers rows on every page, including those whose flags were saved earlier by
		// the paging handlers.
		for (int i = 0; i < PlotterUtils.getFcList().size(); i++) {
			Hashtable ht = (Hashtable) PlotterUtils.getFcList().elementAt(i);
			String hr = (String) ht.get("head_r");
			String lt = (String) ht.get("line_type");
			String uidx = (String) ht.get("underlying_index");
			String pd = (String) ht.get("product");
			String side = (String) ht.get("side");
			String inst = (String) ht.get("instrument_symbol");
			String orgv = (String) ht.get("original_vol");
			String ordv = (String) ht.get("order_vol");
			String price = (String) ht.get("price");
			String cond = (String) ht.get("condition");
			String send = (String) ht.get("send");
			String select = (String) ht.get("selected");
			String txt = (String) ht.get("status_text");
			int xx = StringUtils.strToInt(ordv.trim());
			// Rows already carrying send "1" are skipped, so pressing send twice adds a row only
			// once; unticking the row resets send to "0" in the first pass, and ticking it again
			// makes it eligible once more.
			if (select.equals("1") && send.equals("0") && (xx > 0)) {
				Hashtable hc = new Hashtable();
				hc.put("head_r", hr);
				hc.put("line_type", lt);
				hc.put("underlying_index", uidx);
				hc.put("product", pd);
				hc.put("side", side);
				hc.put("instrument_symbol", inst);
				hc.put("original_vol", orgv);
				hc.put("order_vol", ordv);
				hc.put("price", price);
				hc.put("condition", cond);
				// Marks the list entry as sent so the check above excludes it next time.
				hc.put("send", "1");
				hc.put("selected", "1");
				hc.put("status_text", txt);
				vt.addElement(hc);
				// Template entry for the row: order type CLOSE, side, instrument, price and
				// condition from the row, with the quantity taken from original_vol and stored
				// under the key "ot qty"; the select and edit flags are "1" and the new, load and
				// send flags are "0".
				Hashtable hs = new Hashtable();
				String oselect = "1";
				String oedit = "1";
				String onewOrd = "0";
				String oload = "0";
				String osend = "0";
				String oot = "CLOSE";
				String oside = side;
				String oinstru = inst;
				String oqty = orgv;
				String oprice = price;
				String opublish = "";
				String ocondition = cond;
				String odate = "";
				String ostateText = "";
				hs.put("ot_select", oselect);
				hs.put("ot_edit", oedit);
				hs.put("ot_new", onewOrd);
				hs.put("ot_load", oload);
				hs.put("ot_send", osend);
				hs.put("ot_ordtype", oot);
				hs.put("ot_side", oside);
				hs.put("ot_instru", oinstru);
				hs.put("ot qty", oqty);
				hs.put("ot_price", oprice);
				hs.put("ot_publish", opublish);
				hs.put("ot_condition", ocondition);
				hs.put("ot_date", odate);
				hs.put("status_text", ostateText);
				PlotterUtils.getOrderTempletList().addElement(hs);
			} else {
				Hashtable hc = new Hashtable();
				hc.put("head_r", hr);
				hc.put("line_type", lt);
				hc.put("underlying_index", uidx);
				hc.put("product", pd);
				hc.put("side", side);
				hc.put("instrument_symbol", inst);
				hc.put("original_vol", orgv);
				hc.put("order_vol", ordv);
				hc.put("price", price);
				hc.put("condition", cond);
				hc.put("send", send);
				hc.put("selected", select);
				hc.put("status_text", txt);
				vt.addElement(hc);
			}
		}
		// The rebuilt list replaces the stored one before the redraw, so the grid shows the "send"
		// flags and status texts set above.
		PlotterUtils.setFcList(vt);
		updatePortTable1(PlotterUtils.getFcList());
		// Tab index 2 of the wizard is selected, and the template panel gets this account id
		// before it redraws its table.
		wizardPanel.getwizardTab().setCurrentIndex(2);
		wizardPanel.getorderTempletPanel().setAccountId(getAccID());
		wizardPanel.getorderTempletPanel().updateTableOderTemplet();
		wizardPanel.getorderTempletPanel().setNewOrder(false);
	}

	public void cbaction(MouseEvent mouseEvent) {
		System.out.println("xxxxxx");

	}

	/**
	 * Accepts every cancel and request message without checking it.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	public void clear() {
	}

	/**
	 * Each wrapper calls one handler inside a catch of Throwable and logs failures through
	 * handleException, so no exception from a handler leaves the AWT listener. C1 and C2 go to the
	 * refresh handlers, C3 and C4 to the send handlers, C5 to btnPv_MouseClicked1 and C6 to
	 * btnNx_MouseClicked1.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.btnrefresh_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(MouseEvent arg1) {
		try {
			this.btnrefresh_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			this.btnsend_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(MouseEvent arg1) {
		try {
			this.btnsend_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(MouseEvent arg1) {
		try {
			this.btnPv_MouseClicked1(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(MouseEvent arg1) {
		try {
			this.btnNx_MouseClicked1(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Returns null when the account id is null or empty; otherwise builds a request carrying the
	 * account and the trader id taken from the screen's applet.
	 */
	public A_3 generateA_3() {
		if (getAccID() == null || Compare.equals(getAccID(), ""))
			return null;
		A_3 a3 = new A_3(getScreen());
		a3.setAccountID(getAccID());
		a3.setTraderID(getScreen().getApplet().getTraderID());
		a3.setRequest();
		return a3;
	}

	/**
	 * Returns null without an account id; the trader id is set only for a current user of type 'T'
	 * and is empty otherwise, and the request asks for page 1 with 10 items per page.
	 */
	public AV6 generateAV6() {
		if (getAccID() == null || Compare.equals(getAccID(), ""))
			return null;

		User user = MsgManager.getInstance().getCurrentUser();
		AV6 av6 = new AV6(getOrderScreen());
		av6.setAccID(getAccID());
		if (user.getUserType() == 'T')
			av6.setTraderID(user.getUserID());
		else
			av6.setTraderID("");
		av6.setPage(1);
		av6.setItemPerPage(10);
		av6.setRequest();
		return av6;
	}

	/**
	 * Returns null without an account id; otherwise a request carrying only the account id.
	 */
	public AVa generateAVa() {
		if (getAccID() == null || Compare.equals(getAccID(), ""))
			return null;
		AVa ava = new AVa(getScreen());
		ava.setAccID(getAccID());
		ava.setRequest();
		return ava;
	}

	/**
	 * Creates the button on first call and returns the same instance after that; the other
	 * component getters follow this pattern. A failure during setup is logged by handleException
	 * and not rethrown.
	 */
	private PVImageButton getbtnNx() {
		if (ivjbtnNx == null) {
			try {
				ivjbtnNx = new PVImageButton();
				ivjbtnNx.setName("btnNx");
				ivjbtnNx.setTriangle(4);
				ivjbtnNx.setBounds(141, 370, 30, 23);

				ivjbtnNx.setText("");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnNx;
	}

	private PVImageButton getbtnPv() {
		if (ivjbtnPv == null) {
			try {
				ivjbtnPv = new PVImageButton();
				ivjbtnPv.setName("btnPv");
				ivjbtnPv.setTriangle(2);
				ivjbtnPv.setBounds(23, 370, 30, 23);

				ivjbtnPv.setText("");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnPv;
	}

	private Button getbtnrefresh() {
		if (ivjbtnrefresh == null) {
			try {
				ivjbtnrefresh = new Button();
				ivjbtnrefresh.setName("btnrefresh");
				ivjbtnrefresh.setBounds(515, 145, 70, 23);
				ivjbtnrefresh.setLabel("Refresh");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnrefresh;
	}

	private Button getbtnsend() {
		if (ivjbtnsend == null) {
			try {
				ivjbtnsend = new Button();
				ivjbtnsend.setName("btnsend");
				ivjbtnsend.setBounds(608, 145, 180, 23);
				ivjbtnsend.setActionCommand("Send to Order Templete");
				ivjbtnsend.setLabel("Send to Order Templete");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnsend;
	}

	/**
	 * @return Checkbox[]
	 */
	public Checkbox[] getCbx() {
		return cbx;
	}

	/**
	 * Four rows of label and value pairs: columns 0, 2 and 4 hold labels written by initialize,
	 * and columns 1, 3 and 5 hold values written by update.
	 */
	private ScsGrid getCreditGrid() {
		if (ivjCreditGrid == null) {
			try {
				ivjCreditGrid = new ScsGrid();
				ivjCreditGrid.setName("CreditGrid");
				String[] creditColumnSettings = {
						"Col1|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH" };
				ivjCreditGrid.setColumnSettings(creditColumnSettings);
				ivjCreditGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				ivjCreditGrid.setNumberOfRows(4);
				ivjCreditGrid.setCellSelection(false);
				ivjCreditGrid.setBounds(0, 55, 799, 80);
				ivjCreditGrid.setEnabled(false);
				ivjCreditGrid.setShowHeader(false);
				ivjCreditGrid.setGridTextColor(new Color(0, 0, 0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCreditGrid;
	}

	/**
	 * Top 180 pixels of the panel, using a null layout so the setBounds positions of its children
	 * apply. The getcreditPanel calls inside return the field assigned just above, so the getter
	 * does not recurse.
	 */
	private Panel getcreditPanel() {
		if (ivjcreditPanel == null) {
			try {
				ivjcreditPanel = new Panel();
				ivjcreditPanel.setName("creditPanel");
				ivjcreditPanel.setLayout(null);
				ivjcreditPanel.setBackground(Color.black);
				ivjcreditPanel.setBounds(0, 0, 800, 180);
				getcreditPanel().add(getlbAcc(), getlbAcc().getName());
				getcreditPanel().add(gettxtAcc(), gettxtAcc().getName());
				getcreditPanel().add(getlbName(), getlbName().getName());
				getcreditPanel().add(getCreditGrid(),
						getCreditGrid().getName());
				getcreditPanel().add(getbtnrefresh(),
						getbtnrefresh().getName());
				getcreditPanel().add(getbtnsend(), getbtnsend().getName());
				getcreditPanel().add(getsortGrid(), getsortGrid().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcreditPanel;
	}

	private SmoothLabel getlbAcc() {
		if (ivjlbAcc == null) {
			try {
				ivjlbAcc = new SmoothLabel();
				ivjlbAcc.setName("lbAcc");
				ivjlbAcc.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjlbAcc.setText("Account :");
				ivjlbAcc.setBounds(20, 20, 60, 23);
				ivjlbAcc.setForeground(Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbAcc;
	}

	private SmoothLabel getlbName() {
		if (ivjlbName == null) {
			try {
				ivjlbName = new SmoothLabel();
				ivjlbName.setName("lbName");
				ivjlbName.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjlbName.setText("Name");
				ivjlbName.setBounds(210, 20, 375, 23);
				ivjlbName.setForeground(Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbName;
	}

	/**
	 * Text is replaced with "Page n/m" by both updatePortTable and updatePortTable1.
	 */
	private SmoothLabel getlbpage() {
		if (ivjlbpage == null) {
			try {
				ivjlbpage = new SmoothLabel();
				ivjlbpage.setName("lbpage");
				ivjlbpage.setHorizontalTextPosition(2);
				ivjlbpage.setFont(new java.awt.Font("dialog", Font.BOLD, 14));
				ivjlbpage.setText("Page 1/1");
				ivjlbpage.setBounds(62, 370, 79, 23);
				ivjlbpage.setForeground(Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbpage;
	}

	/**
	 * @return int
	 */
	public int getNumPage() {
		return numPage;
	}

	/**
	 * @return int
	 */
	public int getNumRow() {
		return numRow;
	}

	/**
	 * @return int
	 */
	public int getPage() {
		return page;
	}

	/**
	 * Nine columns with the header hidden and 18 rows; the row count must stay equal to the length
	 * of cb, because updatePortTable1 uses cb[j] for every drawn row j.
	 */
	private ScsGrid getportGrid() {
		if (ivjportGrid == null) {
			try {
				ivjportGrid = new ScsGrid();
				ivjportGrid.setName("portGrid");
				String[] portColumnSettings = {
						"|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
						"OT|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
						"Side|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
						"Instrument|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
						"Org Qty|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"Ord Qty|RIGHT|CENTER|55|false|true|false|VARIABLEWIDTH",
						"Price|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"Condition|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
						"Status|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH" };
				ivjportGrid.setColumnSettings(portColumnSettings);
				ivjportGrid.setLocation(0, 0);
				ivjportGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				ivjportGrid.setShowHeader(false);
				ivjportGrid.setEnabled(false);

				ivjportGrid.setNumberOfRows(18);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjportGrid;
	}

	/**
	 * Lower area below the credit panel, from y 180 and 420 pixels high, holding the grid, the
	 * page label and the two paging buttons.
	 */
	private Panel getportPanel() {
		if (ivjportPanel == null) {
			try {
				ivjportPanel = new Panel();
				ivjportPanel.setName("portPanel");
				ivjportPanel.setLayout(null);
				ivjportPanel.setBackground(Color.black);
				ivjportPanel.setBounds(0, 180, 800, 420);

				getportPanel().add(getportGrid(), getportGrid().getName());
				getportPanel().add(getlbpage(), getlbpage().getName());
				getportPanel().add(getbtnPv(), getbtnPv().getName());
				getportPanel().add(getbtnNx(), getbtnNx().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjportPanel;
	}

	/**
	 * @return String
	 */
	public String getRequestURL() {
		return requestURL;
	}

	/**
	 * @return String
	 */
	public String getSessionCheck() {
		return sessionCheck;
	}

	/**
	 * One-row grid: labels in columns 0 and 2 come from initialize, and updatePortTable writes the
	 * sort names into columns 1 and 3.
	 */
	private ScsGrid getsortGrid() {
		if (ivjsortGrid == null) {
			try {
				ivjsortGrid = new ScsGrid();
				ivjsortGrid.setName("sortGrid");
				ivjsortGrid.setCellSelectBorder(new Color(255, 255, 128));
				String[] sortColumnSettings = {
						"Col1|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
						"Col1|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH" };
				ivjsortGrid.setColumnSettings(sortColumnSettings);
				ivjsortGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
				ivjsortGrid.setNumberOfRows(1);
				ivjsortGrid.setLocation(20, 145);
				ivjsortGrid.setEnabled(false);
				ivjsortGrid.setShowHeader(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsortGrid;
	}

	/**
	 * @return ForceCloseApplicationPanel
	 */
	public ForceCloseApplicationPanel getTempFcApp() {
		return tempFcApp;
	}

	/**
	 * @return int
	 */
	public int getTotalPage() {
		return totalPage;
	}

	/**
	 * Filled with the current user's account id when an AVa reply reaches update.
	 */
	private SmoothLabel gettxtAcc() {
		if (ivjtxtAcc == null) {
			try {
				ivjtxtAcc = new SmoothLabel();
				ivjtxtAcc.setName("txtAcc");
				ivjtxtAcc.setText("");
				ivjtxtAcc.setBackground(Color.black);
				ivjtxtAcc.setForeground(Color.white);
				ivjtxtAcc.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjtxtAcc.setBounds(90, 20, 100, 23);
				ivjtxtAcc.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtAcc;
	}

	/**
	 * Prints the stack trace to standard output and lets the caller continue.
	 */
	private void handleException(Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Logs the source class name of each key press, then defers to the inherited handling.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		System.out.println(e.getSource().getClass().getName());
		return super.handleKeyPressed(e);
	}

	/**
	 * The refresh and send buttons get both key and mouse listeners, while the previous and next
	 * buttons get only mouse listeners.
	 */
	private void initConnections() throws Exception {

		getbtnrefresh().addKeyListener(ivjEventHandler);
		getbtnrefresh().addMouseListener(ivjEventHandler);
		getbtnsend().addKeyListener(ivjEventHandler);
		getbtnsend().addMouseListener(ivjEventHandler);
		getbtnPv().addMouseListener(ivjEventHandler);
		getbtnNx().addMouseListener(ivjEventHandler);

	}

	/**
	 * Components are built and listeners attached inside the try; the steps after it still run if
	 * that part fails, and they in turn create the grids through their getters.
	 */
	private void initialize() {
		try {
			setName("ForceCloseApplicationPanel");
			setSize(800, 600);
			add(getcreditPanel(), getcreditPanel().getName());
			add(getportPanel(), getportPanel().getName());
			initConnections();
		} catch (Throwable exception) {
			handleException(exception);
		}

		setPage(1);

		setSessionCheck("iFISd-1234567890");
		setRequestURL(IFisScreenParameter.getSelf().getNavigateURL());

		// Writes the yellow labels into the even columns of the credit grid; update later fills
		// the odd columns beside them.
		getCreditGrid().setGridCell(0, 0, "Credit Limit :");
		getCreditGrid().setCellForeColor(0, 0, Color.yellow);

		getCreditGrid().setGridCell(0, 2, "Credit Available :");
		getCreditGrid().setCellForeColor(0, 2, Color.yellow);

		getCreditGrid().setGridCell(0, 4, "Cash Balance :");
		getCreditGrid().setCellForeColor(0, 4, Color.yellow);

		getCreditGrid().setGridCell(1, 0, "MTM :");
		getCreditGrid().setCellForeColor(1, 0, Color.yellow);

		getCreditGrid().setGridCell(1, 2, "Equity :");
		getCreditGrid().setCellForeColor(1, 2, Color.yellow);

		getCreditGrid().setGridCell(1, 4, "EE :");
		getCreditGrid().setCellForeColor(1, 4, Color.yellow);

		getCreditGrid().setGridCell(2, 0, "IMR :");
		getCreditGrid().setCellForeColor(2, 0, Color.yellow);

		getCreditGrid().setGridCell(2, 2, "MMR :");
		getCreditGrid().setCellForeColor(2, 2, Color.yellow);

		getCreditGrid().setGridCell(2, 4, "FMR :");
		getCreditGrid().setCellForeColor(2, 4, Color.yellow);

		getCreditGrid().setGridCell(3, 0, "Unrealize G/L :");
		getCreditGrid().setCellForeColor(3, 0, Color.yellow);

		getCreditGrid().setGridCell(3, 2, "Realize G/L :");
		getCreditGrid().setCellForeColor(3, 2, Color.yellow);
		getCreditGrid().setGridCell(3, 4, "");

		getsortGrid().setGridCell(0, 0, "Product Sort By :");
		getsortGrid().setCellForeColor(0, 0, Color.yellow);

		getsortGrid().setGridCell(0, 2, "Instrument Sort By :");
		getsortGrid().setCellForeColor(0, 2, Color.yellow);

		// one hidden checkbox per grid row
		for (int j = 0; j < cb.length; j++) {
			cb[j] = new Checkbox();
			// Box j is placed at x 20 and y = j * 20 + 3, so box 2 sits at y 43; boxes stay hidden
			// until a page draw shows the ones for data rows.
			cb[j].setBounds(20, j * 20 + 3, 13, 13);
			cb[j].setVisible(false);
			cb[j].setName("cb" + j);
			getportGrid().add(cb[j]);
		}

	}

	protected void initScreenVariable() {
	}

	/**
	 * Opens the panel alone in a frame, without a wizard; closing the window exits the JVM.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			ForceCloseApplicationPanel aForceCloseApplicationPanel;
			aForceCloseApplicationPanel = new ForceCloseApplicationPanel();
			frame.add("Center", aForceCloseApplicationPanel);
			frame.setSize(aForceCloseApplicationPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// The frame is grown by its insets only after it is shown, because the insets become
			// known then, so the content area keeps the panel's 800 by 600 size.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Builds a comma-separated request from the list returned by getCtFcList, whose element 0 is a
	 * header with mode and sort flags and whose later elements describe underlyings, then posts
	 * it, parses the reply and passes it to updatePortTable.
	 */
	public void requestPort() {
		Vector x = PlotterUtils.getCtFcList();
		String tmp = "";
		int cx = 0;
		// Starts at 1 to skip the header entry; null entries and entries without underlying_index
		// are neither appended nor counted in cx.
		for (int i = 1; i < x.size(); i++) {

			Hashtable hb = (Hashtable) x.elementAt(i);

			if (hb != null) {
				String uidx = (String) hb.get("underlying_index");
				String pd = (String) hb.get("product");
				String sl = (String) hb.get("slippage_rate");
				if (uidx != null) {
					tmp += ",*," + uidx + "," + pd + "," + sl;
					cx++;
				}

			}
		}

		Hashtable h = (Hashtable) x.elementAt(0);
		String mode = (String) h.get("mode");
		String pd = (String) h.get("product_sort_flag");
		String ins = (String) h.get("inst_sort_flag");
		String t = MsgManager.getInstance().getApplet().getTraderID();
		// With account A, trader T, mode M, sort flags 1 and 2 and one entry (3, F, 0.5), the
		// string is "A,T,M,1,2,1,*,3,F,0.5", the count coming before the appended entries.
		String str = getAccID() + "," + t + "," + mode + "," + pd + "," + ins + "," + cx;
		str += tmp;
		Hashtable rq = new Hashtable();
		rq.put("account_id", getAccID());
		rq.put("req_data", str);
		rq.put("session_check", getSessionCheck());
		String con = PlotterUtils.createContent(5, rq);
		Vector vs = PlotterUtils.httpPostRequest(getRequestURL(), con);
		Hashtable hs = PlotterUtils.parseData(5, vs);
		updatePortTable(hs);

	}

	public void resetMessage() {
	}

	public void resize() {

	}

	/**
	 * Starts the credit message chain; update sends the next requests as the replies arrive.
	 */
	public void sendMsg() {
		changeMessage(0, generateAVa());

	}

	/**
	 * Writes the account field inherited from the base panel, which the generate methods and the
	 * request builders read.
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
	}

	/**
	 * @param newCbx
	 */
	public void setCbx(Checkbox[] newCbx) {
		cbx = newCbx;
	}

	public void setNumPage(int newNumPage) {
		numPage = newNumPage;
	}

	public void setNumRow(int newNumRow) {
		numRow = newNumRow;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	public void setRepaint(boolean r) {
	}

	public void setRequestURL(String newRequestURL) {
		requestURL = newRequestURL;
	}

	public void setSessionCheck(String newSessionCheck) {
		sessionCheck = newSessionCheck;
	}

	/**
	 * @param newTempFcApp
	 */
	public void setTempFcApp(ForceCloseApplicationPanel newTempFcApp) {
		tempFcApp = newTempFcApp;
	}

	public void setTotalPage(int newTotalPage) {
		totalPage = newTotalPage;
	}

	/**
	 * The message is tried as each of the three reply types, and every type that parses is handled
	 * in turn. Grid repainting is switched off for the duration so all cell changes appear
	 * together.
	 */
	public void update(Observable msg) {

		RVa rva = RVa.parse(msg);
		R_3 r3 = R_3.parse(msg);
		RV6 rv6 = RV6.parse(msg);

		User user = MsgManager.getInstance().getCurrentUser();

		getCreditGrid().setRepaint(false);
		if (rva != null) {
			gettxtAcc().setText(user.getAccID());
			getlbName().setText("Name : " + user.getAccName());
			// Zero values are shown as empty cells in the R_3 and RV6 parts below; negative values
			// take the "D5" foreground, and others take "FORE10" or "FORE3".
			getCreditGrid().setGridCell(0, 1, KnFormat.getDtoS_Value(rva.getCredit_limit(), 13));
			getCreditGrid().setCellForeColor(0, 1, getForeground("FORE10"));
			getCreditGrid().setGridCell(0, 3, KnFormat.getDtoS_Value(rva.getBuy_credit(), 13));
			if (rva.getBuy_credit() > 0)
				getCreditGrid().setCellForeColor(0, 3, getForeground("FORE10"));
			else
				getCreditGrid().setCellForeColor(0, 3, getForeground("D5"));
			// Receiving the AVa reply requests the A_3 data, whose reply in turn requests AV6
			// below.
			changeMessage(0, generateA_3());
		}
		if (r3 != null) {
			getCreditGrid().setGridCell(
					0,
					5,
					KnFormat.stringToDouble(r3.getCash_balance()) != 0 ? KnFormat.getDtoS_Value(
							KnFormat.stringToDouble(r3.getCash_balance()), 13) : "");
			if (KnFormat.stringToDouble(r3.getCash_balance()) < 0)
				getCreditGrid().setCellForeColor(0, 5, getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(0, 5, getForeground("FORE10"));
			getCreditGrid().setGridCell(1, 1,
					KnFormat.stringToDouble(r3.getCur_MTM()) != 0 ? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_MTM()), 13) : "");
			if (KnFormat.stringToDouble(r3.getCur_MTM()) < 0)
				getCreditGrid().setCellForeColor(1, 1, getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(1, 1, getForeground("FORE3"));
			getCreditGrid().setGridCell(1, 3,
					KnFormat.stringToDouble(r3.getCur_equity()) != 0 ? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_equity()), 13) : "");
			if (KnFormat.stringToDouble(r3.getCur_equity()) < 0)
				getCreditGrid().setCellForeColor(1, 3, getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(1, 3, getForeground("FORE3"));
			getCreditGrid().setGridCell(1, 5,
					KnFormat.stringToDouble(r3.getCur_EE()) != 0 ? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_EE()), 13) : "");
			if (KnFormat.stringToDouble(r3.getCur_EE()) < 0)
				getCreditGrid().setCellForeColor(1, 5, getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(1, 5, getForeground("FORE3"));
			getCreditGrid().setGridCell(2, 1,
					KnFormat.stringToDouble(r3.getCurIM()) != 0 ? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurIM()), 13) : "");
			if (KnFormat.stringToDouble(r3.getCurIM()) < 0)
				getCreditGrid().setCellForeColor(2, 1, getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(2, 1, getForeground("FORE10"));
			getCreditGrid().setGridCell(2, 3,
					KnFormat.stringToDouble(r3.getCurMM()) != 0 ? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurMM()), 13) : "");
			if (KnFormat.stringToDouble(r3.getCurMM()) < 0)
				getCreditGrid().setCellForeColor(2, 3, getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(2, 3, getForeground("FORE10"));
			getCreditGrid().setGridCell(2, 5,
					KnFormat.stringToDouble(r3.getCurFM()) != 0 ? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurFM()), 13) : "");
			if (KnFormat.stringToDouble(r3.getCur_super_FM()) < 0)
				getCreditGrid().setCellForeColor(2, 5, getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(2, 5, getForeground("FORE10"));
			changeMessage(0, generateAV6());
		}
		if (rv6 != null) {
			getCreditGrid().setGridCell(3, 1,
					rv6.getTotalUnrealize() != 0 ? KnFormat.getDtoS_Value(rv6.getTotalUnrealize(), 13) : "");
			if (rv6.getTotalUnrealize() < 0)
				getCreditGrid().setCellForeColor(3, 1, getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(3, 1, getForeground("FORE3"));
			getCreditGrid().setGridCell(3, 3,
					rv6.getTotalRealize() != 0 ? KnFormat.getDtoS_Value(rv6.getTotalRealize(), 13) : "");
			if (rv6.getTotalRealize() < 0)
				getCreditGrid().setCellForeColor(3, 3, getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(3, 3, getForeground("FORE3"));
		}
		getCreditGrid().setRepaint(true);
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public void updateChkstate(int page) {

	}

	/**
	 * Rebuilds the shared list from the reply body, resets every row to unselected, unsent and
	 * without status, computes totalPage and draws the first page straight from the body. On a
	 * status other than "ok" the list is still emptied, but the grid keeps its previous cells.
	 */
	public void updatePortTable(Hashtable hs) {
		getportGrid().setRepaint(false);
		getsortGrid().setRepaint(false);
		Hashtable h = (Hashtable) hs.get("res_header");
		String st = (String) h.get("status");
		// Sort names are looked up by the flags in the reply header, with index 0 blank; a product
		// flag of 3 shows "port vol/mkt vol", and an instrument flag of 4 shows "expmonth".
		String[] pdsf = { "", "unrealize", "port vol/mkt Ol", "port vol/mkt vol", "margin rate" };
		String[] instf = { "", "unrealize", "port vol/mkt Ol", "port vol/mkt vol", "expmonth" };
		// Clearing the existing vector keeps the same object that other holders of getFcList may
		// already reference.
		if (PlotterUtils.getFcList() == null)
			PlotterUtils.createFcList();
		else
			PlotterUtils.getFcList().removeAllElements();
		Vector vtmp = new Vector();
		if (st.equals("ok")) {
			String mode = (String) h.get("mode");
			String pds = (String) h.get("product_sort_flag");
			String isf = (String) h.get("inst_sort_flag");
			String p = (String) h.get("page");
			String np = (String) h.get("next_page");
			String ln = (String) h.get("count");
			getsortGrid().setGridCell(0, 1, pdsf[StringUtils.strToInt(pds)]);
			getsortGrid().setCellForeColor(0, 1, java.awt.Color.cyan);
			getsortGrid().setGridCell(0, 3, instf[StringUtils.strToInt(isf)]);
			getsortGrid().setCellForeColor(0, 3, java.awt.Color.cyan);
			getsortGrid().setRepaint(true);
			int l = StringUtils.strToInt(ln);
			if (l > 0) {
				Vector b = (Vector) hs.get("res_body");
				// Rows drawn now are the smaller of the body size and the grid row count: 10
				// entries give 10, 40 give 18.
				int xx = getportGrid().getNumberOfRows() >= b.size() ? b.size() : getportGrid()
						.getNumberOfRows();
				// Pages are the body size over 18, rounded up: 40 entries give (40 + 17) / 18 = 3,
				// exactly 18 give 35 / 18 = 1, and fewer than 18 give 1.
				int ttp = getportGrid().getNumberOfRows() > b.size() ? 1 : (b.size()
						+ getportGrid().getNumberOfRows() - 1) / getportGrid().getNumberOfRows();
				setTotalPage(ttp);
				// The loop runs to the count from the header rather than to the body size, and
				// stops at the first null entry.
				for (int j = 0; j < l; j++) {
					Hashtable hmtmp = new Hashtable();
					Hashtable ht = (Hashtable) b.elementAt(j);
					if (ht == null)
						break;
					String hr = (String) ht.get("head_r");
					String lt = (String) ht.get("line_type");
					String uidx = (String) ht.get("underlying_index");
					String pd = (String) ht.get("product");
					String side = (String) ht.get("side");
					String inst = (String) ht.get("instrument_symbol");
					String orgv = (String) ht.get("original_vol");
					String ordv = (String) ht.get("order_vol");
					String price = (String) ht.get("price");
					String cond = (String) ht.get("condition");

					hmtmp.put("send", "0");
					hmtmp.put("selected", "0");
					hmtmp.put("ot_ordtype", "CLOSE");
					hmtmp.put("head_r", hr);
					hmtmp.put("line_type", lt);
					hmtmp.put("underlying_index", uidx);
					hmtmp.put("product", pd);
					hmtmp.put("side", side);
					hmtmp.put("instrument_symbol", inst);
					hmtmp.put("original_vol", orgv);
					hmtmp.put("order_vol", ordv);
					hmtmp.put("price", price);
					hmtmp.put("condition", cond);
					hmtmp.put("status_text", "");
					PlotterUtils.getFcList().addElement(hmtmp);
				}
				// Boxes are cleared and hidden before the first page is drawn, so no tick carries
				// over from the previous reply.
				for (int k = 0; k < cb.length; k++) {
					cb[k].setState(false);
					cb[k].setVisible(false);
				}
				for (int j = 0; j < xx; j++) {
					Hashtable hmtmp = new Hashtable();

					Hashtable ht = (Hashtable) b.elementAt(j);
					if (ht == null)
						break;
					String hr = (String) ht.get("head_r");
					String lt = (String) ht.get("line_type");
					String uidx = (String) ht.get("underlying_index");
					String pd = (String) ht.get("product");
					String side = (String) ht.get("side");
					String inst = (String) ht.get("instrument_symbol");
					String orgv = (String) ht.get("original_vol");
					String ordv = (String) ht.get("order_vol");
					String price = (String) ht.get("price");
					String cond = (String) ht.get("condition");

					hmtmp.put("send", "0");
					hmtmp.put("selected", "0");
					hmtmp.put("ot_ordtype", "CLOSE");
					hmtmp.put("head_r", hr);
					hmtmp.put("line_type", lt);
					hmtmp.put("underlying_index", uidx);
					hmtmp.put("product", pd);
					hmtmp.put("side", side);
					hmtmp.put("instrument_symbol", inst);
					hmtmp.put("original_vol", orgv);
					hmtmp.put("order_vol", ordv);
					hmtmp.put("price", price);
					hmtmp.put("condition", cond);
					hmtmp.put("status_text", "");
					// head_r picks the row style: "lt1" is a section heading where line type O
					// shows Outright, S shows Spread and any other value shows Suggest
					// Combination; "lt2" repeats the column captions; "und" names an underlying;
					// anything else is drawn as a position.
					if (hr.equals("lt1")) {
						String strlt = "";
						if (lt.equals("O"))
							strlt = "Outright";
						else if (lt.equals("S"))
							strlt = "Spread";
						else
							strlt = "Suggest Combination";
						getportGrid().setGridCell(j, 0, strlt);
						getportGrid().setCellForeColor(j, 0, Color.white);
						getportGrid().setCellBackColor(j, 0, Color.blue);
						getportGrid().setGridCell(j, 1, "");
						getportGrid().setCellForeColor(j, 1, Color.white);
						getportGrid().setCellBackColor(j, 1, Color.blue);
						getportGrid().setGridCell(j, 2, "");
						getportGrid().setCellForeColor(j, 2, Color.white);
						getportGrid().setCellBackColor(j, 2, Color.blue);
						getportGrid().setGridCell(j, 3, "");
						getportGrid().setCellForeColor(j, 3, Color.white);
						getportGrid().setCellBackColor(j, 3, Color.blue);
						getportGrid().setGridCell(j, 4, "");
						getportGrid().setCellForeColor(j, 4, Color.white);
						getportGrid().setCellBackColor(j, 4, Color.blue);
						getportGrid().setGridCell(j, 5, "");
						getportGrid().setCellForeColor(j, 5, Color.white);
						getportGrid().setCellBackColor(j, 5, Color.blue);
						getportGrid().setGridCell(j, 6, "");
						getportGrid().setCellForeColor(j, 6, Color.white);
						getportGrid().setCellBackColor(j, 6, Color.blue);
						getportGrid().setGridCell(j, 7, "");
						getportGrid().setCellForeColor(j, 7, Color.white);
						getportGrid().setCellBackColor(j, 7, Color.blue);
						getportGrid().setGridCell(j, 8, "");
						getportGrid().setCellForeColor(j, 8, Color.white);
						getportGrid().setCellBackColor(j, 8, Color.blue);

					} else if (hr.equals("lt2")) {

						getportGrid().setGridCell(j, 0, "");
						getportGrid().setCellForeColor(j, 0, java.awt.Color.blue);
						getportGrid().setCellBackColor(j, 0, java.awt.Color.cyan);
						getportGrid().setGridCell(j, 1, "Ot");
						getportGrid().setCellForeColor(j, 1, java.awt.Color.blue);
						getportGrid().setCellBackColor(j, 1, java.awt.Color.cyan);
						getportGrid().setGridCell(j, 2, "Side");
						getportGrid().setCellForeColor(j, 2, java.awt.Color.blue);
						getportGrid().setCellBackColor(j, 2, java.awt.Color.cyan);
						getportGrid().setGridCell(j, 3, "Instrument");
						getportGrid().setCellForeColor(j, 3, java.awt.Color.blue);
						getportGrid().setCellBackColor(j, 3, java.awt.Color.cyan);
						getportGrid().setGridCell(j, 4, "Org Qty");
						getportGrid().setCellForeColor(j, 4, java.awt.Color.blue);
						getportGrid().setCellBackColor(j, 4, java.awt.Color.cyan);
						getportGrid().setGridCell(j, 5, "Ord Qty");
						getportGrid().setCellForeColor(j, 5, java.awt.Color.blue);
						getportGrid().setCellBackColor(j, 5, java.awt.Color.cyan);
						getportGrid().setGridCell(j, 6, "Price");
						getportGrid().setCellForeColor(j, 6, java.awt.Color.blue);
						getportGrid().setCellBackColor(j, 6, java.awt.Color.cyan);
						getportGrid().setGridCell(j, 7, "Cond");
						getportGrid().setCellForeColor(j, 7, java.awt.Color.blue);
						getportGrid().setCellBackColor(j, 7, java.awt.Color.cyan);
						getportGrid().setGridCell(j, 8, "Status");
						getportGrid().setCellForeColor(j, 8, java.awt.Color.blue);
						getportGrid().setCellBackColor(j, 8, java.awt.Color.cyan);

					} else if (hr.equals("und")) {
						String strpd = "";
						if (pd.equals("O"))
							strpd = "OPTION";
						else
							strpd = "FUTURE";
						// underlying_index is 1-based: a value of 1 reads element 0 of the
						// underlying table, and the product O shows OPTION while any other value
						// shows FUTURE.
						Underlying[] u = UnderlyingTable.getUnderlyingTable();
						int uid = StringUtils.strToInt(uidx);
						String uidn = u[uid - 1].getIdentity();
						getportGrid().setGridCell(j, 0, uidn + " " + strpd);
						getportGrid().setCellForeColor(j, 0, java.awt.Color.black);
						getportGrid().setCellBackColor(j, 0, new Color(255, 255, 128));
						getportGrid().setGridCell(j, 1, "");
						getportGrid().setCellForeColor(j, 1, java.awt.Color.black);
						getportGrid().setCellBackColor(j, 1, new Color(255, 255, 128));
						getportGrid().setGridCell(j, 2, "");
						getportGrid().setCellForeColor(j, 2, java.awt.Color.black);
						getportGrid().setCellBackColor(j, 2, new Color(255, 255, 128));
						getportGrid().setGridCell(j, 3, "");
						getportGrid().setCellForeColor(j, 3, java.awt.Color.black);
						getportGrid().setCellBackColor(j, 3, new Color(255, 255, 128));
						getportGrid().setGridCell(j, 4, "");
						getportGrid().setCellForeColor(j, 4, java.awt.Color.black);
						getportGrid().setCellBackColor(j, 4, new Color(255, 255, 128));
						getportGrid().setGridCell(j, 5, "");
						getportGrid().setCellForeColor(j, 5, java.awt.Color.black);
						getportGrid().setCellBackColor(j, 5, new Color(255, 255, 128));
						getportGrid().setGridCell(j, 6, "");
						getportGrid().setCellForeColor(j, 6, java.awt.Color.black);
						getportGrid().setCellBackColor(j, 6, new Color(255, 255, 128));
						getportGrid().setGridCell(j, 7, "");
						getportGrid().setCellForeColor(j, 7, java.awt.Color.black);
						getportGrid().setCellBackColor(j, 7, new Color(255, 255, 128));
						getportGrid().setGridCell(j, 8, "");
						getportGrid().setCellForeColor(j, 8, java.awt.Color.black);
						getportGrid().setCellBackColor(j, 8, new Color(255, 255, 128));
					} else {
						int xy = StringUtils.strToInt(ordv.trim());
						// A checkbox is shown only for rows that are not spreads and have a
						// positive order quantity; here it is reached as grid child j + 1.
						if (!lt.equals("S") && xy > 0) {
							getportGrid().getComponent(j + 1).setVisible(true);
						}
						getportGrid().setGridCell(j, 0, "");
						getportGrid().setCellForeColor(j, 0, java.awt.Color.white);

						getportGrid().setGridCell(j, 1, "CLOSE");
						// Short positions (side "S") are drawn in magenta and all others in cyan
						// as Long; a condition of "I" shows IOC, and the status column starts
						// empty.
						getportGrid().setCellForeColor(j, 1,
								side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
						getportGrid().setGridCell(j, 2, side.trim().equals("S") ? "Short" : "Long");
						getportGrid().setCellForeColor(j, 2,
								side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
						getportGrid().setGridCell(j, 3, inst.trim());
						getportGrid().setCellForeColor(j, 3,
								side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
						getportGrid().setGridCell(j, 4, orgv.trim());
						getportGrid().setCellForeColor(j, 4,
								side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
						getportGrid().setGridCell(j, 5, ordv.trim());
						getportGrid().setCellForeColor(j, 5,
								side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
						getportGrid().setGridCell(j, 6, price.trim());
						getportGrid().setCellForeColor(j, 6,
								side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
						getportGrid().setGridCell(j, 7, cond.trim().equals("I") ? "IOC" : "");
						getportGrid().setCellForeColor(j, 7,
								side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
						getportGrid().setGridCell(j, 8, "");
						getportGrid().setCellForeColor(j, 8,
								side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);

					}

				}
			}
			getportGrid().setRepaint(true);

			getportGrid().repaint();
			// A reload always returns to page 1, which is the page just drawn.
			setPage(1);
			getlbpage().setText("Page " + getPage() + "/" + getTotalPage());
			System.out.println(getportGrid().getComponentCount());
		} else {
			// Repainting is re-enabled on failure too, so later updates to the grids still show.
			getportGrid().setRepaint(true);
			getsortGrid().setRepaint(true);
		}

	}

	/**
	 * Draws page getPage of the list into grid rows 0 onward, using the same row styles as
	 * updatePortTable, and restores each visible checkbox from the entry's "selected" flag.
	 */
	public void updatePortTable1(Vector b) {

		int nItem = 0;
		int vidx = 0;
		// On the last page only the remainder is drawn. With 40 rows and 18 grid rows, page 3
		// shows 40 % 18 = 4 rows, starting at list index 36. When the list size is an exact
		// multiple of the row count, the last page is drawn full.
		if (getPage() == getTotalPage()) {
			nItem = b.size() - (getPage() - 1) * getportGrid().getNumberOfRows();
			vidx = (getPage() - 1) * getportGrid().getNumberOfRows();
		} else {
			nItem = getportGrid().getNumberOfRows();
			vidx = (getPage() - 1) * nItem;
		}
		// Every box is reset first, so ticks from the page shown before do not stay on rows of
		// this page.
		for (int k = 0; k < cb.length; k++) {
			cb[k].setState(false);
			cb[k].setVisible(false);
		}
		for (int j = 0; j < nItem; j++) {
			int vr = vidx + j;
			Hashtable hmtmp = new Hashtable();
			// Row j of the grid shows list entry vidx + j; on page 2 with 18 rows, grid row 0 is
			// entry 18.
			Hashtable ht = (Hashtable) b.elementAt(vr);
			if (ht == null)
				break;
			String hr = (String) ht.get("head_r");
			String lt = (String) ht.get("line_type");
			String uidx = (String) ht.get("underlying_index");
			String pd = (String) ht.get("product");
			String side = (String) ht.get("side");
			String inst = (String) ht.get("instrument_symbol");
			String orgv = (String) ht.get("original_vol");
			String ordv = (String) ht.get("order_vol");
			String price = (String) ht.get("price");
			String cond = (String) ht.get("condition");
			String select = (String) ht.get("selected");
			String send = (String) ht.get("send");
			String txt = (String) ht.get("status_text");
			if (hr.equals("lt1")) {
				String strlt = "";
				if (lt.equals("O"))
					strlt = "Outright";
				else if (lt.equals("S"))
					strlt = "Spread";
				else
					strlt = "Suggest Combination";
				getportGrid().setGridCell(j, 0, strlt);
				getportGrid().setCellForeColor(j, 0, Color.white);
				getportGrid().setCellBackColor(j, 0, Color.blue);
				getportGrid().setGridCell(j, 1, "");
				getportGrid().setCellForeColor(j, 1, Color.white);
				getportGrid().setCellBackColor(j, 1, Color.blue);
				getportGrid().setGridCell(j, 2, "");
				getportGrid().setCellForeColor(j, 2, Color.white);
				getportGrid().setCellBackColor(j, 2, Color.blue);
				getportGrid().setGridCell(j, 3, "");
				getportGrid().setCellForeColor(j, 3, Color.white);
				getportGrid().setCellBackColor(j, 3, Color.blue);
				getportGrid().setGridCell(j, 4, "");
				getportGrid().setCellForeColor(j, 4, Color.white);
				getportGrid().setCellBackColor(j, 4, Color.blue);
				getportGrid().setGridCell(j, 5, "");
				getportGrid().setCellForeColor(j, 5, Color.white);
				getportGrid().setCellBackColor(j, 5, Color.blue);
				getportGrid().setGridCell(j, 6, "");
				getportGrid().setCellForeColor(j, 6, Color.white);
				getportGrid().setCellBackColor(j, 6, Color.blue);
				getportGrid().setGridCell(j, 7, "");
				getportGrid().setCellForeColor(j, 7, Color.white);
				getportGrid().setCellBackColor(j, 7, Color.blue);
				getportGrid().setGridCell(j, 8, "");
				getportGrid().setCellForeColor(j, 8, Color.white);
				getportGrid().setCellBackColor(j, 8, Color.blue);

			} else if (hr.equals("lt2")) {

				getportGrid().setGridCell(j, 0, "");
				getportGrid().setCellForeColor(j, 0, java.awt.Color.blue);
				getportGrid().setCellBackColor(j, 0, java.awt.Color.cyan);
				getportGrid().setGridCell(j, 1, "Ot");
				getportGrid().setCellForeColor(j, 1, java.awt.Color.blue);
				getportGrid().setCellBackColor(j, 1, java.awt.Color.cyan);
				getportGrid().setGridCell(j, 2, "Side");
				getportGrid().setCellForeColor(j, 2, java.awt.Color.blue);
				getportGrid().setCellBackColor(j, 2, java.awt.Color.cyan);
				getportGrid().setGridCell(j, 3, "Instrument");
				getportGrid().setCellForeColor(j, 3, java.awt.Color.blue);
				getportGrid().setCellBackColor(j, 3, java.awt.Color.cyan);
				getportGrid().setGridCell(j, 4, "Org Qty");
				getportGrid().setCellForeColor(j, 4, java.awt.Color.blue);
				getportGrid().setCellBackColor(j, 4, java.awt.Color.cyan);
				getportGrid().setGridCell(j, 5, "Ord Qty");
				getportGrid().setCellForeColor(j, 5, java.awt.Color.blue);
				getportGrid().setCellBackColor(j, 5, java.awt.Color.cyan);
				getportGrid().setGridCell(j, 6, "Price");
				getportGrid().setCellForeColor(j, 6, java.awt.Color.blue);
				getportGrid().setCellBackColor(j, 6, java.awt.Color.cyan);
				getportGrid().setGridCell(j, 7, "Cond");
				getportGrid().setCellForeColor(j, 7, java.awt.Color.blue);
				getportGrid().setCellBackColor(j, 7, java.awt.Color.cyan);
				getportGrid().setGridCell(j, 8, "Status");
				getportGrid().setCellForeColor(j, 8, java.awt.Color.blue);
				getportGrid().setCellBackColor(j, 8, java.awt.Color.cyan);

			} else if (hr.equals("und")) {
				String strpd = "";
				if (pd.equals("O"))
					strpd = "OPTION";
				else
					strpd = "FUTURE";
				Underlying[] u = UnderlyingTable.getUnderlyingTable();
				int uid = StringUtils.strToInt(uidx);
				String uidn = u[uid - 1].getIdentity();
				getportGrid().setGridCell(j, 0, uidn + " " + strpd);
				getportGrid().setCellForeColor(j, 0, java.awt.Color.black);
				getportGrid().setCellBackColor(j, 0, new Color(255, 255, 128));
				getportGrid().setGridCell(j, 1, "");
				getportGrid().setCellForeColor(j, 1, java.awt.Color.black);
				getportGrid().setCellBackColor(j, 1, new Color(255, 255, 128));
				getportGrid().setGridCell(j, 2, "");
				getportGrid().setCellForeColor(j, 2, java.awt.Color.black);
				getportGrid().setCellBackColor(j, 2, new Color(255, 255, 128));
				getportGrid().setGridCell(j, 3, "");
				getportGrid().setCellForeColor(j, 3, java.awt.Color.black);
				getportGrid().setCellBackColor(j, 3, new Color(255, 255, 128));
				getportGrid().setGridCell(j, 4, "");
				getportGrid().setCellForeColor(j, 4, java.awt.Color.black);
				getportGrid().setCellBackColor(j, 4, new Color(255, 255, 128));
				getportGrid().setGridCell(j, 5, "");
				getportGrid().setCellForeColor(j, 5, java.awt.Color.black);
				getportGrid().setCellBackColor(j, 5, new Color(255, 255, 128));
				getportGrid().setGridCell(j, 6, "");
				getportGrid().setCellForeColor(j, 6, java.awt.Color.black);
				getportGrid().setCellBackColor(j, 6, new Color(255, 255, 128));
				getportGrid().setGridCell(j, 7, "");
				getportGrid().setCellForeColor(j, 7, java.awt.Color.black);
				getportGrid().setCellBackColor(j, 7, new Color(255, 255, 128));
				getportGrid().setGridCell(j, 8, "");
				getportGrid().setCellForeColor(j, 8, java.awt.Color.black);
				getportGrid().setCellBackColor(j, 8, new Color(255, 255, 128));
			} else {
				int xy = StringUtils.strToInt(ordv.trim());
				// Shows the checkbox only for non-spread data rows that still have a positive
				// order quantity, ticked when stored as selected. All boxes are cleared and
				// hidden before the page is drawn.
				if (!lt.equals("S") && xy > 0) {

					cb[j].setVisible(true);
					cb[j].setState(select.equals("1"));

				}
				getportGrid().setGridCell(j, 0, "");
				getportGrid().setCellForeColor(j, 0, java.awt.Color.white);

				getportGrid().setGridCell(j, 1, "CLOSE");
				getportGrid().setCellForeColor(j, 1,
						side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
				getportGrid().setGridCell(j, 2, side.trim().equals("S") ? "Short" : "Long");
				getportGrid().setCellForeColor(j, 2,
						side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
				getportGrid().setGridCell(j, 3, inst.trim());
				getportGrid().setCellForeColor(j, 3,
						side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
				getportGrid().setGridCell(j, 4, orgv.trim());
				getportGrid().setCellForeColor(j, 4,
						side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
				getportGrid().setGridCell(j, 5, ordv.trim());
				getportGrid().setCellForeColor(j, 5,
						side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
				getportGrid().setGridCell(j, 6, price.trim());
				getportGrid().setCellForeColor(j, 6,
						side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
				getportGrid().setGridCell(j, 7, cond.trim().equals("I") ? "IOC" : "");
				getportGrid().setCellForeColor(j, 7,
						side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);
				// Unlike the first draw, the status column shows the stored status_text, such as
				// the text set by the send handler.
				getportGrid().setGridCell(j, 8, txt);
				getportGrid().setCellForeColor(j, 8,
						side.trim().equals("S") ? java.awt.Color.magenta : java.awt.Color.cyan);

			}

		}

		getportGrid().setRepaint(true);

		// The label is refreshed after each draw, so the paging handlers do not have to update it
		// themselves.
		getlbpage().setText("Page " + getPage() + "/" + getTotalPage());
	}
}
