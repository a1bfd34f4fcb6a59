package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.StringTokenizer;

public class AChangeOrderAfterCloseInvestorPanel extends fws.ifisd.order.screen.component.BaseOrderPanel {
	private SecurityData sd = null;
	private String date;
	public int state = 0;
	private String expireDate;

	/**
	 * Handles keys in the condition field. Enter or Right accepts the condition, Left moves back,
	 * and any other key only reaches the date sync step after the switch.
	 */
	public void conditionText_KeyPressed(KeyEvent keyEvent) {
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT : // 특정 필드(조건)에서 엔터키나 오른쪽 화살표키를 눌렀을 때 발생하는 이벤트를 처리
				// The grid cell is written only when the control accepts the condition. A rejected
				// entry leaves the old cell value, and the blank check below reads that value.
				if (this.getaOrderEntryControl().setCondition(this.getConditionText().getText())) {
					this.getEntryAlterOrderGrid().setGridCell(0, 6, this.getConditionText().getText().trim());
					// D and T start with today as the expiry date. D also clears the time, so T is
					// the only one of the two that keeps a time value.
					if (this.getaOrderEntryControl().getCondition() == 'D' || this.getaOrderEntryControl().getCondition() == 'T') {
						this.setExpireDate(getCurrentDate());
						this.getDateText().setText(getCurrentDate());
						this.getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
						if (this.getaOrderEntryControl().getCondition() == 'D') {
							this.getTextTime().setText("");
						}
						this.state = 8;
					}
					else if (this.getaOrderEntryControl().getCondition() == 'S') {
						this.state = 11;
					}
					else {
						this.state = 9;
					}
				}
				else {
					this.showErrorMessage(this.getaOrderEntryControl().getErrorMsg(), false);
				}
				// A blank condition cell means nothing was accepted. Every condition field is then
				// reset together: date, time, session, and the control's copies of them.
				if (StringUtils.blank(this.getEntryAlterOrderGrid().getGridCell(0, 6))) {
					this.getDateText().setText("");
					this.getConditionText().setText("");
					this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
					this.getaOrderEntryControl().setCondition("");
					this.getaOrderEntryControl().setExpireDate("");
					this.getTextTime().setText("");
					this.getaOrderEntryControl().setCondTime("");
					this.getaOrderEntryControl().setCondSession("");
				}
				else
					switch (this.getaOrderEntryControl().getCondition()) {
					
						// These conditions carry no expiry date or time, so both fields and grid
						// column 7 are emptied.
						case ' ' :
						case 'C' :
						case 'E' :
						case 'F' :
						case 'I' :
						case 'S' :
						case 'U' :
							this.getDateText().setText("");
							this.getTextTime().setText("");
							this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
							break;
					}
				this.setStateComponent();
				break;
			case KeyEvent.VK_LEFT : // 특정 필드(조건)에서 왼쪽 화살표키를 눌렀을 때 발생하는 이벤트를 처리
				// Left arrow also validates and stores the condition. D keeps an expiry already
				// typed and fills in today only when none is set.
				if (this.getaOrderEntryControl().setCondition(this.getConditionText().getText())) {
					this.getEntryAlterOrderGrid().setGridCell(0, 6, this.getConditionText().getText().trim());
					if (this.getaOrderEntryControl().getCondition() == 'D') {
						if (this.getExpireDate().trim().equalsIgnoreCase("")) {
							this.setExpireDate(getCurrentDate());
							this.getDateText().setText(getCurrentDate());
							this.getEntryAlterOrderGrid().setGridCell(0, 7, getCurrentDate());
						}
						this.state = 8;
					}
				}
				else {
					this.showErrorMessage(this.getaOrderEntryControl().getErrorMsg(), false);
				}
				// On Left the state always ends at 6, whichever branch ran above.
				this.state = 6;
				if (StringUtils.blank(this.getEntryAlterOrderGrid().getGridCell(0, 6))) {
					this.getDateText().setText("");
					this.getConditionText().setText("");
					this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
					this.getaOrderEntryControl().setCondition("");
					this.getaOrderEntryControl().setExpireDate("");
					this.getTextTime().setText("");
					this.getaOrderEntryControl().setCondTime("");
					this.getaOrderEntryControl().setCondSession("");
				}
				this.setStateComponent();
				break;
			default :
				break;
		}
		
		// This runs for every key, including ones the switch ignores. It takes the first character
		// of the trimmed text, so input with leading spaces is judged by its first non-space
		// character. T and D hide the session choice and reset the expiry to today. Any other
		// value empties the expiry.
		if (!StringUtils.blank(this.getConditionText().getText()) && (this.getConditionText().getText().trim().charAt(0) == 'T'|| this.getConditionText().getText().trim().charAt(0) == 'D')) {

			this.getsessionChioce().setVisible(false);

			if (this.getConditionText().getText().trim().charAt(0) == 'D') {
				this.getTextTime().setText("");
			}
			this.getEntryAlterOrderGrid().setGridCell( 0, 7, getCurrentDate());
			this.getDateText().setText(getCurrentDate());
			this.setExpireDate(getCurrentDate());
			if (StringUtils.blank(this.getTextTime().getText())) {
			}
		}
		else {

			if (!StringUtils.blank(this.getConditionText().getText())
				&& this.getConditionText().getText().trim().charAt(0) == 'S') {

				this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
				this.getDateText().setText("");
				this.setExpireDate("");
			}
			else {
				this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
				this.getDateText().setText("");
				this.setExpireDate("");
			}
		}
		// Selects the whole field so the next keystroke replaces the value instead of appending to
		// it.
		this.getConditionText().setSelectionStart(0);
		this.getConditionText().setSelectionEnd(this.getConditionText().getText().length());
	}

	/**
	 * Each connEtoC method forwards a key event to its handler. It routes any Throwable to
	 * handleException, so a failure in a handler does not propagate out to the caller.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.qtyText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC10(KeyEvent arg1) {
		try {
			this.dateText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC12(KeyEvent arg1) {
		try {
			this.errorLabel_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC13(KeyEvent arg1) {
		try {
			this.errorLabel_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC14(KeyEvent arg1) {
		try {
			this.sPriceText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC15(KeyEvent arg1) {
		try {
			this.sPriceText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC16(KeyEvent arg1) {
		try {
			this.sCondition_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC17(KeyEvent arg1) {
		try {
			this.sInstrument_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC18(KeyEvent arg1) {
		try {
			this.accountText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC19(KeyEvent arg1) {
		try {
			this.sConditionText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			this.priceText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC20(KeyEvent arg1) {
		try {
			this.answerText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			this.accountText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			this.priceText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			this.qtyText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC6(KeyEvent arg1) {
		try {
			this.publishText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			this.publishText_KeyReleased(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC8(KeyEvent arg1) {
		try {
			this.conditionText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	private void connEtoC9(KeyEvent arg1) {
		try {
			this.orderTypeText_KeyPressed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * Validates the expiry date typed in. Enter or Right checks it against the business date, the
	 * security's expiration, and the configured day limit. Left stores a valid date and steps back
	 * to state 7.
	 */
	public void dateText_KeyPressed(KeyEvent keyEvent) {
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// Normalises the typed text to the full date format first, so isValidDate and the
				// stored expiry both see that form.
				this.getDateText().setText(TextDate.convertToDateFormat(this.getDateText().getText().trim(), this.getDateText().getTwoDecimalStandardFullYear()));
				String servDate = this.getCurrentDate();
				if (this.getDateText().isValidDate()) {
					this.setExpireDate(this.getDateText().getText().trim());
					Calendar date = KNDate.getDate(this.getExpireDate());
					if(this.isATCPeriod()){
						// strip the '/' separators from the business date
						servDate = servDate.replace('/',' ');
						servDate = servDate.trim();
						StringTokenizer ss = new StringTokenizer(servDate);
						servDate = "";
						while(ss.hasMoreTokens()) {
							servDate += ss.nextToken();
						}
						Calendar srvdate = KNDate.getDate(servDate);
						// Since after() is strict, an expiry equal to the business date passes.
						// Only an earlier date is rejected, and only during the ATC period.
						if(srvdate.after(date)){
							this.showErrorMessage("ATC Condition Date must be greater than the Business Date", false);
							this.expireDate = "";
							this.state = 8;
							this.getEntryAlterOrderGrid().setGridCell( 0, 7, "");
							this.setStateComponent();
							return;
						}
					}
					// A null control entry skips the day-limit check entirely. Otherwise num[0] is
					// read as the maximum number of days.
					String[] num = OrderControlTable.getOrderControl("EXP_DATE_GTD_GTC");

					Securities sec = SecuritiesTable.getSecBySymbol(this.getaOrderEntryControl().getSecSymbol());
					Calendar expire = KNDate.getDate(sec.getExpirationDate());

					// A negative result is treated as the chosen date falling beyond the
					// security's expiration date.
					int day = KNDate.compareDate(date, expire);

					if (day < 0) {
						this.showErrorMessage("Date is Over Expire Date", false);
						this.expireDate = "";
						this.state = 8;
						this.getEntryAlterOrderGrid().setGridCell(0, 7, "");
					}
					else if (num != null && calExpireDate() > KnFormat.stringToLong(num[0])) {
						this.showErrorMessage("Invalid Date [Date cannot more than " + KnFormat.stringToLong(num[0]) + " days]", false);
						this.expireDate = "";
						this.state = 8;
						this.getEntryAlterOrderGrid().setGridCell( 0, 7, "");
					}
					else {
						this.getEntryAlterOrderGrid().setGridCell( 0, 7, this.getDateText().getText().trim());
						// After a valid date, D moves to state 9 and other conditions move to
						// state 10.
						if (this.getaOrderEntryControl().getCondition() == 'D') {
							this.state = 9;
						}else {
							this.state = 10;
						}
					}
				}
				else {
					this.showErrorMessage("Invalid Date", false);
				}
				this.setStateComponent();
				break;

			case KeyEvent.VK_LEFT :
				this.getDateText().setText(TextDate.convertToDateFormat(this.getDateText().getText().trim(), this.getDateText().getTwoDecimalStandardFullYear()));
				if (this.getDateText().isValidDate()) {
					this.setExpireDate(this.getDateText().getText().trim());
					this.getEntryAlterOrderGrid().setGridCell( 0, 7, this.getDateText().getText().trim());
				}
				else {
					this.showErrorMessage("Invalid Date", false);
				}
				// Runs whether or not the date was valid, before the state drops back to 7.
				this.cleardate();
				this.state = 7;
				this.setStateComponent();
				break;
			default :
				break;
		}
	}

	/**
	 * Enter in state 110 sends a back key. Enter in state 100 runs the condition and price checks
	 * before the order goes further. Each failure shows a message, sets the state the user returns
	 * to, and exits with return. Check order matters: the first failing rule decides the message
	 * and the state.
	 */
	public void errorLabel_KeyPressed(KeyEvent keyEvent){

		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				if(this.state == 110){
					generateBackKey();
				}
				if(this.state == 100){
					// check the condition against the price type before the order is confirmed
					Securities sec = SecuritiesTable.getSecBySymbol(this.getaOrderEntryControl().getNormSymbol());
					// The result is not used.
					sec.getMkstatus();

					// Combination securities are checked here only when the ATC period is active
					// and a stop symbol is set. Every other security goes through the ATC branch
					// below.
					if(sec.getCombinationFlag() == 'Y'){
						if(this.isATCPeriod() && !StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())){
							if(this.getaOrderEntryControl().getShowPrice().equals("MTL")){
								int errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = 4;
								this.setStateComponent();
								return;
							}
							if(((this.getaOrderEntryControl().getCondition() == 'I') || (this.getaOrderEntryControl().getCondition() == 'F')) && this.getaOrderEntryControl().getShowPrice().equals("MTL")){
								int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = 7;
								this.setStateComponent();
								return;
							}
							if( ((this.getaOrderEntryControl().getCondition() == 'E') || (this.getaOrderEntryControl().getCondition() == 'D')) && this.getaOrderEntryControl().getShowPrice().equals("MKT") ){
								int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = 7;
								this.setStateComponent();
								return;
							}
						}
					}
					else if(this.isATCPeriod()){
						if ((this.getaOrderEntryControl().getCondition() == 'I' || this.getaOrderEntryControl().getCondition() == 'F')) {
							if(!StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())){
								if(this.getaOrderEntryControl().getShowPrice().equals("MTL")){
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
									this.state = 7;
									this.setStateComponent();
									return;
								}
							}
							else if(this.getaOrderEntryControl().getShowPrice().equals("MTL") || this.getaOrderEntryControl().getShowPrice().equals("MKT")){
								int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = 7;
								this.setStateComponent();
								return;
							}
							if(this.getaOrderEntryControl().getPubVolume() > 0 && this.getaOrderEntryControl().getPubVolume() < this.getaOrderEntryControl().getVolume() && !OrderControlFunction.isConditionPriceOpen(this.getaOrderEntryControl().getShowPrice())){
								int errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = 7;
								this.setStateComponent();
								return;
							}
						}
						if(!StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())){
							if( (this.getaOrderEntryControl().getCondition() == 'E' || this.getaOrderEntryControl().getCondition() == 'D') && this.getaOrderEntryControl().getShowPrice().equals("MKT")){
								int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
								this.state = 7;
								this.setStateComponent();
								return;
							}
							// Under a stop, U is allowed only with no price above 0 and no
							// published volume.
							if( this.getaOrderEntryControl().getCondition() == 'U' ){
								if(this.getaOrderEntryControl().getPrice() > 0){
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
									this.state = 7;
									this.setStateComponent();
									return;
								}else if(this.getaOrderEntryControl().getPubVolume() > 0){
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
									this.state = 7;
									this.setStateComponent();
									return;
								}
							}
						}
						if(this.getaOrderEntryControl().getShowPrice().equals("MTL") && StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())){
							int errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
							this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
							this.state = 7;
							this.setStateComponent();
							return;
						}

						// ATO cannot be combined with a stop. Besides reporting the error, this
						// clears the stop grid row and resets the stop values in the control, so
						// the stop has to be entered again.
						if (this.getaOrderEntryControl().getShowPrice().equals("ATO")&& !StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())) {
							int errorCode = OrderErrorMsg.STOP_CONDITION_NOT_ATO;
							this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);
							this.state = 4;

							this.getEntryStopConditionGrid().setGridCell( 0, 0,"");
							this.getEntryStopConditionGrid().setGridCell( 0, 1,"");
							this.getEntryStopConditionGrid().setGridCell( 0, 2,"");
							this.getaOrderEntryControl().setStopStock("");
							this.getaOrderEntryControl().setStopCondition("0");
							this.getaOrderEntryControl().setStopPrice(0.0);

							this.setStateComponent();
							return;
						}

						// With an open-condition price and no stop, the order needs a best price
						// on the opposite side: offer for a buy, bid for a sell. The check runs
						// only when sd holds the same security number as the order.
						if(OrderControlFunction.isConditionPriceOpen(this.getaOrderEntryControl().getShowPrice()) && StringUtils.blank(this.getaOrderEntryControl().getStopSecSymbol())){
							if(OrderControlFunction.isConditionPriceOpen(this.getaOrderEntryControl().getShowPrice().trim())){
								double priceDouble = 0;
								int error = 0;
								if(sd.getSecNumber() == sec.getSecNumber()){
									priceDouble = this.getaOrderEntryControl().getSide() == 'B' ? sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice();
									if(priceDouble == 0){
										error = this.getaOrderEntryControl().getSide() == 'B' ? OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID;
										// For combination securities, shares on the opposite side
										// without a price turn the error into NO_ERR. The message
										// is still shown and the state still returns to 4.
										if(sec.getCombinationFlag() == 'Y'){
											if(this.getaOrderEntryControl().getSide() == 'B' ){
												if(sd.getTopPrice(0).getOfferShares() > 0 ){
													error = OrderErrorMsg.NO_ERR;
												}
											}else{
												if(sd.getTopPrice(0).getBidShares() > 0 ){
													error = OrderErrorMsg.NO_ERR;
												}
											}
										}
										showErrorMessage(OrderErrorMsg.getInstance().getMsg(error, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);

										this.state = 4;
										this.setStateComponent();
										return;
									}
								}
							}
						}
						if( this.getaOrderEntryControl().getPubVolume() > 0 && ((this.getaOrderEntryControl().getCondition() == 'I') || (this.getaOrderEntryControl().getCondition() == 'F'))){
							int errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
							this.showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode, InstrumentClassTable.getClassNoByInstrument(this.getaOrderEntryControl().getNormSymbol())), false);

							this.state = 7;
							this.setStateComponent();
							return;
						}
					}
				}
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
				// State 110 ignores Left and Up. Otherwise the panel moves to state 12, and the
				// condition session and stop price are cleared.
				if(this.state == 110){
					break;
				}
				this.hideErrorMsgLabel();
				this.state = 12;
				this.getaOrderEntryControl().setCondSession("");
				this.getaOrderEntryControl().setStopPrice(0.0);
				this.setStateComponent();
				break;
			default :
				break;
		}
	}

}
