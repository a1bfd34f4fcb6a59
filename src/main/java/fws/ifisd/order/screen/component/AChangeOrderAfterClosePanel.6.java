package fws.ifisd.order.screen.component;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;
import java.awt.Color;
import java.util.StringTokenizer;

public class AChangeOrderAfterClosePanel extends BaseOrderPanel {

    private int winStyle = 3;

    private OrdersConfirmT ordInfo;

    private long qty;
    private double price;
    private String showPrice;
    private long publish;
    private char orderType;

    private String sInstrument = "";

    /**
     * 99 means the panel is waiting for a Y/N answer. setStateComponent reads this field directly,
     * so it must be set before that method is called.
     */
    public int state = 0;	// 99 = answer with {"Y","N"}
    private String expireDate;
    private boolean haveStopCondition = false;
    private String sCondition;
    private String sPrice;
    private int mode = 0;

    private boolean validTCHAccount;

    /**
     * The buy and sell lists hold the same items, with each comparison reversed between the two
     * sides; the item at the same index is the opposite operator, e.g. index 4 is "Bid<=" for buy
     * and "Bid>=" for sell. Indexes 0 and 7 are the same in both lists.
     */
    private final String[] buyCase = {"no stop condition", "Bid>=", "Last>=", "Ask>=", "Bid<=", "Last<=", "Ask<=",
            "Session"};
    private final String[] sellCase = {"no stop condition", "Bid<=", "Last<=", "Ask<=", "Bid>=", "Last>=", "Ask>=",
            "Session"};

    /**
     * Stores the expire date with the '/' separators and blanks removed.
     */
    public void setExpireDate(String newExpireDate) {
        // Each '/' is turned into a blank and the tokens are then joined, so both the separators
        // and any whitespace are dropped; "01/ 02/2024" becomes "01022024". A null argument throws
        // NullPointerException at trim().
        expireDate = newExpireDate;
        expireDate = expireDate.trim().replace('/', ' ');
        StringTokenizer tokenizer = new StringTokenizer(expireDate);
        expireDate = "";
        for (; tokenizer.hasMoreTokens(); ) {
            expireDate = expireDate + tokenizer.nextToken();
        }
    }

    public void setHaveStopCondition(boolean newHaveStopCondition) {
        haveStopCondition = newHaveStopCondition;
    }

    /**
     * Places each input widget over its matching column in the first data row, found by the
     * heading text, so a renamed heading leaves its widget where it was. x is the grid's own x
     * plus the column's offset, and y is just below the header.
     */
    private void setLocationText() {
        // ------------------ component location of grid order entry

        int y = getEntryAlterOrderGrid().getLocation().y + getEntryAlterOrderGrid().getHeaderHeight();

        int height = getEntryAlterOrderGrid().getRowHeight();
        String col_head = null;
        int x = 0;
        int width = 0;

        for (int i = 0; i < getEntryAlterOrderGrid().getNumberOfColumns(); i++) {
            col_head = getEntryAlterOrderGrid().getColumn(i).getHeading().trim();
            width = getEntryAlterOrderGrid().getColumn(i).getWidth();
            x = getEntryAlterOrderGrid().getLocation().x;

            if (col_head.equals("SIDE")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getSideText().setBounds(x, y, width, height);
            } else if (col_head.equals("INSTRUMENT")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getStockText().setBounds(x, y, width, height);
            } else if (col_head.equals("QTY")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getQtyText().setBounds(x, y, width, height);
            } else if (col_head.equals("PRICE")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getPriceText().setBounds(x, y, width, height);
            } else if (col_head.equals("ACCOUNT")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getAccountText().setBounds(x, y, width, height);
            } else if (col_head.equals("PUBLISH")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getPublishText().setBounds(x, y, width, height);
            } else if (col_head.equals("CON.")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getConditionText().setBounds(x, y, width, height);
            } else if (col_head.equals("DATE")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getDateText().setBounds(x, y, width, height);
            } else if (col_head.equals("TIME") || col_head.equals("SESS")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getTextTime().setBounds(x, y, width, height);
                getsessionChioce().setBounds(x, y, width, height);
            } else if (col_head.equals("OT")) {
                x = x + getEntryAlterOrderGrid().getColPositionX(i);
                getOrderTypeText().setBounds(x, y, width, height);
            }
        }

        // set the location of the grid s-condition
        y = getEntryStopConditionGrid().getLocation().y + getEntryStopConditionGrid().getHeaderHeight();
        height = getEntryStopConditionGrid().getRowHeight();

        for (int i = 0; i < getEntryStopConditionGrid().getNumberOfColumns(); i++) {
            col_head = getEntryStopConditionGrid().getColumn(i).getHeading().trim();
            width = getEntryStopConditionGrid().getColumn(i).getWidth();
            x = getEntryStopConditionGrid().getLocation().x;

            if (col_head.equals("STOP INSTRUMENT")) {
                x = x + getEntryStopConditionGrid().getColPositionX(i);
                getsInstrumentText().setBounds(x, y, width, height);
            } else if (col_head.equals("S.CON")) {
                x = x + getEntryStopConditionGrid().getColPositionX(i);
                getsConditionText().setBounds(x, y, width, height);
            } else if (col_head.equals("S.PRICE")) {
                x = x + getEntryStopConditionGrid().getColPositionX(i);
                getsPriceText().setBounds(x, y, width, height);
            } else if (col_head.equals("S.SESSION")) {
                x = x + getEntryStopConditionGrid().getColPositionX(i);
                getsessionChioce().setBounds(x, y, width, height);
            }
        }

    }

    public void setMode(int newMode) {
        mode = newMode;
    }


    /**
     * A non-null order is displayed straight away. A null order leaves the field null and hides
     * the account, stock-info and price panels.
     */
    public void setOrderInfo(OrdersConfirmT newOrdInfo) {
        ordInfo = newOrdInfo;

        if (ordInfo != null) {
            showOrderInfo();
        } else {
            /*
            * no order: hide the detail grids
            */
            this.setShowDetail(false);
        }
    }

    public void setOrderType(char newOrderType) {
        orderType = newOrderType;
    }

    public void setPrice(double newPrice) {
        price = newPrice;
    }

    public void setPublish(long newPublish) {
        publish = newPublish;
    }

    public void setQty(long newQty) {
        qty = newQty;
    }

    /**
     * This override is left empty, so calls to it on this panel have no effect.
     */
    @Override
    public void setRepaint(boolean repaint) {
    }

    public void setSCondition(String newSCondition) {
        sCondition = newSCondition;
    }

    /**
     * This method is final and is called from setOrderInfo, so subclasses cannot change what is
     * hidden when there is no order.
     */
    public final void setShowDetail(boolean show) {
        getAccNameGrid().setVisible(show);
        getStockInfoGrid().setVisible(show);
        getMarket3PricePanel1().setVisible(show);
    }

    public void setShowPrice(String newShowPrice) {
        showPrice = newShowPrice;
    }

    public void setSInstrument(String newSInstrument) {
        sInstrument = newSInstrument;
    }

    public void setSPrice(String newSPrice) {
        sPrice = newSPrice;
    }

    /**
     * Shows only the input widget for the current state and gives it the focus, one field per
     * step: 1 side, 2 instrument, 3 qty, 4 price, 5 account, 6 publish, 7 condition, 8 date, 9
     * order type, 10 time, 11 session, 12 stop instrument, 13 stop condition, 14 stop price, 15
     * session again. 99 moves the focus to the Y/N answer and changes no visibility. 100 is the
     * confirm step, 110 also hides the title and account grid, and any other value hides every
     * field.
     */
    public void setStateComponent() {
        boolean notInState = false;

        switch (state) {

            case 1:
                getSideText().setVisible(true);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getSideText().requestFocus();
                break;

            case 2:
                getSideText().setVisible(false);
                getStockText().setVisible(true);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getStockText().requestFocus();
                break;

            case 3:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(true);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getQtyText().requestFocus();
                break;

            case 4:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(true);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPriceText().requestFocus();
                break;

            case 5:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(true);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getAccountText().requestFocus();
                break;

            case 6:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                // In states 6 to 11 the account widget is reloaded from getAccount() before it is
                // hidden. Its text is then taken from grid cell (0,4) further down if that cell is
                // not null.
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(true);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getPublishText().requestFocus();
                break;

            case 7:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(true);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getConditionText().requestFocus();
                break;

            case 8:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(true);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getDateText().requestFocus();
                break;

            case 9:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(true);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getOrderTypeText().requestFocus();
                break;

            case 10:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(true);
                getsessionChioce().setVisible(false);
                getTextTime().requestFocus();
                break;

            case 11:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getAccountText().setText(getAccount());
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(true);
                getsessionChioce().requestFocus();
                break;

            case 12:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(true);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getsInstrumentText().requestFocus();
                break;

            case 13:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(true);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getsConditionText().requestFocus();
                break;

            case 14:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(true);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                getsPriceText().requestFocus();
                break;

            case 15:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(true);
                getsessionChioce().requestFocus();
                break;

            // No widget is hidden here, so the fields keep whatever visibility the previous state
            // left them with.
            case 99:
                getAnswerText().requestFocus();
                break;

            case 100:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                geterrorLabel().setEnabled(true);
                geterrorLabel().setVisible(true);
                geterrorLabel().requestFocus();
                // The prompt depends on the validTCHAccount flag. It must be set through
                // setValidTCHAccount before this state is entered.
                if (!isValidTCHAccount()) {
                    showErrorMessage("Update TCH-Account Press Enter", true);
                } else {
                    showErrorMessage("Press [Enter] to Confirm this Order !!!", true);
                }
                break;

            case 110:
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getAlterOrdTitle().setVisible(false);
                getAccNameGrid().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
                geterrorLabel().requestFocus();
                break;

            default:
                notInState = true;
                getSideText().setVisible(false);
                getStockText().setVisible(false);
                getQtyText().setVisible(false);
                getPriceText().setVisible(false);
                getAccountText().setVisible(false);
                getPublishText().setVisible(false);
                getConditionText().setVisible(false);
                getDateText().setVisible(false);
                getOrderTypeText().setVisible(false);
                getsInstrumentText().setVisible(false);
                getsConditionText().setVisible(false);
                getsPriceText().setVisible(false);
                getTextTime().setVisible(false);
                getsessionChioce().setVisible(false);
        }

        // Every field widget except the one in focus is reloaded from row 0 of its grid, so a
        // value typed into the active field is not overwritten. A null cell leaves that widget's
        // text as it was. Columns 2 to 6 of the entry grid and columns 0 and 2 of the
        // stop-condition grid are read by fixed index, so these indexes must follow any reordering
        // of the grid columns.
        if (state != 3 && getEntryAlterOrderGrid().getGridCell(0, 2) != null)
            getQtyText().setText(getEntryAlterOrderGrid().getGridCell(0, 2));
        if (state != 4 && getEntryAlterOrderGrid().getGridCell(0, 3) != null)
            getPriceText().setText(getEntryAlterOrderGrid().getGridCell(0, 3));
        if (state != 5 && getEntryAlterOrderGrid().getGridCell(0, 4) != null)
            getAccountText().setText(getEntryAlterOrderGrid().getGridCell(0, 4));
        if (state != 6 && getEntryAlterOrderGrid().getGridCell(0, 5) != null)
            getPublishText().setText(getEntryAlterOrderGrid().getGridCell(0, 5));
        if (state != 7 && getEntryAlterOrderGrid().getGridCell(0, 6) != null)
            getConditionText().setText(getEntryAlterOrderGrid().getGridCell(0, 6));
        if (state != 12 && getEntryStopConditionGrid().getGridCell(0, 0) != null)
            getsInstrumentText().setText(getEntryStopConditionGrid().getGridCell(0, 0));
        if (state != 14 && getEntryStopConditionGrid().getGridCell(0, 2) != null)
            getsPriceText().setText(getEntryStopConditionGrid().getGridCell(0, 2));
    }

    /**
     * The list is built for the order's side, and ordInfo must be set first. A side other than 'B'
     * or 'S' leaves choiceField null, and the loop then throws NullPointerException.
     */
    private void setStopConditionChoice() {
        String[] choiceField = null;
        if (ordInfo.getSide() == 'B') {
            choiceField = buyCase;
        } else if (ordInfo.getSide() == 'S') {
            choiceField = sellCase;
        }
        getsConditionText().removeAll();
        // Entry 0 of either array is always shown as "-CON-", never with its own text. Item
        // indexes therefore stay matched to array indexes, e.g. index 1 is "Bid>=" for a buy and
        // "Bid<=" for a sell.
        for (int i = 0; i < choiceField.length; i++) {
            if (i == 0) {
                getsConditionText().addItem("-CON-");
            } else {
                getsConditionText().addItem(choiceField[i]);
            }
        }
    }


    public void setValidTCHAccount(boolean newValidTCHAccount) {
        validTCHAccount = newValidTCHAccount;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * The approve message is looked up by error code and the instrument class of the current
     * normalised symbol, then also written through writeErrorFromClient. The second setChoiceList
     * call replaces the first, so the user only ever sees "Y" and "N". The default choice comes
     * from isDefaultConfirmPrice, with index 0 for 'Y' and 1 for 'N'.
     */
    public void showApproveMessage(int err) {
        getApproveGrid().setGridTextColor(Color.yellow);
        String msgText = OrderErrorMsg.getInstance().getMsg(err,
                InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol()));
        getApproveGrid().setGridCell(0, 0, msgText);
        getAnswerText().setChoiceList(new String[]{"Y", "N", "I"});
        getAnswerText().setChoiceList(new String[]{"Y", "N"});
        if (this.isDefaultConfirmPrice()) {
            getAnswerText().setIndex(0); //Default 'Y'
        } else {
            getAnswerText().setIndex(1); //Default 'N'
        }
        writeErrorFromClient(msgText);
        // The focus is requested before the answer widget and its panels are made visible.
        getAnswerText().requestFocus();
        getAnswerText().setVisible(true);
        getApproveGrid().setVisible(true);
        getApprovePanel().setVisible(true);
    }

    /**
     * When warn is true, background and foreground both come from the "FORE9" key. When false, the
     * background comes from "S3" and the foreground from "FORE10". The text is resolved the same
     * way as in showApproveMessage.
     */
    public void showErrorMessage(int err, boolean warn) {

        if (warn) {
            geterrorLabel().setBackground(getBackground("FORE9"));
            geterrorLabel().setForeground(getForeground("FORE9"));
        } else {
            geterrorLabel().setBackground(getBackground("S3"));
            geterrorLabel().setForeground(getForeground("FORE10"));
        }
        String msgText = OrderErrorMsg.getInstance().getMsg(err,
                InstrumentClassTable.getClassNoByInstrument(getaOrderEntryControl().getNormSymbol()));
        writeErrorFromClient(msgText);
        geterrorLabel().setText(msgText);
        geterrorLabel().setVisible(true);
    }

    /**
     * Styles the label the same way as the overload above, but takes the text as given with no
     * code lookup.
     */
    public void showErrorMessage(String msgText, boolean warn) {
        if (warn) {
            geterrorLabel().setBackground(getBackground("FORE9"));
            geterrorLabel().setForeground(getForeground("FORE9"));
        } else {
            geterrorLabel().setBackground(getBackground("S3"));
            geterrorLabel().setForeground(getForeground("FORE10"));
        }
        writeErrorFromClient(msgText);
        geterrorLabel().setText(msgText);
        geterrorLabel().setVisible(true);
    }
}
