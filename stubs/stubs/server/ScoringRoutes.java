// Part of the API stand-in server: game scorings (a user's 1..5 heart score of a game with an HTML
// text), their list with the header summing them up, and the content an edit starts from.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ScoringRoutes {
    private ScoringRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "/a/v1/game/scoring/list", ScoringRoutes::list);
        s.route("POST", "/a/v1/game/scoring/send", ScoringRoutes::send);
        s.route("GET", "/a/v1/game/scoring/content", ScoringRoutes::content);
    }

    private static Store.Scoring mine(Call c, String gid) {
        Store.User u = c.user();
        if (u == null) return null;
        for (Store.Scoring s : c.store.scorings.values()) {
            if (s.gid.equals(gid) && s.authorId.equals(u.id)) return s;
        }
        return null;
    }

    /** A new scoring, or the user's own one changed (by score_id, or the one they gave this game). */
    private static JsonObject send(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        String gid = c.str("gid", "");
        if (gid.isEmpty()) return Call.fail("bad param", "no game");
        int score = c.integer("score", 0);
        if (score < 1 || score > 5) return Call.fail("input error", "the score is 1 to 5");
        String content = c.str("content", "");
        if (text(content).trim().isEmpty()) return Call.fail("input error", "the scoring is empty");
        String scoreId = c.str("score_id", "");
        Store.Scoring s;
        if (!scoreId.isEmpty()) {
            s = c.store.scorings.get(scoreId);
            if (s == null || !s.authorId.equals(u.id) || !s.gid.equals(gid)) return Call.fail("input error", "no such scoring");
            s.modified = System.currentTimeMillis();
        } else {
            s = mine(c, gid);
            if (s != null) return Call.fail("input error", "this game is scored already");
            s = new Store.Scoring(c.store.nextId("s"), gid, u.id);
            c.store.scorings.put(s.id, s);
        }
        s.score = score;
        s.content = content;
        s.deviceName = c.str("device_name");
        JsonElement media = c.body.get("media");
        s.media = media != null && media.isJsonArray() ? media.getAsJsonArray() : null;
        JsonObject o = Call.ok();
        o.addProperty("score_id", s.id);
        o.addProperty("audit_status", 1);
        return o;
    }

    private static JsonObject content(Call c) {
        Store.Scoring s = c.store.scorings.get(c.str("score_id", ""));
        Store.User u = c.user();
        if (s == null || u == null || !s.authorId.equals(u.id)) return Call.fail("input error", "no such scoring");
        JsonObject o = Call.ok();
        o.addProperty("score", s.score);
        o.addProperty("content", s.content);
        return o;
    }

    /** The header (average, count, hearts distribution, the viewer's own) and the scorings, newest first or most liked. */
    private static JsonObject list(Call c) {
        String gid = c.str("gid", "");
        Store.User viewer = c.user();
        List<Store.Scoring> of = new ArrayList<>();
        for (Store.Scoring s : c.store.scorings.values()) if (s.gid.equals(gid)) of.add(0, s);
        if ("hot".equals(c.str("sort"))) of.sort((a, b) -> b.likers.size() - a.likers.size());
        JsonArray detail = new JsonArray();
        int[] hearts = new int[5];
        int sum = 0;
        JsonArray avatars = new JsonArray();
        Store.Scoring own = null;
        for (Store.Scoring s : of) {
            hearts[s.score - 1]++;
            sum += s.score;
            Store.User author = c.store.users.get(s.authorId);
            if (avatars.size() < 3 && author.avatar != null) avatars.add(author.avatar);
            if (viewer != null && s.authorId.equals(viewer.id)) own = s;
        }
        for (int h : hearts) detail.add(h);
        JsonObject header = new JsonObject();
        header.addProperty("score_display_config", 0);
        header.addProperty("score_total", of.isEmpty() ? 0f : (float) sum / of.size());
        header.addProperty("score_user", of.size());
        header.addProperty("show_score_user", true);
        header.add("score_detail", detail);
        header.addProperty("content_user", of.size());
        header.add("avatar_list", avatars);
        if (own != null) {
            header.addProperty("self_score", own.score);
            header.addProperty("self_score_id", own.id);
            header.add("self_content", info(c, own, viewer));
        }
        int offset = Math.max(0, c.integer("offset", 0));
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(of.size(), offset + 20); i++) items.add(info(c, of.get(i), viewer));
        JsonObject o = Call.ok();
        o.add("header", header);
        o.add("list", items);
        return o;
    }

    /** com.netease.uu.model.score.ScoringInfo */
    private static JsonObject info(Call c, Store.Scoring s, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("score_id", s.id);
        o.add("user", c.store.simpleUser(c.store.users.get(s.authorId)));
        o.addProperty("created_time", s.created);
        o.addProperty("modify_time", s.modified);
        if (s.deviceName != null) o.addProperty("device_name", s.deviceName);
        o.addProperty("user_score", s.score);
        o.addProperty("liked", viewer != null && s.likers.contains(viewer.id));
        o.addProperty("like_count", s.likers.size());
        o.addProperty("view_count", 0);
        o.addProperty("essence", false);
        JsonObject content = new JsonObject();
        content.addProperty("desc", text(s.content));
        o.add("content", content);
        return o;
    }

    /** The text of the scoring's HTML: line breaks kept, tags dropped, entities decoded. */
    private static String text(String html) {
        return html.replace("<br>", "\n").replaceAll("<[^>]*>", "")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
