/*
 * Runs the host's TCP server in-process and drives it with the client's own classes. startHost
 * picks a free port, builds a MsgManager without its public path, and points static singletons at
 * test instances. connect repeats the client's handshake and L01 login over a fresh socket,
 * sendLogin sends an AV0 or AT0 request, and next turns one received frame into a message object
 * through Outbox. Tests cover investor and trader logins, refused logins, a password change, quote
 * push and cancel, and hot-key saving. startHost must run before any connect, and each test's
 * socket is closed after it.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.Outbox;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.TcpSock;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.msg.sec_info.A01;
import fws.ifisd.market.msg.sec_info.R01;
import fws.ifisd.market.msg.system.HCR;
import fws.ifisd.order.msg.order_web.AT0;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.msg.order_web.AV0;
import fws.ifisd.order.msg.order_web.RT0;
import fws.ifisd.order.msg.order_web.RV0;
import fws.ifisd.order.msg.order_web.hkf;
import fws.ifisd.order.msg.order_web.qtv;
import fws.ifisd.order.msg.order_web.rpv;
import fws.ifisd.order.msg.order_web.rtv;
import fws.ifisd.order.msg.order_web.upv;
import fws.ifisd.security.PasswordString;
import fws.ifisd.security.Twofish_Algorithm;
import fws.ifisd.utils.FieldsList;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.StringTokenizer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The host's TCP side started in-process, driven through the client's own classes: TcpSock framing, the
 * handshake key through Twofish_Algorithm.DecKey, MsgManager.send (which encrypts app 31), the AV0/AT0/A01
 * request classes, Outbox.getMessageObject (which decrypts and dispatches) and the reply classes.
 */
class HostSessionTest {

    /**
     * Set once in startHost by binding port 0, reading the port and closing the socket; TcpServer
     * then listens on it.
     */
    private static int port;
    /**
     * Shared by all tests; connect overwrites its currentUser, tcpSock and connected fields each
     * time.
     */
    private static MsgManager msgM;
    /**
     * One connection per test, closed in close().
     */
    private Socket socket;
    private TcpSock tcp;

    @BeforeAll
    static void startHost() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Market.get() runs before the server starts, so the market instance exists before any
        // client connects.
        Market.get();
        TcpServer.start(port);
        // The constructor is reached through getDeclaredConstructor plus setAccessible, so it need
        // not be public.
        Constructor<MsgManager> c = MsgManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        msgM = c.newInstance();
        // The applet is built without running any of its constructors, so its fields keep their
        // defaults.
        msgM.setApplet(noConstructor(MainApplet.class));
        set(msgM, "msgM", msgM);
        // screen parameters (IFIS.scr) are not loaded here: their defaults, as an instance built without its loader
        set(IFisScreenParameter.class, "gSelf", noConstructor(IFisScreenParameter.class));
    }

    @SuppressWarnings("unchecked")
    private static <T> T noConstructor(Class<T> cls) throws Exception {
        // A serialization constructor based on Object's runs no constructor of cls or of its
        // superclasses, leaving every field null, zero or false.
        return (T) sun.reflect.ReflectionFactory.getReflectionFactory()
                .newConstructorForSerialization(cls, Object.class.getDeclaredConstructor()).newInstance();
    }

    /**
     * Clearing the two statics keeps later test classes from seeing this test's MsgManager and
     * parameters.
     */
    @AfterAll
    static void stop() throws Exception {
        set(msgM, "msgM", null);
        set(IFisScreenParameter.class, "gSelf", null);
    }

    @AfterEach
    void close() throws Exception {
        // socket stays null if a test failed before connect.
        if (socket != null)
            socket.close();
    }

    /** What MsgManager.connectTcpSocket does: CONNECT IFIS, channel and key from the reply, then the L01 terminal login. */
    private int connect(User user) throws Exception {
        set(msgM, "currentUser", user);
        // msgM.send and recv work through tcpSock, connected and currentUser, so all three are set
        // before the first send.
        socket = new Socket("127.0.0.1", port);
        tcp = new TcpSock(msgM, socket);
        set(msgM, "tcpSock", tcp);
        set(msgM, "connected", true);
        tcp.send("CONNECT IFIS");
        // The CONNECT reply is split on spaces: the first token is skipped, the second is the
        // channel, and the third is the encoded key. DecKey decodes it and it is stored as the
        // user's key for later encryption.
        StringTokenizer stk = new StringTokenizer(tcp.recv(), " ");
        stk.nextToken();
        int channel = Integer.parseInt(stk.nextToken());
        user.setPKey(Twofish_Algorithm.DecKey(stk.nextToken()));
        // The channel from the handshake becomes the last field of the L01 login.
        assertTrue(msgM.send(("5L011,0,0,0,I," + channel).getBytes()));
        String[] l01 = FieldsList.list(tcp.recv(), ',');
        // The fourth field of the L01 reply, once trimmed, must carry the host's firm number.
        assertEquals(Host.FIRM_NO, Integer.parseInt(l01[3].trim()));
        return channel;
    }

    /** The next frame as the receive thread hands it to Outbox (STX/ETX stripped as MsgManager.getTcpData does). */
    private MessageBase next() throws Exception {
        byte[] b = tcp.recvBytes();
        // STX (2) and ETX (3) are each dropped only if present. For example, the frame [2,'R',3]
        // gives from=1 and to=2, so a single byte is passed on.
        int from = b[0] == 2 ? 1 : 0, to = b[b.length - 1] == 3 ? b.length - 1 : b.length;
        byte[] msg = new byte[to - from];
        System.arraycopy(b, from, msg, 0, msg.length);
        return Outbox.getMessageObject(msg);
    }

    /**
     * The password goes through setPwd and getPwd, so the request carries whatever form User
     * stores it in. Both AV0 and AT0 get flag 'I'.
     */
    private void sendLogin(AV0 req, User user, int channel, String userId, String password) throws Exception {
        user.setUserID(userId);
        user.setPwd(password);
        req.setUserID(userId);
        req.setFlag('I');
        req.setPassword(user.getPwd());
        req.setChID(channel);
        req.setCliIP("127.0.0.1");
        req.setLogCode(0);
        req.setFisUrl("127.0.0.1");
        assertTrue(msgM.send(req.getMsg()));
    }

    @Test
    void investorLogsInAndGetsQuotePushedOnTrade() throws Exception {
        User user = new InvestorUser();
        int channel = connect(user);
        sendLogin(new AV0(), user, channel, "INV01", "PASS01");
        // The first reply must be the RV0; any other class fails with a ClassCastException.
        RV0 rv = (RV0) next();
        assertEquals(0, rv.getReturnCode());
        assertEquals("INV01", rv.getUserID());
        assertEquals('I', rv.getUserType());

        Market.Security s = Market.get().bySymbol("ABC");
        A01 a01 = new A01();
        a01.setSecurNo(s.secNo);
        a01.setRequestDynamic();
        assertTrue(msgM.send(a01.getMsg()));
        // A volume of -1 accepts the first R01 for this security, whatever its total.
        R01 first = nextR01(s.secNo, -1);
        // no securities table is loaded here, so the client's price divisor is 1: prices stay in wire units
        assertEquals(s.scaled(s.last), (long) first.getLastTrade());

        // The price sits two ticks above the prior close, rounded to the security's decimals, and
        // the expected total is taken before the trade adds 7.
        double price = Market.round(s.prior + 2 * s.tickSize, s.decInPrice);
        long volume = s.volume + 7;
        Market.get().trade(s, price, 7, 'B');
        // Waiting for the total volume to include the 7 skips any R01 that was sent before the
        // trade.
        R01 pushed = nextR01(s.secNo, volume);
        assertEquals(s.scaled(price), (long) pushed.getLastTrade());

        // after the client's cancel (mode C) a trade is no longer pushed: the heartbeat reply comes first
        a01.setRequestCancel();
        assertTrue(msgM.send(a01.getMsg()));
        // Draining up to the reply to this heartbeat consumes everything queued before the cancel,
        // so leftover R01s from earlier trades aren't blamed on the cancel.
        assertTrue(msgM.send("SHCA   1".getBytes()));
        MessageBase m;
        while (!((m = next()) instanceof HCR))
            ;
        Market.get().trade(s, price, 3, 'S');
        assertTrue(msgM.send("SHCA   2".getBytes()));
        // R01s for other securities may still arrive; only one for this security fails the test.
        while (!((m = next()) instanceof HCR))
            assertTrue(!(m instanceof R01) || ((R01) m).getSecurNo() != s.secNo, "R01 pushed after cancel");
    }

    private R01 nextR01(long secNo, long volume) throws Exception {
        // The 10-second limit is checked only between frames, because next() blocks until a frame
        // arrives.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            MessageBase m = next();
            if (m instanceof R01 && ((R01) m).getSecurNo() == secNo && (volume < 0 || ((R01) m).getTotalVolume() == volume))
                return (R01) m;
        }
        throw new AssertionError("no R01 for " + secNo);
    }

    @Test
    void traderLogsInWithAT0() throws Exception {
        User user = new TraderUser();
        int channel = connect(user);
        sendLogin(new AT0(), user, channel, "TRD01", "PASS02");
        MessageBase m = next();
        assertTrue(m instanceof RT0);
        assertEquals(0, ((RT0) m).getReturnCode());
        assertEquals("TRD01", ((RT0) m).getUserID());
    }

    @Test
    void wrongPasswordAndUnknownUserAreRefused() throws Exception {
        User user = new InvestorUser();
        int channel = connect(user);
        // The refused logins reuse the same connection and channel, with no reconnect between
        // attempts.
        sendLogin(new AV0(), user, channel, "INV01", "WRONG");
        RV0 rv = (RV0) next();
        assertEquals(-3, rv.getReturnCode());      // LoginThread.doLogin: "Invalid User or Password"
        assertEquals('I', rv.getFlag());
        sendLogin(new AV0(), user, channel, "NOBODY", "PASS01");
        rv = (RV0) next();
        assertNotNull(rv);
        // The host gives -2 for an unknown user and -3 for a wrong password.
        assertEquals(-2, rv.getReturnCode());      // the same client message
    }

    @Test
    void changedPasswordIsTheOneCheckedAtTheNextLogin() throws Exception {
        User user = new InvestorUser();
        int channel = connect(user);
        sendLogin(new AV0(), user, channel, "INV01", "PASS01");
        assertEquals(0, ((RV0) next()).getReturnCode());
        assertEquals(0, changePassword("PASS01", "NEWPW1"));
        // The finally block restores PASS01 even if an assertion fails, because the other tests
        // log INV01 in with PASS01.
        try {
            sendLogin(new AV0(), user, channel, "INV01", "PASS01");
            assertEquals(-3, ((RV0) next()).getReturnCode());
            sendLogin(new AV0(), user, channel, "INV01", "NEWPW1");
            assertEquals(0, ((RV0) next()).getReturnCode());
        } finally {
            assertEquals(0, changePassword("NEWPW1", "PASS01"));
        }
    }

    /** What AChangePasswordPanel sends (upv with both passwords obfuscated); the rpv return code. */
    private int changePassword(String old, String nw) throws Exception {
        upv u = new upv();
        u.setAccID("INV01");
        u.setPassword(new String(new PasswordString(old, 10).getPasswordEncrypt()));
        u.setNewPassword(new String(new PasswordString(nw, 10).getPasswordEncrypt()));
        u.setCliIP("127.0.0.1");
        u.setFlag('0');
        assertTrue(msgM.send(u.getMsg()));
        MessageBase m;
        // Other pushed messages before the rpv reply are skipped.
        while (!((m = next()) instanceof rpv))
            ;
        return ((rpv) m).getReturnCode();
    }

    @Test
    void savedHotKeysComeBackWithTheHotKeyTable() throws Exception {
        User user = new TraderUser();
        int channel = connect(user);
        sendLogin(new AT0(), user, channel, "TRD01", "PASS02");
        assertEquals(0, ((RT0) next()).getReturnCode());
        hkf save = new hkf();                   // HotKey.updateHotKeyToServer
        save.setType("stk");
        save.setTraderID("TRD01");
        save.setCount(1);
        // The table is cleared before F5 is set, so the saved count of 1 matches its single entry.
        save.clearHotKeys();
        save.setHotKey("F5", "ABC");
        assertTrue(msgM.send(save.getMsg()));
        qtv q = new qtv();                      // LoginThread: the hot-key table of the user
        q.setTableType("stk");
        q.setUserId("TRD01");
        q.setStartRec(1);
        // The table request starts at record 1, and frames ahead of the rtv reply are skipped.
        assertTrue(msgM.send(q.getMsg()));
        MessageBase m;
        while (!((m = next()) instanceof rtv))
            ;
        assertEquals(1, ((rtv) m).getCount());
        // updateBroadCast applies the reply to the HotKey singleton, which is where the saved F5
        // value is read back.
        m.updateBroadCast();
        assertEquals("ABC", HotKey.getInstance().getHotKeyValue(1, "F5"));
    }

    private static void set(Object target, String field, Object value) throws Exception {
        // A Class target means a static field; otherwise the object's own class is searched.
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        Field f = null;
        // The search walks up the superclasses; if no class declares the field, f stays null and
        // setAccessible throws.
        for (; f == null && c != null; c = c.getSuperclass())
            try {
                f = c.getDeclaredField(field);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        f.setAccessible(true);
        // Static fields are set with a null receiver, and instance fields on target.
        f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : target, value);
    }
}
