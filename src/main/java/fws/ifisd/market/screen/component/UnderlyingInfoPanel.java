/*
 * Shows the selected security's underlying name, the security symbol, and the underlying's current
 * value and change. setSecSymbol clears the display and adds an AIS request built from the
 * security's underlying index. The data then arrive through updateBsctByTime, which picks the
 * Underlying whose index matches. It writes that Underlying into two one-row grids, both built on
 * first use, and into a label, through the shared DPCompare. initScreenVariable creates that
 * DPCompare and sets the colours, so it must run before updates can be shown; update and
 * updateBsctSometimes do nothing.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.msg.sec_mas.AIS;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class UnderlyingInfoPanel extends BasePanel {
	private ScsGrid ivjunderlyingGrid = null;
	private SmoothLabel ivjsymbolLabel = null;
	/**
	 * Shared helper that holds the text to show and writes it into grid cells; it is created in
	 * initScreenVariable, not in the constructor.
	 */
	private DPCompare compare;
	private String secSymbol;
	private long sectorNumber;
	private ScsGrid ivjvalueGrid = null;
public UnderlyingInfoPanel() {
	super();
	initialize();
}
/**
 * Unlike the no-argument constructor, this one skips initialize, so no components are added here.
 */
public UnderlyingInfoPanel(LayoutManager layout) {
	super(layout);
}
protected boolean checkCancelMessage(int index, MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) {
	return true;
}
/**
 * Sets null rather than empty text in the name cell, the symbol label and both value cells; the
 * caption in cell 0 of the underlying grid stays.
 */
public void clear() {
	setRepaint(false);
	getunderlyingGrid().setGridCell(0,1,null);
	getsymbolLabel().setText(null);
	getvalueGrid().setGridCell(0,0,null);
	getvalueGrid().setGridCell(0,1,null);
	
	setRepaint(true);
}
/**
 * @return AIS
 */
private AIS generateAIS() {
	// Returns null without a screen, or when the symbol has no entry in SecuritiesTable; otherwise
	// the request carries the security's underlying index and this screen as requester.
	if (getScreen() == null) return null;

	AIS ais = new AIS();
	Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	if (sec == null) return null;
	ais.setUnderlyingIndex(sec.getUnderlyingIndex());
	ais.setRequester(getScreen());
	return ais;
}
/**
 * Return the SecSymbol property value.
 * @return java.lang.String
 */
public String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the SectorNumber property value.
 * @return long
 */
public long getSectorNumber() {
	return sectorNumber;
}
/**
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getsymbolLabel() {
	if (ivjsymbolLabel == null) {
		try {
			ivjsymbolLabel = new SmoothLabel();
			ivjsymbolLabel.setName("symbolLabel");
			ivjsymbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjsymbolLabel.setText("");
			ivjsymbolLabel.setBounds(10, 20, 150, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsymbolLabel;
}
/**
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getunderlyingGrid() {
	if (ivjunderlyingGrid == null) {
		try {
			ivjunderlyingGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjunderlyingGrid.setName("underlyingGrid");
			String[]    unColumnSettings = new String[]{"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH","Col2|RIGHT|CENTER|190|false|true|false|VARIABLEWIDTH"};
			ivjunderlyingGrid.setColumnSettings(unColumnSettings);
			ivjunderlyingGrid.setNumberOfRows(1);
			ivjunderlyingGrid.setLocation(10, 0);
			ivjunderlyingGrid.setEnabled(false);
			ivjunderlyingGrid.setShowHeader(false);
			ivjunderlyingGrid.setDisableMouse(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjunderlyingGrid;
}
/**
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getvalueGrid() {
	if (ivjvalueGrid == null) {
		try {
			ivjvalueGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjvalueGrid.setName("valueGrid");
			String[] vlColumnSettings = new String[]{"Col1|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH","Col2|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH"};
			ivjvalueGrid.setColumnSettings(vlColumnSettings);
			ivjvalueGrid.setNumberOfRows(1);
			// Placed on the same row as the symbol label, at y 20, below the underlying grid.
			ivjvalueGrid.setLocation(156, 20);
			ivjvalueGrid.setEnabled(false);
			ivjvalueGrid.setShowHeader(false);
			ivjvalueGrid.setDisableMouse(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjvalueGrid;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
private void initialize() {
	try {
		setName("UnderlyingInfoPanel");
		// This size is replaced by resize at the end of initialize.
		setSize(320, 200);
		add(getunderlyingGrid(), getunderlyingGrid().getName());
		add(getsymbolLabel(), getsymbolLabel().getName());
		add(getvalueGrid(), getvalueGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs after the components are added, so the size comes from the created grids and the label.
	resize();
}
protected void initScreenVariable() {
	compare = new DPCompare(this.getSchema());
	Color bg = getBackground("BACK1");
	Color fg = getForeground("BACK1");
	Color fg2 = getForeground("FORE8");
	
	getunderlyingGrid().setForeground(fg2);
	getunderlyingGrid().setBackground(bg);
	// Writes the caption into cell 0 of the underlying grid; the underlying's name goes into cell
	// 1 during updates.
	compare.displayTextField(getunderlyingGrid(),"UNDERLYING :",0,0,fg2,bg);
	getsymbolLabel().setBackground(bg);
	getsymbolLabel().setForeground(fg);
	getvalueGrid().setBackground(bg);
	
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone demo that shows the panel in a frame and exits the JVM when the window is closed.
	try {
		Frame frame = new Frame();
		UnderlyingInfoPanel aUnderlyingInfoPanel;
		aUnderlyingInfoPanel = new UnderlyingInfoPanel();
		frame.add("Center", aUnderlyingInfoPanel);
		frame.setSize(aUnderlyingInfoPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
public void resize() {
	// Width is the grid's x offset plus its width, and height is the grid's height plus the
	// label's height; for example, a grid at x 10 that is 290 wide and 20 high, with a 20-high
	// label, gives 300 by 40.
	setSize(getunderlyingGrid().getLocation().x+getunderlyingGrid().getSize().width,
		getunderlyingGrid().getSize().height+getsymbolLabel().getSize().height);
}
public void setRepaint(boolean r) {
	// Only the underlying grid's repaint is toggled; the value grid and the label are not
	// affected.
	getunderlyingGrid().setRepaint(r);
}
/**
 * Set the SecSymbol property value.
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbol(String newSecSymbol) {
	// Reselecting the same symbol returns early, so no duplicate request is sent and the shown
	// values are kept.
	if (Compare.symbolEquals(secSymbol,newSecSymbol)) return;

	clear();
	secSymbol = newSecSymbol;	
	// The request is built after secSymbol is set, because generateAIS looks up the new symbol.
	getScreen().addRequest(generateAIS());
}
public void update(Observable msg) {
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
	double current = 0;
	double change = 0;	
	Color fg = this.getForeground("FORE8");
	Color bg = this.getBackground("BACK1");	
	// A null array is ignored; the colours are read before this check.
	if (updatedBsctObj == null) return;
	for (int i=0; i<updatedBsctObj.length; i++) {
		Underlying underlying = Underlying.parse(updatedBsctObj[i]);
		if (underlying != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			// Elements that are not an Underlying, or that have another index, are skipped;
			// several matches are each written in turn, so the last one stays on screen.
			if (sec == null || sec.getUnderlyingIndex() != underlying.getIndex()) continue;
			setRepaint(false);
			try {
				getsymbolLabel().setText(getSecSymbol());
				compare.setText(underlying.getName());
				compare.displayField(getunderlyingGrid(),0,1,fg,bg);
				current = underlying.getCurrentIndicatorValue();
				// Change is the current value minus the indicator value; for example 105.5 against
				// 100 gives 5.5, shown with a leading '+', while a negative change keeps its own
				// minus sign.
				change = (current - underlying.getIndicatorValue());
				// compareU gets the current and base values before either value cell is written,
				// so both displayField calls below come after that comparison.
				compare.compareU(current,underlying.getIndicatorValue());	
				// A zero value or change is shown as an empty cell rather than a formatted zero;
				// non-zero values use the underlying's decimal places.
				compare.setText(current==0?"":KnFormat.getDouble(current,underlying.getDec_in_price(),true));
				compare.displayField(getvalueGrid(),0,0);
				compare.setText(change==0?"":(change>0?"+":"")+KnFormat.getDouble(change,underlying.getDec_in_price(),true));
				compare.displayField(getvalueGrid(),0,1);
			} catch (Exception e) {
				// Any exception, including one from a DPCompare not yet created by
				// initScreenVariable, is only logged, and repainting is switched back on after it.
				IFisdSystem.println("Catch Exception in UnderlyingInfoPanel : updateBsctByTime");
			}
			setRepaint(true);
		}
	}
}
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
