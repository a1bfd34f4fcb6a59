/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * The tables the client asks for after login (qtv -> rtv, qba -> rba, uls -> rls), read from data/tables.txt.
 */
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QueryTables {

    /** At most this many records per rtv; the client asks again from nextRec. */
    private static final int PAGE = 20;
    private static List<String[]> rows;
    /** Hot keys saved by hkf: user ID (upper case) + "|" + table type (stk/acc) -> key -> value; served by qtv stk/acc. */
    private static final Map<String, Map<String, String>> HOTKEYS = new HashMap<>();

    private QueryTables() {
    }

    private static synchronized List<String[]> rows() {
        if (rows == null) {
            List<String[]> l = new ArrayList<>();
            try {
                for (String raw : Files.readAllLines(Host.dir().resolve("data/tables.txt"), StandardCharsets.UTF_8)) {
                    String line = raw.replaceAll("#.*", "").trim();
                    if (line.isEmpty())
                        continue;
                    String[] f = line.split("\\s*\\|\\s*");
                    l.add(f);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            rows = l;
        }
        return rows;
    }

    /** qtv [interval,] type:5 , tableID-or-userID , startRec  ->  rtv type,tableID,count,nextRec{,recNo,recIdx,data LF} */
    static void answerQtv(Session s, String plain) {
        String[] f = plain.substring(3).split(",");
        int i = f.length - 3;                      // skips the interval of mode F
        if (i < 0)
            return;
        String type = f[i].trim();
        String id = f[i + 1].trim();
        int start = Math.max(1, parse(f[i + 2].trim()));
        int tableId;
        List<String[]> recs = new ArrayList<>();
        if (type.equals("stk") || type.equals("acc")) {
            tableId = parse(id);                   // the client matches it with strToInt(userID)
            int n = 0;
            for (Map.Entry<String, String> e : hotKeys(id, type).entrySet())
                recs.add(new String[] { type, id, "" + ++n, e.getKey(), e.getValue() });
        } else {
            tableId = parse(id);
            for (String[] r : rows())
                if (r.length >= 5 && r[0].equals(type) && parse(r[1]) == tableId)
                    recs.add(r);
        }
        int from = Math.min(start - 1, recs.size());
        int to = Math.min(from + PAGE, recs.size());
        StringBuilder b = new StringBuilder("rtv").append(type).append(',').append(tableId).append(',').append(to - from);
        if (to > from) {
            b.append(',').append(to < recs.size() ? to + 1 : 0);
            for (String[] r : recs.subList(from, to)) {
                b.append(',').append(r[2]).append(',').append(r[3]).append(',');
                for (int k = 4; k < r.length; k++)
                    b.append(k > 4 ? "|" : "").append(r[k]);
                b.append('\n');
            }
        } else {
            b.append(",0");
        }
        s.sendOrder(b.toString());
    }

    /** Saves hot keys (hkf: the client's key -> value pairs of table type stk or acc) for a user. */
    static void saveHotKeys(String user, String type, Map<String, String> keys) {
        synchronized (HOTKEYS) {
            HOTKEYS.computeIfAbsent(user.trim().toUpperCase() + "|" + type.trim(), k -> new LinkedHashMap<>()).putAll(keys);
        }
    }

    /** A copy of a user's saved hot keys of one table type. */
    static Map<String, String> hotKeys(String user, String type) {
        synchronized (HOTKEYS) {
            return new LinkedHashMap<>(HOTKEYS.getOrDefault(user.trim().toUpperCase() + "|" + type.trim(), Map.of()));
        }
    }

    /** qba userID -> rba count{,account,side,orderType,unused} */
    static void answerQba(Session s, String plain) {
        List<String> out = new ArrayList<>();
        for (String[] r : rows())
            if (r[0].equals("BA") && Accounts.mayUse(s, r[1]))
                out.add(r[1] + "," + r[2] + "," + r[3] + ",");
        s.sendOrder("rba" + out.size() + (out.isEmpty() ? "" : "," + String.join(",", out)));
    }

    /** uls userID -> rls count{,account,security,buyFlag,sellFlag} */
    static void answerUls(Session s, String plain) {
        List<String> out = new ArrayList<>();
        for (String[] r : rows())
            if (r[0].equals("LS") && Accounts.mayUse(s, r[1]))
                out.add(r[1] + "," + r[2] + "," + r[3] + "," + r[4]);
        s.sendOrder("rls" + out.size() + (out.isEmpty() ? "" : "," + String.join(",", out)));
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
