package fws.ifisd.order.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.TradeReportCtrlTable;
import fws.ifisd.order.data.OrderStatusTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.event.MouseListener;

/**
 * Renders one order confirmation into a row of the confirm grid, one cell per configured column,
 * using a shared DPCompare to set each cell's text and color before it is drawn.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {

    private DPCompare compare;
    public int tmp = 0;
    private boolean ShowExeColorBySellColor;

    /**
     * Fills every column of the given grid row from OrderConfirm. A null confirmation leaves the
     * row untouched. Any exception stops the loop and is only logged, so later columns in that row
     * keep their previous contents.
     */
    public void displayOrderComfirm(OrdersConfirmT OrderConfirm, int row) {
        if (OrderConfirm == null)
            return;
        int col = 0;
        long publish_vol = 0;
        boolean recheck = false;
        ColumnData cd = null;

        try {
            // The column index is also the grid column, so the order of getColumnList() decides
            // where each value lands.
            for (col = 0; col < getColumnList().size(); col++) {
                recheck = false;
                cd = getColumnList().getColumnData(col);
                // A missing column definition ends the whole row, not just this column, so columns
                // after the gap are never drawn.
                if (cd == null)
                    return;
                // The security lookup runs once per column even though it only depends on the
                // symbol; only the OrderPrice column reads it, and it may be null there.
                Securities sec = SecuritiesTable.getSecBySymbol(OrderConfirm
                        .getSecSymbol().trim());

                if (cd.getType().equalsIgnoreCase("OrderNumber")) {
                    String servDate = MsgManager.getInstance()
                            .getMarketIndicatorTable().getTodayMarketIndicator()
                            .getServerDate();
                    // Reorders the yyyyMMdd clearing date into ddMMyy for the color check, e.g.
                    // "20240315" becomes "150324". A date shorter than eight characters throws and
                    // ends the row through the catch below.
                    String cld = ""
                            + OrderConfirm.getClearingDate().substring(6, 8)
                            + OrderConfirm.getClearingDate().substring(4, 6)
                            + OrderConfirm.getClearingDate().substring(2, 4);
                    // Same ddMMyy reordering for the trading date; both strings must be built
                    // before the comparison call that takes them.
                    String trd = ""
                            + OrderConfirm.getTradingDate().substring(6, 8)
                            + OrderConfirm.getTradingDate().substring(4, 6)
                            + OrderConfirm.getTradingDate().substring(2, 4);
                    // The order number's color comes from the server date, both ddMMyy dates, the
                    // order time and the color flag together, not from the side as most columns
                    // do.
                    compare.compareM(KNDate.cmpTimeColorOrder(servDate, trd, cld,
                            OrderConfirm.getOrderTime(), OrderConfirm
                                    .getColorFlag()));
                    compare.setText(String.valueOf(OrderConfirm.getOrderNo()));
                } else if (cd.getType().equalsIgnoreCase("OrderFlag")) {
                    // An active value of '1' shows the cell uncolored; that rule repeats in most
                    // columns below.
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD('P');
                    }
                    String keyBT = "";
                    // Converts the block trade type to a numeric key and looks up its description
                    // in the trade report table; the description may be blank or null, which the
                    // checks below allow for.
                    long btCode = StringUtils.strToLong(OrderConfirm
                            .getBlockTradeType());
                    String
                            btTypeDesc = (String) TradeReportCtrlTable
                            .gettReportTableKeyCode().get(btCode);
                    // the block trade key may be a comma-separated list of keys
                    if (getBlockTradeTypeKey().indexOf(',') != -1) {
                        // With a comma-separated key list, the last key found inside the
                        // description wins, because later matches overwrite keyBT.
                        String[] tmp = FieldsList.list(getBlockTradeTypeKey(),
                                ',');
                        for (int i = 0; i < tmp.length; i++) {
                            if (!StringUtils.blank(btTypeDesc)
                                    && btTypeDesc.indexOf(tmp[i]) >= 0) {
                                keyBT = tmp[i];
                            }
                        }
                    } else if (!StringUtils.blank(btTypeDesc) &&
                            btTypeDesc.indexOf(getBlockTradeTypeKey()) >= 0) {
                        keyBT = getBlockTradeTypeKey();
                    }

                    // A matching block trade key replaces the order flag in the cell; otherwise
                    // the raw order flag is shown.
                    if (!StringUtils.blank(keyBT))
                        compare.setText(keyBT);
                    else
                        compare.setText(String.valueOf(OrderConfirm.getOrdFlag()));

                    // A non-blank special order flag overrides both the block trade key and the
                    // order flag, so it must stay after them.
                    if (!StringUtils.
                            blank(String.valueOf(OrderConfirm.getSpecialOrdFlag()))) {
                        compare.setText(OrderConfirm.getSpecialOrdFlag());
                    }
                } else if (cd.getType().equalsIgnoreCase("Side")) {
                    // The side color is set before the text is replaced, so it follows the real
                    // side even when the text changes.
                    compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    // A blank side is shown as 'E' and 'B' as 'L'; every other side is shown
                    // unchanged.
                    if (OrderConfirm.getSide() == ' ') {
                        compare.setText('E');
                    } else if(OrderConfirm.getSide()=='B'){
                        compare.setText('L');
                    }else{
                        compare.setText(OrderConfirm.getSide());
                    }
                } else if (cd.getType().equalsIgnoreCase("Symbol")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getSecSymbol());
                    // Most columns end by asking whether this row needs the orange recheck
                    // highlight, based on the status code and the market order; it is applied
                    // after the cell is drawn.
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    // Volumes are formatted through getDtoS with a width argument of 8.
                    compare.setText(KnFormat.getDtoS(OrderConfirm.getVolume(), 8));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
                    // A zero deal price on a security that is not a combination is shown as plain
                    // text with the 'A' color; a missing security counts as not a combination
                    // here.
                    if (KnFormat.stringToDouble(OrderConfirm.getShowDealPrice()) == 0 &&
                            (sec == null || sec.getCombinationFlag() != 'Y')) {
                        if (OrderConfirm.getActive() == '1') {
                            compare.notCompare();
                        } else {
                            compare.compareD('A');
                        }
                        compare.setText(OrderConfirm.getShowDealPrice().trim());
                    } else {
                        if (OrderConfirm.getActive() == '1') {
                            compare.notCompare();
                        } else {
                            compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                        }
                        if (sec != null) {
                            // Symbols flagged as having no decimals show zero decimals unless the
                            // order flag is 'P', which uses the security's block trade decimals.
                            if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol())) {
                                if (OrderConfirm.getOrdFlag() == 'P') compare.setText(
                                        KnFormat.getDouble(KnFormat.stringToDouble(
                                                OrderConfirm.
                                                getShowDealPrice().
                                                trim()), sec
                                                .getBlockTradeDecInPrice(), false));
                                else
                                    compare.setText(KnFormat.getDouble(
                                            KnFormat.stringToDouble(OrderConfirm.
                                            getShowDealPrice().trim()), 0, false));
                            } else {

                                // Otherwise 'P' orders use the block trade decimals and other
                                // orders use the security's normal price decimals.
                                if (OrderConfirm.getOrdFlag() == 'P') compare.setText(
                                        KnFormat.getDouble(KnFormat.stringToDouble(
                                                OrderConfirm.
                                                getShowDealPrice().
                                                trim()), sec
                                                .getBlockTradeDecInPrice(), false));
                                else
                                    compare.setText(KnFormat.getDouble(
                                            KnFormat.stringToDouble(OrderConfirm.
                                            getShowDealPrice().trim()), sec
                                            .getDecInPrice(), false));
                            }

                        } else
                            compare.setText(OrderConfirm.getShowDealPrice().trim());
                    }
                    // A deal price containing "M" or "A" overrides the formatted number with its
                    // raw text and the 'A' color.
                    if (OrderConfirm.getShowDealPrice().trim().indexOf("M") !=
                            - 1 ||
                            OrderConfirm.getShowDealPrice().trim().indexOf("A") !=
                            - 1) {
                        compare.compareD('A');
                        compare.setText(OrderConfirm.getShowDealPrice().trim());
                    }
                    // This check runs last, so an order price containing "M" or "A" takes
                    // precedence over the deal price shown above.
                    if (OrderConfirm.getOrderPrice().trim().indexOf("M") != -
                            1 ||
                            OrderConfirm.getOrderPrice().trim().indexOf("A") != -
                            1) {
                        compare.compareD('A');
                        compare.setText(OrderConfirm.getOrderPrice().trim());
                    }
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(KnFormat.getDtoS(OrderConfirm.getMatchVolume(), 8));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Unmatch")) {
                    // When part of the order was cancelled, the cancelled volume is shown with the
                    // 'C' color in place of the unmatched volume.
                    if (OrderConfirm.getCancelVolume() > 0) {
                        if (OrderConfirm.getActive() == '1') {
                            compare.notCompare();
                        } else {
                            compare.compareD('C');
                        }
                        compare.setText(KnFormat.getDtoS(OrderConfirm.getCancelVolume(), 8));
                    } else {
                        if (OrderConfirm.getActive() == '1') {
                            compare.notCompare();
                        } else {
                            compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                        }
                        compare.setText(KnFormat.getDtoS(OrderConfirm.getUnmatchVolume(), 8));
                    }
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
                    publish_vol = OrderConfirm.getPublishVolume();
                    // With the offer publish style the offer publish volume replaces the publish
                    // volume.
                    if (isOffer_Publish_Style())
                        publish_vol = OrderConfirm.getOfferPublishVol();
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(KnFormat.getDtoS(publish_vol, 8));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Account")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getAccID());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("AcctType")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getAccountType());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
                    // Order status and broker ID are never side-colored, whatever the active flag
                    // is.
                    compare.notCompare();
                    compare
                            .setText(OrderStatusTable
                            .getOrderStatusTable()
                            .getOrderStatus(
                            OrderConfirm.getStatusCode()));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("TTF")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getTrusteeID());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("OrderType")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getSETOrderType());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("ServiceType")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getServiceType());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Entry")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getEnterID());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("OrderTime")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setTime(OrderConfirm.getOrderTime());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Status")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        // Status code 4 uses the 'A' color; other codes use plain compareD by
                        // side, not compareD2, so the sell-color setting does not apply here.
                        if (OrderConfirm.getStatusCode() == 4) {
                            compare.compareD('A');
                        } else {
                            compare.compareD(OrderConfirm.getSide());
                        }
                    }
                    getScreen().getApplet().getSchema();
                    compare.setText(OrderConfirm.getStatus());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Quote")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getQuote());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(KnFormat.getPrice(KnFormat.stringToDouble(OrderConfirm.
                            getShowDealPrice()), 'S'));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("BrokerID")) {
                    compare.notCompare();
                    compare.setText(KnFormat.getLong(OrderConfirm.getBrokerNo(), 0));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
                    // The broker order number is colored by whether the order time falls in the
                    // morning.
                    if (OrderConfirm.getActive() == '1')
                        compare.notCompare();
                    else
                        compare.compareM(KNDate.isMorning(OrderConfirm.getOrderTime()));
                    compare.setText(KnFormat.getLong(OrderConfirm.getBrokerOrderNo(),0));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Reason")) {
                    compare.notCompare();
                    compare.setText(decodeReason(OrderConfirm.getSide(),OrderConfirm.getStatus()));
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());

                } else if (cd.getType().equalsIgnoreCase("Condition")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getCondition());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("MarketOrderNumber")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getMktOrder().toUpperCase());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("ValidDate")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    // A blank expire date clears the cell; otherwise the date must be at least
                    // eight characters in yyyyMMdd form or the substring throws.
                    if (OrderConfirm.getExpireDate().trim().equalsIgnoreCase("")) {
                        compare.setText("");
                    } else if (OrderConfirm.getExpireDate().length() > 0) {
                        String yy = OrderConfirm.getExpireDate().substring(0, 4);
                        String mm = OrderConfirm.getExpireDate().substring(4, 6);
                        String dd = OrderConfirm.getExpireDate().substring(6, 8);
                        // Rebuilds the date as ddMMyyyy before formatting, e.g. "20240315" becomes
                        // "15032024".
                        compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
                    }
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("StopConFlag")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    // A stop flag of '0' leaves the cell empty; any other value shows "S".
                    compare.setText(OrderConfirm.getStopFlag() == '0' ? "" : "S");
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Active")) {
                    // Active '0' shows 'A' colored by side and '1' shows an empty cell. Other
                    // values set neither text nor color, so the cell keeps whatever the shared
                    // compare last held.
                    if (OrderConfirm.getActive() == '0') {
                        compare.compareD2(OrderConfirm.getSide(), ShowExeColorBySellColor);
                        compare.setText('A');
                    } else if (OrderConfirm.getActive() == '1') {
                        compare.setText("");
                    }
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("TchAccount")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getTchAccount());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("CounterParty")) {
                    // CounterParty, ClearingDate and TradingDate set no color and no recheck, so
                    // they reuse the color state left by the previous column.
                    compare.setText(OrderConfirm.getCounterParty().trim());
                } else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
                    // A non-empty clearing date must be at least eight characters in yyyyMMdd
                    // form; an empty one clears the cell.
                    if (OrderConfirm.getClearingDate().length() > 0) {
                        String yy = OrderConfirm.getClearingDate().substring(0, 4);
                        String mm = OrderConfirm.getClearingDate().substring(4, 6);
                        String dd = OrderConfirm.getClearingDate().substring(6, 8);
                        compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
                    } else {
                        compare.setText("");
                    }
                } else if (cd.getType().equalsIgnoreCase("TradingDate")) {
                    // The same eight-character yyyyMMdd rule applies to the trading date.
                    if (OrderConfirm.getTradingDate().length() > 0) {
                        String yy = OrderConfirm.getTradingDate().substring(0, 4);
                        String mm = OrderConfirm.getTradingDate().substring(4, 6);
                        String dd = OrderConfirm.getTradingDate().substring(6, 8);
                        compare.setText("" + KNDate.toDD_MM_YY(dd + mm + yy));
                    } else {
                        compare.setText("");
                    }
                } else if (cd.getType().equalsIgnoreCase("Time")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getFullExpireTime());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Session")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getSessionStatus());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("Activate")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getActiveStatus());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                } else if (cd.getType().equalsIgnoreCase("KEY")) {
                    if (OrderConfirm.getActive() == '1') {
                        compare.notCompare();
                    } else {
                        compare.compareD2(OrderConfirm.getSide(),ShowExeColorBySellColor);
                    }
                    compare.setText(OrderConfirm.getCtrlKey());
                    recheck = compareColorBySideRecheck(OrderConfirm.getStatusCode(),
                            OrderConfirm.getMktOrder());
                }

                // Draws the cell from the shared compare state; column types that match no branch
                // redraw the previous column's text and color.
                compare.displayField(getOrderConfirmGrid(), row, col);

                // The orange foreground is applied after drawing so it overrides the color the
                // compare just set.
                if (recheck) {
                    getOrderConfirmGrid().setCellForeColor(row, col, Color.orange);
                }
            }

        } catch (Exception e) {
            // Failures are swallowed so one bad confirmation cannot stop the panel, at the cost of
            // leaving a partly filled row.
            IFisdSystem.println("exception occur");
        }
    }

}
