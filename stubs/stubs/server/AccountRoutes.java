// Part of the API stand-in server: accounts (codes, login, logout, account info, profiles,
// follows).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.netease.nis.quicklogin.CarrierGateway;

import java.util.ArrayList;
import java.util.List;

final class AccountRoutes {
    static final int PAGE_SIZE = 20;

    private AccountRoutes() {
    }

    static void register(ApiServer s) {
        s.route("POST", "/a/v1/code", AccountRoutes::sendCode);
        s.route("POST", "/a/v1/code/verify", AccountRoutes::verifyCode);
        s.route("POST", "/a/v1/code/up", AccountRoutes::upCode);
        s.route("POST", "/a/v1/code/up/verify", AccountRoutes::verifyUpCode);
        s.route("POST", "/a/v1/account/login", AccountRoutes::login);
        // One-click (carrier) login is offered to any session; the carrier SDK then fetches the number.
        s.route("GET", "/a/v1/account/login/oneclick/check", c -> c.session() != null && c.store.sessions.containsKey(c.session())
                ? Call.ok() : Call.fail("auth required", "no session"));
        s.route("POST", "/a/v1/account/login/oneclick", AccountRoutes::oneClickLogin);
        s.route("POST", "/a/v1/account/change", AccountRoutes::change);
        s.route("POST", "/a/v1/account/logout", AccountRoutes::logout);
        s.route("GET", "/a/v1/account/info", AccountRoutes::info);
        s.route("POST", "/a/v1/account/info", AccountRoutes::updateInfo);
        s.route("GET", "/a/v1/account/state", AccountRoutes::state);
        s.route("GET", "/a/v1/account/extra", c -> extra(c, c.user()));
        s.route("GET", "/a/v1/personal/extra", c -> extra(c, c.store.users.get(c.str("user_id", ""))));
        s.route("GET", "/a/v1/personal/{id}", AccountRoutes::personal);
        s.route("POST", "/a/v1/personal/follow", AccountRoutes::follow);
        s.route("GET", "/a/v1/personal/follows", c -> followList(c, false));
        s.route("GET", "/a/v1/personal/fans", c -> followList(c, true));
    }

    private static JsonObject sendCode(Call c) {
        String mobile = c.str("mobile");
        if (mobile == null || !mobile.matches("\\d{5,15}")) return Call.fail("input error", "invalid mobile number");
        c.store.sendCode(c.str("country_code", ""), mobile);
        JsonObject o = Call.ok();
        o.addProperty("lock_period", 60_000); // ms before another code may be asked for, as the app reads it
        return o;
    }

    /** A code for the user to text to the service number (when no code reaches their phone). */
    private static JsonObject upCode(Call c) {
        String session = c.session();
        if (session == null || !c.store.sessions.containsKey(session)) return Call.fail("auth required", "no session");
        String code = c.store.newCode();
        c.store.upCodes.put(session, code);
        c.store.upCodeSenders.remove(session);
        JsonObject o = Call.ok();
        o.addProperty("code", code);
        o.addProperty("country_code", "86");
        o.addProperty("to", c.store.smsNumber);
        return o;
    }

    /** Whether the up-code of this session has arrived: then the phone it came from and the code to log in with. */
    private static JsonObject verifyUpCode(Call c) {
        String code = c.store.upCodes.get(String.valueOf(c.session()));
        if (code == null) return Call.fail("bad param", "ask for an up-code first");
        String[] from = c.store.upCodeSenders.get(c.session());
        if (from == null) return Call.fail("input error", "no text with the code has arrived yet");
        JsonObject o = Call.ok();
        o.addProperty("code", code);
        o.addProperty("mobile", from[1]);
        return o;
    }

    private static JsonObject wrongCode() {
        return Call.fail("input error", "wrong verification code");
    }

    private static JsonObject verifyCode(Call c) {
        String phone = Store.phone(c.str("country_code", ""), c.str("mobile", ""));
        if (!c.store.codeMatches(c.str("country_code", ""), c.str("mobile", ""), c.str("code"))) return wrongCode();
        Store.User u = c.user();
        if (u != null && phone.equals(Store.phone(u.countryCode, u.mobile))) c.store.verifiedPhones.put(c.session(), phone);
        return Call.ok();
    }

    /** A right code logs the phone's user (made on first login) in on the caller's session. */
    private static JsonObject login(Call c) {
        String session = c.session();
        if (session == null || !c.store.sessions.containsKey(session)) return Call.fail("auth required", "no session");
        String cc = c.str("country_code", "");
        String mobile = c.str("mobile", "");
        if (!c.store.codeMatches(cc, mobile, c.str("code"))) return wrongCode();
        c.store.codes.remove(Store.phone(cc, mobile));
        return logIn(c, session, c.store.userForPhone(cc, mobile));
    }

    private static JsonObject logIn(Call c, String session, Store.User u) {
        if (u.avatar == null) u.avatar = c.server.baseUrl() + "/static/avatar/1.png";
        c.store.sessions.put(session, u.id);
        return userInfoReply(c, u);
    }

    /** One-click login: the carrier's gateway turns the SDK's token into the SIM's number, whose user logs in. */
    private static JsonObject oneClickLogin(Call c) {
        String session = c.session();
        if (session == null || !c.store.sessions.containsKey(session)) return Call.fail("auth required", "no session");
        String mobile = CarrierGateway.redeem(c.str("token", ""), c.str("code", ""));
        if (mobile == null) return Call.fail("input error", "the carrier did not confirm this number");
        return logIn(c, session, c.store.userForPhone("86", mobile));
    }

    /** Moves the logged-in account to a new phone, proven by the code sent to that phone. */
    private static JsonObject change(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        String cc = c.str("country_code", "");
        String mobile = c.str("mobile", "");
        if (!Store.phone(u.countryCode, u.mobile).equals(c.store.verifiedPhones.get(c.session()))) {
            return Call.fail("input error", "verify the current number first");
        }
        if (!c.store.codeMatches(cc, mobile, c.str("code"))) return wrongCode();
        if (c.store.userByPhone.containsKey(Store.phone(cc, mobile))) {
            return Call.fail("input error", "this number is bound to another account");
        }
        c.store.codes.remove(Store.phone(cc, mobile));
        c.store.verifiedPhones.remove(c.session());
        c.store.userByPhone.remove(Store.phone(u.countryCode, u.mobile));
        u.countryCode = cc;
        u.mobile = mobile;
        c.store.userByPhone.put(Store.phone(cc, mobile), u.id);
        return userInfoReply(c, u);
    }

    private static JsonObject logout(Call c) {
        if (c.user() == null) return Call.loginRequired();
        c.store.sessions.put(c.session(), "");
        return Call.ok();
    }

    static JsonObject userInfoReply(Call c, Store.User u) {
        JsonObject o = Call.ok();
        o.add("user_info", c.store.userInfo(u, c.user()));
        return o;
    }

    private static JsonObject info(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        return userInfoReply(c, u);
    }

    private static JsonObject updateInfo(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        String nickname = c.str("nickname");
        if (nickname != null) {
            String trimmed = nickname.trim();
            if (trimmed.isEmpty() || trimmed.length() > 20) {
                JsonObject fail = Call.fail("input error", "nickname must be 1 to 20 characters");
                fail.addProperty("nickname_failed_type", "length");
                return fail;
            }
            for (Store.User other : c.store.users.values()) {
                if (other != u && trimmed.equals(other.nickname)) {
                    JsonObject fail = Call.fail("input error", "nickname already taken");
                    fail.addProperty("nickname_failed_type", "duplicate");
                    return fail;
                }
            }
            u.nickname = trimmed;
        }
        String avatar = c.str("avatar");
        if (avatar != null && !avatar.isEmpty()) u.avatar = avatar;
        JsonElement extra = c.body.get("extra");
        if (extra != null && extra.isJsonObject()) {
            JsonObject e = extra.getAsJsonObject();
            if (e.has("comment_agreement_viewed")) u.commentAgreementViewed = e.get("comment_agreement_viewed").getAsBoolean();
            if (e.has("u_zone_displayed")) u.uZoneDisplayed = e.get("u_zone_displayed").getAsBoolean();
            if (e.has("enable_personal_recommend")) u.recommend = e.get("enable_personal_recommend").getAsBoolean();
        }
        return userInfoReply(c, u);
    }

    /** Whether the account still has the name it was given at first login. */
    private static JsonObject state(Call c) {
        Store.User u = c.user();
        if (u == null) return Call.loginRequired();
        JsonObject o = Call.ok();
        String given = "user" + (u.mobile.length() > 4 ? u.mobile.substring(u.mobile.length() - 4) : u.mobile);
        o.addProperty("is_default", given.equals(u.nickname));
        return o;
    }

    private static int fans(Store store, Store.User u) {
        int n = 0;
        for (Store.User other : store.users.values()) if (other.follows.contains(u.id)) n++;
        return n;
    }

    private static JsonObject extra(Call c, Store.User u) {
        if (u == null) return c.user() == null ? Call.loginRequired() : Call.fail("input error", "no such user");
        Store.User viewer = c.user();
        int likes = 0;
        for (Store.Post p : c.store.posts.values()) if (p.authorId.equals(u.id)) likes += p.likers.size();
        JsonObject o = Call.ok();
        o.addProperty("real_name_verification_state", 0);
        o.addProperty("like_num", likes);
        o.addProperty("follow_num", u.follows.size());
        o.addProperty("fans_num", fans(c.store, u));
        o.addProperty("followed", followState(viewer, u));
        o.addProperty("community_num", u.communities.size());
        o.add("level_info", c.server.growth.levelInfo(u));
        return o;
    }

    private static JsonObject personal(Call c) {
        Store.User u = c.store.users.get(c.var("id"));
        if (u == null) return Call.fail("input error", "no such user");
        JsonObject o = Call.ok();
        o.add("data", c.store.userInfo(u, c.user()));
        return o;
    }

    /** Follow or unfollow a user; the followed user gets a notice. */
    private static JsonObject follow(Call c) {
        Store.User me = c.user();
        if (me == null) return Call.loginRequired();
        Store.User target = c.store.users.get(c.str("user_id", ""));
        if (target == null) return Call.fail("input error", "no such user");
        if (target == me) return Call.fail("input error", "cannot follow yourself");
        boolean follow = Boolean.parseBoolean(c.str("follow", "true"));
        if (follow && me.follows.add(target.id)) c.store.notice("follow", target.id, me, null, null, null);
        if (!follow) me.follows.remove(target.id);
        JsonObject o = Call.ok();
        o.addProperty("followed", followState(me, target));
        return o;
    }

    /** How the viewer follows u: 0 not, 1 followed, 2 both follow each other. */
    private static int followState(Store.User viewer, Store.User u) {
        if (viewer == null || !viewer.follows.contains(u.id)) return 0;
        return u.follows.contains(viewer.id) ? 2 : 1;
    }

    /** One page of the users a user follows, or of the users following them. */
    private static JsonObject followList(Call c, boolean fans) {
        Store.User viewer = c.user();
        String uid = c.str("user_id");
        Store.User u = uid == null || uid.isEmpty() ? viewer : c.store.users.get(uid);
        if (u == null) return viewer == null ? Call.loginRequired() : Call.fail("input error", "no such user");
        List<Store.User> list = new ArrayList<>();
        if (fans) {
            for (Store.User other : c.store.users.values()) if (other.follows.contains(u.id)) list.add(other);
        } else {
            for (String id : u.follows) list.add(c.store.users.get(id));
        }
        int page = Math.max(0, c.integer("page", 0));
        JsonArray items = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(list.size(), (page + 1) * PAGE_SIZE); i++) {
            Store.User f = list.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("user_id", f.id);
            item.addProperty("avatar", f.avatar);
            item.addProperty("nickname", f.nickname);
            item.addProperty("followed", followState(viewer, f));
            items.add(item);
        }
        JsonObject o = Call.ok();
        o.addProperty("has_next", list.size() > (page + 1) * PAGE_SIZE);
        o.add("list", items);
        return o;
    }
}
