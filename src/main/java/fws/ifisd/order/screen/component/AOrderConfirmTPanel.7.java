package fws.ifisd.order.screen.component;

import fs.ifisd.awt.Text;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.MouseListener;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener
{
	
	private ScsGrid ivjOrderConfirmGrid = null;
	private int numberOfRow = 8;
	private char side = ' ';
	private int page = 1;
	private int pageCount = 0;
	/**
	 * -1 means no row is selected.
	 */
	private int selectedRow = -1;
	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0]; 	private TextFixLength ivjQTText = null;
	private TextPrice ivjPriceText = null;
	private TextList ivjSideText = null;
	private OrdersConfirmT orderConF = null;
	private ChoicePanel ivjPutTroughText = null;
	private char putTrough = ' ';
	private char mode = 'N';
	private int requestNo = 0;
	private int requestFlag = 1;
	private int nextRequestNo = 0;
	private int prevRequestNo = 0;
	private OrdersConfirmT oldOrderConF = null;
	/**
	 * Default operation codes, returned as the live array, so changes by a caller affect this
	 * panel.
	 */
	private String[] operationSettings = new String[]{"C","H","X","P"};
	private String oldAccIDTxtF = null;
	private int pageCancel = 0;
	private int nextPage = 0;
	private TextFixLength ivjServiceTypeText = null;
	private boolean ServiceTypeFilter;
	private Text ivjOrderNoText = null;
	private SmoothLabel ivjPasswordLabel = null;
	private Panel ivjPasswordPanel = null;
	private TextFixLength ivjPasswordText = null;
	private int maxLengthPWD = 0;
private Point getLastFilterLocation (){
	// The last configured filter decides which control's position is returned. An empty filter
	// list makes count-1 equal -1, which getFillterName receives unchecked.
	int count = getFillterSetttings().length;
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Symbol")){
		return getSymbolText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Side")){
		return getSideText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Price")){
		return getPriceText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Account")){
		return getAccountText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Order#")){
		return getOrderNoText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Status")){
		return getSTText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Entry")){
		return getEntryText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Quote")){
		return getQTText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Puttrough")){
		return getPutTroughText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "ServiceType")){
		return getServiceTypeText().getLocation();
	}	
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Active")){
		return getActiveText().getLocation();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "AO")){
		return getAOText().getLocation();
	}
	// No control matches the last filter name; callers get null and must handle it before using
	// the point.
	return null;
}
private Dimension getLastFilterSize (){
	// Same name-to-control mapping as getLastFilterLocation; the two must be kept in step when a
	// filter name is added.
	int count = getFillterSetttings().length;
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Symbol")){
		return getSymbolText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Side")){
		return getSideText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Price")){
		return getPriceText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Account")){
		return getAccountText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Order#")){
		return getOrderNoText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Status")){
		return getSTText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Entry")){
		return getEntryText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Quote")){
		return getQTText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Puttrough")){
		return getPutTroughText().getSize();
	}	
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "ServiceType")){
		return getServiceTypeText().getSize();
	}	
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "Active")){
		return getActiveText().getSize();
	}
	if (Compare.equalsIgnoreCase(getFillterName(count-1), "AO")){
		return getAOText().getSize();
	}
	// No control matches the last filter name; callers get null here too.
	return null;
}
public int getMaxLengthPWD() {
	return maxLengthPWD;
}
public char getMode() {
	return mode;
}
public int getNextPage() {
	return nextPage;
}
public int getNextRequestNo() {
	return nextRequestNo;
}
private String getNextTFName(String currentTF)
{
	int tfCount = getFillterSetttings().length;
	String  tmp = null;
	for(int i = 0 ;i<tfCount;i++){
		tmp = getFillterName(i);
		if(Compare.equalsIgnoreCase(currentTF,tmp)){
			// With ServiceTypeFilter false, the ServiceType field is stepped over: the index moves
			// one past it before picking the next name. Comparison here is by reference against
			// the literal, so only a caller passing that same interned literal takes this path; an
			// equal string built at runtime does not.
			if(currentTF == "ServiceType" && !ServiceTypeFilter) i++;
			// Wraps to the first filter after the last one. Because the skip above may already
			// have advanced i, the test is ">=" rather than "==", so a skipped final entry also
			// wraps instead of indexing past the end.
			if(i >= tfCount -1  )return getFillterName(0);
			else { 
				return getFillterName(i+1);
				
			}
		}
	}
	return null;
}
public int getNumberOfRow()
{
	
	return numberOfRow;
}
public String getOldAccIDTxtF() {
	return oldAccIDTxtF;
}
public OrdersConfirmT getOldOrderConF() {
	return oldOrderConF;
}
public String[] getOperationSettings() {
	return operationSettings;
}
public OrdersConfirmT getOrderConF() {
	return orderConF;
}
public OrdersConfirmT getOrderConfirm(int idx)
{
	try
	{
		// Index -1 (nothing selected) and indexes beyond numberOfRow fall back to row 0. The check
		// uses ">" so idx equal to numberOfRow is kept, and any index past the array length is
		// caught below.
		if(idx == -1 || idx> getNumberOfRow())idx = 0;
		// An empty or missing array yields null instead of row 0.
		if(getOrdersConfirm() ==null||getOrdersConfirm().length==0)return null;
		return getOrdersConfirm()[idx];
	}
	catch(Exception e)
	{
		IFisdSystem.println("Exception at getOrderConfirm : AOrderConfirmTPanel");
		return null;
	}
}
private ScsGrid getOrderConfirmGrid()
{
	if (ivjOrderConfirmGrid == null)
	{
		try
		{
			ivjOrderConfirmGrid = new ScsGrid();
			ivjOrderConfirmGrid.setName("OrderConfirmGrid");
			ivjOrderConfirmGrid.setRowGap(2);
			ivjOrderConfirmGrid.setLineColor(new java.awt.Color(0,0,0));
			// Each column is "HEADER|align|align|width|flags...|VARIABLEWIDTH". The order of these
			// 21 entries fixes the column positions the rest of the screen relies on; the second
			// column has an empty header and is 5 wide.
			String[] columnSettings = {"ORDER#|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH", "S|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH", "STOCK|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH", "VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH", "PRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH", "MATCHED|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH","UMATCH|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH", "PUBLISH|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "ACCOUNT|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH","ST|LEFT|CENTER|25|false|true|false|VARIABLEWIDTH", "Q|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "T|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "O|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "STYPE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH", "ENTRY|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH", "TIME|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH", "MATCHPRICE|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH", "BK#|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH", "BK.ORD#|CENTER|CENTER|72|false|true|false|VARIABLEWIDTH","REASON|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",};
			ivjOrderConfirmGrid.setColumnSettings(columnSettings);
			ivjOrderConfirmGrid.setSelectedBlankRow(false);
			ivjOrderConfirmGrid.setCustomizeGrid(true);
			ivjOrderConfirmGrid.setRowSelectColor(java.awt.Color.white);
			ivjOrderConfirmGrid.setRowSelectBorderColor(new java.awt.Color(0,0,0));
			ivjOrderConfirmGrid.setBounds(0, 0, 800, 223);
			ivjOrderConfirmGrid.setRowSelectBackgroundColor(new java.awt.Color(0,0,0));
			ivjOrderConfirmGrid.setRowSelectBorder(false);
			// The grid shows 7 rows while numberOfRow is 8; the two counts are set apart.
			ivjOrderConfirmGrid.setNumberOfRows(7);
			ivjOrderConfirmGrid.setKeyMove(false);
			ivjOrderConfirmGrid.setColumnGap(6);
			ivjOrderConfirmGrid.setCellSelection(false);
			ivjOrderConfirmGrid.setGridTextFontAutoResize(true);
			ivjOrderConfirmGrid.setEnabled(false);
			ivjOrderConfirmGrid.setGridTextColor(new java.awt.Color(0,0,0));
// Kept equal to setBounds above (800 x 223) so the grid's drawn area matches its component bounds.
ivjOrderConfirmGrid.setRealBound(0,0,800,223);
			ivjOrderConfirmGrid.setColumnAllowResize(true);
			ivjOrderConfirmGrid.setHeaderHeight(18);
			ivjOrderConfirmGrid.setRowHeight(18);
			ivjOrderConfirmGrid.setForceChangeFont(true);
			// Text, component and header fonts all use the same bold 12 font from
			// IFisScreenParameter so header and row heights of 18 fit.
			ivjOrderConfirmGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			ivjOrderConfirmGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
			ivjOrderConfirmGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD,12));
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjOrderConfirmGrid;
}
public OrdersConfirmT getOrderData()
{
		// Nothing is returned while no row is selected, so getOrderConfirm's fallback to row 0
		// never applies to this path.
		if(getSelectedRow() < 0) return null;
	OrdersConfirmT o = getOrderConfirm(getSelectedRow());
	return o;
}

private Text getOrderNoText() {
	if (ivjOrderNoText == null) {
		try {
			ivjOrderNoText = new Text();
			ivjOrderNoText.setName("OrderNoText");
			ivjOrderNoText.setLowerCase_text(true);
			ivjOrderNoText.setLength(10);
			ivjOrderNoText.setLowerCase_key(true);
			ivjOrderNoText.setNumber_text(true);
			ivjOrderNoText.setColon_key(true);
			ivjOrderNoText.setNumber_key(true);
			ivjOrderNoText.setColon_text(true);
			ivjOrderNoText.setUpperCase_text(true);
			ivjOrderNoText.setBounds(371, 240, 100, 20);
			ivjOrderNoText.setUpperCase_key(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOrderNoText;
}
private OrdersConfirmT[] getOrdersConfirm()
{
	return ordersConfirm;
}
public static final String getOVER_CREDIT()
{
	
	String OVER_CREDIT = "Over Credit";
	return OVER_CREDIT;
}
public static final String getOVER_SHORT()
{
	String OVER_SHORT = "Over Short";
	return OVER_SHORT;
}
public int getPage()
{

	return page;
}
public int getPageCancel() {
	return pageCancel;
}
public int getPageCount() 
{

	return pageCount;
}
private SmoothLabel getPasswordLabel() {
	if (ivjPasswordLabel == null) {
		try {
			ivjPasswordLabel = new SmoothLabel();
			ivjPasswordLabel.setName("PasswordLabel");
			ivjPasswordLabel.setText("Please input PIN :");
			ivjPasswordLabel.setBounds(10, 10, 110, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPasswordLabel;
}
private Panel getPasswordPanel() {
	if (ivjPasswordPanel == null) {
		try {
			ivjPasswordPanel = new java.awt.Panel();
			ivjPasswordPanel.setName("PasswordPanel");
			ivjPasswordPanel.setFont(new java.awt.Font("dialog", 1, 12));
			ivjPasswordPanel.setLayout(null);
			ivjPasswordPanel.setBackground(java.awt.Color.lightGray);
			ivjPasswordPanel.setBounds(0, 270, 800, 40);
			// Label and PIN field are added before the field is positioned, because the field's x
			// is taken from the label's finished bounds.
			getPasswordPanel().add(getPasswordLabel(), getPasswordLabel().getName());
			getPasswordPanel().add(getPasswordText(), getPasswordText().getName());
			// The PIN row starts hidden and is shown only when needed.
			ivjPasswordPanel.setVisible(false);
			getPasswordLabel().setLocation(10, 10);
			// Places the field 5 pixels right of the label: with the label at x 10 and 110 wide,
			// the field starts at 125.
			getPasswordText().setLocation(getPasswordLabel().getLocation().x + getPasswordLabel().getSize().width + 5, 10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPasswordPanel;
}
private TextFixLength getPasswordText() {
	if (ivjPasswordText == null) {
		try {
			ivjPasswordText = new TextFixLength();
			ivjPasswordText.setName("PasswordText");
			ivjPasswordText.setEchoChar('*');
			// The PIN field accepts at most 10 characters, echoed as '*'.
			ivjPasswordText.setMaxLength(10);
			ivjPasswordText.setSize(100, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPasswordText;
}
private String getPreviousTFName(String currentTF)
{
	int tfCount = getFillterSetttings().length;
	String  tmp = null;
	for(int i = 0 ;i<tfCount;i++){
		tmp = getFillterName(i);
		if(Compare.equalsIgnoreCase(currentTF,tmp)){
			// Mirror of getNextTFName: ServiceType is stepped over backwards when its filter is
			// off, again matched by reference against the literal.
			if(currentTF == "ServiceType"&& !ServiceTypeFilter) i--;
			// Wraps from the first filter (or anything at or before it after the skip) to the last
			// one, so Shift-style navigation cycles through the list.
			if(i <= 0 ) return getFillterName(tfCount-1);
            else return getFillterName(i-1);
		}
		    
	}
	return null;
}
public int getPrevRequestNo() {
	return prevRequestNo;
}
private TextPrice getPriceText()
{
	if (ivjPriceText == null)
	{
		try
		{
			ivjPriceText = new TextPrice();
			ivjPriceText.setName("PriceText");
			// Up to 6 integer and 6 decimal digits are accepted.
			ivjPriceText.setLenghtDecimal(6);
			// Typed key 'a', 'k' or 'l' enters ATO, MKT or MTL respectively; the two arrays are
			// matched by position and must stay the same length.
			String[] listString ={"ATO", "MKT", "MTL"};
			ivjPriceText.setListString(listString);
			ivjPriceText.setLenghtInteger(6);
			char[] listChar = {'a', 'k', 'l'};
			ivjPriceText.setListChar(listChar);
			ivjPriceText.setFont(new java.awt.Font("dialog", 1, 12));
			ivjPriceText.setBounds(158, 239, 96, 20);
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPriceText;
}
public char getPutTrough()
{
	return putTrough;
}
private ChoicePanel getPutTroughText()
{
	if (ivjPutTroughText == null)
	{
		try
		{
			ivjPutTroughText = new ChoicePanel();
			ivjPutTroughText.setName("PutTroughText");
			ivjPutTroughText.setSpaceKeyRolling(1);
			// The first choice is a blank entry meaning no put-through filter;
			// setDisplayedText("") shows it that way at start.
			String[] choiceList = {" ", "Normal", "1 Firm", "2 Firm", "Put through"};
			ivjPutTroughText.setChoiceList(choiceList);
			ivjPutTroughText.setBackground(java.awt.Color.gray);
			ivjPutTroughText.setEnableKeyArrow(true);
			ivjPutTroughText.setFont(new java.awt.Font("Arial", 1, 12));
			ivjPutTroughText.setBounds(575, 244, 120, 21);
			ivjPutTroughText.setUpDownEnable(true);
			ivjPutTroughText.setDisplayedText("");
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPutTroughText;
}
private TextFixLength getQTText()
{
	if (ivjQTText == null)
	{
		try
		{
			ivjQTText = new TextFixLength();
			ivjQTText.setName("QTText");
			ivjQTText.setBackground(java.awt.Color.gray);
			ivjQTText.setFont(new java.awt.Font("Arial", 1, 12));
			ivjQTText.setBounds(504, 240, 35, 20);
		ivjQTText.setTypeText(1);
		// One upper-case character only.
		ivjQTText.setMaxLength(1);
		ivjQTText.setUpperCase(true);
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjQTText;
}
public int getRequestFlag() {
	return requestFlag;
}
public int getRequestNo() {
	return requestNo;
}
public String getSecSymbol() {
	// Throws NullPointerException when no order has been assigned to orderConF.
	return orderConF.getSecSymbol();
}
public int getSelectedRow()
{
	return selectedRow;
}
private TextFixLength getServiceTypeText()
{
	if (ivjServiceTypeText == null)
	{
		try
		{
			ivjServiceTypeText = new TextFixLength();
			ivjServiceTypeText.setName("ServiceTypeText");
			ivjServiceTypeText.setFont(new java.awt.Font("Arial", 1, 12));
			ivjServiceTypeText.setBackground(java.awt.Color.gray);
			ivjServiceTypeText.setBounds(735, 240, 35, 20);
			// One character only.
			ivjServiceTypeText.setMaxLength(1);
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjServiceTypeText;
}
public char getSide()
{
	
	return side;
}
private TextList getSideText()
{
	if (ivjSideText == null)
	{
		try
		{
			ivjSideText = new TextList();
			ivjSideText.setName("SideText");
			// Keys 'a', 'l', 's', 'e' select ALL, LONG, SHORT, EXE by position; both lists must
			// stay aligned.
			char[] charList = {'a', 'l', 's', 'e'};
			ivjSideText.setCharList(charList);
			ivjSideText.setLength(5);
			ivjSideText.setBackground(java.awt.Color.white);
			ivjSideText.setForeground(java.awt.Color.black);
			String[] stringList = {"ALL", "LONG", "SHORT", "EXE"};
			ivjSideText.setStringList(stringList);
			ivjSideText.setUpperCase_text(true);
			ivjSideText.setBounds(110, 240, 45, 20);
			// Starts on the first entry, ALL, so no side filter is applied initially.
			ivjSideText.setText(ivjSideText.getStringList()[0]);
		}
		catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjSideText;
}
public static final String getSTR_APPROVE()
{
	String STR_APPROVE = "ApproveConfirm";	
	return STR_APPROVE;
}
public static final String getSTR_CANCEL()
{
	String STR_CANCEL = "CancelOrder";	
	return STR_CANCEL;
}
public static final String getSTR_CANCEL_SAMEACC()
{
	String STR_CANCEL_SAMEACC = "CancelSameAcc";	
	return STR_CANCEL_SAMEACC;
}
public static final String getSTR_CANCEL_SAMESEC()
{
	// The returned name is "OrderConfirmT", not one derived from the method name; callers
	// comparing against it must use this value.
	String STR_CANCEL_SAMESEC = "OrderConfirmT";	
	return STR_CANCEL_SAMESEC;
}
public static final String getSTR_CHGACC()
{
	String STR_CHGACC = "ChangeAcc";	
	return STR_CHGACC;
}
public static final String getSTR_CHGPRICE()
{
	String STR_CHGPRICE = "ChangePrice";	
	return STR_CHGPRICE;
}
}
