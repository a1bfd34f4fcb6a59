/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * HTTP side of the host: the files under www/ as they are, config_ifisd.cnf with the
 * Version the host was started with, getip.php, authen_app.php, callreport.php, the wizards' data service /nav (NavService),
 * the function-key XML byte-shifted by the firm number,
 * the screen-parameter .scr files zipped, and the dat/ tables written from the Market.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class HttpStandIn {

    /** Names the served config gives the key map and the screen-parameter archive (under config/std/). */
    public static final String FUNC_CONF = "FuncConfig.enc";
    public static final String SCREEN_ARCHIVE = "screens.zip";
    /** Plain function-key XML kept readable in www/config/std/. */
    public static final String FUNC_CONF_PLAIN = "FuncConfig.xml";

    private HttpStandIn() {
    }

    public static HttpServer start(String address, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 50);
        server.createContext("/", HttpStandIn::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = answer(path, ex);
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                if (body.length > 0)
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(body);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Body for a path, or null for "not found". */
    static byte[] answer(String path, HttpExchange ex) throws IOException {
        Path www = Host.dir().resolve("www");
        if (path.equals("/"))
            return new byte[0];
        if (path.equals("/getip.php"))
            return (ex.getRemoteAddress().getAddress().getHostAddress() + "\n").getBytes(StandardCharsets.US_ASCII);
        if (path.equals("/authen_app.php"))
            // no sign-in service exists behind the stand-in, so no web token can be checked
            return "ERROR: sign-in service not available\n".getBytes(StandardCharsets.US_ASCII);
        if (path.equals("/callreport.php"))
            return callReport(ex);
        if (path.equals("/nav"))
            return NavService.answer(ex);
        if (path.equals("/config_ifisd.cnf"))
            return config(www.resolve("config_ifisd.cnf"));
        if (path.startsWith("/dat/"))
            return DataFiles.file(Market.get(), path.substring(5));
        if (path.startsWith("/config/")) {
            String[] p = path.substring(8).split("/");
            if (p.length == 2 && !p[0].contains("..")) {
                Path dir = www.resolve("config").resolve(p[0]);
                if (p[1].equalsIgnoreCase(FUNC_CONF))
                    return funcConf(dir.resolve(FUNC_CONF_PLAIN));
                if (p[1].equalsIgnoreCase(SCREEN_ARCHIVE))
                    return screenArchive(dir.resolve("screens"));
            }
        }
        if (path.contains(".."))
            return null;
        Path f = www.resolve(path.substring(1));
        if (Files.isRegularFile(f))
            return Files.readAllBytes(f);
        return null;
    }

    /** Report requests posted to /callreport.php, by the session ID handed back (read by the browser's GET). */
    static final java.util.Map<String, String> REPORTS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * /callreport.php: a POST (url=..&acc=..&trd=..&ViewType=..&flag_ifis=1, ViewReportCallForcePanel) is kept
     * under a new session ID, answered with the line PHPSESSID=id; a GET with that ID returns the kept request.
     */
    static byte[] callReport(HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equalsIgnoreCase("POST")) {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            String id = Long.toHexString(System.nanoTime());
            REPORTS.put(id, form);
            return ("PHPSESSID=" + id + "\n").getBytes(StandardCharsets.US_ASCII);
        }
        String q = ex.getRequestURI().getQuery();
        String form = q == null ? null : REPORTS.get(q.replaceFirst("(?i)^PHPSESSID=", ""));
        return form == null ? null : (java.net.URLDecoder.decode(form, "UTF-8") + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** config_ifisd.cnf as kept in www/, with Version=TRADER when the host runs with --trader. */
    static byte[] config(Path f) throws IOException {
        List<String> lines = Files.readAllLines(f, StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder();
        for (String l : lines) {
            if (Host.trader() && l.trim().toUpperCase().startsWith("VERSION") && l.contains("="))
                l = "Version=TRADER";
            sb.append(l).append("\r\n");
        }
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The key-map XML with every byte shifted up by the firm number (the client shifts it back down). In the
     * investor edition the alter and after-close change keys of the order enquiry (Ctrl+F9) and of the after-close
     * list (Alt+F8) open the investor variants.
     */
    static byte[] funcConf(Path plain) throws IOException {
        byte[] b = Files.readAllBytes(plain);
        if (!Host.trader()) {
            String x = new String(b, StandardCharsets.ISO_8859_1);
            for (String key : new String[] { "Ctrl+F9", "Alt+F8" }) {
                int from = x.indexOf("<KeyName>" + key + "</KeyName>"), to = x.indexOf("</KeyMap>", from);
                x = x.substring(0, from) + x.substring(from, to).replaceAll(">(AlterOrder|AChangeOrderAfterClose)Screen<",
                        ">$1InvestorScreen<") + x.substring(to);
            }
            b = x.getBytes(StandardCharsets.ISO_8859_1);
        }
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) (b[i] + Host.FIRM_NO);
        return b;
    }

    /** The .scr files of a folder as one zip, one entry per file. */
    static byte[] screenArchive(Path dir) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos); Stream<Path> s = Files.list(dir)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".scr")).sorted().collect(Collectors.toList())) {
                zos.putNextEntry(new ZipEntry(f.getFileName().toString()));
                zos.write(Files.readAllBytes(f));
                // the investor edition's input line takes no account: an investor trades his own
                if (!Host.trader() && f.getFileName().toString().equals("BInputScreen.scr"))
                    zos.write("ShowAccountField=N\r\n".getBytes(StandardCharsets.ISO_8859_1));
                zos.closeEntry();
            }
        }
        return bos.toByteArray();
    }
}
