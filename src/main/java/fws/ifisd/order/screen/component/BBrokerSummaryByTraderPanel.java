/*
 * Shows per-trader broker trade summaries as a paged grid, a one-row totals grid and a command
 * strip with trader ID and level fields plus an error label. Pressing Enter in either field
 * validates the input, stores the level and calls setPage(1). setPage reads the trader field into
 * setAoID, which sends the ATd built by generateATd through changeMessage slot 0. update parses
 * the RTd reply and either shows a looked-up error or fills both grids column by column, guided by
 * the inherited column list. The page, pageCount, numberOfRow, aoID, level and traderID fields are
 * shared request state that every later request reads.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.ProductChoice;
import fws.ifisd.base.screen.component.TextFieldPanel;
import fws.ifisd.market.data.Product;
import fws.ifisd.order.data.BrokerTradeSummaryByTrader;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.msg.order_web.ATd;
import fws.ifisd.order.msg.order_web.RTd;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;

/**
 * Class BBrokerSummaryByTraderPanel
 */
public class BBrokerSummaryByTraderPanel extends BaseOrderPanel implements ColumnSelectable {
	/**
	 * Built lazily by getBrokerSumGrid, so other code reaches it through that getter rather than
	 * this field.
	 */
	private ScsGrid brokerSumGrid = null;
	/**
	 * One-based page sent in each request; nextPage and prevPage keep it between 1 and pageCount,
	 * which update copies from the reply's last page.
	 */
	private int page = 1;
	private int pageCount = 1;
	/**
	 * Items per page sent in the request and the main grid's row count; setNumberOfRow keeps it
	 * between 1 and 30.
	 */
	private int numberOfRow = 5;
	/**
	 * Id sent as Ao_ID; each setPage call reloads it from the trader text field, falling back to
	 * traderID when given null.
	 */
	private String aoID = "";
	/**
	 * Level sent in the request; initScreenVariable replaces a value of 0 or below with 1.
	 */
	private int level = 0;
	private int count = 0;
	/**
	 * generateATd overwrites this with the current user's ID before every request, so a value set
	 * from outside does not survive into the next request.
	 */
	private String traderID = "";
	// column
	private String[] columnSettings = {",3,C",
			"TraderNumber,60,L,USERID",
			"Level,50,L",
			"Name,280,L",
			"BuyValue,100,R,LONG-VALUE",
			"SellValue,100,R,SHORT-VALUE",
			"TotalValue,100,R,TOTAL-VALUE",
			"PercentBroker,85,R",
			",8,C"};
	/**
	 * Holds the two grids that are handed to column selection; filled at the end of initialize.
	 */
	private ScsGrid[] listGrid = null;
	/**
	 * Created in initScreenVariable; update formats every cell through it, so that method must run
	 * before the first reply arrives.
	 */
	private DPCompare compare;
	/**
	 * The default of -1 leaves the header effect off; initScreenVariable applies it only when the
	 * value is above 0.
	 */
	private int winStyle = -1;
	/**
	 * Reset to false at the start of each reply and set to true only when the reply's return code
	 * is 99.
	 */
	private boolean validTraderID = false;
	private String[] columnSettingAll;
	private String[] columnSettingDefault;
	private ScsGrid totalGrid = null;
	private java.awt.Panel commandPanel = null;
	private TextFieldPanel traderTextField = null;
	private TextFieldPanel levelTextField = null;
	private java.awt.Label errorMsgLabel = null;
	/**
	 * Registered on both text fields by initConnections.
	 */
	IvjEventHandler eventHandler = new IvjEventHandler();
	private long UnderlyingIndex = 0;
	private char ProductGroup;
	/**
	 * Passed to submitAction(int) to choose which field gets its text selected and the focus back
	 * after a submit.
	 */
	private final int TRADER = 0;
	private final int LEVEL = 1;
	private ProductChoice ProductChoiceSelect;

	/**
	 * Routes key presses to the handler for whichever field raised them; release and typed events
	 * are ignored.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener
	{
		public void keyPressed(java.awt.event.KeyEvent e)
		{
			if (e.getSource() == BBrokerSummaryByTraderPanel.this.getTraderTextField())
				connEtoC1(e);
			if (e.getSource() == BBrokerSummaryByTraderPanel.this.getLevelTextField())
			connEtoC2(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e)
		{
		}

		public void keyTyped(java.awt.event.KeyEvent e)
		{
		}
	}
	public BBrokerSummaryByTraderPanel()
	{
		// BaseOrderPanel's constructor runs first, then initialize builds and places the child
		// components.
		super();
		initialize();
	}
	/**
	 * Accepts every cancel, whatever its id or message.
	 */
	protected boolean checkCancelMessage(int id, MessageBase msg)
	{
		return true;
	}
	/**
	 * Accepts every request, whatever its id or message.
	 */
	protected boolean checkRequestMessage(int id, MessageBase msg)
	{
		return true;
	}
	/**
	 * Blanks text and colors in every cell of the main grid and each totals cell from column 1 on,
	 * with repainting switched off meanwhile.
	 */
	public void clear()
	{
		setRepaint(false);
		try
		{
			for (int I=0; I < getBrokerSumGrid().getNumberOfRows(); I++)
			{
				for (int J=0; J < getBrokerSumGrid().getNumberOfColumns(); J++)
				{
					getBrokerSumGrid().setCellBackColor(I,J,null);
					getBrokerSumGrid().setCellForeColor(I,J,null);
					getBrokerSumGrid().setGridCell(I,J,null);
				}
			}
			for (int J=1; J < getTotalGrid().getNumberOfColumns(); J++)
				getTotalGrid().setGridCell(0,J,null);
		}
		catch (Exception exception)
		{
			// Only logged; repainting is switched back on after the catch either way.
			IFisdSystem.println( "Catch Exception in BBrokerSummaryByTraderPanel : clear" );
		}
		setRepaint(true);
	}
	/**
	 * Any Throwable from the trader key handler goes to handleException, whose body is empty, so
	 * it is dropped and event dispatch carries on.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1)
	{
		try 
		{
			this.traderTextField_KeyPressed(arg1);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	private void connEtoC2(java.awt.event.KeyEvent arg1)
	{
		try 
		{
			this.levelTextField_KeyPressed(arg1);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	/**
	 * Returns null when no order screen is attached, and requestMessage then passes that null to
	 * changeMessage. Otherwise traderID is reset to the logged-in user, and paging, aoID, level
	 * and the MsgManager product's underlying index and group are copied into a request with
	 * market flag 'S'.
	 */
	private ATd generateATd()
	{
		if (getOrderScreen() == null)
			return null;
		setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		ATd atd = new ATd(getOrderScreen());
		atd.setMktFlag('S');
		atd.setPage(page);
		atd.setItemPerPage(numberOfRow);
		atd.setTraderID(traderID);
		atd.setAo_ID(aoID);
		atd.setLevel(level);
		Product prod = MsgManager.getInstance().getProductObj();
		atd.setUnderlyingIndex(prod.getUnderlyingIndex());
		atd.setProductGroup(prod.getProductGroup());
		atd.setRequest();
		return atd;
	}
	public String getAoID() 
		{
		   return aoID;
		}
	/**
	 * Lazily built main grid. Its layout strings belong to the grid itself and are separate from
	 * the columnSettings array used for column selection. The grid is disabled and ignores the
	 * mouse, so it only displays data.
	 */
	private ScsGrid getBrokerSumGrid()
	{
		if (brokerSumGrid == null)
		{
			try
			{
				brokerSumGrid = new ScsGrid();
				brokerSumGrid.setName("BrokerSumGrid");
				String[] brokerSumColumnSettings = new String[]
				{"USERID|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
				"LEVEL|LEFT|CENTER|55|false|true|false|VARIABLEWIDTH",
				"NAME|LEFT|CENTER|280|false|true|false|VARIABLEWIDTH",
				"BUY-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"SELL-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"TOTAL-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"%BRK|RIGHT|CENTER|85|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH"};
				brokerSumGrid.setColumnSettings(brokerSumColumnSettings);
				brokerSumGrid.setRowSelectBorder(false);
				brokerSumGrid.setCellSelection(false);
				brokerSumGrid.setLocation(0, 0);
				brokerSumGrid.setEnabled(false);
				brokerSumGrid.setDisableMouse(true);
				brokerSumGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD,12));				
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return brokerSumGrid;
	}
	// interface ColumSelectable
	public String[] getColumnSettingAll() 
	{
	    return columnSettingAll;
	}
	public String[] getColumnSettingDefault()
	{
	    return columnSettingDefault;
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}
	/**
	 * Command strip with absolute layout holding the two fields and the error label; resize later
	 * moves it below the totals grid.
	 */
	private java.awt.Panel getCommandPanel() {
		if (commandPanel == null) {
			try {
				commandPanel = new java.awt.Panel();
				commandPanel.setName("CommandPanel");
				commandPanel.setLayout(null);
				commandPanel.setBounds(0, 140, 800, 27);
				// commandPanel is already assigned at this point, so calling the getter here
				// returns it and does not rebuild the panel.
				getCommandPanel().add(getTraderTextField(), getTraderTextField().getName());
				getCommandPanel().add(getLevelTextField(), getLevelTextField().getName());
				getCommandPanel().add(getErrorMsgLabel(), getErrorMsgLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return commandPanel;
	}
	public int getCount()
	{
		return count;
	}
	/**
	 * Returns the current settings, not columnSettingDefault.
	 */
	public String[] getDefaultColumnSetting()
	{
		return getColumnSettings();
	}
	private java.awt.Label getErrorMsgLabel()
	{
		if (errorMsgLabel == null)
		{
			try
			{
				errorMsgLabel = new java.awt.Label();
				errorMsgLabel.setName("ErrorMsgLabel");
				errorMsgLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				errorMsgLabel.setText("");
				errorMsgLabel.setBounds(500, 0, 296, 23);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return errorMsgLabel;
	}
	/**
	 * Gives no single grid; column selection works through getListGridToSetting, which returns
	 * both grids.
	 */
	public ScsGrid getGridToSetting()
	{
		return null;
	}
	public int getLevel() {
		return level;
	}
	/**
	 * Lazily built level field that accepts at most two characters.
	 */
	private TextFieldPanel getLevelTextField() {
		if (levelTextField == null) {
			try {
				levelTextField = new TextFieldPanel();
				levelTextField.setName("LevelTextField");
				levelTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				levelTextField.setBounds(191, 1, 126, 23);
				levelTextField.setTypeText(2);
				levelTextField.setMaxLength(2);			
				levelTextField.setDisplayedText("LEVEL ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return levelTextField;
	}
	public ScsGrid[] getListGrid() {
		return listGrid;
	}
	// interface ColumSelectable
	public ScsGrid[] getListGridToSetting() 
	{
	    return getListGrid();
	}
	public int getNumberOfRow()
	{
		return numberOfRow;
	}
	public int getPage()
	{
		return page;
	}
	public int getPageCount()
	{
		return pageCount;
	}
	public ProductChoice getProductChoiceSelect()
	{
		return ProductChoiceSelect;
	}
	/**
	 * Lazily built one-row totals grid with no header. The purple background set here is replaced
	 * by the BASE7 color when initScreenVariable runs.
	 */
	private ScsGrid getTotalGrid()
	{
		if (totalGrid == null)
		{
			try
			{
				totalGrid = new ScsGrid();
					totalGrid.setName("TotalGrid");
				String[] totalColumnSettings = new String[]
				{"USERID|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
				"LEVEL|LEFT|CENTER|55|false|true|false|VARIABLEWIDTH",
				"NAME|LEFT|CENTER|280|false|true|false|VARIABLEWIDTH",
				"BUY-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"SELL-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"TOTAL-VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
				"%BRK|RIGHT|CENTER|85|false|true|false|VARIABLEWIDTH",
				"|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH"};
				totalGrid.setColumnSettings(totalColumnSettings);
				totalGrid.setBackground(new Color(138,0,149));
				totalGrid.setHeaderHeight(0);
				totalGrid.setNumberOfRows(1);
				totalGrid.setBounds(0, 120, 740, 36);
				totalGrid.setEnabled(false);
				totalGrid.setShowHeader(false);
				totalGrid.setDisableMouse(true);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return totalGrid;
	}
	public String getTraderID()
	{
		return traderID;
	}
	/**
	 * Lazily built trader field that accepts at most six characters; requestFocus sends focus
	 * here.
	 */
	public TextFieldPanel getTraderTextField() {
		if (traderTextField == null) {
			try {
				traderTextField = new TextFieldPanel();
				traderTextField.setName("TraderTextField");
				traderTextField.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				traderTextField.setBounds(4, 1, 175, 23);
				traderTextField.setTypeText(2);
				traderTextField.setMaxLength(6);			
				traderTextField.setDisplayedText("TRADER ID ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return traderTextField;
	}
	public int getWinStyle()
	{
		return winStyle;
	}
	/**
	 * The empty body means every exception routed here from component setup and key handling is
	 * silently dropped.
	 */
	private void handleException(java.lang.Throwable exception)
	{
	}
	/**
	 * Consumes any letter key from A to Z and always returns false.
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent)
	{
		if (keyEvent.getKeyCode() >= java.awt.event.KeyEvent.VK_A && 
		keyEvent.getKeyCode() <= java.awt.event.KeyEvent.VK_Z)
		{
			keyEvent.consume();
		}
		return false;
	}
	private void initConnections() throws java.lang.Exception {
		getTraderTextField().addKeyListener(eventHandler);
		getLevelTextField().addKeyListener(eventHandler);
	}
	/**
	 * Adds the grids and the command panel, then wires the key listeners. listGrid is filled after
	 * the try block, so both grids are registered with column selection even when setup throws.
	 */
	private void initialize() {
		try {
			setName("BBrokerSummaryByTraderPanel");
			setSize(800, 171);
			add(getBrokerSumGrid(), getBrokerSumGrid().getName());
			add(getTotalGrid(), getTotalGrid().getName());
			add(getCommandPanel(), getCommandPanel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		listGrid = new ScsGrid[2];
		listGrid[0] = getBrokerSumGrid();
		listGrid[1] = getTotalGrid();
		for (int I=0; I<getListGrid().length; I++)
		{
			getListGrid()[I].setColumnSelectTable(this);
		}
	}
	/**
	 * Must run after the panel is attached to its screen, because it reads colors, the properties
	 * and the current user. manageParameters may change the row count, which resizes and clears
	 * the grid before the fields are filled.
	 */
	protected void initScreenVariable()
	{
		compare = new DPCompare(getSchema());
		setBackground(getBackground("BASE1"));
		getBrokerSumGrid().setHeaderBackground(getBackground("TITLE1"));
		getBrokerSumGrid().setHeaderColor(getForeground("TITLE1"));
		getTotalGrid().setBackground(getBackground("BASE7"));
		getCommandPanel().setBackground(getBackground("BASE5"));
		getCommandPanel().setForeground(getForeground("FILTER1"));

		getTraderTextField().setForeground(getForeground("BACK11"));
		getTraderTextField().setInputForeground(getForeground("BACK10"));
		getTraderTextField().setInputBackground(getBackground("BACK10"));

		getLevelTextField().setForeground(getForeground("BACK11"));
		getLevelTextField().setInputForeground(getForeground("BACK10"));
		getLevelTextField().setInputBackground(getBackground("BACK10"));
		getLevelTextField().setMaxLength(2);

		manageParameters();
		if (getWinStyle()>0)
		{
			getBrokerSumGrid().setHeaderEffect(this.getWinStyle());
			getBrokerSumGrid().refresh();
		}
		// An empty traderID (compared ignoring case) falls back to the current user; setTraderID
		// does no trimming, so a blank-but-not-empty ID is kept.
		if (traderID.equalsIgnoreCase(""))
		{
			setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
		}
		if (level <= 0)
			setLevel(1);
		// The trader field shows aoID, not traderID, so it stays empty until an id has been
		// submitted.
		getTraderTextField().setInputText(aoID);
		getLevelTextField().setInputText(StringUtils.longToStr(level));
		getErrorMsgLabel().setText("");
		getErrorMsgLabel().setForeground(getForeground("FORE9"));
		getErrorMsgLabel().setBackground(getBackground("FILTER2"));
		getErrorMsgLabel().setVisible(false);
		// columnSettingDefault shares the same array as columnSettings, while columnSettingAll is
		// a separate array holding the same strings.
		columnSettingDefault = getColumnSettings();
		columnSettingAll = new String[getColumnSettings().length];
		for (int I=0;I<columnSettingAll.length;I++)
		{
			columnSettingAll[I] = getColumnSettings()[I];
		}
	}
	/**
	 * Every key is consumed first. Shift with no other modifier moves the selection and focus to
	 * the trader field. A level of "0" is replaced by "1" before the key is handled, so Enter with
	 * "0" submits level 1.
	 */
	public void levelTextField_KeyPressed(java.awt.event.KeyEvent keyEvent)
	{
		keyEvent.consume();
		if (keyEvent.getModifiers() == java.awt.event.KeyEvent.SHIFT_MASK) //"SHIFT"
		{
			getTraderTextField().setSelectedStart(0);
			getTraderTextField().setSelectedEnd(getTraderTextField().getInputText().length());
			getTraderTextField().requestFocus();
			keyEvent.consume();
		}
		if (getLevelTextField().getInputText().equalsIgnoreCase("0"))
			getLevelTextField().setInputText("1");
		switch (keyEvent.getKeyCode())
		{
			case java.awt.event.KeyEvent.VK_TAB :
			case java.awt.event.KeyEvent.VK_RIGHT :
			case java.awt.event.KeyEvent.VK_LEFT :				
				getTraderTextField().setSelectedStart(0);
				getTraderTextField().setSelectedEnd(getTraderTextField().getInputText().length());
				getTraderTextField().requestFocus();
				break;
			// Submits with the level field keeping focus, then pushes the screen's trader to the
			// applet through setGlobal.
			case java.awt.event.KeyEvent.VK_ENTER :
				submitAction(LEVEL);
				setGlobal();
				break;
		}
	}
	/**
	 * Opens the panel alone in a frame that exits the JVM when closed; no order screen is attached
	 * there.
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			java.awt.Frame frame = new java.awt.Frame();
			BBrokerSummaryByTraderPanel aBBrokerSummaryByTraderPanel;
			aBBrokerSummaryByTraderPanel = new BBrokerSummaryByTraderPanel();
			frame.add("Center", aBBrokerSummaryByTraderPanel);
			frame.setSize(aBBrokerSummaryByTraderPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception)
		{
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads RowsCount and WindowStyle from the screen properties, with the current values as
	 * defaults, so a missing entry keeps 5 rows and style -1.
	 */
	public void manageParameters()
	{
		setNumberOfRow(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
			"RowsCount",getNumberOfRow()));
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(),
			"WindowStyle",getWinStyle()));
	}
	/**
	 * Does nothing on the last page; otherwise setPage sends a new request for the next page.
	 */
	public void nextPage()
	{
		if (getPage()< getPageCount())
			setPage(getPage()+1);
	}
	public void onLogin()
	{
	}
	public void onLogout()
	{
	}
	/**
	 * Does nothing on page 1; otherwise goes back one page and sends a new request.
	 */
	public void prevPage()
	{
		if (getPage()> 1)
			setPage(getPage()-1);
	}
	public void requestFocus()
	{
		getTraderTextField().requestFocus();
	}
	public void requestMessage()
	{
		changeMessage(0,generateATd());
	}
	/**
	 * Clears message slot 0 by passing null instead of a request.
	 */
	public void resetMessage()
	{
		changeMessage(0,null);
	}
	/**
	 * Stacks the totals grid under the main grid and the command panel under the totals grid, all
	 * at the grid's x. Example: a 740x120 grid with a 36-high totals grid, a 27-high panel and a
	 * header of height h gives a panel size of 740 by 183+h.
	 */
	public void resize()
	{
		int width = getBrokerSumGrid().getSize().width;
		int height = getBrokerSumGrid().getSize().height;
		int x = getBrokerSumGrid().getLocation().x;
		getTotalGrid().setLocation(x,height);
		height += getTotalGrid().getSize().height;
		getCommandPanel().setLocation(x,height);
		getCommandPanel().setSize(width,getCommandPanel().getSize().height);
		// Right-aligns the error label inside the new width, 2 pixels from the top of the strip.
		getErrorMsgLabel().setLocation(width - getErrorMsgLabel().getSize().width,2);

		setSize(width,height + getCommandPanel().getSize().height +getBrokerSumGrid().getHeaderHeight());
	}
	public void setAccID(String newAccID)
	{
	}
	/**
	 * A null id falls back to traderID. An empty id sends nothing and leaves the field as it is;
	 * any other id sends a request and is echoed into the trader field.
	 */
	public void setAoID(String newAoID) 
	{
	   	if (newAoID == null)
		aoID = traderID;
		else
		aoID = newAoID;
		if (!aoID.equalsIgnoreCase(""))
		{
			requestMessage();
			getTraderTextField().setInputText(aoID);
		}
	}
	// interface ColumSelectable
	public void setColumnSettingDefault(String[] newColumnSetting) 
	{
	   	// Replaces both the default and the current settings with the same array.
	   	columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
	}
	public void setCount(int newCount)
	{
		count = newCount;
	}
	public void setDefaultColumnSetting(String[] newColumnSetting)
	{
		setColumnSettings(newColumnSetting);
	}
	/**
	 * For each input type of 8 on the screen, copies the screen's trader to the applet and skips a
	 * null trader. Any exception is swallowed.
	 */
	private void setGlobal()
	{
		try
		{
			for (int I=0; I<getScreen().getInputType().length; I++)
			{
				switch (getScreen().getInputType()[I])
				{
					case 8 :				
						String traderID = getScreen().getTrader();
						if (traderID == null)
							break;
						getScreen().getApplet().setTraderID(traderID);
						break;
				}
			}
		}
		catch (Exception _exp) 
		{
		}
	}
	/**
	 * Updates the field text as well, but sends no request; the callers follow it with setPage(1).
	 */
	public void setLevel(int newLevel) 
	{
		level = newLevel;
		getLevelTextField().setInputText(StringUtils.longToStr(level));
	}
	public void setListGrid(ScsGrid[] newListGrid)
	{
		listGrid = newListGrid;
	}
	/**
	 * An unchanged value returns before resize and clear. Otherwise the value is clamped and
	 * applied: 0 or -3 gives 1, 45 gives 30 and 12 stays 12. The grid is then resized and blanked
	 * so no stale rows stay visible.
	 */
	public void setNumberOfRow(int newNumberOfRow)
	{
		if (numberOfRow == newNumberOfRow)
			return;
		if (newNumberOfRow <= 0)
			numberOfRow = 1;
		else
			numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow ;
		getBrokerSumGrid().setNumberOfRows(numberOfRow);
		resize();
		clear();
	}
	/**
	 * Values below 1 become 1, but only when they differ from the current page. The request is
	 * sent even when the page is unchanged, so setPage(getPage()) works as a refresh.
	 */
	public void setPage(int newPage)
	{
		if (page != newPage)
		{ 
		if (newPage < 1)
			page = 1;
		else
			page = newPage;
		}  // page changed
		setAoID(getTraderTextField().getInputText());
	}
	public void setPageCount(int newPageCount)
	{
		pageCount = newPageCount;
	}
	/**
	 * Switches repainting for both grids at once so multi-cell updates draw once.
	 */
	public void setRepaint(boolean r)
	{
		getBrokerSumGrid().setRepaint(r);
		getTotalGrid().setRepaint(r);
	}
	public void setTraderID(String newTraderID)
	{
		traderID = newTraderID;
	}
	public void setWinStyle(int newWinStyle)
	{
		winStyle = newWinStyle;
	}
	/**
	 * Requires both fields to hold valid integers, which is stricter than submitAction(int), where
	 * the trader only has to be non-blank. The first failing field takes the focus.
	 */
	private void submitAction() 
	{
		if (getTraderTextField().getInputText().trim().equalsIgnoreCase("") 
		|| !StringUtils.isValidInteger(getTraderTextField().getInputText()))
		{
			getTraderTextField().requestFocus();
			return;
		}
		else if (getLevelTextField().getInputText().trim().equalsIgnoreCase("") 
		|| !StringUtils.isValidInteger(getLevelTextField().getInputText()))
		{
			getLevelTextField().requestFocus();
			return;
		}
		else
		{
			setLevel(StringUtils.strToInt(getLevelTextField().getInputText()));
			setPage(1);
		}
	}
	/**
	 * A blank trader or a non-integer level stops here with the focus on the bad field. Otherwise
	 * setLevel and setPage(1) send the request, and the field named by focus gets its text fully
	 * selected for the next entry.
	 */
	private void submitAction(int focus) 
	{
		if (getTraderTextField().getInputText().trim().equalsIgnoreCase(""))
		{
			getTraderTextField().requestFocus();
			return;
		}		
		else
		{
			if (getLevelTextField().getInputText().trim().equalsIgnoreCase("") 
			|| !StringUtils.isValidInteger(getLevelTextField().getInputText()))
			{
				getLevelTextField().requestFocus();
				return;
			}
			else
			{
				setLevel(StringUtils.strToInt(getLevelTextField().getInputText()));
				setPage(1);
				
				if (focus == TRADER)
				{
					getTraderTextField().setSelectedStart(0);
					getTraderTextField().setSelectedEnd(getTraderTextField().getInputText().length());
					getTraderTextField().requestFocus();
				}
				else
				{
					getLevelTextField().setSelectedStart(0);
					getLevelTextField().setSelectedEnd(getLevelTextField().getInputText().length());
					getLevelTextField().requestFocus();
				}
			}			
		}
	}
	/**
	 * Consumes the event only for Shift with no other modifier. Tab and the arrow keys move to the
	 * level field with its text selected; Enter submits and keeps the focus on the trader field.
	 */
	public void traderTextField_KeyPressed(java.awt.event.KeyEvent keyEvent)
	{
		if (keyEvent.getModifiers() == java.awt.event.KeyEvent.SHIFT_MASK) //"SHIFT"
		{
			keyEvent.consume();
		}
		switch (keyEvent.getKeyCode())
		{
			case java.awt.event.KeyEvent.VK_TAB :
			case java.awt.event.KeyEvent.VK_RIGHT :
			case java.awt.event.KeyEvent.VK_LEFT :				
				getLevelTextField().setSelectedStart(0);
				getLevelTextField().setSelectedEnd(getLevelTextField().getInputText().length());
				getLevelTextField().requestFocus();
				break;
			case java.awt.event.KeyEvent.VK_ENTER :
				submitAction(TRADER);
				keyEvent.consume();
				break;
		}
	}
	/**
	 * Parses the observed message and ignores anything that is not an RTd. A return code of 99 is
	 * success; any other code shows the table text for "OE-0" plus the code, so code 5 looks up
	 * "OE-05". The grids are cleared and the trader text is reselected.
	 */
	public void update(java.util.Observable msg)
	{
		RTd rtd = RTd.parse(msg);
		if (rtd == null)
			return;

		validTraderID = false;
		if (rtd.getReturnCode() != 99)
		{
			getErrorMsgLabel().setVisible(true);
			getErrorMsgLabel().setText("   " + ErrorCodeTable.getErrorCode("OE-0" + rtd.getReturnCode()));
			setRepaint(true);
			getTraderTextField().setSelectedStart(0);
			getTraderTextField().setSelectedEnd(getTraderTextField().getInputText().length());
			getTraderTextField().requestFocus();
			clear();
			return;
		}
		
		getErrorMsgLabel().setVisible(false);
		getErrorMsgLabel().setText("");
		validTraderID = true;
		setPageCount(rtd.getLastPage());
		setCount(rtd.getCount());
		// A null array returns with the error hidden and the page count updated, but leaves the
		// grid content as it was.
		BrokerTradeSummaryByTrader[] brokerSum = rtd.getBrokerTradeSummaryByTrader();
		if (brokerSum == null)
			return;
		setRepaint(false);
		try
		{
			clear();
			// Buy plus sell totals from the reply, used for the totals grid's TotalValue cell.
			double totalBrokerValue = rtd.getTotalBuy() + rtd.getTotalSell();
			double totalValue;
			ColumnData cd;
			// Rows come from the reply's count, capped at the array length, so a count larger than
			// the grid's row limit ends the loop through the catch below and leaves later rows
			// blank.
			for (int  I = 0; I<rtd.getCount() && I<brokerSum.length; I++)
			{
				totalValue = brokerSum[I].getBuyValue() + brokerSum[I].getSellValue();
				// J is both the index into the column list and the grid column, so the column list
				// must match the grid's column order.
				for (int J=0; J < getColumnList().size(); J++)
				{
					cd = getColumnList().getColumnData(J);
					if (cd != null) {
						// Resets the comparison state for each cell before it is formatted.
						compare.notCompare();
						// USERID
						if (cd.getType().equalsIgnoreCase("TraderNumber"))
						{
							compare.setForeground(getForeground("FORE10"));
							compare.setText(brokerSum[I].getUserID());
							compare.displayField(getBrokerSumGrid(),I,J);
						}
						else if (cd.getType().equalsIgnoreCase("Level"))
						{
							compare.setForeground(getForeground("FORE10"));
							compare.setText(KnFormat.getLong(brokerSum[I].getLevel()));
							compare.displayField(getBrokerSumGrid(),I,J);
						}
						else if (cd.getType().equalsIgnoreCase("Name"))
						{
							compare.setForeground(getForeground("FORE3"));
							compare.setText(brokerSum[I].getName());
							compare.displayField(getBrokerSumGrid(),I,J);
						}
						else if (cd.getType().equalsIgnoreCase("BuyValue"))
						{
							// The totals cell is written on each row pass and written again in the
							// totals loop below.
							getTotalGrid().setGridCell(0,J,KnFormat.getDouble(rtd.getTotalBuy(),0,true,false)) ;
							compare.compareD('B');
							compare.setText(KnFormat.getDtoS2(brokerSum[I].getBuyValue(),12));
							compare.displayField(getBrokerSumGrid(),I,J);
						}
						else if (cd.getType().equalsIgnoreCase("SellValue"))
						{
							getTotalGrid().setGridCell(0,J,KnFormat.getDouble(rtd.getTotalSell(),0,true,false)) ;
							compare.compareD('S');
							compare.setText(KnFormat.getDtoS2(brokerSum[I].getSellValue(),12));
							compare.displayField(getBrokerSumGrid(),I,J);
						}
						else if (cd.getType().equalsIgnoreCase("TotalValue"))
						{
						// Unlike the buy and sell cells, this total is formatted with the third
						// flag set to false.
						getTotalGrid().setGridCell(0,J,KnFormat.getDouble(rtd.getTotalBuy()+rtd.getTotalSell(),0,false,false)) ;
							compare.setForeground(getForeground("FORE9"));
							compare.setText(KnFormat.getDtoS2(totalValue,12));
							compare.displayField(getBrokerSumGrid(),I,J);
						}
						else if (cd.getType().equalsIgnoreCase("PercentBroker"))
						{
							compare.setForeground(getForeground("FORE8"));
							compare.setText(KnFormat.getPercent(brokerSum[I].getPercentBrk(),true,true));
							compare.displayField(getBrokerSumGrid(),I,J);
						}
					}
				}
			}
			// Total==============GRID
				// USER ID
				compare.setColor("BASE7");
				// Column 1 of the totals grid is labelled TOTAL, and clear resets it on the next
				// clear.
				compare.setText("TOTAL");
				compare.displayField(getTotalGrid(),0,1);
			
			// Starts at column 1 and fills only the value columns with the reply's totals, using
			// width 11 where the row cells use 12.
			for (int  J=1; J < getColumnList().size(); J++)
			{
				cd = getColumnList().getColumnData(J);
				if (cd != null)
				{
					compare.setColor("BASE7");
					if (cd.getType().equalsIgnoreCase("BuyValue"))
					{
						compare.setText(KnFormat.getDtoS2(rtd.getTotalBuy(),11));
						compare.displayField(getTotalGrid(),0,J);
					}
					else if (cd.getType().equalsIgnoreCase("SellValue"))
					{
						compare.setText(KnFormat.getDtoS2(rtd.getTotalSell(),11));
						compare.displayField(getTotalGrid(),0,J);
					}
					else if (cd.getType().equalsIgnoreCase("TotalValue"))
					{
						compare.setText(KnFormat.getDtoS2(totalBrokerValue,11));
						compare.displayField(getTotalGrid(),0,J);
					}
					else if (cd.getType().equalsIgnoreCase("PercentBroker"))
					{
						// The total percentage is shown with 2 decimals through getDouble, while
						// row percentages go through getPercent.
						compare.setText(KnFormat.getDouble(rtd.getTotalPercentBrk(),2,true,true));
						compare.displayField(getTotalGrid(),0,J);
					}
				}
			}
		}
		catch (Exception exception)
		{
			// Only logged; repaint is restored after the catch either way, so partly filled grids
			// still show.
			IFisdSystem.println( "Catch Exception in BBrokerSummaryByTraderPanel : update" );
		}
		setRepaint(true);
	}
	/**
	 * Timed updates of this kind are ignored by this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj)
	{
	}
	/**
	 * Occasional updates of this kind are ignored as well.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj)
	{
	}
}
