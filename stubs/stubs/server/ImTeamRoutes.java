// Part of the API stand-in server: the chat groups (one per community of the catalog) and the
// chat teams in them, and the list of the chat rooms. The teams and rooms are the IM cloud's (the IM
// SDK stand-in, asked as the real server asks the cloud); a team belongs to the group named by
// "group_id" in its extension.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ImTeamRoutes {
    private static final int PAGE_SIZE = 20;

    private ImTeamRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET", "/a/v1/im/groups", ImTeamRoutes::groups);
        s.route("POST", "/a/v1/im/groups", ImTeamRoutes::groups);
        s.route("POST", "/a/v1/im/group_combinations", ImTeamRoutes::groupCombinations);
        s.route("POST", "/a/v1/im/recommend_teams", ImTeamRoutes::recommendTeams);
        s.route("POST", "/a/v1/im/search_groups", ImTeamRoutes::searchGroups);
        s.route("POST", "/a/v1/search/im_teams", ImTeamRoutes::searchTeams);
        s.route("GET", "/a/v1/search/im_teams", ImTeamRoutes::searchTeams);
        s.route("GET", "/a/v1/im/team_info", ImTeamRoutes::teamInfo);
        s.route("*", "/chatroom/homeList", ImTeamRoutes::chatRooms);
    }

    private static JsonObject group(Call c, Store.Community community) {
        JsonObject g = new JsonObject();
        g.addProperty("group_id", community.id);
        g.addProperty("name", community.name);
        g.addProperty("icon", c.server.baseUrl() + "/static/community/" + community.id + ".png");
        return g;
    }

    /** The group a team was made in, from its extension; "" when it names none. */
    private static String groupOf(Team t) {
        try {
            JsonElement e = JsonParser.parseString(t.getExtension() == null ? "" : t.getExtension());
            if (e.isJsonObject() && e.getAsJsonObject().has("group_id")) {
                return e.getAsJsonObject().get("group_id").getAsString();
            }
        } catch (RuntimeException ignored) {
            // not JSON: no group
        }
        return "";
    }

    private static JsonObject team(Team t, String groupId, String imAccount) {
        JsonObject o = new JsonObject();
        o.addProperty("group_id", groupId);
        o.addProperty("team_id", t.getId());
        o.addProperty("team_type", t.getType() == null ? 1 : t.getType().ordinal());
        o.addProperty("name", t.getName() == null ? "" : t.getName());
        o.addProperty("icon", t.getIcon() == null ? "" : t.getIcon());
        o.addProperty("team_message_notify_type", 0);
        o.addProperty("current_member_count", t.getMemberCount());
        o.addProperty("verify_type", t.getVerifyType() == null ? 0 : t.getVerifyType().ordinal());
        o.addProperty("is_my_team", LocalIm.cloudIsMember(t.getId(), imAccount));
        o.addProperty("creator", t.getCreator() == null ? "" : t.getCreator());
        o.addProperty("stick_time", 0);
        return o;
    }

    private static String imAccount(Call c) {
        Store.User u = c.user();
        return u == null ? null : ImRoutes.imAccount(u);
    }

    private static List<String> ids(Call c, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = c.body.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) out.add(id.getAsString());
        }
        return out;
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page < 1 ? 0 : page - 1) * PAGE_SIZE);
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) out.add(all.get(i));
        return out;
    }

    /** The groups asked for by id ("gids"), or all of them. */
    private static JsonObject groups(Call c) {
        List<String> gids = ids(c, "gids");
        JsonArray out = new JsonArray();
        for (Store.Community community : c.store.communities.values()) {
            if (gids.isEmpty() || gids.contains(community.id)) out.add(group(c, community));
        }
        JsonObject o = Call.ok();
        o.add("groups", out);
        return o;
    }

    /** The rooms open in the IM cloud, in the shape of the room-list server: {"res":200,"msg":{"list":[...]}}. */
    private static JsonObject chatRooms(Call c) {
        JsonArray list = new JsonArray();
        for (ChatRoomInfo info : LocalIm.cloudChatRooms()) {
            JsonObject room = new JsonObject();
            room.addProperty("roomid", info.getRoomId());
            room.addProperty("name", info.getName());
            room.addProperty("onlineusercount", info.getOnlineUserCount());
            list.add(room);
        }
        JsonObject msg = new JsonObject();
        msg.add("list", list);
        JsonObject o = new JsonObject();
        o.addProperty("res", 200);
        o.add("msg", msg);
        return o;
    }

    /** Each asked group with its chat room and its teams. */
    private static JsonObject groupCombinations(Call c) {
        String me = imAccount(c);
        JsonArray out = new JsonArray();
        for (String gid : ids(c, "gids")) {
            Store.Community community = c.store.communities.get(gid);
            if (community == null) continue;
            JsonObject combination = new JsonObject();
            combination.add("group", group(c, community));
            JsonObject room = new JsonObject();
            room.addProperty("group_id", gid);
            room.addProperty("room_id", "room-" + gid);
            LocalIm.cloudCreateChatRoom("room-" + gid, community.name, "admin", "");
            room.addProperty("name", community.name);
            room.addProperty("online_user_count", 0);
            room.addProperty("team_message_notify_type", 0);
            combination.add("room", room);
            JsonArray teams = new JsonArray();
            for (Team t : LocalIm.cloudTeams()) {
                if (gid.equals(groupOf(t))) teams.add(team(t, gid, me));
            }
            combination.add("teams", teams);
            out.add(combination);
        }
        JsonObject o = Call.ok();
        o.add("group_combinations", out);
        return o;
    }

    /** Teams of the group one may ask to join (not private, not full, not one's own), the largest first. */
    private static JsonObject recommendTeams(Call c) {
        String gid = c.str("group_id", "");
        String me = imAccount(c);
        List<Team> teams = new ArrayList<>();
        for (Team t : LocalIm.cloudTeams()) {
            if (gid.equals(groupOf(t)) && t.getVerifyType() != VerifyTypeEnum.Private
                    && t.getMemberCount() < t.getMemberLimit() && !LocalIm.cloudIsMember(t.getId(), me)) {
                teams.add(t);
            }
        }
        teams.sort((a, b) -> Integer.compare(b.getMemberCount(), a.getMemberCount()));
        List<JsonObject> all = new ArrayList<>();
        for (Team t : teams) all.add(team(t, gid, me));
        JsonObject o = Call.ok();
        o.add("teams", page(all, c.integer("page", 1)));
        return o;
    }

    private static JsonObject searchGroups(Call c) {
        String text = c.str("search_text", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> all = new ArrayList<>();
        for (Store.Community community : c.store.communities.values()) {
            if (!text.isEmpty() && community.name.toLowerCase(Locale.ROOT).contains(text)) all.add(group(c, community));
        }
        JsonObject o = Call.ok();
        o.add("groups", page(all, c.integer("page", 1)));
        return o;
    }

    /** Teams whose name holds the text, or whose id is the text. */
    private static JsonObject searchTeams(Call c) {
        String text = c.str("search_text", c.str("text", "")).trim().toLowerCase(Locale.ROOT);
        String me = imAccount(c);
        List<JsonObject> all = new ArrayList<>();
        for (Team t : LocalIm.cloudTeams()) {
            String name = t.getName() == null ? "" : t.getName().toLowerCase(Locale.ROOT);
            if (!text.isEmpty() && (name.contains(text) || text.equals(t.getId()))) all.add(team(t, groupOf(t), me));
        }
        int page = c.integer("page", 1);
        JsonObject o = Call.ok();
        o.add("teams", page(all, page));
        o.addProperty("has_next", all.size() > Math.max(1, page) * PAGE_SIZE);
        return o;
    }

    private static JsonObject teamInfo(Call c) {
        String id = c.str("team_id", "");
        for (Team t : LocalIm.cloudTeams()) {
            if (t.getId().equals(id)) {
                JsonObject o = Call.ok();
                o.add("info", team(t, groupOf(t), imAccount(c)));
                return o;
            }
        }
        return Call.fail("input error", "no such team");
    }
}
