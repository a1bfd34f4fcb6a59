package fws.ifisd.market.screen;

import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;

/**
 * Screen listing the most active swing instruments, with a total market label above the list and
 * expand/back-expand zooming that keeps the same records in view.
 */
public class AMostStocksActiveSwingScreen extends fws.ifisd.base.BaseMarketScreen {
	private fws.ifisd.market.screen.component.MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
	private java.awt.Label ivjTotalValueLabel = null;
	private int marketType = 0;
	// -1 = no pending zoom, 0 = expanded, 1 = back from expanded
	private int requestFlag = -1;
	private int recNo = 0;
	private int rowsCount;
	private int expandRowsCount;
	private int zoomSavePage = 0;
	private boolean showControlBar = true;
	private boolean showTitle = true;
	private boolean showTotalValue;

public AMostStocksActiveSwingScreen() {
	super();
	initialize();
}

public AMostStocksActiveSwingScreen(java.awt.LayoutManager layout) {

	super(layout);
}

public AMostStocksActiveSwingScreen(fws.ifisd.applet.MainApplet owner) {

	super(owner);
	initialize();
}

public void doBackExpand() {
	// 1 marks a return from the expanded view; requestMessage reads it to pick a page that holds
	// recNo.
	requestFlag = 1;
	getMostActiveStocksPanel1().setNumberOfRow(rowsCount);
	resize();
}

public void doExpand() {
	// 0 marks an expanded view; the page is chosen from recNo and expandRowsCount.
	requestFlag = 0;
	getMostActiveStocksPanel1().setNumberOfRow(expandRowsCount);
	resize();
}

public java.lang.String getAccount() {
	return null;
}
/**
 * Gets the expandRowsCount property (int) value.
 * 
 * @return The expandRowsCount property value.
 * @see #setExpandRowsCount
 */
public int getExpandRowsCount() {
	return expandRowsCount;
}
/**
 * Gets the marketType property (int) value.
 * 
 * @return The marketType property value.
 * @see #setMarketType
 */
public int getMarketType() {
	return marketType;
}
/**
 * Return the MostActiveStocksPanel1 property value.
 * 
 * @return MostActiveStocksPanel
 */
private fws.ifisd.market.screen.component.MostActiveStocksPanel getMostActiveStocksPanel1() {
	if (ivjMostActiveStocksPanel1 == null) {
		try {
			ivjMostActiveStocksPanel1 = new fws.ifisd.market.screen.component.MostActiveStocksPanel();
			ivjMostActiveStocksPanel1.setName("MostActiveStocksPanel1");
			ivjMostActiveStocksPanel1.setLocation(0, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMostActiveStocksPanel1;
}
/**
 * Gets the recNo property (int) value.
 * 
 * @return The recNo property value.
 * @see #setRecNo
 */
public int getRecNo() {
	return recNo;
}
/**
 * Gets the rowsCount property (int) value.
 * 
 * @return The rowsCount property value.
 * @see #setRowsCount
 */
public int getRowsCount() {
	return rowsCount;
}

public java.lang.String getSecSymbol() {
	return null;
}
/**
 * Return the TotalValueLabel property value.
 * 
 * @return java.awt.Label
 */
private java.awt.Label getTotalValueLabel() {
	if (ivjTotalValueLabel == null) {
		try {
			ivjTotalValueLabel = new java.awt.Label();
			ivjTotalValueLabel.setName("TotalValueLabel");
			ivjTotalValueLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjTotalValueLabel.setText("TOTAL MARKET:");
			ivjTotalValueLabel.setBounds(270, 0, 280, 20);
			
			// The label field is already set, so these calls return the same label rather than
			// building it again.
			getTotalValueLabel().setBackground(getBackground("TITLE5"));
			getTotalValueLabel().setForeground(getForeground("TITLE5"));
			
			// Widens the label to the screen's current width and keeps its height.
			getTotalValueLabel().setSize(getSize().width, getTotalValueLabel().getSize().height);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTotalValueLabel;
}

public java.lang.String getTrader() {
	return null;
}
/**
 * Ignores exceptions thrown while building the components.
 */
private void handleException(java.lang.Throwable exception) {

}
/**
 * Initializes the components, colors and screen parameters.
 */
private void initialize() {
	try {
		// Set first, so the panel shows swing data before it is added and laid out.
		getMostActiveStocksPanel1().setMostActiveType(getMostActiveStocksPanel1().getMostActiveSwingType());
		setName("AMostStocksActiveSwingScreen");
		setShowPageControlBar(true);
		setShowChoicePanel(true);

		setSize(800, 450);
		setShowTitleBar(true);
		setShowAllPage(false);

		add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
		add(getTotalValueLabel(), getTotalValueLabel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setBackground(getBackground("BASE1"));
	setForeground(getForeground("BASE1"));


	try {
		setTitle("MOST ACTIVE SWING INSTRUMENT");
		// Colors in this style override the TITLE5 colors set when the label was built.
		if (isFisstdxStyle()){
			getTotalValueLabel().setBackground(getBackground("BASE6"));
			getTotalValueLabel().setForeground(getForeground("BASE6"));
			getControlBarPanel().setBackground(getBackground("BASE6"));
			getControlBarPanel().setForeground(getForeground("BASE6"));
		}

	} catch (Exception e) {
	}

	// Parameters are read before the visibility flags below use them, so the property values win
	// over the field defaults.
	manageParameters();

	
	// When showTotalValue is true the label is hidden; otherwise it is shown only with the control
	// bar.
	if(isShowTotalValue()) {
		getTotalValueLabel().setVisible(false);
	} else {
		getTotalValueLabel().setVisible(isShowControlBar());
	}
	setShowPageControlBar(isShowControlBar());
	setShowTitleBar(isShowTitle());
	setShowChoicePanel(true);
	getMostActiveStocksPanel1().setNumberOfRow(getRowsCount());
	resize();
	// Read last, after the panel exists; setMarketType passes the value on to the panel.
	setMarketType(Parameter.getParameterInt(getPropertiesScreen(),"MarketType",0));
}
/**
 * Gets the showControlBar property (boolean) value.
 * 
 * @return The showControlBar property value.
 * @see #setShowControlBar
 */
public boolean isShowControlBar() {
	return showControlBar;
}
/**
 * Gets the showTitle property (boolean) value.
 * 
 * @return The showTitle property value.
 * @see #setShowTitle
 */
public boolean isShowTitle() {
	return showTitle;
}
/**
 * Gets the showTotalValue property (boolean) value.
 * 
 * @return The showTotalValue property value.
 * @see #setShowTotalValue
 */
public boolean isShowTotalValue() {
	return showTotalValue;
}

public static void main(String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AMostStocksActiveSwingScreen aAMostStocksActiveSwingScreen;
		aAMostStocksActiveSwingScreen = new AMostStocksActiveSwingScreen();
		frame.add("Center", aAMostStocksActiveSwingScreen);
		frame.setSize(aAMostStocksActiveSwingScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}

private void manageParameters() {
    // Both row counts default to 20 when the property is absent.
    setExpandRowsCount(Parameter.getParameterInt(getPropertiesScreen(),"ExpandRowsCount",20));
    setRowsCount(Parameter.getParameterInt(getPropertiesScreen(),"RowsCount",20));
	setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowControlBar",isShowControlBar()));
	setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowTitle",isShowTitle()));
	setShowTotalValue(Parameter.getParameterBoolean(getPropertiesScreen(),"showTotalValue",isShowTotalValue()));

}

public void nextPage() {
	getMostActiveStocksPanel1().nextPage();
	setPageLabel();
	// Paging by hand makes the saved zoom page stale, so it is dropped.
	zoomSavePage = 0;
}

public void prevPage() {
	getMostActiveStocksPanel1().prevPage();
	setPageLabel();
	zoomSavePage = 0;
}

public void removeMessages() {
	// remember the first record of the current page so it stays visible after zooming
	recNo = getMostActiveStocksPanel1().getNumberOfRow() * (getPage()-1) + 1; 
	super.removeMessages();
	getMostActiveStocksPanel1().cancelRequest();
	getMostActiveStocksPanel1().clear();
	// Clears any pending zoom, so a later requestMessage starts at page 1 unless doExpand or
	// doBackExpand runs first.
	requestFlag = -1;
}
/**
 * Restores the page after an expand or back-expand, otherwise starts at page 1.
 */
public void requestMessage() {
	setSelectChoicIndex();
	// No zoom pending: a fresh request always shows page 1 and drops the saved page.
	if (requestFlag == -1) {
		getMostActiveStocksPanel1().setPageNumber(1);
		zoomSavePage = 0;
		return;
	}
	int page = 0;
	// A page saved from the previous zoom is put back and the current page is kept in its place,
	// so zooming in and out in turn flips between the two pages.
	if (zoomSavePage != 0) {
		int temp = getMostActiveStocksPanel1().getPageNumber();
		getMostActiveStocksPanel1().setPageNumber(zoomSavePage);
		zoomSavePage = temp;
	} else {
		// First zoom since paging: save the current page, then derive the new page from recNo.
		zoomSavePage = getMostActiveStocksPanel1().getPageNumber();
		switch (requestFlag) {
			case 0 :
			// Page holding recNo at the expanded size: record 41 with 20 rows gives ceil(41 / 20)
			// = 3. A result of 0 or less, as when recNo is 0, is raised to page 1.
			page = (int) java.lang.Math.ceil(MathUtils.divide(recNo, expandRowsCount));
			if (page <= 0) {
				page = 1;
			}
			getMostActiveStocksPanel1().setPageNumber(page);
			break;
	
			case 1 :
				// Same sum at the normal row count, used when coming back from the expanded view.
				page = (int) java.lang.Math.ceil(MathUtils.divide(recNo , rowsCount));
				if (page <= 0) {
					page = 1;
				}
			getMostActiveStocksPanel1().setPageNumber(page);
			break;
		}
	}
	requestFlag = -1;
}

public void resetExpand() {
	requestFlag = -1;
	recNo = 0;
	zoomSavePage = 0;
	// Back to the normal row count with no pending zoom and no saved record or page.
	getMostActiveStocksPanel1().setNumberOfRow(getRowsCount());
}

public void resize() {
	// With neither title nor control bar the list sits at the top; otherwise it goes below the
	// control bar and the total label.
	if (!isShowControlBar() && !isShowTitle()) {
		getMostActiveStocksPanel1().setLocation(0, 0);
	} else {
		setLocationChoice(getTotalValueLabel().getSize().width, getTotalValueLabel().getSize().height);
		getTotalValueLabel().setLocation( 0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
		getMostActiveStocksPanel1().setLocation(0,
			getControlBarPanel().getLocation().y 
				+ getControlBarPanel().getSize().height
				+ getTotalValueLabel().getSize().height);
	}
	// Height reaches the bottom of the list, below the control bar and the label, so it follows any
	// row count change made before this call.
	setSize( getSize().width, getMostActiveStocksPanel1().getLocation().y + getMostActiveStocksPanel1().getSize().height);
}

public void setAccount(java.lang.String acc) {
}
/**
 * Sets the expandRowsCount property (int) value.
 * 
 * @see #getExpandRowsCount
 */
public void setExpandRowsCount(int newExpandRowsCount) {
	expandRowsCount = newExpandRowsCount;
}

public void setMarketIndicatorTitle() {
	// Type 1 reads the SME indicator table; every other value reads the main table.
	fws.ifisd.market.data.MarketIndicator mi = 
				(getMarketType() != 1) 
					?  getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator()
					: getApplet().getMsgM().getSMEMarketIndicatorTable().getTodayMarketIndicator();

	if (mi != null) {
		getTotalValueLabel().setText("TOTAL MARKET : "+ KnFormat.getDtoS2(mi.getTotalValue(), 18));
	}
}
/**
 * Sets the marketType property (int) value.
 * 
 * @see #getMarketType
 */
public void setMarketType(int newMarketType) {
	switch(newMarketType){
		// Only 0 and 1 are kept; any other value falls back to 0 with a logged message.
		case 0:case 1:
			marketType = newMarketType;
		break;
		default:
			marketType = 0;
			fws.ifisd.utils.IFisdSystem.println("Invalid Market Type ["+newMarketType+"] Use Default instead.");
	}
	getMostActiveStocksPanel1().setMarketType(marketType);
}

public void setOrder(java.lang.Object ord) {
}

private void setPageLabel() {
	setPage(getMostActiveStocksPanel1().getPageNumber());
	setAllPage(getMostActiveStocksPanel1().getPageCount());
}
/**
 * Sets the recNo property (int) value.
 * 
 * @see #getRecNo
 */
public void setRecNo(int newRecNo) {
	recNo = newRecNo;
}

/**
 * Sets the rowsCount property (int) value.
 * 
 * @see #getRowsCount
 */
public void setRowsCount(int newRowsCount) {
	rowsCount = newRowsCount;
}
/**
 * Sets the showControlBar property (boolean) value.
 * 
 * @see #isShowControlBar
 */
public void setShowControlBar(boolean newShowControlBar) {
	showControlBar = newShowControlBar;
}
/**
 * Sets the showTitle property (boolean) value.
 * 
 * @see #isShowTitle
 */
public void setShowTitle(boolean newShowTitle) {
	showTitle = newShowTitle;
}

/**
 * Sets the showTotalValue property (boolean) value.
 * 
 * @see #isShowTotalValue
 */
public void setShowTotalValue(boolean newShowTotalValue) {
	showTotalValue = newShowTotalValue;
}

public void setSymbol(java.lang.String s) {
}

public void setTrader(java.lang.String t) {
}
/**
 * Refreshes the page label and the total market value.
 */
public void update(java.util.Observable o, java.lang.Object obj) {
    super.update(o, obj);
    setPageLabel();
    if(isShowTotalValue()) {
		getTotalValueLabel().setVisible(false);
    } else {
    	    	setMarketIndicatorTitle();
    }
}
}
