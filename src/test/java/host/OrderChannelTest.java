/*
 * Starts the host's TCP server and a local HTTP server in-process, then logs an investor in
 * through the client's own MsgManager and TcpSock, so the tests send real request objects and read
 * typed replies. startHostAndLogIn builds a MsgManager by reflection, plugs it into the client's
 * fields, loads the securities table over HTTP, performs the CONNECT handshake and sends AV0. All
 * tests then share that one session, socket and user. Requests go out through msgM.send, and
 * next() reads frames off the same socket until a reply of the wanted class arrives.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.Outbox;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.TcpSock;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.data.ProfitLoss;
import fws.ifisd.order.msg.order_web.AV0;
import fws.ifisd.order.msg.order_web.AV1;
import fws.ifisd.order.msg.order_web.AV3;
import fws.ifisd.order.msg.order_web.ERR;
import fws.ifisd.order.msg.order_web.Obv;
import fws.ifisd.order.msg.order_web.Ocv;
import fws.ifisd.order.msg.order_web.Oav;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.order.msg.order_web.RV0;
import fws.ifisd.order.msg.order_web.RV1;
import fws.ifisd.order.msg.order_web.RV3;
import fws.ifisd.order.msg.order_web.Rot;
import fws.ifisd.security.PasswordString;
import fws.ifisd.security.Twofish_Algorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.StringTokenizer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The order channel of the host started in-process, driven through the client's own classes: the Oav / Oot / Ocv /
 * AV1 / AV3 request classes serialised by getMsg() and sent by MsgManager.send (Twofish through TcpSock), the replies
 * decrypted by Outbox.getMessageObject and parsed by Obv / Rot / RV1 / RV3.
 */
class OrderChannelTest {

    /**
     * Free TCP port picked at startup for TcpServer; the client socket connects to the same port.
     */
    private static int port;
    private static HttpServer http;
    /**
     * Client message manager created by reflection; it is also assigned to its own msgM field so
     * client code that looks it up there finds this instance.
     */
    private static MsgManager msgM;
    private static Socket socket;
    /**
     * Wraps the socket; msgM.send writes through it once it is set as tcpSock, and next() reads
     * replies from it directly.
     */
    private static TcpSock tcp;
    /**
     * Holds the key from the CONNECT reply and the login ID and password; it is set into msgM as
     * currentUser.
     */
    private static User user;

    @BeforeAll
    static void startHostAndLogIn() throws Exception {
        // Binding port 0 lets the OS choose a free port; the socket is closed at once so TcpServer
        // can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Market.get();
        TcpServer.start(port);
        // Port 0 again; the port actually chosen is read back from http.getAddress() when the
        // securities table URL is built.
        http = HttpStandIn.start("127.0.0.1", 0);
        // The no-argument constructor is opened with setAccessible so the test can build its own
        // MsgManager.
        Constructor<MsgManager> c = MsgManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        msgM = c.newInstance();
        // The applet is created without running any of its constructors (see noConstructor), so
        // their side effects do not happen.
        msgM.setApplet(noConstructor(MainApplet.class));
        set(msgM, "msgM", msgM);
        set(IFisScreenParameter.class, "gSelf", noConstructor(IFisScreenParameter.class));
        // the order lists name securities by instrument symbol: the client's table is loaded from the served file
        assertTrue(new SecuritiesTable().loadFile("http://127.0.0.1:" + http.getAddress().getPort() + "/dat/",
                "business_date.cnf", "vip_sec.gz"));

        user = new InvestorUser();
        set(msgM, "currentUser", user);
        socket = new Socket("127.0.0.1", port);
        // The TcpSock must be set into msgM as tcpSock, and connected set to true, before any
        // request goes through msgM.send.
        tcp = new TcpSock(msgM, socket);
        set(msgM, "tcpSock", tcp);
        set(msgM, "connected", true);
        // The handshake reply is read as space-separated tokens: the second is the channel number,
        // the third the encoded Twofish key.
        tcp.send("CONNECT IFIS");
        StringTokenizer stk = new StringTokenizer(tcp.recv(), " ");
        // Skips the first token of the reply.
        stk.nextToken();
        int channel = Integer.parseInt(stk.nextToken());
        // The decoded key is set before AV0 goes out, because requests are sent with Twofish
        // through TcpSock.
        user.setPKey(Twofish_Algorithm.DecKey(stk.nextToken()));
        user.setUserID("INV01");
        user.setPwd("PASS01");
        AV0 av0 = new AV0();
        av0.setUserID("INV01");
        av0.setFlag('I');
        av0.setPassword(user.getPwd());
        av0.setChID(channel);
        av0.setCliIP("127.0.0.1");
        av0.setFisUrl("127.0.0.1");
        assertTrue(msgM.send(av0.getMsg()));
        // Return code 0 in RV0 is taken as a successful login; every test depends on this one
        // session.
        assertEquals(0, next(RV0.class).getReturnCode());
    }

    @AfterAll
    static void stop() throws Exception {
        // The null checks cover a startup that failed before the socket or the HTTP server
        // existed.
        if (socket != null)
            socket.close();
        if (http != null)
            http.stop(0);
        set(msgM, "msgM", null);
        set(IFisScreenParameter.class, "gSelf", null);
    }

    @Test
    void newOrderShowsInTheListAndIsChangedAndCancelled() throws Exception {
        // Price 48.75 for ABC is accepted with F0000, and the host's order number is then used to
        // find the order in account 1000001's list.
        Obv obv = send(order("1000001", 'B', "48.75", 100));
        assertEquals("F0000", obv.getReasonCode());
        long no = obv.getOrderNo();
        assertTrue(no > 0);

        OrdersConfirmT o = find(list("1000001"), no);
        assertEquals('B', o.getSide());
        assertEquals(100, o.getVolume());
        assertEquals("48.75", o.getOrderPrice());
        assertEquals("O", o.getStatus());
        assertEquals("ABC", o.getSecSymbol());

        Oot oot = new Oot();
        oot.setTraderID("INV01");
        oot.setOrderNo(no);
        oot.setPrice("48.50");
        oot.setShowPrice("48.50");
        oot.setVolume(200);
        oot.setAccountID("1000001");
        oot.setForceSend('0');                         // asked first, as the order list does; Rot 1 = go on
        assertTrue(msgM.send(oot.getMsg()));
        assertEquals('1', next(Rot.class).getResponseCode());
        // With force-send 1 the change is actually applied. No reply is read here; next() skips it
        // while it waits for the RV1 of the list fetched below.
        oot.setForceSend('1');
        assertTrue(msgM.send(oot.getMsg()));
        o = find(list("1000001"), no);
        assertEquals("48.50", o.getOrderPrice());
        assertEquals(200, o.getVolume());

        Ocv ocv = new Ocv();
        ocv.setAccID("1000001");
        ocv.setAccType('C');
        ocv.setOrderNo(no);
        ocv.setServiceType('I');
        ocv.setSendFlag('Y');
        ocv.setClientIP("127.0.0.1");
        // A cancel carries the same encrypted PIN as a new order.
        ocv.setPasswd(pin("1234"));
        assertTrue(msgM.send(ocv.getMsg()));
        o = find(list("1000001"), no);
        // A cancel volume of 200 shows that the cancel applied to the modified volume and not to
        // the original 100.
        assertEquals("X", o.getStatus());
        assertEquals(200, o.getCancelVolume());

        // a second cancel is refused with the client's "order already cancelled" text
        assertTrue(msgM.send(ocv.getMsg()));
        assertEquals("VC013", next(ERR.class).getErrorCode());
    }

    @Test
    void crossingOrdersFillAndMoveThePortfolio() throws Exception {
        // The seller's ABC holding is read first, so the later check is relative to whatever
        // earlier tests left behind.
        long before = position("1000001", "ABC").getActualVolume();
        // The sell rests at 49.00, then a buy at 49.25 from another account crosses it; both must
        // be accepted before the lists are checked.
        Obv sell = send(order("1000001", 'S', "49.00", 300));
        assertEquals("F0000", sell.getReasonCode());
        Obv buy = send(order("1000002", 'B', "49.25", 300));
        assertEquals("F0000", buy.getReasonCode());

        OrdersConfirmT s = find(list("1000001"), sell.getOrderNo());
        assertEquals("M", s.getStatus());
        assertEquals(300, s.getSumDealVolume());
        assertEquals(49.0, s.getDealPrice(), 1e-9);      // the resting order's price
        assertEquals("M", find(list("1000002"), buy.getOrderNo()).getStatus());

        // The buyer's volume of 300 and cost of 49.0 assume account 1000002 held no ABC before
        // this trade.
        assertEquals(before - 300, position("1000001", "ABC").getActualVolume());
        ProfitLoss bought = position("1000002", "ABC");
        assertEquals(300, bought.getActualVolume());
        assertEquals(49.0, bought.getCost(), 1e-9);
        // The last price is read straight from the in-process Market on the host side, not through
        // a reply.
        assertEquals(49.0, Market.get().bySymbol("ABC").last, 1e-9);
    }

    @Test
    void ordersOffTheTickOrOverTheCreditLineOrOfUnknownAccountsAreRejected() throws Exception {
        assertEquals("VO015", send(order("1000001", 'B', "48.80", 100)).getReasonCode());     // tick 0.25
        assertEquals("VO016", send(order("1000001", 'B', "49.00", 100000)).getReasonCode());  // 4.9M > 2M line
        assertEquals("VO014", send(order("1000001", 'B', "70.00", 100)).getReasonCode());     // over the ceiling
        // The same order with PIN 9999 instead of the default 1234.
        assertEquals("VO009", send(order("1000001", 'B', "48.75", 100, "9999")).getReasonCode());
        // An account number the host does not know.
        assertEquals("F0101", send(order("9999999", 'B', "48.75", 100)).getReasonCode());
    }

    /**
     * Every order sent without an explicit PIN uses 1234.
     */
    private static Oav order(String acc, char side, String price, long volume) {
        return order(acc, side, price, volume, "1234");
    }

    /** An investor order as AOrderEntryControlPanel.generateOav fills it. */
    private static Oav order(String acc, char side, String price, long volume, String pin) {
        Oav o = new Oav();
        o.setAccID(acc);
        o.setStockSym("ABC");
        o.setAccType('C');
        o.setSide(side);
        o.setBoard('M');
        // Price and show price stay 0.0; the real price goes in through setFullPrice and
        // setFullShowPrice below.
        o.setShowprice("0.0");
        o.setPrice("0.0");
        o.setTrusteeID("  ");
        o.setOrdType(' ');
        o.setCondition(' ');
        o.setVolume(volume);
        o.setPublish(0);
        o.setServiceType('I');
        o.setSendFlag('Y');
        o.setClientIP("127.0.0.1");
        o.setPasswd(pin(pin));
        o.setExpireDate("");
        o.setFullExpireTime("");
        o.setStopPrice("0.00");
        o.setStopInstrument("");
        o.setStopCondition('0');
        o.setFullPrice(price);
        o.setFullShowPrice(price);
        o.setInstrumentSymbol("ABC");
        o.setSubAcount("");
        return o;
    }

    private static String pin(String p) {
        // A request carries the PIN only in PasswordString's encrypted form, turned into a String
        // here.
        return new String(new PasswordString(p, 10).getPasswordEncrypt());
    }

    private static Obv send(Oav o) throws Exception {
        // A false from msgM.send fails the test at once; otherwise the method waits for the
        // matching Obv.
        assertTrue(msgM.send(o.getMsg()));
        return next(Obv.class);
    }

    private static OrdersConfirmT[] list(String acc) throws Exception {
        // Asks for the first page of up to 50 orders only, so find() sees no order beyond the
        // fiftieth.
        AV1 av1 = new AV1();
        av1.setAccID(acc);
        av1.setPage(1);
        av1.setItemPerPage(50);
        assertTrue(msgM.send(av1.getMsg()));
        RV1 rv1 = next(RV1.class);
        av1.setRequestCancel();                        // an order list's request stands until its C, as a screen sends it
        assertTrue(msgM.send(av1.getMsg()));
        // The account ID in the reply is compared after trimming.
        assertEquals(acc, rv1.getAccID().trim());
        return rv1.getOrdersConfirm();
    }

    private static OrdersConfirmT find(OrdersConfirmT[] l, long no) {
        for (OrdersConfirmT o : l)
            if (o.getOrderNo() == no)
                return o;
        // An order missing from the list fails the test with a message naming the order number.
        throw new AssertionError("order " + no + " not in the list");
    }

    private static ProfitLoss position(String acc, String symbol) throws Exception {
        AV3 av3 = new AV3();
        av3.setAccID(acc);
        av3.setPage(1);
        av3.setItemPerPage(50);
        assertTrue(msgM.send(av3.getMsg()));
        RV3 rv3 = next(RV3.class);
        // Only the first page of up to 50 holdings is searched, and getCount() bounds how far the
        // array is read.
        for (int i = 0; i < rv3.getCount(); i++)
            if (rv3.getProfitLoss()[i].getSecSymbol().equals(symbol))
                return rv3.getProfitLoss()[i];
        // With no holding of the symbol, a new empty ProfitLoss is returned, so callers never get
        // null.
        ProfitLoss none = new ProfitLoss();
        return none;
    }

    /** The next reply of that class, as the receive thread hands frames to Outbox (broadcasts in between are skipped). */
    private static <T extends MessageBase> T next(Class<T> type) throws Exception {
        // Gives up after 10 seconds of wall time; recvBytes may itself block, so the limit is only
        // checked between frames.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            byte[] b = tcp.recvBytes();
            assertNotNull(b);
            // Strips a leading byte 2 and a trailing byte 3 when present; for example the frame
            // 2,65,66,3 becomes 65,66, and a frame without them passes whole.
            int from = b[0] == 2 ? 1 : 0, to = b[b.length - 1] == 3 ? b.length - 1 : b.length;
            byte[] msg = new byte[to - from];
            System.arraycopy(b, from, msg, 0, msg.length);
            // Outbox decrypts the bytes and turns them into the reply's message class; replies of
            // other classes, such as broadcasts, fall through and the loop reads again.
            MessageBase m = Outbox.getMessageObject(msg);
            if (type.isInstance(m))
                return type.cast(m);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <T> T noConstructor(Class<T> cls) throws Exception {
        // The serialization constructor runs only Object's constructor, so none of cls's own
        // constructors or field initialisers execute.
        return (T) sun.reflect.ReflectionFactory.getReflectionFactory()
                .newConstructorForSerialization(cls, Object.class.getDeclaredConstructor()).newInstance();
    }

    private static void set(Object target, String field, Object value) throws Exception {
        // A Class target means a static field of that class is wanted; any other target uses the
        // object's runtime class.
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        Field f = null;
        // Walks up the superclasses until some class declares the field; if none does, f stays
        // null and the next line throws NullPointerException.
        for (; f == null && c != null; c = c.getSuperclass())
            try {
                f = c.getDeclaredField(field);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        f.setAccessible(true);
        // Static fields get a null receiver, so the same helper serves both instance and class
        // targets.
        f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : target, value);
    }
}
