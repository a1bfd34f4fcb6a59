package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.R_5;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class AChangeOrderAfterCloseInvestorPanel extends BaseOrderPanel {
	private DPCompare compare;
	private OrdersConfirmT ordInfo;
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
	private java.lang.String [] sideList = { "BUY", "SELL" };
	
	private void showOrderInfo() {
		if (!relocation) {
			setLocationText();
			relocation = true;
		}
		getaOrderEntryControl().setStock(ordInfo.getSecSymbol().trim());
		alreadtSend = false;
		ordInfo.getStatus();
		User user = this.getScreen().getApplet().getMsgM().getCurrentUser();
		boolean err = false;
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfo.getSecSymbol());
		// A circuit, suspend, halt or alter-order flag on the instrument stops the change before
		// any field is filled. State 110 then waits for ENTER.
		String flag = SecurityFunction.checkCircuit_Suspend_Halt_AlterOrder(sec);
		if (!StringUtils.blank(flag)) {
			this.showErrorMessage("Ord# " + ordInfo.getOrderNo() + " Can't Change Order, Instrument is " + flag + ", Press [ENTER] to continue ", false);
			err = true;
			state = 110;
			setStateComponent();
			return;
		}
		/*
		 * Verify account valid
		 */
		switch (user.getUserType()) {
			case 'I' :
				if (!user.getUserID().trim().equals(ordInfo.getAccID().trim())) {
					this.showErrorMessage("Not allow to change other Account's order.", false);
					err = true;
				}
				break;
			case 'T' :
				if (getMode() == 1
						&& !((BaseOrderScreen) this.getScreen()).checkValidAccount(ordInfo.getAccID())) {
					this.showErrorMessage("Invalid Account ID", false);
					err = true;
				}
				break;
		}
		if (ordInfo.getSide() == 'B') {
			setSide(ordInfo.getSide() + "");
			this.getEntryAlterOrderGrid().setGridCell(0, 0, sideList[0]);
			getSideText().setText(sideList[0]);
		} else if (ordInfo.getSide() == 'S') {
			setSide(ordInfo.getSide() + "");
			this.getEntryAlterOrderGrid().setGridCell(0, 0, sideList[1]);
			getSideText().setText(sideList[1]);
		}
		setStopConditionChoice();
		setSecSymbol(ordInfo.getSecSymbol().trim());
		this.getEntryAlterOrderGrid().setGridCell(0, 1, ordInfo.getSecSymbol());
		
		getMarket3PricePanel1().setSecSymbol(ordInfo.getSecSymbol().trim());
		
		// Floor and ceiling are formatted with the instrument's own number of price decimals.
		this.getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
		this.getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));
		
		User view_user = (InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser();
		this.getAccNameGrid().setVisible(true);
		this.getAccNameGrid().setGridCell(0, 1, view_user.getAccName());
	
		setExpireDate("");
		MarketIndicator mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();
		setCurrentDate(TextDate.convertToDateFormat(mi.getNextBusinessDate(), getDateText().getTwoDecimalStandardFullYear()));
		getDateText().setCurrentDate(getCurrentDate());
		// The price field always allows at least 2 decimals, even when the instrument uses fewer.
		if (sec.getDecInPrice() < 2) getPriceText().setLenghtDecimal(2);
		else getPriceText().setLenghtDecimal(sec.getDecInPrice());
		getaOrderEntryControl().setSide(ordInfo.getSide() + "");
		setQty(ordInfo.getVolume());

		// A deal price of zero or less, or one that does not parse to a positive number, is shown
		// as the raw trimmed text. A positive price is reformatted to the instrument's decimals,
		// and the numeric price is then read back from that shown text.
		if (StringUtils.strToDouble(ordInfo.getShowDealPrice()) <= 0)
			setShowPrice(ordInfo.getShowDealPrice().trim());
		else setShowPrice(KnFormat.getDouble(StringUtils.strToDouble(ordInfo.getShowDealPrice().trim()), sec.getDecInPrice(), true));
		setPrice(KnFormat.stringToDouble(getShowPrice()));
		setAccount(ordInfo.getAccID().trim());
		
		// A publish volume equal to the full quantity is stored as 0, and 0 is later shown as an
		// empty field.
		if (ordInfo.getPublishVolume() == getQty()) setPublish(0x00);
		else setPublish(ordInfo.getPublishVolume());
		
		setCondition(ordInfo.getCondition());
		if (getCondition() == 'D' || getCondition() == 'T') {
			// The expire date is taken as yyyyMMdd and rearranged to ddMMyy. For example, 20240315
			// becomes 150324. This needs at least 8 characters, or substring throws.
			String dtmp =
				ordInfo.getExpireDate().substring(6, 8)
					+ ordInfo.getExpireDate().substring(4, 6)
					+ ordInfo.getExpireDate().substring(2, 4);
			setExpireDate(TextDate.convertToDateFormat(dtmp,getDateText().getTwoDecimalStandardFullYear()));
			getaOrderEntryControl().setExpireDate(
				TextDate.convertToDateFormat(getExpireDate(),getDateText().getTwoDecimalStandardFullYear()));
			this.getEntryAlterOrderGrid().setGridCell(
				0,
				7,
				TextDate.convertToDateFormat(getExpireDate(),getDateText().getTwoDecimalStandardFullYear()));
			if ((getCondition() == 'T')) {
				getaOrderEntryControl().setCondTime(ordInfo.getFullExpireTime());
				getTextTime().setText(ordInfo.getFullExpireTime());
			}
		}
		if ((getCondition() == 'S'))  {
			this.getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
			this.getsessionChioce().select(ordInfo.getSessionStatus());
		}
		setDate(ordInfo.getExpireDate().trim());
		setOrderType(ordInfo.getSETOrderType());
		// A stop flag of '0' means the order has no stop condition, so the stop fields are reset
		// to empty with condition "0".
		if ((ordInfo.getStopFlag() != '0')) {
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

		this.getEntryAlterOrderGrid().setGridCell(0, 2, KnFormat.getLong(getQty()));
		getQtyText().setText(KnFormat.getLong(getQty()));
		this.getEntryAlterOrderGrid().setGridCell(0, 3, getShowPrice());
		compare.setSec(sec);
		compare.compareS(getPrice(), getaOrderEntryControl().getClosePrice());
		compare.setText(this.getEntryAlterOrderGrid().getGridCell(0, 3));
		compare.displayField(this.getEntryAlterOrderGrid(), 0, 3);
		
		getPriceText().setText(getShowPrice());
		getEntryAlterOrderGrid().setGridCell(0, 4, getAccount());
		getAccountText().setText(getAccount());
		
		if (!getaOrderEntryControl().setAccount(getAccountText().getText().trim()))
			showErrorMessage(getaOrderEntryControl().getErrorMsg(),false);
			
		if ((getPublish() == 0)) {
			getPublishText().setText("");
			this.getEntryAlterOrderGrid().setGridCell(0, 5, "");
		} else {
			getPublishText().setText(KnFormat.getLong(getPublish()));
			this.getEntryAlterOrderGrid().setGridCell(0, 5, KnFormat.getLong(getPublish()));
		}

		switch (getCondition()) {
			case 'U' :
				getConditionText().setText("AUT");
				break;
			case 'C' :
				getConditionText().setText("AUC");
				break;
			case 'S' :
				getConditionText().setText("SESS");
				break;
			case 'F' :
				getConditionText().setText("FOK");
				break;
			case 'I' :
				getConditionText().setText("IOC");
				break;
			case 'E' :
				getConditionText().setText("EXP");
				break;
			case 'D' :
				getConditionText().setText("DATE");
				break;
			case 'T' :
				getConditionText().setText("TIME");
				break;
			case ' ' :
				getConditionText().setText("");
				break;
		}
		this.getEntryAlterOrderGrid().setGridCell(0, 6, "" + getConditionText().getText());
		if (getOrderType() == 'P') {
			getOrderTypeText().setIndex(0);
		} else {
			getOrderTypeText().setIndex(1);
		}

		this.getEntryAlterOrderGrid().setGridCell(0, 8, "" + getOrderTypeText().getText());

		if (getOrderType() == 'P') {
			getOrderTypeText().setIndex(0);
			this.getEntryAlterOrderGrid().setCellBackColor(0, 8, colorBackOPEN);
			this.getEntryAlterOrderGrid().setCellForeColor(0, 8, colorForeOPEN);
		} else {
			getOrderTypeText().setIndex(1);
			this.getEntryAlterOrderGrid().setCellBackColor(0, 8, colorBackCLOSE);
			this.getEntryAlterOrderGrid().setCellForeColor(0, 8, colorForeCLOSE);
		}

		if ((ordInfo.getStopFlag() != '0')) {
			this.getEntryStopConditionGrid().setGridCell(0, 0, getSInstrument());
			int j = findSelectIndexStopCondition(ordInfo.getSide());
			getsConditionText().select(j);
			this.getEntryStopConditionGrid().setGridCell(0, 1, getsConditionText().getSelectedItem());
			// Stop-condition index 7 carries a session instead of a stop price, so the session
			// goes into column 3 and the price column is left unset.
			if (j != 0x07)
				this.getEntryStopConditionGrid().setGridCell(0, 2, getSPrice().trim());
			else {
				this.getEntryStopConditionGrid().setGridCell(0, 3, ordInfo.getSessionStatus());
				getaOrderEntryControl().setCondSession(ordInfo.getSessionStatus());
			}
			boolean noErr = true;
			noErr = getaOrderEntryControl().setStopStock(getSInstrument());
			getaOrderEntryControl().setStopCondition(getSCondition());
			// noErr holds only the result of setStopPrice. The result of setStopStock on the line
			// above is overwritten.
			noErr = getaOrderEntryControl().setStopPrice(getSPrice().trim());
			if (!noErr) IFisdSystem.println("STOP CONDITION ERROR !!");
		} else {
			this.getsInstrumentText().setText("");
			this.getsConditionText().select(0x0);
			this.getsPriceText().setText("");
		}
	    
		InvestorUser vuser = ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser());
		String pin = vuser.getPin();
		// The saved PIN is filled in only when it is non-blank, the screen parameter keeps
		// customer PINs, and the user chose to save it.
		if (!StringUtils.blank(pin) && IFisScreenParameter.getSelf().isKeepCustPin() && vuser.isSavePin()) {
			getPinText().setText(pin);
		}
		setShowDetail(true);
		state = 1;
		setStateComponent();
	}
	public void sInstrument_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		this.hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				if (this.getaOrderEntryControl().setStopStock(this.getsInstrumentText().getText().trim())) {
					this.getEntryStopConditionGrid().setGridCell(0, 0, getsInstrumentText().getText().trim());
					this.state = 13;
					// The session choices depend on the stop instrument: night, non-intermission
					// and normal instruments each read their own comma-separated list, with
					// entries trimmed. The first entry is selected by default.
					Securities sec1 = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText());
					MarketTable.getMarketByMarketNo(sec1.getMarketNumber());
					java.lang.String [] arrGs = null;
					if (sec1.IsNightInstrument())
						arrGs = IFisScreenParameter.getSelf().getSessionStageNight().split(",");
					else if (sec1.isNonIntermission())
						arrGs = IFisScreenParameter.getSelf().getSessionStageNonInter().split(",");
					else arrGs = IFisScreenParameter.getSelf().getSessionStageNormal().split(",");
					getsessionChioce().removeAll();
					for (int idx = 0; idx < arrGs.length; idx++)
						getsessionChioce().addItem(arrGs[idx].trim());
					getsessionChioce().select(0);
				} else {
					this.showErrorMessage(this.getaOrderEntryControl().getErrorMsg(), false);
				}
				this.setStateComponent();
				break;

			case KeyEvent.VK_UP :
			case KeyEvent.VK_LEFT :
				if (this.getaOrderEntryControl().setStopStock(this.getsInstrumentText().getText().trim())) {
					this.getEntryStopConditionGrid().setGridCell(0, 0, getsInstrumentText().getText().trim());
				} else {
					this.getEntryStopConditionGrid().setGridCell(0, 0, "");
					if (!getsInstrumentText().getText().trim().equalsIgnoreCase(""))
						showErrorMessage(this.getaOrderEntryControl().getErrorMsg(), false);
				}
				// A stop condition missing its symbol, its condition or a positive price is
				// cleared entirely, so a half-filled stop is never kept.
				if (getaOrderEntryControl().getStopSecSymbol().equalsIgnoreCase("")
					|| getaOrderEntryControl().getStopCondition().equalsIgnoreCase("0")
					|| getaOrderEntryControl().getStopPrice() <= 0) {
					getaOrderEntryControl().setStopStock("");
					getaOrderEntryControl().setStopCondition("0");
					getaOrderEntryControl().setStopPrice("");
					getEntryStopConditionGrid().setGridCell(0, 1, "");
					getsConditionText().select(0);
					getEntryStopConditionGrid().setGridCell(0, 2, "");
					getEntryStopConditionGrid().setGridCell(0, 0, "");					
				}
				getaOrderEntryControl().setCondSession("");
				getEntryStopConditionGrid().setGridCell(0, 3, "");
				state = 9;
				setStateComponent();
				break;
		}
	}
	public void sPriceText_KeyPressed(KeyEvent keyEvent) {
		hideErrorMsgLabel();
	}
	public void sPriceText_KeyReleased(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				if (this.getaOrderEntryControl().setStopPrice(this.getsPriceText().getText().trim())) {
					this.getEntryStopConditionGrid().setGridCell(0, 2, getsPriceText().getText().trim());
					// The PIN field keeps the saved PIN only if the user saves PINs and the field
					// was non-blank. Otherwise it is emptied. Focus then jumps to state 100, past
					// PIN entry, or to state 20 for PIN entry.
					String pin = ((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
					if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getPinText().getText()))
						getPinText().setText(pin);
					else getPinText().setText("");
					if (((InvestorUser) this.getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getPinText().getText()))
						state = 100;
					else state = 20;
				} else {
					this.showErrorMessage(this.getaOrderEntryControl().getErrorMsg(), false);
				}
				this.setStateComponent();
				break;
			case KeyEvent.VK_LEFT :
				if (this.getaOrderEntryControl().setStopPrice(this.getsPriceText().getText().trim()))
					this.getEntryStopConditionGrid().setGridCell(0, 2, getsPriceText().getText().trim());
				this.state = 13;
				this.setStateComponent();
				break;
		}
		passEvent = false;
	}
	@Override
	public void update(Observable msg) {
		SecurityData sdtmp = SecurityData.parse(msg);
		R_5 r5 = null;
		r5 = R_5.parse(msg);
		// The order entry control receives every message except an R_5, so R_5 replies are handled
		// only by the branch below.
		if (r5 == null) {
			getaOrderEntryControl().update(msg);
		}
		// Market data is compared against the order's symbol after TTF_TDR_ToNormalStock, so the
		// underlying stock's updates drive the price panel. Only RO1 and R02 message types are
		// passed on.
		if (sdtmp != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(
					SecurityFunction.TTF_TDR_ToNormalStock(ordInfo.getSecSymbol()));
			if (sec != null) {
				if (sdtmp.getSecNumber() == sec.getSecNumber()) {
					sd = SecurityData.parse(msg);
					if (sd != null
							&& (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") || sd.getLastUpdatedMsgType().equalsIgnoreCase("R02")))
						getMarket3PricePanel1().update(msg);
				}
			}
		} else if (r5 != null) {
			// Quantity that still has to be covered by the position once this change goes through:
			// the new volume minus what has already matched. For example, a new volume of 10 with
			// 4 already matched gives 6.
			long vol = getaOrderEntryControl().getVolume() - ordInfo.getMatchVolume();
			// -1: send the change, 1: no position to close, 2: cannot change to open
			int event = -1;
			int count = r5.getCount();
			int chk_for_auto_close_combinatiom = 0;
			r5.getStock_symbol();
			int count_sub = 0;
			long act_vol[] = r5.getActual_vol();
			long avail_vol[] = r5.getAvail_vol();
			long unmatch_vol[] = r5.getUnmatch_vol();
			// The position check runs only when the order type is being changed away from the
			// original order's type. If the type stays the same, event stays -1 and the change is
			// sent straight away.
			if (ordInfo.getSETOrderType() != getaOrderEntryControl().getOrderType()) {
				// When the same-series flag is 'Y', only a change to 'C' is checked, and the loop
				// stops at the first row that sets an event. A change to any other type under this
				// flag is never checked here.
				if (r5.getCan_pos_same_serie_flag() == 'Y') {
					if (getaOrderEntryControl().getOrderType() == 'C') {
						for (int i = 0; i < count; i++) {
							if (event != -1)
								break;
							if (avail_vol[i] < vol) {
								event = 1;
							}
						}
					}
				} else if (getaOrderEntryControl().getOrderType() == 'C') {
					for (int i = 0; i < count; i++) {
						if (avail_vol[i] < vol) {
							event = 1;
						}
					}
				} else {
					for (int i = 0; i < count; i++) {
						if (act_vol[i] + unmatch_vol[i] != 0) {
							event = 2;
						}
					}
				}
			}
			// Event -1 sends the change through message 0 with code '2'. It then sets alreadtSend
			// and clears ready_to_send before stepping back with a generated key. Events 1 and 2
			// report the error and return the screen to state 9. Nothing here ever sets event 0.
			switch (event) {
				case -1 :
					changeMessage(0, this.generateOoe('2'));
					alreadtSend = true;
					ready_to_send = false;
					this.generateBackKey();
					break;
				case 0 :
					IFisdSystem.println("0");
					break;
				case 1 :
					showErrorMessage(" No Position To Close", false);
					state = 9;
					setStateComponent();
					break;
				case 2 :
					showErrorMessage(" Cannot change to open  with this instrument", false);
					state = 9;
					setStateComponent();
					break;
			}
		}
	}
	
	@Override
	public void updateBsctByTime(Object[] s) {
	}
	
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// Floor and ceiling are refreshed only for the security matching the order's underlying
		// symbol. If that symbol is unknown, the whole batch is skipped.
		for (int i = 0; i < updatedBsctObj.length; i++) {
			if (updatedBsctObj[i] instanceof Securities) {
				Securities sec = SecuritiesTable.getSecBySymbol(
						SecurityFunction
							.TTF_TDR_ToNormalStock(
								ordInfo.getSecSymbol()));
				if (sec == null) return;
				Securities s = (Securities) updatedBsctObj[i];
				if (sec.getSecNumber() == s.getSecNumber()) {
					this.getStockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(s.getFloor(), s.getDecInPrice(), true));
					this.getStockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(s.getCeiling(), s.getDecInPrice(), true));
				}
			}
		}
	}
	/**
	 * Created lazily, hidden at first, and limited to 8 characters, which fits hh:mm:ss.
	 */
	private TextFixLength getTextTime() {
		if (textTime == null) {
			try {
				textTime = new TextFixLength();
				textTime.setName("TextTime");
				textTime.setFont(new java.awt.Font("Arial", 1, 14));
				textTime.setBackground(java.awt.Color.white);
				textTime.setVisible(false);
				textTime.setBackground(java.awt.Color.white);
				textTime.setForeground(java.awt.Color.black);
				textTime.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return textTime;
	}
	private void connEtoC21(java.awt.event.KeyEvent arg1) {
		try {
			this.textTime_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC23(java.awt.event.KeyEvent arg1) {
		try {
			this.textTime_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void textTime_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// A blank or invalid time keeps focus on the time field (state 10). A valid time
				// is stored and moves on to state 9.
				if (!StringUtils.blank(getTextTime().getText())) {
					if (!chkValidForTime(getTextTime().getText())) {
						showErrorMessage("Invalid Time", false);
						state = 10;
					} else {
						getaOrderEntryControl().setCondTime(getTextTime().getText());
						state = 9;
					}
				} else
					state = 10;
				setStateComponent();
				break;
			case KeyEvent.VK_LEFT :
				state = 8;
				setStateComponent();
				break;
		}
	}
	private void textTime_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	}
	public void setFormatForTime(TextField setTF) {
		if (setTF == null) {
			IFisdSystem.println("Can't set format correctly for time");
			return;
		}
		String tmpTime = setTF.getText().trim();
		// A colon is appended once the hours (2 characters) or hh:mm (5 characters) are complete
		// and valid. A full 8-character time is only validated. Other lengths are left untouched.
		if ((tmpTime.length() == 2 || tmpTime.length() == 5 || tmpTime.length() == 8)) {
			boolean HH = (tmpTime.length() == 2);
			if (isValidHHMM(HH, tmpTime)) {
				if (tmpTime.length() != 8) {
					tmpTime += ":";
				}
				setTF.setText(tmpTime);
				this.setFocusAtTF(setTF);
				this.setCaretPositionOfTF(setTF, setTF.getText().trim());
			} else {
				this.showErrorMessage("Invalid Time", false);
				this.setFocusAtTF(setTF);
			}
		}
	}
}
