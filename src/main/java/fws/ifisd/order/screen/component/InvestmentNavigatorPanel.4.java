package fws.ifisd.order.screen.component;

import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotterUtils;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingConstants;

import pv.awt.PVImageButton;

public class InvestmentNavigatorPanel extends BaseOrderPanel {
	private TextFixLength ivjInputAccount = null;
	private Button ivjbtnRefresh = null;
	private Button ivjbtnSave = null;
	private PVImageButton ivjbtnPre = null;
	private Button ivjbtnSendOrder = null;
	private SmoothLabel ivjlbError = null;
	private SmoothLabel ivjlbGraphRang = null;
	private PVImageButton ivjbtntoDec = null;
	private PVImageButton ivjbtntoInc = null;
	private TextFixLength ivjfromText = null;
	private TextAutoPanel ivjInstrumentText = null;
	private SmoothLabel ivjlbFrom = null;
	private SmoothLabel ivjlbTo = null;
	private SmoothLabel ivjlbUnderlyingPrice = null;
	private int gRangFrom;
	private int gRangTo;
	private SmoothLabel ivjlbH = null;
	private SmoothLabel ivjlbV1 = null;
	private SmoothLabel ivjlbH2 = null;
	private SmoothLabel ivjlbV2 = null;
	private SmoothLabel ivjlbAccount = null;
	private int fromCnt;
	private Checkbox ivjCheckbox1 = null;
	private Checkbox ivjCheckbox2 = null;
	private Checkbox ivjCheckbox3 = null;
	private Checkbox ivjCheckbox4 = null;
	private Checkbox ivjCheckbox5 = null;
	private String[] editableList;
	private int maxRows;
	private double lastSale[];
	private String enableChklist[];
	private String normSymbol = "";
	private SecurityData sd = null;
	private int errNo;
	private String secSymbol;
	private String maxValue;
	private String minValue;
	private fws.ifisd.base.screen.component.SmoothLabel ivjlbWarning = null;

	/**
	 * Return the btnPre property value.
	 * @return PVImageButton
	 */
	private PVImageButton getbtnPre() {
		// Every component getter creates its component once on first call and returns the same
		// instance after that; an exception during setup is passed to handleException and the
		// field may stay null.
		if (ivjbtnPre == null) {
			try {
				ivjbtnPre = new PVImageButton();
				ivjbtnPre.setName("btnPre");
				ivjbtnPre.setTriangle(2);
				ivjbtnPre.setBounds(12, 225, 20, 23);
				ivjbtnPre.setText("");
				ivjbtnPre.setImageAlignment(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnPre;
	}
	/**
	 * Return the btnRefresh property value.
	 * @return Button
	 */
	private Button getbtnRefresh() {
		if (ivjbtnRefresh == null) {
			try {
				ivjbtnRefresh = new Button();
				ivjbtnRefresh.setName("btnRefresh");
				ivjbtnRefresh.setBounds(210, 50, 80, 23);
				ivjbtnRefresh.setLabel("Refresh");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnRefresh;
	}
	/**
	 * Return the btnSave property value.
	 * @return Button
	 */
	private Button getbtnSave() {
		if (ivjbtnSave == null) {
			try {
				ivjbtnSave = new Button();
				ivjbtnSave.setName("btnSave");
				ivjbtnSave.setBounds(110, 50, 80, 23);
				ivjbtnSave.setLabel("Save");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSave;
	}
	/**
	 * Return the btnSendOrder property value.
	 * @return Button
	 */
	private Button getbtnSendOrder() {
		if (ivjbtnSendOrder == null) {
			try {
				ivjbtnSendOrder = new Button();
				ivjbtnSendOrder.setName("btnSendOrder");
				ivjbtnSendOrder.setBounds(510, 50, 160, 23);
				ivjbtnSendOrder.setLabel("Send to Order Template");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSendOrder;
	}
	/**
	 * Return the btntoDec property value.
	 * @return PVImageButton
	 */
	private PVImageButton getbtntoDec() {
		if (ivjbtntoDec == null) {
			try {
				ivjbtntoDec = new PVImageButton();
				ivjbtntoDec.setName("btntoDec");
				// Triangle 2 on btntoDec and btnPre and triangle 4 on btntoInc set the arrow shape
				// of the image buttons.
				ivjbtntoDec.setTriangle(2);
				ivjbtntoDec.setBounds(170, 480, 20, 23);
				ivjbtntoDec.setTextPressed("ImButton");
				ivjbtntoDec.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtntoDec;
	}
	/**
	 * Return the btntoInc property value.
	 * @return PVImageButton
	 */
	private PVImageButton getbtntoInc() {
		if (ivjbtntoInc == null) {
			try {
				ivjbtntoInc = new PVImageButton();
				ivjbtntoInc.setName("btntoInc");
				ivjbtntoInc.setTriangle(4);
				ivjbtntoInc.setBounds(240, 480, 20, 23);
				ivjbtntoInc.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtntoInc;
	}
	/**
	 * Return the Checkbox1 property value.
	 * @return Checkbox
	 */
	private Checkbox getCheckbox1() {
		if (ivjCheckbox1 == null) {
			try {
				ivjCheckbox1 = new Checkbox();
				ivjCheckbox1.setName("Checkbox1");
				ivjCheckbox1.setBackground(Color.black);
				// Checkbox1 is the only checkbox given a black background; the five are stacked 20
				// pixels apart starting at y 123.
				ivjCheckbox1.setBounds(1, 123, 15, 15);
				ivjCheckbox1.setLabel("Checkbox1");
				ivjCheckbox1.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox1;
	}
	/**
	 * Return the Checkbox2 property value.
	 * @return Checkbox
	 */
	private Checkbox getCheckbox2() {
		if (ivjCheckbox2 == null) {
			try {
				ivjCheckbox2 = new Checkbox();
				ivjCheckbox2.setName("Checkbox2");
				ivjCheckbox2.setBounds(1, 143, 15, 15);
				ivjCheckbox2.setLabel("Checkbox2");
				ivjCheckbox2.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox2;
	}
	/**
	 * Return the Checkbox3 property value.
	 * @return Checkbox
	 */
	private Checkbox getCheckbox3() {
		if (ivjCheckbox3 == null) {
			try {
				ivjCheckbox3 = new Checkbox();
				ivjCheckbox3.setName("Checkbox3");
				ivjCheckbox3.setBounds(1, 163, 15, 15);
				ivjCheckbox3.setLabel("Checkbox3");
				ivjCheckbox3.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox3;
	}
	/**
	 * Return the Checkbox4 property value.
	 * @return Checkbox
	 */
	private Checkbox getCheckbox4() {
		if (ivjCheckbox4 == null) {
			try {
				ivjCheckbox4 = new Checkbox();
				ivjCheckbox4.setName("Checkbox4");
				ivjCheckbox4.setBounds(1, 183, 15, 15);
				ivjCheckbox4.setLabel("Checkbox4");
				ivjCheckbox4.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox4;
	}
	/**
	 * Return the Checkbox5 property value.
	 * @return Checkbox
	 */
	private Checkbox getCheckbox5() {
		if (ivjCheckbox5 == null) {
			try {
				ivjCheckbox5 = new Checkbox();
				ivjCheckbox5.setName("Checkbox5");
				ivjCheckbox5.setBounds(1, 203, 15, 15);
				ivjCheckbox5.setLabel("Checkbox5");
				ivjCheckbox5.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox5;
	}
	public String[] getEditableList() {
		return editableList;
	}
	public String[] getEnableChklist() {
		return enableChklist;
	}
	public int getErrNo() {
		return errNo;
	}
	public int getFromCnt() {
		return fromCnt;
	}
	/**
	 * Return the fromText property value.
	 * @return TextFixLength
	 */
	private TextFixLength getfromText() {
		if (ivjfromText == null) {
			try {
				ivjfromText = new TextFixLength();
				ivjfromText.setName("fromText");
				ivjfromText.setBackground(Color.white);
				ivjfromText.setBounds(70, 480, 50, 23);
				ivjfromText.setTypeText(2);
				// The range field takes at most 5 characters of text type 2.
				ivjfromText.setMaxLength(5);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfromText;
	}
	public int getGRangFrom() {
		return gRangFrom;
	}
	public int getGRangTo() {
		return gRangTo;
	}
	/**
	 * Return the InputAccount property value.
	 * @return TextFixLength
	 */
	public fws.ifisd.base.screen.component.TextFixLength getInputAccount() {
		if (ivjInputAccount == null) {
			try {
				ivjInputAccount = new fws.ifisd.base.screen.component.TextFixLength();
				ivjInputAccount.setName("InputAccount");
				ivjInputAccount.setBackground(Color.white);
				ivjInputAccount.setBounds(106, 20, 100, 25);
				// The account number is limited to 10 characters.
				ivjInputAccount.setMaxLength(10);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInputAccount;
	}
	/**
	 * Return the InstrumentText property value.
	 * @return TextAutoPanel
	 */
	private TextAutoPanel getInstrumentText() {
		if (ivjInstrumentText == null) {
			try {
				ivjInstrumentText = new TextAutoPanel();
				ivjInstrumentText.setName("InstrumentText");
				ivjInstrumentText.setEnableKeyArrow(true);
				ivjInstrumentText.setBackground(Color.white);
				ivjInstrumentText.setCheckParent(false);
				// The popup direction is set twice; the later value 0 is the one that takes
				// effect.
				ivjInstrumentText.setPopupDirection(1);
				ivjInstrumentText.setBounds(56, 120, 108, 20);
				ivjInstrumentText.setTextNotBlank(true);
				// The instrument text is limited to 20 characters and may not be left blank.
				ivjInstrumentText.setMaxLength(20);
				ivjInstrumentText.setPopupDirection(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstrumentText;
	}
	public double[] getLastSale() {
		return lastSale;
	}
	/**
	 * Requests the last sale and average prices of the given symbols and stores them.
	 * @return double[] the last sale prices, or null on failure
	 * @param secSymbol java.lang.String[]
	 */
	public double[] getLastSale(String[] secSymbol) {
		
		// A null or empty array returns null before any request is built, the same result as a
		// failed request.
		if (secSymbol == null)
			return null;
		if (secSymbol.length == 0)
			return null;

		Hashtable param = new Hashtable();
		param.put("session_check", getSessionCheck());
		int cnt = 0;
		String tmp = "";
		// Security numbers are joined with commas in array order, e.g. numbers 12, 34 and 56 give
		// "12,34,56" with a count of "3".
		for (int i = 0; i < secSymbol.length; i++) {
			cnt++;
			// Each symbol must be present in SecuritiesTable; the result is used without a null
			// check.
			fws.ifisd.market.data.Securities s =
				fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(secSymbol[i]);
			if (i == 0) {
				tmp += "" + s.getSecNumber();
			} else {
				tmp += "," + s.getSecNumber();
			}
		}
		param.put("count", "" + cnt);
		param.put("instru_no", tmp);
		Vector result =
			PlotterUtils.httpPostRequest(getRequestURL(), PlotterUtils.createContent(6, param));
		Hashtable rh = PlotterUtils.parseData(6, result);
		Hashtable hm_head = (Hashtable) rh.get("res_header");
		Vector body = (Vector) rh.get("res_body");
		String status = (String) hm_head.get("status");
		// Both arrays are sized from the response body, not from the number of symbols sent, so
		// their length follows the server reply.
		double[] last = new double[body.size()];
		double[] avg = new double[body.size()];
		if (status.equals("ok")) {
			// Entry i of the body fills index i of both arrays, so prices line up with the symbols
			// only if the server answers in request order.
			for (int i = 0; i < body.size(); i++) {
				Hashtable h = (Hashtable) body.elementAt(i);
				last[i] = StringUtils.strToDouble((String) h.get("last_sale"));
				avg[i] = StringUtils.strToDouble((String) h.get("avg_price"));
			}
			// Both the last sale and the average prices are stored only on an "ok" status; a
			// failure leaves the previously stored values unchanged.
			setLastSale(last);
			setAvgPrice(avg);
			return last;
		} else {
			// On failure the server's reason is shown in the error label, the label takes focus
			// and the panel's components are disabled before null is returned.
			getlbError().setText((String) hm_head.get("reason"));
			getlbError().setVisible(true);
			getlbError().requestFocus();
			disableComponent();
			return null;
		}
	}
	/**
	 * Requests the last sale price of a single symbol.
	 * @return double the last sale price, or 0 on failure
	 * @param secSymbol java.lang.String
	 */
	public double getLastSale(String secSymbol) {
		// A null or empty symbol returns 0 without a request, the same value as a failed request,
		// so 0 cannot tell the two apart.
		if (secSymbol == null || secSymbol.equals(""))
			return 0;

		Hashtable param = new Hashtable();
		param.put("session_check", getSessionCheck());
		// The symbol must be present in SecuritiesTable; the result is used without a null check.
		Securities s = SecuritiesTable.getSecBySymbol(secSymbol);
		param.put("count", "1");
		param.put("instru_no", s.getSecNumber() + "");
		Vector result =
			PlotterUtils.httpPostRequest(getRequestURL(), PlotterUtils.createContent(6, param));
		Hashtable rh = PlotterUtils.parseData(6, result);
		Hashtable hm_head = (Hashtable) rh.get("res_header");
		Vector body = (Vector) rh.get("res_body");
		String status = (String) hm_head.get("status");
		double last = 0.0;
		if (status.equals("ok")) {
			// Only the first body entry is read, since exactly one security number is requested;
			// the average price is not stored by this method.
			Hashtable h = (Hashtable) body.elementAt(0);
			last = StringUtils.strToDouble((String) h.get("last_sale"));
			return last;
		} else {
			// On failure the reason is shown, focus moves to the error label and the components
			// are disabled, matching the array version of this request.
			getlbError().setText((String) hm_head.get("reason"));
			getlbError().setVisible(true);
			getlbError().requestFocus();
			disableComponent();
			return 0;
		}

	}
	/**
	 * Return the lbAccount property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbAccount() {
		if (ivjlbAccount == null) {
			try {
				ivjlbAccount = new SmoothLabel();
				ivjlbAccount.setName("lbAccount");
				ivjlbAccount.setFont(new java.awt.Font("dialog", 1, 12));
				ivjlbAccount.setText("Account No. :");
				ivjlbAccount.setBounds(10, 20, 85, 23);
				ivjlbAccount.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbAccount;
	}
	/**
	 * Return the lbError property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbError() {
		if (ivjlbError == null) {
			try {
				ivjlbError = new SmoothLabel();
				ivjlbError.setName("lbError");
				ivjlbError.setText("Error");
				ivjlbError.setBackground(Color.red);
				ivjlbError.setVisible(false);
				ivjlbError.setForeground(Color.white);
				ivjlbError.setFont(new java.awt.Font("dialog", 1, 12));
				ivjlbError.setHorizontalTextPosition(SwingConstants.CENTER);
				// The error label spans the full 800-pixel width at y 540, the same row as the
				// warning label, and starts hidden until a request fails.
				ivjlbError.setBounds(0, 540, 800, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbError;
	}
	/**
	 * Return the lbFrom property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbFrom() {
		if (ivjlbFrom == null) {
			try {
				ivjlbFrom = new SmoothLabel();
				ivjlbFrom.setName("lbFrom");
				ivjlbFrom.setText("FROM");
				ivjlbFrom.setBounds(10, 480, 40, 23);
				ivjlbFrom.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbFrom;
	}
	/**
	 * Return the lbGraphRang property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbGraphRang() {
		if (ivjlbGraphRang == null) {
			try {
				ivjlbGraphRang = new SmoothLabel();
				ivjlbGraphRang.setName("lbGraphRang");
				ivjlbGraphRang.setText("Graph Range");
				ivjlbGraphRang.setBackground(Color.blue);
				ivjlbGraphRang.setForeground(Color.white);
				ivjlbGraphRang.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjlbGraphRang.setFont(new Font("dialog", 1, 12));
				ivjlbGraphRang.setBounds(0, 445, 300, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbGraphRang;
	}
	/**
	 * Return the lbH property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbH() {
		if (ivjlbH == null) {
			try {
				ivjlbH = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbH.setName("lbH");
				ivjlbH.setText("");
				ivjlbH.setBackground(java.awt.Color.cyan);
				// These one-pixel labels draw the cyan divider lines: horizontal ones at y 221 and
				// 536, a vertical one at x 300 from y 222 down for 315 pixels.
				ivjlbH.setBounds(0, 221, 800, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbH;
	}
	/**
	 * Return the lbH2 property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbH2() {
		if (ivjlbH2 == null) {
			try {
				ivjlbH2 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbH2.setName("lbH2");
				ivjlbH2.setText("");
				ivjlbH2.setBackground(java.awt.Color.cyan);
				ivjlbH2.setBounds(0, 536, 800, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbH2;
	}
	/**
	 * Return the lbTo property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbTo() {
		if (ivjlbTo == null) {
			try {
				ivjlbTo = new SmoothLabel();
				ivjlbTo.setName("lbTo");
				ivjlbTo.setText("TO");
				ivjlbTo.setBounds(145, 480, 20, 23);
				ivjlbTo.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbTo;
	}
	/**
	 * Return the lbUnderlyingPrice property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbUnderlyingPrice() {
		if (ivjlbUnderlyingPrice == null) {
			try {
				ivjlbUnderlyingPrice = new SmoothLabel();
				ivjlbUnderlyingPrice.setName("lbUnderlyingPrice");
				ivjlbUnderlyingPrice.setFont(new java.awt.Font("dialog", 1, 12));
				ivjlbUnderlyingPrice.setText("Underlying Price : ");
				ivjlbUnderlyingPrice.setBounds(495, 20, 110, 23);
				ivjlbUnderlyingPrice.setForeground(Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbUnderlyingPrice;
	}
	/**
	 * Return the lbV1 property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbV1() {
		if (ivjlbV1 == null) {
			try {
				ivjlbV1 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbV1.setName("lbV1");
				ivjlbV1.setText("");
				ivjlbV1.setBackground(java.awt.Color.cyan);
				ivjlbV1.setBounds(300, 222, 1, 315);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbV1;
	}
	/**
	 * Return the lbV2 property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getlbV2() {
		if (ivjlbV2 == null) {
			try {
				ivjlbV2 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbV2.setName("lbV2");
				ivjlbV2.setText("");
				ivjlbV2.setBackground(java.awt.Color.cyan);
				// A 300-pixel horizontal line at y 250 closes the left area under the btnPre
				// button.
				ivjlbV2.setBounds(0, 250, 300, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbV2;
	}
	/**
	 * Return the lbWarning property value.
	 * @return fws.ifisd.base.screen.component.SmoothLabel
	 */
	private fws.ifisd.base.screen.component.SmoothLabel getlbWarning() {
		if (ivjlbWarning == null) {
			try {
				ivjlbWarning = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbWarning.setName("lbWarning");
				ivjlbWarning.setHorizontalTextPosition(SwingConstants.LEFT);
				ivjlbWarning.setText("");
				ivjlbWarning.setBackground(java.awt.Color.yellow);
				// The warning label sits inside the error label's area at y 540, so the two
				// overlap when both are shown.
				ivjlbWarning.setBounds(220, 540, 322, 22);
				ivjlbWarning.setForeground(java.awt.Color.blue);
			} catch (java.lang.Throwable ivjExc) {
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
	/***
	 * เชค ราคา ตลาด ว่ามีหรือไม่
	 * @return the market price, or -1 if it cannot be used
	 */
	public double getMPPrice() {
		double mpPrice = 0;
		// The current symbol is copied into normSymbol before the lookup, so normSymbol always
		// holds the symbol last used for a market price check.
		normSymbol = getSecSymbol();
		
		Securities sec =  SecuritiesTable.getSecBySymbol(normSymbol); 
		MarketStatus mkStatus =  sec.getMkstatus();
		
		// Only the first element of the "MP_OK" control decides: "1" runs the checks below, "0" or
		// a missing entry sets PRICE_CANNOT_MP and returns -1.
		String[] mp_ok = OrderControlTable.getOrderControl("MP_OK");
		if (mp_ok != null) {
			if (mp_ok[0].equalsIgnoreCase("1")) {
				// The checks run in this order and the first failing one sets the error number;
				// the condition permission is checked before the market-period time.
				if( !isCanCondition())	
				{
					setErrNo(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
					return -1;						
				}	
				//Check current time. in MP period time
				if( !MarketStatusFunction.isMPTime(mkStatus.getScCode()) ){
					setErrNo(OrderErrorMsg.NOT_TIME_FOR_MP);
					return -1;
				}
				// A published volume is allowed only when it is zero or equal to the whole order
				// volume; any partial published volume rejects the market price.
				if (getPubVolume()> 0 && getPubVolume() != getVolume() ){
					setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
					return -1;
				}
				
				// The cached security data must belong to the same security as the current symbol;
				// otherwise its top prices describe another instrument and cannot be used.
				if (sd.getSecNumber()!= sec.getSecNumber() ){	
					setErrNo(OrderErrorMsg.NO_STOCK_INFO);
					return -1;
				}
					
					// The market price is taken from the opposite side of the book: a buy ('B')
					// uses the best offer, any other side uses the best bid, both read from level
					// 0 of the top prices.
					mpPrice = (getSide() == 'B') ? (sd.getTopPrice(0).getOfferPrice()) : (sd.getTopPrice(0).getBidPrice());
					// A zero price on that side means no usable quote, so the side decides which
					// error is set and -1 is returned instead of a price of 0.
					if (mpPrice == 0) {
						if (getSide() == 'B') {
							setErrNo(OrderErrorMsg.PRICE_CON_NO_OFFER);
						} else {
							setErrNo(OrderErrorMsg.PRICE_CON_NO_BID);
						}
						return -1;
					}
					
			} else if (mp_ok[0].equalsIgnoreCase("0")) {
				setErrNo(OrderErrorMsg.PRICE_CANNOT_MP);
				return -1;
			}
		} else {
			setErrNo(OrderErrorMsg.PRICE_CANNOT_MP);
			return -1;
		}
		// Reached only when a price was found or the control value was neither "1" nor "0"; every
		// failure path returns -1 before this line.
		setErrNo(OrderErrorMsg.NO_ERR);
		return mpPrice;		
	}

}
