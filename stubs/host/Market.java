/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * The market model shared by the stand-in's HTTP side (data tables), its TCP market side and its order side:
 * underlyings, series and stock-like instruments loaded from data/market.txt, with live prices, depth and trades.
 */
package host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class Market {

    private static Market self;

    /** Month codes of futures/options symbols, January first. */
    static final String MONTH_CODES = "FGHJKMNQUVXZ";

    private final LocalDate today = LocalDate.now();
    private final List<Security> securities = new ArrayList<>();
    private final Map<Long, Security> bySecNo = new LinkedHashMap<>();
    private final List<Underlying> underlyings = new ArrayList<>();
    private final List<MarketRow> markets = new ArrayList<>();
    private final List<ClassRow> classes = new ArrayList<>();
    private final List<TickTable> tickTables = new ArrayList<>();
    private final List<CurrencyRow> currencies = new ArrayList<>();
    private final List<double[]> finance = new ArrayList<>();      // {product char, risk-free %, dividend yield %, volatility %}
    private final List<Trade> trades = new ArrayList<>();
    private final List<Consumer<Security>> listeners = new CopyOnWriteArrayList<>();
    private long tradeSeq;

    public static synchronized Market get() {
        if (self == null) {
            Market m = new Market();
            try {
                m.load(Host.dir().resolve("data/market.txt"));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read market.txt: " + e, e);
            }
            self = m;
        }
        return self;
    }

    public String businessDate() {
        return today.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    public LocalDate today() {
        return today;
    }

    public synchronized List<Security> securities() {
        return new ArrayList<>(securities);
    }

    public synchronized Security bySecNo(long secNo) {
        return bySecNo.get(secNo);
    }

    public synchronized Security bySymbol(String symbol) {
        if (symbol == null)
            return null;
        String s = symbol.trim();
        for (Security sec : securities)
            if (sec.secSymbol.equalsIgnoreCase(s) || sec.instruSymbol.equalsIgnoreCase(s))
                return sec;
        return null;
    }

    public synchronized List<Trade> trades() {
        return new ArrayList<>(trades);
    }

    public synchronized List<Trade> trades(Security s) {
        List<Trade> l = new ArrayList<>();
        for (Trade t : trades)
            if (t.sec == s)
                l.add(t);
        return l;
    }

    public Trade trade(Security s, double price, long volume, char side) {
        Trade t = new Trade();
        synchronized (this) {
            t.sec = s;
            t.time = LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
            t.price = price;
            t.volume = volume;
            t.side = side;
            t.seq = ++tradeSeq;
            trades.add(t);
            if (s.open == 0)
                s.open = price;
            s.high = s.high == 0 ? price : Math.max(s.high, price);
            s.low = s.low == 0 ? price : Math.min(s.low, price);
            s.last = price;
            s.volume += volume;
            s.trades++;
            s.value += price * volume * (s.contractSize > 0 ? s.contractSize : 1);
        }
        notify(s);
        return t;
    }

    public void setDepth(Security s, List<double[]> bids, List<double[]> offers) {
        synchronized (this) {
            s.bids = new ArrayList<>(bids);
            s.offers = new ArrayList<>(offers);
        }
        notify(s);
    }

    public void addListener(Consumer<Security> l) {
        listeners.add(l);
    }

    private void notify(Security s) {
        for (Consumer<Security> l : listeners)
            l.accept(s);
    }

    public synchronized List<Underlying> underlyings() {
        return new ArrayList<>(underlyings);
    }

    public synchronized Underlying underlying(long index) {
        for (Underlying u : underlyings)
            if (u.index == index)
                return u;
        return null;
    }

    public List<MarketRow> markets() {
        return Collections.unmodifiableList(markets);
    }

    public List<ClassRow> classes() {
        return Collections.unmodifiableList(classes);
    }

    public ClassRow instClass(long classNo) {
        for (ClassRow c : classes)
            if (c.classNo == classNo)
                return c;
        return null;
    }

    public List<TickTable> tickTables() {
        return Collections.unmodifiableList(tickTables);
    }

    public List<CurrencyRow> currencies() {
        return Collections.unmodifiableList(currencies);
    }

    /** Finance parameters per product group: {product char, risk-free rate %, dividend yield %, historical volatility %}. */
    public List<double[]> finance() {
        return Collections.unmodifiableList(finance);
    }

    /** Month codes (month letter + 2-digit year, e.g. "Z26") of the futures and options series, in expiry order. */
    public List<String> seriesMonths() {
        List<String> l = new ArrayList<>();
        for (Security s : securities)
            if (s.secType != 'S') {
                String c = monthCode(LocalDate.parse(s.expiry, DateTimeFormatter.BASIC_ISO_DATE));
                if (!l.contains(c))
                    l.add(c);
            }
        return l;
    }

    /** Tick size of a price in the given tick table (the table's last range covers everything above). */
    public double tickSize(int tickTable, double price) {
        for (TickTable t : tickTables)
            if (t.index == tickTable) {
                for (double[] r : t.ranges)
                    if (price >= r[0] && price < r[1])
                        return r[2];
                return t.ranges.get(t.ranges.size() - 1)[2];
            }
        return 0.01;
    }

    public static final class Security {
        public long secNo;
        public String secSymbol, instruSymbol, name;
        public char secType;                      // 'F' futures, 'O' option, 'S' stock-like
        public char session = 'O';                // market session code (RSO): 'O' open, 'K' after close
        public char instrumentGroup;              // 'F' futures, 'C' call, 'P' put, 'S' stock
        public char productGroup;                 // class product group
        public long underlyingIndex, instClassNo, marketNo;
        public int decInPrice;
        public double tickSize, strike;
        public int tickTable;
        public double prior, ceiling, floor;
        public double open, high, low, last;
        public long volume, trades;
        public double value;
        public List<double[]> bids = new ArrayList<>(), offers = new ArrayList<>();
        public String currency;
        public long contractSize;                 // value multiplier of one unit of volume (1 for a stock)
        public long boardLot = 1;                 // trading unit of a stock: orders in whole lots
        public String expiry, firstTrading;       // yyyyMMdd
        public long openInterest;

        /** Integer wire form of a price of this security (price * 10^decInPrice). */
        public long scaled(double price) {
            return Math.round(price * Math.pow(10, decInPrice));
        }

        @Override
        public String toString() {
            return secNo + " " + secSymbol;
        }
    }

    public static final class Trade {
        public Security sec;
        public String time;
        public double price;
        public long volume;
        public char side;
        public long seq;
    }

    public static final class Underlying {
        public long index;
        public String symbol, name;
        public double value;
        public int decInPrice;
        public char type;
        public String currency;
        public long commodityCode;
    }

    public static final class MarketRow {
        public long no;
        public String name, id;
        public int country, code, type;
    }

    public static final class ClassRow {
        public long classNo;
        public String name;
        public char productGroup;
        public long marketNo, underlyingIndex;
        public char authorizeTrade;
        public double limitTraderSet, limitInvestorSet, limitTrader, limitInvestor;
        public int maxContract;
    }

    public static final class TickTable {
        public int index;
        public String name;
        public List<double[]> ranges = new ArrayList<>();   // {from, to, tick}; to = Double.MAX_VALUE for '>'
    }

    public static final class CurrencyRow {
        public long key;
        public String code;
        public double rate;                                // units of the home currency per unit
    }

    // ---------------------------------------------------------------- loader

    private void load(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        long nextSecNo = 1;
        for (String raw : lines) {
            String line = raw.trim();
            int hash = line.indexOf('#');
            if (hash >= 0)
                line = line.substring(0, hash).trim();
            if (line.isEmpty())
                continue;
            String[] f = line.split("\\s*\\|\\s*", -1);
            switch (f[0].toUpperCase()) {
                case "MARKET": {
                    MarketRow m = new MarketRow();
                    m.no = Long.parseLong(f[1]);
                    m.name = f[2];
                    m.id = f[3];
                    m.country = Integer.parseInt(f[4]);
                    m.code = Integer.parseInt(f[5]);
                    m.type = Integer.parseInt(f[6]);
                    markets.add(m);
                    break;
                }
                case "FINANCE": {
                    finance.add(new double[] { f[1].charAt(0), Double.parseDouble(f[2]), Double.parseDouble(f[3]),
                            Double.parseDouble(f[4]) });
                    break;
                }
                case "CURRENCY": {
                    CurrencyRow c = new CurrencyRow();
                    c.key = currencies.size() + 1;
                    c.code = f[1];
                    c.rate = Double.parseDouble(f[2]);
                    currencies.add(c);
                    break;
                }
                case "TICK": {
                    TickTable t = new TickTable();
                    t.index = Integer.parseInt(f[1]);
                    t.name = f[2];
                    for (int i = 3; i < f.length; i++) {
                        String[] r = f[i].split(",");
                        t.ranges.add(new double[] { Double.parseDouble(r[0]),
                                r[1].trim().equals(">") ? Double.MAX_VALUE : Double.parseDouble(r[1]),
                                Double.parseDouble(r[2]) });
                    }
                    tickTables.add(t);
                    break;
                }
                case "UNDERLYING": {
                    Underlying u = new Underlying();
                    u.index = Long.parseLong(f[1]);
                    u.symbol = f[2];
                    u.name = f[3];
                    u.type = f[4].charAt(0);
                    u.value = Double.parseDouble(f[5]);
                    u.decInPrice = Integer.parseInt(f[6]);
                    u.currency = f[7];
                    u.commodityCode = u.index;
                    underlyings.add(u);
                    break;
                }
                case "CLASS": {
                    ClassRow c = new ClassRow();
                    c.classNo = Long.parseLong(f[1]);
                    c.name = f[2];
                    c.productGroup = f[3].charAt(0);
                    c.marketNo = Long.parseLong(f[4]);
                    c.underlyingIndex = Long.parseLong(f[5]);
                    c.authorizeTrade = '1';                  // '1' = block trades authorized (AOrderEntryBlockTradePanel)
                    double pct = Double.parseDouble(f[6]);
                    c.limitTraderSet = c.limitInvestorSet = c.limitTrader = c.limitInvestor = pct;
                    c.maxContract = Integer.parseInt(f[7]);
                    classes.add(c);
                    break;
                }
                case "STOCK": {   // STOCK | class | symbol | name | prior | dec | tick table | board lot | currency [| session code]
                    ClassRow c = instClass(Long.parseLong(f[1]));
                    Security s = newSecurity(nextSecNo++, c, 'S', 'S', f[2], f[2], f[3]);
                    s.prior = Double.parseDouble(f[4]);
                    s.decInPrice = Integer.parseInt(f[5]);
                    s.tickTable = Integer.parseInt(f[6]);
                    s.boardLot = Long.parseLong(f[7]);
                    s.contractSize = 1;
                    s.currency = f[8];
                    s.session = f.length > 9 ? f[9].charAt(0) : 'O';
                    s.expiry = "99991231";
                    finish(s, c);
                    break;
                }
                case "FUTURES": { // FUTURES | class | months | dec | tick table | contract size | basis points over the underlying per month [| series prefix]
                    ClassRow c = instClass(Long.parseLong(f[1]));
                    Underlying u = underlying(c.underlyingIndex);
                    int months = Integer.parseInt(f[2]);
                    String prefix = f.length > 7 ? f[7] : u.symbol;
                    for (int m = 0; m < months; m++) {
                        LocalDate exp = expiry(m);
                        String code = monthCode(exp);
                        Security s = newSecurity(nextSecNo++, c, 'F', 'F', prefix + code, prefix + code,
                                u.name + " Futures " + exp.getMonth().toString().substring(0, 3) + " " + exp.getYear());
                        s.decInPrice = Integer.parseInt(f[3]);
                        s.tickTable = Integer.parseInt(f[4]);
                        s.contractSize = Long.parseLong(f[5]);
                        s.currency = u.currency;
                        s.expiry = exp.format(DateTimeFormatter.BASIC_ISO_DATE);
                        s.prior = round(u.value * (1 + (m + 1) * Double.parseDouble(f[6]) / 10000.0), s.decInPrice);
                        finish(s, c);
                    }
                    break;
                }
                case "OPTIONS": { // OPTIONS | class | months (or "today") | dec | tick table | contract size | strike, strike, ... [| series prefix]
                    ClassRow c = instClass(Long.parseLong(f[1]));
                    Underlying u = underlying(c.underlyingIndex);
                    boolean expiresToday = f[2].equalsIgnoreCase("today");   // one series expiring on the business date
                    int months = expiresToday ? 1 : Integer.parseInt(f[2]);
                    String[] strikes = f[6].split(",");
                    String prefix = f.length > 7 ? f[7] : u.symbol;
                    for (int m = 0; m < months; m++) {
                        LocalDate exp = expiresToday ? today : expiry(m);
                        String code = monthCode(exp);
                        for (char cp : new char[] { 'C', 'P' })
                            for (String k : strikes) {
                                double strike = Double.parseDouble(k.trim());
                                String ks = k.trim();
                                // instrument symbol of at most 8 chars: 2 letters of the series prefix, month, year digit, C/P, strike
                                String instru = prefix.substring(0, Math.min(2, prefix.length())) + code.charAt(0)
                                        + code.charAt(code.length() - 1) + cp + ks;
                                Security s = newSecurity(nextSecNo++, c, 'O', cp, prefix + code + cp + ks, instru,
                                        u.name + " " + (cp == 'C' ? "Call " : "Put ") + ks + " "
                                                + exp.getMonth().toString().substring(0, 3) + " " + exp.getYear());
                                s.decInPrice = Integer.parseInt(f[3]);
                                s.tickTable = Integer.parseInt(f[4]);
                                s.contractSize = Long.parseLong(f[5]);
                                s.currency = u.currency;
                                s.strike = strike;
                                s.expiry = exp.format(DateTimeFormatter.BASIC_ISO_DATE);
                                double intrinsic = Math.max(0, cp == 'C' ? u.value - strike : strike - u.value);
                                double time = u.value * 0.012 * Math.sqrt(m + 1);
                                double p = intrinsic + time;
                                double tick = tickSize(s.tickTable, p);
                                s.prior = round(Math.max(tick, Math.round(p / tick) * tick), s.decInPrice);
                                finish(s, c);
                            }
                    }
                    break;
                }
                default:
                    throw new IOException("market.txt: unknown record " + f[0]);
            }
        }
    }

    private Security newSecurity(long secNo, ClassRow c, char secType, char group, String symbol, String instru, String name) {
        Security s = new Security();
        s.secNo = secNo;
        s.secType = secType;
        s.instrumentGroup = group;
        s.productGroup = c.productGroup;
        s.secSymbol = symbol;
        s.instruSymbol = instru;
        s.name = name;
        s.instClassNo = c.classNo;
        s.marketNo = c.marketNo;
        s.underlyingIndex = c.underlyingIndex;
        return s;
    }

    private void finish(Security s, ClassRow c) {
        s.tickSize = tickSize(s.tickTable, s.prior);
        double lim = c.limitInvestor / 100.0;
        double tick = s.tickSize;
        s.ceiling = round(Math.floor(s.prior * (1 + lim) / tick) * tick, s.decInPrice);
        s.floor = round(Math.max(tick, Math.ceil(s.prior * (1 - lim) / tick) * tick), s.decInPrice);
        s.firstTrading = today.minusMonths(6).format(DateTimeFormatter.BASIC_ISO_DATE);
        securities.add(s);
        bySecNo.put(s.secNo, s);
    }

    /** Expiry of the m-th series month from today: last business day of the month (the current month if that is still ahead). */
    private LocalDate expiry(int m) {
        YearMonth ym = YearMonth.from(today);
        if (!lastWeekday(ym).isAfter(today))
            ym = ym.plusMonths(1);
        return lastWeekday(ym.plusMonths(m));
    }

    private static LocalDate lastWeekday(YearMonth ym) {
        LocalDate d = ym.atEndOfMonth();
        while (d.getDayOfWeek().getValue() > 5)
            d = d.minusDays(1);
        return d;
    }

    static String monthCode(LocalDate d) {
        return MONTH_CODES.charAt(d.getMonthValue() - 1) + String.format("%02d", d.getYear() % 100);
    }

    static double round(double v, int dec) {
        double p = Math.pow(10, dec);
        return Math.round(v * p) / p;
    }
}
