package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextPrice;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.msg.order_web.ACv;
import fws.ifisd.order.msg.order_web.AV1;
import fws.ifisd.order.msg.order_web.Occ;
import fws.ifisd.order.msg.order_web.Oce;
import fws.ifisd.order.msg.order_web.Oct;
import fws.ifisd.order.msg.order_web.Ocv;
import fws.ifisd.order.msg.order_web.Oet;
import fws.ifisd.order.msg.order_web.Ooe;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.order.msg.order_web.ucp;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;

/**
 * Order confirmation panel: forwards component events to their handlers,
 * builds the request messages for confirming, changing and cancelling orders,
 * and lazily creates the confirmation components.
 */
public class AOrderConfirmPanel extends BaseOrderPanel implements ColumnSelectable {
	private Button ivjCancelButton = null;
	private Button ivjcancelBtn = null;
	private String oldSec = "";
	private Label ivjbgLabel = null;
	private Label ivjchgPriceLabel = null;
	private TextPrice ivjchgPriceText = null;
	private Label ivjchgPublishLabel = null;
	private TextFixLength ivjchgPublishText = null;
	private Panel ivjchgPricePanel = null;
	private Label ivjchgErrorMsgLabel = null;
	private TextFixLength ivjchgConfirmYNText = null;
	private Button ivjchgPriceButton = null;
	private Label ivjchgErrorMsgLabel2 = null;
	private OrderInfoObj ordInfoObj;

	/**
	 * Each connEto method forwards one component event to its handler and routes any Throwable to
	 * handleException, so a failing handler never escapes into the AWT event thread.
	 */
	private void connEtoC4(ActionEvent event) {
		try {
			confirmBtn_ActionPerformed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC5(ActionEvent event) {
		try {
			cancelBtn_ActionPerformed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC6(TextEvent event) {
		try {
			pinText_TextValueChanged(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC7(KeyEvent event) {
		try {
			pinText_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC8(KeyEvent event) {
		try {
			cancelBtn_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC9(KeyEvent event) {
		try {
			confirmBtn_KeyPressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC35(KeyEvent event) {
		try {
			stockText_KeyReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC36(KeyEvent event) {
		try {
			sideText_KeyReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC37(KeyEvent event) {
		try {
			orderConfirmGrid_KeyReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC38(KeyEvent event) {
		try {
			chgConfirmYNText_KeyReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC39(KeyEvent event) {
		try {
			subAccField_KeyReleased(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC40(MouseEvent event) {
		try {
			subAccField_MousePressed(event);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Shows only the out-of-spread confirmation message and hides the market price, the second
	 * error label and the hide label that share its space.
	 */
	public void displayError() {
		getMarketPriceBySidePanel1().setVisible(false);
		getchgErrorMsgLabel2().setVisible(false);
		gethideLabel().setVisible(false);
		getchgErrorMsgLabel().setVisible(true);
	}
	
	/**
	 * Does nothing when there are no confirm rows. Otherwise it clears the selection to -1 first
	 * so that selecting row 0 applies as a change, and it locks stock and side while the price
	 * stays editable.
	 */
	public void firstRow() {
		if (getOrdersConfirm() != null && getOrdersConfirm().length != 0) {
			setSelectedRow(-1);			
			getLabelMsgText().setBackground(getBackground("BASE5"));
			getstockText().setEnabled(false);
			getSideText().setEnabled(false);
			getPriceText().setEnabled(false);
			setSelectedRow(0);
			if( getstockText() != null ) {
				getPriceText().setEnabled(true);				
				return;
			}
		}
	}
	
	

	/**
	 * Builds the query for the confirm list; returns null when there is no order screen, the login
	 * is not authorized, or the account ID is null or empty, so callers must handle a null result.
	 */
	private AV1 generateAV1(String secSym, char sec, int page, int numberOfRecordsInPage) {
		// get and set Message properties
		if (getOrderScreen() == null
			|| getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized() == false) {
			return null;
		}
		if (getAccID() == null || Compare.equals(getAccID(), "")) {
			return null;
		}
		AV1 av1 = null;
		if (isAfterCloseFlag()) {

			// After close the ACv subtype is sent instead of AV1; the fields set below are the
			// same for both.
			av1 = new ACv(getOrderScreen());
		} else {
			av1 = new AV1(getOrderScreen());
		}
		av1.setAccID(getAccID());
		av1.setPage(page);
		av1.setItemPerPage(numberOfRecordsInPage);

		// A null symbol leaves the symbol unset and keeps the previous oldSec; otherwise the
		// trimmed symbol is remembered in oldSec.
		if (secSym != null) {
			av1.setSecSymbol(secSym.trim());
			oldSec = secSym.trim();
		}

		// A blank side character means no side filter, so setSide is skipped.
		if (sec != ' ') {
			av1.setSide(sec);
		}
		// An empty price box sends six spaces; otherwise the price is formatted to a width of 6 by
		// KnFormat.toString.
		if (getPriceText().getText().trim().equalsIgnoreCase("")) { 
			av1.setPrice("      ");
		}else{
			av1.setPrice(KnFormat.toString(getPrice(), 6));
		}

		av1.setShowPriceFlag('1');
		av1.setFilterStatus("   ");
		av1.setOutputFlag('S');

		// The sub-account is sent as 10 spaces when absent, otherwise formatted to a width of 10.
		av1.setSubAccountID(getSubAccout() == null ? "          " : KnFormat.toString(getSubAccout(), 10));
		av1.setRequest();
		return av1;
	}

	/**
	 * Builds the confirm request for one order number; after close the Oce subtype is used. Unlike
	 * generateOcv it performs no login or account checks and always returns a message.
	 */
	private Oct generateOct(long sequenceNumber, String pin) {
		Oct nt = null;
		if(isAfterCloseFlag()){	
			nt = new Oce(getOrderScreen());
		}else{
			nt = new Oct(getOrderScreen());			
		}
		nt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		nt.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
		nt.setOrderNo(sequenceNumber);
		nt.setPasswd(pin);
		nt.setSendFlag('Y');
		nt.setServiceType('V');
		nt.setRequest();
		return nt;
	}
	/**
	 * Builds the cancel-confirm request; returns null under the same conditions as generateAV1.
	 * After close the Occ subtype is used.
	 */
	private Ocv generateOcv(long sequenceNumber, String pin) {
		// get and set Message properties
		if (getOrderScreen() == null
			|| getScreen().getApplet().getMsgM().getLoginThread().isPassAuthorized() == false) {
			return null;
		}
		if (getAccID() == null || Compare.equals(getAccID(), "")) {
			return null;
		}
		Ocv ocv = null;
		if(isAfterCloseFlag()){
			ocv = new Occ(getOrderScreen());	
		}else{
			ocv = new Ocv(getOrderScreen());			
		}

		ocv.setAccID(getAccID());
		ocv.setAccType(getOrderScreen().getApplet().getMsgM().getCurrentUser().getAccType());
		ocv.setClientIP(getOrderScreen().getApplet().getClientIPAddress());
		ocv.setOrderNo(sequenceNumber);
		ocv.setPasswd(pin);
		ocv.setSendFlag('Y');
		ocv.setServiceType(MappingFuncKey.serviceType); 
		ocv.setRequest();
		return ocv;
	}

	private Oet generateOet(OrdersConfirmT ordConfT) {
		Oet ot = new Oet(getOrderScreen());
		ot.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ot.setAccID(ordConfT.getAccID());
		ot.setStockSym(ordConfT.getSecSymbol());
		ot.setPrice(ordConfT.getOrderPrice());
		ot.setSide(ordConfT.getSide());
		ot.setRequest();
		return ot;
	}
	/**
	 * Builds the change-order request from ordInfoObj, which must already be set or a
	 * NullPointerException follows. forceSendFlag is passed through unchanged.
	 */
	public Oot generateOot(char forceSendFlag) {
		Oot nt = new Oot(getOrderScreen());
		// Trader users ('T') send their user ID as trader ID; any other user type sends the
		// applet's account ID instead.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
			nt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		else
			nt.setTraderID(getScreen().getApplet().getAccID());
		nt.setOrderNo(ordInfoObj.getOrderNo());
		nt.setPrice(getPrice());
		// Volume and publish are read from the change fields at call time, so those fields must
		// hold the values the user means to send.
		nt.setVolume(KnFormat.stringToLong(getchgVolumeText().getText().trim()));
		nt.setPublish(KnFormat.stringToLong(getchgPublishText().getText().trim()));
		nt.setBoard(ordInfoObj.getBoard());
		// Only non-trader users send the encrypted password from the password field, padded to 10;
		// trader users send 10 spaces.
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T') {
			PasswordString pass = new PasswordString(getpwdText().getText(), 10);
			nt.setPassword(String.valueOf(pass.getPasswordEncrypt()));
		} else {
			nt.setPassword("          ");
		}
		nt.setServiceType(MappingFuncKey.serviceType); 
		// A condition price (as judged by isConditionPrice) is sent as typed. A numeric price is
		// rounded to the security's decimal places; if the symbol is not in SecuritiesTable, a
		// zero price is sent instead.
		if( OrderControlFunction.isConditionPrice(getShowPrice()) ) {
			nt.setShowPrice(getShowPrice());
		} else {
			Securities sec = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());
			if(sec != null) {
				nt.setShowPrice( KnFormat.getDouble( StringUtils.strToDouble(getShowPrice()) , sec.getDecInPrice()) );
			} else {
				nt.setShowPrice( KnFormat.getPrice(0.0, 's') );
				System.out.println("SecSymbol is null");
			}
		}
		nt.setOrderType(ordInfoObj.getOrderType());
		nt.setCondition(ordInfoObj.getCondition());
		// Condition 'I' is cleared to blank when the show price is not a condition price, so 'I'
		// only travels with condition prices.
		if( !OrderControlFunction.isConditionPrice(getShowPrice()) && ordInfoObj.getCondition() == 'I' ) {
			nt.setCondition(' ');
		}
		// An expire date is sent only for condition 'D'; every other condition sends an empty
		// date.
		if(ordInfoObj.getCondition()=='D'){
			nt.setExpireDate(ordInfoObj.getExpireDate());
		}else{
			nt.setExpireDate("");
		}
		nt.setAccountID(ordInfoObj.getAccount());

		nt.setStopInstrument(ordInfoObj.getStopInstrument());
		nt.setStopCondition(ordInfoObj.getStopFlag());
		// A blank stop price is sent as "0" so the field is never empty.
		if(StringUtils.blank(ordInfoObj.getStopPrice())){
			nt.setStopPrice("0");
		}else{
			nt.setStopPrice(ordInfoObj.getStopPrice());
		}
		
		nt.setForceSend(forceSendFlag);
		nt.setRequest();

		return nt;

	}

	/**
	 * Builds the order-entry request from ordInfoObj. It uses the same trader-ID, condition,
	 * expire-date and stop-price rules as generateOot, but also adds a side, a sub-account and an
	 * instrument symbol.
	 */
	public Ooe generateOoe(char forceSend) {
		Ooe nt = new Ooe(getOrderScreen());
		if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T')
			nt.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		else
			nt.setTraderID(getScreen().getApplet().getAccID());
		nt.setOrdNo(ordInfoObj.getOrderNo());
		nt.setSide(ordInfoObj.getSide());
		nt.setBoard(ordInfoObj.getBoard());
		nt.setVolume(KnFormat.stringToLong(getchgVolumeText().getText().trim()));
		nt.setPublish(KnFormat.stringToLong(getchgPublishText().getText().trim()));
		
		nt.setCondition(ordInfoObj.getCondition());	
		if( !OrderControlFunction.isConditionPrice(getShowPrice()) && ordInfoObj.getCondition() == 'I' ) {
			nt.setCondition(' ');
		}
		
		
		nt.setCustID(ordInfoObj.getAccount());
		nt.setTrusteeID("  ");
		nt.setOrdType(ordInfoObj.getOrderType());
		nt.setSubAccount(getSubAccout());
		nt.setServiceType(MappingFuncKey.serviceType); 
		if(ordInfoObj.getCondition()=='D'){
			nt.setExpireDate(ordInfoObj.getExpireDate());
		}else{
			nt.setExpireDate("");
		}
		nt.setStopCondition_Instrument(ordInfoObj.getStopInstrument());
		nt.setStopCondition_Condition(ordInfoObj.getStopFlag());
		if(StringUtils.blank(ordInfoObj.getStopPrice())){
			nt.setStopCondition_Price("0");
		}else{
			nt.setStopCondition_Price(ordInfoObj.getStopPrice());
		}
		if( OrderControlFunction.isConditionPrice(getShowPrice()) ) {
			nt.setFullShowPrice(getShowPrice());
		} else {
			Securities sec = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());
			if(sec != null) {
				nt.setFullShowPrice( KnFormat.getDouble( StringUtils.strToDouble(getShowPrice()) , sec.getDecInPrice()) );
			} else {
				nt.setFullShowPrice( KnFormat.getPrice(0.0, 's') );
				System.out.println("SecSymbol is null");
			}
		}
		
		// A condition price carries no numeric full price, so "0" is sent; otherwise the entered
		// price is used.
		if( OrderControlFunction.isConditionPrice(getShowPrice()) ) {
			nt.setFullPrice("0");
		} else {
			nt.setFullPrice(getPrice());
		}
		nt.setInstSymbol(ordInfoObj.getSecSymbol());
		nt.setForceSend(forceSend);
		nt.setRequest();
		return nt;
	}

	/**
	 * Builds the PIN request; returns null without a screen. The current user is cast to
	 * InvestorUser, so this must only run for investor sessions or a ClassCastException is thrown.
	 */
	private ucp generateUcp() {
		if (getScreen() == null)
			return null;
		ucp nt = new ucp(getScreen());
		PasswordString pass = new PasswordString();
		nt.setAccID(getAccID());
		nt.setFlag('0');
		// Operation 3 takes the PIN from the password field and operation 1 from the PIN field,
		// unless the user has a saved PIN, which then wins. Any other operation sets no password
		// before it is encrypted.
		if (getTakeOperation() == 3) {

			if (!((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				pass.setPassword(getpwdText().getText().trim(), 10);
			} else {
				pass.setPassword(
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin(),
					10);
			}
		} else if (getTakeOperation() == 1) {

			if (!((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				pass.setPassword(getpinText().getText().trim(), 10);
			} else {
				pass.setPassword(
					((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin(),
					10);
			}

		}
		nt.setPin(new String(pass.getPasswordEncrypt()));
		nt.setCliIP(getScreen().getApplet().getClientIPAddress());
		return nt;
	}

	private Label getbgLabel() {
		if (ivjbgLabel == null) {
			try {
				ivjbgLabel = new Label();
				ivjbgLabel.setName("bgLabel");
				ivjbgLabel.setText("");
				ivjbgLabel.setBounds(7, 243, 52, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbgLabel;
	}

	private Button getcancelBtn() {
		if (ivjcancelBtn == null) {
			try {
				ivjcancelBtn = new Button();
				ivjcancelBtn.setName("cancelBtn");
				ivjcancelBtn.setFont(new Font("Arial", 1, 12));
				ivjcancelBtn.setBackground(Color.orange);
				ivjcancelBtn.setBounds(479, 0, 70, 21);
				ivjcancelBtn.setLabel("UnConfirm");
				// These bounds replace the ones set a few lines above, so only this position takes
				// effect.
				ivjcancelBtn.setBounds(375, 0, 70, 21);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcancelBtn;
	}

	private Button getCancelButton() {
		if (ivjCancelButton == null) {
			try {
				ivjCancelButton = new Button();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setFont(new Font("Arial", 1, 12));
				ivjCancelButton.setBackground(Color.orange);
				ivjCancelButton.setBounds(23, 0, 70, 21);
				ivjCancelButton.setEnabled(false);
				ivjCancelButton.setLabel("Cancel (C)");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}

	private TextFixLength getchgConfirmYNText() {
		if (ivjchgConfirmYNText == null) {
			try {
				ivjchgConfirmYNText = new TextFixLength();
				ivjchgConfirmYNText.setName("chgConfirmYNText");
				ivjchgConfirmYNText.setHotKeyType(1);
				ivjchgConfirmYNText.setFont(new Font("Arial", 1, 12));
				ivjchgConfirmYNText.setBounds(
					758,
					0,
					17,
					19);
				ivjchgConfirmYNText.setUpperCase(true);
				// A one-character, upper-case field for the y/n answer to the out-of-spread
				// prompt.
				ivjchgConfirmYNText.setMaxLength(1);
				ivjchgConfirmYNText.setTypeText(3);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgConfirmYNText;
	}

	private Label getchgErrorMsgLabel() {
		if (ivjchgErrorMsgLabel == null) {
			try {
				ivjchgErrorMsgLabel = new Label();
				ivjchgErrorMsgLabel.setName("chgErrorMsgLabel");
				ivjchgErrorMsgLabel.setFont(new Font("Arial", 1, 12));
				ivjchgErrorMsgLabel.setText("Price out of 3 spread, to confirm press  [y/n]");
				ivjchgErrorMsgLabel.setBackground(Color.orange);
				ivjchgErrorMsgLabel.setBounds(466, 0, 333, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgErrorMsgLabel;
	}

	private Label getchgErrorMsgLabel2() {
		if (ivjchgErrorMsgLabel2 == null) {
			try {
				ivjchgErrorMsgLabel2 = new Label();
				ivjchgErrorMsgLabel2.setName("chgErrorMsgLabel2");
				ivjchgErrorMsgLabel2.setFont(new Font("Arial", 1, 12));
				ivjchgErrorMsgLabel2.setText("Label1");
				ivjchgErrorMsgLabel2.setBackground(Color.red);
				ivjchgErrorMsgLabel2.setBounds(0, 119, 800, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgErrorMsgLabel2;
	}

	private Button getchgPriceButton() {
		if (ivjchgPriceButton == null) {
			try {
				ivjchgPriceButton = new Button();
				ivjchgPriceButton.setName("chgPriceButton");
				ivjchgPriceButton.setBounds(804, 253, 45, 18);
				ivjchgPriceButton.setLabel("chgP");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceButton;
	}

	private Label getchgPriceLabel() {
		if (ivjchgPriceLabel == null) {
			try {
				ivjchgPriceLabel = new Label();
				ivjchgPriceLabel.setName("chgPriceLabel");
				ivjchgPriceLabel.setFont(new Font("Arial", 1, 12));
				ivjchgPriceLabel.setText("PRICE");
				ivjchgPriceLabel.setBounds(100, 1, 40, 17);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceLabel;
	}

	private Panel getchgPricePanel() {
		if (ivjchgPricePanel == null) {
			try {
				ivjchgPricePanel = new Panel();
				ivjchgPricePanel.setName("chgPricePanel");
				ivjchgPricePanel.setLayout(null);
				ivjchgPricePanel.setBackground(Color.cyan);
				ivjchgPricePanel.setBounds(0, 262, 799, 20);
				// The child components are created through their getters, so calling this getter
				// once builds the whole change-price row. Because the field is already assigned,
				// the nested getchgPricePanel calls return the same panel.
				getchgPricePanel().add(getchgPriceLabel(), getchgPriceLabel().getName());
				getchgPricePanel().add(getchgPriceText(), getchgPriceText().getName());
				getchgPricePanel().add(getchgVolumeLabel(), getchgVolumeLabel().getName());
				getchgPricePanel().add(getchgVolumeText(), getchgVolumeText().getName());
				getchgPricePanel().add(getchgPublishLabel(), getchgPublishLabel().getName());
				getchgPricePanel().add(getchgPublishText(), getchgPublishText().getName());
				getchgPricePanel().add(
					getchgConfirmYNText(),
					getchgConfirmYNText().getName());
				getchgPricePanel().add(
					getchgErrorMsgLabel(),
					getchgErrorMsgLabel().getName());
				getchgPricePanel().add(getordNoLabel(), getordNoLabel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPricePanel;
	}

	private TextPrice getchgPriceText() {
		if (ivjchgPriceText == null) {
			try {
				ivjchgPriceText = new TextPrice();
				ivjchgPriceText.setName("chgPriceText");
				// Accepts up to 6 integer and 2 decimal digits plus a minus sign. The list pairs
				// the key 'a' with the text "ATO".
				ivjchgPriceText.setLenghtDecimal(2);
				ivjchgPriceText.setLenghtInteger(6);
				ivjchgPriceText.setMinus(true);
				String[] ss2={"ATO"}; ivjchgPriceText.setListString(ss2);
				char[] cc2={'a'}; ivjchgPriceText.setListChar(cc2);
				ivjchgPriceText.setFont(new Font("dialog", 1, 12));
				ivjchgPriceText.setBounds(141, 1, 80, 19);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPriceText;
	}

	private Label getchgPublishLabel() {
		if (ivjchgPublishLabel == null) {
			try {
				ivjchgPublishLabel = new Label();
				ivjchgPublishLabel.setName("chgPublishLabel");
				ivjchgPublishLabel.setFont(new Font("Arial", 1, 12));
				ivjchgPublishLabel.setText("PUBLISH");
				ivjchgPublishLabel.setBounds(350, 1, 55, 17);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPublishLabel;
	}

	private TextFixLength getchgPublishText() {
		if (ivjchgPublishText == null) {
			try {
				ivjchgPublishText = new TextFixLength();
				ivjchgPublishText.setName("chgPublishText");
				ivjchgPublishText.setFont(new Font("Arial", 1, 12));
				ivjchgPublishText.setBounds(406, 0, 60, 19);
				ivjchgPublishText.setUpperCase(true);
				// Publish volume is limited to 8 characters, and generateOot and generateOoe read
				// it back as a long.
				ivjchgPublishText.setMaxLength(8);
				ivjchgPublishText.setTypeText(2);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchgPublishText;
	}

}
