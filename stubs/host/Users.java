/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * The users the stand-in accepts at AV0/AT0 login, read from data/users.txt.
 */
package host;

import fws.ifisd.security.PasswordString;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Users {

    public static final class User {
        public String id, password, name;
        public char type;                        // 'I' investor, 'T' trader
        public String expiry = "991231";         // password expiry YYMMDD (RV0/RT0); past = must change at login
        public boolean twoFactor;                // second factor set up: RV0 turns 2FA on, the login asks for an OTP
        public List<String> accounts = new ArrayList<>();   // "*" = every account

        /**
         * True if wirePwd is this user's password as the client's PasswordString obfuscates it
         * (10 chars, upper-cased unless the client allows lower case, so both forms are accepted).
         */
        public boolean passwordMatches(String wirePwd) {
            return wirePwd.equals(obfuscate(password.toUpperCase())) || wirePwd.equals(obfuscate(password));
        }

        private static String obfuscate(String pwd) {
            StringBuilder b = new StringBuilder(pwd.length() > 10 ? pwd.substring(0, 10) : pwd);
            while (b.length() < 10)
                b.append(' ');
            return new String(new PasswordString(b.toString().toCharArray()).getPasswordEncrypt());
        }
    }

    private static Map<String, User> users;

    private Users() {
    }

    /** True if the user's password expiry date (YYMMDD) is before today. */
    public static boolean expired(User u) {
        return u.expiry.compareTo(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyMMdd"))) < 0;
    }

    /** The user with this ID (trimmed, case-insensitive), null if unknown. */
    public static synchronized User get(String userId) {
        if (users == null)
            users = load();
        return userId == null ? null : users.get(userId.trim().toUpperCase());
    }

    private static Map<String, User> load() {
        Map<String, User> m = new LinkedHashMap<>();
        try {
            for (String raw : Files.readAllLines(Host.dir().resolve("data/users.txt"), StandardCharsets.UTF_8)) {
                String line = raw.replaceAll("#.*", "").trim();
                if (line.isEmpty())
                    continue;
                String[] f = line.split("\\s*\\|\\s*", -1);
                User u = new User();
                u.id = f[0];
                u.password = f[1];
                u.type = f[2].charAt(0);
                for (String a : f[3].split(","))
                    if (!a.trim().isEmpty())
                        u.accounts.add(a.trim());
                u.name = f.length > 4 ? f[4] : u.id;
                if (f.length > 5 && !f[5].isEmpty())
                    u.expiry = f[5];
                u.twoFactor = f.length > 6 && f[6].equals("Y");
                m.put(u.id.toUpperCase(), u);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return m;
    }
}
