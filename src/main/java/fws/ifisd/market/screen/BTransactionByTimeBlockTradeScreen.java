/*
 * Builds a market screen that shows block-trade transactions by time for one symbol across several
 * identical table panels placed side by side, with a symbol input field and a transaction bar
 * panel. On construction, initialize adds a default panel. manageParameter then reads TablesCount,
 * StartSec and showSectorView from the screen properties, and setTablesCount tears down and
 * rebuilds the panel array, leaving the cached panel field pointing at the last panel built. A
 * symbol entered with Enter, or taken from StartSec, goes through sendSymbol to every panel in the
 * array. Paging moves all panels together, while the page label and total are read from the first
 * panel.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.market.screen.component.TransactionBarPanel;
import fws.ifisd.market.screen.component.TransactionByTimeBlockTradePanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class BTransactionByTimeBlockTradeScreen extends BaseMarketScreen {
	/**
	 * Pixel gap between adjacent table panels in setTablesCount; paint draws its separator one
	 * pixel left of each later panel, inside this gap.
	 */
	private static int PANEL_GAP = 2;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Panels in left-to-right order, created lazily with length tablesCount and replaced whole by
	 * setTablesCount; index 0 drives the page label.
	 */
	private TransactionByTimeBlockTradePanel[] TransactionByTimeBlockTradePanelList = null;
	private String startSec = null;
	/**
	 * Default of 2 until the TablesCount property overrides it in manageParameter.
	 */
	private int tablesCount = 2;
	/**
	 * Only set here and with no setter in this class, so setStartSec's input branch runs whenever
	 * the start symbol changes.
	 */
	private boolean showInput = true ;
	private boolean showSectorView = false;

	private Label ivjSymbolLabel = null;
	private TextAutoPanel ivjSymbolText = null;
	private TransactionBarPanel ivjTransactionBarPanel = null;

	/**
	 * Cache for the lazy getter; after setTablesCount it points at the last panel built, which
	 * paint, resize, copyToClipboard and showScreen use as the reference panel.
	 */
	private TransactionByTimeBlockTradePanel ivjTransactionByTimeBlockTradePanel = null;

class IvjEventHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
		}
		public void keyReleased(KeyEvent e) {
		}
		public void keyTyped(KeyEvent e) {
		}
	}
public BTransactionByTimeBlockTradeScreen() {
	super();
	initialize();
}
/**
 * @param owner fws.ifisd.applet.MainApplet
 */
public BTransactionByTimeBlockTradeScreen(MainApplet owner) {
	super(owner);
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public BTransactionByTimeBlockTradeScreen(LayoutManager layout) {
	// Unlike the other constructors this one does not call initialize, so no panels, input or
	// parameters are set up.
	super(layout);
}
private void connEtoC1(KeyEvent arg1) {
	try {
		symbolText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void copyToClipboard(){
	/**
	 * For copy to clipboard
	 */
	
	int row = 2;
	int col = getTransactionBarPanel().getNumberOfColumns();
	int row_tran = getTransactionByTimeBlockTradePanel().getNumberOfRows()+1;
	int col_tran = getTransactionByTimeBlockTradePanel().getColumnSettings().length*tablesCount;
		
	ClipboardMapTable mapTable = null; 
	// Sized for the bar rows plus the table block: with 7 panel rows and two tables of 5 columns,
	// row_tran is 8 and col_tran is 10, giving 10 rows by 12 columns.
	mapTable = ClipboardMapTable.allocateTable(row+row_tran,col_tran+2);
	
	// Bar panel text fills the top two rows starting at column 0.
	mapTable.addSubTable( getTransactionBarPanel().getClipboardString(), 0, 0, row, col );
	// Each table's text goes below the bar, starting at row 2.
	for (int i=0; i<tablesCount; i++){
		// Table i starts at column i*(col_tran/tablesCount). With two tables, that is column 0 and column 5.
		mapTable.addSubTable( getTransactionByTimeBlockTradePanelList()[i].getClipboardString(), 2, i*(col_tran/tablesCount) ,row+row_tran,col_tran);
	}	
	/**
	 * For copy to clipboard
	 */
	mapTable.copyToClipboard();
}
public String getAccount() {
	return null;
}
public int getPage() {
	// Pages move in step, so the first panel's page stands for the whole screen.
	return getTransactionByTimeBlockTradePanelList()[0].getPageNumber();
}
public String getSecSymbol() {return null;}
/**
 * @return java.lang.String
 */
private String getStartSec() {
	return startSec;
}
/**
 * @return java.lang.String
 */
public String getSymbol() {
	return getSymbolText().getText();
}
/**
 * @return java.awt.Label
 */
private Label getSymbolLabel(){
	if (ivjSymbolLabel == null){
		try{
			ivjSymbolLabel = new java.awt.Label();
			ivjSymbolLabel.setName("SymbolLabel");
			ivjSymbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjSymbolLabel.setText("BT.TRANSACTION BY TIME :");
			ivjSymbolLabel.setBounds(0, 0, 147, 23);
		} catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjSymbolLabel;
}
private TextAutoPanel getSymbolText() {
	if (ivjSymbolText == null)	{
		try	{
				ivjSymbolText = new fws.ifisd.market.screen.component.TextAutoPanel();
				ivjSymbolText.setName("SymbolText");
				ivjSymbolText.setHotKeyType(1);
				ivjSymbolText.setBounds(-152, 2, 116, 20);
				ivjSymbolText.setMaxLength(20);
		}catch (java.lang.Throwable ivjExc)	{
			ivjSymbolText.setEnabled(false);
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}

public int getTablesCount() {
	return tablesCount;
}
public int getTotalPage() {
	return getTransactionByTimeBlockTradePanelList()[0].getPageCount();
}
public String getTrader() { return null; }
/**
 * @return fws.ifisd.market.screen.component.TransactionBarPanel
 */
private TransactionBarPanel getTransactionBarPanel(){
	if (ivjTransactionBarPanel == null){
		try{
			ivjTransactionBarPanel = new fws.ifisd.market.screen.component.TransactionBarPanel();
			ivjTransactionBarPanel.setName("TransactionBarPanel");
			ivjTransactionBarPanel.setBounds(255, 0, 344, 22);
		} catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjTransactionBarPanel;
}
/**
 * Return the TransactionByTimeBlockTradePanel property value.
 * @return fws.ifisd.market.screen.component.TransactionByTimeBlockTradePanel
 */
private TransactionByTimeBlockTradePanel getTransactionByTimeBlockTradePanel(){
	if (ivjTransactionByTimeBlockTradePanel == null){
		try{
			ivjTransactionByTimeBlockTradePanel = new  fws.ifisd.market.screen.component.TransactionByTimeBlockTradePanel();
			ivjTransactionByTimeBlockTradePanel.setName("TransactionByTimeBlockTradePanel");
			final String[] ivjLocal52columnSettings = { "Symbol,130,L",
					"Volume,98,R", "Price,77,R", "ExecuteTime,75,C",
					"Blank,7" };
			ivjTransactionByTimeBlockTradePanel.setColumnSettings(ivjLocal52columnSettings);
			ivjTransactionByTimeBlockTradePanel.setLocation(0, 44);
			ivjTransactionByTimeBlockTradePanel.setNumberOfRows(5);
			// The later location and row-count calls are the ones that take effect, so each panel
			// starts at (0,24) with 7 rows and uses the second column set below.
			ivjTransactionByTimeBlockTradePanel.setLocation(0,24);
			ivjTransactionByTimeBlockTradePanel.setNumberOfRows(7);
			final String[] ivjLocal52columnSettings2 = { "Symbol,130,L",
					"Volume,98,R,QTY", "Price,85,R", "ExecuteTime,75,C",
					"Blank,7" };
			ivjTransactionByTimeBlockTradePanel.setColumnSettings(ivjLocal52columnSettings2);
		} catch (java.lang.Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	return ivjTransactionByTimeBlockTradePanel;
}
private TransactionByTimeBlockTradePanel[] getTransactionByTimeBlockTradePanelList(){
	if (TransactionByTimeBlockTradePanelList == null){
		// Sized from the current tablesCount, so the first call in initialize gives 2 slots and a
		// call after setTablesCount nulls the list gives the new count.
		TransactionByTimeBlockTradePanelList = new TransactionByTimeBlockTradePanel[getTablesCount()];
	}
	return TransactionByTimeBlockTradePanelList;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception){
	// Errors are only printed to standard output; callers carry on with whatever state was built.
	exception.printStackTrace(System.out);
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
}
/**
 * Initialize the class.
 */
private void initialize() {
	try	{
		setName("BTransactionByTimeScreen");
		setShowPageControlBar(true);
		setShowCopyClipboard(true);
		setSize(800, 196);
		setShowTitleBar(true);
		// This default panel is later removed and replaced when manageParameter calls
		// setTablesCount.
		add(getTransactionByTimeBlockTradePanel(), getTransactionByTimeBlockTradePanel().getName());
		add(getSymbolLabel(), getSymbolLabel().getName());
		add(getSymbolText(), getSymbolText().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc){
		handleException(ivjExc);
	}
	
	setBackground( getApplet().getColorField("BASE1").getBackground() );
	setForeground(Color.lightGray);
	getPageLabel().setForeground( getApplet().getColorField("BASE1").getForeground() );
	getSymbolLabel().setBackground( getApplet().getColorField("BASE1").getBackground() );
	getSymbolLabel().setForeground( getApplet().getColorField("BASE1").getForeground() );
	
	// With the default count of 2, slot 1 stays null until setTablesCount fills the rebuilt list.
	getTransactionByTimeBlockTradePanelList()[0] = getTransactionByTimeBlockTradePanel(); //This is Default

	try {
		// Runs after the components exist; a failure here is printed and leaves the screen as
		// built so far.
		manageParameter();
	} catch( Exception e ) {
		IFisdSystem.println("ERROR " + e);
	}
}
public boolean isShowInput() {
	return showInput;
}
public boolean isShowSectorView() {
	return showSectorView;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone harness: hosts the screen in a Frame sized to the screen and exits the process
	// when the window closes.
	try {
		Frame frame = new Frame();

		BTransactionByTimeBlockTradeScreen aBTransactionByTimeBlockTradeScreen;
		aBTransactionByTimeBlockTradeScreen = new BTransactionByTimeBlockTradeScreen();

		frame.add("Center", aBTransactionByTimeBlockTradeScreen );
		frame.setSize(aBTransactionByTimeBlockTradeScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameter() {
	// Order matters: panels are rebuilt first so that the StartSec symbol sent next reaches the
	// new panels rather than ones about to be discarded.
	setTablesCount( Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()) );
	// The empty-string default is a different object from the initial null startSec, so
	// setStartSec proceeds on first use.
	setStartSec(Parameter.getParameterString(getPropertiesScreen(), "StartSec", ""));
	// Defaults to true here even though the field starts false.
	setShowSectorView(Parameter.getParameterBoolean(getPropertiesScreen(), "showSectorView", true));
}
public void nextPage() {
	// Every panel is paged so the tables stay aligned; the label then reads panel 0.
	for (int i=0; i<getTransactionByTimeBlockTradePanelList().length; i++){
		getTransactionByTimeBlockTradePanelList()[i].nextPage();
	}
	setPageLabel();
}
public void paint(Graphics g){ // separator lines between the tables
	
	g.setColor( getBackground("TITLE5") );
	
	
	// Starting at 1 skips the leftmost panel; each line sits one pixel left of a panel, inside the
	// PANEL_GAP gap, and is as tall as the reference panel.
	for( int i = 1; i < getTablesCount(); i++) {
		Point p = getTransactionByTimeBlockTradePanelList()[i].getLocation();
		g.drawLine(p.x-1, p.y, p.x-1, 
			p.y + getTransactionByTimeBlockTradePanel().getSize().height);
	}

}
public void prevPage() {
	for (int i=0; i<getTransactionByTimeBlockTradePanelList().length; i++){
		getTransactionByTimeBlockTradePanelList()[i].prevPage();
	}
	setPageLabel();
}
public void removeMessages() {
	super.removeMessages();

	// After the base cleanup, clears the input and detaches the bar and every panel from any
	// symbol.
	getSymbolText().setText("");
	getTransactionBarPanel().setSecSymbol(null);
	for (int i=0; i<getTransactionByTimeBlockTradePanelList().length; i++){
		getTransactionByTimeBlockTradePanelList()[i].setSecSymbol( null );
	}
}
public void requestFocus() {
	// Re-enables the input that sendSymbol disables at its start.
	getSymbolText().setEnabled(true);
	getSymbolText().setVisible(true);
	getSymbolText().requestFocus();

	if( isShowInput() ) {
	}
}
public void resize() {
	// Height ends at the bottom of the reference panel, for example its y of 24 plus its height.
	setSize(getSize().width, getTransactionByTimeBlockTradePanel().getLocation().y + getTransactionByTimeBlockTradePanel().getSize().height);
}
private void sendSymbol(String symbol) {
	// The field stays disabled while the symbol is applied and is re-enabled by the closing
	// requestFocus call.
	getSymbolText().setBackground(getApplet().getColorField("BASE1").getBackground());
	getSymbolText().setForeground(getApplet().getColorField("BASE1").getForeground());	
	getSymbolText().setEnabled(false);	
	// When Compare.symbolEquals reports a difference, a non-null symbol is shown trimmed and
	// upper-cased, e.g. " abc " as "ABC".
	if (!Compare.symbolEquals(getSymbolText().getText(), symbol)){
		if (symbol != null){
			getSymbolText().setText(symbol.trim().toUpperCase());
		}else{
			getSymbolText().setText(null);
		}
	}
	
	// Panels receive the argument as passed, not the trimmed text, and each has its consequence
	// number reset to 0 first.
	for (int i=0; i<getTransactionByTimeBlockTradePanelList().length; i++){
		getTransactionByTimeBlockTradePanelList()[i].setConsequenceNumber(0);
		getTransactionByTimeBlockTradePanelList()[i].setSecSymbol(symbol);
	}	
	requestFocus();
}
public void setAccount( String acc ) {
	return;
}
public void setOrder(Object ord) {
}
protected void setOtherType( String otherType ) {
	FieldsList.list( otherType, '|');

	getTransactionBarPanel().setOtherType( otherType );
}
private void setPageLabel() {
	// Panel 0 is the reference for both the current page and the page total.
	setPage( getTransactionByTimeBlockTradePanelList()[0].getPageNumber() );
	setAllPage( getTransactionByTimeBlockTradePanelList()[0].getPageCount() );
}
public void setShowSectorView(boolean newShowSectorView) {
	showSectorView = newShowSectorView;
	if( getTransactionBarPanel() != null )
		getTransactionBarPanel().setSectorView( newShowSectorView );
}
/**
 * @param newStartSec java.lang.String	*/
private void setStartSec(java.lang.String newStartSec) {
	// Reference comparison: only the same object, or both null, skips the update.
	if( this.startSec == newStartSec )
		return;

	startSec = newStartSec;

	// Puts the start symbol in the input and sends it to every panel.
	if (isShowInput()){
		getSymbolText().setText( startSec );
		sendSymbol(startSec);
	}
}
public void setSymbol(String s) {
	// The given symbol goes only to changeMarketStatus; the panels are sent null, which clears
	// their symbol.
	changeMarketStatus( s );
	sendSymbol(null);
}
/**
 * @param newTablesCount int	*/
private void setTablesCount(int newTablesCount) {
	// Assigned first so that the lazily rebuilt list below gets the new length.
	tablesCount = newTablesCount;
	// Detaches all current panels, including the default one from initialize, before new ones are
	// built.
	if( getTransactionByTimeBlockTradePanelList() != null && getTransactionByTimeBlockTradePanelList().length>0 ) {
		for( int i = 0; i < getTransactionByTimeBlockTradePanelList().length; i++ ) {
			if( getTransactionByTimeBlockTradePanelList()[ i ] != null )
				remove( getTransactionByTimeBlockTradePanelList()[ i ] );
		}
	}
	setTransactionByTimeBlockTradePanelList( null );
	// x tracks the next panel's left edge, and -1 marks that no panel is placed yet; with panel
	// width w, two tables sit at 0 and w+2, and x ends at 2w+2.
	int x = -1;
	for( int i =0; i < tablesCount; i++) {
		// Nulling the cache forces the lazy getter to construct a fresh panel on each pass.
		ivjTransactionByTimeBlockTradePanel = null;
		// Only the last panel is flagged to send the request message; it is also the one left in
		// the cache for showScreen.
		if( i == tablesCount - 1 )
			getTransactionByTimeBlockTradePanel().setSendRequestMessage( true );
		add(getTransactionByTimeBlockTradePanel(), getTransactionByTimeBlockTradePanel().getName());
		if( x == -1 ) {
			// The first panel keeps the getter's x, which is 0.
			x = getTransactionByTimeBlockTradePanel().getLocation().x;
		} else {
			x += getTransactionByTimeBlockTradePanel().getSize().width + PANEL_GAP;
		}
		getTransactionByTimeBlockTradePanel().setLocation( x, getTransactionByTimeBlockTradePanel().getLocation().y );
		getTransactionByTimeBlockTradePanelList()[ i ] = getTransactionByTimeBlockTradePanel();
	}
	// Adds the last panel's width so that x becomes the right edge of the row of tables.
	if( tablesCount > 0 )
		x += getTransactionByTimeBlockTradePanel().getSize().width;

	// The screen only grows to fit the tables; it is never shrunk here.
	if( getSize().width < x )
		setSize( x, getSize().height );
}
public void setTrader( String t) {}
private void setTransactionByTimeBlockTradePanelList(fws.ifisd.market.screen.component.TransactionByTimeBlockTradePanel[] newTransactionByTimeBlockTradePanelList) {
	TransactionByTimeBlockTradePanelList = newTransactionByTimeBlockTradePanelList;
}
public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	// Ignores keys until the panel list exists.
	if (getTransactionByTimeBlockTradePanelList() == null){
		return;
	}
	// Only Enter applies the typed symbol; other keys are left to the field.
	if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER){
		sendSymbol(getSymbolText().getText());
	}
}

public void update(Observable o, Object obj) {
	super.update(o, obj);
	// After the base class handles the notification, the page label is refreshed from panel 0.
	setPageLabel();
}
public void updateScreen() {
	setPageLabel();
}
public void showScreen() {
	super.showScreen();
	// Sends on the cached panel, which after setTablesCount is the last table, the one flagged by
	// setSendRequestMessage.
	getTransactionByTimeBlockTradePanel().SendMsg();	
}
}
