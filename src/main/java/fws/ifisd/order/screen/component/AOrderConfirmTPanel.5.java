package fws.ifisd.order.screen.component;
import fws.ifisd.base.component.AlertNeedApprove;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.ACe;
import fws.ifisd.order.msg.order_web.ACt;
import fws.ifisd.order.msg.order_web.AT1;
import fws.ifisd.order.msg.order_web.AVe;
import fws.ifisd.order.msg.order_web.Occ;
import fws.ifisd.order.msg.order_web.Oce;
import fws.ifisd.order.msg.order_web.Oct;
import fws.ifisd.order.msg.order_web.Ocv;
import fws.ifisd.order.msg.order_web.Oet;
import fws.ifisd.order.msg.order_web.Oev;
import fws.ifisd.order.msg.order_web.Oqt;
import fws.ifisd.order.msg.order_web.Oqv;
import fws.ifisd.order.msg.order_web.Ort;
import fws.ifisd.order.msg.order_web.Ost;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {

	private CheckBoxPanel[] CheckBox;
	private PasswordString passwordString;

	// key codes for the mapped function keys
	private int CancelKeyCode = 0;
	private int ActiveKeyCode = 0;
	private int ChangePriceKeyCode = 0;
	private int ChangeAccKeyCode = 0;
	private int cancelSameAccKeyCode = 0;
	private int cancelSameSecKeyCode = 0;
	private int approveKeyCode = 0;
	private int alterOrderKeyCode = 0;

	public boolean CanUseOptionHideFilter = false;

	private String accName = null;
	private boolean canCancel = false;
	private boolean HideCheckBox;
	private boolean AlertApproved;

	private boolean noAccountFilter = false;
	private boolean useCrossServiceType = false;

	private boolean SpecificOrderNumberFilter = true;

	private int functionMode = 0;

	private Label ivjCancelPageConfirmLabel = null;
	private Panel ivjCancelPageConfirmPanel = null;
	private TextField ivjCancelPageConfirmText = null;
	private TextFixLength ivjAccountText = null;
	private OrdersConfirmT orderConF = null;

	private char mode = 'N';
	private ChoiceText ivjActiveText = null;
	private TextFixLength ivjAOText = null;

	public void entryText_KeyPressed(KeyEvent keyEvent) {
		if (checkKeyDigit(keyEvent)) {
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_TAB:
				// In mode 'C' Tab does not move focus between entry fields.
				if (mode != 'C') {
					// Modifier mask 1 is Shift; any other combination, including Ctrl with Shift,
					// moves forward.
					if (keyEvent.getModifiers() != 1) {
						requestFocusTF(getNextTFName("Entry"));
					} else { // shift+tab
						requestFocusTF(getPreviousTFName("Entry"));
					}
				}
				break;

			case KeyEvent.VK_LEFT:
				requestFocusTF(getPreviousTFName("Entry"));
				break;

			case KeyEvent.VK_RIGHT:
				requestFocusTF(getNextTFName("Entry"));
				break;
			default:
				break;
			}
		} else {
			Toolkit.getDefaultToolkit().beep();
			keyEvent.consume();
		}
		filterCommandKeyPressed(keyEvent);
	}

	private void filterCommandKeyPressed(java.awt.event.KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_UP:
			// Up and Down move the grid row only in mode 'C' with rows present and check boxes
			// shown; focus then moves to the grid.
			if ((getMode() == 'C') && (getDataCount() > 0) && (!HideCheckBox)) {
				prevRow();
				getOrderConfirmGrid().requestFocus();
			}
			break;

		case KeyEvent.VK_DOWN:
			if ((getMode() == 'C') && (getDataCount() > 0) && (!HideCheckBox)) {
				nextRow();
				getOrderConfirmGrid().requestFocus();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the order query for one page of at most count rows from the filter row ordCon, or
	 * returns null for an unsupported user type.
	 */
	private AT1 generateAT1(OrdersConfirmT ordCon, int page, int count) {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		AT1 at1 = null;

		// Only user types 'I' and 'T' get a request; any other type returns null and nothing is
		// filled in.
		switch (user.getUserType()) {
		case 'I':
			// After the close flag a different message class is used; both branches set the same
			// fields afterwards.
			if (isAfterCloseFlag()) {
				at1 = new ACe(getScreen());
			} else {
				at1 = new AVe(getScreen());
			}
			at1.setTraderID(user.getAoID().trim());
			at1.setAccID(user.getAccID());
			break;

		case 'T':
			if (isAfterCloseFlag()) {
				at1 = new ACt(getScreen());
			} else {
				at1 = new AT1(getScreen());
			}
			at1.setTraderID(user.getUserID());
			// A trader without the account filter sends an empty account ID, widening the query
			// beyond the filter row's account.
			if (noAccountFilter) {
				at1.setAccID("");
			} else {
				at1.setAccID(ordCon.getAccID());
			}
			break;

		default:
			break;
		}

		if (at1 != null) {

			// When on the first cancel page and no further request number is pending, the request
			// flag resets to 0 before it is copied into the request below.
			if (getPageCancel() == 1) {
				if (getNextRequestNo() == 0) {
					setRequestFlag(0);
				}
			}

			at1.setPage(page);

			// Narrowing cast: an order number above Integer.MAX_VALUE wraps, so the nonzero test
			// and the request number sent on page 1 may differ from the stored order number.
			int tmpOrderNo = (int) ordCon.getOrderNo();
			// with an order number but no specific order number filter
			if ((tmpOrderNo != 0) && (!SpecificOrderNumberFilter)) {
				at1.setOrderNo(0L);
				if (page == 1) {
					at1.setRequestNo(tmpOrderNo);
					at1.setRequestFlag(1);
				} else {
					at1.setRequestNo(getRequestNo());
					at1.setRequestFlag(getRequestFlag());
				}
			} else {
				if (page == 1) {
					at1.setOrderNo(ordCon.getOrderNo());
					at1.setRequestNo(0);
				} else {
					at1.setOrderNo(ordCon.getOrderNo());
					at1.setRequestNo(getRequestNo());
				}
				at1.setRequestFlag(getRequestFlag());
			}
			at1.setItemPerPage(count);
			at1.setEnterID(ordCon.getEnterID());

			at1.setStockSym(ordCon.getSecSymbol());
			at1.setPrice(ordCon.getOrderPrice().toUpperCase());

			at1.setSide(ordCon.getSide());

			// in batch mode the request always asks for status "CAO"
			if (getMode() == 'B') {
				at1.setStatus("CAO");
			} else {
				at1.setStatus(ordCon.getStatus());
			}

			at1.setActiveFlag(ordCon.getActive());

			at1.setMarketOrderNo(ordCon.getMktOrder());

			// In modes 'C' and 'L' the function mode overrides the filter set just above: 0
			// replaces the status with "CCO", 1 and 2 replace the active flag. Other values leave
			// both as taken from the filter row.
			if ((getMode() == 'C') || (getMode() == 'L')) {
				switch (functionMode) {
				case 0:
					at1.setStatus("CCO");
					break;
				case 1:
					at1.setActiveFlag('1'); // Active Filter
					break;
				case 2:
					at1.setActiveFlag('0'); // Non-Active Filter
					break;
				}
			}

			at1.setQuote(ordCon.getQuote());
			at1.setPutTrough(ordCon.getPutTrough());

			// A blank service type is filled by mode: in mode 'C' "D" is sent unless cross service
			// type is on, where nothing is set; other modes send an empty string. The same rule
			// repeats in the Oet, Oev, Oqt and Oqv builders, so change them together.
			char sv = ordCon.getServiceType();
			if (sv == ' ') {
				if (mode == 'C') {
					if (!useCrossServiceType) {
						at1.setServiceType("D");
					}
				} else {
					at1.setServiceType("");
				}
			} else {
				at1.setServiceType(sv + "");
			}

			at1.setAO(ordCon.getCustAO());

			at1.setRequest();
		}
		return at1;
	}

	/**
	 * The password is passed through as given; unlike the investor messages it is not encrypted
	 * here.
	 */
	private Oct generateOct(long orderNumber, String password) {
		Oct oct = null;

		if (isAfterCloseFlag()) {
			oct = new Oce(getOrderScreen());
		} else {
			oct = new Oct(getOrderScreen());
		}

		oct.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		oct.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
		oct.setOrderNo(orderNumber);
		oct.setPasswd(password);
		oct.setSendFlag('Y');

		oct.setServiceType(MappingFuncKey.serviceType);

		oct.setRequest();

		return oct;
	}

	private Ocv generateOcv(long orderNumber) {
		// Returns null when no account ID is set, so callers must check for null before sending.
		if ((getAccID() != null) && (!Compare.equals(getAccID(), ""))) {
			Ocv ocv = null;

			if (isAfterCloseFlag()) {
				ocv = new Occ(getOrderScreen());
			} else {
				ocv = new Ocv(getOrderScreen());
			}

			ocv.setAccID(getAccID());

			ocv.setAccType(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccType());
			ocv.setClientIP(getOrderScreen().getApplet().getClientIPAddress());

			ocv.setOrderNo(orderNumber);

			// with a saved pin the stored pin is sent, otherwise the typed password

			if (!(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())) {
				// The password is held to length 10 before being encrypted and sent.
				passwordString.setPassword(getPasswordText().getText(), 10);
			} else {
				passwordString.setPassword(
						((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin(),
						10);
			}

			ocv.setPasswd(String.valueOf(passwordString.getPasswordEncrypt()));

			ocv.setSendFlag('Y');

			ocv.setServiceType(MappingFuncKey.serviceType);

			ocv.setRequest();

			return ocv;
		} else {
			return null;
		}
	}

	private Oet generateOet(OrdersConfirmT orderConfirm) {
		Oet oet = new Oet(getOrderScreen());

		oet.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		oet.setAccID(orderConfirm.getAccID());

		oet.setStockSym(orderConfirm.getSecSymbol());

		// The price is read from the price field with commas stripped, not from the order row.
		oet.setPrice(KnFormat.cutComma(getPriceText().getText().trim()));

		oet.setSide(orderConfirm.getSide());

		char sv = orderConfirm.getServiceType();
		if (sv == ' ') {
			if (mode == 'C') {
				if (!useCrossServiceType) {
					oet.setServiceType("D");
				}
			} else {
				oet.setServiceType("");
			}
		} else {
			oet.setServiceType(sv + "");
		}
		oet.setAO(orderConfirm.getCustAO());

		oet.setRequest();

		return oet;
	}

	private Oev generateOev(OrdersConfirmT orderConfirm) {
		Oev oev = new Oev(getOrderScreen());

		// Falls back to the raw symbol when the securities table has no entry, so unknown symbols
		// are still sent.
		Securities sec = SecuritiesTable.getSecBySymbol(orderConfirm.getSecSymbol());
		String tmpsec = "";
		if (sec == null) {
			tmpsec = orderConfirm.getSecSymbol();
		} else {
			tmpsec = sec.getInstruSymbol();
		}

		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		// The account comes from the logged-in user, not from the selected order row.
		oev.setAccID(user.getAccID());

		oev.setAccType(user.getAccType());

		oev.setStockSym(tmpsec);

		oev.setPrice(orderConfirm.getOrderPrice());

		oev.setSide(orderConfirm.getSide());

		// with a saved pin the stored pin is sent, otherwise the typed password

		if (!(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())) {
			passwordString.setPassword(getPasswordText().getText(), 10);
		} else {
			passwordString.setPassword(
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin(),
					10);
		}

		oev.setPassword(String.valueOf(passwordString.getPasswordEncrypt()));

		char sv = orderConfirm.getServiceType();
		if (sv == ' ') {
			if (mode == 'C') {
				if (!useCrossServiceType) {
					oev.setServiceType("D");
				}
			} else {
				oev.setServiceType("");
			}
		} else {
			oev.setServiceType(sv + "");
		}
		oev.setRequest();

		return oev;
	}

	private Oqt generateOqt(OrdersConfirmT orderConfirm) {
		Oqt oqt = new Oqt(getOrderScreen());

		oqt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		oqt.setAccID(orderConfirm.getAccID());

		oqt.setStockSym(orderConfirm.getSecSymbol());

		oqt.setPrice(orderConfirm.getOrderPrice());

		oqt.setSide(orderConfirm.getSide());

		char sv = orderConfirm.getServiceType();
		if (sv == ' ') {
			if (mode == 'C') {
				if (!useCrossServiceType) {
					oqt.setServiceType("D");
				}
			} else {
				oqt.setServiceType("");
			}
		} else {
			oqt.setServiceType(sv + "");
		}

		oqt.setRequest();

		return oqt;
	}

	private Oqv generateOqv(OrdersConfirmT orderConfirm) {
		Oqv oqv = new Oqv(getOrderScreen());

		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		oqv.setAccID(user.getAccID());

		oqv.setAccType(user.getAccType());

		oqv.setStockSym(orderConfirm.getSecSymbol());

		oqv.setPrice(orderConfirm.getOrderPrice());

		oqv.setSide(orderConfirm.getSide());

		// with a saved pin the stored pin is sent, otherwise the typed password

		if (!(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())) {
			passwordString.setPassword(getPasswordText().getText(), 10);
		} else {
			passwordString.setPassword(
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin(),
					10);
		}

		oqv.setPassword(String.valueOf(passwordString.getPasswordEncrypt()));

		char sv = orderConfirm.getServiceType();
		if (sv == ' ') {
			if (mode == 'C') {
				if (!useCrossServiceType) {
					oqv.setServiceType("D");
				}
			} else {
				oqv.setServiceType("");
			}
		} else {
			oqv.setServiceType(sv + "");
		}

		oqv.setRequest();

		return oqv;
	}

	private Ort generateOrt(OrdersConfirmT ordCon) {
		Ort ort = new Ort(getOrderScreen());

		ort.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		// Returns null when no row is selected, although the trader ID is already set on the new
		// message.
		if (getOrderConfirm(getSelectedRow()) == null)
			return null;

		// The order number is set only when the selected row has one; it is read from ordCon,
		// which callers are expected to pass as that same row.
		if (getOrderConfirm(getSelectedRow()).getOrderNo() != 0L) {
			ort.setOrderNo(ordCon.getOrderNo() + "");
		}

		return ort;
	}

	private Ost generateOst(long orderNumber, String password) {
		Ost ost = new Ost(getOrderScreen());

		ost.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());

		ost.setClientIP(getOrderScreen().getApplet().getClientIPAddress());

		ost.setOrderNo(orderNumber);

		ost.setPasswd(password);

		ost.setSendFlag('Y');

		ost.setServiceType(MappingFuncKey.serviceType);

		ost.setRequest();

		return ost;
	}

	// raises or clears the approval alert when an order waits for approval
	public void generateSound() {
		// With no orders the alert is left unchanged, so an alert raised earlier stays on.
		if ((getOrdersConfirm() == null) || (getOrdersConfirm().length == 0))
			return;

		boolean alertApprove = false;
		for (int i = 0; i < getOrdersConfirm().length; i++) {
			if ((getOrdersConfirm()[i] != null) && (getOrdersConfirm()[i].getStatus() != null)) {
				// Status is trimmed, so "A" padded with spaces still counts as waiting for
				// approval.
				if (getOrdersConfirm()[i].getStatus().trim().equals("A")) {
					alertApprove = true;
					break;
				}
			}
		}

		// The shared alert is touched only when the state changes, so repeated refreshes do not
		// raise it again.
		if (alertApprove != AlertApproved) {
			AlertNeedApprove.getInstance().setAlert(alertApprove);
			AlertApproved = alertApprove;
		}
	}

	public String getAccName() {
		return accName;
	}

	public String getAccountID() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		String acc = null;

		switch (user.getUserType()) {
		case 'I':
			acc = user.getAccID();
			break;

		case 'T':
			// Throws NullPointerException for a trader if orderConF or its account ID is null; an
			// empty account maps to null.
			acc = (orderConF.getAccID().equals("") ? null : orderConF.getAccID());
			break;

		default:
			break;
		}

		return acc;
	}

	private TextFixLength getAccountText() {
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextFixLength();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setHotKeyType(2);
				ivjAccountText.setFont(new Font("Arial", 1, 12));
				ivjAccountText.setBounds(257, 240, 100, 20);
				ivjAccountText.setUpperCase(true);
				ivjAccountText.setEnableLeftRightForHotkey(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccountText;
	}

	public int getActiveKeyCode() {
		return ActiveKeyCode;
	}

	private ChoiceText getActiveText() {
		if (ivjActiveText == null) {
			try {
				ivjActiveText = new ChoiceText();
				ivjActiveText.setName("ActiveText");
				ivjActiveText.setFont(new Font("dialog", 1, 12));
				// Blank means no active filter; only these three values can be chosen.
				String[] choiceList = { " ", "A", "I" };
				ivjActiveText.setChoiceList(choiceList);
				ivjActiveText.setBounds(781, 240, 52, 20);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjActiveText;
	}

	public int getAlterOrderKeyCode() {
		return alterOrderKeyCode;
	}

	private TextFixLength getAOText() {
		if (ivjAOText == null) {
			try {
				ivjAOText = new TextFixLength();
				ivjAOText.setName("AOText");
				ivjAOText.setBounds(685, 242, 40, 20);
				ivjAOText.setMaxLength(10);
				ivjAOText.setUpperCase(true);
				ivjAOText.setFont(new Font("Arial", Font.BOLD, 12));
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAOText;
	}

	public int getApproveKeyCode() {
		return approveKeyCode;
	}

	public boolean getCanCancel() {
		return canCancel;
	}

	public int getCancelKeyCode() {
		return CancelKeyCode;
	}

	private Label getCancelPageConfirmLabel() {
		if (ivjCancelPageConfirmLabel == null) {
			try {
				ivjCancelPageConfirmLabel = new Label();
				ivjCancelPageConfirmLabel.setName("CancelPageConfirmLabel");
				ivjCancelPageConfirmLabel.setText("Confirm cancel [Y/N]");
				ivjCancelPageConfirmLabel.setBounds(0, 0, 130, 17);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjCancelPageConfirmLabel;
	}

	private Panel getCancelPageConfirmPanel() {
		if (ivjCancelPageConfirmPanel == null) {
			try {
				ivjCancelPageConfirmPanel = new Panel();
				ivjCancelPageConfirmPanel.setName("CancelPageConfirmPanel");
				ivjCancelPageConfirmPanel.setFont(new Font("Arial", Font.BOLD, 12));
				ivjCancelPageConfirmPanel.setLayout(null);
				ivjCancelPageConfirmPanel.setBounds(0, 400, 150, 17);
				// The label and text field use null layout, so their bounds place them inside this
				// 150 by 17 panel.
				getCancelPageConfirmPanel().add(getCancelPageConfirmLabel(),
						getCancelPageConfirmLabel().getName());
				getCancelPageConfirmPanel().add(getCancelPageConfirmText(), getCancelPageConfirmText().getName());
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjCancelPageConfirmPanel;
	}

	private TextField getCancelPageConfirmText() {
		if (ivjCancelPageConfirmText == null) {
			try {
				ivjCancelPageConfirmText = new TextField();
				ivjCancelPageConfirmText.setName("CancelPageConfirmText");
				ivjCancelPageConfirmText.setBounds(130, 0, 17, 17);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjCancelPageConfirmText;
	}

	public int getCancelSameAccKeyCode() {
		return cancelSameAccKeyCode;
	}

	public int getCancelSameSecKeyCode() {
		return cancelSameSecKeyCode;
	}

	public boolean getCanUseOptionHideFilter() {
		return CanUseOptionHideFilter;
	}

	public int getChangeAccKeyCode() {
		return ChangeAccKeyCode;
	}

	public int getChangePriceKeyCode() {
		return ChangePriceKeyCode;
	}

	public CheckBoxPanel[] getCheckBox() {
		return CheckBox;
	}

}
