/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * Market-data side of the host: answers every market request from the
 * Market model and its trades, keeps the D/F subscriptions of each session and pushes the same
 * reply again when the data change, and runs the scripted tick that makes a small random trade
 * every few seconds so that tickers and graphs have something to show.
 */
package host;

import host.Market.Security;
import host.Market.Trade;
import host.Market.Underlying;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.ToDoubleFunction;

public final class MarketDesk {

    /** Seconds between two scripted trades. */
    static final int TICK_SECONDS = 3;

    private MarketDesk() {
    }

    // ------------------------------------------------------------------ requests and subscriptions

    /** One market request: app byte, 2-char code (type without the mode letter) and its body fields (interval removed). */
    static final class Request {
        final char app;
        final String code;
        final String body;
        final String[] f;
        long lastSeq;               // R28: last trade already sent

        Request(char app, String code, String body) {
            this.app = app;
            this.code = code;
            this.body = body;
            this.f = body.split(",", -1);
        }

        String key() {
            return app + code + body;
        }

        String s(int i) {
            return i < f.length ? f[i].trim() : "";
        }

        long l(int i) {
            try {
                return Long.parseLong(s(i));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** The D/F subscriptions of one session. */
    static final class Subscriptions {
        private final Map<String, Request> map = new LinkedHashMap<>();

        synchronized void put(Request r) {
            map.put(r.key(), r);
        }

        synchronized Request get(String key) {
            return map.get(key);
        }

        synchronized void remove(String key) {
            map.remove(key);
        }

        synchronized List<Request> list() {
            return new ArrayList<>(map.values());
        }

        synchronized void clear() {
            map.clear();
        }
    }

    /** A plain market request of a session (payload starts with the app byte). */
    static void handle(Session s, String p) {
        char app = p.charAt(0);
        char mode = p.charAt(1);
        String code = p.substring(2, 4);
        String body = p.substring(4);
        if (app == '?') {                               // AGI/AGN always start the body with the interval
            if (p.startsWith("?AGN"))
                mode = 'A';                             // AGN writes its type literally
            body = body.substring(body.indexOf(',') + 1);
        } else if (mode == 'F') {
            body = body.substring(body.indexOf(',') + 1);
        }
        Request r = new Request(app, code, body);
        if (mode == 'C') {
            s.subs.remove(r.key());
            return;
        }
        boolean initial = true;
        if (mode == 'D' || mode == 'F') {
            Request known = s.subs.get(r.key());
            if (known != null) {                        // the same subscription again: R28 then sends only newer trades
                r = known;
                initial = false;
            } else {
                s.subs.put(r);
            }
        }
        synchronized (s.subs) {                         // a push computed later is sent later, never before this answer
            for (String reply : answer(r, initial))
                s.sendPlain(reply);
        }
    }

    private static boolean listening;

    /** Registers the push listener and starts the scripted tick (once). */
    static synchronized void startTicker() {
        if (listening)
            return;
        listening = true;
        Market.get().addListener(MarketDesk::changed);
        Thread t = new Thread(MarketDesk::tickLoop, "host-tick");
        t.setDaemon(true);
        t.start();
    }

    /**
     * After a change of sec: every subscription that depends on it gets its reply again, and every
     * session the market indicator RLM (broadcast unasked: the client never sends ALM).
     */
    static void changed(Security sec) {
        String rlm = rlm();
        for (Session s : Session.all()) {
            s.sendPlain(rlm);
            for (Security x : m().securities())   // RLM's state (O) lands on the series the status line shows
                if (x.session != 'O')             // (MsgManager.changeMarketStatus): a board in another session says so after it
                    s.sendPlain("2RSO" + OrderDesk.j(x.secNo, x.session, 1, 'D', String.valueOf(x.session), 'D'));
            synchronized (s.subs) {
                for (Request r : s.subs.list())
                    if (dependsOn(r, sec))
                        for (String reply : answer(r, false))
                            s.sendPlain(reply);
            }
        }
    }

    private static boolean dependsOn(Request r, Security sec) {
        switch (r.app + r.code) {
            case "300": case "301": case "302": case "308": case "314": case "31A": case "31E": case "31F":
            case "329": case "335": case "340": case "2SO":
                return r.l(0) == sec.secNo;
            case "3QS":
                return sec.secNo == r.l(1) || sec.secSymbol.equalsIgnoreCase(r.s(0));
            case "2IS": case "2PU":
                return r.l(0) == 0 || r.l(0) == sec.underlyingIndex;
            case "?GI": case "?GN":
                return r.l(0) == 3 ? r.l(1) == sec.secNo : true;
            case "305": case "306": case "317": case "318": case "328": case "334": case "341":
            case "3MA": case "3MB": case "3PG": case "3PL":
                return true;
            default:
                return false;
        }
    }

    // ------------------------------------------------------------------ helpers

    private static Market m() {
        return Market.get();
    }

    private static long px(Security s, double price) {
        return s.scaled(price);
    }

    private static double mult(Security s) {
        return s.contractSize > 0 ? s.contractSize : 1;
    }

    private static double[] level(List<double[]> l, int i) {
        return l != null && i < l.size() ? l.get(i) : new double[] { 0, 0 };
    }

    static double avg(List<Trade> ts) {
        double v = 0, q = 0;
        for (Trade t : ts) {
            v += t.price * t.volume;
            q += t.volume;
        }
        return q == 0 ? 0 : v / q;
    }

    private static long vol(List<Trade> ts) {
        long q = 0;
        for (Trade t : ts)
            q += t.volume;
        return q;
    }

    /** The traded value of the day in price units (scaled by the price decimals), as the replies carry it. */
    private static long value(Security s) {
        return Math.round(s.value * Math.pow(10, s.decInPrice));
    }

    private static double value(Security s, List<Trade> ts) {
        double v = 0;
        for (Trade t : ts)
            v += t.price * t.volume * mult(s);
        return v;
    }

    private static List<Trade> side(List<Trade> ts, char side) {
        List<Trade> l = new ArrayList<>();
        for (Trade t : ts)
            if (t.side == side)
                l.add(t);
        return l;
    }

    private static List<Trade> newestFirst(List<Trade> ts) {
        List<Trade> l = new ArrayList<>(ts);
        Collections.reverse(l);
        return l;
    }

    private static int lastPage(int n, int items) {
        return Math.max(1, (n + items - 1) / items);
    }

    private static <T> List<T> page(List<T> l, int page, int items) {
        int from = Math.min(Math.max(0, (page - 1) * items), l.size());
        return l.subList(from, Math.min(from + items, l.size()));
    }

    private static int items(Request r, int i, int dflt) {
        int n = (int) r.l(i);
        return n > 0 ? n : dflt;
    }

    private static int pageNo(Request r, int i) {
        return Math.max(1, (int) r.l(i));
    }

    private static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
    }

    private static LocalDate prevBusinessDay(LocalDate d) {
        LocalDate p = d.minusDays(1);
        while (p.getDayOfWeek() == DayOfWeek.SATURDAY || p.getDayOfWeek() == DayOfWeek.SUNDAY)
            p = p.minusDays(1);
        return p;
    }

    private static LocalDate nextBusinessDay(LocalDate d) {
        LocalDate p = d.plusDays(1);
        while (p.getDayOfWeek() == DayOfWeek.SATURDAY || p.getDayOfWeek() == DayOfWeek.SUNDAY)
            p = p.plusDays(1);
        return p;
    }

    /** ddMMyy: the close date as the client shows it (DPBase.setDate). */
    private static String dmy(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("ddMMyy"));
    }

    private static String ymd(LocalDate d) {
        return d.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** Securities of a class filter as the requests send it (empty, 0 or -1 = all; else class number or name). */
    private static List<Security> inClass(String classId) {
        String c = classId.trim();
        List<Security> l = new ArrayList<>();
        for (Security s : m().securities()) {
            if (c.isEmpty() || c.equals("0") || c.equals("-1") || c.equalsIgnoreCase("ALL")
                    || c.equals(Long.toString(s.instClassNo))
                    || (m().instClass(s.instClassNo) != null && c.equalsIgnoreCase(m().instClass(s.instClassNo).name)))
                l.add(s);
        }
        return l;
    }

    private static Security sec(Request r, int i) {
        return m().bySecNo(r.l(i));
    }

    // ------------------------------------------------------------------ answers

    /** The replies to a request, computed from the market now (initial = first answer, not a push). */
    static List<String> answer(Request r, boolean initial) {
        List<String> out = new ArrayList<>();
        try {
            switch (r.app) {
                case '3': sec_info(r, initial, out); break;
                case '4': news(r, out); break;
                case '2': sec_mas(r, out); break;
                case ':': admin(r, out); break;
                case '?': graph(r, out); break;
                default: break;
            }
        } catch (RuntimeException e) {
            System.err.println("host: market request " + r.app + r.code + r.body + ": " + e);
        }
        return out;
    }

    private static void sec_info(Request r, boolean initial, List<String> out) {
        Security s;
        switch (r.code) {
            case "00":
                if ((s = sec(r, 0)) != null)
                    out.add(r00(s));
                break;
            case "01":
                if ((s = sec(r, 0)) != null)
                    out.add(r01(s));
                break;
            case "02":
                if ((s = sec(r, 0)) != null) {
                    out.add(r02depth(s));
                    out.add(r02trades(s));
                    out.add(r02summary(s));
                    out.add("3R02" + s.secNo + ",8," + px(s, s.prior) + "," + dmy(prevBusinessDay(m().today())));
                }
                break;
            case "14":
                if ((s = sec(r, 0)) != null)
                    out.addAll(r14(s));
                break;
            case "05": case "06": case "PG": case "PL":
                out.add(gainLoss(r));
                break;
            case "17": case "18": case "41": case "MA": case "MB":
                out.add(mostActive(r));
                break;
            case "08": case "1E":
                if ((s = sec(r, 0)) != null)
                    out.add(ticker(r, s));
                break;
            case "1A":
                if ((s = sec(r, 0)) != null)
                    out.add(summaryByTime(r, s));
                break;
            case "1F":
                if ((s = sec(r, 0)) != null)
                    out.add(byPrice(r, s));
                break;
            case "19":
                out.add(adverts(r));
                break;
            case "28":
                out.add(lastTrades(r, initial));
                break;
            case "29":
                if ((s = sec(r, 0)) != null)                       // no block trades in this market
                    out.add("3R29" + s.secNo + "," + pageNo(r, 1) + ",1,0,0," + px(s, s.last) + "," + s.volume + ","
                            + value(s) + ",0,0");
                break;
            case "34":
                out.add(counters(r));
                break;
            case "35":
                if ((s = sec(r, 0)) != null)
                    out.add(tender(s));
                break;
            case "40":
                if ((s = sec(r, 0)) != null)
                    out.add(r40(s));
                break;
            case "QS": {
                s = r.l(1) > 0 ? m().bySecNo(r.l(1)) : null;
                if (s == null)
                    s = m().bySymbol(r.s(0));
                out.add(s == null ? "3RQS0" : rqs(s));
                break;
            }
            default:
                break;
        }
    }

    /** R00 best bid/offer: bid,bidVol,bidColor,offer,offerVol,offerColor,lastChg,last. */
    static String r00(Security s) {
        double[] b = level(s.bids, 0), o = level(s.offers, 0);
        char chg = s.last == 0 || s.last == s.prior ? '=' : s.last > s.prior ? '+' : '-';
        return "3R00" + OrderDesk.j(s.secNo, px(s, b[0]), (long) b[1], 'N', px(s, o[0]), (long) o[1], 'N', chg, px(s, s.last));
    }

    /** R01: last, total volume, 5 bid and 5 offer levels {price, volume, cancel flag}. */
    static String r01(Security s) {
        StringBuilder b = new StringBuilder("3R01").append(s.secNo).append(',').append(px(s, s.last)).append(',').append(s.volume);
        levels(b, s, s.bids, 5);
        levels(b, s, s.offers, 5);
        return b.toString();
    }

    private static void levels(StringBuilder b, Security s, List<double[]> l, int n) {
        for (int i = 0; i < n; i++) {
            double[] x = level(l, i);
            b.append(',').append(px(s, x[0])).append(',').append((long) x[1]).append(",N");
        }
    }

    private static String r02depth(Security s) {
        StringBuilder b = new StringBuilder("3R02").append(s.secNo).append(",1");
        levels(b, s, s.bids, 5);
        levels(b, s, s.offers, 5);
        return b.toString();
    }

    /** Last n trades newest first as {time, price, volume, side, priceDec}. */
    private static void lastTrades(StringBuilder b, Security s, int n) {
        List<Trade> ts = newestFirst(m().trades(s));
        for (int i = 0; i < n; i++) {
            if (i < ts.size()) {
                Trade t = ts.get(i);
                b.append(',').append(t.time).append(',').append(px(s, t.price)).append(',').append(t.volume)
                        .append(',').append(t.side).append(',').append(s.decInPrice);
            } else {
                b.append(",0,0,0,N,").append(s.decInPrice);
            }
        }
    }

    private static String r02trades(Security s) {
        StringBuilder b = new StringBuilder("3R02").append(s.secNo).append(",2");
        lastTrades(b, s, 9);
        return b.toString();
    }

    private static String r02summary(Security s) {
        List<Trade> ts = m().trades(s);
        List<Trade> sells = side(ts, 'S'), buys = side(ts, 'B');
        return "3R02" + OrderDesk.j(s.secNo, 3, px(s, s.last), px(s, s.high), px(s, s.low), s.trades, s.volume,
                value(s), px(s, s.open), 0,
                vol(sells), px(s, avg(sells)), vol(buys), px(s, avg(buys)), px(s, avg(ts)), 0, 0, 0);
    }

    /** Executed volume and deals per price: {price, bidExec, bidDeal, offerExec, offerDeal}, highest price first. */
    private static List<long[]> perPrice(Security s, List<Trade> ts) {
        TreeMap<Long, long[]> m = new TreeMap<>(Comparator.reverseOrder());
        for (Trade t : ts) {
            long p = px(s, t.price);
            long[] row = m.computeIfAbsent(p, k -> new long[] { k, 0, 0, 0, 0 });
            if (t.side == 'S') {                // a seller hit the bid
                row[1] += t.volume;
                row[2]++;
            } else {
                row[3] += t.volume;
                row[4]++;
            }
        }
        return new ArrayList<>(m.values());
    }

    private static void rows(StringBuilder b, List<long[]> rows) {
        for (long[] row : rows)
            for (long v : row)
                b.append(',').append(v);
    }

    static List<String> r14(Security s) {
        List<String> out = new ArrayList<>();
        List<Trade> ts = m().trades(s);
        StringBuilder b = new StringBuilder("3R14").append(s.secNo).append(",1");
        lastTrades(b, s, 5);
        out.add(b.toString());
        List<long[]> pp = perPrice(s, ts);
        b = new StringBuilder("3R14").append(s.secNo).append(",2,0,").append(pp.size());
        rows(b, pp);
        b.append(',').append(px(s, s.open)).append(",0");
        out.add(b.toString());
        out.add("3R14" + OrderDesk.j(s.secNo, 3, px(s, s.last), px(s, s.high), px(s, s.low), s.trades, s.volume,
                value(s), 0, 0, 0, 0, px(s, avg(ts))));
        b = new StringBuilder("3R14").append(s.secNo).append(",4,0");
        for (int i = 2; i >= 0; i--) {
            double[] x = level(s.offers, i);
            b.append(',').append(px(s, x[0])).append(',').append((long) x[1]).append(",N");
        }
        levels(b, s, s.bids, 3);
        out.add(b.toString());
        List<Trade> sells = side(ts, 'S'), buys = side(ts, 'B');
        out.add("3R14" + OrderDesk.j(s.secNo, 5, vol(sells), px(s, avg(sells)), vol(buys), px(s, avg(buys))));
        b = new StringBuilder("3R14").append(s.secNo).append(",8,0,").append(px(s, s.open)).append(",0,1,1,1,").append(pp.size());
        rows(b, pp);
        out.add(b.toString());
        return out;
    }

    private static double change(Security s) {
        return s.last == 0 || s.prior == 0 ? 0 : (s.last - s.prior) / s.prior;
    }

    /** R05/R06 (and RPG/RPL): gainers / losers of a class by % change; request page, items, class. */
    private static String gainLoss(Request r) {
        boolean gain = r.code.equals("05") || r.code.equals("PG");
        int page = pageNo(r, 0), items = items(r, 1, 10);
        List<Security> l = new ArrayList<>();
        for (Security s : inClass(r.s(2)))
            if (s.last > 0 && (gain ? change(s) > 0 : change(s) < 0))
                l.add(s);
        l.sort(Comparator.comparingDouble((Security s) -> gain ? -change(s) : change(s)));
        List<Security> p = page(l, page, items);
        StringBuilder b = new StringBuilder("3R").append(r.code).append(page).append(',').append(lastPage(l.size(), items))
                .append(',').append(r.s(2)).append(',').append(p.size());
        for (Security s : p) {
            double[] bid = level(s.bids, 0), off = level(s.offers, 0);
            b.append(',').append(OrderDesk.j(s.secNo, s.volume, value(s), px(s, s.high),
                    px(s, s.low), px(s, bid[0]), px(s, off[0]), px(s, s.last), px(s, s.prior), px(s, avg(m().trades(s)))));
        }
        return b.toString();
    }

    /**
     * Most active of a class, ranked as MostActiveStocksPanel asks for them: R17/R41 by price swing,
     * R18 by volume, RMA by value, RMB (big lot) by deals; request page, items, [buyShareFlag,] class.
     */
    private static String mostActive(Request r) {
        String classId = r.code.equals("MA") ? r.s(3) : r.s(2);
        int page = pageNo(r, 0), items = items(r, 1, 10);
        ToDoubleFunction<Security> key;
        switch (r.code) {
            case "18": key = s -> s.volume; break;
            case "MA": key = s -> s.value; break;
            case "MB": key = s -> s.trades; break;
            default: key = s -> s.prior == 0 ? 0 : (s.high - s.low) / s.prior; break;
        }
        List<Security> l = new ArrayList<>();
        for (Security s : inClass(classId))
            if (s.volume > 0)
                l.add(s);
        final ToDoubleFunction<Security> k = key;
        l.sort(Comparator.comparingDouble((Security s) -> -k.applyAsDouble(s)));
        List<Security> p = page(l, page, items);
        StringBuilder b = new StringBuilder("3R").append(r.code).append(page).append(',').append(lastPage(l.size(), items))
                .append(',').append(classId).append(',').append(p.size());
        for (Security s : p) {
            List<Trade> ts = m().trades(s);
            double[] bid = level(s.bids, 0), off = level(s.offers, 0);
            long value = value(s);
            b.append(',').append(s.secNo).append(',');
            switch (r.code) {
                case "17":
                    b.append(OrderDesk.j(s.volume, px(s, avg(ts)), px(s, s.high), px(s, s.low), px(s, bid[0]), px(s, off[0]), px(s, s.last), px(s, s.prior)));
                    break;
                case "18":
                    b.append(OrderDesk.j(s.volume, value, px(s, avg(ts)), px(s, s.high), px(s, s.low), px(s, bid[0]), px(s, off[0]), px(s, s.last), px(s, s.prior)));
                    break;
                case "41":
                    b.append(OrderDesk.j(s.volume, value, px(s, avg(ts)), px(s, s.high), px(s, s.low), px(s, bid[0]), px(s, off[0]), px(s, s.last), px(s, s.prior)));
                    break;
                case "MA":
                    b.append(OrderDesk.j(s.volume, value, px(s, s.last), px(s, s.high), px(s, s.low), vol(side(ts, 'B')), px(s, avg(ts)), px(s, s.prior)));
                    break;
                default:
                    b.append(OrderDesk.j(s.trades, s.volume, value, px(s, s.high), px(s, s.low), px(s, s.last), px(s, avg(ts))));
                    break;
            }
        }
        return b.toString();
    }

    private static String totals(Security s) {
        List<Trade> ts = m().trades(s);
        return OrderDesk.j(px(s, s.last), s.volume, value(s), s.trades, px(s, avg(ts)));
    }

    private static int hms(String t) {
        String d = t.replaceAll("[^0-9]", "");
        if (d.isEmpty() || d.equals("null"))
            return -1;
        if (d.length() == 4)
            d = d + "00";
        try {
            return Integer.parseInt(d);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * R08 (A08 secNo,board,page,items,conNumber,totalTrade) and R1E (A1E adds startTime,endTime):
     * trades newest first, a page of them {time, price, volume, board, side, contra side, contra firm}.
     */
    private static String ticker(Request r, Security s) {
        List<Trade> ts = newestFirst(m().trades(s));
        if (r.code.equals("1E")) {
            int from = hms(r.s(6)), to = hms(r.s(7));
            List<Trade> l = new ArrayList<>();
            for (Trade t : ts) {
                int tt = Integer.parseInt(t.time);
                if ((from <= 0 || tt >= from) && (to <= 0 || tt <= to))
                    l.add(t);
            }
            ts = l;
        }
        int page = pageNo(r, 2), items = items(r, 3, 20);
        List<Trade> p = page(ts, page, items);
        StringBuilder b = new StringBuilder("3R").append(r.code).append(s.secNo).append(',').append(page).append(',')
                .append(lastPage(ts.size(), items)).append(',').append(p.isEmpty() ? 0 : p.get(0).seq).append(',')
                .append(p.isEmpty() ? 0 : p.get(p.size() - 1).seq).append(',').append(totals(s)).append(',').append(p.size());
        for (Trade t : p)
            b.append(',').append(OrderDesk.j(t.time, px(s, t.price), t.volume, 'M', t.side, t.side == 'B' ? 'S' : 'B', Host.FIRM_NO));
        if (r.code.equals("08"))                        // main-board volume and value (TransactionByTimeInfoPanel totals): all trades here
            b.append(",0,").append(s.volume).append(',').append(value(s)).append(",0,0");
        return b.toString();
    }

    /** R1A: runs of consecutive trades at one price and side, newest first {end, start, price, volume, board, side}. */
    private static String summaryByTime(Request r, Security s) {
        List<Object[]> runs = new ArrayList<>();   // {start, end, price, volume, side}
        for (Trade t : m().trades(s)) {
            Object[] last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
            if (last != null && (double) last[2] == t.price && (char) last[4] == t.side) {
                last[1] = t.time;
                last[3] = (long) last[3] + t.volume;
            } else {
                runs.add(new Object[] { t.time, t.time, t.price, t.volume, t.side });
            }
        }
        Collections.reverse(runs);
        int page = pageNo(r, 2), items = items(r, 3, 20);
        List<Object[]> p = page(runs, page, items);
        StringBuilder b = new StringBuilder("3R1A").append(s.secNo).append(',').append(p.size()).append(',').append(page)
                .append(',').append(page > 1 ? page - 1 : 0).append(',').append(page < lastPage(runs.size(), items) ? page + 1 : 0)
                .append(',').append(totals(s));
        for (Object[] x : p)
            b.append(',').append(OrderDesk.j(x[1], x[0], px(s, (double) x[2]), x[3], 'M', x[4]));
        return b.toString();
    }

    /** R1F volume by price (A1F secNo,page,items,lastTrdAmt,startTime,endTime). */
    private static String byPrice(Request r, Security s) {
        List<Trade> ts = m().trades(s);
        int from = hms(r.s(4)), to = hms(r.s(5));
        List<Trade> l = new ArrayList<>();
        for (Trade t : ts) {
            int tt = Integer.parseInt(t.time);
            if ((from <= 0 || tt >= from) && (to <= 0 || tt <= to))
                l.add(t);
        }
        List<long[]> pp = perPrice(s, l);
        int page = pageNo(r, 1), items = items(r, 2, 50);
        List<long[]> p = page(pp, page, items);
        StringBuilder b = new StringBuilder("3R1F").append(s.secNo).append(',').append(OrderDesk.j(page, lastPage(pp.size(), items),
                px(s, s.last), vol(l), Math.round(value(s, l) * Math.pow(10, s.decInPrice)), ts.size(), p.size()));
        if (p.isEmpty())
            return b.toString();
        rows(b, p);
        List<Trade> buys = side(l, 'B'), sells = side(l, 'S');
        b.append(',').append(OrderDesk.j(px(s, avg(l)), l.size(), vol(buys), String.format("%.2f", value(s, buys)), buys.size(),
                vol(sells), String.format("%.2f", value(s, sells)), sells.size()));
        return b.toString();
    }

    /** R28: market-wide last trades of a class {sec, vol, price, side, time, comparePrice, priceDec}; pushes carry only new trades. */
    private static String lastTrades(Request r, boolean initial) {
        int items = items(r, 0, 20);
        String classId = r.s(1);
        List<Security> secs = inClass(classId);
        List<Trade> l = new ArrayList<>();
        for (Trade t : m().trades())
            if (secs.contains(t.sec) && (initial || t.seq > r.lastSeq))
                l.add(t);
        if (l.size() > items)
            l = l.subList(l.size() - items, l.size());
        if (!l.isEmpty())
            r.lastSeq = l.get(l.size() - 1).seq;
        StringBuilder b = new StringBuilder("3R28").append(classId).append(',').append(r.s(2)).append(',').append(l.size());
        for (Trade t : l)
            b.append(',').append(OrderDesk.j(t.sec.secNo, t.volume, px(t.sec, t.price), t.side, t.time, px(t.sec, t.sec.prior), t.sec.decInPrice));
        return b.toString();
    }

    /** R34 (A34 flag,count,secList): per listed security its trade counter. */
    private static String counters(Request r) {
        List<String> rows = new ArrayList<>();
        for (int i = 2; i < r.f.length; i++)
            for (String n : r.f[i].split("[^0-9]+")) {
                if (n.isEmpty())
                    continue;
                Security s = m().bySecNo(Long.parseLong(n));
                if (s != null)
                    rows.add(s.secNo + "," + s.trades);
            }
        return "3R34" + rows.size() + (rows.isEmpty() ? "" : "," + String.join(",", rows));
    }

    /** R19: the page of kept advertisements (all, or of one security): id,side,sec,price,vol,firm,trader,status,time,tel\n,contact\n. */
    private static String adverts(Request r) {
        long secNo = r.l(0);
        int page = pageNo(r, 1), items = items(r, 2, 20);
        List<String[]> l = new ArrayList<>();
        synchronized (OrderDesk.adverts()) {
            for (String[] a : OrderDesk.adverts()) {
                Security s = OrderDesk.sec(a[3]);
                if (secNo == 0 || s != null && s.secNo == secNo)
                    l.add(a);
            }
        }
        int last = Math.max(1, (l.size() + items - 1) / items);
        List<String[]> rows = l.subList(Math.min(l.size(), (page - 1) * items), Math.min(l.size(), page * items));
        StringBuilder b = new StringBuilder("3R19").append(page).append(',').append(last).append(',').append(rows.size());
        for (String[] a : rows) {
            Security s = OrderDesk.sec(a[3]);
            b.append(',').append(a[0]).append(',').append(a[2].trim()).append(',').append(s == null ? 0 : s.secNo)
                    .append(',').append(a[5].trim()).append(',').append(a[4].trim()).append(',').append(a[9].trim())
                    .append(',').append(a[1].trim()).append(",A,").append(a[6].replace(":", "")).append(',')
                    .append(a[8].trim()).append("\n,").append(a[7].trim()).append("\n");
        }
        return b.toString();
    }

    /** R35 tender summary: open interest, imbalance of the book, total bid/offer volume, matched volume. */
    private static String tender(Security s) {
        long bid = 0, off = 0;
        for (double[] x : s.bids)
            bid += (long) x[1];
        for (double[] x : s.offers)
            off += (long) x[1];
        char side = bid >= off ? 'B' : 'S';
        return "3R35" + OrderDesk.j(s.secNo, s.openInterest, side, Math.abs(bid - off), bid, off, s.volume, s.volume);
    }

    /** R40 statistics: volume, value, deals and share (%) of opening, buyer- and seller-initiated trades. */
    private static String r40(Security s) {
        List<Trade> ts = m().trades(s);
        StringBuilder b = new StringBuilder("3R40").append(s.secNo);
        long total = Math.max(1, vol(ts));
        double d = Math.pow(10, s.decInPrice);
        List<Trade> open = new ArrayList<>();
        if (!ts.isEmpty())
            open.add(ts.get(0));
        List<Trade> buys = side(ts.subList(Math.min(1, ts.size()), ts.size()), 'B');
        List<Trade> sells = side(ts.subList(Math.min(1, ts.size()), ts.size()), 'S');
        for (List<Trade> g : List.of(open, buys, sells))
            b.append(',').append(OrderDesk.j(vol(g), Math.round(value(s, g) * d), g.size(), Math.round(100.0 * vol(g) / total * d)));
        return b.toString();
    }

    /** RQS quote of one security (fields as RQS parses them). */
    static String rqs(Security s) {
        List<Trade> ts = m().trades(s);
        String closeDate = dmy(prevBusinessDay(m().today()));
        List<Object> v = new ArrayList<>();
        v.add("3RQS1");
        v.add(s.secNo);
        v.add(s.instruSymbol);                    // the client keeps it as the instrument symbol (order messages)
        v.add(s.name + "\n");
        v.add(s.secType);
        v.add(0);                                 // sector
        v.add(s.secType == 'S' ? px(s, 1) : 0);   // par
        v.add(1);                                 // board lot (volumes are in contracts/shares)
        v.add(0);                                 // big lot
        v.add(px(s, s.prior));
        v.add(0);                                 // close of the first session
        v.add(0);
        v.add(0);
        v.add(px(s, s.high));
        v.add(px(s, s.low));
        v.add(s.volume);
        v.add(String.format("%.2f", s.value));
        v.add(px(s, s.ceiling));
        v.add(px(s, s.floor));
        v.add(px(s, s.open));
        v.add(0);
        for (int i = 0; i < 12; i++)              // split .. sdc flags: blank = not set (SecurityFunction reads != ' ')
            v.add(' ');
        v.add(closeDate);
        v.add(0);
        v.add(0);
        for (int i = 0; i < 8; i++)               // split .. halt dates
            v.add("");
        List<Object[]> hist = history(s.secSymbol.toUpperCase(), s.prior, s.tickSize > 0 ? s.tickSize : 0.01, s.decInPrice, 5);
        double h5 = 0, l5 = Double.MAX_VALUE, a5 = 0, v5 = 0;
        for (Object[] d : hist) {
            h5 = Math.max(h5, (double) d[2]);
            l5 = Math.min(l5, (double) d[3]);
            a5 += (double) d[5] / hist.size();
            v5 += (long) d[6];
        }
        v.add(px(s, a5));
        v.add(px(s, h5));
        v.add(px(s, hist.isEmpty() ? 0 : l5));
        v.add((long) v5);
        v.add(0);                                 // % buy over 5 days
        v.add(0);
        v.add(0);
        v.add(0);
        v.add(' ');                               // broker DS: blank = none
        v.add(0);
        v.add(0);
        v.add(0);
        v.add(px(s, s.prior));                    // settlement
        v.add(0);                                 // night open
        v.add(' ');                               // circuit break: blank = none (checkCurcuitBreak reads != ' ')
        v.add(px(s, s.ceiling));
        v.add(px(s, s.floor));
        v.add(s.openInterest);
        v.add(DataFiles.dmy(s.expiry));           // last trading date, ddMMyy as in the security table
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < v.size(); i++)
            b.append(i > 0 ? "," : "").append(v.get(i));
        return b.toString();
    }

    // ------------------------------------------------------------------ news and history (app 4)

    /** news.txt: day offset (0 today, -1 yesterday ...) | HHmmss | source | symbol | headline | story line | ... */
    private static List<String[]> newsItems() {
        List<String[]> l = new ArrayList<>();
        Path f = Host.dir().resolve("data/news.txt");
        try {
            for (String raw : Files.readAllLines(f, StandardCharsets.UTF_8)) {
                String line = raw.startsWith("#") ? "" : raw.trim();
                if (!line.isEmpty())
                    l.add(line.split("\\s*\\|\\s*"));
            }
        } catch (IOException e) {
            System.err.println("host: " + f + ": " + e);
        }
        return l;
    }

    private static String newsDate(String offset) {
        LocalDate d = m().today();
        for (int i = Integer.parseInt(offset.trim()); i < 0; i++)
            d = prevBusinessDay(d);
        return d.format(DateTimeFormatter.ofPattern("ddMMyy"));
    }

    private static void news(Request r, List<String> out) {
        List<String[]> items = newsItems();
        switch (r.code) {
            case "30": {   // subType,secSymbol,page,items,unCut
                String sub = r.s(0).isEmpty() ? "T" : r.s(0).substring(0, 1);
                boolean all = sub.equals("T");
                String sym = r.s(1);
                List<Integer> l = new ArrayList<>();
                for (int i = items.size() - 1; i >= 0; i--)
                    if (all || items.get(i)[3].equalsIgnoreCase(sym))
                        l.add(i);
                int page = pageNo(r, 2), n = items(r, 3, 20);
                List<Integer> p = page(l, page, n);
                StringBuilder b = new StringBuilder("4R30").append(sub);
                if (!all)
                    b.append(',').append(sym);
                b.append(',').append(page).append(',').append(lastPage(l.size(), n)).append(',').append(p.size());
                for (int i : p) {
                    String[] x = items.get(i);
                    b.append(',').append(newsDate(x[0])).append(',').append(i + 1);
                    if (all)
                        b.append(',').append(x[3]);
                    b.append(',').append(x[2]).append(',').append(x[1]).append(',').append(x[4]).append('\n');
                }
                out.add(b.toString());
                break;
            }
            case "31": {   // date,newsNo,page,items,unCut
                int no = (int) r.l(1);
                if (no < 1 || no > items.size())
                    break;
                String[] x = items.get(no - 1);
                int page = pageNo(r, 2), n = items(r, 3, 50);
                List<String> lines = new ArrayList<>();
                for (int i = 5; i < x.length; i++)
                    lines.add(x[i]);
                List<String> p = page(lines, page, n);
                StringBuilder b = new StringBuilder("4R31").append(r.s(0)).append(',').append(no).append(',').append(page)
                        .append(',').append(lastPage(lines.size(), n)).append(',').append(x[4]).append("\n,").append(x[1])
                        .append(',').append(x[2]).append(',').append(p.size());
                for (String line : p)
                    b.append(',').append(line).append('\n');
                out.add(b.toString());
                break;
            }
            case "35": {   // secSymbol,page,items,flagColumn: daily history of a security or an underlying
                Security s = m().bySymbol(r.s(0));
                Underlying u = s != null ? m().underlying(s.underlyingIndex) : underlyingBySymbol(r.s(0));
                if (s == null && u == null)
                    break;
                int dec = s != null ? s.decInPrice : u.decInPrice;
                double prior = s != null ? s.prior : u.value;
                double tick = s != null && s.tickSize > 0 ? s.tickSize : Math.pow(10, -dec);
                List<Object[]> h = history(r.s(0).toUpperCase(), prior, tick, dec, 60);
                Collections.reverse(h);           // newest first
                int page = pageNo(r, 1), n = items(r, 2, 20);
                List<Object[]> p = page(h, page, n);
                int ud = u == null ? 0 : u.decInPrice;
                double d = Math.pow(10, dec), mult = s != null ? mult(s) : 1;
                StringBuilder b = new StringBuilder("4R35").append(r.s(0)).append(',').append(page).append(',')
                        .append(lastPage(h.size(), n)).append(',').append(p.size());
                for (Object[] x : p) {
                    double close = (double) x[4], prev = (double) x[7];
                    long vol = (long) x[6];
                    double value = (double) x[5] * vol * mult;
                    double index = u == null ? 0 : s == null ? close : u.value * close / prior;
                    b.append(',').append(OrderDesk.j(x[0], Math.round((double) x[2] * d), Math.round((double) x[3] * d),
                            Math.round((double) x[1] * d), Math.round(close * d), Math.round((close - prev) * d), vol,
                            Math.round(value * d), Math.round(value / 2 * d), Math.round(value / 2 * d),
                            s != null ? s.openInterest : 0, Math.round(index * Math.pow(10, ud)),
                            Math.round((close - prev) / prev * 10000), Math.round((double) x[5] * d)));
                }
                out.add(b.toString());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Daily history of the last n business days before today, generated from the prior close
     * deterministically (seeded by the symbol): {date, open, high, low, close, avg, volume, previous close}.
     */
    static List<Object[]> history(String symbol, double prior, double tick, int dec, int n) {
        Random rnd = new Random(symbol.hashCode());
        double[] closes = new double[n + 1];
        closes[n] = prior;                        // the last day closed at the prior price
        for (int i = n - 1; i >= 0; i--)
            closes[i] = Math.max(tick, Math.round(closes[i + 1] * (1 + (rnd.nextDouble() - 0.5) * 0.04) / tick) * tick);
        List<LocalDate> days = new ArrayList<>();
        LocalDate d = m().today();
        for (int i = 0; i < n; i++)
            days.add(0, d = prevBusinessDay(d));
        List<Object[]> l = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            double prev = closes[i - 1], close = closes[i];
            double open = Math.round((prev + (close - prev) * rnd.nextDouble()) / tick) * tick;
            double high = Math.max(Math.max(open, close), Math.round(Math.max(open, close) * (1 + rnd.nextDouble() * 0.01) / tick) * tick);
            double low = Math.min(Math.min(open, close), Math.max(tick, Math.round(Math.min(open, close) * (1 - rnd.nextDouble() * 0.01) / tick) * tick));
            long vol = 100 + rnd.nextInt(5000);
            l.add(new Object[] { dmy(days.get(i - 1)), Market.round(open, dec), Market.round(high, dec),
                    Market.round(low, dec), Market.round(close, dec), Market.round((open + high + low + close) / 4, dec),
                    vol, Market.round(prev, dec) });
        }
        return l;
    }

    private static Underlying underlyingBySymbol(String symbol) {
        for (Underlying u : m().underlyings())
            if (u.symbol.equalsIgnoreCase(symbol.trim()))
                return u;
        return null;
    }

    // ------------------------------------------------------------------ master data (app 2)

    /** Live value of an underlying: its value moved by the % change of its nearest traded futures. */
    public static double underlyingNow(Underlying u) {
        for (Security s : m().securities())
            if (s.underlyingIndex == u.index && s.secType == 'F' && s.last > 0)
                return Market.round(u.value * s.last / s.prior, u.decInPrice);
        return u.value;
    }

    private static void sec_mas(Request r, List<String> out) {
        Market mk = m();
        switch (r.code) {
            case "II":
                out.add("2RII0");
                break;
            case "LS":
                out.add("2RLS0");
                break;
            case "IP":
                out.add("2RIP-1");
                break;
            case "LD":
                out.add("2RLD0,0");
                break;
            case "TZ":
                out.add("2RTZ0");                 // tick tables come with ticksize_tab.gz
                break;
            case "TM":
                out.add("2RTM" + now() + "," + dmy(mk.today()) + "," + dmy(nextBusinessDay(mk.today())));   // ddMMyy, as KNDate.getDate and cmpTimeColorOrder read it
                break;
            case "PU": {
                List<String> l = new ArrayList<>();
                for (Underlying u : mk.underlyings())
                    if (r.l(0) == 0 || r.l(0) == u.index)
                        l.add(u.index + "," + Math.round(underlyingNow(u) * Math.pow(10, u.decInPrice)));
                out.add("2RPU" + l.size() + (l.isEmpty() ? "" : "," + String.join(",", l)));
                break;
            }
            case "CE": {
                List<String> l = new ArrayList<>();
                for (Market.CurrencyRow c : mk.currencies())
                    l.add(c.code + "," + Math.round(c.rate * 1e8));
                out.add("2RCE" + l.size() + (l.isEmpty() ? "" : "," + String.join(",", l)));
                break;
            }
            case "IS": {
                Underlying u = mk.underlying(r.l(0));
                if (u == null)
                    break;
                long vol = 0, oi = 0;
                double value = 0;
                for (Security s : mk.securities())
                    if (s.underlyingIndex == u.index && s.secType != 'S') {
                        vol += s.volume;
                        value += s.value;
                        oi += s.openInterest;
                    }
                double[] hl = underlyingRange(u);
                double d = Math.pow(10, u.decInPrice);
                out.add("2RIS" + OrderDesk.j(u.index, Math.round(underlyingNow(u) * d), vol, String.format("%.2f", value), oi,
                        Math.round(hl[0] * d), Math.round(hl[1] * d)));
                break;
            }
            case "SO": {
                Security s = mk.bySecNo(r.l(0));
                Underlying u = s == null ? null : mk.underlying(s.underlyingIndex);
                // futures on a stock are delivered: they carry the tender fields (system code T = tender period open)
                if (s != null && s.secType == 'F' && u != null && u.type == 'S')
                    out.add("2RSO" + OrderDesk.j(s.secNo, 'O', 1, 'D', "O", 'D', "", "", "", "", "", "", "", "", 'T', 'D', "O", 'D'));
                else if (s != null)
                    out.add("2RSO" + OrderDesk.j(s.secNo, s.session, 1, 'D', String.valueOf(s.session), 'D'));
                break;
            }
            case "BK": {
                List<String> l = new ArrayList<>();
                for (Market.MarketRow mr : mk.markets())
                    if (r.l(0) == 0 || r.l(0) == mr.no)
                        l.add(OrderDesk.j(1, mr.no, 'O', 0, 1, 'D', "O", "N"));
                for (Market.ClassRow c : mk.classes())
                    if (r.l(0) == 0 || r.l(0) == c.marketNo)
                        l.add(OrderDesk.j(3, c.classNo, 'O', 0, 1, 'D', "O", "N"));
                out.add("2RBK" + l.size() + (l.isEmpty() ? "" : "," + String.join(",", l)));
                break;
            }
            case "LM":
                out.add(rlm());
                break;
            default:
                break;
        }
    }

    /** High and low of the live underlying value over the day (from its futures trades). */
    private static double[] underlyingRange(Underlying u) {
        double hi = u.value, lo = u.value;
        for (double[] p : indexPoints(u, 60)) {
            hi = Math.max(hi, p[1]);
            lo = Math.min(lo, p[1]);
        }
        return new double[] { hi, lo };
    }

    /** RLM market indicator: first index underlying and the totals of all series. */
    private static String rlm() {
        Underlying idx = null;
        for (Underlying u : m().underlyings())
            if (u.type == 'I') {
                idx = u;
                break;
            }
        long trades = 0, shares = 0, up = 0, down = 0, unch = 0, adv = 0, decl = 0, same = 0;
        double value = 0;
        for (Security s : m().securities()) {
            trades += s.trades;
            shares += s.volume;
            value += s.value;
            if (s.last == 0)
                continue;
            if (s.last > s.prior) {
                adv++;
                up += s.volume;
            } else if (s.last < s.prior) {
                decl++;
                down += s.volume;
            } else {
                same++;
                unch += s.volume;
            }
        }
        long ix = idx == null ? 0 : Math.round(underlyingNow(idx) * 100);
        long old = idx == null ? 0 : Math.round(idx.value * 100);
        double[] hl = idx == null ? new double[] { 0, 0 } : underlyingRange(idx);
        long v10 = Math.round(value / 10);
        List<Object> f = new ArrayList<>(List.of(ix, trades, shares, v10, 0, 0, 0, 0, 0, 0, 0, 0, 0, trades, shares, v10,
                up, down, unch, adv, decl, same, ymd(prevBusinessDay(m().today())), old));
        for (int i = 25; i <= 33; i++)
            f.add(0);
        f.add(Math.round(hl[0] * 100));
        f.add(Math.round(hl[1] * 100));
        for (int i = 36; i <= 53; i++)
            f.add(i >= 44 && i <= 47 || i >= 51 && i <= 52 ? "000000" : "0");
        StringBuilder b = new StringBuilder("2RLMO");
        for (Object o : f)
            b.append(',').append(o);
        return b.toString();
    }

    // ------------------------------------------------------------------ admin (app 10)

    /** admin.txt: HHmm | text (one admin message per line). */
    static List<String[]> adminMessages() {
        List<String[]> l = new ArrayList<>();
        try {
            for (String raw : Files.readAllLines(Host.dir().resolve("data/admin.txt"), StandardCharsets.UTF_8)) {
                String line = raw.startsWith("#") ? "" : raw.trim();
                int bar = line.indexOf('|');
                if (bar > 0)
                    l.add(new String[] { line.substring(0, bar).trim(), line.substring(bar + 1).trim() });
            }
        } catch (IOException e) {
            System.err.println("host: admin.txt: " + e);
        }
        return l;
    }

    private static void admin(Request r, List<String> out) {
        List<String[]> msgs = adminMessages();
        if (r.code.equals("44")) {                // send the admin messages as ticker lines
            for (String[] x : msgs)
                out.add(":R40" + x[0] + x[1]);
        } else if (r.code.equals("43")) {         // page,items
            int page = pageNo(r, 0), n = items(r, 1, 20);
            List<String[]> p = page(msgs, page, n);
            StringBuilder b = new StringBuilder(":R43").append(page).append(',').append(lastPage(msgs.size(), n)).append(',').append(p.size()).append(',');
            for (String[] x : p)
                b.append(x[0]).append(' ').append(x[1]).append('\n');   // HHmm, one separator, text (AdminMessagePanel)
            out.add(b.toString());
        }
    }

    // ------------------------------------------------------------------ graphs (app 15)

    /** Start of the day session: the graphs' time axis begins here (RealtimeGraph panels). */
    static final LocalTime SESSION_OPEN = LocalTime.of(9, 45);

    /**
     * Per bucket of `seconds` from the session open (or the first trade, if earlier) up to now:
     * {bucket start (seconds of the day), price at the bucket end, volume in the bucket}; before the
     * first trade the price is the prior close.
     */
    private static List<double[]> pricePoints(Security s, int seconds) {
        List<Trade> ts = m().trades(s);
        List<double[]> l = new ArrayList<>();
        if (ts.isEmpty())
            return l;
        DateTimeFormatter f = DateTimeFormatter.ofPattern("HHmmss");
        long first = LocalTime.parse(ts.get(0).time, f).toSecondOfDay() / seconds;
        long bucket = Math.min(first, SESSION_OPEN.toSecondOfDay() / seconds);
        long last = Math.max(LocalTime.now().toSecondOfDay() / seconds, LocalTime.parse(ts.get(ts.size() - 1).time, f).toSecondOfDay() / seconds);
        double price = s.prior;
        int i = 0;
        for (; bucket <= last; bucket++) {
            double[] p = { bucket * seconds, price, 0 };
            while (i < ts.size() && LocalTime.parse(ts.get(i).time, f).toSecondOfDay() / seconds == bucket) {
                p[1] = price = ts.get(i).price;
                p[2] += ts.get(i).volume;
                i++;
            }
            l.add(p);
        }
        return l;
    }

    /** The live underlying value per bucket, from its front futures' points. */
    private static List<double[]> indexPoints(Underlying u, int seconds) {
        for (Security s : m().securities())
            if (s.underlyingIndex == u.index && s.secType == 'F' && s.last > 0) {
                List<double[]> l = new ArrayList<>();
                for (double[] p : pricePoints(s, seconds))
                    l.add(new double[] { p[0], Market.round(u.value * p[1] / s.prior, u.decInPrice), p[2] * p[1] * mult(s) });
                return l;
            }
        return new ArrayList<>();
    }

    /** AGI/AGN body: dataType (1 index, 2 sector, 3 security), number, expandTimeScale; the interval was removed. */
    private static void graph(Request r, List<String> out) {
        int interval = 60;
        String type = r.code.equals("GN") ? "?RGN" : "?RGI";
        int dataType = (int) r.l(0);
        long number = r.l(1);
        if (dataType == 3) {
            Security s = m().bySecNo(number);
            if (s == null)
                return;
            List<double[]> pts = pricePoints(s, interval);
            StringBuilder b = new StringBuilder(type).append(3).append(',').append(s.secNo);
            if (type.equals("?RGI")) {
                List<Trade> ts = m().trades(s);
                double[] bid = level(s.bids, 0), off = level(s.offers, 0);
                b.append(',').append(OrderDesk.j(px(s, s.high), px(s, s.low), vol(side(ts, 'B')), vol(side(ts, 'S')),
                        px(s, bid[0]), (long) bid[1], px(s, off[0]), (long) off[1]));
            }
            b.append(',').append(pts.size()).append(",N");
            if (!pts.isEmpty() || type.equals("?RGN"))
                b.append(",1");
            for (double[] p : pts)
                b.append(',').append(px(s, p[1])).append(',').append((long) p[2]);
            out.add(b.toString());
        } else if (dataType == 1 || dataType == 2) {
            Underlying u = dataType == 1 ? null : m().underlying(number);
            if (u == null)
                for (Underlying x : m().underlyings())
                    if (x.type == 'I' && (dataType == 1 || u == null)) {
                        u = x;
                        break;
                    }
            if (u == null)
                return;
            List<double[]> pts = indexPoints(u, interval);
            double[] hl = underlyingRange(u);
            StringBuilder b = new StringBuilder(type).append(dataType);
            if (type.equals("?RGI")) {
                if (dataType == 1)
                    b.append(',').append(OrderDesk.j(Math.round(hl[0] * 100), Math.round(hl[1] * 100), pts.size(), 'N', 1, 0));
                else
                    b.append(',').append(OrderDesk.j(number, 0, 0, Math.round(hl[0] * 100), Math.round(hl[1] * 100), pts.size(), 'N', 1));
            } else {
                b.append(',').append(OrderDesk.j(number, pts.size(), 'N', 1));
            }
            for (double[] p : pts)
                b.append(',').append(Math.round(p[1] * 100)).append(',').append(Math.round(p[2] * 100));
            out.add(b.toString());
        }
    }

    // ------------------------------------------------------------------ scripted tick

    private static void tickLoop() {
        Random rnd = new Random();
        while (true) {
            try {
                Thread.sleep(TICK_SECONDS * 1000L);
                tick(rnd);
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                System.err.println("host: tick: " + e);
            }
        }
    }

    /** One small random trade in a random series: a few ticks from the last (or prior) price, within ceiling/floor. */
    static void tick(Random rnd) {
        List<Security> secs = m().securities();
        if (secs.isEmpty())
            return;
        Security s = secs.get(rnd.nextInt(secs.size()));
        double ref = s.last > 0 ? s.last : s.prior;
        double tick = m().tickSize(s.tickTable, ref);
        if (tick <= 0)
            tick = s.tickSize > 0 ? s.tickSize : 0.01;
        double p = Math.round(ref / tick) * tick + (rnd.nextInt(5) - 2) * tick;
        p = Market.round(Math.min(s.ceiling, Math.max(s.floor, p)), s.decInPrice);
        if (p <= 0)
            return;
        m().trade(s, p, 1 + rnd.nextInt(10), rnd.nextBoolean() ? 'B' : 'S');
    }
}
