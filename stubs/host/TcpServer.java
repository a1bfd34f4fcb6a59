/*
 * Part of the stand-in for the broker/market host, which is not available here.
 * TCP listener of the host: one Session per client connection.
 */
package host;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class TcpServer {

    private TcpServer() {
    }

    /** Listens on 127.0.0.1:port in a background thread; each connection gets its own Session. */
    public static void start(int port) {
        final ServerSocket server;
        try {
            server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        MarketDesk.startTicker();
        Thread t = new Thread(() -> {
            int channel = 0;
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    new Session(s, ++channel).start();
                } catch (IOException e) {
                    System.err.println("host: accept: " + e);
                }
            }
        }, "host-tcp");
        t.setDaemon(false);
        t.start();
    }
}
