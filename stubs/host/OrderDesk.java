/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * The order channel (application 31): order actions validated against the
 * Market and the Accounts and kept in the OrderBook, and the order-side queries (order lists, deals,
 * portfolio, credit, margin, summaries ...) computed from that book. Requests are parsed by the client's
 * getMsg() layouts; replies are laid out so that the client's reply classes parse them.
 * A request sent in mode D or F (or A for an order list, see STANDING) is kept per session and answered again after every change of the book.
 * Ending a session: a line "off <userID>" (order channel off, Off) or "kill <userID>" (terminal kill, Tmc)
 * written to stubs/host/data/end-session.txt, see watchEndSessionFile; "tsr <userID> <status> <details>" there
 * sends the server-switch notice (TSR).
 */
package host;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class OrderDesk {

    /** -Dhost.trace=true prints every order-channel request the desk gets. */
    private static final boolean TRACE = Boolean.getBoolean("host.trace");
    private static boolean watching;
    /** Subscriptions (mode D/F requests, and A for the STANDING lists) per session: request key + first field -> request text. */
    private static final Map<Session, Map<String, String>> SUBS = new WeakHashMap<>();
    /** Held while a request's answer is worked out and sent, so an answer worked out later is also sent later. */
    private static final Object ANSWERS = new Object();
    /** Favourite lists: userType + userID + page -> rows {index, secNo, name}. */
    private static final Map<String, List<String[]>> FAVOURITES = new HashMap<>();
    /** Advertisements and quote requests: {id, trader, side, symbol, volume, price, time, text}. */
    private static final List<String[]> ADVERTS = new ArrayList<>();
    /** Tenders (OIt/Oiv/Ojt/Ojv): number -> row (see OrderQueries.addTender). */
    private static final Map<Long, String[]> TENDERS = new LinkedHashMap<>();
    /** Give-ups: number -> {giveUpNo, tradeNo(dealNo), orderNo, symbol, fromBroker, toBroker, acc, status, volume, price, time}. */
    private static final Map<Long, String[]> GIVEUPS = new LinkedHashMap<>();
    private static long nextTender = 1, nextGiveUp = 1, nextAdvert = 1;
    /** Order lists: an order screen's A request stands until its C (an order class cancels A with C), so these are answered again on change. */
    private static final java.util.Set<String> STANDING = java.util.Set.of("AV1", "ACv", "AT1", "ACe", "ACt", "AVe", "ATs", "A_8",
            "AVa", "AV4", "A4T", "AHC", "ATh", "ATa");

    private OrderDesk() {
    }

    /** Entry point: every decrypted app-31 payload that the session does not answer itself. */
    public static void handle(Session s, String plain) {
        if (plain == null || plain.length() < 3)
            return;
        plain = stripPad(plain);
        if (TRACE)
            System.out.println("order " + s.userId() + " < " + plain.replace('\n', '|'));
        char mode = plain.charAt(0);
        boolean changed = false;
        try {
            if (mode == 'O') {
                changed = action(s, plain.substring(0, 3), plain.substring(3));
            } else if (mode == 'A' || mode == 'D' || mode == 'F') {
                String key = "A" + plain.substring(1, 3);
                String body = plain.substring(3);
                if (mode == 'F')
                    body = body.substring(body.indexOf(',') + 1);
                if (mode != 'A' || STANDING.contains(key))
                    subscribe(s, key, body);
                synchronized (ANSWERS) {
                    String r = query(s, key, body);
                    if (r != null)
                        s.sendOrder(r);
                }
            } else if (mode == 'C' || mode == 'x') {
                unsubscribe(s, "A" + plain.substring(1, 3), plain.substring(3));
            } else {
                String r = user(s, plain.substring(0, 3), plain.substring(3));
                if (r != null)
                    s.sendOrder(r);
            }
        } catch (RuntimeException e) {
            System.err.println("OrderDesk: " + e + " on [" + plain + "]");
            e.printStackTrace();
        }
        flushEvents();
        if (changed)
            refreshSubscriptions();
    }

    /** The Twofish stream pads with NULs: drop them (and nothing else) from the end. */
    private static String stripPad(String p) {
        int e = p.length();
        while (e > 0 && p.charAt(e - 1) == 0)
            e--;
        return p.substring(0, e);
    }

    // ------------------------------------------------------------------ subscriptions and broadcasts

    private static String subKey(String key, String body) {
        int c = body.indexOf(',');
        return key + "|" + (c < 0 ? body : body.substring(0, c)).trim();
    }

    private static void subscribe(Session s, String key, String body) {
        synchronized (SUBS) {
            SUBS.computeIfAbsent(s, k -> new LinkedHashMap<>()).put(subKey(key, body), key + body);
        }
    }

    private static void unsubscribe(Session s, String key, String body) {
        synchronized (SUBS) {
            Map<String, String> m = SUBS.get(s);
            if (m != null)
                m.remove(subKey(key, body));
        }
    }

    /** Answers every kept request (D/F, and the STANDING lists) of every open session again. */
    public static void refreshSubscriptions() {
        synchronized (ANSWERS) {
            for (Session s : Session.all()) {
                List<String> reqs;
                synchronized (SUBS) {
                    Map<String, String> m = SUBS.get(s);
                    reqs = m == null ? Collections.emptyList() : new ArrayList<>(m.values());
                }
                for (String r : reqs) {
                    try {
                        String reply = query(s, r.substring(0, 3), r.substring(3));
                        if (reply != null)
                            s.sendOrder(reply);
                    } catch (RuntimeException e) {
                        System.err.println("OrderDesk refresh: " + e);
                    }
                }
            }
        }
    }

    /** Sends the book's events: to the sessions of the order's account / enter ID; the approval alert to traders. */
    private static void flushEvents() {
        List<String[]> ev;
        OrderBook b = OrderBook.get();
        synchronized (b) {
            ev = new ArrayList<>(b.events);
            b.events.clear();
        }
        String hhmm = LocalTime.now().format(DateTimeFormatter.ofPattern("HHmm"));
        for (String[] e : ev)
            for (Session s : Session.all()) {
                if (s.userId() == null)
                    continue;
                boolean trader = s.userType() == 'T';
                if (e[2].equals("RAA")) {
                    if (trader && !s.userId().equalsIgnoreCase(e[1]))
                        s.sendOrder("RAA" + e[3]);
                    continue;
                }
                if (!(trader && (Accounts.mayUse(s, e[0]) || s.userId().equalsIgnoreCase(e[1]))
                        || !trader && Accounts.mayUse(s, e[0])))
                    continue;
                if (e[2].equals("R48"))
                    s.sendOrder("R48" + e[3]);
                else
                    s.sendOrder(e[2] + hhmm + e[3]);
            }
    }

    /**
     * Ends sessions on request: a file data/end-session.txt with lines "off USER" (order channel off, Off) or
     * "kill USER" (terminal kill, Tmc), or "tsr USER STATUS [DETAILS]" (server-switch notice, TSR, see sendTsr),
     * USER "*" = every session. The file is read within a second and deleted.
     */
    public static synchronized void watchEndSessionFile() {
        if (watching)
            return;
        watching = true;
        Thread t = new Thread(() -> {
            java.nio.file.Path f = Host.dir().resolve("data/end-session.txt");
            while (true) {
                try {
                    Thread.sleep(1000);
                    if (!java.nio.file.Files.exists(f))
                        continue;
                    List<String> lines = java.nio.file.Files.readAllLines(f, StandardCharsets.UTF_8);
                    java.nio.file.Files.delete(f);
                    for (String line : lines) {
                        String[] w = line.trim().split("\\s+", 4);
                        if (w.length == 2 && (w[0].equals("off") || w[0].equals("kill")))
                            System.out.println("end-session: " + line.trim() + ": "
                                    + endSessions(w[0].equals("off"), w[1]) + " session(s)");
                        else if (w.length > 2 && w[0].equals("tsr"))
                            System.out.println("end-session: " + line.trim() + ": "
                                    + sendTsr(w[1], w[2].charAt(0) + (w.length > 3 ? w[3] : "")) + " session(s)");
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (java.io.IOException e) {
                    System.err.println("end-session: " + e);
                }
            }
        }, "order-desk-end-session");
        t.setDaemon(true);
        t.start();
    }

    /** Sends Off (order channel, app 67) or Tmc (terminal kill, app 35) to the sessions of a user; returns their number. */
    public static int endSessions(boolean orderOff, String user) {
        int n = 0;
        for (Session s : Session.all())
            if (s.userId() != null && (user.equals("*") || s.userId().equalsIgnoreCase(user))) {
                s.sendPlain(orderOff ? "sOff|127.0.0.1|127.0.0.1|IVIP"
                        : "STmc|127.0.0.1|127.0.0.1|" + channel(s) + "|IVIP");
                n++;
            }
        return n;
    }

    /**
     * Sends TSR (connection status, app 2: status char C connecting, O done, E failed, then the details, a host name
     * in [ ]) to the sessions of a user; the client shows it in its switch-server dialog. Returns their number.
     */
    public static int sendTsr(String user, String statusAndDetails) {
        int n = 0;
        for (Session s : Session.all())
            if (s.userId() != null && (user.equals("*") || s.userId().equalsIgnoreCase(user))) {
                s.sendPlain("2TSR" + statusAndDetails);
                n++;
            }
        return n;
    }

    /** The terminal (channel) number the session gave the client in the handshake; Tmc must carry it. */
    private static int channel(Session s) {
        try {
            java.lang.reflect.Field f = Session.class.getDeclaredField("channel");
            f.setAccessible(true);
            return f.getInt(s);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Reads a fixed-width request body left to right. */
    static final class Fx {
        final String s;
        int p;

        Fx(String s) {
            this.s = s;
        }

        String take(int n) {
            int e = Math.min(s.length(), p + n);
            String r = p < e ? s.substring(p, e) : "";
            p = e;
            return r;
        }

        char ch() {
            String t = take(1);
            return t.isEmpty() ? ' ' : t.charAt(0);
        }

        String rest() {
            String r = p < s.length() ? s.substring(p) : "";
            p = s.length();
            return r;
        }
    }

    static String pad(String s, int n) {
        StringBuilder b = new StringBuilder(s == null ? "" : s);
        while (b.length() < n)
            b.append(' ');
        return b.toString();
    }

    static String zero(long v, int n) {
        StringBuilder b = new StringBuilder(Long.toString(v));
        while (b.length() < n)
            b.insert(0, '0');
        return b.toString();
    }

    static long lng(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim().replace(",", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String f(String[] a, int i) {
        return a != null && i < a.length ? a[i] : "";
    }

    static String num(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15)
            return Long.toString((long) v);
        return String.format("%.2f", v);
    }

    static String px(double v, Market.Security s) {
        return OrderBook.fmt(v, s == null ? 2 : s.decInPrice);
    }

    /** Joins fields with commas. */
    static String j(Object... a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.length; i++) {
            if (i > 0)
                b.append(',');
            b.append(a[i]);
        }
        return b.toString();
    }

    /** Decodes the PasswordString obfuscation (modifier 53) and trims the padding. */
    static String unPwd(String e) {
        StringBuilder b = new StringBuilder();
        int prev = 53;
        for (int i = 0; i < e.length(); i++) {
            int c = e.charAt(i);
            int v = c - prev;
            while (v < 31)
                v += 96;
            b.append((char) v);
            prev = c;
        }
        return b.toString().trim();
    }

    static String pinOf(Accounts.Account a) {
        return a.pin;
    }

    static boolean isTrader(Session s) {
        return s.userType() == 'T';
    }

    static boolean isConditionPrice(String t) {
        String u = t.trim().toUpperCase();
        return u.equals("ATO") || u.equals("ATC") || u.equals("MKT") || u.equals("MTL") || u.equals("MP");
    }

    static Market.Security sec(String sym) {
        return sym == null || sym.trim().isEmpty() ? null : Market.get().bySymbol(sym.trim());
    }

    static int page(String p) {
        int v = (int) lng(p);
        return v <= 0 ? 1 : v;
    }

    static int items(String n) {
        int v = (int) lng(n);
        return v <= 0 ? 20 : v;
    }

    static int lastPage(int count, int items) {
        return count == 0 ? 0 : (count + items - 1) / items;
    }

    static <T> List<T> slice(List<T> l, int page, int items) {
        int from = Math.min(l.size(), (page - 1) * items);
        return l.subList(from, Math.min(l.size(), from + items));
    }

    /** Orders a session may see: an investor those of his accounts, a trader those of the accounts he may use. */
    static List<OrderBook.Order> visible(Session s) {
        List<OrderBook.Order> l = new ArrayList<>();
        for (OrderBook.Order o : OrderBook.get().orders())
            if (!o.house && (Accounts.mayUse(s, o.acc) || s.userId() != null && s.userId().equalsIgnoreCase(o.trader)))
                l.add(o);
        return l;
    }

    static String today() {
        return Market.get().businessDate();
    }

    // ------------------------------------------------------------------ order actions (O..)

    /** Handles an order action; returns true if the book may have changed. */
    private static boolean action(Session s, String type, String body) {
        switch (type) {
            case "Oav":
            case "Oac":
                newOrder(s, type, body, false);
                return true;
            case "Oat":
            case "Oae":
                newOrder(s, type, body, true);
                return true;
            case "Oct":
            case "Oce":
            case "Ost":
                traderCancel(s, type, body);
                return true;
            case "Ocv":
            case "Occ":
                investorCancel(s, body);
                return true;
            case "Oot":
                change(s, body);
                return true;
            default:
                return OrderQueries.action(s, type, body);
        }
    }

    /** Oav/Oac (investor) and Oat/Oae (trader) new order; reply Obv/Obc or Obt/Obe. */
    private static void newOrder(Session s, String type, String body, boolean trader) {
        Fx x = new Fx(body);
        String traderId = trader ? x.take(10) : "";
        String accRaw = x.take(10);
        char accType = x.ch();
        String instru = x.take(8);
        char side = x.ch();
        if (side == ' ' && trader)
            side = 'E';                               // a trader's exercise goes with a blank side
        char board = x.ch();
        x.take(17);                                   // show price (sent as "0.0")
        x.take(17);                                   // price (sent as "0.0")
        long volume = lng(x.take(8));
        long publish = lng(x.take(8));
        char condition = x.ch();
        String trustee = x.take(2);
        char ordType = x.ch();
        char serviceType = x.ch();
        x.take(4);                                    // broker
        x.ch();                                       // send flag
        x.take(15);                                   // client IP
        String pwd = x.take(10);
        if (trader)
            x.ch();                                   // decrease foreign
        String expireDate = x.take(8).trim();
        String stopInstr = x.take(20).trim();
        char stopCond = x.ch();
        String stopPrice = x.take(17).trim();
        String showText = x.take(17).trim();
        String fullPrice = x.take(17).trim();
        String secSymbol = x.take(20).trim();
        String subAccount = x.take(10).trim();

        char replyKind = type.equals("Oav") ? 'v' : type.equals("Oac") ? 'c' : type.equals("Oat") ? 't' : 'e';
        String replyHead = "Ob" + replyKind + (trader ? pad(traderId, 10) : pad(accRaw, 10));
        String acc = accRaw.trim();
        Accounts.Account a = Accounts.get(acc);
        Market.Security sec = sec(secSymbol);
        if (sec == null)
            sec = sec(instru);
        String err = null;
        OrderBook.Order o = new OrderBook.Order();
        if (a != null)
            acc = a.id;
        if (s.userId() == null)
            err = trader ? "F0204" : "VO001";
        else if (a == null)
            err = "F0101";
        else if (!Accounts.mayUse(s, acc))
            err = trader ? "F0010" : "VO008";
        else if (sec == null)
            err = trader ? "F0301" : "VO004";
        else if (side != 'B' && side != 'S' && side != 'E')
            err = trader ? "R017" : "VO005";
        else if (volume <= 0)
            err = "F0602";
        else if (!trader && !pwd.trim().isEmpty() && !unPwd(pwd).equalsIgnoreCase(pinOf(a)))
            err = "VO009";
        else if (publish < 0 || publish > volume)
            err = "F0611";
        else if (sec.secType == 'S' && board != 'O' && condition != 'O' && sec.boardLot > 0 && volume % sec.boardLot != 0)
            err = trader ? "F0603" : "VO012";
        if (err == null && side != 'E') {
            if (isConditionPrice(showText)) {
                o.market = true;
                o.priceText = showText.toUpperCase();
            } else {
                double p = dbl(fullPrice);
                if (p == 0)
                    p = dbl(showText);
                o.price = p;
                o.priceText = px(p, sec);
                double tick = Market.get().tickSize(sec.tickTable, p);
                if (p <= 0)
                    err = trader ? "F0614" : "VO003";
                else if (sec.floor > 0 && p < sec.floor - 1e-9)
                    err = trader ? "F0617" : "VO013";
                else if (sec.ceiling > 0 && p > sec.ceiling + 1e-9)
                    err = trader ? "F0618" : "VO014";
                else if (tick > 0 && Math.abs(p / tick - Math.rint(p / tick)) > 1e-6)
                    err = trader ? "R001" : "VO015";
            }
        }
        if (err == null) {
            o.acc = acc;
            o.accType = accType == ' ' || accType == 0 ? a.accType : accType;
            o.trader = s.userId();
            o.sec = sec;
            o.side = side;
            o.board = board == ' ' || board == 0 ? 'M' : board;
            o.volume = volume;
            o.publish = publish;
            o.condition = condition == 0 ? ' ' : condition;
            o.ordType = ordType == 0 ? ' ' : ordType;
            o.serviceType = serviceType == 0 ? ' ' : serviceType;
            o.trustee = trustee;
            o.expireDate = expireDate;
            o.stopInstr = stopInstr;
            o.stopCond = stopCond == 0 ? '0' : stopCond;
            o.stopPrice = stopPrice;
            o.subAccount = subAccount;
            o.afterClose = type.equals("Oac") || type.equals("Oae") || side == 'E';
            if (side == 'E') {
                o.priceText = "0";
                OrderBook.Position pos = OrderBook.get().position(acc, sec);
                if (pos.vol <= 0)
                    err = "F00E1";
                else if (pos.vol < volume)
                    err = "F00E2";
            } else if (side == 'S' && sec.secType == 'S') {
                long avail = available(acc, sec);
                if (avail < volume)
                    err = trader ? "F0112" : "VO017";
            }
        }
        double over = 0;
        if (err == null && side != 'E') {
            OrderBook b = OrderBook.get();
            synchronized (b) {
                over = b.required(o, a) - (a.creditLine - b.usedCredit(a));
            }
            if (over > 0) {
                if (!trader)
                    err = "VO016";
                else
                    o.status = "A";                   // over the credit line: waits for approval
            }
        }
        if (err != null) {
            s.sendOrder(replyHead + zero(0, 8) + pad(err, 5) + "0");
            return;
        }
        OrderBook.get().add(o);
        if (trader && o.status.equals("A"))
            s.sendOrder(replyHead + zero(o.no, 8) + "F0000" + "1" + "0001" + zero(0, 8)
                    + String.format("%12.2f", over) + "1" + "01");
        else
            s.sendOrder(replyHead + zero(o.no, 8) + "F0000" + "0");
    }

    /** Position volume of a stock not yet offered by open sell orders. */
    static long available(String acc, Market.Security sec) {
        OrderBook b = OrderBook.get();
        synchronized (b) {
            long v = b.position(acc, sec).vol;
            for (OrderBook.Order o : b.orders())
                if (o.acc.equals(Accounts.resolve(acc)) && o.sec == sec && o.side == 'S' && (o.open() || o.status.equals("A")))
                    v -= o.remaining();
            return v;
        }
    }

    /** Oct / Oce (cancel) and Ost (activate) by a trader: trader:10 orderNo:08 ...; flow 5, errors as ERR. */
    private static void traderCancel(Session s, String type, String body) {
        Fx x = new Fx(body);
        x.take(10);
        long no = lng(x.take(8));
        OrderBook.Order o = OrderBook.get().order(no);
        String err;
        if (o == null || !Accounts.mayUse(s, o.acc) && !s.userId().equalsIgnoreCase(o.trader))
            err = "F0402";
        else if (type.equals("Ost"))
            err = OrderBook.get().activate(no, s.userId(), true);
        else
            err = OrderBook.get().cancel(no, s.userId());
        if (err != null)
            s.sendOrder("ERR" + err);
    }

    /** Ocv / Occ (investor cancel): acc:10 accType orderNo:08 serviceType sendFlag clientIP:15 passwd. */
    private static void investorCancel(Session s, String body) {
        Fx x = new Fx(body);
        String acc = x.take(10).trim();
        x.ch();
        long no = lng(x.take(8));
        x.ch();
        x.ch();
        x.take(15);
        String pwd = x.rest();
        OrderBook.Order o = OrderBook.get().order(no);
        Accounts.Account a = Accounts.get(acc);
        String err;
        if (o == null || !o.acc.equals(Accounts.resolve(acc)) || !Accounts.mayUse(s, acc))
            err = "VC012";
        else if (a != null && !pwd.trim().isEmpty() && !unPwd(pwd).equalsIgnoreCase(pinOf(a)))
            err = "VC009";
        else
            err = OrderBook.get().cancel(no, s.userId());
        if ("F0403".equals(err))
            err = "VC013";
        else if (err != null && !err.startsWith("VC"))
            err = "VC014";
        if (err != null)
            s.sendOrder("ERR" + err);
    }

    /** Oot: trader:10 orderNo:08 price:17 volume:08 publish:08 board serviceType pwd:10 showPrice:17 ...; reply Rot. */
    private static void change(Session s, String body) {
        Fx x = new Fx(body);
        x.take(10);
        long no = lng(x.take(8));
        String priceTxt = x.take(17).trim();
        long volume = lng(x.take(8));
        long publish = lng(x.take(8));
        x.ch();
        x.ch();
        x.take(10);
        String showTxt = x.take(17).trim();
        x.ch();                                       // order type
        x.ch();                                       // condition
        x.take(10 + 8 + 20);                          // acc, expire date, stop instruction
        x.ch();                                       // stop condition
        x.take(17);                                   // stop price
        char forceSend = x.ch();                      // '0' asks first (Rot1 = go on, the panels then send '1'); '1'/'2' change
        OrderBook b = OrderBook.get();
        OrderBook.Order o = b.order(no);
        String err = null;
        Double price = null;
        String priceText = null;
        if (o == null || !Accounts.mayUse(s, o.acc) && !s.userId().equalsIgnoreCase(o.trader)) {
            err = "F0402";
        } else {
            double p = dbl(priceTxt);
            if (p == 0 && !isConditionPrice(showTxt))
                p = dbl(showTxt);
            if (p > 0) {
                Market.Security sec = o.sec;
                double tick = Market.get().tickSize(sec.tickTable, p);
                if (sec.floor > 0 && p < sec.floor - 1e-9)
                    err = "F0617";
                else if (sec.ceiling > 0 && p > sec.ceiling + 1e-9)
                    err = "F0618";
                else if (tick > 0 && Math.abs(p / tick - Math.rint(p / tick)) > 1e-6)
                    err = "R001";
                price = p;
                priceText = px(p, sec);
            }
            if (err == null) {
                long newVol = volume > 0 ? volume : o.volume;
                if (publish > newVol)
                    err = "F0611";
                else if (forceSend == '0')
                    err = !o.open() ? (o.status.contains("X") ? "F0403" : "F0404") : volume > 0 && volume <= o.matched ? "F0623" : null;
                else
                    err = b.change(no, s.userId(), price, priceText, volume, publish);
            }
        }
        if (err != null)
            s.sendOrder("Rot0," + errText(err));
        else if (forceSend == '0')
            s.sendOrder("Rot1,");                     // the change itself comes with forceSend '1'; the lists show it
    }

    static String errText(String code) {
        switch (code) {
            case "F0402": return "No this order number";
            case "F0403": return "Order already cancelled";
            case "F0404": return "Order already matched";
            case "F0408": return "No change enter";
            case "F0611": return "Publish Qty cannot > Order Qty";
            case "F0617": return "Price < floor";
            case "F0618": return "Price > ceiling";
            case "F0623": return "Change volume less than or equal math volume";
            case "R001": return "Incorrect price - illegal spread";
            default: return code;
        }
    }

    // ------------------------------------------------------------------ queries (A.. / D.. / F..)

    /** Answers a query (key = "A" + the 2 type chars); null = no reply. */
    static String query(Session s, String key, String body) {
        String[] a = body.split(",", -1);
        switch (key) {
            case "AV1":
                return investorBook(s, "RV1", a, false);
            case "ACv":
                return investorBook(s, "RCv", a, true);
            case "AT1":
            case "AVe":
                return traderBook(s, "R" + key.substring(1), a, false, false);
            case "ACt":                                   // after close: ACt the trader's list, ACe the investor's (AOrderConfirmTPanel.generateAT1)
            case "ACe":
                return traderBook(s, "R" + key.substring(1), a, true, false);
            case "A_B":
            case "A_C":
                return traderBook(s, "R" + key.substring(1), a, false, true);
            case "AV3":
                return portfolio(s, a);
            case "AV6":
            case "AV7":
                return derivPortfolio(s, "R" + key.substring(1), a);
            case "AVa":
                return credit(a[0]);
            case "AV9":
                return viewAuth(s, a);
            case "AT9":
                return traderAuth(s, a);
            default:
                return OrderQueries.query(s, key, body, a);
        }
    }

    static boolean statusMatches(OrderBook.Order o, String filter) {
        String f = filter.trim();
        if (f.isEmpty() || f.equals("A") || f.equals("0") || f.equals("*") || f.equals("CAO"))
            return true;
        if (f.equals("CCO"))                          // the trader list in CANCEL mode: orders that can still be cancelled
            return o.open() || o.status.equals("A");
        switch (f.charAt(0)) {
            case 'O': return o.open();
            case 'M': return o.matched > 0;
            case 'X': case 'C': return o.status.contains("X") || o.status.equals("D");
            case 'U': return o.open() && o.matched == 0;
            default: return true;
        }
    }

    /** AV1 / ACv: acc:10,page,items,instruSymbol,side,showPriceFlag,price,filterStatus,outputFlag,subAccount. */
    private static String investorBook(Session s, String type, String[] a, boolean afterClose) {
        String acc = a[0];
        int page = page(f(a, 1)), items = items(f(a, 2));
        Market.Security sec = sec(f(a, 3));
        String side = f(a, 4).trim();
        String price = f(a, 6).trim();
        String status = f(a, 7);
        List<OrderBook.Order> l = new ArrayList<>();
        if (Accounts.mayUse(s, acc))
            for (OrderBook.Order o : OrderBook.get().orders())
                if (!o.house && o.acc.equals(Accounts.resolve(acc)) && o.afterClose == afterClose
                        && (sec == null || o.sec == sec) && (side.isEmpty() || side.charAt(0) == o.side)
                        && (price.isEmpty() || dbl(price) == 0 || dbl(price) == o.price) && statusMatches(o, status))
                    l.add(o);
        Collections.reverse(l);
        int last = lastPage(l.size(), items);
        if (l.isEmpty())                              // page 0 would leave the reply's rows null: page 1 of none
            return type + acc + ",1,1,E,0,N,";
        page = Math.min(page, last);
        List<String> recs = new ArrayList<>();
        for (OrderBook.Order o : slice(l, page, items)) {
            recs.add(investorRecord(o, o.matched, o.avgDealPrice(), type));
            if (o.deals.size() > 1 || o.deals.size() == 1 && o.remaining() > 0)
                for (OrderBook.Deal d : o.deals)
                    recs.add(investorRecord(o, d.volume, d.price, type));
        }
        // each page is a whole answer, flagged 'E' ('S' tells the panel that more parts of the answer follow)
        StringBuilder b = new StringBuilder(type + acc + "," + page + "," + last + ",E," + recs.size() + ",N");
        for (int i = 0; i < recs.size(); i++)
            b.append(i == 0 ? "," : "*,").append(recs.get(i));
        return b.toString();
    }

    private static String investorRecord(OrderBook.Order o, long matchVol, double dealPrice, String type) {
        String r = j(o.no, o.side, statusCode(o), o.sec.instruSymbol, o.volume, o.priceText, matchVol, o.matched,
                dealPrice == 0 ? "0" : px(dealPrice, o.sec), o.cancelled, o.publish, o.trader, o.time.replace(":", ""), o.status,
                'N', 0, o.serviceType, o.trustee.trim().isEmpty() ? "0" : o.trustee.trim(), o.ordType,
                1, o.no, o.condition, o.board, "", o.active ? '0' : '1', o.subAccount, "", o.no, today(), today(),
                " ", "", " ");
        return type.equals("RV1") ? r + "," : r;
    }

    /** AT1 family: type,orderNo_chk,trader,requestNo,requestFlag,page,items,enterID,orderNo,acc,instru,price,side,status,quote,putThrough,serviceType,statusList LF,activeFlag,marketOrderNo,,AO. */
    private static String traderBook(Session s, String type, String[] a, boolean afterClose, boolean brokerWide) {
        String trader = f(a, 2).trim();               // RT1.equals compares it with the user ID as it is
        int page = page(f(a, 5)), items = items(f(a, 6));
        String enter = f(a, 7).trim();
        long orderNo = lng(f(a, 8));
        String acc = f(a, 9).trim().isEmpty() ? "" : Accounts.resolve(f(a, 9));
        Market.Security sec = sec(f(a, 10));
        String price = f(a, 11).trim();
        String side = f(a, 12).trim();
        String status = f(a, 13);
        String statusList = f(a, 17).replace("\n", "").trim();
        List<OrderBook.Order> l = new ArrayList<>();
        for (OrderBook.Order o : brokerWide && isTrader(s) ? allOrders() : visible(s))
            if (o.afterClose == afterClose && (enter.isEmpty() || o.trader.equalsIgnoreCase(enter))
                    && (orderNo == 0 || o.no == orderNo) && (acc.isEmpty() || o.acc.equals(acc))
                    && (sec == null || o.sec == sec) && (side.isEmpty() || side.charAt(0) == o.side)
                    && (price.isEmpty() || dbl(price) == 0 || dbl(price) == o.price)
                    && (statusList.replace("|", "").trim().isEmpty() ? statusMatches(o, status) : inStatusList(o, statusList)))
                l.add(o);
        Collections.reverse(l);
        int last = lastPage(l.size(), items);
        if (l.isEmpty())
            return type + trader + ",0,0,0,0";
        page = Math.min(page, last);
        List<String> recs = new ArrayList<>();
        for (OrderBook.Order o : slice(l, page, items)) {
            recs.add(traderRecord(o, o.matched, type, shownAcc(s, o)));
            if (o.deals.size() > 1)
                for (OrderBook.Deal d : o.deals)
                    recs.add(traderRecord(o, d.volume, type, shownAcc(s, o)));
        }
        StringBuilder b = new StringBuilder(type + trader + "," + page + "," + last + ",0," + recs.size());
        for (int i = 0; i < recs.size(); i++)
            b.append(i == 0 ? "," : "*,").append(recs.get(i));
        return b.toString();
    }

    static List<OrderBook.Order> allOrders() {
        List<OrderBook.Order> l = new ArrayList<>();
        for (OrderBook.Order o : OrderBook.get().orders())
            if (!o.house)
                l.add(o);
        return l;
    }

    private static boolean inStatusList(OrderBook.Order o, String list) {
        for (String st : list.split("\\|"))
            if (!st.trim().isEmpty() && statusMatches(o, st))
                return true;
        return false;
    }

    /** Record number of the order status text in the inf 1 table (tables.txt): the lists test the text. */
    static int statusCode(OrderBook.Order o) {
        switch (o.status) {
            case "PO": return 2;
            case "M": return 3;
            case "X": case "PX": return "SYSTEM".equals(o.cancelId) ? 6 : 4;
            case "D": return 5;
            case "A": return 7;
            default: return o.changeId.isEmpty() ? 1 : 8;
        }
    }

    /** An order's account as the session's client knows it: an investor's user ID for the account it stands for. */
    static String shownAcc(Session s, OrderBook.Order o) {
        return !isTrader(s) && s.userId() != null && Accounts.resolve(s.userId()).equals(o.acc) ? s.userId() : o.acc;
    }

    private static String traderRecord(OrderBook.Order o, long matchVol, String type, String shownAcc) {
        Accounts.Account acc = Accounts.get(o.acc);
        String r = j(o.no, shownAcc, o.side, statusCode(o), o.sec.instruSymbol, o.volume, o.priceText, matchVol, o.cancelled,
                o.publish, o.trader, o.time.replace(":", ""), String.format("%-2s", o.status), 'N', 0, o.serviceType,
                o.trustee.trim().isEmpty() ? "0" : o.trustee.trim(), o.ordType, 1, o.no,
                o.condition, o.board, o.accType, acc == null ? 'I' : acc.custType,
                o.priceText, acc == null ? "" : acc.aoId, "", 0, o.no,   // showDealPrice: the lists' PRICE column
                o.expireDate.isEmpty() ? " " : o.expireDate, o.stopCond, o.active ? '0' : '1',
                o.stopInstr, o.stopPrice, "", o.subAccount, "", o.sec.secSymbol, today(), today(), " ", "", "",
                o.active ? 'A' : 'I', "", " ", " ");
        return type.equals("R_B") || type.equals("R_C") ? r + "," : r;
    }

    /** AV3: acc:10,page,items,instruSymbol,showAllFlag,fullStock. Reply RV3 (positions of the account). */
    private static String portfolio(Session s, String[] a) {
        String acc = a[0];
        int page = page(f(a, 1)), items = items(f(a, 2));
        Market.Security only = sec(f(a, 5));
        if (only == null)
            only = sec(f(a, 3));
        List<OrderBook.Position> l = new ArrayList<>();
        if (Accounts.mayUse(s, acc))
            for (OrderBook.Position p : OrderBook.get().positions(acc))
                if ((only == null || p.sec == only) && (p.vol != 0 || p.buyVol + p.sellVol > 0 || p.realized != 0))
                    l.add(p);
        double amount = 0, unr = 0, real = 0;
        for (OrderBook.Position p : l) {
            amount += Math.abs(p.vol) * p.avgCost * OrderBook.multiplier(p.sec);
            unr += unrealized(p);
            real += p.realized;
        }
        int last = lastPage(l.size(), items);
        page = Math.max(1, Math.min(page, Math.max(1, last)));
        List<OrderBook.Position> part = slice(l, page, items);
        StringBuilder b = new StringBuilder("RV3" + acc + "," + (l.isEmpty() ? 0 : page) + "," + last + "," + num(amount)
                + "," + num(unr) + "," + num(real) + "," + part.size() + ",");
        for (OrderBook.Position p : part) {
            double m = OrderBook.multiplier(p.sec);
            b.append("*,").append(j(p.sec.secSymbol, p.vol < 0 ? 1 : 0, p.vol, availOf(p), px(p.avgCost, p.sec),
                    num(p.realized), num(unrealized(p)), px(OrderBook.refPrice(p.sec), p.sec), p.vol < 0 ? num(-p.vol) : "0",
                    unmatched(acc, p.sec), num(Math.abs(p.vol) * p.avgCost * m),
                    num(Math.abs(p.vol) * OrderBook.refPrice(p.sec) * m)));
        }
        return b.toString();
    }

    static double unrealized(OrderBook.Position p) {
        return p.vol == 0 ? 0 : (OrderBook.refPrice(p.sec) - p.avgCost) * p.vol * OrderBook.multiplier(p.sec);
    }

    static long availOf(OrderBook.Position p) {
        if (p.vol <= 0)
            return p.vol;
        return Math.max(0, available(p.acc, p.sec));
    }

    static long unmatched(String acc, Market.Security sec) {
        long v = 0;
        for (OrderBook.Order o : OrderBook.get().orders())
            if (o.acc.equals(Accounts.resolve(acc)) && o.sec == sec && o.open())
                v += o.remaining();
        return v;
    }

    /** AV6/AV7: acc:10,trader:4,page,items,outputType. Derivative positions grouped by underlying and product. */
    private static String derivPortfolio(Session s, String type, String[] a) {
        String acc = a[0];
        int page = page(f(a, 2)), items = items(f(a, 3));
        Map<String, List<OrderBook.Position>> groups = new LinkedHashMap<>();
        if (Accounts.mayUse(s, acc))
            for (OrderBook.Position p : OrderBook.get().positions(acc))
                if (p.sec.secType != 'S' && (p.vol != 0 || p.buyVol + p.sellVol > 0 || p.realized != 0))
                    groups.computeIfAbsent(p.sec.underlyingIndex + "|" + p.sec.secType, k -> new ArrayList<>()).add(p);
        List<String> rows = new ArrayList<>();
        double tu = 0, tr = 0;
        for (List<OrderBook.Position> g : groups.values()) {
            Market.Security s0 = g.get(0).sec;
            rows.add(j(0, s0.underlyingIndex, s0.secType, "", 0, 0, 0, 0, 0, 0, 0, 0));
            double gu = 0, gr = 0;
            for (OrderBook.Position p : g) {
                double u = unrealized(p);
                gu += u;
                gr += p.realized;
                rows.add(j(1, p.sec.underlyingIndex, p.sec.secType, p.sec.secSymbol, p.vol < 0 ? 1 : 0, p.vol, p.vol,
                        px(p.avgCost, p.sec), px(OrderBook.refPrice(p.sec), p.sec), num(u), num(p.realized),
                        unmatched(acc, p.sec)));
            }
            rows.add(j(2, s0.underlyingIndex, s0.secType, "", 0, 0, 0, 0, 0, num(gu), num(gr), 0));
            tu += gu;
            tr += gr;
        }
        int last = lastPage(rows.size(), items);
        page = Math.max(1, Math.min(page, Math.max(1, last)));
        List<String> part = slice(rows, page, items);
        StringBuilder b = new StringBuilder(type + acc + "," + (rows.isEmpty() ? 0 : page) + "," + last + "," + num(tu)
                + "," + num(tr) + "," + part.size() + ",");
        for (String r : part)
            b.append("*,").append(r);
        return b.toString();
    }

    /** AVa: acc:10. RVa acc,creditLimit,buyCredit,totalShortValue,totalBuy,totalSell,creditType (money x100). */
    static String credit(String acc) {
        Accounts.Account a = Accounts.get(acc);
        if (a == null)
            return "RVa" + acc + ",0,0,0,0,0,C";
        OrderBook b = OrderBook.get();
        double used, buy = 0, sell = 0, shortVal = 0;
        synchronized (b) {
            used = b.usedCredit(a);
            for (OrderBook.Position p : b.positions(a.id)) {
                buy += p.buyValue;
                sell += p.sellValue;
                if (p.vol < 0)
                    shortVal += -p.vol * OrderBook.refPrice(p.sec) * OrderBook.multiplier(p.sec);
            }
        }
        return "RVa" + acc + "," + Math.round(a.creditLine * 100) + "," + Math.round((a.creditLine - used) * 100) + ","
                + Math.round(shortVal * 100) + "," + Math.round(buy * 100) + "," + Math.round(sell * 100) + "," + a.accType;
    }

    /** AV9: viewer:10,acc:10. RV9 result (0 authorized, 1 not authorized, 2 invalid account). */
    private static String viewAuth(Session s, String[] a) {
        String acc = f(a, 1);
        Accounts.Account ac = Accounts.get(acc);
        if (ac == null)
            return "RV92," + acc + ",\n,,\n,C,I,N,0,0";
        int rc = Accounts.mayUse(s, acc) ? 0 : 1;
        return "RV9" + rc + "," + acc + "," + ac.name + "\n," + ac.aoId + "," + ac.aoName + "\n," + ac.accType + ","
                + ac.custType + "," + (rc == 0 ? 'Y' : 'N') + ",9," + ac.branch;
    }

    /** AT9: acc:10,trader:10. RT9 result (1 valid, 0 invalid). */
    private static String traderAuth(Session s, String[] a) {
        String acc = a[0];
        Accounts.Account ac = Accounts.get(acc);
        if (ac == null || !Accounts.mayUse(s, acc))
            return "RT90,0," + acc + ",\n,0,N,I,C,,0,\n,0,";
        return "RT91,0," + acc + "," + ac.name + "\n," + ac.branch + ",N," + ac.custType + "," + ac.accType + ","
                + ac.aoId + ",1," + ac.aoName + "\n," + ac.branch + ",";
    }

    // ------------------------------------------------------------------ user requests (u.., m.., h..)

    private static String user(Session s, String type, String body) {
        switch (type) {
            case "ucp": {                                // acc:10,flag,pin:10 LF,newPin:10 LF,cliIP
                String acc = body.substring(0, Math.min(10, body.length()));
                String[] a = body.substring(Math.min(11, body.length())).split("\n", -1);
                String flag = a[0].length() > 0 ? a[0].substring(0, 1) : "0";
                String pin = a[0].length() > 2 ? unPwd(a[0].substring(2)) : "";
                String newPin = a.length > 1 && a[1].startsWith(",") ? unPwd(a[1].substring(1)) : "";
                Accounts.Account ac = Accounts.get(acc);
                int rc;
                if (ac == null)
                    rc = 10;
                else if (!pin.equalsIgnoreCase(pinOf(ac)))
                    rc = 12;
                else {
                    rc = 0;
                    if (!flag.equals("0") && !newPin.isEmpty()) {
                        ac.pin = newPin;
                        Users.User u = Users.get(acc);   // an investor's user ID: one PIN for all the user's accounts
                        if (u != null && !u.accounts.contains("*"))
                            for (String id : u.accounts)
                                if (Accounts.get(id) != null)
                                    Accounts.get(id).pin = newPin;
                    }
                }
                return "rcp" + rc + "," + acc;
            }
            case "upv": {                                // acc:10,password LF,newPassword LF,cliIP,flag
                String acc = body.substring(0, Math.min(10, body.length()));
                String[] a = body.substring(Math.min(11, body.length())).split("\n", -1);
                String old = unPwd(a[0]);
                String nw = a.length > 1 && a[1].startsWith(",") ? unPwd(a[1].substring(1)) : "";
                Users.User u = s.userId() == null ? null : Users.get(s.userId());
                String cur = u == null ? null : u.password;
                int rc;                                  // codes of AChangePasswordPanel.update
                if (u == null)
                    rc = -6;
                else if (!old.isEmpty() && !old.equalsIgnoreCase(cur) && !a[0].trim().equalsIgnoreCase(cur))
                    rc = -2;                             // (the expired-password screen sends the old one plain)
                else if (nw.isEmpty())
                    rc = -4;
                else {
                    u.password = nw;                     // the next login (Session) checks this
                    if (Users.expired(u))                // a changed password is good for a year
                        u.expiry = java.time.LocalDate.now().plusYears(1).format(DateTimeFormatter.ofPattern("yyMMdd"));
                    rc = 0;
                }
                return "rpv" + rc + "," + acc;
            }
            default:
                return OrderQueries.user(s, type, body);
        }
    }

    static String stamp() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    static Map<String, List<String[]>> favourites() {
        return FAVOURITES;
    }

    static List<String[]> adverts() {
        return ADVERTS;
    }

    static Map<Long, String[]> tenders() {
        return TENDERS;
    }

    static Map<Long, String[]> giveUps() {
        return GIVEUPS;
    }

    static synchronized long nextTender() {
        return nextTender++;
    }

    static synchronized long nextGiveUp() {
        return nextGiveUp++;
    }

    static synchronized long nextAdvert() {
        return nextAdvert++;
    }
}
