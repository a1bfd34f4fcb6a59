/*
 * Builds an AWT panel that shows one account's margin figures in three parts: a one-row settings
 * strip, four side-by-side grids of previous and current balances, and two paged grids listing
 * previous and current IM, MM and FM per combined commodity. setAccID stores the account, and
 * requestMessage hands an A_3 request and an A_6 page request to changeMessage. update then reads
 * the incoming message as R_3 (account-level figures) or R_6 (one page of Margin entries) and
 * writes the cells with repainting switched off. MarginObj, Count, Page, TotalPage and SelectedRow
 * are shared by the paging, keyboard and mouse code, and setSelectedRow also pushes the chosen
 * entry into the shared Product object. Child grids are built lazily by their getters, so
 * initialize fixes the order in which they are created and positioned.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.order.data.Margin;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.order.msg.order_web.A_6;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.order.msg.order_web.R_6;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Label;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Relies on BaseOrderPanel for the accID field, changeMessage, getScreen and the named colour
 * lookups getForeground and getBackground.
 */
public class AccountMarginNewDetailPanel extends BaseOrderPanel {
	/**
	 * Set to a new DPCompare each time initScreenVariable runs, and exposed through getCompare and
	 * setCompare.
	 */
	private DPCompare compare;
	private ScsGrid currentHeaderDetailGrid = null;
	private ScsGrid currentHeaderGrid = null;
	private ScsGrid detailMarginCurrentGrid = null;
	private ScsGrid detailMarginGrid = null;
	private ScsGrid detailMarginPreviousGrid = null;
	private ScsGrid detailMarginRightGrid = null;
	private ScsGrid headerMarginDetailGrid = null;
	private ScsGrid previousHeaderDetailGrid = null;
	private ScsGrid previousHeaderGrid = null;
	private ScsGrid currentDetailGrid = null;
	/**
	 * Built by getgab4 as a 1-pixel cyan vertical rule at x=463, just left of the current detail
	 * grids at x=464.
	 */
	private Label gab4 = null;
	private ScsGrid previousDetailGrid = null;
	/**
	 * Stays -1 unless the WindowStyle screen parameter supplies another value; initScreenVariable
	 * passes it to setHeaderEffect on the grids that have title rows.
	 */
	private int winStyle = -1;
	private boolean showProfit = false;
	private long UnderlyingIndex;
	private SmoothLabel marginLabel = null;
	/**
	 * 1-based page number sent in each A_6 request. It is public and can be written directly, but
	 * setPage is the path that also issues a request.
	 */
	public int Page = 1;
	/**
	 * Page count taken from the last R_6; nextPage will not go past it.
	 */
	private int TotalPage;
	/**
	 * Number of entries on the current page, from the last R_6; the key and mouse handlers use it
	 * to bound row selection.
	 */
	private int Count;
	/**
	 * Entries of the current page in display order, so index i matches grid row i. Starts as an
	 * empty array; clear, resetMessage and update set it to null, and both mouse handlers do
	 * nothing while it is null.
	 */
	private Margin[] MarginObj = new Margin[0];
	/**
	 * Index into MarginObj of the highlighted row; setSelectedRow mirrors it in both detail grids.
	 * Starts at 0.
	 */
	private int SelectedRow;
	 /**
	  * One listener instance, registered on both detail grids by initConnections; it tells the
	  * grids apart by event source.
	  */
	 EventHandler eventHandler = new EventHandler();
	/**
	 * Thin cyan labels used as vertical separators between the four margin grids; see getgab1_1
	 * through getgab1_3 and initScreenVariable.
	 */
	private Label gap1_1 = null;
	private Label gap1_2 = null;
	private Label gap1_3 = null;

/**
 * Routes raw AWT events to the connEtoC wrappers by comparing the event source with the lazily
 * built grids. Events from other components, and every event kind with an empty body, are ignored.
 */
class EventHandler implements java.awt.event.KeyListener,java.awt.event.MouseListener {
public void keyPressed(java.awt.event.KeyEvent e) {
// Only key presses on previousDetailGrid are handled. currentDetailGrid has no key listener, so
// the arrow keys work only while previousDetailGrid holds focus.
if(e.getSource() == getpreviousDetailGrid()) {
    connEtoC1(e);
}

};
public void keyReleased(java.awt.event.KeyEvent e) {};
public void keyTyped(java.awt.event.KeyEvent e) {};
public void mouseClicked(java.awt.event.MouseEvent e) {};
public void mouseEntered(java.awt.event.MouseEvent e) {};
public void mouseExited(java.awt.event.MouseEvent e) {};
public void mousePressed(java.awt.event.MouseEvent e) {
// Both grids get the same row-selection behaviour, so a click in either half of a row selects that
// row in both halves.
if(e.getSource() == getpreviousDetailGrid()) {
    connEtoC3(e);
}
if(e.getSource() == getcurrentDetailGrid()) {
    connEtoC4(e);
}

};
public void mouseReleased(java.awt.event.MouseEvent e) {};
};

	/**
	 * Read from the ShowForeignCurrent screen parameter. When it is false, update blanks the rows
	 * it would otherwise fill with FC collateral, minimum cash call margin, cash excess and
	 * non-cash excess.
	 */
	private boolean ShowForeignCurrent  = false;

/**
 * Wraps the key handler so any Throwable it raises ends in handleException instead of propagating
 * into AWT event dispatch.
 */
private void  connEtoC1(java.awt.event.KeyEvent arg1)  {
try {
	previousDetailGrid_KeyPressed(arg1);
} catch (Throwable e) {
    handleException(e);
}
}

/**
 * Same wrapping for mouse presses on previousDetailGrid.
 */
private void  connEtoC3(java.awt.event.MouseEvent arg1)  {
try {
	previousDetailGrid_MousePressed(arg1);
} catch (Throwable e) {
    handleException(e);
}
}

/**
 * Same wrapping for mouse presses on currentDetailGrid.
 */
private void  connEtoC4(java.awt.event.MouseEvent arg1)  {
try {
	currentDetailGrid_MousePressed(arg1);
} catch (Throwable e) {
    handleException(e);
}
}

/**
 * Only layout happens here, through initialize. Captions, colours and parameters are applied later
 * in initScreenVariable, which reads screen properties through getScreen().
 */
public AccountMarginNewDetailPanel() {
	initialize();
}

/**
 * Returns false for every index and message.
 */
protected boolean checkCancelMessage(int index,MessageBase msg){
    return false;
}

/**
 * Returns true for every index and message.
 */
protected boolean checkRequestMessage(int index,MessageBase msg){
    return true;
}

/**
 * Blanks every value cell but keeps the caption cells written by initScreenVariable. That means
 * the odd columns of the header strip, the value column of each margin grid (column 2, or column 1
 * in detailMarginCurrentGrid) and all detail cells. Repainting is paused around the writes.
 */
public void clear() {
    setRepaint(false);
    try {
        // Columns 1, 3, 5 and so on hold the R_3 values. The even columns hold fixed captions and
        // are left alone.
        for (int i = 1; i <= getheaderMarginDetailGrid().getNumberOfColumns(); i += 2) {
            getheaderMarginDetailGrid().setGridCell(0, i, null);
        }
        // All four margin grids are built with 9 rows, so the current grid's row count drives the
        // loop for every one of them.
        for (int j = 0; j < getdetailMarginCurrentGrid().getNumberOfRows(); j++) {
            getdetailMarginPreviousGrid().setGridCell(j, 2, null);
            getdetailMarginGrid().setGridCell(j, 2, null);
            getdetailMarginCurrentGrid().setGridCell(j, 1, null);
            getdetailMarginRightGrid().setGridCell(j, 2, null);
        }
        // previousDetailGrid has one column more than currentDetailGrid, so column j+1 of the
        // first and column j of the second are cleared together. Column 0, the commodity name, is
        // cleared just before.
        for (int i = 0; i <= getpreviousDetailGrid().getNumberOfRows(); i++) {
            getpreviousDetailGrid().setGridCell(i, 0, null);
            for (int j = 0; j < getcurrentDetailGrid().getNumberOfColumns(); j++) {
                getpreviousDetailGrid().setGridCell(i, j + 1, null);
                getcurrentDetailGrid().setGridCell(i, j, null);
            }
        }
    } catch (Exception e) {
         // A failure stops the clearing but not the method, so repainting is still restored and
         // the page data still dropped.
         IFisdSystem.println("Catch Exception in AccountMarginNewDetailPanel : clear");
    }
    this.setRepaint(true);
    getpreviousDetailGrid().deselectAllRows();
    getcurrentDetailGrid().deselectAllRows();
    // Dropping MarginObj last makes the mouse handlers return early until a new R_6 arrives.
    setMarginObj(null);
}
public void currentDetailGrid_MousePressed(java.awt.event.MouseEvent arg1) {
	// Turns the click's y coordinate into a row using previousDetailGrid's row height plus gap.
	// Both detail grids sit at y=283 with 10 rows and the same font, so one set of metrics serves
	// both. Example: height 18 + gap 2 = 20, so a click at y=65 gives row 3.
	int rowHeight = getpreviousDetailGrid().getRowHeight() + getpreviousDetailGrid().getRowGap();
	int rowPress = arg1.getY() / rowHeight;
	int gridNumRow = getCount();
	// With no page data the click is ignored and the current selection stays.
	if (getMarginObj() == null) {
		return;
	}
	// A click below the last filled row selects the last entry instead of an empty row. With Count
	// 2 and row 3 pressed, row 1 is selected; with Count 0, the selection is set to -1.
	if (gridNumRow <= 0) {
		setSelectedRow(-1);
	} else if (gridNumRow <= rowPress) {
		setSelectedRow(gridNumRow - 1);
	} else {
		setSelectedRow(rowPress);
	}
	// Focus goes to previousDetailGrid because only that grid listens for the arrow keys.
	getpreviousDetailGrid().requestFocus();
}
public A_3  generateA_3() {
	// Builds the A_3 request for the account in accID and the applet's trader ID. setRequest is
	// called last, after the fields are set. Unlike A_6, it carries no paging fields.
	A_3 new_msg = new A_3(getScreen());
	new_msg.setAccountID(accID);
	new_msg.setTraderID(getScreen().getApplet().getTraderID());
	new_msg.setRequest();
	return new_msg;
}
public A_6  generateA_6() {
	// Builds the paged A_6 request from Page. Items per page equals previousDetailGrid's row
	// count, 10, so one response fills the visible rows of both detail grids.
	A_6 new_msg = new A_6(getScreen());
	new_msg.setAccountID(accID);
	new_msg.setTraderID(getScreen().getApplet().getTraderID());
	new_msg.setPage(getPage());
	new_msg.setItemPerPage(getpreviousDetailGrid().getNumberOfRows());
	new_msg.setOutputFlag('S');
	new_msg.setRequest();
	return new_msg;
}
public DPCompare getCompare()
{
	return compare;
}
public int getCount()
{
	return Count;
}

	/**
	 * Returns the currentDetailGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getcurrentDetailGrid() {
		// Builds the right half of the per-commodity list: three value columns for current IM, MM
		// and FM plus a narrow trailing column, 10 rows, no header row, at (464, 283) beside
		// previousDetailGrid. Row highlighting is driven from setSelectedRow. If a setup step
		// throws, the exception is discarded and the grid is returned as far as it got; later
		// calls reuse it without retrying.
		if (currentDetailGrid == null) {
			try {
				currentDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
				currentDetailGrid.setName("currentDetailGrid");
				String[] colSet = {
					"Col1|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|15|false|true|false|VARIABLEWIDTH"};
				currentDetailGrid.setColumnSettings(colSet);
				currentDetailGrid.setBackground(java.awt.Color.black);
				currentDetailGrid.setRowSelectBorder(false);
				currentDetailGrid.setForeground(java.awt.Color.white);
				currentDetailGrid.setRowSelectColor(java.awt.Color.white);
				currentDetailGrid.setNumberOfRows(10);
				currentDetailGrid.setCellSelection(false);
				currentDetailGrid.setBounds(464, 283, 240, 240);
				currentDetailGrid.setEnabled(false);
				currentDetailGrid.setShowHeader(false);
				currentDetailGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return currentDetailGrid;
	}
	/**
	 * Returns the CurrentHeaderDetailGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getCurrentHeaderDetailGrid() {
		// Header-only grid (0 data rows) that captions the current detail columns IM, MM and FM at
		// (464, 263), directly above currentDetailGrid. It has four column entries, matching
		// currentDetailGrid's shape.
		if (currentHeaderDetailGrid == null) {
			try {
				currentHeaderDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
				currentHeaderDetailGrid.setName("CurrentHeaderDetailGrid");
				String[] colSet = {
					"IM|CENTER|CENTER|112|false|true|false|VARIABLEWIDTH",
					"MM|CENTER|CENTER|112|false|true|false|VARIABLEWIDTH",
					"FM|CENTER|CENTER|112|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"};
				currentHeaderDetailGrid.setColumnSettings(colSet);
				currentHeaderDetailGrid.setNumberOfRows(0);
				currentHeaderDetailGrid.setHeaderColor(java.awt.Color.white);
				currentHeaderDetailGrid.setCellSelection(false);
				currentHeaderDetailGrid.setLocation(464, 263);
				currentHeaderDetailGrid.setHeaderBackground(java.awt.Color.blue);
				currentHeaderDetailGrid.setEnabled(false);
				currentHeaderDetailGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return currentHeaderDetailGrid;
	}
	/**
	 * Returns the CurrentHeaderGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getCurrentHeaderGrid() {
		// Header-only grid with the caption Current at (464, 243), above CurrentHeaderDetailGrid,
		// after a blank leading column.
		if (currentHeaderGrid == null) {
			try {
				currentHeaderGrid = new fws.ifisd.scs.awt.ScsGrid();
				currentHeaderGrid.setName("CurrentHeaderGrid");
				String[] colSet = {
					"|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"Current|CENTER|CENTER|303|false|true|false|VARIABLEWIDTH"};
				currentHeaderGrid.setColumnSettings(colSet);
				currentHeaderGrid.setNumberOfRows(0);
				currentHeaderGrid.setHeaderColor(java.awt.Color.white);
				currentHeaderGrid.setCellSelection(false);
				currentHeaderGrid.setLocation(464, 243);
				currentHeaderGrid.setHeaderBackground(java.awt.Color.blue);
				currentHeaderGrid.setEnabled(false);
				currentHeaderGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return currentHeaderGrid;
	}
	/**
	 * Returns the detailMarginCurrentGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getdetailMarginCurrentGrid() {
		// Builds the 9-row grid that holds current-day values in column 1, between two narrow
		// blank columns. Its x is detailMarginPreviousGrid's x plus width, so this getter builds
		// that grid first. With the previous grid at x=0 and width 142, it lands at x=142.
		if (detailMarginCurrentGrid == null) {
			try {
				detailMarginCurrentGrid = new fws.ifisd.scs.awt.ScsGrid();
				detailMarginCurrentGrid.setName("detailMarginCurrentGrid");
				String[] colSet = {
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"Current|RIGHT|CENTER|130|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH"};
				detailMarginCurrentGrid.setColumnSettings(colSet);
				detailMarginCurrentGrid.setNumberOfRows(9);
				detailMarginCurrentGrid.setHeaderColor(java.awt.Color.white);
				detailMarginCurrentGrid.setCellSelection(false);
				detailMarginCurrentGrid.setLocation(getdetailMarginPreviousGrid().getLocation().x + getdetailMarginPreviousGrid().getSize().width, 20);
				detailMarginCurrentGrid.setHeaderBackground(java.awt.Color.blue);
				detailMarginCurrentGrid.setEnabled(false);
				detailMarginCurrentGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return detailMarginCurrentGrid;
	}
	/**
	 * Returns the detailMarginGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getdetailMarginGrid() {
		// Caption column 0, value column 2 and two narrow spacer columns, 9 rows. It is placed
		// right after detailMarginCurrentGrid, so this getter builds that grid, and through it
		// detailMarginPreviousGrid, if they do not exist yet.
		if (detailMarginGrid == null) {
			try {
				detailMarginGrid = new fws.ifisd.scs.awt.ScsGrid();
				detailMarginGrid.setName("detailMarginGrid");
				String[] colSet = {
					"|LEFT|CENTER|107|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH"};
				detailMarginGrid.setColumnSettings(colSet);
				detailMarginGrid.setNumberOfRows(9);
				detailMarginGrid.setHeaderColor(java.awt.Color.white);
				detailMarginGrid.setCellSelection(false);
				detailMarginGrid.setLocation(getdetailMarginCurrentGrid().getLocation().x + getdetailMarginCurrentGrid().getSize().width, 20);
				detailMarginGrid.setHeaderBackground(java.awt.Color.blue);
				detailMarginGrid.setEnabled(false);
				detailMarginGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return detailMarginGrid;
	}
	/**
	 * Returns the detailMarginPreviousGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getdetailMarginPreviousGrid() {
		// Anchor of the row of margin grids and the only one given full bounds, (0, 20, 142, 120),
		// 20 units below the header strip at y=0; the next three grids take their x from it in a
		// chain. Column 0 carries row captions that also label the current values beside it, and
		// column 2 the previous-day values.
		if (detailMarginPreviousGrid == null) {
			try {
				detailMarginPreviousGrid = new fws.ifisd.scs.awt.ScsGrid();
				detailMarginPreviousGrid.setName("detailMarginPreviousGrid");
				String[] colSet = {
					"|LEFT|CENTER|102|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH",
					"Previous|RIGHT|CENTER|102|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|2|false|true|false|VARIABLEWIDTH"};
				detailMarginPreviousGrid.setColumnSettings(colSet);
				detailMarginPreviousGrid.setNumberOfRows(9);
				detailMarginPreviousGrid.setHeaderColor(java.awt.Color.white);
				detailMarginPreviousGrid.setCellSelection(false);
				detailMarginPreviousGrid.setBounds(0, 20, 142, 120);
				detailMarginPreviousGrid.setHeaderBackground(java.awt.Color.blue);
				detailMarginPreviousGrid.setEnabled(false);
				detailMarginPreviousGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return detailMarginPreviousGrid;
	}
	/**
	 * Returns the detailMarginRightGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getdetailMarginRightGrid() {
		// Last grid in the chain, placed after detailMarginGrid and built with the same
		// four-column shape: captions in column 0, values in column 2.
		if (detailMarginRightGrid == null) {
			try {
				detailMarginRightGrid = new fws.ifisd.scs.awt.ScsGrid();
				detailMarginRightGrid.setName("detailMarginRightGrid");
				String[] colSet = {
					"|LEFT|CENTER|117|false|true|false|VARIABLEWIDTH",
					"|CENTER|CENTER|0|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|104|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|4|false|true|false|VARIABLEWIDTH"};
				detailMarginRightGrid.setColumnSettings(colSet);
				detailMarginRightGrid.setNumberOfRows(9);
				detailMarginRightGrid.setHeaderColor(java.awt.Color.white);
				detailMarginRightGrid.setCellSelection(false);
				detailMarginRightGrid.setLocation(getdetailMarginGrid().getLocation().x + getdetailMarginGrid().getSize().width, 20);
				detailMarginRightGrid.setHeaderBackground(java.awt.Color.blue);
				detailMarginRightGrid.setEnabled(false);
				detailMarginRightGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return detailMarginRightGrid;
	}
	/**
	 * Returns the gab4 property value.
	 * @return java.awt.Label
	 */
	private Label getgab4() {
		// A cyan label 1 wide and 260 high at x=463, y=240, drawn as a vertical rule next to the
		// current detail grids at x=464.
		if (gab4 == null) {
			try {
				gab4 = new java.awt.Label();
				gab4.setName("gab4");
				gab4.setText("");
				gab4.setBackground(java.awt.Color.cyan);
				gab4.setBounds(463, 240, 1, 260);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return gab4;
	}
	/**
	 * Returns the headerMarginDetailGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getheaderMarginDetailGrid() {
		// Single-row, headerless strip across the top at (0, 0), with 12 columns used in pairs.
		// Even columns hold captions set by initScreenVariable and odd columns the values update
		// writes from R_3; clear blanks only the odd ones.
		if (headerMarginDetailGrid == null) {
			try {
				headerMarginDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
				headerMarginDetailGrid.setName("headerMarginDetailGrid");
				String[] colSet = {
					"Col1|LEFT|CENTER|115|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|135|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
					"Col1|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH"};
				headerMarginDetailGrid.setColumnSettings(colSet);
				headerMarginDetailGrid.setBackground(java.awt.Color.black);
				headerMarginDetailGrid.setForeground(java.awt.Color.white);
				headerMarginDetailGrid.setNumberOfRows(1);
				headerMarginDetailGrid.setCellSelection(false);
				headerMarginDetailGrid.setLocation(0, 0);
				headerMarginDetailGrid.setEnabled(false);
				headerMarginDetailGrid.setShowHeader(false);
				headerMarginDetailGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return headerMarginDetailGrid;
	}
	/**
	 * Returns the MarginLabel property value.
	 * @return fws.ifisd.base.screen.component.SmoothLabel
	 */
	private SmoothLabel getMarginLabel() {
		// Full-width (800) caption bar at y=223, just above the Previous and Current header grids
		// at y=243. getClipboardString writes the same text, without the leading spaces, into the
		// copied table.
		if (marginLabel == null) {
			try {
				marginLabel = new SmoothLabel();
				marginLabel.setName("MarginLabel");
				marginLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				marginLabel.setText("  Margin Require Per Combine Commodity");
				marginLabel.setBackground(java.awt.Color.blue);
				marginLabel.setBounds(0, 223, 800, 20);
				marginLabel.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marginLabel;
	}
	/**
	 * Returns the field itself, which may be null. Callers index it with row numbers taken from
	 * the grids.
	 */
	public Margin[]  getMarginObj() {
		return MarginObj;
	}
	public int getPage() {
		return Page;
	}
	/**
	 * Returns the previousDetailGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getpreviousDetailGrid() {
		// Left half of the per-commodity list at (0, 283): combined commodity name in column 0,
		// previous IM, MM and FM in columns 1 to 3, and a narrow trailing column. Its 10 rows set
		// the page size sent by generateA_6. Its row height and gap are what both mouse handlers
		// use to turn a y coordinate into a row.
		if (previousDetailGrid == null) {
			try {
				previousDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
				previousDetailGrid.setName("previousDetailGrid");
				String[] colSet = {
					"Col1|LEFT|CENTER|125|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|108|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|15|false|true|false|VARIABLEWIDTH"};
				previousDetailGrid.setColumnSettings(colSet);
				previousDetailGrid.setBackground(java.awt.Color.black);
				previousDetailGrid.setRowSelectBorder(false);
				previousDetailGrid.setForeground(java.awt.Color.white);
				previousDetailGrid.setRowSelectColor(java.awt.Color.white);
				previousDetailGrid.setNumberOfRows(10);
				previousDetailGrid.setCellSelection(false);
				previousDetailGrid.setLocation(0, 283);
				previousDetailGrid.setEnabled(false);
				previousDetailGrid.setShowHeader(false);
				previousDetailGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return previousDetailGrid;
	}
	/**
	 * Returns the PreviousHeaderDetailGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getPreviousHeaderDetailGrid() {
		// Header-only caption row at (0, 263) over previousDetailGrid, naming Combined Commodity
		// and the IM, MM and FM columns.
		if (previousHeaderDetailGrid == null) {
			try {
				previousHeaderDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
				previousHeaderDetailGrid.setName("PreviousHeaderDetailGrid");
				String[] colSet = {
					"Combined Commodity|LEFT|LEFT|125|false|true|false|VARIABLEWIDTH",
					"IM|CENTER|CENTER|111|false|true|false|VARIABLEWIDTH",
					"MM|CENTER|CENTER|111|false|true|false|VARIABLEWIDTH",
					"FM|CENTER|CENTER|111|false|true|false|VARIABLEWIDTH"};
				previousHeaderDetailGrid.setColumnSettings(colSet);
				previousHeaderDetailGrid.setNumberOfRows(0);
				previousHeaderDetailGrid.setHeaderColor(java.awt.Color.white);
				previousHeaderDetailGrid.setCellSelection(false);
				previousHeaderDetailGrid.setLocation(0, 263);
				previousHeaderDetailGrid.setHeaderBackground(java.awt.Color.blue);
				previousHeaderDetailGrid.setEnabled(false);
				previousHeaderDetailGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return previousHeaderDetailGrid;
	}
	/**
	 * Returns the PreviousHeaderGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getPreviousHeaderGrid() {
		// Header-only grid at (0, 243) with the caption Previous over the previous detail columns,
		// after a blank leading column over the commodity names.
		if (previousHeaderGrid == null) {
			try {
				previousHeaderGrid = new fws.ifisd.scs.awt.ScsGrid();
				previousHeaderGrid.setName("PreviousHeaderGrid");
				String[] colSet = {
					"|CENTER|CENTER|163|false|true|false|VARIABLEWIDTH",
					"Previous|CENTER|CENTER|297|false|true|false|VARIABLEWIDTH"};
				previousHeaderGrid.setColumnSettings(colSet);
				previousHeaderGrid.setNumberOfRows(0);
				previousHeaderGrid.setHeaderColor(java.awt.Color.white);
				previousHeaderGrid.setCellSelection(false);
				previousHeaderGrid.setLocation(0, 243);
				previousHeaderGrid.setHeaderBackground(java.awt.Color.blue);
				previousHeaderGrid.setEnabled(false);
				previousHeaderGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return previousHeaderGrid;
	}
	public int getSelectedRow() {
		return SelectedRow;
	}
	public int getTotalPage() {
		return TotalPage;
	}
	/**
	 * Only stored and returned here. setSelectedRow writes the selected entry's own underlying
	 * index into Product, not this field.
	 */
	public long getUnderlyingIndex()
	{
		return UnderlyingIndex;
	}
	public int getWinStyle()
	{
		return winStyle;
	}
	/**
	 * Ignores any Throwable thrown while building or driving the components.
	 */
	private void handleException(Throwable exception) {}

	public boolean handleKeyPressed(KeyEvent event){
		// The Insert key never reaches super.handleKeyPressed, and the result for it is true only
		// while MarginObj is null. Every other key goes to the superclass unchanged.
		if (event.getKeyCode() == KeyEvent.VK_INSERT) {
			if (getMarginObj() == null)
				return true;
			return false;
		}
		return super.handleKeyPressed(event);
	}
	
	/**
	 * Registers the key and mouse listeners on the detail grids.
	 */
	private void initConnections() throws Exception {
		// previousDetailGrid gets both key and mouse listeners and currentDetailGrid only the
		// mouse listener, which is why the selection code keeps moving focus to
		// previousDetailGrid. Runs last in initialize, after every grid exists.
		getpreviousDetailGrid().addKeyListener(eventHandler);
		getpreviousDetailGrid().addMouseListener(eventHandler);
		getcurrentDetailGrid().addMouseListener(eventHandler);
	}

	/**
	 * Builds the panel and adds its sub components.
	 */
	private void initialize() {
		// Sizes the panel to 800 x 489 and adds the children in a fixed order. The gap labels come
		// first: their getters read margin grid sizes and so create those grids too, and as the
		// earliest children they sit on top of the grids in AWT's z-order. If any step throws, the
		// exception is discarded and the remaining children are not added.
		try {
			setName("AccountMarginNewDetailPanel");
			setBackground(java.awt.Color.black);
			setSize(800, 489);
			add(getgab1_1(), getgab1_1().getName());
			add(getgab1_2(), getgab1_2().getName());
			add(getgab1_3(), getgab1_3().getName());
			add(getheaderMarginDetailGrid(), getheaderMarginDetailGrid().getName());
			add(getdetailMarginPreviousGrid(), getdetailMarginPreviousGrid().getName());
			add(getdetailMarginCurrentGrid(), getdetailMarginCurrentGrid().getName());
			add(getdetailMarginGrid(), getdetailMarginGrid().getName());
			add(getdetailMarginRightGrid(), getdetailMarginRightGrid().getName());
			add(getPreviousHeaderGrid(), getPreviousHeaderGrid().getName());
			add(getCurrentHeaderGrid(), getCurrentHeaderGrid().getName());
			add(getPreviousHeaderDetailGrid(), getPreviousHeaderDetailGrid().getName());
			add(getCurrentHeaderDetailGrid(), getCurrentHeaderDetailGrid().getName());
			add(getpreviousDetailGrid(), getpreviousDetailGrid().getName());
			add(getcurrentDetailGrid(), getcurrentDetailGrid().getName());
			add(getMarginLabel(), getMarginLabel().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
/*	Collects the contents of all grids into one table */
	
	public String[][] getClipboardString(){
		  // Flattens the grids into one table of getMaxRows()+1 rows by getNumberOfColumns()
		  // columns, 31 x 15 with the current settings. Grids are copied in screen order, each at
		  // a row and column offset, so grids shown side by side share table rows. Cells that no
		  // grid covers stay null.
		  String[][] maintenPanel = new String[this.getMaxRows() + 1][this.getNumberOfColumns()];
		  String[][] headerMarginStr = this.getheaderMarginDetailGrid().getGridString(true);
		  String[][] PreviousGridStr = this.getdetailMarginPreviousGrid().getGridString(true);
		  String[][] CurrentGridStr = this.getdetailMarginCurrentGrid().getGridString(true);
		  String[][] MarginGridStr = this.getdetailMarginGrid().getGridString(true);
		  String[][] MarginRightGridStr = this.getdetailMarginRightGrid().getGridString(true);
		  String[][] PreviousHeaderStr = this.getPreviousHeaderGrid().getGridString(true);
		  String[][] CurrentHeaderStr = this.getCurrentHeaderGrid().getGridString(true);
		  String[][] PreviousHeaderDetailStr = this.getPreviousHeaderDetailGrid().getGridString(true);
		  String[][] CurrentHeaderDetailStr = this.getCurrentHeaderDetailGrid().getGridString(true);
		  String[][] previousDetailStr = this.getpreviousDetailGrid().getGridString(true);
		  String[][] currentDetailStr = this.getcurrentDetailGrid().getGridString(true);
		  
		  int row = 0;
		  int col = 0;
		  
		  // 1. copy headerMarginDetailGrid
		  for(int i=0;i<headerMarginStr.length;i++){
			   // The header strip is copied from row 0; afterwards row is the first row below it.
			   System.arraycopy(headerMarginStr[i],0,maintenPanel[row++],col,this.getheaderMarginDetailGrid().getNumberOfColumns());
		  }
		  
		  // 2. copy PreviousGridStr below the header
		  col = 0;
		  for(int i=0;i<PreviousGridStr.length;i++){
		         // Copied from source column col, which is 0 here, into the left block of the
		         // table.
		         System.arraycopy(PreviousGridStr[i],col,maintenPanel[row++],col,this.getdetailMarginPreviousGrid().getNumberOfColumns());
		  }
		  
		  // 3. copy CurrentGridStr
		  row = 1;
		  // Restarting at row 1 lines the current grid up beside the previous grid, which holds
		  // only if the header strip produced exactly one row. The column offset is 4, the
		  // previous grid's column count.
		  col = this.getdetailMarginPreviousGrid().getNumberOfColumns();
		  for(int i=0;i<CurrentGridStr.length;i++){
			   System.arraycopy(CurrentGridStr[i],0,maintenPanel[row++],col,this.getdetailMarginCurrentGrid().getNumberOfColumns());
		  }
		  
		  // 4. copy MarginGridStr
		  row = 1;
		  // The next block starts after the current grid's 3 columns: 4 + 3 = 7.
		  col = col + this.getdetailMarginCurrentGrid().getNumberOfColumns();
		  for(int i=0;i<MarginGridStr.length;i++){
			   System.arraycopy(MarginGridStr[i],0,maintenPanel[row++],col,this.getdetailMarginGrid().getNumberOfColumns());
		  }
		  
		  // 5. copy MarginRightGridStr
		  row = 1;
		  // The right grid starts at 7 + 4 = 11 and fills up to column 14, the last of 15.
		  col = col + this.getdetailMarginGrid().getNumberOfColumns();
		  for(int i=0;i<MarginRightGridStr.length;i++){
			   System.arraycopy(MarginRightGridStr[i],0,maintenPanel[row++],col,this.getdetailMarginRightGrid().getNumberOfColumns());
		  }
		  
		  
		  // 6. copy Label
		  
		  maintenPanel[row++][0] = "Margin Require Per Combine Commodity";
		  
		  // 7. PreviousHeaderStr 
		  col = 0;
		  // The caption row just written sits on the row after the right grid's last row, which
		  // assumes the right grid is as long as the three grids beside it. The Previous header
		  // then starts at column 0 on the next row.
		  for(int i=0;i<PreviousHeaderStr.length;i++){
		         System.arraycopy(PreviousHeaderStr[i],0,maintenPanel[row++],col,this.getPreviousHeaderGrid().getNumberOfColumns());
		  }
		  // Stepping back one row puts the Current header on the same table row as the last row of
		  // the Previous header, as on screen where both sit at y=243.
		  row--;
		  // PreviousHeaderGrid has 2 columns, so col becomes 2 and the Current header is written
		  // from column 3 (col + 1).
		  col = col + this.getPreviousHeaderGrid().getNumberOfColumns();
		  
		  // 8. CurrentHeaderStr
		  for(int i=0;i<CurrentHeaderStr.length;i++){
	         System.arraycopy(CurrentHeaderStr[i],0,maintenPanel[row++],col + 1,this.getCurrentHeaderGrid().getNumberOfColumns());
		  }
		  
		  // 9. PreviousHeaderDetailStr 
		  col = 0;
		  for(int i=0;i<PreviousHeaderDetailStr.length;i++){
	         System.arraycopy(PreviousHeaderDetailStr[i],0,maintenPanel[row++],col,this.getPreviousHeaderDetailGrid().getNumberOfColumns());
		  }
		  // The same step back lets both header detail grids share one row, as on screen at y=263.
		  row--;
		  // PreviousHeaderDetailGrid has 4 columns, so the current captions start at column 4.
		  col = col + this.getPreviousHeaderDetailGrid().getNumberOfColumns();
		  
		  // 10. CurrentHeaderDetailStr
	      for(int i=0;i<CurrentHeaderDetailStr.length;i++){
	         System.arraycopy(CurrentHeaderDetailStr[i],0,maintenPanel[row++],col,this.getCurrentHeaderDetailGrid().getNumberOfColumns());
	      }
	      
	      // 11. previousDetailStr
	      int tempCol = row;
	      col = 0;
	      for(int i=0;i<previousDetailStr.length;i++){
		         System.arraycopy(previousDetailStr[i],0,maintenPanel[row++],col,this.getpreviousDetailGrid().getNumberOfColumns());
		  }
	      
	      // 12. currentDetailStr       
	      row = tempCol;
	      // The offset is 0 + 5 - 1 = 4. The current list's first column therefore overwrites
	      // column 4, the previous list's narrow trailing column, and its IM, MM and FM land in
	      // columns 4 to 6 under the current captions.
	      col = col + this.getpreviousDetailGrid().getNumberOfColumns() - 1;
	      for(int i=0;i<currentDetailStr.length;i++){
	         System.arraycopy(currentDetailStr[i],0,maintenPanel[row++],col,this.getcurrentDetailGrid().getNumberOfColumns());
	      }
	      
		  return maintenPanel;
	  }

	  public int getNumberOfColumns(){
		  // Width of the copied table, taken from the four margin grids' column settings: 4 + 3 +
		  // 4 + 4 = 15. The detail lists need only 8 of these, since their 5 and 4 columns overlap
		  // at column 4.
		  return this.getdetailMarginPreviousGrid().getColumnSettings().length 
		  			+ this.getdetailMarginCurrentGrid().getColumnSettings().length 
		  			+ this.getdetailMarginGrid().getColumnSettings().length 
		  			+ this.getdetailMarginRightGrid().getColumnSettings().length;
	  }

	  public int getMaxRows(){
		  // Sums the row counts of the grids that getClipboardString copies: 9 + 1 + 0 + 0 + 0 + 0
		  // + 0 + 10 + 10 = 30 with the current settings, since the header-only grids contribute
		  // 0. getClipboardString adds one more row for the caption line.
		  return this.getdetailMarginPreviousGrid().getNumberOfRows() 
		  			+ this.getheaderMarginDetailGrid().getNumberOfRows() 
		  			+ this.getPreviousHeaderGrid().getNumberOfRows() 
		  			+ this.getCurrentHeaderGrid().getNumberOfRows() 
		  			+ this.getPreviousHeaderGrid().getNumberOfRows() 
		  			+ this.getPreviousHeaderDetailGrid().getNumberOfRows() 
		  			+ this.getCurrentHeaderDetailGrid().getNumberOfRows() 
		  			+ this.getpreviousDetailGrid().getNumberOfRows() 
		  			+ this.getcurrentDetailGrid().getNumberOfRows() ;
	  }

	/* override from BaseOrderPanel */
	  protected void initScreenVariable() {
		// Reads the screen parameters first, because winStyle feeds every setHeaderEffect call
		// below. It then moves the gap labels, writes captions, and applies colours by named key:
		// captions TOTAL3, values BASE1, title rows TITLE1, and the Previous and Current banners
		// BASE7 with TOTAL3 text.
		manageParameters();
		compare = new DPCompare();
		// Each separator is moved to the right edge (x + width) of the grid on its left. With
		// detailMarginPreviousGrid at x=0 and width 142, gap1_1 goes to x=142, the left edge of
		// detailMarginCurrentGrid.
		getgab1_1().setLocation(getdetailMarginPreviousGrid().getLocation().x + getdetailMarginPreviousGrid().getSize().width,20);
		getgab1_2().setLocation(getdetailMarginCurrentGrid().getLocation().x + getdetailMarginCurrentGrid().getSize().width,20);
		getgab1_3().setLocation(getdetailMarginGrid().getLocation().x + getdetailMarginGrid().getSize().width,20);
		// The getters made each label 20 shorter than a grid's height; adding 20 back makes it as
		// tall as that grid, for example 100 becomes 120.
		getgab1_1().setSize(getgab1_1().getSize().width,getgab1_1().getSize().height + 20 );
		getgab1_2().setSize(getgab1_2().getSize().width,getgab1_2().getSize().height + 20 );
		getgab1_3().setSize(getgab1_3().getSize().width,getgab1_3().getSize().height + 20 );
		// Even header columns are captions and odd columns values. This matches the pairs written
		// just below and the odd-only clearing in clear.
		for (int i = 0; i < getheaderMarginDetailGrid().getNumberOfColumns(); i += 2) {
		    getheaderMarginDetailGrid().setCellForeColor(0,i,getForeground("TOTAL3"));
		}
		for (int i = 1; i < getheaderMarginDetailGrid().getNumberOfColumns(); i += 2) {
		    getheaderMarginDetailGrid().setCellForeColor(0,i,getForeground("BASE1"));
		}
		// Captions go in columns 0 to 10; the caption in column 10 is empty, and update writes an
		// empty value into column 11.
		getheaderMarginDetailGrid().setGridCell(0, 0, "SameSeries/NetPos");
		getheaderMarginDetailGrid().setGridCell(0, 2, "CalCrd/CalMR");
		getheaderMarginDetailGrid().setGridCell(0, 4, "CtrlPos/CtrlMR");
		getheaderMarginDetailGrid().setGridCell(0, 6, "IsComm/IsProfit/IsLoss");
		getheaderMarginDetailGrid().setGridCell(0, 8, "CanMTM");
		getheaderMarginDetailGrid().setGridCell(0, 10, "");
		getdetailMarginPreviousGrid().setHeaderBackground(getBackground("TITLE1"));
		getdetailMarginPreviousGrid().setHeaderColor(getForeground("TITLE1"));
		getdetailMarginPreviousGrid().setBackground(getBackground("BASE1"));
		getdetailMarginPreviousGrid().setHeaderEffect(getWinStyle());
		getdetailMarginCurrentGrid().setHeaderBackground(getBackground("TITLE1"));
		getdetailMarginCurrentGrid().setHeaderColor(getForeground("TITLE1"));
		getdetailMarginCurrentGrid().setBackground(getBackground("BASE1"));
		getdetailMarginCurrentGrid().setHeaderEffect(getWinStyle());
		getdetailMarginGrid().setHeaderBackground(getBackground("TITLE1"));
		getdetailMarginGrid().setHeaderColor(getForeground("TITLE1"));
		getdetailMarginGrid().setBackground(getBackground("BASE1"));
		getdetailMarginGrid().setHeaderEffect(getWinStyle());
		getPreviousHeaderDetailGrid().setHeaderBackground(getBackground("TITLE1"));
		getPreviousHeaderDetailGrid().setHeaderColor(getForeground("TITLE1"));
		getPreviousHeaderDetailGrid().setHeaderEffect(getWinStyle());
		getCurrentHeaderDetailGrid().setHeaderBackground(getBackground("TITLE1"));
		getCurrentHeaderDetailGrid().setHeaderColor(getForeground("TITLE1"));
		getCurrentHeaderDetailGrid().setHeaderEffect(getWinStyle());
		getPreviousHeaderGrid().setHeaderBackground(getBackground("BASE7"));
		getPreviousHeaderGrid().setHeaderColor(getForeground("TOTAL3"));
		getCurrentHeaderGrid().setHeaderBackground(getBackground("BASE7"));
		getCurrentHeaderGrid().setHeaderColor(getForeground("TOTAL3"));
		getdetailMarginRightGrid().setHeaderBackground(getBackground("TITLE1"));
		getdetailMarginRightGrid().setHeaderColor(getForeground("TITLE1"));
		getdetailMarginRightGrid().setBackground(getBackground("BASE1"));
		getdetailMarginRightGrid().setHeaderEffect(getWinStyle());
		// Uses detailMarginCurrentGrid's 9 rows for all four margin grids since they share that
		// count. update later recolours value cells D5 when negative and BASE1 otherwise.
		for (int i = 0; i < getdetailMarginCurrentGrid().getNumberOfRows(); i++) {
		    getdetailMarginPreviousGrid().setCellForeColor(i, 0,getForeground("TOTAL3"));
		    getdetailMarginPreviousGrid().setCellForeColor(i,2,getForeground("BASE1"));
		    getdetailMarginGrid().setCellForeColor(i,0,getForeground("TOTAL3"));
		    getdetailMarginGrid().setCellForeColor(i,2,getForeground("BASE1"));
		    getdetailMarginCurrentGrid().setCellForeColor(i,1,getForeground("BASE1"));
		    getdetailMarginRightGrid().setCellForeColor(i,0,getForeground("TOTAL3"));
		    getdetailMarginRightGrid().setCellForeColor(i,2,getForeground("BASE1"));
		}
		// Same column pairing as in clear. previousDetailGrid column j+1 and currentDetailGrid
		// column j both get BASE1, while the commodity name column 0 gets TOTAL3.
		for (int i = 0; i <= getpreviousDetailGrid().getNumberOfRows(); i++) {
		    getpreviousDetailGrid().setCellForeColor(i, 0,getForeground("TOTAL3"));
		    for (int j = 0; j < getcurrentDetailGrid().getNumberOfColumns(); j++) {
		        getpreviousDetailGrid().setCellForeColor(i,j+1,getForeground("BASE1"));
		        getcurrentDetailGrid().setCellForeColor(i,j,getForeground("BASE1"));
		    }
		}
		// HL1 colours the selected row in both detail grids, which setSelectedRow keeps in step.
		getpreviousDetailGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		getcurrentDetailGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		// Row captions line up with the R_3 fields that update writes. detailMarginPreviousGrid
		// rows 0 to 8 also label the current values in detailMarginCurrentGrid beside them, which
		// has no caption column of its own.
		getdetailMarginGrid().setGridCell(0, 0, "Cash Balance");
		getdetailMarginPreviousGrid().setGridCell(0, 0, "Equity Balance");
		getdetailMarginPreviousGrid().setGridCell(1, 0, "Excess Equity");
		getdetailMarginPreviousGrid().setGridCell(2, 0, "MTM (Futures)");
		getdetailMarginPreviousGrid().setGridCell(3, 0, "IMR");
		getdetailMarginPreviousGrid().setGridCell(4, 0, "MMR");
		getdetailMarginPreviousGrid().setGridCell(5, 0, "FMR");
		getdetailMarginPreviousGrid().setGridCell(6, 0, "Non-Cash Collateral");
		getdetailMarginPreviousGrid().setGridCell(7, 0, "FC Collateral");
		getdetailMarginPreviousGrid().setGridCell(8, 0, "Delivery Deposit");
		getdetailMarginGrid().setGridCell(1, 0, "Comm+Vat");
		getdetailMarginGrid().setGridCell(2, 0, "P/L (Futures)");
		getdetailMarginGrid().setGridCell(3, 0, "Premium (R/P)");
		getdetailMarginGrid().setGridCell(4, 0, "Deferred Charge ");
		getdetailMarginGrid().setGridCell(5, 0, "Min Cash Call Margin");
		getdetailMarginGrid().setGridCell(6, 0, "Call Margin");
		getdetailMarginGrid().setGridCell(7, 0, "Call Force");
		// Only rows 0 to 2 of detailMarginRightGrid are captioned, and update fills only those
		// rows.
		getdetailMarginRightGrid().setGridCell(0, 0, "Cash Excess");
		getdetailMarginRightGrid().setGridCell(1, 0, "Non-Cash Excess");
		getdetailMarginRightGrid().setGridCell(2, 0, "Liquidation Value");
	}
	
	
	/**
	 * These are starting bounds only: x is one less than detailMarginPreviousGrid's width and
	 * height is detailMarginGrid's height minus 20. initScreenVariable later moves the label and
	 * adds the 20 back. Calling this getter builds the first three margin grids through their x
	 * chain.
	 */
	private Label getgab1_1() {
		if (gap1_1 == null) {
			try {
				gap1_1 = new java.awt.Label();
				gap1_1.setName("gap1_1");
				gap1_1.setText("");
				gap1_1.setBackground(java.awt.Color.cyan);
				gap1_1.setBounds(getdetailMarginPreviousGrid().getSize().width - 1, 20, 1,getdetailMarginGrid().getSize().height - 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return gap1_1;
	}
	
	/**
	 * Starts at twice detailMarginCurrentGrid's width minus 4, and 20 shorter than that grid.
	 * initScreenVariable replaces the x with that grid's right edge.
	 */
	private Label getgab1_2() {
		if (gap1_2 == null) {
			try {
				gap1_2 = new java.awt.Label();
				gap1_2.setName("gap1_2");
				gap1_2.setText("");
				gap1_2.setBackground(java.awt.Color.cyan);
				gap1_2.setBounds(getdetailMarginCurrentGrid().getSize().width + getdetailMarginCurrentGrid().getSize().width - 4, 20, 1,getdetailMarginCurrentGrid().getSize().height - 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return gap1_2;
	}
	
	/**
	 * Starts at twice detailMarginCurrentGrid's width plus detailMarginGrid's width, minus 5. Like
	 * the other gaps, initScreenVariable resets its position.
	 */
	private Label getgab1_3() {
		if (gap1_3 == null) {
			try {
				gap1_3 = new java.awt.Label();
				gap1_3.setName("gap1_3");
				gap1_3.setText("");
				gap1_3.setBackground(java.awt.Color.cyan);
				gap1_3.setBounds(getdetailMarginCurrentGrid().getSize().width + getdetailMarginCurrentGrid().getSize().width +getdetailMarginGrid().getSize().width - 5, 20, 1,getdetailMarginGrid().getSize().height - 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return gap1_3;
	}
	
	public boolean isShowForeignCurrent() {
		return ShowForeignCurrent ;
	}
	
	public boolean isShowProfit()
	{
		return showProfit;
	}
	
	/**
	 * Stand-alone harness that shows the panel alone in a Frame; closing the window exits the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			AccountMarginNewDetailPanel temp = new AccountMarginNewDetailPanel();
			aFrame.add("Center", temp);
			aFrame.setSize(temp.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.show();
			// Insets are only known once the frame is shown, so the frame is then enlarged by them
			// to leave the panel its full 800 x 489 inside the border.
			java.awt.Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	private void manageParameters() {
		// Each parameter falls back to the field's current value. With no WindowStyle entry,
		// winStyle stays -1, and both flags stay false on first use.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
		setShowProfit(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"ShowProfit",isShowProfit()));
		setShowForeignCurrent(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(),"ShowForeignCurrent",isShowForeignCurrent()));
	}
	
	public void nextPage() {
		// Moves forward only while Page < TotalPage. For example, page 3 of 3 stays put and no
		// request is built; otherwise setPage issues the A_6 for the new page.
		if (getPage() < getTotalPage()) {
			setPage(getPage() + 1);
		}
	}
	public void onLogin() {}
	public void onLogout() {}
	public void previousDetailGrid_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Down moves the selection one row while it is above the last filled row; with Count 4,
		// row 2 goes to 3 and row 3 stays. Up stops at 0, and from 0 or below it reapplies row 0
		// through setSelectedRow. Other keys are ignored.
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_DOWN:
				if (getSelectedRow() < getCount() - 1) {
					setSelectedRow(getSelectedRow() + 1);
				}
				break;
			case KeyEvent.VK_UP:
				if (getSelectedRow() <= 0) {
					setSelectedRow(0);
				} else {
					setSelectedRow(getSelectedRow() - 1);
				}
				break;
		}
	}
	public void previousDetailGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		 // Same click-to-row mapping and clamping as currentDetailGrid_MousePressed, so a click on
		 // either grid selects the same row.
		 int rowHeight = getpreviousDetailGrid().getRowHeight() + getpreviousDetailGrid().getRowGap();
		 int rowPress = mouseEvent.getY() / rowHeight;
		 int gridNumRow = getCount();
		 if (getMarginObj() == null) {
		     return;
		 }
		 if (gridNumRow <= 0) {
		 	setSelectedRow(-1);                
		 } else if (gridNumRow <= rowPress) {
		    setSelectedRow(gridNumRow - 1);
		 } else {
		     setSelectedRow(rowPress);
		 }
		 getpreviousDetailGrid().requestFocus();
	}
	public void prevPage() {
		// Never goes below page 1; on page 1 no request is built.
		if (getPage() > 1) {
			setPage(getPage() - 1);
		}
	}
	/**
	 *	setFocus to this screen
	 */
	public void requestFocus() {
		// Focus goes to detailMarginPreviousGrid, not the detail list. The arrow keys only reach
		// the list after a click or a selection change moves focus to previousDetailGrid.
		getdetailMarginPreviousGrid().requestFocus();
	}
	public void requestMessage() {
		// Both messages go to index 0: first the A_3 for account figures, then setPage(getPage())
		// passes the A_6 for the page already in Page. setAccID calls this, so a new account
		// starts from whatever Page holds; resetMessage is what sets it back to 1.
		changeMessage(0, generateA_3());
		setPage(getPage());
	}
	public void resetMessage() {
		// Passes null for index 0, blanks the grids, and writes Page directly, so no A_6 is built
		// for page 1.
		changeMessage(0, null);
		clear();
		Page = 1;
		setMarginObj(null);
	}
	/**
	 * No-op; child positions are set in the getters and in initScreenVariable.
	 */
	public void resize() {}
	public void setAccID(String newAccID) {
		// accID must be stored before requestMessage, because both generate methods read it.
		accID = newAccID;
		requestMessage();
	}
	public void setCompare(DPCompare newCompare)
	{
		compare = newCompare;
	}
	public void setCount(int newCount) {
		Count = newCount;
	}
	public void setMarginObj(Margin[] newMarginObj) {
		// Stores the reference as given; null is how the panel marks that no page is shown.
		MarginObj = newMarginObj;
	}
	public void setPage(int newPage) {
		// Issues an A_6 on every call, even for the current page, which requestMessage relies on
		// to refresh. There is no range check here; nextPage and prevPage do the bounding.
		Page = newPage;
		changeMessage(0, generateA_6());
	}
	public void setRepaint(boolean r) {
		// Switches painting on six grids together, bracketing the batches of cell writes in clear
		// and update.
		getheaderMarginDetailGrid().setRepaint(r);
		getdetailMarginCurrentGrid().setRepaint(r);
		getdetailMarginPreviousGrid().setRepaint(r);
		getdetailMarginGrid().setRepaint(r);
		getcurrentDetailGrid().setRepaint(r);
		getpreviousDetailGrid().setRepaint(r);
	}
	public void setSelectedRow(int newSelectedRow) {
		// Requires MarginObj to be non-null and 0 <= newSelectedRow < its length, since the entry
		// at that index is read below.
		SelectedRow = newSelectedRow;
		// Both grids are deselected before the same row is selected in each, so the two halves of
		// one row are always highlighted together.
		getpreviousDetailGrid().deselectAllRows();
		getcurrentDetailGrid().deselectAllRows();
		// Focus goes to previousDetailGrid so the next arrow key is handled there.
		getpreviousDetailGrid().requestFocus();
		getpreviousDetailGrid().setSelectedRow(SelectedRow, true);
		getcurrentDetailGrid().setSelectedRow(SelectedRow, true);
		// Writes the selected entry's underlying index and combined commodity into the Product
		// held by MsgManager, resetting its instrument class number to 0 first.
		fws.ifisd.market.data.Product product = MsgManager.getInstance().getProductObj();
		product.setInstClassNumber(0L);
		product.setUnderlyingIndex(getMarginObj()[SelectedRow].getUnderlyingIndex());
		product.setCombineCommodity(getMarginObj()[SelectedRow].getCombineCommodity());
	}
	
	public void setShowForeignCurrent( boolean newShowForeignCurrent) {
		ShowForeignCurrent = newShowForeignCurrent;
	}
	
	public void setShowProfit(boolean newShowProfit)
	{
		showProfit = newShowProfit;
	}
	public void setTotalPage(int newTotalPage) {
		TotalPage = newTotalPage;
	}
	public void setUnderlyingIndex(long newUnderlyingIndex )
	{
		UnderlyingIndex = newUnderlyingIndex;
	}
	public void setWinStyle(int newWinStyle)
	{
		winStyle = newWinStyle;
	}
	public void update(Observable msg) {
		// Parses the message both ways. The code treats a null result as "not this type", and both
		// branches run if both parses succeed. R_3 fills the header strip and the four margin
		// grids, and R_6 replaces the detail list; a message that is neither drops MarginObj.
		R_6 r_6 = R_6.parse(msg);
		R_3 r_3 = R_3.parse(msg);
		if (r_3 != null) {
			// Repainting is off for all cell writes and comes back on even if a write throws,
			// since the catch only logs.
			setRepaint(false);
			try {
				// Header values go in odd columns beside their captions, slash-joined in the
				// caption's order; for example, the net position follows the same-series value, as
				// in SameSeries/NetPos.
				getheaderMarginDetailGrid().setGridCell(0, 1, r_3.getCan_pos_same_serie() + "/" 
						+ r_3.getNetPosition());
				getheaderMarginDetailGrid().setGridCell(0, 3, r_3.getCal_credit_line() + "/" 
							+ r_3.getCal_margin_method());
				getheaderMarginDetailGrid().setGridCell(0, 5, r_3.getCtrl_pos_limit() + "/" 
						+ r_3.getCtrl_margin_order());
				getheaderMarginDetailGrid().setGridCell(0, 7, r_3.getIs_comm_in_call_margin() + "/" 
						+ r_3.getIs_profit_in_call_margin() + "/" 
						+ r_3.getIs_loss_in_call_margin());
				getheaderMarginDetailGrid().setGridCell(0, 9, r_3.getMtm_flag());
				getheaderMarginDetailGrid().setGridCell(0,11,"");
				// Each figure shows blank when it is zero and formatted otherwise, then is
				// coloured D5 when negative and BASE1 otherwise. Example: a Pre_equity of "-1500"
				// goes through getDtoS_Value(..., 13) and is coloured D5, while "0" gives an empty
				// cell in BASE1.
				if (isShowForeignCurrent() == true) {
						// this grid contain foreign currency
						getdetailMarginPreviousGrid().setGridCell(0,2,KnFormat.stringToDouble(r_3.getPre_equity()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPre_equity()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPre_equity()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(0,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(0,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(1,2,KnFormat.stringToDouble(r_3.getPre_EE()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPre_EE()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPre_EE()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(1,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(1,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(2,2,KnFormat.stringToDouble(r_3.getPre_MTM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPre_MTM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPre_MTM()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(2,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(2,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(3,2,KnFormat.stringToDouble(r_3.getPreIM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPreIM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPreIM()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(3,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(3,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(4,2,KnFormat.stringToDouble(r_3.getPreMM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPreMM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPreMM()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(4,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(4,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(5,2,KnFormat.stringToDouble(r_3.getPreFM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPreFM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPreFM()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(5,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(5,2,getForeground("BASE1"));
						}
						// Collateral rows are formatted with KnFormat.getDouble instead of
						// getDtoS_Value.
						getdetailMarginPreviousGrid().setGridCell(6,2,KnFormat.stringToDouble(r_3.getPrevious_collateral()) !=0.0? KnFormat.getDouble(KnFormat.stringToDouble(r_3.getPrevious_collateral())) : "");
						if (KnFormat.stringToDouble(r_3.getPrevious_collateral()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(6,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(6,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(7,2,KnFormat.stringToDouble(r_3.getPrevious_fc_collateral()) !=0.0? KnFormat.getDouble(KnFormat.stringToDouble(r_3.getPrevious_fc_collateral())) : "");
						if (KnFormat.stringToDouble(r_3.getPrevious_fc_collateral()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(7,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(7,2,getForeground("BASE1"));
						}
						// Delivery margin uses getDtoS_Value with 17 instead of 13.
						getdetailMarginPreviousGrid().setGridCell(8,2,KnFormat.stringToDouble(r_3.getDeliveryMargin()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getDeliveryMargin()),17) : "");
						if (KnFormat.stringToDouble(r_3.getDeliveryMargin()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(8,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(8,2,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(0,1,KnFormat.stringToDouble(r_3.getCur_equity()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCur_equity()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCur_equity()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(0,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(0,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(1,1,KnFormat.stringToDouble(r_3.getCur_EE()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCur_EE()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCur_EE()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(1,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(1,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(2,1,KnFormat.stringToDouble(r_3.getCur_MTM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCur_MTM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCur_MTM()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(2,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(2,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(3,1,KnFormat.stringToDouble(r_3.getCurIM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCurIM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCurIM()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(3,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(3,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(4,1,KnFormat.stringToDouble(r_3.getCurMM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCurMM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCurMM()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(4,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(4,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(5,1,KnFormat.stringToDouble(r_3.getCurFM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCurFM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCurFM()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(5,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(5,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(6,1,KnFormat.stringToDouble(r_3.getCollateral()) !=0.0? KnFormat.getDouble(KnFormat.stringToDouble(r_3.getCollateral())) : "");
						if (KnFormat.stringToDouble(r_3.getCollateral()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(6,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(6,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(7,1,KnFormat.stringToDouble(r_3.getFC_Collateral()) !=0.0? KnFormat.getDouble(KnFormat.stringToDouble(r_3.getFC_Collateral())) : "");
						if (KnFormat.stringToDouble(r_3.getFC_Collateral()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(7,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(7,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(8,1,KnFormat.stringToDouble(r_3.getCurrDeliveryMargin()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCurrDeliveryMargin()),17) : "");
						if (KnFormat.stringToDouble(r_3.getCurrDeliveryMargin()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(8,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(8,1,getForeground("BASE1"));
						}

						getdetailMarginGrid().setGridCell(0,2,KnFormat.stringToDouble(r_3.getCash_balance()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCash_balance()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCash_balance()) < 0) {
							getdetailMarginGrid().setCellForeColor(0,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(0,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(1,2,KnFormat.stringToDouble(r_3.getCommvat()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCommvat()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCommvat()) < 0) {
							getdetailMarginGrid().setCellForeColor(1,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(1,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(2,2,KnFormat.stringToDouble(r_3.getProfitloss()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getProfitloss()),13) : "");
						if (KnFormat.stringToDouble(r_3.getProfitloss()) < 0) {
							getdetailMarginGrid().setCellForeColor(2,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(2,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(3,2,KnFormat.stringToDouble(r_3.getPremium()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPremium()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPremium()) < 0) {
							getdetailMarginGrid().setCellForeColor(3,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(3,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(4,2,KnFormat.stringToDouble(r_3.getDeferredCharg()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getDeferredCharg()),13) : "");
						if (KnFormat.stringToDouble(r_3.getDeferredCharg()) < 0) {
							getdetailMarginGrid().setCellForeColor(4,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(4,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(5,2,KnFormat.stringToDouble(r_3.getMin_cash_call_margin()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getMin_cash_call_margin()),13) : "");
						if (KnFormat.stringToDouble(r_3.getMin_cash_call_margin()) < 0) {
							getdetailMarginGrid().setCellForeColor(5,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(5,2,getForeground("BASE1"));
						}
						// Call margin and call force show only values above zero. A negative value
						// leaves the cell blank, though it is still coloured D5.
						getdetailMarginGrid().setGridCell(6,2,KnFormat.stringToDouble(r_3.getCall_margin()) >0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCall_margin()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCall_margin()) < 0) {
							getdetailMarginGrid().setCellForeColor(6,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(6,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(7,2,KnFormat.stringToDouble(r_3.getCall_force()) >0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCall_force()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCall_force()) < 0) {
							getdetailMarginGrid().setCellForeColor(7,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(7,2,getForeground("BASE1"));
						}
 
						// Cash excess, non-cash excess and liquidation value use getDouble and,
						// like call margin, show only positive values.
						getdetailMarginRightGrid().setGridCell(0,2,KnFormat.stringToDouble(r_3.getCash_excess()) >0.0? KnFormat.getDouble(KnFormat.stringToDouble(r_3.getCash_excess())) : "");
						if (KnFormat.stringToDouble(r_3.getCash_excess()) < 0) {
							getdetailMarginRightGrid().setCellForeColor(0,2,getForeground("D5"));
						} else {
							getdetailMarginRightGrid().setCellForeColor(0,2,getForeground("BASE1"));
						}
						getdetailMarginRightGrid().setGridCell(1,2,KnFormat.stringToDouble(r_3.getNon_cash_excess()) >0.0? KnFormat.getDouble(KnFormat.stringToDouble(r_3.getNon_cash_excess())) : "");
						if (KnFormat.stringToDouble(r_3.getNon_cash_excess()) < 0) {
							getdetailMarginRightGrid().setCellForeColor(1,2,getForeground("D5"));
						} else {
							getdetailMarginRightGrid().setCellForeColor(1,2,getForeground("BASE1"));
						}
						getdetailMarginRightGrid().setGridCell(2,2,KnFormat.stringToDouble(r_3.getLiquid_value()) >0.0? KnFormat.getDouble(KnFormat.stringToDouble(r_3.getLiquid_value())) : "");
						if (KnFormat.stringToDouble(r_3.getLiquid_value()) < 0) {
							getdetailMarginRightGrid().setCellForeColor(2,2,getForeground("D5"));
						} else {
							getdetailMarginRightGrid().setCellForeColor(2,2,getForeground("BASE1"));
						}
				} else {
						// Without foreign-currency display the same cells are filled the same way,
						// except that FC collateral, minimum cash call margin, cash excess and
						// non-cash excess are written as empty strings.
						getdetailMarginPreviousGrid().setGridCell(0,2,KnFormat.stringToDouble(r_3.getPre_equity()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPre_equity()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPre_equity()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(0,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(0,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(1,2,KnFormat.stringToDouble(r_3.getPre_EE()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPre_EE()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPre_EE()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(1,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(1,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(2,2,KnFormat.stringToDouble(r_3.getPre_MTM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPre_MTM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPre_MTM()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(2,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(2,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(3,2,KnFormat.stringToDouble(r_3.getPreIM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPreIM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPreIM()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(3,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(3,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(4,2,KnFormat.stringToDouble(r_3.getPreMM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPreMM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPreMM()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(4,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(4,2,getForeground("BASE1"));
						}
						getdetailMarginPreviousGrid().setGridCell(5,2,KnFormat.stringToDouble(r_3.getPreFM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPreFM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPreFM()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(5,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(5,2,getForeground("BASE1"));
						}
						
						getdetailMarginPreviousGrid().setGridCell(6,2,KnFormat.stringToDouble(r_3.getPrevious_collateral()) !=0.0? KnFormat.getDouble(KnFormat.stringToDouble(r_3.getPrevious_collateral())) : "");
						if (KnFormat.stringToDouble(r_3.getPrevious_collateral()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(6,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(6,2,getForeground("BASE1"));
						}
						// FC collateral row blanked in this mode.
						getdetailMarginPreviousGrid().setGridCell(7,2,"");
						getdetailMarginPreviousGrid().setGridCell(8,2,KnFormat.stringToDouble(r_3.getDeliveryMargin()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getDeliveryMargin()),17)  : "");
						if (KnFormat.stringToDouble(r_3.getDeliveryMargin()) < 0) {
							getdetailMarginPreviousGrid().setCellForeColor(8,2,getForeground("D5"));
						} else {
							getdetailMarginPreviousGrid().setCellForeColor(8,2,getForeground("BASE1"));
						}

						getdetailMarginCurrentGrid().setGridCell(0,1,KnFormat.stringToDouble(r_3.getCur_equity()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCur_equity()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCur_equity()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(0,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(0,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(1,1,KnFormat.stringToDouble(r_3.getCur_EE()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCur_EE()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCur_EE()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(1,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(1,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(2,1,KnFormat.stringToDouble(r_3.getCur_MTM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCur_MTM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCur_MTM()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(2,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(2,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(3,1,KnFormat.stringToDouble(r_3.getCurIM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCurIM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCurIM()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(3,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(3,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(4,1,KnFormat.stringToDouble(r_3.getCurMM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCurMM()) ,13) : "");
						if (KnFormat.stringToDouble(r_3.getCurMM()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(4,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(4,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(5,1,KnFormat.stringToDouble(r_3.getCurFM()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCurFM()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCurFM()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(5,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(5,1,getForeground("BASE1"));
						}
						getdetailMarginCurrentGrid().setGridCell(6,1,KnFormat.stringToDouble(r_3.getCollateral()) !=0.0? KnFormat.getDouble(KnFormat.stringToDouble(r_3.getCollateral()) ) : "");
						if (KnFormat.stringToDouble(r_3.getCollateral()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(6,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(6,1,getForeground("BASE1"));
						}
						// FC collateral row of the current column blanked in this mode.
						getdetailMarginCurrentGrid().setGridCell(7,1,"");
						getdetailMarginCurrentGrid().setGridCell(8,1,KnFormat.stringToDouble(r_3.getCurrDeliveryMargin()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCurrDeliveryMargin()),17) : "");
						if (KnFormat.stringToDouble(r_3.getCurrDeliveryMargin()) < 0) {
							getdetailMarginCurrentGrid().setCellForeColor(8,1,getForeground("D5"));
						} else {
							getdetailMarginCurrentGrid().setCellForeColor(8,1,getForeground("BASE1"));
						}

						getdetailMarginGrid().setGridCell(0,2,KnFormat.stringToDouble(r_3.getCash_balance()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCash_balance()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCash_balance()) < 0) {
							getdetailMarginGrid().setCellForeColor(0,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(0,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(1,2,KnFormat.stringToDouble(r_3.getCommvat()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCommvat()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCommvat()) < 0) {
							getdetailMarginGrid().setCellForeColor(1,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(1,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(2,2,KnFormat.stringToDouble(r_3.getProfitloss()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getProfitloss()),13) : "");
						if (KnFormat.stringToDouble(r_3.getProfitloss()) < 0) {
							getdetailMarginGrid().setCellForeColor(2,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(2,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(3,2,KnFormat.stringToDouble(r_3.getPremium()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getPremium()),13) : "");
						if (KnFormat.stringToDouble(r_3.getPremium()) < 0) {
							getdetailMarginGrid().setCellForeColor(3,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(3,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(4,2,KnFormat.stringToDouble(r_3.getDeferredCharg()) !=0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getDeferredCharg()),13) : "");
						if (KnFormat.stringToDouble(r_3.getDeferredCharg()) < 0) {
							getdetailMarginGrid().setCellForeColor(4,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(4,2,getForeground("BASE1"));
						}
						// Minimum cash call margin blanked in this mode.
						getdetailMarginGrid().setGridCell(5,2,"");
						getdetailMarginGrid().setGridCell(6,2,KnFormat.stringToDouble(r_3.getCall_margin()) >0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCall_margin()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCall_margin()) < 0) {
							getdetailMarginGrid().setCellForeColor(6,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(6,2,getForeground("BASE1"));
						}
						getdetailMarginGrid().setGridCell(7,2,KnFormat.stringToDouble(r_3.getCall_force()) >0.0? KnFormat.getDtoS_Value(KnFormat.stringToDouble(r_3.getCall_force()),13) : "");
						if (KnFormat.stringToDouble(r_3.getCall_force()) < 0) {
							getdetailMarginGrid().setCellForeColor(7,2,getForeground("D5"));
						} else {
							getdetailMarginGrid().setCellForeColor(7,2,getForeground("BASE1"));
						}
 
						// Cash excess and non-cash excess are blanked; only liquidation value is
						// shown.
						getdetailMarginRightGrid().setGridCell(0,2,"");
						getdetailMarginRightGrid().setGridCell(1,2,"");
						getdetailMarginRightGrid().setGridCell(2,2,KnFormat.stringToDouble(r_3.getLiquid_value()) >0.0? KnFormat.getDouble(KnFormat.stringToDouble(r_3.getLiquid_value())) : "");
						if (KnFormat.stringToDouble(r_3.getLiquid_value()) < 0) {
							getdetailMarginRightGrid().setCellForeColor(2,2,getForeground("D5"));
						} else {
							getdetailMarginRightGrid().setCellForeColor(2,2,getForeground("BASE1"));
						}
				}		
			} catch (Exception e) {
			     // Only logged; cells written before the failure keep their new values.
			     IFisdSystem.println("Catch Exception in AccountMarginNewDetailPanel : update r_3");
			}
			setRepaint(true);
		}
		if (r_6 != null) {
			setRepaint(false);
			try {
				// Wipes the detail lists before anything else, so a shorter new page leaves no
				// rows from the previous one.
				for (int i = 0; i <= getpreviousDetailGrid().getNumberOfRows(); i++) {
				       getpreviousDetailGrid().setGridCell(i, 0, null);
				       for (int j = 0; j < getcurrentDetailGrid().getNumberOfColumns(); j++) {
				           getpreviousDetailGrid().setGridCell(i, j + 1, null);
				           getcurrentDetailGrid().setGridCell(i, j, null);
				       }
				   }
				// MarginObj is dropped before any R_6 data is read, so a failure below leaves the
				// panel with no page data.
				setMarginObj(null);
				// TotalPage and Count are taken from R_6 before any entry is read; Count is the
				// number of rows to fill.
				setTotalPage(r_6.getTotalPage());
				setCount(r_6.getCount());
				// An empty page returns early with repainting back on. MarginObj stays null and
				// SelectedRow keeps its old value.
				if (Count <= 0) {
				      setRepaint(true);
				      return;
				}
				// Requires getMarginEntry() to hold at least Count entries. Entry i goes to row i
				// of both grids: name in previousDetailGrid column 0, previous IM, MM and FM in
				// its columns 1 to 3, and current IM, MM and FM in currentDetailGrid columns 0 to
				// 2.
				setMarginObj(r_6.getMarginEntry());
				for (int i = 0; i < getCount(); i++) {
					getpreviousDetailGrid().setGridCell(i, 0, getMarginObj()[i].getCombineCommodity());
					getpreviousDetailGrid().setGridCell(i, 1, KnFormat.getDtoS_Value(getMarginObj()[i].getPreviousIM(), 13));
					getpreviousDetailGrid().setGridCell(i, 2, KnFormat.getDtoS_Value(getMarginObj()[i].getPreviousMM(), 13));
					getpreviousDetailGrid().setGridCell(i, 3, KnFormat.getDtoS_Value(getMarginObj()[i].getPreviousFM(), 13));
					getcurrentDetailGrid().setGridCell(i, 0, KnFormat.getDtoS_Value(getMarginObj()[i].getCurrentIM(), 13));
					getcurrentDetailGrid().setGridCell(i, 1, KnFormat.getDtoS_Value(getMarginObj()[i].getCurrentMM(), 13));
					getcurrentDetailGrid().setGridCell(i, 2, KnFormat.getDtoS_Value(getMarginObj()[i].getCurrentFM(), 13));
				}
				if (getMarginObj() != null) {
					// Reapplies the selection against the new page. A row past the end is clamped
					// to the last entry, so row 7 with Count 3 becomes 2. Otherwise the same index
					// is set again, so Product picks up the entry now in that row.
					if (getCount() < getSelectedRow() + 1) {
						setSelectedRow(getCount() - 1);
					} else {
						setSelectedRow(getSelectedRow());
					}
				}
			} catch (Exception e) {
			     // Only logged; repainting is restored on the next line.
			     IFisdSystem.println("Catch Exception in AccountMarginNewDetailPanel : update r_6");
			}
			setRepaint(true);
		} else if (r_3 == null)
			setMarginObj(null);
	}


	/**
	 * Empty, like updateBsctSometimes, so this panel's grids change only through update, clear and
	 * resetMessage.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj)
	{}

	public void updateBsctSometimes(Object[] updatedBsctObj)
	{}

}
