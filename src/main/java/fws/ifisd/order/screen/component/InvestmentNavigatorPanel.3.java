package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotterUtils;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import pv.awt.PVImageButton;

public class InvestmentNavigatorPanel extends BaseOrderPanel {

	private java.awt.Button ivjbtnCancel = null;
	private java.awt.Button ivjbtnImportPort = null;
	private java.awt.Button ivjbtnLoad = null;
	private PVImageButton ivjbtnNext = null;

	private String accountId;
	private PVImageButton ivjbtnfromDec = null;
	private PVImageButton ivjbtnFromInc = null;
	private Button ivjbtnNewOrd = null;
	private double avgPrice[];
	private char board;

	private boolean price_approve = false;

	public void checkPrice() {
		// When the price is accepted, the text is copied into column 4 of the selected grid row as
		// it was typed.
		if (setPrice(gettxtAvgPrice().getText())) {
			SecuritiesTable.getSecBySymbol(getSecSymbol());
			getportGrid().setGridCell(getRowIdx(), 4, gettxtAvgPrice().getText());
			if (!isINVESTOR()) {
			}

		} else {
			int err = getErrNo();

			// On a value warning the typed price is still written to the grid, so the user keeps
			// the entry while the warning applies.
			if (err == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) {
				getportGrid().setGridCell(getRowIdx(), 4, gettxtAvgPrice().getText());
			} else if (err == OrderErrorMsg.PRICE_WARN_PERCENT || err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION ||
			err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION ||
			err == OrderErrorMsg.PRICE_WARN_SPREAD || err == OrderErrorMsg.OSS_SPREAD_LIMIT ||
			err == OrderErrorMsg.VALUE_WARN_GT_10_MILLION || err == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
				getportGrid().setGridCell(getRowIdx(), 4, gettxtAvgPrice().getText());
				getportGrid().setGridCell(getRowIdx(), 4, gettxtAvgPrice().getText());
			} else {
				// Any other error clears the price cell and sets price_approve. The field text is
				// then selected so the next keystroke replaces it.
				price_approve = true;
				getportGrid().setGridCell(getRowIdx(), 4, "");
			}
			gettxtAvgPrice().setSelectionStart(0);
			gettxtAvgPrice().setSelectionEnd(gettxtAvgPrice().getText().length());
		}

	}

	/**
	 * Records whether the given price passes setPrice, without touching the grid.
	 */
	public void checkPrice(String i) {
		if (setPrice(i)) {
			setChkPrice(true);
		} else {
			setChkPrice(false);
		}
	}

	/**
	 * Adds a leading zero to a price typed as ".5" or "-.5", giving "0.5" or "-0.5". The value
	 * must be longer than one character once trimmed, so a lone "." or "-" is left as it is.
	 */
	public void checkPriceFirstDot(String val) {
		if (val != null && val.trim().length() > 1) {
			if (val.substring(0, 1).equalsIgnoreCase(".")) {
				gettxtAvgPrice().setText("0" + val);
			}

			if (val.substring(0, 1).equalsIgnoreCase("-") && val.substring(1, 2).equalsIgnoreCase(".")) {
				int l = val.length();
				gettxtAvgPrice().setText("-0" + val.substring(1, l));
			}

		}
	}

	/**
	 * Drops a trailing dot, so "12." becomes "12". A single-character value is left as it is.
	 */
	public void checkPriceLastDot(String val) {
		if (val != null && val.trim().length() > 1) {
			int len = val.length();
			if (val.substring(len - 1, len).equalsIgnoreCase(".")) {
				gettxtAvgPrice().setText(val.substring(0, len - 1));
			}

		}
	}

	@Override
	protected boolean checkRequestMessage(int pType, MessageBase msgB) {
		return true;
	}

	/** 
	 * check ว่า เลือก row ไหน ได้บ้าง ตัวไหนแก้ไขไม่ได้ สั่งไม่ได้ ห้าม up down
	 */
	public boolean chkCanMoveUpDown()//chk can edit
	{
		if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) {
			return false;
		}

		// Converts the on-screen row to an index into the port info list: page offset plus row
		// index, minus one for the grid header row, or minus two when a new-order row is showing
		// above the data. Example: page 2, 5 rows per page, row index 3 gives 8, then 7 (or 6 with
		// a new order).
		int row = (((getPage() - 1) * getMaxRows()) + getRowIdx());
		row = isNewOrder() ? row - 2 : row - 1;

		String edit = "";
		String send = "";
		// A computed index that is past the end of the list leaves edit and send empty, so the
		// method returns false. A negative index is not guarded here.
		if (PlotterUtils.getPortInfoList().size() > 0 && row < PlotterUtils.getPortInfoList().size()) {
			Hashtable h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(row);
			edit = (String) h.get("edit_able");
			send = (String) h.get("send");
		}

		// A row can be moved only when it is editable ("1") and not yet sent ("0"). If either key
		// is missing from the row's table, the equals call fails on null.
		if (edit.equals("1") && send.equals("0")) {
			return true;
		}

		return false;
	}

	/**
	 * Same check as {@link #chkCanMoveUpDown()} for the row above ('U') or below ('D').
	 */
	public boolean chkCanMoveUpDown(char arrow)//chk can edit
	{
		if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) {
			return false;
		}

		int row = (((getPage() - 1) * getMaxRows()) + getRowIdx());
		row = isNewOrder() ? row - 2 : row - 1;

		// 'U' looks at the row above and 'D' at the row below. Any other character checks the
		// current row, the same as the no-argument overload.
		if (arrow == 'U') {
			row = row - 1;
		}
		if (arrow == 'D') {
			row = row + 1;
		}

		String edit = "";
		String send = "";
		if (PlotterUtils.getPortInfoList().size() > 0 && row < PlotterUtils.getPortInfoList().size()) {
			Hashtable h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(row);
			edit = (String) h.get("edit_able");
			send = (String) h.get("send");
		}

		if (edit.equals("1") && send.equals("0")) {
			return true;
		}

		return false;
	}

	@Override
	public void clear() {
	}

	public void clearChkBox() {
		getCheckbox1().setState(false);
		getCheckbox2().setState(false);
		getCheckbox3().setState(false);
		getCheckbox4().setState(false);
		getCheckbox5().setState(false);
	}

	public void clearImport() {
		//clear import order
		if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) {
			return;
		}
		// Removes every imported row in place. The index steps back after each removal so the
		// element that shifts into the freed slot is still checked.
		for (int i = 0; i < PlotterUtils.getPortInfoList().size(); i++) {
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			String newOrd = (String) hm.get("new_order");
			String imprt = (String) hm.get("import");
			if (imprt != null && imprt.equals("1")) {
				PlotterUtils.getPortInfoList().removeElementAt(i);
				i--;
			}
		}
	}

	public void clearLoadPort() {
		if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) {
			return;
		}
		// Removes loaded rows in place, stepping the index back after each removal so that
		// adjacent loaded rows are not skipped.
		for (int i = 0; i < PlotterUtils.getPortInfoList().size(); i++) {
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			String load = (String) hm.get("load");
			if (load != null && load.equals("1")) {
				PlotterUtils.getPortInfoList().removeElementAt(i);
				i--;
			}
		}
	}

	public void clearNewOrder() {
		if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) {
			return;
		}
		// Removes new-order rows in place, stepping the index back after each removal so that
		// adjacent new-order rows are not skipped.
		for (int i = 0; i < PlotterUtils.getPortInfoList().size(); i++) {
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			String newOrd = (String) hm.get("new_order");
			if (newOrd != null && newOrd.equals("1")) {
				PlotterUtils.getPortInfoList().removeElementAt(i);
				i--;
			}
		}
	}

	public void clearTableValue() {
		getportGrid().setRepaint(false);
		// Only grid rows 1 to 5 are cleared, so row 0 is left as it is.
		for (int i = 1; i <= 5; i++) {
			for (int j = 0; j < getportGrid().getNumberOfColumns(); j++) {
				getportGrid().setGridCell(i, j, "");
			}
		}
		getportGrid().setRepaint(true);
	}

	public void clearText() {
		getSideListText().setVisible(false);
		getSideListText().setText("");
		getInstrumentText().setVisible(false);
		getInstrumentText().setText("");
		getQtyText().setVisible(false);
		getQtyText().setText("");
	}

	/**
	 * Each connEtoC method forwards one AWT event to its handler and passes any Throwable to
	 * handleException, so a failing handler does not stop event delivery.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			btnImportPort_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(KeyEvent arg1) {
		try {
			sideListText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(KeyEvent arg1) {
		try {
			instrumentText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(KeyEvent arg1) {
		try {
			qtyText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(ActionEvent arg1) {
		try {
			btnfromDec_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC14(ActionEvent arg1) {
		try {
			btnFromInc_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(ActionEvent arg1) {
		try {
			btntoDec_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(ActionEvent arg1) {
		try {
			btntoInc_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(ItemEvent arg1) {
		try {
			checkbox2_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(ItemEvent arg1) {
		try {
			underlyingChoice_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC19(KeyEvent arg1) {
		try {
			portGrid_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent arg1) {
		try {
			btnLoad_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC20(MouseEvent arg1) {
		try {
			portGrid_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC21(KeyEvent arg1) {
		try {
			lbError_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC22(KeyEvent arg1) {
		try {
			toText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC23(KeyEvent arg1) {
		try {
			inputAccount_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC24(ItemEvent arg1) {
		try {
			checkbox3_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC25(ItemEvent arg1) {
		try {
			checkbox4_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC26(ItemEvent arg1) {
		try {
			checkbox5_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC27(KeyEvent arg1) {
		try {
			txtAvgPrice_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC28(ActionEvent arg1) {
		try {
			btnNewOrd_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC29(KeyEvent arg1) {
		try {
			btnNewOrd_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(ActionEvent arg1) {
		try {
			btnSave_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC30(ItemEvent arg1) {
		try {
			checkbox1_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC31(KeyEvent arg1) {
		try {
			txtConfirm_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(ActionEvent arg1) {
		try {
			btnRefresh_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(ActionEvent arg1) {
		try {
			btnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(ActionEvent arg1) {
		try {
			btnSendOrder_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			fromText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(ActionEvent arg1) {
		try {
			btnPre_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(ActionEvent arg1) {
		try {
			btnNext_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Removes every comma from the given text.
	 * @param str text to clean
	 * @return the text without commas, or an empty string on error
	 */
	public String cutComma(String str) {
		try {
			// 44 is the code for a comma. Characters are scanned from the end so that removing one
			// does not shift the positions still to be checked. Example: "1,234,500" becomes
			// "1234500". A null input is caught by the handler and gives an empty string.
			if (str.indexOf(44) != -1) {
				for (int i = str.length() - 1; i >= 0; i--) {
					if (str.charAt(i) == ',') {
						str = str.substring(0, i) + str.substring(i + 1, str.length());
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}

		return str;
	}

	public void disableChkbox() {
		// The enable list needs at least five entries, one per checkbox, where "0" disables the
		// matching checkbox. Each pass of this loop sets the same five states.
		for (int j = 0; j < getEnableChklist().length; j++) {
			if (getEnableChklist()[0].equals("0")) {
				getCheckbox1().setEnabled(false);
			} else {
				getCheckbox1().setEnabled(true);
			}
			if (getEnableChklist()[1].equals("0")) {
				getCheckbox2().setEnabled(false);
			} else {
				getCheckbox2().setEnabled(true);
			}
			if (getEnableChklist()[2].equals("0")) {
				getCheckbox3().setEnabled(false);
			} else {
				getCheckbox3().setEnabled(true);
			}
			if (getEnableChklist()[3].equals("0")) {
				getCheckbox4().setEnabled(false);
			} else {
				getCheckbox4().setEnabled(true);
			}
			if (getEnableChklist()[4].equals("0")) {
				getCheckbox5().setEnabled(false);
			} else {
				getCheckbox5().setEnabled(true);
			}
		}

	}

	/**
	 * disable
	 */
	public void disableComponent() {
		// The input account field stays enabled, although enableComponent turns it on along with
		// the rest.
		getunderlyingChoice().setEnabled(false);
		gettxtUnderlyingPrice().setEnabled(false);
		getbtnLoad().setEnabled(false);
		getbtnSave().setEnabled(false);
		getbtnRefresh().setEnabled(false);
		getbtnImportPort().setEnabled(false);
		getbtnCancel().setEnabled(false);
		getportGrid().setEnabled(false);
		getSideListText().setEnabled(false);
		getInstrumentText().setEnabled(false);
		getQtyText().setEnabled(false);
		gettxtAvgPrice().setEnabled(false);
		getbtnPre().setEnabled(false);
		getbtnNext().setEnabled(false);
		getbtnfromDec().setEnabled(false);
		getbtnFromInc().setEnabled(false);
		getfromText().setEnabled(false);
		getbtntoDec().setEnabled(false);
		getbtntoInc().setEnabled(false);
		gettoText().setEnabled(false);
		getbtnSendOrder().setEnabled(false);
		getSimmulateGraphPanel().setEnabled(false);
		getCheckbox1().setEnabled(false);
		getCheckbox2().setEnabled(false);
		getCheckbox3().setEnabled(false);
		getCheckbox4().setEnabled(false);
		getCheckbox5().setEnabled(false);
		getbtnNewOrd().setEnabled(false);

	}

	public void enableComponent()//enable
	{
		getInputAccount().setEnabled(true);
		getunderlyingChoice().setEnabled(true);
		gettxtUnderlyingPrice().setEnabled(true);
		getbtnLoad().setEnabled(true);
		getbtnSave().setEnabled(true);
		getbtnRefresh().setEnabled(true);
		getbtnImportPort().setEnabled(true);
		getbtnCancel().setEnabled(true);
		getportGrid().setEnabled(true);
		getSideListText().setEnabled(true);
		getInstrumentText().setEnabled(true);
		getQtyText().setEnabled(true);
		gettxtAvgPrice().setEnabled(true);
		getbtnPre().setEnabled(true);
		getbtnNext().setEnabled(true);
		getbtnfromDec().setEnabled(true);
		getbtnFromInc().setEnabled(true);
		getfromText().setEnabled(true);
		getbtntoDec().setEnabled(true);
		getbtntoInc().setEnabled(true);
		gettoText().setEnabled(true);
		getbtnSendOrder().setEnabled(true);
		getSimmulateGraphPanel().setEnabled(true);
		getCheckbox1().setEnabled(true);
		getCheckbox2().setEnabled(true);
		getCheckbox3().setEnabled(true);
		getCheckbox4().setEnabled(true);
		getCheckbox5().setEnabled(true);
		getbtnNewOrd().setEnabled(true);

	}

	/**
	 * On Enter, takes the "from" value for the simulation; an empty or out-of-range
	 * value falls back to 30% below the underlying price.
	 */
	public void fromText_KeyPressed(KeyEvent keyEvent) {
		if ((keyEvent.getKeyCode()) == (java.awt.event.KeyEvent.VK_ENTER)) {
			String s = getfromText().getText();
			// An empty value, or one that is not between 0 and the underlying price (exclusive),
			// falls back to 70% of the integer underlying price. Example: underlying 100 gives 100
			// - 30 = 70.
			if (s == null || s.length() == 0) {
				setFromCnt((int) getUnderlyingPrice()
						- (int) ((int) getUnderlyingPrice() * 0.3F));
			} else {
				int i = StringUtils.strToInt(s);
				if (i > 0 && i < (int) getUnderlyingPrice()) {
					setFromCnt(i);
				} else {
					setFromCnt((int) getUnderlyingPrice()
							- (int) ((int) getUnderlyingPrice() * 0.3F));
				}
			}
			// The Enter flag is set before plotSimulate runs.
			setKeyEnter(true);
			plotSimulate();
		}
	}

	/**
	 * @return String
	 */
	public String getAccountId() {
		return accountId;
	}

	/**
	 * @return double[]
	 */
	public double[] getAvgPrice() {
		return avgPrice;
	}

	/**
	 * @return char
	 */
	public char getBoard() {
		return board;
	}

	/**
	 * Return the btnCancel property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnCancel() {
		// Each component getter builds its control on first call and reuses it afterwards. A
		// construction failure goes to handleException and this call returns null.
		if (ivjbtnCancel == null) {
			try {
				ivjbtnCancel = new java.awt.Button();
				ivjbtnCancel.setName("btnCancel");
				ivjbtnCancel.setBounds(410, 50, 80, 23);
				ivjbtnCancel.setLabel("Cancel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnCancel;
	}

	/**
	 * Return the btnfromDec property value.
	 * @return pv.awt.PVImageButton
	 */
	private PVImageButton getbtnfromDec() {
		if (ivjbtnfromDec == null) {
			try {
				ivjbtnfromDec = new PVImageButton();
				ivjbtnfromDec.setName("btnfromDec");
				ivjbtnfromDec.setTriangle(2);
				ivjbtnfromDec.setBounds(50, 480, 20, 23);
				ivjbtnfromDec.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnfromDec;
	}

	/**
	 * Return the btnFromInc property value.
	 * @return pv.awt.PVImageButton
	 */
	private PVImageButton getbtnFromInc() {
		if (ivjbtnFromInc == null) {
			try {
				ivjbtnFromInc = new PVImageButton();
				ivjbtnFromInc.setName("btnFromInc");
				ivjbtnFromInc.setVertical3D(-1);
				ivjbtnFromInc.setTriangle(4);
				ivjbtnFromInc.setBounds(120, 480, 20, 23);
				ivjbtnFromInc.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnFromInc;
	}

	/**
	 * Return the btnImportPort property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnImportPort() {
		if (ivjbtnImportPort == null) {
			try {
				ivjbtnImportPort = new java.awt.Button();
				ivjbtnImportPort.setName("btnImportPort");
				ivjbtnImportPort.setBounds(310, 50, 80, 23);
				ivjbtnImportPort.setLabel("Import Port");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnImportPort;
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
				ivjbtnLoad.setBounds(10, 50, 80, 23);
				ivjbtnLoad.setLabel("Load");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnLoad;
	}

	/**
	 * Return the btnNewOrd property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnNewOrd() {
		if (ivjbtnNewOrd == null) {
			try {
				ivjbtnNewOrd = new java.awt.Button();
				ivjbtnNewOrd.setName("btnNewOrd");
				ivjbtnNewOrd.setBounds(103, 225, 100, 23);
				ivjbtnNewOrd.setLabel("Add Order");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnNewOrd;
	}

	/**
	 * Return the btnNext property value.
	 * @return pv.awt.PVImageButton
	 */
	private PVImageButton getbtnNext() {
		if (ivjbtnNext == null) {
			try {
				ivjbtnNext = new PVImageButton();
				ivjbtnNext.setName("btnNext");
				ivjbtnNext.setTriangle(4);
				ivjbtnNext.setBounds(70, 225, 20, 23);
				ivjbtnNext.setTextAlignment(2);
				ivjbtnNext.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnNext;
	}

}
