// Part of the API stand-in server: posts and the community (publish, feeds, zones, likes,
// favorites, delete, follow tabs, collections, search).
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

final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void register(ApiServer s) {
        s.route("POST", "/a/v1/community/post/entry_check", CommunityRoutes::entryCheck);
        s.route("POST", "/a/v1/community/post/new", CommunityRoutes::newPost);
        s.route("POST", "/a/v1/community/post/delete", CommunityRoutes::deletePost);
        s.route("GET", "/a/v1/community/post/detail/{pid}", CommunityRoutes::postToEdit);
        s.route("POST", "/a/v1/community/post/edit", CommunityRoutes::editPost);
        s.route("POST", "/a/v1/community/like/{pid}", c -> like(c, true));
        s.route("POST", "/a/v1/community/dislike/{pid}", c -> like(c, false));
        s.route("POST", "/a/v1/community/favorite/{pid}", c -> favorite(c, true));
        s.route("POST", "/a/v1/community/unfavorite/{pid}", c -> favorite(c, false));
        s.route("*", "/a/v1/zone/{coid}/{category}", CommunityRoutes::zone);
        s.route("GET", "/a/v1/community/{coid}/{category}", CommunityRoutes::zone);
        s.route("GET", "/a/v1/community/categories/{coid}", CommunityRoutes::categories);
        s.route("POST", "/a/v1/zone/categories/{coid}", CommunityRoutes::refreshCategories);
        s.route("POST", "/a/v1/community/tab/recommend", c -> tab(c, p -> true));
        s.route("POST", "/a/v1/community/tab/followed_user", CommunityRoutes::followedTab);
        s.route("POST", "/a/v1/community/tab/follow_user", CommunityRoutes::followUsers);
        s.route("GET", "/a/v1/account/publish", c -> collection(c, false));
        s.route("GET", "/a/v1/account/favorite", c -> collection(c, true));
        s.route("GET", "/a/v1/personal/favorite", c -> collection(c, true));
        s.route("GET", "/a/v1/search/post", CommunityRoutes::searchPosts);
        s.route("POST", "/a/v1/search/post", CommunityRoutes::searchPosts);
        s.route("GET", "/a/v1/search/person", CommunityRoutes::searchPersons);
        s.route("POST", "/a/v1/community/vote", c -> vote(c, true));
        s.route("POST", "/a/v1/community/unvote", c -> vote(c, false));
        s.route("POST", "/a/v1/community/batch_posts", CommunityRoutes::batchPosts);
    }

    /** Whether the user may publish now (posts and votes alike): only logged-in users may. */
    private static JsonObject entryCheck(Call c) {
        if (c.user() == null) return Call.loginRequired();
        JsonObject o = Call.ok();
        o.addProperty("enable_user_post", true);
        return o;
    }

    private static JsonObject noPost() {
        return Call.fail("input error", "the post does not exist or was deleted");
    }

    private static JsonObject newPost(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        String coid = c.str("coid", "");
        if (coid.isEmpty()) return Call.fail("bad param", "choose a community");
        if (!c.store.communities.containsKey(coid)) return Call.fail("input error", "no such community");
        String title = c.str("title", "");
        String content = c.str("content", "");
        JsonElement media = c.body.get("media");
        boolean hasMedia = media != null && media.isJsonArray() && media.getAsJsonArray().size() > 0;
        if (title.trim().isEmpty() && content.trim().isEmpty() && !hasMedia) {
            return Call.fail("input error", "the post is empty");
        }
        Store.Post p = new Store.Post(c.store.nextId("p"), u.id);
        p.communityId = coid;
        p.title = title;
        p.content = content;
        p.publishType = c.str("publish_type", "post");
        p.deviceName = c.str("device_name");
        p.media = hasMedia ? media.getAsJsonArray() : null;
        JsonElement vote = c.body.get("vote");
        if (vote != null && vote.isJsonObject()) {
            JsonObject v = vote.getAsJsonObject();
            List<String> choices = new ArrayList<>();
            if (v.has("choice")) for (JsonElement e : v.getAsJsonArray("choice")) choices.add(e.getAsString());
            long remain = v.has("remain_time") ? v.get("remain_time").getAsLong() : 0;
            if (!v.has("name") || choices.size() < 2 || remain <= 0) return Call.fail("input error", "a vote needs a title, two options and a duration");
            p.voteName = v.get("name").getAsString();
            p.voteChoices = choices;
            p.voteEndsAt = System.currentTimeMillis() + remain;
            p.voteType = v.has("type") ? v.get("type").getAsInt() : 0;
            p.voteMultiple = v.has("multiple") ? v.get("multiple").getAsInt() : 0;
        }
        String teamError = TeamRoutes.take(c, p);
        if (teamError != null) return Call.fail("input error", teamError);
        c.store.posts.put(p.id, p);
        JsonObject o = Call.ok();
        o.addProperty("coid", coid);
        o.addProperty("post_id", p.id);
        o.addProperty("url", postUrl(c, p));
        o.addProperty("audit_status", 0);
        return o;
    }

    static String postUrl(Call c, Store.Post p) {
        return c.server.baseUrl() + "/community/index.html#/topic?game_id=" + p.communityId + "&coid=" + p.communityId
                + "&topic_id=" + p.id + "&app=sj";
    }

    private static JsonObject deletePost(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        Store.Post p = c.store.posts.get(c.str("post_id", ""));
        if (p == null) return noPost();
        if (!p.authorId.equals(u.id)) return Call.fail("input error", "only the author can delete a post");
        c.store.posts.remove(p.id);
        c.store.notices.removeIf(n -> p.id.equals(n.postId));
        return Call.ok();
    }

    /** The author's own post as the editor reopens it: plain text content, image URLs, video, vote. */
    private static JsonObject postToEdit(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        Store.Post p = c.store.posts.get(c.var("pid"));
        if (p == null) return noPost();
        if (!p.authorId.equals(u.id)) return Call.fail("input error", "only the author can edit a post");
        JsonObject o = Call.ok();
        o.addProperty("post_id", p.id);
        JsonArray communities = new JsonArray();
        Store.Community community = c.store.communities.get(p.communityId);
        if (community != null) {
            JsonObject co = new JsonObject();
            co.addProperty("coid", community.id);
            co.addProperty("name", community.name);
            co.addProperty("icon", "");
            communities.add(co);
        }
        o.add("communities", communities);
        o.addProperty("title", p.title);
        o.addProperty("content", Store.plainText(p.content));
        JsonArray images = new JsonArray();
        if (p.media != null) {
            for (JsonElement e : p.media) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("type") && m.get("type").getAsInt() == 1) o.add("video", m);
                else if (m.has("url")) images.add(m.get("url"));
            }
        }
        o.add("images", images);
        if (p.voteName != null) {
            JsonObject v = new JsonObject();
            v.addProperty("name", p.voteName);
            JsonArray choices = new JsonArray();
            for (String choice : p.voteChoices) choices.add(choice);
            v.add("choice", choices);
            v.addProperty("remain_time", Math.max(0, p.voteEndsAt - System.currentTimeMillis()));
            v.addProperty("type", p.voteType);
            v.addProperty("multiple", p.voteMultiple);
            o.add("vote", v);
        }
        o.addProperty("publish_type", p.publishType);
        TeamRoutes.put(o, p);
        return o;
    }

    /** Replaces an own post's community, title, content, media and vote; checked as a new post is. */
    private static JsonObject editPost(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        Store.Post p = c.store.posts.get(c.str("post_id", ""));
        if (p == null) return noPost();
        if (!p.authorId.equals(u.id)) return Call.fail("input error", "only the author can edit a post");
        JsonObject made = newPost(c);
        if (!made.has("post_id")) return made;
        Store.Post edited = c.store.posts.remove(made.get("post_id").getAsString());
        p.communityId = edited.communityId;
        p.title = edited.title;
        p.content = edited.content;
        p.deviceName = edited.deviceName;
        p.media = edited.media;
        if (!java.util.Objects.equals(p.voteChoices, edited.voteChoices)) p.voters.clear();
        p.voteName = edited.voteName;
        p.voteChoices = edited.voteChoices;
        p.voteEndsAt = edited.voteEndsAt;
        p.voteType = edited.voteType;
        p.voteMultiple = edited.voteMultiple;
        p.teamName = edited.teamName;
        p.teamOptions = edited.teamOptions;
        made.addProperty("post_id", p.id);
        made.addProperty("url", postUrl(c, p));
        return made;
    }

    private static JsonObject like(Call c, boolean like) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        Store.Post p = c.store.posts.get(c.var("pid"));
        if (p == null) return noPost();
        if (like && p.likers.add(u.id)) c.store.notice("like", p.authorId, u, p.id, null, null);
        if (!like) p.likers.remove(u.id);
        JsonObject o = Call.ok();
        o.addProperty("liked_count", p.likers.size());
        return o;
    }

    private static JsonObject favorite(Call c, boolean favorite) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        Store.Post p = c.store.posts.get(c.var("pid"));
        if (p == null) return noPost();
        if (favorite && p.favoriters.add(u.id)) c.store.notice("favorite", p.authorId, u, p.id, null, null);
        if (!favorite) p.favoriters.remove(u.id);
        JsonObject o = Call.ok();
        o.addProperty("favorited_count", p.favoriters.size());
        return o;
    }

    /** Posts matching the filter, newest first. */
    static List<Store.Post> newest(Store store, Predicate<Store.Post> filter) {
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : store.posts.values()) if (filter.test(p)) list.add(0, p);
        return list;
    }

    /** One page ("page" from 0) of posts in the list shape: has_next and list. */
    static JsonObject page(Call c, List<Store.Post> posts, boolean collection) {
        int page = Math.max(0, c.integer("page", 0));
        int size = Math.max(1, c.integer("count", AccountRoutes.PAGE_SIZE));
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(posts.size(), (page + 1) * size); i++) {
            JsonObject post = c.store.post(posts.get(i), c.user());
            if (collection) post.addProperty("modify_time", posts.get(i).created);
            list.add(post);
        }
        JsonObject o = Call.ok();
        o.addProperty("has_next", posts.size() > (page + 1) * size);
        o.add("list", list);
        return o;
    }

    /** A community's posts in one of its categories: "new" (newest first) or "hot" (most liked first). */
    private static JsonObject zone(Call c) {
        String coid = c.var("coid");
        if (!c.store.communities.containsKey(coid)) return Call.fail("input error", "no such community");
        List<Store.Post> posts = newest(c.store, p -> coid.equals(p.communityId));
        if ("hot".equals(c.var("category"))) {
            posts.sort((a, b) -> b.likers.size() - a.likers.size());
        }
        return page(c, posts, false);
    }

    /** The zone header refresh: the categories again (their counts move), stamped with the time now. */
    private static JsonObject refreshCategories(Call c) {
        JsonObject o = categories(c);
        if (!o.has("categories")) return o;
        long now = System.currentTimeMillis() / 1000;
        o.addProperty("header_t", now);
        o.addProperty("categories_t", now);
        return o;
    }

    /** The post categories of a community (see zone), with their post counts, and its header (name, icon, counts, followed). */
    private static JsonObject categories(Call c) {
        String coid = c.var("coid");
        if (!c.store.communities.containsKey(coid)) return Call.fail("input error", "no such community");
        int count = newest(c.store, p -> coid.equals(p.communityId)).size();
        JsonArray list = new JsonArray();
        String[][] kinds = {{"new", "Newest"}, {"hot", "Popular"}};
        for (int i = 0; i < kinds.length; i++) {
            JsonObject k = new JsonObject();
            k.addProperty("id", kinds[i][0]);
            k.addProperty("name", kinds[i][1]);
            k.addProperty("count", count);
            k.addProperty("sort_type", i);
            list.add(k);
        }
        Store.Community community = c.store.communities.get(coid);
        JsonObject header = new JsonObject();
        header.addProperty("name", community.name);
        header.addProperty("icon", c.store.communityIcon(community));
        header.addProperty("background", "");
        header.addProperty("post_count", count);
        header.addProperty("followed_count", community.followers.size());
        header.addProperty("followed", c.user() != null && community.followers.contains(c.user().id));
        JsonObject o = Call.ok();
        o.add("categories", list);
        o.add("community_info", header);
        o.addProperty("enable_user_post", true);
        o.addProperty("enable_user_comment", true);
        o.add("publish_entry", TeamRoutes.publishEntries(c));
        return o;
    }

    private static Set<String> seen(Call c) {
        Set<String> seen = new HashSet<>();
        JsonElement pids = c.body.get("pids");
        if (pids != null && pids.isJsonArray()) for (JsonElement e : pids.getAsJsonArray()) seen.add(e.getAsString());
        return seen;
    }

    /** A feed tab: the newest posts the app has not shown yet (it sends the shown ids as pids). */
    private static JsonObject tab(Call c, Predicate<Store.Post> filter) {
        Set<String> seen = seen(c);
        List<Store.Post> posts = newest(c.store, p -> filter.test(p) && !seen.contains(p.id));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(posts.size(), AccountRoutes.PAGE_SIZE); i++) list.add(c.store.post(posts.get(i), c.user()));
        JsonObject o = Call.ok();
        o.add("list", list);
        o.addProperty("has_next", posts.size() > AccountRoutes.PAGE_SIZE);
        o.addProperty("t", System.currentTimeMillis() / 1000);
        return o;
    }

    private static JsonObject followedTab(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        return tab(c, p -> u.follows.contains(p.authorId));
    }

    private static JsonObject followUsers(Call c) {
        Store.User me = c.user();
        if (me == null) return Call.loginRequired();
        JsonElement ids = c.body.get("user_ids");
        if (ids == null || !ids.isJsonArray()) return Call.fail("bad param", "user_ids missing");
        for (JsonElement e : ids.getAsJsonArray()) {
            String id = e.getAsString();
            if (c.store.users.containsKey(id) && !id.equals(me.id) && me.follows.add(id)) {
                c.store.notice("follow", id, me, null, null, null);
            }
        }
        return Call.ok();
    }

    /** A user's published posts, or the posts they favorited. */
    private static JsonObject collection(Call c, boolean favorites) {
        Store.User viewer = c.user();
        String uid = c.str("user_id", "");
        Store.User u = uid.isEmpty() ? viewer : c.store.users.get(uid);
        if (u == null) return viewer == null ? Call.loginRequired() : Call.fail("input error", "no such user");
        List<Store.Post> posts = newest(c.store, favorites ? p -> p.favoriters.contains(u.id) : p -> p.authorId.equals(u.id));
        return page(c, posts, true);
    }

    private static boolean contains(String haystack, String needle) {
        return haystack != null && haystack.toLowerCase(Locale.ROOT).contains(needle);
    }

    /** Posts whose title or text holds the search text; with pids, only those not yet shown. */
    private static JsonObject searchPosts(Call c) {
        String text = c.str("text", "").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) return Call.fail("input error", "enter something to search for");
        Set<String> seen = seen(c);
        List<Store.Post> posts = newest(c.store, p -> !seen.contains(p.id) && (contains(p.title, text) || contains(p.content, text)));
        return page(c, posts, false);
    }

    private static JsonObject searchPersons(Call c) {
        String text = c.str("text", "").trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) return Call.fail("input error", "enter something to search for");
        Store.User viewer = c.user();
        JsonArray list = new JsonArray();
        int page = Math.max(0, c.integer("page", 0));
        int skipped = 0;
        boolean more = false;
        for (Store.User u : c.store.users.values()) {
            if (!contains(u.nickname, text)) continue;
            if (skipped++ < page * AccountRoutes.PAGE_SIZE) continue;
            if (list.size() == AccountRoutes.PAGE_SIZE) {
                more = true;
                break;
            }
            int likes = 0;
            int fans = 0;
            for (Store.Post p : c.store.posts.values()) if (p.authorId.equals(u.id)) likes += p.likers.size();
            for (Store.User o : c.store.users.values()) if (o.follows.contains(u.id)) fans++;
            JsonObject item = new JsonObject();
            item.addProperty("user_id", u.id);
            item.addProperty("im_uid", ImRoutes.imAccount(u));
            item.addProperty("avatar", u.avatar);
            item.addProperty("nickname", u.nickname);
            item.addProperty("level", 1);
            item.addProperty("like_num", likes);
            item.addProperty("fans_num", fans);
            item.addProperty("followed", viewer != null && viewer.follows.contains(u.id) ? 1 : 0);
            list.add(item);
        }
        JsonObject o = Call.ok();
        o.add("list", list);
        o.addProperty("has_next", more);
        return o;
    }

    /** Picks (or takes back) option seq of a post's vote; a single-choice vote takes one pick. */
    private static JsonObject vote(Call c, boolean pick) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        Store.Post p = c.store.posts.get(c.str("pid", ""));
        if (p == null) return noPost();
        if (p.voteName == null || !p.id.equals(c.str("vid"))) return Call.fail("bad param", "no such vote");
        if (System.currentTimeMillis() >= p.voteEndsAt) return Call.fail("input error", "the vote has ended");
        int seq = c.integer("seq", -1);
        if (seq < 0 || seq >= p.voteChoices.size()) return Call.fail("bad param", "no such option");
        Set<Integer> mine = p.voters.computeIfAbsent(u.id, k -> new HashSet<>());
        if (pick) {
            if (p.voteMultiple == 0 && !mine.isEmpty() && !mine.contains(seq)) return Call.fail("input error", "you already voted");
            mine.add(seq);
        } else {
            mine.remove(seq);
        }
        if (mine.isEmpty()) p.voters.remove(u.id);
        JsonObject v = c.store.vote(p, u);
        JsonObject o = Call.ok();
        o.add("choice", v.get("choice"));
        o.add("total_participate", v.get("total_participate"));
        o.add("remain_time", v.get("remain_time"));
        return o;
    }

    /** The posts asked for (post_ids: coid and post_id each) that still exist, in the order asked. */
    private static JsonObject batchPosts(Call c) {
        JsonArray list = new JsonArray();
        JsonElement asked = c.body.get("post_ids");
        if (asked == null || !asked.isJsonArray()) return Call.fail("bad param", "post_ids missing");
        for (JsonElement e : asked.getAsJsonArray()) {
            JsonElement pid = e.isJsonObject() ? e.getAsJsonObject().get("post_id") : null;
            Store.Post p = pid == null ? null : c.store.posts.get(pid.getAsString());
            if (p != null) list.add(c.store.post(p, c.user()));
        }
        JsonObject o = Call.ok();
        o.add("posts", list);
        return o;
    }
}
