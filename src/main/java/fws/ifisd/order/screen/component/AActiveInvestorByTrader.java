/*
 * Shows a paged list of accounts for an A/O code entered by the user, with per-account buy, sell,
 * total and net values and a one-row totals grid beneath. Key presses on the A/O field and the
 * expand choice go through EventHandler to submitData, which stores the filter and calls
 * setPageNumber. setPageNumber builds an AT5 request and places it in message slot 0 with
 * changeMessage. The RT5 reply arrives in update, which either shows an error or fills both grids
 * column by column. The fields ao_Id, expand, pageNumber, RequestByFilter and invalidTrd carry the
 * state of the last query between these steps.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.TextFieldPanel;
import fws.ifisd.base.screen.component.YesNoPanel;
import fws.ifisd.order.data.ActiveInvestorByTrader;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.msg.order_web.AT5;
import fws.ifisd.order.msg.order_web.RT5;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AActiveInvestorByTrader extends BaseOrderPanel implements ColumnSelectable {
    private static final int GAP = 5;

    //User Variables
    private int itemPerPage = 0;
    /**
     * Rows per page; 5 unless the screen's "RowsCount" property overrides it in manageParameters,
     * and copied into itemPerPage by setRowsCount.
     */
    private int rowsCount = 5;
    /**
     * A/O code of the last query; aoPanel_KeyPressed and submitData compare the typed text with it
     * to decide whether a new request is needed.
     */
    private String ao_Id = " ";
    /**
     * Expand flag of the last query, the first character of the selected choice ('Y' or 'N');
     * starts at 'N' to match the choice preselected in getYesNoPanel1.
     */
    private char expand = 'N';
    private int pageNumber = 1;
    /**
     * Last page reported by the reply; while it is 0, before any reply, nextPage does nothing.
     */
    private int pageCount = 0;

    private DPCompare compare;

    //Column Setting of Grid
    private String[] columnSettings = {"Account,90,L","Name,250,L","BuyValue,100,R,LONG VALUE","SellValue,100,R,SHORT VALUE","TotalValues,100,R","Net,100,R","A/O,40,R",",3,C"};

    private ScsGrid[] listDetailGrid;

    private Object oldSelectedItem = null;
    /**
     * -1 means no header effect; manageParameters only applies a "WindowStyle" value other than
     * -1.
     */
    private int winStyle = -1;
    private boolean invalidTrd = false; //True, if NO/Inv. Trader
    /**
     * Read and reset only in submitData; while set, re-entering the same A/O for an invalid trader
     * just clears the error label.
     */
    private boolean zoom = false;

    /**
     * Set when the user changes the filter, read in update to move focus to the expand choice
     * after the reply, then reset there on every reply path.
     */
    private boolean RequestByFilter;

    private String[] columnSettingAll;
    private String[] columnSettingDefault;

    private ScsGrid detailGrid = null;
    private ScsGrid totalGrid = null;
    private TextFieldPanel aoPanel = null;
    private YesNoPanel yesNoPanel1 = null;
    private Label errorMsgLabel = null;
    private Label controlLabel = null;
    EventHandler eventHandler = new EventHandler();

    /**
     * Sends key presses from the A/O field and the expand choice to their handlers; keyPressed
     * tests each source on its own, so a component matching neither is ignored.
     */
    class EventHandler implements KeyListener {
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == AActiveInvestorByTrader.this.getaoPanel()) {
                AActiveInvestorByTrader.this.connEtoC1(e);
            }
            if (e.getSource() == AActiveInvestorByTrader.this.getYesNoPanel1()) {
                AActiveInvestorByTrader.this.connEtoC2(e);
            }
        }

        public void keyReleased(KeyEvent e) {
        }

        public void keyTyped(KeyEvent e) {
        }
    }

    public AActiveInvestorByTrader() {
        initialize();
    }

    /**
     * Enter decides whether to query. Blank input clears the screen. The same A/O as the last
     * query is queried again only when the trader was invalid or the expand choice changed, and
     * otherwise focus moves on. A new A/O always queries and sets RequestByFilter so the reply
     * moves focus to the expand choice.
     */
    public void aoPanel_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                if (getaoPanel().getInputText().trim().equalsIgnoreCase("")) {
                    getErrorMsgLabel().setText("");
                    clear();
                    getaoPanel().requestFocus();
                } else {
                    // The comparison is case-sensitive and untrimmed, so "AB " and "AB" count as
                    // different A/O codes.
                    if (ao_Id.equals(getaoPanel().getInputText())) {
                        if (isInvalidTrd()) {

                            submitData();
                        } else {
                            //Force: Requery for Expand selection
                            if (expand != getYesNoPanel1().getSelectedChoice().charAt(0)) {
                                submitData();
                            }

                            getYesNoPanel1().requestFocus();
                        }
                    } else {
                        RequestByFilter = true;
                        submitData();
                    }
                }

                break;
            case KeyEvent.VK_TAB:
                // Tab is consumed and then falls through to the arrow keys, so it moves focus to
                // the expand choice in the same way.
                keyEvent.consume();
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                getYesNoPanel1().requestFocus();
                break;
        }
    }

    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return true;
    }

    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return true;
    }

    public void clear() {
        // Repaint is held off while every cell is nulled and turned back on at the end, so the
        // grids redraw once.
        setRepaint(false);

        int x = 0;
        try {

            // Nulls every cell of the detail grid and then of the totals grid; an exception stops
            // the loops and is only logged, but the error label is still cleared afterwards.
            for (x = 0; x < getdetailGrid().getNumberOfRows(); x++) {
                for (int y = 0; y < getdetailGrid().getNumberOfColumns(); y++) {
                    getdetailGrid().setGridCell(x, y, null);
                }
            }
            for (x = 0; x < gettotalGrid().getNumberOfRows(); x++) {
                for (int y = 0; y < gettotalGrid().getNumberOfColumns(); y++) {
                    gettotalGrid().setGridCell(x, y, null);
                }
            }
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in AActiveInvestorByTrader : clear");
        }
        getErrorMsgLabel().setText("");
        setRepaint(true);
    }

    private void connEtoC1(KeyEvent arg1) {
        try {
            aoPanel_KeyPressed(arg1);
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    private void connEtoC2(KeyEvent arg1) {
        try {
            yesNoPanel1_KeyPressed1(arg1);
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    private void connEtoC3(KeyEvent arg1) {
        try {
            yesNoPanel1_KeyPressed1(arg1);
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * Builds the request for one page: market flag 'S', the given A/O and expand flag, the current
     * page and page size, and the logged-in user's ID as trader. Example: A/O "AB12", expand 'N',
     * page 2, 5 rows per page asks for the second block of five accounts.
     */
    private AT5 generateAT5(String aoNumber, char expand) {
        AT5 at5 = new AT5(getOrderScreen());
        at5.setMktFlag('S');
        at5.setAo_ID(aoNumber);
        at5.setExpandFlag(expand);
        at5.setPage(getPageNumber());
        at5.setItemPerPage(getItemPerPage());
        at5.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        at5.setRequest();
        return at5;
    }

    public String getAo_Id() {
        return ao_Id;
    }

    private TextFieldPanel getaoPanel() {
        if (aoPanel == null) {
            try {
                aoPanel = new TextFieldPanel();
                aoPanel.setName("aoPanel");
                aoPanel.setBackground(java.awt.Color.gray);
                aoPanel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                // The field is limited to 4 upper-case characters; setSelectedEnd(10) in update
                // reaches past that length when it selects the whole text.
                aoPanel.setBounds(6, 461, 139, 23);
                aoPanel.setTypeText(4);

                aoPanel.setMaxLength(4);
                aoPanel.setDisplayedText("ENTER A/O   ");

                aoPanel.setUpperCase(true);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return aoPanel;
    }

    public String[][] getClipBoardString() {
        // Sizes the array to two more rows than the detail grid has. The detail rows are copied
        // first, and the totals grid's only row goes into the slot directly after them.
        int row = getdetailGrid().getNumberOfRows() + 2;
        String[][] str = new String[row][getdetailGrid().getNumberOfColumns()];

        String[][] detailStr = getdetailGrid().getGridString(true);
        int i = 0;
        for (i = 0; i < detailStr.length; i++) {
            System.arraycopy(detailStr[i], 0, str[i], 0, getdetailGrid().getNumberOfColumns());
        }
        System.arraycopy(gettotalGrid().getGridString(false)[0], 0, str[i], 0, gettotalGrid().getNumberOfColumns());

        return str;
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

    /**
     * Gray strip, 800 wide, behind the filter controls; it is added last in initialize and placed
     * by resize at the same height as the A/O field.
     */
    private Label getcontrolLabel() {
        if (controlLabel == null) {
            try {
                controlLabel = new Label();
                controlLabel.setName("controlLabel");
                controlLabel.setText("");
                controlLabel.setBackground(java.awt.Color.gray);
                controlLabel.setBounds(-1, 458, 800, 25);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return controlLabel;
    }

    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }

    /**
     * Created once on first access. Each column setting is pipe-separated with the title,
     * alignment and width first, and its columns line up with totalGrid's. The grid starts with 18
     * rows, which setRowsCount later replaces with rowsCount.
     */
    private ScsGrid getdetailGrid() {
        if (detailGrid == null) {
            try {
                detailGrid = new ScsGrid();
                detailGrid.setName("detailGrid");

                String[] detailColumnSettings = new String[8];
                detailColumnSettings[0] = " ACCOUNT|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH";
                detailColumnSettings[1] = "NAME|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH";
                detailColumnSettings[2] = "A/O|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH";
                detailColumnSettings[3] = "LONG VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH";
                detailColumnSettings[4] = "SHORT VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH";
                detailColumnSettings[5] = "TOTAL VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH";
                detailColumnSettings[6] = "NET|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH";
                detailColumnSettings[7] = "|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH";

                detailGrid.setColumnSettings(detailColumnSettings);
                detailGrid.setHeaderHeight(23);
                detailGrid.setCustomizeGrid(true);
                // Disabled so the detail rows are display-only.
                detailGrid.setNumberOfRows(18);
                detailGrid.setHeaderColor(java.awt.Color.white);
                detailGrid.setLocation(0, 4);
                detailGrid.setGridTextColor(java.awt.Color.white);
                detailGrid.setHeaderBackground(java.awt.Color.blue);
                detailGrid.setRowHeight(23);
                detailGrid.setEnabled(false);
                detailGrid.setGridTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));

            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return detailGrid;
    }

    private Label getErrorMsgLabel() {
        if (errorMsgLabel == null) {
            try {
                errorMsgLabel = new Label();
                errorMsgLabel.setName("ErrorMsgLabel");
                errorMsgLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                errorMsgLabel.setText("");
                errorMsgLabel.setBounds(486, 462, 297, 23);
                errorMsgLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return errorMsgLabel;
    }

    public char getExpand() {
        return expand;
    }

    public ScsGrid getGridToSetting() {
        return null;
    }

    public int getItemPerPage() {
        return itemPerPage;
    }

    public ScsGrid[] getListDetailGrid() {
        return listDetailGrid;
    }

    public ScsGrid[] getListGridToSetting() {
        return getListDetailGrid();
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    /**
     * One headerless row whose column widths mirror the detail grid, so the totals sit under the
     * matching columns; the first column reads "TOTAL".
     */
    private ScsGrid gettotalGrid() {
        if (totalGrid == null) {
            try {
                totalGrid = new ScsGrid();
                totalGrid.setName("totalGrid");
                totalGrid.setLineColor(java.awt.Color.white);
                String[] totalColumnSettings = new String[8];
                totalColumnSettings[0] = "TOTAL|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH";
                totalColumnSettings[1] = "|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH";
                totalColumnSettings[2] = "|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH";
                totalColumnSettings[3] = "LONG VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH";
                totalColumnSettings[4] = "SHORT VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH";
                totalColumnSettings[5] = "TOTAL VALUE|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH";
                totalColumnSettings[6] = "NET|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH";
                totalColumnSettings[7] = "|CENTER|CENTER|3|false|true|false|VARIABLEWIDTH";
                totalGrid.setColumnSettings(totalColumnSettings);
                totalGrid.setLocation(0, 437);
                totalGrid.setCellSelectBorder(java.awt.Color.white);
                totalGrid.setHeaderHeight(23);
                totalGrid.setBackground(new java.awt.Color(138, 0, 149));
                totalGrid.setRowSelectBorder(false);
                totalGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                totalGrid.setNumberOfRows(1);
                // Key movement and cell selection are off because the row only displays totals.
                totalGrid.setKeyMove(false);
                totalGrid.setCellSelection(false);
                totalGrid.setGridTextColor(java.awt.Color.pink);
                totalGrid.setRowHeight(23);
                totalGrid.setShowHeader(false);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return totalGrid;
    }

    public int getWinStyle() {
        return winStyle;
    }

    /**
     * Created once on first access. The choice list gives "Y - Yes" and "N - No", whose first
     * characters submitData stores as the expand flag.
     */
    private YesNoPanel getYesNoPanel1() {
        if (yesNoPanel1 == null) {
            try {
                yesNoPanel1 = new YesNoPanel();
                yesNoPanel1.setName("YesNoPanel1");
                yesNoPanel1.setSpaceKeyRolling(1);
                String[] choiceList = {"Y - Yes", "N - No"};
                yesNoPanel1.setChoiceList(choiceList);
                yesNoPanel1.setBackground(java.awt.Color.gray);
                yesNoPanel1.setEnableKeyArrow(true);
                yesNoPanel1.setBounds(198, 461, 134, 23);
                yesNoPanel1.setUpDownEnable(true);
                yesNoPanel1.setDisplayedText("EXPAND ");

                // Index 1 preselects "N - No" to match the initial expand value; the nested
                // getYesNoPanel1 calls return the field already assigned above, so no second panel
                // is created.
                getYesNoPanel1().setSelectedChoiceIndex(1);
                oldSelectedItem = getYesNoPanel1().getSelectedChoice();
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return yesNoPanel1;
    }

    private void handleException(Throwable exception) {
    }

    /**
     * Enter on a button pushes the screen's trader to the applet through setGlobal; the method
     * always returns false, whatever the key.
     */
    public boolean handleKeyPressed(KeyEvent keyEvent) {
        if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER) && (keyEvent.getSource() instanceof Button)) {
            setGlobal();
        }
        return false;
    }

    /**
     * Both components share one EventHandler, which tells them apart by the event source.
     */
    private void initConnections() throws Exception {
        getaoPanel().addKeyListener(eventHandler);
        getYesNoPanel1().addKeyListener(eventHandler);
    }

    /**
     * Adds the grids, the filter controls and the labels, then wires the key listeners. The two
     * grids then form listDetailGrid, and each has this panel set as its column-selection table.
     */
    private void initialize() {
        try {

            setName("AActiveInvestorByTrader");

            setBackground(java.awt.Color.black);
            setSize(800, 488);
            add(getdetailGrid(), getdetailGrid().getName());
            add(gettotalGrid(), gettotalGrid().getName());
            add(getaoPanel(), getaoPanel().getName());
            add(getYesNoPanel1(), getYesNoPanel1().getName());
            add(getErrorMsgLabel(), getErrorMsgLabel().getName());
            add(getcontrolLabel(), getcontrolLabel().getName());
            initConnections();
        } catch (Throwable exc) {
            handleException(exc);
        }
        listDetailGrid = new ScsGrid[2];
        listDetailGrid[0] = getdetailGrid();
        listDetailGrid[1] = gettotalGrid();
        for (int i = 0; i < getListDetailGrid().length; i++) {
            getListDetailGrid()[i].setColumnSelectTable(this);
        }
    }

    /**
     * Needs the screen to be set, since it reads screen properties and theme colors. It applies
     * "RowsCount" and "WindowStyle" first, which resizes the layout, and then sets the colors by
     * theme key.
     */
    protected void initScreenVariable() {

        manageParameters();
        getSchema();
        compare = new DPCompare(getSchema());

        getdetailGrid().setHeaderBackground(getBackground("TITLE1"));
        getdetailGrid().setHeaderColor(getForeground("TITLE1"));
        getdetailGrid().setGridTextColor(getForeground("FORE12"));
        getdetailGrid().setBackground(getBackground("BASE1"));
        gettotalGrid().setBackground(getBackground("BASE7"));
        gettotalGrid().setGridTextColor(getForeground("BASE7"));

        setBackground(getBackground("BASE1"));
        getaoPanel().setBackground(getBackground("FILTER2"));
        getaoPanel().setForeground(getForeground("FILTER2"));
        getaoPanel().setInputBackground(getBackground("BACK10"));
        getaoPanel().setInputForeground(getForeground("BACK10"));

        getYesNoPanel1().setForeground(getForeground("FILTER2"));
        getYesNoPanel1().setBackground(getBackground("FILTER2"));
        getYesNoPanel1().setChoiceForeground(getForeground("BACK10"));
        getYesNoPanel1().setChoiceBackground(getBackground("BACK10"));

        getErrorMsgLabel().setText("");
        getErrorMsgLabel().setForeground(getForeground("FORE9"));
        getErrorMsgLabel().setBackground(getBackground("FILTER2"));
        getcontrolLabel().setBackground(getBackground("FILTER2"));

        // A single message slot; setPageNumber always replaces slot 0, so only the latest request
        // stays active.
        setMessageListSize(1);

        // columnSettingDefault holds the same array as columnSettings, while columnSettingAll gets
        // its own copy filled element by element.
        columnSettingDefault = getColumnSettings();
        columnSettingAll = new String[getColumnSettings().length];

        for (int i = 0; i < columnSettingAll.length; i++) {
            columnSettingAll[i] = getColumnSettings()[i];
        }
    }

    public boolean isInvalidTrd() {
        return invalidTrd;
    }

    public boolean isZoom() {
        return zoom;
    }

    public static void main(String[] args) {
        try {
            Frame frame;
            frame = new Frame();
            AActiveInvestorByTrader panel;
            panel = new AActiveInvestorByTrader();
            frame.add("Center", panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Each property falls back to the current value when absent, so the defaults are 5 rows and
     * style -1.
     */
    private void manageParameters() {
        setRowsCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowsCount()));
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        if (getWinStyle() != -1) {
            getdetailGrid().setHeaderEffect(getWinStyle());
        }
    }

    /**
     * Stays within 1..pageCount; each change goes through setPageNumber, which sends a new
     * request.
     */
    public void nextPage() {
        if (getPageNumber() < getPageCount()) {
            setPageNumber(getPageNumber() + 1);
        }
    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    public void prevPage() {
        if (getPageNumber() > 1) {
            setPageNumber(getPageNumber() - 1);
        }
    }

    public void requestFocus() {
        getaoPanel().requestFocus();
    }

    /**
     * Clears message slot 0 so no request stays registered.
     */
    public void resetMessage() {
        changeMessage(0, null);
    }

    /**
     * Stacks the detail grid at the top and the totals grid 14 pixels below it, with the filter
     * row starting 4 pixels above the totals grid's bottom edge. Each control is placed 50 pixels
     * right of the one before; for example, the A/O field at x=5 and 139 wide puts the expand
     * choice at x=194. The panel height is the sum of the component heights plus 8.
     */
    public void resize() {
        gettotalGrid().setColumnSettings(columnSettings);

        gettotalGrid().setSize(getdetailGrid().getSize().width, gettotalGrid().getSize().height);
        getdetailGrid().setLocation(0, 0);
        gettotalGrid().setLocation(0, getdetailGrid().getLocation().y + getdetailGrid().getSize().height + 14);

        int subY = 4;
        getcontrolLabel().setLocation(0, gettotalGrid().getLocation().y + gettotalGrid().getSize().height - subY);
        getaoPanel().setLocation(5, gettotalGrid().getLocation().y + gettotalGrid().getSize().height - subY);
        getYesNoPanel1().setLocation(getaoPanel().getLocation().x + getaoPanel().getSize().width + 50, gettotalGrid().getLocation().y + gettotalGrid().getSize().height - subY);

        getErrorMsgLabel().setLocation(getYesNoPanel1().getLocation().x + getYesNoPanel1().getSize().width + 50, gettotalGrid().getLocation().y + gettotalGrid().getSize().height - subY);

        setSize(getdetailGrid().getSize().width, getdetailGrid().getSize().height + gettotalGrid().getSize().height + getaoPanel().getSize().height + getYesNoPanel1().getSize().height + 8);
    }

    public void setAccID(String newAccID) {
    }

    /**
     * Null falls back to the logged-in user's ID. The value is shown in the A/O field first,
     * because submitData reads the field rather than the argument; an empty value sets the field
     * without querying.
     */
    public void setAo_Id(String newAo_Id) {
        if (newAo_Id == null) {
            ao_Id = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
        } else {
            ao_Id = newAo_Id;
        }

        getaoPanel().setInputText(ao_Id);

        if (!ao_Id.equalsIgnoreCase("")) {
            submitData();
        }
    }

    /**
     * Unlike setAo_Id, this does not go through submitData; setPageNumber sends the request with
     * the stored expand flag and the given page.
     */
    public void setAo_Page(String ao, int page) {
        if (ao == null) {
            ao_Id = getScreen().getApplet().getMsgM().getCurrentUser().getUserID();
        } else {
            ao_Id = ao;
        }

        getaoPanel().setInputText(ao_Id);
        setPageNumber(page);
    }

    public void setColumnSettingDefault(String[] newColumnSetting) {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    /**
     * Refreshes the column list from the new settings before resize, so the next update maps
     * columns by the new types and order.
     */
    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
        resize();
    }

    public void setDefaultColumnSetting(String[] newColumnSetting) {
        setColumnSettings(newColumnSetting);
    }

    public void setExpand(char newExpand) {
        expand = newExpand;
    }

    /**
     * Input type 8 copies the screen's trader ID to the applet; a null trader leaves the applet
     * unchanged, and any exception is ignored.
     */
    private void setGlobal() {
        try {
            for (int i = 0; i < getScreen().getInputType().length; i++) {
                switch (getScreen().getInputType()[i]) {
                    case 8:
                        String traderID = getScreen().getTrader();
                        if (traderID == null) {
                            break;
                        }
                        getScreen().getApplet().setTraderID(traderID);
                        break;

                }
            }
        } catch (Exception e) {
        }
    }

    public void setInvalidTrd(boolean newInvalidTrd) {
        invalidTrd = newInvalidTrd;
    }

    public void setItemPerPage(int newItemPerPage) {
        itemPerPage = newItemPerPage;
    }

    public void setListDetailGrid(ScsGrid[] newListDetailGrid) {
        listDetailGrid = newListDetailGrid;
    }

    public void setPageCount(int newPageCount) {
        pageCount = newPageCount;
    }

    /**
     * Values below 1 become 1, so page 0 or -3 asks for page 1. Every call sends a request, even
     * when the page has not changed.
     */
    public void setPageNumber(int newPageNumber) {
        if (newPageNumber < 1) {
            newPageNumber = 1;
        }

        pageNumber = newPageNumber;
        changeMessage(0, generateAT5(getAo_Id(), getExpand()));
    }

    public void setRepaint(boolean r) {
        getdetailGrid().setRepaint(r);
        gettotalGrid().setRepaint(r);
    }

    /**
     * The page size sent in AT5 follows the row count, so each page fills exactly the visible
     * rows; the layout is redone for the new grid height.
     */
    public void setRowsCount(int newRowsCount) {
        rowsCount = newRowsCount;
        setItemPerPage(rowsCount);
        getdetailGrid().setNumberOfRows(getRowsCount());
        resize();
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    public void setZoom(boolean newZoom) {
        zoom = newZoom;
    }

    public void submitButton_ActionPerformed(ActionEvent actionEvent) {
        submitData();
    }

    public void submitButton_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                submitData();
                break;
            case KeyEvent.VK_LEFT:
                getYesNoPanel1().requestFocus();
                break;
        }
    }

    /**
     * When zoom is on and the field still holds the current A/O, zoom is switched off, and an
     * invalid trader then ends the call with the error cleared instead of querying again.
     */
    private void submitData() {
        if (getaoPanel().getInputText().equalsIgnoreCase(ao_Id) && isZoom()) {
            setZoom(false);
            if (isInvalidTrd()) {
                getErrorMsgLabel().setText("");
                return;
            }
        }

        // The typed A/O and the expand choice's first character become the query state before
        // setPageNumber(1) sends the request, so each new filter starts on page 1.
        ao_Id = getaoPanel().getInputText();
        expand = getYesNoPanel1().getSelectedChoice().charAt(0);
        setPageNumber(1);

        gettotalGrid().setGridCell(0, 0, "TOTAL");
    }

    /**
     * Parses the reply as RT5; a message that does not parse leaves the grids as clear() left
     * them. Code 99 is success; any other code shows the text for "OE-0" plus the code (2 gives
     * "OE-02") and returns before any rows are filled.
     */
    public void update(Observable msg) {
        boolean validAO = true;
        setRepaint(false);
        clear();

        RT5 rt5 = RT5.parse(msg);
        long netValue = 0;

        if (rt5 != null) {
            if (rt5.getReturnCode() != 99) {
                getErrorMsgLabel().setText("   " + ErrorCodeTable.getErrorCode("OE-0" + rt5.getReturnCode()));
                // Codes 1 and 2 fall through to the same branch: the A/O is marked invalid and its
                // text is selected for retyping. Other codes only move focus when the user changed
                // the filter.
                switch (rt5.getReturnCode()) {
                    case 1:

                    case 2:
                        validAO = false;
                        getaoPanel().requestFocus();
                        getaoPanel().setSelectedStart(0);
                        getaoPanel().setSelectedEnd(10);
                        break;

                    default:
                        //Only Filter Change by user event
                        if (RequestByFilter) {
                            getYesNoPanel1().requestFocus();
                        }
                }
                //No records with a valid A/O is not an invalid trader
                if (rt5.getCount() == 0 && validAO) {
                    setInvalidTrd(false);
                } else {
                    setInvalidTrd(true);
                }
                setRepaint(true);
                RequestByFilter = false;
                return;
            } else {
                getErrorMsgLabel().setText("");
                setInvalidTrd(false);

                //Only Filter Change by user event
                if (RequestByFilter) {
                    getYesNoPanel1().requestFocus();
                }
            }

            RequestByFilter = false;
            // The last page from the reply limits nextPage.
            setPageCount(rt5.getLastPage());
            ActiveInvestorByTrader[] ActiveInv = rt5.getActiveInvestorByTrader();

            try {
                if (ActiveInv != null) {
                    ColumnData cd = null;
                    // compare.notCompare() runs before any row is drawn; each column then sets its
                    // own color or compare mode through compare before displayField.
                    compare.notCompare();
                    clear();

                    // Walks rows up to the reply's count and every column in the column list, so
                    // columns follow the current column order. Types not listed below leave their
                    // cells empty.
                    for (int i = 0; i < rt5.getCount(); i++) {
                        for (int col = 0; col < getColumnList().size(); col++) {
                            cd = getColumnList().getColumnData(col);

                            if (cd != null) {

                                if (cd.getType().equalsIgnoreCase("Account")) {
                                    compare.setForeground(getForeground("FORE10"));

                                    // The totals cells are rewritten for every row with the same
                                    // value, so they only appear when at least one row arrived.
                                    gettotalGrid().setGridCell(0, col, "TOTAL");

                                    compare.setText(ActiveInv[i].getAccID());
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("Name")) {
                                    compare.setForeground(getForeground("FORE3"));

                                    compare.setText(ActiveInv[i].getName());
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("BuyValue")) {
                                    gettotalGrid().setGridCell(0, col, KnFormat.getDtoS2(rt5.getTotalBuyValue(), 12));
                                    compare.compareD('B');

                                    compare.setText(KnFormat.getDtoS2(ActiveInv[i].getBuyValue(), 12));
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("SellValue")) {
                                    gettotalGrid().setGridCell(0, col, KnFormat.getDtoS2(rt5.getTotalSellValue(), 12));
                                    compare.compareD('S');

                                    compare.setText(KnFormat.getDtoS2(ActiveInv[i].getSellValue(), 12));
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("TotalValues")) {
                                    // The total column adds buy and sell; for example, totals of
                                    // 1000 bought and 400 sold show 1400.
                                    gettotalGrid().setGridCell(0, col, KnFormat.getDtoS2(rt5.getTotalBuyValue() + rt5.getTotalSellValue(), 12));

                                    compare.setForeground(getForeground("FORE9"));
                                    compare.setText(KnFormat.getDtoS2(ActiveInv[i].getBuyValue() + ActiveInv[i].getSellValue(), 12));
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("A/O")) {
                                    compare.setForeground(getForeground("FORE8"));
                                    compare.setText(ActiveInv[i].getAo_ID());
                                    compare.displayField(getdetailGrid(), i, col);
                                } else if (cd.getType().equalsIgnoreCase("Net")) {
                                    // Net is sell minus buy: buy 1000 and sell 400 gives -600 and
                                    // the 'B' compare mode, while a positive net uses 'S'; zero
                                    // also counts as 'B'.
                                    netValue = ActiveInv[i].getSellValue() - ActiveInv[i].getBuyValue();
                                    if (netValue > 0) {
                                        compare.compareD('S');
                                    } else {
                                        compare.compareD('B');
                                    }

                                    compare.setText(KnFormat.getDtoS2(netValue, 12));
                                    compare.displayField(getdetailGrid(), i, col);
                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
                IFisdSystem.println("Catch Exception in AActiveInvestorByTrader : update");
            }
            setRepaint(true);
        }

    }

    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

    /**
     * Tab and the arrow keys hand focus back to the A/O field, and Enter submits. Up and Down only
     * set RequestByFilter so the next reply moves focus back here; they send no request
     * themselves.
     */
    public void yesNoPanel1_KeyPressed1(KeyEvent keyEvent) {
        boolean validVK_UP = false;

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_TAB:
                keyEvent.consume();
                getaoPanel().requestFocus();
                break;
            case KeyEvent.VK_ENTER:
                submitData();
                break;

            case KeyEvent.VK_UP:
                // Up counts only when the last selected index is 1; it then falls into the Down
                // case with validVK_UP set. Down on its own counts only when the last index is 0.
                if (getYesNoPanel1().getLastSelectedChoiceIDX() == 1) {
                    validVK_UP = true;
                } else {
                    break;
                }
            case KeyEvent.VK_DOWN:
                if (validVK_UP || getYesNoPanel1().getLastSelectedChoiceIDX() == 0) {
                    RequestByFilter = true;
                }
                break;
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                getaoPanel().requestFocus();
                break;

        }

    }
}
