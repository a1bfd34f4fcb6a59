package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextAccount;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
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
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;

/**
 * Panel for changing an order after the close. Hidden child components hold the order fields, and
 * an Enter key on the error label drives the send.
 */
public class AChangeOrderAfterCloseInvestorPanel extends fws.ifisd.order.screen.component.BaseOrderPanel {
	private ScsGrid ivjEntryAlterOrderGrid = null;
	private ScsGrid ivjEntryStopConditionGrid = null;
	private OrdersConfirmT ordInfo;
	private ScsGrid ivjAccNameGrid = null;
	private Label ivjerrorLabel = null;
	private TextAccount ivjAccountText = null;
	private java.lang.String account;
	private char condition;
	private String date;
	private boolean alreadtSend = false;
	private TextList ivjConditionText = null;
	private TextDate ivjDateText = null;
	private AOrderEntryControlPanel ivjaOrderEntryControl = null;
	private ScsGrid ivjAlterOrdTitle = null;
	private Panel ivjApprovePanel = null;
	private ChoiceText ivjAnswerText = null;
	private ScsGrid ivjApproveGrid = null;
	private String CurrentDate;
	private String expireDate;
	private boolean ready_to_send = false;
	// stop condition codes in the order they are listed for each side
	private int [] stopCon_buy = 
		{0,1,5,3,2,6,4,7};
	private int [] stopCon_sell = 
		{0,2,6,4,1,5,3,7};

/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void errorLabel_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	// Two-step confirm. The first key release only arms the send, and the next Enter acts on it.
	// Both outcomes disarm it again, so every send needs a fresh arm.
	if (!ready_to_send)
	{
		ready_to_send = true;
	}
	else
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Set before the change check, so it stays true even when nothing was sent and the
			// screen only navigates back.
			alreadtSend = true;
			if (isOrderChange())
				{
					// An A_5 goes out only when isOrderChange() holds. Otherwise the screen
					// returns through generateBackKey().
					changeMessage(0,generateA_5());
					IFisdSystem.println("Send msg A_5 : errorLabel_KeyReleased");
					this.ready_to_send = false;
				}
			else
				{
					ready_to_send = false;
					generateBackKey();
				}
		}
}
	// position of the current stop condition in the list for the given side
	private int findSelectIndexStopCondition(char side)
	{
		// Parses the stored stop condition as a number and searches for it in the side's table.
		long index = KnFormat.stringToLong(getSCondition());
		int temp[] = null;

		
         // Any side other than 'B' uses the sell table.
         if (side == 'B')
         		temp = stopCon_buy;
        else
         		temp = stopCon_sell;
		int j = 0;
		for (j = 0; j < temp.length ; j++)
		{
	 		if (index == temp[j])
	 			break;
		}
		// Returns the list position, e.g. condition "5" gives 2 on the buy side and 5 on the sell
		// side. A code not in the table returns 8, which is past the last valid position.
		return j; 
	}
/**
 * @return fws.ifisd.order.msg.order_web.A_5
 */
	private A_5 generateA_5()
	{
		A_5 a5 = new A_5(getScreen());
		a5.setCust_id(getaOrderEntryControl().getAccount());
		// The A_5 carries the side opposite to the original order's side. Any side other than 'B'
		// maps to 'B'.
		if (ordInfo.getSide() == 'B')
			a5.setSide('S');
		else 
			a5.setSide('B');
		a5.setStock_symbol(getaOrderEntryControl().getSecSymbol());
		a5.getMsg();
		return a5;
	}
	public void generateBackKey()
	{
		// Mode 0 with no back key clears the panel, installs an empty order object and simulates
		// an Insert key. Mode 1 marks the order expanded before going back. Other modes do
		// nothing.
		if (getMode() == 0)
		{

			if (StringUtils.blank(getScreen().getBackKey()))
			{
				clear();
				getScreen().getApplet().setOrderObject(new OrdersConfirmT());
				generateKeyEvent(KeyEvent.KEY_PRESSED,"Insert");
							
			}
			else
				generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey()); 
		}
		else
		if (getMode() == 1)
		{
			ordInfo.setIsExpand(true);
			generateKeyEvent(KeyEvent.KEY_PRESSED, getScreen().getBackKey()); 			
		}
	}
	public Oot generateOot(char forceSend) {
		
		Oot oot = new Oot(this.getOrderScreen());
		oot.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
		oot.setOrderNo(ordInfo.getOrderNo());
		// The price goes out as "0" whenever this panel's show price is a condition price. In that
		// case the entered price is ignored.
		if (OrderControlFunction.isConditionPrice(getShowPrice()))
			oot.setPrice("0");
		else
			oot.setPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(),'s'));
 		oot.setVolume(getaOrderEntryControl().getVolume());
		oot.setPublish(getaOrderEntryControl().getPubVolume());
		oot.setBoard(getaOrderEntryControl().getBoard());
		oot.setServiceType(getaOrderEntryControl().getServiceType());
		oot.setPassword("          ");
		// A condition show price is passed through as text. Otherwise the show price is rounded to
		// the security's decimal places.
		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice()))
			oot.setShowPrice(getaOrderEntryControl().getShowPrice());			
		else
			{
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			// An unknown symbol falls back to a zero show price instead of failing. The message is
			// still built and sent.
			if(sec != null)
				oot.setShowPrice(KnFormat.getDouble(StringUtils.strToDouble(getaOrderEntryControl().getShowPrice()),sec.getDecInPrice()));
			else
			{ 
				oot.setShowPrice(KnFormat.getPrice(0.0,'s'));
				System.out.println("SecSymbol is null");
			}
			}

		oot.setOrderType(getaOrderEntryControl().getOrderType());
		
		oot.setCondition(getaOrderEntryControl().getCondition());
			
		oot.setAccountID(getaOrderEntryControl().getAccount());	
		// 'D' sends only the expire date, and 'T' sends the date plus the time. Every other
		// condition clears both fields. For 'D' the full expire time is left at whatever the Oot
		// holds by default.
		if (getaOrderEntryControl().getCondition() == 'D')
				oot.setExpireDate(getExpireDate());	
		else
		if (getaOrderEntryControl().getCondition() == 'T')
		{
			oot.setExpireDate(getExpireDate());
			oot.setFullExpireTime(getaOrderEntryControl().getCondTime());
		}
		else
			{
			oot.setExpireDate("");
			oot.setFullExpireTime("");
			}

		// Session status is sent only for condition 'S'. Any other condition clears it.
		if(getaOrderEntryControl().getCondition() == 'S')
			oot.setSessionStatus(getaOrderEntryControl().getCondSession());
		else
			oot.setSessionStatus("");

		// With no stop instrument, the control's stop condition and price are reset to "0" before
		// they are read. This changes the control's state, and it also ensures charAt(0) below
		// finds a character.
		if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol()))
		{
			getaOrderEntryControl().setStopCondition("0");
			getaOrderEntryControl().setStopPrice("0");
		}

		oot.setStopInstrument(getaOrderEntryControl().getStopSecSymbol());
		oot.setStopCondition(getaOrderEntryControl().getStopCondition().charAt(0));
		oot.setStopPrice(KnFormat.getPrice(getaOrderEntryControl().getStopPrice(),'s'));
	
		// Logged before setRequest(), so the log shows the fields as filled in here.
		oot.setForceSend(forceSend);

		logMsg(oot);
		oot.setRequest();
		return oot;
	}
	/**
	 * Builds the order entry message from the hidden control's values. It follows the same rules
	 * as generateOot, except for the differences noted below.
	 */
	public Ooe generateOoe(char forceSend) 
	{
		Ooe ooe = new Ooe(this.getOrderScreen());
		ooe.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getAoID());
		ooe.setOrdNo(ordInfo.getOrderNo());
		ooe.setSide(getaOrderEntryControl().getSide());
		ooe.setBoard(getaOrderEntryControl().getBoard());
	 	ooe.setVolume(getaOrderEntryControl().getVolume());
		ooe.setPublish(getaOrderEntryControl().getPubVolume());
		ooe.setCondition(getaOrderEntryControl().getCondition());
		ooe.setCustID(getaOrderEntryControl().getAccount());
		ooe.setTrusteeID("  ");
		// The order type comes from this panel, not from the entry control.
		ooe.setOrdType(getOrderType());
		ooe.setSubAccount(getaOrderEntryControl().getSubAccount());
		ooe.setServiceType(getaOrderEntryControl().getServiceType());

		// Condition 'D' also sends the number of days from calExpireDate() along with the expire
		// date.
		if(getaOrderEntryControl().getCondition() == 'D')
		{
			ooe.setExpireDate(getExpireDate());
			ooe.setExpireDay(""+calExpireDate());
		}
		else
			if(getaOrderEntryControl().getCondition() == 'T')
			{
				ooe.setExpireDate(getExpireDate());
				ooe.setFullExpireTime(getaOrderEntryControl().getCondTime());
			}
			else
			{
				ooe.setExpireDate("");
				ooe.setFullExpireTime("");
			}
		// Unlike generateOot, the session status is sent for every condition.
		ooe.setSessionStatus(getaOrderEntryControl().getCondSession());

			// Same reset as in generateOot: a blank stop instrument forces the stop condition and
			// price to "0".
			if (StringUtils.blank(getaOrderEntryControl().getStopSecSymbol()))
			{
					getaOrderEntryControl().setStopCondition("0");
					getaOrderEntryControl().setStopPrice("0");
			}
			ooe.setStopCondition_Instrument(getaOrderEntryControl().getStopSecSymbol());
			ooe.setStopCondition_Condition(getaOrderEntryControl().getStopCondition().charAt(0));
			ooe.setStopCondition_Price(KnFormat.getPrice(getaOrderEntryControl().getStopPrice(),'s'));


		if (OrderControlFunction.isConditionPrice(getaOrderEntryControl().getShowPrice()))
			ooe.setFullShowPrice(getaOrderEntryControl().getShowPrice());			
		else
		{
			Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getSecSymbol());
			if(sec != null)	
				ooe.setFullShowPrice(KnFormat.getDouble(StringUtils.strToDouble(getaOrderEntryControl().getShowPrice()),sec.getDecInPrice()));
			else
			{ 
				ooe.setFullShowPrice(KnFormat.getPrice(0.0,'s'));
				System.out.println("SecSymbol is null");
			}
		}	
		// As in generateOot, this checks the panel's own show price to decide whether to send "0".
		if (OrderControlFunction.isConditionPrice(getShowPrice()))
			ooe.setFullPrice("0");
		else
			ooe.setFullPrice(KnFormat.getPrice(getaOrderEntryControl().getPrice(),'s'));

		ooe.setInstSymbol(getaOrderEntryControl().getSecSymbol());
		ooe.setForceSend(forceSend);
		logMsg(ooe);
  		ooe.setRequest();
		return ooe;

	}
/**
 * Return the AccNameGrid property value.
 * @return ScsGrid
 */
private ScsGrid getAccNameGrid() {
	// Lazy getters build each component once. A failure during setup goes to handleException, and
	// the field may then remain null.
	if (ivjAccNameGrid == null) {
		try {
			ivjAccNameGrid = new ScsGrid();
			ivjAccNameGrid.setName("AccNameGrid");
			String[] ivjLocal41columnSettings = {"Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
							 "Col1|LEFT|CENTER|260|false|true|false|VARIABLEWIDTH"};
			ivjAccNameGrid.setColumnSettings(ivjLocal41columnSettings);
			ivjAccNameGrid.setRowSelectBorder(false);
			ivjAccNameGrid.setSelectedBlankRow(false);
			ivjAccNameGrid.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjAccNameGrid.setNumberOfRows(1);
			ivjAccNameGrid.setLocation(220, 125);
			ivjAccNameGrid.setShowHeader(false);
			// Row 0, column 0 holds the fixed caption, and column 1 is left for the account name.
			ivjAccNameGrid.setCellForeColor(0,0,Color.yellow);
			ivjAccNameGrid.setCellForeColor(0,1,Color.white);
			ivjAccNameGrid.setGridCell(0,0,"ACC NAME :"); 
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccNameGrid;
}
/**
 * Return the Account property value.
 * @return String
 */
public java.lang.String getAccount()
{
	return account;
}
/**
 * Return the AccountText property value.
 * @return TextAccount
 */
private TextAccount getAccountText() {
	if (ivjAccountText == null) {
		try {
			ivjAccountText = new fws.ifisd.base.screen.component.TextAccount();
			ivjAccountText.setName("AccountText");
			ivjAccountText.setBackground(Color.white);
			ivjAccountText.setBounds(444, 20, 96, 20);
			ivjAccountText.setForeground(Color.black);
			ivjAccountText.setLenght(10);
			ivjAccountText.setVisible(false);
			ivjAccountText.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAccountText;
}
/**
 * Return the AlterOrdTitle property value.
 * @return ScsGrid
 */
private ScsGrid getAlterOrdTitle() {
	if (ivjAlterOrdTitle == null) {
		try {
			ivjAlterOrdTitle = new ScsGrid();
			ivjAlterOrdTitle.setName("AlterOrdTitle");
			String[] ivjLocal43columnSettings = {"Col1|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH",
							 "Col2|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH"};
			ivjAlterOrdTitle.setColumnSettings(ivjLocal43columnSettings);
			ivjAlterOrdTitle.setSelectedBlankRow(false);
			ivjAlterOrdTitle.setRowSelectBorder(false);
			ivjAlterOrdTitle.setGridTextFont(new Font("dialog", Font.BOLD, 12));
			ivjAlterOrdTitle.setNumberOfRows(1);
			ivjAlterOrdTitle.setLocation(0, 125);
			ivjAlterOrdTitle.setShowHeader(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAlterOrdTitle;
}
/**
 * Return the AnswerText property value.
 * @return ChoiceText
 */
private ChoiceText getAnswerText() {
	if (ivjAnswerText == null) {
		try {
			ivjAnswerText = new fws.ifisd.base.screen.component.ChoiceText();
			ivjAnswerText.setName("AnswerText");
			ivjAnswerText.setFont(new Font("dialog", Font.BOLD, 14));
			ivjAnswerText.setBackground(Color.white);
			ivjAnswerText.setBounds(770, 1, 23, 20);
			ivjAnswerText.setForeground(Color.black);
			ivjAnswerText.setDispathKeyRelease(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAnswerText;
}
/**
 * @return AOrderEntryControlPanel
 */
private AOrderEntryControlPanel getaOrderEntryControl() {
	// The entry control is never shown. It only holds the values the messages are built from, and
	// it is set to check orders for change.
	if (ivjaOrderEntryControl == null) {
		try {
			ivjaOrderEntryControl = new AOrderEntryControlPanel();
			ivjaOrderEntryControl.setName("aOrderEntryControl");
			ivjaOrderEntryControl.setBounds(7, 174, 320, 21);
			ivjaOrderEntryControl.setVisible(false);
			ivjaOrderEntryControl.setCheckOrderForChg(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjaOrderEntryControl;
}
/**
 * Return the ApproveGrid property value.
 * @return ScsGrid
 */
private ScsGrid getApproveGrid() {
	if (ivjApproveGrid == null) {
		try {
			ivjApproveGrid = new ScsGrid();
			ivjApproveGrid.setName("ApproveGrid");

			String[] ivjLocal41columnSettings = {"Col1|RIGHT|CENTER|760|false|true|false|VARIABLEWIDTH",
							 "Col1|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH"};
			ivjApproveGrid.setColumnSettings(ivjLocal41columnSettings);
			ivjApproveGrid.setRowSelectBorder(false);
			ivjApproveGrid.setSelectedBlankRow(false);
			ivjApproveGrid.setNumberOfRows(1);
			ivjApproveGrid.setLocation(0, 0);
			ivjApproveGrid.setShowHeader(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjApproveGrid;
}
/**
 * Return the ApprovePanel property value.
 * @return java.awt.Panel
 */
private Panel getApprovePanel() {
	if (ivjApprovePanel == null) {
		try {
			ivjApprovePanel = new java.awt.Panel();
			ivjApprovePanel.setName("ApprovePanel");
			ivjApprovePanel.setLayout(null);
			ivjApprovePanel.setBounds(0, 150, 800, 22);
			// The nested getApprovePanel() calls return the field assigned above, so they do not
			// recurse.
			getApprovePanel().add(getAnswerText(), getAnswerText().getName());
			getApprovePanel().add(getApproveGrid(), getApproveGrid().getName());
			ivjApprovePanel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjApprovePanel;
}
/**
 * Return the Condition property value.
 * @return char
 */
public char getCondition()
{
	return condition;
}
/**
 * Return the ConditionText property value.
 * @return TextList
 */
private TextList getConditionText() {
	if (ivjConditionText == null) {
		try {
			ivjConditionText = new TextList();
			ivjConditionText.setName("ConditionText");
			// Parallel to the string list: each key character selects the label at the same
			// position, e.g. 'd' gives "DATE".
			char[] ivjLocal43charList = {' ', 'f', 'i', 'd', 'e'};
			ivjConditionText.setCharList(ivjLocal43charList);
			ivjConditionText.setLength(4);
			ivjConditionText.setBackground(Color.white);
			ivjConditionText.setForeground(Color.black);

			String[] ivjLocal43stringList = {"", "FOK", "IOC", "DATE", "EXP"};
			ivjConditionText.setStringList(ivjLocal43stringList);
			ivjConditionText.setFont(new Font("dialog", Font.BOLD, 14));
			ivjConditionText.setUpperCase_text(true);
			ivjConditionText.setBounds(624, 20, 45, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConditionText;
}
/**
 * @return java.lang.String
 */
public String getCurrentDate() {
	return CurrentDate;
}
/**
 * Return the Date property value.
 * @return String
 */
public java.lang.String getDate()
{
	return date;
}
/**
 * Return the DateText property value.
 * @return TextDate
 */
private TextDate getDateText() {
	if (ivjDateText == null) {
		try {
			ivjDateText = new TextDate();
			ivjDateText.setName("DateText");
			ivjDateText.setValidDate(true);
			ivjDateText.setFont(new Font("dialog", Font.BOLD, 14));
			ivjDateText.setBackground(Color.white);
			ivjDateText.setBounds(672, 20, 92, 20);
			ivjDateText.setForeground(Color.black);
			// Old dates cannot be keyed, so an expire date before today is refused at entry.
			ivjDateText.setCanKeyOldDate(false);
			ivjDateText.setVisible(false);
			ivjDateText.setTwoDecimalStandardFullYear(20); 	
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDateText;
}
/**
 * Return the EntryAlterOrderGrid property value.
 * @return ScsGrid
 */
private ScsGrid getEntryAlterOrderGrid() {
	if (ivjEntryAlterOrderGrid == null) {
		try {
			ivjEntryAlterOrderGrid = new ScsGrid();
			ivjEntryAlterOrderGrid.setName("EntryAlterOrderGrid");

			// Nine columns in the order the grid cells are filled: side, instrument, quantity,
			// price, account, publish, condition, date, order type.
			String[] ivjLocal49columnSettings = {"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
							 "INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
							 "QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
							 "PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
							 "ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
							 "PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
							 "CON.|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
							 "DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
							 "OT|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH"};
			ivjEntryAlterOrderGrid.setColumnSettings(ivjLocal49columnSettings);
			ivjEntryAlterOrderGrid.setRowSelectBorder(false);
			ivjEntryAlterOrderGrid.setSelectedBlankRow(false);
			ivjEntryAlterOrderGrid.setNumberOfRows(1);
			ivjEntryAlterOrderGrid.setVerticalLines(true);
			ivjEntryAlterOrderGrid.setLocation(0, 0);
			ivjEntryAlterOrderGrid.setLineColor(Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEntryAlterOrderGrid;
}
/**
 * Return the EntryStopConditionGrid property value.
 * @return ScsGrid
 */
private ScsGrid getEntryStopConditionGrid() {
	if (ivjEntryStopConditionGrid == null) {
		try {
			ivjEntryStopConditionGrid = new ScsGrid();
			ivjEntryStopConditionGrid.setName("EntryStopConditionGrid");

			// Stop grid sits 60 pixels below the order grid and shows the stop instrument,
			// condition, price and session.
			String[] ivjLocal52columnSettings = {"  STOP INSTRUMENT|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
							 "S.CON|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
							 "S.PRICE|LEFT|CENTER|75|false|true|false|VARIABLEWIDTH",
							 "S.SESSION|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH"};
			ivjEntryStopConditionGrid.setColumnSettings(ivjLocal52columnSettings);
			ivjEntryStopConditionGrid.setRowSelectBorder(false);
			ivjEntryStopConditionGrid.setSelectedBlankRow(false);
			ivjEntryStopConditionGrid.setNumberOfRows(1);
			ivjEntryStopConditionGrid.setVerticalLines(true);
			ivjEntryStopConditionGrid.setLocation(0, 60);
			ivjEntryStopConditionGrid.setLineColor(Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEntryStopConditionGrid;
}
/**
 * Return the errorLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label geterrorLabel() {
	if (ivjerrorLabel == null) {
		try {
			ivjerrorLabel = new java.awt.Label();
			ivjerrorLabel.setName("errorLabel");
			ivjerrorLabel.setFont(new Font("dialog", Font.BOLD, 14));
			ivjerrorLabel.setText("");
			ivjerrorLabel.setBounds(0, 105, 800, 20);
			ivjerrorLabel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjerrorLabel;
}
/**
 * @return java.lang.String
 */
public String getExpireDate() {
	return expireDate;
}
public int getIndexStopCon(int selectIndex,char side)
{
	// Reverse of findSelectIndexStopCondition. It maps a list position back to a code, e.g.
	// position 2 gives 5 for 'B' and 6 for 'S'. A side other than 'B' or 'S' gives 0. A
	// selectIndex outside 0..7 throws ArrayIndexOutOfBoundsException.
	int index = 0;
	if (side == 'B')
		index = stopCon_buy[selectIndex];
	else
	if (side == 'S')
		index = stopCon_sell[selectIndex];
	return index;
}

}
