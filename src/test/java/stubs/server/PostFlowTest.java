package stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

public class PostFlowTest {
    private final ApiServer server;

    public PostFlowTest() throws Exception {
        server = ApiServer.startOnFreePort();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void postIsListedLikedCommentedNoticedAndDeleted() throws Exception {
        Client author = new Client(server);
        author.login("13900000001");
        Client reader = new Client(server);
        String readerId = reader.login("13900000002");

        JsonObject posted = author.call("POST", "/a/v1/community/post/new",
                "{\"coid\":\"c1\",\"title\":\"Hello zone\",\"content\":\"first post\",\"publish_type\":\"post\"}");
        String pid = posted.get("post_id").getAsString();
        assertEquals("c1", posted.get("coid").getAsString());

        assertEquals(1, reader.call("POST", "/a/v1/community/like/" + pid, null).get("liked_count").getAsInt());
        JsonObject commented = reader.call("POST", "/a/v1/comment/proxy", "{\"method\":\"POST\",\"path\":\"/message/apps/uu/server/create_message\","
                + "\"params\":{\"category\":\"" + pid + "\",\"content\":\"nice\"},\"server_type\":1}");
        assertEquals(200, commented.getAsJsonObject("result").get("status").getAsInt());

        JsonArray zone = reader.call("GET", "/a/v1/zone/c1/new?page=0", null).getAsJsonArray("list");
        assertEquals(1, zone.size());
        JsonObject post = zone.get(0).getAsJsonObject();
        assertEquals(pid, post.get("post_id").getAsString());
        assertEquals(1, post.get("like_count").getAsInt());
        assertEquals(1, post.get("comment_count").getAsInt());
        assertEquals(true, post.get("liked").getAsBoolean());
        assertEquals(1, reader.call("GET", "/a/v1/search/post?text=hello&page=0", null).getAsJsonArray("list").size());

        JsonObject like = author.call("GET", "/a/v1/interactive/like?page=0&count=30", null).getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(readerId, like.getAsJsonObject("user_info").get("game_uid").getAsString());
        JsonObject comments = author.call("GET", "/a/v1/community/interactive?page=0&count=30", null);
        assertEquals(1, comments.get("unread_count").getAsInt());
        assertEquals("nice", comments.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonObject("comment").get("content").getAsString());

        assertEquals("input error", reader.call("POST", "/a/v1/community/post/delete", "{\"post_id\":\"" + pid + "\"}").get("status").getAsString());
        assertEquals("ok", author.call("POST", "/a/v1/community/post/delete", "{\"post_id\":\"" + pid + "\"}").get("status").getAsString());
        assertEquals(0, reader.call("GET", "/a/v1/zone/c1/new?page=0", null).getAsJsonArray("list").size());
        assertEquals("input error", reader.call("POST", "/a/v1/community/like/" + pid, null).get("status").getAsString());
    }

    @Test
    public void followedTabShowsOnlyFollowedAuthors() throws Exception {
        Client a = new Client(server);
        String aId = a.login("13900000003");
        Client b = new Client(server);
        b.login("13900000004");
        a.call("POST", "/a/v1/community/post/new", "{\"coid\":\"c2\",\"content\":\"by a\"}");
        b.call("POST", "/a/v1/community/post/new", "{\"coid\":\"c2\",\"content\":\"by b\"}");
        Client reader = new Client(server);
        reader.login("13900000005");
        assertEquals(0, reader.call("POST", "/a/v1/community/tab/followed_user", "{\"pids\":[],\"t\":0}").getAsJsonArray("list").size());

        assertEquals(1, reader.call("POST", "/a/v1/personal/follow", "{\"user_id\":\"" + aId + "\",\"follow\":true}").get("followed").getAsInt());
        JsonArray feed = reader.call("POST", "/a/v1/community/tab/followed_user", "{\"pids\":[],\"t\":0}").getAsJsonArray("list");
        assertEquals(1, feed.size());
        assertEquals("by a", feed.get(0).getAsJsonObject().getAsJsonObject("content").get("desc").getAsString());
        assertEquals(1, a.call("GET", "/a/v1/personal/fans?page=0", null).getAsJsonArray("list").size());
    }

    @Test
    public void followedCommunityFeedsTheFollowedTab() throws Exception {
        Client writer = new Client(server);
        writer.login("13900000006");
        Client reader = new Client(server);
        reader.login("13900000007");
        assertEquals("input error", writer.call("POST", "/a/v1/community/post/new", "{\"coid\":\"nope\",\"content\":\"x\"}").get("status").getAsString());
        writer.call("POST", "/a/v1/community/post/new", "{\"coid\":\"c3\",\"content\":\"in c3\"}");
        assertEquals(0, reader.call("GET", "/a/v1/community/tab/followed?header=true&t=0", null).getAsJsonArray("list").size());

        assertEquals(1, reader.call("POST", "/a/v1/community/follow/c3", null).get("followed_count").getAsInt());
        JsonArray mine = reader.call("GET", "/a/v1/community/tab/my/followed?page=0", null).getAsJsonArray("list");
        assertEquals("c3", mine.get(0).getAsJsonObject().get("coid").getAsString());
        assertEquals(1, mine.get(0).getAsJsonObject().get("posts").getAsInt());
        assertEquals(1, reader.call("GET", "/a/v1/community/tab/followed?header=true&t=0", null).getAsJsonArray("list").size());
    }

    @Test
    public void singleChoiceVoteTakesOnePickPerUser() throws Exception {
        Client author = new Client(server);
        author.login("13900000008");
        String pid = author.call("POST", "/a/v1/community/post/new", "{\"coid\":\"c1\",\"title\":\"Pick\",\"vote\":"
                + "{\"name\":\"Best?\",\"remain_time\":86400000,\"choice\":[\"a\",\"b\"],\"multiple\":0}}").get("post_id").getAsString();
        JsonObject voted = author.call("POST", "/a/v1/community/vote", "{\"pid\":\"" + pid + "\",\"vid\":\"" + pid + "\",\"seq\":1}");
        assertEquals(1, voted.get("total_participate").getAsInt());
        assertEquals(1, voted.getAsJsonArray("choice").get(1).getAsJsonObject().get("score").getAsInt());
        assertEquals("input error", author.call("POST", "/a/v1/community/vote", "{\"pid\":\"" + pid + "\",\"vid\":\"" + pid + "\",\"seq\":0}").get("status").getAsString());
        author.call("POST", "/a/v1/community/unvote", "{\"pid\":\"" + pid + "\",\"vid\":\"" + pid + "\",\"seq\":1}");
        assertEquals(1, author.call("POST", "/a/v1/community/vote", "{\"pid\":\"" + pid + "\",\"vid\":\"" + pid + "\",\"seq\":0}").getAsJsonArray("choice").get(0).getAsJsonObject().get("score").getAsInt());
    }
}
