// Part of the API stand-in server: what a share sheet shows for a thing (a post or a page): its
// link, title, text, icon and the platforms offered.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ShareRoutes {
    private static final String[] PLATFORMS = {"IM", "SJ_POST", "WECHAT_FRIENDS", "WECHAT_TIMELINE", "QQ_FRIENDS",
            "QQ_ZONE", "SINA_WEIBO", "COPY_LINK", "MORE"};
    private static final int POST_DETAIL = 6;
    private static final int POST_IMAGE_VIEWER = 8;

    private ShareRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "/a/v1/share/image", ShareRoutes::shareImage);
    }

    private static JsonObject shareImage(Call c) {
        String id = c.str("id", "");
        int type = c.integer("type", -1);
        if (id.isEmpty() || type < 0 || type > POST_IMAGE_VIEWER) return Call.fail("bad param", "id and type 0 to 8 needed");
        String base = c.server.baseUrl();
        JsonObject o = Call.ok();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("share_icon", base + "/static/share/icon.png");
        o.addProperty("qr_code", c.str("qr_code", ""));
        if (type == POST_DETAIL || type == POST_IMAGE_VIEWER) {
            Store.Post p = c.store.posts.get(id);
            if (p == null) return Call.fail("input error", "the post does not exist or was deleted");
            o.addProperty("url", CommunityRoutes.postUrl(c, p));
            o.addProperty("title", p.title);
            o.addProperty("description", p.content);
            o.addProperty("source", "post");
            o.addProperty("source_id", p.id);
            JsonObject postShare = new JsonObject();
            JsonArray communities = new JsonArray();
            Store.Community community = c.store.communities.get(p.communityId);
            if (community != null) {
                JsonObject x = new JsonObject();
                x.addProperty("coid", community.id);
                x.addProperty("name", community.name);
                communities.add(x);
                o.addProperty("community_title", community.name);
            }
            postShare.add("community", communities);
            postShare.addProperty("title", p.title);
            postShare.addProperty("content", p.content);
            o.add("post_share", postShare);
            if (type == POST_IMAGE_VIEWER) o.addProperty("post_image", c.str("url", ""));
        } else {
            o.addProperty("url", c.str("url", base + "/share/" + type + "/" + id));
        }
        JsonArray platforms = new JsonArray();
        for (String p : PLATFORMS) platforms.add(p);
        o.add("share_platforms", platforms);
        // The image types (screenshot, game, image viewers) offer saving the picture too.
        if (type == 0 || type == 1 || type == 5 || type == POST_IMAGE_VIEWER) {
            JsonArray tools = new JsonArray();
            tools.add("SAVE_ALBUM");
            o.add("other_functions", tools);
        }
        return o;
    }
}
