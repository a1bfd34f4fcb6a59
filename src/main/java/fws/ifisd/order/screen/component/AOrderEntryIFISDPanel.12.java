package fws.ifisd.order.screen.component;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;

public class AOrderEntryIFISDPanel
        extends BaseOrderPanel
        implements AOrderEntryInterface, Runnable {

    private int status = 0;
    private int errorCode = 0;
    private SecurityData sd = null;
    private int col_side, col_instru, col_qty, col_price, col_acc, col_pub, col_con;
    private int col_date;
    private int col_time;
    private int col_ot;
    private String entryStatus[] = {"Press Enter to Confirm Send Order",
        "Sending order, waiting....",
        "Enter # duplicate order",
        "Press Enter to Send Order",
        "Enter to Confirm Next"};
    private DPCompare compare;

    private Color colorStock;

    private int winStyle = 0;
    private String isDefaultApprove = "Y";
    private String side = "";

    private boolean warningValueGT3million = false;
    private Thread timeOutThread = null;
    public int keyBuy;
    public int keySell;
    public boolean testIFISD = false;
    private char startATC;

    private boolean INVESTOR = true;

    private boolean done_r5 = false;

    private boolean entryPinFirst = false;

    /**
     * entryOTFirst is a flag to design OE has enter order type (O/T) first
     * default is false
     */
    private boolean entryOTFirst;

    private boolean ShowTheoryPrice = false;
    private double fairPrice = 0.0;
    private boolean ShowEE = false;

    public void setEntryOTFirst(boolean newEntryOTFirst) {
        entryOTFirst = newEntryOTFirst;

        if (isEntryOTFirst()) {
            traderCol = new String[]{"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                        "OT|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
                        "QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
                        "ACCOUNT|CENTER|CENTER|90|false|true|false|VARIABLEWIDTH",
                        "PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
                        "DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH"};


        }
    }

    public void setEntryPinFirst(boolean newEntryPinFirst) {
        entryPinFirst = newEntryPinFirst;
    }

    public void setEntryType(String entryString) {
        // A null entry type leaves the current investor flag and grid layout untouched.
        if (entryString == null) {
            return;
        }

        // The match is case-insensitive and spelled "INVESTER"; any other non-null value,
        // including "INVESTOR", selects the non-investor layout.
        if (entryString.equalsIgnoreCase("INVESTER")) {
            setINVESTOR(true);
        } else {
            setINVESTOR(false);
        }

        // The grid columns must be rebuilt before setInitColumn maps headings to indexes, and
        // resize runs last so text fields follow the new column positions.
        setColumrEntryGrid();
        setInitColumn();

        resize();
    }

    /**
     * Every column index is reset to -1 first so a heading removed by a layout change cannot keep
     * a stale index from the previous grid.
     */
    private void setInitColumn() {

        col_price = -1;
        col_ot = -1;
        col_instru = -1;
        col_time = -1;
        col_date = -1;
        col_con = -1;
        col_acc = -1;
        col_side = -1;
        col_qty = -1;
        col_pub = -1;

        // Headings are trimmed before matching, so padded header text still maps to its column;
        // any index left at -1 means that heading is absent from the current grid layout.
        for (int i = 0; i < getentryGrid().getNumberOfColumns(); i++) {
            String col_head = getentryGrid().getColumn(i).getHeading().trim();
            // Quick entry recognises only SIDE, INSTRUMENT, PRICE, ACCOUNT, QTY and OT, so
            // PUBLISH, CON., DATE and TIME stay -1 in that mode.
            if (getScreen().getApplet().isQuickEntry()) {
                if (col_head.equals("SIDE")) {
                    col_side = i;
                } else if (col_head.equals("INSTRUMENT")) {
                    col_instru = i;
                } else if (col_head.equals("PRICE")) {
                    col_price = i;
                } else if (col_head.equals("ACCOUNT")) {
                    col_acc = i;
                } else if (col_head.equals("QTY")) {
                    col_qty = i;
                } else if (col_head.equals("OT")) {
                    col_ot = i;
                }
            }
            if (!getScreen().getApplet().isQuickEntry()) {
                if (col_head.equals("SIDE")) {
                    col_side = i;
                } else if (col_head.equals("INSTRUMENT")) {
                    col_instru = i;
                } else if (col_head.equals("QTY")) {
                    col_qty = i;
                } else if (col_head.equals("PRICE")) {
                    col_price = i;
                } else if (col_head.equals("ACCOUNT")) {
                    col_acc = i;
                } else if (col_head.equals("PUBLISH")) {
                    col_pub = i;
                } else if (col_head.equals("CON.")) {
                    col_con = i;
                } else if (col_head.equals("DATE")) {
                    col_date = i;
                } else if (col_head.equals("TIME") || col_head.equals("SESSION")) {
                    col_time = i;
                } else if (col_head.equals("OT")) {
                    col_ot = i;
                }
            }
        }
        // In full entry a prefilled account also clears the price cell and blacks out QTY and
        // PUBLISH; col_pub is -1 here if the grid has no PUBLISH column.
        if (!getScreen().getApplet().isQuickEntry()) {

            if (!StringUtils.blank(getaccountText().getText())) {
                getentryGrid().setGridCell(0, col_acc, getaccountText().getText());
                getentryGrid().setGridCell(0, col_price, "");
                getentryGrid().setCellBackColor(0, col_qty, Color.black);
                getentryGrid().setCellBackColor(0, col_pub, Color.black);
            }

        } else {
            if (!StringUtils.blank(getaccountText().getText())) {
                getentryGrid().setGridCell(0, col_acc, getaccountText().getText());
            }
        }
    }

    public boolean isQuickEntryOrder() {
        int numcol = getentryGrid().getNumberOfColumns();
        // Only the last column's heading is read, so this is true only for a six-column grid
        // ending in OT; an empty grid would index column -1.
        String col_head = getentryGrid().getColumn(numcol - 1).getHeading().trim();
        if (numcol == 6 && col_head.equals("OT")) {
            return true;
        }

        return false;
    }

    public void setINVESTOR(boolean newINVESTOR) {
        INVESTOR = newINVESTOR;
    }

    public void setIsDefaultApprove(String newIsDefaultApprove) {
        isDefaultApprove = newIsDefaultApprove;
    }

    public void setKeyBuy(int newKeyBuy) {
        keyBuy = newKeyBuy;
    }

    public void setKeySell(int newKeySell) {
        keySell = newKeySell;
    }

    private void setLastSaleGridValue(String normalSymbol) {
        if (sd == null) {
            return;
        } else {
            try {
                Securities sec = SecuritiesTable.getSecBySymbol(normalSymbol);
                MarketStatus mkStatus = sec.getMkstatus();
                double cprice = 0;

                // Day session, or night session with sc code 'T', compares against the close
                // price; every other state uses the daily settlement price.
                if (mkStatus.getDayNightFlag() == 'D'
                        || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
                    cprice = sec.getClosePrice();
                } else {
                    cprice = sec.getDailySettlementPrice();
                }

                double last = sd.getLastSale();
                // A missing or zero last sale falls back to the reference price, so the compare
                // colouring and the min/max band are still computed.
                if (last <= 0) {
                    last = cprice;
                }

                compare.setSec(sec);
                getlastSaleGrid().setGridCell(0, 5, KnFormat.getDtoS_Value(last, 7));

                compare.compareS(last, cprice);
                compare.setText(getlastSaleGrid().getGridCell(0, 5));
                compare.displayField(getlastSaleGrid(), 0, 5);

                // The band around the last price is clamped to the instrument's floor and ceiling,
                // so the shown min never drops below the floor and the shown max never exceeds the
                // ceiling.
                double max = SecurityFunction.getMaxInternetSETRule(normalSymbol, last);
                double min = SecurityFunction.getMinInternetSETRule(normalSymbol, last);
                if (max > sec.getCeiling()) {
                    max = sec.getCeiling();
                }
                if (min < sec.getFloor()) {
                    min = sec.getFloor();
                }
                getlastSaleGrid().setGridCell(0, 1, KnFormat.getDtoS_Value(min, 7));
                getlastSaleGrid().setGridCell(0, 3, KnFormat.getDtoS_Value(max, 7));
            } catch (Exception e) {
                IFisdSystem.println("Cannot adjust spread or Read PERCENT_PRICE_REMOTE");
            }
        }
    }

    private void setLocationText() {
        // Editors are overlaid on the first data row: x is the grid origin plus the column offset,
        // and y is just below the header.
        int y = getentryGrid().getLocation().y + getentryGrid().getHeaderHeight();
        getentryGrid().getRowHeight();
        int width;
        int x;

        for (int i = 0; i < getentryGrid().getNumberOfColumns(); i++) {

            String col_head = getentryGrid().getColumn(i).getHeading().trim();
            width = getentryGrid().getColumn(i).getWidth();
            x = getentryGrid().getLocation().x;

            if (col_head.equals("INSTRUMENT")) {
                x = x + getentryGrid().getColPositionX(i);
                // The height argument passes y again, not the row height.
                getstockText().setBounds(x, y, width, y);
            } else if (col_head.equals("QTY")) {
                x = x + getentryGrid().getColPositionX(i);
                getqtyText().setBounds(x, y, width, y);
            } else if (col_head.equals("PRICE")) {
                x = x + getentryGrid().getColPositionX(i);
                getpriceText().setBounds(x, y, width, y);
            } else if (col_head.equals("ACCOUNT")) {
                x = x + getentryGrid().getColPositionX(i);
                getaccountText().setBounds(x, y, width, y);
            } else if (col_head.equals("PUBLISH")) {
                x = x + getentryGrid().getColPositionX(i);
                getpublicText().setBounds(x, y, width, y);
            } else if (col_head.equals("CON.")) {
                x = x + getentryGrid().getColPositionX(i);
                getconditionText1().setBounds(x, y, width, y);
            } else if (col_head.equals("DATE")) {
                x = x + getentryGrid().getColPositionX(i);
                getTextDate().setBounds(x, y, width, y);
            } else if (col_head.equals("TIME")) {
                x = x + getentryGrid().getColPositionX(i);
                getTextTime().setBounds(x, y, width, y);
                // The session choice shares the TIME column's bounds and overlays the time field.
                getsessionChioce().setBounds(x, y, width, y);
            } else if (col_head.equals("OT")) {
                x = x + getentryGrid().getColPositionX(i);
                getotText().setBounds(x, y, width, y);
            } else if (col_head.equals("SA")) {
                x = x + getentryGrid().getColPositionX(i);
                // The SA header is blanked so only the overlaid save checkbox shows; it is shifted
                // 3 pixels left.
                getentryGrid().setHeaderName(i, "");
                getSaveOTCheckbox().setBounds(x - 3, y, width, y);
            }
        }
    }

    @Override
    public void setRepaint(boolean r) {
    }

    private boolean SaveOTflag = false;

    public void setSaveOTflag(boolean newSaveOTflag) {
        SaveOTflag = newSaveOTflag;
        // Save-OT mode turns off the EE layout, and setShowEE(false) leaves traderCol as it was.
        if (SaveOTflag) {
            setShowEE(false);
        }
    }

    /**
     * Set symbol to the entry panel and refresh its price information
     * @param newSymbol Instrument symbol
     * @see #getAOrderEntryControlPanel1()
     * @see #getstockText()
     * @see #getentryGrid()
     * @see SecuritiesTable
     */
    public void setSecSymbol(String newSymbol) {
        // A symbol is accepted only when idle (status 0), or at status 4 when order type is
        // entered first; otherwise the call is ignored.
        if (status == 0 || (isEntryOTFirst() && status == 4)) {
            // Nothing on screen changes unless the control panel accepts the symbol.
            if (getAOrderEntryControlPanel1().setStock(newSymbol)) {
                getstockText().setText(newSymbol);
                getentryGrid().setCellForeColor(0, col_instru, colorStock);
                getentryGrid().setGridCell(0, col_instru, newSymbol);

                getmarket3PricePanel1().setSecSymbol(getstockText().getText());
                // The lookup uses the normalised symbol from the control panel, not the raw text
                // typed.
                Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
                getstockInfoGrid().setGridCell(0, 1, KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), false));
                getstockInfoGrid().setGridCell(0, 3, KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), false));

                if (isShowTheoryPrice() && !isCheckLimitFairPrice()) {
                    if (SecurityFunction.isOption(newSymbol)) {
                        getTheoLabel().setVisible(true);
                        // calTheoryPrice is called twice; NaN is detected by its string form and
                        // shown as N/A.
                        if ((calTheoryPrice() + "").equalsIgnoreCase("NaN")) {
                            getTheoLabel().setText("THEO. : N/A");
                        } else {
                            getTheoLabel().setText("THEO. : " + KnFormat.getDouble(calTheoryPrice(), 4));
                        }
                    } else {
                        getTheoLabel().setVisible(false);
                    }
                } else if (isCheckLimitFairPrice() && isShowTheoryPrice()) {
                    Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
                    fairPrice = getAOrderEntryControlPanel1().calTheoryPrice(sec.getSecSymbol(), und.getCurrentIndicatorValue());
                    getTheoLabel().setVisible(true);
                    getTheoLabel().setText("THEO. : " + KnFormat.getDouble(fairPrice, 4));
                }

                if (isATCPeriod()) {
                    setAfterCloseFlag(true);
                    // The ATC label sits to the right of the three-price panel for investors, and
                    // 5 pixels right of the stock info grid otherwise.
                    if (isINVESTOR()) {
                        getlabelATC2().setLocation(getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width,
                                getmarket3PricePanel1().getLocation().y);
                    } else {
                        getlabelATC2().setLocation(getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width + 5,
                                getstockInfoGrid().getLocation().y);
                    }

                    getlabelATC2().setSize(getlabelATC2().getSize());
                    getlabelATC2().setVisible(true);
                } else {
                    getlabelATC2().setVisible(false);
                }
            }
        }
    }

    public void setShowTheoryPrice(boolean newShowTheoryPrice) {
        ShowTheoryPrice = newShowTheoryPrice;
    }

    public void setShowEE(boolean newShowEE) {
        ShowEE = newShowEE;

        if (isShowEE()) {
            traderCol = new String[]{"SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
                        "ACCOUNT|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
                        "INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
                        "QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
                        "PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
                        "CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
                        "DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
                        "OT|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
                        "|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH"};
        }
    }

    /**
     * Set order side store in variable side
     * @param newSide B=Buy S=Sell E=Exercise
     * @see #side
     */
    public void setSide(String newSide) {
        // Column 0 is taken to be SIDE; an unknown side still reaches the control panel but leaves
        // the grid cell and header colour unchanged.
        side = newSide;
        getAOrderEntryControlPanel1().setSide(newSide);
        // A null side throws here, after side has already been stored and passed on.
        if (newSide.equalsIgnoreCase("B")) {
            getentryGrid().setGridCell(0, 0, "BUY");
            getentryGrid().setHeaderBackground(Color.cyan);
        } else if (newSide.equalsIgnoreCase("S")) {
            getentryGrid().setGridCell(0, 0, "SELL");
            getentryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D3").getForeground());
        } else if (newSide.equalsIgnoreCase("E")) {
            getentryGrid().setHeaderBackground(getScreen().getApplet().getColorField("D3").getForeground());
            getentryGrid().setGridCell(0, 0, "EXE");
        }
    }

    public void setStartATC(String newStartATC) {
        // RUNOFF maps to 'C', CLOSE to 'K', anything else to a blank; a null argument throws.
        if (newStartATC.equalsIgnoreCase("RUNOFF")) {
            startATC = 'C';
        } else if (newStartATC.equalsIgnoreCase("CLOSE")) {
            startATC = 'K';
        } else {
            startATC = ' ';
        }
    }

    /**
     * set popup direction of the stop instrument text control
     * @see #getsInstrumentText()
     * @see TextAutoPanel#setPopupDirection(int)
     */
    public void setStopInstrumentTextDirection() {

        getsInstrumentText().setPopupDirection(0);
    }

    public void setTestIFISD(boolean newTestIFISD) {
        testIFISD = newTestIFISD;
    }

    public void setTimeOutThread(Thread newTimeOutThread) {
        timeOutThread = newTimeOutThread;
    }

    /**
     * Switch the message label between warning colors (M2 on black) and normal colors
     */
    public void setWarning(boolean isWarning) {
        // Logs the calling method's name: stack index 0 is getStackTrace, 1 is this method, 2 is
        // its caller.
        IFisdSystem.println(Thread.currentThread().getStackTrace()[2].getMethodName() + " " + isWarning);
        if (isWarning) {
            getmessageLabel().setBackground(Color.black);
            getmessageLabel().setForeground(getForeground("M2"));
        } else {
            getmessageLabel().setBackground(getForeground("FORE5"));
            getmessageLabel().setForeground(getForeground("FORE10"));
        }
    }

    public void setWarningValueGT3million(boolean newWarningValueGT3million) {
        warningValueGT3million = newWarningValueGT3million;
    }

    public void setWinStyle(int newWinStyle) {
        winStyle = newWinStyle;
    }

    /**
     * @see OrderErrorMsg
     */
    public void showArrayMessage(int msg, String[] txt, int side) {

        getstockInfoGrid().setVisible(true);
        String message = OrderErrorMsg.getInstance().getMsg(msg, txt);

        getapproveLabel().setAlignment(side);
        getapproveLabel().setBackground(Color.black);
        getapproveLabel().setForeground(getForeground("M2"));
        getapproveLabel().setText(message);
        getmessageLabel().setVisible(false);
        getapproveLabel().setVisible(true);

        getconfirmText().setVisible(true);
    }

    private void showDupMessage() {
        getmessageLabel().setBackground(Color.black);
        getmessageLabel().setForeground(getForeground("M2"));

        // The padding spaces push the duplicate prompt to the right of the DUP tag within the
        // label.
        showMessage(0, "DUP" + "                   " + entryStatus[2], 0);
    }

    /**
     * @see OrderErrorMsg
     */
    public void showMessage(int msg, String txt, int side) {
        String message = "";
        getstockInfoGrid().setVisible(true);

        // Once done_r5 is set, a plain no-error call with no text returns early, so labels stay as
        // they are and nothing is logged.
        if (msg == OrderErrorMsg.NO_ERR
                && StringUtils.blank(txt)
                && done_r5) {
            return;
        }

        // Explicit text takes priority over the message table; only blank text falls back to the
        // lookup by the instrument's class.
        if (txt != null && !txt.equalsIgnoreCase("")) {
            message = txt;
        } else {
            message = OrderErrorMsg.getInstance().getMsg(msg,
                    InstrumentClassTable.getClassNoByInstrument(getAOrderEntryControlPanel1().getNormSymbol()));
        }
        // The fair-price warning always replaces the message, even supplied text, so that the
        // configured percentage is filled in.
        if (msg == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE) {
            String[] arrStr = {"" + getPercentLimitFairPrice()};
            message = OrderErrorMsg.getInstance().getMsg(msg, arrStr);
        }
        if (msg == OrderErrorMsg.PRICE_WARN_PERCENT_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
                || msg == OrderErrorMsg.PRICE_WARN_SPREAD
                || msg == OrderErrorMsg.OSS_SPREAD_LIMIT
                || msg == OrderErrorMsg.VALUE_WARN_GT_10_MILLION
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET
                || msg == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE) {
            // Price, spread and value warnings always go to the approve label, whatever side the
            // caller passed.
            side = 2;
        }

        if (msg == OrderErrorMsg.NO_ERR && (txt == null || txt.equalsIgnoreCase(""))) {
            getmessageLabel().setVisible(false);
            getapproveLabel().setVisible(false);
        } else {
            // The entryStatus prompts are matched by text, so edits to that array change which
            // panels are shown and hidden.
            if (message.equalsIgnoreCase(entryStatus[1])) {
                getstopConditionGrid().setVisible(false);
            }

            if (message.equalsIgnoreCase(entryStatus[0])) {
                getcustomerGrid().setVisible(true);
                getmarket3PricePanel1().setVisible(false);
            } else {
                getcustomerGrid().setVisible(false);
            }

            if (side == 0) {

                // Both the confirm prompts and the over-3-million warning switch the message label
                // to warning colours, and setWarning is never reset here.
                if (msg == OrderErrorMsg.VALUE_WARN_GT_3_MILLION
                        || message.equalsIgnoreCase(entryStatus[0])
                        || message.equalsIgnoreCase(entryStatus[1])
                        || message.equalsIgnoreCase(entryStatus[2])
                        || message.equalsIgnoreCase(entryStatus[3])
                        || message.equalsIgnoreCase(entryStatus[4])
                        || status == 19) {
                    setWarning(true);
                }

                getmessageLabel().setText(" " + message);
                getmessageLabel().setVisible(true);
            } else {

                // Approve-label errors record the code, set status 21 and take focus so the next
                // key press answers the confirmation.
                errorCode = msg;
                getmessageLabel().setVisible(false);
                if (isINVESTOR()) {
                    getlastSaleGrid().setVisible(false);
                }
                setDefaultApproveText(msg);
                getapproveLabel().setAlignment(2);
                getapproveLabel().setBackground(Color.black);
                getapproveLabel().setForeground(getForeground("M2"));
                getapproveLabel().setText(message);
                getapproveLabel().setVisible(true);
                getconfirmText().setVisible(true);
                status = 21;
                requestFocus();
            }
        }
        // Every path that reaches here is logged, including a plain no-error clear.
        writeErrorFromClient(message);
    }

    public void showMessage2(int msg, String txt, int side) {

        getmessage2Label().setBackground(getForeground("FORE5"));
        getmessage2Label().setForeground(getForeground("FORE10"));

        String message = "";
        // txt must not be null here, unlike in showMessage.
        if (txt.equalsIgnoreCase("")) {
            message = OrderErrorMsg.getInstance().getMsg(msg);
        } else {
            message = txt;
        }

        if (msg == OrderErrorMsg.NO_ERR && txt.equalsIgnoreCase("")) {
            getmessage2Label().setVisible(false);
        } else {
            getcustomerGrid().setVisible(false);

            if (side == 0) {
                if (message.equalsIgnoreCase(entryStatus[0])) {
                    getmessage2Label().setBackground(Color.black);
                    getmessage2Label().setForeground(getForeground("M2"));
                }
                getmessage2Label().setText(" " + message);
                getmessage2Label().setVisible(true);
                // Only messages shown on the side-0 label are logged.
                writeErrorFromClient(message);
            }
        }
    }
}
