package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.AVa;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.order.msg.order_web.Oat;
import fws.ifisd.order.msg.order_web.Oav;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotterUtils;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

/**
 * The order templet panel
 */
public class OrderTempletEntryPanel extends BaseOrderPanel {
	private boolean price_approve = false;

	public void checkPrice() {
		// An accepted price is copied to column 4 of the current grid row; investors then move on
		// to the publish field.
		if (setPrice(gettxtPrice().getText())) {
			SecuritiesTable.getSecBySymbol(getSecSymbol());
			getOrderEntryListGrid().setGridCell(getRowIdx(), 4, gettxtPrice().getText());
			if (isINVESTOR())
				gettxtPublish().requestFocus();
		} else {
			// The price was rejected; the error number decides whether the typed price stays in
			// column 4 of the grid.
			int err = getErrNo();
			// Above this value threshold the price is only a warning, so it is kept in the grid.
			if (err == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) {
				getOrderEntryListGrid().setGridCell(getRowIdx(), 4, gettxtPrice().getText());
			} else if (
				err == OrderErrorMsg.PRICE_WARN_PERCENT
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE
					|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION
					|| err == OrderErrorMsg.PRICE_WARN_SPREAD
					|| err == OrderErrorMsg.OSS_SPREAD_LIMIT
					|| err == OrderErrorMsg.VALUE_WARN_GT_10_MILLION
					|| err == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
				getOrderEntryListGrid().setGridCell(getRowIdx(), 4, gettxtPrice().getText());
				getOrderEntryListGrid().setGridCell(getRowIdx(), 4, gettxtPrice().getText());
			} else {
				// Any other error is a hard rejection: the grid cell is cleared and price_approve
				// is set.
				price_approve = true;
				getOrderEntryListGrid().setGridCell(getRowIdx(), 4, "");
			}
			// The whole price text is selected so the next keystroke replaces it.
			gettxtPrice().setSelectionStart(0);
			gettxtPrice().setSelectionEnd(gettxtPrice().getText().length());
		}
	}

	public void checkPrice(String price) {
		// Sets the price check flag from the result of setPrice without touching the grid.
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
		// A single character is left as it is; only longer input is padded.
		if (xvalue.trim().length() > 1) {
			// ".5" becomes "0.5".
			if (xvalue.substring(0, 1).equalsIgnoreCase(".")) {
				gettxtPrice().setText("0" + xvalue);
			}
			//-.99
			if (xvalue.substring(0, 1).equalsIgnoreCase("-")
				&& xvalue.substring(1, 2).equalsIgnoreCase(".")) {
				// "-.99" becomes "-0.99".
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
		if (xvalue.trim().length() > 1) {
			int len = xvalue.length();
			// A trailing dot is dropped, for example "12." becomes "12".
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
		// Every message is sent; this panel applies no filter.
		return true;
	}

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
		// Flat index into the templet list: with 20 rows per page, page 2 row 3 gives (2-1)*20+3 =
		// 23.
		int rowNo = (getPage() - 1) * getMaxRows() + getRowIdx();
		// A new order row sits above the stored templets, so the flat index is shifted back by
		// one.
		if (isNewOrder()) {
			rowNo--;
		}
		// An index past the end of the list leaves ot_edit and ot_send at "0", so the method
		// returns false.
		if (PlotterUtils.getOrderTempletList().size() > 0 && rowNo < PlotterUtils.getOrderTempletList().size()) {
			hm = (Hashtable) PlotterUtils.getOrderTempletList().elementAt(rowNo);
			ot_edit = (String) hm.get("ot_edit");
			ot_send = (String) hm.get("ot_send");
		}
		// Only a templet that is marked editable and not yet sent may be moved up or down.
		if (ot_edit.equals("1") && ot_send.equals("0")) {
			return true;
		}
		return false;
	}

	public void chkOrderlist_MouseClicked(MouseEvent mouseEvent) {
		return;
	}

	/**
	 * Clear the values of this
	 */
	@Override
	public void clear() {
	}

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
		// The index is stepped back after each removal so that the entry shifted into slot i is
		// checked too.
		for (int i = 0; i < PlotterUtils.getOrderTempletList().size(); i++) {
			Hashtable hm = (Hashtable) PlotterUtils.getOrderTempletList().elementAt(i);
			// An entry without an ot_load key throws a NullPointerException here.
			String ot_load = (String) hm.get("ot_load");
			if (ot_load.equals("1")) {
				PlotterUtils.getOrderTempletList().removeElementAt(i);
				i--;
			}
		}
	}

	public void clearTableOrderTemplate() {
		getOrderEntryListGrid().setRepaint(false);

		// Repainting is held off while every cell is blanked, then turned on once at the end.
		for (int j = 0; j < getMaxRows(); j++) {
			for (int k = 0; k < (getOrderEntryListGrid()).getNumberOfColumns(); k++) {
				getOrderEntryListGrid().setGridCell(j, k, "");
			}
		}

		getOrderEntryListGrid().setRepaint(true);
	}

	/**
	 * Clears the entry fields and hides them; clearTextValue clears them but leaves them visible.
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

		// A blank account type always fails, even for a delete.
		if (account_type == ' ') {
			return false;
		}

		// A blank side marks a delete, which needs no price, volume or board.
		if (side == ' ') { // delete oat
			return true;
		} else {

			// The text "error!" skips the numeric price check; any other text must parse as a
			// double or valueOf throws.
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

			if (vol <= 0 || board == ' ') {
				System.out.println("Invalid volume [" + vol + "]");
				System.out.println("Invalid board [" + board + "]");
				return false;
			} else {
				// A comma in the price fails the check, which is why generated prices pass through
				// cutComma.
				if (price.indexOf(',', 0) != -1) { // if found ','
					System.out.println("Invalid Price Format");
					return false;
				} else {
					return true;
				}
			}
		}
	}

	public String cutComma(String Amount) {
		try {
			String m_value = Amount;
			int point = 0;
			if (m_value.indexOf(',', 0) != -1) {
				// Scans from the end so that removing a comma does not shift the characters still
				// to be checked, for example "1,234,567" becomes "1234567".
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
			// On any failure, a null Amount among others, an empty string is returned.
			return "";
		}
	}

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
		A_3 a_3 = new A_3(getScreen());
		a_3.setAccountID(getAccountId());
		a_3.setTraderID(getScreen().getApplet().getTraderID());
		a_3.setRequest();
		return a_3;
	}

	private AVa generateAVa() {
		// Returns null for a missing or empty account ID, so callers must check for null.
		if (getAccountId() == null || Compare.equals(getAccountId(), "")) {
			return null;
		} else {
			AVa aVa = new AVa(getScreen());
			aVa.setAccID(getAccountId());
			aVa.setRequest();
			return aVa;
		}
	}

	public Oat generateOat() {
		Securities sec;
		Oat a_oat = new Oat(getScreen());

		a_oat.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		a_oat.setAccID(getAccountId());

		// The symbol is first mapped to its normal stock; the order is built only if that stock is
		// known.
		sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));

		if (sec == null) {
			return null;
		}

		MsgManager.getInstance().getSecuritiesTable();
		// Looks up the unmapped symbol; this throws a NullPointerException when only the mapped
		// symbol is in the table.
		a_oat.setStockSym(SecuritiesTable.getSecBySymbol(getSecSymbol()).getInstruSymbol());

		// Throws a ClassCastException if the current user is not a TraderUser.
		a_oat.setAccType(
			((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccType());

		// Side 'E' is sent as a blank side with zero prices, which crossCheck treats as a delete.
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

			// MP and ATO send a zero price with the keyword itself as the show price.
			if (getShowPrice().equalsIgnoreCase("ATO")
				|| getShowPrice().equalsIgnoreCase("MP")) {
				a_oat.setExtendPrice(KnFormat.getPrice(0.0, 's'));
				a_oat.setExtendShowPrice(getShowPrice());
			} else {
				// Other prices are rounded to the stock's decimal places and have their commas
				// removed.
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
		// Throws if the stop condition string is empty.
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
			// On a failed check the wait flag is cleared and null is returned.
			setWaittingOrderResponse(false);
			return null;
		}
		return a_oat;
	} //end generateOat()

	/**
	 * Same as generateOat(); the row argument is not used.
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

	public Oav generateOav() {
		Securities sec;
		Oav a_oav = new Oav(getScreen());
		// The account comes from the current user, not from getAccountId as in generateOat.
		a_oav.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());

		MsgManager.getInstance().getSecuritiesTable();
		a_oav.setStockSym(SecuritiesTable.getSecBySymbol(getSecSymbol()).getInstruSymbol());
		a_oav.setAccType(
			getScreen().getApplet().getMsgM().getCurrentUser().getAccType());

		// No null check on sec here, unlike generateOat.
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

		// The password is passed with the length 10 to PasswordString.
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
}
