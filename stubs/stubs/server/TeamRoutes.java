// Part of the API stand-in server: the publish entries (what the publish button offers: post,
// team-up, vote) and the team-up options a community's team-up posts choose from.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TeamRoutes {
    private TeamRoutes() {
    }

    /** Each community's option categories: a title, then its options (the first one preselected). */
    static final String[][] CATEGORIES = {
            {"Mode", "Casual", "Ranked", "Co-op"},
            {"Players wanted", "1", "2", "3+"},
            {"Voice", "Voice chat", "Text only"},
    };

    static void register(ApiServer s) {
        s.route("GET", "/a/v1/community/team/options", TeamRoutes::options);
    }

    /** The publish entries the operator turned on (Store.publishEntries), in the setup's and a zone's shape. */
    static JsonArray publishEntries(Call c) {
        JsonArray list = new JsonArray();
        for (String type : c.store.publishEntries.split(",")) {
            String[] text;
            switch (type.trim()) {
                case "post": text = new String[]{"Post", "Share words, pictures and videos"}; break;
                case "team": text = new String[]{"Team up", "Find players for a game"}; break;
                case "vote": text = new String[]{"Vote", "Let everyone choose"}; break;
                default: continue;
            }
            JsonObject e = new JsonObject();
            e.addProperty("publish_type", type.trim());
            e.addProperty("icon", c.server.baseUrl() + "/static/publish/" + type.trim() + ".png");
            e.addProperty("name", text[0]);
            e.addProperty("des", text[1]);
            e.addProperty("level", 0);
            list.add(e);
        }
        return list;
    }

    /** A community's default team-up options and a suggested team name (no game card is bound here). */
    private static JsonObject options(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        Store.Community community = c.store.communities.get(c.str("community_id", ""));
        if (community == null) return Call.fail("input error", "no such community");
        JsonArray categories = new JsonArray();
        for (String[] row : CATEGORIES) {
            JsonObject category = new JsonObject();
            category.addProperty("title", row[0]);
            JsonArray options = new JsonArray();
            for (int i = 1; i < row.length; i++) {
                JsonObject option = new JsonObject();
                option.addProperty("name", row[i]);
                option.addProperty("selected", i == 1);
                options.add(option);
            }
            category.add("options", options);
            categories.add(category);
        }
        JsonObject o = Call.ok();
        o.add("options", categories);
        o.addProperty("title", u.nickname + "'s " + community.name + " team");
        o.addProperty("insert_game", false);
        return o;
    }

    /** Checks a team-up post's options (one choice in each category) and keeps them on the post. */
    static String take(Call c, Store.Post p) {
        JsonElement options = c.body.get("team_options");
        if (!"team".equals(p.publishType)) return null;
        if (options == null || !options.isJsonArray()) return "choose the team-up options";
        JsonArray chosen = new JsonArray();
        for (JsonElement e : options.getAsJsonArray()) {
            JsonObject category = e.getAsJsonObject();
            String pick = null;
            for (JsonElement o : category.getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("selected").getAsBoolean()) {
                    if (pick != null) return "one choice per team-up option";
                    pick = o.getAsJsonObject().get("name").getAsString();
                }
            }
            if (pick == null) return "choose the team-up options";
            chosen.add(category);
        }
        if (chosen.size() != CATEGORIES.length) return "choose the team-up options";
        p.teamName = c.str("team_name");
        p.teamOptions = chosen;
        return null;
    }

    /** The stored team-up data, as the editor reopens it (TeamOptionsResponse). */
    static void put(JsonObject o, Store.Post p) {
        if (p.teamOptions == null) return;
        JsonObject team = new JsonObject();
        team.add("options", p.teamOptions);
        team.addProperty("title", p.teamName);
        team.addProperty("insert_game", false);
        o.add("team_options", team);
    }
}
