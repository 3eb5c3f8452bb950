// Stand-in for the RTC vendor's channel and compat servers (cannot be had): JSON over HTTP on
// 127.0.0.1. A channel request (form fields channelName, uid) gets the channel's id, a token and
// an empty relay list; the same channel name always gets the same id. A compat request gets an
// empty config; report posts (statistics) are taken and counted. Point
// NERtcOption.serverAddresses.channelServer / compatServer / statisticsServer at channelUrl() /
// compatUrl() / reportUrl().
package com.netease.lava.nertc.interact;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

public final class RtcChannelServer {

    private final HttpServer server;
    private final Map<String, Long> channels = new HashMap<>();
    private long nextChannelId = 1000;
    private int reports;

    private RtcChannelServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static RtcChannelServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        RtcChannelServer s = new RtcChannelServer(http);
        http.createContext("/channel", s::handleChannel);
        http.createContext("/compat", ex -> s.reply(ex, 200, "{}"));
        http.createContext("/report", ex -> {
            readBody(ex.getRequestBody());
            synchronized (s) {
                s.reports++;
            }
            s.reply(ex, 200, "{\"code\":200}");
        });
        http.start();
        return s;
    }

    public String channelUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/channel";
    }

    public String compatUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/compat";
    }

    public String reportUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    /** How many report posts arrived. */
    public synchronized int reports() {
        return reports;
    }

    /** The id the server gave a channel name, or -1 when nobody asked for it yet. */
    public synchronized long channelId(String name) {
        Long id = channels.get(name);
        return id == null ? -1 : id;
    }

    public void stop() {
        server.stop(0);
    }

    private void handleChannel(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(readBody(ex.getRequestBody()));
        String name = form.get("channelName");
        JSONObject out = new JSONObject();
        try {
            if (name == null || name.isEmpty()) {
                out.put("code", 414).put("desc", "channelName is missing");
            } else {
                long id;
                synchronized (this) {
                    Long known = channels.get(name);
                    id = known != null ? known : nextChannelId++;
                    channels.put(name, id);
                }
                out.put("code", 200).put("cid", id).put("token", UUID.randomUUID().toString())
                        .put("ips", new JSONObject().put("turnaddrs", new JSONArray()));
            }
        } catch (Exception e) {
            reply(ex, 500, "{}");
            return;
        }
        reply(ex, 200, out.toString());
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
                form.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return form;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    private void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
