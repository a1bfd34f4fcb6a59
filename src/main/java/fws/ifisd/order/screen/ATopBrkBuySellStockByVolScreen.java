package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ATopBrkBuySellStockByVolPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Summary description for TopBrokerBuyingStockByVolume Screen
 */
public class ATopBrkBuySellStockByVolScreen extends BaseOrderScreen {
    private ATopBrkBuySellStockByVolPanel ivjATopBrkBuySellStockByVolPanel1 = null;
    private boolean showControlBar = true;
    private boolean showTitle = true;
    /**
     * Values compared with the panel's getShowingType() when choosing the title.
     */
    public static final int BOTH_BUY_SELL = 0;
    public static final int ONLY_BUY = 1;
    public static final int ONLY_SELL = 2;

public ATopBrkBuySellStockByVolScreen() {
	super();
	initialize();
}

public ATopBrkBuySellStockByVolScreen(MainApplet owner) {
	super(owner);	
	initialize();
}

/**
 * Builds the screen with the given layout; no components are added.
 */
public ATopBrkBuySellStockByVolScreen(LayoutManager layout) {
	super(layout);
}
public void copyToClipboard() {	
	// Two rows per table row plus two more; for example, 10 rows give 22 clipboard rows.
	int reCount = getATopBrkBuySellStockByVolPanel1().getNumberOfRow() * 2 + 2;
	// The column count comes from the full column settings, not the default set, so it is 13 here.
	int colCount = getATopBrkBuySellStockByVolPanel1().getColumnSettings().length;	
	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(reCount, colCount);
	mapTable.addSubTable(getATopBrkBuySellStockByVolPanel1().getClipBoardString(), 0, 0, reCount, colCount);		
	mapTable.copyToClipboard();
}
/**
 * Gets the account attribute of this screen
 *@return    The account value
 */
public String getAccount() {
	return null;
}
/**
 * Return the ATopBrkBuySellStockByVolPanel1 property value.
 * @return fws.ifisd.order.screen.component.ATopBrkBuySellStockByVolPanel
 */
private ATopBrkBuySellStockByVolPanel getATopBrkBuySellStockByVolPanel1() {
	if (ivjATopBrkBuySellStockByVolPanel1 == null) {
		try {
			ivjATopBrkBuySellStockByVolPanel1 = new fws.ifisd.order.screen.component.ATopBrkBuySellStockByVolPanel();
			ivjATopBrkBuySellStockByVolPanel1.setName("ATopBrkBuySellStockByVolPanel1");
			// Each entry reads name, width, alignment (L or R) and heading; these 13 columns also
			// fix the clipboard width.
			String[] ivjLocal60columnSettings = {
							"Rank,30,L,#",
							"Stock,80,L,STOCK",
							"MktVol,75,R,MKT VOL",
							"MktAvg,55,R,AVG",
							"Last,55,R,LAST",
							"BrkVol,70,R,BRK VOL",
							"BrkAvg,55,R,AVG",
							"P_Mkt,55,R, %MKT",
							"BrkVal,70,R, BRK VAL",
							"Cash,60,R, CASH",
							"CashAvg,55,R, AVG",
							"Margin,60,R, MARGIN",							
							"Avg,55,R, AVG",
						  };
			ivjATopBrkBuySellStockByVolPanel1.setColumnSettings(ivjLocal60columnSettings);
			// The default layout shows the first nine columns with wider widths; the tenth entry
			// has an empty name and a width of 20.
			String[] ivjLocal60defaultColumnSetting = {"Rank,30,L,#","Stock,245,L,INSTRUMENT","MktVol,75,R,MKT QTY","MktAvg,75,R,AVG",
							"Last,65,R,LAST","BrkVol,75,R,BRK QTY","BrkAvg,75,R,AVG",
                            "P_Mkt,65,R, %MKT","BrkVal,75,R, BRK VAL",",20,R"};
			ivjATopBrkBuySellStockByVolPanel1.setDefaultColumnSetting(ivjLocal60defaultColumnSetting);
		} catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
	}
	return ivjATopBrkBuySellStockByVolPanel1;
}

public OrdersConfirmT getOrder() {
	return null;
}
/**
 * Gets the secSymbol attribute of this screen
 *@return    The secSymbol value
 */
public String getSecSymbol() {
	return null;
}

public int getTotalPage() {
	return this.getATopBrkBuySellStockByVolPanel1().getLastPage();
}
/**
 * Gets the trader attribute of this screen
 *@return    The trader value
 */
public String getTrader() {
	return null;
}
/**
 * Ignores exceptions raised while building the screen.
 *@param  exception  The exception
 */
private void handleException(Throwable exception) {
}
/**
 * Initialize the class.
 *
 */
private void initialize() {
    try {
	    this.setName("ATopBrkBuySellStockByVolScreen");
	    this.setShowPageControlBar(true);
		this.setShowCopyClipboard(true);
		setSize(800, 499);
		setShowAllMarket(false);
		setShowTitleBar(true);
		setTitle("TOP BROKER BUYING / SELLING STOCK BY VOLUME");
        add(getATopBrkBuySellStockByVolPanel1(), getATopBrkBuySellStockByVolPanel1().getName());	    	    	    	    
    } catch (Throwable ivjExc) {
        handleException(ivjExc);
    }
	// Colours are applied outside the try block, so a missing applet or a missing "BASE1" colour
	// field throws out of the constructor.
	this.setBackground(this.getApplet().getColorField("BASE1").getBackground());
	this.setForeground(this.getApplet().getColorField("BASE1").getForeground());
	
	
	// Properties are read before the flags are used below, so configured values override the
	// defaults of true.
	this.manageParameters();

	// flag 1 ranks by value, otherwise by volume
	if(this.getATopBrkBuySellStockByVolPanel1().getFlag()==1) { 
		// Any showing type other than the three constants leaves the title set above unchanged.
		switch(this.getATopBrkBuySellStockByVolPanel1().getShowingType()) {
			case ATopBrkBuySellStockByVolScreen.BOTH_BUY_SELL :
						this.setTitle("TOP BROKER BUY/SELL BY VALUE");
						break;
			case ATopBrkBuySellStockByVolScreen.ONLY_BUY :
						this.setTitle("TOP BROKER BUYING BY VALUE");
						break;
			case ATopBrkBuySellStockByVolScreen.ONLY_SELL :
						this.setTitle("TOP BROKER SELLING BY VALUE");
						break;
		}
	} else { 
		switch(this.getATopBrkBuySellStockByVolPanel1().getShowingType()) {
			case ATopBrkBuySellStockByVolScreen.BOTH_BUY_SELL :
						setTitle("TOP BROKER BUY/SELL BY VOLUME");
						break;
			case ATopBrkBuySellStockByVolScreen.ONLY_BUY :
						setTitle("TOP BROKER BUYING BY VOLUME");
						break;
			case ATopBrkBuySellStockByVolScreen.ONLY_SELL :
						setTitle("TOP BROKER SELLING BY VOLUME");
						break;
		}		
	}
	// Applies the configured flags after the defaults set at the start of initialize.
	setShowPageControlBar(isShowControlBar());
	setShowTitleBar(isShowTitle());
	setShowChoicePanel(true);	
}
/**
 * The showControlBar property.
 */
public boolean isShowControlBar() {
	return showControlBar;
}
/**
 * The showTitle property.
 */
public boolean isShowTitle() {
	return showTitle;
}
public void setShowControlBar(boolean newShowControlBar) {
	showControlBar = newShowControlBar;
}
public void setShowTitle(boolean newShowTitle) {
	showTitle = newShowTitle;
}
/**
 * Shows the screen standalone in a frame.
 *
 *@param  args         Command line arguments (unused)
 */
public static void main(String[] args) {
	// Standalone demo. This builds without an applet, so the getApplet() call in initialize may
	// fail, and any such error is printed.
	try {
		Frame frame;
		frame = new Frame();
		ATopBrkBuySellStockByVolScreen aATopBrkBuySellStockByVolScreen = new ATopBrkBuySellStockByVolScreen();
		frame.add("Center", aATopBrkBuySellStockByVolScreen);
		frame.setSize(aATopBrkBuySellStockByVolScreen.getSize());
		frame.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
		frame.show();
		// The insets are only valid after show(), so the frame is enlarged afterwards to keep the
		// content at its full size.
		Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right, 
		 	frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
public void manageParameters() {
	// Each property falls back to the current value when it is not set.
	this.setShowCopyClipboard(Parameter.getParameterBoolean(this.getPropertiesScreen(), "Clipboard", this.isShowCopyClipboard()));
	this.setShowControlBar(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowControlBar", this.isShowControlBar()));	
	this.setShowTitle(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowTitle", this.isShowTitle()));
}

public void nextPage() {
	getATopBrkBuySellStockByVolPanel1().nextPage();
	setPageLabel();
}

public void prevPage() {
	getATopBrkBuySellStockByVolPanel1().prevPage();
	setPageLabel();
}

/**
 * Cancels the outstanding request before clearing, so a late reply does not fill the emptied
 * table; page 0 marks that no page is loaded.
 */
public void removeMessages() {
	super.removeMessages();
	getATopBrkBuySellStockByVolPanel1().cancelRequest();
	getATopBrkBuySellStockByVolPanel1().clear();
	getATopBrkBuySellStockByVolPanel1().setPageNumber(0);		
}

public void requestFocus() {
	getATopBrkBuySellStockByVolPanel1().requestFocus();	
}
/**
 * Applies the selected choice and shows the first page.
 */
public void requestMessage() {
	// The choice is applied first, because setting page 1 is what triggers loading the data.
	this.setSelectChoicIndex();
	getATopBrkBuySellStockByVolPanel1().setPageNumber(1);		
}

public void resize() {
	// The panel is placed 20 pixels down, and the screen height adds that offset to fit the panel.
	getATopBrkBuySellStockByVolPanel1().setLocation(0, 20);
	getATopBrkBuySellStockByVolPanel1().resize();
	setSize(getATopBrkBuySellStockByVolPanel1().getSize().width, 
	        getATopBrkBuySellStockByVolPanel1().getSize().height + getATopBrkBuySellStockByVolPanel1().getLocation().y);
}
/**
 * Sets the account attribute of this screen
 *@param  account  The new account value
 */
 
public void setAccount(String account) {}
/**
 * Sets the order attribute of this screen
 *@param  ord  The new order value
 */
public void setOrder(Object ord) {}

private void setPageLabel() {
	this.setPage(getATopBrkBuySellStockByVolPanel1().getPageNumber());	
}
/**
 * Sets the secSymbol attribute of this screen
 *@param  secSymbol  The new secSymbol value
 */
public void setSymbol(String secSymbol) {}
/**
 * Each show passes the trader here instead of calling requestMessage (InputType In_Trader), so page 1
 * is asked for again here; leaving the screen (removeMessages) cancelled the request and set page 0
 *@param  trader  The new trader value
 */
protected void setTrader(String trader) { getATopBrkBuySellStockByVolPanel1().setPageNumber(1); }
/**
 * Update Screen when receiving message
 */
public void update(Observable ev, Object value) {
	    // The page label is refreshed after each message, since incoming data may change the page
	    // count.
	    super.update(ev, value);
		this.setPageLabel();
}

public void updateScreen() {
	this.setPageLabel();
}
}
