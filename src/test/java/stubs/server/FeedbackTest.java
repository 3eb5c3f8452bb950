package stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FeedbackTest {
    private final ApiServer server;

    public FeedbackTest() throws Exception {
        server = ApiServer.startOnFreePort();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Posts the multipart upload FeedbackLogger sends: a "json" part and a log file. */
    private JsonObject upload(Client app, String path, String json) throws Exception {
        String boundary = "===uu-android1===";
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setRequestProperty("Bobo-DW", app.session);
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"json\"\r\n\r\n" + json + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"op.gz\"\r\n\r\nlog\r\n"
                + "--" + boundary + "--\r\n";
        try (OutputStream os = conn.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void feedbackThreadIsOpenedListedAndAnswered() throws Exception {
        Client app = new Client(server);
        assertEquals("input error", upload(app, "/a/v1/feedback/manual", "{\"content\":\" \",\"type\":\"1\"}").get("status").getAsString());
        String fid = upload(app, "/a/v1/feedback/manual", "{\"content\":\"cannot post\",\"type\":\"1\"}").get("fid").getAsString();
        upload(app, "/a/v1/feedback/" + fid, "{\"content\":\"still failing\",\"feedback_id\":\"" + fid + "\"}");

        assertEquals(fid, app.call("GET", "/a/v1/feedback2", null).getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString());
        JsonObject conversation = app.call("GET", "/a/v1/feedback2/" + fid, null);
        assertEquals(2, conversation.getAsJsonArray("result").size());
        assertEquals("still failing", conversation.getAsJsonArray("result").get(1).getAsJsonObject().get("content").getAsString());
        // Another device does not see the thread.
        assertEquals("input error", new Client(server).call("GET", "/a/v1/feedback2/" + fid, null).get("status").getAsString());
    }
}
