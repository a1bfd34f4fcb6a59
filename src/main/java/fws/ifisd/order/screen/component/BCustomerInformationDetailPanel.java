/*
 * Shows customer information as label and value rows in a grid, with a header grid placed below
 * it, and fetches those rows page by page. A main panel keeps a list of sub panels. Its update
 * method parses each reply into an RTc, clears the sub panels and spreads the reply's items across
 * them through computePanelIndex and computePanelPosition. Each target sub panel then fills its
 * own grid in setRowValue. Requests are built by generateATc from the account, the current user
 * and the page, and are sent through changeMessage whenever the account or page changes.
 * initScreenVariable must run before any reply arrives, because it creates the compare helper that
 * setRowValue draws with.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.User;
import fws.ifisd.order.data.CustomerMessageDetail;
import fws.ifisd.order.msg.order_web.ATc;
import fws.ifisd.order.msg.order_web.RTc;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Insets;
import java.util.Observable;
import java.util.Vector;

public class BCustomerInformationDetailPanel extends BaseOrderPanel implements ColumnSelectable {
    private ScsGrid ivjOtherDetailGrid = null;
    /**
     * Pages are counted from 1; setAccID resets this to 1 and setPage never stores a value below
     * 1.
     */
    private int page = 1;
    /**
     * Taken from the reply's last page in update; nextPage compares against it.
     */
    private int pageCount;
    /**
     * Created in initScreenVariable and used by setRowValue to draw each cell's text and colours.
     */
    private DPCompare compare;
    
    /**
     * Row count of the data grid; manageParameters can replace it from the RowsCount screen
     * property.
     */
    private int numberOfRows = 5;
    
    /**
     * setRowValue fills only columns whose type is Head or Detail, the same words that open the
     * first and third entries here.
     */
    private String[] columnSettings = {
        "Head,200,L", 
        ",10,L", 
        "Detail,130,R", 
        ",43,L,blank"
    };
    
    private BCustomerInformationDetailPanel mainPanel;
    
    private int panelIndex;
    
    /**
     * Sub panels registered through addLastPanel; update places reply rows into them in list
     * order.
     */
    private Vector lastPanelList = null;
    private ScsGrid ivjHeaderGrid = null;
    /**
     * Stays at -1 unless WindowStyle is set; initScreenVariable applies header effects only when
     * the value is above zero.
     */
    private int winStyle = -1;
    
    private String[] columnSettingAll;
    private String[] columnSettingDefault;
    
    public BCustomerInformationDetailPanel() {
        super();
        
        initialize();
    }
    
    /**
     * Returns the new sub panel's position in the list, so the first panel added gets 0 and the
     * second gets 1.
     */
    public int addLastPanel(BCustomerInformationDetailPanel subPanel) {
        getLastPanelList().addElement(subPanel);
        
        return getLastPanelList().size() - 1;
    }
    
    /**
     * This panel never treats a message as cancelling and accepts every request message.
     */
    protected boolean checkCancelMessage(int panelIndex, MessageBase msg) {
        return false;
    }
    
    protected boolean checkRequestMessage(int panelIndex, MessageBase msg) {
        return true;
    }
    
    /**
     * Repaint is turned off while every cell is set to null, so the grid redraws once at the end;
     * any exception is printed and repaint is still restored.
     */
    public void clear() {
        int x;
        this.setRepaint(false);
        
        try {
            for (int y = 0; y < getOtherDetailGrid().getNumberOfRows(); y++)
                for (x = 0; x < getOtherDetailGrid().getNumberOfColumns(); x++) 
                    getOtherDetailGrid().setGridCell(y, x, null);
            
            
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in BCustomerInformationDetailPanel : clear");
        }
        
        this.setRepaint(true);
    }
    
    /**
     * Empties the grid of the sub panel at the given list position rather than this panel's own
     * grid; an out-of-range position is caught and only printed.
     */
    private void clear(int panelpage) {
        int x = 0;
        
        this.setRepaint(false);
        
        try {
            BCustomerInformationDetailPanel lastPanel = (BCustomerInformationDetailPanel)getLastPanelList().
                                                            elementAt(panelpage);
            
            for (int y = 0; y < lastPanel.getOtherDetailGrid().getNumberOfRows(); y++)
                for (x = 0; x < lastPanel.getOtherDetailGrid().getNumberOfColumns(); x++) 
                    lastPanel.getOtherDetailGrid().setGridCell(y, x, null);
            
            
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in BCustomerInformationDetailPanel : clear");
        }
        
        this.setRepaint(true);
    }
    
    /**
     * Returns the index of the sub panel that holds the given overall row.
     */
    private int computePanelIndex(int pos) {
        // Sums sub panel row counts until the total passes pos. With two sub panels of 5 rows and
        // pos 7, the totals are 5 and then 10, so 1 is returned. A pos at or past the total of all
        // rows returns the list size. A panel whose panelIndex is not zero always returns 0.
        int idx = 0;
        int cnt = 0;
        
        if (getPanelIndex() != 0) {
            return 0;
        }
        
        for (idx = 0; idx < getLastPanelList().size(); idx++) {
            cnt += ((BCustomerInformationDetailPanel)getLastPanelList().
                    elementAt(idx)).getNumberOfRows();
            
            if (cnt > pos) {
                break;
            }
        }
        
        return idx;
    }
    
    /**
     * Returns the row inside its sub panel for the given overall row.
     */
    private int computePanelPosition(int pos) {
        // Subtracts each sub panel's row count until pos fits inside one. With sub panels of 5
        // rows and pos 7, 7 becomes 2, which fits in the second panel, so 2 is returned. This
        // pairs with computePanelIndex, which reports the panel that holds that row.
        int row;
        
        if (getPanelIndex() != 0) {
            return 0;
        }
        
        for (int i = 0; i < getLastPanelList().size(); i++) {
            row = ((BCustomerInformationDetailPanel)getLastPanelList().
                   elementAt(i)).getNumberOfRows();
            
            if (pos < row) {
                break;
            }
            
            pos -= row;
        }
        
        return pos;
    }
    
    /**
     * Unregisters this panel from its main panel's list before resetting screen state, so later
     * updates no longer write into it.
     */
    public void destroy() {
        getMainPanel().getLastPanelList().removeElement(this);
        resetScreenVariable();
        super.destroy();
    }
    
    private ATc generateATc() {
        // No request is built without a screen or before login passes authorization; callers then
        // hand null to changeMessage.
        if ((getScreen() == null)
                || (getScreen().getApplet().getMsgM().
                    getLoginThread().isPassAuthorized() == false)) {
            return null;
        }
        
        if ((getAccID() == null) || Compare.equals(getAccID(), "")) {
            return null;
        }
        
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        ATc atc = new ATc(getScreen());
        
        atc.setAccID(getAccID());
        atc.setAccType(user.getAccType());
        
        // Users of type 'I' are sent with their AO ID as trader, and all other users with their
        // own user ID.
        if (user.getUserType() == 'I') {
            atc.setTraderID(user.getAoID());
        } else {
            atc.setTraderID(user.getUserID());
        }
          
        atc.setCurPage(getPage());
        
        // A page asks for two grids' worth of items, so with the default 5 rows each request
        // covers 10 items.
        int tablecount = 2;
        atc.setItemPerPage(getNumberOfRows()*tablecount);
        atc.setRequest();
        
        return atc;
    }
    
    public String[][] getClipBoardString() {
        // One extra row holds the header line, placed before the data rows.
        int row = getOtherDetailGrid().getNumberOfRows() + 1;
        String str[][] = new String[row][getOtherDetailGrid().getNumberOfColumns()];
        String strTemp[][];
        int idx = 0;
        
        // Get header
        strTemp = getHeaderGrid().getGridString(true);
        
        // Copies only as many header cells as the data grid has columns; the header grid has five
        // columns and the data grid four, so the last header cell is left out.
        System.arraycopy(strTemp[0], 0, str[idx++], 0, getOtherDetailGrid().getNumberOfColumns());
        
        // Get data
        strTemp = getOtherDetailGrid().getGridString(false);
        
        for (int j = 0; j < strTemp.length; j++) {
            System.arraycopy(strTemp[j], 0, str[idx++], 0, getOtherDetailGrid().getNumberOfColumns());
        }
        
        return (str);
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
    
    public DPCompare getCompare() {
        return compare;
    }
    
    public String[] getDefaultColumnSetting() {
        return (getColumnSettings());
    }
    
    public ScsGrid getGridToSetting() {
        return (null);
    }
    
    private ScsGrid getHeaderGrid() {
        // Created once on first use; any failure goes to handleException, which does nothing, so
        // the field may stay partly set up.
        if (ivjHeaderGrid == null) {
            try {
                ivjHeaderGrid = new ScsGrid();
                ivjHeaderGrid.setName("HeaderGrid");
                
                String ivjLocal40columnSettings[] = {
                    "|LEFT|CENTER|20|false|true|false|VARIABLEWIDTH", 
                    "|LEFT|CENTER|200|false|true|false|VARIABLEWIDTH", 
                    "|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH", 
                    "|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH", 
                    "|RIGHT|CENTER|43|false|true|false|VARIABLEWIDTH"
                };

                ivjHeaderGrid.setColumnSettings(ivjLocal40columnSettings);
                // Zero data rows leave only the header line visible, so this grid serves as a
                // caption strip.
                ivjHeaderGrid.setNumberOfRows(0);
                ivjHeaderGrid.setHeaderColor(Color.white);
                ivjHeaderGrid.setWidthAutoResize(true);
                ivjHeaderGrid.setBounds(0, 184, 411, 20);
                ivjHeaderGrid.setEnabled(false);
                ivjHeaderGrid.setHeaderBackground(java.awt.Color.blue);
                ivjHeaderGrid.setDisableMouse(true);
                ivjHeaderGrid.setGridTextColor(java.awt.Color.black);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return (ivjHeaderGrid);
    }
    
    public Vector getLastPanelList() {
        if (lastPanelList == null) {
            lastPanelList = new Vector();
        }
        
        return lastPanelList;
    }
    
    private BCustomerInformationDetailPanel getMainPanel() {
        return mainPanel;
    }
    
    public int getNumberOfRows() {
        return this.numberOfRows;
    }
    
    public ScsGrid getOtherDetailGrid() {
        // Starts with 8 rows; setNumberOfRows and resize later replace this with numberOfRows.
        if (ivjOtherDetailGrid == null) {
            try {
                ivjOtherDetailGrid = new ScsGrid();
                ivjOtherDetailGrid.setName("OtherDetailGrid");
                
                String ivjLocal45columnSettings[] = {
                    "    INFORMATION|LEFT|CENTER|160|false|true|false|VARIABLEWIDTH", 
                    "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH", 
                    "VALUE|LEFT|CENTER|190|false|true|false|VARIABLEWIDTH", 
                    "|RIGHT|CENTER|23|false|true|false|VARIABLEWIDTH"
                };

                ivjOtherDetailGrid.setColumnSettings(ivjLocal45columnSettings);
                ivjOtherDetailGrid.setRowSelectBorder(false);
                ivjOtherDetailGrid.setNumberOfRows(8);
                ivjOtherDetailGrid.setHeaderColor(Color.white);
                ivjOtherDetailGrid.setCellSelection(false);
                ivjOtherDetailGrid.setBounds(1, 2, 584, 225);
                ivjOtherDetailGrid.setEnabled(false);
                ivjOtherDetailGrid.setHeaderBackground(java.awt.Color.blue);
                ivjOtherDetailGrid.setDisableMouse(true);
                ivjOtherDetailGrid.setGridTextFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
                ivjOtherDetailGrid.setFont(new java.awt.Font("Courier", java.awt.Font.PLAIN, 14));
                ivjOtherDetailGrid.setRowSelectFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        
        return (ivjOtherDetailGrid);
    }
    
    public int getPage() {
        return page;
    }
    
    public int getPageCount() {
        return pageCount;
    }
    
    private int getPanelIndex() {
        return panelIndex;
    }
    
    public int getWinStyle() {
        return winStyle;
    }
    
    private void handleException(Throwable exception) {
    }
    
    private void initialize() {
        try {
            setName("BCustomerInformationDetailPanel");
            setSize(424, 219);

            // Both grids are added in this order. setColumnSelectTable runs outside the try block,
            // so it still runs if adding the grids fails.
            add(getOtherDetailGrid(), getOtherDetailGrid().getName());
            add(getHeaderGrid(), getHeaderGrid().getName());
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }

        getOtherDetailGrid().setColumnSelectTable(this);
    }
    
    protected void initScreenVariable() {
        // The panel returned by setScreenVariable is stored as the main panel; destroy removes
        // this panel from that panel's list.
        setMainPanel( (BCustomerInformationDetailPanel) setScreenVariable(this));
        compare = new DPCompare(getSchema());
        manageParameters();

        setBackground(getBackground("FORE1"));
        setForeground(getForeground("FORE1"));

        getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
        getHeaderGrid().setHeaderColor(getForeground("BASE7"));

        getOtherDetailGrid().setHeaderBackground(getBackground("TITLE1"));
        getOtherDetailGrid().setBackground(getBackground("FORE3"));
        getOtherDetailGrid().setForeground(getForeground("FORE7"));

        // The data grid always gets header effect 3, while the header grid gets the configured
        // style value.
        if (getWinStyle() > 0) {
            getOtherDetailGrid().setHeaderEffect(3);
            getOtherDetailGrid().refresh();
            getHeaderGrid().setHeaderEffect(getWinStyle());
            getHeaderGrid().refresh();
        }

        // The default keeps a reference to the current settings array, while columnSettingAll is a
        // separate array holding the same strings, so later replacing columnSettings leaves it
        // unchanged.
        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];

        for (int i = 0; i < columnSettingAll.length; i++) {
            columnSettingAll[i] = getColumnSettings()[i];
        }
    }
    
    /**
     * Shows the panel alone in a frame; the frame is grown by its insets after show, once they are
     * known, so the content area keeps the panel's size.
     */
    public static void main(String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            BCustomerInformationDetailPanel aBCustomerInformationDetailPanel;
            
            aBCustomerInformationDetailPanel = new BCustomerInformationDetailPanel();
            
            frame.add("Center", aBCustomerInformationDetailPanel);
            frame.setSize(aBCustomerInformationDetailPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            
            frame.show();
            
            Insets insets = frame.getInsets();
            
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                          frame.getHeight() + insets.top + insets.bottom);
            
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of " + "fws.ifisd.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }
    
    private void manageParameters() {
        // Each property falls back to the current value when unset, so the defaults remain 5 rows
        // and style -1; setting the row count also resizes the panel.
        setNumberOfRows(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getNumberOfRows()));
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
    }
    
    public void nextPage() {
        // At the last page the current page is requested again instead of moving past pageCount.
        if (getPage() < getPageCount()) {
            setPage(getPage() + 1);
        } else {
            setMessage();
        }
    }
    
    public void onLogin() {
    }
    
    public void onLogout() {
    }
    
    public void prevPage() {
        if (getPage() > 1) {
            setPage(getPage() - 1);
        }
    }
    
    public void resetMessage() {
        // Hands changeMessage a null message, the same value generateATc yields when no request
        // can be built.
        changeMessage(0, null);
    }
    
    public void resize() {
        // The panel's height is the header height plus the grid height plus 20, and its width is 5
        // less than the grid's. The header sits directly under the data grid at y equal to the
        // grid's height.
        getOtherDetailGrid().setNumberOfRows(numberOfRows);
        setSize(getOtherDetailGrid().getSize().width -5, 
                getHeaderGrid().getSize().height + 
                getOtherDetailGrid().getSize().height + 20);

        getOtherDetailGrid().setLocation(0, 0);
        getHeaderGrid().setSize(getOtherDetailGrid().getSize().width, 
                                getHeaderGrid().getSize().height);
        getHeaderGrid().setLocation(0, getOtherDetailGrid().getSize().height);
    }
    
    public void setAccID(String newAccID) {
        // Setting the same account again does nothing and sends nothing; a new account restarts at
        // page 1 with a page count of 1 and sends a fresh request.
        if (Compare.equals(accID, newAccID)) {
            return;
        }
        
        this.accID = newAccID;
        this.page = 1;
        this.pageCount = 1;

        setMessage();
    }
    
    public void setColumnSettingDefault(String[] newColumnSetting){
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }
    
    /**
     * Refreshes the column list so the types read by setRowValue follow the new settings.
     */
    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }
    
    public void setDefaultColumnSetting(String[] newColumnSetting){
        setColumnSettings(newColumnSetting);
    }
    
    private void setMainPanel(BCustomerInformationDetailPanel newMainPanel) {
        mainPanel = newMainPanel;
    }
    
    private void setMessage() {
        changeMessage(0, generateATc());
    }
    
    public void setNumberOfRows(int newNumberOfRows) {
        this.numberOfRows = newNumberOfRows;

        getOtherDetailGrid().setNumberOfRows(numberOfRows);

        resize();
    }
    
    public void setPage(int newPage) {
        if (page == newPage) {
            return;
        }
        
        // Any value below 1, or a stored page below 1, falls back to page 1. For example,
        // setPage(0) from page 3 stores 1 and then sends the request for page 1.
        if ((page >= 1) && (newPage >= 1)) {
            page = newPage;
        } else {
            page = 1;
        }
        
        changeMessage(0, generateATc());
    }
    
    public void setPageCount(int newPageCount) {
        this.pageCount = newPageCount;
    }
    
    private void setPanelIndex(int newPanelIndex) {
        this.panelIndex = newPanelIndex;
    }
    
    public void setRepaint(boolean r) {
        getOtherDetailGrid().setRepaint(r);
    }
    
    public void setRepaintAllPanel(boolean r) {
        
        for (int i = 0; i < getLastPanelList().size(); i++) {
        
            ((BCustomerInformationDetailPanel)getLastPanelList().elementAt(i)).setRepaint(r);
        
        }
        
    }
    
    /**
     * row is the line in this panel's grid and idx is the item in the reply. A reply without
     * detail items leaves the row untouched.
     */
    private void setRowValue(int row, RTc rtc, int idx) {
        CustomerMessageDetail[] customer = rtc.getCustomerMessageDetail();
        
        if (customer == null) {
            return;
        }
        
        ColumnData cd = null;
        
        compare.notCompare();
        
        int col = 0;
        
        for (col = 0; col < getColumnList().size(); col++) {
            cd = getColumnList().getColumnData(col);
            
            if (cd == null) {
                continue;
            }
            
            // The separator ':' is written into column 1 for each non-null column, so the same
            // cell is rewritten while the loop runs.
            compare.setText(":");
            compare.displayField(getOtherDetailGrid(), row, 1);
            
            // Head text gets a leading space and FORE4 colours. Detail text uses FORE9 colours,
            // but its text colour is then replaced with the FORE10 field colour.
            if (cd.getType().equalsIgnoreCase("Head")) {
                compare.setBackground(getBackground("FORE4"));
                compare.setForeground(getForeground("FORE4"));
                compare.setText(" " + customer[idx].getHead().trim());
                compare.displayField(getOtherDetailGrid(), row, col);
            } else if (cd.getType().equalsIgnoreCase("Detail")) {
                compare.setBackground(getBackground("FORE9"));
                compare.setForeground(getForeground("FORE9"));

                compare.setText(customer[idx].getDetail().trim());
                compare.displayField(getOtherDetailGrid(), row, col);

                getOtherDetailGrid().setCellForeColor(row, col, getScreen().getApplet().getColorField("FORE10").getForeground());
            }
            
        }
    }
    
    public void setWinStyle(int newWinStyle) {
        this.winStyle = newWinStyle;
    }
    
    public void update(Observable msg) {
        // A panel with no registered sub panels ignores replies, so only a main panel with
        // registered sub panels shows data.
        if (getLastPanelList().size() == 0) {
            return;
        }

        BCustomerInformationDetailPanel panel = null; 
        RTc rtc = RTc.parse(msg);
        
        int panelIdx = 0;
        int panelPos = 0;

        setRepaintAllPanel(false);
            
        if (rtc != null) { 
            // Sub panel 0 is cleared only when the reply has 18 or fewer items, and sub panel 1 is
            // cleared in every case. If sub panel 1 does not exist, clear(int) catches and prints
            // the error.
            if (rtc.getCount() <= 18) {
                clear(0);
            }

            clear(1);
            
            setPageCount(rtc.getLastPage());
            
            for (int i = 0; i < rtc.getCount(); i++) {
                // Item i is routed to a sub panel and a row inside it, so items fill the first sub
                // panel's rows before moving on to the next.
                panelIdx = computePanelIndex(i);

                panelPos = computePanelPosition(i);

                panel = (BCustomerInformationDetailPanel)getLastPanelList().elementAt(panelIdx);

                if (panel == null) {
                    break;
                }

                panel.setRowValue(panelPos, rtc, i);
            }
        } 
       
        // Repaint is switched back on for every sub panel even when the reply could not be parsed,
        // undoing the setRepaintAllPanel(false) call made above.
        for (int i = 0; i < getLastPanelList().size(); i++) {
        
            ((BCustomerInformationDetailPanel)getLastPanelList().elementAt(i)).setRepaint(true);
        
        }

        setRepaintAllPanel(true);
    }
    
    public void updateBsctByTime(Object[] updatedBsctObj) {
    }
    
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }
}
