/*
 * Shows one expanded option pair: a contract header, a live underlying quote row, call and put
 * detail panels side by side, and a statistic calculator panel underneath. initialize builds every
 * child through lazy getters and wires key listeners. initScreenVariable then reads screen
 * parameters, and it must run before setSymbol, updateBsctByTime and clear are used, because it
 * creates the compare helper and fills the month-code map. setSymbol loads the call and put
 * symbols and asks the screen for an AIS request. Timed underlying updates then refresh the quote
 * row, and key presses in the grid or calculator set the applet's back-to-trade-info flag or
 * reload the detail panels.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.StatisticData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_mas.AIS;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

public class ExpandTradeInformationPanel extends BasePanel implements KeyListener {
		
	private ScsGrid ivjContractGrid = null;
	private ScsGrid ivjUnderlyingInfoGrid = null;
	private Panel ivjContractSpecPanel = null;
	private Panel ivjUnderlyingInfoPanel = null;
	private ExpandTradeDetailPanel ivjExpandTradeCallPanel = null;
	private ExpandTradeDetailPanel ivjExpandTradePutPanel = null;
	private Label ivjContractSpecLabel = null;
	private Label ivjUnderlyingInfoLabel = null;
	private Label ivjgap1 = null;
	/**
	 * Stays at -1 unless the WindowStyle parameter overrides it. A header effect is applied only
	 * when the value is above zero, so the default leaves both grid headers unchanged.
	 */
	public int WinStyle = -1;

	/**
	 * Created in initScreenVariable from the panel schema. updateBsctByTime passes every quote
	 * cell through it, so that method needs initScreenVariable to have run first.
	 */
	private DPCompare compare = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private StatisticCalculatePanel ivjStatisticCalculatePanel1 = null;

	/**
	 * Month codes that offer contracts. manageParameters replaces this array with the codes
	 * actually found, and that list is pushed to the calculator's month choice.
	 */
	public String [] ListMonth	=	{"H", "M", "U", "Z"};
	/**
	 * Parallel to the code list read from LISTSORTMONT: the name at position j belongs to the code
	 * at position j. The LISTMONT parameter can replace it.
	 */
	public String [] List4Month	=	{"MAR", "JUN", "SEP", "DEC"};
	/**
	 * Maps a one-letter month code to its display name. It is filled by manageParameters and read
	 * by setSymbol to build the MONTH/YEAR cell.
	 */
	private Hashtable hmMonth	=	new Hashtable();

	
	/**
	 * Routes key presses by source: the contract grid goes to connEtoC1 and the calculator panel
	 * goes to connEtoC2. Typed and released keys are ignored.
	 */
	class IvjEventHandler implements KeyListener
	{
		public void keyPressed(KeyEvent e)
		{		
			if (e.getSource() == ExpandTradeInformationPanel.this.getContractGrid())
			{
				connEtoC1(e);
			}
			if (e.getSource() == ExpandTradeInformationPanel.this.getStatisticCalculatePanel1())
			{
				connEtoC2(e);
			}
		}
		public void keyTyped(KeyEvent e) {}
		public void keyReleased(KeyEvent e)	{}
	}


public ExpandTradeInformationPanel()
{
	super();
	initialize();
} 

/**
 * Unlike the no-argument constructor, this one does not call initialize, so no children are added
 * and no listeners are wired until something calls the getters.
 */
public ExpandTradeInformationPanel(LayoutManager aManager)
{
	super(aManager);
}

protected boolean checkCancelMessage(int option, MessageBase message)
{
	return true;
}

protected boolean checkRequestMessage(int option, MessageBase message)
{
	return true;
}

/**
 * Blanks only the cells that setSymbol fills (strike, multiplier, month/year) and keeps the fixed
 * cells 0 and 4 set in initScreenVariable. It also empties all five quote cells and detaches both
 * detail panels with a null symbol.
 */
public void clear()
{
	getContractGrid().setGridCell(0, 1, "");
	getContractGrid().setGridCell(0, 2, "");
	getContractGrid().setGridCell(0, 3, "");
	for(int i = 0; i < 5; i++) getUnderlyingInfoGrid().setGridCell(0, i, "");
	getExpandTradeCallPanel().setSecSymbol(null);
	getExpandTradePutPanel().setSecSymbol(null);
}

/**
 * Runs the grid handler inside a try block so that any Throwable goes to handleException instead
 * of escaping the AWT event dispatch.
 */
private void connEtoC1(KeyEvent arg1)
{
	try
	{
		contractGrid_KeyPressed(arg1);
	}
	
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}

private void connEtoC2(KeyEvent arg1)
{
	try
	{
		statisticCalculatePanel1_KeyPressed(arg1);
	}
	
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}

/**
 * Only ENTER matters here. It raises the applet's back-to-trade-info flag, and other keys are
 * ignored.
 */
public void contractGrid_KeyPressed(KeyEvent keyEvent)
{
	if(keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
        getScreen().getApplet().setBackToTradeInfo(true);
}

/**
 * Returns null when the panel has no screen yet or the symbol is not in SecuritiesTable. Otherwise
 * the request carries the symbol's underlying index and names the screen as requester.
 */
private AIS generateAIS(String aSymbol)
{
	
	if (getScreen() == null)
		return null;
		
	AIS aMessage = new AIS();
	
	Securities aSecuritiesVO = SecuritiesTable.getSecBySymbol(aSymbol);
	
	if(aSecuritiesVO!=null)
	{	
		aMessage.setUnderlyingIndex(aSecuritiesVO.getUnderlyingIndex());
		aMessage.setRequester(getScreen());
	}
	else
	{
		return null;
	}
	return aMessage;
}

/**
 * Lazy getter: the grid is built once, with six columns described by pipe-separated strings and a
 * single row. Mouse input is disabled, so the grid only shows data.
 */
private ScsGrid getContractGrid()
{
	if (ivjContractGrid == null) {
		try {
			ivjContractGrid = new ScsGrid();
			ivjContractGrid.setName("ContractGrid");
			String [] ivjLocal42columnSettings = 
				{"UNDERLYING|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH"
				,
				"MONTH/YEAR|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH"
				,
				"STRIKE|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH"
				,
				"MUL|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH"
				,
				"EXE.STYLE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH"
				,
				"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"
				};
			// Applies the six column descriptions. The cell indexes 0 to 4 used elsewhere refer to
			// the first five of them.
			ivjContractGrid.setColumnSettings(ivjLocal42columnSettings); 
			
			ivjContractGrid.setRowSelectColor(java.awt.Color.white);
			ivjContractGrid.setNumberOfRows(1);
			ivjContractGrid.setBounds(0, 20, 0, 0);
			ivjContractGrid.setGridTextColor(java.awt.Color.white);
			ivjContractGrid.setDisableMouse(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContractGrid;
}


/**
 * The call side uses type 'C' and takes the left half, x 0 to 399. The put getter mirrors it with
 * 'P' at x 401, leaving x 400 for the one-pixel divider from getgap1.
 */
private ExpandTradeDetailPanel getExpandTradeCallPanel() {
	if (ivjExpandTradeCallPanel == null) {
		try {
			ivjExpandTradeCallPanel = new ExpandTradeDetailPanel();
			ivjExpandTradeCallPanel.setName("ExpandTradeCallPanel");
			ivjExpandTradeCallPanel.setType('C');
			ivjExpandTradeCallPanel.setBounds(0, 75, 400, 423);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExpandTradeCallPanel;
}


private ExpandTradeDetailPanel getExpandTradePutPanel() {
	if (ivjExpandTradePutPanel == null) {
		try {
			ivjExpandTradePutPanel = new ExpandTradeDetailPanel();
			ivjExpandTradePutPanel.setName("ExpandTradePutPanel");
			ivjExpandTradePutPanel.setType('P');			
			ivjExpandTradePutPanel.setBounds(401, 75, 400, 424);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExpandTradePutPanel;
}


private Label getContractSpecLabel() {
	if (ivjContractSpecLabel == null) {
		try {
			ivjContractSpecLabel = new java.awt.Label();
			ivjContractSpecLabel.setName("Label2");
			ivjContractSpecLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjContractSpecLabel.setText("CONTRACT SPECIFICATION");
			ivjContractSpecLabel.setBounds(105, 0, 200, 20);
			ivjContractSpecLabel.setForeground(Color.white);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContractSpecLabel;
}


private Label getUnderlyingInfoLabel() {
	if (ivjUnderlyingInfoLabel == null) {
		try {
			ivjUnderlyingInfoLabel = new java.awt.Label();
			ivjUnderlyingInfoLabel.setName("Label3");
			ivjUnderlyingInfoLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjUnderlyingInfoLabel.setText("UNDERLYING INFORMATION");
			ivjUnderlyingInfoLabel.setBounds(110, 0, 200, 20);
			ivjUnderlyingInfoLabel.setForeground(Color.white);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUnderlyingInfoLabel;
}


private Label getgap1() {
	if (ivjgap1 == null) {
		try {
			ivjgap1 = new java.awt.Label();
			ivjgap1.setName("gap1");
			ivjgap1.setText("");
			ivjgap1.setBackground(Color.gray);
			// A one-pixel grey strip at x 400 that runs from y 20 to y 498 and separates the call
			// half from the put half.
			ivjgap1.setBounds(400, 20, 1, 478);
			ivjgap1.setEnabled(false);
			ivjgap1.setComponentOrientation(java.awt.ComponentOrientation.UNKNOWN);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjgap1;
}


private Panel getContractSpecPanel() {
	if (ivjContractSpecPanel == null) {
		try {
			ivjContractSpecPanel = new java.awt.Panel();
			ivjContractSpecPanel.setName("Panel1");
			ivjContractSpecPanel.setLayout(null);
			ivjContractSpecPanel.setBackground(new Color(51,119,97));
			ivjContractSpecPanel.setBounds(0, 0, 400, 20);
			// The label is added inside the lazy getter. The nested getContractSpecPanel() call returns the
			// panel that has just been assigned, not a new one.
			getContractSpecPanel().add(getContractSpecLabel(), getContractSpecLabel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContractSpecPanel;
}


private Panel getUnderlyingInfoPanel() {
	if (ivjUnderlyingInfoPanel == null) {
		try {
			ivjUnderlyingInfoPanel = new java.awt.Panel();
			ivjUnderlyingInfoPanel.setName("Panel2");
			ivjUnderlyingInfoPanel.setLayout(null);
			ivjUnderlyingInfoPanel.setBackground(new Color(174,46,161));
			ivjUnderlyingInfoPanel.setBounds(401, 0, 399, 20);
			// Same self-call pattern as the contract specification panel. The label is attached to
			// this just-created header, which sits at x 401 to match the put side.
			getUnderlyingInfoPanel().add(getUnderlyingInfoLabel(), getUnderlyingInfoLabel().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUnderlyingInfoPanel;
}


/**
 * Placed at y 498, directly below the detail panels, which end there (75 + 423 on the call side).
 */
private StatisticCalculatePanel getStatisticCalculatePanel1() {
	if (ivjStatisticCalculatePanel1 == null) {
		try {
			ivjStatisticCalculatePanel1 = new StatisticCalculatePanel();
			ivjStatisticCalculatePanel1.setName("StatisticCalculatePanel1");
			ivjStatisticCalculatePanel1.setLocation(0, 498);		
			ivjStatisticCalculatePanel1.setVisible(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStatisticCalculatePanel1;
}


/**
 * Lazy getter for the one-row quote grid. Cells 0 to 4 are written by updateBsctByTime in the
 * order last, high, low, change and %change.
 */
private ScsGrid getUnderlyingInfoGrid()
{
	if (ivjUnderlyingInfoGrid == null)
	{
		try
		{
			ivjUnderlyingInfoGrid = new ScsGrid();
			ivjUnderlyingInfoGrid.setName("UnderlyingInfoGrid");
			String [] ivjLocal48columnSettings = 
				{"LAST|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH"
				,
				"HIGH|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH"
				,
				"LOW|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH"
				,
				"CHANGE|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH"
				,
				"%CHANGE|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH"
				,
				"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"
				};
			ivjUnderlyingInfoGrid.setColumnSettings(ivjLocal48columnSettings); 
			
			ivjUnderlyingInfoGrid.setRowSelectColor(java.awt.Color.white);
			ivjUnderlyingInfoGrid.setNumberOfRows(1);			
			ivjUnderlyingInfoGrid.setGridTextFontAutoResize(true);		
			ivjUnderlyingInfoGrid.setLocation(401, 20);			
			ivjUnderlyingInfoGrid.setGridTextColor(java.awt.Color.white);
			ivjUnderlyingInfoGrid.setDisableMouse(true);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjUnderlyingInfoGrid;
}


/**
 * Gets the winStyle property (int) value.
 * @return The winStyle property value.
 * @see #setWinStyle
 */
public int getWinStyle()
{
	return WinStyle;
}


/**
 * Has an empty body, so every Throwable caught by the getters and key handlers is dropped and
 * execution goes on with whatever state was reached.
 */
private void handleException(Throwable ivjExc) 
{
	
}

/**
 * Attaches the shared handler to the two children whose keys this panel reacts to. It is called at
 * the end of initialize, after those children exist.
 */
private void initConnections() throws Exception
{
	getContractGrid().addKeyListener(ivjEventHandler);
	getStatisticCalculatePanel1().addKeyListener(ivjEventHandler);

	
}

/**
 * Adds every child at a fixed position on an 800 by 557 area: headers at y 0, grids at y 20,
 * detail panels at y 75 and the calculator at y 498.
 */
private void initialize()
{
	try {
		setName("ExpandTradeInformationPanel");
		setBackground(java.awt.Color.black);
		setSize(800, 557);
		add(getgap1(), getgap1().getName());
		add(getUnderlyingInfoGrid(), getUnderlyingInfoGrid().getName());
		add(getContractGrid(), getContractGrid().getName());
		add(getContractSpecPanel(), getContractSpecPanel().getName());
		add(getUnderlyingInfoPanel(), getUnderlyingInfoPanel().getName());
		add(getExpandTradeCallPanel(), getExpandTradeCallPanel().getName());
		add(getExpandTradePutPanel(), getExpandTradePutPanel().getName());
		add(getStatisticCalculatePanel1(), getStatisticCalculatePanel1().getName());
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
 * Creates the compare helper, then applies the parameters, because the header effect below depends
 * on the WindowStyle value read there.
 */
protected void initScreenVariable()
{
	compare = new DPCompare(getSchema()); 

	manageParameters();

	if (getWinStyle() > 0) 
	{
		getContractGrid().setHeaderEffect(getWinStyle());
	}

	// Colours come from named entries of the panel's colour scheme, and the same title and base
	// entries are reused for the quote grid.
	getContractGrid().setHeaderBackground(getBackground("TITLE1"));
	getContractGrid().setHeaderColor(getForeground("TITLE1"));
	getContractGrid().setBackground(getBackground("BASE1"));
	
	if (getWinStyle() > 0) 
	{
		getUnderlyingInfoGrid().setHeaderEffect(getWinStyle());
	}
	
	MsgManager.getInstance().getApplet().getExpandSymbol();	
	getUnderlyingInfoGrid().setHeaderBackground(getBackground("TITLE1"));
	getUnderlyingInfoGrid().setHeaderColor(getForeground("TITLE1"));
	getUnderlyingInfoGrid().setBackground(getBackground("BASE1"));

	
	getContractSpecLabel().setForeground(getForeground("FORE10"));
	getUnderlyingInfoLabel().setForeground(getForeground("FORE10"));

	// These two cells are written only here, and clear leaves them in place.
	getContractGrid().setGridCell(0, 0, "SET50");
	getContractGrid().setGridCell(0, 4, "European");
	getStatisticCalculatePanel1().setVisibleButtonBack(true);
}

/**
 * Same ENTER rule as contractGrid_KeyPressed, applied to keys delivered to this panel itself.
 */
public void keyPressed(KeyEvent e)
{
	if(e.getKeyCode() == KeyEvent.VK_ENTER)
		getScreen().getApplet().setBackToTradeInfo(true);
}

public void keyReleased(KeyEvent e)
{

}

public void keyTyped(KeyEvent e)
{

}

/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
	try
	{
		// Standalone launcher that shows the panel in a frame and exits the process when the
		// window closes.
		java.awt.Frame frame = new java.awt.Frame();
		ExpandTradeInformationPanel aExpandTradeInformationPanel;
		aExpandTradeInformationPanel = new ExpandTradeInformationPanel();
		frame.add("Center", aExpandTradeInformationPanel);
		frame.setSize(aExpandTradeInformationPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e) 
			{
				System.exit(0);
			}
		});
		frame.show();
		// Runs after show, when the insets are known. The frame is grown by them so that its
		// inside keeps the panel's size: with insets of 30 on top and 8 on the other sides, 800 by
		// 557 becomes 816 by 595.
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Reads WindowStyle and the two month lists from the screen properties, and then builds ListMonth
 * and hmMonth from the option series that exist for the SET50 underlying.
 */
private void manageParameters()
{
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	
	String listmonts	=	Parameter.getParameterString(getScreen().getPropertiesScreen(), "LISTSORTMONT", "");
	String listmontm	=	Parameter.getParameterString(getScreen().getPropertiesScreen(), "LISTMONT", "");
	
    System.out.println( "listmonts = " + listmonts );
    System.out.println( "listmontm = " + listmontm );
	
	String	tmpLstM[]	=	null;
	
	if(listmonts!=null && listmonts.length()>0)
	{
		// When LISTSORTMONT is empty, tmpLstM stays null and the matching loop below never runs.
		// Every ListMonth entry is then null and hmMonth gets no new entries.
		tmpLstM	=	FieldsList.list(listmonts, ',')	;
	}

	if(listmontm!=null && listmontm.length()>0)
	{
			List4Month	=	FieldsList.list(listmontm, ',');
	}
	
	//Get ListMonth.
	Underlying   underlying = UnderlyingTable.getUnderlyingByIdentity("SET50");	
	Securities[] sect       = SecuritiesTable.getSecuritiesTable();

	String listSM = "";
	
	// Collects each distinct month character, in first-seen order, from securities on the SET50
	// underlying whose product group is 'O'.
	for(int i=0; i<sect.length; i++)
	{              
		if(sect[i].getUnderlyingIndex() == underlying.getIndex()) 
		{
			if(sect[i].getProductGroup() == 'O')
			{
				// The fourth character of the symbol is the month code
				String tmpSM = sect[i].getSecSymbol().substring(3,4);
				if(listSM.indexOf(tmpSM)==-1) listSM	+=	tmpSM;
			}
		}
	}
	
	// Has one slot per code found. A code that has no match in tmpLstM leaves its slot null.
	String[] tempSM	=	new String[listSM.length()];
	
	for(int i=0; i<listSM.length(); i++)
	{
		// Example with the default arrays: listSM "HM" and tmpLstM {"H","M","U","Z"} give tempSM
		// {"H","M"} with H mapped to MAR and M mapped to JUN. If a code appears twice in tmpLstM,
		// the later position wins in the map.
		for(int j=0; tmpLstM!=null && j<tmpLstM.length; j++)
		{
			if(tmpLstM[j].equals((listSM.charAt(i))+""))
			{
				tempSM[i]	=	(listSM.charAt(i))+"";
				hmMonth.put(tempSM[i]+"", List4Month[j]);
			}
		}
	}
	
	System.out.println("listSM = " + listSM);
	
	ListMonth	=	tempSM;
	// The calculator receives the same array object and its month choice list is rebuilt from it.
	getStatisticCalculatePanel1().ListMonth	=	ListMonth;
	getStatisticCalculatePanel1().getTextMonth().setChoiceList(ListMonth);
}

public void paint(Graphics g)
{
	super.paint(g);

}

/**
 * Overridden so that, instead of requesting focus, it collapses the calculator's expand view.
 */
public void requestFocus()
{
	getStatisticCalculatePanel1().setVisibleForExpand(false);
}

public void resize()
{

}

public void setRepaint(boolean r)
{

}

/**
 * Takes the call symbol c and the put symbol p after their commas are removed. Only c is used for
 * the contract cells, the series and the AIS request, while p only feeds the put panel.
 */
public void setSymbol(String c, String p)
{
	Securities sec = null;
	String secMonth = null;
	c	=	KnFormat.cutComma(c);
	p	=	KnFormat.cutComma(p);
	
	sec = SecuritiesTable.getSecBySymbol(c);
	secMonth = SecurityFunction.getSerie(c);
	
	getStatisticCalculatePanel1().setSecSymbol(secMonth);
	
	
	// Reads fixed positions of the series text: the character at index 3 is the month code and
	// everything from index 4 is the year. For a series such as abcH24, that gives "H" and "24".
	String sYear = secMonth.substring(4, secMonth.length());
	String sMouth = secMonth.substring(3, 4);
	
	getStatisticCalculatePanel1().setVisibleForExpand(false);
	
	// Turns the code into its name through hmMonth, so "H" becomes "MAR" with the defaults. A code
	// that was never mapped comes back null, and the cell then shows the text null before the
	// dash.
	sMouth	=	(String)hmMonth.get(sMouth);
	
	StatisticData tempStatistic = MsgManager.getInstance().getApplet().getStatisticDataObj();
	// The historical, implied, risk-free and yield values are multiplied by 100 before display, so
	// 0.025 is shown as 2.5. Spot and time to maturity pass through unscaled.
	getStatisticCalculatePanel1().setTextValue(tempStatistic.getSpotPrice(), tempStatistic.getTimeToMaturity(), tempStatistic.getHistoPrice() * 100, tempStatistic.getImpPrice() * 100, tempStatistic.getRiskFreePrice() * 100, tempStatistic.getYiedPrice() * 100);
	getStatisticCalculatePanel1().setTextMonthYear(MsgManager.getInstance().getApplet().getMonth().trim(), MsgManager.getInstance().getApplet().getYear());
	getContractGrid().setGridCell(0, 1, sMouth + "-" + sYear);
	getContractGrid().setGridCell(0, 2, KnFormat.getDtoS(sec.getStrikePrice(), 8));
	getContractGrid().setGridCell(0, 3, KnFormat.getPrice(sec.getMultiplier(), 'S', true));
	
	// Asks for the underlying's data through the screen. generateAIS returns null when the call
	// symbol is unknown.
	getScreen().addRequest(generateAIS(c));
	
	// Each detail panel is given the applet's statistic data before its symbol, so the symbol load
	// sees current values.
	getExpandTradeCallPanel().setStatisticDataObj(MsgManager.getInstance().getApplet().getStatisticDataObj());
	getExpandTradeCallPanel().setSecSymbol(c);
	
	getExpandTradePutPanel().setStatisticDataObj(MsgManager.getInstance().getApplet().getStatisticDataObj());
	getExpandTradePutPanel().setSecSymbol(p);
}


/**
 * Sets the winStyle property (int) value.
 * @param newWinStyle The new value for the property.
 * @see #getWinStyle
 */
public void setWinStyle(int newWinStyle)
{
	WinStyle = newWinStyle;
}

/**
 * Handles the calculator's own key codes instead of standard keys.
 */
public void statisticCalculatePanel1_KeyPressed(KeyEvent keyEvent)
{
	// The statistic panel's own key codes: go back to trade info, or reload the expanded symbols
	if(keyEvent.getKeyCode() == StatisticCalculatePanel.STATIC_CAL_BACK)
	{
		// Builds a synthetic ENTER press that keeps the original time and modifiers but has this
		// panel as its source.
		KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, keyEvent.getWhen(), keyEvent.getModifiers(),keyEvent.VK_ENTER);
		getScreen().getApplet().setBackToTradeInfo(true);
		// Delivers the synthetic ENTER to this panel, so its key listeners see what a real ENTER
		// would produce.
		dispatchEvent(e);
	}
	else if(keyEvent.getKeyCode() == StatisticCalculatePanel.STATIC_CAL)
	{		
		// The key is consumed so that nothing else handles it. Both detail panels are then cleared
		// and reloaded from the applet's expand symbols: index 0 is the call and index 1 is the
		// put.
		keyEvent.consume();
		String[] tempSymbol	=	MsgManager.getInstance().getApplet().getExpandSymbol();

		if(tempSymbol!=null)
		{
			getExpandTradeCallPanel().clearAll();
			getExpandTradeCallPanel().setStatisticDataObj(MsgManager.getInstance().getApplet().getStatisticDataObj());
			getExpandTradeCallPanel().setSecSymbol(tempSymbol[0]);
		
			getExpandTradePutPanel().clearAll();
			getExpandTradePutPanel().setStatisticDataObj(MsgManager.getInstance().getApplet().getStatisticDataObj());
			getExpandTradePutPanel().setSecSymbol(tempSymbol[1]);
		}
	}
}

//TYPE 0 < UPDATE BY EVENT >

public void update(java.util.Observable msg)
{
	// Passes each observed message to both detail panels, call first, and does no work of its own.
	getExpandTradeCallPanel().update(msg);
	getExpandTradePutPanel().update(msg);
}

//TYPE 1 : UPDATE BY TIME
public void updateBsctByTime(Object[] updatedBsctObj)
{
	// Declared outside the loop, so pChange keeps an earlier value when prevValue is not positive.
	// The %change text is blanked in that case, so the stale value is never shown.
	double change = 0;
	double pChange = 0;
	if (updatedBsctObj == null) return;
	for (int i = 0; i < updatedBsctObj.length; ++i)
	{
		// Items that do not parse to an Underlying are skipped, and only one whose index matches
		// the call security's underlying updates the quote row.
		Underlying underlying = Underlying.parse(updatedBsctObj[i]);
		if (underlying != null)
		{
			Securities sec = SecuritiesTable.getSecBySymbol(getExpandTradeCallPanel().getSecSymbol());
			if (sec != null && sec.getUnderlyingIndex() == underlying.getIndex())
			{
				double tempSpot = MsgManager.getInstance().getApplet().getStatisticDataObj().getSpotPrice();
				// The calculator's spot is refreshed only when the new index differs from the
				// stored spot and that spot is still the default, not a user-entered one.
				if(underlying.getCurrentIndicatorValue() != tempSpot && MsgManager.getInstance().getApplet().getStatisticDataObj().isDefaultSpot())
				{
					getStatisticCalculatePanel1().updateBsctByTime(updatedBsctObj);
					getStatisticCalculatePanel1().setSpotTextValue();
				}
					double index = underlying.getCurrentIndicatorValue();
					double prevValue = underlying.getIndicatorValue();
					double high = underlying.getHighUnderlyingIndexValue();
					double low = underlying.getLowUnderlyingIndexValue();
					// Change is measured against the previous indicator value. With index 1010 and
					// previous 1000, change is 10 and pChange is 1.0 percent.
					change = index - prevValue;
					if (prevValue > 0)
					{
						pChange = (change / prevValue) * 100;
					}
				
					//last
					compare.compareU(index, underlying.getIndicatorValue());
					// Each cell is set by first giving compare the value and the previous
					// indicator value, then the text, and then displaying it at a grid column. A
					// zero value shows as an empty cell.
					compare.setText(index > 0 ? KnFormat.getDouble(index) : "");					
					compare.displayField(getUnderlyingInfoGrid(), 0, 0);
					
					//change
					compare.setText((change == 0 ? "" : KnFormat.getIndex(change)));
					compare.displayField(getUnderlyingInfoGrid(), 0, 3);
					
					//%change
					compare.setText((change == 0 || prevValue <= 0) ? "" : KnFormat.getPercent(pChange, true));
					compare.displayField(getUnderlyingInfoGrid(), 0, 4);
					
					//High
					compare.compareU(high, underlying.getIndicatorValue());
					compare.setText(high == 0 ? "" : KnFormat.getDouble(high));
					compare.displayField(getUnderlyingInfoGrid(), 0, 1);
					
					//Low
					compare.compareU(low, underlying.getIndicatorValue());
					compare.setText(low == 0 ? "" : KnFormat.getDouble(low));
					compare.displayField(getUnderlyingInfoGrid(), 0, 2);						
			}
		}
	}
}
//TYPE 2
public void updateBsctSometimes(Object[] updatedBsctObj)
{
}
}
