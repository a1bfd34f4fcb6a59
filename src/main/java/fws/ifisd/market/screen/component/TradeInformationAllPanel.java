/*
 * Shows an option series as a central column of strike prices with call and put trade-information
 * panels on either side and a statistics panel below. setSecSymbol fetches the strike list from
 * SecuritiesTable, cuts it into pages of priceRow strikes kept in aryListPriceHash, and setPage or
 * setPriceValueGrid writes one page to the price grid and passes the same array to both side
 * panels. RowPriceGrid is the single selected-row index shared by all three grids; mouse presses,
 * arrow keys and paging move it together. CallpageFlag and PutpageFlag pick the both-sides,
 * call-only or put-only view, and resize lays components out for that view. setRowCount has to run
 * before any paging, because priceRow is derived from RowCount.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.StatisticData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
 * Shows one series at a time: secSymbol stays null until setSecSymbol finds strike prices for a
 * symbol, and most methods return early while aryListPrice is null.
 */
public class TradeInformationAllPanel extends BasePanel  implements ColumnSelectable {
	private TradeInformationPanel ivjCallTradeInformationGrid = null;
	private TradeInformationPanel ivjPutTradeInformationGrid = null;
	private ScsGrid ivjPriceGrid = null;
	private Label ivjCallLabel = null;
	private Label ivjPutLabel = null;
	private Label ivjLableMonth = null;
	/**
	 * Series symbol. Its character at index 3 is read as the month code and characters 4–5 as the
	 * year text for the month label.
	 */
	private String secSymbol;
	/**
	 * RowCount is the configured number of grid rows; priceRow, set in setRowCount as RowCount -
	 * 2, is the number of strikes per page (25 rows give 23 strikes).
	 */
	private int RowCount;
	private int priceRow;
	private Label ivjLbTextfield = null;
	private Label ivjsymbolLabel = null;
	private Label ivjsymbolLabel1 = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Strike prices of the page being shown. A 0 entry is a row that is left blank in the grid,
	 * and null means no series is loaded.
	 */
	public double[] aryListPrice;
	/**
	 * Selected row, shared by the price grid and both side panels; -1 means nothing is selected.
	 */
	public int RowPriceGrid=-1;
	/**
	 * Page is 1-based and indexes aryListPriceHash; PageCount is ceil(strikes / priceRow), or 1
	 * when all strikes fit on one page.
	 */
	public int PageCount =0,Page=1;
	/**
	 * ListMonth holds the distinct month-code characters found in option symbols; List4Month holds
	 * the month names from the LISTMONT parameter.
	 */
	public char[] ListMonth;
	public String[] List4Month;
	/**
	 * Maps a 1-based Integer page number to that page's strike array, rebuilt from scratch each
	 * time setSecSymbol loads a series.
	 */
	private Hashtable aryListPriceHash = new Hashtable();

	private TransactionBarPanel TransactionBarPanel;
	/**
	 * Set when arrow keys move from the statistics panel into the grid and cleared by Enter; while
	 * set, a symbol with no strikes still refreshes the month label from the current secSymbol.
	 */
	private boolean clearSymFlag = false;
	
	/**
	 * Active view: CallpageFlag alone means call-only, PutpageFlag alone means put-only, and both
	 * false shows both sides.
	 */
	private boolean CallpageFlag =false,PutpageFlag = false;
	/**
	 * Column layouts in the same pipe-separated form that getPriceGrid passes to
	 * setColumnSettings; both arrays list the same eight columns.
	 */
	private String[] Haftpage = { 
			"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"INSTRUMENT|LEFT|CENTER|170|false|true|false|VARIABLEWIDTH",
			"QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"PRICE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			"CON.|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
			"DATE|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
			"OT|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"}; 
	private String[] Fullpage = { 
			"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
			"INSTRUMENT|LEFT|CENTER|170|false|true|false|VARIABLEWIDTH",
			"QTY|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"PRICE|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
			"PUBLISH|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
			"CON.|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
			"DATE|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
			"OT|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH"};
	
	/**
	 * Its selected index picks the view in setChangeViewProductList: 0 for both sides, 1 for call
	 * only, 2 for put only.
	 */
	public ChoicePanel ChangeViewProductList = new ChoicePanel();
	private StatisticCalculatePanel ivjStatisticCalculatePanel1 = null;
	/**
	 * Set alongside the view flags. The STATIC_CAL key case recalculates the call panel only when
	 * this is 'C' and the put panel otherwise, including the blank ' ' used for the both-sides
	 * view.
	 */
	private char Type;//'C':call,'P':put
	private boolean CalculateByEntryValue ;
	private boolean ColumnGreek;
	/**
	 * Current and previous indicator values of the series' underlying; they decide which strikes
	 * get the at-the-money colours.
	 */
	private double PrevValue = 0 ,IndexValue = 0;
	public boolean FirstTime = true;
	/**
	 * Scratch page built by isSetNewPrice when the selection slides past the top or bottom of a
	 * page.
	 */
	private double[] aryListPriceAll;
	private boolean setNewPrice = false;
	private boolean setAtTheMoneyMiddle = false;
	/**
	 * Strikes parsed back from the grid cells by saveCurrentPrice, used to redraw the same rows
	 * after a view switch.
	 */
	private double[] AryListPriceCurrent;
	/**
	 * Strike step used by setAtTheMoney; manageParameters sets it from the ATM parameter,
	 * defaulting to 25.
	 */
	private int atm =0;
	/**
	 * Month code to month name map, filled in manageParameters and read by setTextMontYear.
	 */
	private Hashtable hmM = new Hashtable();
	/**
	 * Flips on every Insert press and so decides what handleKeyPressed returns.
	 */
	private boolean keyinsert = false;
	/**
	 * Routes events by source: price-grid and statistics-panel keys, plus mouse presses on the
	 * price grid and both side panels. Each goes through a connEtoC wrapper, so an exception in a
	 * handler is printed rather than passed on.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == TradeInformationAllPanel.this.getPriceGrid())
				connEtoC3(e);
			if (e.getSource() == TradeInformationAllPanel.this.getStatisticCalculatePanel1()) 
				connEtoC13(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
		public void mouseClicked(java.awt.event.MouseEvent e) {};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == TradeInformationAllPanel.this.getCallTradeInformationGrid()) 
				connEtoC4(e);
			if (e.getSource() == TradeInformationAllPanel.this.getPutTradeInformationGrid()) 
				connEtoC5(e);
			if (e.getSource() == TradeInformationAllPanel.this.getPriceGrid()) 
				connEtoC6(e);
		};
		public void mouseReleased(java.awt.event.MouseEvent e) 
		{
			
		};

	}
	private boolean StatisticShowOneLine= false;
	private boolean CanSlideRow = false;
	/**
	 * Builds, places and wires all child components through initialize.
	 */
	public TradeInformationAllPanel() {
		super();
		initialize();
	}
	/**
	 * Skips initialize, so no children are added and no listeners are attached.
	 */
	public TradeInformationAllPanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * A single press syncs the selected row through mousePress. A double-click switches to the
	 * call-only view, selects choice index 1 and redraws the strikes saved in AryListPriceCurrent
	 * on the current page.
	 */
	public void callTradeInformationGrid_MousePressed(MouseEvent mouseEvent) {
		mousePress(mouseEvent);
		if(CallpageFlag==false && PutpageFlag==false)
		{CallpageFlag=false;PutpageFlag=false;}
		if (mouseEvent.getClickCount() == 2) {
			CallpageFlag=true;
			PutpageFlag=false;
			setType('C');
			getCallTradeInformationGrid().setFullorHaftpage(true);
			setVisibleforFullpage();
			getChangeViewProductList().setSelectedChoiceIndex(1);
			getCallTradeInformationGrid().setStatisticDataObj(MsgManager.getInstance().getApplet().getStatisticDataObj());
			setPriceValueGrid(AryListPriceCurrent, getPage());
		}
		// Runs after every press so the layout follows whatever view flags the double-click may
		// have set.
		resize();
	}
	/**
	 * Recomputes PageCount by ceiling division over the current page array: 30 entries with
	 * priceRow 23 give 30/23 + 1 = 2. When the array is no longer than priceRow, PageCount keeps
	 * its old value.
	 */
	public void calnextPage() 
	{
		if(aryListPrice == null)	return  ;	
		if(aryListPrice.length>priceRow )
		{
			if(aryListPrice.length % priceRow==0)
				PageCount=aryListPrice.length/priceRow ;
			else
				PageCount=aryListPrice.length/priceRow + 1;
		}
		if (Page > PageCount) return ;
		
	}
	/**
	 * Builds one page with the at-the-money strike in the middle row, filling the rows above and
	 * below with neighbouring strikes. With priceRow 23 the middle is row 11; if the ATM strike is
	 * list entry 30, rows 0–10 get entries 19–29, rows 12–22 get entries 31–41, and the page
	 * number becomes 30/23 + 1 = 2.
	 */
	public void calPage() 
	{
		Vector vec = SecuritiesTable.getListPriceBySymbol(getSecSymbol());
		if (vec == null)
			return;
		// Ceiling division: 50 strikes with priceRow 23 give 50/23 + 1 = 3 pages.
		if (vec.size() > priceRow)
		{
			if (vec.size() % priceRow == 0)
				PageCount = vec.size() / priceRow;
			else
				PageCount = vec.size() / priceRow + 1;
		} else
			PageCount = 1;
		// Starts from priceRow zeros; rows never filled stay 0 and are left blank when the page is
		// written.
		aryListPrice = new double[priceRow];
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;
		Underlying underlying = UnderlyingTable.getUnderlyingByIndex(sec
				.getUnderlyingIndex());
		if (underlying == null)
			return;
		// ATM strike: the underlying's current indicator value rounded to a multiple of atm.
		double IndexIns = setAtTheMoney(underlying.getCurrentIndicatorValue());
		int StartMiddle = (priceRow - 1) / 2;
		int count = 0;
		for (int i = 0; i < vec.size(); i++) {
			double tmp = ((Double) vec.elementAt(i)).doubleValue();
			if (IndexIns == tmp) {
				count = i;
				aryListPrice[StartMiddle] = tmp;
				break;
			}
		}
			
		// count stays 0 both when no strike equals the ATM value and when the ATM strike is the
		// first in the list; in either case stored page 1 is shown instead.
		if(count == 0)
		{
			
			if(aryListPriceHash.containsKey(new Integer(1)))
				aryListPrice=(double[]) aryListPriceHash.get(new Integer(1));
			if(aryListPrice == null) return ;
			setPriceValueGrid(aryListPrice, 1);
			return ;
		}
		
		int pageIndex = (count / priceRow) + 1;
		double tmpF = 0;
		int lastrow = 0;
		// Walks backwards from the ATM strike. Once the list index goes below 0, elementAt throws,
		// the loop stops, and lastrow keeps the row it stopped at; the rows above it stay 0.
		for (int i = count - 1, j = StartMiddle - 1; j >= 0; i--, j--) {
			try {
				tmpF = ((Double) vec.elementAt(i)).doubleValue();
			} catch (Exception e) {
				tmpF = 0;
				lastrow = j;
				break;
			}
			aryListPrice[j] = tmpF;
		}
		// Walks forwards the same way. Running past the list end throws, writes 0 into that row
		// and stops, leaving the remaining rows 0.
		for (int i = count + 1, j = StartMiddle + 1; j <= priceRow - 1; i++, j++) {
			try {
				tmpF = ((Double) vec.elementAt(i)).doubleValue();
			} catch (Exception e) {
				tmpF = 0;
				lastrow = j;
				aryListPrice[j] = tmpF;
				break;
			}
			aryListPrice[j] = tmpF;
		}
		// The selection moves to the row where one side ran out of strikes, or to 0 when both
		// sides filled completely.
		RowPriceGrid = lastrow;
		setPriceValueGrid(aryListPrice, pageIndex);
	}
	
	/**
	 * Returns false for every message type.
	 */
	protected boolean checkCancelMessage(int messageType, MessageBase msg) {
		return false;
	}
	
	protected boolean checkRequestMessage(int messageType, MessageBase msg) {
		return false;
	}
	/**
	 * Repainting is suspended while each strike cell is reset to base colours and emptied.
	 * Exceptions are only logged, so repainting is always turned back on.
	 */
	public void clear() {
		getPriceGrid().setRepaint(false);
		try {
			for (int row = 0; row < priceRow; row++) {
				getPriceGrid().setCellForeColor(row, 0, getForeground("BASE1"));
				getPriceGrid().setCellBackColor(row, 0, getBackground("BASE1"));
				getPriceGrid().setGridCell(row, 0, null);
			}
			getPriceGrid().setForeground(getForeground("BASE1"));
			getPriceGrid().setBackground(getBackground("BASE1"));
			getPriceGrid().setRowSelectBackgroundColor(getBackground("HL1"));

		} catch (Exception e) {
			IFisdSystem.println(
					"Catch Exception in TradeInformationAllPanel : clear");
		}
		getPriceGrid().setRepaint(true);
	}
	/**
	 * Each connEtoC method calls one handler and sends any Throwable to handleException, so a
	 * failing handler does not escape the AWT listener.
	 */
	private void connEtoC13(KeyEvent arg1) {
		try {
			statisticCalculatePanel1_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(KeyEvent arg1) {
		try {
			priceGrid_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC4(MouseEvent arg1) {
		try {
			callTradeInformationGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC5(MouseEvent arg1) {
		try {
			putTradeInformationGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC6(MouseEvent arg1) {
		try {
			priceGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	/**
	 * Created on first use. The bounds are only a starting point, since resize moves the panel on
	 * every view change.
	 */
	private TradeInformationPanel getCallTradeInformationGrid() {
		if (ivjCallTradeInformationGrid == null) {
			try {
				ivjCallTradeInformationGrid =  new TradeInformationPanel();
				ivjCallTradeInformationGrid.setName("CallTradeInformationGrid");
				ivjCallTradeInformationGrid.setFont(new java.awt.Font("dialog",
						1, 12));
				ivjCallTradeInformationGrid.setType('C');
				ivjCallTradeInformationGrid.setBounds(0, 19, 364, 480);
				ivjCallTradeInformationGrid.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCallTradeInformationGrid;
	}
	
	public ChoicePanel getChangeViewProductList() {
		
		return ChangeViewProductList;
	}
	/**
	 * ColumnSelectable getters here return null and the setters further down have empty bodies.
	 */
	public String[] getColumnSettingAll() {
		return null;
		}
	public String[] getColumnSettingDefault() {
		return null;
	}
	public String[] getDefaultColumnSetting() {
		return null;
	}
	public ScsGrid getGridToSetting() {
		return null;
	}
	
	/**
	 * Makes sure the call panel exists, then returns the constant 2.
	 */
	public int getHeightGrid() {
		getCallTradeInformationGrid();
		return 2;
	}
	private Label getCallLabel() {
		if (ivjCallLabel == null) {
			try {
				ivjCallLabel = new Label();
				ivjCallLabel.setName("Label1");
				ivjCallLabel.setText("CALL");
				ivjCallLabel.setBackground(new java.awt.Color(51, 119,
						97));
				ivjCallLabel.setForeground(java.awt.Color.white);
				ivjCallLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjCallLabel.setAlignment(Label.CENTER);
				ivjCallLabel.setBounds(-1, 0, 369, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCallLabel;
	}
	private Label getPutLabel() {
		if (ivjPutLabel == null) {
			try {
				ivjPutLabel = new Label();
				ivjPutLabel.setName("Label3");
				ivjPutLabel.setText("PUT");
				ivjPutLabel.setBackground(new java.awt.Color(174, 46,
						161));
				ivjPutLabel.setForeground(java.awt.Color.white);
				ivjPutLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPutLabel.setAlignment(Label.CENTER);
				ivjPutLabel.setBounds(434, 0, 365, 20);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPutLabel;
	}
	private Label getLableMonth() {
		if (ivjLableMonth == null) {
			try {
				ivjLableMonth = new Label();
				ivjLableMonth.setName("LableMonth");
				ivjLableMonth.setText("");
				ivjLableMonth.setBackground(Color.orange);
				ivjLableMonth.setForeground(Color.white);
				ivjLableMonth.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjLableMonth.setAlignment(Label.CENTER);
				ivjLableMonth.setBounds(366,0, 69, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLableMonth;
	}
	private Label getLbTextfield() {
		if (ivjLbTextfield == null) {
			try {
				ivjLbTextfield = new Label();
				ivjLbTextfield.setName("LbTextfield");
				ivjLbTextfield.setText("");
				ivjLbTextfield.setBackground(Color.gray);
				ivjLbTextfield.setBounds(0, 500, 800, 40);
				ivjLbTextfield.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLbTextfield;
	}
	
	public int getPage() {
		return Page;
	}

	public int getPageCount() {
		return PageCount;
	}
	/**
	 * A single right-aligned price column created with 23 rows; resize later sets the row count to
	 * RowCount.
	 */
	private ScsGrid getPriceGrid() {
		if (ivjPriceGrid == null) {
			try {
				ivjPriceGrid = new ScsGrid();
				ivjPriceGrid.setName("PriceGrid");
				ivjPriceGrid.setLineColor(Color.white);
				String[] ivjLocal39columnSettings = { 
					"PRICE|CENTER|RIGHT|70|false|true|false|VARIABLEWIDTH"};
				ivjPriceGrid.setColumnSettings(ivjLocal39columnSettings);
				ivjPriceGrid.setVisible(true);
				ivjPriceGrid.setRowSelectBorder(false);
				ivjPriceGrid.setRowSelectColor(java.awt.Color.blue);
				ivjPriceGrid.setNumberOfRows(23);
				ivjPriceGrid.setVerticalLines(false);
				ivjPriceGrid.setBounds(363, 19, 72, 483);
				ivjPriceGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceGrid;
	}
	private TradeInformationPanel getPutTradeInformationGrid() {
		if (ivjPutTradeInformationGrid == null) {
			try {
				ivjPutTradeInformationGrid =  new TradeInformationPanel();
				ivjPutTradeInformationGrid.setName("PutTradeInformationGrid");
				ivjPutTradeInformationGrid.setType('P');
				ivjPutTradeInformationGrid.setBounds(436, 19, 364, 480);
				ivjPutTradeInformationGrid.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPutTradeInformationGrid;
	}
	public int getRowCount() {
		return RowCount;
	}
	
	public String getSecSymbol() {
		return secSymbol;
	}
	
	private StatisticCalculatePanel getStatisticCalculatePanel1() 
	{
		if (ivjStatisticCalculatePanel1 == null) {
			try {
				ivjStatisticCalculatePanel1 = new StatisticCalculatePanel();
				ivjStatisticCalculatePanel1.setName("StatisticCalculatePanel1");
				ivjStatisticCalculatePanel1.setBounds(0, 499, 800, 45);
				ivjStatisticCalculatePanel1.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatisticCalculatePanel1;
	}
	private Label getsymbolLabel() {
		if (ivjsymbolLabel == null) {
			try {
				ivjsymbolLabel = new Label();
				ivjsymbolLabel.setName("symbolLabel");
				ivjsymbolLabel.setText("");
				ivjsymbolLabel.setBackground(Color.white);
				ivjsymbolLabel.setBounds(364, 19, 1, 400);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsymbolLabel;
	}
	private Label getsymbolLabel1() {
		if (ivjsymbolLabel1 == null) {
			try {
				ivjsymbolLabel1 = new Label();
				ivjsymbolLabel1.setName("symbolLabel1");
				ivjsymbolLabel1.setText("");
				ivjsymbolLabel1.setBackground(Color.white);
				ivjsymbolLabel1.setBounds(434, 19, 1, 400);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsymbolLabel1;
	}
	public TransactionBarPanel getTransactionBarPanel() {
		return TransactionBarPanel;
	}
	
	public char getType() {
		return Type;
	}
	/**
	 * Prints the exception and its stack trace to standard output; nothing is rethrown.
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * VK_INSERT publishes the call and put symbols for the selected
	 * strike, built as series + "C"/"P" + price. Successive presses alternate between returning
	 * false and true, and the return value decides whether the key counts as handled.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_INSERT) {
			// With no row selected, Insert is reported as handled unless one-line statistics mode
			// is on.
			if(RowPriceGrid < 0 && !isStatisticShowOneLine())
				return true;
			String Price= getPriceGrid().getGridCell(RowPriceGrid, 0);
			String[] Data = new String[2];
			Data[0] = secSymbol + "C" + Price;
			Data[1] = secSymbol + "P" + Price;
			MsgManager.getInstance().getApplet().setExpandSymbol(Data);
			if(keyinsert == false)
			{
				keyinsert = true;
				return false;
			}
			else
			{
				keyinsert = false;
				return true;
			}
			
		
		}
		// Subtract or NumLock sets the applet year to its own value and rewrites the applet month
		// as the matching ListMonth character, compared without case, so a stored "h" becomes "H"
		// if 'H' is in the list. Either way the key then goes to the base handler.
		if(e.getKeyCode() == KeyEvent.VK_SUBTRACT||e.getKeyCode()== KeyEvent.VK_NUM_LOCK)
		{
			if(aryListPrice == null)
				return super.handleKeyPressed(e);
			MsgManager.getInstance().getApplet().setYear(MsgManager.getInstance().getApplet().getYear());
			for (int j = 0; j < ListMonth.length; j++)
				if (MsgManager.getInstance().getApplet().getMonth().equalsIgnoreCase(ListMonth[j] + ""))
					MsgManager.getInstance().getApplet().setMonth(""+ListMonth[j]);
			
		}
		return super.handleKeyPressed(e);
	}
	
	/**
	 * One handler object serves every source: key events from the price grid and statistics panel,
	 * and mouse presses on the price grid and both side panels.
	 */
	private void initConnections() throws java.lang.Exception {
		getPriceGrid().addKeyListener(ivjEventHandler);
		getCallTradeInformationGrid().addMouseListener(ivjEventHandler);
		getPutTradeInformationGrid().addMouseListener(ivjEventHandler);
		getPriceGrid().addMouseListener(ivjEventHandler);
		getStatisticCalculatePanel1().addKeyListener(ivjEventHandler);
	    
	}
	/**
	 * Adds children in this order. In AWT, components added earlier sit above later ones where
	 * their bounds overlap, so the separators and statistics panel are drawn over the grids.
	 */
	private void initialize() {
		try {
			
			setName("TradeInformationAllPanel");
			setSize(800, 618);
			add(getsymbolLabel(), getsymbolLabel().getName());
			add(getsymbolLabel1(), getsymbolLabel1().getName());
			add(getStatisticCalculatePanel1(), getStatisticCalculatePanel1().getName());
			add(getPriceGrid(), getPriceGrid().getName());
			add(getLableMonth(), getLableMonth().getName());
			add(getPutTradeInformationGrid(), getPutTradeInformationGrid().getName());
			add(getCallTradeInformationGrid(), getCallTradeInformationGrid().getName());
			add(getCallLabel(), getCallLabel().getName());
			add(getPutLabel(), getPutLabel().getName());
			add(getLbTextfield(), getLbTextfield().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Parameters are read first because they set RowCount, and with it priceRow, plus the month
	 * lists that the later steps and paging rely on.
	 */
	protected void initScreenVariable() {
		manageParameters();
		getBackground("TITLE1");
		getForeground("TITLE1");

		setBackground(getBackground("BASE1"));
		getPriceGrid().setGridTextColor(getForeground("BASE1"));

		getPriceGrid().setBackground(getBackground("BASE1"));
		getPriceGrid().setRowSelectBackgroundColor(getBackground("HL1"));
		getLableMonth().setBackground(Color.getHSBColor(13, 240, 150));
		// Clears the return-to-trade-info flag so the first requestFocus moves focus to the
		// statistics panel.
		MsgManager.getInstance().getApplet().setBackToTradeInfo(false);
		getStatisticCalculatePanel1().setVisibleButtonBack(false);
	}
	
	public boolean isCalculateByEntryValue() {
		return CalculateByEntryValue;
	}
	
	public boolean isCanSlideRow() {
		return CanSlideRow;
	}
	
	public boolean isColumnGreek() {
		return ColumnGreek;
	}
	
	public boolean isSetAtTheMoneyMiddle() {
		return setAtTheMoneyMiddle;
	}
	/**
	 * When row sliding is on, moving past the top or bottom row rebuilds the page one strike over
	 * instead of wrapping. Returns true when it handled the move itself and false when the caller
	 * should wrap. Only the UP key at row 0 and the DOWN key at the last row are handled; any
	 * other case returns the setNewPrice field.
	 */
	public boolean isSetNewPrice(KeyEvent e) {
		if(isCanSlideRow() == false )
			return false;
		Vector vec = SecuritiesTable.getListPriceBySymbol(getSecSymbol());
		if (vec == null)
			return false;

		Enumeration Enum = vec.elements();
		// The selected strike is read back from the grid text, so it matches list values only as
		// the grid shows them.
		double SelectPrice = StringUtils.strToDouble(getPriceGrid().getGridCell(
				RowPriceGrid, 0));
		boolean chk = false;
		int index = 0, newPage = 1;

		if (e.getKeyCode() == KeyEvent.VK_UP) {
			if (RowPriceGrid == 0) {

				aryListPriceAll = new double[priceRow];
				for (int x = 0, c = 0; x < vec.size(); x++) {
					if (chk == true) {
						if (c >= aryListPriceAll.length)
							break;
						aryListPriceAll[c++] = ((Double) vec.elementAt(x))
								.doubleValue();

					}
					if (chk == false) {
						// The first strike in the list is already at the top, so the selection
						// jumps to the bottom row without rebuilding the page.
						if (x == 0
								&& SelectPrice == ((Double) vec.elementAt(0))
										.doubleValue()) {
							RowPriceGrid = aryListPriceAll.length - 1;
							return true;
						}

						// The previous strike is the entry just before SelectPrice in the list;
						// index holds its 1-based position for the page number below.
						if (x + 1 < vec.size() && SelectPrice == ((Double) vec.elementAt(x + 1))
								.doubleValue()) {
							aryListPriceAll[c++] = ((Double) vec.elementAt(x)).doubleValue();
							chk = true;
							index = x + 1;
							// Page of the new first strike: index is its 1-based position, so with
							// priceRow 23 an index of 23 gives page 1 and 24 gives page 2.
							if (index % priceRow == 0)
								newPage = index / priceRow;
							else
								newPage = index / priceRow + 1;
						}
					}
				}
				if (newPage == 0)
					newPage = 1;
				setPriceValueGrid(aryListPriceAll, newPage);
				return true;

			}

		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {

			// At the last row: if it already holds the last strike, this returns false and the
			// caller wraps to row 0; otherwise the page shifts down by one strike.
			if (RowPriceGrid == priceRow - 1) {

				if (((Double) vec.lastElement()).doubleValue() == SelectPrice) {
					RowPriceGrid = priceRow - 1;
					return false;
				}
				int IndexGrid = 0;
				double topPrice = StringUtils.strToDouble(getPriceGrid()
						.getGridCell(IndexGrid, 0));
				aryListPriceAll = new double[priceRow];
				for (int x = 0, c = 0; x < vec.size(); x++) {
					if (chk == true) {
						if (c >= aryListPriceAll.length) 
							break;
						aryListPriceAll[c++] = ((Double) vec.elementAt(x))
								.doubleValue();
						index=x+1;
					}
					if (chk == false) {
						// When row 0 parses as 0, the following rows are read until a non-zero
						// price turns up; then the scan restarts from x = -1 so the strike after
						// that price is found.
						if (topPrice == 0) {
							topPrice = StringUtils.strToDouble(getPriceGrid()
									.getGridCell(IndexGrid++, 0));
							if (topPrice != 0) {
								chk = true;
								x = -1;
							}else
							{
								aryListPriceAll[c++] = topPrice;
							}
						} else {
							// Copying starts at the strike that follows the page's top strike. If
							// the top strike is list entry 10 and priceRow is 23, entries 11–33
							// are copied, index ends at 34, and the page becomes 34/23 + 1 = 2.
							if (x > 0 && topPrice == ((Double) vec.elementAt(x - 1))
									.doubleValue()) {
								aryListPriceAll[c++] = ((Double) vec.elementAt(x)).doubleValue();
								index = x + 1;
							chk = true;
							}
						}
					}
				}
				if (index % priceRow == 0)
					newPage = index / priceRow;
				else
					newPage = index / priceRow + 1;
				setPriceValueGrid(aryListPriceAll, newPage);
				return true;

			} else {
				// Reached when the page holds fewer strikes than priceRow, so the selection can
				// still move down within the grid.
				RowPriceGrid++;
				return true;
			}

		}
		return setNewPrice;

	}
	public boolean isStatisticShowOneLine() 
	{
		return StatisticShowOneLine;
	}
	/**
	 * Opens the panel alone in a frame sized to it, then adds the frame insets so the content area
	 * keeps that size.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			TradeInformationAllPanel aTradeInformationAllPanel = new TradeInformationAllPanel();
			frame.add("Center", aTradeInformationAllPanel);
			frame.setSize(aTradeInformationAllPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
/**
 * Reads screen properties, using the current field values as defaults. setRowCount also recomputes
 * priceRow and runs resize.
 */
private void manageParameters()
	{
		setRowCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowCount()));
		setColumnGreek(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ColumnGreek", isColumnGreek()));
		setSetAtTheMoneyMiddle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "SetAtTheMoneyMiddle", isSetAtTheMoneyMiddle()));
		setStatisticShowOneLine(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "StatisticShowOneLine", isStatisticShowOneLine()));
		setCanSlideRow(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "CanSlideRow", isCanSlideRow()));
		setAtm(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"ATM",25));
		

		String listmonts=Parameter.getParameterString(getScreen().getPropertiesScreen(),"LISTSORTMONT","");
		String listmontm=Parameter.getParameterString(getScreen().getPropertiesScreen(),"LISTMONT","");
		System.out.println("listmonts = "+listmonts);
		System.out.println("listmontm = "+listmontm);
		String[] listMs=null;
		if(listmonts!=null && listmonts.length()>0)
			listMs=FieldsList.list(listmonts,',');
		if(listmontm!=null && listmontm.length()>0)
		{
			List4Month=FieldsList.list(listmontm,',');
			getStatisticCalculatePanel1().List4Month = List4Month;
		}
		
		// month code -> month name used by the month label
		if(listMs != null && List4Month != null)
		{
			// Pairs codes and names by position, so the second LISTSORTMONT code maps to the
			// second LISTMONT name.
			for(int i = 0 ; i < listMs.length ; i++)
			{
				hmM.put(listMs[i],List4Month[i]);
			}	
		}
		
		// Collects the distinct month codes, taken from the character at index 3 of each symbol,
		// for option securities (product group 'O') on the underlying with the fixed identity, in
		// the order they appear in the securities table.
		Underlying underlying = UnderlyingTable.getUnderlyingByIdentity("SET50");
		Securities[] sect = SecuritiesTable.getSecuritiesTable();
		String listSM="";
		for(int i=0;i<sect.length;i++)
		{	
			
			if (sect[i].getUnderlyingIndex() == underlying.getIndex() && sect[i].getProductGroup()=='O')
			{
				String tmpSM = sect[i].getSecSymbol().substring(3,4);
				if(listSM.indexOf(tmpSM)==-1)
					listSM+=tmpSM;
			}
				
		}
		ListMonth = listSM.toCharArray();
		// The month choice list needs one one-character string per code.
		String[] tempSM = new String[listSM.length()];
		for(int i=0;i<listSM.length();i++)
		{
			tempSM[i] = listSM.charAt(i)+"";
		}
		System.out.println("listSM = " + listSM);
		getStatisticCalculatePanel1().ListMonth = tempSM;
		getStatisticCalculatePanel1().getTextMonth().setChoiceList(tempSM);
	}
	/**
	 * Turns the press height into a row: (y - header height) / (row height + row gap). With a
	 * header of 20, rows of 18 and a gap of 2, y = 65 gives 45 / 20 = row 2. The same mapping is
	 * used for presses on the side panels.
	 */
	private void mousePress(MouseEvent mouseEvent) {
		int y = mouseEvent.getY()-getPriceGrid().getHeaderHeight();
		if(y < 0)
			return;
		
		int rowHeight = getPriceGrid().getRowHeight()+getPriceGrid().getRowGap();
		int row = y / rowHeight;	
		if (aryListPrice != null && aryListPrice.length > 0) {
			// A press below the page array snaps to the array's last row when the pressed cell is
			// blank; a blank cell inside the array ignores the press.
			if (aryListPrice.length <= row) {
				if (StringUtils.blank(getPriceGrid().getGridCell(row, 0)))
					RowPriceGrid = aryListPrice.length - 1;
				else
					RowPriceGrid = row;
			} else {
				if (StringUtils.blank(getPriceGrid().getGridCell(row, 0)))
					return;
				RowPriceGrid = row;
			}
			getPriceGrid().deselectAllRows();
			getPriceGrid().setSelectedRow(RowPriceGrid, true);
			getPutTradeInformationGrid().setSelectRow(RowPriceGrid);
			getCallTradeInformationGrid().setSelectRow(RowPriceGrid);
			getPriceGrid().requestFocus();
		}
		
	}
	
	public void nextPage() {
		if(aryListPrice == null)
		{return ;}
		// In centred mode the page built by calPage is not one of the stored pages. So on the last
		// page, a grid that is not full, or whose bottom cell is not the last strike, is replaced
		// by the stored last page instead of moving forward.
		if(isSetAtTheMoneyMiddle())
			if(Page==PageCount)
			{
				int countData = 0;
				for(int i=0;i<priceRow;i++)
				{
					if(!StringUtils.blank(getPriceGrid().getGridCell(i,0)))
						countData++;
				}
				if(countData != priceRow)
				{
					setPage(PageCount);
					return ;
				}
				else
				{
					Vector vec = SecuritiesTable.getListPriceBySymbol(getSecSymbol());
					if (StringUtils.strToDouble(getPriceGrid().getGridCell(priceRow-1, 0)) != ((Double) vec.lastElement()).doubleValue())
					{
						setPage(PageCount);
						return;
					}
				}
				
			}	
		if(PageCount == 1)
		{return ;}
		//Finish checking;
		if (Page < PageCount) {
			// All three grids are cleared before setPage loads the next stored array.
			clear();
			getCallTradeInformationGrid().clear();
			getPutTradeInformationGrid().clear();
			Page++;
			setPage(Page);
			// Keeps the selection inside a shorter page: with row 15 selected and a last page of 7
			// strikes, the selection moves to row 6.
			if (RowPriceGrid > aryListPrice.length - 1) {
				RowPriceGrid = aryListPrice.length - 1;
				getPriceGrid().deselectAllRows();
				getPriceGrid().setSelectedRow(RowPriceGrid, true);
				getCallTradeInformationGrid().setSelectRow(RowPriceGrid);
				getPutTradeInformationGrid().setSelectRow(RowPriceGrid);
			}
		} else
			return;
	}

	public void prevPage() {
		if(aryListPrice == null)
		{return ;}
		// Mirror of nextPage: on page 1 in centred mode, a grid that is not full or does not start
		// with the first strike is replaced by stored page 1.
		if(isSetAtTheMoneyMiddle())
			if(Page==1)
			{
				int countData = 0;
				for(int i=0;i<priceRow;i++)
				{
					if(!StringUtils.blank(getPriceGrid().getGridCell(i,0)))
						countData++;
				}
				if(countData != priceRow)
				{
					setPage(1);
					return ;
				}
				else
				{
					Vector vec = SecuritiesTable.getListPriceBySymbol(getSecSymbol());
					if (StringUtils.strToDouble(getPriceGrid().getGridCell(0, 0)) != ((Double) vec.elementAt(0)).doubleValue())
					{
						setPage(1);
						return;
					}
				}
				
			}	
		
		if (PageCount == 1 || Page == 1) {
		return ;
		} 
		//Finish checking;
		if(Page<=PageCount)
		{
			clear();
			getCallTradeInformationGrid().clear();
			getPutTradeInformationGrid().clear();
			Page--;
			setPage(Page);
		}else return ;
			
	}
	
	
	/**
	 * UP and DOWN move the shared selection, wrapping or sliding at page edges. A blank target
	 * cell makes the handler run again from the new row until a non-blank cell is reached.
	 */
	public void priceGrid_KeyPressed(KeyEvent keyEvent) {
				
		if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			if (RowPriceGrid == 0) {
				// If sliding did not rebuild the page, the selection wraps to the last row of the
				// page array.
				if(!isSetNewPrice(keyEvent))
					RowPriceGrid = aryListPrice.length - 1;
			} else
				RowPriceGrid--;
			//find out if empty value?
			if (StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid, 0))) {
				if (StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid,0))
						&& RowPriceGrid <= 0)
					RowPriceGrid = aryListPrice.length - 1;
				RowPriceGrid--;
				if (!StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid,0))) {
					RowPriceGrid++;
					if (StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid,0)))
						RowPriceGrid--;
				} else
				{
					priceGrid_KeyPressed(keyEvent);
					return ;
				}
			}
				
			// Repainting is suspended on all three grids while their selection changes, so each
			// redraws once.
			getPriceGrid().setRepaint(false);
			getCallTradeInformationGrid().setRepaint(false);
			getPutTradeInformationGrid().setRepaint(false);
			getPriceGrid().deselectAllRows();
			getPriceGrid().setSelectedRow(RowPriceGrid, true);
			getCallTradeInformationGrid().setSelectRow(RowPriceGrid);
			getPutTradeInformationGrid().setSelectRow(RowPriceGrid);
			
			getPriceGrid().setRepaint(true);
			getCallTradeInformationGrid().setRepaint(true);
			getPutTradeInformationGrid().setRepaint(true);
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN) 
		{
			// At or past the last array row, either slide via isSetNewPrice or wrap to row 0.
			if(RowPriceGrid>=aryListPrice.length-1)
			{
				if(!isSetNewPrice(keyEvent))
					RowPriceGrid = 0;
			}
			else
				RowPriceGrid++;
			
			if(StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid, 0)))
			{
				// A blank row at an edge resets to 0 before stepping down, so the search restarts
				// from the top of the page.
				if( StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid, 0))
						&& (   RowPriceGrid >= priceRow-1
							|| RowPriceGrid >= aryListPrice.length-1 
							|| RowPriceGrid <= 0))
					RowPriceGrid = 0;
				RowPriceGrid++;
				// !=null
				if(!StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid, 0)))
				{
								
					RowPriceGrid--;
					if(StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid, 0)))
						RowPriceGrid++;
				}else
				{
					priceGrid_KeyPressed(keyEvent);
					return ;
				}
							
			}
			
			
			getPriceGrid().setRepaint(false);
			getCallTradeInformationGrid().setRepaint(false);
			getPutTradeInformationGrid().setRepaint(false);
			getPriceGrid().deselectAllRows();
			getPriceGrid().setSelectedRow(RowPriceGrid, true);
			getCallTradeInformationGrid().setSelectRow(RowPriceGrid);
			getPutTradeInformationGrid().setSelectRow(RowPriceGrid);
			
			getPriceGrid().setRepaint(true);
			getCallTradeInformationGrid().setRepaint(true);
			getPutTradeInformationGrid().setRepaint(true);
			
		} else if(keyEvent.getKeyCode() == KeyEvent.VK_RIGHT || keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_TAB)
		{	
			
			// Left, Right and Tab clear the selection on every grid and hand focus to the
			// statistics panel.
			RowPriceGrid = -1;
			getPriceGrid().deselectAllRows();
			getCallTradeInformationGrid().setSelectRow(-1);
			getPutTradeInformationGrid().setSelectRow(-1);
			getStatisticCalculatePanel1().requestFocus();
				
				

		}
		
	}
	/**
	 * A double-click on the price grid returns to the both-sides view with choice index 0, and
	 * redraws the saved strikes on the current page.
	 */
	public void priceGrid_MousePressed(MouseEvent mouseEvent) {
		
		mousePress(mouseEvent);
		
		if (mouseEvent.getClickCount() == 2) {
			CallpageFlag=false;
			PutpageFlag=false;
			setType(' ');
			getPutTradeInformationGrid().setFullorHaftpage(false);
			getCallTradeInformationGrid().setFullorHaftpage(false);
			getPutTradeInformationGrid().getColumnSettings();
			getCallTradeInformationGrid().getColumnSettings();
			setVisibleforFullpage();
			getChangeViewProductList().setSelectedChoiceIndex(0);
			setPriceValueGrid(AryListPriceCurrent, getPage());
		}
		resize();
		
	}
	public void putTradeInformationGrid_MousePressed(MouseEvent mouseEvent) 
	{
		mousePress(mouseEvent);
		
		if(CallpageFlag==false && PutpageFlag==false)
		{CallpageFlag=false;PutpageFlag=false;}
			
		if (mouseEvent.getClickCount() == 2) {
			CallpageFlag=false;
			PutpageFlag=true;
			setType('P');
			getPutTradeInformationGrid().setFullorHaftpage(true);
			setVisibleforFullpage();
			getChangeViewProductList().setSelectedChoiceIndex(2);
			getPutTradeInformationGrid().setStatisticDataObj(MsgManager.getInstance().getApplet().getStatisticDataObj());
			setPriceValueGrid(AryListPriceCurrent, getPage());
		}
		resize();
	}
	
	/**
	 * The statistics panel is always cleared; the grids and series state are reset only if a
	 * series was loaded. Afterwards secSymbol is null, so view switches skip reloading.
	 */
	public void removeMessages() {
		getStatisticCalculatePanel1().clear();
		if (aryListPrice == null)
			return;
		clear();
		getPriceGrid().deselectAllRows();
		aryListPrice = null;

		getCallTradeInformationGrid().removeMessages();
		getPutTradeInformationGrid().removeMessages();
		AryListPriceCurrent = null;
		secSymbol = null;
		CallpageFlag=false;
		PutpageFlag=false;
		setVisibleforFullpage();
		resize();
	}
	public void requestFocus() {
		
		// When coming back to this screen with a row selected, focus goes to the price grid and
		// the applet flag is cleared, so this happens once per return. Otherwise focus goes to the
		// statistics panel and the selection is dropped.
		if (RowPriceGrid!=-1 && MsgManager.getInstance().getApplet().isBackToTradeInfo())
		{
			getCallTradeInformationGrid().requestFocus();
			getPriceGrid().requestFocus();
			MsgManager.getInstance().getApplet().setBackToTradeInfo(false);
		}
		else
		{	
			getStatisticCalculatePanel1().requestFocus();
			RowPriceGrid = -1;
			
		}
	}
	
	
	public void resetIfFutureEntry() {
		getLableMonth().setText("");
		getStatisticCalculatePanel1().getTextMonth().setSelectedChoiceIndex(
				0);
	}
	/**
	 * Lays children out from their current sizes, scaled by the screen's Y multiplier: with a
	 * multiplier of 1.5 the header offsets become 30 and 28. Single-side views put the month label
	 * and price grid at the left and the one side panel right after the grid. The both-sides view
	 * overlaps the price grid 10 pixels into the call panel's width and places the put panel after
	 * it.
	 */
	public void resize() {
		int tmp20,tmp19;
		tmp20=(int)(20*ScreenFunction.getMultiplierY());
		tmp19=(int)(19*ScreenFunction.getMultiplierY());
		if (CallpageFlag) {
			getPutLabel().setVisible(false);
			getCallLabel().setVisible(true);
			getCallLabel().setSize(getCallTradeInformationGrid().getSize().width,tmp20);
			getLableMonth().setLocation(0,0);
			getCallLabel().setLocation(getLableMonth().getSize().width,0);
			getCallTradeInformationGrid().setLocation(getPriceGrid().getSize().width+1,tmp20);
			getsymbolLabel().setBounds(1,tmp20,1,getCallTradeInformationGrid().getSize().height);
			getsymbolLabel1().setBounds(getPriceGrid().getSize().width,tmp20,1,getCallTradeInformationGrid().getSize().height);
			getPriceGrid().setLocation(0,tmp19);
			
			
		} else if (PutpageFlag) {
			getCallLabel().setVisible(false);
			getPutLabel().setVisible(true);
			getPutLabel().setSize(getPutTradeInformationGrid().getSize().width,tmp20);
			getLableMonth().setLocation(0,0);
			getPutLabel().setLocation(getLableMonth().getSize().width,0);
			getPutTradeInformationGrid().setLocation(getPriceGrid().getSize().width + 1,tmp20);
			getsymbolLabel().setBounds(1,tmp20,1,getCallTradeInformationGrid().getSize().height);
			getsymbolLabel1().setBounds(getPriceGrid().getSize().width,tmp20,1,getCallTradeInformationGrid().getSize().height);
			getPriceGrid().setLocation(0,tmp19);
		} 
		else
		{
			getCallLabel().setVisible(true);
			getPutLabel().setVisible(true);
			
			getCallLabel().setSize(getCallTradeInformationGrid().getSize().width, getCallLabel().getSize().height);
			getCallLabel().setLocation(0, 0);
			
			getLableMonth().setSize(getPriceGrid().getSize().width, getLableMonth().getSize().height);
			getLableMonth().setLocation(getCallLabel().getSize().width - 10, 0);
			
			getPutLabel().setSize(getPutTradeInformationGrid().getSize().width + 5 , getPutLabel().getSize().height);
			getPutLabel().setLocation(getCallLabel().getSize().width + getLableMonth().getSize().width - 10, 0);
			
			getPutTradeInformationGrid().setLocation(getCallTradeInformationGrid().getSize().width - 10 + getPriceGrid().getSize().width, getCallLabel().getSize().height);
			getCallTradeInformationGrid().setLocation(0,	getCallLabel().getSize().height);
			
			getsymbolLabel().setBounds(getCallTradeInformationGrid().getSize().width - 10,	getCallLabel().getSize().height, 1, getCallTradeInformationGrid().getSize().height);
			getsymbolLabel1().setBounds(getCallTradeInformationGrid().getSize().width - 10 + getPriceGrid().getSize().width - 2, 
					getCallLabel().getSize().height, 1, getCallTradeInformationGrid().getSize().height);
			getPriceGrid().setLocation(getCallTradeInformationGrid().getSize().width - 10,	getCallLabel().getSize().height);
		}
		// The price grid gets the full RowCount rows, though only priceRow of them hold strikes.
		getPriceGrid().setNumberOfRows(RowCount);
		getStatisticCalculatePanel1().setLocation(0, getCallTradeInformationGrid().getSize().height + getCallLabel().getSize().height-2);
		// The statistics panel sits just below the grids, and the panel's height becomes label,
		// grids and statistics panel stacked.
		setSize(getSize().width,getCallTradeInformationGrid().getSize().height + getCallLabel().getSize().height+ getStatisticCalculatePanel1().getSize().height);
	}
	
	/**
	 * Copies the page as the grid shows it: priceRow cells parsed with StringUtils.strToDouble.
	 */
	public void saveCurrentPrice() {
		AryListPriceCurrent = new double[priceRow];
		for (int i = 0; i < priceRow; i++)
			AryListPriceCurrent[i] = StringUtils.strToDouble(getPriceGrid()
					.getGridCell(i, 0));
	}
	/**
	 * Rounds to the nearest multiple of atm, with an exact half rounding down. With atm 25, 912.7
	 * / 25 = 36.508 gives 37 * 25 = 925, while 912.5 / 25 = 36.5 gives 36 * 25 = 900.
	 */
	public double setAtTheMoney(double newValue) 
	{
		double tmpValue1 = newValue / getAtm();

		// fractional part decides whether to round up or down to the ATM step
		double cmpVal = tmpValue1 - Math.floor(tmpValue1);
		double tmpValue2=0;
		if (cmpVal > 0.5)
			tmpValue2 = Math.ceil(tmpValue1) * getAtm();
		else
			tmpValue2 = Math.floor(tmpValue1) * getAtm();
		return tmpValue2;
	}
	public void setCalculateByEntryValue(boolean newCalculateByEntryValue) {
		CalculateByEntryValue = newCalculateByEntryValue;
	}
	public void setCanSlideRow(boolean newCanSlideRow) {
		CanSlideRow = newCanSlideRow;
	}
	
	/**
	 * Stores the choice panel and applies its selected index. Both side panels first get the
	 * applet's current statistics object. Index 0 restores both sides and clears the grids without
	 * reloading them; indexes 1 and 2 show one side and reload the current page when a series is
	 * loaded.
	 */
	public void setChangeViewProductList(
			ChoicePanel newChangeViewProductList) {
		ChangeViewProductList = newChangeViewProductList;
		getCallTradeInformationGrid().setStatisticDataObj(MsgManager.getInstance().getApplet().getStatisticDataObj());
		getPutTradeInformationGrid().setStatisticDataObj(MsgManager.getInstance().getApplet().getStatisticDataObj());
		if (getChangeViewProductList().getSelectedChoiceIndex() == 0) {
			CallpageFlag=false;
			PutpageFlag=false;
		getPutTradeInformationGrid().setFullorHaftpage(false);
		getCallTradeInformationGrid().setFullorHaftpage(false);
		getPutTradeInformationGrid().getColumnSettings();
		getCallTradeInformationGrid().getColumnSettings();
		setVisibleforFullpage();
		resize();
		setType(' ');
		if(getSecSymbol()==null ){return;}
		getCallTradeInformationGrid().clear();
		getPutTradeInformationGrid().clear();
		clear();

		}else if (getChangeViewProductList().getSelectedChoiceIndex() == 1) {
			CallpageFlag=true;
			PutpageFlag=false;
			setType('C');
			getCallTradeInformationGrid()
					.setFullorHaftpage(true);
			setVisibleforFullpage();
			resize();
			if(getSecSymbol()==null ){return;}
			setPage(getPage());
			
		} else if (getChangeViewProductList().getSelectedChoiceIndex() == 2) {
			CallpageFlag=false;
			PutpageFlag=true;
			setType('P');
			getPutTradeInformationGrid()
					.setFullorHaftpage(true);
			setVisibleforFullpage();
			resize();
			if(getSecSymbol()==null ){return;}
			setPage(getPage());
		}

	}
	
	/**
	 * Passes the flag on to both side panels.
	 */
	public void setColumnGreek(boolean newColumnGreek) {
		ColumnGreek = newColumnGreek;
		getCallTradeInformationGrid().setColumnGreek(ColumnGreek);
		getPutTradeInformationGrid().setColumnGreek(ColumnGreek);
	}
	
	public void setColumnSettingDefault(String[] newColumnSetting) {
	}
	public void setDefaultColumnSetting(String[] columnSetting) {
	}

	/**
	 * Loads the stored array for newPage when one exists; otherwise aryListPrice keeps its current
	 * content. Strikes are written truncated to integers, so 912.5 appears as "912", and zero
	 * entries are left blank.
	 */
	public void setPage(int newPage) {
		clear();
		Page=newPage;
		getScreen().setPage(Page);
		
		if( aryListPriceHash.containsKey(new Integer(Page)))
			aryListPrice=(double[]) aryListPriceHash.get(new Integer(Page));
		if(aryListPrice == null) return ;
		try
		{
			for (int i = 0; i < aryListPrice.length; i++) {
				if((int)aryListPrice[i]!=0)
					getPriceGrid().setGridCell(i, 0, (int)aryListPrice[i]+ "");
			}
			saveCurrentPrice();
			setPaintSETIndex(IndexValue, PrevValue,aryListPrice);
		}catch(Exception e)
		{
			IFisdSystem.println(e);
			e.printStackTrace();
		}
		
		// A selection past the end of a shorter page is shown on the page's last row.
		if(RowPriceGrid > aryListPrice.length )
		{
			getPriceGrid().requestFocus();
			getPriceGrid().deselectAllRows();
			getPriceGrid().setSelectedRow(aryListPrice.length-1, true);
			getCallTradeInformationGrid().setSelectRow(aryListPrice.length-1);
			getPutTradeInformationGrid().setSelectRow(aryListPrice.length-1);
		}
		// Both side panels receive the same strike array, so their rows line up with the price
		// column.
		getCallTradeInformationGrid().setSecSymbol(secSymbol, aryListPrice);
		getPutTradeInformationGrid().setSecSymbol(secSymbol, aryListPrice);
	}
	public void setPageCount(int newPageCount) {
		PageCount = newPageCount;
	}
	/**
	 * Marks strikes by reading them back from the grid cells. Tmpindex is a local set to 0 each
	 * call, so the colour reset runs whenever indexValue is non-zero. The current ATM strike gets
	 * the BACK7 background and the previous one the FORE6 foreground.
	 */
	public void setPaintSETIndex(double indexValue, double prevValue) {
		double Tmpindex = 0;
		if (Tmpindex != indexValue) {
			Tmpindex = indexValue;
			for (int row = 0; row < priceRow; row++) {
				getPriceGrid().setCellForeColor(row, 0, getForeground("BASE1"));
				getPriceGrid().setCellBackColor(row, 0, getBackground("BASE1"));
			}
		}
		setRepaint(false);
		try {
			for (int j = 0; j < priceRow; j++) {
				double tmpPrice = StringUtils.strToDouble(getPriceGrid().getGridCell(j, 0));
				if (tmpPrice == setAtTheMoney(indexValue)  )
				{
					getPriceGrid().setCellBackColor(j,	0, getBackground("BACK7"));
					getPriceGrid().setGridCell(j, 0,KnFormat.getDouble(tmpPrice, 0));
				}
				if (tmpPrice == setAtTheMoney(prevValue) )
				{
					getPriceGrid().setCellForeColor(j,	0, getForeground("FORE6"));
					getPriceGrid().setGridCell(j, 0,KnFormat.getDouble(tmpPrice, 0));
				}
				
			}	
			
		} catch (Exception e) {
			System.out.println(
					"Catch Exception in TradeInformationAllPanel : setPaintSETIndex");
			e.printStackTrace();
		}
		setRepaint(true);
	}
	// when change page must setpain set index too
	
	public void setPaintSETIndex(double indexValue, double prevValue,
			double[] ary) {
		
		// Unlike the two-argument form, this compares against the strike array itself rather than
		// the grid text; if current and previous values round to the same strike, that row gets
		// both colours.
		double Tmpindex = 0;
		if (Tmpindex != indexValue) {
			Tmpindex = indexValue;
			for (int row = 0; row < priceRow; row++) {
				getPriceGrid().setCellForeColor(row, 0, getForeground("BASE1"));
				getPriceGrid().setCellBackColor(row, 0, getBackground("BASE1"));
			}
		}
		setRepaint(false);
		try {
			for (int j = 0; j < ary.length; j++) {
				
				if (ary[j] == setAtTheMoney(indexValue)) {
					getPriceGrid().setCellBackColor(j,	0, getBackground("BACK7"));
					getPriceGrid().setGridCell(j, 0,KnFormat.getDouble(ary[j], 0));
				}
				
				if (ary[j] == setAtTheMoney(prevValue) )
				{
					getPriceGrid().setCellForeColor(j,	0, getForeground("FORE6"));
					getPriceGrid().setGridCell(j, 0,KnFormat.getDouble(ary[j], 0));
				}
				
			}
		} catch (Exception e) {
			IFisdSystem.println(
					"Catch Exception in TradeInformationAllPanel : setPaintSETIndex");
		}
		setRepaint(true);
	}
	
	
	/**
	 * Writes the non-zero strikes of ary as integers and sets Page to page. If ary holds no
	 * non-zero strike, aryListPrice is used for highlighting and for the side panels. The
	 * indicator values are refreshed from the series' underlying first.
	 */
	public void setPriceValueGrid(double[] ary, int page) 
	{
		try {
			Page = page;
			getScreen().setPage(Page);
			boolean chk = false;
			for (int i = 0; i < ary.length; i++)
			{
				if((int)ary[i]!=0)
				{
					getPriceGrid().setGridCell(i, 0, (int) ary[i] + "");
					chk = true;	
				}
					
			}
			if (!chk)
				ary = aryListPrice;
			saveCurrentPrice();

			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			// Returning here also skips the side-panel update after the try block.
			if (sec == null)
				return;
			Underlying underlying = UnderlyingTable
					.getUnderlyingByIndex(sec.getUnderlyingIndex());
			IndexValue = underlying.getCurrentIndicatorValue();
			PrevValue = underlying.getIndicatorValue();
			setPaintSETIndex(IndexValue, PrevValue, ary);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		getCallTradeInformationGrid().setSecSymbol(getSecSymbol(), ary);
		getPutTradeInformationGrid().setSecSymbol(getSecSymbol(), ary);
	}
	
	 public void setRepaint(boolean r) {
	}
	 
	/**
	 * priceRow is always RowCount - 2, so RowCount 25 gives 23 strikes per page; paging uses
	 * whatever priceRow held when it ran.
	 */
	public void setRowCount(int newRowCount) {
		RowCount = newRowCount;
		getCallTradeInformationGrid().setRowCount(RowCount);
		getPutTradeInformationGrid().setRowCount(RowCount);
		priceRow=RowCount-2;
		
		resize();
	}
	
	/**
	 * Loads a series. The statistics panel shows rates multiplied by 100, so 0.25 appears as 25,
	 * and the view is reset to both sides. On a normal entry the strikes are fetched and paged; if
	 * there are none, the previous series stays. When returning to this screen, the current page
	 * and selection are shown again instead.
	 */
	public void setSecSymbol(String newSecSymbol)
	{
		StatisticData tempStatistic = MsgManager.getInstance().getApplet().getStatisticDataObj();

		getStatisticCalculatePanel1().setTextValue(
				tempStatistic.getSpotPrice(),
				tempStatistic.getTimeToMaturity(),
				tempStatistic.getHistoPrice() * 100,
				tempStatistic.getImpPrice() * 100,
				tempStatistic.getRiskFreePrice() * 100,
				tempStatistic.getYiedPrice() * 100);
		
			
		getStatisticCalculatePanel1().setSecSymbol(SecurityFunction.getSerie(newSecSymbol));
		
		
		CallpageFlag = false;
		PutpageFlag = false;
		getCallTradeInformationGrid().setFullorHaftpage(false);
		getPutTradeInformationGrid().setFullorHaftpage(false);
		getChangeViewProductList().setSelectedChoiceIndex(0);
		setChangeViewProductList(getChangeViewProductList());
		resize();

		FirstTime = true;
		
		if(!MsgManager.getInstance().getApplet().isBackToTradeInfo())
		{
			Vector vec = SecuritiesTable.getListPriceBySymbol(newSecSymbol);
			
			MsgManager.getInstance().getApplet().setExpandSymbol(null);
			if (vec == null)
			{
				if(clearSymFlag && !StringUtils.blank(secSymbol)){
					setTextMontYear(secSymbol.substring(4,6),secSymbol.substring(3,4).charAt(0));
				}
				return ;
			}
			clear();
			getCallTradeInformationGrid().clear();
			getPutTradeInformationGrid().clear();
			secSymbol = newSecSymbol;
			getTransactionBarPanel().setSecSymbol(secSymbol);
			if(vec.size()>priceRow )
			{
				if(vec.size()%priceRow==0)
					PageCount=vec.size()/priceRow ;
				else
					PageCount=vec.size()/priceRow + 1;
			}
			else PageCount = 1;
		
			aryListPriceHash = new Hashtable();
			// One enumeration is shared across the loop, so each page continues where the previous
			// page stopped.
			Enumeration Enum = vec.elements();
			for(int i=0;i<PageCount;i++)
			{
				// Only the last page is shortened to the remainder: 50 strikes with priceRow 23
				// give pages of 23, 23 and 4, while 46 strikes give two full pages.
				if (i==PageCount-1 && vec.size()%priceRow !=0) {
					aryListPrice = new double[vec.size()%priceRow];
				}
				else aryListPrice = new double[priceRow];
				for (int j=0 ; j<aryListPrice.length ; j++) 
					aryListPrice[j] = ((Double) Enum.nextElement()).doubleValue();

				aryListPriceHash.put(new Integer(i + 1),aryListPrice);
			}
			// Centred mode shows the page built by calPage around the ATM strike; otherwise stored
			// page 1 is shown.
			if (isSetAtTheMoneyMiddle()) {
				calPage();
				setTextMontYear(secSymbol.substring(4, 6), secSymbol.substring(3, 4).charAt(0));
			} else {
				Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
				Underlying underlying = UnderlyingTable
						.getUnderlyingByIndex(sec.getUnderlyingIndex());
				IndexValue = underlying.getCurrentIndicatorValue();
				PrevValue = underlying.getIndicatorValue();
				setPage(1);
				setTextMontYear(secSymbol.substring(4, 6), secSymbol
					.substring(3, 4).charAt(0));	
			}	
		}else{
			// Returning to this screen reuses Page and RowPriceGrid, so the previous selection
			// shows up again on all three grids.
			secSymbol = newSecSymbol;
			setTextMontYear(secSymbol.substring(4,6),secSymbol.substring(3,4).charAt(0));
			setPage(Page);
			getPriceGrid().deselectAllRows();
			getPriceGrid().setSelectedRow(RowPriceGrid, true);
			getCallTradeInformationGrid().setSelectRow(RowPriceGrid);
			getPutTradeInformationGrid().setSelectRow(RowPriceGrid);
			getStatisticCalculatePanel1().setVisibleButtonBack(false);
			getStatisticCalculatePanel1().setVisibleForExpand(true);
			getCallTradeInformationGrid().setStatisticDataObj(MsgManager.getInstance().getApplet().getStatisticDataObj());
			getPutTradeInformationGrid().setStatisticDataObj(MsgManager.getInstance().getApplet().getStatisticDataObj());
		}
	}
	
  /**
   * Moves the selection into the grid from the statistics panel, whose handler sets RowPriceGrid
   * to -1 first. UP starts at the bottom row and DOWN at row 0, and each steps past blank cells by
   * calling itself again.
   */
  public void setSelectRow(KeyEvent e) 
  {
		if (e.getKeyCode() == KeyEvent.VK_UP) {
			try
			{
				if (aryListPrice == null) {
					getPriceGrid().deselectAllRows();
					getCallTradeInformationGrid().setSelectRow(-1);
					getPutTradeInformationGrid().setSelectRow(-1);
					return;
				}
				if (RowPriceGrid < 0 ) {

					// A blank bottom row means a short page, so the start moves to that page's
					// last array row.
					RowPriceGrid = priceRow-1;

					if(StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid, 0)))
					{
						RowPriceGrid = aryListPrice.length-1;
					}
					
				}
				if (StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid, 0))) {
					RowPriceGrid--;
					if (RowPriceGrid >=0) {
						setSelectRow(e);
						return;
					}
					
				}

				if (RowPriceGrid >= aryListPrice.length-1
					&& StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid, 0)))
				{
					RowPriceGrid = aryListPrice.length-1;
				}
				
				if(RowPriceGrid < 0)
					RowPriceGrid = aryListPrice.length-1;
				
				getPriceGrid().requestFocus();
				getPriceGrid().deselectAllRows();
				getPriceGrid().setSelectedRow(RowPriceGrid, true);
				getCallTradeInformationGrid().setSelectRow(RowPriceGrid);
				getPutTradeInformationGrid().setSelectRow(RowPriceGrid);
			}catch(Exception ex)
			{
				System.out.println("Press Up Exception at setSelectRow");
			}
				
			}else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				if (aryListPrice == null) {
					getPriceGrid().deselectAllRows();
					getCallTradeInformationGrid().setSelectRow(-1);
					getPutTradeInformationGrid().setSelectRow(-1);
					return;
				}
				getPriceGrid().requestFocus();
				getPriceGrid().deselectAllRows();
				if (RowPriceGrid < 0 ) {

					RowPriceGrid = 0;
				}
				if(StringUtils.blank(getPriceGrid().getGridCell(RowPriceGrid, 0)))
				{
					RowPriceGrid++;
					// The downward search stops at priceRow - 1; the result is then clamped to
					// rows 0 through priceRow - 1.
					if(RowPriceGrid < priceRow-1 )
					{
						setSelectRow(e);
						return ;
					}
				}
				
					if(RowPriceGrid <= 0 )
						RowPriceGrid = 0;
					if (RowPriceGrid > priceRow-1 )
						RowPriceGrid = priceRow-1;
						
					getPriceGrid().setSelectedRow(RowPriceGrid, true);
					getCallTradeInformationGrid().setSelectRow(RowPriceGrid);
					getPutTradeInformationGrid().setSelectRow(RowPriceGrid);
				
			}
			
		}
  public void setSetAtTheMoneyMiddle(boolean newSetAtTheMoneyMiddle) {
		setAtTheMoneyMiddle = newSetAtTheMoneyMiddle;
	}
  public void setSetNewPrice(boolean newSetNewPrice) {
		setNewPrice = newSetNewPrice;
	}
  /**
   * Only a true value is passed on to the statistics panel.
   */
  public void setStatisticShowOneLine(boolean newStatisticShowOneLine) {
		StatisticShowOneLine = newStatisticShowOneLine;
		if(StatisticShowOneLine)
			getStatisticCalculatePanel1().setStatisticShowOneLine(
					StatisticShowOneLine);
	}
  /**
   * The label shows the month name looked up in hmM followed by the year text; the statistics
   * panel gets the raw month code.
   */
  public void setTextMontYear(String year,char month)
  {
	  getLableMonth().setText(hmM.get(""+month)+" "+year);
	  getStatisticCalculatePanel1().setTextMonthYear(""+month,year);
  }
  
  public void setTransactionBarPanel(TransactionBarPanel newTransactionBarPanel) {
		TransactionBarPanel = newTransactionBarPanel;
	}
  
  public void setType(char newType) {
		Type = newType;
	}
  /**
   * Single-side views hide the other side panel. Only the both-sides branch makes the price grid
   * and separators visible again.
   */
  public void setVisibleforFullpage() {
		if (PutpageFlag) {
			getCallTradeInformationGrid().setVisible(false);
			getPutTradeInformationGrid().setVisible(true);
		} else if (CallpageFlag) {
			getPutTradeInformationGrid().setVisible(false);
			getCallTradeInformationGrid().setVisible(true);
		} else {
			getCallTradeInformationGrid().setVisible(true);
			getPutTradeInformationGrid().setVisible(true);
			getPriceGrid().setVisible(true);
			getsymbolLabel().setVisible(true);
			getsymbolLabel1().setVisible(true);
		}
	}
  
  public void statisticCalculatePanel1_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			// Enter loads the symbol typed in the statistics panel.
			case KeyEvent.VK_ENTER:
				setSecSymbol(getStatisticCalculatePanel1().getSecSymbol());
				clearSymFlag = false;
				break;
			case KeyEvent.VK_UP:
			// Arrow keys move the selection from the statistics panel into the price grid.
			case KeyEvent.VK_DOWN:
				clearSymFlag = true;
				RowPriceGrid = -1;
				setSelectRow(keyEvent);
				break;
			// calculation event from the statistic panel
			case StatisticCalculatePanel.STATIC_CAL:
				// Recalculation refreshes only one side: the call panel when Type is 'C', and the
				// put panel for any other Type.
				if (getType() == 'C') {
					getCallTradeInformationGrid().clearValue();
					getCallTradeInformationGrid().setStatisticDataObj(
							MsgManager.getInstance().getApplet()
									.getStatisticDataObj());
					setPage(getPage());
				} else {
					getPutTradeInformationGrid().clearValue();
					getPutTradeInformationGrid().setStatisticDataObj(
							MsgManager.getInstance().getApplet()
									.getStatisticDataObj());
					setPage(getPage());
				}
		}
	}
	/**
	 * Observed updates go to both side panels.
	 */
	public void update(Observable msg) {
		getCallTradeInformationGrid().update(msg);
		getPutTradeInformationGrid().update(msg);
	}
	/**
	 * Passes the batch to the child panels first. Then, for each entry that parses as the current
	 * series' underlying, the ATM marks are redrawn from the grid text using the new indicator
	 * values.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {

		if (updatedBsctObj == null)
			return;
		if (aryListPrice == null) {
			return;
		}
		getPutTradeInformationGrid().updateBsctByTime(updatedBsctObj);
		getCallTradeInformationGrid().updateBsctByTime(updatedBsctObj);
		getStatisticCalculatePanel1().updateBsctByTime(updatedBsctObj);

		for (int i = 0; i < updatedBsctObj.length; i++) {

			Underlying underlying = Underlying.parse(updatedBsctObj[i]);
			if (underlying == null)
				continue;
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (sec == null)
				continue;
			if (sec.getUnderlyingIndex() == underlying.getIndex()) {
				IndexValue = underlying.getCurrentIndicatorValue();
				PrevValue = underlying.getIndicatorValue();
				setPaintSETIndex(IndexValue, PrevValue);
				

			}
		}
	}
	/**
	 * Each Securities entry in the batch rebuilds the month-code choice list. Unlike
	 * manageParameters, this scan does not filter by product group.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		if (updatedBsctObj == null)
			return;
		for (int i = 0; i < updatedBsctObj.length; i++) {
			if (updatedBsctObj[i] instanceof Securities) {
				Underlying underlying = UnderlyingTable.getUnderlyingByIdentity("SET50");
				Securities[] sect = SecuritiesTable.getSecuritiesTable();
				String listSM="";
				for(int idx=0;idx<sect.length;idx++)
					if(sect[idx].getUnderlyingIndex()==underlying.getIndex() )
				{	
					String tmpSM = sect[idx].getSecSymbol().substring(3,4);
					if(listSM.indexOf(tmpSM)==-1)
						listSM+=tmpSM;
				}
				ListMonth = listSM.toCharArray();
				String[] tempSM = new String[ListMonth.length];
				for(int idx=0;idx<ListMonth.length-2;idx++)
				{
					tempSM[idx] = ListMonth[idx]+"";
				}
				System.out.println("Up listSM = "+listSM);
				getStatisticCalculatePanel1().ListMonth = tempSM;
				getStatisticCalculatePanel1().getTextMonth().setChoiceList(tempSM);
			}
		}
	}
	/**
	 * Strike step for setAtTheMoney; its value comes from the ATM parameter read in
	 * manageParameters.
	 */
	public int getAtm() {
		return atm;
	}
	public void setAtm(int atm) {
		this.atm = atm;
	}

}
