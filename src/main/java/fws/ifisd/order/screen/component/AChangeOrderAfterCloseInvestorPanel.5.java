package fws.ifisd.order.screen.component;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

public class AChangeOrderAfterCloseInvestorPanel extends BaseOrderPanel {

private DPCompare compare;
private OrdersConfirmT ordInfo;
private long qty;
private double price;
private String showPrice;
private String account;
private long publish;
private char condition;
private String date;
private char orderType;
private String sInstrument = "";
public int state = 0;
private boolean passEvent = false;
private String CurrentDate;
private String expireDate;
private boolean ready_to_send = false;
private boolean haveStopCondition = false;
private String sCondition;
private String sPrice;
private boolean defaultConfirmPrice = false;
private int mode = 0;

private Color colorForeOPEN;
private Color colorBackOPEN;
private Color colorForeCLOSE;
private Color colorBackCLOSE;

public void orderTypeText_KeyPressed(KeyEvent keyEvent) {
	hideErrorMsgLabel();
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			if (getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0, 8,
						getOrderTypeText().getText().trim());
				ready_to_send = false;
				// The saved pin is offered only when the user saves the pin. State 100 then skips
				// pin entry, and state 20 asks for it.
				String pin = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
				if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getPinText().getText())) {
					getPinText().setText(pin);
				} else {
					getPinText().setText("");
				}
				if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getPinText().getText())) {
					state = 100;
				} else {
					getPinErrorLabel().setVisible(false);
					state = 20;
				}
			} else {
				showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
			}
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT :
			if (getaOrderEntryControl().setOrderType(getOrderTypeText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0, 8,
						getOrderTypeText().getText().trim());
			} else {
				showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
			}
			// Going back returns to the step that came before order type, which depends on the
			// condition: 'D' to 8, 'T' to 10, any other to 7.
			if (getaOrderEntryControl().getCondition() == 'D'){
				state = 8;
			}else if (getaOrderEntryControl().getCondition() == 'T') {
				state = 10;
			}else{
				state = 7;
			}
			setStateComponent();
			break;
	}
	
	// Index 0 of the order type field uses the OPEN colours, any other index uses the CLOSE
	// colours.
	if (getOrderTypeText().getIndex() == 0){
	  getEntryAlterOrderGrid().setCellForeColor(0, 8,
			  colorForeOPEN);
	  getEntryAlterOrderGrid().setCellBackColor(0, 8,
			  colorBackOPEN);
	}else{
	  getEntryAlterOrderGrid().setCellForeColor(0, 8,
			  colorForeCLOSE);
	  getEntryAlterOrderGrid().setCellBackColor(0, 8,
			  colorBackCLOSE);
	}
	// Selects the whole text so the next key typed replaces it.
	getOrderTypeText().setSelectionStart(0);
	getOrderTypeText().setSelectionEnd(getOrderTypeText().getText().length());
}

public void priceText_KeyPressed(KeyEvent keyEvent) {
	hideErrorMsgLabel();
}

public void priceText_KeyReleased(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			// A price equal to the order's shown deal price skips the percent-limit check and goes
			// straight to the account step (state 6).
			if (getPriceText().getText().trim().equalsIgnoreCase(ordInfo.getShowDealPrice().trim())) {
				getaOrderEntryControl().setPrice(getPriceText().getText().trim());
				Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
				compare.setSec(sec);
				compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice());
				compare.setText(getPriceText().getText().trim());
				compare.displayField(getEntryAlterOrderGrid(), 0, 3);
				state = 6;
				setStateComponent();
				getAccountText().setSelectionStart(0);
				getAccountText().setSelectionEnd(getAccountText().getText().length());
			} else {
				// On the first check, spread warnings are not turned into an approve prompt; only
				// the percent warnings are.
				if (getaOrderEntryControl().setPercentLimitSETRule(getPriceText().getText().trim())) { // Check Percent Limit Set Rule.
					
					if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
						getEntryAlterOrderGrid().setGridCell(0,
								3, getPriceText().getText().trim());
						state = 6;
						setStateComponent();
					} else {
						getEntryAlterOrderGrid().setGridCell(0,
								3, getPriceText().getText().trim());
						int err = getaOrderEntryControl().getErrorMsg();
						// Warnings need the user's approval in the answer field rather than
						// blocking. The entered price stays in the grid either way.
						if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
								|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
								|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
								|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
								|| err == OrderErrorMsg.PRICE_WARN_SPREAD) {
							showApproveMessage(err);
							getAnswerText().requestFocus();
						} else {
							showErrorMessage(err, false);
						}
					}
				} else { // Fail as Set Rule Validation
					int err = getaOrderEntryControl().getErrorMsg();
					if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
							|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {
						showApproveMessage(err);
						getAnswerText().requestFocus();
					} else {
						showErrorMessage(err, false);
					}
				}
				// Redraws the price cell from the grid text, compared against the close price, on
				// every outcome.
				Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
				compare.setSec(sec);
				compare.compareS(getaOrderEntryControl().getPrice(), getaOrderEntryControl().getClosePrice());
				compare.setText(getEntryAlterOrderGrid().getGridCell(0, 3));
				compare.displayField(getEntryAlterOrderGrid(), 0, 3);
			}
			break;
		
		case KeyEvent.VK_LEFT :
			// Going back keeps the price in the grid when it is valid or only a warning; other
			// errors blank the cell.
			if (getaOrderEntryControl().setPrice(getPriceText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0,
						3, getPriceText().getText().trim());
			} else {
				int err = getaOrderEntryControl().getErrorMsg();
				if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
						|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
						|| err == OrderErrorMsg.PRICE_WARN_SPREAD) {
					// warnings keep the entered price in the grid
				} else {
					getEntryAlterOrderGrid().setGridCell(0,
							3, "");
				}
			}
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
			compare.setSec(sec);
			// Compares the value now in the grid, which may be blank after a rejected price.
			compare.compareS(KnFormat.stringToLong(getEntryAlterOrderGrid().getGridCell(0,
					3)), getaOrderEntryControl().getClosePrice());
			compare.setText(getEntryAlterOrderGrid().getGridCell(0, 3));
			compare.displayField(getEntryAlterOrderGrid(), 0, 3);

			state = 3;
			setStateComponent();
			break;
	}
	// Cleared so the next release needs a fresh key press.
	passEvent = false;
}

public void publishText_KeyPressed(KeyEvent keyEvent) {
	hideErrorMsgLabel();
	passEvent = true;
}

public void publishText_KeyReleased(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			// Acts only if the key was also pressed in this field; a release left over from a key
			// pressed in another field before focus moved here is ignored.
			if (!passEvent)
				return;
			if (getaOrderEntryControl().setPubVolume(getPublishText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0,
						5, getPublishText().getText().trim());
				state = 7;
			} else {
				getEntryAlterOrderGrid().setGridCell(0,
						5, getPublishText().getText().trim());
				showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
			}
			setStateComponent();
			break;
		case KeyEvent.VK_LEFT :
			if (!passEvent)
				return;
			if (getaOrderEntryControl().setPubVolume(getPublishText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0,
						5, getPublishText().getText().trim());
			} else {
				getEntryAlterOrderGrid().setGridCell(0,
						5, "");
				showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
			}
			state = 4;
			setStateComponent();
			break;
		default:
			break;
	}
	passEvent = false;
}

public void qtyText_KeyPressed(KeyEvent keyEvent) {
	hideErrorMsgLabel();
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			// Holds the volume from before this edit, so a change back to the original volume can
			// be detected.
			long tmp = getaOrderEntryControl().getVolume();
			if (getaOrderEntryControl().setVolume(getQtyText().getText().trim())) {
				getEntryAlterOrderGrid().setGridCell(0,
						2, getQtyText().getText().trim());
				// Changing the volume away from the original order clears the publish cell.
				// Returning to the original volume restores the original publish volume, but only
				// when it is non-zero and differs from the volume.
				if (getaOrderEntryControl().getVolume() != ordInfo.getVolume())
				getEntryAlterOrderGrid().setGridCell(0,
						5, "");
				else if (getaOrderEntryControl().getVolume() == ordInfo.getVolume() && tmp != getaOrderEntryControl().getVolume() && ordInfo.getPublishVolume() != getaOrderEntryControl().getVolume() && ordInfo.getPublishVolume() != 0)
				getEntryAlterOrderGrid().setGridCell(0,
						5, ordInfo.getPublishVolume() + "");
				state = 4;
			} else {
				getEntryAlterOrderGrid().setGridCell(0,
						2, getQtyText().getText().trim());
				showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
			}
			// The state moves here, but the screen is updated in qtyText_KeyReleased.
			break;
		case KeyEvent.VK_LEFT :
			getQtyText().requestFocus();
			break;
	}
}

public void qtyText_KeyReleased(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			setStateComponent();
			break;
	}
}

@Override
public void resetMessage() {
	// Also clears the symbol in the price panel so no stale market prices stay on screen.
	this.clear();
	getMarket3PricePanel1().setSecSymbol(null);
}

@Override
public void resize() {
	// The approve and pin panels sit over the error label, so they appear in the same place as the
	// messages.
	getApprovePanel().setLocation(geterrorLabel().getLocation().x, geterrorLabel().getLocation().y);
	getPinPanel().setLocation(geterrorLabel().getLocation().x, geterrorLabel().getLocation().y);
}

public void sCondition_KeyPressed(KeyEvent keyEvent) {
	hideErrorMsgLabel();
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_SPACE:
			// Space cycles through the choices and wraps from the last one back to the first.
			int sizeCaseChoice = getsConditionText().getItemCount();
			int index = getsConditionText().getSelectedIndex();
			if (index == (sizeCaseChoice - 1))
				getsConditionText().select(0);
			else
				getsConditionText().select(index + 1);
			break;
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			// Index 0 means no stop condition, so nothing is stored and the state does not change.
			if (getsConditionText().getSelectedIndex() != 0) {
				getaOrderEntryControl().setStopCondition(getIndexStopCon(getsConditionText().getSelectedIndex(), ordInfo.getSide()) + "");
				// Resets the session choice to its first entry whenever a stop condition is
				// chosen.
				getsessionChioce().select(0);
				getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
				// Index 7 uses a session instead of a stop price, so the price is cleared and the
				// next step is the session choice (15). Other conditions clear the session and go
				// to the price (14).
				if (getsConditionText().getSelectedIndex() == 7) {
					getEntryStopConditionGrid().setGridCell(0, 2, "");
					getaOrderEntryControl().setStopPrice(0.0);
					state = 15;
				} else {
					getEntryStopConditionGrid().setGridCell(0, 3, "");
					getaOrderEntryControl().setCondSession("");
					state = 14;
				}
			}
			break;
		case KeyEvent.VK_LEFT :
			if (getsConditionText().getSelectedIndex() != 0) {
				getaOrderEntryControl().setStopCondition(getIndexStopCon(getsConditionText().getSelectedIndex(), ordInfo.getSide()) + "");
				getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
			} else {
				getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
			}
			state = 12;
			setStateComponent();
			break;
	}
}

public void sConditionText_KeyReleased(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT :
			setStateComponent();
			break;
	}
}

@Override
public void setAccID(String newAccID) {
}

public void setAccount(String newAccount) {
	account = newAccount;
}

public void setCondition(char newCondition) {
	condition = newCondition;
}

public void setCurrentDate(String newCurrentDate) {
	CurrentDate = newCurrentDate;
}

public void setDate(String newDate) {
	date = newDate;
}

public void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
	defaultConfirmPrice = newDefaultConfirmPrice;
}

/**
 * Null input throws here. Slashes become spaces, then the tokens are joined, so "1/2/3" gives
 * "123" and inner spaces are also dropped.
 */
public void setExpireDate(String newExpireDate) {
	// strip slashes and whitespace from the date
	expireDate = newExpireDate;
	expireDate = expireDate.trim().replace('/', ' ');
	StringTokenizer s = new StringTokenizer(expireDate);
	expireDate = "";
	while (s.hasMoreTokens())
		expireDate += s.nextToken();
}

public void setHaveStopCondition(boolean newHaveStopCondition) {
	haveStopCondition = newHaveStopCondition;
}

private void setLocationText() {

	//grid 1
	// set location of text box in grid 1
	int y = getEntryAlterOrderGrid().getLocation().y + getEntryAlterOrderGrid().getHeaderHeight();
	int height = getEntryAlterOrderGrid().getRowHeight();
	
	// Each edit box is laid over its column in the first data row: x is the grid's x plus the
	// column's offset, and y is the grid's y plus the header height.
	for (int i = 0; i < getEntryAlterOrderGrid().getNumberOfColumns(); i++) {
		String col_head = getEntryAlterOrderGrid().getColumn(i).getHeading().trim();
		int width = getEntryAlterOrderGrid().getColumn(i).getWidth();
		int x = getEntryAlterOrderGrid().getLocation().x;
		if (col_head.equals("SIDE")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getSideText().setBounds(x, y, width, height);
		} else if (col_head.equals("INSTRUMENT")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getStockText().setBounds(x, y, width, height);
		} else if (col_head.equals("QTY")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getQtyText().setBounds(x, y, width, height);
		} else if (col_head.equals("PRICE")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getPriceText().setBounds(x, y, width, height);
		} else if (col_head.equals("QTY")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getQtyText().setBounds(x, y, width, height);
		} else if (col_head.equals("PRICE")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getPriceText().setBounds(x, y, width, height);
		} else if (col_head.equals("ACCOUNT")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getAccountText().setBounds(x, y, width, height);
		} else if (col_head.equals("PUBLISH")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getPublishText().setBounds(x, y, width, height);
		} else if (col_head.equals("CON.")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getConditionText().setBounds(x, y, width, height);
		} else if (col_head.equals("DATE")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getDateText().setBounds(x, y, width, height);
		} else if (col_head.equals("TIME") || col_head.equals("SESS")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getTextTime().setBounds(x, y, width, height);
			getsessionChioce().setBounds(x, y, width, height);
		} else if (col_head.equals("OT")) {
			x += getEntryAlterOrderGrid().getColPositionX(i);
			getOrderTypeText().setBounds(x, y, width, height);
		}
	}

	//grid2
	// set text stop condition in grid 2
	y = getEntryStopConditionGrid().getLocation().y + getEntryStopConditionGrid().getHeaderHeight();
	height = getEntryStopConditionGrid().getRowHeight();
	for (int i = 0; i < getEntryStopConditionGrid().getNumberOfColumns(); i++) {
		String col_head = getEntryStopConditionGrid().getColumn(i).getHeading().trim();
		int width = getEntryStopConditionGrid().getColumn(i).getWidth();
		int x = getEntryStopConditionGrid().getLocation().x;

		if (col_head.equals("STOP INSTRUMENT")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsInstrumentText().setBounds(x, y, width, height);
		} else if (col_head.equals("S.CON")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsConditionText().setBounds(x, y, width, height);
		} else if (col_head.equals("S.PRICE")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsPriceText().setBounds(x, y, width, height);
		} else if (col_head.equals("S.SESSION")) {
			x += getEntryStopConditionGrid().getColPositionX(i);
			getsessionChioce().setBounds(x, y, width, height);
		}
	}
}

public void setMode(int newMode) {
	mode = newMode;
}

public void setOrderInfo(OrdersConfirmT newOrdInfo) {
	ordInfo = newOrdInfo;
	// A null order hides the account, stock and price panels and leaves only the grid data.
	if (ordInfo != null)
		showOrderInfo();
	else
		setShowDetail(false);	//show only data in grid
}

public void setOrderType(char newOrderType) {
	orderType = newOrderType;
}

public void setPrice(double newPrice) {
	price = newPrice;
}

public void setPublish(long newPublish) {
	publish = newPublish;
}

public void setQty(long newQty) {
	qty = newQty;
}

@Override
public void setRepaint(boolean r) {
}

public void setSCondition(String newSCondition) {
	sCondition = newSCondition;
}

public final void setShowDetail(boolean show) {
	getAccNameGrid().setVisible(show);
	getStockInfoGrid().setVisible(show);
	getMarket3PricePanel1().setVisible(show);
}

public void setShowPrice(String newShowPrice) {
	showPrice = newShowPrice;
}

public void setSInstrument(String newSInstrument) {
	sInstrument = newSInstrument;
}

public void setSPrice(String newSPrice) {
	sPrice = newSPrice;
}

}
