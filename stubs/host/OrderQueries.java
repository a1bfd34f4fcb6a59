/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * The less central part of the order channel (see OrderDesk): the other order actions (approve,
 * change account, cancel by price, advertisements, tenders, give-up/take-up, split, block trades) and
 * the other order-side queries (order detail and history, volume by price, margins, collateral,
 * customer data, broker/branch/group/trader summaries, tender lists, favourites, two-factor check),
 * each computed from the OrderBook, the Accounts and the Market.
 */
package host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class OrderQueries {

    /** Initial / maintenance / force margin rates of a contract's value (stand-in rule). */
    static final double IM_RATE = 0.10, MM_RATE = 0.07, FM_RATE = 0.05;

    private OrderQueries() {
    }

    static String j(Object... a) {
        return OrderDesk.j(a);
    }

    static String f(String[] a, int i) {
        return OrderDesk.f(a, i);
    }

    static long lng(String s) {
        return OrderDesk.lng(s);
    }

    static String num(double v) {
        return OrderDesk.num(v);
    }

    static String pad(String s, int n) {
        return OrderDesk.pad(s, n);
    }

    static String zero(long v, int n) {
        return OrderDesk.zero(v, n);
    }

    /** Initial margin of one contract. */
    static double im(Market.Security s) {
        return s.secType == 'S' ? 0 : Math.round(s.prior * OrderBook.multiplier(s) * IM_RATE);
    }

    // ------------------------------------------------------------------ order actions

    static boolean action(Session s, String type, String body) {
        OrderDesk.Fx x;
        OrderBook b = OrderBook.get();
        switch (type) {
            case "Okt": {                                 // trader:10 orderNo:08 acc:10 appFlag volume:09 price:17 ...
                x = fx(body);
                x.take(10);
                long no = lng(x.take(8));
                x.take(10);
                char flag = x.ch();
                err(s, b.approve(no, s.userId(), flag == 'D' ? 'D' : 'A'));
                return true;
            }
            case "Odt": {                                 // trader:10 orderNo:08 acc:10 accType trustee:2 symbol:8 side price:17 volume:09 subBrk:10 forceSend ...; reply Rdt
                x = fx(body);
                String trader = x.take(10);
                long no = lng(x.take(8));
                String acc = x.take(10).trim();
                char accType = x.ch();
                x.take(2 + 8 + 1 + 17 + 9 + 10);
                char force = x.ch();                      // '0' asks first (Rdt 1: the screen's Confirm then sends '1'); else moves
                Accounts.Account a = Accounts.get(acc);
                String e = a == null ? "F0101" : !Accounts.mayUse(s, acc) ? "F0010" : force == '0' ? (b.order(no) == null ? "F0402" : null)
                        : b.moveAccount(no, s.userId(), a.id, accType == ' ' ? a.accType : accType);
                if (e != null || force == '0')
                    s.sendOrder("Rdt" + pad(trader, 10) + zero(no, 8) + (e == null ? "1Change account" : "0" + text(e)));
                return true;
            }
            case "Oyt": {                                 // trader:4 orderNo:8 stock:20 acc:10 ...; reply Ryt
                x = fx(body);
                String trader = x.take(Math.max(4, s.userId().length()));   // a longer user ID is written whole
                long no = lng(x.take(8));
                x.take(20);
                String acc = x.take(10).trim();
                char accType = x.ch();
                x.ch();
                char force = x.ch();                      // as Odt: '0' asks first
                Accounts.Account a = Accounts.get(acc);
                String e = a == null ? "F0101" : force == '0' ? (b.order(no) == null ? "F0402" : null)
                        : b.moveAccount(no, s.userId(), a.id, accType == ' ' ? a.accType : accType);
                if (e != null || force == '0')
                    s.sendOrder("Ryt" + pad(trader, 4).substring(0, 4) + zero(no, 8) + (e == null ? "1Rectify" : "0" + text(e)));   // Ryt reads 4
                return true;
            }
            case "Oet":                                   // trader:10 acc:10 instruSymbol:8 price:17 side serviceType AO:10
            case "Oqt": {
                x = fx(body);
                x.take(10);
                String acc = x.take(10).trim();
                Market.Security sec = OrderDesk.sec(x.take(8));
                double p = OrderDesk.dbl(x.take(17));
                char side = x.ch();
                cancelAll(s, acc, sec, side, p);
                return true;
            }
            case "Oev":                                   // acc:10 accType stock:8 price:17 side serviceType:20 password
            case "Oqv":
            case "Ozv": {
                x = fx(body);
                String acc = x.take(10).trim();
                x.ch();
                Market.Security sec = OrderDesk.sec(x.take(8));
                double p = OrderDesk.dbl(x.take(17));
                char side = x.ch();
                cancelAll(s, acc, sec, side, p);
                return true;
            }
            case "Ozt": {                                 // trader:10 acc:10 accType stock:8 price:17 side ...
                x = fx(body);
                x.take(10);
                String acc = x.take(10).trim();
                x.ch();
                Market.Security sec = OrderDesk.sec(x.take(8));
                double p = OrderDesk.dbl(x.take(17));
                char side = x.ch();
                cancelAll(s, acc, sec, side, p);
                return true;
            }
            case "ONt": {                                 // cancel put-through: trader:10 orderNo:08 ...
                x = fx(body);
                x.take(10);
                err(s, b.cancel(lng(x.take(8)), s.userId()));
                return true;
            }
            case "OLt": {                                 // approve put-through deal: trader:10 orderNo:08 acc:10 accType status:3 action ...
                x = fx(body);
                x.take(10);
                long no = lng(x.take(8));
                x.take(10);
                x.ch();
                x.take(3);
                char act = x.ch();
                OrderBook.Order o = b.order(no);
                if (o == null)
                    err(s, "F0402");
                else if (o.status.equals("A"))
                    err(s, b.approve(no, s.userId(), act == 'D' || act == 'N' ? 'D' : 'A'));
                return true;
            }
            case "Ort": {                                 // review: trader:4 orderNo:8 (an order waiting approval is approved)
                x = fx(body);
                x.take(4);
                long no = lng(x.take(8));
                OrderBook.Order o = b.order(no);
                if (o == null)
                    err(s, "F0402");
                else if (o.status.equals("A"))
                    err(s, b.approve(no, s.userId(), 'A'));
                return true;
            }
            case "Ooe": {                                 // change after close: trader:10 orderNo:08 side board volume:08 publish:08 ...
                x = fx(body);
                x.take(10);
                long no = lng(x.take(8));
                x.ch();
                x.ch();
                long vol = lng(x.take(8));
                long pub = lng(x.take(8));
                x.ch();
                x.take(10);
                x.take(4);
                x.take(2);
                x.ch();
                x.take(10);
                x.ch();
                x.take(8);
                x.take(20);
                x.ch();
                x.take(17);
                String show = x.take(17).trim();
                String full = x.take(17).trim();
                double p = OrderDesk.dbl(full);
                if (p == 0)
                    p = OrderDesk.dbl(show);
                OrderBook.Order o = b.order(no);
                err(s, o == null ? "F0402"
                        : b.change(no, s.userId(), p > 0 ? p : null, p > 0 ? OrderDesk.px(p, o.sec) : null, vol, pub));
                return true;
            }
            case "Oad":                                   // firmNo,trader,flag,side,stock,volume,price,time,board,telephone
            case "Oaz": {                                 // advID,firmNo,trader,flag,side,stock,volume,price,time,telephone,contactName
                String[] a = body.split(",", -1);
                int o = type.equals("Oaz") ? 1 : 0;
                synchronized (OrderDesk.adverts()) {
                    if (f(a, o + 2).trim().equals("C")) {     // cancel flag (AdvertisementPanel): drop the advertisement by its ID
                        OrderDesk.adverts().removeIf(ad -> ad[0].equals(f(a, 0).trim()));
                        return false;
                    }
                    OrderDesk.adverts().add(new String[] {"" + OrderDesk.nextAdvert(), f(a, o + 1), f(a, o + 3), f(a, o + 4),
                            f(a, o + 5), f(a, o + 6), OrderBook.now(), type.equals("Oad") ? "Quote request" : f(a, o + 9),
                            f(a, 9), f(a, o)});
                }
                Market.Security sec = OrderDesk.sec(f(a, o + 4));
                for (Session t : Session.all())
                    if (t.userType() == 'T')
                        t.sendOrder("R45" + java.time.LocalTime.now().format(java.time.format.DateTimeFormatter.ofPattern("HHmm"))
                                + String.format("%-11s%s %s %s %s@%s", "ADV", type.equals("Oad") ? "Quote " : "Advert",
                                        f(a, o + 3), sec == null ? f(a, o + 4).trim() : sec.secSymbol, f(a, o + 5).trim(),
                                        f(a, o + 6).trim()));
                return false;
            }
            case "OFb": {                                 // trader:4 cust:10 custType:1 instSymbol:20 side qty:08 password:10 tradeReportType:5
                x = fx(body);
                String trader = x.take(4);
                String cust = x.take(10).trim();
                x.ch();
                Market.Security sec = OrderDesk.sec(x.take(20));
                x.ch();
                long qty = lng(x.take(8));
                String e = Accounts.get(cust) == null ? "F0101" : sec == null ? "F0301" : qty <= 0 ? "F0602" : null;
                s.sendOrder("RFb" + pad(trader, 4) + pad(e == null ? "" : e, 10) + (e == null ? "" : text(e))); // blank: accepted
                return false;
            }
            case "OFt":                                   // block trade: trader:10 acc:10 accType btType side instSymbol:20 price:17 volume:8 counterParty:15 ...
                blockTrade(s, body);
                return true;
            case "Oit":
            case "Ojt":
            case "Oiv":
            case "Ojv":
                tender(s, type, body);
                return true;
            case "Ogt": {                                 // give up: broker:4 tradeNo:10 orderNo:8 secSymbol:20 giveUpNo:10 trader:4 brokerDesName:5 tchAccount:10 actionFlag account:15
                x = fx(body);
                String broker = x.take(4);
                long tradeNo = lng(x.take(10));
                long orderNo = lng(x.take(8));
                String sym = x.take(20).trim();
                long giveUpNo = lng(x.take(10));
                x.take(Math.max(4, s.userId().length()));   // a longer user ID is written whole
                String dest = x.take(5).trim();
                x.take(10);
                char act = x.ch();
                String acc = x.take(15).trim();
                OrderBook.Order o = b.order(orderNo);
                if (o == null) {
                    err(s, "F0402");
                    return false;
                }
                OrderBook.Deal d = null;
                for (OrderBook.Deal dd : o.deals)
                    if (dd.no == tradeNo || d == null)
                        d = dd;
                synchronized (OrderDesk.giveUps()) {
                    if (giveUpNo == 0 || !OrderDesk.giveUps().containsKey(giveUpNo)) {
                        long g = OrderDesk.nextGiveUp();
                        OrderDesk.giveUps().put(g, new String[] {"" + g, "" + (d == null ? 0 : d.no), "" + orderNo, sym,
                                broker.trim(), dest, acc.isEmpty() ? o.acc : acc, "P", "" + (d == null ? 0 : d.volume),
                                d == null ? "0" : OrderDesk.px(d.price, o.sec), OrderBook.now(), "" + o.side});
                    } else {
                        OrderDesk.giveUps().get(giveUpNo)[7] = act == 'C' || act == 'R' ? "C" : "P";
                    }
                }
                return false;
            }
            case "Ott": {                                 // take up: giveUpNo:10 acc:10 trader:4 ordType actionFlag ...; reply Rtt
                x = fx(body);
                long g = lng(x.take(10));
                String acc = x.take(10).trim();
                String trader = x.take(Math.max(4, s.userId().length()));
                x.ch();
                char act = x.ch();
                String[] gu;
                boolean open;
                synchronized (OrderDesk.giveUps()) {
                    gu = OrderDesk.giveUps().get(g);
                    open = gu != null && gu[7].equals("P");
                    if (open) {
                        gu[7] = act == 'R' || act == 'D' ? "R" : "T";
                        Accounts.Account a = Accounts.get(acc);
                        if (gu[7].equals("T") && a != null)   // the trade goes to the account that takes it up
                            b.moveAccount(lng(gu[2]), s.userId(), a.id, a.accType);
                    }
                    if (gu != null && !acc.isEmpty())
                        gu[6] = acc;
                }
                s.sendOrder("Rtt" + pad(trader.trim(), 4).substring(0, 4) + zero(g, 10) + (gu == null ? "0No this give-up number"
                        : !open ? "0Already done" : gu[7].equals("T") ? "1Taken up" : "1Rejected"));
                return true;
            }
            case "Opt": {                                 // split: tradeNo:10 orderNo:8 symbol:20 trader:4 vol1..vol10:8 ...
                x = fx(body);
                long tradeNo = lng(x.take(10));
                long no = lng(x.take(8));
                long[] vols = new long[10];
                x.take(20);
                x.take(Math.max(4, s.userId().length()));   // a longer user ID is written whole
                for (int i = 0; i < 10; i++)
                    vols[i] = lng(x.take(8));
                err(s, b.split(no, tradeNo, vols, s.userId()));
                return true;
            }
            default:
                System.err.println("OrderDesk: unknown order action " + type);
                return false;
        }
    }

    static OrderDesk.Fx fx(String body) {
        return new OrderDesk.Fx(body);
    }

    static void err(Session s, String code) {
        if (code != null)
            s.sendOrder("ERR" + code);
    }

    static String text(String code) {
        return OrderDesk.errText(code);
    }

    private static void cancelAll(Session s, String acc, Market.Security sec, char side, double price) {
        if (sec == null || !Accounts.mayUse(s, acc)) {
            err(s, sec == null ? "F0301" : "F0010");
            return;
        }
        OrderBook.get().cancelAll(acc, sec, side, price > 0 ? price : null, s.userId());
    }

    /**
     * OFt: a block trade is booked as two matched orders of the account and the counter party (or the house).
     * RFt reason '1' passes a check (forceSend '0'), '0' refuses with the reason; a sent leg (forceSend '1') that
     * books gets no RFt: the client has cleared its entry and reads any RFt as the answer to its next check.
     */
    private static void blockTrade(Session s, String body) {
        OrderDesk.Fx x = fx(body);
        String trader = x.take(10);
        String acc = x.take(10).trim();
        char accType = x.ch();
        x.ch();
        char side = x.ch();
        Market.Security sec = OrderDesk.sec(x.take(20));
        double p = OrderDesk.dbl(x.take(17));
        long vol = lng(x.take(8));
        x.take(15 + 1 + 15 + 10);                      // counterParty, orderType, clientIP, setTraderID
        boolean send = x.ch() == '1';
        Accounts.Account a = Accounts.get(acc);
        String e = a == null ? "F0101" : sec == null ? "F0301" : vol <= 0 ? "F0602" : p <= 0 ? "F0614" : null;
        if (e != null || !send) {
            s.sendOrder("RFt" + pad(trader, 10) + (e == null ? "1Accepted" : "0" + text(e)));
            return;
        }
        OrderBook b = OrderBook.get();
        OrderBook.Order house = new OrderBook.Order();
        house.house = true;
        house.sec = sec;
        house.side = side == 'B' ? 'S' : 'B';
        house.price = p;
        house.priceText = OrderDesk.px(p, sec);
        house.volume = vol;
        house.board = 'B';
        house.active = false;                          // takes part only in this trade
        b.add(house);
        OrderBook.Order o = new OrderBook.Order();
        o.acc = a.id;
        o.accType = accType == ' ' ? a.accType : accType;
        o.trader = s.userId();
        o.sec = sec;
        o.side = side;
        o.price = p;
        o.priceText = house.priceText;
        o.volume = vol;
        o.board = 'B';
        synchronized (b) {
            house.active = true;
            b.add(o);
            house.active = false;
        }
    }

    /** Tenders (Oit/Oiv) and DE orders (Ojt/Ojv): flagType tenderNo:08 trader:10 cust:10 custType instSymbol:20 side qty:08 ... password:10 */
    private static void tender(Session s, String type, String body) {
        OrderDesk.Fx x = fx(body);
        boolean tender = type.charAt(1) == 'i';
        char flag = x.ch();
        long no = lng(x.take(8));
        String trader = x.take(10);
        String cust = x.take(10).trim();
        char custType = x.ch();
        Market.Security sec = OrderDesk.sec(x.take(20));
        char side = tender ? x.ch() : 'S';
        long qty = lng(x.take(8));
        String cp = tender ? x.take(4).trim() : "";
        if (type.charAt(2) == 'v')
            x.take(tender ? 21 : 1);                      // an investor's Oiv: cpmAcc:20 serviceType, Ojv: serviceType
        String pwd = type.charAt(2) == 'v' ? x.take(10) : "";
        Accounts.Account ac = Accounts.get(cust);
        String code;
        synchronized (OrderDesk.tenders()) {
            if (ac != null && !pwd.trim().isEmpty() && !OrderDesk.unPwd(pwd).equalsIgnoreCase(OrderDesk.pinOf(ac))) {
                code = "VO009";                               // the investor's PIN, as on an order
            } else if (flag == 'C' || flag == 'D') {          // cancel
                String[] t = OrderDesk.tenders().get(no);
                if (t == null)
                    code = "F0402";
                else if (t[9].equals("X"))
                    code = "F0403";
                else if (!t[11].equals("0"))
                    code = "F0404";
                else {
                    t[9] = "X";
                    code = "F0000";
                }
            } else if (ac == null) {
                code = "F0101";
            } else if (sec == null) {
                code = "F0301";
            } else if (qty <= 0) {
                code = "F0602";
            } else {
                no = lng(addTender(tender, s.userId(), cust, custType, sec, side, qty, cp)[0]);
                code = "F0000";
            }
        }
        String reply = "R" + type.substring(1) + zero(no, 8) + pad(trader.trim(), 4).substring(0, 4) + pad(cust, 10) + code
                + (code.equals("F0000") ? "Accepted" : text(code));
        s.sendOrder(reply);
    }

    /**
     * Books a tender (or a DE order, tender false) as the order channel does and matches it. Returns its row:
     * {no, type (I tender, J DE), trader, cust, custType, symbol, side, qty, counterParty, status (O, M, X), time,
     * matched qty, book order numbers}.
     */
    public static String[] addTender(boolean tender, String trader, String cust, char custType, Market.Security sec,
            char side, long qty, String cp) {
        synchronized (OrderDesk.tenders()) {
            long no = OrderDesk.nextTender();
            String[] t = {"" + no, tender ? "I" : "J", trader, Accounts.resolve(cust), "" + custType, sec.secSymbol,
                    "" + side, "" + qty, cp, "O", OrderBook.now(), "0", ""};
            OrderDesk.tenders().put(no, t);
            if (tender)
                matchTender(t, sec);
            return t;
        }
    }

    /**
     * A tender meets the open tenders of the other side in its series (of other accounts): each match is delivered
     * as a block trade at the settlement price, two board-B orders of the book that fill each other.
     */
    private static void matchTender(String[] t, Market.Security sec) {
        for (String[] u : OrderDesk.tenders().values()) {
            long q = Math.min(lng(t[7]) - lng(t[11]), lng(u[7]) - lng(u[11]));
            if (q <= 0 || u[3].equals(t[3]) || !u[1].equals("I") || !u[9].equals("O") || !u[5].equals(t[5])
                    || u[6].equals(t[6]))
                continue;
            OrderBook b = OrderBook.get();
            synchronized (b) {
                for (String[] x : new String[][] {u, t}) {
                    OrderBook.Order o = new OrderBook.Order();
                    o.acc = x[3];
                    o.trader = x[2];
                    o.sec = sec;
                    o.side = x[6].charAt(0);
                    o.price = OrderBook.refPrice(sec);
                    o.priceText = OrderDesk.px(o.price, sec);
                    o.volume = q;
                    o.board = 'B';
                    b.add(o);
                    x[11] = "" + (lng(x[11]) + q);
                    x[12] += " " + o.no;
                    x[9] = x[11].equals(x[7]) ? "M" : "O";
                }
            }
        }
    }

    /** The deals of the block trades that delivered a tender's matches. */
    private static List<OrderBook.Deal> tenderMatches(long no) {
        List<OrderBook.Deal> l = new ArrayList<>();
        String[] t;
        synchronized (OrderDesk.tenders()) {
            t = OrderDesk.tenders().get(no);
        }
        if (t != null)
            for (String n : t[12].trim().split(" "))
                if (!n.isEmpty())
                    l.addAll(OrderBook.get().order(lng(n)).deals);
        return l;
    }

    // ------------------------------------------------------------------ queries

    static String query(Session s, String key, String body, String[] a) {
        OrderBook b = OrderBook.get();
        switch (key) {
            case "AT2":
                return orderDetail(s, a);
            case "AHC":
                return history(s, a);
            case "AV4":
                return volumeByPrice(s, a);
            case "ATa":
                return execBySession(a);
            case "ATh":
                return orderSummaryByStock(a);
            case "ATs":
            case "A_8":
                return deals(s, key, a, body);
            case "A_0":
                return findOrder(s, body);
            case "A_1":
                return custStock(s, body);
            case "A_3":
                return accountRisk(s, body);
            case "A_5":
                return positionsBySide(s, body);
            case "A_2":
                return giveUpList(s, a);
            case "A_4":
                return confirmByInstrument(s, a);
            case "A_6":
                return marginByCommodity(s, body, a);
            case "A_7":
                return commissionSummary(s, body, a);
            case "A_9":
                return userName(s, a);
            case "AV2":
                return marginDetail(s, body, a);
            case "AV5":
                return marginPerContract(a);
            case "AMA":
                return marginPerContractByAccount(body, a);
            case "AVJ":
                return spreadRates(a);
            case "AVk":
                return posLimits(body, a);
            case "ANC":
                return collateral(s, a);
            case "ATb":
                return customer(body, a);
            case "ATc":
                return customerDetail(body, a);
            case "AT3":
                return simulatePosLimit(s, a);
            case "AT4":
                return portBySymbol(s, a);
            case "AAC":
                return portByAccount(s, a);
            case "AT5":
                return activeInvestors(s, a);
            case "AT6":
                return investorsByTrader(s, a);
            case "ATd":
                return summaryByTrader(s, a);
            case "ATe":
                return summaryByGroup(a);
            case "ATf":
                return summaryByBranch(a);
            case "ATm":
                return topBrokerStocks(a);
            case "ATn":
                return brokerOrderSummary(s, a);
            case "ATp":
                return stockVolumes(body);
            case "ATy":
                return stockValueShare(a);
            case "ATr":
                return "RTr0";
            case "ATu":
                return adminMessages(s, a);
            case "ATx": {                                 // traderId,lines: the trader's A44, the last admin messages as ticker lines
                List<String[]> m = MarketDesk.adminMessages();
                int n = (int) lng(f(a, 1));
                for (String[] x : m.subList(n > 0 ? Math.max(0, m.size() - n) : 0, m.size()))
                    s.sendOrder("R40" + x[0] + x[1]);
                return null;
            }
            case "ATz":
                return "RTz0";
            case "AVd":
                return "RVd0";
            case "A4T":
                return tenderList(s, a);
            case "AED":
                return tenderDeals(a);
            case "AOD":
                return tenderDetail(a);
            case "ASR":
            case "AP0":
            case "AFC":
                return tenderNsr(a);
            case "AP3":
                return tenderPosition(a);
            case "AFA":
                return twoFactor(s, a);
            default:
                System.err.println("OrderDesk: unknown query " + key + " [" + body + "]");
                return null;
        }
    }

    /** One-time passwords handed out by AFA mode R: account -> {reference, OTP}. */
    private static final Map<String, String[]> OTPS = new java.util.HashMap<>();
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    /**
     * AFA,mode,brokerid,account,session,requestid,otprefer,otp. Mode R hands out a new OTP (printed on the host's
     * console, where a real host would send it by SMS); any other mode checks it. RFA,mode,account,Y|N,reason,otpRefer.
     */
    private static String twoFactor(Session s, String[] a) {
        String mode = f(a, 1).trim(), acc = f(a, 3).trim();
        String key = acc.isEmpty() ? String.valueOf(s.userId()) : acc;
        synchronized (OTPS) {
            if (mode.equals("R")) {
                String ref = "REF" + OrderDesk.stamp().substring(8), otp = String.format("%06d", RANDOM.nextInt(1000000));
                OTPS.put(key, new String[] {ref, otp});
                System.out.println("2FA: OTP for " + key + " (ref " + ref + "): " + otp);
                return "RFA," + j(mode, acc, "Y", "", ref);
            }
            String[] o = OTPS.get(key);
            boolean ok = o != null && o[1].equals(f(a, 7).trim());
            if (ok)
                OTPS.remove(key);
            return "RFA," + j(mode, acc, ok ? "Y" : "N", ok ? "" : "Invalid OTP", o == null ? f(a, 6).trim() : o[0]);
        }
    }

    /** header + ",*," + rows joined by "*," (count field stays clean for a comma split). */
    static String starList(String head, List<String> rows) {
        StringBuilder sb = new StringBuilder(head);
        sb.append(',');
        for (String r : rows)
            sb.append("*,").append(r);
        return sb.toString();
    }

    /** AT2: orderNo,page,items,trader. RT2 subtype 1: order detail with its deals. */
    private static String orderDetail(Session s, String[] a) {
        long no = lng(a[0]);
        OrderBook.Order o = OrderBook.get().order(no);
        if (o == null || o.house)
            return "RT21," + no;
        Accounts.Account acc = Accounts.get(o.acc);
        double cl = acc == null ? 0 : acc.creditLine, used = acc == null ? 0 : OrderBook.get().usedCredit(acc);
        String head = "RT21," + j(o.no, o.time.replace(":", ""), o.condition, o.approveId, o.trader, o.cancelId,
                Math.round(cl * 100), Math.round((cl - used) * 100), Math.round((cl - used) * 100), 0,
                Math.round(o.avgDealPrice() * o.matched * OrderBook.multiplier(o.sec) * 100), acc == null ? "" : acc.aoId,
                (acc == null ? "" : acc.name) + "\n", o.stopInstr, o.stopCond, o.stopPrice, 0, 0, 0, 0, 0, 0, 0, "N", 0, "",
                "", "", "", o.expireDate, "*");
        if (o.status.equals("A"))                          // waiting for approval: short layout, recheck type 0 (approve)
            return head.replaceFirst("RT21", "RT22") + "," + j(0, 0, "\n", "", 0, 0, 0, 0, 0, "*");
        StringBuilder sb = new StringBuilder(head);
        sb.append(',').append(j(o.approveTime.replace(":", "").isEmpty() ? "0" : o.approveTime.replace(":", ""),
                o.cancelTime.isEmpty() ? "0" : o.cancelTime.replace(":", ""),
                o.changeTime.isEmpty() ? "0" : o.changeTime.replace(":", ""), o.time.replace(":", ""), o.changeId, 1, 1,
                o.deals.size(), OrderDesk.today() + " " + o.time + ".000", "\n", "*"));
        for (OrderBook.Deal d : o.deals)
            sb.append(',').append(j(d.no, d.volume, OrderDesk.px(d.price, o.sec), 1, d.time, d.contra.no, "*"));
        return sb.toString();
    }

    /** AHC: trader,orderNo,page,pageSize. RHC the change history of an order. */
    private static String history(Session s, String[] a) {
        String trader = a[0];
        long no = lng(f(a, 1));
        OrderBook.Order o = OrderBook.get().order(no);
        List<String> rows = new ArrayList<>();
        if (o != null && !o.house)
            for (String[] h : o.history)
                rows.add(j(h[0].replace(":", ""), h[1], h[2], h[3], h[4], "0001", h[5], o.ordType, o.acc,
                        OrderDesk.today(), 0, o.no, OrderDesk.today(), rows.size() + 1, o.no));
        return starList("RHC" + trader + "," + no + ",1,0," + rows.size(), rows);
    }

    /** Orders of an account in a security (optional), not house ones. */
    static List<OrderBook.Order> ordersOf(String acc, Market.Security sec) {
        List<OrderBook.Order> l = new ArrayList<>();
        for (OrderBook.Order o : OrderBook.get().orders())
            if (!o.house && o.acc.equals(Accounts.resolve(acc)) && (sec == null || o.sec == sec))
                l.add(o);
        return l;
    }

    /** AV4: acc:10,stock:8,flag. RV4 order volume by price for one account and stock. */
    private static String volumeByPrice(Session s, String[] a) {
        String acc = a[0];
        Market.Security sec = OrderDesk.sec(f(a, 1));
        if (sec == null)
            return null;                                   // the reply needs a known stock
        long[] tot = new long[8];
        double bv = 0, sv = 0;
        TreeMap<Double, long[]> lv = new TreeMap<>(Collections.reverseOrder());
        for (OrderBook.Order o : ordersOf(acc, sec)) {
            boolean buy = o.side == 'B';
            int k = buy ? 0 : 4;
            tot[k] += o.volume;
            tot[k + 1] += o.matched;
            tot[k + 2] += o.cancelled;
            if (buy)
                bv += o.avgDealPrice() * o.matched;
            else
                sv += o.avgDealPrice() * o.matched;
            long[] r = lv.computeIfAbsent(o.market ? OrderBook.refPrice(sec) : o.price, p -> new long[10]);
            int m = buy ? 0 : 5;
            r[m] += o.volume;
            r[m + 1] += o.matched;
            r[m + 2] += o.cancelled;
            r[m + 3] += o.remaining() > 0 && o.open() ? o.remaining() : 0;
            r[m + 4] += o.deals.size();
        }
        String bAvg = tot[1] == 0 ? "0" : OrderDesk.px(bv / tot[1], sec), sAvg = tot[5] == 0 ? "0" : OrderDesk.px(sv / tot[5], sec);
        StringBuilder sb = new StringBuilder("RV4" + acc + "," + j(sec.secSymbol, tot[0], tot[1], bAvg, tot[2], tot[4], tot[5],
                sAvg, tot[6], tot[0], tot[1], bAvg, tot[2], tot[4], tot[5], sAvg, tot[6], sec.scaled(OrderBook.refPrice(sec)),
                lv.size()));
        for (Map.Entry<Double, long[]> e : lv.entrySet()) {
            long[] r = e.getValue();
            sb.append(',').append(j(OrderDesk.px(e.getKey(), sec), r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9]));
        }
        return sb.toString();
    }

    /** ATa: acc:10,stock:8,traderNo. RTa executed volume / average by session (one day session here). */
    private static String execBySession(String[] a) {
        String acc = a[0];
        Market.Security sec = OrderDesk.sec(f(a, 1));
        long bvol = 0, svol = 0;
        double bval = 0, sval = 0;
        if (sec != null)
            for (OrderBook.Order o : ordersOf(acc, sec))
                for (OrderBook.Deal d : o.deals)
                    if (o.side == 'B') {
                        bvol += d.volume;
                        bval += d.volume * d.price;
                    } else {
                        svol += d.volume;
                        sval += d.volume * d.price;
                    }
        return "RTa" + acc + "," + j(f(a, 1).trim(), bvol, bvol == 0 ? 0 : num(bval / bvol), svol, svol == 0 ? 0 : num(sval / svol),
                0, 0, 0, 0);
    }

    /** ATh: acc:10,stock:8,fullStock:20. RTh order summary of an account in a stock by price. */
    private static String orderSummaryByStock(String[] a) {
        String acc = a[0];
        Market.Security sec = OrderDesk.sec(f(a, 2));
        if (sec == null)
            sec = OrderDesk.sec(f(a, 1));
        if (sec == null)
            return null;
        long[] t = new long[6];
        double[] v = new double[6];
        TreeMap<Double, long[]> lv = new TreeMap<>(Collections.reverseOrder());
        for (OrderBook.Order o : ordersOf(acc, sec)) {
            double p = o.market ? OrderBook.refPrice(sec) : o.price;
            int k = o.side == 'B' ? 0 : 3;
            long un = o.open() ? o.remaining() : 0;
            t[k] += o.volume;
            v[k] += o.volume * p;
            t[k + 1] += o.matched;
            v[k + 1] += o.matched * o.avgDealPrice();
            t[k + 2] += un;
            v[k + 2] += un * p;
            long[] r = lv.computeIfAbsent(p, q -> new long[6]);
            r[k] += o.volume;
            r[k + 1] += o.matched;
            r[k + 2] += un;
        }
        List<Object> l = new ArrayList<>();
        l.add("RTh" + acc);
        l.add(sec.instruSymbol);                           // the panel looks the reply up by instrument symbol
        l.add(0);
        l.add(0);
        for (int i = 0; i < 8; i++)
            l.add(0);
        for (int i = 0; i < 6; i++) {
            l.add(t[i]);
            l.add(t[i] == 0 ? 0 : num(v[i] / t[i]));
        }
        l.add(num(OrderBook.refPrice(sec)));
        l.add(1);
        l.add(1);                                          // next page = page: the last page (the panel draws then)
        l.add(lv.size());
        for (Map.Entry<Double, long[]> e : lv.entrySet()) {
            l.add(num(e.getKey()));
            for (long x : e.getValue())
                l.add(x);
        }
        return j(l.toArray());
    }

    /** ATs: page,lines,trader,orderNo,brokerNo,cust,accType,stockNo,instruSymbol,price. A_8: page,lines,count+orderNos. RTs/R_8 deals. */
    private static String deals(Session s, String key, String[] a, String body) {
        int page = OrderDesk.page(a[0]), items = OrderDesk.items(f(a, 1));
        long orderNo = key.equals("ATs") ? lng(f(a, 3)) : 0;
        String cust = key.equals("ATs") ? f(a, 5).trim() : "";
        Market.Security sec = key.equals("ATs") ? OrderDesk.sec(f(a, 8)) : null;
        if (sec == null && key.equals("ATs") && lng(f(a, 7)) > 0)
            sec = Market.get().bySecNo(lng(f(a, 7)));
        double price = key.equals("ATs") ? OrderDesk.dbl(f(a, 9)) : 0;
        List<Long> nos = new ArrayList<>();
        if (key.equals("A_8"))                              // page,lines,count,orderNo,orderNo...
            for (int i = 3; i < a.length; i++)
                if (lng(a[i]) > 0)
                    nos.add(lng(a[i]));
        List<String> rows = new ArrayList<>();
        for (OrderBook.Order o : OrderDesk.visible(s))
            for (OrderBook.Deal d : o.deals)
                if ((orderNo == 0 || o.no == orderNo) && (cust.isEmpty() || o.acc.equals(Accounts.resolve(cust))) && (sec == null || o.sec == sec)
                        && (price == 0 || Math.abs(d.price - price) < 1e-9) && (nos.isEmpty() || nos.contains(o.no)))
                    rows.add(j(o.no, d.no, o.no, 1, 1, o.side, o.sec.instruSymbol, d.volume, OrderDesk.px(d.price, o.sec), d.time.replace(":", ""),
                            o.acc, o.accType, d.no, 'O', "", o.no, d.no, o.no, 'N', o.serviceType, 0, o.acc, "",
                            OrderDesk.today(), OrderDesk.today(), d.no, OrderDesk.today(), d.no, "", 0, o.accType == 'M' ? 'I' : 'C',
                            " "));
        int last = OrderDesk.lastPage(rows.size(), items);
        List<String> part = OrderDesk.slice(rows, Math.min(page, Math.max(1, last)), items);
        String type = key.equals("ATs") ? "RTs" : "R_8";
        StringBuilder sb = new StringBuilder(type + (rows.isEmpty() ? 0 : page) + "," + (page < last ? page + 1 : 0) + ","
                + part.size());
        for (int i = 0; i < part.size(); i++)
            sb.append(i == 0 ? "," : "*,").append(part.get(i));
        return sb.toString();
    }

    /** A_0: sectionFlag searchFlag trader [orderNo cust accType | orderNo | ...]. R_0 one order. */
    private static String findOrder(Session s, String body) {
        String[] a = body.split(",", -1);             // sectionFlag,searchFlag,trader, then by searchFlag (A_0.getMsg)
        char search = OrderDesk.f(a, 1).trim().isEmpty() ? '2' : OrderDesk.f(a, 1).trim().charAt(0);
        OrderBook.Order found = null;
        for (OrderBook.Order o : OrderDesk.visible(s)) {
            if ((search == '1' || search == '2') && OrderDesk.lng(OrderDesk.f(a, 3)) == o.no
                    && (search == '2' || Accounts.resolve(OrderDesk.f(a, 4)).equals(o.acc)))
                found = o;
            else if (search == '3' && Accounts.resolve(OrderDesk.f(a, 3)).equals(o.acc)
                    && OrderDesk.f(a, 7).trim().equals(o.sec.instruSymbol.trim()) && o.open())
                found = o;
        }
        if (found == null)
            return "R_00,,C,0,,B,0,0,0,0,,M,D,\n,,N,,N,0,I,,,,,0,,,";
        OrderBook.Order o = found;
        Accounts.Account acc = Accounts.get(o.acc);
        return "R_0" + o.no + "," + j(OrderDesk.shownAcc(s, o), o.accType, 1, o.sec.instruSymbol, o.side, o.volume, o.publish, o.priceText,
                o.matched, String.format("%-2s", o.status), o.board, 'D', o.condition, (acc == null ? "" : acc.name) + "\n", o.priceText, 'N',
                o.trustee.trim().isEmpty() ? "0" : o.trustee.trim(), 'N', 0, o.serviceType, o.trader, o.time.replace(":", ""),
                o.expireDate.isEmpty() ? " " : o.expireDate, o.stopInstr, o.stopCond, o.stopPrice, "", "");
    }

    /** A_1: cust:10 stock:8. R_1 account name and available volume of the stock. */
    private static String custStock(Session s, String body) {
        String cust = body.length() >= 10 ? body.substring(0, 10) : body;
        Market.Security sec = OrderDesk.sec(body.length() > 10 ? body.substring(10) : "");
        Accounts.Account a = Accounts.get(cust);
        if (a == null)
            return "R_1" + cust.trim() + ",N,\n,0,N,I,C," + (sec == null ? "" : sec.secSymbol) + ",0,,0";
        long avail = sec == null ? 0 : Math.max(0, OrderDesk.available(a.id, sec));
        return "R_1" + cust.trim() + ",Y," + a.name + "\n," + j(a.branch, 'N', a.custType, a.accType,
                sec == null ? "" : sec.secSymbol, avail, "", 0);
    }

    /** Equity figures of an account: {cash, realized, unrealized, IM of positions, IM of open orders}. */
    static double[] equity(Accounts.Account a) {
        OrderBook b = OrderBook.get();
        double real = 0, unr = 0, im = 0, ord = 0;
        synchronized (b) {
            for (OrderBook.Position p : b.positions(a.id)) {
                real += p.realized;
                unr += OrderDesk.unrealized(p);
                im += Math.abs(p.vol) * im(p.sec);
            }
            for (OrderBook.Order o : b.orders())
                if (o.acc.equals(a.id) && o.open() && o.sec.secType != 'S')
                    ord += o.remaining() * im(o.sec);
        }
        return new double[] {a.cash, real, unr, im, ord};
    }

    /** Call margin: the initial margin not covered by the equity, once the equity is below the maintenance margin. */
    static double callMargin(double eq, double im) {
        return eq < im * MM_RATE / IM_RATE ? im - eq : 0;
    }

    /** A_3: acc:10 trader:4 sessionFlag. R_3 account risk (equity, margins, call margin). */
    private static String accountRisk(Session s, String body) {
        String cust = body.length() >= 10 ? body.substring(0, 10) : body;
        Accounts.Account a = Accounts.get(cust);
        if (a == null)
            return "R_3" + cust.trim() + ",N,N,N,N,0,N,N,N,N,N" + ",0".repeat(41);
        double[] e = equity(a);
        double eq = e[0] + e[1] + e[2];
        double im = e[3], mm = im * MM_RATE / IM_RATE, fm = im * FM_RATE / IM_RATE;
        double ee = eq - im - e[4];
        double call = callMargin(eq, im), force = eq < fm ? mm - eq : 0;
        return "R_3" + cust.trim() + "," + j("Y", "Y", "S", "Y", "0", "N", "Y", "Y", "Y", "Y",
                num(a.cash), num(a.cash), 0, num(im), num(mm), num(fm),
                num(eq), num(ee), num(e[1] + e[2]), num(im + e[4]), num(mm), num(fm),
                num(a.cash), 0, num(e[1] + e[2]), 0, num(call), num(force), 0,
                0, 0, 0, 0, 0, 0, "N", a.custType == 'J' ? "Y" : "N", 0, 0, 0, 0, "N", 0, 0, 0, 0, 0,
                num(Math.max(0, ee)), 0, num(eq));
    }

    /** A_5: cust:10 stock:8 side. R_5 positions of the account with the volume still available to close. */
    private static String positionsBySide(Session s, String body) {
        String cust = body.length() >= 10 ? body.substring(0, 10) : pad(body, 10);
        Market.Security only = OrderDesk.sec(body.length() > 10 ? body.substring(10, Math.min(18, body.length())) : "");
        List<String> rows = new ArrayList<>();
        for (OrderBook.Position p : OrderBook.get().positions(cust.trim()))
            if (p.vol != 0 && (only == null || p.sec == only)) {
                long pending = pendingClose(p);
                rows.add(j(p.sec.instruSymbol, p.vol > 0 ? 'B' : 'S', Math.abs(p.vol), Math.max(0, Math.abs(p.vol) - pending),
                        pending, "*"));
            }
        StringBuilder sb = new StringBuilder("R_5" + cust + ",Y," + rows.size() + ",*");
        for (String r : rows)
            sb.append(',').append(r);
        return sb.toString();
    }

    /** Volume of the open orders of the position's account that close it (sells of a long, buys of a short). */
    static long pendingClose(OrderBook.Position p) {
        long pending = 0;
        for (OrderBook.Order o : ordersOf(p.acc, p.sec))
            if (o.open() && (o.side == 'S') == (p.vol > 0))
                pending += o.remaining();
        return pending;
    }

    /** A_2: page,linesPerPage. R_2 give-ups addressed to this broker. */
    private static String giveUpList(Session s, String[] a) {
        int page = OrderDesk.page(a[0]);
        List<String> rows = new ArrayList<>();
        synchronized (OrderDesk.giveUps()) {
            for (String[] g : OrderDesk.giveUps().values()) {
                Market.Security sec = OrderDesk.sec(g[3]);
                rows.add(j(g[1], g[0], g[8], sec == null ? g[3] : sec.secSymbol, 'O', g[11], g[9], g[7].equals("P") ? " " : g[7], g[6],
                        OrderDesk.today(), OrderDesk.today(), g[1], 1, OrderDesk.today(), g[1]));
            }
        }
        StringBuilder sb = new StringBuilder("R_2" + (rows.isEmpty() ? 0 : page) + ",0," + rows.size());
        for (int i = 0; i < rows.size(); i++)
            sb.append(i == 0 ? "," : "*,").append(rows.get(i));
        return sb.toString();
    }

    /**
     * A_4: viewType,acc:10,page,pageSize,outputType,sortFlag,sessionFlag. R_4 matched volume/price per instrument:
     * the day session's header line (type 1), then a data line (type 5) per matched order.
     */
    private static String confirmByInstrument(Session s, String[] a) {
        String acc = f(a, 1).trim();
        List<String> rows = new ArrayList<>();
        for (OrderBook.Order o : ordersOf(acc, null))
            if (o.matched > 0)
                rows.add(j(5, acc, 'D', o.sec.underlyingIndex, o.sec.secType, o.sec.instruSymbol, 'O', o.side, o.matched,
                        num(o.avgDealPrice()), num(OrderBook.multiplier(o.sec)), 0, o.serviceType));
        if (!rows.isEmpty())
            rows.add(0, j(1, acc, 'D', 0, "", "", "", "", 0, 0, 0, 0, ""));
        StringBuilder sb = new StringBuilder("R_4" + (rows.isEmpty() ? 0 : 1) + "," + (rows.isEmpty() ? 0 : 1) + ","
                + rows.size() + ",N");
        for (String r : rows)
            sb.append(",").append(r).append("*");
        return sb.toString();
    }

    /** A_6: acc:10 trader:4,page,items,outputFlag. R_6 margin per combined commodity (underlying). */
    private static String marginByCommodity(Session s, String body, String[] a) {
        String acc = body.length() >= 10 ? body.substring(0, 10) : body;
        Map<Long, double[]> m = new LinkedHashMap<>();
        for (OrderBook.Position p : OrderBook.get().positions(acc.trim()))
            if (p.sec.secType != 'S') {
                double[] v = m.computeIfAbsent(p.sec.underlyingIndex, k -> new double[2]);
                v[0] += Math.abs(p.startVol) * im(p.sec);
                v[1] += Math.abs(p.vol) * im(p.sec);
            }
        StringBuilder sb = new StringBuilder("R_6" + acc.trim() + ",1,1," + m.size() + ",");
        for (Map.Entry<Long, double[]> e : m.entrySet()) {
            Market.Underlying u = Market.get().underlying(e.getKey());
            double[] v = e.getValue();
            sb.append("*,").append(j(u == null ? "" : u.symbol, e.getKey(), num(v[0]), num(v[0] * 0.7), num(v[0] * 0.5),
                    num(v[1]), num(v[1] * 0.7), num(v[1] * 0.5)));
        }
        return sb.toString();
    }

    /**
     * A_7: acc:10,page,pageSize,outputType,sortFlag. R_7 matched orders with commission + VAT (type 0), those of
     * one order type and instrument followed by their sub-total (type 1).
     */
    private static String commissionSummary(Session s, String body, String[] a) {
        String acc = a[0].trim();
        Map<String, List<OrderBook.Order>> groups = new LinkedHashMap<>();
        for (OrderBook.Order o : ordersOf(acc, null))
            if (o.matched > 0)
                groups.computeIfAbsent(o.ordType + "|" + o.sec.secNo, k -> new ArrayList<>()).add(o);
        List<String> rows = new ArrayList<>();
        for (List<OrderBook.Order> g : groups.values()) {
            double vol = 0, value = 0, total = 0;
            for (OrderBook.Order o : g) {
                double v = o.matched * o.avgDealPrice() * OrderBook.multiplier(o.sec);
                double comm = Market.round((o.sec.secType == 'S' ? v * 0.0025 : o.matched * 50.0) * 1.07, 2);
                rows.add(j(0, "", o.sec.instruSymbol, o.ordType, o.side, o.matched,
                        num(o.avgDealPrice()), num(OrderBook.multiplier(o.sec)), num(comm)));
                vol += o.matched;
                value += o.matched * o.avgDealPrice();
                total += comm;
            }
            OrderBook.Order o = g.get(0);
            rows.add(j(1, "", o.sec.instruSymbol, o.ordType, ' ', (long) vol, num(value / vol),
                    num(OrderBook.multiplier(o.sec)), num(total)));
        }
        StringBuilder sb = new StringBuilder("R_7" + acc + ",1,0," + rows.size() + ",");
        for (int i = 0; i < rows.size(); i++)
            sb.append(i == 0 ? "" : "*").append(rows.get(i));
        return sb.toString();
    }

    /** A_9: userType,userID. R_9 name of an investor account ('C') or of a trader / officer. */
    private static String userName(Session s, String[] a) {
        String type = f(a, 0).trim();
        String id = f(a, 1).trim();
        String name = id;
        if (type.startsWith("C")) {
            Accounts.Account ac = Accounts.get(id);
            if (ac != null)
                name = ac.name;
        } else {
            Users.User u = Users.get(id);
            if (u != null)
                name = u.name;
            for (Accounts.Account ac : Accounts.all())
                if (ac.aoId.equals(id))
                    name = ac.aoName;
        }
        return "R_9" + (type.isEmpty() ? "T" : type.substring(0, 1)) + "," + id + "," + name + "\n,";
    }

    /** AV2: acc:10,trader:4,combineCommodity:6,flag. RV2 margin calculation steps of one underlying. */
    private static String marginDetail(Session s, String body, String[] a) {
        String acc = a[0];
        String cc = f(a, 2).trim();
        double risk = 0, unmatch = 0;
        long und = 0;
        for (OrderBook.Position p : OrderBook.get().positions(acc.trim())) {
            Market.Underlying u = Market.get().underlying(p.sec.underlyingIndex);
            if (p.sec.secType != 'S' && u != null && (cc.isEmpty() || u.symbol.equalsIgnoreCase(cc))) {
                risk += Math.abs(p.vol) * im(p.sec);
                und = u.index;
            }
        }
        for (OrderBook.Order o : ordersOf(acc, null))
            if (o.open() && o.sec.secType != 'S')
                unmatch += o.remaining() * im(o.sec);
        double im = risk, mm = risk * 0.7, fm = risk * 0.5;
        return "RV2" + acc + "," + j(cc, und, f(a, 3).trim().isEmpty() ? "N" : f(a, 3).trim(), num(risk), 0, 0, num(risk), 0,
                num(risk), 100, num(risk), 0, 100, num(im), 70, num(mm), 50, num(fm), 0, 0, 0, 0, 0, 0, 0, 0, 0,
                num(unmatch), num(unmatch * 0.7), num(unmatch * 0.5), 0, num(im + unmatch), num(mm + unmatch * 0.7),
                num(fm + unmatch * 0.5), 0, 0, num(im + unmatch), 0);
    }

    /** Futures/options series of an underlying (all if 0). */
    static List<Market.Security> series(long und) {
        List<Market.Security> l = new ArrayList<>();
        for (Market.Security s : Market.get().securities())
            if (s.secType != 'S' && (und == 0 || s.underlyingIndex == und))
                l.add(s);
        return l;
    }

    /** AV5: underlying,symbol:20,product,page,items. RV5 margin per contract of the series. */
    private static String marginPerContract(String[] a) {
        long und = lng(a[0]);
        Market.Security only = OrderDesk.sec(f(a, 1));
        int page = OrderDesk.page(f(a, 3)), items = OrderDesk.items(f(a, 4));
        List<String> rows = new ArrayList<>();
        for (Market.Security s : series(und))
            if (only == null || s == only) {
                double im = im(s);
                rows.add(j(s.secType == 'O' ? 'O' : 'F', 'O', 0, s.secSymbol, num(im), num(im * 0.7), num(im * 0.5), num(im),
                        num(im * 0.7), num(im * 0.5), num(im * 0.7), num(im * 0.7), 1));
            }
        int last = OrderDesk.lastPage(rows.size(), items);
        List<String> part = OrderDesk.slice(rows, Math.min(page, Math.max(1, last)), items);
        return starList("RV5" + und + "," + (rows.isEmpty() ? 0 : page) + "," + last + "," + part.size(), part);
    }

    /** AMA: cust:10,productCode,underlying,symbol,page,items. RMA margin per contract for an account. */
    private static String marginPerContractByAccount(String body, String[] a) {
        String cust = a[0];
        String product = f(a, 1).trim().isEmpty() ? "F" : f(a, 1).trim();
        long und = lng(f(a, 2));
        int page = OrderDesk.page(f(a, 4)), items = OrderDesk.items(f(a, 5));
        Accounts.Account ac = Accounts.get(cust);
        double rate = ac == null ? 1 : Math.max(ac.marginRate / IM_RATE, 0.5);
        List<String> rows = new ArrayList<>();
        if (product.charAt(0) == 'M')                      // inter-month spread: the pairs of the underlying's futures
            for (Map.Entry<String, Double> e : interMonth(und).entrySet()) {
                double im = e.getValue() * rate;
                rows.add(j('S', e.getKey(), 1, num(im), num(im * 0.7), num(im * 0.5), num(im * 0.7), num(im * 0.7)));
            }
        else
            for (Market.Security s : series(und))
                if (product.charAt(0) == 'O' ? s.secType == 'O' : s.secType == 'F') {
                    double im = im(s) * rate;
                    rows.add(j('O', s.secSymbol, 1, num(im), num(im * 0.7), num(im * 0.5), num(im * 0.7), num(im * 0.7)));
                }
        int last = OrderDesk.lastPage(rows.size(), items);
        List<String> part = OrderDesk.slice(rows, Math.min(page, Math.max(1, last)), items);
        return starList("RMA" + cust + "," + product.charAt(0) + "," + und + "," + (rows.isEmpty() ? 0 : page) + "," + last
                + "," + part.size(), part);
    }

    /** AVJ: subType,underlying,items. RVJ inter-month (2) / inter-commodity (3) spread rates. */
    private static String spreadRates(String[] a) {
        int sub = (int) lng(a[0]);
        long und = lng(f(a, 1));
        List<String> rows = new ArrayList<>();
        if (sub == 3) {
            List<Market.Underlying> us = Market.get().underlyings();
            for (int i = 0; i + 1 < us.size(); i++)
                rows.add(j(us.get(i).symbol, 1, 1, us.get(i + 1).symbol, 1, 1, "", 0, 0, "", 0, 0, 50));
        } else {
            for (Map.Entry<String, Double> e : interMonth(und).entrySet()) {
                double im = e.getValue();
                rows.add(j(e.getKey(), num(im), num(im * 0.7), num(im * 0.5), num(im), num(im * 0.7), num(im * 0.7)));
            }
        }
        return starList("RVJ" + sub + "," + und + "," + rows.size(), rows);
    }

    /** Inter-month spreads of an underlying's futures, each month with the next: "NEAR-FAR" -> initial margin of the spread. */
    static Map<String, Double> interMonth(long und) {
        List<Market.Security> fut = new ArrayList<>();
        for (Market.Security s : series(und))
            if (s.secType == 'F')
                fut.add(s);
        Map<String, Double> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < fut.size(); i++)
            m.put(fut.get(i).secSymbol + "-" + fut.get(i + 1).secSymbol, Math.min(im(fut.get(i)), im(fut.get(i + 1))) * 0.25);
        return m;
    }

    /** AVk: acc:10,trader,underlying. RVk position limits per series of an underlying. */
    private static String posLimits(String body, String[] a) {
        String acc = a[0];
        long und = lng(f(a, 2));
        List<String> rows = new ArrayList<>();
        for (Market.Security s : series(und)) {
            Market.ClassRow c = Market.get().instClass(s.instClassNo);
            rows.add(j(s.secSymbol, c == null ? 0 : c.maxContract));
        }
        return starList("RVk" + acc + "," + und + "," + rows.size(), rows);
    }

    /** ANC: acc:10,S,page,items. RNC non-cash collateral: the stock positions of the account with a haircut. */
    private static String collateral(Session s, String[] a) {
        String acc = a[0];
        List<String> rows = new ArrayList<>();
        double total = 0;
        for (OrderBook.Position p : OrderBook.get().positions(acc.trim()))
            if (p.sec.secType == 'S' && p.vol > 0) {
                double px = OrderBook.refPrice(p.sec), v = p.vol * px * 0.7;
                total += v;
                rows.add(j(p.sec.secSymbol, "STOCK", p.vol, OrderDesk.px(px, p.sec), OrderDesk.px(p.avgCost, p.sec), 30, num(v)));
            }
        if (rows.isEmpty())
            return "RNC" + acc + "," + f(a, 1).trim() + ",0,";
        StringBuilder sb = new StringBuilder("RNC" + acc + "," + (f(a, 1).trim().isEmpty() ? "S" : f(a, 1).trim()) + ",1,1,N,"
                + num(total) + "," + rows.size());
        for (int i = 0; i < rows.size(); i++)
            sb.append(i == 0 ? "," : "*,").append(rows.get(i));
        return sb.toString();
    }

    /** ATb: acc:10,accType,trader. RTb customer master data. */
    private static String customer(String body, String[] a) {
        String acc = a[0];
        Accounts.Account ac = Accounts.get(acc);
        if (ac == null)
            return "RTb" + acc + ",C,\n,I,C,C,N,N,N,N,N,N,N,0,0,0,N,,N";
        return "RTb" + acc + "," + ac.accType + "," + ac.name + "\n," + j(ac.custType, ac.accType, 'C', 'Y', 'Y', 'Y', 'Y',
                ac.accType == 'M' ? 'Y' : 'N', 'N', ac.accType == 'M' ? 'Y' : 'N', num(ac.marginRate * 100), ac.branch,
                lng(ac.aoId), 'P', "STD", 'Y');
    }

    /** ATc: acc:10,accType,trader,curPage,items. RTc detail lines (head, detail LF) of the customer. */
    private static String customerDetail(String body, String[] a) {
        String acc = a[0];
        Accounts.Account ac = Accounts.get(acc);
        List<String[]> l = new ArrayList<>();
        if (ac != null) {
            double[] e = equity(ac);
            l.add(new String[] {"Credit line", num(ac.creditLine)});
            l.add(new String[] {"Credit used", num(OrderBook.get().usedCredit(ac))});
            l.add(new String[] {"Cash balance", num(ac.cash)});
            l.add(new String[] {"Realized P/L", num(e[1])});
            l.add(new String[] {"Unrealized P/L", num(e[2])});
            l.add(new String[] {"A/O", ac.aoId + " " + ac.aoName});
        }
        StringBuilder sb = new StringBuilder("RTc" + acc + ",1,1," + l.size());
        for (String[] r : l)
            sb.append(',').append(r[0]).append(',').append(r[1]).append('\n');
        return sb.toString();
    }

    /** AT3: trader,viewType,underlying,perMonthPosLimit,allMonthPosLimit. RT3 accounts over a trial position limit. */
    private static String simulatePosLimit(Session s, String[] a) {
        String trader = pad(a[0].trim(), 4).substring(0, 4);
        long und = lng(f(a, 2));
        long perMonth = lng(f(a, 3)), all = lng(f(a, 4));
        List<String> rows = new ArrayList<>();
        for (Accounts.Account ac : Accounts.all()) {
            long up = 0, down = 0;
            for (OrderBook.Position p : OrderBook.get().positions(ac.id))
                if (p.sec.secType != 'S' && (und == 0 || p.sec.underlyingIndex == und)) {
                    if (p.vol > 0)
                        up += p.vol;
                    else
                        down -= p.vol;
                }
            long net = up - down, limit = all > 0 ? all : perMonth;
            if (up + down > 0)
                rows.add(j(ac.id, ac.name + "\n", ac.aoId, ac.aoName + "\n", und, "ALL", up, down, net,
                        limit > 0 ? Math.max(0, Math.abs(net) - limit) : 0, ""));
        }
        StringBuilder sb = new StringBuilder("RT3" + trader + "," + j(f(a, 1).trim().isEmpty() ? "A" : f(a, 1).trim(), und,
                perMonth, all, 1, 1, rows.size(), ""));
        for (String r : rows)
            sb.append(',').append(r);
        return sb.toString();
    }

    /** AT4: page,items,trader,aoID,stock:8,volume. RT4 accounts' positions in one instrument. */
    private static String portBySymbol(Session s, String[] a) {
        Market.Security sec = OrderDesk.sec(f(a, 4));
        if (sec == null)
            return null;                                   // the reply needs a known security
        String ao = f(a, 3).trim();
        List<String> rows = new ArrayList<>();
        long act = 0, avail = 0;
        double amt = 0, cur = 0, unr = 0;
        for (OrderBook.Position p : OrderBook.get().positions(null))
            if (p.sec == sec && p.vol != 0) {
                Accounts.Account ac = Accounts.get(p.acc);
                if (ac == null || !aoMatches(ao, ac))
                    continue;
                double m = OrderBook.multiplier(sec), c = Math.abs(p.vol) * p.avgCost * m,
                        v = Math.abs(p.vol) * OrderBook.refPrice(sec) * m, u = OrderDesk.unrealized(p);
                act += p.vol;
                avail += OrderDesk.availOf(p);
                amt += c;
                cur += v;
                unr += u;
                rows.add(j(p.acc, ac.custType, p.vol < 0 ? "S" : "L", p.vol, OrderDesk.availOf(p), num(p.avgCost), num(c), num(v),
                        num(u)));
            }
        StringBuilder sb = new StringBuilder("RT40," + j(sec.instruSymbol, 1, 1, num(OrderBook.refPrice(sec)),
                num(sec.volume == 0 ? OrderBook.refPrice(sec) * OrderBook.multiplier(sec) : sec.value / sec.volume), 0, act, avail, num(amt), num(cur), num(unr), rows.size()));
        for (String r : rows)
            sb.append(',').append(r);
        return sb.toString();
    }

    /** AAC: trader,instSymbol:20,page,items,expandFlag. RAC long/short positions per account in one instrument. */
    private static String portByAccount(Session s, String[] a) {
        Market.Security sec = OrderDesk.sec(f(a, 1));
        List<String> rows = new ArrayList<>();
        if (sec != null)
            for (OrderBook.Position p : OrderBook.get().positions(null))
                if (p.sec == sec && p.vol != 0) {
                    Accounts.Account ac = Accounts.get(p.acc);
                    long av = OrderDesk.availOf(p);
                    rows.add(j(ac == null ? "" : ac.aoId, p.acc, (ac == null ? "" : ac.name) + "\n", p.vol > 0 ? p.vol : 0,
                            p.vol > 0 ? av : 0, p.vol < 0 ? -p.vol : 0, p.vol < 0 ? -p.vol : 0, ""));
                }
        StringBuilder sb = new StringBuilder("RAC" + a[0] + "," + (sec == null ? f(a, 1).trim() : sec.secSymbol) + ",1,1,"
                + rows.size());
        for (String r : rows)
            sb.append(',').append(r);
        return sb.toString();
    }

    /** Buy and sell value matched today per account. */
    static Map<String, double[]> valuesByAccount() {
        Map<String, double[]> m = new LinkedHashMap<>();
        for (Accounts.Account ac : Accounts.all())
            m.put(ac.id, new double[2]);
        for (OrderBook.Position p : OrderBook.get().positions(null)) {
            double[] v = m.computeIfAbsent(p.acc, k -> new double[2]);
            v[0] += p.buyValue;
            v[1] += p.sellValue;
        }
        return m;
    }

    /** AT5: mktFlag,page,items,trader,aoID,expandFlag. RT5 accounts active today with their buy/sell value. */
    private static String activeInvestors(Session s, String[] a) {
        List<String> rows = new ArrayList<>();
        double tb = 0, ts = 0;
        for (Map.Entry<String, double[]> e : valuesByAccount().entrySet()) {
            Accounts.Account ac = Accounts.get(e.getKey());
            double[] v = e.getValue();
            if (ac == null || v[0] + v[1] == 0 || !aoMatches(f(a, 4), ac))
                continue;
            tb += v[0];
            ts += v[1];
            rows.add(j(ac.id, ac.name + "\n", Math.round(v[0]), Math.round(v[1]), ac.aoId));
        }
        StringBuilder sb = new StringBuilder("RT5" + (rows.isEmpty() ? "0," : "99,") + j(f(a, 0).trim().isEmpty() ? "A" : f(a, 0).trim(),
                f(a, 5).trim().isEmpty() ? "N" : f(a, 5).trim(), 1, 1, Math.round(tb), Math.round(ts), rows.size()));
        for (String r : rows)
            sb.append(',').append(r);
        return sb.toString();
    }

    /**
     * True if the account is under the A/O the request names: none, the account's A/O ID, or a trader's user ID
     * (the client sends the logged-in trader's ID as A/O when none is entered), which stands for that user's accounts.
     */
    static boolean aoMatches(String ao, Accounts.Account ac) {
        ao = ao.trim();
        Users.User u = ao.isEmpty() ? null : Users.get(ao);
        return ao.isEmpty() || ao.equals(ac.aoId)
                || u != null && u.type == 'T' && (u.accounts.contains("*") || u.accounts.contains(ac.id));
    }

    /** AT6: curPage,items,aoNo,expandFlag,trader,sort,filter. RT6 accounts the trader may view. */
    private static String investorsByTrader(Session s, String[] a) {
        String filter = f(a, 6).replace("\n", "").trim().toUpperCase();
        List<String> rows = new ArrayList<>();
        for (Accounts.Account ac : Accounts.all())
            if (Accounts.mayUse(s, ac.id) && aoMatches(f(a, 2), ac)
                    && (filter.isEmpty() || ac.id.contains(filter) || ac.name.toUpperCase().contains(filter)))
                rows.add(j(ac.id, ac.name + "\n", ac.aoId));
        StringBuilder sb = new StringBuilder("RT6" + (rows.isEmpty() ? "0," : "99,") + j(f(a, 3).trim().isEmpty() ? "N" : f(a, 3).trim(), 1, 1, rows.size()));
        for (String r : rows)
            sb.append(',').append(r);
        return sb.toString();
    }

    /** Open/close long/short volumes and buy/sell values of the orders of an enter ID (null = all) in an underlying. */
    static double[] tradeTotals(String enterId, long und, char productGroup) {
        double[] t = new double[8];                        // buyValue, sellValue, openLong, openShort, closeLong, closeShort, buyTrades, sellTrades
        for (OrderBook.Order o : OrderDesk.allOrders())
            if ((enterId == null || o.trader.equalsIgnoreCase(enterId)) && (und == 0 || o.sec.underlyingIndex == und)
                    && (productGroup == ' ' || productGroup == '0' || productGroup == 'A' || o.sec.secType == productGroup))
                for (OrderBook.Deal d : o.deals) {
                    double v = d.volume * d.price * OrderBook.multiplier(o.sec);
                    if (o.side == 'B') {
                        t[0] += v;
                        t[2] += d.volume;
                        t[6]++;
                    } else {
                        t[1] += v;
                        t[3] += d.volume;
                        t[7]++;
                    }
                }
        return t;
    }

    /** ATd: mktFlag,page,items,trader,aoID,level,underlying,productGroup. RTd summary per trader (user). */
    private static String summaryByTrader(Session s, String[] a) {
        long und = lng(f(a, 6));
        char pg = f(a, 7).trim().isEmpty() ? ' ' : f(a, 7).trim().charAt(0);
        double[] all = tradeTotals(null, und, pg);
        double brk = all[0] + all[1];
        List<String> rows = new ArrayList<>();
        List<String> traders = new ArrayList<>();
        for (OrderBook.Order o : OrderDesk.allOrders())
            if (!traders.contains(o.trader))
                traders.add(o.trader);
        for (String t : traders) {
            double[] v = tradeTotals(t, und, pg);
            Users.User u = Users.get(t);
            rows.add(j("", 1, t, (u == null ? t : u.name) + "\n", Math.round(v[0]), Math.round(v[1]),
                    brk == 0 ? 0 : Math.round((v[0] + v[1]) * 10000 / brk), Math.round(v[2]), Math.round(v[3]), 0, 0));
        }
        StringBuilder sb = new StringBuilder("RTd" + (rows.isEmpty() ? "0," : "99,") + j(f(a, 0).trim().isEmpty() ? "A" : f(a, 0).trim(), 1, 1, und,
                pg == ' ' ? 'A' : pg, Math.round(all[0]), Math.round(all[1]), brk == 0 ? 0 : 10000, Math.round(all[2]),
                Math.round(all[3]), 0, 0, rows.size()));
        for (String r : rows)
            sb.append(',').append(r);
        return sb.toString();
    }

    /** ATe: page,items,trader,underlying,productGroup. RTe summary per group (branch of the account). */
    private static String summaryByGroup(String[] a) {
        long und = lng(f(a, 3));
        char pg = f(a, 4).trim().isEmpty() ? ' ' : f(a, 4).trim().charAt(0);
        Map<Integer, double[]> g = new TreeMap<>();
        for (OrderBook.Order o : OrderDesk.allOrders()) {
            Accounts.Account ac = Accounts.get(o.acc);
            if (ac == null || und != 0 && o.sec.underlyingIndex != und || pg != ' ' && pg != 'A' && o.sec.secType != pg)
                continue;
            double[] v = g.computeIfAbsent(ac.branch, k -> new double[4]);
            for (OrderBook.Deal d : o.deals) {
                double val = d.volume * d.price * OrderBook.multiplier(o.sec);
                v[o.side == 'B' ? 0 : 1] += val;
                v[o.side == 'B' ? 2 : 3] += d.volume;
            }
        }
        double vol = 0, val = 0;
        List<String> rows = new ArrayList<>();
        for (Map.Entry<Integer, double[]> e : g.entrySet()) {
            double[] v = e.getValue();
            vol += v[2] + v[3];
            val += v[0] + v[1];
            rows.add(j("", e.getKey(), "0001", "Branch " + e.getKey(), Math.round(v[0]), Math.round(v[1]), Math.round(v[2]),
                    Math.round(v[3]), 0, 0));
        }
        StringBuilder sb = new StringBuilder("RTe" + (rows.isEmpty() ? "0," : "99,") + j(1, 1, und, pg == ' ' ? 'A' : pg, Math.round(vol), Math.round(val),
                Math.round(vol), 0, rows.size()));
        for (String r : rows)
            sb.append(',').append(r);
        return sb.toString();
    }

    /** ATf: mktFlag,date,branchNo,trader,underlying,productGroup. RTf totals of the broker or one branch. */
    private static String summaryByBranch(String[] a) {
        String branch = f(a, 2).trim();
        long und = lng(f(a, 4));
        char pg = f(a, 5).trim().isEmpty() ? ' ' : f(a, 5).trim().charAt(0);
        double[] t = new double[8];
        double[] byType = new double[4];                   // invest buy/sell (I), port buy/sell (J)
        for (OrderBook.Order o : OrderDesk.allOrders()) {
            Accounts.Account ac = Accounts.get(o.acc);
            if (ac == null || !branch.isEmpty() && !branch.equals("0") && !branch.equals("" + ac.branch)
                    || und != 0 && o.sec.underlyingIndex != und || pg != ' ' && pg != 'A' && o.sec.secType != pg)
                continue;
            for (OrderBook.Deal d : o.deals) {
                double val = d.volume * d.price * OrderBook.multiplier(o.sec);
                int k = o.side == 'B' ? 0 : 1;
                t[k] += val;
                t[2 + k] += d.volume;
                t[4 + k]++;
                byType[(ac.custType == 'J' ? 2 : 0) + k] += val;
            }
        }
        return "RTf99," + j(f(a, 0).trim().isEmpty() ? "A" : f(a, 0).trim(), f(a, 1).trim().isEmpty() ? OrderDesk.today()
                : f(a, 1).trim(), branch.isEmpty() ? "0" : branch, und, pg == ' ' ? 'A' : pg,
                Math.round(t[4]), Math.round(t[2]), Math.round(t[0]), Math.round(t[5]), Math.round(t[3]), Math.round(t[1]),
                Math.round(t[2]), Math.round(t[3]), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                Math.round(byType[0]), Math.round(byType[1]), Math.round(byType[2]), Math.round(byType[3]), 0, 0, 0, 0,
                branch.isEmpty() ? "0" : branch);
    }

    /** ATm: curPage,items,trader,sort,side,0|1,instClassID. RTm stocks the broker bought / sold most. */
    private static String topBrokerStocks(String[] a) {
        char side = f(a, 4).trim().isEmpty() ? 'B' : f(a, 4).trim().charAt(0);
        boolean byValue = f(a, 5).trim().equals("1");
        String cls = f(a, 6).trim();
        Map<Market.Security, double[]> m = new LinkedHashMap<>();
        for (OrderBook.Order o : OrderDesk.allOrders())
            if (o.side == side && (cls.isEmpty() || cls.equals("0") || cls.equals("" + o.sec.instClassNo)))
                for (OrderBook.Deal d : o.deals) {
                    double[] v = m.computeIfAbsent(o.sec, k -> new double[2]);
                    v[0] += d.volume;
                    v[1] += d.volume * d.price;
                }
        List<Map.Entry<Market.Security, double[]>> l = new ArrayList<>(m.entrySet());
        l.sort((x, y) -> Double.compare(y.getValue()[byValue ? 1 : 0], x.getValue()[byValue ? 1 : 0]));
        List<String> rows = new ArrayList<>();
        int id = 1;
        for (Map.Entry<Market.Security, double[]> e : l) {
            Market.Security s = e.getKey();
            double[] v = e.getValue();
            double mktAvg = s.volume == 0 ? 0 : s.value / (s.volume * OrderBook.multiplier(s));
            rows.add(j(id++, s.instruSymbol, s.volume, s.scaled(mktAvg), OrderDesk.px(OrderBook.refPrice(s), s),
                    Math.round(v[0]), OrderDesk.px(v[0] == 0 ? 0 : v[1] / v[0], s), num(v[1] * OrderBook.multiplier(s))));
        }
        return starList("RTm" + side + "," + j(OrderDesk.page(a[0]), 1, cls.isEmpty() ? "0" : cls, rows.size()), rows);
    }

    /** ATn: trader,stock:8,side,curPage,items. RTn order vs matched volume of the broker per stock and side. */
    private static String brokerOrderSummary(Session s, String[] a) {
        Market.Security only = OrderDesk.sec(f(a, 1));
        String side = f(a, 2).trim();
        Map<String, double[]> m = new LinkedHashMap<>();
        Map<String, Market.Security> secs = new LinkedHashMap<>();
        for (OrderBook.Order o : OrderDesk.allOrders())
            if ((only == null || o.sec == only) && (side.isEmpty() || side.charAt(0) == o.side)) {
                String k = o.side + "|" + o.sec.secNo;
                secs.put(k, o.sec);
                double[] v = m.computeIfAbsent(k, q -> new double[4]);
                double p = o.market ? OrderBook.refPrice(o.sec) : o.price;
                v[0] += o.volume;
                v[1] += o.volume * p;
                v[2] += o.matched;
                v[3] += o.matched * o.avgDealPrice();
            }
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> e : m.entrySet()) {
            Market.Security sec = secs.get(e.getKey());
            double[] v = e.getValue();
            double mktAvg = sec.volume == 0 ? 0 : sec.value / (sec.volume * OrderBook.multiplier(sec));
            rows.add(j(e.getKey().charAt(0), sec.instruSymbol, Math.round(v[0]), num(v[0] == 0 ? 0 : v[1] / v[0]),
                    Math.round(v[2]), num(v[2] == 0 ? 0 : v[3] / v[2]), num(mktAvg)));
        }
        StringBuilder sb = new StringBuilder("RTn" + a[0] + (rows.isEmpty() ? ",0" : ",99") + ",1,1," + rows.size());
        for (String r : rows)
            sb.append(',').append(r);
        return sb.toString();
    }

    /** ATp instruSymbol:8,trader. RTp market and broker volume of a stock (secNo:8). */
    private static String stockVolumes(String body) {
        Market.Security sec = OrderDesk.sec(body.length() >= 8 ? body.substring(0, 8) : body.split(",")[0]);
        if (sec == null)
            return null;
        long brk = 0;
        for (OrderBook.Order o : OrderDesk.allOrders())
            if (o.sec == sec)
                brk += o.matched;
        return "RTp" + zero(sec.secNo, 8) + "," + sec.volume + "," + brk;
    }

    /** ATy secSymbol,branchID,marketID. RTy broker's matched value in a series and its share of the market (x100). */
    private static String stockValueShare(String[] a) {
        Market.Security sec = OrderDesk.sec(a[0]);
        double v = 0;
        if (sec != null)
            for (OrderBook.Order o : OrderDesk.allOrders())
                if (o.sec == sec)
                    v += o.matched * o.avgDealPrice() * OrderBook.multiplier(sec);
        double share = sec == null || sec.value == 0 ? 0 : v / sec.value * 100;
        return "RTy" + a[0].trim() + "," + num(v) + "," + Math.round(share * 100);
    }

    /** ATu: page,items,traderNumber. RTu admin messages: the administrator's messages, then the advertisements and quote requests of the day. */
    private static String adminMessages(Session s, String[] a) {
        List<String> l = new ArrayList<>();
        for (String[] x : MarketDesk.adminMessages())     // the administrator's messages, as A43 lists them
            l.add(x[0] + " " + x[1]);
        synchronized (OrderDesk.adverts()) {
            for (String[] ad : OrderDesk.adverts())
                l.add(ad[6] + " " + ad[7] + " " + ad[2] + " " + ad[3].trim() + " " + ad[4].trim() + "@" + ad[5].trim());
        }
        StringBuilder sb = new StringBuilder("RTu" + f(a, 2).trim() + "," + OrderDesk.page(a[0]) + ",1," + l.size() + ",");
        for (String t : l)
            sb.append(t.replace(",", " ")).append('\n');
        return sb.toString();
    }

    /** A4T: trader:4,startId,page,items,tenderNo,side,instSymbol:8,acc:10,status1,quote,btQuote,tenderType,reqFlag. R4T tenders. */
    private static String tenderList(Session s, String[] a) {
        String trader = a[0];
        long only = lng(f(a, 4));
        String side = f(a, 5).trim(), acc = f(a, 7).trim();
        List<String> rows = new ArrayList<>();
        synchronized (OrderDesk.tenders()) {
            for (String[] t : OrderDesk.tenders().values())
                if ((only == 0 || only == Long.parseLong(t[0])) && (side.isEmpty() || side.equals(t[6]))
                        && (acc.isEmpty() || Accounts.resolve(acc).equals(t[3])) && Accounts.mayUse(s, t[3]))
                    rows.add(j(t[0], t[6], t[5], t[7], t[11], t[3], t[9], 'N', t[1].equals("J") ? 'D' : 'N', 'N',
                            1, t[8], OrderDesk.today(), t[0]));
        }
        if (rows.isEmpty())
            return "R4T" + trader + ",0,0,0,0";
        StringBuilder sb = new StringBuilder("R4T" + trader + ",1,0,0," + rows.size());
        for (int i = 0; i < rows.size(); i++)
            sb.append(i == 0 ? "," : "*,").append(rows.get(i));
        return sb.toString();
    }

    /** AED trader,tenderNo,page,items. RED the block-trade deals of a tender: orderNo,side,mktNo,tradeNo,-. */
    private static String tenderDeals(String[] a) {
        List<OrderBook.Deal> l = tenderMatches(lng(f(a, 1)));
        StringBuilder sb = new StringBuilder("RED" + a[0] + "," + j(lng(f(a, 1)), 1, 0, l.size()));
        for (OrderBook.Deal d : l)
            sb.append(',').append(j(d.order.no, d.order.side, d.order.no, d.no, 0));
        return sb.toString();
    }

    /** AOD trader,tenderNo. ROD tender detail with the account's credit. */
    private static String tenderDetail(String[] a) {
        long no = lng(f(a, 1));
        String[] t;
        synchronized (OrderDesk.tenders()) {
            t = OrderDesk.tenders().get(no);
        }
        if (t == null)
            return "ROD" + a[0] + "," + no + ",,,,0,0,0,0,0,0,0,0,No this tender";
        Accounts.Account ac = Accounts.get(t[3]);
        double[] e = ac == null ? new double[5] : equity(ac);
        double cl = ac == null ? 0 : ac.creditLine, used = ac == null ? 0 : OrderBook.get().usedCredit(ac);
        return "ROD" + a[0] + "," + j(no, t[2], t[9].equals("X") ? t[2] : "", ac == null ? "" : ac.aoId, t[10].replace(":", ""),
                0, num(e[0] + e[1] + e[2]), num(e[3]), num(e[3] * 0.7), 0, num(cl), num(cl - used),
                t[9].equals("X") ? "Cancelled" : t[9].equals("M") ? "Matched" : "Open");
    }

    /**
     * ASR trader,tenderNo,page,items (also the unreachable AP0/AFC replies). RSR what matched the tender:
     * time,matchNo,counter account,counter member,vol,nsrNo,type,-.
     */
    private static String tenderNsr(String[] a) {
        List<OrderBook.Deal> l = tenderMatches(lng(f(a, 1)));
        StringBuilder sb = new StringBuilder("RSR" + a[0] + "," + j(lng(f(a, 1)), 1, 0, l.size()));
        for (OrderBook.Deal d : l)
            sb.append(',').append(j(d.time.replace(":", ""), d.no, d.contra.acc, 1, d.volume, d.contra.no, 'N', 0));
        return sb.toString();
    }

    /** AP3 requestId,cust:10,instSymbol:20. RP3 long/short positions of a customer in a series, DE/tender permissions. */
    private static String tenderPosition(String[] a) {
        String cust = f(a, 1);
        Market.Security sec = OrderDesk.sec(f(a, 2));
        long lAct = 0, lAv = 0, sAct = 0, sAv = 0;
        if (sec != null) {
            OrderBook.Position p = OrderBook.get().position(cust.trim(), sec);
            if (p.vol > 0) {
                lAct = p.vol;
                lAv = OrderDesk.availOf(p);
            } else {
                sAct = sAv = -p.vol;
            }
        }
        return "RP3" + cust + "," + j(f(a, 2).trim(), lAct, lAv, sAct, sAv, 'Y', 'Y', 'Y');
    }

    // ------------------------------------------------------------------ user requests

    static String user(Session s, String type, String body) {
        String[] a = body.split(",", -1);
        switch (type) {
            case "ump":                                   // userType,userID:10,ip,requestRef,pageNo,items
            case "umw": {
                String k = type.charAt(2) + a[0] + "|" + f(a, 1).trim() + "|" + f(a, 4).trim();
                List<String[]> rows;
                synchronized (OrderDesk.favourites()) {
                    rows = new ArrayList<>(OrderDesk.favourites().getOrDefault(k, Collections.emptyList()));
                }
                StringBuilder sb = new StringBuilder("r" + type.substring(1) + j(a[0], f(a, 1).trim(), f(a, 2), f(a, 3),
                        f(a, 4).trim(), rows.size()));
                for (String[] r : rows)
                    sb.append(',').append(j(r[0], r[1], r[2]));
                // rmw reads its fields with a StringTokenizer, which skips an empty one: a blank goes as a space
                return type.equals("umw") ? sb.toString().replaceAll(",(?=,|$)", ", ") : sb.toString();
            }
            case "mps":                                   // userType,userID:10,ip,requestRef,pageNo,clearFlag,startIdx,count{,index,secNo,secName:8}
            case "mws": {                                 // userType,userID:10,ip,requestRef,pageNo,count{,index,secNo,secName}
                boolean p = type.equals("mps");
                String k = (p ? "p" : "w") + a[0] + "|" + f(a, 1).trim() + "|" + f(a, 4).trim();
                int pos = p ? 8 : 6;
                int n = (int) lng(f(a, pos - 1));
                synchronized (OrderDesk.favourites()) {
                    List<String[]> rows = OrderDesk.favourites().computeIfAbsent(k, q -> new ArrayList<>());
                    if (!p || f(a, 5).trim().equals("Y") || f(a, 5).trim().equals("1"))
                        rows.clear();
                    for (int i = 0; i < n && pos + 2 < a.length + 0; i++, pos += 3) {
                        String[] r = {a[pos].trim(), a[pos + 1].trim(), a[pos + 2].trim()};
                        rows.removeIf(x -> x[0].equals(r[0]));
                        rows.add(r);
                    }
                }
                return null;
            }
            case "mls":                                   // userID,count{,account,security,buyFlag,sellFlag}: locked stocks, kept for uls
                return null;
            case "hkf": {                                 // trader,type,count{,key,value}: served again by qtv stk/acc
                Map<String, String> m = new LinkedHashMap<>();
                int n = (int) lng(f(a, 2));
                for (int i = 0, pos = 3; i < n && pos + 1 < a.length; i++, pos += 2)
                    m.put(a[pos].trim(), a[pos + 1].trim());
                QueryTables.saveHotKeys(a[0], f(a, 1), m);
                return null;
            }
            default:
                System.err.println("OrderDesk: unknown request " + type + " [" + body + "]");
                return null;
        }
    }
}
