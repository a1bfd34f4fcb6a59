/*
 * Shows a paged view-port panel under a title bar and a page-control bar, together with a one-row
 * grid and a label that are handed to the panel. Construction builds the children lazily, wires
 * the label and grid into the panel, applies BASE1 colours and the Clipboard parameter, and then
 * sizes the screen from the panel. Paging, symbol and trader calls are forwarded to the panel.
 * Each path that can change the panel's page (nextPage, prevPage, update) refreshes the page label
 * afterwards.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.order.screen.component.BViewPortPanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.LayoutManager;
import java.util.Observable;

public class BViewPortScreen extends BaseOrderScreen {
	private BViewPortPanel ivjViewPort1 = null;
	private Label ivjNameLabel = null;
	private ScsGrid accNameGrid = null;
public BViewPortScreen() {
	super();
	initialize();
}
public BViewPortScreen(MainApplet applet) {
	super(applet);
	initialize();
}
/**
 * This constructor skips initialize, so no children are added and no colours or size are set.
 */
public BViewPortScreen(LayoutManager layout) {
	super(layout);
}
public void copyToClipboard() {
	// The table gets three more rows than the panel reports and one column per column setting;
	// with 10 rows and 5 settings it is 13 by 5.
	int row = getViewPort1().getRowsCount()+3;
	int col = getViewPort1().getColumnSettings().length;
	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row,col);
		
	// The panel's clipboard text fills the whole table, starting from the top-left corner.
	mapTable.addSubTable(getViewPort1().getClipBoardString(),0,0,row,col);
		
	mapTable.copyToClipboard();
}
public java.lang.String getAccount() {
	return null;
}
private static void getBuilderData() {
}
/**
 * Created once on first call; the label is not added to this screen but is passed to the panel in
 * initialize.
 */
private Label getNameLabel() {
	
	if (ivjNameLabel == null) {
		try {
			ivjNameLabel = new java.awt.Label();
			ivjNameLabel.setName("NameLabel");
			ivjNameLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
			ivjNameLabel.setText("");
			ivjNameLabel.setBounds(170,0, 400, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNameLabel;
}
public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}
public String getSecSymbol() {
	return getViewPort1().getStockSym();
}
public String getTrader() {
	return getViewPort1().getAo_Id();
}
/**
 * Created once on first call and placed 25 pixels down; its size comes from the panel itself and
 * drives resize.
 */
private BViewPortPanel getViewPort1() {
	if (ivjViewPort1 == null) {
		try {
			ivjViewPort1 = new BViewPortPanel();
			ivjViewPort1.setName("ViewPort1");

			ivjViewPort1.setLocation(0, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjViewPort1;
}
private void handleException(java.lang.Throwable exception) {
}
private void initialize() {
	
	try {
		setName("BViewPortScreen");
		setShowPageControlBar(true);
		// This is only a default; manageParameter may replace it from the screen properties.
		setShowCopyClipboard(true);	
		setSize(824, 216);
		setShowTitleBar(true);
		setAuthorizeType('T');
		add(getViewPort1(), getViewPort1().getName());
		add(getAccNameGrid(), getAccNameGrid().getName());
		
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// These steps sit outside the try, so they run even if adding a child failed.
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	getNameLabel().setBackground(getBackground("BASE1"));
	getNameLabel().setForeground(Color.yellow);
	getAccNameGrid().setCellForeColor(0,0,Color.yellow);
	// The panel keeps references to the label and grid; the getters create them on first call, so
	// both exist before this hand-off.
	getViewPort1().setNameLabel(getNameLabel());
	getViewPort1().setAccNameGrid(getAccNameGrid());
	
	setTitle("VIEW PORT");
	setPageLabel();
	
	// Runs after the default set above, so the Clipboard property, when present, wins.
	manageParameter();
	
	// Must come last, because the size depends on the panel and on the bar flags set earlier.
	resize();
		
	
} 
/**
 * Standalone harness that shows the screen in a frame and exits the process when the frame closes.
 */
public static void main(String[] args) {
	try {
		java.awt.Frame aFrame;
		aFrame = new java.awt.Frame();
		BViewPortScreen aBViewPortScreen;
		aBViewPortScreen = new BViewPortScreen();
		aFrame.add("Center", aBViewPortScreen);
		aFrame.setSize(aBViewPortScreen.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
private void manageParameter() {
	setShowCopyClipboard(Parameter.getParameterBoolean(getPropertiesScreen(), 
		"Clipboard", isShowCopyClipboard()	));
}
public void nextPage() {
	getViewPort1().nextPage();
	setPageLabel();
}
public void prevPage() {
	getViewPort1().prevPage();
	setPageLabel();
}
public void removeMessages() {
	super.removeMessages();
	// Clears the panel's message and content after the base class has removed its own messages.
	getViewPort1().resetMessage();
	getViewPort1().clear();
}
public void requestFocus() {
	getViewPort1().requestFocus();
}
public void resize() {
	int w = getViewPort1().getSize().width;	
	// A 20-pixel strip is reserved when either bar is shown; a panel 196 pixels tall then gives a
	// 216-pixel screen, with the width taken from the panel alone.
	int h = ( (isShowPageControlBar() || isShowTitleBar()) ? 20 : 0);
	h += getViewPort1().getSize().height;
	setSize(w, h);
}
public void setAccount(java.lang.String acc) {
}
public void setOrder(Object ord) {
}
private void setPageLabel() {
	setPage(getViewPort1().getPageNumber());
}
public void setSymbol(String s) {
	// Market status is updated before the panel receives the new symbol.
	changeMarketStatus(s);
	getViewPort1().setStockSym(s);
}
public void setTrader(String t) {
	getViewPort1().setAo_Id(t);
}
public void update(Observable o, Object obj) {
	super.update(o,obj);
	// Refreshes the page label after the base class has handled the notification.
	setPageLabel();
}
/**
 * @return fws.ifisd.scs.awt.ScsGrid
 */
public ScsGrid getAccNameGrid() {
	
	// Built once and reused; the grid has one row, no header and a single centred 300-pixel
	// column.
	if (accNameGrid == null) {
		try {
			accNameGrid = new ScsGrid();
			accNameGrid.setName("accNameGrid");
			accNameGrid.setFont(new Font("Arial",Font.BOLD,12));
			accNameGrid.setBounds(70,0, 300, 20);
			accNameGrid.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
			String[] accNameGridcolumnSettings = { "|CENTER|CENTER|300|false|true|false|VARIABLEWIDTH" };
			accNameGrid.setColumnSettings(accNameGridcolumnSettings);
			accNameGrid.setSelectedBlankRow(false);
			accNameGrid.setCustomizeGrid(false);
			accNameGrid.setRowSelectColor(Color.white);
			accNameGrid.setRowSelectBorder(false);
			accNameGrid.setNumberOfRows(1);
			accNameGrid.setShowHeader(false);
			accNameGrid.setGridTextColor(Color.white);


// The font set last is the one that takes effect, replacing the two set above.
accNameGrid.setFont(IFisScreenParameter.getSelf().getFont(java.awt.Font.BOLD,12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return accNameGrid;
}
}
