/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * Writes the data files the client loads from DatPath from the Market:
 * business_date.cnf (plain) and the gzip tables of markets, underlyings, classes, class control, securities,
 * finance parameters, tick sizes, trade-report control and currencies.
 */
package host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public final class DataFiles {

    private DataFiles() {
    }

    /** The served bytes of a data file, or null if there is no such file. */
    public static byte[] file(Market m, String name) throws IOException {
        switch (name) {
            case "business_date.cnf":
                return ("[" + m.businessDate() + "]\n").getBytes(StandardCharsets.US_ASCII);
            case "vip_tfex_market.gz":
                return gzip(dated(m, markets(m)));
            case "vip_underly.gz":
                return gzip(dated(m, underlyings(m)));
            case "vip_class.gz":
                return gzip(dated(m, classes(m)));
            case "class_ctrl.gz":
                return gzip(classControl(m));
            case "vip_sec.gz":
                return gzip(datedSecurities(m));
            case "ofinanceparam.gz":
                return gzip(financeParams(m));
            case "ticksize_tab.gz":
                return gzip(tickSizes(m));
            case "tradereport_ctrl_d.gz":
                return gzip(tradeReports(m));
            case "vip_currency.gz":
                return gzip(dated(m, currencies(m)));
            default:
                return null;
        }
    }

    /** Date header line, the rows, then the count record "0|n" (the loaders size from it and check it after the rows). */
    static List<String> dated(Market m, List<String> rows) {
        List<String> l = new ArrayList<>();
        l.add("[" + m.businessDate() + "]");
        l.addAll(rows);
        l.add("0|" + rows.size());
        return l;
    }

    /** The securities loader sizes its table from a count record right after the header, and checks a later one. */
    static List<String> datedSecurities(Market m) {
        List<String> rows = securities(m);
        List<String> l = dated(m, rows);
        l.add(1, "0|" + rows.size());
        return l;
    }

    static List<String> markets(Market m) {
        List<String> l = new ArrayList<>();
        for (Market.MarketRow r : m.markets())
            l.add(join(r.no, r.name, r.id, r.country, r.code, r.type));
        return l;
    }

    static List<String> underlyings(Market m) {
        List<String> l = new ArrayList<>();
        for (Market.Underlying u : m.underlyings())
            l.add(join(u.index, u.symbol, u.name, u.type, 'A', "EXCHANGE", num(u.value, u.decInPrice),
                    "20000101", "99991231", u.currency, u.decInPrice, u.commodityCode, "", 1));
        return l;
    }

    static List<String> classes(Market m) {
        List<String> l = new ArrayList<>();
        for (Market.ClassRow c : m.classes())
            l.add(join(c.classNo, c.name, c.productGroup, c.productGroup, c.marketNo, c.underlyingIndex, c.authorizeTrade));
        return l;
    }

    /** No date header: a header line would stop the client's load. */
    static List<String> classControl(Market m) {
        List<String> l = new ArrayList<>();
        for (Market.ClassRow c : m.classes())
            l.add(join(c.classNo, c.classNo, num(c.limitTraderSet, 2), num(c.limitInvestorSet, 2), num(c.limitTrader, 2),
                    num(c.limitInvestor, 2), c.maxContract, c.productGroup == 'S' ? 'N' : 'Y'));
        l.add("0|" + l.size());
        return l;
    }

    /** Suspend, delist, halt, client ID and short-sale halt (columns 7-11) go blank: the client reads any other char as set. */
    static List<String> securities(Market m) {
        List<String> l = new ArrayList<>();
        for (Market.Security s : m.securities()) {
            Market.Underlying u = m.underlying(s.underlyingIndex);
            boolean derivative = s.secType != 'S';
            l.add(join(s.secNo, s.secSymbol, s.secType, derivative ? 0 : 100,
                    num(s.prior, s.decInPrice), num(s.ceiling, s.decInPrice), num(s.floor, s.decInPrice),
                    ' ', ' ', ' ', ' ', ' ', dmy(s.expiry), s.contractSize * 1000000L, s.instruSymbol, s.name,
                    s.underlyingIndex, s.decInPrice, s.contractSize * 1000000L, "F0", num(s.tickSize, 4),
                    s.firstTrading, dmy(s.expiry), 'A', s.currency, s.openInterest, 'N', s.instrumentGroup,
                    num(s.strike, 2), s.marketNo, s.instClassNo, s.productGroup, 1, s.tickTable,
                    derivative ? 'Y' : 'N', s.instClassNo, s.decInPrice, s.tickTable,
                    u != null && u.type == 'S' && derivative ? 'Y' : 'N', 'N', s.decInPrice, financialProduct(s), 'N'));
        }
        return l;
    }

    /** Financial product code shared by vip_sec.gz (column 41) and tradereport_ctrl_d.gz (column 4). */
    static String financialProduct(Market.Security s) {
        return s.secType == 'F' ? "FUT" : s.secType == 'O' ? "OPT" : "STK";
    }

    /** Fixed width: symbol [0,20), product [20], risk-free rate [21,31), dividend yield [31,41), volatility [41,51). */
    static List<String> financeParams(Market m) {
        List<String> l = new ArrayList<>();
        for (String month : m.seriesMonths())
            for (double[] f : m.finance())
                l.add(String.format("%-20s%c%10.2f%10.2f%10.2f", month, (char) f[0], f[1], f[2], f[3]));
        return l;
    }

    static List<String> tickSizes(Market m) {
        List<String> l = new ArrayList<>();
        for (Market.TickTable t : m.tickTables()) {
            StringBuilder sb = new StringBuilder().append(t.index).append('|').append(t.name).append('|');
            for (double[] r : t.ranges)
                sb.append(plain(r[0])).append(',').append(r[1] == Double.MAX_VALUE ? ">" : plain(r[1])).append(',')
                        .append(plain(r[2])).append('|');
            l.add(sb.toString());
        }
        return l;
    }

    /** One block-trade (trade report) type per derivatives class; code = class number, as in vip_sec column 35. */
    static List<String> tradeReports(Market m) {
        List<String> l = new ArrayList<>();
        for (Market.ClassRow c : m.classes()) {
            if (c.productGroup == 'S')
                continue;
            Market.Underlying u = m.underlying(c.underlyingIndex);
            Market.Security any = null;
            for (Market.Security s : m.securities())
                if (s.instClassNo == c.classNo) {
                    any = s;
                    break;
                }
            if (u == null || any == null)
                continue;
            String marketId = "";
            for (Market.MarketRow r : m.markets())
                if (r.no == c.marketNo)
                    marketId = r.id;
            l.add(join(c.classNo, c.classNo, "TX " + c.name, marketId, financialProduct(any), c.productGroup, u.symbol,
                    plain(m.tickSize(any.tickTable, any.prior)), "Y", 0, "N", 1, 1, 10000, 0, 0));
        }
        return l;
    }

    static List<String> currencies(Market m) {
        List<String> l = new ArrayList<>();
        for (Market.CurrencyRow c : m.currencies())
            l.add(join(c.key, c.code, Math.round(c.rate * 100000000.0)));
        return l;
    }

    /** yyyyMMdd to ddMMyy: the expiry date as KNDate.getDate reads it (remaining days, expiry checks). */
    static String dmy(String ymd) {
        return ymd.substring(6, 8) + ymd.substring(4, 6) + ymd.substring(2, 4);
    }

    static String join(Object... f) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < f.length; i++) {
            if (i > 0)
                sb.append('|');
            sb.append(f[i]);
        }
        return sb.toString();
    }

    static String num(double v, int dec) {
        return new BigDecimal(v).setScale(dec, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    static byte[] gzip(List<String> lines) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            for (String s : lines)
                gz.write((s + "\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        return bos.toByteArray();
    }
}
