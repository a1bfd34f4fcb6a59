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
import java.util.HashMap;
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
}
