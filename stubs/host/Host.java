/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * Starts the stand-in: the HTTP side (settings, data tables, key map, screen parameters) on 127.0.0.1:80
 * and the TCP side on 127.0.0.1:7010, and watches data/end-session.txt (OrderDesk.watchEndSessionFile).
 * Usage: java host.Host [--trader] [folder of stubs/host, default "stubs/host"]
 */
package host;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class Host {

    public static final int FIRM_NO = 1;
    public static final int HTTP_PORT = 80;
    public static final int TCP_PORT = 7010;

    private static Path dir = Paths.get("stubs/host");
    private static boolean trader;

    private Host() {
    }

    public static Path dir() {
        return dir;
    }

    /** True when started with --trader: config_ifisd.cnf then serves Version=TRADER. */
    public static boolean trader() {
        return trader;
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            if (a.equals("--trader"))
                trader = true;
            else
                dir = Paths.get(a);
        }
        Market.get();
        HttpStandIn.start("127.0.0.1", HTTP_PORT);
        TcpServer.start(TCP_PORT);
        OrderDesk.watchEndSessionFile();
        System.out.println("host ready");
    }
}
