// Part of the API stand-in server: the chat service's accounts (the IM account and token of the
// logged-in user, the user behind an IM account), voice-call tokens and team icons.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

final class ImRoutes {
    private ImRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "/a/v1/im/account", ImRoutes::account);
        s.route("GET", "/a/v1/im/user_id", ImRoutes::userId);
        s.route("POST", "/a/v1/im/rtc_token", ImRoutes::rtcToken);
        s.route("GET", "/a/v1/im/team_icons", ImRoutes::teamIcons);
    }

    static String imAccount(Store.User u) {
        return "im" + u.id;
    }

    private static JsonObject account(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        String token = c.store.imTokens.computeIfAbsent(u.id, k -> UUID.randomUUID().toString().replace("-", ""));
        JsonObject o = Call.ok();
        o.addProperty("account", imAccount(u));
        o.addProperty("token", token);
        return o;
    }

    private static JsonObject userId(Call c) {
        String account = c.str("account", "");
        for (Store.User u : c.store.users.values()) {
            if (imAccount(u).equals(account)) {
                JsonObject o = Call.ok();
                o.addProperty("user_id", u.id);
                return o;
            }
        }
        return Call.fail("input error", "no such account");
    }

    /** A token for joining the channel, valid for an hour; the same user and channel get the same one. */
    private static JsonObject rtcToken(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        String channel = c.str("channel", "");
        if (channel.isEmpty()) return Call.fail("bad param", "channel missing");
        long now = System.currentTimeMillis() / 1000;
        JsonObject o = Call.ok();
        o.addProperty("token", UUID.nameUUIDFromBytes((u.id + "/" + c.str("uid", "") + "/" + channel).getBytes()).toString());
        o.addProperty("time", now);
        o.addProperty("expire", now + 3600);
        o.addProperty("repeat", false);
        return o;
    }

    private static JsonObject teamIcons(Call c) {
        JsonArray icons = new JsonArray();
        for (int i = 1; i <= 4; i++) icons.add(c.server.baseUrl() + "/static/team/" + i + ".png");
        JsonObject o = Call.ok();
        o.add("icons", icons);
        return o;
    }
}
