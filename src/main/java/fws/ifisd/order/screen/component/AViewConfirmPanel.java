/*
 * Shows a pageable grid of trade confirmations for a trader, plus an expanded view that lists the
 * trades of chosen order numbers. Normal-view requests go out as ATs messages and expanded-view
 * requests as A_8 messages, both through setMessage and changeMessage. Replies arrive in update as
 * RTs or R_8; their rows are stored in viewConfirm and in a parallel OrdersConfirmT array, and
 * each grid cell is painted through the shared DPCompare. Grid keys and mouse presses move the
 * selection, Insert opens the expanded view for the selected order and Enter leaves it. Paging,
 * selection, the saved page and row, and the expanded order numbers live in fields that all these
 * paths read and rewrite. initScreenVariable must run to build compare and the key codes, and a
 * filter panel must be set before any request is sent.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.base.component.ScreenDescription;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.AViewConfirm;
import fws.ifisd.order.data.AViewConfirmFilter;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.data.SubViewConfirm;
import fws.ifisd.order.msg.order_web.ATs;
import fws.ifisd.order.msg.order_web.A_8;
import fws.ifisd.order.msg.order_web.RTs;
import fws.ifisd.order.msg.order_web.R_8;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.InputKey;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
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
import java.util.Observable;
import java.util.Vector;

/**
 * Implements ColumnSelectable so the grid's column chooser can read and replace the column lists
 * kept here; initialize registers this panel with the grid for that purpose.
 */
public class AViewConfirmPanel extends BaseOrderPanel implements ColumnSelectable {
    /**
     * Created lazily by either getAViewConfirmDetailGrid overload, so whichever runs first fixes
     * the grid's settings; the constructor's call to initialize makes the no-argument version run
     * first.
     */
    private ScsGrid ivjAViewConfirmDetailGrid = null;
    private DPCompare compare;
    /**
     * Header effect style read from the WindowStyle screen parameter; initScreenVariable applies
     * it only when it is above zero, so the default -1 leaves the header effect unset.
     */
    private int winStyle = -1; //none

    /**
     * Column layout for the column list: each entry holds a column type, a width, a letter code
     * and header text. The type is what both assignAllData_RTs methods match, ignoring case, to
     * pick the value for that column. The last entry carries only a name and a width.
     */
    private String[] columnSettings = {
            "OrderNo,70,L,ORDER#",
            "Side,30,R,BS",
            "Stock,80,R,STOCK",
            "Vol,80,R,VOLUME",
            "Price,80,R,PRICE",
            "Time,80,R,TIME",
            "Accnt,80,R,ACCOUNT",
            "Pc,35,R,PC",
            "TradeNo,85,L,TRADE#",
            "OpenCloseFlag,20,C,OC",
            "CounterParty,80,C,CPM",
            "ClearingDate,80,C,CL.DATE",
            "TradingDate,80,C,TRD.DATE",
            "blank,10",
    };

    private String accName = null;
    private int lastPg;                    // 'lastPg' keeps the total number of Pages.
    private int PageNumber = 1;            // 'PageNumber' keeps the present page of Order.
    private int LnPerPg = 7;              // 'LnPerPg' keeps the number of line in a page.
    private boolean showFilPanel = true;   // 'showFilPanel' use to check flag for filterPanel.
    private String traderID;
    private long BrkNo = 0;
    private char Pc = ' ';
    private long StkNo = 0;
    private AViewConfirmFilter tmp_filter = null;   // 'tmp_filter' keeps the present Filter Data.
    /**
     * Rows per page read from the RowsCount parameter; setMessage derives LnPerPg from it, adding
     * 2 in some cases.
     */
    private int NumRow;
    private boolean test_flag = true;
    private AViewConfirmFilterPanel filterPanel = null;
    private boolean flag = false;
    private boolean PgUpDown = false;

    private String[] columnSettingAll;
    private String[] columnSettingDefault;
    private boolean allowGridMove;

    /**
     * Filter used for expanded-view and re-query requests; clearFilterData resets its account,
     * order number, price and stock before each reuse, and setFilterData replaces it wholesale.
     */
    private AViewConfirmFilter filterData = new AViewConfirmFilter();
    /**
     * When true, setPageNumber neither shows the filter panel nor raises flag, and update blanks
     * only numberOfRows rows rather than two extra.
     */
    private boolean noFilter;
    private int selectedRow = 0;
    /**
     * Number of rows in the latest reply. It sizes viewConfirm and tempOrderConfirmT in
     * setViewConfirm and bounds every selection move, so it must be set before setViewConfirm is
     * called.
     */
    private int Count;
    /**
     * True while the expanded view is showing. It switches setMessage from ATs to A_8 requests,
     * enables the change-account, split and give-up keys, and changes how the selection is saved
     * and restored.
     */
    public boolean xpand_flag = false;
    public boolean action_Flag = false;
    private boolean BackToPrtScr = false;

    /**
     * Rows of the latest reply, indexed like grid rows. It is set to null when the expanded view
     * is left, and setCalSelectRowBack takes that null as the signal to reload the saved page.
     */
    public AViewConfirm[] viewConfirm = null;
    /**
     * OrdersConfirmT copy of each viewConfirm entry at the same index, built in setViewConfirm. It
     * feeds expanded-view painting, the Insert key's order number, getOrderData and the split
     * flag.
     */
    private OrdersConfirmT[] tempOrderConfirmT = null;

    /**
     * Screen-name fragments that getKeyCode looks up to find which input keys open the split,
     * change-account and give-up screens.
     */
    private static final String STR_SPLIT = "Split";
    private static final String STR_CHGACC = "ChangeAcc";
    private static final String STR_GIVEUP = "GiveUp";

    public int ChangeAccKeyCode = 0;
    public int SplitOrderKeyCode = 0;
    private int GiveUpOrderKeyCode = 0;

    /**
     * Confirm number of the row last saved by setTempselectedRow. setCalSelectRowBack matches on
     * it to find the same trade after a reload, even if its row index has moved.
     */
    private String TempConfirmTrader;
    /**
     * Page shown before Insert opened the expanded view; it is requested again when that view is
     * left.
     */
    private int TempLastPage = 1;
    public int TempselectedRow = 0;

    public int numberOfRow;

    /**
     * Count of order numbers in OrdVector that is sent with each A_8 request; reset to 1 on Insert
     * and set to the vector's size when a split adds a number.
     */
    private int CountOrdNo = 1;

    private SmoothLabel ivjWarnLabel = null;

    /**
     * When false, Insert is consumed and the expanded view is not opened.
     */
    public boolean pressInsert = true;

    /**
     * Long order numbers whose trades the expanded view lists. It starts with the order selected
     * on Insert and gains split orders' numbers, with no duplicates.
     */
    private Vector OrdVector = new Vector();

    /**
     * Forwards key presses and mouse presses that come from the detail grid to the panel's
     * handlers through connEtoC1 and connEtoC2; every other event is ignored.
     */
    class IvjEventHandler implements KeyListener, MouseListener {
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == AViewConfirmPanel.this.getAViewConfirmDetailGrid())
                connEtoC1(e);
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
            if (e.getSource() == AViewConfirmPanel.this.getAViewConfirmDetailGrid())
                connEtoC2(e);
        }

        public void mouseReleased(MouseEvent e) {
        }
    }

    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Builds the grid and warning label through initialize; screen colours, compare and key codes
     * are set up later in initScreenVariable.
     */
    public AViewConfirmPanel() {
        super();
        initialize();
    }

    /**
     * Paints grid row i from one OrdersConfirmT; update uses it for R_8 (expanded-view) replies.
     * For each grid column it looks up the column type and writes the matching field through
     * compare, which carries the setting made by compareD or compareM into displayField. Any
     * exception stops the remaining columns of that row and is logged, so later cells keep what
     * they held.
     */
    public void assignAllData_RTs(OrdersConfirmT newConfirm, int i) {
        ColumnData cd = null;
        int num_col = getAViewConfirmDetailGrid().getNumberOfColumns();

        // flag and PgUpDown are reset each time a row is painted, so a painted reply clears the
        // flag that setPageNumber raises for paging.
        flag = false;
        setPgUpDown(false);

        try {
            for (int col = 0; col < num_col; col++) {
                cd = getColumnList().getColumnData(col);
                // compareD gets the order side on every column, before the type check, so the side
                // is set again before each cell is displayed.
                compare.compareD(newConfirm.getSide());

                if (cd != null) {
                    if (cd.getType().equalsIgnoreCase("OrderNo")) {
                        String servDate = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
                        // Dates arrive as eight characters: year, month, day. Taking characters
                        // 6-8, 4-6 and 2-4 rebuilds them as day, month and two-digit year for
                        // cmpTimeColorOrder. That call also takes the server date, the order time
                        // and the colour flag, and its result goes to compareM for the
                        // order-number cell only.
                        String cld = "" + newConfirm.getClearingDate().substring(6, 8) + newConfirm.getClearingDate().substring(4, 6) + newConfirm.getClearingDate().substring(2, 4);
                        String trd = "" + newConfirm.getTradingDate().substring(6, 8) + newConfirm.getTradingDate().substring(4, 6) + newConfirm.getTradingDate().substring(2, 4);
                        compare.compareM(KNDate.cmpTimeColorOrder(servDate, trd, cld, newConfirm.getOrderTime(), newConfirm.getColorFlag()));
                        compare.setText(String.valueOf(newConfirm.getOrderNo()));
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Side")) {
                        // A buy side 'B' is shown as 'L'; any other side character is shown
                        // unchanged.
                        if (newConfirm.getSide() == 'B')
                            compare.setText("L");
                        else
                            compare.setText(newConfirm.getSide());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Stock") || cd.getType().equalsIgnoreCase("Symbol")) {
                        compare.setText(newConfirm.getSecSymbol());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Vol")) {
                        compare.setText(KnFormat.getDtoS2(newConfirm.getVolume(), 6));
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Price")) {
                        // When the symbol is in the securities table, the price is reformatted
                        // with as many decimals as its text has. For example, in "12.50" the dot
                        // is at index 2, so 5 - 3 = 2 decimals are kept. An unknown symbol shows
                        // the raw price text.
                        Securities sec = SecuritiesTable.getSecBySymbol(newConfirm.getSecSymbol());
                        if (sec != null) {
                            if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                                int decimal = 0;
                                String price = newConfirm.getOrderPrice();
                                if (price.indexOf(".") != -1)
                                    decimal = price.length() - (price.indexOf(".") + 1);
                                compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(price), decimal, true));
                            } else {
                                int decimal = 0;
                                String price = newConfirm.getOrderPrice();
                                if (price.indexOf(".") != -1)
                                    decimal = price.length() - (price.indexOf(".") + 1);
                                compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(price), decimal, true));
                            }
                        } else {
                            compare.setText(newConfirm.getOrderPrice());
                        }
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Time")) {
                        // This overload sets both the text and the time, while the RTs overload
                        // only sets the time.
                        compare.setText(newConfirm.getOrderTime());
                        compare.setTime(newConfirm.getOrderTime());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Accnt")) {
                        compare.setText(newConfirm.getAccID());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Pc")) {
                        compare.setText(newConfirm.getAccountType());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("OpenCloseFlag")) {
                        compare.setText(newConfirm.getSETOrderType());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("OriginalOrderNo")) {
                        // An original order number of zero leaves the cell blank; the give-up
                        // number below follows the same rule.
                        if (newConfirm.getOriginalOrderNo() == 0) {
                            compare.setText("");
                        } else {
                            compare.setText(newConfirm.getOriginalOrderNo() + "");
                        }
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("TFEXOrderNo")) {
                        compare.setText(newConfirm.getTFEXOrderNo());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("StateFlag")) {
                        compare.setText(newConfirm.getStateFlag() + "");
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("ServiceType")) {
                        compare.setText(newConfirm.getServiceType() + "");
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("GiveUpNO")) {
                        if (newConfirm.getGiveUpNo() == 0) {
                            compare.setText("");
                        } else {
                            compare.setText(newConfirm.getGiveUpNo() + "");
                        }
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("CustType")) {
                        compare.setText(newConfirm.getCustomerType());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("CounterParty")) {
                        compare.setText(newConfirm.getCounterParty());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
                        // This full form puts the four-digit year (characters 0-4) after day and
                        // month, giving ddMMyyyy for KNDate.toDD_MM_YY; the trading and ledger
                        // dates below are rebuilt the same way.
                        String cld = newConfirm.getClearingDate().substring(6, 8) + newConfirm.getClearingDate().substring(4, 6) + newConfirm.getClearingDate().substring(0, 4);
                        compare.setText("" + KNDate.toDD_MM_YY(cld));
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("TradingDate")) {
                        String trd = newConfirm.getTradingDate().substring(6, 8) + newConfirm.getTradingDate().substring(4, 6) + newConfirm.getTradingDate().substring(0, 4);
                        compare.setText("" + KNDate.toDD_MM_YY(trd));
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("MarketTradeID")) {
                        compare.setText(newConfirm.getSubVconf().getMktTradeID());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("LedgerDate")) {
                        // Ledger dates are written only when not blank. A blank date skips
                        // displayField altogether, so the cell keeps whatever the grid already
                        // held.
                        if (!StringUtils.blank(newConfirm.getSubVconf().getLedgerDate())) {
                            String trd = newConfirm.getSubVconf().getLedgerDate().substring(6, 8) + newConfirm.getSubVconf().getLedgerDate().substring(4, 6) + newConfirm.getSubVconf().getLedgerDate().substring(0, 4);
                            compare.setText(KNDate.toDD_MM_YY(trd));
                            compare.displayField(getAViewConfirmDetailGrid(), i, col);
                        }
                    } else if (cd.getType().equalsIgnoreCase("LedgerSeq")) {
                        // A sequence number of zero or less shows an empty cell instead of the
                        // number.
                        if (newConfirm.getSubVconf().getLedgerSeq() > 0) {
                            compare.setText(newConfirm.getSubVconf().getLedgerSeq() + "");
                        } else {
                            compare.setText("");
                        }
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("OldLedgerDate")) {
                        if (!StringUtils.blank(newConfirm.getSubVconf().getOldLedgerDate())) {
                            String trd = newConfirm.getSubVconf().getOldLedgerDate().substring(6, 8) + newConfirm.getSubVconf().getOldLedgerDate().substring(4, 6) + newConfirm.getSubVconf().getOldLedgerDate().substring(0, 4);
                            compare.setText(KNDate.toDD_MM_YY(trd));
                            compare.displayField(getAViewConfirmDetailGrid(), i, col);
                        }
                    } else if (cd.getType().equalsIgnoreCase("OldLedgerSeq")) {
                        if (newConfirm.getSubVconf().getOldLedgerSeq() > 0) {
                            compare.setText(newConfirm.getSubVconf().getOldLedgerSeq() + "");
                        } else {
                            compare.setText("");
                        }
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    }
                }
            }
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in AViewConfirmPanel : assignAllData_RTs(OrdersConfirm)");
            IFisdSystem.println(e);
        }
    }

    /**
     * Paints grid row i straight from entry i of an RTs reply (normal view). It follows the same
     * column rules as the OrdersConfirmT overload but reads the reply's own fields and logs
     * failures to standard output. The sub-confirm is read before the try block, so an exception
     * there goes to the caller rather than to this method's handler.
     */
    private void assignAllData_RTs(RTs rts, int i) {
        ColumnData cd = null;
        SubViewConfirm subVConf = rts.getViewConfirm(i).getSubVConf();
        int num_col = getAViewConfirmDetailGrid().getNumberOfColumns();

        flag = false;
        setPgUpDown(false);

        try {
            for (int col = 0; col < num_col; col++) {
                cd = getColumnList().getColumnData(col);
                compare.compareD(rts.getViewConfirm(i).getSide());

                if (cd != null) {
                    if (cd.getType().equalsIgnoreCase("OrderNo")) {
                        String servDate = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
                        String cld = "" + rts.getViewConfirm(i).getClearingDate().substring(6, 8) + rts.getViewConfirm(i).getClearingDate().substring(4, 6) + rts.getViewConfirm(i).getClearingDate().substring(2, 4);
                        String trd = "" + rts.getViewConfirm(i).getTradingDate().substring(6, 8) + rts.getViewConfirm(i).getTradingDate().substring(4, 6) + rts.getViewConfirm(i).getTradingDate().substring(2, 4);
                        compare.compareM(KNDate.cmpTimeColorOrder(servDate, trd, cld, rts.getViewConfirm(i).getTime(), rts.getViewConfirm(i).getColorFlag()));
                        compare.setText(String.valueOf(rts.getViewConfirm(i).getOrderNo()));
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Side")) {
                        if (rts.getViewConfirm(i).getSide() == 'B')
                            compare.setText("L");
                        else
                            compare.setText(rts.getViewConfirm(i).getSide());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Stock") || cd.getType().equalsIgnoreCase("Symbol")) {
                        compare.setText(rts.getViewConfirm(i).getStockSym());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Vol")) {
                        compare.setText(KnFormat.getDtoS2(rts.getViewConfirm(i).getVol(), 6));
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Price")) {
                        // Unlike the OrdersConfirmT overload, an unknown symbol still has its
                        // price reformatted with the decimals counted from its text.
                        Securities sec = SecuritiesTable.getSecBySymbol(rts.getViewConfirm(i).getStockSym());
                        String price = rts.getViewConfirm(i).getPrice();
                        if (sec != null && SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                            int decimal = 0;
                            if (price.indexOf(".") != -1)
                                decimal = price.length() - (price.indexOf(".") + 1);
                            compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(price), decimal, true));
                        } else {
                            int decimal = 0;
                            if (price.indexOf(".") != -1)
                                decimal = price.length() - (price.indexOf(".") + 1);
                            compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(price), decimal, true));
                        }
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Time")) {
                        compare.setTime(rts.getViewConfirm(i).getTime());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Accnt")) {
                        compare.setText(rts.getViewConfirm(i).getCustID());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("Pc")) {
                        compare.setText(rts.getViewConfirm(i).getAccType());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("OpenCloseFlag")) {
                        compare.setText(rts.getViewConfirm(i).getOpenCloseFlag());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("OriginalOrderNo")) {
                        if (rts.getViewConfirm(i).getOriginalOrdNo() == 0) {
                            compare.setText("");
                        } else {
                            compare.setText(rts.getViewConfirm(i).getOriginalOrdNo() + "");
                        }
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("TFEXOrderNo")) {
                        compare.setText(rts.getViewConfirm(i).getTFEXOrdNo());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("StateFlag")) {
                        compare.setText(rts.getViewConfirm(i).getStateFlag());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("ServiceType")) {
                        compare.setText(rts.getViewConfirm(i).getServiceType());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("GiveUpNO")) {
                        if (rts.getViewConfirm(i).getGiveUpNo() == 0) {
                            compare.setText("");
                        } else {
                            compare.setText(rts.getViewConfirm(i).getGiveUpNo() + "");
                        }
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("CustType")) {
                        compare.setText(rts.getViewConfirm(i).getCustType());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("CounterParty")) {
                        compare.setText(rts.getViewConfirm(i).getCounterParty());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
                        String cld = rts.getViewConfirm(i).getClearingDate().substring(6, 8) + rts.getViewConfirm(i).getClearingDate().substring(4, 6) + rts.getViewConfirm(i).getClearingDate().substring(0, 4);
                        compare.setText(KNDate.toDD_MM_YY(cld));
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("TradingDate")) {
                        String trd = rts.getViewConfirm(i).getTradingDate().substring(6, 8) + rts.getViewConfirm(i).getTradingDate().substring(4, 6) + rts.getViewConfirm(i).getTradingDate().substring(0, 4);
                        compare.setText(KNDate.toDD_MM_YY(trd));
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("MarketTradeID")) {
                        compare.setText(subVConf.getMktTradeID());
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("LedgerDate")) {
                        if (!StringUtils.blank(subVConf.getLedgerDate())) {
                            String trd = subVConf.getLedgerDate().substring(6, 8) + subVConf.getLedgerDate().substring(4, 6) + subVConf.getLedgerDate().substring(0, 4);
                            compare.setText(KNDate.toDD_MM_YY(trd));
                            compare.displayField(getAViewConfirmDetailGrid(), i, col);
                        }
                    } else if (cd.getType().equalsIgnoreCase("LedgerSeq")) {
                        if (subVConf.getLedgerSeq() > 0) {
                            compare.setText(subVConf.getLedgerSeq() + "");
                        } else {
                            compare.setText("");
                        }
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    } else if (cd.getType().equalsIgnoreCase("OldLedgerDate")) {
                        if (!StringUtils.blank(subVConf.getOldLedgerDate())) {
                            String trd = subVConf.getOldLedgerDate().substring(6, 8) + subVConf.getOldLedgerDate().substring(4, 6) + subVConf.getOldLedgerDate().substring(0, 4);
                            compare.setText(KNDate.toDD_MM_YY(trd));
                            compare.displayField(getAViewConfirmDetailGrid(), i, col);
                        }
                    } else if (cd.getType().equalsIgnoreCase("OldLedgerSeq")) {
                        if (subVConf.getOldLedgerSeq() > 0) {
                            compare.setText(subVConf.getOldLedgerSeq() + "");
                        } else {
                            compare.setText("");
                        }
                        compare.displayField(getAViewConfirmDetailGrid(), i, col);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Catch Exception in AViewConfirmPanel : assignAllData_RTs(RTs)");
            e.printStackTrace();
        }
    }

    /**
     * Grid key handler, active only when the TCON screen parameter is on. Up and Down move the
     * selection one row within the Count rows of the current reply and wrap round: with Count 3,
     * Up from row 0 selects row 2, and Down from row 2 selects row 0. In the expanded view each
     * move is also saved through setTempselectedRow.
     */
    public void aViewConfirmDetailGrid_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        if (IFisScreenParameter.getSelf().isUseTCON()) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.VK_UP: ///UP
                    // With no rows the selection is set to -1 and nothing else changes; Down below
                    // does the same.
                    if (Count == 0) {
                        setSelectedRow(-1);
                        break;
                    }

                    if (getSelectedRow() > 0)
                        setSelectedRow(getSelectedRow() - 1);
                    else
                        setSelectedRow(Count - 1);

                    if (xpand_flag)
                        setTempselectedRow(getSelectedRow());
                    break;

                case KeyEvent.VK_DOWN: ///DOWN
                    if (Count == 0) {
                        setSelectedRow(-1);
                        break;
                    }

                    if (getSelectedRow() == Count - 1)
                        setSelectedRow(0);
                    else
                        setSelectedRow(getSelectedRow() + 1);

                    if (xpand_flag)
                        setTempselectedRow(getSelectedRow());
                    break;

                case KeyEvent.VK_INSERT: //INSERT EXPAND VIEW CONFIRM
                    // Insert is swallowed while pressInsert is false, and ignored when there are
                    // no rows or the expanded view is already open.
                    if (!pressInsert) {
                        keyEvent.consume();
                        break;
                    }
                    if (Count == 0 || xpand_flag)
                        break;

                    // Opening the expanded view saves the selected row and the current page first,
                    // so Enter can return to them. Paging then restarts at 1, and OrdVector holds
                    // only the selected order number, which the A_8 request carries.
                    getScreen().setTitle("EXPAND VIEW CONFIRM");
                    setTempselectedRow(getSelectedRow());
                    xpand_flag = true;
                    TempLastPage = getPageNumber();

                    if (xpand_flag) {
                        setPageNumber(1);
                        CountOrdNo = 1;
                        OrdVector = new Vector();
                        Long OrdNoObj = new Long(viewConfirm[getSelectedRow()].getOrderNo());
                        OrdVector.addElement(OrdNoObj);
                    }

                    // The filter is reset to just the order number. Because xpand_flag is now
                    // true, setMessage sends an A_8 built from OrdVector, not an ATs built from
                    // this filter.
                    clearViewConfirmGrid();
                    clearFilterData();
                    filterData.setOrderNo("" + tempOrderConfirmT[getSelectedRow()].getOrderNo());
                    setMessage(filterData, getScreen().getApplet().getMsgM().getCurrentUser().getUserID(), getPageNumber(), true);
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * Maps a mouse press on the grid to a row when TCON is on, and consumes presses on the header.
     * The row is the distance below the grid's top plus its header, divided by 20. For example, a
     * grid at y 0 with an 18-pixel header and a press at y 60 gives (60 - 18) / 20 = 2. A row past
     * the data selects the last row, and no data selects -1. The grid must be enabled, and it is
     * created disabled.
     */
    public void aViewConfirmDetailGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
        if (IFisScreenParameter.getSelf().isUseTCON()) {
            if (mouseEvent.getY() <= getAViewConfirmDetailGrid().getHeaderHeight()) {
                mouseEvent.consume();
                return;
            }
            if (getAViewConfirmDetailGrid().isEnabled()) {
                int y = getAViewConfirmDetailGrid().getLocation().y + getAViewConfirmDetailGrid().getHeaderHeight();
                int rowHeight = getAViewConfirmDetailGrid().getRowHeight() + getAViewConfirmDetailGrid().getRowGap();
                int row = (mouseEvent.getY() - y) / 20;

                if (getViewConfirm() != null) {
                    if (Count <= 0)
                        setSelectedRow(-1);
                    else if (Count <= row)
                        setSelectedRow(Count - 1);
                    else
                        setSelectedRow(row);
                }
            }
        }
    }

    /**
     * Accepts every cancel message; checkRequestMessage below does the same for requests.
     */
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Returns true for Enter, Backspace, Delete, the four arrow keys, Escape, Page Up and Page
     * Down, a '.' character and any digit; any other key gives false.
     */
    private boolean checkKeyDigit(KeyEvent e) {
        if (
                (e.getKeyCode() == KeyEvent.VK_ENTER) ||
                        (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) ||
                        (e.getKeyCode() == KeyEvent.VK_DELETE) ||
                        (e.getKeyCode() == KeyEvent.VK_RIGHT) ||
                        (e.getKeyCode() == KeyEvent.VK_LEFT) ||
                        (e.getKeyCode() == KeyEvent.VK_ESCAPE) ||
                        (e.getKeyChar() == '.') ||
                        (e.getKeyCode() == KeyEvent.VK_UP) ||
                        (e.getKeyCode() == KeyEvent.VK_DOWN) ||
                        (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) ||
                        (e.getKeyCode() == KeyEvent.VK_PAGE_UP) ||
                        (Character.isDigit(e.getKeyChar()))
        ) {
            return true;
        } else {
            return false;
        }
    }

    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    /**
     * Empties the grid, asks for no selection and hides the split warning; update calls it before
     * painting each RTs reply.
     */
    public void clear() {
        clearViewConfirmGrid();
        setSelectedRow(-1);
        getWarnLabel().setVisible(false);
    }

    public void clearFilterData() {
        filterData.setAccount("");
        filterData.setOrderNo("");
        filterData.setPrice(0);
        filterData.setStock("");
    }

    /**
     * Blanks every cell of the configured rows plus two more, with painting switched off so the
     * grid redraws once at the end. An exception stops the clearing and is logged, and painting is
     * still switched back on afterwards.
     */
    public void clearViewConfirmGrid() {
        getAViewConfirmDetailGrid().setRepaint(false);

        try {
            int row_grid = getAViewConfirmDetailGrid().getNumberOfRows() + 2;
            for (int row = 0; row < row_grid; row++) {
                for (int col = 0; col < getAViewConfirmDetailGrid().getNumberOfColumns(); col++) {
                    getAViewConfirmDetailGrid().setGridCell(row, col, null);
                }
            }
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in AViewConfirmPanrl : clearViewConfirmGrid");
        }
        getAViewConfirmDetailGrid().setRepaint(true);
    }

    /**
     * Wraps the key handler so any Throwable goes to handleException and not to the event thread;
     * connEtoC2 does the same for mouse presses.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            aViewConfirmDetailGrid_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.MouseEvent arg1) {
        try {
            aViewConfirmDetailGrid_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Builds the expanded-view request from the current page, one line fewer than LnPerPg (8 when
     * LnPerPg is 9), and the order numbers in OrdVector with their count. For an R_8 message,
     * update sizes the grid to the same LnPerPg - 1 rows.
     */
    private A_8 generateA_8() {
        A_8 a_8 = new A_8(getScreen());
        a_8.setPage(getPageNumber());
        a_8.setLinePerPage(getLnPerPg() - 1);
        a_8.setCount(CountOrdNo);
        a_8.setOrdVector(OrdVector);
        return a_8;
    }

    /**
     * Builds a normal-view request from a filter. The filter and trader ID are stored first, so
     * paging and the return from the expanded view can resend the same query. The order number is
     * parsed from the filter text, the account type comes from getPC and the stock number from
     * getStkNo. An account or stock left empty therefore sends a blank account type or stock
     * number 0.
     */
    private ATs generateATs(AViewConfirmFilter fil_data, String atraderID, int cur_page) {
        ATs ats = new ATs(getScreen());
        setToTmpFilter(fil_data);
        traderID = atraderID;
        ats.setPage(getPageNumber());
        ats.setLinePerPage(getLnPerPg());

        ats.setTraderID(getTraderID());
        ats.setOrderNo(StringUtils.strToLong(fil_data.getOrderNo()));
        ats.setBrokerNo(getBrkNo());
        ats.setCustNo(fil_data.getAccount());
        ats.setAccType(getPC(fil_data.getAccount()));
        ats.setStockNo(getStkNo(fil_data.getStock()));
        ats.setStockSym(fil_data.getStock());
        ats.setPrice(fil_data.getPrice());
        ats.setRequest();
        return ats;
    }

    public String getAccName() {
        return accName;
    }

    /**
     * Creates the detail grid on first use and returns the same grid on later calls. It gets eight
     * column headings, seven rows, an 800 by 160 area, 18-pixel header and rows and bold 12-point
     * fonts, and starts disabled with no cell selection. A failure during setup goes to
     * handleException, and the partly set-up grid is still returned.
     */
    private ScsGrid getAViewConfirmDetailGrid() {
        if (ivjAViewConfirmDetailGrid == null) {
            try {
                ivjAViewConfirmDetailGrid = new ScsGrid();
                ivjAViewConfirmDetailGrid.setName("AViewConfirmDetailGrid");
                String[] gridColumnSettings = {
                        "ORDER#|CENTER|CENTER|75|false|true|false|VARIABLEWIDTH",
                        "BS|CENTER|CENTER|45false|true|false|VARIABLEWIDTH",
                        "STOCK|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
                        "VOLUME|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
                        "PRICE|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
                        "TIME|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
                        "ACCOUNT|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
                        "PC|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH"
                };

                ivjAViewConfirmDetailGrid.setColumnSettings(gridColumnSettings);
                ivjAViewConfirmDetailGrid.setSelectedBlankRow(false);
                ivjAViewConfirmDetailGrid.setCustomizeGrid(true);
                ivjAViewConfirmDetailGrid.setRowSelectColor(java.awt.Color.white);
                ivjAViewConfirmDetailGrid.setBounds(0, 0, 800, 160);
                ivjAViewConfirmDetailGrid.setRowSelectBackgroundColor(new java.awt.Color(0, 0, 0));
                ivjAViewConfirmDetailGrid.setBackground(java.awt.Color.white);
                ivjAViewConfirmDetailGrid.setRowSelectBorder(false);
                ivjAViewConfirmDetailGrid.setNumberOfRows(7);
                ivjAViewConfirmDetailGrid.setCellSelection(false);
                ivjAViewConfirmDetailGrid.setEnabled(false);
                ivjAViewConfirmDetailGrid.setGridTextColor(java.awt.Color.black);
                ivjAViewConfirmDetailGrid.setRealBound(0, 0, 800, 160);
                ivjAViewConfirmDetailGrid.setHeaderHeight(18);
                ivjAViewConfirmDetailGrid.setRowHeight(18);

                ivjAViewConfirmDetailGrid.setForceChangeFont(true);
                ivjAViewConfirmDetailGrid.setGridTextFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
                ivjAViewConfirmDetailGrid.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));
                ivjAViewConfirmDetailGrid.setHeaderFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 12));

            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAViewConfirmDetailGrid;
    }

    /**
     * Alternative lazy builder for the same field, with narrower columns, no column resizing or
     * key moves, a column gap of 2 and zero height. Because it checks the same field, it returns
     * the existing grid once the other getter has run.
     */
    private ScsGrid getAViewConfirmDetailGrid(boolean showFilPanel) {
        if (ivjAViewConfirmDetailGrid == null) {
            try {
                ivjAViewConfirmDetailGrid = new ScsGrid();
                ivjAViewConfirmDetailGrid.setName("AViewConfirmDetailGrid");
                String[] gridColumnSettings = {
                        "ORDER#|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "BS|CENTER|CENTER|40false|true|false|VARIABLEWIDTH",
                        "STOCK|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
                        "VOLUME|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
                        "PRICE|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
                        "TIME|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
                        "ACCOUNT|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
                        "PC|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH"
                };
                ivjAViewConfirmDetailGrid.setColumnSettings(gridColumnSettings);

                ivjAViewConfirmDetailGrid.setBackground(java.awt.Color.white);
                ivjAViewConfirmDetailGrid.setRowSelectBorder(false);
                ivjAViewConfirmDetailGrid.setNumberOfRows(7);
                ivjAViewConfirmDetailGrid.setColumnAllowResize(false);
                ivjAViewConfirmDetailGrid.setKeyMove(false);
                ivjAViewConfirmDetailGrid.setColumnGap(2);
                ivjAViewConfirmDetailGrid.setCellSelection(false);
                ivjAViewConfirmDetailGrid.setBounds(0, 0, 800, 0);
                ivjAViewConfirmDetailGrid.setEnabled(false);
                ivjAViewConfirmDetailGrid.setGridTextColor(java.awt.Color.black);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAViewConfirmDetailGrid;
    }

    public boolean getBackToPrtScr() {
        return BackToPrtScr;
    }

    public long getBrkNo() {
        return BrkNo;
    }

    public int getChangeAccKeyCode() {
        return ChangeAccKeyCode;
    }

    /**
     * Copies the grid's text for the clipboard into an array with room for the configured rows
     * plus three, one column per grid column. Rows beyond what getGridString returns stay null.
     */
    public String[][] getClipBoardString() {
        int row_grid = getAViewConfirmDetailGrid().getNumberOfRows() + 2;
        int row = row_grid + 1;

        String[][] strPanel = new String[row][getAViewConfirmDetailGrid().getNumberOfColumns()];
        String[][] strDetail;
        int idx = 0;

        strDetail = getAViewConfirmDetailGrid().getGridString(true);
        for (int i = 0; i < strDetail.length; i++) {
            System.arraycopy(strDetail[i], 0, strPanel[idx++], 0, getAViewConfirmDetailGrid().getNumberOfColumns());
        }

        return strPanel;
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

    private int getCount() {
        return Count;
    }

    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }

    public AViewConfirmFilter getFilterData() {
        return filterData;
    }

    public boolean getFlag() {
        return flag;
    }

    public int getGiveUpOrderKeyCode() {
        return GiveUpOrderKeyCode;
    }

    public ScsGrid getGridToSetting() {
        return getAViewConfirmDetailGrid();
    }

    /**
     * Finds the key code that opens a screen whose name contains text. The active function key's
     * name, up to its first ':', is joined to each key of the valid-input-key list's last entry as
     * "name:key" and looked up in the function-key mapping, and each screen of that description is
     * checked. The last match wins. No key list gives 0, no match leaves 0, and any exception
     * gives -1.
     */
    private int getKeyCode(String text) {
        String ActFK = null;
        java.util.Vector ValidKey = new java.util.Vector();
        String key = null;
        KeyDescription KeyDes = new KeyDescription();
        ScreenDescription[] ScreenDes;
        String[] keySend = null;
        int keyCode = 0;
        int index = 0;
        String ActFKtemp = null;

        ActFKtemp = getScreen().getApplet().getActiveFuncKey().toString();
        index = ActFKtemp.indexOf(":");
        if (index != -1) {
            ActFK = ActFKtemp.substring(0, index);
        } else {
            ActFK = ActFKtemp;
        }
        ValidKey = getScreen().getApplet().getValidInputKey();

        if (ValidKey == null) {
            return 0;
        }

        try {
            // The list's last element is used as the String[] of keys; an empty list or an element
            // of another type throws and ends in -1.
            keySend = (String[]) ValidKey.lastElement();
            for (int i = 0; i < keySend.length; i++) {
                key = ActFK + ":" + keySend[i];
                KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
                ScreenDes = KeyDes.getScreenDescList();
                for (int j = 0; j < ScreenDes.length; j++) {
                    if (ScreenDes[j].getScreenName().indexOf(text) >= 0) {
                        keyCode = InputKey.getKeyCode(keySend[i]);
                    }
                }
            }
        } catch (Exception e) {
            IFisdSystem.println("Exception at getKeyCode : AViewConfirmPanel");
            keyCode = -1;
        }
        return keyCode;
    }

    public int getLastPg() {
        return lastPg;
    }

    public int getLnPerPg() {
        return LnPerPg;
    }

    public int getNumberOfRow() {
        return numberOfRow;
    }

    public int getNumRow() {
        return NumRow;
    }

    /**
     * Gives the OrdersConfirmT of the selected row, but only in the expanded view with a selection
     * of 0 or more; otherwise it returns null.
     */
    public OrdersConfirmT getOrderData() {
        if (getSelectedRow() < 0) {
            return null;
        }
        if (!xpand_flag) {
            return null;
        }
        return tempOrderConfirmT[getSelectedRow()];
    }

    public java.util.Vector getOrdVector() {
        return OrdVector;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    /**
     * An empty account gives a blank account type. Any other account gives the current user's
     * account type, whatever that account is. The result is also kept in Pc.
     */
    public char getPC(String tmp_accnt) {
        User currentUser = MsgManager.getInstance().getCurrentUser();
        if (Compare.equalsIgnoreCase(tmp_accnt, "")) {
            Pc = ' ';
        } else {
            Pc = currentUser.getAccType();
        }

        return Pc;
    }

    public boolean getPgUpDown() {
        return PgUpDown;
    }

    private int getSelectedRow() {
        return selectedRow;
    }

    public int getSplitOrderKeyCode() {
        return SplitOrderKeyCode;
    }

    /**
     * An empty symbol gives 0. Otherwise the symbol is normalised with
     * SecurityFunction.toNormalStock and looked up in the securities table, and its security
     * number is returned and kept in StkNo.
     */
    public long getStkNo(String tmp_symbol) {
        if (tmp_symbol.equalsIgnoreCase("")) {
            StkNo = 0;
        } else {
            Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.toNormalStock(tmp_symbol));
            StkNo = sec.getSecNumber();
        }
        return StkNo;
    }

    public final static String getSTR_CHGACC() {
        return STR_CHGACC;
    }

    public int getTempselectedRow() {
        return TempselectedRow;
    }

    public AViewConfirmFilter getTmp_Filter() {
        return tmp_filter;
    }

    public String getTraderID() {
        return traderID;
    }

    public AViewConfirm[] getViewConfirm() {
        return viewConfirm;
    }

    /**
     * Red bar with white text warning that an order number with more than one trade number will be
     * split. It is created once and hidden after each reply, except where update finds repeated
     * order numbers in the expanded view.
     */
    private SmoothLabel getWarnLabel() {
        if (ivjWarnLabel == null) {
            try {
                ivjWarnLabel = new SmoothLabel();
                ivjWarnLabel.setName("WarnLabel");
                ivjWarnLabel.setFont(new Font("dialog", Font.BOLD, 12));
                ivjWarnLabel.setText("this orderNO > 1 tradeNo, each tradeNO will be split to new orderNO before rectify or giveup.");
                ivjWarnLabel.setBackground(Color.red);
                ivjWarnLabel.setBounds(0, 140, 800, 20);
                ivjWarnLabel.setForeground(Color.white);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWarnLabel;
    }

    public int getWinStyle() {
        return winStyle;
    }

    private void handleException(Throwable exception) {
    }

    /**
     * Panel-level key handling when TCON is on. The change-account, split and give-up keys act
     * only in the expanded view. There they mark an action in progress, save the selection, allow
     * the order-entry sub-key screen and return isChangeAccount, which is true when the selection
     * is outside the grid. Outside the expanded view these keys return true without reaching
     * BaseOrderPanel. Other keys, Enter included, go to BaseOrderPanel's handler.
     */
    public boolean handleKeyPressed(KeyEvent keyEvent) {
        if (IFisScreenParameter.getSelf().isUseTCON()) {
            switch (keyEvent.getKeyCode()) {
                // Leaving the expanded view clears the grid, filter and warning and sets
                // viewConfirm to null. Unless Count is 0, setCalSelectRowBack sees that null,
                // requests the saved page with the saved filter and reselects the saved row.
                case KeyEvent.VK_ENTER:   // leave the expanded view
                    if (xpand_flag) {
                        getScreen().setTitle("VIEW CONFIRM");
                        xpand_flag = false;
                        action_Flag = false;
                        getWarnLabel().setVisible(false);
                        clearViewConfirmGrid();
                        clearFilterData();
                        viewConfirm = null;

                        setNoFilter(false);
                        setCalSelectRowBack();
                    }

                    break;

                default:
                    break;

            }

            // Key codes are found at screen setup by getKeyCode; a code of 0 or -1 means no key
            // was found there.
            if (keyEvent.getKeyCode() == getChangeAccKeyCode()) {
                if (xpand_flag) {
                    action_Flag = true;
                    setTempselectedRow(getSelectedRow());

                    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);

                    return isChangeAccount();
                } else {
                    return true;
                }
            }

            if (keyEvent.getKeyCode() == getSplitOrderKeyCode()) {
                if (xpand_flag) {
                    action_Flag = true;
                    setTempselectedRow(getSelectedRow());
                    // Split also marks the selected trade's OrdersConfirmT;
                    // setViewConfirmFilterData later reads that mark to add the order to
                    // OrdVector.
                    tempOrderConfirmT[getSelectedRow()].setSplitFlag(true);

                    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);

                    return isChangeAccount();
                } else {
                    return true;
                }
            }

            if (keyEvent.getKeyCode() == getGiveUpOrderKeyCode()) {
                if (xpand_flag) {
                    action_Flag = true;
                    setTempselectedRow(getSelectedRow());

                    getScreen().getApplet().setCanOpenOrderEntrySubKey(true);

                    return isChangeAccount();
                } else {
                    return true;
                }
            }
        }

        return super.handleKeyPressed(keyEvent);
    }

    private void initConnections() throws Exception {
        getAViewConfirmDetailGrid().addKeyListener(ivjEventHandler);
        getAViewConfirmDetailGrid().addMouseListener(ivjEventHandler);
    }

    /**
     * Sets the panel's name, size and colour, adds the warning label and the grid, then hooks up
     * the grid's key and mouse events. The grid is registered for column selection after the try
     * block, so that happens even if the earlier setup failed.
     */
    private void initialize() {
        try {
            setName("AViewConfirmPanel");
            setBackground(Color.white);
            setSize(800, 160);
            setEnabled(true);

            add(getWarnLabel(), getWarnLabel().getName());
            add(getAViewConfirmDetailGrid(), getAViewConfirmDetailGrid().getName());
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }

        getGridToSetting().setColumnSelectTable(this);
    }

    /**
     * Screen setup that needs getScreen and getSchema. It creates compare, which the paint methods
     * use, colours the grid header from TITLE1 and the body from BASE1, reads the screen
     * parameters and applies the window style when it is above zero. With TCON on it keeps one
     * message slot, looks up the change-account, split and give-up keys and hides the warning.
     */
    protected void initScreenVariable() {
        compare = new DPCompare(getSchema());
        getForeground("FILTER2");
        getBackground("FILTER2");
        getForeground("BASE1");
        getBackground("BASE1");

        getAViewConfirmDetailGrid().setHeaderBackground(getBackground("TITLE1"));
        getAViewConfirmDetailGrid().setHeaderColor(getForeground("TITLE1"));

        getAViewConfirmDetailGrid().setBackground(getBackground("BASE1"));

        manageParameters();

        if (getWinStyle() > 0) {
            getAViewConfirmDetailGrid().setHeaderEffect(getWinStyle());
            getAViewConfirmDetailGrid().refresh();
            getAViewConfirmDetailGrid().setHeaderEffect(getWinStyle());
            getAViewConfirmDetailGrid().refresh();
        }

        if (IFisScreenParameter.getSelf().isUseTCON()) {
            setMessageListSize(1);
            setChangeAccKeyCode(getKeyCode(STR_CHGACC));
            setSplitOrderKeyCode(getKeyCode(STR_SPLIT));
            setGiveUpOrderKeyCode(getKeyCode(STR_GIVEUP));
            getScreen().getApplet().setBackToExpand(false);
            getWarnLabel().setVisible(false);

        }

        requestFocus();

        // columnSettingDefault shares the current array, while columnSettingAll is an
        // element-by-element copy. Changes to the elements of columnSettings therefore show in the
        // default list but not in the full list.
        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];
        for (int i = 0; i < columnSettingAll.length; i++) {
            columnSettingAll[i] = getColumnSettings()[i];
        }

        setBackground(Color.black);
    }

    public boolean isAction_Flag() {
        return action_Flag;
    }

    public boolean isAllowGridMove() {
        return allowGridMove;
    }

    private boolean isChangeAccount() {
        if (getSelectedRow() < 0 || getSelectedRow() >= getAViewConfirmDetailGrid().getNumberOfRows()) {
            IFisdSystem.println("Operation Error");
            return true;
        }
        return false;
    }

    public boolean isNoFilter() {
        return noFilter;
    }

    public boolean isPressInsert() {
        return pressInsert;
    }

    public boolean isXpand_flag() {
        return xpand_flag;
    }

    /**
     * Stand-alone launcher that shows the panel alone in a frame sized to it plus the frame
     * insets; closing the window ends the JVM.
     */
    public static void main(String[] args) {
        try {
            Frame frame = new java.awt.Frame();
            AViewConfirmPanel aAViewConfirmPanel;
            aAViewConfirmPanel = new AViewConfirmPanel();
            frame.add("Center", aAViewConfirmPanel);
            frame.setSize(aAViewConfirmPanel.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reads RowsCount into NumRow and numberOfRow and resizes the grid to it, defaulting to the
     * current LnPerPg (7 unless changed), then reads WindowStyle and noFilter. setLnPerPg acts
     * only when the count differs.
     */
    public void manageParameters() {
        NumRow = Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "RowsCount", getLnPerPg());
        setNumberOfRow(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "RowsCount", getLnPerPg()));
        setLnPerPg(NumRow);
        setWinStyle(Parameter.getParameterInt(this.getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        setNoFilter(Parameter.getParameterBoolean(this.getScreen().getPropertiesScreen(), "noFilter", isNoFilter()));
    }

    /**
     * Requests the next page only while below lastPg, as given by the last reply; prevPage stops
     * at page 1. Both go through setPageNumber with pgup_down true, which sends the request.
     */
    public void nextPage() {
        if (getPageNumber() < getLastPg()) {
            setPageNumber(getPageNumber() + 1, true);
        }
    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    public void prevPage() {
        if (getPageNumber() > 1) {
            setPageNumber(getPageNumber() - 1, true);
        }
    }

    /**
     * Drops the saved filter, clears message slot 0 and hides the warning.
     */
    public void resetMessage() {
        setToTmpFilter(null);
        changeMessage(0, null);
        getWarnLabel().setVisible(false);
    }

    /**
     * Fits the panel height to the grid, with 40 extra pixels in the expanded view.
     */
    public void resize() {
        if (xpand_flag)
            setSize(getSize().width, getAViewConfirmDetailGrid().getSize().height + 40);
        else
            setSize(getSize().width, getAViewConfirmDetailGrid().getSize().height);
    }

    public void setAccID(String newAccID) {
    }

    public void setAction_Flag(boolean newAction_Flag) {
        action_Flag = newAction_Flag;
    }

    public void setAllowGridMove(boolean newAllowGridMove) {
        allowGridMove = newAllowGridMove;
        getAViewConfirmDetailGrid().setAllowGridMove(allowGridMove);
    }

    public void setBackToPrtScr(boolean newBackToPrtScr) {
        BackToPrtScr = newBackToPrtScr;
    }

    /**
     * Restores the selection after a reply or after leaving the expanded view, and does nothing
     * when Count is 0. Outside the expanded view, a null viewConfirm means the view was just left:
     * the saved page is requested again with the saved filter and trader, and the saved row index
     * is selected. Otherwise row 0 stays when the saved index is 0. Failing that, the row whose
     * confirm number equals TempConfirmTrader is selected and the saved index is reset, or row 0
     * if none matches.
     */
    private void setCalSelectRowBack() {
        if (Count == 0)
            return;
        if (!xpand_flag) {
            if (viewConfirm == null) {
                clearViewConfirmGrid();
                clearFilterData();
                setPageNumber(TempLastPage);
                setMessage(getTmp_Filter(), getTraderID(), getPageNumber(), true);
                setSelectedRow(getTempselectedRow());
                return;
            } else if (getTempselectedRow() == 0) {
                setSelectedRow(getTempselectedRow());
            } else {
                for (int i = 0; i < getCount(); i++) {
                    if ((TempConfirmTrader.equalsIgnoreCase("" + getViewConfirm()[i].getConfirmNo()))) {
                        setSelectedRow(i);
                        setTempselectedRow(0);
                        return;
                    }
                }
                setSelectedRow(0);
                setTempselectedRow(0);
            }
        } else {
            // In the expanded view the same confirm-number search runs, falling back to row 0 when
            // nothing is saved or nothing matches.
            if (StringUtils.blank(TempConfirmTrader)) {
                setSelectedRow(0);
            } else {
                for (int i = 0; i < getCount(); i++) {
                    if ((TempConfirmTrader.equalsIgnoreCase("" + getViewConfirm()[i].getConfirmNo()))) {
                        setSelectedRow(i);
                        return;
                    }
                }
                setSelectedRow(0);
            }
        }
    }

    public void setChangeAccKeyCode(int newChangeAccKeyCode) {
        ChangeAccKeyCode = newChangeAccKeyCode;
    }

    /**
     * Replaces both the default and the current lists without rebuilding the column list or
     * resizing, unlike setColumnSettings.
     */
    public void setColumnSettingDefault(String[] newColumnSetting) {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    /**
     * After the layout is replaced, the column list is rebuilt and its parameters reapplied, so
     * the assign methods see the new column types; the panel is then refitted.
     */
    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;

        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();

        resize();
    }

    public void setCount(int newCount) {
        Count = newCount;
    }

    public void setDefaultColumnSetting(String[] newColumnSetting) {
        setColumnSettings(newColumnSetting);
    }

    public void setFilterData(AViewConfirmFilter newFilterData) {
        filterData = newFilterData;
    }

    public void setFilterPanel(AViewConfirmFilterPanel newFilterPanel) {
        filterPanel = newFilterPanel;
    }

    public void setFlag(boolean newFlag) {
        flag = newFlag;
    }

    public void setGiveUpOrderKeyCode(int newGiveUpOrderKeyCode) {
        GiveUpOrderKeyCode = newGiveUpOrderKeyCode;
    }

    public void setLastPg(int newLastPg) {
        lastPg = newLastPg;
    }

    /**
     * Changes the grid's row count and refits the panel only when the value differs, so repeated
     * calls with the same count do nothing.
     */
    public void setLnPerPg(int newLnPerPg) {
        if (LnPerPg != newLnPerPg) {
            LnPerPg = newLnPerPg;
            getAViewConfirmDetailGrid().setNumberOfRows(LnPerPg);

            resize();
        }
    }

    /**
     * Sets the rows per page, then sends the request. With the filter panel showing, rows are
     * NumRow + 2, dropped back to NumRow for a follow-up request. With it hidden, rows are NumRow,
     * raised to NumRow + 2 for a follow-up, which also clears flag. With NumRow 7, a first request
     * with the panel visible gives 9, and so does a follow-up with it hidden. filterPanel must
     * already be set.
     */
    public void setMessage(AViewConfirmFilter filter, String traderID, int acur_page, boolean IsNextReq) {
        if (filterPanel.isVisible()) {
            setLnPerPg(getNumRow() + 2);
            if (IsNextReq) {
                setLnPerPg(getNumRow());
            }
        } else {
            setLnPerPg(getNumRow());
            if (IsNextReq) {
                setLnPerPg(getNumRow() + 2);
                setFlag(false);
            }
        }

        getAViewConfirmDetailGrid().requestFocus();
        // The expanded view sends an A_8 built from OrdVector and ignores the filter arguments;
        // the normal view sends an ATs built from them.
        if (xpand_flag) {
            changeMessage(0, generateA_8());
        } else {
            changeMessage(0, generateATs(filter, traderID, acur_page));
        }
    }

    public void setNoFilter(boolean newNoFilter) {
        noFilter = newNoFilter;
    }

    public void setNumberOfRow(int newNumberOfRow) {
        numberOfRow = newNumberOfRow;
        getAViewConfirmDetailGrid().setNumberOfRows(numberOfRow);
    }

    public void setNumRow(int newNumRow) {
        NumRow = newNumRow;
    }

    public void setOrdVector(java.util.Vector newOrdVector) {
        OrdVector = newOrdVector;
    }

    /**
     * Sets the page without sending a request. Going from page 0 to 1 while lastPg is 0 shows the
     * filter panel (unless noFilter) and raises flag, and reaching lastPg clears the grid. Page 0,
     * or the same page again, is just stored.
     */
    public void setPageNumber(int newPageNumber) {
        if ((PageNumber != newPageNumber) && (newPageNumber != 0)) {
            if ((getLastPg() == 0) && (getPageNumber() == 0) && (newPageNumber == 1)) {
                if (!isNoFilter()) {
                    filterPanel.setVisible(true);
                }
                flag = true;
            }
            PageNumber = newPageNumber;
            if (newPageNumber == getLastPg()) {
                clearViewConfirmGrid();
            }
        } else {
            PageNumber = newPageNumber;
        }
    }

    /**
     * Sets the page and requests it, but only when it changes and is not 0; reaching lastPg clears
     * the grid first. A paging move (pgup_down) clears PgUpDown and, unless noFilter, raises flag.
     * Outside the expanded view flag is passed to setMessage as the follow-up marker; in the
     * expanded view the request is always a follow-up.
     */
    public void setPageNumber(int newPageNumber, boolean pgup_down) {
        if ((PageNumber != newPageNumber) && (newPageNumber != 0)) {
            PageNumber = newPageNumber;

            if (newPageNumber == getLastPg()) {
                clearViewConfirmGrid();
            }

            if (pgup_down) {
                setPgUpDown(false);
                if (!isNoFilter()) {
                    setFlag(true);
                }
            }

            if (xpand_flag)
                setMessage(getTmp_Filter(), getTraderID(), getPageNumber(), true);
            else
                setMessage(getTmp_Filter(), getTraderID(), getPageNumber(), getFlag());
        } else {
            PageNumber = newPageNumber;
        }
    }

    public void setPgUpDown(boolean newPgUpDown) {
        PgUpDown = newPgUpDown;
    }

    public void setPressInsert(boolean newPressInsert) {
        pressInsert = newPressInsert;
    }

    public void setRepaint(boolean r) {
        getAViewConfirmDetailGrid().setRepaint(r);
    }

    /**
     * Ignores rows the grid does not have and calls made before any data has arrived. Otherwise it
     * sets the HL1 highlight background, deselects every row, selects the new one and gives the
     * grid focus.
     */
    public void setSelectedRow(int newSelectedRow) {
        if (getAViewConfirmDetailGrid().getRow(newSelectedRow) == null)
            return;
        if (getViewConfirm() == null)
            return;

        getAViewConfirmDetailGrid().setRowSelectBackgroundColor(this.getBackground("HL1"));
        getAViewConfirmDetailGrid().deselectAllRows();

        selectedRow = newSelectedRow;
        getAViewConfirmDetailGrid().setSelectedRow(selectedRow, true);
        getAViewConfirmDetailGrid().requestFocus();
    }

    public void setSplitOrderKeyCode(int newSplitOrderKeyCode) {
        SplitOrderKeyCode = newSplitOrderKeyCode;
    }

    /**
     * Saves a selection for later restoring. The index itself is kept only outside the expanded
     * view, so the index saved on Insert survives selection moves inside it. The row's confirm
     * number is saved whenever there is data, and setCalSelectRowBack matches on it.
     */
    public void setTempselectedRow(int newTempselectedRow) {
        if (getViewConfirm() == null || getViewConfirm().length <= 0)
            return;

        if (!xpand_flag) {
            TempselectedRow = newTempselectedRow;
        }

        TempConfirmTrader = getViewConfirm()[newTempselectedRow].getConfirmNo() + "";
    }

    public void setToTmpFilter(AViewConfirmFilter newFilter_Data) {
        tmp_filter = newFilter_Data;
    }

    public void setTraderID(String newTraderID) {
        traderID = newTraderID;
    }

    /**
     * Keeps the first Count entries of a reply, so Count must be set first and the reply must hold
     * at least that many. Each entry is stored as it is in viewConfirm and copied field by field
     * into a new OrdersConfirmT at the same index. Status gets three trailing spaces, the price is
     * copied as both order price and deal price, and the broker number and broker order number go
     * through string-to-int conversion.
     */
    public void setViewConfirm(AViewConfirm[] newViewConfirm) {
        viewConfirm = new AViewConfirm[getCount()];
        tempOrderConfirmT = new OrdersConfirmT[getCount()];

        for (int i = 0; i < getCount(); i++) {
            SubViewConfirm subVConf = newViewConfirm[i].getSubVConf();
            viewConfirm[i] = new AViewConfirm();
            viewConfirm[i] = newViewConfirm[i];

            tempOrderConfirmT[i] = new OrdersConfirmT();
            tempOrderConfirmT[i].setOrderNo(newViewConfirm[i].getOrderNo());
            tempOrderConfirmT[i].setAccID(newViewConfirm[i].getCustID());
            tempOrderConfirmT[i].setStatus(newViewConfirm[i].getStatus() + "   ");
            tempOrderConfirmT[i].setSide(newViewConfirm[i].getSide());
            tempOrderConfirmT[i].setOrderPrice(newViewConfirm[i].getPrice() + "");
            tempOrderConfirmT[i].setShowDealPrice(newViewConfirm[i].getPrice() + "");
            tempOrderConfirmT[i].setVolume(newViewConfirm[i].getVol());
            tempOrderConfirmT[i].setSecSymbol(newViewConfirm[i].getStockSym());
            tempOrderConfirmT[i].setOrderTime(newViewConfirm[i].getTime());
            tempOrderConfirmT[i].setAccountType(newViewConfirm[i].getAccType());
            tempOrderConfirmT[i].setContrabrok(newViewConfirm[i].getContraBrok());
            tempOrderConfirmT[i].setConfirm_No(newViewConfirm[i].getConfirmNo());
            tempOrderConfirmT[i].setTradeNo(newViewConfirm[i].getTradeNo());
            tempOrderConfirmT[i].setSETOrderType(newViewConfirm[i].getOpenCloseFlag());
            tempOrderConfirmT[i].setOriginalOrderNo(newViewConfirm[i].getOriginalOrdNo());
            tempOrderConfirmT[i].setOriginalTradeNo(newViewConfirm[i].getOriginalTradeNo());
            tempOrderConfirmT[i].setTFEXOrderNo(newViewConfirm[i].getTFEXOrdNo());
            tempOrderConfirmT[i].setTchAccount(newViewConfirm[i].getTchAccount());
            tempOrderConfirmT[i].setServiceType(newViewConfirm[i].getServiceType());
            tempOrderConfirmT[i].setStateFlag(newViewConfirm[i].getStateFlag());
            tempOrderConfirmT[i].setGiveUpNo(newViewConfirm[i].getGiveUpNo());
            tempOrderConfirmT[i].setBrokerNo(StringUtils.strToInt(newViewConfirm[i].getBrokerID() + ""));
            tempOrderConfirmT[i].setBrokerOrderNo(StringUtils.strToInt(newViewConfirm[i].getBrokerOrdNo() + ""));
            tempOrderConfirmT[i].setCounterParty(newViewConfirm[i].getCounterParty());
            tempOrderConfirmT[i].setClearingDate(newViewConfirm[i].getClearingDate());
            tempOrderConfirmT[i].setTradingDate(newViewConfirm[i].getTradingDate());
            tempOrderConfirmT[i].setSubVconf(subVConf);
            tempOrderConfirmT[i].setCustomerType(newViewConfirm[i].getCustType());
        }
    }
    
    /**
     * Re-queries for one order; a null order does nothing. In the expanded view a split order's
     * number is added to OrdVector if it is absent, CountOrdNo follows the vector's size and an
     * A_8 is sent. A non-split order in the expanded view is also requested as a follow-up.
     * Outside the expanded view an ATs for the order number is sent as a first request.
     */
    public void setViewConfirmFilterData(OrdersConfirmT orderConfirm) {
        if (orderConfirm != null) {
            if ((orderConfirm.isSplitFlag()) && (xpand_flag)) {
                long tempobj = 0;
                boolean checkord = false;
                try {
                    // Linear scan for the order number. An element that is not a Long is logged
                    // and ends the scan, leaving checkord as found so far.
                    for (int i = 0; i < OrdVector.size(); i++) {
                        tempobj = ((Long) OrdVector.elementAt(i)).longValue();
                        if (orderConfirm.getOrderNo() == tempobj)
                            checkord = true;
                    }
                } catch (Exception e) {
                    IFisdSystem.println(e);                    
                    e.printStackTrace();
                }

                if (!checkord) {
                    // The number added to OrdVector comes from orderConfirm. The duplicate check
                    // above compares orderConfirm's number.
                    Long OrdNoObj = new Long(orderConfirm.getOrderNo());
                    OrdVector.addElement(OrdNoObj);
                }

                CountOrdNo = OrdVector.size();

                clearFilterData();
                filterData.setOrderNo("" + orderConfirm.getOrderNo());
                setMessage(filterData, getScreen().getApplet().getMsgM().getCurrentUser().getUserID(), getPageNumber(), true);
            } else if (xpand_flag) {
                clearFilterData();
                filterData.setOrderNo("" + orderConfirm.getOrderNo());
                setMessage(filterData, getScreen().getApplet().getMsgM().getCurrentUser().getUserID(), getPageNumber(), true);
            } else {
            	clearFilterData();
                filterData.setOrderNo("" + orderConfirm.getOrderNo());
                setMessage(filterData, getScreen().getApplet().getMsgM().getCurrentUser().getUserID(), getPageNumber(), false);
            }
        }
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    public void setXpand_flag(boolean newXpand_flag) {
        xpand_flag = newXpand_flag;
    }

    /**
     * Handles a server message. It is parsed both as an RTs (normal view) and as an R_8 (expanded
     * view), and each one that parses is painted. Errors while painting are logged per reply type,
     * and any other exception is printed. With TCON on, the saved selection is restored at the
     * end.
     */
    public void update(Observable msg) {
        RTs rts = RTs.parse(msg);
        R_8 r_8 = R_8.parse(msg);

        try {
            // Normal view: clear the grid, take the row count and last page, store the rows, paint
            // each one, then blank the leftover rows. With 7 grid rows, noFilter false and 4
            // results, rows 4 to 8 are blanked; with noFilter true, only rows 4 to 6.
            if (rts != null) {
                clear();
                Count = rts.getCount();

                setRepaint(false);
                try {
                    setLastPg(rts.getNPage());
                    setViewConfirm(rts.getViewConfirm());

                    for (int i = 0; i < rts.getCount(); i++) {
                        compare.compareW(rts.getViewConfirm(i).getSide());
                        assignAllData_RTs(rts, i);
                    }

                    int row_grid;
                    if (isNoFilter()) {
                        row_grid = getAViewConfirmDetailGrid().getNumberOfRows();
                    } else {
                        row_grid = getAViewConfirmDetailGrid().getNumberOfRows() + 2;
                    }

                    for (int y = rts.getCount(); y < row_grid; y++)
                        for (int x = 0; x < getAViewConfirmDetailGrid().getNumberOfColumns(); x++)
                            getAViewConfirmDetailGrid().setGridCell(y, x, null);
                } catch (Exception e) {
                    IFisdSystem.println("Catch Exception in AViewConfirmPanel : update rts");
                }

                setRepaint(true);
                getWarnLabel().setVisible(false);
            }

            // Expanded view: the grid is cut to LnPerPg - 1 rows, the same number generateA_8 asks
            // for. Count and the rows are stored before the page count, leftover rows are blanked,
            // and each row is painted from its OrdersConfirmT copy.
            if (r_8 != null) {
                Count = r_8.getCount();
                getAViewConfirmDetailGrid().setNumberOfRows(getLnPerPg() - 1);
                setViewConfirm(r_8.getViewConfirm());
                setLastPg(r_8.getNPage());
                setRepaint(false);
                try {
                    for (int y = r_8.getCount(); y < getAViewConfirmDetailGrid().getNumberOfRows(); y++)
                        for (int x = 0; x < getAViewConfirmDetailGrid().getNumberOfColumns(); x++)
                            getAViewConfirmDetailGrid().setGridCell(y, x, null);

                    for (int i = 0; i < r_8.getCount(); i++) {
                        compare.compareW(viewConfirm[i].getSide());
                        assignAllData_RTs(tempOrderConfirmT[i], i);
                    }
                } catch (Exception e) {
                    IFisdSystem.println("Catch Exception in AViewConfirmPanel : update r_8");
                }

                setRepaint(true);
                setCalSelectRowBack();

                // In the expanded view the split warning shows when two neighbouring rows share an
                // order number: with orders 501, 501 and 502 it shows at the first pair. The label
                // is then placed 145 pixels down, scaled by the screen's Y multiplier, and the
                // method returns at once, skipping the final selection restore. Otherwise the
                // label is hidden.
                if (Count > 1) {
                    if (xpand_flag) {
                        for (int i = 0; i < Count - 1; i++) {
                            if (viewConfirm[i].getOrderNo() == viewConfirm[i + 1].getOrderNo()) {
                                // same order number on several trades: show the split warning
                                getWarnLabel().setVisible(true);
                                getWarnLabel().setLocation(0, (int) (145 * ScreenFunction.getMultiplierY()));
                                return;
                            } else {
                                getWarnLabel().setVisible(false);
                            }
                        }
                    } else {
                        getWarnLabel().setVisible(false);
                    }
                } else {
                    getWarnLabel().setVisible(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (IFisScreenParameter.getSelf().isUseTCON()) {
            setCalSelectRowBack();
        }
    }

    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

    /**
     * Resends the filter panel's current filter, trader and page as a follow-up request.
     */
    public void sendMessageLoseConnection() {
        setMessage(filterPanel.getViewConF(), filterPanel.getTraderID(), filterPanel.getPageNumber(), true);
    }

}
