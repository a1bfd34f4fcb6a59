/*
 * Shows a paged list of the most active instruments ranked by volume, with a label above it for
 * the day's total market value. Construction builds the list panel and label lazily, reads the
 * screen parameters, and then lays the components out, so the parameters must be read before
 * layout. Page moves go to the panel first, then copy its page number and page count into the base
 * screen's page label. Each observer update refreshes that label and the total text, which comes
 * from the SME indicator table when market type is 1 and from the regular table otherwise.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

public class AMostStocksActiveVolumeScreen extends fws.ifisd.base.BaseMarketScreen {
	/**
	 * Only the value 1 changes behaviour, by switching the indicator source, and setMarketType
	 * stores any value unchecked.
	 */
	private int marketType = 0;
	private boolean showControlBar = true;
	/**
	 * Row count given to the list panel at startup; manageParameters overwrites it before use.
	 */
	private int defaultRow = 7;
	private boolean showTitle = true;
	/**
	 * When true, the total label is hidden both at startup and on every update; when false, it
	 * shows the market total.
	 */
	private boolean showTotalValue;
	private fws.ifisd.market.screen.component.MostActiveStocksPanel ivjMostActiveStocksPanel1 = null;
	private java.awt.Label ivjTotalValueLabel = null;

public AMostStocksActiveVolumeScreen() {
	super();
	initialize();
}

public AMostStocksActiveVolumeScreen(MainApplet owner) {

	super(owner);
	initialize();
}

/**
 * Skips initialize, so no panel or label is added until something calls their getters.
 */
public AMostStocksActiveVolumeScreen(java.awt.LayoutManager layout) {
	super(layout);
	
}

public java.lang.String getAccount() {
	return null;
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
	// Built on the first call and cached; a throw during building is swallowed, so the field may
	// still be null afterwards.
	if (ivjMostActiveStocksPanel1 == null) {
		try {
			ivjMostActiveStocksPanel1 = new fws.ifisd.market.screen.component.MostActiveStocksPanel();
			ivjMostActiveStocksPanel1.setName("MostActiveStocksPanel1");
			ivjMostActiveStocksPanel1.setLocation(0, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMostActiveStocksPanel1;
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
			ivjTotalValueLabel.setBounds(270, 3, 280, 20);

			// The field is already set here, so this call returns the same label and does not
			// recurse.
			getTotalValueLabel().setBackground(getBackground("TITLE5"));
			getTotalValueLabel().setForeground(getForeground("TITLE5"));
			
			// Stretches the label to the screen's width. It is first built from the add call in
			// initialize, after setSize(800, 450), so it becomes 800 wide and the 280 from
			// setBounds is lost.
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
		// Picks the volume ranking before any rows are requested.
		getMostActiveStocksPanel1().setMostActiveType(getMostActiveStocksPanel1().getMostActiveVolumeType()); 

		setName("AMostStocksActiveVolumeScreen");
		setShowPageControlBar(true);
		setShowChoicePanel(true);

		setSize(800, 450);
		setShowTitleBar(true);
		
		add(getMostActiveStocksPanel1(), getMostActiveStocksPanel1().getName());
		add(getTotalValueLabel(), getTotalValueLabel().getName());
	
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	setTitle("MOST ACTIVE INSTRUMENT BY VOLUME");
	// Must run before the visibility, row count and layout steps below, which read the values it
	// loads.
	manageParameters();
 
	// The label shows only when showTotalValue is false and the control bar is shown.
	if(isShowTotalValue()) {
		getTotalValueLabel().setVisible(false);
		
	} else {
		getTotalValueLabel().setVisible(isShowControlBar());
	}
	
	setShowPageControlBar(isShowControlBar());
	setShowTitleBar(isShowTitle());
	setShowChoicePanel(true);
	getMostActiveStocksPanel1().setNumberOfRow(defaultRow);
	// Runs after the row count and bar flags are set, so the screen height matches the final list
	// size.
	resize();
	
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());

	// MarketType defaults to 0, which selects the regular indicator table.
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
		AMostStocksActiveVolumeScreen aAMostStocksActiveVolumeScreen;
		aAMostStocksActiveVolumeScreen = new AMostStocksActiveVolumeScreen();
		frame.add("Center", aAMostStocksActiveVolumeScreen);
		frame.setSize(aAMostStocksActiveVolumeScreen.getSize());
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

	setShowControlBar(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowControlBar",isShowControlBar()));
	// If RowsCount is missing, the fallback is the panel's current row count, not the initial 7.
	defaultRow = Parameter.getParameterInt(getPropertiesScreen(),"RowsCount",getMostActiveStocksPanel1().getNumberOfRow());
	setShowTitle(Parameter.getParameterBoolean(getPropertiesScreen(),"ShowTitle",isShowTitle()));
	setShowTotalValue(Parameter.getParameterBoolean(getPropertiesScreen(),"showTotalValue",isShowTotalValue()));

}

public void nextPage() {
	getMostActiveStocksPanel1().nextPage();
	setPageLabel();
}
public void prevPage() {
	getMostActiveStocksPanel1().prevPage();
	setPageLabel();
}
public void removeMessages() {
	super.removeMessages();
	getMostActiveStocksPanel1().cancelRequest();
	getMostActiveStocksPanel1().clear();
}
/**
 * Every request restarts the list at page 1, after the choice selection is synced.
 */
public void requestMessage() {
	setSelectChoicIndex();
	getMostActiveStocksPanel1().setPageNumber(1);
}
public void resize() {
	// With neither the control bar nor the title shown, the list moves to the top and the label
	// keeps its old position.
	if (!showControlBar && !isShowTitle()) {
		getMostActiveStocksPanel1().setLocation(0, 0);
	} else {
		// Stacks the label under the control bar and the list under the label. For example, a bar
		// at y 0 with height 25 and a label 20 high put the label at y 25 and the list at y 45.
		setLocationChoice(getTotalValueLabel().getSize().width, getTotalValueLabel().getSize().height);
		getTotalValueLabel().setLocation( 0, getControlBarPanel().getLocation().y + getControlBarPanel().getSize().height);
		getMostActiveStocksPanel1().setLocation(0,
			getControlBarPanel().getLocation().y 
				+ getControlBarPanel().getSize().height
				+ getTotalValueLabel().getSize().height);
	}
	// Height reaches the bottom of the list, below the control bar and the label.
	setSize( getSize().width, getMostActiveStocksPanel1().getLocation().y + getMostActiveStocksPanel1().getSize().height);
}

public void setAccount(java.lang.String acc) {
}

/**
 * If no indicator exists yet, the label keeps its previous text.
 */
public void setMarketIndicatorTitle() {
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
	marketType = newMarketType;
}

public void setOrder(java.lang.Object ord) {
}
/**
 * Copies the panel's paging into the base screen's page label; it runs after each page move and
 * each update.
 */
private void setPageLabel() {
	setPage(getMostActiveStocksPanel1().getPageNumber());
	setAllPage(getMostActiveStocksPanel1().getPageCount());

	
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
    // The base update runs first, then the page label is refreshed; the total text is recomputed
    // only while showTotalValue is false.
    super.update(o, obj);
    setPageLabel();
    if(isShowTotalValue()) {
		getTotalValueLabel().setVisible(false);
	} else {
		setMarketIndicatorTitle();		
	}

}
}
