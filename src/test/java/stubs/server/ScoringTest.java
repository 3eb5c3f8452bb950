package stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

public class ScoringTest {
    private final ApiServer server;

    public ScoringTest() throws Exception {
        server = ApiServer.startOnFreePort();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void sentScoringIsListedAndChangedByItsAuthor() throws Exception {
        Client app = new Client(server);
        String send = "{\"gid\":\"g1\",\"score\":4,\"content\":\"<p>fun a&amp;b</p>\"}";
        assertEquals("login required", app.call("POST", "/a/v1/game/scoring/send", send).get("status").getAsString());
        app.login("13800000001");
        String id = app.call("POST", "/a/v1/game/scoring/send", send).get("score_id").getAsString();
        assertEquals("input error", app.call("POST", "/a/v1/game/scoring/send", send).get("status").getAsString());
        app.call("POST", "/a/v1/game/scoring/send", "{\"gid\":\"g1\",\"score\":2,\"score_id\":\"" + id + "\",\"content\":\"<p>meh</p>\"}");

        JsonObject list = new Client(server).call("GET", "/a/v1/game/scoring/list?gid=g1", null);
        assertEquals(1, list.getAsJsonObject("header").getAsJsonArray("score_detail").get(1).getAsInt());
        assertEquals("meh", list.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonObject("content").get("desc").getAsString());
        assertEquals(id, app.call("GET", "/a/v1/game/scoring/list?gid=g1", null).getAsJsonObject("header").get("self_score_id").getAsString());
        assertEquals(2, app.call("GET", "/a/v1/game/scoring/content?gid=g1&score_id=" + id, null).get("score").getAsInt());
    }
}
