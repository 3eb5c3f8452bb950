// Part of the API stand-in server: the wiki pages' "was this useful" votes, one per caller a page.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class BaikeRoutes {
    /** Page id -> (caller -> "useful" or "useless"). */
    private final Map<String, Map<String, String>> votes = new HashMap<>();

    private BaikeRoutes() {
    }

    static void register(ApiServer s) {
        BaikeRoutes b = new BaikeRoutes();
        s.route("POST", "/a/v1/baike/attitude/{attitude}/{id}", b::attitude);
    }

    private JsonObject attitude(Call c) {
        String attitude = c.var("attitude");
        if (!attitude.equals("useful") && !attitude.equals("useless")) {
            return Call.fail("bad param", "attitude must be useful or useless");
        }
        Store.User u = c.user();
        String caller = u != null ? u.id : String.valueOf(c.session());
        Map<String, String> page = votes.computeIfAbsent(c.var("id"), k -> new HashMap<>());
        page.put(caller, attitude);
        JsonObject o = Call.ok();
        o.addProperty("useful_count", page.values().stream().filter("useful"::equals).count());
        return o;
    }
}
