package stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;

/** What other users put on the API stand-in before a screen test looks: posts, follows. */
public final class Seed {
    private Seed() {
    }

    /** Logs in as the phone's user on a device of its own and posts text to the community; returns the post id. */
    public static String post(ApiServer server, String mobile, String coid, String text) throws IOException {
        Client c = new Client(server);
        c.login(mobile);
        JsonObject posted = c.call("POST", "/a/v1/community/post/new",
                "{\"coid\":\"" + coid + "\",\"title\":\"" + text + "\",\"content\":\"" + text + "\",\"publish_type\":\"post\"}");
        return posted.get("post_id").getAsString();
    }

    /** Has the stand-in send a code to the phone (as the login screen's button does); returns the code. */
    public static String code(ApiServer server, String mobile) throws IOException {
        new Client(server).call("POST", "/a/v1/code", "{\"country_code\":\"86\",\"mobile\":\"" + mobile + "\",\"type\":0,\"for\":0,\"times\":0}");
        return server.store.lastCode("86", mobile);
    }

    /** The id of the phone's user (created on first login). */
    public static String user(ApiServer server, String mobile) throws IOException {
        return new Client(server).login(mobile);
    }
}
