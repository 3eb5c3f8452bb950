/*
 * Exercises the network library's local HTTP proxy. The first test resets NetworkManager's start,
 * lets init bring up the proxy and waits until getSProxy no longer returns NO_PROXY. It then sends
 * a POST through that proxy to a local ApiServer and checks both the reply and the upstream
 * address the proxy reported. The second test drives a bare ProxyServer through start, a repeated
 * start, stop and restart, and uses awaitListening to prove a socket accepts each time.
 */
package com.netease.ps.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.netease.ps.network.http.ProxyServer;
import com.netease.ps.network.listener.OnLogListener;
import com.netease.ps.network.model.NetworkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.ApiServer;

/** The network library's local proxy relays the app's HTTP calls to the API stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {
    @Test
    public void proxyRelaysRequestAndReply() throws Exception {
        ApiServer server = ApiServer.startOnFreePort();
        try {
            // A thread-safe list, because onServerSocketCreate may be called on a proxy thread
            // while the test thread reads the list.
            java.util.List<String> relayed = new java.util.concurrent.CopyOnWriteArrayList<>();
            ProxyServer proxyServer = new ProxyServer() {
                @Override
                public void onServerSocketCreate(java.net.Socket socket, ProxyServer.ProxyInfo info, boolean needProtect) {
                    // Each upstream connection is recorded as host:port, and the first one is
                    // compared with the server's loopback address below.
                    relayed.add(info.getHost() + ":" + info.getPort());
                }
            };
            // The library starts its proxy once a process; tests share one, so forget an earlier start.
            java.lang.reflect.Field started = NetworkManager.class.getDeclaredField("sHttpProxy");
            started.setAccessible(true);
            started.set(null, null);
            // NO_PROXY is the marker the wait loop below watches, and init replaces it once it
            // installs the local proxy.
            NetworkManager.INSTANCE.setSProxy(Proxy.NO_PROXY);
            NetworkManager.INSTANCE.init(new NetworkConfig(RuntimeEnvironment.getApplication(), proxyServer,
                    java.util.Collections.emptyMap(), false, null, 10800), false, new OnLogListener() {
                @Override
                public void onLog(String tag, String message) {
                }
            });
            // Polls at most 100 times at 50 ms each, about five seconds, for init to set a real
            // proxy.
            for (int i = 0; i < 100 && NetworkManager.INSTANCE.getSProxy() == Proxy.NO_PROXY; i++) {
                Thread.sleep(50);
            }
            Proxy proxy = NetworkManager.INSTANCE.getSProxy();
            assertNotEquals(Proxy.NO_PROXY, proxy);

            // openConnection(proxy) sends the request to the local proxy, which opens the upstream
            // connection to the server's URL.
            HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + "/a/v1/auth").openConnection(proxy);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write("{}".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, conn.getResponseCode());
            // The reply must keep its Bobo-DW header through the relay, not only the status and
            // body.
            assertNotNull(conn.getHeaderField("Bobo-DW"));
            String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body, body.contains("\"status\":\"ok\""));
            assertEquals("127.0.0.1:" + server.port(), relayed.get(0));
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave its port
            // bound.
            server.stop();
        }
    }

    /** The proxy comes up again after a stop, and a second start while it is coming up is no error. */
    @Test
    public void proxyStartsAgainAfterStop() throws Exception {
        // ProxyServer is used here without init, so NetworkManager is given a config first.
        NetworkManager.INSTANCE.setSConfig(new NetworkConfig(RuntimeEnvironment.getApplication(), null,
                java.util.Collections.emptyMap(), false, null, 10800));
        ProxyServer proxyServer = new ProxyServer();
        proxyServer.startServer();
        proxyServer.startServer();
        awaitListening(proxyServer);
        proxyServer.stopServer();
        // A restart after stop must listen again, and the second awaitListening checks that.
        proxyServer.startServer();
        awaitListening(proxyServer);
        // Stopped at the end so the listener does not outlive the test.
        proxyServer.stopServer();
    }

    private static void awaitListening(ProxyServer proxyServer) throws Exception {
        for (int i = 0; i < 100 && proxyServer.getAddress() == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(proxyServer.getAddress());
        new java.net.Socket("127.0.0.1", proxyServer.getPort()).close();
    }
}
