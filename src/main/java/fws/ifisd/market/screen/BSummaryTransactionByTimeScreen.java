/*
 * Shows summarised trades by time for one security symbol in a row of side-by-side
 * SumTransactionByTimePanel tables, under a heading label, a symbol input field and a
 * TransactionBarPanel. initialize builds one table and registers it, then manageParameter reads
 * the screen properties. The "TablesCount" property replaces that table with a freshly laid-out
 * row, and the start symbol is then pushed to every table. Pressing Enter in the symbol field, or
 * calling setSymbol, routes the field's text through sendSymbol to all tables and the bar. Paging
 * steps all tables together, while the page number and count shown come from the first table only.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.screen.component.SumTransactionByTimePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.market.screen.component.TransactionBarPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class BSummaryTransactionByTimeScreen extends 
	BaseMarketScreen {
	/**
	 * Extra pixels between neighbouring tables, added on top of the 1-pixel separator; at 0 only
	 * the separator divides them.
	 */
	private static int PANEL_GAP = 0;
	/**
	 * Tables in left-to-right order. The array is allocated lazily with the length tablesCount has
	 * at that moment, so setTablesCount nulls it to get one of the new length.
	 */
	private SumTransactionByTimePanel[] SumTransactionByTimePanelList=null;
	/**
	 * Table count used until the "TablesCount" property is applied in manageParameter.
	 */
	private int tablesCount = 3;
	private String startSec;
	private boolean showInput = true;
	/**
	 * Separator labels, one fewer than the tables, each placed at the right edge of the table with
	 * the same index.
	 */
	private Label[] tableGab=null;
	
	KeyHandler keyHandler = new KeyHandler();
	class KeyHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == getSymbolText())handleSymbolTextKey(e);
		};
		public void keyReleased(KeyEvent e) {};
		public void keyTyped(KeyEvent e) {};
	};
	/**
	 * Holds the table most recently built by its getter; setTablesCount clears it before each
	 * table, so it ends up pointing at the last, rightmost table.
	 */
	private SumTransactionByTimePanel sumTransactionByTimePanel = null;
	private SmoothLabel symbolLabel = null;
	private TextAutoPanel symbolText = null;
	private TransactionBarPanel transactionBarPanel = null;

	/**
	 * Forwards a key press in the symbol field.
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	private void handleSymbolTextKey(KeyEvent keyEvent) {
		try { symbolText_KeyPressed(keyEvent); } catch (Throwable exception) { handleException(exception);}
	}
	public BSummaryTransactionByTimeScreen() {
		super();
		initialize();
	}
	public BSummaryTransactionByTimeScreen(MainApplet owner) {
		super(owner);
		initialize();
	}
	/**
	 * Unlike the other constructors this does not call initialize, so no children are added, no
	 * key listener is attached and no properties are applied.
	 */
	public BSummaryTransactionByTimeScreen(LayoutManager layout) {
		super(layout);
	}
	@Override
	public String getAccount() {
		return null;
	}
	@Override
	public String getSecSymbol() {
		// Read from the bar panel, which sendSymbol keeps in step with the symbol field.
		return getTransactionBarPanel().getSecSymbol();
	}
	private String getStartSec(){return startSec;}
	/**
	 * Return the SumTransactionByTimePanel property value.
	 * @return fws.ifisd.market.screen.component.SumTransactionByTimePanel
	 */
	private SumTransactionByTimePanel getSumTransactionByTimePanel() {
		// Every new table starts at (0,25), below the heading row, with request sending off;
		// setTablesCount later moves it sideways and turns requests on for the last table only.
		if (sumTransactionByTimePanel == null) {try { sumTransactionByTimePanel = new SumTransactionByTimePanel();
				sumTransactionByTimePanel.setName("SumTransactionByTimePanel");
				String[] columnSettings = new String[6];
				columnSettings[0] = "Blank,1";
				columnSettings[1] = "EndTime,62,L,END-TIME";
				columnSettings[2] = "StartTime,70,L,START-TIME";
				columnSettings[3] = "Price,60,R";
				columnSettings[4] = "Volume,60,R,QTY";
				columnSettings[5] = "Blank,9";
				sumTransactionByTimePanel.setColumnSettings(columnSettings);
				sumTransactionByTimePanel.setLocation(0, 25);
				sumTransactionByTimePanel.setSendRequestMessage(false);
				// The same settings are recorded as the table's defaults.
				sumTransactionByTimePanel.setColumnSettingDefault(sumTransactionByTimePanel.getColumnSettings());
		} catch (Throwable exception) {handleException(exception);}}
		return sumTransactionByTimePanel;
	}
	private SumTransactionByTimePanel[] getSumTransactionByTimePanelList(){
		if(SumTransactionByTimePanelList==null){
			SumTransactionByTimePanelList = new SumTransactionByTimePanel[getTablesCount()];
		}
		return SumTransactionByTimePanelList;
	}	
	public String getSymbol() { return getSymbolText().getText();}
	/**
	 * Return the SymbolLabel property value.
	 * @return fws.ifisd.base.screen.component.SmoothLabel
	 */
	private SmoothLabel getSymbolLabel() {
		if (symbolLabel == null) {try { symbolLabel = new SmoothLabel();
				symbolLabel.setName("SymbolLabel");
				symbolLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				symbolLabel.setText(" SUMMARY TRANS BY TIME :");
				symbolLabel.setBounds(0, 0, 166, 23);
		} catch (Throwable exception) {handleException(exception);}}
		return symbolLabel;
	}
	/**
	 * Return the SymbolText property value.
	 * @return fws.ifisd.market.screen.component.TextAutoPanel
	 */
	private TextAutoPanel getSymbolText() {
		if (symbolText == null) {try { symbolText = new TextAutoPanel();
				symbolText.setName("SymbolText");
				symbolText.setDataType(2);
				symbolText.setBounds(170, 2, 116, 20);
				symbolText.setMaxLength(20);
		} catch (Throwable exception) {handleException(exception);}}
		return symbolText;
	}
	/** Getter method for tablesCount */
	public int getTablesCount() {return tablesCount;}
	/**
	 * Taken from the first table only, since paging keeps all tables on the same page.
	 */
	public int getTotalPage() { return getSumTransactionByTimePanelList()[0].getPageCount();}
	@Override
	public String getTrader() {
		return null;
	}
	/**
	 * Return the TransactionBarPanel property value.
	 * @return fws.ifisd.market.screen.component.TransactionBarPanel
	 */
	private TransactionBarPanel getTransactionBarPanel() {
		if (transactionBarPanel == null) {try { transactionBarPanel = new TransactionBarPanel();
				transactionBarPanel.setName("TransactionBarPanel");
				transactionBarPanel.setBounds(275, 1, 336, 22);
		} catch (Throwable exception) {handleException(exception);}}
		return transactionBarPanel;
	}
	/** Exceptions are ignored. */
	private void handleException(Throwable exception) {}
	/** Initializes connections */
	private void initConnections() throws Exception {
		getSymbolText().addKeyListener(keyHandler);
	}
	/** Initialize the class. */
	private void initialize() {try { setName("BSummaryTransactionByTimeScreen");setShowPageControlBar(true);setSize(708, 240);setShowTitleBar(true);setShowAllPage(false);
			add(getSumTransactionByTimePanel(), getSumTransactionByTimePanel().getName());add(getSymbolText(), getSymbolText().getName());add(getSymbolLabel(), getSymbolLabel().getName());add(getTransactionBarPanel(), getTransactionBarPanel().getName());
			initConnections();
	} catch (Throwable exception) {handleException(exception);}
	// These colour calls run outside the try block, so an exception here reaches the constructor
	// instead of being swallowed.
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	getSymbolLabel().setBackground(getApplet().getColorField("BASE1").getBackground());
	getSymbolLabel().setForeground(getApplet().getColorField("BASE1").getForeground());
	// Registers the initial table at index 0 of an array that has the default length of 3, so
	// setTablesCount can find and remove it when it rebuilds the row.
	getSumTransactionByTimePanelList()[0]=getSumTransactionByTimePanel();
	manageParameter();
	}
	public boolean isShowInput() {return showInput;}
	/** Starts the application. */
	public static void main(String args[]) {try { Frame frame = new java.awt.Frame();
	BSummaryTransactionByTimeScreen aBSummaryTransactionByTimeScreen = new BSummaryTransactionByTimeScreen();frame.add("Center", aBSummaryTransactionByTimeScreen);
	frame.setSize(aBSummaryTransactionByTimeScreen.getSize());frame.addWindowListener(new java.awt.event.WindowAdapter() {public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0);};});
	frame.setVisible(true);
	} catch (Throwable exception) {System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");exception.printStackTrace(System.out);}}
	/**
	 * Applies the screen properties.
	 */
	private void manageParameter(){
		// The table count is applied before the start symbol, so setStartSec sends the symbol to
		// the rebuilt tables rather than the initial one.
		setTablesCount(Parameter.getParameterInt(getPropertiesScreen(),"TablesCount", getTablesCount()));
		setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", getStartSec()));
		setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(),"Input", isShowInput()));
	}
	public void nextPage() {
		// Each table is stepped in turn so all stay on the same page; the labels are then read
		// from the first.
		for(int i=0;i<getSumTransactionByTimePanelList().length;i++){
			getSumTransactionByTimePanelList()[i].nextPage();
		}
		setPageLabel();
	}
	public void prevPage() {
		for(int i=0;i<getSumTransactionByTimePanelList().length;i++){
			getSumTransactionByTimePanelList()[i].prevPage();
		}
		setPageLabel();
	}
	@Override
	public void removeMessages() {
		super.removeMessages();
		// Clears the field and the symbol on every table and on the bar.
		getSymbolText().setText("");
		for(int i=0;i<getSumTransactionByTimePanelList().length;i++){
			getSumTransactionByTimePanelList()[i].setSecSymbol(null);
		}
		getTransactionBarPanel().setSecSymbol(null);
	}
	public void resize() {}
	/**
	 * Shows the symbol in the input field and passes it to all panels.
	 * @param symbol java.lang.String
	 */
	private void sendSymbol(String symbol) {
		// The field is only rewritten when Compare.symbolEquals reports a difference, normalised
		// by trim and upper case, e.g. " abc " becomes "ABC". The field's text, not the argument,
		// is what every table and the bar receive.
		if (Compare.symbolEquals(getSymbolText().getText(), symbol) == false) {
			getSymbolText().setText(symbol.trim().toUpperCase());
		}
		for(int i=0;i<getSumTransactionByTimePanelList().length;i++){
			getSumTransactionByTimePanelList()[i].setSecSymbol(getSymbolText().getText());
		}
		getTransactionBarPanel().setSecSymbol(getSymbolText().getText());
	}
	@Override
	public void setAccount(String acc) {
		
	}
	public void setOrder(Object ord) {}
	private void setPageLabel() {
		// Page number and page count come from table 0 only.
		setPage(getSumTransactionByTimePanelList()[0].getPageNumber());
		setAllPage(getSumTransactionByTimePanelList()[0].getPageCount());
	}
	/** Setter method for showInput */
	public void setShowInput(boolean newShowInput) {
		// Colours are reapplied on every call, whatever the value.
		getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
		getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());
		showInput = newShowInput;
		// A true value returns here, so only false reaches the line that changes the field's
		// enabled state, which then disables it.
		if (newShowInput == true) return;
		showInput = newShowInput;
		if (getSymbolText() != null) getSymbolText().setEnabled(showInput);
	}
	private void setStartSec(String newStartSec) {
		// Reference comparison: the same String object, or null twice, skips sending the symbol.
		if (startSec == newStartSec) return;
		startSec = newStartSec;
		sendSymbol(startSec);
		setPageLabel();
	}
	private void setSumTransactionByTimePanelList(SumTransactionByTimePanel[] newSumTransactionByTimePanelList) {
		SumTransactionByTimePanelList = newSumTransactionByTimePanelList;
	}
	public void setSymbol(String s) {
		changeMarketStatus(s);
		sendSymbol(s);
		setPageLabel();
	}
	/** Setter method for tablesCount */
	private void setTablesCount(int newTablesCount) {
		tablesCount = newTablesCount;
		// The array still holds the tables from before, so each one is taken off the screen before
		// the row is rebuilt.
		if(getSumTransactionByTimePanelList()!=null){
			if(getSumTransactionByTimePanelList().length>0){
				for(int i=0;i<getSumTransactionByTimePanelList().length;i++){
					if(getSumTransactionByTimePanelList()[i]!=null){
						remove(getSumTransactionByTimePanelList()[i]);
					}
				}
			}
		}
		// Dropping the array makes the next getter call allocate one sized to the new count.
		setSumTransactionByTimePanelList(null);
		int x=-1;
		int y=1;
		// separators placed between neighbouring panels
		tableGab=new Label[tablesCount-1];
		for(int i=0;i<tablesCount-1;i++){
			tableGab[i]=new Label();
			tableGab[i].setName("gab"+i);
			tableGab[i].setText(null);
			tableGab[i].setBackground(getBackground("TITLE5"));
			tableGab[i].setVisible(true);
		}
		// lay the panels out side by side; only the last one sends the request
		for(int i=0;i<tablesCount;i++){
			// Clearing the field makes the getter build a new table on each pass instead of
			// reusing the last.
			sumTransactionByTimePanel=null;
			// Only the rightmost table sends the request message.
			if(i==tablesCount-1)getSumTransactionByTimePanel().setSendRequestMessage(true);
			add(getSumTransactionByTimePanel(), getSumTransactionByTimePanel().getName());
			if(i!=tablesCount-1){
				// Each separator is y = 1 pixel wide and as tall as its table.
				tableGab[i].setSize(y, getSumTransactionByTimePanel().getSize().height);
				add(tableGab[i],tableGab[i].getName());
			}
			// With three tables of width W starting at x 0, the tables land at x = 0, W+1 and
			// 2W+2, and the separators at W and 2W+1.
			if(x==-1){
				x = getSumTransactionByTimePanel().getLocation().x;
			}else{
				x += getSumTransactionByTimePanel().getSize().width+PANEL_GAP+y;
			}
			if(i!=tablesCount-1)tableGab[i].setLocation(x+getSumTransactionByTimePanel().getSize().width,getSumTransactionByTimePanel().getLocation().y);
			getSumTransactionByTimePanel().setLocation(x, getSumTransactionByTimePanel().getLocation().y);
			getSumTransactionByTimePanelList()[i]=getSumTransactionByTimePanel();
		}
		// x becomes the right edge of the last table: 3W+2 in the three-table example.
		if(tablesCount>0)x+=getSumTransactionByTimePanel().getSize().width;
		
		// The screen only grows here, never shrinks; its height becomes the table height plus the
		// table's top offset of 25.
		if (getSize().width < x){
			setSize(x,getSumTransactionByTimePanel().getSize().height+getSumTransactionByTimePanel().getLocation().y);
		}
	}
	@Override
	public void setTrader(String t) {}
	public void symbolText_KeyPressed(KeyEvent keyEvent) {
		// Enter is ignored until the table array exists.
		if(getSumTransactionByTimePanelList()==null)return;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:sendSymbol(getSymbolText().getText()); break;
		}
	}
}
