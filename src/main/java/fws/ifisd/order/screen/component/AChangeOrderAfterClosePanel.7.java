package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.R_5;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class AChangeOrderAfterClosePanel extends BaseOrderPanel {

	private DPCompare compare = null;
	private OrdersConfirmT ordInfo = null;
	private SecurityData sd = null;
	private boolean alreadtSend = false;
	public int state = 0;
	private boolean passEvent = false;
	private boolean ready_to_send = false;

	private java.awt.Color colorForeOPEN;
	private java.awt.Color colorBackOPEN;
	private java.awt.Color colorForeCLOSE;
	private java.awt.Color colorBackCLOSE;
	private boolean relocation = false;

	private TextFixLength textTime = null;

	private String[] sideList =
		{ "BUY", "SELL" };

	/**
	 * Fills every entry, grid and stop-condition field from ordInfo and checks that the current
	 * user may change this order. On success it ends in state 1. Account and zone failures only
	 * show a message and keep filling, so err does not stop the form from loading.
	 */
	private void showOrderInfo() {

		// Text positions are laid out only on the first call; later calls reuse them.
		if (relocation == false) {
			setLocationText();
			relocation = true;
		}

		getaOrderEntryControl().setStock(ordInfo.getSecSymbol().trim());
		alreadtSend = false;

		String flag = null;
		ordInfo.getStatus();
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		User vUser = null;
		boolean err = false;
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfo.getSecSymbol());

		// A circuit, suspend or halt flag stops the change at once. State 110 is set before
		// setStateComponent, so the ENTER prompt is what the screen waits for next.
		flag = SecurityFunction.checkCircuit_Suspend_Halt_AlterOrder(sec);
		if (!StringUtils.blank(flag)) {
			showErrorMessage(
				"Ord# "
					+ ordInfo.getOrderNo()
					+ " Can't Change Order, Instrument is "
					+ flag
					+ ", Press [ENTER] to continue ",
				false);
			err = true;
			state = 110;
			setStateComponent();
			return;

		}

		switch (user.getUserType()) {
			case 'I' :

				if (user.getUserID().trim().equals(ordInfo.getAccID().trim())
					== false) {

					showErrorMessage(
						"Not allow to change other Account's order.",
						false);
					err = true;
				}
				break;
			case 'T' :
				vUser =
					((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
						.getViewUser();
				if (getMode() == 1
					&& !((BaseOrderScreen) getScreen())
						.checkValidAccount(ordInfo.getAccID())) {

					showErrorMessage("Invalid Account ID", false);
					err = true;

				}

				vUser =
					((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
						.getViewUser();

				break;
		}

		// The zone checks run when a view user exists or no earlier check failed. With no view
		// user and err still false, every zone case except 'N' dereferences vUser and throws
		// NullPointerException. The 'I' case never sets vUser.
		if (vUser != null || err == false) {
			switch (user.getKeyOrderZone()) {
				case 'B' : // Branch ZONE
					// A branch ID of 0 on the current user skips the branch match, so such a user
					// may change orders of any branch.
					if (user.getBranchID() != vUser.getBranchID()
						&& user.getBranchID() != 0) {
						showErrorMessage(
							OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.INVALID_BRANCH),
							false);
						err = true;
					}
					break;

				case 'G' : // Group ZONE
					if (user.getGroupID() != vUser.getGroupID()) {
						showErrorMessage(
							OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.INVALID_GROUP),
							false);
						err = true;

					}
					break;
				case 'P' : // Portfolio ZONE
					if (vUser.getCustType() != 'P') {
						showErrorMessage(
							OrderErrorMsg.getInstance().getMsg(
								OrderErrorMsg.INVALID_PORT),
							false);
						err = true;
					}
					break;
				case 'N' : // No ZONE
					showErrorMessage(
						"Your UserID No Authorize to Change Order.",
						false);
					err = true;
					break;

			}
		}

		if (ordInfo.getSide() == 'B') {
			setSide(ordInfo.getSide()+"");
			getEntryAlterOrderGrid().setGridCell(0, 0, sideList[0]);
			getSideText().setText(sideList[0]);
		} else if (ordInfo.getSide() == 'S') {
			setSide(ordInfo.getSide()+"");
			getEntryAlterOrderGrid().setGridCell(0, 0, sideList[1]);
			getSideText().setText(sideList[1]);
		}

		setStopConditionChoice();
		setSecSymbol(ordInfo.getSecSymbol().trim());
		getEntryAlterOrderGrid().setGridCell(0, 1, ordInfo.getSecSymbol());

		getMarket3PricePanel1().setSecSymbol(ordInfo.getSecSymbol().trim());

		getStockInfoGrid().setGridCell(
			0,
			1,
			KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
		getStockInfoGrid().setGridCell(
			0,
			3,
			KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));



		// The current user is cast to TraderUser whatever its type. For an 'I' user this cast
		// throws ClassCastException, so the account-name steps below only complete for trader
		// users.
		User view_user =
			((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser();

		getAccNameGrid().setVisible(true);
		getAccNameGrid().setGridCell(0, 1, view_user.getAccName());

		setExpireDate(""); // Clear Expire Date

		MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();

		getDateText();
		setCurrentDate(
			TextDate.convertToDateFormat(
				mi.getNextBusinessDate(),
				getDateText().getTwoDecimalStandardFullYear()));
		getDateText().setCurrentDate(getCurrentDate());

		// The price field always allows at least 2 decimals, even when the instrument prices with
		// 0 or 1.
		if (sec.getDecInPrice() < 2) {
			getPriceText().setLenghtDecimal(2);
		} else {
			getPriceText().setLenghtDecimal(sec.getDecInPrice());
		}
		getaOrderEntryControl().setSide(ordInfo.getSide()+"");
		setQty(ordInfo.getVolume());

		// A zero, negative or non-numeric deal price is shown as the raw trimmed text; only a
		// positive price is formatted to the instrument's decimals.
		if (StringUtils.strToDouble(ordInfo.getShowDealPrice()) <= 0) {
			setShowPrice(ordInfo.getShowDealPrice().trim());
		} else {
			setShowPrice(
				KnFormat.getDouble(
					StringUtils.strToDouble(ordInfo.getShowDealPrice().trim()),
					sec.getDecInPrice(),
					true));
		}

		setPrice(KnFormat.stringToDouble(getShowPrice()));

		setAccount(ordInfo.getAccID().trim());

		// A published volume equal to the full order quantity is kept as 0, which shows a blank
		// publish field further down.
		if (ordInfo.getPublishVolume() == getQty()) {
			setPublish(0);
		} else {
			setPublish(ordInfo.getPublishVolume());
		}
		setCondition(ordInfo.getCondition());
		// Expire date is stored as yyyyMMdd here: chars 6-8 are the day, 4-6 the month and 2-4 the
		// two-digit year, so "20240315" becomes "150324". A shorter string throws
		// StringIndexOutOfBoundsException.
		if (getCondition() == 'D' || getCondition() == 'T') {
			// Rebuild the expire date as ddMMyy before converting it
			String dtmp =
				ordInfo.getExpireDate().substring(6, 8)
					+ ordInfo.getExpireDate().substring(4, 6)
					+ ordInfo.getExpireDate().substring(2, 4);
			getDateText();
			setExpireDate(
				TextDate.convertToDateFormat(
					dtmp,
					getDateText().getTwoDecimalStandardFullYear()));
			getaOrderEntryControl().setExpireDate(
				TextDate.convertToDateFormat(
					getExpireDate(),
					getDateText().getTwoDecimalStandardFullYear()));
			getEntryAlterOrderGrid().setGridCell(
				0,
				7,
				TextDate.convertToDateFormat(
					getExpireDate(),
					getDateText().getTwoDecimalStandardFullYear()));
			if (getCondition() == 'T') {
				getaOrderEntryControl().setCondTime(ordInfo.getFullExpireTime());
				getTextTime().setText(ordInfo.getFullExpireTime());
			}
		}
		
		if(getCondition() == 'S'){
			getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
			getsessionChioce().select(ordInfo.getSessionStatus());
		}

		setDate(ordInfo.getExpireDate().trim());

		setOrderType(ordInfo.getSETOrderType());

		if (ordInfo.getStopFlag() != '0') { // Check 0 for No stop condition

			setSInstrument(ordInfo.getStopInstrument());
			getaOrderEntryControl().setStopStock(getSInstrument());
			setSCondition(ordInfo.getStopFlag() + "");
			getaOrderEntryControl().setStopCondition(getSCondition());
			setSPrice(ordInfo.getStopPrice().trim());
			getaOrderEntryControl().setStopPrice(getSPrice());

		} else {
			
			setSInstrument("");
			setSCondition("0");
			setSPrice("");
		}

		getEntryAlterOrderGrid().setGridCell(0, 2, KnFormat.getLong(getQty()));
		getQtyText().setText(KnFormat.getLong(getQty()));

		getEntryAlterOrderGrid().setGridCell(0, 3, getShowPrice());
		compare.setSec(sec);
		compare.compareS(getPrice(), getaOrderEntryControl().getClosePrice());
		compare.setText(getEntryAlterOrderGrid().getGridCell(0, 3));
		compare.displayField(getEntryAlterOrderGrid(), 0, 3);
		getPriceText().setText(getShowPrice());

		getEntryAlterOrderGrid().setGridCell(0, 4, getAccount());
		getAccountText().setText(getAccount());

		if (getPublish() == 0) {

			getPublishText().setText("");

			getEntryAlterOrderGrid().setGridCell(0, 5, "");

		} else {

			getPublishText().setText(KnFormat.getLong(getPublish()));

			getEntryAlterOrderGrid().setGridCell(
				0,
				5,
				KnFormat.getLong(getPublish()));

		}
		switch (getCondition()) {

			case ' ' :
				getConditionText().setText("");
				break;

			case 'C' :
				getConditionText().setText("AUC");
				break;

			case 'D' :
				getConditionText().setText("DATE");
				break;

			case 'E' :
				getConditionText().setText("EXP");
				break;

			case 'F' :
				getConditionText().setText("FOK");
				break;

			case 'I' :
				getConditionText().setText("IOC");
				break;
				
			case 'S' :
				getConditionText().setText("SESS");
				break;

			case 'T' :
				getConditionText().setText("TIME");
				break;

			case 'U' :
				getConditionText().setText("AUT");
				break;

			default :
				break;

		}

		getEntryAlterOrderGrid().setGridCell(
			0,
			6,
			"" + getConditionText().getText());

		if (getOrderType() == 'P') {

			getOrderTypeText().setIndex(0);
		} else {

			getOrderTypeText().setIndex(1);
		}

		getEntryAlterOrderGrid().setGridCell(
			0,
			8,
			"" + getOrderTypeText().getText());
		if (getOrderType() == 'P') {

			getOrderTypeText().setIndex(0);
			getEntryAlterOrderGrid().setCellBackColor(0, 8, colorBackOPEN);
			getEntryAlterOrderGrid().setCellForeColor(0, 8, colorForeOPEN);

		} else {

			getOrderTypeText().setIndex(1);
			getEntryAlterOrderGrid().setCellBackColor(0, 8, colorBackCLOSE);
			getEntryAlterOrderGrid().setCellForeColor(0, 8, colorForeCLOSE);
		}

		//--------- Stop Condition Grid -------
		if (ordInfo.getStopFlag() != '0') { // Check 0 for No stop condition

			getEntryStopConditionGrid().setGridCell(0, 0, getSInstrument());

			int j = findSelectIndexStopCondition(ordInfo.getSide());

			getsConditionText().select(j);

			getEntryStopConditionGrid().setGridCell(
				0,
				1,
				getsConditionText().getSelectedItem());

			// Index 7 of the stop condition list uses the session status in column 3 instead of a
			// stop price in column 2.
			if (j != 7) {
				getEntryStopConditionGrid().setGridCell(
					0,
					2,
					getSPrice().trim());
			} else {
				getEntryStopConditionGrid().setGridCell(0, 3, ordInfo.getSessionStatus());
				getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
			}

			boolean noErr = true;

			// noErr is overwritten by setStopPrice, so only a stop price failure reaches the log
			// line.
			noErr = getaOrderEntryControl().setStopStock(getSInstrument());

			getaOrderEntryControl().setStopCondition(getSCondition());

			noErr = getaOrderEntryControl().setStopPrice(getSPrice().trim());

			if (noErr == false) {
				IFisdSystem.println("STOP CONDITION ERROR !!");
			}

		} else {

			getsInstrumentText().setText("");
			getsConditionText().select(0);
			getsPriceText().setText("");
		}

		gettchAccountGrid().setGridCell(0, 0, ordInfo.getTchAccount().trim());
		gettchAccountGrid().setRepaint(false);
		// The tch account cell is coloured only when the view user is an investor. Otherwise it
		// keeps its previous colours and setValidTCHAccount is not called.
		if (((TraderUser) user).getViewUser() instanceof InvestorUser) {
			if (ordInfo
				.getTchAccount()
				.trim()
				.equalsIgnoreCase(
					((InvestorUser) vUser).getTchAccount().trim())) {
				gettchAccountGrid().setCellBackColor(
					0,
					0,
					getScreen()
						.getApplet()
						.getColorField("FORE12")
						.getBackground());
				gettchAccountGrid().setCellForeColor(
					0,
					0,
					getScreen()
						.getApplet()
						.getColorField("FORE12")
						.getForeground());
				setValidTCHAccount(true);
			} else {
				gettchAccountGrid().setCellBackColor(
					0,
					0,
					getScreen().getApplet().getColorField("S3").getBackground());
				gettchAccountGrid().setCellForeColor(
					0,
					0,
					getScreen().getApplet().getColorField("S3").getForeground());

				setValidTCHAccount(false);
			}

		} // end if

		gettchAccountGrid().setRepaint(true);
		setShowDetail(true);

		state = 1;

		setStateComponent();

	}

	/**
	 * ENTER falls through to RIGHT. A valid stop instrument moves to state 13 and reloads the
	 * session list: night, non-intermission or normal stages, chosen from the instrument.
	 */
	public void sInstrument_KeyPressed(KeyEvent keyEvent) {

		hideErrorMsgLabel();

		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :

			case KeyEvent.VK_RIGHT :
				if (getaOrderEntryControl().setStopStock(
					getsInstrumentText().getText().trim())
					== true) {
					getEntryStopConditionGrid().setGridCell(
						0,
						0,
						getsInstrumentText().getText().trim());
					state = 13;

					
					// The symbol is looked up untrimmed, although the check above used the trimmed
					// text.
					Securities sec2 = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText());
					MarketTable.getMarketByMarketNo(sec2.getMarketNumber());
					String arrGs[];
					if(sec2.IsNightInstrument())
						arrGs = IFisScreenParameter.getSelf().getSessionStageNight().split(",");
					else if(sec2.isNonIntermission())
						arrGs = IFisScreenParameter.getSelf().getSessionStageNonInter().split(",");
					else
						arrGs = IFisScreenParameter.getSelf().getSessionStageNormal().split(",");
					
					getsessionChioce().removeAll();
					for(int idx = 0; idx < arrGs.length; idx++){
						getsessionChioce().addItem(arrGs[idx].trim());
					}
					getsessionChioce().select(0);
				} else {
					showErrorMessage(
						getaOrderEntryControl().getErrorMsg(),
						false);

				}

				setStateComponent();
				break;
			// LEFT falls through to UP. Moving back to state 9 clears the whole stop condition if
			// instrument, condition or price is still incomplete. It always clears the session.
			case KeyEvent.VK_LEFT :

			case KeyEvent.VK_UP :
				if (getaOrderEntryControl().setStopStock(
					getsInstrumentText().getText().trim())
					== true) {
					getEntryStopConditionGrid().setGridCell(
						0,
						0,
						getsInstrumentText().getText().trim());
				} else {

					getEntryStopConditionGrid().setGridCell(0, 0, "");
					if (getsInstrumentText().getText().trim().equalsIgnoreCase(
						"")
						== false) {

						showErrorMessage(
							getaOrderEntryControl().getErrorMsg(),
							false);

					}

				}

				if ((getaOrderEntryControl()
					.getStopSecSymbol()
					.equalsIgnoreCase("")
					== true)
					|| (getaOrderEntryControl().getStopCondition().equalsIgnoreCase("0") == true)
					|| (getaOrderEntryControl().getStopPrice() <= 0)) {

					getaOrderEntryControl().setStopStock("");
					getaOrderEntryControl().setStopCondition("0");
					getaOrderEntryControl().setStopPrice("");

					getEntryStopConditionGrid().setGridCell(0, 1, "");
					getsConditionText().select(0); // blank

					getEntryStopConditionGrid().setGridCell(0, 2, "");

					getEntryStopConditionGrid().setGridCell(0, 0, "");

				}
				getaOrderEntryControl().setCondSession("");
				getEntryStopConditionGrid().setGridCell(0, 3, "");

				state = 9;
				setStateComponent();

				break;

		} // end switch key
	}

	public void sPriceText_KeyPressed(KeyEvent keyEvent) {

		hideErrorMsgLabel();

	}

	/**
	 * ENTER or RIGHT with a valid stop price goes to state 100. LEFT keeps a valid price and
	 * returns to state 13 even when the price is invalid.
	 */
	public void sPriceText_KeyReleased(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {

			case KeyEvent.VK_ENTER :

			case KeyEvent.VK_RIGHT :
				if (getaOrderEntryControl().setStopPrice(
					getsPriceText().getText().trim())
					== true) {
					getEntryStopConditionGrid().setGridCell(
						0,
						2,
						getsPriceText().getText().trim());
					state = 100;

				} else {

					showErrorMessage(
						getaOrderEntryControl().getErrorMsg(),
						false);

				}

				setStateComponent();
				break;
			case KeyEvent.VK_LEFT :
				if (getaOrderEntryControl().setStopPrice(
					getsPriceText().getText().trim())
					== true) {

					getEntryStopConditionGrid().setGridCell(
						0,
						2,
						getsPriceText().getText().trim());

				}
				state = 13;
				setStateComponent();

				break;

		} // end switch key
		passEvent = false;
	}

	/**
	 * Messages other than R_5 go to the entry control. Security data refreshes the price panel
	 * only for the order's own instrument and only for RO1/R02 updates. An R_5 reply checks
	 * positions and then sends the change.
	 */
	@Override
	public void update(Observable msg) {

		SecurityData sdtmp = (SecurityData) SecurityData.parse(msg);
		R_5 r5 = null;

		r5 = R_5.parse(msg);

		// update aOrderEntryControl
		if (r5 == null) {

			getaOrderEntryControl().update(msg);
		}

		if (sdtmp != null) {
			Securities sec =
				SecuritiesTable.getSecBySymbol(
					SecurityFunction.TTF_TDR_ToNormalStock(
						ordInfo.getSecSymbol()));
			if (sec != null) {

				if (sdtmp.getSecNumber() == sec.getSecNumber()) {
					sd = (SecurityData) SecurityData.parse(msg);
					if (sd != null
						&& (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1")
							|| sd.getLastUpdatedMsgType().equalsIgnoreCase(
								"R02"))) {
						getMarket3PricePanel1().update(msg);
					}

				}
			}
		} else

			if (r5 != null) {

				// vol is the volume still to be closed: the new order volume less what already
				// matched. With 1000 entered and 300 matched, each series needs at least 700
				// available.
				long vol =
					getaOrderEntryControl().getVolume()
						- ordInfo.getMatchVolume();

				int count = r5.getCount();
				int chk_for_auto_close_combinatiom = 0;

				r5.getStock_symbol();

				int count_sub = 0;

				long[] act_vol = r5.getActual_vol();
				long[] avail_vol = r5.getAvail_vol();
				long[] unmatch_vol = r5.getUnmatch_vol();

				int event = -1;

				// Positions are checked only when the change switches between open and close; an
				// unchanged order type always sends.
				if (ordInfo.getSETOrderType()
					!= getaOrderEntryControl().getOrderType()) {

					// With the same-series flag 'Y', only a switch to close is checked, and the
					// loop stops at the first short series. Without it, the loop keeps going and
					// the last failing series sets event.
					if (r5.getCan_pos_same_serie_flag() == 'Y') {

						if (getaOrderEntryControl().getOrderType() == 'C') {

							for (int i = 0; i < count; i++) {

								if (avail_vol[i] < vol) {
									event = 1; // No Enough to close position
								}

								if (event != -1) {
									break;
								}

							} //end for

						} //end if

					} else {

						if (getaOrderEntryControl().getOrderType() == 'C') {

							for (int i = 0; i < count; i++) {
								if (avail_vol[i] < vol) {
									event = 1; // No Enough to close position
								}

							} // end for

						} else {
							for (int i = 0; i < count; i++) {

								// Any actual or unmatched volume in a series blocks changing to
								// open.
								if (act_vol[i] + unmatch_vol[i] != 0) {
									event = 2; // Cannot change to open
								}

							} //end for
						}

					} // end if
				} // end if getSETOrderType()
				switch (event) {

					case -1 : // Ready to send
						changeMessage(0, generateOoe('2'));
						alreadtSend = true;
						ready_to_send = false;
						generateBackKey();
						break;



					// event is only ever -1, 1 or 2 here, so case 0 is not reached.
					case 0 :
						IFisdSystem.println("0");

						break;

					case 1 : // No Enough Position to Close
						showErrorMessage(" No Position To Close", false);
						state = 9;
						setStateComponent();
						break;

					case 2 : // Cannot change to OPEN
						showErrorMessage(
							" Cannot change to open "
								+ " with this instrument",
							false);
						state = 9;
						setStateComponent();

						break;
				}

			} // end if
	} // end update();

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	/**
	 * Only refreshes floor and ceiling. Returns at the first Securities item if the order's
	 * instrument can no longer be found, skipping the remaining items.
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {

		for (int i = 0; i < updatedBsctObj.length; i++) {

			if (updatedBsctObj[i] instanceof Securities) {
				Securities sec =
					SecuritiesTable.getSecBySymbol(
						SecurityFunction.TTF_TDR_ToNormalStock(
							ordInfo.getSecSymbol()));
				if (sec == null) {
					return;
				}

				Securities s = (Securities) updatedBsctObj[i];
				// refresh floor and ceiling of the order's instrument
				if (sec.getSecNumber() == s.getSecNumber()) {
					getStockInfoGrid().setGridCell(
						0,
						1,
						KnFormat.getDouble(s.getFloor(), s.getDecInPrice(), true));
					getStockInfoGrid().setGridCell(
						0,
						3,
						KnFormat.getDouble(s.getCeiling(), s.getDecInPrice(), true));
				}
			}
		} // end for i
	}

	private TextFixLength getTextTime() {
		if (textTime == null) {
			try {
				textTime = new TextFixLength();
				textTime.setName("TextTime");
				textTime.setFont(new Font("Arial", Font.BOLD, 14));
				textTime.setBackground(Color.white);
				textTime.setVisible(false);
				textTime.setBackground(Color.white);
				textTime.setForeground(Color.black);
				// Holds an hh:mm:ss expire time, 8 characters.
				textTime.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return textTime;
	}
	
	
	
		/**
		 * connEtoC21:  (TextTime.key.KeyPressed(java.awt.event.KeyEvent) --> textTime_KeyPressed(Ljava.awt.event.KeyEvent;)V)
		 * @param arg1 java.awt.event.KeyEvent
		 */
		private void connEtoC21(KeyEvent arg1) {
			try {
				this.textTime_KeyPressed(arg1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	
	
	
	/**
	 * connEtoC23:  (TextTime.key.KeyReleased(java.awt.event.KeyEvent) --> textTime_KeyReleased(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC23(KeyEvent arg1) {
		try {
			this.textTime_KeyReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


}
