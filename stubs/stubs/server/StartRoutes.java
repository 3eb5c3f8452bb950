// Part of the API stand-in server: what the app asks at start (auth, setup, config,
// notices, red points, push registration, jump links, fp token, emoticons).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(ApiServer s) {
        s.route("POST", "/a/v1/auth", StartRoutes::auth);
        s.route("GET", "/a/v1/setup", StartRoutes::setup);
        s.route("GET", "/a/v1/config", StartRoutes::config);
        s.route("GET", "/a/v1/generate_204", c -> Call.ok());
        s.route("GET", "/a/v1/notice", StartRoutes::notice);
        s.route("GET", "/a/v1/notice/review", StartRoutes::reviewNotice);
        s.route("GET", "/a/v1/redpoint", StartRoutes::redpoint);
        s.route("GET", "/a/v1/fp/token", StartRoutes::fpToken);
        s.route("GET", "/a/v1/emoticons/list", c -> withList(Call.ok(), new JsonArray()));
        s.route("POST", "/a/v1/push/subscribe", c -> push(c, true));
        s.route("POST", "/a/v1/push/unsubscribe", c -> push(c, false));
        PushSettingRoutes.register(s);
        s.route("POST", "/a/v1/jump", StartRoutes::jump);
    }

    static JsonObject withList(JsonObject o, JsonArray list) {
        o.add("list", list);
        return o;
    }

    /** A session for this install; a known session keeps its login, as after an app restart. */
    private static JsonObject auth(Call c) {
        if (VersionRoutes.unsupported(c)) return Call.fail("upgrade needed", "this version is no longer supported");
        String session = c.session();
        if (session == null || !c.store.sessions.containsKey(session)) session = c.store.newSession();
        c.replyHeaders.put("Bobo-DW", session);
        return Call.ok();
    }

    private static JsonObject setup(Call c) {
        String base = c.server.baseUrl();
        JsonObject o = Call.ok();
        o.addProperty("server_ip", "127.0.0.1");
        o.addProperty("enable_android_push", c.store.androidPush);
        o.addProperty("enable_user_post_vote", true);
        o.addProperty("enable_im", true);
        o.addProperty("search_key_max_length", 30);
        o.addProperty("captcha_retry_duration", 60000);
        o.add("domain_ip_map", new JsonArray());
        o.add("publish_entry", TeamRoutes.publishEntries(c));
        o.add("splash_screen", new JsonArray());
        o.add("scheme_iOS_only", new JsonArray());
        o.add("channel_score", new JsonArray());
        o.add("package_installer", new JsonArray());
        o.add("grayscale_switch", new JsonObject());
        JsonArray avatars = new JsonArray();
        for (int i = 1; i <= 4; i++) avatars.add(base + "/static/avatar/" + i + ".png");
        o.add("built_in_avatars", avatars);
        JsonObject baike = new JsonObject();
        baike.addProperty("can_not_get_sms_code", base + "/baike/sms_code.html");
        baike.addProperty("request_external_android_dir_permission_for_xapk", base + "/baike/xapk_permission.html");
        baike.addProperty("request_external_android_dir_permission_for_log_export", base + "/baike/log_permission.html");
        baike.addProperty("tutorial_to_get_user_title", base + "/baike/user_title.html");
        o.add("baike_urls", baike);
        JsonObject reinstall = new JsonObject();
        reinstall.addProperty("enable", false);
        reinstall.addProperty("time_threshold", 60000);
        reinstall.addProperty("crash_count_limit", 3);
        o.add("reinstall_config", reinstall);
        o.addProperty("session_timeout_duration", 30000);
        o.addProperty("minimum_session_duration", 0);
        o.addProperty("maximum_session_duration", 86400000);
        o.addProperty("max_team_member_count", 200);
        // The SMS country codes: codes go to mainland numbers (+86), which may also text an up-code.
        JsonObject sms = new JsonObject();
        sms.addProperty("recommend_code", "86");
        JsonArray hot = new JsonArray();
        JsonObject china = new JsonObject();
        china.addProperty("country", "China");
        china.addProperty("code", "86");
        china.addProperty("pinyin", "zhongguo");
        hot.add(china);
        sms.add("country_code_hot", hot);
        // Other codes the picker offers (codes are sent to mainland numbers only, as above).
        JsonArray other = new JsonArray();
        String[][] others = {{"Hong Kong", "852", "xianggang"}, {"Macao", "853", "aomen"}, {"Singapore", "65", "xinjiapo"}};
        for (String[] o2 : others) {
            JsonObject country = new JsonObject();
            country.addProperty("country", o2[0]);
            country.addProperty("code", o2[1]);
            country.addProperty("pinyin", o2[2]);
            other.add(country);
        }
        sms.add("country_code_other", other);
        JsonArray up = new JsonArray();
        up.add("86");
        sms.add("upcode_support_list", up);
        o.add("sms_country_code", sms);
        return o;
    }

    private static JsonObject config(Call c) {
        JsonObject o = Call.ok();
        o.addProperty("enable_android_push", c.store.androidPush);
        o.addProperty("show_community_tab", true);
        o.addProperty("show_im_tab", true);
        return o;
    }

    /** System notices: none are published by this stand-in. */
    private static JsonObject notice(Call c) {
        JsonObject o = Call.ok();
        o.add("timeline", new JsonArray());
        return o;
    }

    private static JsonObject reviewNotice(Call c) {
        return notice(c);
    }

    private static JsonObject redpoint(Call c) {
        Store.User u = c.user();
        JsonObject o = Call.ok();
        o.addProperty("unread_notice_count", 0);
        o.addProperty("unread_review_notice_count", 0);
        o.addProperty("unread_interaction_msg_count", u == null ? 0 : c.store.unread(u.id, "comment", "reply"));
        o.addProperty("unread_like_count", u == null ? 0 : c.store.unread(u.id, "like"));
        o.addProperty("unread_favorite_count", u == null ? 0 : c.store.unread(u.id, "favorite"));
        o.addProperty("should_display_notice", false);
        o.addProperty("should_display_game_bind", false);
        o.addProperty("should_display_growth_center", false);
        return o;
    }

    private static JsonObject fpToken(Call c) {
        String token = c.store.newSession();
        JsonObject o = Call.ok();
        o.addProperty("token", token);
        o.addProperty("url", c.server.baseUrl() + "/fp/" + c.str("type", "0") + "?token=" + token);
        return o;
    }

    private static JsonObject push(Call c, boolean subscribe) {
        String key = c.str("platform", "") + " " + c.str("regid", "");
        Map<String, String> regs = c.store.pushRegistrations;
        if (subscribe) regs.put(key, String.valueOf(c.session()));
        else regs.remove(key);
        return Call.ok();
    }

    /** The page to open for a link: the given base url, as seen from the named platform. */
    private static JsonObject jump(Call c) {
        String base = c.str("base_url");
        if (base == null || base.isEmpty()) return Call.fail("bad param", "base_url missing");
        JsonObject o = Call.ok();
        o.addProperty("url", base + (base.contains("?") ? "&" : "?") + "platform=" + c.str("platform", "android"));
        return o;
    }
}
