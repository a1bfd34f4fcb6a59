/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * The order book of the stand-in: orders kept by number, matched by price then time against the
 * resting orders of the other side, deals, and the positions and P/L the deals make. On each fill it
 * records the trade in the Market; after each change of a security's book it sets the Market depth.
 */
package host;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class OrderBook {

    public static final class Order {
        public long no;
        long seq;                                     // time priority: set on entry, renewed by a change of price or a larger volume
        public String acc = "", trader = "";          // trader = enter ID (user who entered it)
        public char accType = 'C', side, board = 'M', condition = ' ', ordType = ' ', serviceType = 'I';
        public Market.Security sec;
        public double price;                          // limit price, 0 for a condition price
        public String priceText = "";                 // as shown: the limit price or ATO/ATC/MKT/MTL
        public boolean market;                        // condition price (no limit)
        public long volume, publish, matched, cancelled;
        public String trustee = "  ", time = "", expireDate = "", stopInstr = "", stopPrice = "", subAccount = "";
        public char stopCond = '0';
        public String status = "O";                   // O open, PO part matched, M matched, X cancelled, PX part matched + cancelled, A waiting approval, D disapproved
        public boolean afterClose, active = true, house;
        public String cancelId = "", approveId = "", changeId = "", cancelTime = "", approveTime = "", changeTime = "";
        public final List<Deal> deals = new ArrayList<>();
        /** Change history: {time, enterID, volume, publish, price, action (N new, C change, X cancel, A approve)}. */
        public final List<String[]> history = new ArrayList<>();

        public long remaining() {
            return volume - matched - cancelled;
        }

        public boolean open() {
            return remaining() > 0 && (status.equals("O") || status.equals("PO"));
        }

        public double avgDealPrice() {
            double v = 0;
            for (Deal d : deals)
                v += d.price * d.volume;
            return matched == 0 ? 0 : v / matched;
        }
    }

    public static final class Deal {
        public long no;
        public Order order, contra;
        public long volume;
        public double price;
        public String time;
    }

    public static final class Position {
        public String acc;
        public Market.Security sec;
        public long startVol, vol;                   // signed: negative = short
        public double startCost, avgCost, realized;
        public long buyVol, sellVol;                 // matched today
        public double buyValue, sellValue;
    }

    /** An event for the sessions: {account, enter ID, kind (R45 order, R46 cancel, R48 deal, RAA approval), text}. */
    public final List<String[]> events = new ArrayList<>();

    private static OrderBook self;
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final List<Deal> deals = new ArrayList<>();
    private final Map<String, Position> positions = new TreeMap<>();
    private long nextOrderNo = 1001, nextDealNo = 1, nextSeq = 1;

    public static synchronized OrderBook get() {
        if (self == null) {
            self = new OrderBook();
            for (Accounts.Account a : Accounts.all())
                for (String[] p : a.startPositions) {
                    Market.Security s = Accounts.security(p[0]);
                    if (s == null)
                        continue;
                    Position pos = self.position(a.id, s);
                    pos.startVol = pos.vol = Long.parseLong(p[1]);
                    pos.startCost = pos.avgCost = Double.parseDouble(p[2]);
                }
        }
        return self;
    }

    static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    /** Value multiplier of one unit of volume: the contract size for derivatives, 1 for stocks. */
    public static double multiplier(Market.Security s) {
        return s.secType == 'S' || s.contractSize <= 0 ? 1 : s.contractSize;
    }

    /** Price to value a position or a condition-price order at: last trade, else prior close. */
    public static double refPrice(Market.Security s) {
        return s.last > 0 ? s.last : s.prior;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized Order order(long no) {
        return orders.get(no);
    }

    public synchronized List<Deal> deals() {
        return new ArrayList<>(deals);
    }

    public synchronized List<Position> positions(String acc) {
        List<Position> l = new ArrayList<>();
        String id = acc == null ? null : Accounts.resolve(acc);
        for (Position p : positions.values())
            if (id == null || p.acc.equals(id))
                l.add(p);
        return l;
    }

    public synchronized Position position(String acc, Market.Security s) {
        acc = Accounts.resolve(acc);
        String k = acc + "|" + s.secNo;
        Position p = positions.get(k);
        if (p == null) {
            p = new Position();
            p.acc = acc.trim();
            p.sec = s;
            positions.put(k, p);
        }
        return p;
    }

    /** Order value held against the credit line (the volume that does not close a position of a derivative). */
    public synchronized double required(Order o, Accounts.Account a) {
        double px = o.market ? refPrice(o.sec) : o.price;
        long v = o.remaining();
        if (o.sec.secType == 'S') {
            if (o.side != 'B')
                return 0;
        } else {
            Position p = positions.get(o.acc + "|" + o.sec.secNo);
            long pos = p == null ? 0 : p.vol;
            if (o.side == 'B' && pos < 0)
                v = Math.max(0, v + pos);
            else if (o.side == 'S' && pos > 0)
                v = Math.max(0, v - pos);
        }
        return v * px * multiplier(o.sec) * a.marginRate;
    }

    /** Credit of an account used by its open orders, its derivative positions and today's stock buys (net of sells). */
    public synchronized double usedCredit(Accounts.Account a) {
        double used = 0;
        for (Order o : orders.values())
            if (o.acc.equals(a.id) && (o.open() || o.status.equals("A")))
                used += required(o, a);
        for (Position p : positions(a.id)) {
            if (p.sec.secType == 'S')
                used += Math.max(0, p.buyValue - p.sellValue) * a.marginRate;
            else
                used += Math.abs(p.vol) * p.avgCost * multiplier(p.sec) * a.marginRate;
        }
        return used;
    }

    /** Enters an order (already validated): gives it a number and, unless it waits for approval, matches it. */
    public synchronized Order add(Order o) {
        o.no = nextOrderNo++;
        o.seq = nextSeq++;
        o.time = now();
        orders.put(o.no, o);
        o.history.add(new String[] {o.time, o.trader, "" + o.volume, "" + o.publish, o.priceText, "N"});
        if (o.status.equals("A")) {
            event(o, "RAA", "Ord#" + o.no + " needs approval");
        } else {
            event(o, "R45", text(o, "New   "));
            if (!o.afterClose)
                match(o);
        }
        publishDepth(o.sec);
        return o;
    }

    /** Cancels the rest of an order. Returns null or the reject code. */
    public synchronized String cancel(long no, String by) {
        Order o = orders.get(no);
        if (o == null || o.house)
            return "F0402";
        if (o.status.startsWith("X") || o.status.endsWith("X") || o.status.equals("D"))
            return "F0403";
        if (!o.open() && !o.status.equals("A"))
            return "F0404";
        o.cancelled = o.volume - o.matched;
        o.status = o.matched > 0 ? "PX" : "X";
        o.cancelId = by;
        o.cancelTime = now();
        o.history.add(new String[] {o.cancelTime, by, "" + o.volume, "" + o.publish, o.priceText, "X"});
        event(o, "R46", text(o, "Cancel"));
        publishDepth(o.sec);
        return null;
    }

    /** Changes price / volume / publish volume; the order loses its time priority if the price changes or the volume grows. */
    public synchronized String change(long no, String by, Double price, String priceText, long volume, long publish) {
        Order o = orders.get(no);
        if (o == null || o.house)
            return "F0402";
        if (!o.open())
            return o.status.contains("X") ? "F0403" : "F0404";
        if (volume > 0 && volume <= o.matched)
            return "F0623";
        boolean changed = false, requeue = false;
        if (price != null && (price != o.price || o.market)) {
            o.price = price;
            o.priceText = priceText;
            o.market = false;
            changed = requeue = true;
        }
        if (volume > 0 && volume != o.volume) {
            requeue |= volume > o.volume;
            o.volume = volume;
            changed = true;
        }
        if (publish != o.publish) {
            o.publish = publish;
            changed = true;
        }
        if (!changed)
            return "F0408";
        o.changeId = by;
        o.changeTime = now();
        o.history.add(new String[] {o.changeTime, by, "" + o.volume, "" + o.publish, o.priceText, "C"});
        if (requeue)
            o.seq = nextSeq++;                         // goes to the back of its price level
        event(o, "R45", text(o, "Change"));
        match(o);
        publishDepth(o.sec);
        return null;
    }

    /** Activates (true) or deactivates an order (a held order takes no part in matching). */
    public synchronized String activate(long no, String by, boolean on) {
        Order o = orders.get(no);
        if (o == null || o.house)
            return "F0402";
        if (!o.open())
            return "F0404";
        o.active = on;
        o.history.add(new String[] {now(), by, "" + o.volume, "" + o.publish, o.priceText, on ? "V" : "I"});
        if (on)
            match(o);
        publishDepth(o.sec);
        return null;
    }

    /** Approves ('A') or disapproves ('D') an order waiting for approval. */
    public synchronized String approve(long no, String by, char flag) {
        Order o = orders.get(no);
        if (o == null)
            return "F0402";
        if (!o.status.equals("A"))
            return "F0404";
        o.approveId = by;
        o.approveTime = now();
        o.history.add(new String[] {o.approveTime, by, "" + o.volume, "" + o.publish, o.priceText, "" + flag});
        if (flag == 'A') {
            o.status = "O";
            event(o, "R45", text(o, "Apprv "));
            match(o);
        } else {
            o.status = "D";
            o.cancelled = o.volume;
            event(o, "R46", text(o, "Cancel"));
        }
        publishDepth(o.sec);
        return null;
    }

    /** Moves an order and its deals to another account. */
    public synchronized String moveAccount(long no, String by, String newAcc, char accType) {
        Order o = orders.get(no);
        if (o == null || o.house)
            return "F0402";
        String old = o.acc;
        o.acc = newAcc.trim();
        o.accType = accType;
        for (Deal d : o.deals) {
            long v = o.side == 'B' ? d.volume : -d.volume;
            book(position(old, o.sec), -v, d.price);
            book(position(o.acc, o.sec), v, d.price);
        }
        o.history.add(new String[] {now(), by, "" + o.volume, "" + o.publish, o.priceText, "R"});
        event(o, "R45", text(o, "Move  "));
        return null;
    }

    /**
     * Splits a deal of a matched order into parts: the deal keeps the first volume, each further
     * volume becomes a matched order of its own (same account, side and price) with one deal.
     */
    public synchronized String split(long no, long tradeNo, long[] vols, String by) {
        Order o = orders.get(no);
        if (o == null || o.house)
            return "F0402";
        Deal d = null;
        for (Deal x : o.deals)
            if (x.no == tradeNo || d == null && tradeNo == 0)
                d = x;
        long sum = 0;
        for (long v : vols)
            sum += v;
        if (d == null || sum != d.volume || vols[0] <= 0)
            return "F0601";
        for (int i = 1; i < vols.length; i++)
            if (vols[i] > 0) {
                Order n = new Order();
                n.no = nextOrderNo++;
                n.seq = nextSeq++;
                n.acc = o.acc;
                n.trader = o.trader;
                n.accType = o.accType;
                n.side = o.side;
                n.sec = o.sec;
                n.price = o.price;
                n.priceText = o.priceText;
                n.serviceType = o.serviceType;
                n.volume = n.matched = vols[i];
                n.status = "M";
                n.time = now();
                Deal p = new Deal();
                p.no = nextDealNo++;
                p.order = n;
                p.contra = d.contra;
                p.volume = vols[i];
                p.price = d.price;
                p.time = d.time;
                n.deals.add(p);
                deals.add(p);
                orders.put(n.no, n);
                n.history.add(new String[] {n.time, by, "" + n.volume, "0", n.priceText, "S"});
                o.volume -= vols[i];
                o.matched -= vols[i];
            }
        d.volume = vols[0];
        o.history.add(new String[] {now(), by, "" + o.volume, "" + o.publish, o.priceText, "S"});
        return null;
    }

    /** Cancels every open order of an account in a security (optionally only one side and/or one price). */
    public synchronized int cancelAll(String acc, Market.Security s, char side, Double price, String by) {
        int n = 0;
        String id = Accounts.resolve(acc);
        for (Order o : new ArrayList<>(orders.values()))
            if (o.acc.equals(id) && o.sec == s && (o.open() || o.status.equals("A"))
                    && (side != 'B' && side != 'S' || o.side == side) && (price == null || !o.market && o.price == price))
                if (cancel(o.no, by) == null)
                    n++;
        return n;
    }

    private void match(Order o) {
        if (!o.open() || !o.active || o.afterClose)
            return;
        List<Order> contra = new ArrayList<>();
        for (Order c : orders.values())
            if (c != o && c.sec == o.sec && c.side != o.side && c.open() && c.active && !c.afterClose && crosses(o, c)
                    && (c.board == 'B') == (o.board == 'B'))    // block trades only meet block trades
                contra.add(c);
        boolean buy = o.side == 'B';
        contra.sort(Comparator.<Order>comparingInt(c -> c.market ? 0 : 1)
                .thenComparingDouble(c -> buy ? c.price : -c.price).thenComparingLong(c -> c.seq));
        if (o.condition == 'F') {
            long avail = 0;
            for (Order c : contra)
                avail += c.remaining();
            if (avail < o.remaining()) {
                expire(o);
                return;
            }
        }
        for (Order c : contra) {
            if (o.remaining() == 0)
                break;
            long q = Math.min(o.remaining(), c.remaining());
            double px = !c.market ? c.price : !o.market ? o.price : refPrice(o.sec);
            fill(o, c, q, px);
        }
        if (o.remaining() > 0 && (o.condition == 'I' || o.condition == 'F' || o.market
                && (o.priceText.equals("MKT") || o.priceText.equals("MP")))) {
            expire(o);
        } else if (o.remaining() > 0 && o.market && o.priceText.equals("MTL") && !o.deals.isEmpty()) {
            o.market = false;                          // market-to-limit: the rest stays at the last fill price
            o.price = o.deals.get(o.deals.size() - 1).price;
            o.priceText = fmt(o.price, o.sec.decInPrice);
        }
    }

    private static boolean crosses(Order o, Order c) {
        if (o.market || c.market)
            return true;
        return o.side == 'B' ? c.price <= o.price + 1e-9 : c.price >= o.price - 1e-9;
    }

    private void expire(Order o) {
        o.cancelled = o.volume - o.matched;
        o.status = o.matched > 0 ? "PX" : "X";
        o.cancelTime = now();
        o.cancelId = "SYSTEM";
        event(o, "R46", text(o, "Cancel"));
    }

    private void fill(Order o, Order c, long q, double px) {
        String t = now();
        for (Order x : new Order[] {o, c}) {
            Deal d = new Deal();
            d.no = nextDealNo++;
            d.order = x;
            d.contra = x == o ? c : o;
            d.volume = q;
            d.price = px;
            d.time = t;
            x.deals.add(d);
            deals.add(d);
            x.matched += q;
            x.status = x.remaining() == 0 ? "M" : "PO";
            if (!x.house) {
                Position p = position(x.acc, x.sec);
                book(p, x.side == 'B' ? q : -q, px);
                if (x.side == 'B') {
                    p.buyVol += q;
                    p.buyValue += q * px * multiplier(x.sec);
                } else {
                    p.sellVol += q;
                    p.sellValue += q * px * multiplier(x.sec);
                }
                event(x, "R48", dealText(x, d));
            }
        }
        Market.get().trade(o.sec, px, q, o.side);
    }

    /** Books a signed volume at a price into a position: average cost on the way up, realized P/L on the way down. */
    private static void book(Position p, long d, double px) {
        if (p.vol == 0 || Long.signum(p.vol) == Long.signum(d)) {
            p.avgCost = (p.avgCost * Math.abs(p.vol) + px * Math.abs(d)) / (Math.abs(p.vol) + Math.abs(d));
            p.vol += d;
            return;
        }
        long closing = Math.min(Math.abs(p.vol), Math.abs(d));
        p.realized += closing * (px - p.avgCost) * Long.signum(p.vol) * multiplier(p.sec);
        p.vol += d;
        if (p.vol == 0)
            p.avgCost = 0;
        else if (Long.signum(p.vol) == Long.signum(d))
            p.avgCost = px;
    }

    /** Sets the Market depth of a security from the open orders: {price, volume} best first, ten levels. */
    private void publishDepth(Market.Security s) {
        TreeMap<Double, Long> bids = new TreeMap<>(Comparator.reverseOrder()), offers = new TreeMap<>();
        for (Order o : orders.values())
            if (o.sec == s && o.open() && o.active && !o.market && !o.afterClose)
                (o.side == 'B' ? bids : offers).merge(o.price, o.remaining(), Long::sum);
        Market.get().setDepth(s, levels(bids), levels(offers));
    }

    private static List<double[]> levels(TreeMap<Double, Long> m) {
        List<double[]> l = new ArrayList<>();
        for (Map.Entry<Double, Long> e : m.entrySet())
            if (l.size() < 10)
                l.add(new double[] {e.getKey(), e.getValue()});
        return l;
    }

    private void event(Order o, String kind, String text) {
        if (!o.house)
            events.add(new String[] {o.acc, o.trader, kind, text});
    }

    /** Trader/cancel scroll text: order number in the first 11 characters, the action from character 11. */
    private static String text(Order o, String action) {
        return String.format("%-11s%s %s %s %d@%s %s", "#" + o.no, action, o.acc, o.side, o.volume, o.priceText,
                o.sec.secSymbol);
    }

    /** Deal scroll text in the fixed layout of the admin panel's deal message. */
    private static String dealText(Order o, Deal d) {
        return String.format("%08d,%-10s%c,%c,%-20s,%10d,%-17s,%4s,%4s,%5s,%7d,%8d,%c,%10d,%d", o.no, o.acc, o.accType,
                o.side, o.sec.secSymbol, d.volume, fmt(d.price, o.sec.decInPrice), "0001", "0001", d.time.substring(0, 5),
                d.no, o.remaining(), o.remaining() == 0 ? 'M' : 'P', o.volume, o.matched);
    }

    static String fmt(double v, int dec) {
        return String.format("%." + Math.max(0, dec) + "f", v);
    }
}
