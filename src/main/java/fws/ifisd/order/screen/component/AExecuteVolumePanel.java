/*
 * Shows executed volume and average price for the buy and sell sides of one account and one
 * security, in a grid of three rows by four columns with four single-title header grids above it.
 * When setAccID or setSecSymbol accepts a new value, generateATa builds a request and it is passed
 * to changeMessage(0, ...), but only for a security found in SecuritiesTable whose combination
 * flag is not 'Y'. Replies come back through update, which parses them as RTa and writes every
 * cell. The grids are created lazily by their getters and added once in initialize. setRepaint
 * only switches the data grid, and clear, initScreenVariable and update enclose their cell writes
 * between setRepaint(false) and setRepaint(true).
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.msg.order_web.ATa;
import fws.ifisd.order.msg.order_web.RTa;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.util.Observable;

/**
 * This class is panel to display Execute Volume data
 */
public class AExecuteVolumePanel extends BaseOrderPanel {

    /**
     * Header grids have zero rows and show only a title strip; each is built on the first call to
     * its getter and reused after that.
     */
    private ScsGrid buyHeader1 = null;
    private ScsGrid buyHeader2 = null;
    /**
     * Data grid that holds the figures; update fills it and clear empties it.
     */
    private ScsGrid execVolumeGrid = null;
    private ScsGrid sellHeader1 = null;
    private ScsGrid sellHeader2 = null;

    /**
     * Symbol of the security whose figures are requested; it is null until setSecSymbol accepts a
     * value, and resetMessage sets it back to null.
     */
    private String secSymbol;

    public AExecuteVolumePanel() {
        initialize();
    }

    /**
     * Accepts every cancel message without inspecting it.
     */
    protected boolean checkCancelMessage(int affectSystem, MessageBase cancelMsg) {
        return true;
    }

    protected boolean checkRequestMessage(int affectSystem, MessageBase requestMsg) {
        return true;
    }

    /**
     * Empties the data grid by setting each cell to null, row by row, with repainting paused so
     * the grid is not redrawn after every cell.
     */
    public void clear() {
        setRepaint(false);
        int x = 0;
        try {
            // The row and column counts are read again on each pass instead of being cached.
            while (x < getExecVolumeGrid().getNumberOfRows()) {
                for (int y = 0; y < getExecVolumeGrid().getNumberOfColumns(); y++) {
                    getExecVolumeGrid().setGridCell(x, y, null);
                }
                x++;
            }

        } catch (Exception e) {
            // Any error stops the clearing and is only logged, so setRepaint(true) below still
            // runs and the grid can be drawn again.
            IFisdSystem.println("Catch Exception in AExecuteVolumePanel : clear");
        }
        setRepaint(true);
    }

    /**
     * This method generates request to get execute volume
     *
     * @param secID symbol of instrument
     * @return ATa object
     */
    private ATa generateATa(String secID) {
        // Returns null when no request can be built; setAccID and setSecSymbol pass that null
        // straight on to changeMessage.
        if (getOrderScreen() == null) {
            return null;
        }
        // A null or empty account ID or a null symbol also gives null, so no request is made for
        // an incomplete selection.
        if (getAccID() == null || secID == null || Compare.equals(getAccID(), "")) {
            return null;
        }
        ATa ata = new ATa(getScreen());
        ata.setAccID(getAccID());
        User user = getScreen().getApplet().getMsgM().getCurrentUser();
        // Users whose type is not 'T' send their trimmed AO ID as the trader number, and type 'T'
        // users send their own user ID.
        if (user.getUserType() != 'T') {
            ata.setTraderNo(user.getAoID().trim());
        } else {
            ata.setTraderNo(user.getUserID());
        }
        // The returned table is not kept; the lookup below uses the static SecuritiesTable method.
        MsgManager.getInstance().getSecuritiesTable();
        // The request carries the instrument symbol of the security found for secID. Both callers
        // look the security up and check it before calling, so the lookup here is expected to
        // succeed.
        ata.setStockSym(SecuritiesTable.getSecBySymbol(secID).getInstruSymbol());
        ata.setRequest();
        return ata;
    }

    /**
     * This method initializes the buyHeader1 property.
     *
     * @return Returns the buyHeader1.
     */
    private ScsGrid getBuyHeader1() {
        if (buyHeader1 == null) {
            try {
                buyHeader1 = new ScsGrid();
                buyHeader1.setName("BuyHeader1");
                buyHeader1.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                String[] columnSettings =
                { "Exec Volume|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };
                buyHeader1.setColumnSettings(columnSettings);
                // The four header grids sit side by side at x 0, 102, 203 and 305, with one grid
                // above each data column; the data grid starts at y 29, below them.
                buyHeader1.setBounds(0, 0, 0, 0);
                buyHeader1.setNumberOfRows(0);
                buyHeader1.setHeaderHeight(17);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return buyHeader1;
    }

    /**
     * This method initializes the buyHeader2 property.
     *
     * @return Returns the buyHeader2.
     */
    private ScsGrid getBuyHeader2() {
        if (buyHeader2 == null) {
            try {
                buyHeader2 = new ScsGrid();
                buyHeader2.setName("BuyHeader2");
                buyHeader2.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                String[] columnSettings =
                { "Exec Volume|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };
                buyHeader2.setColumnSettings(columnSettings);
                buyHeader2.setBounds(203, 0, 0, 0);
                buyHeader2.setNumberOfRows(0);
                buyHeader2.setHeaderHeight(17);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return buyHeader2;
    }

    /**
     * This method initializes the execVolumeGrid property.
     *
     * @return Returns the execVolumeGrid.
     */
    private ScsGrid getExecVolumeGrid() {
        if (execVolumeGrid == null) {
            try {
                execVolumeGrid = new ScsGrid();
                execVolumeGrid.setName("ExecVolumeGrid");
                // The column order is buy volume, buy average price, sell volume and sell average
                // price, the order update writes them in. These titles stay hidden because
                // setShowHeader(false) turns them off, and the separate header grids show the
                // titles instead.
                String[] columnSettings =
                { "BUY|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH", "SELL|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "BUY|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH",
                        "SELL|RIGHT|CENTER|100|false|true|false|VARIABLEWIDTH" };
                execVolumeGrid.setColumnSettings(columnSettings);
                execVolumeGrid.setBackground(Color.black);
                execVolumeGrid.setRowSelectBorder(false);
                execVolumeGrid.setForeground(Color.white);
                // Three rows: update fills row 0 from the O1 fields of the reply, row 1 from the
                // O2 fields and row 2 from the ON fields.
                execVolumeGrid.setNumberOfRows(3);
                execVolumeGrid.setCellSelection(false);
                execVolumeGrid.setBounds(0, 29, 0, 0);
                execVolumeGrid.setGridTextColor(Color.white);
                execVolumeGrid.setShowHeader(false);
                execVolumeGrid.setRowHeight(17);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return execVolumeGrid;
    }

    /**
     * @return Returns the secSymbol.
     */
    public String getSecSymbol() {
        return secSymbol;
    }

    /**
     * This method initializes the sellHeader1 property.
     *
     * @return Returns the sellHeader1.
     */
    private ScsGrid getSellHeader1() {
        if (sellHeader1 == null) {
            try {
                sellHeader1 = new ScsGrid();
                sellHeader1.setName("SellHeader1");
                sellHeader1.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                String[] columnSettings =
                { "Avg Price|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };
                sellHeader1.setColumnSettings(columnSettings);
                sellHeader1.setBounds(102, 0, 0, 0);
                sellHeader1.setNumberOfRows(0);
                sellHeader1.setHeaderHeight(17);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return sellHeader1;
    }

    /**
     * This method initializes the sellHeader2 property.
     *
     * @return Returns the sellHeader2.
     */
    private ScsGrid getSellHeader2() {
        if (sellHeader2 == null) {
            try {
                sellHeader2 = new ScsGrid();
                sellHeader2.setName("SellHeader2");
                sellHeader2.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                String[] columnSettings =
                { "Avg Price|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH" };
                sellHeader2.setColumnSettings(columnSettings);
                sellHeader2.setBounds(305, 0, 0, 0);
                sellHeader2.setNumberOfRows(0);
                sellHeader2.setHeaderHeight(17);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return sellHeader2;
    }

    /**
     * The method provides an opportunity to handle the exception in a single place.
     *
     * @param exception The java.lang.Throwable object to handle.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initializes the panel and adds its components.
     */
    private void initialize() {
        try {
            setName("AExecuteVolumePanel");
            setSize(655, 271);
            // Each getter builds its component on this first call; the data grid is added before
            // the four headers.
            add(getExecVolumeGrid(), getExecVolumeGrid().getName());
            add(getBuyHeader1(), getBuyHeader1().getName());
            add(getBuyHeader2(), getBuyHeader2().getName());
            add(getSellHeader1(), getSellHeader1().getName());
            add(getSellHeader2(), getSellHeader2().getName());
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
    }

    protected void initScreenVariable() {
        setRepaint(false);
        // Gives every data cell the background and foreground of the "FORE12" color setting.
        for (int x = 0; x < getExecVolumeGrid().getNumberOfRows(); x++) {
            for (int y = 0; y < getExecVolumeGrid().getNumberOfColumns(); y++) {
                getExecVolumeGrid().setCellBackColor(x, y, getBackground("FORE12"));
                getExecVolumeGrid().setCellForeColor(x, y, getForeground("FORE12"));
            }
        }
        setRepaint(true);
    }

    public static void main(String[] args) {
        try {
            // Opens the panel on its own in a frame that exits when closed.
            Frame frame = new Frame();

            AExecuteVolumePanel aAExecuteVolumePanel;
            aAExecuteVolumePanel = new AExecuteVolumePanel();
            frame.add("Center", aAExecuteVolumePanel);

            frame.setSize(aAExecuteVolumePanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // The insets are known only after the frame is shown, so the frame is enlarged by them
            // afterwards to keep the full 655 by 271 panel inside the borders. For example, insets
            // of 4, 4, 23 and 4 make the frame 663 by 298.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#onLogin()
     */
    public void onLogin() {
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#onLogout()
     */
    public void onLogout() {
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#resetMessage()
     */
    public void resetMessage() {
        // Clears the request held in slot 0 and forgets the symbol, so a later setSecSymbol with
        // the same symbol is no longer skipped as a repeat.
        changeMessage(0, null);
        secSymbol = null;
    }

    public void resize() {
        // The panel takes the data grid's width and the grid's height plus one header's height;
        // for example, a grid of 400 by 60 with headers 17 high gives a panel of 400 by 77.
        setSize(getExecVolumeGrid().getSize().width, getExecVolumeGrid().getSize().height + getBuyHeader1().getSize().height);
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#setAccID(java.lang.String)
     */
    public void setAccID(String newAccID) {
        // A null account is ignored, and so is the current account compared without regard to
        // case, so switching to the same account sends no second request.
        if (newAccID == null) {
            return;
        }
        if (accID != null && accID.equalsIgnoreCase(newAccID)) {
            return;
        }
        accID = newAccID;
        // The new account is stored in any case, but a request is sent only for a known security
        // whose combination flag is not 'Y'.
        Securities sc = SecuritiesTable.getSecBySymbol(getSecSymbol());
        if (sc != null && sc.getCombinationFlag() != 'Y')
            changeMessage(0, generateATa(getSecSymbol()));
    }

    public void setBuyHeaderBackGround(Color bg) {
        // Colors the headers over columns 0 and 1, the buy volume and buy average price.
        getBuyHeader1().setHeaderBackground(bg);
        getSellHeader1().setHeaderBackground(bg);
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#setRepaint(boolean)
     */
    public void setRepaint(boolean r) {
        getExecVolumeGrid().setRepaint(r);
    }

    /**
     * @param newSecSymbol The secSymbol to set.
     */
    public void setSecSymbol(String newSecSymbol) {
        // An empty or null symbol is ignored, and so is one that Compare.symbolEquals finds equal
        // to the current symbol, which keeps the same request from being sent again.
        if (newSecSymbol == null || newSecSymbol.length() == 0) {
            return;
        } else if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
            return;
        } else {
            secSymbol = newSecSymbol;
            Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
            if (sc != null && sc.getCombinationFlag() != 'Y')
                changeMessage(0, generateATa(getSecSymbol()));
        }
    }

    public void setSellHeaderBackGround(Color bg) {
        // Colors the headers over columns 2 and 3, the sell volume and sell average price, even
        // though one of them is named buyHeader2.
        getBuyHeader2().setHeaderBackground(bg);
        getSellHeader2().setHeaderBackground(bg);
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#update(java.util.Observable)
     */
    public void update(Observable msg) {
        RTa rta = RTa.parse(msg);
        // A null result from RTa.parse means the message is not this reply, and it is ignored
        // without touching the grid.
        if (rta == null) {
            return;
        } else {
            if (getScreen().getApplet().getMsgM() == null) {
                return;
            } else {
                setRepaint(false);
                Securities sec;

                try {
                    // The reply's stock symbol is parsed as a number to find the security; that
                    // security's number is passed to getAvgDecInPriceShrink, which helps decide
                    // how each average price is formatted.
                    sec = SecuritiesTable.getSecByNumber(StringUtils.strToLong(rta.getStockSym().trim()));
                    // Each row follows the same pattern: the volume goes through getDtoS2, and the
                    // average price through getDouble with a decimal count that
                    // getAvgDecInPriceShrink works out from that price.
                    getExecVolumeGrid().setGridCell(0, 0, KnFormat.getDtoS2(rta.getO1BuyExecVol(), 11));
                    getExecVolumeGrid().setGridCell(0, 1,
                            KnFormat.getDouble(rta.getO1BuyAvgPr(), KnFormat.getAvgDecInPriceShrink(rta.getO1BuyAvgPr(), sec.getSecNumber()),
                                    true));
                    getExecVolumeGrid().setGridCell(0, 2, KnFormat.getDtoS2(rta.getO1SellExecVol(), 11));
                    getExecVolumeGrid().setGridCell(0, 3,
                            KnFormat.getDouble(rta.getO1SellAvgPr(),
                                    KnFormat.getAvgDecInPriceShrink(rta.getO1SellAvgPr(), sec.getSecNumber()), true));
                    getExecVolumeGrid().setGridCell(1, 0, KnFormat.getDtoS2(rta.getO2BuyExecVol(), 11));
                    getExecVolumeGrid().setGridCell(1, 1,
                            KnFormat.getDouble(rta.getO2BuyAvgPr(), KnFormat.getAvgDecInPriceShrink(rta.getO2BuyAvgPr(), sec.getSecNumber()),
                                    true));
                    getExecVolumeGrid().setGridCell(1, 2, KnFormat.getDtoS2(rta.getO2SellExecVol(), 11));
                    getExecVolumeGrid().setGridCell(1, 3,
                            KnFormat.getDouble(rta.getO2SellAvgPr(),
                                    KnFormat.getAvgDecInPriceShrink(rta.getO2SellAvgPr(), sec.getSecNumber()), true));
                    getExecVolumeGrid().setGridCell(2, 0, KnFormat.getDtoS2(rta.getONBuyExecVol(), 11));
                    getExecVolumeGrid().setGridCell(2, 1,
                            KnFormat.getDouble(rta.getONBuyAvgPr(), KnFormat.getAvgDecInPriceShrink(rta.getONBuyAvgPr(), sec.getSecNumber()),
                                    true));
                    getExecVolumeGrid().setGridCell(2, 2, KnFormat.getDtoS2(rta.getONSellExecVol(), 11));
                    getExecVolumeGrid().setGridCell(2, 3,
                            KnFormat.getDouble(rta.getONSellAvgPr(),
                                    KnFormat.getAvgDecInPriceShrink(rta.getONSellAvgPr(), sec.getSecNumber()), true));
                } catch (Exception e) {
                    // An error part-way through keeps the cells already written and leaves the
                    // rest as they were. Repainting is turned back on either way.
                    IFisdSystem.println("Catch Exception in AExecuteVolumePanel : update");
                }
                setRepaint(true);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#updateBsctByTime(java.lang.Object[])
     */
    public void updateBsctByTime(Object[] updatedBsctByTime) {
    }

    /*
     * (non-Javadoc)
     *
     * @see fws.ifisd.order.screen.component.BaseOrderPanel#updateBsctSometimes(java.lang.Object[])
     */
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }
}
