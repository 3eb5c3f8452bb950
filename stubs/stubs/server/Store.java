// Part of the API stand-in server: everything it knows, in memory (users, sessions, codes sent,
// posts, comments, likes, favorites, follows, notices), and how each thing is shown as JSON.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    static final class User {
        final String id;
        String countryCode;
        String mobile;
        String nickname;
        String avatar;
        boolean commentAgreementViewed;
        boolean uZoneDisplayed;
        boolean recommend = true;
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> communities = new LinkedHashSet<>();

        User(String id) {
            this.id = id;
        }
    }

    static final class Post {
        final String id;
        final String authorId;
        final long created = System.currentTimeMillis();
        String communityId;
        String title;
        String content;
        String publishType;
        String deviceName;
        JsonArray media;
        final Set<String> likers = new LinkedHashSet<>();
        final Set<String> favoriters = new LinkedHashSet<>();
        int commentCount;
        /** The post's vote, if it has one: its options, end time and each voter's choices. */
        String voteName;
        List<String> voteChoices;
        int voteMultiple;
        int voteType;
        long voteEndsAt;
        final Map<String, Set<Integer>> voters = new LinkedHashMap<>();
        /** A team-up post's team name and its option categories (TeamRoutes). */
        String teamName;
        JsonArray teamOptions;

        Post(String id, String authorId) {
            this.id = id;
            this.authorId = authorId;
        }
    }

    static final class Comment {
        final String id;
        final String category;
        final String authorId;
        final long created = System.currentTimeMillis();
        String content;
        String extra;
        final Set<String> likers = new LinkedHashSet<>();
        final List<Reply> replies = new ArrayList<>();

        Comment(String id, String category, String authorId) {
            this.id = id;
            this.category = category;
            this.authorId = authorId;
        }
    }

    static final class Reply {
        final String id;
        final Comment comment;
        final String authorId;
        final long created = System.currentTimeMillis();
        String content;
        String extra;
        String repliedUserId;
        final Set<String> likers = new LinkedHashSet<>();

        Reply(String id, Comment comment, String authorId) {
            this.id = id;
            this.comment = comment;
            this.authorId = authorId;
        }
    }

    /** A community of the operator's catalog, in a catalog group (a tab of the community list). */
    static final class Community {
        final String id;
        final String name;
        final String groupId;
        final Set<String> followers = new LinkedHashSet<>();

        Community(String id, String name, String groupId) {
            this.id = id;
            this.name = name;
            this.groupId = groupId;
        }
    }

    /** A feedback thread a device opened with support, and its messages. */
    static final class Feedback {
        final String id;
        final String owner;
        final String type;
        final String title;
        final String state = "accepted";
        boolean useful;
        final List<JsonObject> messages = new ArrayList<>();
        int files;

        Feedback(String id, String owner, String type, String title) {
            this.id = id;
            this.owner = owner;
            this.type = type;
            this.title = title;
        }
    }

    /** Something that happened to a user's post or comment, or to the user (a new follower). */
    static final class Notice {
        final String id;
        final String type;
        final String toUserId;
        final String fromUserId;
        final String postId;
        final String commentId;
        final String content;
        final long time = System.currentTimeMillis();
        boolean read;

        Notice(String id, String type, String toUserId, String fromUserId, String postId, String commentId, String content) {
            this.id = id;
            this.type = type;
            this.toUserId = toUserId;
            this.fromUserId = fromUserId;
            this.postId = postId;
            this.commentId = commentId;
            this.content = content;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;
    /** Codes sent, by phone ("country_code mobile"). */
    final Map<String, String> codes = new HashMap<>();
    /** The account's own phone that each session proved with a code (the first step of a phone change). */
    final Map<String, String> verifiedPhones = new HashMap<>();
    /** Sessions handed out by /auth: session id to the user logged in on it ("" for none). */
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> userByPhone = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Reply> replies = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    /** Catalog groups (id to name) and the communities in them. */
    final Map<String, String> groups = new LinkedHashMap<>();
    final Map<String, Community> communities = new LinkedHashMap<>();
    final Map<String, Feedback> feedbacks = new LinkedHashMap<>();
    /** Help article comments: who found each useful (true) or not. */
    final Map<String, Map<String, Boolean>> helpVotes = new HashMap<>();
    /** Bytes of event logs uploaded. */
    long eventBytes;
    /** The zones each user put on their "mine" bar, in order. */
    final Map<String, List<String>> zonesMine = new HashMap<>();
    /** IM token of each user, made on first ask. */
    final Map<String, String> imTokens = new HashMap<>();
    /** Push registrations: "platform regid" to the session that registered it. */
    final Map<String, String> pushRegistrations = new HashMap<>();
    /** The operator's switch for Android vendor push (setup's enable_android_push); off unless turned on. */
    public volatile boolean androidPush;
    /**
     * The operator's release (VersionRoutes): the newest version code published (0: none newer than
     * the caller's), and the lowest version still served (0: any). The settings
     * sj.api.newest_version and sj.api.min_version give their start values.
     */
    public volatile int newestVersion = Integer.getInteger("sj.api.newest_version", 0);
    public volatile int minSupportVersion = Integer.getInteger("sj.api.min_version", 0);
    /**
     * The publish entries the publish buttons offer (setup and zones), a comma list of publish
     * types (post, team, vote; setting sj.api.publish_entries); none: the buttons open the editor.
     */
    public volatile String publishEntries = System.getProperty("sj.api.publish_entries", "");
    /** The page of the game tool the link pubg_change_clothes opens (setting sj.api.tool_url); none: no tool is offered. */
    public volatile String toolUrl = System.getProperty("sj.api.tool_url");

    public Store() {
        // The operator's catalog this stand-in starts with; addCommunity adds more.
        addCommunity("c1", "Adventure", "g1", "Games");
        addCommunity("c2", "Puzzle", "g1", "Games");
        addCommunity("c3", "Chat", "g2", "Talk");
    }

    public synchronized void addCommunity(String id, String name, String groupId, String groupName) {
        groups.put(groupId, groupName);
        communities.put(id, new Community(id, name, groupId));
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    static String phone(String countryCode, String mobile) {
        return (countryCode == null ? "" : countryCode) + " " + mobile;
    }

    /** Issues a new six-digit code for the phone; the stand-in "sends" it by printing it. */
    String sendCode(String countryCode, String mobile) {
        String code = newCode();
        codes.put(phone(countryCode, mobile), code);
        System.out.println("[api stand-in] code for +" + phone(countryCode, mobile) + ": " + code);
        return code;
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** The last code sent to the phone (what the user would read off the SMS), or null. */
    /** The push registrations received, each as "platform regid". */
    public synchronized java.util.Set<String> pushIds() {
        return new java.util.HashSet<>(pushRegistrations.keySet());
    }

    public synchronized String lastCode(String countryCode, String mobile) {
        return codes.get(phone(countryCode, mobile));
    }

    boolean codeMatches(String countryCode, String mobile, String code) {
        String sent = codes.get(phone(countryCode, mobile));
        return sent != null && sent.equals(code);
    }

    /** The number users text their up-code to, and the up-codes handed out, by session. */
    final String smsNumber = "10690000";
    final Map<String, String> upCodes = new HashMap<>();
    /** Up-codes that arrived by SMS: session to the phone ("country_code mobile") that sent it. */
    final Map<String, String[]> upCodeSenders = new HashMap<>();

    /**
     * The phone network's side: a text from a phone to a number. A pending up-code sent to the
     * service number proves that phone; the code then logs it in like a code sent to it.
     */
    public synchronized void receiveSms(String countryCode, String mobile, String to, String text) {
        if (!smsNumber.equals(to) || text == null) return;
        for (Map.Entry<String, String> e : upCodes.entrySet()) {
            if (text.trim().equals(e.getValue())) {
                upCodeSenders.put(e.getKey(), new String[]{countryCode, mobile});
                codes.put(phone(countryCode, mobile), e.getValue());
            }
        }
    }

    String newSession() {
        String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(id, "");
        return id;
    }

    User userOfSession(String session) {
        if (session == null) return null;
        String uid = sessions.get(session);
        return uid == null || uid.isEmpty() ? null : users.get(uid);
    }

    /** The user owning the phone, made on first login. */
    User userForPhone(String countryCode, String mobile) {
        String key = phone(countryCode, mobile);
        String uid = userByPhone.get(key);
        if (uid != null) return users.get(uid);
        User u = new User(nextId("u"));
        u.countryCode = countryCode;
        u.mobile = mobile;
        u.nickname = "user" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
        users.put(u.id, u);
        userByPhone.put(key, u.id);
        return u;
    }

    void notice(String type, String toUserId, User from, String postId, String commentId, String content) {
        if (from != null && from.id.equals(toUserId)) return;
        notices.add(new Notice(nextId("n"), type, toUserId, from == null ? null : from.id, postId, commentId, content));
    }

    List<Notice> noticesFor(String uid, String... types) {
        List<Notice> list = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (!n.toUserId.equals(uid)) continue;
            for (String t : types) if (t.equals(n.type)) list.add(n);
        }
        return list;
    }

    int unread(String uid, String... types) {
        int count = 0;
        for (Notice n : noticesFor(uid, types)) if (!n.read) count++;
        return count;
    }

    // ---- JSON shapes of the app's models ----

    /** com.netease.uu.model.UserInfo */
    JsonObject userInfo(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar == null ? "" : u.avatar);
        o.addProperty("type", "mobile");
        o.addProperty("user_type", "normal");
        if (viewer == u) {
            o.addProperty("country_code", u.countryCode);
            o.addProperty("mobile", u.mobile);
        }
        JsonObject community = new JsonObject();
        // The user's own community state: follows any community, follows any user (the follow tab picks its page by it).
        community.addProperty("followed", !u.communities.isEmpty());
        community.addProperty("followed_user", !u.follows.isEmpty());
        o.add("community", community);
        o.addProperty("status", 1);
        JsonObject extra = new JsonObject();
        extra.addProperty("enable_personal_recommend", u.recommend);
        o.add("extra", extra);
        return o;
    }

    /** com.netease.uu.model.SimpleUserInfo (a post's author). */
    JsonObject simpleUser(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar == null ? "" : u.avatar);
        o.addProperty("user_type", "normal");
        return o;
    }

    /** com.netease.uu.model.comment.User (a comment's author). */
    JsonObject commentUser(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("game_uid", u.id);
        o.addProperty("avatar", u.avatar == null ? "" : u.avatar);
        o.addProperty("name", u.nickname);
        o.addProperty("user_type", 1);
        // a JSON string (UserExtra): the account's status, 1 as active
        JsonObject extra = new JsonObject();
        extra.addProperty("status", 1);
        o.addProperty("extra", extra.toString());
        return o;
    }

    /** The stored content is the editor's HTML: paragraphs become lines, embedded media is dropped. */
    static String plainText(String html) {
        return html == null ? "" : html.replace("</p><p>", "\n")
                .replaceAll("<div class=\"defined-(image|video)\">.*?</div>", "").replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** com.netease.uu.model.Post */
    JsonObject post(Post p, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("post_id", p.id);
        o.addProperty("status", 1);
        o.add("user", simpleUser(users.get(p.authorId)));
        o.addProperty("like_count", p.likers.size());
        o.addProperty("comment_count", p.commentCount);
        o.addProperty("created_time", p.created);
        o.addProperty("activated_time", p.created);
        o.addProperty("device_name", p.deviceName);
        o.addProperty("liked", viewer != null && p.likers.contains(viewer.id));
        o.addProperty("favorited", viewer != null && p.favoriters.contains(viewer.id));
        o.addProperty("read_only", false);
        o.addProperty("gid", p.communityId);
        o.addProperty("coid", p.communityId);
        o.addProperty("publish_type", p.publishType);
        Community community = communities.get(p.communityId);
        if (community != null) {
            JsonObject bound = new JsonObject();
            bound.addProperty("coid", community.id);
            bound.addProperty("name", community.name);
            bound.addProperty("icon", communityIcon(community));
            o.add("community", bound);
        }
        JsonObject content = new JsonObject();
        content.addProperty("title", p.title);
        content.addProperty("desc", plainText(p.content));
        if (p.media != null && p.media.size() > 0) {
            JsonArray images = new JsonArray();
            for (int i = 0; i < p.media.size(); i++) {
                JsonObject m = p.media.get(i).getAsJsonObject();
                if (m.has("thumbnail")) {
                    content.add("video", m);
                } else {
                    images.add(m);
                }
            }
            if (images.size() > 0) {
                JsonObject block = new JsonObject();
                block.addProperty("count", images.size());
                block.add("resources", images);
                content.add("images", block);
            }
        }
        if (p.voteName != null) content.add("vote", vote(p, viewer));
        o.add("content", content);
        return o;
    }

    /** com.netease.uu.model.PostVote; its id is the post's. */
    JsonObject vote(Post p, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.voteName);
        o.addProperty("total_participate", p.voters.size());
        o.addProperty("remain_time", Math.max(0, p.voteEndsAt - System.currentTimeMillis()));
        JsonArray choice = new JsonArray();
        Set<Integer> mine = viewer == null ? null : p.voters.get(viewer.id);
        for (int seq = 0; seq < p.voteChoices.size(); seq++) {
            int score = 0;
            for (Set<Integer> picked : p.voters.values()) if (picked.contains(seq)) score++;
            JsonObject c = new JsonObject();
            c.addProperty("seq", seq);
            c.addProperty("title", p.voteChoices.get(seq));
            c.addProperty("selected", mine != null && mine.contains(seq) ? 1 : 0);
            c.addProperty("score", score);
            choice.add(c);
        }
        o.add("choice", choice);
        o.addProperty("type", p.voteType);
        o.addProperty("multiple", p.voteMultiple);
        return o;
    }

    String base = "";

    String communityIcon(Community c) {
        return base + "/static/community/" + c.id + ".png";
    }

    /** com.netease.uu.community.model.CommunityInfo */
    JsonObject communityInfo(Community c, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("coid", c.id);
        o.addProperty("name", c.name);
        o.addProperty("icon", communityIcon(c));
        o.addProperty("follow", c.followers.size());
        int count = 0;
        for (Post p : posts.values()) if (c.id.equals(p.communityId)) count++;
        o.addProperty("posts", count);
        o.addProperty("followed", viewer != null && c.followers.contains(viewer.id));
        // The post editor's picker lets only codes starting with "0" be chosen; every catalog community takes posts.
        o.addProperty("entry_code", "0");
        return o;
    }

    /** com.netease.uu.community.model.ZoneInfo */
    JsonObject zoneInfo(Community c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("type", "COMMUNITY");
        o.addProperty("icon", communityIcon(c));
        o.addProperty("summary", groups.get(c.groupId));
        o.addProperty("url", "");
        return o;
    }

    /** com.netease.uu.model.comment.Comment */
    JsonObject comment(Comment c, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("msg_id", c.id);
        o.addProperty("content", c.content);
        o.addProperty("like_num", c.likers.size());
        o.addProperty("comment_num", c.replies.size());
        o.addProperty("created_time", c.created / 1000); // seconds, as the comment models read it
        o.addProperty("category", c.category);
        o.add("user_info", commentUser(users.get(c.authorId)));
        o.addProperty("liked", viewer != null && c.likers.contains(viewer.id) ? 1 : 0);
        o.addProperty("extra", c.extra == null ? "{}" : c.extra);
        o.addProperty("status", 1);
        JsonArray recent = new JsonArray();
        for (int i = 0; i < Math.min(2, c.replies.size()); i++) recent.add(reply(c.replies.get(i), viewer));
        o.add("recent_comment", recent);
        return o;
    }

    /** com.netease.uu.model.comment.Reply */
    JsonObject reply(Reply r, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", r.id);
        o.addProperty("status", 1);
        o.addProperty("comment", r.content);
        o.add("user_info", commentUser(users.get(r.authorId)));
        if (r.repliedUserId != null && users.containsKey(r.repliedUserId)) {
            o.add("commented_user_info", commentUser(users.get(r.repliedUserId)));
        }
        o.addProperty("extra", r.extra == null ? "{}" : r.extra);
        o.addProperty("created_time", r.created / 1000);
        o.addProperty("like_num", r.likers.size());
        o.addProperty("liked", viewer != null && r.likers.contains(viewer.id) ? 1 : 0);
        return o;
    }
    /** A user's scoring of a game: score 1..5 hearts and its HTML content. */
    static final class Scoring {
        final String id;
        final String gid;
        final String authorId;
        int score;
        String content;
        JsonArray media;
        String deviceName;
        final long created = System.currentTimeMillis();
        long modified = created;
        final Set<String> likers = new LinkedHashSet<>();

        Scoring(String id, String gid, String authorId) {
            this.id = id;
            this.gid = gid;
            this.authorId = authorId;
        }
    }

    final Map<String, Scoring> scorings = new LinkedHashMap<>();
}
