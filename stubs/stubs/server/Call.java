// Part of the API stand-in server: one request as the handlers see it, and the reply shapes.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.HashMap;
import java.util.Map;

final class Call {
    final ApiServer server;
    final Store store;
    final String method;
    final String path;
    final Map<String, String> query;
    final Map<String, String> vars;
    final JsonObject body;
    final Headers headers;
    final Map<String, String> replyHeaders = new HashMap<>();
    /** The parts of a multipart upload, by name. */
    final Map<String, byte[]> parts = new HashMap<>();

    Call(ApiServer server, Store store, String method, String path, Map<String, String> query,
         Map<String, String> vars, JsonObject body, Headers headers) {
        this.server = server;
        this.store = store;
        this.method = method;
        this.path = path;
        this.query = query;
        this.vars = vars;
        this.body = body;
        this.headers = headers;
    }

    /** A value from the body, else the query, else null. */
    String str(String name) {
        JsonElement e = body.get(name);
        if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return query.get(name);
    }

    String str(String name, String fallback) {
        String v = str(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    int integer(String name, int fallback) {
        String v = str(name);
        try {
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String var(String name) {
        return vars.get(name);
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    /** The session id the app sends in its Bobo-DW header. */
    String session() {
        return header("Bobo-DW");
    }

    /** The user logged in on this call's session, or null. */
    Store.User user() {
        return store.userOfSession(session());
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("message", "");
        return o;
    }

    /** The failure shape the app turns into a FailureResponse: a status other than ok, and why. */
    static JsonObject fail(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject loginRequired() {
        return fail("login required", "please log in first");
    }
}
