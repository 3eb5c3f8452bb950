// Part of the API stand-in server: growth tasks (a task done for the first time gives experience
// and battery, with a tip) and the level-up check the main screen makes.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class GrowthRoutes {
    static final int EXP_PER_TASK = 10;
    static final int EXP_PER_LEVEL = 100;

    /** Per user: the tasks done (and those reported whose tip is not yet shown), the experience and battery earned, the level last shown. */
    private static final class Growth {
        final Set<String> done = new HashSet<>();
        final Set<String> unnoticed = new HashSet<>();
        long exp;
        long battery;
        long shownLevel = 1;

        long level() {
            return 1 + exp / EXP_PER_LEVEL;
        }
    }

    private final Map<String, Growth> growth = new HashMap<>();

    private GrowthRoutes() {
    }

    static void register(ApiServer s) {
        GrowthRoutes g = new GrowthRoutes();
        s.growth = g;
        s.route("POST", "/a/v1/growth/task/task_notice", g::taskNotice);
        s.route("POST", "/a/v1/growth/task_report", g::taskReport);
        s.route("POST", "/a/v1/growth/upgrade_check", g::upgradeCheck);
        s.route("GET", "/a/v1/growth/user_level", g::userLevel);
    }

    private Growth of(Store.User u) {
        return growth.computeIfAbsent(u.id, k -> new Growth());
    }

    private static String task(Call c) {
        return c.str("type", "") + "/" + c.str("task_id", "") + "/" + c.str("platform", "");
    }

    /** Counts the task once per user; true when it was new and so rewarded. */
    private boolean record(Call c, Store.User u) {
        Growth g = of(u);
        if (!g.done.add(task(c))) return false;
        g.exp += EXP_PER_TASK;
        g.battery += 1;
        return true;
    }

    private JsonObject taskNotice(Call c) {
        Store.User u = c.user();
        JsonObject o = Call.ok();
        // A task reported done before (task_report) gets its tip at the first notice asked for it.
        if (u != null && (record(c, u) || of(u).unnoticed.remove(task(c)))) {
            JsonObject notice = new JsonObject();
            notice.addProperty("tip", "任务完成");
            notice.addProperty("add_exp", EXP_PER_TASK);
            notice.addProperty("add_battery", 1);
            o.add("task_notice", notice);
        }
        return o;
    }

    private JsonObject taskReport(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        if (record(c, u)) of(u).unnoticed.add(task(c));
        return Call.ok();
    }

    /** The user's current level, as the level-up check reports it, without marking it shown. */
    private JsonObject userLevel(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        JsonObject o = Call.ok();
        o.add("level_info", levelInfo(of(u)));
        return o;
    }

    /** The user's level_info (level, experience within it, battery), as the account's extra carries it too. */
    JsonObject levelInfo(Store.User u) {
        return levelInfo(of(u));
    }

    private static JsonObject levelInfo(Growth g) {
        JsonObject info = new JsonObject();
        info.addProperty("level", g.level());
        info.addProperty("cur_exp", g.exp % EXP_PER_LEVEL);
        info.addProperty("total_exp", EXP_PER_LEVEL);
        info.addProperty("battery", g.battery);
        return info;
    }

    private JsonObject upgradeCheck(Call c) {
        Store.User u = c.user();
        JsonObject o = Call.ok();
        Growth g = u == null ? new Growth() : of(u);
        long level = g.level();
        o.addProperty("has_upgrade", level > g.shownLevel);
        o.add("level_info", levelInfo(g));
        if (level > g.shownLevel) {
            o.addProperty("title", "升级到 Lv" + level);
            o.addProperty("desc", "Lv." + level + " · 经验 " + g.exp); // the app colours the "Lv.N" it finds
            g.shownLevel = level;
        }
        return o;
    }
}
