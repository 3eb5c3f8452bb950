// Part of the API stand-in server: small community switches the app asks for (sharing allowed,
// the game tool entry, page caching rules) and incremental updates of the profile's collections.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "/a/v1/share/switch", c -> {
            JsonObject o = Call.ok();
            o.addProperty("enabled", true);
            return o;
        });
        // The game tool's page, when the operator offers one.
        s.route("GET", "/a/v1/tools/pubg/entry", c -> {
            JsonObject o = Call.ok();
            o.addProperty("enable_enter", c.store.toolUrl != null);
            o.addProperty("url", c.store.toolUrl);
            return o;
        });
        // No page is cached for the app by this server.
        s.route("GET", "/a/v1/community/urlcache", c -> {
            JsonObject o = Call.ok();
            o.add("data", new JsonArray());
            return o;
        });
        // No operation window (pop-up banner) is scheduled: the empty setting, which the app accepts.
        s.route("GET", "/a/v1/community/window", c -> Call.ok());
        s.route("POST", "/a/v1/account/favorite", c -> changedCollection(c, true));
        s.route("POST", "/a/v1/account/publish", c -> changedCollection(c, false));
    }

    /** The user's favorites or posts the app does not hold yet (it sends the ids it holds as pids). */
    private static JsonObject changedCollection(Call c, boolean favorites) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        Set<String> held = new HashSet<>();
        JsonElement pids = c.body.get("pids");
        if (pids != null && pids.isJsonArray()) for (JsonElement e : pids.getAsJsonArray()) held.add(e.getAsString());
        List<Store.Post> posts = CommunityRoutes.newest(c.store,
                p -> !held.contains(p.id) && (favorites ? p.favoriters.contains(u.id) : p.authorId.equals(u.id)));
        JsonArray list = new JsonArray();
        for (Store.Post p : posts) {
            JsonObject post = c.store.post(p, u);
            post.addProperty("modify_time", p.created);
            list.add(post);
        }
        JsonObject o = Call.ok();
        o.add("list", list);
        return o;
    }
}
