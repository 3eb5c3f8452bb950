// Part of the API stand-in server: the file service the upload tokens of /a/v1/fp/token point at.
// A POST to /fp/{type} with a token given out by /a/v1/fp/token (in the Authorization header)
// stores the body; the reply names the file's URL, where a GET then returns the stored bytes.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Uploads {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);

    static boolean handles(String path) {
        return path.startsWith("/fp/") || path.startsWith("/files/");
    }

    /** The bytes stored at a file URL this server gave out, or null. */
    byte[] file(String url) {
        int at = url.indexOf("/files/");
        return at < 0 ? null : files.get(url.substring(at + "/files/".length()));
    }

    void serve(ApiServer server, HttpExchange ex, byte[] raw) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] data = files.get(path.substring("/files/".length()));
            if (data == null) {
                reply(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 200, mime(data), data);
            }
            return;
        }
        String token = ex.getRequestHeaders().getFirst("Authorization");
        String asked = ApiServer.parseQuery(ex.getRequestURI().getRawQuery()).get("token");
        boolean known;
        synchronized (server.store) {
            known = token != null && server.store.sessions.containsKey(token);
        }
        if (!"POST".equals(ex.getRequestMethod()) || !known || !token.equals(asked)) {
            reply(ex, 403, "text/plain", "bad upload token".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The client ends the body with CRLF after the file's bytes.
        int end = raw.length;
        if (end >= 2 && raw[end - 2] == '\r' && raw[end - 1] == '\n') end -= 2;
        byte[] data = Arrays.copyOf(raw, end);
        String mime = mime(data);
        String name = next.getAndIncrement() + (mime.equals("image/png") ? ".png" : mime.equals("image/jpeg") ? ".jpg" : "");
        files.put(name, data);
        JsonObject o = new JsonObject();
        o.addProperty("url", server.baseUrl() + "/files/" + name);
        o.addProperty("mime", mime);
        reply(ex, 200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String mime(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        return "application/octet-stream";
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
