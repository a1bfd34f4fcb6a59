/*
 * Shows a customer information panel across the top with a configurable row of detail panels side
 * by side beneath it, and can copy both to the clipboard as one grid. initialize adds the info
 * panel and a first detail panel. manageParameter then reads the TablesCount property, and
 * setTablesCount rebuilds the detail panels, chaining each one to the first and marking only the
 * last to send the request message. resize then places everything and sizes the screen. Paging,
 * the page label and account changes act on the panel in slot 0 of the list, while sizes come from
 * the panel held in bCustomerInformationDetailPanel1.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.BCustomerInformationDetailPanel;
import fws.ifisd.order.screen.component.BCustomerInformationPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BCustomerInformationScreen extends BaseOrderScreen {
	private BCustomerInformationPanel bCustomerInformationPanel1 = null;
	/**
	 * After setTablesCount this holds the last detail panel it created, so resize, copyToClipboard
	 * and removeMessages take widths, heights, rows and column settings from that panel.
	 */
	private BCustomerInformationDetailPanel bCustomerInformationDetailPanel1 = null;
	/**
	 * Detail panels from left to right; slot 0 drives paging and the account, and the array length
	 * is the tablesCount in force when it was last allocated.
	 */
	private BCustomerInformationDetailPanel[] BCustomerInformationDetailPanelList = null;
	/**
	 * Default of two detail panels, replaced by the TablesCount screen property in
	 * manageParameter.
	 */
	private int tablesCount = 2;

    /**
     * Horizontal pixels left between neighbouring detail panels.
     */
    private static int PANEL_GAP = 2;
    /**
     * One separator label between each adjacent pair of detail panels, so tablesCount - 1 of them.
     */
    private Label tableGab[];
	
public BCustomerInformationScreen() {
	super();
	initialize();
}
public BCustomerInformationScreen(LayoutManager layout) {
	super(layout);
}
public BCustomerInformationScreen(MainApplet owner) {
    super(owner);
    initialize();
}
public void copyToClipboard() {
    // add first row
    int row_info = getBCustomerInformationPanel1().getNumberOfRow()+1;
    int row_detail = getBCustomerInformationDetailPanel1().getNumberOfRows()+1;
    int col_info = getBCustomerInformationPanel1().getColumnSettings().length;
    // The detail panels sit side by side, so their columns add up: with 3 columns and 2 tables
    // col_detail is 6, and the grid takes the wider of that and the info panel.
    int col_detail = getBCustomerInformationDetailPanel1().getColumnSettings().length * getTablesCount();
    int col = col_detail>col_info ? col_detail : col_info;
    
    // The grid stacks the info block above the detail block, so its height is the sum of both row
    // counts, each including the extra first row.
    ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row_info+row_detail, col);
    mapTable.addSubTable(getBCustomerInformationPanel1().getClipBoardString(), 0, 0, row_info, col_info);
    // Each detail panel's text goes below the info rows, shifted right by its index times the
    // column count: with 3 columns panel 0 starts at column 0 and panel 1 at column 3.
    for(int i=0;i<getTablesCount();i++)
        mapTable.addSubTable(getBCustomerInformationDetailPanelList()[i].getClipBoardString(), row_info, getBCustomerInformationDetailPanel1().getColumnSettings().length * i, row_info+row_detail, getBCustomerInformationDetailPanel1().getColumnSettings().length * (i+1) -1);
    mapTable.copyToClipboard();
}
public String getAccount() {
	return null;
}
private BCustomerInformationDetailPanel getBCustomerInformationDetailPanel1() {
	if (bCustomerInformationDetailPanel1 == null) {
		try {
			bCustomerInformationDetailPanel1 = new BCustomerInformationDetailPanel();
			bCustomerInformationDetailPanel1.setName("BCustomerInformationDetailPanel1");
			bCustomerInformationDetailPanel1.setLocation(3, 119);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return bCustomerInformationDetailPanel1;
}
private BCustomerInformationDetailPanel[] getBCustomerInformationDetailPanelList() {
	if (BCustomerInformationDetailPanelList == null) {
		BCustomerInformationDetailPanelList = new BCustomerInformationDetailPanel[getTablesCount()];
	}
	return BCustomerInformationDetailPanelList;
}
/**
 * Return the bCustomerInformationPanel1 property value.
 * @return fws.ifisd.order.screen.component.BCustomerInformationPanel
 */
private BCustomerInformationPanel getBCustomerInformationPanel1() {
	if (bCustomerInformationPanel1 == null) {
		try {
			bCustomerInformationPanel1 = new BCustomerInformationPanel();
			bCustomerInformationPanel1.setName("BCustomerInformationPanel1");
			bCustomerInformationPanel1.setLocation(0, 0);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	return bCustomerInformationPanel1;
}
private static void getBuilderData() {
}
public OrdersConfirmT getOrder() {
	return null;
}

@Override
public int getPage() {
	return getBCustomerInformationDetailPanelList()[0].getPage();
}

public String getSecSymbol() {
	return null;
}
/**
 * @return int
 */
public int getTablesCount() {
    return tablesCount;
}
public String getTrader() {
	return null;
}
private void handleException(Throwable exception) {}
/**
 * Slot 0 must hold the first detail panel before manageParameter runs, so setTablesCount can take
 * it off the screen when it builds the configured panels; resize runs last, once the final panels
 * exist.
 */
private void initialize() {
	try {
		setName("BCustomerInformationScreen");
		setShowPageControlBar(true);
	    setShowCopyClipboard(true);
		setSize(850, 259);
		setShowTitleBar(true);
		setTitle("CUSTOMER INFORMATION");
		add(getBCustomerInformationPanel1(), getBCustomerInformationPanel1().getName());
		add(getBCustomerInformationDetailPanel1(), getBCustomerInformationDetailPanel1().getName());
	} catch (Throwable exception) {
		handleException(exception);
	}
	setTitle("CUSTOMER INFORMATION");
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
	
	getBCustomerInformationDetailPanelList()[0] = getBCustomerInformationDetailPanel1();
	manageParameter();
	resize();
}
public static void main(String[] args) {
	try {
		Frame frame = new Frame();
		BCustomerInformationScreen aBCustomerInformationScreen;
		aBCustomerInformationScreen = new BCustomerInformationScreen();
		frame.add("Center", aBCustomerInformationScreen);
		frame.setSize(aBCustomerInformationScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
	frame.show();
	Insets insets = frame.getInsets();
	frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * setTablesCount is called even when the property leaves the count unchanged, so the detail panels
 * are always rebuilt here.
 */
private void manageParameter() {
    // Parameter for table count
    setTablesCount(Parameter.getParameterInt(this.getPropertiesScreen(),"TablesCount",getTablesCount()));
    //- clipboard
    setShowCopyClipboard(Parameter.getParameterBoolean(this.getPropertiesScreen(),"Clipboard",isShowCopyClipboard()));
    
}
/**
 * Returns without moving when panel 0 is already on or past its page count; the loop only advances
 * slot 0, then the page label is refreshed.
 */
public void nextPage() {
	if(getBCustomerInformationDetailPanelList()[0].getPage() >= getBCustomerInformationDetailPanelList()[0].getPageCount())
		return;
	for(int i = 0; i <getBCustomerInformationDetailPanelList().length; i++){
		if(i == 0)
			getBCustomerInformationDetailPanelList()[i].nextPage();
	}

	setPageLabel();
}
/**
 * Only slot 0 is stepped back, and no page bound is checked here.
 */
public void prevPage() {
	for(int i = 0; i <getBCustomerInformationDetailPanelList().length; i++){
		if(i == 0)
			getBCustomerInformationDetailPanelList()[0].prevPage();
	}
	setPageLabel();
}
/**
 * Clears the info panel message, then the held detail panel and every panel in the list, dropping
 * each one's account before clearing it.
 */
public void removeMessages() {
	getBCustomerInformationPanel1().resetMessage();

	getBCustomerInformationDetailPanel1().clear();
	for(int i = 0; i <getBCustomerInformationDetailPanelList().length; i++){
		getBCustomerInformationDetailPanelList()[i].setAccID(null);
		getBCustomerInformationDetailPanelList()[i].clear();
	}
	setPageLabel();
}
public void resize() {
	
	getBCustomerInformationDetailPanel1().resize();
	getBCustomerInformationPanel1().resize();
	
		
		// Everything starts 20 pixels down when either the page control bar or the title bar is
		// shown.
		int y = (isShowPageControlBar() || isShowTitleBar() ? 20 : 0);
		getBCustomerInformationPanel1().setLocation(0, (isShowPageControlBar() || isShowTitleBar() ? 20 : 0));
		
		int x = 0;
	
		// Panel i is placed i widths plus gaps to the right, using the held panel's width for all:
		// with width 400, panel 0 is at x 0 and panel 1 at 402.
		for (int i = 0; i < getBCustomerInformationDetailPanelList().length; i++) {
			x += ( i != 0 ? PANEL_GAP + getBCustomerInformationDetailPanel1().getSize().width : 0);
			if (getBCustomerInformationDetailPanelList()[i]!= null)
				getBCustomerInformationDetailPanelList()[i].setLocation(x, y + getBCustomerInformationPanel1().getSize().height );
			
		}
		// x becomes the right edge of the last panel, 802 in that example; the height stacks the
		// bar offset, the info panel and one detail panel.
		x += getBCustomerInformationDetailPanel1().getSize().width;
		setSize(Math.max(getBCustomerInformationPanel1().getSize().width, x), y + getBCustomerInformationPanel1().getSize().height + getBCustomerInformationDetailPanel1().getSize().height );
	
}
/**
 * Only the info panel and slot 0 get the account; focus then moves to getTmpButton and the page
 * label is refreshed.
 */
public void setAccount(String acc) {
	getBCustomerInformationPanel1().setAccID(acc);
	getBCustomerInformationDetailPanelList()[0].setAccID(acc);
	getTmpButton().requestFocus();
	setPageLabel();
}
private void setBCustomerInformationDetailPanelList(BCustomerInformationDetailPanel[] newBCustomerInformationDetailPanelList) {
	BCustomerInformationDetailPanelList = newBCustomerInformationDetailPanelList;
}
public void setOrder(Object ord) {}
private void setPageLabel() {
	setPage(getBCustomerInformationDetailPanelList()[0].getPage());
}
public void setSymbol(String s) {}
/**
 * Rebuilds the detail panels and the gaps between them.
 * @param newTablesCount int
 */
private void setTablesCount(int newTablesCount) {
    
    tablesCount = newTablesCount;
    
    // Takes every current detail panel off the screen before the list is dropped; the list getter
    // then allocates an array of the new size on its next call.
    if(getBCustomerInformationDetailPanelList()!=null && getBCustomerInformationDetailPanelList().length > 0){
        for(int i = 0; i < getBCustomerInformationDetailPanelList().length; i++){
            if(getBCustomerInformationDetailPanelList()[i]!=null){
                remove(getBCustomerInformationDetailPanelList()[i]);
            }
        }
    }
    setBCustomerInformationDetailPanelList(null);
    int x = -1;
    BCustomerInformationDetailPanel first = null;
    tableGab = new Label[tablesCount - 1];
    for(int i=0;i<tablesCount-1;i++){
		    tableGab[i] = new Label();
		    tableGab[i].setName("gab"+i);
		    tableGab[i].setText(null);
		    tableGab[i].setBackground(getBackground("TITLE5"));
		    tableGab[i].setVisible(true);
	}		    
    int y = 1;
    for (int i = 0; i < tablesCount; i++) {
        // Clearing the field makes the getter build a new panel at (3, 119) on this pass, so each
        // iteration configures and stores its own panel.
        bCustomerInformationDetailPanel1 = null;
        if (i == 0)
            first = getBCustomerInformationDetailPanel1();
        // only the last panel sends the request message
        if (i == tablesCount - 1)
            getBCustomerInformationDetailPanel1().setSendRequestMessage(true);
        // Every panel, the first one included, is passed to the first panel's addLastPanel.
        if (first != null)
            first.addLastPanel(getBCustomerInformationDetailPanel1());
        add(getBCustomerInformationDetailPanel1(), getBCustomerInformationDetailPanel1().getName());
        // The first panel keeps its x of 3; each later one moves right by its width plus
        // PANEL_GAP, so with width 400 the second lands at 405.
        if (x == -1)
            x = getBCustomerInformationDetailPanel1().getLocation().x;
        else
            x += getBCustomerInformationDetailPanel1().getSize().width + PANEL_GAP;

		getBCustomerInformationDetailPanel1().setLocation(x, getBCustomerInformationDetailPanel1().getLocation().y);
        getBCustomerInformationDetailPanelList()[i] = getBCustomerInformationDetailPanel1();
		
		// Each panel but the last gets a separator one pixel wide and one pixel taller than the
		// panel, placed at the panel's width and 21 pixels above its top.
		if(i!=tablesCount-1){
			tableGab[i].setSize(1,getBCustomerInformationDetailPanel1().getSize().height+1);
			
			add(tableGab[i], tableGab[i].getName());
	}
		if(i!=tablesCount-1){
			tableGab[i].setLocation(getBCustomerInformationDetailPanel1().getSize().width, getBCustomerInformationDetailPanel1().getLocation().y-21);
		}
    }
    // x ends at the last panel's right edge; this method only widens the screen to fit it and
    // never narrows it.
    if(tablesCount>0)
    x += getBCustomerInformationDetailPanel1().getSize().width;
    if(getSize().width < x ){
        setSize(x, getSize().height );
    }
}
public void setTrader(String t) {}
}
