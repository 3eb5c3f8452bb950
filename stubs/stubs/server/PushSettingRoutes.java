// Part of the API stand-in server: the message push settings, one switch a scene (likes and
// favorites, comments, IM, activities, game records), kept a device session (or user, once logged in).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class PushSettingRoutes {
    static final String[] SCENES = {"like_and_favorite", "comment", "IM", "activity", "game_record"};
    /** Switch states by owner (user id, else session), then scene; a scene not set is on. */
    static final Map<Store, Map<String, Map<String, Boolean>>> STATES = new java.util.WeakHashMap<>();

    private PushSettingRoutes() {
    }

    static void register(ApiServer s) {
        s.route("POST", "/a/v1/push/activate", c -> set(c, true));
        s.route("POST", "/a/v1/push/deactivate", c -> set(c, false));
        s.route("GET", "/a/v1/push/interactive_push_switches", PushSettingRoutes::switches);
    }

    static Map<String, Boolean> of(Call c) {
        Store.User u = c.user();
        String owner = u != null ? u.id : "session:" + c.session();
        synchronized (STATES) {
            return STATES.computeIfAbsent(c.store, k -> new HashMap<>()).computeIfAbsent(owner, k -> new LinkedHashMap<>());
        }
    }

    private static JsonObject set(Call c, boolean on) {
        String scene = c.str("scene");
        if (scene == null || !java.util.Arrays.asList(SCENES).contains(scene)) return Call.fail("bad param", "unknown scene");
        Map<String, Boolean> states = of(c);
        synchronized (states) {
            states.put(scene, on);
        }
        return Call.ok();
    }

    private static JsonObject switches(Call c) {
        Map<String, Boolean> states = of(c);
        JsonObject o = Call.ok();
        synchronized (states) {
            for (String k : SCENES) o.addProperty(k, states.getOrDefault(k, true));
        }
        return o;
    }
}
