// Stand-in for the app's own HTTP API server (which can't be had here): JSON over HTTP on
// 127.0.0.1, state in memory. Point the app at it with -Dsj.api.base=http://127.0.0.1:<port>.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** The server: routes each request (method + path pattern) to the handler of its area. */
public final class ApiServer {
    /** Handles one call and returns the reply body (the "status" field tells success or failure). */
    public interface Handler {
        JsonObject handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.substring(1).split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals("*") && !this.method.equals(method)) return null;
            if (path.length != parts.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    public final Store store = new Store();
    /** Every request received, as "METHOD /path", in order (what tests check the app sent). */
    public final List<String> received = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    /** The JSON body last received on each path (what tests check the app's requests carried). */
    public final Map<String, JsonObject> lastBody = new java.util.concurrent.ConcurrentHashMap<>();
    /** The file service behind the upload tokens (stubs.server.Uploads). */
    final Uploads uploads = new Uploads();
    /** The growth routes, whose levels the account's extra reports. */
    GrowthRoutes growth;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        StartRoutes.register(this);
        AccountRoutes.register(this);
        CommunityRoutes.register(this);
        CommentRoutes.register(this);
        MessageRoutes.register(this);
        ProfileRoutes.register(this);
        ImRoutes.register(this);
        ImTeamRoutes.register(this);
        CatalogRoutes.register(this);
        FeedbackRoutes.register(this);
        SettingsRoutes.register(this);
        ShareRoutes.register(this);
        GrowthRoutes.register(this);
        BaikeRoutes.register(this);
        ScoringRoutes.register(this);
        TeamRoutes.register(this);
        VersionRoutes.register(this);
    }

    /** Adds a route; pattern segments in braces ({id}) are path variables. Method "*" takes any. */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts the server on the given port of 127.0.0.1 (0 picks a free one). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        server.store.base = server.baseUrl();
        return server;
    }

    /** Starts the server on a free port, for tests. */
    public static ApiServer startOnFreePort() throws IOException {
        return start(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the sj.api.base setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8780;
        ApiServer server = start(port);
        System.out.println("API stand-in listening; run the app with -D" + "sj.api.base=" + server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String deviceId = ex.getRequestHeaders().getFirst("DeviceId");
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (Uploads.handles(ex.getRequestURI().getPath())) {
                received.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
                uploads.serve(this, ex, raw);
                return;
            }
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> uploads = WireCodec.multipart(raw, contentType);
            // A multipart upload carries its JSON in the "json" part, in plain text.
            String bodyText = uploads != null ? (uploads.containsKey("json") ? new String(uploads.get("json"), StandardCharsets.UTF_8) : null)
                    : WireCodec.decodeBody(raw, deviceId, ex.getRequestURI().getPath());
            JsonObject body = new JsonObject();
            if (bodyText != null && !bodyText.trim().isEmpty()) {
                JsonElement parsed = JsonParser.parseString(bodyText);
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            received.add(ex.getRequestMethod() + " " + path);
            lastBody.put(path, body);
            if (path.startsWith("/static/") && path.endsWith(".png")) {
                // The images the replies point at (avatars, community and team icons).
                byte[] png = Images.png(path);
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                ex.getResponseBody().write(png);
                return;
            }
            if (VersionRoutes.serveDownload(this, ex, path)) return;
            String[] parts = path.substring(1).split("/");
            Call call = null;
            Handler handler = null;
            // The most specific route wins: the one with the fewest path variables.
            for (Route route : routes) {
                Map<String, String> vars = route.match(ex.getRequestMethod(), parts);
                if (vars != null && (call == null || vars.size() < call.vars.size())) {
                    handler = route.handler;
                    call = new Call(this, store, ex.getRequestMethod(), path, query, vars, body,
                            ex.getRequestHeaders());
                    if (uploads != null) call.parts.putAll(uploads);
                }
            }
            if (handler == null) {
                send(ex, 404, Call.fail("api not available", "no such api: " + path).toString(), deviceId, path);
                return;
            }
            JsonObject reply;
            synchronized (store) {
                String session = call.session();
                // A session this server never handed out (or lost on restart) must be renewed by /auth.
                if (session != null && !session.isEmpty() && !store.sessions.containsKey(session)
                        && !path.equals("/a/v1/auth")) {
                    reply = Call.fail("auth invalid", "unknown session");
                } else {
                    reply = handler.handle(call);
                }
            }
            for (Map.Entry<String, String> h : call.replyHeaders.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            send(ex, 200, reply.toString(), deviceId, path);
        } catch (RuntimeException | IOException e) {
            send(ex, 200, Call.fail("bad param", String.valueOf(e.getMessage())).toString(),
                    ex.getRequestHeaders().getFirst("DeviceId"), ex.getRequestURI().getPath());
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String json, String deviceId, String path) throws IOException {
        byte[] out = WireCodec.encodeReply(json, deviceId, path);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
