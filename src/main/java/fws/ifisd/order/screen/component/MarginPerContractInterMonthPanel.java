/*
 * Shows inter-month spread margins for one underlying in four grids: a title block, a two-row
 * header of Retail, Institution and RBMS groups with their IM, MM and FM sub-columns, and a detail
 * grid below them. Setting a symbol or an underlying index sends an AVJ request through message
 * slot 0. update() parses the RVJ reply, stores its page total, count and Margin rows, and writes
 * one detail row per Margin. Row 0 of the detail grid holds the title, so every loop over detail
 * rows starts at row 1. Paging stores snapshots of the ary symbol array in hashSymbol, keyed by
 * page number.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.Margin;
import fws.ifisd.order.msg.order_web.AVJ;
import fws.ifisd.order.msg.order_web.RVJ;
import fws.ifisd.order.screen.MarginPerContractInterMonthScreen;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Observable;

public class MarginPerContractInterMonthPanel extends BaseOrderPanel implements
		ColumnSelectable {

	private BaseScreen bs = null;
	private BaseOrderScreen bos = null;

	private MarginPerContractInterMonthScreen ivjMarginPerContractInterMonthScreen1 = null;
	private ScsGrid ivjMarginGrid = null;
	private ScsGrid ivjMarginDetailGrid = null;
	/**
	 * Loaded from the "WindowStyle" screen parameter in manageParameters.
	 */
	private int WinStyle;
	/**
	 * Reset to 1 whenever setNumberOfRowsFuture resizes the detail grid and ary is not null.
	 */
	private int RowsCount = 1;
	private ScsGrid ivjMarginGrid2 = null;
	private ScsGrid ivjMarginGrid3 = null;
	/**
	 * One-based page number; nextPage and prevPage keep it between 1 and MaxPage, but setPage
	 * stores any value it is given.
	 */
	private int Page = 1;
	/**
	 * Upper bound for nextPage, replaced by the "MaxPage" screen parameter when manageParameters
	 * runs.
	 */
	private int MaxPage = 10;
	private int TotalPage;
	/**
	 * Number of Margin rows in the latest reply; update treats zero or less as an empty reply.
	 */
	private int Count;
	/**
	 * Used by generateAVJ when the symbol lookup finds no security, so it must be set before a
	 * request built from an empty symbol is sent.
	 */
	private long UnderlyingIndex;
	/**
	 * Starts as an empty array, never null, and is replaced by the Margin array of each reply with
	 * a positive count.
	 */
	private Margin[] MarginObj = new Margin[0];
	private ScsGrid ivjMarginOptionGrid = null;
	private String Symbol;

	private TextAutoPanel ivjSymbolAutoText = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private int SymbolCount = 1;

	/**
	 * Set back to true by resetMessage and cleared when a request with a blank symbol is sent.
	 */
	private boolean CometoOtherPage = true;

	private String ary[];
	/**
	 * Maps an Integer page number to a String[] copy of ary taken when that page was left or the
	 * grid was resized.
	 */
	private Hashtable hashSymbol = new Hashtable();

	/**
	 * Underlying index of the reply that last resized the detail grid; resetMessage sets it to 0
	 * so the next futures reply resizes again.
	 */
	private long tempUnderlyIndex = 0;
	private boolean firstTime = true;

	private boolean showUnderlyIndentity = false;

	/**
	 * Every callback is empty, so key and mouse events reaching this handler have no effect.
	 */
	class IvjEventHandler implements KeyListener, MouseListener {
		public void keyPressed(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}
	}

	/**
	 * Row count last given to setNumberOfRowsFuture; the detail grid itself is created with 25
	 * rows, not this value.
	 */
	private int NumberOfRowsFuture = 17;

	public MarginPerContractInterMonthPanel() {
		super();
		initialize();
	}

	/**
	 * Both checks return true, so every message index is accepted for cancel and for request.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Blanks all seven cells of each data row and resets their text colours, leaving the title in
	 * row 0 untouched. Repaint is switched off for the loop and back on afterwards, even after an
	 * exception, because the catch only logs.
	 */
	public void clear() {
		setRepaint(false);
		try {
			for (int i = 1; i < this.getMarginDetailGrid().getNumberOfRows(); i++) {
				this.getMarginDetailGrid().setGridCell(i, 0, null);
				this.getMarginDetailGrid().setGridCell(i, 1, null);
				this.getMarginDetailGrid().setGridCell(i, 2, null);
				this.getMarginDetailGrid().setGridCell(i, 3, null);
				this.getMarginDetailGrid().setGridCell(i, 4, null);
				this.getMarginDetailGrid().setGridCell(i, 5, null);
				this.getMarginDetailGrid().setGridCell(i, 6, null);
				// The colours match the header groups: the Retail columns 1 to 3 use FORE8,
				// Institution columns 4 and 5 use BACK4, and the RBMS column 6 uses BACK5.
				this.getMarginDetailGrid().setCellForeColor(i, 0,
						Color.white);
				this.getMarginDetailGrid().setCellForeColor(i, 1,
						getForeground("FORE8"));
				this.getMarginDetailGrid().setCellForeColor(i, 2,
						getForeground("FORE8"));
				this.getMarginDetailGrid().setCellForeColor(i, 3,
						getForeground("FORE8"));
				this.getMarginDetailGrid().setCellForeColor(i, 4,
						getBackground("BACK4"));
				this.getMarginDetailGrid().setCellForeColor(i, 5,
						getBackground("BACK4"));
				this.getMarginDetailGrid().setCellForeColor(i, 6,
						getBackground("BACK5"));
			}
		} catch (Exception e) {
			IFisdSystem
					.println("Catch Exception in MarginPerContractPanel : clear");
		}
		setRepaint(true);
	}

	/**
	 * Overwrites each entry of ary with "" in place, keeping its length, and does nothing when ary
	 * is null.
	 */
	public void clearary() {
		try {
			if (ary != null)
				for (int i = 0; i < ary.length; i++) {
					ary[i] = "";
				}
		} catch (Exception e) {
			System.out
					.println("Catch Exception in MarginPerContractPanel : clearary");
		}
	}

	/**
	 * Builds an AVJ request whose underlying comes from the security found for Symbol. When no
	 * security is found, the panel's stored UnderlyingIndex is used instead and the detail grid is
	 * cleared at once, so stale rows are not shown while the reply is pending.
	 */
	public AVJ generateAVJ(String Symbol, int line) {
		Securities sec = SecuritiesTable.getSecBySymbol(Symbol);
		AVJ ams = new AVJ(getScreen());
		if (sec != null) {
			ams.setUnderlyingIndex(sec.getUnderlyingIndex());
		} else {
			ams.setUnderlyingIndex(getUnderlyingIndex());
			this.clear();
		}
		ams.setSubType(2);
		// requestMessage always passes 23 here.
		ams.setItemPerPage(line);
		ams.setRequest();
		return ams;
	}

	/**
	 * The panel offers no column selection: each ColumnSelectable getter returns null and each
	 * matching setter does nothing.
	 */
	public String[] getColumnSettingAll() {
		return null;
	}

	public String[] getColumnSettingDefault() {
		return null;
	}

	public int getCount() {
		return Count;
	}

	public String[] getDefaultColumnSetting() {
		return null;
	}

	public ScsGrid getGridToSetting() {
		return null;
	}

	/**
	 * Return the MarginDetailGrid property value.
	 */
	private ScsGrid getMarginDetailGrid() {

		// The grid is created and configured on the first call only; later calls return the same
		// instance. A Throwable during setup goes to handleException and the partly configured
		// grid is still returned.
		if (ivjMarginDetailGrid == null) {
			try {
				ivjMarginDetailGrid = new ScsGrid();
				ivjMarginDetailGrid.setName("MarginDetailGrid");
				ivjMarginDetailGrid.setLineColor(Color.lightGray);

				// Column 0 is 210 wide to sit under the title block, and columns 1 to 6 use the
				// same widths as MarginGrid2, so the values line up under their IM, MM and FM
				// labels.
				String[] detailColumnSettings = {
						"|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
						"IM|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
						"MM|RIGHT|CENTER|96|false|true|false|VARIABLEWIDTH",
						"FM|RIGHT|CENTER|96|false|true|false|VARIABLEWIDTH",
						"IM|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
						"MM|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
						"MM|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH" };

				ivjMarginDetailGrid.setColumnSettings(detailColumnSettings);
				// 25 rows give a title row plus 24 data rows; update may change this for futures
				// replies.
				ivjMarginDetailGrid.setNumberOfRows(25);
				ivjMarginDetailGrid.setVerticalLines(true);
				ivjMarginDetailGrid.setLocation(0, 40);

				ivjMarginDetailGrid.setShowHeader(false);
				ivjMarginDetailGrid.setDisableMouse(true);
				ivjMarginDetailGrid.setBounds(0, 40, 780, 450);
				ivjMarginDetailGrid.setRealBound(0, 40, 800, 450);

				// Calling the getter here returns the field assigned above, so there is no
				// recursion. Row 0 carries the yellow title that the data loops never overwrite.
				getMarginDetailGrid().setCellForeColor(0, 0, Color.yellow);
				getMarginDetailGrid().setGridCell(0, 0, "Inter Month Spread");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginDetailGrid;
	}

	/**
	 * Return the MarginGrid property value.
	 */
	private ScsGrid getMarginGrid() {

		if (ivjMarginGrid == null) {
			try {
				ivjMarginGrid = new ScsGrid();
				ivjMarginGrid.setName("MarginGrid");
				ivjMarginGrid.setHorizontalLines(false);
				ivjMarginGrid.setLineColor(Color.lightGray);

				// The group widths span their sub-columns in MarginGrid2: Retail covers the first
				// three, Institution the next two, and RBMS the last one, which is 100 wide in
				// both grids.
				String[] marginColumnSettings = {
						"Retail|CENTER|CENTER|288|false|true|false|VARIABLEWIDTH",
						"Institution|CENTER|CENTER|192|false|true|false|VARIABLEWIDTH",
						"RBMS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };

				ivjMarginGrid.setColumnSettings(marginColumnSettings);
				ivjMarginGrid.setNumberOfRows(1);
				ivjMarginGrid.setVerticalLines(true);
				// Placed right of the 210-wide title block; MarginGrid2 sits one row below it at y
				// 19.
				ivjMarginGrid.setLocation(215, 0);

				ivjMarginGrid.setRowHeight(18);

				ivjMarginGrid.setShowHeader(false);
				ivjMarginGrid.setDisableMouse(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGrid;
	}

	/**
	 * Return the MarginGrid2 property value.
	 */
	private ScsGrid getMarginGrid2() {

		if (ivjMarginGrid2 == null) {
			try {
				ivjMarginGrid2 = new ScsGrid();
				ivjMarginGrid2.setName("MarginGrid2");
				ivjMarginGrid2.setLineColor(Color.lightGray);

				String[] marginGrid2ColumnSettings = {
						"IM|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
						"MM|CENTER|CENTER|96|false|true|false|VARIABLEWIDTH",
						"FM|CENTER|CENTER|96|false|true|false|VARIABLEWIDTH",
						"IM|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
						"MM|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
						"MM|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };

				ivjMarginGrid2.setColumnSettings(marginGrid2ColumnSettings);
				ivjMarginGrid2.setNumberOfRows(1);
				ivjMarginGrid2.setVerticalLines(true);
				ivjMarginGrid2.setLocation(214, 19);

				ivjMarginGrid2.setShowHeader(false);
				ivjMarginGrid2.setDisableMouse(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGrid2;
	}

	/**
	 * Return the getMarginGrid3 property value.
	 */
	private ScsGrid getMarginGrid3() {

		if (ivjMarginGrid3 == null) {
			try {
				ivjMarginGrid3 = new ScsGrid();
				ivjMarginGrid3.setName("MarginGrid3");
				// A header-only grid with zero rows, 40 high, which fills the top-left corner
				// above detail column 0 next to the two header strips.
				ivjMarginGrid3.setHeaderHeight(40);
				String[] marginGrid3ColumnSettings = { "Product + Month|CENTER|CENTER|210|false|true|false|VARIABLEWIDTH" };

				ivjMarginGrid3.setColumnSettings(marginGrid3ColumnSettings);
				ivjMarginGrid3.setHeaderFont(new Font("dialog",
						Font.BOLD, 14));
				ivjMarginGrid3.setNumberOfRows(0);
				ivjMarginGrid3.setLocation(0, 0);
				ivjMarginGrid3.setHeaderBackground(Color.white);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMarginGrid3;
	}

	public Margin[] getMarginObj() {
		return MarginObj;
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

	public String getSymbol() {
		return Symbol;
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

	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Method to handle key pressed events.
	 * 
	 * @param keyEvent
	 *            java.awt.event.KeyEvent
	 */
	public boolean handleKeyPressed(KeyEvent keyEvent) {
		return super.handleKeyPressed(keyEvent);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
	}

	/**
	 * Adds the four grids under their names; each getter creates its grid on first use, so the
	 * order here only sets the order in which the components are added.
	 */
	private void initialize() {
		try {
			setName("MarginPerContractPanel");
			setSize(800, 501);

			this.add(getMarginGrid(), getMarginGrid().getName());
			this.add(getMarginDetailGrid(), getMarginDetailGrid().getName());
			this.add(getMarginGrid2(), getMarginGrid2().getName());
			this.add(getMarginGrid3(), getMarginGrid3().getName());
			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	protected void initScreenVariable() {
		// Parameters are read first so that WinStyle, MaxPage and showUnderlyIndentity come from
		// the screen properties before anything is drawn.
		manageParameters();

		// Header labels are written into row 0 cells because MarginGrid and MarginGrid2 hide their
		// own headers. Each group's background colour is the text colour its detail columns get
		// below.
		getMarginGrid().setCellBackColor(0, 0, getForeground("FORE8"));
		getMarginGrid().setCellBackColor(0, 1, getBackground("BACK4"));
		getMarginGrid().setCellBackColor(0, 2, getBackground("BACK5"));

		getMarginGrid().setCellForeColor(0, 0, getBackground("TITLE2"));
		getMarginGrid().setCellForeColor(0, 1, getBackground("TITLE2"));
		getMarginGrid().setCellForeColor(0, 2, getBackground("TITLE2"));

		getMarginGrid().setGridCell(0, 0, "Retail");
		getMarginGrid().setGridCell(0, 1, "Institution");
		getMarginGrid().setGridCell(0, 2, "RBMS");

		getMarginGrid2().setCellBackColor(0, 0, getForeground("FORE8"));
		getMarginGrid2().setCellBackColor(0, 1, getForeground("FORE8"));
		getMarginGrid2().setCellBackColor(0, 2, getForeground("FORE8"));
		getMarginGrid2().setCellBackColor(0, 3, getBackground("BACK4"));
		getMarginGrid2().setCellBackColor(0, 4, getBackground("BACK4"));
		getMarginGrid2().setCellBackColor(0, 5, getBackground("BACK5"));

		getMarginGrid2().setCellForeColor(0, 0, getBackground("TITLE2"));
		getMarginGrid2().setCellForeColor(0, 1, getBackground("TITLE2"));
		getMarginGrid2().setCellForeColor(0, 2, getBackground("TITLE2"));
		getMarginGrid2().setCellForeColor(0, 3, getBackground("TITLE2"));
		getMarginGrid2().setCellForeColor(0, 4, getBackground("TITLE2"));
		getMarginGrid2().setCellForeColor(0, 5, getBackground("TITLE2"));

		getMarginGrid2().setGridCell(0, 0, "IM");
		getMarginGrid2().setGridCell(0, 1, "MM");
		getMarginGrid2().setGridCell(0, 2, "FM");
		getMarginGrid2().setGridCell(0, 3, "IM");
		getMarginGrid2().setGridCell(0, 4, "MM");
		getMarginGrid2().setGridCell(0, 5, "MM");

		// Applies the same per-column text colours as clear and resize to every data row; resize
		// then repeats this pass.
		for (int i = 1; i < getMarginDetailGrid().getNumberOfRows(); i++) {

			getMarginDetailGrid().setCellForeColor(i, 0, Color.white);
			getMarginDetailGrid().setCellForeColor(i, 1, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 2, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 3, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 4, getBackground("BACK4"));
			getMarginDetailGrid().setCellForeColor(i, 5, getBackground("BACK4"));
			getMarginDetailGrid().setCellForeColor(i, 6, getBackground("BACK5"));

		}

		resize();
	}

	/**
	 * Starts the panel standalone inside a frame.
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Runs the panel alone in an AWT frame; closing the window exits the VM.
		try {
			Frame frame = new Frame();
			MarginPerContractInterMonthPanel aMarginPerContractPanel;
			aMarginPerContractPanel = new MarginPerContractInterMonthPanel();
			frame.add("Center", aMarginPerContractPanel);
			frame.setSize(aMarginPerContractPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// After the frame is shown its insets are known, and growing the frame by them keeps
			// the content area at the panel's 800 by 501 size.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each lookup passes the field's current value alongside the key, so MaxPage starts from 10
	 * and the others from their present values.
	 */
	private void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "WindowStyle", getWinStyle()));
		MaxPage = Parameter.getParameterInt(getScreen().getPropertiesScreen(),
				"MaxPage", MaxPage);

		setShowUnderlyIndentity(Parameter.getParameterBoolean(getScreen()
				.getPropertiesScreen(), "ShowUnderlyIndentity",
				isShowUnderlyIndentity()));

	}

	/**
	 * Snapshots the current page's symbols before moving, then advances only while below MaxPage;
	 * with MaxPage 10, page 10 stays 10.
	 */
	public void nextPage() {
		this.setPageSymbol();

		if (getPage() < MaxPage) {
			setPage(Page + 1);
		}

	}
	
	public void onLogin(){
		
	}

	public void onLogout(){
		
	}

	
	/**
	 * Snapshots the current page's symbols, then steps back only while above 1, so page 1 stays 1.
	 */
	public void prevPage() {
		this.setPageSymbol();

		if (getPage() > 1) {
			setPage(Page - 1);
		}
	}

	/**
	 * Focus goes to the detail grid, not to the panel itself.
	 */
	public void requestFocus() {

		this.getMarginDetailGrid().requestFocus();
	}

	/**
	 * Replaces the request in message slot 0; a blank symbol asks by the stored underlying index,
	 * and CometoOtherPage is cleared in that case.
	 */
	public void requestMessage() {
	
		if (StringUtils.blank(getSymbol())) {
			changeMessage(0, generateAVJ("", 23));
			if (this.CometoOtherPage) {
				this.CometoOtherPage = false;
			}
		} else {
			Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());

			// For a security in instrument group 'F' the symbol itself is not sent: the request is
			// built from an empty symbol, as in the blank case.
			if (sec != null && sec.getInstrumentGroup() == 'F') {
				changeMessage(0, generateAVJ("", 23));
			} else if (!StringUtils.blank(getSymbol())) {
				changeMessage(0, generateAVJ(getSymbol(), 23));
			}
		}

	}

	/**
	 * Drops the slot 0 request and returns the symbol and the flags to their starting values.
	 */
	public void resetMessage() {
		this.changeMessage(0, null);
		Symbol = "";
		CometoOtherPage = true;
		
		firstTime = true;
		// Resetting to 0 means the next futures reply with a nonzero underlying index resizes the
		// detail grid again.
		tempUnderlyIndex = 0;
	}

	/**
	 * Reapplies the per-column text colours to rows 1 onward; needed after the row count changes
	 * because new rows have no colours set.
	 */
	public void resize() {

		for (int i = 1; i < this.getMarginDetailGrid().getNumberOfRows(); i++) {
			getMarginDetailGrid().setCellForeColor(i, 0, Color.white);
			getMarginDetailGrid().setCellForeColor(i, 1, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 2, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 3, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 4, getBackground("BACK4"));
			getMarginDetailGrid().setCellForeColor(i, 5, getBackground("BACK4"));
			getMarginDetailGrid().setCellForeColor(i, 6, getBackground("BACK5"));
		}
	}

	public void setAccID(String newAccID) {
	}

	public void setColumnSettingDefault(String[] newColumnSetting) {
	}

	public void setCount(int newCount) {
		Count = newCount;
	}

	public void setDefaultColumnSetting(String[] columnSetting) {
	}

	public void setMarginObj(Margin[] newMarginObj) {
		MarginObj = newMarginObj;
	}

	/**
	 * Resizes the detail grid and recolours its rows. When ary is not null, a copy of it is stored
	 * under the current page and RowsCount goes back to 1.
	 */
	public void setNumberOfRowsFuture(int newNumberOfRowsFuture) {
		NumberOfRowsFuture = newNumberOfRowsFuture;
		getMarginDetailGrid().setNumberOfRows(NumberOfRowsFuture);
		resize();
		String tmpary[] = null;
		try {
			if (ary != null) {
				tmpary = new String[ary.length];
				System.arraycopy(ary, 0, tmpary, 0, ary.length);
				hashSymbol.put(new Integer(getPage()), tmpary);
				RowsCount = 1;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setPage(int newPage) {
		Page = newPage;
	}

	/**
	 * Stores a copy of the current page's symbols and clears them.
	 */
	public void setPageSymbol() {
		// When ary is not null, a fresh copy is stored in hashSymbol under the current page,
		// replacing any earlier snapshot for that page, and ary is then blanked in place.
		int pos = 1;
		if (ary != null && !hashSymbol.contains(ary)) {
			String temp[] = new String[ary.length];
			for (int i = 0; i < ary.length; i++) {
				temp[i] = new String();
				temp[i] = ary[i];
			}

			hashSymbol.put(new Integer(getPage()), temp);
			clearary();
		}
	}

	/**
	 * Only the detail grid's repainting is switched; the header grids are not affected.
	 */
	public void setRepaint(boolean r) {
		getMarginDetailGrid().setRepaint(r);
	}

	public void setRowsCount(int newRowsCount) {
		RowsCount = newRowsCount;
	}

	/**
	 * Storing the symbol always sends a new request straight away through requestMessage.
	 */
	public void setSymbol(String newSymbol) {
		Symbol = newSymbol;
		if (this.firstTime) {
			firstTime = false;
		}
		requestMessage();
	}

	public void setTotalPage(int newTotalPage) {
		TotalPage = newTotalPage;
	}

	/**
	 * The index must be stored before setSymbol(""), because the blank-symbol request may fall
	 * back to this stored value in generateAVJ.
	 */
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		if (UnderlyingIndex != newUnderlyingIndex) {
		}
		UnderlyingIndex = newUnderlyingIndex;
		setSymbol("");
		
	}

	public void setWinStyle(int newWinStyle) {
		WinStyle = newWinStyle;
	}

	/**
	 * Fills the detail grid from an RVJ reply; a null parse result leaves the grid as it is. Any
	 * exception while filling is only logged, and repaint is switched back on afterwards in either
	 * case.
	 */
	public void update(Observable msg) {
		RVJ rvj = RVJ.parse(msg);
		
		char ProGroup =  ' ';
		String Symbol = "";
		try {
			if (rvj != null) {
				UnderlyingTable.getUnderlyingByIndex(rvj
						.getUnderlyingIndex());
				// The total page is stored before the count check, so it changes even when the
				// reply is empty.
				this.setTotalPage(rvj.getTotalPage());

				setCount(rvj.getCount());
				// A zero or negative count empties the grid and returns. The total page is already
				// stored by then.
				if (this.getCount() <= 0) {
					this.clear();
					return;
				}
				this.setMarginObj(rvj.getMarginObj());
				// Only the first Margin's product group is checked. When it is 'F' and the
				// underlying differs from the last resized one, the grid gets count + 2 rows: with
				// a count of 5 that is 7 rows, the title in row 0, data in rows 1 to 5 and a blank
				// row 6.
				if ((tempUnderlyIndex != rvj.getUnderlyingIndex()) && getMarginObj()[0].getProductGroup() == 'F') { // new
																					// underlying
																					// selected
					this.setNumberOfRowsFuture(rvj.getCount() + 2);
					tempUnderlyIndex = rvj.getUnderlyingIndex();
				}
				// Repainting is paused while rows are written and resumed at the end of the
				// method.
				this.setRepaint(false);
				int line = 1;
				// Margin i goes to detail row i + 1: the combined name in column 0, then retail
				// IM, MM and FM, institution IM and MM, and span MM in columns 1 to 6.
				for (int i = 0; i < this.getCount(); i++) {
					getMarginDetailGrid().setGridCell(line, 0,
							getMarginObj()[i].getCombineName());
					getMarginDetailGrid().setGridCell(
							line,
							1,
							KnFormat.getDtoS_Value(
									getMarginObj()[i].getRetail_IM(), 13));

					getMarginDetailGrid().setGridCell(
							line,
							2,
							KnFormat.getDtoS_Value(
									getMarginObj()[i].getRetail_MM(), 13));
					getMarginDetailGrid().setGridCell(
							line,
							3,
							KnFormat.getDtoS_Value(
									getMarginObj()[i].getRetail_FM(), 13));
					getMarginDetailGrid().setGridCell(
							line,
							4,
							KnFormat.getDtoS_Value(
									getMarginObj()[i].getInst_IM(), 13));

					getMarginDetailGrid().setGridCell(
							line,
							5,
							KnFormat.getDtoS_Value(
									getMarginObj()[i].getInst_MM(), 13));

					getMarginDetailGrid().setGridCell(
							line,
							6,
							KnFormat.getDtoS_Value(
									getMarginObj()[i].getSpan_MM(), 13));

					line++;

				}
				// Rows after the last written one are nulled in all seven columns, so a shorter
				// reply leaves no values from a longer earlier one: after 10 rows and then 4, rows
				// 5 onward are blanked.
				for (; line < getMarginDetailGrid().getNumberOfRows(); line++) {
					for (int c = 0; c < 7; c++) {
						getMarginDetailGrid().setGridCell(line, c, null);
					}
				}

			}
		} catch (Exception e) {
			IFisdSystem
					.println("Catch Exception in MarginPerContractPanel : update");
		}
		setRepaint(true);
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public boolean isShowUnderlyIndentity() {
		return showUnderlyIndentity;
	}

	public void setShowUnderlyIndentity(boolean showUnderlyIndentity) {
		this.showUnderlyIndentity = showUnderlyIndentity;
	}

}
