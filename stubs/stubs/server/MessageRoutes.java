// Part of the API stand-in server: the message tab's interaction notices (likes, favorites,
// comments and replies on the user's posts and comments), read from what other users did.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "/a/v1/interactive/like", c -> notices(c, false, "like"));
        s.route("GET", "/a/v1/interactive/favorite", c -> notices(c, false, "favorite"));
        s.route("GET", "/a/v1/community/interactive", c -> notices(c, true, "comment", "reply"));
    }

    /** One page ("page" from 0, "count" a page) of the user's notices of these types, newest first; listing reads them. */
    private static JsonObject notices(Call c, boolean withUnreadCount, String... types) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        List<Store.Notice> all = c.store.noticesFor(u.id, types);
        int unread = c.store.unread(u.id, types);
        int page = Math.max(0, c.integer("page", 0));
        int count = Math.max(1, c.integer("count", 30));
        JsonArray list = new JsonArray();
        for (int i = page * count; i < Math.min(all.size(), (page + 1) * count); i++) {
            Store.Notice n = all.get(i);
            list.add(notice(c, n));
            n.read = true;
        }
        JsonObject o = Call.ok();
        if (withUnreadCount) o.addProperty("unread_count", unread);
        o.add("list", list);
        o.addProperty("has_next", all.size() > (page + 1) * count);
        return o;
    }

    /** com.netease.uu.model.comment.InteractionNotification of a community post. */
    private static JsonObject notice(Call c, Store.Notice n) {
        Store.User from = c.store.users.get(n.fromUserId);
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("unread", !n.read);
        o.addProperty("type", 1);
        o.add("user_info", c.store.commentUser(from));
        o.addProperty("created_time", n.time);
        JsonObject subject = new JsonObject();
        subject.addProperty("id", n.postId);
        subject.addProperty("type", 1);
        Store.Post post = n.postId == null ? null : c.store.posts.get(n.postId);
        if (post != null) {
            subject.addProperty("title", post.title);
            subject.addProperty("content", post.content);
            subject.addProperty("post_url", CommunityRoutes.postUrl(c, post));
            subject.addProperty("liked", post.likers.contains(n.toUserId));
        } else {
            subject.addProperty("content", n.content);
        }
        o.add("subject", subject);
        Store.Comment comment = n.commentId == null ? null : c.store.comments.get(n.commentId);
        if (comment != null && !"like".equals(n.type)) {
            JsonObject ic = new JsonObject();
            ic.addProperty("id", comment.id);
            ic.addProperty("nickname", from.nickname);
            ic.addProperty("content", n.content);
            ic.add("image_urls", new JsonArray());
            if ("reply".equals(n.type)) {
                ic.addProperty("root_id", comment.id);
                ic.addProperty("root_nickname", c.store.users.get(comment.authorId).nickname);
                ic.addProperty("root_content", comment.content);
            }
            o.add("comment", ic);
        }
        return o;
    }
}
