/*
 * Shows two last-trade panels side by side, each filtered by its own instrument-class drop-down.
 * Initialization builds the components lazily, places the right-hand pieces relative to the left
 * ones, reads TablesCount, RowsCount and SaveSelectChoice from the screen properties, then selects
 * the first and second entries and records them as backups. A change on either drop-down goes
 * through EventHandler to a handler that rejects a pick equal to the other side's backup and
 * restores the previous pick; otherwise it clears that panel, sets its class ID when
 * SaveSelectChoice is on, and requests data. The single InstClassNumber field is shared by both
 * sides, so it holds whichever side was resolved last.
 */
package fws.ifisd.market.screen;

import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.screen.component.MarketLastTradePanel;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ItemEvent;

/**
* <B>All Market Last Trade</B>
*/

public class BMarketAllTradeTwinScreen extends fws.ifisd.base.BaseMarketScreen {
	private MarketLastTradePanel marketLastTradePanel1 = null;
	private MarketLastTradePanel marketLastTradePanel2 = null;
	/**
	 * Shared by both sides and overwritten on each lookup; set to 0 when a selected name has no
	 * matching instrument class.
	 */
	private long InstClassNumber = 0;
	private fws.ifisd.base.screen.component.InstrumentClassChoice instrumentClassChoiceLeft = null;
	private java.awt.Label titleLabel = null;
	private fws.ifisd.base.screen.component.InstrumentClassChoice instrumentClassChoiceRight = null;
	/**
	 * Starting value only: manageParameters replaces it with the RowsCount parameter before it is
	 * applied to both panels.
	 */
	private int defaultRow=19;
	EventHandler eventHandler = new EventHandler();
	private fws.ifisd.base.component.InfoDialog errorDialog = new fws.ifisd.base.component.InfoDialog(new Frame(),true);
	/**
	 * False by default; while false, the change handlers and setSelectChoicIndex never set a class
	 * ID on the panels.
	 */
	private boolean SaveSelectChoice;
	private int TablesCount=1;
	
/**
 * Dispatches by event source; the two checks are independent, so each event reaches at most the
 * handler of the drop-down that fired it.
 */
class EventHandler implements java.awt.event.ItemListener {
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == getInstrumentClassChoiceLeft()) {
			handleLeftItemChange(e); }
		if (e.getSource() == getInstrumentClassChoiceRight()) {
			handleRightItemChange(e); } } } 


public BMarketAllTradeTwinScreen() {
	super();
	initialize();
}

/**
 * @param owner fws.ifisd.applet.MainApplet
 */
public BMarketAllTradeTwinScreen(fws.ifisd.applet.MainApplet owner) {
	super(owner);
	initialize();
}

/**
 * @param layout java.awt.LayoutManager
 */
public BMarketAllTradeTwinScreen(java.awt.LayoutManager layout) {
	// Unlike the other constructors this one does not call initialize, so no components are
	// created, added or wired.
	super(layout);
}

/**
 * Trimmed last accepted selection of each side; each handler compares the new pick against the
 * opposite side's backup, ignoring case, to keep the two sides from showing the same class.
 */
private String BackupSelectChoiceLeft="";
private String BackupSelectChoiceRight="";


/**
 * Any Throwable from the handler goes to handleException, which discards it.
 */
private void handleLeftItemChange(ItemEvent e) {
   try { instrumentClassChoiceLeft_ItemStateChanged(e); } catch(java.lang.Throwable exl) { handleException(exl); } }
   
private void handleRightItemChange(ItemEvent e) {
   try { instrumentClassChoiceRight_ItemStateChanged(e); } catch(java.lang.Throwable exl) { handleException(exl); } }

public String getAccount() {
	return null;
}
public long getInstClassNumber() {
	return InstClassNumber;
}
private fws.ifisd.base.screen.component.InstrumentClassChoice getInstrumentClassChoiceLeft() {
	if (instrumentClassChoiceLeft == null) {
		try {
			instrumentClassChoiceLeft = new fws.ifisd.base.screen.component.InstrumentClassChoice();
			instrumentClassChoiceLeft.setName("InstrumentClassChoiceLeft");
			// The width set here is replaced by setSize below, and initialize later moves the
			// drop-down, so only its height survives from these bounds.
			instrumentClassChoiceLeft.setBounds(190, 1, 273, 20);
			instrumentClassChoiceLeft.removeChoiceList();
			instrumentClassChoiceLeft.setShowAllMarket(true);
	      	instrumentClassChoiceLeft.setChoiceList();
			instrumentClassChoiceLeft.setForeground(java.awt.Color.gray);
			instrumentClassChoiceLeft.setAlwayDispatch(true);
			instrumentClassChoiceLeft.setSize(250, 20);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return instrumentClassChoiceLeft;
}
private fws.ifisd.base.screen.component.InstrumentClassChoice getInstrumentClassChoiceRight() {
	if (instrumentClassChoiceRight == null) {
		try {
			instrumentClassChoiceRight = new fws.ifisd.base.screen.component.InstrumentClassChoice();
			instrumentClassChoiceRight.setName("InstrumentClassChoiceRight");
			instrumentClassChoiceRight.setBounds(695, 0, 247, 20);
			instrumentClassChoiceRight.removeChoiceList();
			instrumentClassChoiceRight.setShowAllMarket(true);
	      	instrumentClassChoiceRight.setChoiceList();
			instrumentClassChoiceRight.setForeground(java.awt.Color.gray);
			instrumentClassChoiceRight.setAlwayDispatch(true);
			instrumentClassChoiceRight.setSize(250, 20);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return instrumentClassChoiceRight;
}
private MarketLastTradePanel getMarketLastTradePanel1() {
	if (marketLastTradePanel1 == null) {
		try {
			marketLastTradePanel1 = new MarketLastTradePanel();
			marketLastTradePanel1.setName("MarketLastTradePanel1");
			marketLastTradePanel1.setSelectFilterClass(false);
			marketLastTradePanel1.setLocation(0, 20);
			// Temporary row count; initialize overwrites it with defaultRow after the parameters
			// are read.
			marketLastTradePanel1.setNumberOfRows(5);
			
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return marketLastTradePanel1;
}
private MarketLastTradePanel getMarketLastTradePanel2() {
	if (marketLastTradePanel2 == null) {
		try {
			marketLastTradePanel2 = new MarketLastTradePanel();
			marketLastTradePanel2.setName("MarketLastTradePanel2");
			marketLastTradePanel2.setSelectFilterClass(false);
			marketLastTradePanel2.setLocation(473, 20);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return marketLastTradePanel2;
}

public String getSecSymbol() {
	return null;
}

public int getTablesCount() {
	return TablesCount;
}
private java.awt.Label getTitleLabel() {
	if (titleLabel == null) {
		try {
			titleLabel = new java.awt.Label();
			titleLabel.setName("TitleLabel");
			titleLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			titleLabel.setText(" MARKET ALL TRADE");
			titleLabel.setBackground(java.awt.Color.black);
			titleLabel.setBounds(0, 0, 132, 20);
			titleLabel.setForeground(Color.white);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return titleLabel;
}

public String getTrader() {
	return null;
}

/**
 * Exceptions are silently ignored.
 */

private void handleException(java.lang.Throwable exception) {
}
/**
 * Registers the item listener on both class choices.
 */

private void initConnections() throws java.lang.Exception {
	getInstrumentClassChoiceLeft().addItemListener(eventHandler);
	getInstrumentClassChoiceRight().addItemListener(eventHandler);
}

/**
 * Order matters: parameters must be read before the row counts are set so RowsCount takes effect,
 * and resize must run last because it derives the screen size from the panels' sizes.
 */
private void initialize() {
	try {
		setName("BMarketAllTradeTwinScreen");
		setSize(945,490);
		add(getMarketLastTradePanel1(), getMarketLastTradePanel1().getName());
		add(getMarketLastTradePanel2(), getMarketLastTradePanel2().getName());
		add(getTitleLabel(), getTitleLabel().getName());
		add(getInstrumentClassChoiceLeft(), getInstrumentClassChoiceLeft().getName());
		add(getInstrumentClassChoiceRight(), getInstrumentClassChoiceRight().getName());
		initConnections();
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
	
	getControlBarPanel().setVisible(false);
	this.setBackground(java.awt.Color.black);
	// Puts the right panel 2 pixels past the left panel's width, keeping its original y of 20.
	getMarketLastTradePanel2().setLocation(getMarketLastTradePanel1().getSize().width+2,getMarketLastTradePanel2().getLocation().y);
	// Example: title width 132 and multiplier 1 give x = 132 + 5 = 137.
	getInstrumentClassChoiceLeft().setLocation(getTitleLabel().getSize().width+(int)(5*fws.ifisd.utils.ScreenFunction.getMultiplierX()), 1);
	// Example: left drop-down width 250, title width 132 and multiplier 1 give x = 250 + 132 + 132
	// + 15 = 529.
	getInstrumentClassChoiceRight().setLocation(getInstrumentClassChoiceLeft().getSize().width+getTitleLabel().getSize().width+getTitleLabel().getSize().width+(int)(15*fws.ifisd.utils.ScreenFunction.getMultiplierX()), 1);
	manageParameters();
	getMarketLastTradePanel1().setNumberOfRows(defaultRow);
	getMarketLastTradePanel2().setNumberOfRows(defaultRow);
	
	// Index 0 on the left and 1 on the right make the sides start with different classes; the
	// backups are taken afterwards so the first user change is checked against these picks.
	getInstrumentClassChoiceLeft().setSelectedChoiceIndex(0);
	getInstrumentClassChoiceRight().setSelectedChoiceIndex(1);
	BackupSelectChoiceLeft=getInstrumentClassChoiceLeft().getSelectedChoice().trim();
	BackupSelectChoiceRight=getInstrumentClassChoiceRight().getSelectedChoice().trim();
	resize();
}

 public void instrumentClassChoiceLeft_ItemStateChanged(ItemEvent e) {
 	
 	System.out.println(">> "+getInstrumentClassChoiceLeft().getSelectedChoice().trim()+" - VS - "+BackupSelectChoiceRight);
 	// Compares against the other side's backup rather than its live selection.
 	if (getInstrumentClassChoiceLeft().getSelectedChoice().trim().equalsIgnoreCase(BackupSelectChoiceRight)) {
 		fws.ifisd.base.component.InfoDialog.showInfoDialog("Warning","Pls Select other choice, Can't Seclect same other side");
 		errorDialog.requestFocus();
 		// A previous pick of "ALL MARKET" is restored by index 0; any other previous pick is
 		// restored by name.
 		if (BackupSelectChoiceLeft.equalsIgnoreCase("ALL MARKET")) {
 			getInstrumentClassChoiceLeft().setSelectedChoiceIndex(0);
 		}else{
 			getInstrumentClassChoiceLeft().setSelectedChoice(BackupSelectChoiceLeft); }
 		getInstrumentClassChoiceLeft().requestFocus();
 		// Leaves the backup unchanged and sends no request, so the panel keeps its previous data.
 		return; }
 	
 	getMarketLastTradePanel1().clear();
	if (isSaveSelectChoice()) { 
        // An unknown name resolves to class number 0, which is then passed to the panel as its
        // class ID.
        InstrumentClass instClass = InstrumentClassTable.getInstClassByName(getInstrumentClassChoiceLeft().getSelectedChoice().trim());
        if(instClass == null) { 
        	   setInstClassNumber(0); } 
        else { 
        	   setInstClassNumber(instClass.getInstClassNumber()); }
		getMarketLastTradePanel1().setInstClassID(KnFormat.getLong(getInstClassNumber())); }
		// Runs whether or not SaveSelectChoice is on, despite its indentation.
		getMarketLastTradePanel1().ClearVector=true;
		
	// The backup advances only after a pick has been accepted.
	BackupSelectChoiceLeft=getInstrumentClassChoiceLeft().getSelectedChoice().trim();
 	getMarketLastTradePanel1().requestMessage();

 }
 
 public void instrumentClassChoiceRight_ItemStateChanged(ItemEvent e) {
  	System.out.println("<< "+getInstrumentClassChoiceRight().getSelectedChoice().trim()+" - Vs - "+BackupSelectChoiceLeft);
  	if (getInstrumentClassChoiceRight().getSelectedChoice().trim().equalsIgnoreCase(BackupSelectChoiceLeft)) {
 		fws.ifisd.base.component.InfoDialog.showInfoDialog("Warning","Pls Select other choice, Can't Seclect same other side");
 		errorDialog.requestFocus();
 		if (BackupSelectChoiceRight.equalsIgnoreCase("ALL MARKET")) {
 			getInstrumentClassChoiceRight().setSelectedChoiceIndex(0);
 		}else {
 			getInstrumentClassChoiceRight().setSelectedChoice(BackupSelectChoiceRight); }
 		
 		getInstrumentClassChoiceRight().requestFocus();
  	return; }
  	
  	getMarketLastTradePanel2().clear();
  	// Same resolution as the left side, but it overwrites the shared InstClassNumber with the
  	// right side's class.
  	if (isSaveSelectChoice()) { 
         InstrumentClass instClass = InstrumentClassTable.getInstClassByName(getInstrumentClassChoiceRight().getSelectedChoice().trim());
         if(instClass == null) { 
        	    setInstClassNumber(0); } 
         else { 
        	   setInstClassNumber(instClass.getInstClassNumber()); }
        	   getMarketLastTradePanel2().setInstClassID(KnFormat.getLong(getInstClassNumber())); }
	
	BackupSelectChoiceRight=getInstrumentClassChoiceRight().getSelectedChoice().trim();
	getMarketLastTradePanel2().ClearVector=true;
  	getMarketLastTradePanel2().requestMessage();
  }

public boolean isSaveSelectChoice() {
	return SaveSelectChoice;
}

/**
 * Standalone launcher: the frame is first sized to the screen, then enlarged by its insets after
 * show(), once the frame has been displayed and its insets are known.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		BMarketAllTradeTwinScreen aBMarketAllTradeTwinScreen;
		aBMarketAllTradeTwinScreen = new BMarketAllTradeTwinScreen();
		frame.add("Center", aBMarketAllTradeTwinScreen);
		frame.setSize(aBMarketAllTradeTwinScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
		exception.printStackTrace(System.out);
	}
}

private void manageParameters() {
	// Each parameter uses the current field value as its default, so a missing property keeps
	// TablesCount 1, RowsCount 19 and SaveSelectChoice false.
	setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount",getTablesCount()));
	defaultRow=Parameter.getParameterInt(getPropertiesScreen(), "RowsCount",defaultRow);
	setSaveSelectChoice(Parameter.getParameterBoolean(getPropertiesScreen(), "SaveSelectChoice",isSaveSelectChoice()));
}

/**
 * Cancels the requests of both panels and clears them.
 */
public void removeMessages() {
	super.removeMessages();
	// Each panel has its request cancelled before it is cleared, and its symbol filter is reset to
	// null.
	getMarketLastTradePanel1().cancelRequest();
	getMarketLastTradePanel1().clear();
	getMarketLastTradePanel1().setSymbolFilter(null);
	getMarketLastTradePanel2().cancelRequest();
	getMarketLastTradePanel2().clear();
	getMarketLastTradePanel2().setSymbolFilter(null);
}
/**
 * Resize the window depending of MarketLastTradePanel
 */

public void resize() {
	// Example: a left panel 300 high and two panels 470 and 475 wide give a 945 by 322 screen; the
	// 2-pixel gap between panels is not counted, and 22 adds room for the title row.
	int height = getMarketLastTradePanel1().getSize().height +22;
	int width = getMarketLastTradePanel1().getSize().width+getMarketLastTradePanel2().getSize().width;
	setSize(width, height);
}
public void setAccount(String acc) {
}
public void setInstClassNumber(long newInstClassNumber) {
	InstClassNumber = newInstClassNumber;
}
public void setSaveSelectChoice(boolean newSaveSelectChoice) {
	SaveSelectChoice = newSaveSelectChoice;
}
/**
 * Does nothing while SaveSelectChoice is off; otherwise it loads both panels from the current
 * selections, left then right, leaving InstClassNumber holding the right side's class.
 */
public void setSelectChoicIndex() {
	if (isSaveSelectChoice()) { 
    	InstrumentClass instClass = InstrumentClassTable.getInstClassByName(getInstrumentClassChoiceLeft().getSelectedChoice().trim());
    	 if(instClass == null) { setInstClassNumber(0); } else { setInstClassNumber(instClass.getInstClassNumber()); }
    	getMarketLastTradePanel1().setInstClassID(KnFormat.getLong(getInstClassNumber()));
		getMarketLastTradePanel1().ClearVector=true;
    	getMarketLastTradePanel1().requestMessage();
		instClass = InstrumentClassTable.getInstClassByName(getInstrumentClassChoiceRight().getSelectedChoice().trim());
        if(instClass == null) { setInstClassNumber(0); } else { setInstClassNumber(instClass.getInstClassNumber()); }
		
		getMarketLastTradePanel2().setInstClassID(KnFormat.getLong(getInstClassNumber()));
		getMarketLastTradePanel2().ClearVector=true;
        getMarketLastTradePanel2().requestMessage();
        }
}
public void setSymbol(String s) {
        // The symbol goes only to changeMarketStatus and is not used to filter either panel.
        changeMarketStatus(s);
}
public void setTablesCount(int newTablesCount) {
	TablesCount = newTablesCount;
}

protected void setTrader(String t) {
}
public void showScreen() {
	// Reload both panels for the selected classes before showing
	setSelectChoicIndex();
	super.showScreen();
}
}
