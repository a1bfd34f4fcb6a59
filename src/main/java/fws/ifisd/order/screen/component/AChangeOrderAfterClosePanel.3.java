package fws.ifisd.order.screen.component;
import fws.ifisd.base.screen.component.TextAccount;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.A_5;
import fws.ifisd.order.msg.order_web.Ooe;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;

public class AChangeOrderAfterClosePanel extends BaseOrderPanel {

	private OrdersConfirmT ordInfo;

	// securities data used to check the stop condition
	private SecurityData sd = null;

	private ScsGrid ivjAccNameGrid = null;

	private TextAccount ivjAccountText = null;
	private String account;
	private boolean alreadtSend = false;
	public int state = 0;

	private ScsGrid ivjAlterOrdTitle = null;

	private boolean ready_to_send = false;

	/**
	 * Each table lists stop condition codes in selection-list order for one side, so the same code
	 * sits at a different index for buys and sells. For example, code 1 is at index 1 for a buy
	 * and at index 4 for a sell.
	 */
	private int[] stopCon_buy = { 0, 1, 5, 3, 2, 6, 4, 7 };
	private int[] stopCon_sell = { 0, 2, 6, 4, 1, 5, 3, 7 };

	/**
	 * Invoked when a key has been pressed.
	 */
	public void errorLabel_KeyPressed(KeyEvent e) {
		// Each rejection path shows a message, sets an error state, refreshes the components and
		// returns. Only the first failing check is reported.
		switch (e.getKeyCode()) {

		case KeyEvent.VK_ENTER:
			// In state 110, Enter only navigates back, and the arrow keys below are ignored.
			if (state == 110) {
				generateBackKey();
			}
			// State 100 runs the pre-send checks. If none fail, the state is left unchanged for
			// the key release handler.
			if (state == 100) {

				Securities temp = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
				temp.getMkstatus();

				// Combination instruments are checked only in the ATC period and only when a stop
				// instrument is given.
				if (temp.getCombinationFlag() == 'Y') { // combination instrument
					if (isATCPeriod() && !StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
						if (getaOrderEntryControl().getShowPrice().equals("MTL")) {
							int errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
									InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
									false);
							// The MTL rejection here goes to state 4, while the condition
							// rejections below go to state 7.
							state = 4;
							setStateComponent();
							return;
						}

						if ((getaOrderEntryControl().getCondition() == 'I' || getaOrderEntryControl().getCondition() == 'F')
								&& getaOrderEntryControl().getShowPrice().equals("MTL")) {
							int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
									InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
									false);
							state = 7;
							setStateComponent();
							return;
						}

						if ((getaOrderEntryControl().getCondition() == 'E' || getaOrderEntryControl().getCondition() == 'D')
								&& getaOrderEntryControl().getShowPrice().equals("MKT")) {
							int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
									InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
									false);
							state = 7;
							setStateComponent();
							return;
						}
					}
				} else {

					if (isATCPeriod()) {

						if (getaOrderEntryControl().getCondition() == 'I' || getaOrderEntryControl().getCondition() == 'F') {
							if (!StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
								if (getaOrderEntryControl().getShowPrice().equals("MTL")) {
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
											InstrumentClassTable
													.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
											false);
									state = 7;
									setStateComponent();
									return;
								}
							} else {
								if (getaOrderEntryControl().getShowPrice().equals("MTL")
										|| getaOrderEntryControl().getShowPrice().equals("MKT")) {
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
											InstrumentClassTable
													.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
											false);
									state = 7;
									setStateComponent();
									return;
								}
							}

							// This applies when the published volume is a real part of the full
							// volume, e.g. 200 published of 1000. In that case the show price must
							// be an open condition price.
							if (getaOrderEntryControl().getPubVolume() > 0 && getaOrderEntryControl().getPubVolume() < getaOrderEntryControl().getVolume()) {
								if (!OrderControlFunction.isConditionPriceOpen(getaOrderEntryControl().getShowPrice())) {
									int errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
											InstrumentClassTable
													.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
											false);
									state = 7;
									setStateComponent();
									return;
								}
							}
						}

						// These rules apply only when a stop instrument is set.
						if (!StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
							if ((getaOrderEntryControl().getCondition() == 'E' || getaOrderEntryControl().getCondition() == 'D')
									&& getaOrderEntryControl().getShowPrice().equals("MKT")) {
								int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
										InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
										false);
								state = 7;
								setStateComponent();
								return;
							}

							// Condition U with a stop instrument needs a zero price and no
							// published volume.
							if (getaOrderEntryControl().getCondition() == 'U') {
								if (getaOrderEntryControl().getPrice() > 0) {
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
											InstrumentClassTable
													.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
											false);
									state = 7;
									setStateComponent();
									return;
								}
								if (getaOrderEntryControl().getPubVolume() > 0) {
									int errorCode = OrderErrorMsg.CONDITION_NOT_ALLOW;
									showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
											InstrumentClassTable
													.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
											false);
									state = 7;
									setStateComponent();
									return;
								}
							}
						}

						// MTL without a stop instrument is rejected as a price error, not a
						// condition error.
						if (getaOrderEntryControl().getShowPrice().equals("MTL") && StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
							int errorCode = OrderErrorMsg.CONDITION_PRICE_NOT_ALLOW;
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
									InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
									false);
							state = 7;
							setStateComponent();
							return;
						}

						// an ATO order may not carry a stop condition
						if (getaOrderEntryControl().getShowPrice().equals("ATO")) {
							if (!StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
								int errorCode = OrderErrorMsg.STOP_CONDITION_NOT_ATO;
								showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
										InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
										false);
								// The stop condition is cleared from both the grid and the entry
								// control, so after returning to state 4 the order can be
								// re-entered without it.
								state = 4;
								getEntryStopConditionGrid().setGridCell(0, 0, "");
								getEntryStopConditionGrid().setGridCell(0, 1, "");
								getEntryStopConditionGrid().setGridCell(0, 2, "");
								getaOrderEntryControl().setStopStock("");
								getaOrderEntryControl().setStopCondition("0");
								getaOrderEntryControl().setStopPrice(0.0);
								setStateComponent();
								return;
							}
						}

						if (OrderControlFunction.isConditionPriceOpen(getaOrderEntryControl().getShowPrice()) &&
								StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
							// a condition price needs an opposite side to match against
							if (!OrderControlFunction.isConditionPriceOpen(getaOrderEntryControl().getShowPrice().trim()))
								;
							else {
								double priceDouble = 0;
								int error = 0;
								// The opposite side is read only when the cached securities data
								// is for the same instrument. A buy reads the best offer and a
								// sell reads the best bid, and a zero price means there is nothing
								// to match against.
								if (sd.getSecNumber() == temp.getSecNumber()) {
									priceDouble = (getaOrderEntryControl().getSide() == 'B') ? sd.getTopPrice(0).getOfferPrice()
											: sd.getTopPrice(0).getBidPrice();

									if (priceDouble == 0) {
										error = (getaOrderEntryControl().getSide() == 'B') ? OrderErrorMsg.PRICE_CON_NO_OFFER
												: OrderErrorMsg.PRICE_CON_NO_BID;
										if (temp.getCombinationFlag() == 'Y') {
											if (getaOrderEntryControl().getSide() == 'B') {
												if (sd.getTopPrice(0).getOfferShares() > 0)
													error = OrderErrorMsg.NO_ERR;
											} else {
												if (sd.getTopPrice(0).getBidShares() > 0)
													error = OrderErrorMsg.NO_ERR;
											}
										}

										showErrorMessage(OrderErrorMsg.getInstance().getMsg(error,
												InstrumentClassTable
														.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
												false);
										state = 4;
										setStateComponent();
										return;
									}
								}
							}
						}
						// a published volume is not allowed with the I and F conditions
						if (getaOrderEntryControl().getPubVolume() > 0
								&& (getaOrderEntryControl().getCondition() == 'I' || getaOrderEntryControl().getCondition() == 'F')) {
							int errorCode = OrderErrorMsg.CONDITION_ORDER_NOT_PUBLISH;
							showErrorMessage(OrderErrorMsg.getInstance().getMsg(errorCode,
									InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol())),
									false);
							state = 7;
							setStateComponent();
							return;
						}

					}
				}
			}
			break;

		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
			if (state == 110) {
				break;
			}
			hideErrorMsgLabel();
			// Going back to state 12 clears the session condition and stop price so that stale
			// values are not carried forward.
			state = 12;
			getaOrderEntryControl().setCondSession("");
			getaOrderEntryControl().setStopPrice(0.0);
			setStateComponent();
			break;

		}

	}

	/**
	 * Invoked when a key has been released.
	 */
	public void errorLabel_KeyReleased(KeyEvent e) {

		// the first release only arms sending
		if (!ready_to_send) {
			// The first release after arming is consumed, so a send needs a fresh Enter release.
			// Both send paths reset this flag, so every send needs the arming again.
			ready_to_send = true;
			return;
		}

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			alreadtSend = true;

			// An A_5 is sent for an order change or when the TCH account check fails. Otherwise
			// the panel only navigates back.
			if (isOrderChange() || !isValidTCHAccount()) {
				changeMessage(0, generateA_5());
				IFisdSystem.println("Send msg A_5 : errorLabel_KeyReleased");
				ready_to_send = false;
				return;
			} else {
				ready_to_send = false;
				generateBackKey();
				return;
			}

		}

	}

	private int findSelectIndexStopCondition(char side) {
		// Returns the index of the current stop condition in the side's table. A code not in the
		// table gives the table length, 8.
		long index = KnFormat.stringToLong(getSCondition());

		int[] temp = null;
		if (side == 'B') {
			temp = this.stopCon_buy;
		} else {
			temp = this.stopCon_sell;
		}

		int j = 0;
		for (j = 0; j < temp.length; j++) {
			if (index == temp[j])
				break;
		}
		return j;

	}

	private A_5 generateA_5() {
		A_5 a5 = new A_5(getScreen());
		a5.setCust_id(getaOrderEntryControl().getAccount());
		// The A_5 carries the side opposite to the original order's side.
		if (ordInfo.getSide() == 'B') {
			a5.setSide('S');
		} else {
			a5.setSide('B');
		}
		a5.setStock_symbol(getaOrderEntryControl().getSecSymbol());
		a5.getMsg();
		return a5;
	}

	/**
	 * Mode 0 with no back key clears the panel, sets a new empty order object and simulates
	 * Insert. Mode 0 with a back key, and mode 1, replay the screen's back key.
	 */
	public void generateBackKey() {
		// set the back key
		if (getMode() == 0) {
			if (StringUtils.blank(getScreen().getBackKey())) {
				clear();
				getScreen().getApplet().setOrderObject(new OrdersConfirmT());
				generateKeyEvent(KeyEvent.KEY_PRESSED, "Insert");

			} else {
				generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());
			}
		}
		else if (getMode() == 1) {
			// Mode 1 marks the order as expanded before going back.
			ordInfo.setIsExpand(true);
			generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey());

		}

	}

	public Oot generateOot(char forceSend) {
		Oot oot = new Oot(this.getOrderScreen());

		oot.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		// The change keeps the original order number.
		oot.setOrderNo(this.ordInfo.getOrderNo()); // keep the old orderno
		// A condition price sends a numeric price of "0", and the keyword itself goes in the show
		// price below.
		if (OrderControlFunction.isConditionPrice(this.getShowPrice())) {
			oot.setPrice("0");
		} else {
			oot.setPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(), 's'));
		}

		oot.setVolume(getaOrderEntryControl().getVolume());
		oot.setPublish(getaOrderEntryControl().getPubVolume());

		oot.setBoard(getaOrderEntryControl().getBoard());
		oot.setServiceType(getaOrderEntryControl().getServiceType());

		// the password is sent as spaces
		oot.setPassword("          ");

		// A numeric show price is formatted with the instrument's decimal places. When the symbol
		// is unknown, a zero price is sent.
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice())) {
			oot.setShowPrice(getaOrderEntryControl().getShowPrice());
		} else {
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			if (sec != null) {
				oot.setShowPrice(
						KnFormat.getDouble(StringUtils.strToDouble(getaOrderEntryControl().getShowPrice()), sec.getDecInPrice()));
			} else {
				oot.setShowPrice(KnFormat.getPrice(0.0, 's'));
				System.out.println("SecSymbol is null");
			}
		}

		oot.setOrderType(getaOrderEntryControl().getOrderType());
		oot.setCondition(getaOrderEntryControl().getCondition());
		oot.setAccountID(getaOrderEntryControl().getAccount());

		// The expire date is sent only for conditions D and T, and T also sends the expire time.
		// All other conditions send both fields empty.
		if (getaOrderEntryControl().getCondition() == 'D') {
			oot.setExpireDate(getExpireDate());

		} else if (getaOrderEntryControl().getCondition() == 'T') {

			oot.setExpireDate(getExpireDate());
			oot.setFullExpireTime(getaOrderEntryControl().getCondTime());

		} else {
			oot.setExpireDate("");
			oot.setFullExpireTime("");

		}

		// The session status is sent only for condition S.
		if (getaOrderEntryControl().getCondition() == 'S') {
			oot.setSessionStatus(getaOrderEntryControl().getCondSession());
		} else {
			oot.setSessionStatus("");
		}

		// without a stop instrument, reset the stop condition and stop price
		if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
			getaOrderEntryControl().setStopCondition("0");
			getaOrderEntryControl().setStopPrice("0");
		}

		oot.setStopInstrument(getaOrderEntryControl().getStopSecSymbol());
		oot.setStopCondition(getaOrderEntryControl().getStopCondition().charAt(0));

		oot.setStopPrice(KnFormat.getPrice(getaOrderEntryControl().getStopPrice(), 's'));

		// message logging
		oot.setForceSend(forceSend);
		this.logMsg(oot);

		oot.setRequest();

		return oot;

	}

	public Ooe generateOoe(char forceSend) {
		Ooe ooe = new Ooe(this.getOrderScreen());

		ooe.setTraderID(this.getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ooe.setOrdNo(ordInfo.getOrderNo());

		ooe.setSide(getaOrderEntryControl().getSide());
		ooe.setBoard(getaOrderEntryControl().getBoard());
		ooe.setVolume(getaOrderEntryControl().getVolume());
		ooe.setPublish(getaOrderEntryControl().getPubVolume());
		ooe.setCondition(getaOrderEntryControl().getCondition());
		ooe.setCustID(getaOrderEntryControl().getAccount());
		// The trustee ID is sent as two spaces.
		ooe.setTrusteeID("  "); // keep it empty
		ooe.setOrdType(getOrderType());
		ooe.setSubAccount(getaOrderEntryControl().getSubAccount());
		ooe.setServiceType(getaOrderEntryControl().getServiceType());

		// Condition D also sends the number of days to expiry alongside the date.
		if (getaOrderEntryControl().getCondition() == 'D') {

			ooe.setExpireDate(getExpireDate());
			ooe.setExpireDay(calExpireDate() + "");

		} else if (getaOrderEntryControl().getCondition() == 'T') {

			ooe.setExpireDate(getExpireDate());
			ooe.setFullExpireTime(getaOrderEntryControl().getCondTime());

		} else {
			ooe.setExpireDate("");
			ooe.setFullExpireTime("");

		}

		// Unlike Oot, the session status is sent for every condition.
		ooe.setSessionStatus(getaOrderEntryControl().getCondSession());

		// without a stop instrument, reset the stop condition and stop price
		if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol())) {
			getaOrderEntryControl().setStopCondition("0");
			getaOrderEntryControl().setStopPrice("0");
		}

		ooe.setStopCondition_Instrument(getaOrderEntryControl().getStopSecSymbol());
		ooe.setStopCondition_Condition(getaOrderEntryControl().getStopCondition().charAt(0));
		ooe.setStopCondition_Price(KnFormat.getPrice(getaOrderEntryControl().getStopPrice(), 's'));
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice())) {
			ooe.setFullShowPrice(getaOrderEntryControl().getShowPrice());
		} else {
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			if (sec != null) {
				ooe.setFullShowPrice(
						KnFormat.getDouble(StringUtils.strToDouble(getaOrderEntryControl().getShowPrice()), sec.getDecInPrice()));
			} else {
				ooe.setFullShowPrice(KnFormat.getPrice(0.0, 's'));
				System.out.println("SecSymbol is null");
			}
		}

		// The price test uses this panel's show price, while the show price test above uses the
		// entry control's.
		if (OrderControlFunction.isConditionPrice(this.getShowPrice())) {
			ooe.setFullPrice("0");
		} else {
			ooe.setFullPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(), 's'));
		}

		ooe.setInstSymbol(getaOrderEntryControl().getSecSymbol());

		// message logging
		ooe.setForceSend(forceSend);
		this.logMsg(ooe);

		ooe.setRequest();

		return ooe;
	}

	/**
	 * Return the AccNameGrid property value.
	 *
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getAccNameGrid() {
		// The grid is created once on first use. A failure is passed to handleException, and null
		// is returned until a later call succeeds.
		if (ivjAccNameGrid == null) {
			try {
				ivjAccNameGrid = new ScsGrid();
				ivjAccNameGrid.setName("AccNameGrid");
				String[] columnSettings = new String[2];
				columnSettings[0] = "Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "Col1|LEFT|CENTER|260|false|true|false|VARIABLEWIDTH";
				ivjAccNameGrid.setColumnSettings(columnSettings);
				ivjAccNameGrid.setRowSelectBorder(false);
				ivjAccNameGrid.setSelectedBlankRow(false);
				ivjAccNameGrid.setGridTextFont(new Font("dialog", 1, 12));
				ivjAccNameGrid.setNumberOfRows(1);
				ivjAccNameGrid.setLocation(220, 125);
				ivjAccNameGrid.setShowHeader(false);
				ivjAccNameGrid.setCellForeColor(0, 0, Color.yellow);
				ivjAccNameGrid.setCellForeColor(0, 1, Color.white);
				// Only the label cell is filled here. Cell (0, 1) is left for the account name.
				ivjAccNameGrid.setGridCell(0, 0, "ACC NAME :");

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccNameGrid;
	}

	/**
	 * Returns the account.
	 * 
	 * @return java.lang.String
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * Return the AccountText property value.
	 *
	 * @return fws.ifisd.base.screen.component.TextAccount
	 */
	private TextAccount getAccountText() {
		if (ivjAccountText == null) {
			try {
				ivjAccountText = new TextAccount();
				ivjAccountText.setName("AccountText");
				ivjAccountText.setBackground(java.awt.Color.white);
				ivjAccountText.setBounds(444, 20, 96, 20);
				ivjAccountText.setForeground(java.awt.Color.black);
				ivjAccountText.setLenght(10);
				// The account field is created hidden, and its length is set to 10.
				ivjAccountText.setVisible(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAccountText;
	}

	/**
	 * Return the AlterOrdTitle property value.
	 *
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getAlterOrdTitle() {
		if (ivjAlterOrdTitle == null) {
			try {
				ivjAlterOrdTitle = new ScsGrid();
				ivjAlterOrdTitle.setName("AlterOrdTitle");
				String[] columnSettings = new String[2];
				columnSettings[0] = "Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "Col2|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH";
				ivjAlterOrdTitle.setColumnSettings(columnSettings);
				ivjAlterOrdTitle.setSelectedBlankRow(false);
				ivjAlterOrdTitle.setRowSelectBorder(false);
				ivjAlterOrdTitle.setGridTextFont(new Font("dialog", 1, 12));
				ivjAlterOrdTitle.setNumberOfRows(1);
				ivjAlterOrdTitle.setLocation(0, 125);
				ivjAlterOrdTitle.setShowHeader(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjAlterOrdTitle;
	}
}
