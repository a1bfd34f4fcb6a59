/*
 * Shows, for one instrument and an optional A/O filter and quantity, the account positions that
 * arrive page by page in RT4 replies. The positions are laid out in a stack of grids: a title row,
 * a column header, a total row and the detail rows. The entry fields at the bottom feed filter(),
 * which stores the symbol, quantity and A/O; setAo_Id and setPageNumber then build an AT4 request
 * through generateAT4 and hand it to changeMessage in slot 0. Replies reach update(Observable),
 * which drops any reply whose symbol or page differs from the current state, fills the grids and
 * keeps portPositon and dataCount for row selection. Key, focus and mouse events reach the handler
 * methods through the inner EventHandler and the connEtoC wrappers, and an observer on the user
 * list refreshes the account name shown in accNameGrid for the selected row.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFieldPanel;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.PortPositionBySymbol;
import fws.ifisd.order.data.UserList;
import fws.ifisd.order.msg.order_web.AT4;
import fws.ifisd.order.msg.order_web.RT4;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Observable;
import java.util.Observer;

/**
 * Panel listing the account positions held in one instrument.
 */

public class BViewPortPanel extends BaseOrderPanel implements ColumnSelectable {
    /**
     * One listener instance, registered by initConnections on the three entry fields and the
     * detail grid. It routes each event by comparing the event source, by identity, with the
     * component returned by each lazy getter, so only those registered components reach a handler.
     */
    class EventHandler implements FocusListener, KeyListener, MouseListener {
        public void focusGained(FocusEvent e) {
        }

        public void focusLost(FocusEvent e) {
            // Losing focus from the detail grid only removes the highlight, through
            // detailGrid_FocusLost; selectRow keeps its value, so the next reply in update()
            // highlights the row again.
            if (e.getSource() == BViewPortPanel.this.getDetailGrid())
                connEtoC6(e);
        }

        public void keyPressed(KeyEvent e) {
            // The checks are separate ifs rather than else-ifs. An event source can equal only one
            // of these components, so at most one handler runs per key press.
            if (e.getSource() == BViewPortPanel.this.getao_IdTF())
                connEtoC2(e);
            if (e.getSource() == BViewPortPanel.this.getstockTF())
                connEtoC1(e);
            if (e.getSource() == BViewPortPanel.this.getvolumeTF())
                connEtoC3(e);
            if (e.getSource() == BViewPortPanel.this.getDetailGrid())
                connEtoC4(e);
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
            // A press on the detail grid picks the row under the pointer, through
            // detailGrid_MousePressed.
            if (e.getSource() == BViewPortPanel.this.getDetailGrid())
                connEtoC5(e);
        }

        public void mouseReleased(MouseEvent e) {
        }
    };

    /**
     * Registered on the shared user list in initScreenVariable. Any notification from a UserList
     * re-runs updateName, so the name shown for the selected row follows user data that loads or
     * changes after the positions arrived; other observables are ignored.
     */
    class ObserverPanel implements Observer {
        public void update(Observable o, Object arg) {
            if (o instanceof UserList) {
                updateName();
            }
        }
    }

    /**
     * Lazily created by getao_IdTF; the same instance is what EventHandler compares event sources
     * against.
     */
    private TextFieldPanel aoIdTF = null;
    private ScsGrid detailGrid = null;
    private ScsGrid headerGrid = null;
    private TextAutoPanel stockTF = null;
    private ScsGrid titleGrid = null;
    private ScsGrid totalGrid = null;
    private TextFieldPanel volumeTF = null;
    private SmoothLabel stockLabel = null;
    /**
     * Page size sent in each AT4; setRowsCount keeps it equal to rowsCount so one page fills the
     * detail grid exactly.
     */
    private int itemPerPage = 0;
    /**
     * Number of detail rows; 5 unless the RowsCount screen property overrides it in
     * manageParameters.
     */
    private int rowsCount = 5;
    /**
     * generateAT4 takes the trader ID from the current user of the message manager, not from this
     * field.
     */
    private String traderId = " ";
    /**
     * A/O filter of the current request; setAo_Id mirrors it into the A/O field and restarts at
     * page 1.
     */
    private String ao_Id = " ";
    /**
     * One-based page of the current request; update() ignores replies for any other page.
     */
    private int pageNumber = 1;
    /**
     * Last page number reported by the most recent successful reply; nextPage does not go past it.
     */
    private int pageCount = 0;
    /**
     * The type names in these entries (Account, ActualPosition, AvailPosition, Cost, Amount,
     * CurrentValue, UnRealized) are the same strings update() compares, case-insensitively, with
     * each column's type when filling detail cells. Entries with an empty type receive a colour
     * but no value.
     */
    private String columnSettings[] = {"Account,80,C,ACC / AO", ",35,C", ",35,C", "ActualPosition,100,R",
            "AvailPosition,100,R", "Cost,100,R", "Amount,100,R", "CurrentValue,110,R", "UnRealized,115,R", ",5,C"};

    private ScsGrid[] listDetailGrid;
    private int volume = 0;
    /**
     * Symbol of the current request; update() compares it with the security symbol of each reply
     * and drops replies that do not match.
     */
    private String stockSym = " ";
    EventHandler eventHandler = new EventHandler();
    private Label errorLabel = null;
    private Label filterLabel = null;
    private Color totalColor;
    /**
     * -1 means no header effect is applied in initScreenVariable.
     */
    private int winStyle = -1;
    /**
     * UP and DOWN are the direction codes passed to focusToDetailGrid; UP enters at the last data
     * row and DOWN at the first.
     */
    private static final int UP = 1;
    private static final int DOWN = 2;
    /**
     * Number of rows in the current reply. It bounds the wrap-around of arrow keys and the mouse
     * hit test, and is 0 after an error or reset.
     */
    private int dataCount = 0;
    /**
     * Selected detail row, or -1 when none is selected; it survives refreshes and is clamped in
     * update().
     */
    private int selectRow = -1;
    private Label nameLabel;
    /**
     * Rows of the last successful reply; updateName indexes this array by selectRow to find the
     * account.
     */
    private PortPositionBySymbol[] portPositon;
    /**
     * Set from the ShowSelectedAOName screen property. When false, the detail grid cannot be
     * entered by keys or mouse and no account name is looked up.
     */
    private boolean showSelectedAOName;
    /**
     * Supplied from outside through setAccNameGrid; cell (0,0) shows the selected account's name.
     * It must be set before resetMessage, updateName or a Left/Right key in the detail grid writes
     * to it.
     */
    private ScsGrid accNameGrid;

    /**
     * BViewPortPanel constructor comment.
     */
    public BViewPortPanel() {
        super();
        // Builds and adds the child components and wires the listeners; colours, captions and
        // screen parameters are applied later, in initScreenVariable.
        initialize();
    }

    /**
     * Handles keys in the A/O field. Enter or Right commits the A/O, which restarts at page 1 and
     * sends a request, then moves to the instrument field; Tab cycles focus; Up and Down may enter
     * the detail grid.
     */
    public void ao_IdTF_KeyPressed(KeyEvent keyEvent) {

        switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_RIGHT: {
            // An empty field is refilled with the stored A/O so that the commit below keeps the
            // previous filter. For example, with "A12" stored and the field blanked, Enter sends a
            // request for "A12" again rather than for no A/O.
            if (getao_IdTF().getInputText().trim().equalsIgnoreCase("")) {
                getao_IdTF().setInputText(getAo_Id());
            }
            // setAo_Id also resets the page to 1, and setPageNumber builds and sends the AT4 from
            // the current symbol and quantity.
            setAo_Id(getao_IdTF().getInputText());
            getstockTF().requestFocus();
            // Consumed so the field does not also act on Enter or Right after focus has moved.
            keyEvent.consume();
            break;
        }

        case KeyEvent.VK_TAB: {
            // The modifiers must equal SHIFT_MASK exactly. Shift+Tab goes back to the quantity
            // field, completing the cycle A/O, instrument, quantity; a Tab with any other modifier
            // combination moves forward.
            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                getvolumeTF().requestFocus();
            }
            else {
                getstockTF().requestFocus();
            }

            keyEvent.consume();
            break;
        }
        case KeyEvent.VK_UP:
            // Up enters the detail grid at its last row when selection is allowed and rows exist;
            // otherwise focus is kept in this field.
            if (!focusToDetailGrid(UP)) {
                getao_IdTF().requestFocus();
            }
            break;

        case KeyEvent.VK_DOWN:
            // Down enters the detail grid at its first row under the same conditions.
            if (!focusToDetailGrid(DOWN)) {
                getao_IdTF().requestFocus();
            }
            break;
        }

    }

    protected boolean checkCancelMessage(int idSend, MessageBase msg) {
        // Every cancel message is accepted as is.
        return true;
    }

    protected boolean checkRequestMessage(int idSend, MessageBase msg) {
        // Every request message is accepted as is.
        return true;
    }

    public void clear() {
        // Blanks the detail, total and title value cells with repainting suspended, so the grids
        // redraw once at the end instead of once per cell.
        setRepaint(false);

        try {
            // detail
            for (int x = 0; x < getDetailGrid().getNumberOfRows(); x++) {
                for (int y = 0; y < getDetailGrid().getNumberOfColumns(); y++)
                    getDetailGrid().setGridCell(x, y, null);
            }

            // total
            for (int x = 0; x < getTotalGrid().getNumberOfRows(); x++) {
                for (int y = 0; y < getTotalGrid().getNumberOfColumns(); y++)
                    getTotalGrid().setGridCell(x, y, null);
            }

            // title values, keeping the caption cells
            for (int x = 0; x < getTotalGrid().getNumberOfRows(); x++) {
                for (int y = 0; y < getTotalGrid().getNumberOfColumns(); y++)
                    if (y != 0 && y != 2 && y != 4 && y != 8) {
                        getTitleGrid().setGridCell(x, y, null);
                    }
            }

        }
        catch (Exception e) {
            // The exception is only logged; repainting is still switched back on below.
            IFisdSystem.println("Catch Exception in BViewPortPanel : clear");
            e.printStackTrace();
        }
        setRepaint(true);
    }

    private void clearHeader() {
        // Blanks the title value cells: 1 for the A/O, 3 for the symbol, 5 for the last price, 6
        // for the change, 7 for the percentage and 9 for the average. These are the cells update()
        // fills; the caption cells stay.
        setRepaint(false);
        try {
            getTitleGrid().setGridCell(0, 1, null);
            getTitleGrid().setGridCell(0, 3, null);
            getTitleGrid().setGridCell(0, 5, null);
            getTitleGrid().setGridCell(0, 6, null);
            getTitleGrid().setGridCell(0, 7, null);
            getTitleGrid().setGridCell(0, 9, null);
        }
        catch (Exception e) {
            IFisdSystem.println("Catch Exception in BViewPortPanel : clearHeader");
        }
        setRepaint(true);
    }

    /**
     * connEtoC1: (stockTF.keyEvent.keyPressed(java.awt.event.KeyEvent) -->
     * BViewPortPanel.stockTF_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.KeyEvent
     */
    private void connEtoC1(KeyEvent arg1) {
        // Any Throwable from the handler is caught and printed by handleException, so it does not
        // propagate into the AWT event dispatch that called the listener. connEtoC2 to connEtoC6
        // follow the same pattern.
        try {
            this.stockTF_KeyPressed(arg1);
        }
        catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * connEtoC2: (ao_IdTF.keyEvent.keyPressed(java.awt.event.KeyEvent) -->
     * BViewPortPanel.ao_IdTF_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.KeyEvent
     */
    private void connEtoC2(KeyEvent arg1) {
        try {
            // Same catch-and-print wrapping for keys in the A/O field.
            this.ao_IdTF_KeyPressed(arg1);
        }
        catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * connEtoC3: (volumeTF.keyEvent.keyPressed(java.awt.event.KeyEvent) -->
     * BViewPortPanel.volumeTF_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.KeyEvent
     */
    private void connEtoC3(KeyEvent arg1) {
        try {
            // Same wrapping for keys in the quantity field.
            this.volumeTF_KeyPressed(arg1);
        }
        catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * connEtoC4: (detailGrid.keyEvent.keyPressed(java.awt.event.KeyEvent) -->
     * BViewPortPanel.detailGrid_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.KeyEvent
     */
    private void connEtoC4(KeyEvent arg1) {
        try {
            // Same wrapping for keys in the detail grid.
            this.detailGrid_KeyPressed(arg1);
        }
        catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * connEtoC5: (detailGrid.mouseEvent.mousePressed(java.awt.event.MouseEvent)
     * --> BViewPortPanel.detailGrid_MousePressed(Ljava.awt.event.MouseEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.MouseEvent
     */
    private void connEtoC5(MouseEvent arg1) {
        try {
            // Same wrapping for mouse presses in the detail grid.
            this.detailGrid_MousePressed(arg1);
        }
        catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * connEtoC6: (detailGrid.focusEvent.focusLost --> BViewPortPanel.detailGrid_FocusLost(Ljava.awt.event.FocusEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.FocusEvent
     */
    private void connEtoC6(FocusEvent arg1) {
        try {
            // Same wrapping for focus loss in the detail grid.
            this.detailGrid_FocusLost(arg1);
        }
        catch (java.lang.Throwable exception) {
            handleException(exception);
        }
    }

    public void detailGrid_FocusLost(FocusEvent focusEvent) {
        // Only the highlight is removed; selectRow and the displayed name are left as they are.
        getDetailGrid().deselectAllRows();
    }

    /**
     * Arrow keys inside the detail grid. Up and Down move the selection and wrap at both ends;
     * Left and Right leave the grid for the instrument field.
     */
    public void detailGrid_KeyPressed(KeyEvent keyEvent) {

        switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN: {
            // move the selection, wrapping around at both ends
            if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
                // Wrap-around example with dataCount 3: Up at row 0 selects row 2, and Down at row
                // 2 selects row 0. Each move goes through setSelectRow, which also updates the
                // name.
                if (getSelectRow() == 0) {
                    setSelectRow(getDataCount() - 1);
                }
                else {
                    setSelectRow(getSelectRow() - 1);
                }
            }
            else {
                if (getSelectRow() == getDataCount() - 1) {
                    setSelectRow(0);
                }
                else {
                    setSelectRow(getSelectRow() + 1);
                }
            }

             break;
        }
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_LEFT: {

            // Leaving the grid blanks the name and sets selectRow directly to -1. This bypasses
            // setSelectRow, which would highlight a row and look up a name.
            getAccNameGrid().setGridCell(0, 0, "");
            getDetailGrid().deselectAllRows();
            selectRow = -1;
            getstockTF().requestFocus();
            break;
        }
        default:
        }

    }

    public void detailGrid_MousePressed(MouseEvent mouseEvent) {

        // Mouse selection is disabled unless the ShowSelectedAOName option is on.
        if (!isShowSelectedAOName()) {
            return;
        }

        // The row under the pointer is found by integer division of the y coordinate by the row
        // pitch. For example, with row height 18 and gap 2, y = 45 gives 45 / 20 = row 2. A click
        // below the last data row (row >= dataCount) is ignored.
        int rowHeight = getDetailGrid().getRowHeight() + getDetailGrid().getRowGap();

        int row = mouseEvent.getY() / rowHeight;
        if (row < getDataCount()) {
            setSelectRow(row);

            getDetailGrid().requestFocus();
        }

    }

    /**
     * Applies the three entry fields as the new filter. It returns without a request when nothing
     * differs from the stored symbol, A/O and quantity.
     */
    public void filter() {
        String newStockSym = getstockTF().getText();
        int newVolume = StringUtils.strToInt(getvolumeTF().getInputText().trim());
        String newAo_Id = getao_IdTF().getInputText().trim();

        // Guards the equals call below against a null symbol.
        if (getStockSym() == null) {
            setStockSym("");
        }
        // For example, pressing Enter again with the same symbol, the same A/O and a quantity that
        // parses to the stored value sends nothing new.
        if (getStockSym().equals(newStockSym) && getAo_Id().equals(newAo_Id) && getVolume() == newVolume) {
            return;
        }
        getao_IdTF().setInputText(newAo_Id);
        // The quantity field is emptied while the parsed value is kept in volume, so the next
        // filter() compares against the stored number, not the field text.
        getvolumeTF().setText("");
        // setAo_Id comes last because it resets the page and sends the AT4; the symbol and
        // quantity must already be stored by then, or the request would carry the old values.
        setStockSym(newStockSym);
        setVolume(newVolume);

        getErrorLabel().setText(null);
        setAo_Id(newAo_Id);
        requestFocus();

    }

    /**
     * Returns true only when selection is enabled and the current reply has rows; it then focuses
     * the grid and selects the last row for UP or the first row for any other value. Callers keep
     * focus in their field when it returns false.
     */
    public boolean focusToDetailGrid(int upDown) {
        boolean result = false;

        if (!isShowSelectedAOName()) {
            return result;
        }

        if (getDataCount() > 0) {
            getDetailGrid().requestFocus();
            if (upDown == UP) {
                setSelectRow(getDataCount() - 1);

                result = true;
            }
            else {
                setSelectRow(0);

                result = true;
            }
        }

        return result;
    }

    /**
     * Builds the position request for one page; returns null when no symbol is given or the
     * symbol has no securities entry. The symbol is sent as the instrument symbol of its entry.
     */
    private AT4 generateAT4(String aoNumber, String stockSym, int volume) {

        if (stockSym == null || Compare.equals(stockSym, "")) {
            return null;
        }
        AT4 at4 = new AT4(getOrderScreen());
        at4.setAo_ID(aoNumber);
        // The securities table is looked up statically below; the returned instance here is not
        // kept.
        MsgManager.getInstance().getSecuritiesTable();
        // The screen works with security symbols, but the request carries the instrument symbol.
        // update() maps the reply back with getSecByInstruSymbol before comparing.
        Securities sec = SecuritiesTable.getSecBySymbol(stockSym);
        if (sec == null) {
            return null;
        }
        String instruSym = sec.getInstruSymbol();
        at4.setStockSym(instruSym);
        at4.setVolume(volume);
        // The page comes from the pageNumber field, so setPageNumber assigns the field before
        // calling this method.
        at4.setPage(getPageNumber());
        at4.setItemPerPage(getItemPerPage());
        // The trader ID is taken from the logged-in user each time a request is built.
        at4.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID());
        at4.setRequest();
        return at4;
    }

    /**
     * @return java.lang.String
     */
    public String getAo_Id() {
        return ao_Id;
    }

    /**
     * Return the ao_IdTF property value.
     */

    private TextFieldPanel getao_IdTF() {
        // Created on first call. The field takes at most 4 upper-case characters, the same length
        // up to which updateName treats an account ID as an A/O code. The second setFont call (14
        // point) replaces the first.
        if (aoIdTF == null) {
            try {
                aoIdTF = new TextFieldPanel();
                aoIdTF.setName("ao_IdTF");
                aoIdTF.setInputText("");
                aoIdTF.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                aoIdTF.setBounds(22, 157, 104, 23);
                aoIdTF.setTypeText(4);
                aoIdTF.setMaxLength(4);
                aoIdTF.setUpperCase(true);
                aoIdTF.setDisplayedText("A/O  ");
                aoIdTF.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));

            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }

        return aoIdTF;
    }

    /**
     * @return the title, header, total and detail rows as text
     */
    public String[][] getClipBoardString() {
        // Output rows are the title, the header and the total row, followed by one row per detail
        // row; for example, 5 detail rows give 8 rows. Every row is as wide as the title grid (10
        // columns), while header, total and detail rows copy only their own column counts, so
        // trailing cells stay null.
        int row = getDetailGrid().getNumberOfRows() + 3;
        String str[][] = new String[row][getTitleGrid().getNumberOfColumns()];
        System.arraycopy(getTitleGrid().getGridString(false)[0], 0, str[0], 0, getTitleGrid().getNumberOfColumns());
        System.arraycopy(getHeaderGrid().getGridString(true)[0], 0, str[1], 0, getHeaderGrid().getNumberOfColumns());
        System.arraycopy(getTotalGrid().getGridString(false)[0], 0, str[2], 0, getTotalGrid().getNumberOfColumns());

        String[][] detailStr = new String[getDetailGrid().getNumberOfRows()][getDetailGrid().getNumberOfColumns()];
        detailStr = getDetailGrid().getGridString(false);

        for (int i = 0; i < detailStr.length; i++) {
            System.arraycopy(detailStr[i], 0, str[i + 3], 0, getDetailGrid().getNumberOfColumns());
        }
        return str;
    }

    /**
     * @return java.lang.String[]
     */
    public String[] getColumnSettingAll() {
        // No alternative column set is offered; callers receive null.
        return null;
    }

    /**
     * @return java.lang.String[]
     */
    public String[] getColumnSettingDefault() {
        return null;
    }

    /**
     * @return java.lang.String[]
     */
    public String[] getColumnSettings() {
        return columnSettings;
    }

    /**
     * @return int
     */
    private int getDataCount() {
        return dataCount;
    }

    /**
     * @return java.lang.String[]
     */
    public String[] getDefaultColumnSetting() {
        return getColumnSettings();
    }

    /**
     * Return the detailGrid property value.
     */

    private ScsGrid getDetailGrid() {
        // Created on first call with nine columns and no header, starting at 4 rows until
        // setRowsCount applies the configured count. Its column settings are later copied to the
        // header and total grids so that all three line up.
        if (detailGrid == null) {
            try {
                detailGrid = new ScsGrid();
                detailGrid.setName("DetailGrid");
                String columnSettings[] = {"ACCOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "ACT-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "AVAIL-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "COST|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "AMOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "CURR_VAL|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",
                        "UNREALIZE|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH"};
                detailGrid.setColumnSettings(columnSettings);
                detailGrid.setBackground(Color.black);
                detailGrid.setRowSelectBorder(false);
                detailGrid.setNumberOfRows(4);
                detailGrid.setBounds(1, 72, 0, 0);
                detailGrid.setEnabled(false);
                detailGrid.setShowHeader(false);
                detailGrid.setDisableMouse(true);
            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }

        return detailGrid;
    }

    /**
     * Return the ErrorLabel property value.
     * 
     * @return java.awt.Label
     */

    private Label getErrorLabel() {
        // Shows the text from getErrorMessage for failed replies and is emptied by filter() and by
        // each matching reply. Its position is recomputed in resize, and initScreenVariable
        // replaces its colours.
        if (errorLabel == null) {
            try {
                errorLabel = new Label();
                errorLabel.setName("ErrorLabel");
                errorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                errorLabel.setText("");
                errorLabel.setBackground(java.awt.Color.white);
                errorLabel.setBounds(570, 158, 326, 23);
                errorLabel.setForeground(Color.yellow);
                errorLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14));

            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }

        return errorLabel;
    }

    /**
     * Return the FilterLabel property value.
     * 
     * @return java.awt.Label
     */

    private Label getFilterLabel() {
        // Starts at the same bounds as the error label; resize moves it to the left edge, just
        // above the entry row.
        if (filterLabel == null) {
            try {
                filterLabel = new Label();
                filterLabel.setName("FilterLabel");
                filterLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                filterLabel.setText("");
                filterLabel.setBackground(java.awt.Color.black);
                filterLabel.setBounds(570, 158, 800, 11);
                filterLabel.setForeground(Color.yellow);
                filterLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 14));

            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }

        return filterLabel;
    }

    /**
     * @return java.lang.String
     * @param errorCode int
     */
    public String getErrorMessage(int errorCode) {

        // Maps a non-zero reply result code to display text and moves focus to the field the user
        // should change. For example, result 5 returns "Invalid  A/O" and focuses the A/O field,
        // and result 4 focuses the instrument field. Codes other than 1, 2, 4 and 5 give a single
        // space and leave focus alone.
        switch (errorCode) {
        case 1:
            return "Invalid  Trader";
        case 2:
            getao_IdTF().requestFocus();
            return "Invalid  Hirerachy";
        case 4:
            getstockTF().requestFocus();
            return "No  Data  match  in  criteria";
        case 5:
            getao_IdTF().requestFocus();
            return "Invalid  A/O";
        default:
            return " ";
        }
    }

    public ScsGrid getGridToSetting() {
        // No grid is offered for column setting; callers receive null.
        return null;
    }

    /**
     * Return the HeaderGrid property value.
     */

    private ScsGrid getHeaderGrid() {
        // Has no data rows, so only the column header shows. initScreenVariable replaces its
        // settings with the detail grid's and applies the header colours and window style.
        if (headerGrid == null) {
            try {
                headerGrid = new ScsGrid();
                headerGrid.setName("HeaderGrid");
                String columnSettings[] = {"ACCOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "ACT-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "AVAIL-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "COST|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "AMOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "CURR_VAL|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",
                        "UNREALIZE|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH"};
                headerGrid.setColumnSettings(columnSettings);
                headerGrid.setBounds(2, 27, 0, 0);
                headerGrid.setDisableMouse(true);
                headerGrid.setNumberOfRows(0);
            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }

        return headerGrid;
    }

    /**
     * @return int
     */
    public int getItemPerPage() {
        // Page size sent in each AT4; setRowsCount keeps it equal to the row count.
        return itemPerPage;
    }

    /**
     * @return fws.ifisd.scs.awt.ScsGrid[]
     */
    public ScsGrid[] getListDetailGrid() {
        return listDetailGrid;
    }

    /**
     * @return java.awt.Label
     */
    private java.awt.Label getNameLabel() {
        return nameLabel;
    }

    /**
     * @return int
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * @return int
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * @return fws.ifisd.order.data.PortPositionBySymbol[]
     */
    private PortPositionBySymbol[] getPortPositon() {
        return portPositon;
    }

    /**
     * @return int
     */
    public int getRowsCount() {
        return rowsCount;
    }

    /**
     * @return int
     */
    public int getSelectRow() {
        return selectRow;
    }

    /**
     * Return the stockLabel property value.
     * 
     * @return SmoothLabel
     */

    private SmoothLabel getstockLabel() {
        if (stockLabel == null) {
            try {
                stockLabel = new SmoothLabel();
                stockLabel.setName("stockLabel");
                stockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                stockLabel.setText("INSTRUMENT");
                stockLabel.setBounds(158, 156, 105, 23);
                stockLabel.setForeground(Color.yellow);
                stockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));

            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }

        return stockLabel;
    }

    /**
     * @return java.lang.String
     */
    public java.lang.String getStockSym() {
        return stockSym;
    }

    /**
     * Return the stockTF property value.
     */

    private TextAutoPanel getstockTF() {
        if (stockTF == null) {
            try {
                stockTF = new TextAutoPanel();
                stockTF.setName("stockTF");
                stockTF.setHotKeyType(1);
                stockTF.setEnableKeyArrow(true);
                stockTF.setNextFocus(false);
                stockTF.setDataType(2);
                stockTF.setEnableKeyTTF_TDR(true);
                stockTF.setBounds(269, 157, 180, 23);
                stockTF.setMaxLength(20);

            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }

        return stockTF;
    }

    /**
     * @return char
     * @param stockType java.lang.String
     */
    public char getStockType(String stockType) {
        // Maps a two-digit stock type code to a one-character marker. "02" and any unlisted code
        // give a space; "04" gives 'P' and "21" gives lower-case 'p'.
        if (Compare.equals(stockType, "02")) {
            return ' ';
        }
        if (Compare.equals(stockType, "04")) {
            return 'P';
        }
        if (Compare.equals(stockType, "21")) {
            return 'p';
        }
        if (Compare.equals(stockType, "12")) {
            return 'R';
        }
        if (Compare.equals(stockType, "09")) {
            return 'E';
        }
        if (Compare.equals(stockType, "20")) {
            return 'S';
        }
        return ' ';
    }

    /**
     * Return the TitleGrid property value.
     */
    private ScsGrid getTitleGrid() {
        // Ten columns that alternate captions and values: 0 "A/O:" then 1 the A/O, 2 "INSTRUMENT:"
        // then 3 the symbol, 4 "LAST:" then 5 the last price, 6 the change and 7 the percentage,
        // and 8 "AVG:" then 9 the market average.
        if (titleGrid == null) {
            try {
                titleGrid = new ScsGrid();
                titleGrid.setName("TitleGrid");
                String columnSetting[] = {"Col1|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "Col1|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "Col1|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH",
                        "Col1|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "Col1|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "Col1|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
                        "Col1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH"};

                titleGrid.setColumnSettings(columnSetting);
                titleGrid.setBackground(SystemColor.activeCaption);
                titleGrid.setNumberOfRows(1);
                titleGrid.setBounds(1, 6, 0, 0);
                titleGrid.setEnabled(false);
                titleGrid.setShowHeader(false);
                titleGrid.setDisableMouse(true);
            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }

        return titleGrid;
    }

    /**
     * @return java.awt.Color
     */
    public java.awt.Color getTotalColor() {
        return totalColor;
    }

    /**
     * Return the TotalGrid property value.
     */

    private ScsGrid getTotalGrid() {
        // One row filled by update() with "TOTAL" and the reply's totals. Its initial background
        // and column settings are replaced in initScreenVariable.
        if (totalGrid == null) {
            try {
                totalGrid = new ScsGrid();
                totalGrid.setName("TotalGrid");
                String columnSettings[] = {"ACCOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",
                        "ACT-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "AVAIL-POS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "COST|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "AMOUNT|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "CURR_VAL|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH",
                        "UNREALIZE|CENTER|CENTER|110|false|true|false|VARIABLEWIDTH"};
                totalGrid.setColumnSettings(columnSettings);
                totalGrid.setBackground(new Color(181, 41, 165));
                totalGrid.setNumberOfRows(1);
                totalGrid.setBounds(-1, 49, 0, 0);
                totalGrid.setEnabled(false);
                totalGrid.setShowHeader(false);
                totalGrid.setDisableMouse(true);

            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }

        return totalGrid;
    }

    /**
     * @return java.lang.String
     */
    public String getTraderId() {
        return traderId;
    }

    /**
     * @return int
     */
    public int getVolume() {
        return volume;
    }

    /**
     * Return the volumeTF property value.
     */

    private TextFieldPanel getvolumeTF() {
        // Quantity filter entry, up to 6 characters. filter() parses it with StringUtils.strToInt
        // and then empties it.
        if (volumeTF == null) {
            try {
                volumeTF = new TextFieldPanel();
                volumeTF.setName("volumeTF");
                volumeTF.setInputText("");
                volumeTF.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                volumeTF.setBounds(472, 155, 116, 23);
                volumeTF.setTypeText(2);
                volumeTF.setMaxLength(6);
                volumeTF.setDisplayedText("QTY  ");
                volumeTF.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));

            }
            catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }

        return volumeTF;
    }

    /**
     * @return int
     */
    public int getWinStyle() {
        return winStyle;
    }

    /**
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {

        // Prints the marker line and stack trace to standard output; nothing is rethrown.
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    private void initConnections() throws java.lang.Exception {
        // The detail grid gets focus, key and mouse listeners; the three entry fields get key
        // listeners only.
        getao_IdTF().addKeyListener(eventHandler);
        getstockTF().addKeyListener(eventHandler);
        getvolumeTF().addKeyListener(eventHandler);
        getDetailGrid().addFocusListener(eventHandler);
        getDetailGrid().addKeyListener(eventHandler);
        getDetailGrid().addMouseListener(eventHandler);
    }

    private void initialize() {
        try {

            // Components are created through their getters and added under their own names.
            // initConnections runs last, so the listeners attach to the same instances the handler
            // compares against.
            setName("BViewPortPanel");
            setBackground(Color.white);
            setSize(814, 200);

            add(getTitleGrid(), getTitleGrid().getName());
            add(getHeaderGrid(), getHeaderGrid().getName());
            add(getTotalGrid(), getTotalGrid().getName());
            add(getDetailGrid(), getDetailGrid().getName());
            add(getao_IdTF(), getao_IdTF().getName());
            add(getstockTF(), getstockTF().getName());
            add(getvolumeTF(), getvolumeTF().getName());
            add(getstockLabel(), getstockLabel().getName());
            add(getFilterLabel(), getFilterLabel().getName());
            add(getErrorLabel(), getErrorLabel().getName());

            initConnections();
        }
        catch (java.lang.Throwable exception) {
            handleException(exception);
        }

    }

    protected void initScreenVariable() {

        // Parameters are read first, so rowsCount, winStyle and the name option are in place
        // before the grids are styled.
        manageParameters();
        // The header and total grids take the detail grid's column settings so that the columns of
        // all three align.
        getHeaderGrid().setColumnSettings(getDetailGrid().getColumnSettings());
        getTotalGrid().setColumnSettings(getDetailGrid().getColumnSettings());

        getHeaderGrid().setHeaderBackground(getBackground("TITLE1"));
        getHeaderGrid().setHeaderColor(getForeground("TITLE1"));

        getHeaderGrid().setGridTextColor(getForeground("FORE12"));
        getTotalGrid().setBackground(getBackground("BASE7"));
        getTotalGrid().setGridTextColor(getForeground("BASE7"));
        // The title grid takes the detail grid's size so that the stacked rows are equally wide.
        getTitleGrid().setSize(getDetailGrid().getSize().width, getDetailGrid().getSize().height);

        getTitleGrid().setBackground(getBackground("TOTAL1"));
        // A window style of -1 (the default, or no WindowStyle property) leaves the header effect
        // unchanged.
        if (getWinStyle() != -1) {
            getHeaderGrid().setHeaderEffect(getWinStyle());
        }

        getDetailGrid().setBackground(getBackground("BASE1"));

        getDetailGrid().setRowSelectBackgroundColor(getBackground("HL1"));

        getao_IdTF().setInputForeground(getForeground("BACK10"));
        getao_IdTF().setInputBackground(getBackground("BACK10"));
        getao_IdTF().setLabelForeground(getForeground("BASE5"));
        getao_IdTF().setLabelBackground(getBackground("BASE5"));
        getvolumeTF().setInputForeground(getForeground("BACK10"));
        getvolumeTF().setInputBackground(getBackground("BACK10"));
        getvolumeTF().setLabelForeground(getForeground("BASE5"));
        getvolumeTF().setLabelBackground(getBackground("BASE5"));
        getstockTF().setForeground(getForeground("BACK10"));
        getstockTF().setBackground(getBackground("BACK10"));
        getstockLabel().setForeground(getForeground("BASE5"));
        getstockLabel().setBackground(getBackground("BASE5"));
        getErrorLabel().setForeground(getForeground("BASE5"));
        getErrorLabel().setBackground(getBackground("BASE5"));
        setBackground(getBackground("BASE5"));

        // A single message slot; every request from this panel goes through slot 0 of
        // changeMessage.
        setMessageListSize(1);

        // Captions are written once here. clear() and clearHeader() skip these cells so the
        // captions stay.
        getTitleGrid().setCellForeColor(0, 0, getForeground("BASE7"));
        getTitleGrid().setGridCell(0, 0, "A/O:");
        getTitleGrid().setCellForeColor(0, 2, getForeground("BASE7"));
        getTitleGrid().setGridCell(0, 2, "INSTRUMENT:");
        getTitleGrid().setCellForeColor(0, 4, getForeground("BASE7"));
        getTitleGrid().setGridCell(0, 4, "LAST:");
        getTitleGrid().setCellForeColor(0, 8, getForeground("BASE7"));
        getTitleGrid().setGridCell(0, 8, "AVG:");

        // Each call adds a new ObserverPanel to the shared user list, so name refreshes follow
        // user list changes.
        MsgManager.getInstance().getUserList().addObserver(new ObserverPanel());
        
    }

    /**
     * @return boolean
     */
    public boolean isShowSelectedAOName() {
        return showSelectedAOName;
    }

    /**
     * Starts the application.
     * 
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // Shows the panel alone in a Frame; closing the window ends the program.
        try {

            java.awt.Frame aFrame;
            aFrame = new java.awt.Frame();

            BViewPortPanel aBViewPortPanel;
            aBViewPortPanel = new BViewPortPanel();

            aFrame.add("Center", aBViewPortPanel);
            aFrame.setSize(aBViewPortPanel.getSize());
            aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            aFrame.setVisible(true);
        }
        catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    public void manageParameters() {
        // Each setting reads the screen property and falls back to the current value when the
        // property is absent. setRowsCount also resizes the grid and the panel.
        setRowsCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RowsCount", getRowsCount()));
        setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
        setShowSelectedAOName(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowSelectedAOName",
                isShowSelectedAOName()));

    }
    
	/**
	 * Advances one page while below pageCount; setPageNumber sends the request. For example, with
	 * pageCount 3 on page 3, nothing happens.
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
		// Goes back one page while above page 1; on page 1, nothing happens.
		if (getPageNumber() > 1) {
			setPageNumber(getPageNumber() - 1);
		}
	}

    public void requestFocus() {
        // Focus requests for the panel go straight to the instrument field.
        getstockTF().requestFocus();
    }

    /**
     * Drops the request in slot 0 and forgets the received rows and selection, so updateName has
     * nothing to show until the next reply.
     */
    public void resetMessage() {
        // request
        changeMessage(0, null);

        // message received
        setDataCount(0);
        setPortPositon(null);

        getAccNameGrid().setGridCell(0, 0, "");
        getDetailGrid().deselectAllRows();
        selectRow = -1;

    }

    public void resize() {
        // Stacks the grids from the top, each placed directly below the previous one, then lays
        // out the entry row 10 pixels under the detail grid. The filter label starts 13 pixels
        // above that row, 3 pixels above the detail grid's bottom edge.
        getTitleGrid().setLocation(0, 0);
        getHeaderGrid().setLocation(0, getTitleGrid().getLocation().y + getTitleGrid().getSize().height);
        getTotalGrid().setLocation(0, getHeaderGrid().getLocation().y + getHeaderGrid().getSize().height);
        getDetailGrid().setLocation(0, getTotalGrid().getLocation().y + getTotalGrid().getSize().height);

        int y = getDetailGrid().getLocation().y + getDetailGrid().getSize().height + 10;
        getFilterLabel().setLocation(0, y - 13);

        getao_IdTF().setInputWidth(getao_IdTF().getSize().width);
        getao_IdTF().setLocation(25, y);
        // The entry row is laid out left to right from x = 25, with 10-pixel gaps: A/O field,
        // instrument label, instrument field, quantity field, error label.
        getstockLabel().setLocation(getao_IdTF().getLocation().x + getao_IdTF().getSize().width + 10, y);
        getstockTF().setLocation(getstockLabel().getLocation().x + getstockLabel().getSize().width + 10, y);
        getvolumeTF().setInputWidth(getvolumeTF().getSize().width);
        getvolumeTF().setLocation(getstockTF().getLocation().x + getstockTF().getSize().width + 10, y);
        getErrorLabel().setLocation(getvolumeTF().getLocation().x + getvolumeTF().getSize().width + 10, y);

        // The panel width follows the detail grid. The height is the sum of the four grid heights
        // plus the entry row height plus 15 pixels.
        setSize(getDetailGrid().getSize().width, getTitleGrid().getSize().height + getHeaderGrid().getSize().height + getTotalGrid().getSize().height + getDetailGrid().getSize().height + getao_IdTF().getSize().height + 15);
    }

    public void setAccID(String newAccID) {
    }

    /**
     * @param newAo_Id java.lang.String
     */
    public void setAo_Id(String newAo_Id) {
        // Any call, even with an unchanged value, resets to page 1 and so sends a new request.
        ao_Id = newAo_Id;
        getao_IdTF().setInputText(ao_Id);
        setPageNumber(1);
    }

    /**
     * @param newColumnSetting
     *            java.lang.String[]
     */
    public void setColumnSettingDefault(String[] newColumnSetting) {
    }

    /**
     * @param newColumnSettings java.lang.String[]
     */
    public void setColumnSettings(String[] newColumnSettings) {
        columnSettings = newColumnSettings;
    }

    /**
     * @param newDataCount int
     */
    private void setDataCount(int newDataCount) {
        dataCount = newDataCount;
    }

    /**
     * @param newColumnSetting
     *            java.lang.String[]
     */
    public void setDefaultColumnSetting(String[] newColumnSetting) {
    }

    /**
     * @param newItemPerPage int
     */
    public void setItemPerPage(int newItemPerPage) {
        itemPerPage = newItemPerPage;
    }

    /**
     * @param newListDetailGrid fws.ifisd.scs.awt.ScsGrid[]
     */
    public void setListDetailGrid(ScsGrid[] newListDetailGrid) {
        listDetailGrid = newListDetailGrid;
    }

    /**
     * @param newNameLabel java.awt.Label
     */
    public void setNameLabel(java.awt.Label newNameLabel) {
        nameLabel = newNameLabel;
    }

    /**
     * @param newPageCount int
     */
    public void setPageCount(int newPageCount) {
        pageCount = newPageCount;
    }

    /**
     * @param newPageNumber int
     */
    public void setPageNumber(int newPageNumber) {
        // Every call sends a request built from the current A/O, symbol and quantity. With no
        // symbol, generateAT4 returns null and slot 0 receives null, the same value resetMessage
        // passes.
        pageNumber = newPageNumber;
        changeMessage(0, generateAT4(getAo_Id(), getStockSym(), getVolume()));
    }

    /**
     * @param newPortPositon fws.ifisd.order.data.PortPositionBySymbol[]
     */
    private void setPortPositon(PortPositionBySymbol[] newPortPositon) {
        portPositon = newPortPositon;
    }

    public void setRepaint(boolean r) {
        getDetailGrid().setRepaint(r);
        getTotalGrid().setRepaint(r);
        getTitleGrid().setRepaint(r);
    }

    /**
     * @param newRowsCount int
     */
    public void setRowsCount(int newRowsCount) {
        // The page size is kept equal to the grid row count, so a page never holds more rows than
        // the grid shows. For example, a RowsCount of 10 gives 10 detail rows, and each AT4 asks
        // for 10 items per page.
        rowsCount = newRowsCount;
        setItemPerPage(rowsCount);
        getDetailGrid().setNumberOfRows(rowsCount);
        resize();
    }

    /**
     * @param newSelectRow int
     */
    public void setSelectRow(int newSelectRow) {

        // No bounds check is done here; the callers in this class pass either a row below
        // dataCount or a row derived from dataCount. The name for the new row is refreshed through
        // updateName.
        selectRow = newSelectRow;
        getDetailGrid().deselectAllRows();
        getDetailGrid().setSelectedRow(selectRow, true);
        updateName();
    }

    /**
     * @param newShowSelectedAOName boolean
     */
    public void setShowSelectedAOName(boolean newShowSelectedAOName) {
        showSelectedAOName = newShowSelectedAOName;
    }

    /**
     * Set the stock symbol and show it selected in stockTF.
     * 
     * @param newStockSym
     *            java.lang.String
     */
    public void setStockSym(java.lang.String newStockSym) {
        stockSym = newStockSym;
        // The whole text is selected so that typing replaces the symbol instead of appending to
        // it.
        getstockTF().setText(stockSym);
        getstockTF().setSelectionStart(0);
        getstockTF().setSelectionEnd(getstockTF().getText().length());
    }

    /**
     * @param newTotalColor java.awt.Color
     */
    public void setTotalColor(java.awt.Color newTotalColor) {
        totalColor = newTotalColor;
    }

    /**
     * @param newVolume int
     */
    public void setVolume(int newVolume) {
        volume = newVolume;
    }

    /**
     * @param newWinStyle int
     */
    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * Enter applies the filter; Tab and Shift+Tab cycle focus through the fields; Left and Right
     * move to the neighbouring fields; Up and Down may enter the detail grid.
     */
    public void stockTF_KeyPressed(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_ENTER: {
            filter();
             break;
        }
        case KeyEvent.VK_TAB: {
            // Only Tab is consumed here; arrow keys are left unconsumed for the component's own
            // handling.
            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                getao_IdTF().requestFocus();
                keyEvent.consume();
            }
            else {
                getvolumeTF().requestFocus();
                keyEvent.consume();
            }
            break;
        }

        case KeyEvent.VK_UP: {
            if (!focusToDetailGrid(UP)) {
                getstockTF().requestFocus();
            }
            break;
        }

        case KeyEvent.VK_DOWN: {
            if (!focusToDetailGrid(DOWN)) {
                getstockTF().requestFocus();
            }
            break;
        }
        case KeyEvent.VK_LEFT:
            getao_IdTF().requestFocus();
            break;
        case KeyEvent.VK_RIGHT:
            getvolumeTF().requestFocus();
            break;
        }

    }

    public void update(Observable msg) {

        // Observable updates that are not RT4 replies parse to null and are ignored.
        RT4 rt4 = RT4.parse(msg);
        if (rt4 == null) {
            return;
        }

        MsgManager.getInstance().getSecuritiesTable();
        // The reply carries the instrument symbol; it is mapped back to the security symbol so
        // that it can be compared with stockSym.
        Securities tableSec = SecuritiesTable.getSecByInstruSymbol(rt4.getStockSym());
        String sSym = tableSec.getSecSymbol();
        // A reply for a symbol other than the current one, for example one requested before the
        // filter changed, is dropped.
        if (rt4 == null || !Compare.equals(sSym, getStockSym())) {
            return;
        }
 		
		// A reply for a page other than the current one is dropped, for example a late page-1
		// reply after the user moved to page 2.
		if (rt4.getPage()!= (getPageNumber())){
			return;
		}
        if (getErrorLabel().getText() != null) {
            getErrorLabel().setText(null);
        }

        // Repainting is suspended until the end of the method, including when the catch block
        // runs.
        setRepaint(false);
        try {

            // Result 0 means data; any other result is shown through getErrorMessage and empties
            // the grids.
            if (rt4.getResult() == 0) {

                // The reply's last page becomes the upper bound for nextPage.
                setPageCount(rt4.getLastPage());
                PortPositionBySymbol[] portPosit = rt4.getPortPositionBySymbol();

                if (portPosit != null) {

                    setPortPositon(portPosit);

                    // The grids are blanked before filling, so rows from a longer previous page do
                    // not linger. For example, after 5 rows and then a reply with 3, rows 3 and 4
                    // are empty.
                    clear();

                    ColumnData cd = null;

                    // Prices and decimal settings come from the securities entry of the symbol
                    // after conversion by SecurityFunction.TTF_TDR_ToNormalStock.
                    Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(sSym));

                    // reference price: close price in the day session or before close at night, else settlement price
                    MarketStatus mkStatus = sec.getMkstatus();
                    // The reference price is chosen from the market status day/night flag and
                    // session code.
                    double cprice = 0;
                    if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
                        cprice = sec.getClosePrice();
                    }
                    else {
                        cprice = sec.getDailySettlementPrice();
                    }

                    if (sec == null) {
                        setRepaint(true);
                        return;
                    }

                    // The change is the last price minus the reference price. For example, a last
                    // price of 105 against a reference of 100 gives a change of 5, which
                    // MathUtils.percentage relates to 100 for the percentage cell.
                    double change = rt4.getLastPrice() - ((sec != null) ? cprice : 0);

                    getTitleGrid().setCellForeColor(0, 1, getForeground("TITLE1"));
                    getTitleGrid().setGridCell(0, 1, getAo_Id());

                    getTitleGrid().setCellForeColor(0, 3, getForeground("TITLE1"));
                    getTitleGrid().setGridCell(0, 3, sec.getSecSymbol());

                    getTitleGrid().setCellForeColor(0, 5, getForeground("TITLE1"));
                    getTitleGrid().setGridCell(0, 5, KnFormat.getDouble(rt4.getLastPrice(), sec.getDecInPrice(), true, false, 'S'));

                    getTitleGrid().setCellForeColor(0, 6, getForeground("TITLE1"));
                    getTitleGrid().setGridCell(0, 6, KnFormat.getIndex(change));

                    getTitleGrid().setCellForeColor(0, 7, getForeground("TITLE1"));
                    getTitleGrid().setGridCell(0, 7, KnFormat.getPercent(MathUtils.percentage(change, cprice), false, true));

                    getTitleGrid().setCellForeColor(0, 9, getForeground("TITLE1"));
                    // The decimal places for the average come from KnFormat.getAvgDecInPriceShrink
                    // for this security.
                    getTitleGrid().setGridCell(0, 9, KnFormat.getDouble(rt4.getMktAvg(), KnFormat.getAvgDecInPriceShrink(rt4.getMktAvg(), sec.getSecNumber()), true, false));

                    // total
                    getTotalGrid().setGridTextColor(getForeground("TITLE2"));
                    // Total row: 0 holds "TOTAL", 3 and 4 hold the positions, and 6 to 8 hold the
                    // amount, current value and unrealized value. Cells 1, 2 and 5 stay blank, so
                    // cost has no total.
                    getTotalGrid().setGridCell(0, 0, "TOTAL");
                    getTotalGrid().setGridCell(0, 3, KnFormat.getDtoS2(rt4.getTotalActPos(), 10));
                    getTotalGrid().setGridCell(0, 4, KnFormat.getDtoS2(rt4.getTotalAvailPos(), 10));
                    getTotalGrid().setGridCell(0, 6, KnFormat.getDtoS_Value(rt4.getTotalAmount(), 11));
                    getTotalGrid().setGridCell(0, 7, KnFormat.getDtoS_Value(rt4.getTotalCurValue(), 11));
                    getTotalGrid().setGridCell(0, 8, KnFormat.getDtoS_Value(rt4.getTotalUnrealize(), 12));

                    Color color = null;
                    // The reply's count drives both dataCount and the loop. portPosit is indexed
                    // up to that count, so the array must hold at least getCount() entries.
                    setDataCount(rt4.getCount());
                    for (int i = 0; i < rt4.getCount(); i++) {
                        // Rows with a positive available position whose stock type does not parse
                        // to 20 use the FORE12 colour; all other rows are red. For example,
                        // available 0 gives red, and available 100 with type "02" gives FORE12.
                        if (portPosit[i].getAvailPos() > 0 && StringUtils.strToInt(portPosit[i].getStockType()) != 20) {
                            color = getForeground("FORE12");
                        }
                        else {
                            color = Color.red;
                        }

                        // Cells are filled by column type from the column list, not by fixed
                        // position. Columns whose type matches none of the names get only the row
                        // colour.
                        for (int col = 0; col < getColumnList().size(); col++) {
                            cd = getColumnList().getColumnData(col);
                            if (cd != null) {
                                getDetailGrid().setCellForeColor(i, col, color);
                                if (cd.getType().equalsIgnoreCase("Account")) {
                                    getDetailGrid().setGridCell(i, col, portPosit[i].getAccID());
                                }
                                else if (cd.getType().equalsIgnoreCase("ActualPosition")) {
                                    getDetailGrid().setGridCell(i, col, KnFormat.getDtoS2(portPosit[i].getActPos(), 10));
                                }
                                else if (cd.getType().equalsIgnoreCase("AvailPosition")) {
                                    getDetailGrid().setGridCell(i, col, KnFormat.getDtoS2(portPosit[i].getAvailPos(), 10));
                                }
                                else if (cd.getType().equalsIgnoreCase("Cost")) {
                                    getDetailGrid().setGridCell(i, col, KnFormat.adjustDecimal6digit(portPosit[i].getCost(), sec.getDecInPrice(), sec.getBlockTradeDecInPrice()));
                                }
                                else if (cd.getType().equalsIgnoreCase("Amount")) {
                                    getDetailGrid().setGridCell(i, col, KnFormat.getDtoS_Value(portPosit[i].getAmount(), 11));
                                }
                                else if (cd.getType().equalsIgnoreCase("CurrentValue")) {
                                    getDetailGrid().setGridCell(i, col, KnFormat.getDtoS_Value(portPosit[i].getCurValue(), 11));
                                }
                                else if (cd.getType().equalsIgnoreCase("UnRealized")) {
                                    getDetailGrid().setGridCell(i, col, KnFormat.getDtoS_Value(portPosit[i].getUnrealize(), 12));
                                }

                            }

                        }
                    }

                    // The selection is kept across refreshes and clamped when the new page is
                    // shorter. For example, selectRow 4 with 3 rows becomes 2. Calling
                    // setSelectRow with the same row highlights it again after clear() and
                    // refreshes the name.
                    if (getSelectRow() > -1) {
                        if (getSelectRow() + 1 > getDataCount()) {
                            setSelectRow(getDataCount() - 1);
                        }
                        else {
                            setSelectRow(getSelectRow());
                        }
                    }
                }
                else {
                    // Without position data the grids keep their content but the stored rows are
                    // dropped, so updateName shows nothing new.
                    setPortPositon(null);
                }

            }
            else {
                // On an error code the message is shown, focus may move (see getErrorMessage), and
                // the title, total and detail cells and the stored rows are all cleared.
                getErrorLabel().setText(getErrorMessage(rt4.getResult()));
                clearHeader();
                clear();

                setDataCount(0);

                setPortPositon(null);

            }

        }
        catch (Exception e) {
            // The exception is logged only; repainting is restored after the block.
            IFisdSystem.println("Catch Exception in BViewPortPanel : update");

        }
        setRepaint(true);

    }

    public void updateBsctByTime(Object[] obj) {
    }

    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }

    /**
     * Shows the name for the selected row in accNameGrid. It does nothing when the option is off,
     * no row is selected, there are no stored rows or selectRow is beyond the array.
     */
    public void updateName() {
        if (!isShowSelectedAOName()) {
            return;
        }

        if (selectRow < 0) {
            return;
        }
        if (getPortPositon() == null) {
            return;
        }
        if (getPortPositon().length <= selectRow) {
            return;
        }

        PortPositionBySymbol position = getPortPositon()[selectRow];
        String accID = position.getAccID().trim();

        // short IDs are A/O codes, longer ones are investor accounts
        if (accID.length() <= 4) {
            TraderUser traderUser = MsgManager.getInstance().getUserList().getTraderUser(accID);
            if (traderUser == null) {
                getAccNameGrid().setGridCell(0, 0, "");
            }
            else {
                getAccNameGrid().setGridCell(0, 0, traderUser.getAoName());
            }

        }
        else {
            InvestorUser investorUser = MsgManager.getInstance().getUserList().getInvestorUser(accID);
            if (investorUser == null) {
                getAccNameGrid().setGridCell(0, 0, "");
            }
            else {
                getAccNameGrid().setGridCell(0, 0, investorUser.getAccName());
            }
        }
    }

    /**
     * Enter applies the filter and empties this field; Tab moves forward to the A/O field, closing
     * the focus cycle; Left goes to the instrument field; Up and Down may enter the detail grid.
     */
    public void volumeTF_KeyPressed(KeyEvent keyEvent) {

        switch (keyEvent.getKeyCode()) {
        case KeyEvent.VK_ENTER: {
            filter();
            // filter() already empties the field, but it returns early when nothing changed; this
            // line empties it in that case too.
            getvolumeTF().setText("");
            break;
        }
        case KeyEvent.VK_TAB: {
            if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK) {
                getstockTF().requestFocus();
                keyEvent.consume();
            }
            else {
                getao_IdTF().requestFocus();
                keyEvent.consume();
            }

            break;
        }
        case KeyEvent.VK_UP:
            if (!focusToDetailGrid(UP)) {
                getvolumeTF().requestFocus();
            }
            break;

        case KeyEvent.VK_DOWN:
            if (!focusToDetailGrid(DOWN)) {
                getvolumeTF().requestFocus();
            }
            break;

        case KeyEvent.VK_LEFT:
            getstockTF().requestFocus();
            break;
        }

    }
    /**
     * May be null until setAccNameGrid is called; methods that write the name use it without a
     * check.
     */
    public ScsGrid getAccNameGrid() {
        return accNameGrid;
    }
    public void setAccNameGrid(ScsGrid accNameGrid) {
        this.accNameGrid = accNameGrid;
    }
}
