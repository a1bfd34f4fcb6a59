/*
 * Shows a six-row grid that sums up buying, selling, open, block-trade and five-day average
 * figures for one security symbol. setSecSymbol clears the grid, stores the symbol and puts a
 * dynamic A14 request for it into message slot 0. update parses each incoming Observable into
 * SecurityData and keeps only R14 sub type 5 or R40 data whose security number matches the current
 * symbol. It then writes quantity, average price and percent cells through the shared DPCompare
 * helper. That helper is created only in initScreenVariable, which also draws the fixed labels, so
 * update depends on it having run.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.msg.sec_info.A14;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;

import java.util.Observable;

public class InstrumentSummaryExecutePanel extends BasePanel {
	/**
	 * Built lazily by getBuySellGrid; other methods reach the grid through that accessor, never
	 * through this field directly.
	 */
	private ScsGrid ivjBuySellGrid = null;
	/**
	 * Stays null until initScreenVariable runs.
	 */
	private DPCompare compare = null ;
	/**
	 * Symbol currently displayed; null until the first setSecSymbol call.
	 */
	private String secSymbol ;

public InstrumentSummaryExecutePanel() {
	super();
	initialize();
}
	/**
 * @param layout java.awt.LayoutManager
 */
public InstrumentSummaryExecutePanel(java.awt.LayoutManager layout) {
	// Unlike the no-argument constructor, this one skips initialize, so the grid is not added and
	// the panel is not sized.
	super(layout);
}
/**
 * @return boolean
 * @param index int
 */
protected boolean checkCancelMessage(int index , MessageBase msg) {
	// Every cancel is accepted, whatever the index or message.
	return true;
}
/**
 * @return boolean
 */
protected boolean checkRequestMessage(int index , MessageBase msg) {
	// Every request is accepted unconditionally.
	return true;
}
public void clear() {
	// Repaint is switched off so the resets draw together; it is switched back on after the try,
	// even when an exception was caught.
	setRepaint(false);
	try {
		// Only the value cells in rows 1 to 4, columns 2 to 4, and row 5, columns 2 and 4, are
		// reset. The labels in row 0, column 1 and row 5, column 3 are kept.
		for(int x = 1 ; x <= 4; x++)
			for(int y = 2; y <= 4; y++ )
				getBuySellGrid().setGridCell(x, y, null);
		// Row 5, column 3 is skipped because it holds the second label of that row.
		getBuySellGrid().setGridCell(5, 2, null);
		getBuySellGrid().setGridCell(5, 4, null);
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in InstrumentSummaryExecutePanel : clear") ;
	}
	setRepaint(true);
}
/**
 * Builds the dynamic A14 request for the given symbol, or null if the symbol is unknown.
 * @param secSymbol java.lang.String
 */
private A14 generateA14(String secSymbol) {
	// An unknown symbol makes this method return null, and setSecSymbol passes that null on to
	// changeMessage.
	Securities sec = SecuritiesTable.getSecBySymbol(secSymbol) ;
	if(sec != null){
		long secNumber = sec.getSecNumber() ;
		A14 a14 = new A14(getScreen()) ;
		a14.setSecurNo(secNumber) ;
		a14.setRequestDynamic() ;
		return a14 ;
	}
	return null ;
}
/**
 * Return the BuySellGrid property value.
 * @return ScsGrid
 */
private ScsGrid getBuySellGrid() {
	// Created on the first call only; later calls return the same instance.
	if (ivjBuySellGrid == null) {
		try {
			ivjBuySellGrid = new ScsGrid();
			ivjBuySellGrid.setName("BuySellGrid");
			// Each entry is one pipe-separated column setting in the order given by the inline
			// comment; widths add up to 10+60+60+60+70+80 = 340.
			String columnSetting[] =
				{
					"Col1|LEFT|CENTER|10|false|true|false|VARIABLEWIDTH", // HeaderName|HeaderAlign|textAlign|Width|isBold|isItalic|isUnderLine|fontClass
					"Col2|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"Col3|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"Col4|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
					"Col5|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
					"Col6|RIGHT|CENTER|80|false|true|false|VARIABLEWIDTH",
					} ;
			ivjBuySellGrid.setColumnSettings(columnSetting);
			// Row 0 holds the column labels, rows 1 to 4 hold Long, Short, Open and BT, and row 5
			// holds the five-day average.
			ivjBuySellGrid.setNumberOfRows(6);

			ivjBuySellGrid.setGridTextFontAutoResize(true) ;
			ivjBuySellGrid.setLocation(0, 0) ;
			ivjBuySellGrid.setEnabled(false) ;
			ivjBuySellGrid.setShowHeader(false);
			ivjBuySellGrid.setDisableMouse(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBuySellGrid;
}
/**
 * @return java.lang.String
 */
public String getSecSymbol() {
	return secSymbol;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
private void initialize() {
	try {
		setName("InstrumentSummaryExecutePanel");
		setSize(320, 200);
		add(getBuySellGrid(), getBuySellGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Called outside the try, so the panel is sized to the grid even if adding the grid failed.
	resize() ;
}
protected void initScreenVariable() {
	// The grid labels use the D4 colours, while the panel itself uses BASE1.
	compare = new DPCompare(getSchema()) ;
	setBackground(getBackground("BASE1")) ;
	java.awt.Color bg = getBackground("D4");
	java.awt.Color fg = getForeground("D4");

	compare.displayTextField(getBuySellGrid(), "QTY", 0, 2, fg, bg);
	compare.displayTextField(getBuySellGrid(), "AVG.PR", 0, 3, fg, bg);
	compare.displayTextField(getBuySellGrid(), "PERCENT", 0, 4, fg, bg);
	compare.displayTextField(getBuySellGrid(), "LONG", 1, 1, fg, bg);
	compare.displayTextField(getBuySellGrid(), "SHORT", 2, 1, fg, bg);
	compare.displayTextField(getBuySellGrid(), "OPEN", 3, 1, fg, bg);
	compare.displayTextField(getBuySellGrid(), "BT", 4, 1, fg, bg);

	// Row 5 holds two labels, at columns 1 and 3; its values go to columns 2 and 4, the same cells
	// that clear resets.
	compare.displayTextField(getBuySellGrid(), "AVG-5", 5, 1, fg, bg);
	compare.displayTextField(getBuySellGrid(), "QTY", 5, 3, fg, bg);
}
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		InstrumentSummaryExecutePanel aBasePanel;
		aBasePanel = new InstrumentSummaryExecutePanel();
		frame.add("Center", aBasePanel);
		frame.setSize(aBasePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Grows the frame by its insets so the content area keeps the panel size; for example, a
		// 320x200 panel with a 30-pixel top inset and 4-pixel other insets gives a 328x234 frame.
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println(
			"Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
public void resize() {
	// The panel always takes the grid's current size.
	setSize(getBuySellGrid().getSize().width , getBuySellGrid().getSize().height) ;
}
public void setRepaint(boolean r) {
	getBuySellGrid().setRepaint(r) ;
}
/**
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbol(String newSecSymbol) {

	// When the symbols count as equal under Compare.symbolEquals, the grid keeps its values and no
	// new request is sent.
	if(Compare.symbolEquals(secSymbol , newSecSymbol)) return ;
	clear();
	secSymbol = newSecSymbol;

	// Replaces the request in slot 0; the argument is null when the symbol is not in
	// SecuritiesTable.
	changeMessage(0 , generateA14(secSymbol)) ;
}
/**
 * Refreshes the grid on R14 sub type 5 or R40 updates for the current symbol.
 */
public void update(Observable msg) {
	SecurityData sd = SecurityData.parse(msg) ;
	if( sd == null ) return ;
	// Because && binds tighter than ||, the sub type 5 check applies only to R14, so every R40
	// update passes.
	if(sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") && sd.getLastUpdatedMsgSubType() == 5 ||
	  sd.getLastUpdatedMsgType().equalsIgnoreCase("R40")){
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol())  ;
		if(sec == null) return ;
		// Updates for any other security are ignored.
		if( sd.getSecNumber() != sec.getSecNumber()) return ;
		compare.setSec(sec) ;
		setRepaint(false);
		try {
			// Clearing first ensures that a side whose share count is 0 shows empty cells instead
			// of stale values.
			clear() ;
			compare.compareW('B') ;
			if(sd.getBuyShares() > 0){
				// Share counts are formatted by getDtoS2 with 7 as its second argument.
				compare.setText(KnFormat.getDtoS2(sd.getBuyShares(), 7));
				compare.displayField(getBuySellGrid(), 1, 2);
				compare.compareW('B') ;
				// The number of decimals comes from getAvgDecInPriceShrink, which takes the price
				// and the security number.
				compare.setText(KnFormat.getDouble(sd.getBuyAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getBuyAvgPrice(), sec.getSecNumber())));
				compare.displayField(getBuySellGrid(), 1, 3);

				compare.compareW('B') ;
				compare.setText(KnFormat.getIndex(sd.getPercentBuy()) + "%") ;
				compare.displayField(getBuySellGrid(), 1, 4);
			}

			// The buy rows call compareW('B') before each cell, while the open and block rows call
			// compareW once for all their cells.
			compare.compareW('S') ;

			if(sd.getSellShares() > 0){
				compare.setText(KnFormat.getDtoS2(sd.getSellShares(), 7));
				compare.displayField(getBuySellGrid(), 2, 2);

				compare.compareW('S') ;
				compare.setText(KnFormat.getDouble(sd.getSellAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getSellAvgPrice(), sec.getSecNumber())));
				compare.displayField(getBuySellGrid(), 2, 3);

				compare.compareW('S') ;
				compare.setText(KnFormat.getIndex(sd.getPercentSell()) + "%") ;
				compare.displayField(getBuySellGrid(), 2, 4);
			}

			compare.compareW(' ') ;

			if(sd.getOpenShare() > 0){
				compare.setText(KnFormat.getDtoS2(sd.getOpenShare(), 7));
				compare.displayField(getBuySellGrid(), 3, 2);
				compare.setText(KnFormat.getDouble(sd.getOpenAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getOpenAvgPrice(), sec.getSecNumber())));
				compare.displayField(getBuySellGrid(), 3, 3);
				compare.setText(KnFormat.getIndex(sd.getPercentOpen()) + "%") ;
				compare.displayField(getBuySellGrid(), 3, 4);
			}

			compare.compareW('P') ;

			// The block-trade row has no percent value, so column 4 of row 4 stays as clear left
			// it.
			if(sd.getBlockTradeShare() > 0){
				compare.setText(KnFormat.getDtoS2(sd.getBlockTradeShare(), 7));
				compare.displayField(getBuySellGrid(), 4, 2);
				compare.setText(KnFormat.getDouble(sd.getBlockTradeAvgPrice(), KnFormat.getAvgDecInPriceShrink(sd.getBlockTradeAvgPrice(), sec.getSecNumber())));
				compare.displayField(getBuySellGrid(), 4, 3);
			}

			// The five-day row is filled only when the average volume is positive, and notCompare
			// is called before its cells are written.
			if(sec.getAvgVol_5Day() > 0){
				compare.notCompare() ;
				compare.setText(KnFormat.getDouble(sec.getAvgPrice_5Day(), KnFormat.getAvgDecInPriceShrink(sec.getAvgPrice_5Day(), sec.getSecNumber())));
				compare.displayField(getBuySellGrid(), 5, 2);

				compare.setText(KnFormat.getDtoS2(sec.getAvgVol_5Day(), 7) );
				compare.displayField(getBuySellGrid(), 5, 4);
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in InstrumentSummaryExecutePanel : update") ;
		}
		setRepaint(true);

	}
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
