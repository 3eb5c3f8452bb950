package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A device talking plain JSON to the stand-in server, keeping the session /auth gives it. */
final class Client {
    final ApiServer server;
    String session;

    Client(ApiServer server) throws IOException {
        this.server = server;
        HttpURLConnection auth = open("POST", "/a/v1/auth", null);
        session = auth.getHeaderField("Bobo-DW");
        auth.getInputStream().readAllBytes();
    }

    private HttpURLConnection open(String method, String path, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setRequestMethod(method);
        if (session != null) conn.setRequestProperty("Bobo-DW", session);
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return conn;
    }

    JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection conn = open(method, path, body);
        String text = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Sends a code to the phone and logs in with it; returns the user id. */
    String login(String mobile) throws IOException {
        call("POST", "/a/v1/code", "{\"country_code\":\"86\",\"mobile\":\"" + mobile + "\",\"type\":0,\"for\":0,\"times\":0}");
        String code = server.store.lastCode("86", mobile);
        return call("POST", "/a/v1/account/login", "{\"country_code\":\"86\",\"mobile\":\"" + mobile + "\",\"code\":\"" + code + "\"}")
                .getAsJsonObject("user_info").get("id").getAsString();
    }
}
