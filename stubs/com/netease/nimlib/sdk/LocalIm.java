// Stand-in for the IM SDK's cloud and client, which can't be had here (the maker's SDK): one
// in-memory store shared by every account of the process. Sent messages are stored for the
// sender and the receivers, recent sessions and unread counts follow from them, teams, members,
// friends and system messages are kept, and the observers of the logged-in account are told.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class LocalIm {
    private LocalIm() {}

    static final Map<String, String> tokens = new HashMap<>();
    static String account;
    static StatusCode status = StatusCode.UNLOGIN;
    static String chattingKey;
    /** Custom attachments travel as JSON and are parsed back with it, as over the wire. */
    static com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser attachmentParser;
    static final AtomicLong ids = new AtomicLong(1);
    /** account -> session key -> messages, oldest first */
    static final Map<String, Map<String, List<Message>>> histories = new HashMap<>();
    /** account -> session key -> recent session */
    static final Map<String, Map<String, Recent>> recents = new HashMap<>();
    static final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    static final Map<String, Set<String>> friends = new HashMap<>();
    static final Map<String, Set<String>> blacks = new HashMap<>();
    static final Map<String, Set<String>> muted = new HashMap<>();
    static final Map<String, List<SystemMessage>> systemMessages = new HashMap<>();
    static final Map<String, List<Observer<?>>> observers = new HashMap<>();

    static String key(String id, SessionTypeEnum type) { return type + ":" + id; }

    static <K, V> V of(Map<String, V> map, String k, V empty) {
        V v = map.get(k);
        if (v == null) { v = empty; map.put(k, v); }
        return v;
    }

    static Set<String> set(Map<String, Set<String>> map, String acc) { return of(map, acc, new HashSet<>()); }

    /**
     * Observers run at once on the caller's thread, inside the call that changed the data and
     * before that call returns; the IM SDK hands observer events to the main thread instead.
     */
    @SuppressWarnings("unchecked")
    static <T> void fire(String name, T event) {
        List<Observer<?>> list = observers.get(name);
        if (list == null) return;
        for (Observer<?> o : new ArrayList<>(list)) {
            ((Observer<T>) o).onEvent(event);
        }
    }

    static void observe(String name, Observer<?> observer, boolean register) {
        List<Observer<?>> list = of(observers, name, new ArrayList<>());
        if (register) { if (!list.contains(observer)) list.add(observer); } else list.remove(observer);
    }

    static <T> InvocationFuture<T> done(T result) { return new Done<>(ResponseCode.RES_SUCCESS, result); }

    static <T> InvocationFuture<T> failed(int code) { return new Done<>(code, null); }

    static final class Done<T> implements AbortableFuture<T> {
        final int code;
        final T result;

        Done(int code, T result) { this.code = code; this.result = result; }

        /**
         * The outcome is reported inside setCallback itself, on the caller's thread, so code after
         * setCallback runs after the callback; the IM SDK calls back later, once the server
         * answers, and can also report onException, which this never does.
         */
        @Override public void setCallback(RequestCallback<T> callback) {
            if (callback == null) return;
            if (code == ResponseCode.RES_SUCCESS) callback.onSuccess(result); else callback.onFailed(code);
        }

        /**
         * Always false: every call has already finished when its future is returned, so there is
         * nothing left to abort.
         */
        @Override public boolean abort() { return false; }
    }

    static void setStatus(StatusCode code) {
        status = code;
        fire("onlineStatus", code);
    }

    /**
     * No server checks the token. The first login of an account in this process fixes its token,
     * and a later login with that same token succeeds. A login with another token fails. An
     * account already logged in is replaced without being logged out.
     */
    static boolean login(LoginInfo info) {
        if (info == null || !info.valid()) return false;
        String known = tokens.get(info.getAccount());
        if (known != null && !known.equals(info.getToken())) return false;
        tokens.put(info.getAccount(), info.getToken());
        account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        return true;
    }

    // ---- messages ----

    public static class Message implements IMMessage {
        String uuid = UUID.randomUUID().toString();
        String sessionId;
        SessionTypeEnum sessionType;
        MsgTypeEnum msgType;
        MsgStatusEnum status = MsgStatusEnum.sending;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        String content;
        public long time;
        String fromAccount;
        MsgAttachment attachment;
        Map<String, Object> remoteExtension;
        Map<String, Object> localExtension;
        String pushContent;
        long serverId;

        public Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.fromAccount = account;
        }

        Message copyFor(String sessionId, MsgDirectionEnum direct) {
            Message m = new Message(sessionId, sessionType, msgType);
            m.uuid = uuid; m.content = content; m.time = time; m.fromAccount = fromAccount;
            m.attachment = attachment;
            if (attachment != null && msgType == MsgTypeEnum.custom && attachmentParser != null) {
                m.attachment = attachmentParser.parse(attachment.toJson(true));
            }
            m.remoteExtension = remoteExtension; m.pushContent = pushContent;
            m.serverId = serverId; m.direct = direct;
            m.status = direct == MsgDirectionEnum.In ? MsgStatusEnum.unread : MsgStatusEnum.success;
            return m;
        }

        @Override public String getUuid() { return uuid; }
        @Override public boolean isTheSame(IMMessage message) { return message != null && uuid.equals(message.getUuid()); }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        /**
         * The sender's account, not a nickname: no user profile is kept here.
         */
        @Override public String getFromNick() { return fromAccount; }
        @Override public MsgTypeEnum getMsgType() { return msgType; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
        @Override public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
        @Override public MsgDirectionEnum getDirect() { return direct; }
        @Override public void setContent(String content) { this.content = content; }
        @Override public String getContent() { return content; }
        @Override public long getTime() { return time; }
        @Override public void setFromAccount(String account) { this.fromAccount = account; }
        @Override public String getFromAccount() { return fromAccount; }
        @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
        @Override public void setRemoteExtension(Map<String, Object> e) { this.remoteExtension = e; }
        @Override public Map<String, Object> getLocalExtension() { return localExtension; }
        @Override public void setLocalExtension(Map<String, Object> e) { this.localExtension = e; }
        @Override public String getPushContent() { return pushContent; }
        @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
        @Override public long getServerId() { return serverId; }
    }

    static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum type;
        Message last;
        int unread;
        long tag;
        /** The time of a session created empty, before it has a message. */
        long time;
        Map<String, Object> extension;

        Recent(String contactId, SessionTypeEnum type) { this.contactId = contactId; this.type = type; }

        @Override public String getContactId() { return contactId; }
        @Override public String getFromAccount() { return last == null ? null : last.fromAccount; }
        @Override public String getFromNick() { return getFromAccount(); }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getRecentMessageId() { return last == null ? null : last.uuid; }
        @Override public MsgTypeEnum getMsgType() { return last == null ? MsgTypeEnum.undef : last.msgType; }
        @Override public MsgStatusEnum getMsgStatus() { return last == null ? MsgStatusEnum.success : last.status; }
        @Override public void setMsgStatus(MsgStatusEnum status) { if (last != null) last.status = status; }
        @Override public int getUnreadCount() { return unread; }
        @Override public String getContent() { return last == null ? "" : last.content; }
        @Override public long getTime() { return last == null ? time : last.time; }
        @Override public MsgAttachment getAttachment() { return last == null ? null : last.attachment; }
        @Override public void setTag(long tag) { this.tag = tag; }
        @Override public long getTag() { return tag; }
        @Override public Map<String, Object> getExtension() { return extension; }
        @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    }

    /** Stores m for owner in the session sessionId; returns the updated recent session. */
    static Recent store(String owner, String sessionId, Message m, boolean incoming) {
        String k = key(sessionId, m.sessionType);
        of(of(histories, owner, new HashMap<>()), k, new ArrayList<>()).add(m);
        Recent r = of(of(recents, owner, new LinkedHashMap<>()), k, new Recent(sessionId, m.sessionType));
        r.last = m;
        boolean chatting = owner.equals(account) && ("all".equals(chattingKey) || k.equals(chattingKey));
        if (incoming && !chatting) r.unread++;
        return r;
    }

    static int send(Message m) {
        if (account == null || status != StatusCode.LOGINED) return ResponseCode.RES_EXCEPTION;
        m.fromAccount = account;
        m.direct = MsgDirectionEnum.Out;
        if (m.time == 0) m.time = System.currentTimeMillis();
        m.serverId = ids.getAndIncrement();
        List<String> receivers = new ArrayList<>();
        if (m.sessionType == SessionTypeEnum.P2P) {
            // the receiver's black list rejects the sender (the SDK's code 7101)
            if (set(blacks, m.sessionId).contains(account)) {
                m.status = MsgStatusEnum.fail;
                fire("msgStatus", m);
                return 7101;
            }
            if (!m.sessionId.equals(account)) receivers.add(m.sessionId);
        } else if (m.sessionType == SessionTypeEnum.Team) {
            TeamImpl team = teams.get(m.sessionId);
            if (team == null || !team.members.containsKey(account)) {
                m.status = MsgStatusEnum.fail;
                fire("msgStatus", m);
                return ResponseCode.RES_TEAM_ENACCESS;
            }
            for (String member : team.members.keySet()) if (!member.equals(account)) receivers.add(member);
        }
        m.status = MsgStatusEnum.success;
        Recent mine = store(account, m.sessionId, m, false);
        for (String r : receivers) {
            String sid = m.sessionType == SessionTypeEnum.P2P ? account : m.sessionId;
            store(r, sid, m.copyFor(sid, MsgDirectionEnum.In), true);
        }
        fire("msgStatus", m);
        fire("recentContact", Collections.<RecentContact>singletonList(mine));
        return ResponseCode.RES_SUCCESS;
    }

    static List<RecentContact> recentList() {
        List<RecentContact> list = new ArrayList<>();
        if (account == null) return list;
        list.addAll(of(recents, account, new LinkedHashMap<>()).values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    static List<Message> history(String id, SessionTypeEnum type) {
        if (account == null) return new ArrayList<>();
        return of(of(histories, account, new HashMap<>()), key(id, type), new ArrayList<>());
    }

    static final class Msg implements MsgService, MsgServiceObserve {
        /**
         * resend is ignored, and the message must be a Message built here or the cast throws; send
         * stamps the sender and a fresh server id each time.
         */
        @Override public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            int code = send((Message) message);
            return code == ResponseCode.RES_SUCCESS ? done(null) : failed(code);
        }

        @Override public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            return account == null ? failed(ResponseCode.RES_EXCEPTION) : done(recentList());
        }

        @Override public List<RecentContact> queryRecentContactsBlock() { return recentList(); }

        @Override public RecentContact queryRecentContact(String contactId, SessionTypeEnum type) {
            return account == null ? null : of(recents, account, new LinkedHashMap<>()).get(key(contactId, type));
        }

        @Override public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            List<Message> all = history(anchor.getSessionId(), anchor.getSessionType());
            List<IMMessage> out = new ArrayList<>();
            int at = indexOf(all, anchor);
            for (int i = 0; i < all.size(); i++) {
                Message m = all.get(i);
                // same-millisecond messages keep their stored order
                boolean older = m.time < anchor.getTime() || (m.time == anchor.getTime() && i < at);
                boolean newer = m.time > anchor.getTime() || (m.time == anchor.getTime() && i > at);
                if (direction == QueryDirectionEnum.QUERY_OLD ? older : newer) out.add(m);
            }
            if (direction == QueryDirectionEnum.QUERY_OLD) Collections.reverse(out);
            if (out.size() > limit) out = new ArrayList<>(out.subList(0, Math.max(limit, 0)));
            if (asc == (direction == QueryDirectionEnum.QUERY_OLD)) Collections.reverse(out);
            return done(out);
        }

        private int indexOf(List<Message> all, IMMessage anchor) {
            for (int i = 0; i < all.size(); i++) if (all.get(i).uuid.equals(anchor.getUuid())) return i;
            return all.size();
        }

        @Override public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            List<IMMessage> out = new ArrayList<>();
            if (account == null) return out;
            for (List<Message> list : of(histories, account, new HashMap<>()).values())
                for (Message m : list) if (uuids.contains(m.uuid)) out.add(m);
            return out;
        }

        @Override public void clearUnreadCount(String id, SessionTypeEnum type) {
            RecentContact r = queryRecentContact(id, type);
            if (r != null && r.getUnreadCount() > 0) {
                ((Recent) r).unread = 0;
                fire("recentContact", Collections.singletonList(r));
            }
        }

        @Override public int getTotalUnreadCount() {
            int n = 0;
            for (RecentContact r : recentList()) n += r.getUnreadCount();
            return n;
        }

        @Override public void deleteRecentContact(RecentContact recent) {
            deleteRecentContact2(recent.getContactId(), recent.getSessionType());
        }

        @Override public void deleteRecentContact2(String id, SessionTypeEnum type) {
            if (account == null) return;
            Recent r = of(recents, account, new LinkedHashMap<>()).remove(key(id, type));
            if (r != null) fire("recentContactDeleted", r);
        }

        @Override public void clearChattingHistory(String id, SessionTypeEnum type) { history(id, type).clear(); }

        // One store stands for both this device and the cloud, so every delete type removes it.
        @Override public InvocationFuture<Void> deleteRecentContact(String id, SessionTypeEnum type, com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum deleteType, boolean sendAck) {
            if (account == null) return failed(ResponseCode.RES_EXCEPTION);
            deleteRecentContact2(id, type);
            return done(null);
        }

        /**
         * Clears the same local list that clearChattingHistory does, since no separate server copy
         * exists; the recent session keeps its last message.
         */
        @Override public void clearServerHistory(String id, SessionTypeEnum type) { history(id, type).clear(); }

        @Override public RecentContact createEmptyRecentContact(String id, SessionTypeEnum type, long tag, long time, boolean saveToDB) {
            Recent r = new Recent(id, type);
            r.setTag(tag);
            r.time = time;
            if (saveToDB && account != null) of(recents, account, new LinkedHashMap<>()).put(key(id, type), r);
            return r;
        }

        @Override public void updateRecentAndNotify(RecentContact recent) {
            if (account != null && recent instanceof Recent) {
                of(recents, account, new LinkedHashMap<>()).put(key(recent.getContactId(), recent.getSessionType()), (Recent) recent);
            }
            fire("recentContact", Collections.singletonList(recent));
        }

        /**
         * Nothing is stored: the pin info is only built and returned with the current time.
         */
        @Override public InvocationFuture<com.netease.nimlib.sdk.msg.model.StickTopSessionInfo> addStickTopSession(String id, SessionTypeEnum type, String ext) {
            if (account == null) return failed(ResponseCode.RES_EXCEPTION);
            return done(new com.netease.nimlib.sdk.msg.model.StickTopSessionInfo(id, type, ext, System.currentTimeMillis()));
        }

        /**
         * Likewise stores nothing, so it succeeds whether or not the session was pinned.
         */
        @Override public InvocationFuture<Void> removeStickTopSession(String id, SessionTypeEnum type, String ext) {
            return account == null ? failed(ResponseCode.RES_EXCEPTION) : done(null);
        }

        @Override public void setChattingAccount(String id, SessionTypeEnum type) {
            chattingKey = id == null ? null : "all".equals(id) ? "all" : key(id, type);
            if (id != null && !"all".equals(id)) clearUnreadCount(id, type);
        }

        @Override public void registerCustomAttachmentParser(com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser parser) { attachmentParser = parser; }

        @Override public void observeReceiveMessage(Observer<List<IMMessage>> o, boolean r) { observe("receiveMessage", o, r); }
        @Override public void observeRecentContact(Observer<List<RecentContact>> o, boolean r) { observe("recentContact", o, r); }
        @Override public void observeRecentContactDeleted(Observer<RecentContact> o, boolean r) { observe("recentContactDeleted", o, r); }
        @Override public void observeMsgStatus(Observer<IMMessage> o, boolean r) { observe("msgStatus", o, r); }
        @Override public void observeBroadcastMessage(Observer<com.netease.nimlib.sdk.msg.model.BroadcastMessage> o, boolean r) { observe("broadcast", o, r); }
    }

    // ---- system messages ----

    static List<SystemMessage> systemList() { return account == null ? new ArrayList<>() : of(systemMessages, account, new ArrayList<>()); }

    static void postSystem(String to, SystemMessageType type, String targetId, String content) {
        postSystem(account, to, type, targetId, content);
    }

    /**
     * The cloud's server API: one account asks another to be friends (a request awaiting an
     * answer); the receiver, if signed in here, is told at once.
     */
    public static void cloudFriendRequest(String from, String to, String words) {
        SystemMessage m = postSystem(from, to, SystemMessageType.AddFriend, to, words);
        if (to.equals(account) && status == StatusCode.LOGINED) fire("systemMessage", m);
    }

    /**
     * The cloud's server API: an account accepts the friend request another sent it; false when
     * there is none waiting. Both are then friends of each other.
     */
    public static boolean cloudAcceptFriend(String who, String requester) {
        for (SystemMessage m : of(systemMessages, who, new ArrayList<>())) {
            if (m.getType() == SystemMessageType.AddFriend && requester.equals(m.getFromAccount()) && m.getStatus() == SystemMessageStatus.init) {
                m.setStatus(SystemMessageStatus.passed);
                set(friends, who).add(requester);
                set(friends, requester).add(who);
                return true;
            }
        }
        return false;
    }

    /** The request of the given type from one account to owner about target that still waits for an answer, or null. */
    static SystemMessage pending(String owner, SystemMessageType type, String from, String targetId) {
        for (SystemMessage m : of(systemMessages, owner, new ArrayList<>())) {
            if (m.getType() == type && from.equals(m.getFromAccount()) && (targetId == null || targetId.equals(m.getTargetId())) && m.getStatus() == SystemMessageStatus.init
                    && (type != SystemMessageType.AddFriend || m.getAttachObject() instanceof com.netease.nimlib.sdk.friend.model.AddFriendNotify
                        && ((com.netease.nimlib.sdk.friend.model.AddFriendNotify) m.getAttachObject()).getEvent() == com.netease.nimlib.sdk.friend.model.AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST)) return m;
        }
        return null;
    }

    /** Posts a system message and tells the receiver at once when signed in here. */
    static void notifySystem(String from, String to, SystemMessageType type, String targetId, String content) {
        SystemMessage m = postSystem(from, to, type, targetId, content);
        if (to.equals(account) && status == StatusCode.LOGINED) fire("systemMessage", m);
    }

    /**
     * The cloud's server API: a member of a team invites an account into it (an invitation awaiting
     * its answer); false when there is no such team or the inviter is not in it.
     */
    public static boolean cloudInviteToTeam(String teamId, String inviter, String invitee, String postscript) {
        TeamImpl t = teams.get(teamId);
        if (t == null || !t.members.containsKey(inviter)) return false;
        notifySystem(inviter, invitee, SystemMessageType.TeamInvite, teamId, postscript);
        return true;
    }

    static SystemMessage postSystem(String from, String to, SystemMessageType type, String targetId, String content) {
        String account = from;
        SystemMessage m = new SystemMessage();
        m.setMessageId(ids.getAndIncrement());
        m.setType(type);
        m.setFromAccount(account);
        m.setTargetId(targetId);
        m.setContent(content);
        m.setTime(System.currentTimeMillis());
        // A friend message is a request that waits for the other side's answer.
        if (type == SystemMessageType.AddFriend) {
            m.setAttachObject(new com.netease.nimlib.sdk.friend.model.AddFriendNotify(account, com.netease.nimlib.sdk.friend.model.AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST));
        }
        of(systemMessages, to, new ArrayList<>()).add(0, m);
        return m;
    }

    static final class Sys implements SystemMessageService, SystemMessageObserver {
        @Override public InvocationFuture<List<SystemMessage>> querySystemMessages(int offset, int limit) { return done(querySystemMessagesBlock(offset, limit)); }

        @Override public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
            List<SystemMessage> all = systemList();
            return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
        }

        @Override public int querySystemMessageUnreadCountBlock() {
            int n = 0;
            for (SystemMessage m : systemList()) if (m.isUnread()) n++;
            return n;
        }

        @Override public void resetSystemMessageUnreadCount() {
            for (SystemMessage m : systemList()) m.setUnread(false);
            fire("systemUnread", 0);
        }

        @Override public void setSystemMessageStatus(long id, SystemMessageStatus s) {
            for (SystemMessage m : systemList()) if (m.getMessageId() == id) m.setStatus(s);
        }

        @Override public void clearSystemMessages() { systemList().clear(); }

        @Override public void deleteSystemMessage(long id) {
            for (java.util.Iterator<SystemMessage> it = systemList().iterator(); it.hasNext(); ) if (it.next().getMessageId() == id) it.remove();
        }

        @Override public void observeReceiveSystemMsg(Observer<SystemMessage> o, boolean r) { observe("systemMessage", o, r); }
        @Override public void observeUnreadCountChange(Observer<Integer> o, boolean r) { observe("systemUnread", o, r); }
    }

    // ---- teams ----

    /** The cloud's server API sends a broadcast: the signed-in account, if any, receives it. */
    public static void cloudBroadcast(String fromAccount, String content) {
        if (account == null) return;
        fire("broadcast", new com.netease.nimlib.sdk.msg.model.BroadcastMessage(ids.getAndIncrement(), fromAccount, System.currentTimeMillis(), content));
    }

    /**
     * The cloud's server API sends a one-to-one text from one account to another (another device
     * talking): both keep it, the receiver counts it unread and, if signed in here, is told.
     */
    public static void cloudSendText(String from, String to, String text) {
        cloudSend(from, to, MsgTypeEnum.text, text, null);
    }

    /** The record of a call between two accounts, as the cloud leaves it in both chats. */
    public static void cloudSendCallRecord(String from, String to, com.netease.nimlib.sdk.msg.attachment.NetCallAttachment record) {
        cloudSend(from, to, MsgTypeEnum.nrtc_netcall, "", record);
    }

    private static void cloudSend(String from, String to, MsgTypeEnum type, String text, MsgAttachment attachment) {
        Message m = new Message(to, SessionTypeEnum.P2P, type);
        m.content = text;
        m.attachment = attachment;
        m.fromAccount = from;
        m.time = System.currentTimeMillis();
        m.serverId = ids.getAndIncrement();
        m.status = MsgStatusEnum.success;
        store(from, to, m, false);
        Message in = m.copyFor(from, MsgDirectionEnum.In);
        Recent theirs = store(to, from, in, true);
        if (to.equals(account) && status == StatusCode.LOGINED) {
            fire("receiveMessage", Collections.<IMMessage>singletonList(in));
            fire("recentContact", Collections.<RecentContact>singletonList(theirs));
        }
    }

    /**
     * The cloud's server API sends a text from a member into a team (another device talking there):
     * every member keeps it, the others count it unread and, if signed in here, are told.
     */
    public static void cloudSendTeamText(String from, String teamId, String text) {
        TeamImpl team = teams.get(teamId);
        Message m = new Message(teamId, SessionTypeEnum.Team, MsgTypeEnum.text);
        m.content = text;
        m.fromAccount = from;
        m.time = System.currentTimeMillis();
        m.serverId = ids.getAndIncrement();
        m.status = MsgStatusEnum.success;
        store(from, teamId, m, false);
        for (String member : team.members.keySet()) {
            if (member.equals(from)) continue;
            Message in = m.copyFor(teamId, MsgDirectionEnum.In);
            Recent theirs = store(member, teamId, in, true);
            if (member.equals(account) && status == StatusCode.LOGINED) {
                fire("receiveMessage", Collections.<IMMessage>singletonList(in));
                fire("recentContact", Collections.<RecentContact>singletonList(theirs));
            }
        }
    }

    /** The one-to-one messages owner keeps with peer, oldest first, as the cloud's server API reads them. */
    public static List<IMMessage> cloudHistory(String owner, String peer) {
        return new ArrayList<IMMessage>(of(of(histories, owner, new HashMap<>()), key(peer, SessionTypeEnum.P2P), new ArrayList<>()));
    }

    /** The cloud's teams, as the app's server sees them through the cloud's server API. */
    public static List<Team> cloudTeams() {
        return new ArrayList<Team>(teams.values());
    }

    /** Whether the account is a member of the team, as the cloud's server API answers. */
    public static boolean cloudIsMember(String teamId, String acc) {
        TeamImpl t = teams.get(teamId);
        return t != null && acc != null && t.members.containsKey(acc);
    }

    static final class TeamImpl implements Team {
        String id, name, icon, announcement, introduce, creator, extension, extServer;
        TeamTypeEnum type;
        VerifyTypeEnum verifyType = VerifyTypeEnum.Apply;
        int memberLimit = 200;
        long createTime = System.currentTimeMillis();
        boolean allMute;
        final Map<String, MemberImpl> members = new LinkedHashMap<>();

        @Override public String getId() { return id; }
        @Override public String getName() { return name; }
        @Override public String getIcon() { return icon; }
        @Override public TeamTypeEnum getType() { return type; }
        @Override public String getAnnouncement() { return announcement; }
        @Override public String getIntroduce() { return introduce; }
        @Override public String getCreator() { return creator; }
        @Override public int getMemberCount() { return members.size(); }
        @Override public int getMemberLimit() { return memberLimit; }
        @Override public VerifyTypeEnum getVerifyType() { return verifyType; }
        @Override public long getCreateTime() { return createTime; }
        @Override public boolean isMyTeam() { return account != null && members.containsKey(account); }
        @Override public String getExtension() { return extension; }
        @Override public String getExtServer() { return extServer; }
        @Override public boolean isAllMute() { return allMute; }
        /**
         * Fixed at All, so mute() is always false, whatever notify setting the account chose; the
         * IM SDK keeps that setting per team.
         */
        @Override public TeamMessageNotifyTypeEnum getMessageNotifyType() { return TeamMessageNotifyTypeEnum.All; }
        /**
         * The invite and update modes are fixed, whatever fields the team was created or updated
         * with: apply keeps none of them.
         */
        @Override public com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum getTeamBeInviteMode() { return com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum.NeedAuth; }
        @Override public com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum getTeamInviteMode() { return com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum.Manager; }
        @Override public com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum getTeamUpdateMode() { return com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum.Manager; }
        @Override public com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum getTeamExtensionUpdateMode() { return com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum.Manager; }
        @Override public boolean mute() { return getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute; }
        @Override public com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum getMuteMode() { return allMute ? com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum.MuteALL : com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum.Cancel; }
        @Override public void setExtension(String s) { extension = s; }

        /**
         * Fields missing from this switch, the invite and update modes among them, are dropped
         * without error; a value of the wrong type throws ClassCastException.
         */
        void apply(TeamFieldEnum f, Serializable v) {
            switch (f) {
                case Name: name = (String) v; break;
                case ICON: icon = (String) v; break;
                case Introduce: introduce = (String) v; break;
                case Announcement: announcement = (String) v; break;
                case Extension: extension = (String) v; break;
                case Ext_Server_Only: extServer = (String) v; break;
                case VerifyType: verifyType = (VerifyTypeEnum) v; break;
                case MaxMemberCount: memberLimit = (Integer) v; break;
                default: break;
            }
        }

        void join(String acc, TeamMemberType type) {
            MemberImpl m = new MemberImpl();
            m.tid = id; m.account = acc; m.type = type; m.joinTime = System.currentTimeMillis();
            members.put(acc, m);
        }
    }

    static final class MemberImpl implements TeamMember {
        String tid, account, teamNick;
        TeamMemberType type;
        long joinTime;

        @Override public String getTid() { return tid; }
        @Override public String getAccount() { return account; }
        @Override public TeamMemberType getType() { return type; }
        @Override public String getTeamNick() { return teamNick; }
        @Override public boolean isInTeam() { TeamImpl t = teams.get(tid); return t != null && t.members.containsKey(account); }
        /**
         * Always false: member muting is not kept here.
         */
        @Override public boolean isMute() { return false; }
        @Override public long getJoinTime() { return joinTime; }
    }

    static final class Teams implements TeamService, TeamServiceObserver {
        /**
         * Every listed account joins at once as a Normal member, with no invitation to accept; the
         * creator's own account in the list is skipped.
         */
        @Override public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, String postscript, List<String> accounts) {
            if (account == null) return failed(ResponseCode.RES_EXCEPTION);
            TeamImpl t = new TeamImpl();
            t.id = String.valueOf(ids.getAndIncrement());
            t.type = type;
            t.creator = account;
            if (fields != null) for (Map.Entry<TeamFieldEnum, Serializable> e : fields.entrySet()) t.apply(e.getKey(), e.getValue());
            t.join(account, TeamMemberType.Owner);
            if (accounts != null) for (String a : accounts) if (!a.equals(account)) t.join(a, TeamMemberType.Normal);
            teams.put(t.id, t);
            fire("teamUpdate", Collections.<Team>singletonList(t));
            return done(new CreateTeamResult(t));
        }

        @Override public Team queryTeamBlock(String id) { return teams.get(id); }

        @Override public InvocationFuture<Team> queryTeam(String id) {
            Team t = teams.get(id);
            return t == null ? failed(ResponseCode.RES_ENONEXIST) : done(t);
        }

        @Override public InvocationFuture<Team> searchTeam(String id) { return queryTeam(id); }

        @Override public InvocationFuture<Team> applyJoinTeam(String id, String postscript) {
            TeamImpl t = teams.get(id);
            if (t == null) return failed(ResponseCode.RES_ENONEXIST);
            if (account == null) return failed(ResponseCode.RES_EXCEPTION);
            if (t.members.containsKey(account)) return failed(809); // already in the team
            if (t.members.size() >= t.memberLimit) return failed(801); // team is full
            if (t.verifyType == VerifyTypeEnum.Private) return failed(ResponseCode.RES_TEAM_ENACCESS);
            if (t.verifyType == VerifyTypeEnum.Apply) {
                postSystem(t.creator, SystemMessageType.ApplyJoinTeam, id, postscript);
                return failed(808); // application sent, waiting for approval
            }
            t.join(account, TeamMemberType.Normal);
            fire("teamUpdate", Collections.<Team>singletonList(t));
            return done(t);
        }

        @Override public InvocationFuture<Void> updateTeamFields(String id, Map<TeamFieldEnum, Serializable> fields) {
            TeamImpl t = teams.get(id);
            if (t == null) return failed(ResponseCode.RES_ENONEXIST);
            for (Map.Entry<TeamFieldEnum, Serializable> e : fields.entrySet()) t.apply(e.getKey(), e.getValue());
            fire("teamUpdate", Collections.<Team>singletonList(t));
            return done(null);
        }

        @Override public InvocationFuture<Void> updateTeam(String id, TeamFieldEnum field, Serializable value) {
            Map<TeamFieldEnum, Serializable> m = new HashMap<>();
            m.put(field, value);
            return updateTeamFields(id, m);
        }

        @Override public InvocationFuture<List<Team>> queryTeamList() { return done(queryTeamListBlock()); }

        @Override public List<Team> queryTeamListBlock() {
            List<Team> out = new ArrayList<>();
            for (TeamImpl t : teams.values()) if (t.isMyTeam()) out.add(t);
            return out;
        }

        @Override public InvocationFuture<List<TeamMember>> queryMemberList(String id) {
            TeamImpl t = teams.get(id);
            return t == null ? failed(ResponseCode.RES_ENONEXIST) : done(new ArrayList<TeamMember>(t.members.values()));
        }

        @Override public TeamMember queryTeamMemberBlock(String id, String acc) {
            TeamImpl t = teams.get(id);
            return t == null ? null : t.members.get(acc);
        }

        @Override public InvocationFuture<Void> quitTeam(String id) {
            TeamImpl t = teams.get(id);
            // Any member may leave this way, the owner included, and the team stays even when it
            // empties; the IM SDK refuses quitTeam from the owner.
            if (t == null || account == null || t.members.remove(account) == null) return failed(ResponseCode.RES_ENONEXIST);
            fire("teamRemove", t);
            return done(null);
        }

        /**
         * Accounts join at once as Normal members with no invitation sent, and the list of
         * accounts that failed is always empty.
         */
        @Override public InvocationFuture<List<String>> addMembers(String id, List<String> accounts) {
            TeamImpl t = teams.get(id);
            if (t == null) return failed(ResponseCode.RES_ENONEXIST);
            for (String a : accounts) if (!t.members.containsKey(a)) t.join(a, TeamMemberType.Normal);
            fire("teamUpdate", Collections.<Team>singletonList(t));
            return done(new ArrayList<String>());
        }

        @Override public InvocationFuture<Void> acceptInvite(String id, String inviter) {
            TeamImpl t = teams.get(id);
            if (t == null) return failed(ResponseCode.RES_ENONEXIST);
            if (account == null || pending(account, SystemMessageType.TeamInvite, inviter, id) == null) return failed(ResponseCode.RES_EPARAM);
            if (t.members.size() >= t.memberLimit) return failed(801); // team is full
            if (!t.members.containsKey(account)) t.join(account, TeamMemberType.Normal);
            fire("teamUpdate", Collections.<Team>singletonList(t));
            return done(null);
        }

        @Override public InvocationFuture<Void> declineInvite(String id, String inviter, String reason) {
            if (teams.get(id) == null) return failed(ResponseCode.RES_ENONEXIST);
            if (account == null || pending(account, SystemMessageType.TeamInvite, inviter, id) == null) return failed(ResponseCode.RES_EPARAM);
            notifySystem(account, inviter, SystemMessageType.DeclineTeamInvite, id, reason);
            return done(null);
        }

        /** Only the team's owner or a manager answers applications. */
        private InvocationFuture<Void> answerable(TeamImpl t, String applicant) {
            if (t == null) return failed(ResponseCode.RES_ENONEXIST);
            MemberImpl me = account == null ? null : t.members.get(account);
            if (me == null || me.type == TeamMemberType.Normal) return failed(ResponseCode.RES_TEAM_ENACCESS);
            if (pending(account, SystemMessageType.ApplyJoinTeam, applicant, t.id) == null) return failed(ResponseCode.RES_EPARAM);
            return null;
        }

        @Override public InvocationFuture<Void> passApply(String id, String applicant) {
            TeamImpl t = teams.get(id);
            InvocationFuture<Void> refused = answerable(t, applicant);
            if (refused != null) return refused;
            if (!t.members.containsKey(applicant)) t.join(applicant, TeamMemberType.Normal);
            fire("teamUpdate", Collections.<Team>singletonList(t));
            return done(null);
        }

        @Override public InvocationFuture<Void> rejectApply(String id, String applicant, String reason) {
            InvocationFuture<Void> refused = answerable(teams.get(id), applicant);
            if (refused != null) return refused;
            notifySystem(account, applicant, SystemMessageType.RejectTeamApply, id, reason);
            return done(null);
        }

        @Override public void observeTeamUpdate(Observer<List<Team>> o, boolean r) { observe("teamUpdate", o, r); }
        @Override public void observeTeamRemove(Observer<Team> o, boolean r) { observe("teamRemove", o, r); }
        @Override public void observeMemberUpdate(Observer<List<TeamMember>> o, boolean r) { observe("memberUpdate", o, r); }
    }

    // ---- friends ----

    static final class Friends implements FriendService, com.netease.nimlib.sdk.friend.FriendServiceObserve {
        /**
         * A verification request only posts an AddFriend system message to the other account,
         * without firing its observers; any other verify type makes both accounts friends at once,
         * with no answer awaited.
         */
        @Override public InvocationFuture<Void> addFriend(AddFriendData data) {
            if (account == null) return failed(ResponseCode.RES_EXCEPTION);
            if (data.getVerifyType() == VerifyType.VERIFY_REQUEST) {
                postSystem(data.getAccount(), SystemMessageType.AddFriend, data.getAccount(), data.getMsg());
                return done(null);
            }
            set(friends, account).add(data.getAccount());
            set(friends, data.getAccount()).add(account);
            return done(null);
        }

        @Override public InvocationFuture<Void> deleteFriend(String acc) {
            if (account == null || !set(friends, account).remove(acc)) return failed(ResponseCode.RES_ENONEXIST);
            set(friends, acc).remove(account);
            return done(null);
        }

        @Override public List<String> getFriendAccounts() { return account == null ? new ArrayList<>() : new ArrayList<>(set(friends, account)); }
        @Override public boolean isMyFriend(String acc) { return account != null && set(friends, account).contains(acc); }
        /**
         * The change is kept at once for the signed-in account, with no server round trip; send
         * checks the receiver's list when someone writes to it.
         */
        @Override public InvocationFuture<Void> addToBlackList(String acc) { set(blacks, account).add(acc); return done(null); }
        @Override public InvocationFuture<Void> removeFromBlackList(String acc) { set(blacks, account).remove(acc); return done(null); }
        @Override public boolean isInBlackList(String acc) { return account != null && set(blacks, account).contains(acc); }

        @Override public InvocationFuture<Void> setMessageNotify(String acc, boolean notice) {
            if (notice) set(muted, account).remove(acc); else set(muted, account).add(acc);
            fire("muteList", new com.netease.nimlib.sdk.friend.model.MuteListChangedNotify(acc, !notice));
            return done(null);
        }

        @Override public void observeMuteListChangedNotify(Observer<com.netease.nimlib.sdk.friend.model.MuteListChangedNotify> o, boolean r) { observe("muteList", o, r); }

        @Override public boolean isNeedMessageNotify(String acc) { return account == null || !set(muted, account).contains(acc); }

        /** Aliases the logged-in account gave its friends: owner account -> (friend -> alias). */
        static final Map<String, Map<String, String>> aliases = new HashMap<>();

        @Override public com.netease.nimlib.sdk.friend.model.Friend getFriendByAccount(String acc) {
            if (!isMyFriend(acc)) return null;
            Map<String, String> own = aliases.get(account);
            return new com.netease.nimlib.sdk.friend.model.Friend(acc, own == null ? null : own.get(acc));
        }

        @Override public InvocationFuture<Void> updateFriendFields(String acc, Map<com.netease.nimlib.sdk.friend.constant.FriendFieldEnum, Object> fields) {
            if (!isMyFriend(acc)) return failed(ResponseCode.RES_ENONEXIST);
            Object alias = fields.get(com.netease.nimlib.sdk.friend.constant.FriendFieldEnum.ALIAS);
            if (fields.containsKey(com.netease.nimlib.sdk.friend.constant.FriendFieldEnum.ALIAS)) {
                Map<String, String> own = aliases.get(account);
                if (own == null) aliases.put(account, own = new HashMap<>());
                own.put(acc, alias == null ? null : alias.toString());
            }
            return done(null);
        }

        @Override public InvocationFuture<Void> ackAddFriendRequest(String acc, boolean agree) {
            if (account == null || pending(account, SystemMessageType.AddFriend, acc, null) == null) return failed(ResponseCode.RES_EPARAM);
            if (agree) {
                set(friends, account).add(acc);
                set(friends, acc).add(account);
            }
            SystemMessage answer = postSystem(account, acc, SystemMessageType.AddFriend, acc, null);
            answer.setAttachObject(new com.netease.nimlib.sdk.friend.model.AddFriendNotify(account, agree
                    ? com.netease.nimlib.sdk.friend.model.AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND
                    : com.netease.nimlib.sdk.friend.model.AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND));
            return done(null);
        }
    }

    // ---- auth and lifecycle ----

    static final class Auth implements AuthService, AuthServiceObserver, SdkLifecycleObserver {
        @Override public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return LocalIm.login(info) ? new Done<>(ResponseCode.RES_SUCCESS, info) : new Done<LoginInfo>(302, null);
        }


        @Override public void logout() {
            account = null;
            chattingKey = null;
            setStatus(StatusCode.UNLOGIN);
        }

        @Override public void observeOnlineStatus(Observer<StatusCode> o, boolean r) { observe("onlineStatus", o, r); }

        @Override public void observeMainProcessInitCompleteResult(Observer<Boolean> o, boolean r) {
            observe("mainProcessInit", o, r);
            // the local SDK is ready once init ran, so a new observer hears it at once
            if (r && NIMClient.initialized) o.onEvent(true);
        }
    }

    /** Mixed push: only the switch is kept, no maker channel is reached. */
    static final class MixPush implements com.netease.nimlib.sdk.mixpush.MixPushService {
        boolean enabled = true;

        @Override public InvocationFuture<Void> enable(boolean enable) {
            enabled = enable;
            return done(null);
        }

        @Override public boolean isEnable() { return enabled; }
    }

    // ---- chat rooms ----

    /** A message sent in a chat room. */
    public static final class RoomMessage extends Message implements com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage {
        public RoomMessage(String roomId, MsgTypeEnum msgType) {
            super(roomId, SessionTypeEnum.ChatRoom, msgType);
        }
    }

    static final Map<String, com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo> rooms = new LinkedHashMap<>();
    /** room id -> account -> member */
    static final Map<String, Map<String, com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>> roomMembers = new HashMap<>();
    /** room id -> messages, oldest first */
    static final Map<String, List<Message>> roomMessages = new HashMap<>();
    /** The account this device entered each room as (an independent-mode account, else the signed-in one). */
    static final Map<String, String> roomAccounts = new HashMap<>();

    /** The cloud's server API opens a chat room (a room already open stays as it is); its creator enters it as CREATOR. */
    public static void cloudCreateChatRoom(String roomId, String name, String creator, String announcement) {
        if (rooms.containsKey(roomId)) return;
        com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo info = new com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo();
        info.setRoomId(roomId);
        info.setName(name);
        info.setCreator(creator);
        info.setAnnouncement(announcement);
        rooms.put(roomId, info);
    }

    /** The rooms open in the cloud, as its server API lists them. */
    public static List<com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo> cloudChatRooms() {
        return new ArrayList<>(rooms.values());
    }

    /** The cloud's server API makes a team with its creator as owner (the team another device made). */
    public static Team cloudCreateTeam(String creator, String name, String extension) {
        TeamImpl t = new TeamImpl();
        t.id = String.valueOf(ids.getAndIncrement());
        t.type = TeamTypeEnum.Advanced;
        t.creator = creator;
        t.apply(TeamFieldEnum.Name, name);
        t.apply(TeamFieldEnum.Extension, extension);
        t.join(creator, TeamMemberType.Owner);
        teams.put(t.id, t);
        return t;
    }

    /** The cloud's server API: a team's owner changes one of its properties (its icon, name, ...); false when it can't. */
    public static boolean cloudUpdateTeam(String teamId, String owner, TeamFieldEnum field, Serializable value) {
        TeamImpl t = teams.get(teamId);
        if (t == null || !owner.equals(t.creator)) return false;
        t.apply(field, value);
        if (account != null && t.members.containsKey(account)) fire("teamUpdate", Collections.<Team>singletonList(t));
        return true;
    }

    /** Another device's account enters a room (false when there is no such room). */
    public static boolean cloudEnterChatRoom(String roomId, String who) {
        com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo info = rooms.get(roomId);
        if (info == null) return false;
        Map<String, com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> members = of(roomMembers, roomId, new LinkedHashMap<>());
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMember m = new com.netease.nimlib.sdk.chatroom.model.ChatRoomMember();
        m.setRoomId(roomId);
        m.setAccount(who);
        m.setNick(who);
        m.setMemberType(com.netease.nimlib.sdk.chatroom.constant.MemberType.NORMAL);
        members.put(who, m);
        info.setOnlineUserCount(members.size());
        return true;
    }

    /** A member on another device says something in a room: kept, and told to the members signed in here. */
    public static boolean cloudRoomSend(String roomId, String from, String text) {
        return cloudRoomSend(roomId, from, text, null);
    }

    /** As above, with a custom attachment (a shared card), which arrives parsed as over the wire. */
    public static boolean cloudRoomSend(String roomId, String from, String text, MsgAttachment attachment) {
        if (!of(roomMembers, roomId, new LinkedHashMap<>()).containsKey(from)) return false;
        RoomMessage m = new RoomMessage(roomId, attachment == null ? MsgTypeEnum.text : MsgTypeEnum.custom);
        m.fromAccount = from;
        m.content = text;
        m.attachment = attachment == null || attachmentParser == null ? attachment : attachmentParser.parse(attachment.toJson(true));
        m.direct = MsgDirectionEnum.In;
        m.time = System.currentTimeMillis();
        m.status = MsgStatusEnum.success;
        of(roomMessages, roomId, new ArrayList<>()).add(m);
        if (account != null && of(roomMembers, roomId, new LinkedHashMap<>()).containsKey(account)) {
            fire("chatRoomMessage", Collections.<com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage>singletonList(m));
        }
        return true;
    }

    /** What was said in a room, oldest first, as the cloud's server API reads it. */
    public static List<IMMessage> cloudRoomHistory(String roomId) {
        return new ArrayList<IMMessage>(of(roomMessages, roomId, new ArrayList<>()));
    }

    /** The cloud's server API puts an account out of a room; a signed-in account is told. */
    public static void cloudKickOut(String roomId, String who, com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent.ChatRoomKickOutReason reason) {
        Map<String, com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> members = of(roomMembers, roomId, new LinkedHashMap<>());
        if (members.remove(who) == null) return;
        com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo info = rooms.get(roomId);
        if (info != null) info.setOnlineUserCount(members.size());
        if (who.equals(roomAccounts.get(roomId))) fire("chatRoomKickOut", new com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent(roomId, reason));
    }

    static final class Rooms implements com.netease.nimlib.sdk.chatroom.ChatRoomService, com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver {
        /**
         * retryCount is unused, since entering either succeeds or fails at once.
         */
        @Override public AbortableFuture<com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData> enterChatRoomEx(com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData data, int retryCount) {
            // independent mode enters as its own account, else as the one logged in
            String who = data.getAccount() != null ? data.getAccount() : account;
            if (who == null) return new Done<>(ResponseCode.RES_EXCEPTION, null);
            com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo info = rooms.get(data.getRoomId());
            // 404: no such room
            if (info == null) return new Done<>(404, null);
            Map<String, com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> members = of(roomMembers, info.getRoomId(), new LinkedHashMap<>());
            com.netease.nimlib.sdk.chatroom.model.ChatRoomMember me = members.get(who);
            if (me == null) {
                me = new com.netease.nimlib.sdk.chatroom.model.ChatRoomMember();
                me.setRoomId(info.getRoomId());
                me.setAccount(who);
                me.setNick(who);
                me.setMemberType(who.equals(info.getCreator()) ? com.netease.nimlib.sdk.chatroom.constant.MemberType.CREATOR : com.netease.nimlib.sdk.chatroom.constant.MemberType.NORMAL);
                members.put(who, me);
            }
            info.setOnlineUserCount(members.size());
            roomAccounts.put(info.getRoomId(), who);
            return new Done<>(ResponseCode.RES_SUCCESS, new com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData(info.getRoomId(), info, me));
        }

        @Override public void exitChatRoom(String roomId) {
            String who = roomAccounts.remove(roomId);
            if (who == null) return;
            Map<String, com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> members = of(roomMembers, roomId, new LinkedHashMap<>());
            members.remove(who);
            com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo info = rooms.get(roomId);
            if (info != null) info.setOnlineUserCount(members.size());
        }

        /**
         * The message is only stored: no other member is told through chatRoomMessage, unlike the
         * IM SDK, which delivers it to the room's other members.
         */
        @Override public InvocationFuture<Void> sendMessage(com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage message, boolean resend) {
            Message m = (Message) message;
            String who = roomAccounts.get(m.sessionId);
            // only a member of the room may speak in it (13004: not in the room)
            if (who == null || !of(roomMembers, m.sessionId, new LinkedHashMap<>()).containsKey(who)) {
                m.status = MsgStatusEnum.fail;
                return failed(13004);
            }
            m.fromAccount = who;
            m.time = System.currentTimeMillis();
            m.status = MsgStatusEnum.success;
            of(roomMessages, m.sessionId, new ArrayList<>()).add(m);
            return done(null);
        }

        @Override public InvocationFuture<List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
            String who = roomAccounts.get(roomId);
            if (who == null || !of(roomMembers, roomId, new LinkedHashMap<>()).containsKey(who)) return failed(13004);
            List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage> out = new ArrayList<>();
            List<Message> all = of(roomMessages, roomId, new ArrayList<>());
            // newest first, older than startTime, at most limit
            for (int i = all.size() - 1; i >= 0 && out.size() < limit; i--) {
                if (all.get(i).time <= startTime) out.add((com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage) all.get(i));
            }
            return done(out);
        }

        /**
         * type and time are ignored: the first limit members come back in entry order, whatever
         * kind they are; the IM SDK filters by query type and pages by time.
         */
        @Override public InvocationFuture<List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>> fetchRoomMembers(String roomId, com.netease.nimlib.sdk.chatroom.constant.MemberQueryType type, long time, int limit) {
            if (!roomAccounts.containsKey(roomId) || !rooms.containsKey(roomId)) return failed(404);
            List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> out = new ArrayList<>(of(roomMembers, roomId, new LinkedHashMap<>()).values());
            return done(new ArrayList<>(out.subList(0, Math.min(limit, out.size()))));
        }

        @Override public void observeReceiveMessage(Observer<List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage>> o, boolean r) { observe("chatRoomMessage", o, r); }

        @Override public void observeKickOutEvent(Observer<com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent> o, boolean r) { observe("chatRoomKickOut", o, r); }
    }

    static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        Msg msg = new Msg();
        services.put(MsgService.class, msg);
        services.put(MsgServiceObserve.class, msg);
        Sys sys = new Sys();
        services.put(SystemMessageService.class, sys);
        services.put(SystemMessageObserver.class, sys);
        Teams t = new Teams();
        services.put(TeamService.class, t);
        services.put(TeamServiceObserver.class, t);
        Friends friendService = new Friends();
        services.put(FriendService.class, friendService);
        services.put(com.netease.nimlib.sdk.friend.FriendServiceObserve.class, friendService);
        Auth a = new Auth();
        services.put(AuthService.class, a);
        services.put(AuthServiceObserver.class, a);
        services.put(SdkLifecycleObserver.class, a);
        // The stand-in keeps no chat room connection, so leaving a room has nothing to close.
        services.put(com.netease.nimlib.sdk.mixpush.MixPushService.class, new MixPush());
        Rooms rooms = new Rooms();
        services.put(com.netease.nimlib.sdk.chatroom.ChatRoomService.class, rooms);
        services.put(com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver.class, rooms);
    }
}
