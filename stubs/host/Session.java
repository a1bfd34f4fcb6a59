/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * One client connection: framing, the CONNECT IFIS handshake, the L01 terminal login, the
 * heartbeat, the AV0/AT0 user login and the tables asked for after it.
 * Market requests go to MarketDesk, every other order-channel message to OrderDesk.
 */
package host;

import fws.ifisd.security.Twofish_Algorithm;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Session {

    static final char STX = 0x02, ETX = 0x03;
    private static final List<Session> ALL = new CopyOnWriteArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Socket sock;
    private final int channel;
    private final DataInputStream in;
    private final OutputStream out;
    /** Session key (P-key of the handshake). RV0 carries an empty datKey, so it stays in use. */
    private final String key;
    private volatile String userId;
    private volatile char userType = ' ';
    /** Market subscriptions of this connection, kept by MarketDesk. */
    final MarketDesk.Subscriptions subs = new MarketDesk.Subscriptions();

    Session(Socket sock, int channel) throws IOException {
        this.sock = sock;
        this.channel = channel;
        this.in = new DataInputStream(sock.getInputStream());
        this.out = sock.getOutputStream();
        StringBuilder k = new StringBuilder();
        for (int i = 0; i < 16; i++)
            k.append((char) ('A' + RANDOM.nextInt(26)));
        this.key = k.toString();
    }

    void start() {
        Thread t = new Thread(this::run, "host-session-" + channel);
        t.setDaemon(true);
        t.start();
    }

    public String userId() {
        return userId;
    }

    public char userType() {
        return userType;
    }

    public static List<Session> all() {
        return new ArrayList<>(ALL);
    }

    /** Frames STX payload ETX (payload starts with the app byte). */
    public void sendPlain(String payload) {
        byte[] p = payload.getBytes(StandardCharsets.UTF_8);
        byte[] b = new byte[p.length + 2];
        b[0] = STX;
        System.arraycopy(p, 0, b, 1, p.length);
        b[b.length - 1] = ETX;
        write(b);
    }

    /** App 31 reply: encrypts plain (starting with the 3-char reply type) and frames STX 'O' cipher ETX. */
    public void sendOrder(String plain) {
        String bytes = new String(plain.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        byte[] c = Twofish_Algorithm.EncryptStream(bytes, key, bytes.length());
        byte[] b = new byte[c.length + 3];
        b[0] = STX;
        b[1] = 'O';
        System.arraycopy(c, 0, b, 2, c.length);
        b[b.length - 1] = ETX;
        write(b);
    }

    /** Writes one frame: 2-byte big-endian length, then the bytes as they are. */
    private synchronized void write(byte[] body) {
        try {
            byte[] b = new byte[body.length + 2];
            b[0] = (byte) (body.length >> 8);
            b[1] = (byte) body.length;
            System.arraycopy(body, 0, b, 2, body.length);
            out.write(b);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    private byte[] readFrame() throws IOException {
        int n = in.readUnsignedShort();
        if (n == 0)
            throw new IOException("empty frame");
        byte[] b = new byte[n];
        in.readFully(b);
        return b;
    }

    private void run() {
        try {
            String hello = new String(readFrame(), StandardCharsets.ISO_8859_1);
            if (!hello.trim().equals("CONNECT IFIS"))
                return;
            StringBuilder hex = new StringBuilder();
            for (char c : key.toCharArray())
                hex.append(String.format("%02X", (int) c));
            write(("OK " + channel + " " + hex).getBytes(StandardCharsets.ISO_8859_1));
            ALL.add(this);
            while (true) {
                byte[] f = readFrame();
                int from = 0, to = f.length;
                if (to > from && f[to - 1] == ETX)
                    to--;
                if (to > from && f[from] == STX)
                    from++;
                if (to - from < 1)
                    continue;
                try {
                    if (f[from] == 'O') {
                        byte[] c = new byte[to - from - 1];
                        System.arraycopy(f, from + 1, c, 0, c.length);
                        String plain = Twofish_Algorithm.DecryptStream(c, key, c.length);
                        handleOrder(new String(plain.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    } else {
                        handlePlain(new String(f, from, to - from, StandardCharsets.UTF_8));
                    }
                } catch (RuntimeException e) {          // one bad message does not end the session
                    System.err.println("host: session " + channel + ": " + e);
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // connection closed
        } finally {
            close();
        }
    }

    private void close() {
        ALL.remove(this);
        subs.clear();
        try {
            sock.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void handlePlain(String p) {
        if (p.length() < 4)
            return;
        char app = p.charAt(0);
        String type = p.substring(1, 4);
        if (app == '5' && type.equals("L01")) {
            // terminal login/logout: reply read raw by the client, field 3 = firm number
            write(("5L01,0,0," + Host.FIRM_NO).getBytes(StandardCharsets.ISO_8859_1));
        } else if (app == 'S' && type.equals("HCA")) {
            String seq = p.length() >= 8 ? p.substring(4, 8) : String.format("%4s", p.substring(4));
            sendPlain("SHCR" + seq + LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
        } else {
            MarketDesk.handle(this, p);
        }
    }

    private void handleOrder(String plain) {
        if (plain.length() < 3)
            return;
        String type = plain.substring(0, 3);
        switch (type) {
            case "AV0":
            case "AT0":
                login(plain);
                break;
            case "qtv":
                QueryTables.answerQtv(this, plain);
                break;
            case "qba":
                QueryTables.answerQba(this, plain);
                break;
            case "uls":
                QueryTables.answerUls(this, plain);
                break;
            default:
                OrderDesk.handle(this, plain);
        }
    }

    /**
     * AV0/AT0 plaintext: type [interval,] userID:10 , flag , pwd LF , channel , ...
     * Reply RV0/RT0: rc 0 with the user's profile (1: the same, password expired), -2 unknown user, -3 wrong password,
     * logout rc 0 (or -7 when that user is not logged in here).
     */
    private void login(String plain) {
        String type = plain.substring(0, 3);
        String reply = "R" + type.substring(1);
        int c1 = plain.indexOf(',');
        int lf = plain.indexOf('\n', c1 + 3);
        if (c1 < 0 || lf < 0)
            return;
        String id = plain.substring(3, c1).trim();
        char flag = plain.charAt(c1 + 1);
        String pwd = plain.substring(c1 + 3, lf);
        Users.User u = Users.get(id);
        if (flag == 'O') {
            boolean in = userId != null && userId.equalsIgnoreCase(id);
            if (in) {
                userId = null;
                userType = ' ';
            }
            // RV0/RT0 read the whole profile for every rc 0, logout included: a short reply throws in their parse
            sendOrder(reply + (in ? "0," + id + ",O" + profile(type, u) : "-7," + id + ",O"));
            return;
        }
        int rc = u == null ? -2 : !u.passwordMatches(pwd) ? -3 : Users.expired(u) ? 1 : 0;   // 1: must change it (upv)
        if (rc < 0) {
            sendOrder(reply + rc + "," + id + ",I");
            return;
        }
        userId = id;
        userType = u.type;
        sendOrder(reply + rc + "," + id + ",I" + profile(type, u));
    }

    /** The profile fields of an rc-0 RV0/RT0 reply, after the flag (the layouts of RV0(String) and RT0(String)). */
    private static String profile(String type, Users.User u) {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd HHmmss"));
        StringBuilder r = new StringBuilder(",");
        // userType, keyOrderZone, accessLevel, datKey (empty: the P-key stays the key), failCountMax,
        // riscID, groupID, changeOrderZone, branchID, canApprove, marketID, accType, cross service types
        r.append(u.type).append(",A,9,,3,0,0,Y,1,").append(u.type == 'T' ? 'A' : 'N').append(",1,C,,");
        if (type.equals("AV0"))
            r.append(",AO1");                                   // aoID (RV0 only)
        r.append(',').append(now).append(',').append(u.expiry); // login time, password expiry (YYMMDD)
        if (type.equals("AV0"))
            r.append(",,").append(u.twoFactor ? 'Y' : 'N');     // unused, 2FA on for a user with a second factor set up
        else
            r.append(",Y,Y,RGST");                              // view call-force report, view quote request, rights (RT0 has no 2FA field)
        return r.toString();
    }
}
