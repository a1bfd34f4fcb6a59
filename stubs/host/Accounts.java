/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * Customer accounts of the order side (data/accounts.txt): names, types, credit lines, cash,
 * margin rate, account officer, trading PIN and the positions the accounts hold at the start of the day.
 */
package host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Accounts {

    public static final class Account {
        public String id, name, aoId, aoName, pin;
        public char custType, accType;
        public double creditLine, cash, marginRate;
        public int branch;
        /** Start-of-day positions: security symbol (as in the file) and {volume, average cost}. */
        public final List<String[]> startPositions = new ArrayList<>();
    }

    private static Map<String, Account> accounts;

    private Accounts() {
    }

    /** All accounts in file order. */
    public static synchronized List<Account> all() {
        load();
        return new ArrayList<>(accounts.values());
    }

    /** The account of that ID (trimmed, see resolve), null if unknown. */
    public static synchronized Account get(String id) {
        load();
        return id == null ? null : accounts.get(resolve(id));
    }

    /**
     * The account ID a request means: the ID itself, or for an investor's user ID (the client uses the user ID as
     * the investor's account, RV0.updateObjectData) the first account of that user.
     */
    public static synchronized String resolve(String id) {
        load();
        String a = id == null ? "" : id.trim();
        if (accounts.containsKey(a))
            return a;
        Users.User u = a.isEmpty() ? null : Users.get(a);
        if (u != null && !u.accounts.isEmpty() && !u.accounts.contains("*"))
            return u.accounts.get(0);
        return a;
    }

    /** True if the logged-in user of the session may use the account (traders: "*" = every account). */
    public static boolean mayUse(Session s, String accId) {
        if (s == null || s.userId() == null)
            return false;
        Users.User u = Users.get(s.userId());
        if (u == null)
            return false;
        String a = resolve(accId);
        return u.accounts.contains("*") || u.accounts.contains(a);
    }

    /** Resolves a position's security: a symbol, or FUT:underlying:n for the n-th futures series. */
    public static Market.Security security(String ref) {
        Market m = Market.get();
        if (!ref.startsWith("FUT:"))
            return m.bySymbol(ref);
        String[] p = ref.split(":");
        int n = Integer.parseInt(p[2]);
        for (Market.Security s : m.securities()) {
            Market.Underlying u = m.underlying(s.underlyingIndex);
            if (s.secType == 'F' && u != null && u.symbol.equalsIgnoreCase(p[1]) && --n == 0)
                return s;
        }
        return null;
    }

    private static void load() {
        if (accounts != null)
            return;
        accounts = new LinkedHashMap<>();
        try {
            for (String line : Files.readAllLines(Host.dir().resolve("data/accounts.txt"), StandardCharsets.UTF_8)) {
                int c = line.indexOf('#');
                if (c >= 0)
                    line = line.substring(0, c);
                if (line.trim().isEmpty())
                    continue;
                String[] f = line.split("\\|");
                for (int i = 0; i < f.length; i++)
                    f[i] = f[i].trim();
                if (f[0].equals("ACCOUNT")) {
                    Account a = new Account();
                    a.id = f[1];
                    a.name = f[2];
                    a.custType = f[3].charAt(0);
                    a.accType = f[4].charAt(0);
                    a.creditLine = Double.parseDouble(f[5]);
                    a.cash = Double.parseDouble(f[6]);
                    a.marginRate = Double.parseDouble(f[7]);
                    a.aoId = f[8];
                    a.aoName = f[9];
                    a.branch = Integer.parseInt(f[10]);
                    a.pin = f[11];
                    accounts.put(a.id, a);
                } else if (f[0].equals("POSITION")) {
                    Account a = accounts.get(f[1]);
                    if (a != null)
                        a.startPositions.add(new String[] {f[2], f[3], f[4]});
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read accounts.txt: " + e, e);
        }
    }
}
