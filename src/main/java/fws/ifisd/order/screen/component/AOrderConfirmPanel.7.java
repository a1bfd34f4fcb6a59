package fws.ifisd.order.screen.component;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.security.PinRule;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AOrderConfirmPanel extends BaseOrderPanel implements ColumnSelectable {

	private String defaultConfirm = "N";
	private OrderInfoObj ordInfoObj;
	private boolean ShowTextStatus = true;	
	private boolean ShowExeColorBySellColor;
	private InfoDialog infoDialog;
	
	private boolean scrBypassCheckCustPin = false;
	private boolean scrCanOperateChgTtf = true;
	
	public void keepOrdInfo(){
		// Without a selected row the previously kept order info is left unchanged rather than
		// cleared.
		if(getSelectedRow () < 0)
			return;
		// The same OrderInfoObj is reused across calls, so every field is overwritten from the
		// currently selected row.
		if (ordInfoObj==null)
			ordInfoObj = new OrderInfoObj();
		
		ordInfoObj.setBoard (getOrderConfirm(getSelectedRow()).getBoard());
		ordInfoObj.setCondition (getOrderConfirm(getSelectedRow()).getCondition());
		ordInfoObj.setMatchVolume (getOrderConfirm(getSelectedRow()).getMatchVolume());
		ordInfoObj.setOrderNo (getOrderConfirm(getSelectedRow()).getOrderNo());
		ordInfoObj.setOrderPrice (getOrderConfirm(getSelectedRow()).getOrderPrice().trim());
		ordInfoObj.setOrderType (getOrderConfirm(getSelectedRow()).getSETOrderType());
		ordInfoObj.setPublishVolume (getOrderConfirm(getSelectedRow()).getPublishVolume());
		ordInfoObj.setQuote (getOrderConfirm(getSelectedRow()).getQuote());
		String symbol = getOrderConfirm(getSelectedRow()).getSecSymbol().trim();
		// strip a trailing ':' or '+' marker from the symbol
		if(symbol != null && !symbol.isEmpty()){
			// Only one trailing ':' or '+' is removed, so "ABC:" becomes "ABC" while "ABC+:"
			// becomes "ABC+".
			if(symbol.substring(symbol.length()-1).equalsIgnoreCase(":") || symbol.substring(symbol.length()-1).equalsIgnoreCase("+")){
				symbol = symbol.substring(0, symbol.length() - 1);
			}
		}
		ordInfoObj.setSecSymbol(symbol);
		ordInfoObj.setServiceType (getOrderConfirm(getSelectedRow()).getServiceType());
		ordInfoObj.setStatusCode (getOrderConfirm(getSelectedRow()).getStatusCode());
		ordInfoObj.setTrusteeID (getOrderConfirm(getSelectedRow()).getTrusteeID().trim());
		ordInfoObj.setUnMatchVolume (getOrderConfirm(getSelectedRow()).getUnmatchVolume());
		ordInfoObj.setVolume (getOrderConfirm(getSelectedRow()).getVolume());
		ordInfoObj.setSide (getOrderConfirm(getSelectedRow()).getSide());
		ordInfoObj.setStatus (getOrderConfirm(getSelectedRow()).getStatus().trim());
		ordInfoObj.setExpireDate (getOrderConfirm(getSelectedRow()).getExpireDate().trim());
		ordInfoObj.setAccount (getAccID().trim());
		ordInfoObj.setStopInstrument (getOrderConfirm(getSelectedRow()).getStopInstrument().trim());
		ordInfoObj.setStopFlag (getOrderConfirm(getSelectedRow()).getStopFlag());
		ordInfoObj.setStopPrice (getOrderConfirm(getSelectedRow()).getStopPrice().trim());
		ordInfoObj.setCounterParty (getOrderConfirm(getSelectedRow()).getCounterParty());
		ordInfoObj.setMarketOrderNo(getOrderConfirm(getSelectedRow()).getMktOrder());
		ordInfoObj.setClearingDate(getOrderConfirm(getSelectedRow()).getClearingDate());
		ordInfoObj.setTradingDate(getOrderConfirm(getSelectedRow()).getTradingDate());
	}
	
	public void labelMsgText_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1){
			moveToInstrumentField();
		}
	}
	
	public void labelPrice_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1){
			moveToInstrumentField();
		}
	}

	public void labelSide_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1){
			moveToInstrumentField();
		}
	}

	public void labelSymbol_MousePressed(MouseEvent mouseEvent) {
		if (getSelectedRow() != -1){
			moveToInstrumentField();
		}
	}
	
	public void lastRow() {
		
		// With no orders loaded nothing changes, including the field enable states.
		if (getOrdersConfirm() != null && getOrdersConfirm().length != 0) {
			// Selection is cleared to -1 and the entry fields disabled before the last row is
			// selected.
			setSelectedRow(-1);
			getLabelMsgText().setBackground(getBackground("BASE5"));

			getstockText().setEnabled(false);
			getSideText().setEnabled(false);
			getPriceText().setEnabled(false);

			setSelectedRow(getOrdersConfirm().length - 1);

			if (getstockText() != null)
				getPriceText().setEnabled(true);

			return;
		}

	}
	
	// Main entry point

	public static void main(String[] args) {

		// Runs the panel alone in a plain frame; closing the frame ends the JVM.
		try {

			//Create dummy frame to add Panel

			Frame frame = new Frame();
			AOrderConfirmPanel aAOrderConfirmPanel = new AOrderConfirmPanel();

			frame.add("Center", aAOrderConfirmPanel);
			frame.setSize(aAOrderConfirmPanel.getSize());

			// Stop application when frame close
			frame.addWindowListener(
				new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						System.exit(0);
					}
				});

			frame.setVisible(true);

		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Each setting falls back to the panel's current value when the screen properties do not
	 * define it, except ShowSymbol, DefaultConfirm, ShowTextStatus and ShowExeColorBySellColor,
	 * which use fixed defaults.
	 */
	private void manageParameters() {

		// Reads the panel settings from the screen properties.

		setShowSymbol(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"ShowSymbol",
				false));
		
		setSecSymbol(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"StartSec",
				getSecSymbol()));
		
		// Only the first character of the Side property is used, so "Buy" becomes 'B'; an empty
		// value would fail at charAt(0).
		setSide(
			Parameter.getParameterString(
				getScreen().getPropertiesScreen(),
				"Side",
				getSide()+"").charAt(0));
		
		setWinStyle(
			Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"WindowStyle",
				getWinStyle()));
		
		setAutoSendPassword(
			Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen(),
				"autoSendPassword",
				isAutoSendPassword()));
		
		defaultConfirm = 
				 Parameter.getParameterString(
				 getScreen().getPropertiesScreen(),
				 "DefaultConfirm",
				 "N");
		
		setCanOperateChgPrice(
				 Parameter.getParameterBoolean(
				 getScreen().getPropertiesScreen(),
				 "CanOperateChgPrice",		
				 isCanOperateChgPrice()));
		scrCanOperateChgTtf = Parameter.getParameterBoolean(
			 getScreen().getPropertiesScreen(),
			 "CanOperateChgTTF",
			scrCanOperateChgTtf);
		
		// RowsCount sets how many grid rows the panel shows.
		setNumberOfRow (
				Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"RowsCount",
				getNumberOfRow())) ; // get number of row
		
		ShowTextStatus = 
				Parameter.getParameterBoolean(
					getScreen().getPropertiesScreen(),
					"ShowTextStatus",
					true);
		
		ShowExeColorBySellColor = 
				Parameter.getParameterBoolean(
					getScreen().getPropertiesScreen(),
					"ShowExeColorBySellColor",
					false); 
		
		scrBypassCheckCustPin = Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"BypassCheckCustomerPin",	scrBypassCheckCustPin);
		
		setMaxLengthPWD (
				Parameter.getParameterInt(
				getScreen().getPropertiesScreen(),
				"MaxLengthPWD",
				getMaxLengthPWD())) ; 
		
		setDisableKeySlash (Parameter.getParameterBoolean(
				getScreen ().getPropertiesScreen (),
				"DisableKeySlash",
				isDisableKeySlash()));
		
		setVerifyPWDItself(Parameter.getParameterBoolean(
				getScreen ().getPropertiesScreen (),
				"VerifyPWDItself",
				isVerifyPWDItself()));
		
		setCanChangeOnlyPub (Parameter.getParameterBoolean(
				getScreen ().getPropertiesScreen(),
				"CanChangeOnlyPublish",
				isCanOperateChgPrice()));
		
		setShowSubAcc(Parameter.getParameterBoolean(
				getScreen().getPropertiesScreen (),
				"ShowSubAccount",
				isShowSubAcc()));
		
		setBlockTradeTypeKey(Parameter.getParameterString(
				getScreen().getPropertiesScreen(),"BlockTradeTypeKey",getBlockTradeTypeKey()));
		
		setInvestorCanKey_ATO_ATC_MP(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),
				"InvestorCanKey_ATO_ATC_MP", isInvestorCanKey_ATO_ATC_MP()));
	}
	
	// Method to handle mouse press event

	public void mousePressed(MouseEvent e) {
		if(e.getY() >= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight()
			&& e.getY() <= getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getSize().height
			&& e.getX() >= getOrderConfirmGrid().getLocation().x 
			&& e.getX() <= getOrderConfirmGrid().getLocation().x+getOrderConfirmGrid().getSize().width){
			int y = getOrderConfirmGrid().getLocation().y + getOrderConfirmGrid().getHeaderHeight();
			int rowHeight =  getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
			// Row index counts from the first row under the grid header, each row taking rowHeight
			// plus rowGap pixels. With the grid at y=20, a header of 18 and rows of 16+2, a click
			// at y=75 gives (75-38)/18 = 2.
			int row = (e.getY()-y)/rowHeight;
			// A click below the last loaded order falls through without consuming the event or
			// changing the selection.
			if (getOrdersConfirm()== null || getOrdersConfirm().length <= row)
				return;
			// A row rejected by checkRowStatus is consumed but not selected, so the previous
			// selection stays.
			if (!checkRowStatus( row))
				e.consume();
			else
				setSelectedRow(row);
		}
		else if(e.getY() >= getstockText().getLocation().y
			&& e.getY() <= getstockText().getLocation().y+getstockText().getSize().height
			&& e.getX() >= getstockText().getLocation().x 
			&& e.getX() <= getstockText().getLocation().x+getstockText().getSize().width){
			// Clicking the stock field leaves grid selection mode and clears the row message
			// before enabling entry.
			setSelectedRow(-1);
			getLabelMsgText().setText("");
			getSideText().setEnabled(true);
			getstockText().setEnabled(true);
			getstockText().requestFocus();
		}
		else if (e.getY() >= getSideText().getLocation().y
			&& e.getY() <= getSideText().getLocation().y +getSideText().getSize().height
			&& e.getX() >= getSideText().getLocation().x 
			&& e.getX() <= getSideText().getLocation().x +getSideText().getSize().width){
			setSelectedRow(-1);
			getLabelMsgText().setText("");
			getstockText().setEnabled(true);
			getSideText().setEnabled(true);
			getSideText().requestFocus();
		}
		else{
			return;
		}
		// Only clicks handled by one of the three regions reach here; the final else returns so
		// other listeners still see the event.
		e.consume();
	}
	/**
	 *  Method to move focus to instrument field
	 */

	public void moveToInstrumentField() {

		setSelectedRow(-1);
		getLabelMsgText().setText("");
		getstockText().requestFocus();
	}

	// Method to handle move to next page
	
	public void nextPage() {

		// Pages count from 1 up to getPageCount(); no move happens while no orders are loaded.
		if (getPage() < getPageCount() && getOrdersConfirm() != null)
			setPage(getPage() + 1);
	}

	// Method to handle move to next row

	public int nextRow() {
		
		if (getOrdersConfirm()== null || getSelectedRow() >= getOrdersConfirm().length-1) {
			// The argument 1 asks verifySelectedRow for the row after the current one; both
			// branches do the same.
			setSelectedRow(verifySelectedRow(getSelectedRow(), 1));
			
		} else {
			setSelectedRow(verifySelectedRow(getSelectedRow(), 1));
		}

		return getSelectedRow();
	}
	
	// Method to handle login event

	@Override
	public void onLogin() {

		/**
		 *  This method is called when end user login successfully.
		 */

	}

	// Method to handle logout event

	@Override
	public void onLogout() {

		/**
		 *  This method is called when end user logout successfully.
		 */
	}
	
	// Method to handle key release event

	public void orderConfirmGrid_KeyReleased(KeyEvent keyEvent) {

		switch (keyEvent.getKeyCode()) {
			// Left and right both leave the grid and re-enable the entry fields before focusing
			// the stock field.
			case KeyEvent.VK_RIGHT : //right
			case KeyEvent.VK_LEFT : //left
				getstockText().setVisible(true);
				getSideText().setVisible(true);
				getPriceText().setVisible(true);
				getstockText().setEnabled(true);
				getSideText().setEnabled(true);
				getPriceText().setEnabled(true);
				moveToInstrumentField();
				break;
			case KeyEvent.VK_UP : //up
				prevRow();
				break;
			case KeyEvent.VK_DOWN : //down
				nextRow();
				break;
		}
	}
	
	// Method to handle mouse press event

	public void orderConfirmGrid_MousePressed(MouseEvent mouseEvent) {
		try {
			int headerHeight = getOrderConfirmGrid().getHeaderHeight();
			int rowHeight =  getOrderConfirmGrid().getRowHeight()+ getOrderConfirmGrid().getRowGap();
			// Unlike mousePressed, the event Y here is taken as relative to the grid, so only the
			// header height is subtracted.
			int row = (mouseEvent.getY()-headerHeight)/rowHeight;

			// set selected row back to default color before the new selection is made
			getLabelMsgText().setBackground(getBackground("BASE5"));

			// With no orders loaded the row is never changed, though the message label colour has
			// already been reset.
			if (getOrdersConfirm()== null)
				return;

			// Add the verification of row number
			if (getOrdersConfirm() != null && getOrdersConfirm().length > row) {
				if (!checkRowStatus( row))
					mouseEvent.consume();
				else
					setSelectedRow(row);
			} else {
				// A click past the loaded orders snaps the selection to the last order; clearing
				// to -1 first makes the last-row selection a fresh change.
				setSelectedRow (-1);
				setSelectedRow(getOrdersConfirm().length - 1);
				mouseEvent.consume();
			}
		} catch(Exception e) {
			IFisdSystem.println(e);
			e.printStackTrace();
		}
	}

	// Method to handle key press event of pin text

	public void pinText_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER: //Enter
			// The typed pin is kept on the user only when pin saving is turned on; otherwise any
			// stored pin is cleared.
			if(((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()){
				((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpinText().getText().trim());
			}else{
				((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
			}
			getconfirmLabel1().setVisible(false);
			getpinText().setVisible(false);
			getconfirmBtn().setVisible(true);
			getconfirmBtn().setEnabled(true);
			getcancelBtn().setVisible(true);
			getcancelBtn().setEnabled(true);
			getsavepinCheckbox().setVisible(false);
			getsavepinCheckbox1().setVisible(false);
			getconfirmBtn().setEnabled(true);
			getconfirmBtn().requestFocus();
			break;
		case KeyEvent.VK_UP: //up
			getOrderConfirmGrid().requestFocus();
			break;
		}
	}
	
	// Method to handle event when value of pin text is changed
	
	public void pinText_TextValueChanged(TextEvent textEvent) {
		// An investor with a saved pin needs no pin typed, so the confirm button state is left
		// alone.
		if(getUserType()=='I' && ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
			return;
		// Trader users ('T') never have the confirm button driven by the pin text.
		if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType()!='T'){
			if(!isAutoSendPassword()){
				// The confirm button stays disabled until at least one character of pin has been
				// typed, unless the password is sent automatically.
				if (getpinText().getText().length()==0)
					getconfirmBtn().setEnabled(false);
				else{
					getconfirmBtn().setEnabled(true);
					getconfirmBtn().setVisible(true);
				}
			}
			getConfirmBtn().setVisible(false);
		}
	}
	
	// Method to handle move to previous page

	public void prevPage() {

		// Page 1 is the first page, so going back stops there.
		if (getPage() > 1)
			setPage(getPage() - 1);
	}
	
	// Method to handle move to the previous row

	public int prevRow() {

		if (getOrdersConfirm() == null || getSelectedRow() <= 0) {
			// The argument 2 asks verifySelectedRow for the row before the current one; both
			// branches do the same.
			setSelectedRow(verifySelectedRow(getSelectedRow(), 2));
		} else {
			setSelectedRow(verifySelectedRow(getSelectedRow(), 2));
		}
		return getSelectedRow();
		
	}

	// Method to handle key press event of price text

	public void priceText_KeyPressed(KeyEvent keyEvent) {

	}

	// Method to handle key release event of price text

	public void priceText_KeyReleased(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER: //enter
				// Enter commits the typed price and reselects the text so the next entry replaces
				// it.
				setPrice(getPriceText().getText().trim());
				setSide(getSide());
				getPriceText().setSelectionStart(0);
				getPriceText().setSelectionEnd(getPriceText().getText().trim().length());
				getPriceText().requestFocus();
				break;
			case KeyEvent.VK_RIGHT: //right
				getsubAccField ().requestFocus();
				break;
			case KeyEvent.VK_LEFT: //left
				getSideText().setSelectionStart(0);
				getSideText().setSelectionEnd(getSideText().getText().trim().length());
				getSideText().requestFocus();
				break;
			case KeyEvent.VK_DOWN: //down
				// Down from the price field jumps into the grid at its first row, up at its last.
				firstRow();
				break;
			case KeyEvent.VK_UP: //up
				lastRow();
				break;
		}

	}

	// Method to handle mouse press event of price text

	public void priceText_MousePressed(MouseEvent mouseEvent) {

		if (getSelectedRow() != -1)
			moveToInstrumentField();
	}

	// Method to handle key press event of password text

	public void pwdText_KeyPressed(KeyEvent keyEvent) {

		// Key codes 10, 37 and 39 are the AWT values for Enter, Left and Right.
		if (keyEvent.getKeyCode() == 10) //enter
		{
			int SUCCESS = 0;
			if (getpwdText().getText().trim().length() > 0) // check if a password was entered
			{
				if(!((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()){
					if (((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin())
						((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getpwdText().getText().trim());
					else 
						((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin("");
				}
				
				// PinRule returns 0 for a password that passes, which is what SUCCESS holds.
				int result = PinRule.checkPassword(0, getpwdText().getText().trim());
				// The password is rejected only when the screen verifies it itself and the
				// customer-pin bypass is off; in every other case a non-empty entry is accepted as
				// valid.
				if (isVerifyPWDItself() && !scrBypassCheckCustPin && SUCCESS != result){
					setValidPwd(false);
					
					getpwdText().setText("");
					InfoDialog.showInfoDialog("Error Message from Server", "Invalid Password");
					getpwdText().setSelectionStart(0);
					getpwdText().setSelectionEnd(getpwdText().getText().trim().length());
				}else{
					keyEvent.consume();
					setValidPwd(true);
					// operation 3 is an order change
					if(getTakeOperation() == 3&&checkCompleteChange())
						sendToPWDText();
					getpwdPanel().setVisible(false);
				}
			}
			else {
				// An empty entry always marks the password invalid and leaves the panel shown for
				// another try.
				setValidPwd(false);
				
				getpwdText().setText("");

				getpwdText().setSelectionStart(0);
				getpwdText().setSelectionEnd(getpwdText().getText().trim().length());
			}
		}else if(keyEvent.getKeyCode() ==37){ //press the left key
			keyEvent.consume();
			// Left only leaves the password panel during an order change; it then reopens the
			// change fields.
			if(getTakeOperation() == 3){
				getMarketPriceBySidePanel1().setVisible(true);
				getpwdPanel().setVisible(false);	
				getchgPublishText().setEnabled(true);
				getchgPriceText().setEnabled(true);
				getchgVolumeText().setEnabled(true);
				// Trader users ('T') go back to the publish-volume field, everyone else to the
				// volume field.
				if(getScreen().getApplet().getMsgM().getCurrentUser().getUserType()=='T'){
					getchgPublishText().setSelectionStart(0);
					getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
					getchgPublishText().requestFocus();
				}else{
					getchgVolumeText().setSelectionStart(0);
					getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
					getchgVolumeText().requestFocus();
				}
			}
		}else if(keyEvent.getKeyCode() == 39){ //press the right key
			keyEvent.consume();
			getpwdText().requestFocus();
			getpwdText().setSelectionStart(0);
			getpwdText().setSelectionEnd(getpwdText().getText().trim().length());
		}
	}

	// Method to request focus

	@Override
	public void requestFocus() {
 
		// Focus on the panel always clears the grid selection, even when focus is not passed on to
		// the stock field.
		setSelectedRow(-1);
		if (isEnableFocus())
			getstockText().requestFocus();
	}


	// Method to clear the message

	@Override
	public void resetMessage() {

		/**
		 *  This method removes the error message from the screen.
		 */

		changeMessage(0, null); // remove error message
	}


	// Method to resize panel according to the size of the grid

	@Override
	public void resize() {

		// The panel keeps its current width; only its height is recomputed, as grid height plus
		// control panel height plus 2.
		int defaultWidth = this.getSize().width;

		int y = getOrderConfirmGrid().getSize().height;

		int width = getOrderConfirmGrid().getSize().width;

		int height = y + getControlPanel().getSize().height + 2;

		int sX = 0;

		// sX shifts and widens the message label by 30 pixels when the sub-account field is shown.
		if(isShowSubAcc()){

			sX = 30;

		}else{

			sX = 0;

		}

		int tempWidth = defaultWidth;

		int applet_width = MsgManager.getInstance().getApplet().getSize().width;

		// Child widths are clamped to the applet width, so with a 900-pixel panel in an 800-pixel
		// applet the background label is 800 wide.
		if(defaultWidth > applet_width){

			tempWidth = applet_width;

		}

		getbgLabel().setLocation(0, y);

		getbgLabel().setSize(tempWidth, getbgLabel().getSize().height);

		if (isShowSymbol()) {

			// The control panel is right-aligned inside the clamped width, one pixel below the
			// grid.
			getControlPanel().setLocation(tempWidth - getControlPanel().getSize().width, y + 1);

			getLabelSymbol().setLocation(getLabelSymbol().getLocation().x, y + 2);

			getstockText().setLocation(
				getLabelSymbol().getLocation().x + getLabelSymbol().getSize().width,
				y + 1);

			getLabelSide().setLocation(
				getstockText().getLocation().x + getstockText().getSize().width + 10,
				y + 2);

			getSideText().setLocation(

				getLabelSide().getLocation().x + getLabelSide().getSize().width,

				y + 1);

			if(isCanOperateChgPrice()){

				getLabelPrice().setLocation(

					getSideText().getLocation().x + getSideText().getSize().width + 8,

					y + 2);

				getPriceText().setLocation(

					getLabelPrice().getLocation().x + getLabelPrice().getSize().width,

					y + 1);

				getLabelMsgText().setLocation(

					getPriceText().getLocation().x + getPriceText().getSize().width + sX,

					y);

				getLabelMsgText().setSize(

					getControlPanel().getLocation().x - getLabelMsgText().getLocation().x - 10+sX,

					getLabelMsgText().getSize().height);

				getconfirmCancelPanel().setLocation(

					getPriceText().getLocation().x + getPriceText().getSize().width + 2,

					y + 1);

				// The confirm and cancel buttons are moved left by the width of the price label
				// and field so they stay next to the price controls.
				int newX = getPriceText().getSize().width + getLabelPrice().getSize().width;

				getConfirmBtn().setLocation (

					getConfirmBtn().getLocation ().x - newX,

					0);

				getcancelBtn().setLocation (

					getcancelBtn().getLocation().x -newX+20,

					0);

			}else{

				getLabelMsgText().setLocation(

					getSideText().getLocation().x + getSideText().getSize().width + 15+sX,

					y);

				getLabelMsgText().setSize(

					getControlPanel().getLocation().x - getLabelMsgText().getLocation().x - 10+sX,

					getLabelMsgText().getSize().height);

				getconfirmCancelPanel().setLocation(

					getSideText().getLocation().x + getSideText().getSize().width + 10,

					y + 1);

			}

			// The sub-account field takes the place of the message label; only one of the two is
			// visible.
			if(isShowSubAcc()){

				getLabelMsgText().setVisible(false);

				getlabelSubAcc().setVisible(true);

				getsubAccField().setVisible(true);

				getlabelSubAcc().setLocation(

					getPriceText().getLocation ().x + getPriceText().getSize().width + 5,

					y);

				getsubAccField().setLocation(

					getlabelSubAcc().getLocation ().x + getlabelSubAcc().getSize().width,

					y);

			}else{

				getLabelMsgText().setVisible(true);

				getlabelSubAcc().setVisible(false);

				getsubAccField().setVisible(false);

			}
		}

		if(isCanOperateChgPrice()){

			int pos = 0;

			getchgPricePanel().setLocation(pos, y + 1);

			// Trader users ('T') get no password panel placement, matching the screens where they
			// never enter a password.
			if(MsgManager.getInstance().getCurrentUser().getUserType()!='T'){

				getpwdPanel().setLocation(pos + 5, y);

			}

			getchgErrorMsgLabel2().setLocation(pos, y + 1);

			// The market price panel sits just right of the change-publish field, offset by 5
			// pixels.
			pos += getchgPublishText().getLocation().x + getchgPublishText().getSize().width;

			getMarketPriceBySidePanel1().setLocation(pos + 5, y);
			gethideLabel().setLocation(
				getMarketPriceBySidePanel1().getLocation().x + getMarketPriceBySidePanel1().getSize().width + 10, y);
			getchgErrorMsgLabel().setLocation(
				getchgPublishText().getLocation().x + getchgPublishText().getSize().width, 0);

		}

		setSize(defaultWidth, height);

	}

}
