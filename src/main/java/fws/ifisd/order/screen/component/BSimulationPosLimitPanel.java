package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.base.screen.component.UnderlyingChoice;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.data.SimulatePosLimit;
import fws.ifisd.order.msg.order_web.AT3;
import fws.ifisd.order.msg.order_web.RT3;
import fws.ifisd.scs.awt.PointerLocation;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;

public class BSimulationPosLimitPanel extends BaseOrderPanel{
	private SmoothLabel ivjLabel1 = null;
	private SmoothLabel ivjUnderlyingLabel = null;
	private SmoothLabel ivjPerMonthPosLimitLabel = null;
	private SmoothLabel ivjAllMonthPosLimitLabel = null;
	private TextFixLength ivjAllMonthPosLimitText = null;
	private TextFixLength ivjPerMonthPosLimitText = null;
	private UnderlyingChoice ivjUnderlyingChoice1 = null;
	private ScsGrid ivjHeaderGrid = null;
	/**
	 * Read from the screen's WindowStyle property by manageParameters; initScreenVariable passes
	 * it to the header grid's header effect only when it is above zero.
	 */
	private int WinStyle; //WindowStyle
	private ScsGrid ivjDetailGrid = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private SmoothLabel ivjDateLabel = null;

	/**
	 * Created from the screen schema in initScreenVariable, so update and setValueGrid need that
	 * to run first; it carries the text and colours that displayField paints into a detail grid
	 * cell.
	 */
	private DPCompare compare = null;
	
	/**
	 * Grows across the pages of one reply: setSimulatePos appends every page after the first, and
	 * setValueGrid reads the whole array once the last page is in.
	 */
	private SimulatePosLimit[] SimulatePos;  //data from RT3
	/**
	 * Page number of the latest RT3; a value above 1 makes setSimulatePos append instead of
	 * replace.
	 */
	private int Page; //Page
	private int NumberofRow = 21; //Display line 
	private int TotalPage; //TotalPage
	private int selectedRow; //SelectedRow
	  
	/**
	 * sendMessage sets it to -1 while a reply is awaited and setValueGrid sets it to the count of
	 * written lines; setSelectedRow ignores any row at or beyond it.
	 */
	public int DataCount = 0; // number of lines filled in detailgrid
	private long UnderlyingIndex; //UnderlyingIndex
	
	/**
	 * Rebuilt by each setValueGrid; account, A/O and underlying header lines map to the same
	 * account as their month lines, so Insert and getOrderData find an account on any written
	 * line.
	 */
	private Hashtable DataHash = null; // line in detailgrid -> account id
	/**
	 * When true, requestFocus sends focus to the detail grid instead of the one month field, and
	 * setAccID keeps the current underlying.
	 */
	public boolean PressInsert = false; // get Click Insert ?
	
	/**
	 * class for Event Handler
	 */
	class IvjEventHandler implements java.awt.event.ItemListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		//UnderlyingIndex
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			// One handler serves several components, so each event is dispatched by comparing its
			// source with the lazily built component.
			if (e.getSource() == BSimulationPosLimitPanel.this.getUnderlyingChoice1())
				connEtoC3(e);
		};
		//PerMonthPosLimit, AllMonthPosLimit, DetailGrid
		public void keyPressed(java.awt.event.KeyEvent e) {
			// Separate if tests rather than else-if; a key event comes from one source, so one
			// handler runs per key.
			if (e.getSource() == BSimulationPosLimitPanel.this.getPerMonthPosLimitText())
				connEtoC1(e);
			if (e.getSource() == BSimulationPosLimitPanel.this.getAllMonthPosLimitText())
				connEtoC2(e);
			if (e.getSource() == BSimulationPosLimitPanel.this.getDetailGrid())
				connEtoC4(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
		
		public void mouseClicked(java.awt.event.MouseEvent e) {};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		/**
		 * Only presses on the detail grid are used, so the selection moves on press and not on
		 * click or release.
		 */
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == BSimulationPosLimitPanel.this.getDetailGrid())
				connEtoC5(e);
		};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
	};
public BSimulationPosLimitPanel() {
	super();
	initialize();
}
/**
 * Enter sends the request when both limits are filled, left arrow moves to the one month limit
 */
public void allMonthPosLimitText_KeyPressed(java.awt.event.KeyEvent keyEvent) { //Allposlimittext
	// Enter sends only when both limit fields hold text; with this field filled but the one month
	// field blank, focus moves there, and with this field blank Enter does nothing.
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
		if (!StringUtils.blank(getAllMonthPosLimitText().getText())) {
			if (!StringUtils.blank(getPerMonthPosLimitText().getText())) {
				sendMessage();
			} else {
				getPerMonthPosLimitText().requestFocus();
			}
		}
	} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
		// Left jumps back to the one month field, which sits to the left of this one in the layout
		// (x 210 against 620).
		getPerMonthPosLimitText().requestFocus();
	}

}
//method virtual from BaseOrderPanel not use
protected boolean checkCancelMessage(int row, MessageBase MDS) {
	return true;
}
//method virtual from BaseOrderPanel not use
protected boolean checkRequestMessage(int row, MessageBase MDS) {
	return true;
}
/**
 * clear detailgrid and setcellback between select row and repaint
 */
public void clear() {
	// Repaint is switched off so the row deletions and cell resets below are drawn once, when it
	// is switched back on after the try.
	setRepaint(false);
	try {
		// The row count is read before the loop because each deleteGridRow lowers the total;
		// deleting at position 1 that many times removes the stored rows.
		int cnt = getDetailGrid().getTotalRows();
		for (int i=0; i<cnt; i++) {
			getDetailGrid().deleteGridRow(1);
		}
		// Scrolls the view relative to the current selection before the visible cells are wiped.
		getDetailGrid().moveDisplay(getSelectedRow() - 1);
		// Every visible cell is blanked and given the default background and foreground, undoing
		// the header colours that setValueGrid painted.
		for (int i = 0; i < getDetailGrid().getNumberOfRows(); i++) {
			for (int j = 0; j < getDetailGrid().getNumberOfColumns(); j++) {
				getDetailGrid().setGridCell(i, j, (String)null);
				getDetailGrid().setCellBackColor(i, j, getBackground("BACK1"));
				getDetailGrid().setCellForeColor(i, j, getForeground("FORE12"));
			}
		}
	
	} catch (Exception e ) {
		// A grid failure is only logged; repaint is still switched back on below.
		IFisdSystem.println("Catch Exception in BSimulationPosLimitPanel : clear");
	}
	setRepaint(true);
	getDetailGrid().deselectAllRows();
}
	/**
	 * connEtoC1: (PerMonthPosLimitText.keyeents.keyPressed(java.awt.event.KeyEvent) --> BSimulationPosLimitPanel.perMonthPosLimitText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		// The handler runs inside a catch-all whose handleException has an empty body, so an
		// exception from it never reaches the AWT event thread; connEtoC2 to connEtoC5 work the
		// same way.
		try {
			this.perMonthPosLimitText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (AllMonthPosLimitText.keyeents.keyPressed(java.awt.event.KeyEvent) --> BSimulationPosLimitPanel.allMonthPosLimitText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.allMonthPosLimitText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (UnderlyingChoice1.item.itemStateChanged(java.awt.event.ItemEvent) --> BSimulationPosLimitPanel.underlyingChoice1_ItemStateChanged()V)
	 * @param arg1 java.awt.event.ItemEvent
	 */
	private void connEtoC3(java.awt.event.ItemEvent arg1) {
		try {
			this.underlyingChoice1_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (DetailGrid.keyeents.keyPressed(java.awt.event.KeyEvent) --> BSimulationPosLimitPanel.detailGrid_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC4(java.awt.event.KeyEvent arg1) {
		try {
			this.detailGrid_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (DetailGrid.event.mousePressed(java.awt.event.MouseEvent) --> BSimulationPosLimitPanel.detailGrid_MousePressed(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC5(java.awt.event.MouseEvent arg1) {
		try {
			this.detailGrid_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * moves the selection in detailgrid, Insert takes the account of the selected row
	 */
	public void detailGrid_KeyPressed(java.awt.event.KeyEvent keyEvent) { //detailgrid
		// Restores the highlight border colour on each key press in the grid.
		getDetailGrid().setRowSelectBorderColor(getBackground("HL1"));
 		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT:
				// Left clears the selection with -1, which getOrderData treats as no order, and
				// hands focus back to the one month field.
				setSelectedRow(-1);
				getPerMonthPosLimitText().requestFocus();
				break;
			case KeyEvent.VK_UP:
				if (getSelectedRow() == getDetailGrid().getDisplayFirstRow())
					getDetailGrid().moveDisplay(getSelectedRow() -1);
				if (getSelectedRow() == 0) {
					break;
				}
				setSelectedRow(getSelectedRow() - 1);
				break;
			case KeyEvent.VK_DOWN:
				if (getSelectedRow() == getDetailGrid().getDisplayLastRow())
					getDetailGrid().moveDisplay(getDetailGrid().getDisplayFirstRow() + 1);
				// Mirror of Up: at the last visible line the view scrolls down by one, and at
				// DataCount - 1, the last written line, the selection stops.
				if (getSelectedRow() == DataCount -1) {
					break;
				}					
				setSelectedRow(getSelectedRow() + 1);	
				break;
			// Insert stores the account that DataHash maps to the selected line into the inherited
			// accID; the line may be a header line as well as a month line.
			case KeyEvent.VK_INSERT:
				{String tmpAcc = (String)DataHash.get(new Integer(getSelectedRow()));
				accID = tmpAcc;
				break;}
		}
	}

	/**
	 * selects the clicked row in detailgrid
	 */
	public void detailGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) { //detailgrid Mousepress
		// PointerLocation turns the mouse position into a grid row; setSelectedRow ignores rows at
		// or beyond DataCount, so clicks below the data leave the selection unchanged.
		PointerLocation pls = new PointerLocation(getDetailGrid(), mouseEvent);
		setSelectedRow(pls.getRow());
		IFisdSystem.println("MousePress " + pls.getRow());
		
	}

	/**
	 * Builds the request from the current user, the first character of the applet's report view
	 * type, the chosen underlying and both limit texts.
	 */
	private AT3 generateAT3() {
		AT3 at3 = new AT3(getScreen());
		at3.setTraderID(MsgManager.getInstance().getCurrentUser().getUserID());
		at3.setViewType(MsgManager.getInstance().getApplet().getViewTypeReport().charAt(0));
		// The underlying is looked up before the ALL test but is read only in the else branch; ALL
		// sends index 0.
		Underlying under = UnderlyingTable.getUnderlyingByName(getUnderlyingChoice1().getSelectedChoice());
		if (getUnderlyingChoice1().getSelectedChoice().equalsIgnoreCase("ALL")) {
			setUnderlyingIndex(0);
		} else {
			if (getUnderlyingIndex() != under.getIndex()) {
				setUnderlyingIndex(under.getIndex());
			}
		}
		at3.setUnderlyingIndex(getUnderlyingIndex());
		// Both limits are parsed with StringUtils.strToLong from text fields limited to 8
		// characters.
		at3.setPerMonthPosLimit(StringUtils.strToLong(getPerMonthPosLimitText().getText()));
		at3.setAllMonthPosLimit(StringUtils.strToLong(getAllMonthPosLimitText().getText()));
		at3.setRequest();
		return at3;
	}

	/**
	 * AllMonthPosLimitText
	 */
	private TextFixLength getAllMonthPosLimitText() {
		if (ivjAllMonthPosLimitText == null) {
			try {
				ivjAllMonthPosLimitText = new TextFixLength();
				ivjAllMonthPosLimitText.setName("AllMonthPosLimitText");
				ivjAllMonthPosLimitText.setBackground(java.awt.Color.white);
				ivjAllMonthPosLimitText.setForeground(java.awt.Color.black);
				ivjAllMonthPosLimitText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjAllMonthPosLimitText.setBounds(620, 32, 162, 20);
				ivjAllMonthPosLimitText.setTypeText(2);
				ivjAllMonthPosLimitText.setMaxLength(8);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAllMonthPosLimitText;
	}

	/**
	 * clipboard for copy string
	 */
	public String[][] getClipBoardString() {
		// Five fixed rows come before the detail lines: underlying and date in row 0, one month
		// limit in row 1, all month limit in row 2, an empty row 3 and the header titles in row 4.
		// Example: DataCount 11 gives 16 rows, with detail lines in rows 5 to 15.
		int row = DataCount;
		int col = getDetailGrid().getNumberOfColumns();
		String[][] str = new String[row + 5][col];
		try {
			
			String under = "Underlying : "+ getUnderlyingChoice1().getSelectedChoice();
			String PerMonth = "Trial One Month Position Limit : " + getPerMonthPosLimitText().getText();
			String AllMonth = "Trial All Month Position Limit : " + getAllMonthPosLimitText().getText();
			String ShowDate = getDateLabel().getText();
			
			str[0][0] = under;
			str[0][1] = ShowDate;
			str[1][0] = PerMonth;
			str[2][0]= AllMonth;
			System.arraycopy(getHeaderGrid().getGridString(true)[0], 0, str[4], 0, getDetailGrid().getNumberOfColumns());
			
			String[][] detailStr = new String[row][getDetailGrid().getNumberOfColumns()];
			// The new array is replaced by the result of getGridString(false, row), so the copy
			// loop below follows the length of that result.
			detailStr = getDetailGrid().getGridString(false, row);
			for (int i = 0; i < detailStr.length; i++) {
    	 		System.arraycopy(detailStr[i], 0, str[i + 5], 0, getDetailGrid().getNumberOfColumns());
			}
		} catch (Exception e) {
			IFisdSystem.println(e);
			e.printStackTrace();
		} 
		
		return str;
	}

	/**
	 *  gat date from current date
	 */
	public void getDate() {
		// The date string is cut by position into four year, two month and the remaining day
		// characters, so it must be in yyyyMMdd form; it is shown as dd-MM-yyyy.
		String curdate = MsgManager.getInstance().getCurrentUser()
				.getCurrentDate();
		String year = curdate.substring(0, 4);
		String month = curdate.substring(4, 6);
		String day = curdate.substring(6);
		
		curdate = day + "-" + month + "-" + year;
		getDateLabel().setText("Date : " + curdate);
		
		
		
	}

	/**
	 * DateLabel
	 */
	private SmoothLabel getDateLabel() {
		if (ivjDateLabel == null) {
			try {
				ivjDateLabel = new SmoothLabel();
				ivjDateLabel.setName("DateLabel");
				ivjDateLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjDateLabel.setText("Date : ");
				ivjDateLabel.setBackground(java.awt.Color.gray);
				ivjDateLabel.setBounds(630, 5, 148, 23);
				ivjDateLabel.setForeground(java.awt.Color.yellow);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDateLabel;
	}

	/**
	 * Return the DetailGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	public ScsGrid getDetailGrid() {
		if (ivjDetailGrid == null) {
			try {
				ivjDetailGrid = new ScsGrid();
				ivjDetailGrid.setName("DetailGrid");
				// Six columns lined up under the six titles of HeaderGrid, which sits just above
				// at y 61; this grid's own header is hidden.
				String[] columnSettings = 
				{"Month|LEFT|CENTER|330|false|true|false|VARIABLEWIDTH", "Upside|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH","Downside|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
				 "Net|RIGHT|LEFT|100|false|true|false|VARIABLEWIDTH", "Over|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|5|false|true|false|VARIABLEWIDTH"	};
				ivjDetailGrid.setColumnSettings(columnSettings);

				ivjDetailGrid.setSelectedBlankRow(false);
				ivjDetailGrid.setRowSelectBorderColor(Color.black);
				ivjDetailGrid.setLocation(0, 80);
				ivjDetailGrid.setVerticalScrollbar(true);
				ivjDetailGrid.setRowSelectBorder(false);
				ivjDetailGrid.setNumberOfRows(22);
				ivjDetailGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 14));
				ivjDetailGrid.setCellSelection(false);
				ivjDetailGrid.setEnabled(true);
				ivjDetailGrid.setShowHeader(false);
				getDetailGrid().setRowSelectBorder(true);
				getDetailGrid().setRowSelectColor(java.awt.Color.white);
				getDetailGrid().setRowSelectBorderColor(getBackground("HL1"));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDetailGrid;
	}

	/**
	 * Return the HeaderGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getHeaderGrid() {
		if (ivjHeaderGrid == null) {
			try {
				ivjHeaderGrid = new ScsGrid();
				ivjHeaderGrid.setName("HeaderGrid");
				String[] columnSettings = { "Month|LEFT|CENTER|300|false|true|false|VARIABLEWIDTH", "Total Market Upside|RIGHT|CENTER|135|false|true|false|VARIABLEWIDTH","Total Market Downside|RIGHT|CENTER|135|false|true|false|VARIABLEWIDTH",
											"Net|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "Over Position|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH","|RIGHT|CENTER|14|false|true|false|VARIABLEWIDTH"};
				ivjHeaderGrid.setColumnSettings(columnSettings);
				ivjHeaderGrid.setLocation(0, 61);
				// HeaderGrid holds no data rows and serves only as the title strip above the
				// detail grid.
				ivjHeaderGrid.setNumberOfRows(0);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderGrid;
	}

	/**
	 * Label1
	 */
	private SmoothLabel getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new SmoothLabel();
				ivjLabel1.setName("Label1");
				ivjLabel1.setText("");
				ivjLabel1.setBackground(java.awt.Color.gray);
				ivjLabel1.setBounds(0, 0, 800, 60);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	/**
	 * UnderlyingLabel
	 */
	private SmoothLabel getUnderlyingLabel() {
		if (ivjUnderlyingLabel == null) {
			try {
				ivjUnderlyingLabel = new SmoothLabel();
				ivjUnderlyingLabel.setName("Label2");
				ivjUnderlyingLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjUnderlyingLabel.setText("Underlying : ");
				ivjUnderlyingLabel.setBackground(java.awt.Color.gray);
				ivjUnderlyingLabel.setBounds(4, 5, 82, 23);
				ivjUnderlyingLabel.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnderlyingLabel;
	}

	/**
	 * PerMonthPosLimitLabel
	 */
	private SmoothLabel getPerMonthPosLimitLabel() {
		if (ivjPerMonthPosLimitLabel == null) {
			try {
				ivjPerMonthPosLimitLabel = new SmoothLabel();
				ivjPerMonthPosLimitLabel.setName("Label3");
				ivjPerMonthPosLimitLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjPerMonthPosLimitLabel.setText("Trial One Month Position Limit : ");
				ivjPerMonthPosLimitLabel.setBackground(java.awt.Color.gray);
				ivjPerMonthPosLimitLabel.setBounds(1, 29, 198, 23);
				ivjPerMonthPosLimitLabel.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPerMonthPosLimitLabel;
	}

	/**
	 * AllMonthPosLimitLabel
	 */
	private SmoothLabel getAllMonthPosLimitLabel() {
		if (ivjAllMonthPosLimitLabel == null) {
			try {
				ivjAllMonthPosLimitLabel = new SmoothLabel();
				ivjAllMonthPosLimitLabel.setName("Label5");
				ivjAllMonthPosLimitLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjAllMonthPosLimitLabel.setText("Trial All Month Position Limit : ");
				ivjAllMonthPosLimitLabel.setBackground(java.awt.Color.gray);
				ivjAllMonthPosLimitLabel.setBounds(420, 31, 192, 23);
				ivjAllMonthPosLimitLabel.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAllMonthPosLimitLabel;
	}

	/**
	 * getNumberofRow
	 */
	public int getNumberofRow() {
		return NumberofRow;
	}

	/**
	 * getOrderData with the account of the selected row
	 */
	public fws.ifisd.order.data.OrdersConfirmT getOrderData() { 
		// A negative selection, such as -1 set by the Left key, means there is no order data.
		// selectedRow is a grid line, so its account is taken from DataHash, which maps every
		// written line, headers included, to the account of its record.
		if (getSelectedRow() < 0) {
			return null;
		}
		fws.ifisd.order.data.OrdersConfirmT o = new fws.ifisd.order.data.OrdersConfirmT();
		o.setAccID((String)DataHash.get(new Integer(getSelectedRow())));
		return o;
	}

	/**
	 * get Page
	 */
	public int getPage() {
		return Page;
	}
	/**
	 * PerMonthPosLimitText
	 */
	private TextFixLength getPerMonthPosLimitText() {
		if (ivjPerMonthPosLimitText == null) {
			try {
				ivjPerMonthPosLimitText = new TextFixLength();
				ivjPerMonthPosLimitText.setName("PerMonthPosLimitText");
				ivjPerMonthPosLimitText.setBackground(java.awt.Color.white);
				ivjPerMonthPosLimitText.setForeground(java.awt.Color.black);
				ivjPerMonthPosLimitText.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjPerMonthPosLimitText.setBounds(210, 32, 166, 20);
				ivjPerMonthPosLimitText.setTypeText(2);
				ivjPerMonthPosLimitText.setMaxLength(8);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPerMonthPosLimitText;
	}

	/**
	 * get Selected;
	 */
	public int getSelectedRow() {
		return selectedRow;
	}

	/**
	 * get value SimulateLimit[] from RT3
	 */
	public fws.ifisd.order.data.SimulatePosLimit[] getSimulatePos() {
		return SimulatePos;
	}

	/**
	 * get Total Page
	 */
	public int getTotalPage() {
		return TotalPage;
	}
	/**
	 * UnderlyingChoice1
	 */
	private UnderlyingChoice getUnderlyingChoice1() {
		if (ivjUnderlyingChoice1 == null) {
			try {
				ivjUnderlyingChoice1 = new UnderlyingChoice();
				ivjUnderlyingChoice1.setName("UnderlyingChoice1");
				ivjUnderlyingChoice1.setShowAll(true);
				ivjUnderlyingChoice1.setBackground(java.awt.Color.white);
				ivjUnderlyingChoice1.setBounds(92, 4, 250, 20);
				ivjUnderlyingChoice1.setForeground(java.awt.Color.gray);
				// The choice list is cleared and refilled once, when the choice is first built.
				getUnderlyingChoice1().removeChoiceList();
				getUnderlyingChoice1().setChoiceList();
				getUnderlyingChoice1().setSize(250, 19);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnderlyingChoice1;
	}
	/**
	 * getUnderlyingIndex
	 */
	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}
	/**
	 * get WinStyle from properties
	 */

	public int getWinStyle() {
		return WinStyle;
	}

	/**
	 * Empty, so every Throwable passed here by the component builders and connEtoC wrappers is
	 * discarded.
	 */
	private void handleException(Throwable exception) {
	}
	/**
	 * handleKeyPressed
	 * @param keyEvent java.awt.event.KeyEvent
	 * @return boolean
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
		// True only for the numeric keypad digits 0 to 9; every other key returns false.
		if ((keyEvent.getKeyCode() >= keyEvent.VK_NUMPAD0) && (keyEvent.getKeyCode() <= keyEvent.VK_NUMPAD9)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * One handler instance serves all five registrations and tells the sources apart by identity.
	 */
	private void initConnections() throws Exception {
		getPerMonthPosLimitText().addKeyListener(ivjEventHandler);
		getAllMonthPosLimitText().addKeyListener(ivjEventHandler);
		getDetailGrid().addKeyListener(ivjEventHandler);
		getDetailGrid().addMouseListener(ivjEventHandler);
		getUnderlyingChoice1().addItemListener(ivjEventHandler);
	}
/**
 * initialize this screen
 */
private void initialize() {
	// Each getter builds its component on first call, so adding them here creates the whole
	// layout; initConnections runs last, after every component exists.
	try {
		setName("BSimulationPosLimitPanel");
		setSize(800, 545);
		add(getUnderlyingLabel(), getUnderlyingLabel().getName());
		add(getPerMonthPosLimitLabel(), getPerMonthPosLimitLabel().getName());
		add(getDateLabel(), getDateLabel().getName());
		add(getAllMonthPosLimitLabel(), getAllMonthPosLimitLabel().getName());
		add(getPerMonthPosLimitText(), getPerMonthPosLimitText().getName());
		add(getAllMonthPosLimitText(), getAllMonthPosLimitText().getName());
		add(getUnderlyingChoice1(), getUnderlyingChoice1().getName());
		add(getLabel1(), getLabel1().getName());
		add(getHeaderGrid(), getHeaderGrid().getName());
		add(getDetailGrid(), getDetailGrid().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
}
protected void initScreenVariable() {
	// Reads the screen schema, its properties and colour names, so it needs the screen that
	// getScreen returns.
	compare = new DPCompare(getSchema());
		
	//get WindowStyle
	manageParameters();
		
	//set Color
	getDetailGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		
	//set HeaderGridcolor	
	getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
	getHeaderGrid().setHeaderColor(getForeground("TITLE1"));
	// A WindowStyle of 0 or less leaves the header effect unchanged.
	if (getWinStyle() > 0) {
		getHeaderGrid().setHeaderEffect(getWinStyle());
		getHeaderGrid().refresh();
	}
		
	//getDate() for label
	getDate();
		
	//initial default underlying
	setUnderlyingIndex(0);

}

	public static void main(String[] args) {
		try {
			// Shows the panel alone in a frame and exits the JVM when the window closes.
			java.awt.Frame frame = new java.awt.Frame();
			BSimulationPosLimitPanel aBSimulationPosLimitPanel;
			aBSimulationPosLimitPanel = new BSimulationPosLimitPanel();
			frame.add("Center", aBSimulationPosLimitPanel);
			frame.setSize(aBSimulationPosLimitPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// The frame is first sized to the panel, then enlarged by its insets so the borders do
			// not cover the 800 by 545 panel.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * manageParameters from getPropertiesScreen
	 */
	public void manageParameters() {
		// The current WinStyle is the default, so a missing WindowStyle property keeps the
		// existing value.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", this.getWinStyle()));
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * perMonthPosLimitText_KeyPressed
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	public void perMonthPosLimitText_KeyPressed(java.awt.event.KeyEvent keyEvent) { //PerMonthLimitText KeyEvent
		// Mirror of the all month field: Enter sends only when both fields hold text, otherwise
		// moves focus to the all month field; Right jumps there too.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			if (!StringUtils.blank(getPerMonthPosLimitText().getText())) {
				if (!StringUtils.blank(getAllMonthPosLimitText().getText())) {
					sendMessage();
				} else {
					getAllMonthPosLimitText().requestFocus();
				}
			} 
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			getAllMonthPosLimitText().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
			// A negative count means a request is pending, so Down stays in this field; with count
			// 0 focus still moves, but setSelectedRow(0) is then ignored.
			if (DataCount < 0) {
			return;
			}
			getDetailGrid().requestFocus();
			setSelectedRow(0);
		}
	}
	public void requestFocus() {
		// PressInsert decides which component takes focus when the panel itself is asked for
		// focus.
		if(PressInsert) {
			getDetailGrid().requestFocus();
		} else {
			getPerMonthPosLimitText().requestFocus();
		}
	}

	/**
	 * resetMessage
	 */
	public void resetMessage() {
		// Passes a null message to changeMessage, then empties the grid and both limit fields.
		changeMessage(0, null);
		clear();
		getPerMonthPosLimitText().setText("");
		getAllMonthPosLimitText().setText("");
	}

	public void resize() {
	}

	/**
	 * sendMessage
	 */
	public void sendMessage(){
		// Clearing first and setting DataCount to -1 blocks selection (setSelectedRow rejects any
		// row at or above -1) and Down from the one month field until setValueGrid writes the
		// reply.
		clear();
		DataCount = -1;
		this.changeMessage(0,generateAT3());
	}

		
	/**
	 * setAccID setUnderlyingIndex(0);
	 */	
	public void setAccID(java.lang.String newAccID) {
		// The given account is not used; unless PressInsert is set, the underlying index and the
		// choice go back to position 0.
		if (!PressInsert) {
			setUnderlyingIndex(0);
			getUnderlyingChoice1().setSelectedChoiceIndex(0);
		}
	}
	
	/** set blank char for not show all fields
	 */
	public void setBlankFields(int line) {
		// The caption set in compare before the call is drawn in column 0; the text is then set to
		// a blank so columns 1 to 4 show a space in the same colours, and column 5 is not touched.
		this.compare.displayField(getDetailGrid(), line, 0);
		this.compare.setText(" ");
		this.compare.displayField(getDetailGrid(), line, 1);
		this.compare.setText(" ");
		this.compare.displayField(getDetailGrid(), line, 2);
		this.compare.setText(" ");
		this.compare.displayField(getDetailGrid(), line, 3);
		this.compare.setText(" ");
		this.compare.displayField(getDetailGrid(), line, 4);
	}
	
	/**
	 * setNumberofRow
	 */
	public void setNumberofRow(int newNumberofRow) {
		NumberofRow = newNumberofRow;
	}
	
	/**
	 * setPage by RT3
	 */
	public void setPage(int newPage) {
		Page = newPage;
	}
	
	/**
	 * setRepaint for detailgrid re-draw again.
	 */
	public void setRepaint(boolean r) {
		getDetailGrid().setRepaint(r);
	}
	
	/**
	 * setSelectedRow for selected row in detailgrid
	 */
	public void setSelectedRow(int newSelectedRow) {
    	// Negative values pass, so -1 can clear the selection. Example: with DataCount 11, rows 0
    	// to 10 are accepted and 11 is ignored.
    	if (newSelectedRow >= DataCount) {
    		return ;
    	}
    	selectedRow = newSelectedRow;
    	getDetailGrid().deselectAllRows();
    	getDetailGrid().setSelectedRow(selectedRow,true );

	}
	
	/**
	 * setSimulatePos from RT3, pages after the first are appended
	 */
	public void setSimulatePos(fws.ifisd.order.data.SimulatePosLimit[] newSimulatePos) {
		// Above page 1 the new records are copied after the existing ones. Example: 20 records
		// from page 1 plus 5 from page 2 give 25; page 1 or lower replaces the array.
		if (getPage() > 1) {
			int lenght = getSimulatePos().length;
			int newLenght = lenght + newSimulatePos.length;
			SimulatePosLimit[] tmpSim = new SimulatePosLimit[newLenght];
			int old = 0;
			for (old = 0; old < lenght; old++) { 
				tmpSim[old] = getSimulatePos()[old];
			}
			int index = 0;
			for (int l = lenght; l < newLenght; l++) {
				tmpSim[l] = newSimulatePos[index++];
			}
			SimulatePos = tmpSim;
		} else {
			SimulatePos = newSimulatePos;
		} 
		
	}
	
	/**
	 * setTotalPage by RT3
	 */
	public void setTotalPage(int newTotalPage) {
		TotalPage = newTotalPage;
	}
	
	
	/**
	 * Set UnderlyingIndex from ItemListner and set in AT3
	 */
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		UnderlyingIndex = newUnderlyingIndex;
	}
	/**
	 * setValue SimulatePos to detailGrid
	 */
	public void setValueGrid() {
		Underlying under = null;
		DataHash = new Hashtable();
		String tmpAccount = "";
		long tmpUnderly = -1;
		int pos = 0,line = -1;
		for (int i = 0; i < getSimulatePos().length; i++) {
			// An underlying index of 0 keeps the previous record's Underlying for the header
			// caption.
			if (getSimulatePos()[pos].getUnderlyingIndex() != 0) {
				under = UnderlyingTable.getUnderlyingByIndex(getSimulatePos()[pos].getUnderlyingIndex());
			}
			line++;
			// The account test ignores case; a change of account writes the full header block
			// whatever the underlying is.
			if (!tmpAccount.equalsIgnoreCase(getSimulatePos()[pos].getAccountID())) {
				tmpAccount = getSimulatePos()[pos].getAccountID();
				// Remembered so that following records of the same underlying skip the header.
				tmpUnderly = getSimulatePos()[pos].getUnderlyingIndex();
				//add account
				this.compare.setBackground(getBackground("BACK9"));
				this.compare.setForeground(getBackground("BASE4"));
				this.compare.setText(getSimulatePos()[pos].getAccountID() + " " + getSimulatePos()[pos].getAccountName());
				setBlankFields(line);
				DataHash.put(new Integer(line),getSimulatePos()[pos].getAccountID());
				
				//add AO
				line++;
				this.compare.setBackground(getBackground("BACK13"));
				this.compare.setForeground(getBackground("BACK9"));
				this.compare.setText("A/O " + getSimulatePos()[pos].getAOId() + " " + getSimulatePos()[pos].getAOName());
				setBlankFields(line);
				DataHash.put(new Integer(line),getSimulatePos()[pos].getAccountID());
				//add underlying header
				line++;
				this.compare.setBackground(getBackground("BACK4"));
				this.compare.setForeground(getBackground("BASE4"));
				if (under != null) {
					this.compare.setText(under.getIdentity());
				}
				setBlankFields(line);
				DataHash.put(new Integer(line),getSimulatePos()[pos].getAccountID());
				
				//add Month
				line++;
				this.compare.notCompare();
				getDetailGrid().setGridCell(line, 0 , getSimulatePos()[pos].getMonthCode());	
				getDetailGrid().setGridCell(line, 1 , KnFormat.getDouble(getSimulatePos()[pos].getTotalMarketUpside()));
				getDetailGrid().setGridCell(line, 2 , KnFormat.getDouble(getSimulatePos()[pos].getTotalMarketDownside()));
				getDetailGrid().setGridCell(line, 3 , KnFormat.getDouble(getSimulatePos()[pos].getNet()));
				getDetailGrid().setGridCell(line, 4 , KnFormat.getDouble(getSimulatePos()[pos].getOverLimit()));
				DataHash.put(new Integer(line),getSimulatePos()[pos].getAccountID());
				pos++;		
				
			} else {
				
				// The header goes on the line already reserved above and the month moves to the
				// next line.
				if (tmpUnderly != getSimulatePos()[pos].getUnderlyingIndex()) {
					tmpUnderly = getSimulatePos()[pos].getUnderlyingIndex();
					
					//add underlying header
					this.compare.setBackground(getBackground("BACK4"));
					this.compare.setForeground(getBackground("BASE4"));
					if (under != null) {
						this.compare.setText(under.getIdentity());
					}
					setBlankFields(line);
					DataHash.put(new Integer(line),getSimulatePos()[pos].getAccountID());
					
					line++;
				}
				
				//add month with detail
				this.compare.notCompare();
				getDetailGrid().setGridTextColor(getForeground("FORE12"));
				getDetailGrid().setGridCell(line, 0 , getSimulatePos()[pos].getMonthCode());	
				getDetailGrid().setGridCell(line, 1 , KnFormat.getDouble(getSimulatePos()[pos].getTotalMarketUpside()));
				getDetailGrid().setGridCell(line, 2 , KnFormat.getDouble(getSimulatePos()[pos].getTotalMarketDownside()));
				getDetailGrid().setGridCell(line, 3 , KnFormat.getDouble(getSimulatePos()[pos].getNet()));
				getDetailGrid().setGridCell(line, 4 , KnFormat.getDouble(getSimulatePos()[pos].getOverLimit()));
				DataHash.put(new Integer(line),getSimulatePos()[pos].getAccountID());
				pos++;
			}
		}
		// An empty array leaves line at -1, giving DataCount 0.
		DataCount = line + 1;
	}
	/**
	 * Set Window Style saved in properties
	 */
	public void setWinStyle(int newWinStyle) {
		WinStyle = newWinStyle;
	}
	/**
	 * underlyingChoice1_ItemStateChanged
	 */
	public void underlyingChoice1_ItemStateChanged(java.awt.event.ItemEvent e) { //get underlying 
		// ALL maps to index 0; any other name is looked up in UnderlyingTable and stored only when
		// it differs from the current index.
		if (getUnderlyingChoice1().getSelectedChoice().equalsIgnoreCase("ALL")) {
			setUnderlyingIndex(0);
		} else {
			Underlying under = UnderlyingTable.getUnderlyingByName(getUnderlyingChoice1().getSelectedChoice());
			if (getUnderlyingIndex() != under.getIndex()) {
				setUnderlyingIndex(under.getIndex());
			}
		}
		getPerMonthPosLimitText().requestFocus();
	}
	/**
	 * update from server
	 */
	public void update(Observable msg) {
		// A null parse result is ignored; repaint is still switched back on after the try.
		RT3 rt3 = RT3.parse(msg);
		try {
			if (rt3 != null) {
				setPage(rt3.getPage());
				
				setTotalPage(rt3.getTotalPage());
				setSimulatePos(rt3.getSimulationPos());
				setRepaint(false);
				// Focus returns to the one month field only when the reply's count is above zero.
				if (rt3.getCount() > 0) {
					getPerMonthPosLimitText().requestFocus();
				}
				compare.notCompare();
				// Earlier pages are only collected and the grid is filled once, on the last page.
				// Example: with TotalPage 3, pages 1 and 2 only append and page 3 triggers
				// setValueGrid.
				if (getPage() == getTotalPage()) {
					setValueGrid();
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception at update : BSimulationPosLimitPanel");
			e.printStackTrace();
		}
		setRepaint(true);
	}
	/**
	 * updateBsctByTime
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	/**
	 *  updateBsctSometime
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
