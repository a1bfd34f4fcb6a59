/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * The wizards' data service, served at /nav on the HTTP side and named by NavURL in IFIS.scr: the investment
 * navigator, derivatives guideline, order template and force-close panels post their queries to it
 * (PlotterUtils.createContent) and read the reply as PlotterUtils.httpPostRequest/parseData do: one record a line,
 * fields "key":"value" separated by commas, the first line the header ("status":"ok",... or "status":"error","reason").
 * The figures are those of the TCP side: the Market, the Accounts and the OrderBook's positions.
 */
package host;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NavService {

    private NavService() {
    }

    /** The reply to a query posted as a url-encoded form, by its service_name. */
    static byte[] answer(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0)
                q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8).trim());
        }
        List<String> out = new ArrayList<>();
        switch (q.getOrDefault("service_name", "")) {
            case "underlying_value":
                underlyings(out);
                break;
            case "portfolio_info":
                portfolio(q.get("account_id"), out);
                break;
            case "instrument_price":
                prices(q.getOrDefault("instru_no", ""), out);
                break;
            case "criteria_force_close":
                criteria(q.get("account_id"), out);
                break;
            case "force_close":
                forceClose(q.get("account_id"), q.getOrDefault("req_data", ""), out);
                break;
            default:
                out.add(error("unknown service"));
        }
        return (String.join("\n", out) + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** One record: "k1":"v1","k2":"v2",... */
    static String rec(Object... kv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            b.append(i == 0 ? "" : ",").append('"').append(kv[i]).append("\":\"").append(kv[i + 1]).append('"');
        return b.toString();
    }

    /** The error header: parseData takes the reason from the second field, its quotes cut off. */
    static String error(String reason) {
        return "\"status\":\"error\",\"" + reason + "\"";
    }

    /** underlying_value: the live value of every underlying in the order of the underlying table, joined by 'd'. */
    private static void underlyings(List<String> out) {
        StringBuilder v = new StringBuilder();
        for (Market.Underlying u : Market.get().underlyings())
            v.append(v.length() == 0 ? "" : "d").append(MarketDesk.underlyingNow(u));
        out.add(rec("status", "ok", "underlying_value", v));
    }

    /** The derivative positions of an account still open (as AV6 lists them), or null for an unknown account. */
    static List<OrderBook.Position> positions(String acc) {
        if (Accounts.get(acc) == null)
            return null;
        List<OrderBook.Position> l = new ArrayList<>();
        for (OrderBook.Position p : OrderBook.get().positions(acc))
            if (p.sec.secType != 'S' && p.vol != 0)
                l.add(p);
        return l;
    }

    /** portfolio_info: header with account_id and count, then a row a position (side L long / S short). */
    private static void portfolio(String acc, List<String> out) {
        List<OrderBook.Position> l = positions(acc);
        if (l == null) {
            out.add(error("Invalid account " + acc));
            return;
        }
        out.add(rec("status", "ok", "account_id", acc, "count", l.size()));
        for (OrderBook.Position p : l)
            out.add(rec("side", p.vol > 0 ? 'L' : 'S', "instru", p.sec.secSymbol, "qty", Math.abs(p.vol),
                    "avg_price", OrderDesk.px(p.avgCost, p.sec), "last", OrderDesk.px(OrderBook.refPrice(p.sec), p.sec),
                    "curr_pl", OrderDesk.num(OrderDesk.unrealized(p))));
    }

    /** instrument_price: for each security number asked, in that order, the day's average traded price and the last. */
    private static void prices(String numbers, List<String> out) {
        List<String> rows = new ArrayList<>();
        for (String n : numbers.split(",")) {
            Market.Security s = Market.get().bySecNo(OrderDesk.lng(n));
            if (s == null) {
                out.add(error("Invalid instrument " + n));
                return;
            }
            rows.add(rec("instru_no", s.secNo, "avg_price", OrderDesk.px(MarketDesk.avg(Market.get().trades(s)), s),
                    "last_sale", OrderDesk.px(s.last, s)));
        }
        out.add(rec("status", "ok", "count", rows.size()));
        out.addAll(rows);
    }

    /** The positions by underlying and product ("1|F"), as AV6 groups them. */
    private static Map<String, List<OrderBook.Position>> groups(List<OrderBook.Position> l) {
        Map<String, List<OrderBook.Position>> g = new LinkedHashMap<>();
        for (OrderBook.Position p : l)
            g.computeIfAbsent(p.sec.underlyingIndex + "|" + p.sec.secType, k -> new ArrayList<>()).add(p);
        return g;
    }

    private static double tick(Market.Security s) {
        return Market.get().tickSize(s.tickTable, OrderBook.refPrice(s));
    }

    /**
     * criteria_force_close: a row a product (underlying and F/O) the account holds, with the slippage a close order
     * is priced at beyond the reference price: one tick of its first series, in points, in money for the whole
     * product and in % of the price. No position: the error err0 (no data).
     */
    private static void criteria(String acc, List<String> out) {
        List<OrderBook.Position> l = positions(acc);
        if (l == null || l.isEmpty()) {
            out.add(error(l == null ? "Invalid account " + acc : "err0"));
            return;
        }
        Map<String, List<OrderBook.Position>> g = groups(l);
        out.add(rec("status", "ok", "account_id", acc, "page", 1, "next_page", 0, "count", g.size()));
        for (List<OrderBook.Position> ps : g.values()) {
            Market.Security s = ps.get(0).sec;
            double slip = tick(s), vol = 0;
            for (OrderBook.Position p : ps)
                vol += Math.abs(p.vol) * OrderBook.multiplier(p.sec);
            out.add(rec("underlying_index", s.underlyingIndex, "product", s.secType, "slippage_rate", OrderDesk.px(slip, s),
                    "slippage_amount", OrderDesk.num(slip * vol),
                    "percent_slippage", OrderBook.fmt(slip / OrderBook.refPrice(s) * 100, 2)));
        }
    }

    /**
     * Sort key (ascending = closed first) of positions: 1 most loss, 2 volume per open interest, 3 volume per market
     * volume (a product: its market volume), 4 expiry (a product: margin rate).
     */
    private static double key(List<OrderBook.Position> ps, String flag, boolean product) {
        double loss = 0, vol = 0, oi = 0, mkt = 0;
        for (OrderBook.Position p : ps) {
            loss += OrderDesk.unrealized(p);
            vol += Math.abs(p.vol);
            oi += p.sec.openInterest;
            mkt += p.sec.volume;
        }
        Market.Security s = ps.get(0).sec;
        switch (flag) {
            case "2": return -vol / Math.max(1, oi);
            case "3": return product ? -mkt : -vol / Math.max(1, mkt);
            case "4": return product ? -OrderQueries.im(s) / (OrderBook.refPrice(s) * OrderBook.multiplier(s))
                    : OrderDesk.dbl(s.expiry);
            default: return loss;
        }
    }

    private static String row(String head, Object und, Object product, Object side, String instru, long org, long ord, String price) {
        return rec("head_r", head, "line_type", "O", "underlying_index", und, "product", product, "side", side,
                "instrument_symbol", instru, "original_vol", org, "order_vol", ord, "price", price, "condition", "");
    }

    /**
     * force_close: req_data = account,trader,mode (1 call margin, 2 intra-day force close),product sort,instrument
     * sort,count, then *,underlying,product,slippage a product. The outright positions of those products in the sort
     * order, each with its close order: the other side (S sells a long, L buys back a short), the volume not yet
     * offered by open orders (for a call margin only what covers the call), priced the slippage beyond the reference
     * price, within the day's limits.
     */
    private static void forceClose(String acc, String req, List<String> out) {
        String[] r = req.split(",", -1);
        List<OrderBook.Position> l = positions(acc);
        if (l == null || r.length < 6) {
            out.add(error("Invalid account " + acc));
            return;
        }
        Map<String, List<OrderBook.Position>> g = groups(l);
        Map<String, Double> slips = new LinkedHashMap<>();
        for (int i = 6; i + 3 < r.length; i += 4)
            if (g.containsKey(r[i + 1] + "|" + r[i + 2]))
                slips.put(r[i + 1] + "|" + r[i + 2], OrderDesk.dbl(r[i + 3]));
        List<String> keys = new ArrayList<>(slips.keySet());
        keys.sort(Comparator.comparingDouble(k -> key(g.get(k), r[3], true)));
        double[] e = OrderQueries.equity(Accounts.get(acc));
        double call = r[2].equals("1") ? OrderQueries.callMargin(e[0] + e[1] + e[2], e[3]) : 0;
        List<String> rows = new ArrayList<>(List.of(row("lt1", 0, "", "", "", 0, 0, ""),
                row("lt2", 0, "", "", "", 0, 0, "")));
        for (String k : keys) {
            List<OrderBook.Position> ps = g.get(k);
            ps.sort(Comparator.comparingDouble(p -> key(List.of(p), r[4], false)));
            Market.Security s0 = ps.get(0).sec;
            rows.add(row("und", s0.underlyingIndex, s0.secType, "", "", 0, 0, ""));
            for (OrderBook.Position p : ps) {
                boolean sell = p.vol > 0;
                long vol = Math.max(0, Math.abs(p.vol) - OrderQueries.pendingClose(p));
                double im = OrderQueries.im(p.sec);
                if (r[2].equals("1")) {
                    vol = call <= 0 || im <= 0 ? 0 : Math.min(vol, (long) Math.ceil(call / im));
                    call -= vol * im;
                }
                double t = tick(p.sec), px = Math.round((OrderBook.refPrice(p.sec) + (sell ? -1 : 1) * slips.get(k)) / t) * t;
                rows.add(row("data", s0.underlyingIndex, s0.secType, sell ? 'S' : 'L', p.sec.secSymbol, Math.abs(p.vol), vol,
                        OrderDesk.px(Math.max(p.sec.floor, Math.min(p.sec.ceiling, px)), p.sec)));
            }
        }
        out.add(rec("status", "ok", "account_id", acc, "mode", r[2], "product_sort_flag", r[3], "inst_sort_flag", r[4],
                "page", 1, "next_page", 0, "count", rows.size()));
        out.addAll(rows);
    }
}
