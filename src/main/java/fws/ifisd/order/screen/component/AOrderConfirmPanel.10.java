package fws.ifisd.order.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirm;
import fws.ifisd.order.msg.order_web.Rdt;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class AOrderConfirmPanel extends BaseOrderPanel implements ColumnSelectable {

	private Vector orderConfirmVector = new Vector();
	private OrderInfoObj ordInfoObj;

	private Checkbox ivjsavepinCheckbox = null;
	private Checkbox ivjsavepinCheckbox1 = null;

	private String blockTradeTypeKey = "";

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

	/**
	 * Returns true only if every check passes; each failure except the counter party case writes
	 * its reason to the change error label and returns at once.
	 */
	public boolean verifyChangingPrice() {
		boolean err = false;
		int i = 0;
		// sec is used without a null check, so the symbol must be present in SecuritiesTable.
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());

		// first checking.
		String flag = SecurityFunction.checkCircuit_Suspend_Halt(sec);
		// A circuit, suspend or halt state on the security stops the change before any order
		// status is examined.
		if (!StringUtils.blank(flag)) {
			getchgErrorMsgLabel2().setText("Can't Change Order. Stock was " + flag + ".");
			return false;
		}

		if (!err) {
			// An order with a counter party can never have its price changed; this returns false
			// without setting an error message.
			if (!StringUtils.blank(ordInfoObj.getCounterParty())) {
				err = true;
				return false;
			}

			MarketStatus mkStatus = sec.getMkstatus();
			char scCode = mkStatus.getScCode();
			// Outside pre-open and after-close, the market state is checked against blocking
			// codes; inside pre-open or after-close, only combination securities are refused.
			if (!MarketStatusFunction.isPreOpen(scCode) && !isAfterCloseFlag()) {
				// The isAfterCloseFlag() == false term is always true here because the enclosing
				// condition already requires it, so I, C, K, X, D and H all block the change.
				if ((scCode == 'I' || scCode == 'C' || scCode == 'K') && isAfterCloseFlag() == false || scCode == 'X'
						|| scCode == 'D' || scCode == 'H') {
					getchgErrorMsgLabel2().setText("Current Market [" + scCode + "] cannot Change Order Price.");
					err = true;
					return false;
				}
				// -4 means none of D, R, M, X occurs in the order status
				i = ordInfoObj.getStatus().indexOf("D") + ordInfoObj.getStatus().indexOf("R")
						+ ordInfoObj.getStatus().indexOf("M") + ordInfoObj.getStatus().indexOf("X");
				// Each indexOf returns -1 when the letter is absent, so the sum is -4 only when
				// none of D, R, M, X appear; any hit raises the sum, e.g. "D" at index 0 gives
				// 0-1-1-1 = -3.
				if (i != -4) {
					getchgErrorMsgLabel2().setText(
							"Ord# " + ordInfoObj.getOrderNo() + " Cannot Change Price Order Status ["
									+ ordInfoObj.getStatus().trim() + "].");
					err = true;
					return false;
				}
				// Blocks a price change on the selected table row when its active flag is '1',
				// reported as status [I]; this reads the selected row, not ordInfoObj, so the two
				// are assumed to refer to the same order.
				if (getOrderConfirm(getSelectedRow()).getActive() == '1') {
					getchgErrorMsgLabel2()
							.setText("Ord# " + ordInfoObj.getOrderNo() + " Cannot Change Price Order Status [I].");
					err = true;
					return false;
				}
				if (!OrderControlFunction.checkCrossServiceType('M', ordInfoObj.getServiceType())) {
					getchgErrorMsgLabel2().setText("Not Matched ServiceType, Cannot Change Price This Order.");	
					err = true;
					return false;
				}
			} else {
				if (sec.getCombinationFlag() == 'Y') {
					getchgErrorMsgLabel2()
							.setText(OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.COMBINATION_CANNOT_PEROPEN));
					err = true;
					return false;
				}
			}
		} // if

		if (ordInfoObj.getOrderType() == 'E') {
			getchgErrorMsgLabel2().setText("Order# " + ordInfoObj.getOrderNo()+" Cannot Chage Price Order ; ShortSale Flag was 'E'");
			err = true;
			return false;
		}
		if (ordInfoObj.getQuote() == 'K') {
			getchgErrorMsgLabel2().setText("Order# " + ordInfoObj.getOrderNo()+" Cannot Chage Price Order ; Quote was 'E'");
			err = true;
			return false;
		}
		return true;
	}

	/**
	 * Moves to the next (operation 1) or previous (operation 2) row that passes
	 * checkRowStatus, wrapping around the ends.
	 */
	public int verifySelectedRow(int row, int operation) {
		// Loops at most once per row, so when no row passes checkRowStatus the result is the last
		// row visited, which for a full cycle is the starting row itself.
		int count = getOrdersConfirm().length - 1;
		// An operation other than 1 or 2 leaves row unchanged, and checkRowStatus is then called
		// on the same row each pass.
		for (int i = 0; i <= count; i++) {
			if (operation == 1) {
				if (row == (getOrdersConfirm().length - 1)) {
					row = 0;
				} else {
					row += 1;
				}
			} else if (operation == 2) {
				if (row == 0) {
					row = getOrdersConfirm().length - 1;
				} else {
					row -= 1;
				}
			}

			if (!checkRowStatus(row))
				continue;
			else
				break;
		}
		return row;

	}

	/**
	 * Traders ('T') must match both the trader ID and the order number of the reply; all other
	 * user types match on order number only.
	 */
	public boolean verifyUser(Rdt rdt) {
		char user = this.getScreen().getApplet().getMsgM().getCurrentUser().getUserType();
		if (user != 'T') {
			if (ordInfoObj.getOrderNo() != rdt.getOrderNo())
				return false;
		} else {
			String traderID = this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
			if ((!Compare.equals(traderID, rdt.getTraderID())) || (ordInfoObj.getOrderNo() != rdt.getOrderNo()))
				return false;
		}
		return true;
	}

	/**
	 * showing change price order panel or not.
	 */
	public void visibleChgPricePanel(boolean b) {
		getordNoLabel().setVisible(b);
		getchgPricePanel().setVisible(b);
		getchgPriceLabel().setVisible(b);
		getchgPriceText().setVisible(b);
		getchgVolumeLabel().setVisible(b);
		getchgVolumeText().setVisible(b);
		getchgPublishLabel().setVisible(b);
		getchgPublishText().setVisible(b);
		// The side price panel width scales from 350 by the screen X multiplier, and this is
		// applied whether b is true or false.
		getMarketPriceBySidePanel1().setSize((int) (350.0 * ScreenFunction.getMultiplierX()),
				getMarketPriceBySidePanel1().getSize().height);
		getMarketPriceBySidePanel1().setVisible(b);

		gethideLabel().setVisible(b);
		getchgConfirmYNText().setVisible(b);

	}

	/**
	 * Return the savepinCheckbox property value.
	 * 
	 * @return Checkbox
	 */
	private Checkbox getsavepinCheckbox() {
		if (ivjsavepinCheckbox == null) {
			try {
				ivjsavepinCheckbox = new java.awt.Checkbox();
				ivjsavepinCheckbox.setName("savepinCheckbox");
				ivjsavepinCheckbox.setFont(new Font("dialog", 1, 12));
				ivjsavepinCheckbox.setBackground(java.awt.Color.gray);
				ivjsavepinCheckbox.setBounds(0, 0, 60, 21);
				ivjsavepinCheckbox.setForeground(java.awt.Color.white);
				ivjsavepinCheckbox.setLabel("SAVE");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsavepinCheckbox;
	}

	/**
	 * Return the savepinCheckbox1 property value.
	 * 
	 * @return Checkbox
	 */
	private Checkbox getsavepinCheckbox1() {
		if (ivjsavepinCheckbox1 == null) {
			try {
				ivjsavepinCheckbox1 = new java.awt.Checkbox();
				ivjsavepinCheckbox1.setName("savepinCheckbox1");
				ivjsavepinCheckbox1.setFont(new Font("dialog", 1, 12));
				ivjsavepinCheckbox1.setBounds(190, 0, 50, 20);
				ivjsavepinCheckbox1.setLabel("SAVE");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsavepinCheckbox1;
	}

	private void connEtoC41(MouseEvent arg1) {

		try {
			savepinCheckbox_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	private void connEtoC42(MouseEvent arg1) {

		try {
			savepinCheckbox1_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	public void savepinCheckbox_MouseClicked(java.awt.event.MouseEvent mouseEvent) {

		User user = MsgManager.getInstance().getCurrentUser();
		// Only investor users ('I') have a save-PIN setting; for other types the click only moves
		// focus.
		if (user.getUserType() == 'I') {
			// The new save state is the negation of the checkbox state read in this handler, set
			// on both the MsgManager singleton user and the applet's current user.
			boolean tmp = !getsavepinCheckbox().getState();
			((InvestorUser) user).setSavePin(tmp);
			((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setSavePin(tmp);
			// The PIN is stored only when the text is non-blank after trimming; an empty field
			// keeps the earlier PIN.
			if (getPinText().getText().trim().length() > 0)
				((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPinText().getText()
						.trim());
		}
		getpwdText().requestFocus();
	}

	public void savepinCheckbox1_MouseClicked(java.awt.event.MouseEvent mouseEvent) {

		User user = MsgManager.getInstance().getCurrentUser();
		if (user.getUserType() == 'I') {
			// Reads getsavepinCheckbox(), not getsavepinCheckbox1(), so both click handlers toggle
			// from the first checkbox's state.
			boolean tmp = !getsavepinCheckbox().getState();
			((InvestorUser) user).setSavePin(tmp);
			((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setSavePin(tmp);

			if (getPinText().getText().trim().length() > 0)
				((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPinText().getText()
						.trim());
		}
		getpinText().requestFocus();

	}

	private void addOrderConfirmVector(OrdersConfirm ordconf) {
		orderConfirmVector.addElement(ordconf);

	}

	private void clearVectorOrdConf() {
		orderConfirmVector.removeAllElements();

	}

	public String getBlockTradeTypeKey() {
		return blockTradeTypeKey;
	}

	public void setBlockTradeTypeKey(String blockTradeTypeKey) {
		this.blockTradeTypeKey = blockTradeTypeKey;
	}

}
