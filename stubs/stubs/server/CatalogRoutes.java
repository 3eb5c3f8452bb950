// Part of the API stand-in server: the community catalog (groups, communities, following them,
// the user's zone bar, zone feeds, community search, the community tab's feeds and setup).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

final class CatalogRoutes {
    private CatalogRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "/a/v1/community/setup", CatalogRoutes::setup);
        s.route("GET", "/a/v1/community/tab/categories", CatalogRoutes::groups);
        s.route("GET", "/a/v1/community/tab/category/{id}", c -> communities(c, x -> x.groupId.equals(c.var("id"))));
        s.route("GET", "/a/v1/community/tab/my/followed", CatalogRoutes::followedCommunities);
        s.route("GET", "/a/v1/community/search", CatalogRoutes::search);
        s.route("GET", "/a/v1/search/community", CatalogRoutes::search);
        s.route("GET", "/a/v1/community/tab/follow/recommend", CatalogRoutes::recommend);
        s.route("POST", "/a/v1/community/tab/follow/new", CatalogRoutes::followMany);
        s.route("POST", "/a/v1/community/follow/{id}", c -> follow(c, true));
        s.route("POST", "/a/v1/community/unfollow/{id}", c -> follow(c, false));
        s.route("GET", "/a/v1/zone/mine", CatalogRoutes::zonesMine);
        s.route("POST", "/a/v1/zone/mine", CatalogRoutes::setZonesMine);
        s.route("*", "/a/v1/zone/{id}", CatalogRoutes::zone);
        s.route("GET", "/a/v1/community/tab/recommend", c -> feed(c, p -> true));
        s.route("GET", "/a/v1/community/tab/followed", CatalogRoutes::followedFeed);
    }

    private static JsonObject setup(Call c) {
        JsonObject o = Call.ok();
        o.addProperty("enable_user_post", true);
        o.addProperty("enable_user_comment", true);
        o.addProperty("web_assets_cache_switch", false);
        o.add("web_assets_cache_domains", new JsonArray());
        o.add("entry_code_regex", new JsonObject());
        o.add("preload_urls", new JsonArray());
        o.add("enable_intercept_url_regexes", new JsonArray());
        return o;
    }

    private static JsonObject groups(Call c) {
        JsonArray list = new JsonArray();
        c.store.groups.forEach((id, name) -> {
            JsonObject g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("name", name);
            list.add(g);
        });
        JsonObject o = Call.ok();
        o.add("categories", list);
        return o;
    }

    /** One page of the catalog's communities that pass the filter. */
    private static JsonObject communities(Call c, Predicate<Store.Community> filter) {
        List<Store.Community> all = new ArrayList<>();
        for (Store.Community x : c.store.communities.values()) if (filter.test(x)) all.add(x);
        int page = Math.max(0, c.integer("page", 0));
        JsonArray list = new JsonArray();
        for (int i = page * AccountRoutes.PAGE_SIZE; i < Math.min(all.size(), (page + 1) * AccountRoutes.PAGE_SIZE); i++) {
            list.add(c.store.communityInfo(all.get(i), c.user()));
        }
        JsonObject o = Call.ok();
        o.addProperty("has_next", all.size() > (page + 1) * AccountRoutes.PAGE_SIZE);
        o.add("list", list);
        return o;
    }

    /** The communities a user follows: the user_id's, else the caller's own. */
    private static JsonObject followedCommunities(Call c) {
        String uid = c.str("user_id", "");
        Store.User u = uid.isEmpty() ? c.user() : c.store.users.get(uid);
        if (u == null) return uid.isEmpty() ? Call.loginRequired() : Call.fail("input error", "no such user");
        return communities(c, x -> x.followers.contains(u.id));
    }

    private static JsonObject search(Call c) {
        String text = c.str("text", "").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) return Call.fail("input error", "enter something to search for");
        return communities(c, x -> x.name.toLowerCase(Locale.ROOT).contains(text));
    }

    /** Communities the user does not follow yet, the most followed first. */
    private static JsonObject recommend(Call c) {
        Store.User u = c.user();
        List<Store.Community> all = new ArrayList<>();
        for (Store.Community x : c.store.communities.values()) if (u == null || !x.followers.contains(u.id)) all.add(x);
        all.sort((a, b) -> b.followers.size() - a.followers.size());
        JsonArray list = new JsonArray();
        for (Store.Community x : all) {
            JsonObject item = new JsonObject();
            item.addProperty("coid", x.id);
            item.addProperty("icon", c.store.communityIcon(x));
            item.addProperty("name", x.name);
            item.addProperty("checked", true);
            list.add(item);
        }
        JsonObject o = Call.ok();
        o.add("list", list);
        return o;
    }

    private static JsonObject followMany(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        JsonElement ids = c.body.get("coid");
        if (ids == null || !ids.isJsonArray()) return Call.fail("bad param", "coid missing");
        for (JsonElement e : ids.getAsJsonArray()) {
            Store.Community x = c.store.communities.get(e.getAsString());
            if (x != null) {
                x.followers.add(u.id);
                u.communities.add(x.id);
            }
        }
        return Call.ok();
    }

    private static JsonObject follow(Call c, boolean follow) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        Store.Community x = c.store.communities.get(c.var("id"));
        if (x == null) return Call.fail("input error", "no such community");
        if (follow) {
            x.followers.add(u.id);
            u.communities.add(x.id);
        } else {
            x.followers.remove(u.id);
            u.communities.remove(x.id);
        }
        JsonObject o = Call.ok();
        o.addProperty("followed_count", x.followers.size());
        return o;
    }

    /** The user's zone bar, and (when asked) the catalog's other communities to add. */
    private static JsonObject zonesMine(Call c) {
        Store.User u = c.user();
        List<String> mine = u == null ? new ArrayList<>() : c.store.zonesMine.getOrDefault(u.id, new ArrayList<>());
        JsonArray mineList = new JsonArray();
        for (String id : mine) {
            Store.Community x = c.store.communities.get(id);
            if (x != null) mineList.add(c.store.zoneInfo(x));
        }
        JsonObject o = Call.ok();
        o.add("mine", mineList);
        if (Boolean.parseBoolean(c.str("recommend", "false"))) {
            JsonArray rec = new JsonArray();
            for (Store.Community x : c.store.communities.values()) if (!mine.contains(x.id)) rec.add(c.store.zoneInfo(x));
            o.add("recommend", rec);
        }
        return o;
    }

    private static JsonObject setZonesMine(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        JsonElement ids = c.body.get("mine");
        if (ids == null || !ids.isJsonArray()) return Call.fail("bad param", "mine missing");
        List<String> mine = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            if (!c.store.communities.containsKey(e.getAsString())) return Call.fail("input error", "no such community: " + e.getAsString());
            if (!mine.contains(e.getAsString())) mine.add(e.getAsString());
        }
        c.store.zonesMine.put(u.id, mine);
        return Call.ok();
    }

    /** A zone's posts: a page by "page", or (posted pids) the newest not shown yet. */
    private static JsonObject zone(Call c) {
        String id = c.var("id");
        if (!c.store.communities.containsKey(id)) return Call.fail("input error", "no such community");
        if ("POST".equals(c.method)) return feed(c, p -> id.equals(p.communityId));
        return CommunityRoutes.page(c, CommunityRoutes.newest(c.store, p -> id.equals(p.communityId)), false);
    }

    /** A paged feed; with posted pids, those posts are left out (already shown). */
    private static JsonObject feed(Call c, Predicate<Store.Post> filter) {
        Set<String> seen = new HashSet<>();
        JsonElement pids = c.body.get("pids");
        if (pids != null && pids.isJsonArray()) for (JsonElement e : pids.getAsJsonArray()) seen.add(e.getAsString());
        JsonObject o = CommunityRoutes.page(c, CommunityRoutes.newest(c.store, p -> filter.test(p) && !seen.contains(p.id)), false);
        o.addProperty("t", System.currentTimeMillis() / 1000);
        return o;
    }

    /**
     * Posts of the users and communities the user follows, newest first, a page at a time from the
     * cursor "t" (0 first; else the "t" the page before answered); with "header", the users followed.
     */
    private static JsonObject followedFeed(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        long before = Long.parseLong(c.str("t", "0"));
        List<Store.Post> posts = CommunityRoutes.newest(c.store, p -> (before == 0 || p.created < before)
                && (u.follows.contains(p.authorId) || u.communities.contains(p.communityId) && !p.authorId.equals(u.id)));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(posts.size(), AccountRoutes.PAGE_SIZE); i++) list.add(c.store.post(posts.get(i), u));
        JsonObject o = Call.ok();
        o.add("list", list);
        o.addProperty("has_next", posts.size() > AccountRoutes.PAGE_SIZE);
        o.addProperty("t", list.isEmpty() ? before : posts.get(list.size() - 1).created);
        if (Boolean.parseBoolean(c.str("header", "false"))) {
            JsonArray followed = new JsonArray();
            for (String id : u.follows) {
                Store.User f = c.store.users.get(id);
                JsonObject item = new JsonObject();
                item.addProperty("user_id", f.id);
                item.addProperty("avatar", f.avatar == null ? "" : f.avatar);
                item.addProperty("nickname", f.nickname);
                followed.add(item);
            }
            JsonObject header = new JsonObject();
            header.add("followed", followed);
            o.add("header", header);
        }
        return o;
    }
}
