/*
 * Shows one account's margin figures in a panel: a fixed header block of three grids, a futures
 * table filled from a single list request, and an options table whose rows the user fills by
 * typing symbols into a movable symbol box. Requests leave through generateAMA and changeMessage
 * on slot 0, and replies arrive in update, which parses an RMA and writes rows into whichever
 * table the first margin entry's product group selects. The typed option symbols live in ary for
 * the current page and are copied per page into hashSymbol, so nextPage, prevPage and
 * setSymbolGrid can save and restore them. RowsCount is the shared cursor: entry k sits in option
 * grid row k+1, and the key, mouse and Enter handlers move the symbol box and RowsCount together.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.Margin;
import fws.ifisd.order.screen.MarginPerContractByAccountScreen;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;

/**
 * Suppresses warnings for deprecated AWT calls such as Frame.show in main.
 */
@SuppressWarnings("deprecation")
public class MarginPerContractByAccountPanel extends fws.ifisd.order.screen.component.BaseOrderPanel implements fws.ifisd.base.component.ColumnSelectable {
	/**
	 * Stub screen created on each page wrap in handleKeyPressed only to pass the new page number
	 * to setPageF5.
	 */
	private fws.ifisd.base.BaseScreen bs = null;
	private fws.ifisd.base.BaseOrderScreen bos = null;
	private MarginPerContractByAccountScreen marginPerContractByAccountScreen = null;

	/**
	 * Header strips are marginGrid3 on the left with marginGrid and marginGrid2 stacked to its
	 * right; marginDetailGrid and marginOptionGrid hold the figures below them.
	 */
	private ScsGrid marginGrid = null;
	private ScsGrid marginDetailGrid = null;
	/**
	 * Window style read from the WindowStyle screen parameter in manageParameters, with its
	 * current value passed as the default.
	 */
	private int WinStyle;
	/**
	 * Cursor over the option entries, starting at 1: entry k is drawn in option grid row k+1,
	 * because rows 0 and 1 hold the Options label and the SOMC summary row.
	 */
	private int RowsCount = 1;
	private ScsGrid marginGrid2 = null;
	private ScsGrid marginGrid3 = null;

	private java.awt.Label label1 = null;
	private java.awt.Label label2 = null;
	/**
	 * Page is the current option symbol page, counted from 1 up to MaxPage; MaxPage starts at 10
	 * and is re-read from the MaxPage screen parameter.
	 */
	private int Page = 1, MaxPage = 10;
	/**
	 * Page total and record count are copied from the latest RMA reply; update returns early when
	 * Count is zero or less.
	 */
	private int TotalPage;
	private int Count;
	/**
	 * Underlying sent by generateAMA when the symbol is not found in SecuritiesTable.
	 */
	private long UnderlyingIndex;
	/**
	 * Margin entries from the latest reply; starts empty and is replaced whole by setMarginObj.
	 */
	private Margin marginObj[] = new Margin[0];
	private ScsGrid marginOptionGrid = null;
	/**
	 * Symbol last passed to setSymbol; blank makes requestMessage ask for the futures list.
	 */
	private String Symbol;
	private TextAutoPanel symbolAutoText = null;

	/**
	 * Single listener instance registered on both the option grid and the symbol box.
	 */
	EventHandler eventHandler = new EventHandler();

	private int SymbolCount = 1;

	/**
	 * One-shot flag: while true, a blank-symbol requestMessage also sends an option request for
	 * each symbol in the option grid. It is cleared after that, by any key press in the symbol box
	 * or mouse press on the option grid, and set again by resetMessage.
	 */
	private boolean CometoOtherPage = true;

	/**
	 * Option symbols of the current page, indexed like RowsCount so slot k belongs to grid row
	 * k+1; created lazily with one slot per option grid row.
	 */
	private String ary[];
	/**
	 * Saved pages, mapping an Integer page number to a String[] copy of ary; written by
	 * setPageSymbol and setNumberOfRowsFuture and read by setSymbolGrid.
	 */
	private java.util.Hashtable hashSymbol = new java.util.Hashtable();

	/**
	 * Underlying for which the futures grid was last resized in update; zero after resetMessage so
	 * the next futures reply resizes again.
	 */
	private long tempUnderlyIndex = 0;

	// true until the first setSymbol call has restored the symbol grid
	private boolean firstTime = true;
	/**
	 * Read from the ShowUnderlyIndentity screen parameter, keeping the current value as the
	 * default.
	 */
	private boolean showUnderlyIndentity = false;

	/**
	 * Routes only two events: key presses from the symbol box and mouse presses on the option
	 * grid; every other callback is empty.
	 */
	class EventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == getSymbolAutoText()) {
				connEtoC2(e);
			}
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == getMarginOptionGrid()) {
				connEtoC1(e);
			}
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	}

	/**
	 * Rows of the futures grid; setNumberOfRowsFuture gives the option grid the rest of 25 rows.
	 */
	private int NumberOfRowsFuture = 17;

	/**
	 * Builds and places the child components; colours and parameters are applied separately by
	 * initScreenVariable.
	 */
	public MarginPerContractByAccountPanel() {
		super();
		initialize();
	}

	/**
	 * Both message checks accept every index and message.
	 */
	protected boolean checkCancelMessage(int index, fws.ifisd.base.MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, fws.ifisd.base.MessageBase msg) {
		return true;
	}

	/**
	 * Blanks every futures row below row 0, which keeps the Futures label, and restores the
	 * per-column text colours: white for the first three columns, then the FORE8, S9 and BACK5
	 * theme colours. Repainting is switched off during the loop so the grid redraws once.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int i = 1; i < getMarginDetailGrid().getNumberOfRows(); i++) {
				getMarginDetailGrid().setGridCell(i, 0, null);
				getMarginDetailGrid().setGridCell(i, 1, null);
				getMarginDetailGrid().setGridCell(i, 2, null);
				getMarginDetailGrid().setGridCell(i, 3, null);
				getMarginDetailGrid().setGridCell(i, 4, null);
				getMarginDetailGrid().setGridCell(i, 5, null);
				getMarginDetailGrid().setGridCell(i, 6, null);
				getMarginDetailGrid().setGridCell(i, 7, null);
				getMarginDetailGrid().setCellForeColor(i, 0, java.awt.Color.white);
				getMarginDetailGrid().setCellForeColor(i, 1, java.awt.Color.white);
				getMarginDetailGrid().setCellForeColor(i, 2, java.awt.Color.white);
				getMarginDetailGrid().setCellForeColor(i, 3, getForeground("FORE8"));
				getMarginDetailGrid().setCellForeColor(i, 4, getForeground("FORE8"));
				getMarginDetailGrid().setCellForeColor(i, 5, getForeground("FORE8"));
				getMarginDetailGrid().setCellForeColor(i, 6, getForeground("S9"));
				getMarginDetailGrid().setCellForeColor(i, 7, getBackground("BACK5"));
			}

		} catch (Exception e) {
			// Any failure is only logged, and repainting is still switched back on below.
			IFisdSystem.println("Catch Exception in MarginPerContractPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Sets each slot of ary to an empty string; its length is unchanged and a null ary is left
	 * null.
	 */
	public void clearary() {

		try {
			if (ary != null) {
				for (int i = 0; i < ary.length; i++) {
					ary[i] = "";
				}
			}
		} catch (Exception e) {
			System.out.println("Catch Exception in MarginPerContractPanel : clearary");
		}

	}

	/**
	 * Clears option entry rows from row 2 and columns 1 to 7 of row 1, the SOMC summary row,
	 * leaving the two labels in column 0 of rows 0 and 1. Entry rows get the same colours as in
	 * clear, and the summary row is reset to green.
	 */
	public void clearOptionsGrid() {
		setRepaint(false);
		try {
			for (int i = 2; i < getMarginOptionGrid().getNumberOfRows(); i++) {
				getMarginOptionGrid().setGridCell(i, 0, null);
				getMarginOptionGrid().setGridCell(i, 1, null);
				getMarginOptionGrid().setGridCell(i, 2, null);
				getMarginOptionGrid().setGridCell(i, 3, null);
				getMarginOptionGrid().setGridCell(i, 4, null);
				getMarginOptionGrid().setGridCell(i, 5, null);
				getMarginOptionGrid().setGridCell(i, 6, null);
				getMarginOptionGrid().setGridCell(i, 7, null);
				getMarginOptionGrid().setCellForeColor(i, 0, java.awt.Color.white);
				getMarginOptionGrid().setCellForeColor(i, 1, java.awt.Color.white);
				getMarginOptionGrid().setCellForeColor(i, 2, java.awt.Color.white);
				getMarginOptionGrid().setCellForeColor(i, 3, getForeground("FORE8"));
				getMarginOptionGrid().setCellForeColor(i, 4, getForeground("FORE8"));
				getMarginOptionGrid().setCellForeColor(i, 5, getForeground("FORE8"));
				getMarginOptionGrid().setCellForeColor(i, 6, getForeground("S9"));
				getMarginOptionGrid().setCellForeColor(i, 7, getBackground("BACK5"));
			}
			getMarginOptionGrid().setGridCell(1, 1, null);
			getMarginOptionGrid().setGridCell(1, 2, null);
			getMarginOptionGrid().setGridCell(1, 3, null);
			getMarginOptionGrid().setGridCell(1, 4, null);
			getMarginOptionGrid().setGridCell(1, 5, null);
			getMarginOptionGrid().setGridCell(1, 6, null);
			getMarginOptionGrid().setGridCell(1, 7, null);
			getMarginOptionGrid().setCellForeColor(1, 1, java.awt.Color.green);
			getMarginOptionGrid().setCellForeColor(1, 2, java.awt.Color.green);
			getMarginOptionGrid().setCellForeColor(1, 3, java.awt.Color.green);
			getMarginOptionGrid().setCellForeColor(1, 4, java.awt.Color.green);
			getMarginOptionGrid().setCellForeColor(1, 5, java.awt.Color.green);
			getMarginOptionGrid().setCellForeColor(1, 6, java.awt.Color.green);
			getMarginOptionGrid().setCellForeColor(1, 7, java.awt.Color.green);
		} catch (Exception e) {
			System.out.println("Catch Exception in MarginPerContractPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * connEtoC1: (MarginOptionGrid.mousePressed(java.awt.event.MouseEvent) --> MarginPerContractPanel.marginOptionGrid_MousePressed(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC1(java.awt.event.MouseEvent arg1) {
		// Any Throwable from the handler is printed by handleException instead of reaching the AWT
		// event thread.
		try {
			marginOptionGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (SymbolAutoText.key.keyPressed(java.awt.event.KeyEvent) --> MarginPerContractPanel.symbolAutoText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		// Same guard as connEtoC1, for key presses in the symbol box.
		try {
			symbolAutoText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds a margin request for this account, always for page 1 with line items per page. A
	 * symbol found in SecuritiesTable supplies its own underlying and is sent as given; otherwise
	 * the panel's UnderlyingIndex is used, the symbol is sent empty and the futures grid is
	 * cleared. Callers here use product 'F' with 14 lines for the futures list and 'O' with 1 line
	 * for a single option.
	 */
	public fws.ifisd.order.msg.order_web.AMA generateAMA(String Symbol, char Product, int line) {
		fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(Symbol);
		fws.ifisd.order.msg.order_web.AMA ama = new fws.ifisd.order.msg.order_web.AMA(getScreen());
		if (sec != null) {
			ama.setUnderlyingIndex(sec.getUnderlyingIndex());
			ama.setSymbol(Symbol);
		} else {
			ama.setUnderlyingIndex(getUnderlyingIndex());
			ama.setSymbol("");
			clear();
		}
		ama.setCustId(getAccID());
		ama.setProductCode(Product);
		ama.setPage(1);
		ama.setItemPerPage(line);
		ama.setRequest();
		return ama;
	}

	public java.lang.String[] getColumnSettingAll() {
		return null;
	}

	public java.lang.String[] getColumnSettingDefault() {
		return null;
	}

	public int getCount() {
		return Count;
	}

	public java.lang.String[] getDefaultColumnSetting() {
		return null;
	}

	public fws.ifisd.scs.awt.ScsGrid getGridToSetting() {
		return null;
	}

	/**
	 * Return the Label1 property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel1() {
		if (label1 == null) {
			try {
				label1 = new java.awt.Label();
				label1.setName("Label1");
				label1.setText("");
				label1.setBackground(java.awt.Color.lightGray);
				label1.setBounds(136, 0, 1, 40);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return label1;
	}

	/**
	 * Return the Label2 property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel2() {
		if (label2 == null) {
			try {
				label2 = new java.awt.Label();
				label2.setName("Label2");
				label2.setText("");
				label2.setBackground(java.awt.Color.lightGray);
				label2.setBounds(213, 0, 1, 40);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return label2;
	}

	/**
	 * Return the MarginDetailGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private fws.ifisd.scs.awt.ScsGrid getMarginDetailGrid() {
		if (marginDetailGrid == null) {
			try {
				marginDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
				marginDetailGrid.setName("MarginDetailGrid");
				marginDetailGrid.setLineColor(java.awt.Color.lightGray);
				marginDetailGrid.setHorizontalLines(false);
				// Column widths line up with the header grids: 135 and 71 sit under marginGrid3's
				// 135 and 70, and 69, 99, 99, 95, 111, 109 under marginGrid2's 70, 99, 99, 95,
				// 111, 110.
				String marginDetailColumns[] = {
						"|LEFT|CENTER|135|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|71|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|69|false|true|false|VARIABLEWIDTH",
						"IM|RIGHT|CENTER|99|false|true|false|VARIABLEWIDTH",
						"MM|RIGHT|CENTER|99|false|true|false|VARIABLEWIDTH",
						"MM|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
						"MM|RIGHT|CENTER|111|false|true|false|VARIABLEWIDTH",
						"MM|RIGHT|CENTER|109|false|true|false|VARIABLEWIDTH" };

				marginDetailGrid.setColumnSettings(marginDetailColumns);
				marginDetailGrid.setHeaderHeight(20);
				// The 7 rows set here are replaced by 17 below.
				marginDetailGrid.setNumberOfRows(7);
				marginDetailGrid.setVerticalLines(true);
				marginDetailGrid.setLocation(0, 40);
				marginDetailGrid.setShowHeader(false);
				marginDetailGrid.setDisableMouse(true);

				marginDetailGrid.setNumberOfRows(17);
				// marginDetailGrid is already assigned, so these getter calls return this same
				// grid rather than building another.
				getMarginDetailGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
				getMarginDetailGrid().setGridCell(0, 0, "Futures");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marginDetailGrid;
	}

	/**
	 * Return the MarginGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGrid() {
		if (marginGrid == null) {
			try {
				marginGrid = new fws.ifisd.scs.awt.ScsGrid();
				marginGrid.setName("MarginGrid");
				marginGrid.setHorizontalLines(false);
				marginGrid.setLineColor(java.awt.Color.lightGray);
				String marginGridColumns[] = {
						"Scaling|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
						"|CENTER|CENTER|296|false|true|false|VARIABLEWIDTH",
						"Spot Month|CENTER|CENTER|111|false|true|false|VARIABLEWIDTH",
						"RBMS|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",};
				marginGrid.setColumnSettings(marginGridColumns);
				marginGrid.setNumberOfRows(1);
				marginGrid.setVerticalLines(true);
				marginGrid.setLocation(215, 0);
				marginGrid.setRowHeight(19);

				marginGrid.setShowHeader(false);
				marginGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marginGrid;
	}

	/**
	 * Return the MarginGrid2 property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGrid2() {
		if (marginGrid2 == null) {
			try {
				marginGrid2 = new fws.ifisd.scs.awt.ScsGrid();
				marginGrid2.setName("MarginGrid2");
				marginGrid2.setLineColor(java.awt.Color.lightGray);
				String marginGrid2Columns[] = {
						"Factor|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
						"IM|CENTER|CENTER|99|false|true|false|VARIABLEWIDTH",
						"MM|CENTER|CENTER|99|false|true|false|VARIABLEWIDTH",
						"FM|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
						"MM|CENTER|CENTER|111|false|true|false|VARIABLEWIDTH",
						"MM|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",};

				marginGrid2.setColumnSettings(marginGrid2Columns);
				marginGrid2.setNumberOfRows(1);
				marginGrid2.setVerticalLines(true);
				marginGrid2.setLocation(214, 19);
				marginGrid2.setShowHeader(false);
				marginGrid2.setDisableMouse(true);
				marginGrid2.setRowHeight(19);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marginGrid2;
	}

	/**
	 * Return the MarginGrid3 property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private fws.ifisd.scs.awt.ScsGrid getMarginGrid3() {
		if (marginGrid3 == null) {
			try {
				marginGrid3 = new fws.ifisd.scs.awt.ScsGrid();
				marginGrid3.setName("MarginGrid3");
				// Overridden by the 39 set further down.
				marginGrid3.setHeaderHeight(40);
				String marginGrid3Columns[] = {
						"Product + Month|CENTER|CENTER|135|false|true|false|VARIABLEWIDTH",
						"Position|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH"};
				marginGrid3.setColumnSettings(marginGrid3Columns);
				marginGrid3.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				marginGrid3.setNumberOfRows(0);
				marginGrid3.setLocation(0, 0);
				marginGrid3.setHeaderHeight(39);
				marginGrid3.setHeaderBackground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marginGrid3;
	}

	public fws.ifisd.order.data.Margin[] getMarginObj() {
		return marginObj;
	}

	/**
	 * Return the MarginOptionGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private fws.ifisd.scs.awt.ScsGrid getMarginOptionGrid() {
		if (marginOptionGrid == null) {
			try {
				marginOptionGrid = new fws.ifisd.scs.awt.ScsGrid();
				marginOptionGrid.setName("MarginOptionGrid");
				marginOptionGrid.setLineColor(java.awt.Color.lightGray);
				String marginOptionColumns[] = {
						"|LEFT|CENTER|135|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|71|false|true|false|VARIABLEWIDTH",
						"|RIGHT|CENTER|69|false|true|false|VARIABLEWIDTH",
						"IM|RIGHT|CENTER|99|false|true|false|VARIABLEWIDTH",
						"MM|RIGHT|CENTER|99|false|true|false|VARIABLEWIDTH",
						"FM|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
						"MM|RIGHT|CENTER|111|false|true|false|VARIABLEWIDTH",
						"MM|RIGHT|CENTER|109|false|true|false|VARIABLEWIDTH"};

				marginOptionGrid.setColumnSettings(marginOptionColumns);
				marginOptionGrid.setNumberOfRows(12);
				marginOptionGrid.setVerticalLines(true);
				marginOptionGrid.setLocation(0, 180);
				marginOptionGrid.setEnabled(false);
				marginOptionGrid.setShowHeader(false);
				getMarginOptionGrid().setCellForeColor(0, 0, java.awt.Color.yellow);
				getMarginOptionGrid().setGridCell(0, 0, "Options : ");
				getMarginOptionGrid().setCellForeColor(1, 0, java.awt.Color.yellow);
				getMarginOptionGrid().setGridCell(1, 0, "(Only Risk Margin)");
				getMarginOptionGrid().setNumberOfRows(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return marginOptionGrid;
	}

	public int getNumberOfRowsFuture() {
		return NumberOfRowsFuture;
	}

	public int getPage() {
		return Page;
	}

	public int getRowsCount() {
		return RowsCount;
	}

	public java.lang.String getSymbol() {
		return Symbol;
	}

	/**
	 * Return the SymbolAutoText property value.
	 * @return fws.ifisd.market.screen.component.TextAutoPanel
	 */
	public TextAutoPanel getSymbolAutoText() {
		if (symbolAutoText == null) {
			try {
				symbolAutoText = new fws.ifisd.market.screen.component.TextAutoPanel();
				symbolAutoText.setName("SymbolAutoText");
				symbolAutoText.setEnableKeyArrow(true);
				symbolAutoText.setBackground(java.awt.Color.white);
				symbolAutoText.setShowType('O');
				symbolAutoText.setForeground(java.awt.Color.black);
				symbolAutoText.setBackToValidSec(true);
				symbolAutoText.setShowList(true);
				symbolAutoText.setDisableDisPatchKeyEvent(false);
				symbolAutoText.setBounds(2, 220, 133, 20);
				symbolAutoText.setCheckAllState(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolAutoText;
	}

	public int getTotalPage() {
		return TotalPage;
	}

	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}

	public int getWinStyle() {
		return WinStyle;
	}

	/**
	 * Prints an uncaught exception to stdout.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Handles Enter from a TextAutoPanel; other keys go to the base class. Blank text clears the
	 * row under the box, an unknown symbol is ignored, and a known symbol is stored, shown and
	 * requested before the box advances one row, wrapping to a new page after the last entry row.
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
		if ((keyEvent.getSource() instanceof TextAutoPanel) && (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)) {
//case press enter
			if (StringUtils.blank(getSymbolAutoText().getText().trim())) {
				// empty text clears the current option row
				keyEvent.consume();
				// Row under the box from its offset to the grid: grid at y 300, box at y 360 and
				// 20 pixel rows give row 3.
				int row = (getSymbolAutoText().getLocation().y - getMarginOptionGrid().getLocation().y) / getMarginOptionGrid().getRowHeight();
				// Writes every column of the cleared row.
				for (int i = 0; i < getMarginOptionGrid().getNumberOfColumns(); i++) {
					getMarginOptionGrid().setGridCell(row, i, "");
				}
				// Every slot of ary from index 1 up is reset to null, not only the one for this
				// row.
				for (int i = 1; i < getMarginOptionGrid().getNumberOfRows(); i++) {
					if (ary != null) {
						ary[i] = null;
					}
				}
				// Margin fields of the matching entry are reset from an empty string through
				// StringUtils.strToDouble; this runs only when more than one entry was received.
				if (marginObj != null && marginObj.length > 1) {
					if (marginObj.length > row && marginObj[row] != null) {
						marginObj[row].setRetail_IM(StringUtils.strToDouble(""));
						marginObj[row].setRetail_MM(StringUtils.strToDouble(""));
						marginObj[row].setRetail_FM(StringUtils.strToDouble(""));
						marginObj[row].setInst_FM(StringUtils.strToDouble(""));
						marginObj[row].setSpan_MM(StringUtils.strToDouble(""));
					}
				}

				// Returns false here, while the other Enter paths return true.
				return false;
			}
			Securities sec = SecuritiesTable.getSecBySymbol(getSymbolAutoText().getText().trim());
			// Unknown symbol: the grid and ary stay as they were and focus returns to the box.
			if (sec == null) {
				this.requestFocus();
				return true;
			} else {
				if (ary == null) {
					ary = new String[getMarginOptionGrid().getNumberOfRows()];
				}
				// ary keeps the symbol as stored in SecuritiesTable, while the grid cell below
				// shows the text as typed.
				ary[RowsCount] = sec.getSecSymbol().trim();
			}
			getMarginOptionGrid().setGridCell(RowsCount + 1, 0, getSymbolAutoText().getText().trim());
			// setSymbol stores the symbol and sends its request at once; on its first call it also
			// restores the saved page.
			setSymbol(getSymbolAutoText().getText().trim());
			getSymbolAutoText().setText("");
			// Moves the emptied box down one row; its x position is always 0.
			getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getSymbolAutoText().getLocation().y + getMarginOptionGrid().getRowHeight());

			RowsCount++;
			// Past the last entry row the cursor wraps: with 8 grid rows the entries are 1 to 6,
			// so the sixth Enter sets RowsCount back to 1, puts the box over row 2 and saves this
			// page before advancing to the next.
			if (RowsCount > getMarginOptionGrid().getNumberOfRows() - 2) {
				getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getMarginOptionGrid().getLocation().y + getMarginOptionGrid().getRowHeight() * 2);
				RowsCount = 1;
				nextPage();

				// An anonymous BaseScreen with empty members, made only to carry the new page
				// number into setPageF5.
				bs = new BaseScreen() {
					protected void setTrader(java.lang.String t) {
					}
					public void setSymbol(java.lang.String s) {
					}
					public void setAccount(java.lang.String acc) {
					}
					public void resize() {
					}
					public java.lang.String getTrader() {
						return null;
					}
					public java.lang.String getSecSymbol() {
						return null;
					}
					public java.lang.String getAccount() {
						return null;
					}
				};
				bs.setPageF5(getPage());
				System.out.println("getpage : " + getPage());

			}

			// Box shows whatever is already in the row it now sits on.
			getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount + 1, 0));
			requestFocus();
			return true;
		} else {
			return super.handleKeyPressed(keyEvent);
		}
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		getMarginOptionGrid().addMouseListener(eventHandler);
		getSymbolAutoText().addKeyListener(eventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("MarginPerContractPanel");
			setSize(800, 431);
			add(getLabel1(), getLabel1().getName());
			add(getLabel2(), getLabel2().getName());
			add(getMarginGrid(), getMarginGrid().getName());
			add(getMarginDetailGrid(), getMarginDetailGrid().getName());
			add(getMarginGrid2(), getMarginGrid2().getName());
			add(getMarginGrid3(), getMarginGrid3().getName());
			add(getSymbolAutoText(), getSymbolAutoText().getName());
			add(getMarginOptionGrid(), getMarginOptionGrid().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Applies screen parameters and theme colours, writes the header texts, then calls resize to
	 * lay everything out.
	 */
	protected void initScreenVariable() {

		manageParameters();

		// ###  ===== Header Grid =======
		getMarginGrid().setCellBackColor(0, 0, getForeground("FORE8"));
		getMarginGrid().setCellBackColor(0, 1, getForeground("FORE8"));
		getMarginGrid().setCellBackColor(0, 2, getForeground("S9"));
		getMarginGrid().setCellBackColor(0, 3, getBackground("BACK5"));

		getMarginGrid().setCellForeColor(0, 0, getBackground("TITLE2"));
		getMarginGrid().setCellForeColor(0, 1, getBackground("TITLE2"));
		getMarginGrid().setCellForeColor(0, 2, getBackground("TITLE2"));
		getMarginGrid().setCellForeColor(0, 3, getBackground("TITLE2"));

		// Column 0 of the header rows is then forced to black on white, replacing the theme
		// colours set just above.
		getMarginGrid().setCellBackColor(0, 0, java.awt.Color.white);
		getMarginGrid().setCellForeColor(0, 0, java.awt.Color.black);

		getMarginGrid().setGridCell(0, 0, "Scaling");
		getMarginGrid().setGridCell(0, 1, "");
		getMarginGrid().setGridCell(0, 2, "SpotMonth");
		getMarginGrid().setGridCell(0, 3, "RBMS");

		getMarginGrid2().setCellBackColor(0, 1, getForeground("FORE8"));
		getMarginGrid2().setCellBackColor(0, 2, getForeground("FORE8"));
		getMarginGrid2().setCellBackColor(0, 3, getForeground("FORE8"));
		getMarginGrid2().setCellBackColor(0, 4, getForeground("S9"));
		getMarginGrid2().setCellBackColor(0, 5, getBackground("BACK5"));

		getMarginGrid2().setCellForeColor(0, 1, getBackground("TITLE2"));
		getMarginGrid2().setCellForeColor(0, 2, getBackground("TITLE2"));
		getMarginGrid2().setCellForeColor(0, 3, getBackground("TITLE2"));
		getMarginGrid2().setCellForeColor(0, 4, getBackground("TITLE2"));
		getMarginGrid2().setCellForeColor(0, 5, getBackground("TITLE2"));

		getMarginGrid2().setCellBackColor(0, 0, java.awt.Color.white);
		getMarginGrid2().setCellForeColor(0, 0, java.awt.Color.black);

		getMarginGrid2().setGridCell(0, 0, "Factor");
		getMarginGrid2().setGridCell(0, 1, "IM");
		getMarginGrid2().setGridCell(0, 2, "MM");
		getMarginGrid2().setGridCell(0, 3, "FM");
		getMarginGrid2().setGridCell(0, 4, "MM");
		getMarginGrid2().setGridCell(0, 5, "MM");

		// ####  ====Header Grid ===========
		for (int i = 1; i < getMarginDetailGrid().getNumberOfRows(); i++) {
			getMarginDetailGrid().setCellForeColor(i, 0, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 1, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 2, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 3, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 4, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 5, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 6, getForeground("S9"));
			getMarginDetailGrid().setCellForeColor(i, 7, getBackground("BACK5"));
		}
		// Option rows from 2 get the same column colours as futures rows; row 1, the SOMC row, is
		// green.
		for (int i = 2; i < getMarginOptionGrid().getNumberOfRows(); i++) {
			getMarginOptionGrid().setCellForeColor(i, 0, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 1, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 2, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 3, getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 4, getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 5, getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 6, getForeground("S9"));
			getMarginOptionGrid().setCellForeColor(i, 7, getBackground("BACK5"));
		}
		getMarginOptionGrid().setCellForeColor(1, 1, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 2, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 3, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 4, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 5, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 6, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 7, java.awt.Color.green);
		// Puts the option grid under the futures grid; resize below recomputes it with a one pixel
		// overlap.
		getMarginOptionGrid().setLocation(0, getMarginDetailGrid().getLocation().y + getMarginDetailGrid().getSize().height);
		resize();
	}

	/**
	 * Shows the panel alone in a frame that exits the program on close.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			MarginPerContractByAccountPanel aMarginPerContractPanel;
			aMarginPerContractPanel = new MarginPerContractByAccountPanel();
			frame.add("Center", aMarginPerContractPanel);
			frame.setSize(aMarginPerContractPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are known once the frame is shown, so the frame is then grown by them to keep
			// the whole panel visible.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each parameter read passes the field's current value as its default.
	 */
	private void manageParameters() {
		// Window Style
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));

		// Maximum Page
		MaxPage = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxPage", MaxPage);

		setShowUnderlyIndentity(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowUnderlyIndentity", isShowUnderlyIndentity()));

	}

	/**
	 * Moves the cursor and symbol box to the clicked option row. The row is the click's y divided
	 * by row height: 20 pixel rows and y 95 give row 4, so RowsCount becomes 3. Clicks on the
	 * label rows 0 and 1 are ignored, though CometoOtherPage is already cleared.
	 */
	public void marginOptionGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {

		CometoOtherPage = false;

		int row = mouseEvent.getY() / getMarginOptionGrid().getRowHeight();
		if (row == 0 || row == 1)
			return;

		int y = getMarginOptionGrid().getLocation().y + (row * getMarginOptionGrid().getRowHeight());
		RowsCount = row - 1;
		getSymbolAutoText().setLocation(2, y);
		getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount + 1, 0));
		requestFocus();
	}

	/**
	 * Moves the box to y (row + 1) times the row height, counted from the panel's top edge, keeps
	 * its x, and shows the text of grid row row; negative rows are ignored. Row 2 with 20 pixel
	 * rows gives y 60.
	 */
	public void moveTextAuto(int row) {
		if (row >= 0) {
			int y = (row + 1) * getMarginOptionGrid().getRowHeight();
			getSymbolAutoText().setLocation(getSymbolAutoText().getLocation().x, y);
			getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(row, 0));
			requestFocus();
			getSymbolAutoText().requestFocus();
		}
	}

	/**
	 * Saves the current page's symbols first, then advances unless already on MaxPage; on the last
	 * page nothing is cleared and the page stays. setSymbolGrid then restores whatever was saved
	 * for the resulting page and sends its requests.
	 */
	public void nextPage() {
		setPageSymbol();
		if (getPage() < MaxPage) {
			clearOptionsGrid();
			setPage(Page + 1);
		}

		setSymbolGrid();

		getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount + 1, 0));

	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Mirror of nextPage, stopping at page 1.
	 */
	public void prevPage() {
		setPageSymbol();
		if (getPage() > 1) {
			clearOptionsGrid();
			setPage(Page - 1);
		}

		setSymbolGrid();

		getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount + 1, 0));
	}

	// focus goes to the symbol text only
	public void requestFocus() {
		getSymbolAutoText().requestFocus();
	}

	/**
	 * Sends the requests for the current state; without an account nothing is sent. A blank symbol
	 * asks for the futures list and, once per CometoOtherPage arming, one option request per
	 * symbol in the grid. A futures symbol also asks for the futures list; any other symbol asks
	 * for that option alone.
	 */
	public void requestMessage() {
		if (StringUtils.blank(getAccID())) {
			return;
		}
		if (StringUtils.blank(getSymbol())) {
			changeMessage(0, generateAMA("", 'F', 14));
			// Keeps column 0 of grid row 3 from being null.
			if (getMarginOptionGrid().getGridCell(3, 0) == null) {
				getMarginOptionGrid().setGridCell(3, 0, "");
			}
			if (CometoOtherPage) {
				String tmpSym = ("Symbol");
				// Skips only a symbol equal, ignoring case, to the one sent just before: rows ABC,
				// abc, XYZ, ABC send ABC, XYZ, ABC. tmpSym starts as the literal text Symbol.
				for (int i = 2; i < getMarginOptionGrid().getNumberOfRows(); i++) {
					if (!StringUtils.blank(getMarginOptionGrid().getGridCell(i, 0)) && !tmpSym.trim().equalsIgnoreCase(getMarginOptionGrid().getGridCell(i, 0).trim())) {
						tmpSym = (getMarginOptionGrid().getGridCell(i, 0));
						changeMessage(0, generateAMA(getMarginOptionGrid().getGridCell(i, 0).trim(), 'O', 1));
					}
				}
				CometoOtherPage = false;
			}
		} else {
			Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
			// a futures symbol requests the futures list instead of an option
			if (sec != null && sec.getInstrumentGroup() == 'F') {
				changeMessage(0, generateAMA("", 'F', 14));
			} else if (!StringUtils.blank(getSymbol())) {
				changeMessage(0, generateAMA(getSymbol(), 'O', 1));
			}
		}
	}

	/**
	 * Returns the panel to its starting state: message slot 0 emptied, symbol blank, the one-shot
	 * option requests re-armed, the next setSymbol restoring the saved page again, and the next
	 * futures reply resizing the futures grid.
	 */
	public void resetMessage() {
		changeMessage(0, null);
		Symbol = "";
		CometoOtherPage = true;
		firstTime = true;
		tempUnderlyIndex = 0;

	}

	/**
	 * Lays out the grids and the symbol text and resizes the panel to fit them.
	 */

	public void resize() {

		// Futures grid starts one pixel above the bottom of marginGrid3, whose y enters twice and
		// is 0 as built: a 39 pixel header block gives y 38.
		getMarginDetailGrid().setLocation(0, getMarginGrid3().getLocation().y + getMarginGrid3().getLocation().y + getMarginGrid3().getSize().height - 1);
		// Option grid follows with the same one pixel overlap.
		getMarginOptionGrid().setLocation(0, getMarginDetailGrid().getLocation().y + getMarginDetailGrid().getSize().height - 1);

		// marginGrid, label2 and marginGrid2 stack at the right edge of marginGrid3.
		getMarginGrid().setLocation(getMarginGrid3().getLocation().x + getMarginGrid3().getSize().width, 0);
		getLabel2().setLocation(getMarginGrid3().getLocation().x + getMarginGrid3().getSize().width, 0);
		getMarginGrid2().setLocation(getMarginGrid3().getLocation().x + getMarginGrid3().getSize().width, getMarginGrid().getLocation().y + getMarginGrid().getSize().height);

		// Box goes back over option row 2, the first entry row.
		getSymbolAutoText().setLocation(0, getMarginOptionGrid().getLocation().y + getMarginOptionGrid().getRowHeight() * 2);

		// Panel height becomes the sum of the three stacked grids; width is kept.
		int hight = getMarginGrid3().getSize().height + getMarginDetailGrid().getSize().height + getMarginOptionGrid().getSize().height;
		setSize(getSize().width, hight);
		// setNumberOfRowsFuture calls resize right after changing row counts, so new rows get
		// their colours here.
		for (int i = 1; i < getMarginDetailGrid().getNumberOfRows(); i++) {
			getMarginDetailGrid().setCellForeColor(i, 0, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 1, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 2, java.awt.Color.white);
			getMarginDetailGrid().setCellForeColor(i, 3, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 4, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 5, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 6, getForeground("S9"));
			getMarginDetailGrid().setCellForeColor(i, 7, getBackground("BACK5"));
		}
		for (int i = 2; i < getMarginOptionGrid().getNumberOfRows(); i++) {
			getMarginOptionGrid().setCellForeColor(i, 0, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 1, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 2, java.awt.Color.white);
			getMarginOptionGrid().setCellForeColor(i, 3, getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 4, getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 5, getForeground("FORE8"));
			getMarginOptionGrid().setCellForeColor(i, 6, getForeground("S9"));
			getMarginOptionGrid().setCellForeColor(i, 7, getBackground("BACK5"));
		}

		getMarginOptionGrid().setCellForeColor(1, 1, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 2, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 3, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 4, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 5, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 6, java.awt.Color.green);
		getMarginOptionGrid().setCellForeColor(1, 7, java.awt.Color.green);
	}

	/**
	 * Stores the account and requests its margins at once.
	 */
	public void setAccID(java.lang.String newAccID) {
		accID = newAccID;
		requestMessage();
	}

	public void setColumnSettingDefault(java.lang.String[] newColumnSetting) {
	}

	public void setCount(int newCount) {
		Count = newCount;
	}

	public void setDefaultColumnSetting(java.lang.String[] columnSetting) {
	}

	public void setMarginObj(fws.ifisd.order.data.Margin[] newMarginObj) {
		marginObj = newMarginObj;
	}

	/**
	 * Splits 25 rows between the two tables: a reply with 5 futures sets 7 futures rows, leaving
	 * 18 option rows and 16 entry rows. The current ary is saved as a copy under the current page,
	 * the cursor returns to entry 1 with its saved symbol shown, and ary is recreated at the new
	 * option row count.
	 */
	public void setNumberOfRowsFuture(int newNumberOfRowsFuture) {
		NumberOfRowsFuture = newNumberOfRowsFuture;
		getMarginDetailGrid().setNumberOfRows(NumberOfRowsFuture);
		getMarginOptionGrid().setNumberOfRows(25 - NumberOfRowsFuture);
		resize();

		String[] tmpary = null;
		try {
			if (ary != null) {
				tmpary = new String[ary.length];
				System.arraycopy(ary, 0, tmpary, 0, ary.length);
				hashSymbol.put(new Integer(getPage()), tmpary);
				RowsCount = 1;
				if (tmpary[RowsCount] != null) {
					getSymbolAutoText().setText(tmpary[RowsCount]);
				}
				ary = new String[getMarginOptionGrid().getNumberOfRows()];
			} else {
				ary = new String[getMarginOptionGrid().getNumberOfRows()];
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setPage(int newPage) {
		Page = newPage;
	}

	/**
	 * Saves the current page: blank slots of ary take the symbol shown in the matching grid row,
	 * slot pos for row pos + 1, while typed slots keep their stored form. ary must already exist.
	 */
	public void setPageSymbol() {

		int pos = 1;
		for (int i = 2; i < getMarginOptionGrid().getNumberOfRows(); i++) {
			if (StringUtils.blank(ary[pos])) {
				ary[pos] = new String();
				ary[pos] = getMarginOptionGrid().getGridCell(i, 0);
			}
			pos++;
		}

		// Hashtable.contains compares stored values with equals, which for arrays is identity, so
		// only the ary object itself would match. A copy is stored under the current page number
		// and ary is blanked.
		if (!hashSymbol.contains(ary)) {
			String[] temp = new String[ary.length];
			for (int i = 0; i < ary.length; i++) {
				temp[i] = new String();
				temp[i] = ary[i];
			}
			hashSymbol.put(new Integer(getPage()), temp);
			clearary();
		}

	}

	/**
	 * Only the futures and option grids are switched; the header grids repaint as usual.
	 */
	public void setRepaint(boolean r) {
		getMarginDetailGrid().setRepaint(r);
		getMarginOptionGrid().setRepaint(r);

	}

	public void setRowsCount(int newRowsCount) {
		RowsCount = newRowsCount;
	}

	/**
	 * firstTime is cleared before setSymbolGrid, which calls setSymbol for each saved symbol;
	 * those nested calls then skip the restore instead of recursing.
	 */
	public void setSymbol(java.lang.String newSymbol) {
		if (firstTime) {
			firstTime = false;
			setSymbolGrid();
		}
		Symbol = newSymbol;
		requestMessage();
	}

	/**
	 * Restores the option symbols stored for the current page into the grid.
	 */
	public void setSymbolGrid() {

		// Nothing changes when the current page has no saved entry. Saved slot i maps to grid row
		// i + 1. A saved symbol is copied into ary, shown, and requested through setSymbol and
		// again through requestMessage; a blank slot from 2 up shows ary's value for that slot,
		// and blank slots 0 and 1 are skipped.
		try {
			String[] symAry = new String[getMarginOptionGrid().getNumberOfRows()];
			if (hashSymbol.containsKey(new Integer(getPage()))) {
				symAry = (String[]) hashSymbol.get(new Integer(getPage()));
			} else {
				return;
			}
			if (symAry != null) {
				for (int i = 0; i < symAry.length; i++) {
					int row = i;
					if (StringUtils.blank(symAry[i])) {
						if (row <= 1) {
							continue;
						}
						getMarginOptionGrid().setGridCell(row + 1, 0, ary[i]);

					} else {
						if (!StringUtils.blank(symAry[i])) {
							ary[i] = symAry[i];
							getMarginOptionGrid().setGridCell(row + 1, 0, symAry[i]);
							setSymbol(symAry[i]);
							requestMessage();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTotalPage(int newTotalPage) {
		TotalPage = newTotalPage;
	}

	/**
	 * On a new underlying the saved page is restored first, while UnderlyingIndex still holds the
	 * old value. setSymbol with an empty symbol then makes requestMessage ask for the futures
	 * list.
	 */
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		if (UnderlyingIndex != newUnderlyingIndex) {
			setSymbolGrid();
		}
		UnderlyingIndex = newUnderlyingIndex;
		setSymbol("");
	}

	public void setWinStyle(int newWinStyle) {
		WinStyle = newWinStyle;
	}

	/**
	 * Arrow keys move the cursor and box through the entry rows with wrap-around, and any key
	 * clears CometoOtherPage. With 8 grid rows, Up from entry 1 jumps to entry 6 at grid row 7,
	 * and Down from entry 6 returns to entry 1 at grid row 2.
	 */
	public void symbolAutoText_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		CometoOtherPage = false;

		switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_UP: {
				if (RowsCount <= getMarginOptionGrid().getNumberOfRows() - 2 && RowsCount > 1) {
					getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getSymbolAutoText().getLocation().y - getMarginOptionGrid().getRowHeight());
					RowsCount = RowsCount - 1;
				} else if (RowsCount == 1) {
					getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getMarginOptionGrid().getLocation().y + getMarginOptionGrid().getRowHeight() * (getMarginOptionGrid().getNumberOfRows() - 1));
					RowsCount = getMarginOptionGrid().getNumberOfRows() - 2;
				}

				// Box shows the text of the row it lands on.
				getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount + 1, 0));
				requestFocus();
				break;
			}
			case java.awt.event.KeyEvent.VK_DOWN: {
				if (RowsCount < getMarginOptionGrid().getNumberOfRows() - 2) {
					getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getSymbolAutoText().getLocation().y + getMarginOptionGrid().getRowHeight());
					RowsCount = RowsCount + 1;
				} else if (RowsCount == getMarginOptionGrid().getNumberOfRows() - 2) {
					getSymbolAutoText().setLocation((int) (0 * ScreenFunction.getMultiplierX()), getMarginOptionGrid().getLocation().y + getMarginOptionGrid().getRowHeight() * 2);
					RowsCount = 1;
				}
				getSymbolAutoText().setText(getMarginOptionGrid().getGridCell(RowsCount + 1, 0));
				requestFocus();
				break;
			}
		}
	}

	/**
	 * Fills a table from a margin reply. The first entry's product group picks the table: 'F'
	 * rewrites the futures grid from row 1, one row per entry, and 'O' fills each option row whose
	 * symbol matches an entry. No RMA, or a count of zero or less, leaves the grids untouched.
	 */
	public void update(java.util.Observable msg) {
		int i;
		fws.ifisd.order.msg.order_web.RMA rma = fws.ifisd.order.msg.order_web.RMA.parse(msg);
		char ProGroup = ' ';
		String Symbol = "";

		try {
			if (rma != null) {
				UnderlyingTable.getUnderlyingByIndex(rma.getUnderlyingIndex());
				setTotalPage(rma.getTotalPage());
				setCount(rma.getCount());
				// Returns before repainting is switched off, so nothing needs restoring.
				if (getCount() <= 0)
					return;
				setMarginObj(rma.getMarginObj());
				// Only the first futures reply per underlying resizes the futures grid, to count +
				// 2 rows: a 5 entry reply gives 7, row 0 being the label.
				if (tempUnderlyIndex != rma.getUnderlyingIndex() && getMarginObj()[0].getProductGroup() == 'F') {

					setNumberOfRowsFuture(rma.getCount() + 2);

					tempUnderlyIndex = rma.getUnderlyingIndex();
				}
				setRepaint(false);
				int line = 1;
				if (getMarginObj() != null) {
					if (getMarginObj()[0].getProductGroup() == 'F') {
						// Cleared first, so rows left from an earlier, longer reply do not remain.
						clear();
						for (i = 0; i < getCount(); i++) {
							getMarginDetailGrid().setGridCell(line, 0, getMarginObj()[i].getSymbol());
							if (getMarginObj()[i].getOutright_Spread() == 'O') {
								getMarginDetailGrid().setGridCell(line, 1, "Outright");
							} else if (getMarginObj()[i].getOutright_Spread() == 'S') {
								getMarginDetailGrid().setGridCell(line, 1, "Spread");
							}
							// With isNotShowSpread, spread rows show zero in columns 4 to 7 and
							// leave scaling and IM blank from clear.
							if (getMarginObj()[i].getOutright_Spread() == 'S' && rma.isNotShowSpread()) {
								getMarginDetailGrid().setGridCell(line, 4, KnFormat.getDtoS_Value(0.0, 13));
								getMarginDetailGrid().setGridCell(line, 5, KnFormat.getDtoS_Value(0.0, 13));
								getMarginDetailGrid().setGridCell(line, 6, KnFormat.getDtoS_Value(0.0, 13));
								getMarginDetailGrid().setGridCell(line, 7, KnFormat.getDtoS_Value(0.0, 13));
								line++;
							} else {
								// Values go through KnFormat.getDtoS_Value: scaling, retail IM, MM
								// and FM, spot month MM and span MM.
								getMarginDetailGrid().setGridCell(line, 2, KnFormat.getDtoS_Value(getMarginObj()[i].getScaling_factor(), 13));
								getMarginDetailGrid().setGridCell(line, 3, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_IM(), 13));
								getMarginDetailGrid().setGridCell(line, 4, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_MM(), 13));
								getMarginDetailGrid().setGridCell(line, 5, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_FM(), 13));
								getMarginDetailGrid().setGridCell(line, 6, KnFormat.getDtoS_Value(getMarginObj()[i].getSpotMonthMM(), 13));
								getMarginDetailGrid().setGridCell(line, 7, KnFormat.getDtoS_Value(getMarginObj()[i].getSpan_MM(), 13));
								line++;
							} // end if
						} // end for
					} // end if ==F
					else if (getMarginObj()[0].getProductGroup() == 'O') {

						int r;
						for (i = 0; i < getCount(); i++) {
							try {
								// Every matching row is filled, so a symbol typed in two rows gets
								// the figures in both; matching ignores case and surrounding
								// spaces.
								for (r = 2; r < getMarginOptionGrid().getNumberOfRows(); r++) {
									if (!StringUtils.blank(getMarginOptionGrid().getGridCell(r, 0)) && getMarginObj()[i].getSymbol().trim().equalsIgnoreCase(getMarginOptionGrid().getGridCell(r, 0).trim())) {
										line = r;
										getMarginOptionGrid().setGridCell(line, 0, getMarginObj()[i].getSymbol());
										if (getMarginObj()[i].getOutright_Spread() == 'O') {
											getMarginOptionGrid().setGridCell(line, 1, "Outright");
										} else if (getMarginObj()[i].getOutright_Spread() == 'S') {
											getMarginOptionGrid().setGridCell(line, 1, "Spread");
										}

										getMarginOptionGrid().setGridCell(line, 2, KnFormat.getDtoS_Value(getMarginObj()[i].getScaling_factor(), 13));
										getMarginOptionGrid().setGridCell(line, 3, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_IM(), 13));
										getMarginOptionGrid().setGridCell(line, 4, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_MM(), 13));
										getMarginOptionGrid().setGridCell(line, 5, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_FM(), 13));
										getMarginOptionGrid().setGridCell(line, 6, KnFormat.getDtoS_Value(getMarginObj()[i].getSpotMonthMM(), 13));
										getMarginOptionGrid().setGridCell(line, 7, KnFormat.getDtoS_Value(getMarginObj()[i].getSpan_MM(), 13));
									}
								}
								// An entry marked 'M' writes its SOMC figures into summary row 1,
								// a later such entry replacing an earlier one.
								if (getMarginObj()[i].getOutright_Spread() == 'M') {
									getMarginOptionGrid().setGridCell(1, 1, "SOMC");
									getMarginOptionGrid().setGridCell(1, 2, KnFormat.getDtoS_Value(getMarginObj()[i].getScaling_factor(), 13));
									getMarginOptionGrid().setGridCell(1, 3, KnFormat.getDtoS_Value(getMarginObj()[i].getSomcRetailIM(), 13));
									getMarginOptionGrid().setGridCell(1, 4, KnFormat.getDtoS_Value(getMarginObj()[i].getSomcRetailMM(), 13));
									getMarginOptionGrid().setGridCell(1, 5, KnFormat.getDtoS_Value(getMarginObj()[i].getSomcRetailFM(), 13));
									getMarginOptionGrid().setGridCell(1, 6, KnFormat.getDtoS_Value(getMarginObj()[i].getSpotMonthMM(), 13));
									getMarginOptionGrid().setGridCell(1, 7, KnFormat.getDtoS_Value(getMarginObj()[i].getSomcSpanMM(), 13));
								}
							}
							// catch any error and keep the loop going
							catch (Exception e) {
								IFisdSystem.println(e);
							}

						} //end for
					}
				}

			} // end if
		} // end try
		catch (Exception e) {
			IFisdSystem.println("Catch Exception in MarginPerContractPanel : update");
		}
		// Repainting is restored even when the outer catch logged an error.
		setRepaint(true);
	}

	/**
	 * Both periodic update hooks are empty for this panel.
	 */
	public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
	}

	/**
	 * @return the showUnderlyIndentity
	 */
	public boolean isShowUnderlyIndentity() {
		return showUnderlyIndentity;
	}

	/**
	 * @param showUnderlyIndentity the showUnderlyIndentity to set
	 */
	public void setShowUnderlyIndentity(boolean showUnderlyIndentity) {
		this.showUnderlyIndentity = showUnderlyIndentity;
	}
}
