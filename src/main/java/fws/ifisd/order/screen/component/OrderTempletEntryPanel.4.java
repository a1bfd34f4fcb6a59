package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.wizard.utils.PlotterUtils;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * This is the templet order entry screen. It holds a paged grid of saved templet orders with
 * hidden edit fields above the rows, plus the values of the order being sent.
 */
public class OrderTempletEntryPanel extends BaseOrderPanel {	
	private Label ivjtxtAccount = null;	
	private ScsGrid ivjOrderEntryListGrid = null;
	private Panel ivjOrderTempletEntryPanel = null;	
	
	private TextList ivjtxtOrderType = null;
	private TextList ivjtxtSideList = null;
	private TextList ivjtxtCondition = null;
	
	private TextAutoPanel ivjtxtInstrument = null;
	private TextVolume ivjtxtQty = null;
	private TextVolume ivjtxtPublish = null;
	
	IvjEventHandler ivjEventHandler = new IvjEventHandler();	
	private int rowIdx;
	private int page;
	private TextField ivjtxtPageCntField = null;	
	private String sessionCheck;
	private String requestURL;
	private OrderTempletEntryPanel tempOrderTempletEntryPanel;
	private WizardPanel wizardPanel;	
	private TextPrice ivjtxtPrice = null;
	private TextDate ivjtxtDate = null;
	private boolean afterCloseFlag;
	private char startATC;	
	private String secSymbol;
	private char side;
	private char orderType;
	private long volume;
	private long pubVolume;
	private char serviceType;
	private String password;
	private String stopSecSymbol;
	private String stopCondition;
	private double stopPrice;
	private String showPrice;
	private double price;
	private String subAccount;
	private boolean combination;	
	private String trustee = "";
	private boolean checkCombination;	
	private boolean CanCondition;
	private String spread;
	private String StopStock;
	
	private boolean chkPrice = false;
	
	private TextList ivjtxtConfirm = null;
	
	private boolean confirm = false;
	
	private ScsGrid getOrderEntryListGrid() {
		if (ivjOrderEntryListGrid == null) {
			try {
				ivjOrderEntryListGrid = new ScsGrid();
				ivjOrderEntryListGrid.setName("OrderEntryListGrid");
				ivjOrderEntryListGrid.setLineColor(Color.lightGray);
				ivjOrderEntryListGrid.setHorizontalLines(true);				
				// The settings strings are separated by '|'. The first column has an empty title,
				// and the widths add up to 770 of the grid's 798 pixels.
				String[] columnSettings = {"|RIGHT|CENTER|45|false|true|false|VARIABLEWIDTH","OT|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH","Side|LEFT|CENTER|45|false|true|false|VARIABLEWIDTH","Instrument|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH","QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH","Price|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH","Publish|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH","Condition|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH","Date|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH","Status Text|LEFT|CENTER|195|false|true|false|VARIABLEWIDTH",};
				ivjOrderEntryListGrid.setColumnSettings(columnSettings);
				ivjOrderEntryListGrid.setRowSelectColor(Color.white);
				ivjOrderEntryListGrid.setHeaderColor(Color.white);
				ivjOrderEntryListGrid.setVerticalLines(true);
				ivjOrderEntryListGrid.setHeaderEffect(3);
				// The grid is 798x420 inside the 800x440 entry panel.
				ivjOrderEntryListGrid.setBounds(0, 0, 798, 420);								
				ivjOrderEntryListGrid.setHeaderBackground(Color.blue);				
				ivjOrderEntryListGrid.setRowSelectBackgroundColor(SystemColor.inactiveCaption);				
				ivjOrderEntryListGrid.setBackground(Color.black);
				ivjOrderEntryListGrid.setForeground(Color.white);
				ivjOrderEntryListGrid.setGridTextFont(new Font("dialog", 1, 12));			
				// The grid shows 18 rows. getTotalPage divides by 18 as a fixed number, so the two
				// values must change together.
				ivjOrderEntryListGrid.setNumberOfRows(18);
				ivjOrderEntryListGrid.setRowSelectFont(new Font("dialog", 1, 12));
				ivjOrderEntryListGrid.setGridTextColor(Color.red);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOrderEntryListGrid;
	}
	
	private Panel getOrderTempletEntryPanel() {
		if (ivjOrderTempletEntryPanel == null) {
			try {
				ivjOrderTempletEntryPanel = new Panel();
				ivjOrderTempletEntryPanel.setName("OrderTempletEntryPanel");
				ivjOrderTempletEntryPanel.setLayout(null);
				ivjOrderTempletEntryPanel.setBackground(Color.black);
				ivjOrderTempletEntryPanel.setBounds(0, 130, 800, 440);				
				// The panel getter calls itself here. This works because the field was assigned
				// above, so these calls return the same panel and do not recurse.
				getOrderTempletEntryPanel().add(getchkOrderlist(), getchkOrderlist().getName());
				getOrderTempletEntryPanel().add(gettxtOrderType(), gettxtOrderType().getName());
				getOrderTempletEntryPanel().add(gettxtSideList(), gettxtSideList().getName());
				getOrderTempletEntryPanel().add(gettxtQty(), gettxtQty().getName());
				getOrderTempletEntryPanel().add(gettxtPrice(), gettxtPrice().getName());				
				getOrderTempletEntryPanel().add(gettxtPublish(), gettxtPublish().getName());
				getOrderTempletEntryPanel().add(gettxtCondition(), gettxtCondition().getName());
				getOrderTempletEntryPanel().add(gettxtDate(), gettxtDate().getName());
				// The grid sits inside the entry panel at (0,0), while the edit fields sit at
				// y=20. Adding the fields before the grid keeps them above it in AWT's z-order.
				getOrderTempletEntryPanel().add(getOrderEntryListGrid(), getOrderEntryListGrid().getName());
				getOrderTempletEntryPanel().add(getbtnDelete(), getbtnDelete().getName());
				getOrderTempletEntryPanel().add(getbtnSendOrder(), getbtnSendOrder().getName());				
				getOrderTempletEntryPanel().add(getlbError(), getlbError().getName());
				getOrderTempletEntryPanel().add(getlbLine(),getlbLine().getName());
				getOrderTempletEntryPanel().add(gettxtPageCntField(),gettxtPageCntField().getName());
				getOrderTempletEntryPanel().add(getbtnNext(),getbtnNext().getName());
				getOrderTempletEntryPanel().add(getbtnPre(),getbtnPre().getName());
				getOrderTempletEntryPanel().add(getlbWarning(),getlbWarning().getName());
				getOrderTempletEntryPanel().add(gettxtConfirm(),gettxtConfirm().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}		
		return ivjOrderTempletEntryPanel;
	}	
	
	public char getOrderType() {
		return orderType;
	}
	public int getPage() {
		return page;
	}	
	/**
	 * Returns the password.
	 * @return String
	 */
	public String getPassword() {
		return password;
	}
	public double getPrice() {
		return price;
	}
	public long getPubVolume() {
		return pubVolume;
	}
	public String getRequestURL() {
		return requestURL;
	}
	public int getRowIdx() {
		return rowIdx;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Returns the serviceType.
	 * @return char
	 */
	public char getServiceType() {
		return serviceType;
	}
	public String getSessionCheck() {
		return sessionCheck;
	}	
	public String getShowPrice() {
		return showPrice;
	}	
	public char getSide() {
		return side;
	}
public String getSpread() {
	return spread;
}
	public char getStartATC() {
		return startATC;
	}		
	
	public String getStopCondition() {
		return stopCondition;
	}

	/**
	 * Returns the stopPrice.
	 * @return double
	 */
	public double getStopPrice() {
		return stopPrice;
	}
	/**
	 * Returns the stopSecSymbol.
	 * @return String
	 */
	public String getStopSecSymbol() {
		return stopSecSymbol;
	}
	public String getStopStock(){
		return StopStock;
	}
	/**
	 * Returns the subAccount.
	 * @return String
	 */
	public String getSubAccount() {
		return subAccount;
	}
	public OrderTempletEntryPanel getTempOrderTempletEntryPanel() {
		return tempOrderTempletEntryPanel;
	}
	// 18 templet rows per page; at least one page
	public int getTotalPage(){
        int totalPage = 0;
        int size = PlotterUtils.getOrderTempletList().size();        
        // An empty templet list still counts as one page, so the page field never shows zero
        // pages.
        if (size<=18){
        	totalPage=1;
        }else{
        	int tmp=size/18;
        	if(tmp*18<size)
        		totalPage=tmp+1;
        	else
        		totalPage = tmp;
        }
        return totalPage;
	}
	public String getTrustee() {
		return trustee;
	}
	private Label gettxtAccount() {
		if (ivjtxtAccount == null) {
			try {
				ivjtxtAccount = new Label();
				ivjtxtAccount.setName("txtAccount");
				ivjtxtAccount.setText("");
				ivjtxtAccount.setBackground (Color.black);
				ivjtxtAccount.setForeground(Color.white);
				ivjtxtAccount.setFont(new Font("dialog", 1, 12));
				ivjtxtAccount.setBounds(100, 25, 100, 23);
				ivjtxtAccount.setEnabled(true);				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtAccount;
	}
	private TextList gettxtCondition() {
		if (ivjtxtCondition == null) {
			try {
				ivjtxtCondition = new TextList();
				ivjtxtCondition.setName("txtCondition");
				// The labels and the chars below are paired by position: IOC to 'f', FOK to 'i',
				// DATE to 'd', EXE to 'e'. The order of the two arrays must stay matched.
				String[] stringList = { "IOC", "FOK", "DATE", "EXE" };
				ivjtxtCondition.setStringList(stringList);
				char[] charList = { 'f', 'i', 'd', 'e' };
				ivjtxtCondition.setCharList(charList);
				ivjtxtCondition.setLength(4);
				ivjtxtCondition.setBounds(450, 20, 60, 20);				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtCondition;
	}
	private TextList gettxtConfirm() {
		if (ivjtxtConfirm == null) {
			try {
				ivjtxtConfirm = new TextList();
				ivjtxtConfirm.setName("txtConfirm");
				// The labels and chars are paired by position: Y to 'y', N to 'n'.
				String[] stringList = { "Y", "N" };
				ivjtxtConfirm.setStringList(stringList);
				char[] charList = { 'y', 'n' };
				ivjtxtConfirm.setCharList(charList);				
				ivjtxtConfirm.setBounds(470, 385,30, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtConfirm;
	}
	private TextDate gettxtDate() {
		if (ivjtxtDate == null) {
			try {
				ivjtxtDate = new TextDate();
				ivjtxtDate.setName("txtDate");
				ivjtxtDate.setValidDate(true);
				ivjtxtDate.setBackground(Color.white);
				ivjtxtDate.setBounds(511, 20,80, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtDate;
	}	
	private TextAutoPanel gettxtInstrument() {
		if (ivjtxtInstrument == null) {
			try {
				ivjtxtInstrument = new TextAutoPanel();
				ivjtxtInstrument.setName("txtInstrument");
				// The popup direction is set twice. The later value, 0, is the one that stays in
				// effect.
				ivjtxtInstrument.setPopupDirection(1);
				ivjtxtInstrument.setEnableKeyArrow(true);
				ivjtxtInstrument.setBounds(141, 150, 121, 20);
				ivjtxtInstrument.setCheckParent(false);
				ivjtxtInstrument.setPopupDirection(0);
				// The instrument text is limited to 20 characters and may not be left blank.
				ivjtxtInstrument.setMaxLength(20);
				ivjtxtInstrument.setTextNotBlank(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtInstrument;
	}		
	private TextList gettxtOrderType() {
		if (ivjtxtOrderType == null) {
			try {
				ivjtxtOrderType = new TextList();
				ivjtxtOrderType.setName("txtOrderType");
				// The labels and chars are paired by position: OPEN to 'o', CLOSE to 'c'.
				String[] stringList = { "OPEN", "CLOSE" };
				ivjtxtOrderType.setStringList(stringList);
				char[] charList = { 'o', 'c' };
				ivjtxtOrderType.setCharList(charList);
				ivjtxtOrderType.setLength(6);
				ivjtxtOrderType.setBounds(46, 20, 47, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtOrderType;
	}

	private TextField gettxtPageCntField() {
		if (ivjtxtPageCntField == null) {
			try {
				ivjtxtPageCntField = new TextField();
				ivjtxtPageCntField.setName("txtPageCntField");
				ivjtxtPageCntField.setBackground (Color.white);
				ivjtxtPageCntField.setBounds(36 , 385,50, 23);
				// The page counter only displays text and cannot be edited. The panel code writes
				// it as "page/total".
				ivjtxtPageCntField.setEditable(false);
				ivjtxtPageCntField.setEnabled(false);
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtPageCntField;
	}

	private TextPrice gettxtPrice() {
		if (ivjtxtPrice == null) {
			try {
				ivjtxtPrice = new TextPrice();
				ivjtxtPrice.setName("txtPrice");
				ivjtxtPrice.setLenghtDecimal(6);
				// The market price keywords are paired with the chars below by position: MP to
				// 'M', ATO to 'A'. The field takes up to 5 integer digits and 6 decimal digits.
				String[] listString = { "MP", "ATO" };
				ivjtxtPrice.setListString(listString);
				ivjtxtPrice.setLenghtInteger(5);			
				ivjtxtPrice.setBackground(Color.white);
				char[] listChar = { 'M', 'A' };
				ivjtxtPrice.setListChar(listChar);
				ivjtxtPrice.setBounds(325, 20, 60, 20);				
				ivjtxtPrice.setSelectionStart(7);				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtPrice;
	}
	
	private TextVolume gettxtPublish() {
		if (ivjtxtPublish == null) {
			try {
				ivjtxtPublish = new TextVolume();
				ivjtxtPublish.setName("txtPublish");
				ivjtxtPublish.setBounds(387, 20, 60, 20);
				ivjtxtPublish.setLenght(5);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtPublish;
	}
	private TextVolume gettxtQty() {
		if (ivjtxtQty == null) {
			try {
				ivjtxtQty = new TextVolume();
				ivjtxtQty.setName("txtQty");
				ivjtxtQty.setBounds(264, 20, 60, 20);
				ivjtxtQty.setLenght(5);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtQty;
	}
	private TextList gettxtSideList() {
		if (ivjtxtSideList == null) {
			try {
				ivjtxtSideList = new TextList();
				ivjtxtSideList.setName("txtSideList");
				// The labels and chars are paired by position: Long to 'l', Short to 's'.
				String[] stringList = { "Long", "Short" };
				ivjtxtSideList.setStringList(stringList);
				char[] charList = { 'l', 's' };
				ivjtxtSideList.setCharList(charList);
				ivjtxtSideList.setLength(5);
				ivjtxtSideList.setBounds(95, 20, 46, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtSideList;
	}	
	public long getVolume() {
		return volume;
	}
	public WizardPanel getWizardPanel() {
		return wizardPanel;
	}
	/**
	 * @param exception Throwable
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	@Override
	public boolean handleKeyPressed(KeyEvent e){
		// Key presses from the instrument field are also passed to the temp panel when one is set.
		// This panel's own base handling still runs afterwards, and its result is the one
		// returned.
		if (getTempOrderTempletEntryPanel()!=null){
			// getName() is called on the event's component without a null check, so every
			// component that sends key events here must have a name.
			if (e.getComponent().getName().equals("txtInstrument")){
				getTempOrderTempletEntryPanel().handleKeyPressed(e);
			}		
		}
		return super.handleKeyPressed(e);
	}
	private void initConnections() throws Exception {
		gettxtOrderType().addKeyListener(ivjEventHandler);
		gettxtSideList().addKeyListener(ivjEventHandler);
		gettxtQty().addKeyListener(ivjEventHandler);
		gettxtPublish().addKeyListener(ivjEventHandler);
		gettxtCondition().addKeyListener(ivjEventHandler);
		getlbError().addKeyListener(ivjEventHandler);	
		getOrderEntryListGrid().addMouseListener(ivjEventHandler);
		getchkOrderlist().addMouseListener(ivjEventHandler);
		getbtnLoad().addActionListener(ivjEventHandler);
		getbtnSave().addActionListener(ivjEventHandler);
		getbtnDelete().addActionListener(ivjEventHandler);		
		getbtnSendOrder().addActionListener(ivjEventHandler);
		getOrderEntryListGrid().addKeyListener(ivjEventHandler);
		gettxtInstrument().addKeyListener(ivjEventHandler);
		getbtnPre().addActionListener(ivjEventHandler);
		getbtnNext().addActionListener(ivjEventHandler);
		gettxtPrice().addKeyListener(ivjEventHandler);
		gettxtDate().addKeyListener(ivjEventHandler);		
		gettxtConfirm().addKeyListener(ivjEventHandler);
		gettxtAccount().addKeyListener(ivjEventHandler);
	}
	private void initialize() {
		try {
			setName("OrderTempletPanel");
			setSize(800, 570);
			add(getCreditPanel(), getCreditPanel().getName());
			// The instrument field is added to this panel, not to the entry panel. Its bounds
			// (141,150) are therefore relative to this panel, which places it beside the entry
			// panel that starts at y=130.
			add(gettxtInstrument(), gettxtInstrument().getName());
			add(getOrderTempletEntryPanel(), getOrderTempletEntryPanel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Every edit field starts hidden. This runs after the try block, so it still runs if
		// building a component failed.
		getlbError().setVisible(false);
		gettxtOrderType().setVisible(false);
		gettxtSideList().setVisible(false);		
		gettxtInstrument().setVisible(false);		
		gettxtQty().setVisible(false);
		gettxtPublish().setVisible(false);
		gettxtCondition().setVisible(false);
		gettxtPrice().setVisible(false);
		gettxtDate().setVisible(false);
		getlbWarning().setVisible(false);
		gettxtConfirm().setVisible(false);
		// Row focus and selection start at row 0, and the page starts at 1, to match the "1/1"
		// page text.
		getOrderEntryListGrid().setRowFocus(0);
		getOrderEntryListGrid().setSelectedRow(0);
		setPage(1);
		gettxtPageCntField().setText(getPage()+"/1");
		getOrderEntryListGrid().setGridTextColor(Color.white);			
		runNumber();
		getCreditAvaiGrid().setGridCell(0,0,"Credit Avai :");	
		getCreditAvaiGrid().setCellForeColor(0,0,Color.yellow);
		getCreditAvaiGrid().setGridCell(0,2,"Equity :");
		getCreditAvaiGrid().setCellForeColor(0,2,Color.yellow);
		getCreditAvaiGrid().setGridCell(0,4,"EE :");
		getCreditAvaiGrid().setCellForeColor(0,4,Color.yellow);	
		getCreditAvaiGrid().setGridCell(0,6,"Call Margin :");
		getCreditAvaiGrid().setCellForeColor(0,6,Color.yellow);	
		getCreditAvaiGrid().setGridCell(1,0,"IMR :");	
		getCreditAvaiGrid().setCellForeColor(1,0,Color.yellow);
		getCreditAvaiGrid().setGridCell(1,2,"MMR :");	
		getCreditAvaiGrid().setCellForeColor(1,2,Color.yellow);
		getCreditAvaiGrid().setGridCell(1,4,"FMR :");	
		getCreditAvaiGrid().setCellForeColor(1,4,Color.yellow);
		getCreditAvaiGrid().setGridCell(1,6,"Call Force :");	
		getCreditAvaiGrid().setCellForeColor(1,6,Color.yellow);
		// The row limit is copied from the grid's 18 rows. The edit list and check box loop below
		// depend on this being set first.
		setMaxRows(getOrderEntryListGrid().getNumberOfRows());
		setCheckCombination(false);	
		gettxtOrderType().setBackground(Color.white);
		gettxtSideList().setBackground(Color.white);
		gettxtInstrument().setBackground(Color.white);
		gettxtQty().setBackground(Color.white);
		gettxtPublish().setBackground(Color.white);
		gettxtCondition().setBackground(Color.white);
		gettxtPrice().setBackground(Color.white);
		gettxtDate().setBackground(Color.white);
		setStopStock("");
		setStopSecSymbol("");
		// The stop fields are reset to empty symbol and stock, condition "0", and price 0.00.
		setStopCondition("0");
		setStopPrice(0.00);
		setServiceType(MappingFuncKey.serviceType);
		// Each visible row starts as "0" in the edit list, and every row's check box is turned
		// off, until rows are filled.
		String[] s = new String[getMaxRows()];
		for (int i=0;i<getMaxRows();i++){
			s[i]="0";	
			getchkOrderlist().setEnableCheckBox(i,false);
		}	
		setEditAbleList(s);
		// The session check value is a fixed string, and the request URL comes from the shared
		// screen parameters.
		setSessionCheck("iFISd-1234567890");
		setRequestURL(IFisScreenParameter.getSelf().getNavigateURL());
		
		System.out.println("4");
	}

	@Override
	protected void initScreenVariable() {
	}
	public boolean isAfterCloseFlag() {
		return afterCloseFlag;
	}
	private boolean isATCPeriod() {
		InstrumentClass mkStatus = MsgManager.getInstance().getInstrumentClass();
		// Only an ATC start mark other than a blank, checked outside trading time, can make this
		// true. During trading time the answer is always false, whatever the market status code
		// is.
		if ((getStartATC() != ' ') && (!isTradingTime())) {
			if (MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
				return true;
			} else if ((getStartATC() == 'C')
				&& (mkStatus.getScCode() == 'C')) {
				return true;
			} else {
				return false;
			}		
		} else {
			return false;
		}
	}
	public boolean isCanCondition() {
		
		
		return CanCondition;
	}
	public boolean isCheckCombination() {
		return checkCombination;
	}
	/**
	 * Returns the chkPrice.
	 * @return boolean
	 */
	public boolean isChkPrice() {
		return chkPrice;
	}
	public boolean isCombination() {
		return combination;
	}
	/**
	 * This is true for any non-null, non-empty string, including one made only of spaces.
	 */
	public boolean isConfigMaxValue(String maxValue) {
		if (maxValue == null) {
			return false;
		}
		if (maxValue.equalsIgnoreCase("")) {
			return false;
		} else {
			return true;
		}
	}
	public boolean isConfirm() {
		return confirm;
	}
	
}
