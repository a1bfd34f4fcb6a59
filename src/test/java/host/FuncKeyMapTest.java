/*
 * Builds the client's function-key map once from XML fetched over HTTP, then checks that it
 * reaches every known screen. Setup starts a local server, builds a MsgManager holding the firm
 * number and an applet, installs it in the static msgM field, and points user.dir at a temporary
 * folder before MappingFuncKey is constructed, since MappingFuncKey reads both. The tests share
 * the static map: one walks keys recursively from the top-level keys, one probes sub keys of
 * SHIFT+F8, and one calls the private parseKeyMap on hand-written XML. Teardown restores user.dir,
 * clears msgM and stops the server.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.component.ScreenDescription;
import fws.ifisd.market.data.MarketScreen;
import fws.ifisd.order.data.OrderScreen;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import nanoxml.XMLElement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The function-key XML the host serves, decoded and parsed by the client's own MappingFuncKey, reaches every screen
 * class the client knows (MarketScreen and OrderScreen list them all) from a top-level key.
 */
class FuncKeyMapTest {

    /**
     * Started on port 0 so the system picks a free port; the map URL takes the real port from
     * getAddress().
     */
    private static HttpServer http;
    /**
     * Kept so teardown can put back the JVM-wide property that setup overrides.
     */
    private static String userDir;
    private static MappingFuncKey map;

    @BeforeAll
    static void parseServedMap() throws Exception {
        http = HttpStandIn.start("127.0.0.1", 0);
        // MappingFuncKey reads the firm number and the local folder through MsgManager's applet; the firm number
        // is what the L01 reply would have set. The applet is made without its constructor (java.applet needs a
        // display), getLocalPath() only reads user.dir, pointed at a temporary folder here.
        Constructor<MsgManager> c = MsgManager.class.getDeclaredConstructor();
        // The constructor is looked up as declared and called with access checks off, so it need
        // not be public.
        c.setAccessible(true);
        MsgManager m = c.newInstance();
        set(MsgManager.class, m, "FirmNo", Host.FIRM_NO);
        m.setApplet(noConstructor(MainApplet.class));
        set(MsgManager.class, null, "msgM", m);
        userDir = System.getProperty("user.dir");
        Path tmp = Files.createTempDirectory("funckeys");
        // Must precede the MappingFuncKey constructor below, which takes the local folder from
        // user.dir.
        System.setProperty("user.dir", tmp.toString());
        Files.createDirectories(tmp.resolve("fisconfig"));
        map = new MappingFuncKey("http://127.0.0.1:" + http.getAddress().getPort() + "/config/std/" + HttpStandIn.FUNC_CONF,
                MappingFuncKey.INVESTOR_VERSION);
    }

    @AfterAll
    static void stop() throws Exception {
        // Null when setup failed before saving the property, and then there is nothing to restore.
        if (userDir != null)
            System.setProperty("user.dir", userDir);
        set(MsgManager.class, null, "msgM", null);
        if (http != null)
            http.stop(0);
    }

    @Test
    void everyScreenIsReachedThroughAKey() throws Exception {
        Collection<String> reached = new TreeSet<>();
        // Each value holds a key name before its first '|', which the loop cuts out; a value
        // without '|' would make substring throw.
        Collection<String> topKeys = map.getHelpMenuScreenVxHt().values();
        assertTrue(topKeys.size() > 0, "no top-level key parsed");
        for (Object o : topKeys) {
            String key = ((String) o).substring(0, ((String) o).indexOf('|'));
            walk(key, reached);
        }
        List<String> missing = new ArrayList<>();
        for (String s : screenList(MarketScreen.getInstance()))
            if (!reached.contains(s))
                missing.add(s);
        for (String s : screenList(OrderScreen.getInstance()))
            if (!reached.contains(s))
                missing.add(s);
        // Pins the combined size of both sorted, de-duplicated lists, so an empty or shrunken list
        // cannot pass the check below vacuously.
        assertEquals(121, screenList(MarketScreen.getInstance()).size() + screenList(OrderScreen.getInstance()).size());
        // Comparing against an empty list puts the names of unreached screens in the failure
        // message.
        assertEquals(List.of(), missing, "screens without a key");
    }

    @Test
    void orderListJumpKeysFindTheirScreens() {
        // AOrderConfirmTPanel finds its cancel/change keys among the sub keys by screen-name fragments
        String[] subs = map.getKeyDescription("SHIFT+F8").getSubKeyList();
        // Each fragment must match part of at least one screen name among the sub keys of
        // SHIFT+F8, each addressed as "SHIFT+F8:sub".
        for (String fragment : new String[] { "CancelOrder", "ActiveOrder", "ChangePrice", "ChangeAcc", "CancelSameAcc",
                "OrderConfirmT", "ApproveConfirm", "DisapproveConfirm", "AlterOrder", "ApproveInfo", "Expand" }) {
            boolean found = false;
            for (String sub : subs)
                for (ScreenDescription sd : map.getKeyDescription("SHIFT+F8:" + sub).getScreenDescList())
                    found |= sd.getScreenName().indexOf(fragment) >= 0;
            assertTrue(found, fragment);
        }
        assertNotNull(map.getKeyDescription("CTRL+B"));
        assertEquals("Esc", map.getLogoffKey());
    }

    @Test
    void subKeysOfATopKeyWithoutTextAreParsed() throws Exception {
        XMLElement root = new XMLElement();
        root.parseString("<K><InputKey><KeyName>F31</KeyName><KeyText></KeyText><InputKey><KeyName>1</KeyName></InputKey></InputKey>"
                + "<InputKey><KeyName>F32</KeyName><InputKey><KeyName>1</KeyName></InputKey></InputKey></K>");
        // The private method is found by its exact parameter types; its return value is ignored,
        // and the effect is read back through getKeyDescription.
        Method m = MappingFuncKey.class.getDeclaredMethod("parseKeyMap", Vector.class, String.class, int.class);
        m.setAccessible(true);
        m.invoke(map, root.getChildren(), null, 1);
        assertNotNull(map.getKeyDescription("F31:1"), "sub key of an empty KeyText");
        assertNotNull(map.getKeyDescription("F32:1"), "sub key of a missing KeyText");
    }

    /**
     * Depth first; a key that does not resolve fails with its full colon-joined path, and a null
     * sub-key list ends that branch.
     */
    private static void walk(String key, Collection<String> reached) {
        KeyDescription kd = map.getKeyDescription(key);
        assertNotNull(kd, key);
        for (ScreenDescription sd : kd.getScreenDescList())
            reached.add(sd.getScreenClassName());
        if (kd.getSubKeyList() != null)
            for (String sub : kd.getSubKeyList())
                walk(key + ":" + sub, reached);
    }

    @SuppressWarnings("unchecked")
    private static List<String> screenList(Object holder) throws Exception {
        Field f = holder.getClass().getDeclaredField("screenList");
        f.setAccessible(true);
        // screenList is read as a static field, since get is passed null; the TreeSet sorts it and
        // removes duplicates.
        return new ArrayList<>(new TreeSet<>((Collection<String>) f.get(null)));
    }

    private static void set(Class<?> cls, Object target, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T noConstructor(Class<T> cls) throws Exception {
        Constructor<?> objectCtor = Object.class.getDeclaredConstructor();
        // The serialization constructor runs only Object's constructor, so none of MainApplet's
        // constructors or field initializers run and its fields keep their default values.
        Constructor<?> ctor = sun.reflect.ReflectionFactory.getReflectionFactory().newConstructorForSerialization(cls, objectCtor);
        return (T) ctor.newInstance();
    }
}
