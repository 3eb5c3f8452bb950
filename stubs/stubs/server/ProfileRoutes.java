// Part of the API stand-in server: a user's profile tabs (moments and their counts), follow
// recommendations and the search start tab, computed from the posts, likes and comments stored.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(ApiServer s) {
        for (String who : new String[]{"account", "personal"}) {
            s.route("GET", "/a/v1/" + who + "/tab_count", ProfileRoutes::tabCount);
            s.route("GET", "/a/v1/" + who + "/moments/{kind}", ProfileRoutes::moments);
        }
        s.route("GET", "/a/v1/account/recommend_follows", ProfileRoutes::recommendFollows);
        s.route("GET", "/a/v1/search/default_tab", ProfileRoutes::searchTab);
        s.route("GET", "/a/v1/personal/games", ProfileRoutes::games);
    }

    /** One page of a user's game cards: one unbound card per community (game) the user follows. */
    private static JsonObject games(Call c) {
        Store.User u = subject(c);
        if (u == null) return c.user() == null ? Call.loginRequired() : Call.fail("input error", "no such user");
        List<String> ids = new ArrayList<>(u.communities);
        int page = Math.max(0, c.integer("page", 0)), size = AccountRoutes.PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(ids.size(), (page + 1) * size); i++) {
            Store.Community m = c.store.communities.get(ids.get(i));
            if (m == null) continue;
            JsonObject g = new JsonObject();
            g.addProperty("id", m.id);
            g.addProperty("name", m.name);
            g.addProperty("icon", c.server.baseUrl() + "/static/community/" + m.id + ".png");
            g.addProperty("bind_url", c.server.baseUrl() + "/bind/" + m.id);
            g.addProperty("binded", false);
            for (String k : new String[]{"bg_color", "bg_start_color", "bg_end_color", "common_text_color", "rank_info_text_color"}) g.addProperty(k, "#336699");
            g.addProperty("bg_img", c.server.baseUrl() + "/static/bg/" + m.id + ".png");
            list.add(g);
        }
        JsonObject o = Call.ok();
        o.add("list", list);
        o.addProperty("has_next", ids.size() > (page + 1) * size);
        return o;
    }

    private static Store.User subject(Call c) {
        String uid = c.str("user_id", "");
        return uid.isEmpty() ? c.user() : c.store.users.get(uid);
    }

    private static List<Store.Post> liked(Call c, Store.User u) {
        return CommunityRoutes.newest(c.store, p -> p.likers.contains(u.id));
    }

    private static List<Store.Comment> comments(Call c, Store.User u) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment m : c.store.comments.values()) {
            if (m.authorId.equals(u.id) && c.store.posts.containsKey(m.category)) list.add(0, m);
        }
        return list;
    }

    private static JsonObject tabCount(Call c) {
        Store.User u = subject(c);
        if (u == null) return c.user() == null ? Call.loginRequired() : Call.fail("input error", "no such user");
        JsonObject o = Call.ok();
        o.addProperty("post", CommunityRoutes.newest(c.store, p -> p.authorId.equals(u.id)).size());
        o.addProperty("comment", comments(c, u).size());
        o.addProperty("like", liked(c, u).size());
        o.addProperty("favorites", CommunityRoutes.newest(c.store, p -> p.favoriters.contains(u.id)).size());
        return o;
    }

    /** What a user did: posts published, comments written or posts liked, as moments. */
    private static JsonObject moments(Call c) {
        Store.User u = subject(c);
        if (u == null) return c.user() == null ? Call.loginRequired() : Call.fail("input error", "no such user");
        List<JsonObject> all = new ArrayList<>();
        String kind = c.var("kind");
        if (kind.equals("comment")) {
            for (Store.Comment m : comments(c, u)) {
                JsonObject o = moment(c, u, "REPLY", c.store.posts.get(m.category), m.id, m.created);
                JsonObject ic = new JsonObject();
                ic.addProperty("id", m.id);
                ic.addProperty("nickname", u.nickname);
                ic.addProperty("content", m.content);
                ic.add("image_urls", new JsonArray());
                o.add("comment", ic);
                all.add(o);
            }
        } else if (kind.equals("like")) {
            for (Store.Post p : liked(c, u)) all.add(moment(c, u, "LIKE_POST", p, "l" + p.id, p.created));
        } else {
            for (Store.Post p : CommunityRoutes.newest(c.store, p -> p.authorId.equals(u.id))) {
                JsonObject o = moment(c, u, "PUBLISH", p, "p" + p.id, p.created);
                o.add("post", c.store.post(p, c.user()));
                all.add(o);
            }
        }
        int page = Math.max(0, c.integer("page", 0));
        JsonArray list = new JsonArray();
        for (int i = page * AccountRoutes.PAGE_SIZE; i < Math.min(all.size(), (page + 1) * AccountRoutes.PAGE_SIZE); i++) list.add(all.get(i));
        JsonObject o = Call.ok();
        o.add("list", list);
        o.addProperty("has_next", all.size() > (page + 1) * AccountRoutes.PAGE_SIZE);
        return o;
    }

    private static JsonObject moment(Call c, Store.User u, String type, Store.Post p, String id, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("unread", false);
        o.addProperty("type", 1);
        o.addProperty("moment_type", type);
        o.add("user_info", c.store.commentUser(u));
        o.addProperty("created_time", time);
        JsonObject community = new JsonObject();
        community.addProperty("id", p.communityId);
        Store.Community known = c.store.communities.get(p.communityId);
        community.addProperty("name", known == null ? p.communityId : known.name);
        o.add("community_info", community);
        JsonObject subject = new JsonObject();
        subject.addProperty("id", p.id);
        subject.addProperty("type", 1);
        subject.addProperty("title", p.title);
        subject.addProperty("content", p.content);
        subject.addProperty("liked", p.likers.contains(u.id));
        o.add("subject", subject);
        return o;
    }

    /** Users the caller does not follow yet, those with the most followers first. */
    private static JsonObject recommendFollows(Call c) {
        Store.User me = c.user();
        List<Store.User> others = new ArrayList<>();
        for (Store.User u : c.store.users.values()) {
            if (u != me && (me == null || !me.follows.contains(u.id))) others.add(u);
        }
        others.sort((a, b) -> fans(c, b) - fans(c, a));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(others.size(), AccountRoutes.PAGE_SIZE); i++) {
            Store.User u = others.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("user_id", u.id);
            item.addProperty("avatar", u.avatar);
            item.addProperty("nickname", u.nickname);
            item.addProperty("checked", true);
            item.addProperty("summary", fans(c, u) + " followers");
            list.add(item);
        }
        JsonObject o = Call.ok();
        o.add("list", list);
        return o;
    }

    private static int fans(Call c, Store.User u) {
        int n = 0;
        for (Store.User o : c.store.users.values()) if (o.follows.contains(u.id)) n++;
        return n;
    }

    /** The search page to open first: posts (0) when posts match, else persons (2) when users match. */
    private static JsonObject searchTab(Call c) {
        String text = c.str("text", "").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) return Call.fail("input error", "enter something to search for");
        int tab = 0;
        boolean posts = false;
        for (Store.Post p : c.store.posts.values()) {
            if ((p.title != null && p.title.toLowerCase(Locale.ROOT).contains(text))
                    || (p.content != null && p.content.toLowerCase(Locale.ROOT).contains(text))) posts = true;
        }
        if (!posts) {
            for (Store.User u : c.store.users.values()) if (u.nickname.toLowerCase(Locale.ROOT).contains(text)) tab = 2;
        }
        JsonObject o = Call.ok();
        o.addProperty("tab", tab);
        return o;
    }
}
