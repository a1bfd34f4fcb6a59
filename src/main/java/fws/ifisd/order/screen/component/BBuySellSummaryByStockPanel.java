/*
 * Shows one stock's buy and sell order totals in a four-column grid: column 0 holds five fixed row
 * labels, and columns 1 and 2 hold the buy and sell figures. The grid is built lazily by
 * getstockSummaryGrid, which every other method calls, so the constructor's initialize call
 * creates it. initScreenVariable applies colours and the WindowStyle parameter. update parses an
 * RV4 from an Observable and fills rows 0 to 4 of both sides, with repainting turned off during
 * the writes.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.order.msg.order_web.RV4;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BBuySellSummaryByStockPanel extends BaseOrderPanel {
  private ScsGrid stockSummaryGrid = null;
  private int winStyle = -1;
/**
 * Only stored and returned by its accessors; the grid's five labelled rows come from
 * getstockSummaryGrid, not from this value.
 */
public  int numberOfRows = 5;
/**
 * Each entry is "header,width"; the widths 200/125/125/58 match the pipe-delimited settings given
 * to the grid.
 */
private String[] columnSettings  =
{" ,200","BUY,125","SELL,125"," ,58"};

public BBuySellSummaryByStockPanel() {
	super();
	initialize();
}

protected boolean checkCancelMessage(int command, fws.ifisd.base.MessageBase msg) {
  // Always false, whatever the command or message.
  return false;
};

protected boolean checkRequestMessage(int command, fws.ifisd.base.MessageBase msg) {
  return false;
}

public void clear(){
	//clear all ScsGrid cells except the label column
	for (int i=0; i<getstockSummaryGrid().getNumberOfRows(); i++)	{
		// Columns 1 to 3 are blanked, including the unlabelled fourth column.
		for (int j=1; j<getstockSummaryGrid().getNumberOfColumns(); j++)
			getstockSummaryGrid().setGridCell(i, j, null);
	}
	
}

private static void getBuilderData() {
}

/**
 * @return java.lang.String[][]
 */
public String[][] getClipBoardString() {
  // Returns the grid's cell contents as a two-dimensional string array for clipboard use.
  return getstockSummaryGrid().getGridString(true);
}
public String[] getColumnSettings(){
return columnSettings;
}

public int getNumberOfRows(){
return numberOfRows;
}
/**
 * Return the ScsGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getstockSummaryGrid() {
  // Creation happens once, on the first call; later calls return the same grid.
  if (stockSummaryGrid == null) {
    try {
      stockSummaryGrid = new ScsGrid();
      stockSummaryGrid.setName("stockSummaryGrid");
      String[] gridColumnSettings = {
		"|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH",
		"BUY|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH",
		"SELL|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH",
		"|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH"};
		stockSummaryGrid.setColumnSettings(gridColumnSettings);
		stockSummaryGrid.setEnabled(false);

		// The row order here must match the order in which update writes each side: total,
		// executed, average price, unexecuted, cancelled.
		String[] TextLabel = { "TOTAL VOLUME (shares)", "EXECUTED VOLUME",
		    "AVERAGE PRICE", "UNEXECUTED VOLUME", "CANCELLED VOLUME"};
		 for (int i = 0; i < TextLabel.length; i++) {
			stockSummaryGrid.setGridCell(i, 0, TextLabel[i]);
		 }
		stockSummaryGrid.setGridTextColor(getForeground("FORE12"));
    } catch (java.lang.Throwable exc) {
      // handleException has an empty body, so the grid is returned in whatever state it had
      // reached.
      handleException(exc);
    };
  }
  return stockSummaryGrid;
}
public int getWinStyle(){
return winStyle;
}
/**
 * Exceptions thrown during initialization are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
private void initialize() {
  try {
    setName("BBuySellSummaryByStockPanel");
    setSize(667, 134);
    // The grid is added using its own name, "stockSummaryGrid", as the layout constraint.
    add(getstockSummaryGrid(), getstockSummaryGrid().getName());
  } catch (java.lang.Throwable exc) {
    handleException(exc);
  } 
}
protected void initScreenVariable() {
  setBackground(getBackground("BASE1"));
  getstockSummaryGrid().setHeaderBackground(getBackground("TITLE1"));
  getstockSummaryGrid().setHeaderColor(getForeground("TITLE1"));
  for (int i = 0; i < getstockSummaryGrid().getNumberOfRows(); i++) {
	for (int j = 0; j < getstockSummaryGrid().getNumberOfColumns(); j++)
		getstockSummaryGrid().setCellForeColor(i, j, getForeground("FORE12"));
  }
  // This must run before the check below, because it reads WindowStyle into winStyle; only a value
  // above zero changes the header effect, so the initial -1 leaves it alone.
  manageParameters();
  if (getWinStyle() > 0)
	getstockSummaryGrid().setHeaderEffect(getWinStyle());
}

/**
 * Main method.
 */
public static void main(java.lang.String[] args) {
  try {
    Frame frame = new Frame();
    BBuySellSummaryByStockPanel aBBuySellSummaryByStockPanel;
    aBBuySellSummaryByStockPanel = new BBuySellSummaryByStockPanel();
    frame.add("Center", aBBuySellSummaryByStockPanel);
    frame.setSize(aBBuySellSummaryByStockPanel.getSize());
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      };
    });
    frame.show();
    Insets insets = frame.getInsets();
    // Insets are known only after show, so the frame grows by them to keep the panel's full
    // 667x134 visible. For example, insets of 4, 4, 30 and 4 give a 675x168 frame.
    frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
    frame.setVisible(true);
  } catch (Throwable exception) {
    System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
    exception.printStackTrace(System.out);
  }
}
private void manageParameters() {
	// Reads WindowStyle from the screen's properties and passes the current winStyle as the
	// default argument.
	setWinStyle(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));

};

 public void onLogin() {
 
}

public void onLogout() {
  
}

public void resetMessage() {
  
}

public void resize() {
  // Matches the panel to the grid's current size.
  setSize(getstockSummaryGrid().getSize().width, getstockSummaryGrid().getSize().height);
}

public void setAccID(String newAccID) {
  
}

public void setNumberOfRows(int newNumberOfRows){
numberOfRows = newNumberOfRows;
}
/**
 * @param r
 */
public void setRepaint(boolean r){
  getstockSummaryGrid().setRepaint(r);
}

/**
 * @param newWinStyle int
 */
public void setWinStyle(int newWinStyle) {
  winStyle = newWinStyle;
}
/**
 * @param msg
 */
public void update(java.util.Observable msg) {
  RV4 rv4 = RV4.parse(msg);
  // A null result returns at once, before repainting is switched off, so no cell changes.
  if (rv4 == null)
	return;
  else {
	// Repainting stays off while the ten cell writes run and is switched back on after the try
	// block, even if an exception was caught.
	setRepaint(false);
	try {
	  int row = 0; // row on grid
	  int col = 1; // col on grid for print data on buy side
	  double unexecuteVol = 0;
	  // The unexecuted volume is total minus executed and cancelled; for example, 1000 - (600 +
	  // 100) gives 300.
	  unexecuteVol = rv4.getBuyTotalVolume() - (rv4.getBuyExecuteVolume() + rv4.getBuyCancelVolume());
	  //------------------------ Buy side ----------------------------------- 
	  getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getBuyTotalVolume(), 13)); //Buy total volume
	  getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getBuyExecuteVolume(), 13));
	  // The average price uses getDouble with 4, unlike the volumes, which use getDtoS2 with 13.
	  getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDouble(rv4.getBuyAvgPrice(), 4));
	  getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(unexecuteVol, 13));
	  getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getBuyCancelVolume(), 13));
	  
	  //------------------------ Sell side ----------------------------------- 
	  row = 0;
	  // The row is reset and the column moved to 2, so the sell figures sit beside the buy figures
	  // under the same labels.
	  col = 2;
	  unexecuteVol = rv4.getSellTotalVolume() - (rv4.getSellExecuteVolume() + rv4.getSellCancelVolume());
	  getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getSellTotalVolume(), 13)); //Sell Total Volume
	  getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getSellExecuteVolume(), 13));
	  getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDouble(rv4.getSellAvgPrice(), 4));
	  getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(unexecuteVol, 13));
	  getstockSummaryGrid().setGridCell(row++, col, KnFormat.getDtoS2(rv4.getSellCancelVolume(), 13));
	} catch (Exception e) {
	  // The exception is only logged, and cells written before the failure keep their new values.
	  IFisdSystem.println("Catch Exception in BBuySellSummaryByStockPanel : update");
	}
  }
  setRepaint(true);
}

public void updateBsctByTime(Object[] updatedBsctObj ){

};

public void updateBsctSometimes(Object[] updatedBsctObj ){

}
}
