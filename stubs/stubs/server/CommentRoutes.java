// Part of the API stand-in server: comments and replies, which the app sends through the single
// /comment/proxy endpoint with the inner method, path and params in the body.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class CommentRoutes {
    private CommentRoutes() {
    }

    /** An inner call of the proxy: the session's user and the params object. */
    private interface Inner {
        JsonObject handle(Call c, Store.User u, JsonObject params);
    }

    private static final Map<String, Inner> INNER = new HashMap<>();

    static {
        INNER.put("/message/apps/uu/server/create_message", CommentRoutes::createComment);
        INNER.put("/message/apps/uu/server/update_message", CommentRoutes::updateComment);
        INNER.put("/message/apps/uu/server/delete_message", CommentRoutes::deleteComment);
        INNER.put("/message/apps/uu/client/message_detail", CommentRoutes::commentDetail);
        INNER.put("/like/apps/uu/server/create_like", (c, u, p) -> likeComment(c, u, p, true));
        INNER.put("/like/apps/uu/server/delete_like", (c, u, p) -> likeComment(c, u, p, false));
        INNER.put("/comment/apps/uu/server/create_comment", CommentRoutes::createReply);
        INNER.put("/comment/apps/uu/server/update_comment", CommentRoutes::updateReply);
        INNER.put("/comment/apps/uu/server/delete_comment", CommentRoutes::deleteReply);
        INNER.put("/comment/apps/uu/client/comments", CommentRoutes::replies);
        INNER.put("/comment/apps/uu/server/create_comment_like", (c, u, p) -> likeReply(c, u, p, true));
        INNER.put("/comment/apps/uu/server/delete_comment_like", (c, u, p) -> likeReply(c, u, p, false));
    }

    static void register(ApiServer s) {
        s.route("POST", "/a/v1/comment/proxy", CommentRoutes::proxy);
    }

    private static JsonObject proxy(Call c) {
        Inner inner = INNER.get(c.str("path", ""));
        if (inner == null) return Call.fail("bad param", "unknown comment api " + c.str("path"));
        JsonElement params = c.body.get("params");
        JsonObject reply = Call.ok();
        Store.User u = c.user();
        JsonObject result = u == null && c.str("path", "").contains("/server/")
                ? result(401, "login required")
                : inner.handle(c, u, params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
        reply.add("result", result);
        return reply;
    }

    /** The comment service's own reply shape: an HTTP-like status and an error text. */
    private static JsonObject result(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (error != null) o.addProperty("error", error);
        return o;
    }

    private static String text(JsonObject p, String name) {
        JsonElement e = p.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean hasImages(String extra) {
        return extra != null && extra.contains("\"images\":[{");
    }

    /** A comment on a post (its category is the post id) or on anything else the app names. */
    private static JsonObject createComment(Call c, Store.User u, JsonObject p) {
        String category = text(p, "category");
        String content = text(p, "content");
        String extra = text(p, "extra");
        if (category == null || category.isEmpty()) return result(400, "category missing");
        if ((content == null || content.trim().isEmpty()) && !hasImages(extra)) return result(400, "the comment is empty");
        Store.Comment comment = new Store.Comment(c.store.nextId("m"), category, u.id);
        comment.content = content;
        comment.extra = extra;
        c.store.comments.put(comment.id, comment);
        Store.Post post = c.store.posts.get(category);
        if (post != null) {
            post.commentCount++;
            c.store.notice("comment", post.authorId, u, post.id, comment.id, content);
        }
        JsonObject o = result(200, null);
        o.addProperty("msg_id", comment.id);
        JsonObject data = new JsonObject(); // NewCommentResponse's data
        data.addProperty("msg_id", comment.id);
        o.add("data", data);
        return o;
    }

    private static Store.Comment comment(Call c, JsonObject p) {
        String id = text(p, "msg_id");
        return id == null ? null : c.store.comments.get(id);
    }

    private static JsonObject noComment() {
        return result(404, "the comment does not exist or was deleted");
    }

    private static JsonObject updateComment(Call c, Store.User u, JsonObject p) {
        Store.Comment comment = comment(c, p);
        if (comment == null) return noComment();
        if (!comment.authorId.equals(u.id)) return result(403, "only the author can edit a comment");
        String content = text(p, "content");
        String extra = text(p, "extra");
        if ((content == null || content.trim().isEmpty()) && !hasImages(extra)) return result(400, "the comment is empty");
        comment.content = content;
        comment.extra = extra;
        return result(200, null);
    }

    private static JsonObject deleteComment(Call c, Store.User u, JsonObject p) {
        Store.Comment comment = comment(c, p);
        if (comment == null) return noComment();
        Store.Post post = c.store.posts.get(comment.category);
        boolean postAuthor = post != null && post.authorId.equals(u.id);
        if (!comment.authorId.equals(u.id) && !postAuthor) return result(403, "not your comment");
        c.store.comments.remove(comment.id);
        for (Store.Reply r : comment.replies) c.store.replies.remove(r.id);
        if (post != null) post.commentCount = Math.max(0, post.commentCount - 1);
        c.store.notices.removeIf(n -> comment.id.equals(n.commentId));
        return result(200, null);
    }

    private static JsonObject commentDetail(Call c, Store.User u, JsonObject p) {
        Store.Comment comment = comment(c, p);
        if (comment == null) return noComment();
        JsonObject o = result(200, null);
        o.add("data", c.store.comment(comment, u));
        return o;
    }

    private static JsonObject likeComment(Call c, Store.User u, JsonObject p, boolean like) {
        Store.Comment comment = comment(c, p);
        if (comment == null) return noComment();
        if (like && comment.likers.add(u.id)) c.store.notice("like", comment.authorId, u, comment.category, comment.id, comment.content);
        if (!like) comment.likers.remove(u.id);
        return result(200, null);
    }

    /** A reply to a comment, or (with comment_id) to another reply under it. */
    private static JsonObject createReply(Call c, Store.User u, JsonObject p) {
        Store.Comment comment = comment(c, p);
        if (comment == null) return noComment();
        String content = text(p, "content");
        String extra = text(p, "extra");
        if ((content == null || content.trim().isEmpty()) && !hasImages(extra)) return result(400, "the reply is empty");
        Store.Reply reply = new Store.Reply(c.store.nextId("r"), comment, u.id);
        reply.content = content;
        reply.extra = extra;
        Store.Reply to = text(p, "comment_id") == null ? null : c.store.replies.get(text(p, "comment_id"));
        reply.repliedUserId = to == null ? comment.authorId : to.authorId;
        comment.replies.add(reply);
        c.store.replies.put(reply.id, reply);
        c.store.notice("reply", reply.repliedUserId, u, comment.category, comment.id, content);
        JsonObject o = result(200, null);
        o.addProperty("comment_id", reply.id);
        JsonObject data = new JsonObject(); // ReplyCommentReplyResponse's data
        data.addProperty("comment_id", reply.id);
        data.addProperty("msg_id", comment.id);
        o.add("data", data);
        return o;
    }

    private static Store.Reply reply(Call c, JsonObject p) {
        String id = text(p, "comment_id");
        return id == null ? null : c.store.replies.get(id);
    }

    private static JsonObject updateReply(Call c, Store.User u, JsonObject p) {
        Store.Reply reply = reply(c, p);
        if (reply == null) return noComment();
        if (!reply.authorId.equals(u.id)) return result(403, "only the author can edit a reply");
        String content = text(p, "content");
        if ((content == null || content.trim().isEmpty()) && !hasImages(text(p, "extra"))) return result(400, "the reply is empty");
        reply.content = content;
        reply.extra = text(p, "extra");
        return result(200, null);
    }

    private static JsonObject deleteReply(Call c, Store.User u, JsonObject p) {
        Store.Reply reply = reply(c, p);
        if (reply == null) return noComment();
        if (!reply.authorId.equals(u.id) && !reply.comment.authorId.equals(u.id)) return result(403, "not your reply");
        reply.comment.replies.remove(reply);
        c.store.replies.remove(reply.id);
        return result(200, null);
    }

    private static JsonObject likeReply(Call c, Store.User u, JsonObject p, boolean like) {
        Store.Reply reply = reply(c, p);
        if (reply == null) return noComment();
        if (like && reply.likers.add(u.id)) c.store.notice("like", reply.authorId, u, reply.comment.category, reply.comment.id, reply.content);
        if (!like) reply.likers.remove(u.id);
        return result(200, null);
    }

    /** One page (from 1) of a comment's replies, oldest first. */
    private static JsonObject replies(Call c, Store.User u, JsonObject p) {
        Store.Comment comment = comment(c, p);
        if (comment == null) return noComment();
        int page = Math.max(1, p.has("page") ? p.get("page").getAsInt() : 1);
        int num = Math.max(1, p.has("num") ? p.get("num").getAsInt() : AccountRoutes.PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * num; i < Math.min(comment.replies.size(), page * num); i++) {
            list.add(c.store.reply(comment.replies.get(i), u));
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        data.addProperty("total_num", comment.replies.size());
        JsonObject o = result(200, null);
        o.add("data", data);
        return o;
    }
}
