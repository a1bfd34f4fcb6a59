/*
 * Shows a paged table of broker trade totals grouped by department head, with a one-row totals
 * strip above it and a footer or error line below it. requestMessage builds an ATe request from
 * the current page, rows per page, the current user's ID and the active product, and hands it to
 * changeMessage under msg_ASG. Replies come back through update, which parses an RTe, shows an
 * error or fills each grid row column by column, and then writes the broker totals into the header
 * strip. nextPage, prevPage and setPage change the shared page number and always send a new
 * request. Arrow keys and INSERT are handled only after setFisVersion(true) has been called.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.ProductChoice;
import fws.ifisd.market.data.Product;
import fws.ifisd.order.data.BrokerTradeSummaryByGroup;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.msg.order_web.ATe;
import fws.ifisd.order.msg.order_web.RTe;
import fws.ifisd.order.screen.BBrokerSummaryByGroupScreen;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Implements ColumnSelectable so that the table grid can call back into this panel for its column
 * list; initialize registers it through setColumnSelectTable(this).
 */
public class ABrokerSummaryByGroupPanel extends BaseOrderPanel implements ColumnSelectable {
  private ScsGrid brokerSumGrid = null;
  /**
   * One-based page number sent in each request; setPage keeps it at 1 or more, and nextPage keeps
   * it no higher than pageCount.
   */
  private int page = 1;
  /**
   * Last page number reported by the most recent successful reply.
   */
  private int pageCount = 1;
  /**
   * Rows per page, which is also the grid's row count; setNumberOfRow keeps it between 1 and 30.
   */
  private int numberOfRow = 5;
  private String traderID;
  private DPCompare compare;
  /**
   * Number of summary rows in the latest reply; the arrow-key wrapping relies on it.
   */
  private int count = 0;

  /**
   * Type names such as OpenLong and PercentBroker are the names that update matches,
   * case-insensitively, when it fills each column.
   */
  private String[] columnSettings = new String[] {
    "No,35,L,NO.",
    "HeadNo,70,L,HEAD ID",
    "Name,300,L,DEPARTMENT",
    "OpenLong,100,R,OPEN-L",
    "OpenShort,100,R,OPEN-S",
    "CloseLong,100,R,CLOSE-L",
    "CloseShort,100,R,CLOSE-S",
    "PercentBroker,90,R",
    "Rank,35,R",
    "LongValue,100,R,LONG-VALUE",
    "ShortValue,100,R,SHORT-VALUE",
    "TotalValue,100,R,TOTAL-VALUE" };
  /**
   * Column layout used once setStdxStyle is called; BuyValue and SellValue share the update
   * branches of LongValue and ShortValue.
   */
  private String[] stdx_columnSettings =
    new String[] {
      "Name,400,L,DEPARTMENT",
      "BuyValue,100,R,BUY-VALUE",
      "SellValue,100,R,SELL-VALUE",
      "TotalValue,100,R,TOTAL-VALUE",
      "PercentBroker,90,R" };
  /**
   * Header-strip layout for the stdx style, with six columns that take three label/value pairs.
   */
  private String[] stdx_headerSetting =
    new String[] {
      "BUY_H|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
      "BUY|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
      "SELL_H|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
      "SELL|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH",
      "TOTAL_H|RIGHT|CENTER|115|false|true|false|VARIABLEWIDTH",
      "TOTAL|RIGHT|CENTER|115|false|true|false|VARIABLEWIDTH",
      "%MKT_H|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH",
      "%MKT|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH" };
  private Label footerLabel = null;
  private ScsGrid headerGrid = null;
  private String footerText = "";
  /**
   * Latest parsed reply; getSelectedTrader indexes into its summary array.
   */
  private RTe rte;
  /**
   * Set by setStdxStyle; it makes update write buy and sell totals into the header strip instead
   * of broker volume.
   */
  private boolean fisstdxStyle = false;
  private static final int msg_ASG = 0;
  private static final int msg_AS3 = 1;
  private int winStyle = -1;
  private boolean buySellData = true;
  private Label errorMsgLabel = null;
  private boolean isFisbrk;
  private BBrokerSummaryByGroupScreen brokerSummaryScreen;
  // column setting
  private String[] columnSettingAll =
    new String[] {
      "No,35,L,NO.",
      "HeadNo,70,L,HEAD ID",
      "Name,300,L,DEPARTMENT",
      "OpenLong,100,R,OPEN-L",
      "OpenShort,100,R,OPEN-S",
      "CloseLong,100,R,CLOSE-L",
      "CloseShort,100,R,CLOSE-S",
      "PercentBroker,90,R",
      "Rank,35,R",
      "LongValue,100,R,LONG-VALUE",
      "ShortValue,100,R,SHORT-VALUE",
      "TotalValue,100,R,TOTAL-VALUE" };

  /**
   * Captured at the end of initScreenVariable, so it holds the stdx layout if setStdxStyle ran
   * before that.
   */
  private String[] columnSettingDefault;
  private ProductChoice ProductChoiceSelect;
  private long  UnderlyingIndex = 0;
  private char ProductGroup;

  public ABrokerSummaryByGroupPanel() {
    super();
    initialize();
  }

  /**
   * Accepts every cancel without checks.
   */
  protected boolean checkCancelMessage(int msgId, MessageBase msg) {
    return true;
  }

  /**
   * Accepts every request without checks.
   */
  protected boolean checkRequestMessage(int msgId, MessageBase msg) {
    return true;
  }

  /**
   * Blanks the text and colours of every cell in the table grid, with repainting held off until
   * all cells are reset.
   */
  public void clear() {
    setRepaint(false);
    try {
      for (int row = 0; row < getBrokerSumGrid().getNumberOfRows(); row++) {
        for (int col = 0; col < getBrokerSumGrid().getNumberOfColumns(); col++) {
          getBrokerSumGrid().setCellBackColor(row, col, null);
          getBrokerSumGrid().setCellForeColor(row, col, null);
          getBrokerSumGrid().setGridCell(row, col, null);
        }
      }
    } catch (Exception e) {
      IFisdSystem.println("Catch Exception in ABrokerSummaryByGroupPanel : clear");
    }
    setRepaint(true);
  }

  /**
   * Returns null when there is no order screen or the trader ID is null or empty; requestMessage
   * then passes null on to changeMessage.
   */
  private ATe generateATe() {

    if (getOrderScreen() == null)
      return null;
    // set trader id from the current user
    setTraderID(getOrderScreen().getApplet().getMsgM().getCurrentUser().getUserID());
    if (traderID == null || traderID.equalsIgnoreCase(""))
      return null;
    ATe ate = new ATe(getOrderScreen());
    
    // The page and the row count are sent together so that the server's page size matches the
    // number of visible rows.
    ate.setPage(page);
    ate.setItemPerPage(numberOfRow);
    ate.setTraderID(traderID);

    // The product filter comes from the MsgManager singleton's current product on each call, not
    // from any state held in this panel.
    Product prod = MsgManager.getInstance().getProductObj();
    ate.setUnderlyingIndex(prod.getUnderlyingIndex());
    ate.setProductGroup(prod.getProductGroup());


    // Marks the message as a request before it is returned for sending.
    ate.setRequest();
    return ate;
  }

  /**
   * Creates the table grid lazily on first use, so any caller, including the constructor's
   * initialize, can use it without worrying about call order.
   */
  private ScsGrid getBrokerSumGrid() {
    if (brokerSumGrid == null) {
      try {
        brokerSumGrid = new ScsGrid();
        brokerSumGrid.setName("BrokerSumGrid");

        // Header captions and widths shown by the grid itself; they are separate from
        // columnSettings, which controls which data type goes into each column.
        String[] brokerSumColumnSettings =
          new String[] {
            "NO|LEFT|CENTER|35|false|true|false|VARIABLEWIDTH",
            "DEPARTMENT|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH",
            "BUY-VALUE|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
            "SELL-VALUE|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",
            "TOTAL-VALUE|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH",
            "%BRK|RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH" };

        brokerSumGrid.setColumnSettings(brokerSumColumnSettings);
        brokerSumGrid.setSelectedBlankRow(false);
        brokerSumGrid.setCustomizeGrid(true);
        brokerSumGrid.setMouseMove(false);
        
        brokerSumGrid.setDisableMouse(false);
        brokerSumGrid.setRowSelectBorder(false);
        brokerSumGrid.setKeyMove(false);
        // This font is replaced a few lines below by the Dialog bold 12 setting, which is the one
        // that takes effect.
        brokerSumGrid.setRowSelectFont(new Font("Arial", Font.BOLD, 14));
        brokerSumGrid.setCellSelection(false);
        brokerSumGrid.setEnabled(false);
        brokerSumGrid.setAllowGridMove(true);
        brokerSumGrid.setGridTextFont(new Font("Dialog", Font.BOLD, 12));
        brokerSumGrid.setFont(new Font("Dialog", Font.PLAIN, 12));
        brokerSumGrid.setRowSelectFont(new Font("Dialog", Font.BOLD, 12));
        // Placed 20 pixels down so that the one-row header strip at y = 0 sits above it.
        getBrokerSumGrid().setLocation(0, 20);
        getBrokerSumGrid().setSize(737, 120);
        getBrokerSumGrid().setRealBound(0, 20, 800, getBrokerSumGrid().getSize().height);
      } catch (java.lang.Throwable exc) {
        handleException(exc);
      }
    }
    return brokerSumGrid;
  }

  public String[] getColumnSettingAll() {
    return columnSettingAll;
  }

  public String[] getColumnSettingDefault() {
    return columnSettingDefault;
  }

  public String[] getColumnSettings() {
    return columnSettings;
  }

  public int getCount() {
    return count;
  }

  /**
   * Alias of getColumnSettings that ColumnSelectable callers can use.
   */
  public String[] getDefaultColumnSetting() {
    return getColumnSettings();
  }

  /**
   * Created lazily; it stays hidden until update receives a reply code other than 99.
   */
  private Label getErrorMsgLabel() {
    if (errorMsgLabel == null) {
      try {
        errorMsgLabel = new Label();
        errorMsgLabel.setName("ErrorMsgLabel");
        errorMsgLabel.setFont(new Font("Arial", Font.BOLD, 12));
        errorMsgLabel.setText("");
        // Overrides the Arial font set above, so the label ends up in bold 12-point dialog.
        errorMsgLabel.setFont(new Font("dialog",Font.BOLD,12));
      } catch (java.lang.Throwable exc) {
        handleException(exc);
      }
    }
    return errorMsgLabel;
  }

  /**
   * Its text is later replaced by footerText in initScreenVariable.
   */
  private Label getFooterLabel() {
    if (footerLabel == null) {
      try {
        footerLabel = new Label();
        footerLabel.setName("FooterLabel");
        footerLabel.setFont(new Font("Arial", Font.BOLD, 12));
        footerLabel.setText(
          "[UP/DOWN]  :  Select   ,  [INSERT]   : Switch screen to  Broker Summary by Trader");
        // Starts just below the default grid, which spans y 20 to 140; resize moves it when the
        // row count changes.
        footerLabel.setBounds(1, 141, 736, 23);
      } catch (java.lang.Throwable exc) {
        handleException(exc);
      }
    }
    return footerLabel;
  }

  public String getFooterText() {
    return footerText;
  }

  /**
   * The grid handed to the column-selection machinery; it is the same object as the table grid.
   */
  public ScsGrid getGridToSetting() {
    return getBrokerSumGrid();
  }

  /**
   * A borderless single-row grid with no header, used only for the label/value totals that update
   * writes into it.
   */
  private ScsGrid getHeaderGrid() {
    if (headerGrid == null) {
      try {
        headerGrid = new ScsGrid();
        headerGrid.setName("HeaderGrid");

        String[] headerColumnSettings =
          new String[] {
            "Col1|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
            "Col2|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH",
            "Col3|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH",
            "Col4|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH",
            "Col5|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
            "Col6|CENTER|CENTER|93|false|true|false|VARIABLEWIDTH" };
        headerGrid.setColumnSettings(headerColumnSettings);
        headerGrid.setEnabled(false);
        headerGrid.setShowHeader(false);
        headerGrid.setNumberOfRows(1);
        headerGrid.setLocation(0, 0);
      } catch (java.lang.Throwable exc) {
        handleException(exc);
      }
    }
    return headerGrid;
  }

  public int getNumberOfRow() {
    return numberOfRow;
  }

  public int getPage() {
    return page;
  }

  public int getPageCount() {
    return pageCount;
  }

  // select product
  public ProductChoice getProductChoiceSelect() {
    return ProductChoiceSelect;
  }

  /**
   * Returns the head ID of the first selected row from the latest reply, or an empty string when
   * there is no reply, the reply has no rows, or no row is selected.
   */
  public String getSelectedTrader() {
    if (rte == null || rte.getCount() == 0)
      return "";
    int selected_ind = 0;
    // Only the first entry of the selection array is used, because the grid is driven as a
    // single-selection list.
    selected_ind = getBrokerSumGrid().getSelectedRows()[0];
    if (selected_ind >= 0)
      return rte.getBrokerTradeSummaryByGroup()[selected_ind].getHeadID().trim();
    return "";
  }

  public String getTraderID() {
    return traderID;
  }

  public int getWinStyle() {
    return winStyle;
  }

  /**
   * Prints the stack trace to standard output and carries on, so a failed component setup still
   * leaves the panel usable.
   */
  private void handleException(java.lang.Throwable exception) {

    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
  }

  /**
   * Returns true only for the two arrow keys; INSERT and every other key return false, although
   * INSERT is still consumed.
   */
  public boolean handleKeyPressed(KeyEvent keyEvent) {
    int selected_ind = 0;
    // The selection index is read before the isFisbrk check, so it is taken even when the keys are
    // then ignored.
    selected_ind = getBrokerSumGrid().getSelectedRows()[0];
    
    // Navigation is active only when setFisVersion(true) has been called; otherwise the grid gets
    // no key handling here.
    if(!isFisbrk){
    	return false;
    }

    switch (keyEvent.getKeyCode()){
      case KeyEvent.VK_UP :
        {
          keyEvent.consume();
          if (selected_ind >= 0)
            getBrokerSumGrid().setSelectedRow(selected_ind, false);
          else
            getBrokerSumGrid().setSelectedRow(-1, false);
          // Wraps upward: from row 0, or from no selection, it jumps to row count - 1, which is
          // the last filled row, for example row 2 when the reply has 3 rows.
          if (selected_ind <= 0) {
            getBrokerSumGrid().setSelectedRow(getCount() -1, true);
          } else {
            getBrokerSumGrid().setSelectedRow(selected_ind -1, true);
          }
          return true;
        }
      case KeyEvent.VK_DOWN :
        {
          keyEvent.consume();
          if (selected_ind >= 0)
            getBrokerSumGrid().setSelectedRow(selected_ind, false);
          else
            getBrokerSumGrid().setSelectedRow(-1, false);
          // Moves down only while the next row is both on the page and filled; for example, with
          // count 3 and 5 rows per page, moving down from row 2 wraps to row 0.
          if (selected_ind >= 0 && selected_ind < numberOfRow -1 && selected_ind < getCount() -1)
            getBrokerSumGrid().setSelectedRow(selected_ind + 1, true);
          else {
            getBrokerSumGrid().setSelectedRow(0, true);
          }
          return true;
        }
      case KeyEvent.VK_INSERT :
        {
          keyEvent.consume();
          // Passes the selected head ID to the applet, where it becomes the trader for the switch
          // to the per-trader summary named in the footer.
          if (getSelectedTrader() != null)
          {
            // send the selected trader id
            getScreen().getApplet().setTraderID(getSelectedTrader());
          }
          break;
        }
    }
    return false;
  }

  /**
   * Adds the four components by name and preselects the first row, then registers this panel as
   * the grid's column source.
   */
  private void initialize() {
    try {
      setName("ABrokerSummaryByGroupPanel");
      setSize(800, 200);

      // add components
      add(getBrokerSumGrid(), getBrokerSumGrid().getName());
      add(getHeaderGrid(), getHeaderGrid().getName());
      add(getErrorMsgLabel(), getErrorMsgLabel().getName());
      add(getFooterLabel(), getFooterLabel().getName());
    } catch (java.lang.Throwable exc) {
      handleException(exc);
    }
    getBrokerSumGrid().setSelectedRow(0, true);
    getGridToSetting().setColumnSelectTable(this);
  }

  /**
   * Schema-dependent setup: it builds the DPCompare colour helper, applies the named schema
   * colours, and reads the screen properties.
   */
  protected void initScreenVariable() {
    compare = new DPCompare(getSchema());
    getBrokerSumGrid().setHeaderBackground(getBackground("TITLE1"));
    getBrokerSumGrid().setHeaderColor(getForeground("TITLE1"));
    getBrokerSumGrid().setRowSelectBackgroundColor(getBackground("HL1"));
    getBrokerSumGrid().setRowSelectColor(getForeground("HL1"));
    getBrokerSumGrid().setCellSelectBorder(getBackground("HL1"));

    getHeaderGrid().setBackground(getBackground("BASE4"));

    getFooterLabel().setBackground(getBackground("FILTER2"));
    getFooterLabel().setForeground(getForeground("FILTER2"));
    getFooterLabel().setText(getFooterText());

    // Request sending is switched off while the properties are applied and switched back on
    // afterwards, because setNumberOfRow can resize the grid and a request sent in between would
    // be for a half-configured panel.
    setSendRequestMessage(false);

    // properties
    manageParameters();

    /// update effect
    if (getWinStyle() > 0) {
      getBrokerSumGrid().setHeaderEffect(getWinStyle());
      getBrokerSumGrid().refresh();
    }

    getErrorMsgLabel().setText("");
    getErrorMsgLabel().setForeground(getForeground("FORE9"));
    getErrorMsgLabel().setBackground(getBackground("FILTER2"));
    getErrorMsgLabel().setVisible(false);

    setSendRequestMessage(true);
    // Must run after any setStdxStyle call so that the default matches the layout that is actually
    // shown.
    columnSettingDefault = getColumnSettings();
  }

  public boolean isBuySellData() {
    return buySellData;
  }
  /**
   * Reads the version from the applet's function-key mapping each time; key handling uses the
   * isFisbrk field instead, which is set only by setFisVersion.
   */
  public boolean isFisBrk(){
	  String version = getScreen().getApplet().getMappingFuncKey().getVersion();
	  return  version.equalsIgnoreCase("Fisbrk");
  }

  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {

    // Runs the panel on its own in a frame that exits the program when closed.
    try {
      Frame frame = new Frame();
      ABrokerSummaryByGroupPanel panel = new ABrokerSummaryByGroupPanel();
      frame.add("Center", panel);
      frame.setSize(panel.getSize());
      frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          System.exit(0);
        }
      });
      frame.show();
      // The frame is shown first because its insets are known only after that; growing the frame
      // by them keeps the full panel area visible.
      Insets insets = frame.getInsets();
      frame.setSize(
        frame.getWidth() + insets.left + insets.right,
        frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println(
        "Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Each property keeps the panel's current value as its default when it is absent from the
   * screen's properties.
   */
  public void manageParameters() {
    setNumberOfRow(
      Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRow()));
    setWinStyle(
      Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
    setBuySellData(
      Parameter.getParameterBoolean(
        getScreen().getPropertiesScreen(),
        "BuySellData",
        isBuySellData()));
  }

  /**
   * Stops at the last page reported by the server; setPage then sends the new request.
   */
  public void nextPage() {
    if (getPage() < getPageCount())
      setPage(getPage() + 1);
  }

  public void onLogin() {
  }

  public void onLogout() {
  }

  public void prevPage() {
    if (getPage() > 1)
      setPage(getPage() - 1);
  }

  /**
   * Each call replaces whatever was registered before under msg_ASG with a newly built request.
   */
  public void requestMessage() {
    changeMessage(msg_ASG, generateATe());
  }

  public void resetMessage() {
    changeMessage(msg_ASG, null);
  }

  /**
   * Stacks the layout vertically: the footer and the right-aligned error label both go to y =
   * header height + grid height. The panel height then adds the grid's header height and the
   * footer height.
   */
  public void resize() {
    int y = getHeaderGrid().getSize().height + getBrokerSumGrid().getSize().height;
    getFooterLabel().setLocation(getFooterLabel().getLocation().x, y);
    getFooterLabel().setSize(getSize().width, getFooterLabel().getSize().height);
    getErrorMsgLabel().setLocation(
      getBrokerSumGrid().getSize().width - getErrorMsgLabel().getSize().width,
      y);
    setSize(getSize().width, y + getBrokerSumGrid().getHeaderHeight() + getFooterLabel().getSize().height);
  }

  /**
   * This summary is not filtered by account.
   */
  public void setAccID(String newAccID) {
    // do nothing.
  }

  public void setBuySellData(boolean newBuySellData) {
    buySellData = newBuySellData;
  }

  /**
   * Sets both fields without refreshing the column list, unlike setColumnSettings.
   */
  public void setColumnSettingDefault(String[] newColumnSetting) {
    columnSettingDefault = newColumnSetting;
    columnSettings = newColumnSetting;
  }

  /**
   * Rebuilds the column list from the new settings, so the next update fills the columns in their
   * new order.
   */
  public void setColumnSettings(String[] newColumnSettings) {
    columnSettings = newColumnSettings;
    getColumnList().refreshColumnDataList();
    getColumnList().setColumnParameter();
  }

  public void setCount(int newCount) {
    count = newCount;
  }

  public void setDefaultColumnSetting(String[] newColumnSetting) {
    setColumnSettings(newColumnSetting);
  }

  public void setFisVersion(boolean newFisVersion) {
    isFisbrk = newFisVersion;
  }

  public void setFooterText(String newFooterText) {
    footerText = newFooterText;
  }

  /**
   * The early return skips the resize when nothing changes; values of 0 or less become 1, and
   * values above 30 become 30, so 45 gives 30.
   */
  public void setNumberOfRow(int newNumberOfRow) {
    if (numberOfRow == newNumberOfRow)
      return;
    if (newNumberOfRow <= 0)
      numberOfRow = 1;
    else
      numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;
    getBrokerSumGrid().setNumberOfRows(numberOfRow);
    resize();
  }

  /**
   * There is no upper bound here; nextPage enforces it. Every call also moves the selection back
   * to the first row and sends a new request, even when the page number does not change.
   */
  public void setPage(int newPage) {

    if (newPage < 1)
      page = 1;
    else
      page = newPage;
    getBrokerSumGrid().deselectAllRows();
    getBrokerSumGrid().setSelectedRow(0, true);
    requestMessage();
  }

  public void setPageCount(int newPageCount) {
    pageCount = newPageCount;
  }

  public void setRepaint(boolean r) {
    getBrokerSumGrid().setRepaint(r);
    getHeaderGrid().setRepaint(r);
  }

  /**
   * Swaps the data columns and the header-strip layout together, so the header strip has the six
   * cells that the stdx branch of update writes.
   */
  public void setStdxStyle() {
    columnSettings = stdx_columnSettings;
    getHeaderGrid().setColumnSettings(stdx_headerSetting);
    fisstdxStyle = true;
  }

  public void setTraderID(String newTraderID) {
    traderID = newTraderID;
  }

  public void setWinStyle(int newWinStyle) {
    winStyle = newWinStyle;
  }

  /**
   * A null parse result is ignored. On a reply code other than 99, the error label is shown and
   * the grid keeps its previous rows.
   */
  public void update(Observable msg) {
    rte = RTe.parse(msg);
    if (rte == null)
      return;
    if (rte.getReturnCode() != 99) {
      getErrorMsgLabel().setVisible(true);

      getErrorMsgLabel().setText(
        "   " + ErrorCodeTable.getErrorCode("OE-0" + rte.getReturnCode()));
      setRepaint(true);
      return;
    }
    getErrorMsgLabel().setVisible(false);
    getErrorMsgLabel().setText("");

    // The page count and row count are stored before the null check below, so paging still follows
    // the reply even when it carries no rows.
    setPageCount(rte.getLastPage());
    setCount(rte.getCount());
    BrokerTradeSummaryByGroup[] brokerSum = rte.getBrokerTradeSummaryByGroup();
    if (brokerSum == null)
      return;
    setRepaint(false);

    try {
      clear();
     
      // The row count from the reply is used as the array bound, so the reply's row count and its
      // array must agree.
      for (int i = 0; i < rte.getCount(); i++) {
        double totalValue = brokerSum[i].getBuyValue() + brokerSum[i].getSellValue();
        // A stored percentage of zero is replaced by one computed from this row's total over the
        // broker value; for example, buy 300 + sell 200 gives a total of 500 against the broker
        // value.
        double percentValue =
          brokerSum[i].getPercentBrk() == 0
            ? MathUtils.percentage(totalValue, rte.getBrkValue())
            : brokerSum[i].getPercentBrk();
        // Columns are matched by type name rather than position, so any order or subset from the
        // column settings fills correctly, and unknown types leave their cells blank.
        for (int col = 0; col < getColumnList().size(); col++) {
          ColumnData cd = getColumnList().getColumnData(col);
          if (cd != null) {
            if (cd.getType().equalsIgnoreCase("No")) {
              compare.setForeground(getForeground("FORE10"));
              compare.setText(KnFormat.getLong(brokerSum[i].getGroupNo()));
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("HeadNo")) {
              compare.setForeground(getForeground("FORE10"));
              compare.setText(brokerSum[i].getHeadID());
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("Name")) {
              compare.setForeground(getForeground("FORE3"));
              compare.setText(brokerSum[i].getDeptName());
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("OpenLong")) {
              
              // Long and buy columns call compareD with 'B' and short and sell columns with 'S' in
              // place of a fixed foreground colour; Rank uses notCompare.
              compare.compareD('B');
              compare.setText(KnFormat.getDtoS(brokerSum[i].getOpenLongVol(), 9));
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("OpenShort")) {
              
              compare.compareD('S');
              compare.setText(KnFormat.getDtoS(brokerSum[i].getOpenShortVol(), 9));
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("CloseLong")) {
              
              compare.compareD('B');
              compare.setText(KnFormat.getDtoS(brokerSum[i].getCloseLongVol(), 9));
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("CloseShort")) {
              
              compare.compareD('S');
              compare.setText(KnFormat.getDtoS(brokerSum[i].getCloseShortVol(), 9));
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("TotalValue")) {
              compare.setForeground(getForeground("FORE9"));
              compare.setText(KnFormat.getDtoS(totalValue, 9));
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("PercentBroker")) {
              compare.setForeground(getForeground("FORE8"));
              compare.setText(KnFormat.getDouble(percentValue, 2, true, false));
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("Rank")) {
              
              compare.notCompare();
              compare.setText(KnFormat.getDouble(brokerSum[i].getRank(), 0, true));
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("LongValue") || cd.getType().equalsIgnoreCase("BuyValue")) {
              
              compare.compareD('B');
              compare.setText(KnFormat.getDtoS(brokerSum[i].getBuyValue(), 9));
              compare.displayField(getBrokerSumGrid(), i, col);
            } else if (cd.getType().equalsIgnoreCase("ShortValue") || cd.getType().equalsIgnoreCase("SellValue")) {
              
              compare.compareD('S');
              compare.setText(KnFormat.getDtoS(brokerSum[i].getSellValue(), 9));
              compare.displayField(getBrokerSumGrid(), i, col);
            } 
          }

        }
      
      }


      getScreen().getApplet().getMsgM().getMarketIndicatorTable().getTodayMarketIndicator();

      // header grid
      int col = 0;
      // The header strip alternates label and value cells: labels in TOTAL2, numbers in FORE9.
      Color total2 = getForeground("TOTAL2");
      Color fg9 = getForeground("FORE9");
      // The default layout uses cells 0 to 3, for broker volume and broker value; the stdx layout
      // uses all six, adding buy and sell values before broker value.
      if (!fisstdxStyle) {

        getHeaderGrid().setCellForeColor(0, col, total2);
        getHeaderGrid().setGridCell(0, col++, "BROKER VOLUME");
        getHeaderGrid().setCellForeColor(0, col, fg9);
        getHeaderGrid().setGridCell(0, col++, KnFormat.getLong(rte.getBrkVolume(), true));
      } else {

        getHeaderGrid().setCellForeColor(0, col, total2);
        getHeaderGrid().setGridCell(0, col++, "BUY VALUE");
        getHeaderGrid().setCellForeColor(0, col, fg9);
        getHeaderGrid().setGridCell(0, col++, KnFormat.getLong(rte.getBrkBuyValue(), true));
        getHeaderGrid().setCellForeColor(0, col, total2);
        getHeaderGrid().setGridCell(0, col++, "SELL VALUE");
        getHeaderGrid().setCellForeColor(0, col, fg9);
        getHeaderGrid().setGridCell(0, col++, KnFormat.getLong(rte.getBrkSellValue(), true));
      }

      
      getHeaderGrid().setCellForeColor(0, col, total2);
      getHeaderGrid().setGridCell(0, col++, "BROKER VALUE");
      getHeaderGrid().setCellForeColor(0, col, fg9);
      getHeaderGrid().setGridCell(0, col++, KnFormat.getLong(rte.getBrkValue(), true));
    } catch (Exception e) {
      // Any failure while filling the grid is logged, and repainting is switched back on below.
      IFisdSystem.println("Catch Exception in ABrokerSummaryByGroupPanel : update");
    }
    setRepaint(true);
  }

/**
 * Updates of this kind are ignored by this panel.
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
}

/**
 * Updates of this kind are ignored as well.
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
