// Part of the API stand-in server: feedback to support (new threads, follow-up messages with
// their log files, the thread list and conversation, ratings) and the event-log upload.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FeedbackRoutes {
    private FeedbackRoutes() {
    }

    static void register(ApiServer s) {
        s.route("POST", "/a/v1/feedback/manual", FeedbackRoutes::create);
        s.route("POST", "/a/v1/feedback/auto", FeedbackRoutes::create);
        s.route("POST", "/a/v1/feedback/{id}", FeedbackRoutes::reply);
        s.route("GET", "/a/v1/feedback2", FeedbackRoutes::list);
        s.route("GET", "/a/v1/feedback2/{id}", FeedbackRoutes::conversation);
        s.route("POST", "/a/v1/feedback2/attitude/useful/{id}", c -> attitude(c, true));
        s.route("POST", "/a/v1/feedback2/attitude/useless/{id}", c -> attitude(c, false));
        s.route("GET", "/a/v1/feedback/redpoint", FeedbackRoutes::redpoint);
        s.route("POST", "/a/v1/events", FeedbackRoutes::events);
        s.route("POST", "/a/v1/baike/attitude/useful/{id}", c -> baikeAttitude(c, true));
        s.route("POST", "/a/v1/baike/attitude/useless/{id}", c -> baikeAttitude(c, false));
    }

    /** Threads belong to the logged-in user, or to the session when nobody is logged in. */
    private static String owner(Call c) {
        Store.User u = c.user();
        return u != null ? u.id : "session:" + c.session();
    }

    private static JsonObject message(Call c, String author) {
        JsonObject m = new JsonObject();
        m.addProperty("author", author);
        m.addProperty("time", System.currentTimeMillis());
        m.addProperty("content", c.str("content", ""));
        JsonElement images = c.body.get("images");
        m.add("images", images != null && images.isJsonArray() ? images : new JsonArray());
        return m;
    }

    private static int files(Call c) {
        int n = 0;
        for (String name : c.parts.keySet()) if (!name.equals("json")) n++;
        return n;
    }

    private static JsonObject create(Call c) {
        String content = c.str("content", "").trim();
        if (content.isEmpty()) return Call.fail("input error", "describe the problem");
        String title = content.length() > 30 ? content.substring(0, 30) : content;
        Store.Feedback f = new Store.Feedback(c.store.nextId("f"), owner(c), c.str("type", "manual"), title);
        f.messages.add(message(c, "user"));
        f.files += files(c);
        c.store.feedbacks.put(f.id, f);
        JsonObject o = Call.ok();
        o.addProperty("fid", f.id);
        return o;
    }

    private static Store.Feedback mine(Call c) {
        Store.Feedback f = c.store.feedbacks.get(c.var("id"));
        return f != null && f.owner.equals(owner(c)) ? f : null;
    }

    private static JsonObject missing() {
        return Call.fail("input error", "no such feedback");
    }

    private static JsonObject reply(Call c) {
        Store.Feedback f = mine(c);
        if (f == null) return missing();
        if (c.str("content", "").trim().isEmpty()) return Call.fail("input error", "the message is empty");
        f.messages.add(message(c, "user"));
        f.files += files(c);
        JsonObject o = Call.ok();
        o.addProperty("fid", f.id);
        return o;
    }

    private static JsonObject list(Call c) {
        JsonArray result = new JsonArray();
        for (Store.Feedback f : c.store.feedbacks.values()) {
            if (!f.owner.equals(owner(c))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", f.id);
            item.addProperty("title", f.title);
            item.addProperty("state", f.state);
            item.addProperty("display_redpoint", false);
            result.add(item);
        }
        JsonObject o = Call.ok();
        o.add("result", result);
        return o;
    }

    private static JsonObject conversation(Call c) {
        Store.Feedback f = mine(c);
        if (f == null) return missing();
        JsonArray result = new JsonArray();
        f.messages.forEach(result::add);
        JsonObject o = Call.ok();
        o.add("result", result);
        o.addProperty("type", f.type);
        return o;
    }

    private static JsonObject attitude(Call c, boolean useful) {
        Store.Feedback f = mine(c);
        if (f == null) return missing();
        f.useful = useful;
        return Call.ok();
    }

    private static JsonObject redpoint(Call c) {
        JsonObject o = Call.ok();
        o.addProperty("should_display_feedback", false);
        return o;
    }

    private static JsonObject events(Call c) {
        byte[] file = c.parts.get("file");
        if (file == null) return Call.fail("bad param", "no events file");
        c.store.eventBytes += file.length;
        return Call.ok();
    }

    /** Whether a help article comment helped; each device or user counts once, the last answer kept. */
    private static JsonObject baikeAttitude(Call c, boolean useful) {
        c.store.helpVotes.computeIfAbsent(c.var("id"), k -> new java.util.HashMap<>()).put(owner(c), useful);
        return Call.ok();
    }
}
