package fws.ifisd.order.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.RCe;
import fws.ifisd.order.msg.order_web.RCt;
import fws.ifisd.order.msg.order_web.RT1;
import fws.ifisd.order.msg.order_web.RVe;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;

/**
 * Order confirmation panel. Lists the confirmed orders in a grid and handles
 * cancel, change account and change price of the selected orders.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {
	private char side = ' ';
	private int page = 1;
	private int selectedRow = -1;

	/**
	 * Reused for every row in update(): setSec is called with each row's security right before
	 * that row is displayed.
	 */
	private DPCompare compare;
	private OrdersConfirmT orderConF = null;

	private char mode = 'N';
	private int dataCount = 0;

	private int ChangeATCkeyCode = 0;
	private boolean changePageFlag = false;
	public int tmp;

	private boolean accExist = false;
	private boolean validUpdate;
	private KeyEvent pLastWaitSubKey;

	public void showOldValue() {

		String side = "ALL";
		getAccountText().setText(this.getOldOrderConF().getAccID());
		switch (this.getOldOrderConF().getSide()) {
		case 'B':
			side = "LONG";
			break;
		case 'S':
			side = "SHORT";
			break;
		case 'E':
			side = "EXE";
			break;
		default:
			break;
		}
		getSideText().setText(side);
		getPriceText().setText(this.getOldOrderConF().getOrderPrice());
		getSymbolText().setText("");
		
		String order_no = KnFormat.getLong(this.getOldOrderConF().getOrderNo());
		
		// Order number 0 means there is no order number, and the field keeps its old text.
		if(!order_no.equalsIgnoreCase("0")) {
			getOrderNoText().setText(order_no);
		}
		
		getSTText().setText(this.getOldOrderConF().getStatus());
		getAOText().setText(this.getOldOrderConF().getCustAO());
	}

	private String showCancelErrorText() {

		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		Securities sec = SecuritiesTable.getSecBySymbol(ord.getSecSymbol());
		MarketStatus MarketST = sec.getMkstatus();

		// A full halt blocks the cancel before the market state is checked.
		if (SecurityFunction.checkHaltFlag(sec, true) != OrderErrorMsg.NO_ERR) {
			return "Stock was was full halt. Can't cancel this order.";
		}

		String OrderST = this.getOrderConfirm(getSelectedRow()).getStatus();
		// Market codes 'C', 'K' and 'H' block a cancel. This list differs from the one in
		// showChangePriceErrorText, which also includes 'I'.
		if (MarketST.getScCode() == 'C' || MarketST.getScCode() == 'K'
				|| MarketST.getScCode() == 'H') {

			return "Market is not open, pre-open, or intermission ";
		}
		// fisbrk style สถานะไหนบ้างที่ไม่ cancel order (ol.status)
		// fisstd style สถานะไหนบ้างที่ไม่ cancel order (ol.status)
		for (int i = 0; i < OrderST.length(); i++) {
			char tmp = OrderST.charAt(i);
			if (tmp == ' ') {
				continue;
			}

			if (isFisbrkStyle()) {
				if (tmp == 'P' || tmp == 'M' || tmp == 'D'
						|| tmp == 'R') {
					return "Status is " + ord.getStatus() + " Can't cancel this order ";
				}
				return " Can't cancel this order ";
			} else if (isFisstdxStyle()) {

				if (tmp == 'C') {
					return "Status is " + ord.getStatus() + " Can't cancel this order ";
				}
				return " Can't cancel this order ";
			}
		}

		return " Can't cancel this order ";
	}

	private String showChangeAccountErrorText() {

		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());

		String OrderST = ord.getStatus();
		long OrderVolMach = ord.getMatchVolume();

		boolean haveOrderST = false;

		// An empty status gives null instead of a message.
		if (OrderST.length() < 1) {
			return null;
		}

		// charAt(1) is read when the first character is 'X'. This assumes the status has at least
		// two characters in that case.
		if (OrderST.charAt(0) == 'A'
				|| (OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'S')
				|| (OrderST.charAt(0) == 'X' && OrderST.charAt(1) == 'B')) {
			return "Status is " + OrderST + " Can't change this order";
		}
		if (OrderST.charAt(0) == 'X' && OrderVolMach == 0) {
			return "Status is " + OrderST + "and math volume = 0 Can't change this order";
		}

		// haveOrderST ends up false if any non-space character is a blocking one for the active
		// style, or if no style applies.
		for (int i = 0; i < OrderST.length(); i++) {
			char tmp = OrderST.charAt(i);
			if (tmp == ' ') {
				continue;
			}

			if (isFisbrkStyle()) {
				if (tmp == 'R' || tmp == 'D') {
					haveOrderST = false;
					break;
				}
				haveOrderST = true;
			}
			if (isFisstdxStyle()) {
				if (tmp == 'C' || tmp == 'R') {
					haveOrderST = false;
					break;
				}
				haveOrderST = true;
			}
		}

		if (haveOrderST == false) {
			return "Status is " + OrderST + " Can't change account this order";
		}

		return "Can't change account this order";
	}

	private String showChangePriceErrorText() {

		OrdersConfirmT ord = getOrderConfirm(getSelectedRow());
		Securities sec = SecuritiesTable.getSecBySymbol(ord.getSecSymbol());
		MarketStatus MarketST = sec.getMkstatus();

		String OrderST = ord.getStatus();

		if (MarketST.getScCode() == 'C' || MarketST.getScCode() == 'K'
				|| MarketST.getScCode() == 'I' || MarketST.getScCode() == 'H') {
			return "Status is [" + MarketST.getScCode() + "] Can't change price this order.";
		}

		// fisbrk style สถานะไหนบ้างที่ไม่ price (ol.status)
		// fisstd style สถานะไหนบ้างที่ไม่ price (ol.status)
		for (int i = 0; i < OrderST.length(); i++) {
			char tmp = OrderST.charAt(i);
			if (tmp == ' ') {
				continue;
			}

			if (isFisbrkStyle()) {
				if (tmp == 'X' || tmp == 'M' || tmp == 'D'
						|| tmp == 'R') {
					return "Status is " + OrderST + " Can't change price this order ";
				}
				return " Can't change price this order ";
			} else if (isFisstdxStyle()) {

				if (tmp == 'C') {
					return "Status is " + OrderST + " Can't change price this order ";
				}
				return " Can't change price this order ";
			}
		}

		return " Can't change price this order ";
	}

	private void ShowConfirm(String text) {

		// The label sits 5 pixels right of the last filter field. It is made 10 pixels wider than
		// the text, and the confirm field sits right after it.
		this.getLabelConfirmCancle().setLocation(getLastFilterLocation().x + getLastFilterSize().width + 5,
				getLastFilterLocation().y);

		getLabelConfirmCancle()
				.setSize(
						StringUtils.getWidthInPixel(getLabelConfirmCancle(), getLabelConfirmCancle().getFont(), text)
								+ 10,
						getLabelConfirmCancle().getSize().height);

		getConfirmCancleText().setLocation(
				getLabelConfirmCancle().getLocation().x + getLabelConfirmCancle().getSize().width,
				getLabelConfirmCancle().getLocation().y);

		// Key order zone 'N' keeps the confirm field hidden. The text and focus below are set only
		// in mode 'C'.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N') {
			getConfirmCancleText().setVisible(true);
		}

		if (getMode() == 'C') {
			getLabelConfirmCancle().setVisible(true);
			getLabelConfirmCancle().setText(text);
			getConfirmCancleText().setText(getConfirmKey().trim());
			getConfirmCancleText().setSelectionStart(0);
			// Selects the first five characters of the confirm key, so typing replaces them.
			getConfirmCancleText().setSelectionEnd(5);
			getConfirmCancleText().requestFocus();
		}
	}

	private void ShowNotice(String text) {

		this.getLabelConfirmCancle().setLocation(getLastFilterLocation().x + getLastFilterSize().width + 5,
				getLastFilterLocation().y);

		// The notice label is 30 pixels wider than its text, not 10 as in ShowConfirm.
		getLabelConfirmCancle()
				.setSize(
						StringUtils.getWidthInPixel(getLabelConfirmCancle(), getLabelConfirmCancle().getFont(), text)
								+ 30,
						getLabelConfirmCancle().getSize().height);

		getLabelConfirmCancle().setText(text);

		getLabelConfirmCancle().setVisible(true);
	}

	private void showPasswordPanel() {
		// A saved, non-blank PIN skips the password prompt and sends the cancel at once, for all
		// orders or for the selected ones. The selection is then cleared.
		if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()
				&& !StringUtils.blank(((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin())) {

			if (isAllCancle()) {
				cancleOrderAll();
			} else {
				cancleOrderChoiceSelected();
			}
			getPasswordPanel().setVisible(false);
			setSelectedRow(-1);
			hideConfirm();
			requestFocus();

		} else {
			getPasswordPanel().setVisible(true);
			String pin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();

			if (pin != null && pin != "" && ((InvestorUser) getScreen().getApplet()
					.getMsgM().getCurrentUser()).isSavePin()) {
				getPasswordText().setText("");
				getPasswordText().setText(pin);
				getPasswordText().setEnabled(true);
			} else {
				getPasswordText().setText("");
				getPasswordText().setEnabled(true);
			}

			getPasswordText().requestFocus();
		}
	}

	public void sideText_KeyPressed(KeyEvent keyEvent) {
		String text = getSideText().getText();
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Side"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Side"));
			break;
		case KeyEvent.VK_TAB:
			if (mode == 'C') {
				break;
			}
			// Only a modifier value of exactly SHIFT_MASK moves focus back. Shift combined with
			// another modifier moves forward.
			if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
				requestFocusTF(getNextTFName("Side"));
			} else {
				requestFocusTF(getPreviousTFName("Side"));
			}
			break;
		case 10:
			char side = ' ';

			// Reads the first character of the side text into a local variable. The side field is
			// not changed here.
			if (text != null && text.length() > 0) {
				side = text.charAt(0);
			}
			break;

		default:
			break;
		}

		filterCommandKeyPressed(keyEvent);
	}

	public void sTText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			requestFocusTF(getPreviousTFName("Status"));
			break;
		case KeyEvent.VK_RIGHT:
			requestFocusTF(getNextTFName("Status"));
			break;
		case KeyEvent.VK_TAB:
			if (mode == 'C') {
				break;
			}
			if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
				requestFocusTF(getNextTFName("Status"));
			} else {
				requestFocusTF(getPreviousTFName("Status"));
			}
			break;
		default:
			break;
		}
		filterCommandKeyPressed(keyEvent);
	}

	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		String hk = null;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			// Before focus leaves the field on arrow keys or Tab, a hot key match replaces the
			// typed symbol.
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),
					1);
			if (hk != null) {
				getSymbolText().setText(hk);
			}
			requestFocusTF(getPreviousTFName("Symbol"));
			break;
		case KeyEvent.VK_RIGHT:
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),
					1);
			if (hk != null) {
				getSymbolText().setText(hk);
			}
			requestFocusTF(getNextTFName("Symbol"));
			break;
		case KeyEvent.VK_TAB:
			if (mode == 'C') {
				break;
			}
			hk = OrderControlFunction.findInHotKey(getSymbolText().getText().trim().toUpperCase(),
					1);
			if (hk != null) {
				getSymbolText().setText(hk);
			}
			if (keyEvent.getModifiers() != KeyEvent.SHIFT_MASK) {
				requestFocusTF(getNextTFName("Symbol"));
			} else {
				requestFocusTF(getPreviousTFName("Symbol"));
			}
			break;
		case KeyEvent.VK_ENTER:
			if (getMode() == 'N') {
				// On Enter in mode 'N', accExist records whether the account field holds non-blank
				// text.
				accID = getAccountText().getText();
				if (accID != null && !accID.trim().equalsIgnoreCase("")) {
					accExist = true;
				} else {
					accExist = false;
				}
			}
			break;

		default:
			break;
		}

		filterCommandKeyPressed(keyEvent);
	}

	public void testText_KeyPressed(KeyEvent keyEvent) {

	}

	@Override
	public void update(Observable msg) {
		ColumnData cd = null;
		Securities sec = null;
		// While the user is selecting orders to cancel, incoming data is ignored unless the panel
		// is dynamic, so the grid does not change under the selection.
		if (selectedCancle() && isDynamic() == false) { // cancel mode
			return;
		}

		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		RT1 rt1 = null;
		// Investor users ('I') and other users ('T') get different message layouts. After the
		// close, each type parses a different message. Any other user type leaves rt1 null and the
		// update is dropped.
		switch (user.getUserType()) {
		case 'I':
			if (isAfterCloseFlag()) {
				rt1 = RCe.parse(msg);
			} else {
				rt1 = RVe.parse(msg);
			}
			break;
		case 'T':
			if (isAfterCloseFlag()) {
				rt1 = RCt.parse(msg);
			} else {
				rt1 = RT1.parse(msg);
			}
			break;
		default:
			break;
		}

		if (rt1 == null) {
			return;
		}

		// An empty page beyond page 1 means the user paged past the last data. No rows are drawn.
		// The panel goes back one page instead.
		if (rt1.getCount() == 0 && getPage() != 1) {
			// next page data 0 and current page is not 1
			// go to prev page.
			setEnableSubKey(false);
			// When next page is 1, the request number is rewound and page is decreased here.
			// changePageFlag marks that a new request is pending.
			if (getNextPage() == 1) {
				clearStateCheckBox();
				setRequestNo(getPrevRequestNo());
				setRequestFlag(1);
				setPage(getPage() - 1);
				changePageFlag = true;
				return;
			} else {
				this.prevPage();
			}
			return;
		}

		if (rt1.getCount() > 0) {
			setEnableSubKey(true);
		} else {
			setEnableSubKey(false);
		}
		setNextPage(0);

		setDataCount(rt1.getCount());

		page = rt1.getPage();
		// The reply may carry page 0. That is treated as page 1, so page numbers shown and used
		// for requests start at 1.
		if (page == 0) {
			page = 1;
		}

		getScreen().setPage(getPage());

		setPageCount(rt1.getLastPage());
		setNextRequestNo(rt1.getNextRequestNo());
		setPrevRequestNo(rt1.getPrevRequestNo());
		// Page 1 is always requested with request number 0. Later pages re-request from the
		// previous page's request number.
		if (getPage() == 1) {
			setRequestNo(0);
		} else {
			setRequestNo(getPrevRequestNo());
		}
		setRequestFlag(1);
		setOrdersConfirm(rt1.getOrdersConfirm());
		// A null order list is replaced by an empty array and the selection is cleared. Later
		// calls to getOrderConfirm then see no orders rather than null.
		if (getOrdersConfirm() == null) {
			setOrdersConfirm(new OrdersConfirmT[0]);
			setSelectedRow(-1);
		}


		// Repaint is off while the grid is rebuilt and is turned back on after the try block, even
		// when an exception is caught.
		setRepaint(false);

		try {
			clearCheckBox();

			if (getOrdersConfirm() != null) {
				int row = 0;
				char oldSide = ' ';
				for (row = 0; row < getDataCount(); row++) {
					// Empty slots and rows with order number 0 are skipped and leave no grid row
					// filled.
					if (getOrderConfirm(row) == null || getOrderConfirm(row).getOrderNo() == 0) {
						continue;
					}
					sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(row).getSecSymbol());
					if (sec != null) {
						MsgManager.getInstance().checkSendRequest(sec, getScreen());
					}
					// Rows whose symbol has no security in SecuritiesTable are not displayed.
					if (sec != null) {
						compare.setSec(sec);

						oldSide = getOrderConfirm(row).getSide();
						displayOrderComfirm(getOrderConfirm(row), row);
					}
				}

				// clear the grid rows left over from a longer previous page
				if (rt1.getCount() < getOrderConfirmGrid().getNumberOfRows()) {
					// Starts at the final value of row, which equals getDataCount() after the
					// loop, so only rows past the received data are cleared.
					for (int r = row; r < getOrderConfirmGrid().getNumberOfRows(); r++) {
						for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
							getOrderConfirmGrid().setCellBackColor(r, col, null);
							getOrderConfirmGrid().setCellForeColor(r, col, null);
							getOrderConfirmGrid().setGridCell(r, col, null);
						}
					}
				}
				try {
					// Keeps the selection inside the new page. For example, selectedRow 9 with 5
					// rows received moves to row 4.
					if (selectedRow + 1 > rt1.getCount() && rt1.getCount() > 0) {
						setSelectedRow(rt1.getCount() - 1);
					}

					if (getDataCount() > 0
							&& (getMode() == 'C' || getMode() == 'L')) {
						getCheckBoxItem();
					}
				} catch (Exception e) {
					IFisdSystem.println("Error in update");
				}

				// dataCount was just set from the reply. A selection at or past it steps back one
				// row.
				if (selectedRow >= 0) {
					changePageFlag = false;
					if (selectedRow < dataCount) {
						setSelectedRow(selectedRow);
					} else if (selectedRow >= dataCount) {
						setSelectedRow(selectedRow - 1);
					} else {
						setSelectedRow(dataCount - 1);
					}
				}
				validUpdate = true;
				
				generateSound();
			}

		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in AOrderConfirmTPanel : update");
			e.printStackTrace();
		}

		setRepaint(true);

		// replay the sub key pressed while waiting for the data
		if (pLastWaitSubKey != null) {
			// 401 is KeyEvent.KEY_PRESSED. The key is re-sent to this panel once the data is shown
			// and then forgotten, so it is replayed at most once.
			KeyEvent subKey = new KeyEvent(this, 401, System.currentTimeMillis(), pLastWaitSubKey.getModifiers(),
					pLastWaitSubKey.getKeyCode());
			dispatchEvent(subKey);
			pLastWaitSubKey = null;
		}
	}
	
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}	

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public String getBlockTradeTypeKey() {
		return blockTradeTypeKey;
	}

	public void setBlockTradeTypeKey(String blockTradeTypeKey) {
		this.blockTradeTypeKey = blockTradeTypeKey;
	}

	private Checkbox  ivjsaveCheckBox=null;
	
	private String blockTradeTypeKey = "";

	/**
	 * Return the saveCheckBox property value.
	 * @return java.awt.Checkbox
	 */
	private Checkbox getsaveCheckBox() {
	  if (ivjsaveCheckBox == null) {
	    try {
	      ivjsaveCheckBox = new Checkbox();
	      ivjsaveCheckBox.setName("saveCheckBox");
	      ivjsaveCheckBox.setFont(new Font("dialog", 1, 12));
	      ivjsaveCheckBox.setBackground(Color.lightGray);
	      ivjsaveCheckBox.setBounds(0, 0, 92, 20);
	      ivjsaveCheckBox.setForeground(Color.black);
	      ivjsaveCheckBox.setLabel("SAVE PIN");
	    } catch (java.lang.Throwable ivjExc) {
	      handleException(ivjExc);
	    }
	  }
	  return ivjsaveCheckBox;
	}


	/**
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC20(ItemEvent arg1) {
	  try {
	    this.saveCheckBox_ItemStateChanged(arg1);
	  } catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	  }
	}


	/**
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC21(MouseEvent arg1) {
	  try {
	    this.saveCheckBox_MouseClicked(arg1);
	  } catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	  }
	}

	public void saveCheckBox_ItemStateChanged(ItemEvent itemEvent) {
		User user = MsgManager.getInstance().getCurrentUser();

		// Only investor users keep a PIN. The typed password is stored only when saving is on and
		// the field is not blank.
		if (user.getUserType() == 'I') {
			((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setSavePin(getsaveCheckBox().getState());
			if (getPasswordText().getText().trim().length() > 0
					&& ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				((InvestorUser) getScreen().getApplet().getMsgM()
						.getCurrentUser()).setPin(getPasswordText().getText().trim());
			}
			getPasswordText().requestFocus();
		}
	}

	public void saveCheckBox_MouseClicked(MouseEvent mouseEvent) {
		User user = MsgManager.getInstance().getCurrentUser();

		if (user.getUserType() == 'I') {
			((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setSavePin(getsaveCheckBox().getState());
			if (getPasswordText().getText().trim().length() > 0
					&& ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				((InvestorUser) getScreen().getApplet().getMsgM()
						.getCurrentUser()).setPin(getPasswordText().getText().trim());
			}
		}
		getPasswordText().requestFocus();
	}
	
	public void sendMessageLoseConnection() {
		// Outside mode 'C', nothing is sent while the label panel is visible.
		if (getMode() != 'C' && getLabelPanel().isVisible()) {
			return;
		}
		// Re-sends the request for orderConF's page. orderConF must be set before this is called.
		changeMessage(0, generateAT1(orderConF, orderConF.getPage(), getNumberOfRow()));
		if (getMode() == 'O' || getMode() == 'B') {
			getScreen().setAccount(orderConF.getAccID());
		}
	}

	public int getChangeATCkeyCode() {
		return ChangeATCkeyCode;
	}

	public void setChangeATCkeyCode(int changeATCkeyCode) {
		ChangeATCkeyCode = changeATCkeyCode;
	}
}
