/*
 * Keeps three lists in step. items holds the sessions. pendingItems holds the result of a load
 * until onRecentContactsLoaded swaps it in. currentItems is the sorted copy that every row and
 * options window indexes. onViewCreated registers the IM SDK observers and either queries the
 * sessions or starts the IM login, and onDestroyView unregisters the same observers. Each redraw
 * goes through refreshSortedList, so currentItems matches items after every change. When the
 * selected group (currentGroup, set by IMFragment) has a chat room, the adapter puts a room row on
 * top. Session positions then shift down by one.
 */
package com.netease.ps.im.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nim.session.SessionHelper;
import com.netease.ps.im.IMManager;
import com.netease.ps.im.model.IMGroup;
import com.netease.sj.R;
import com.netease.uu.core.UUActivity;
import com.netease.uu.core.UUFragment;
import com.netease.uu.utils.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.chat.RecentContactComparator;
import app.host.ApiSigning;
import app.im.AppState;
import app.im.response.GroupRoomTeamsResponse;
import app.im.response.RoomInfo;
import app.imgroup.ImGroupCache;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import app.chat.RecentContactUpdatedObserver;
import app.chat.RecentContactsCallbackHandler;
import app.chat.RecentContactsLoadCallback;
import app.chat.DeleteHistoryClickListener;
import app.chat.GestureDropListener;
import app.chat.MessageAitObserver;
import app.callbacks.SessionEventObserver;
import app.chat.RecentContactsTouchListener;
import app.chat.RecentDeleteClickListener;
import app.chat.StickTopChangeListener;
import app.chat.StickTopClickListener;
import app.chat.SystemMessageObserver2;

/**
 * 消息页的最近会话列表：登录后载入最近会话（以及最新的一条系统消息），并随新消息更新会话和未读数。
 */
public class RecentContactsFragment extends UUFragment {

    /** The first position of the session list. */
    public static final int INITIAL_INDEX = 0;

    /** The sessions shown, newest first. */
    public final ArrayList<RecentContact> items = new ArrayList<>();
    /** The sessions of a load in progress; they replace items in onRecentContactsLoaded. */
    public final ArrayList<RecentContact> pendingItems = new ArrayList<>();
    /** Team session id -> the received messages that mention the signed-in account, until its session is marked. */
    public final Map<String, Set<IMMessage>> aitMessages = new HashMap<>();
    /**
     * Registered for received messages in onViewCreated and removed in onDestroyView.
     */
    private final MessageAitObserver aitObserver = new MessageAitObserver(this);
    /** The sessions as the rows show them (items sorted); an options window's position indexes it. */
    public final ArrayList<RecentContact> currentItems = new ArrayList<>();
    /** Where the last press on the screen began: the options window opens there. */
    public final Point touchPoint = new Point();
    /**
     * Registered on the host activity only when it is a UUActivity, and unregistered the same way
     * when the view goes.
     */
    private final RecentContactsTouchListener touchListener = new RecentContactsTouchListener(this);
    /**
     * Created on first use by getOpsPopupWindow and reused for every row; dismissed in
     * onDestroyView so no window outlives the view.
     */
    @Nullable
    private PopupWindow opsWindow;
    /** A long press on a session row opens its options: pin, delete the session, clear its history. */
    public final SimpleClickListener itemClickListener = new SimpleClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {
            // When the room row is on top, session positions are one higher than their index in
            // currentItems. For example, position 3 gives index 2. A long press on the room row
            // itself gives -1, so no window opens.
            int index = position - (currentRoom() != null ? 1 : 0);
            if (index >= 0) showOpsWindow(view, index);
        }
    };
    /**
     * Cleared on logout, so the next LOGINED status loads the new account's sessions.
     */
    public boolean hasLoaded;
    /**
     * Set when a query starts and cleared in onRecentContactsLoaded.
     */
    public boolean loading;
    /**
     * Cleared with the rest of the state on logout.
     */
    public boolean systemMessageAdded;
    /**
     * Starts as IMGroup.DEFAULT; IMFragment replaces it when a group is selected. A null value
     * makes currentRoom return null.
     */
    public IMGroup currentGroup = IMGroup.DEFAULT;
    /**
     * Reads currentItems and currentRoom at each bind, so it shows whatever refreshSortedList last
     * copied.
     */
    public final RecentContactsAdapter adapter = new RecentContactsAdapter();
    /**
     * Null before onViewCreated and after onDestroyView; updateEmptyView does nothing then.
     */
    @Nullable
    private View emptyView;
    /** Whether the group column beside the list is empty, as FragmentChangeObserver2 sets it. */
    public boolean groupsEmpty;

    /**
     * Added to StickTopCache in onViewCreated and removed in onDestroyView; a pin change ends in
     * onStickTopCacheChanged.
     */
    private final StickTopChangeListener stickTopListener = new StickTopChangeListener(this);
    private final RecentContactUpdatedObserver messageStatusObserver = new RecentContactUpdatedObserver(this);
    private final SystemMessageObserver2 systemMessageObserver = new SystemMessageObserver2(this);
    /**
     * Receives the unread total from refreshMessages and the clicks on rows that are neither P2P
     * nor team chats.
     */
    private final RecentContactsCallbackHandler callback = new RecentContactsCallbackHandler(this);
    /** Opens the system messages; back from there they are read, so the list redraws. */
    public final ActivityResultLauncher<Intent> systemMessageActivityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> refresh());
    /**
     * Registered for recent session changes with the message service while the view exists.
     */
    @SuppressWarnings("unchecked")
    private final Observer<List<RecentContact>> recentContactObserver = new SessionEventObserver(this, 1);
    /**
     * Registered with the online-status service while the view exists. A LOGINED status starts a
     * load only if none has been done. UNLOGIN, or any status that will not log in again by
     * itself, clears the shown state.
     */
    private final Observer<StatusCode> onlineStatusObserver = code -> {
        if (code == StatusCode.LOGINED && !hasLoaded) {
            loadRecentContacts();
        } else if (code == StatusCode.UNLOGIN || code.wontAutoLogin()) {
            // The sessions belong to the account that left; the next one loads its own.
            hasLoaded = false;
            systemMessageAdded = false;
            items.clear();
            aitMessages.clear();
            // Passing true reports the unread count again, now 0 with no ids, because items was
            // just emptied.
            refreshMessages(true);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold recycler_view and empty_container, which onViewCreated looks up.
        return inflater.inflate(R.layout.fragment_recent_contacts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(itemClickListener);
        // The drop listener is set on the shared DropManager instance.
        DropManager.getInstance().setDropListener(new GestureDropListener(this));
        if (getActivity() instanceof UUActivity) ((UUActivity) getActivity()).registerTouchListener(touchListener);
        emptyView = view.findViewById(R.id.empty_container);
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        // Each observer registered here with true is removed with false in onDestroyView; both
        // lists must change together.
        observe.observeMsgStatus(messageStatusObserver, true);
        observe.observeRecentContact(recentContactObserver, true);
        observe.observeReceiveMessage(aitObserver, true);
        NIMClient.getService(com.netease.nimlib.sdk.auth.AuthServiceObserver.class)
                .observeOnlineStatus(onlineStatusObserver, true);
        StickTopCache.registerOnStickTopCacheChangedListener(stickTopListener);
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, true);
        // Already logged in: load now. Otherwise the LOGINED status later reaches
        // onlineStatusObserver, which loads then.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            loadRecentContacts();
        } else if (UserManager.getInstance().getLoginUser() != null) {
            // The chats page signs the app's user in to IM (account and token from the app's server).
            IMManager.getInstance().login(false, null);
        }
        // Runs after emptyView is found. With items still empty, the empty view shows until a load
        // fills the list.
        updateEmptyView();
    }

    @Override
    public void onDestroyView() {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeMsgStatus(messageStatusObserver, false);
        observe.observeRecentContact(recentContactObserver, false);
        observe.observeReceiveMessage(aitObserver, false);
        NIMClient.getService(com.netease.nimlib.sdk.auth.AuthServiceObserver.class)
                .observeOnlineStatus(onlineStatusObserver, false);
        StickTopCache.unregisterOnStickTopCacheChangedListener(stickTopListener);
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, false);
        emptyView = null;
        if (getActivity() instanceof UUActivity) ((UUActivity) getActivity()).unRegisterTouchListener(touchListener);
        // The options window is anchored to a row of this view, so it is closed before the view
        // goes.
        if (opsWindow != null) opsWindow.dismiss();
        super.onDestroyView();
    }

    /**
     * The query is asynchronous; its result arrives through the callback object, and loading stays
     * true until onRecentContactsLoaded.
     */
    private void loadRecentContacts() {
        loading = true;
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RecentContactsLoadCallback(this));
    }

    /** Loads the sessions again once logged in; until then redraws the ones shown. */
    public void refresh() {
        // The session query is only made while logged in; otherwise the current lists are just
        // sorted and drawn again.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            loadRecentContacts();
        } else {
            refreshMessages(false);
        }
    }

    /** A load finished: show its sessions. */
    public void onRecentContactsLoaded() {
        // A finished load hands its sessions over once; a later call (a live system message)
        // keeps the shown list.
        if (!pendingItems.isEmpty()) {
            items.clear();
            items.addAll(pendingItems);
            pendingItems.clear();
        }
        // Unread counts may differ after a load, so refreshMessages is asked to report them.
        loading = false;
        refreshMessages(true);
    }

    /** Sorts the list (pinned sessions first, then newest first) and redraws it. */
    public void refreshSortedList() {
        // Sorts items in place, then copies it, so currentItems keeps the same sessions in the
        // same order.
        Collections.sort(items, new RecentContactComparator(this));
        currentItems.clear();
        currentItems.addAll(items);
        // The whole list is redrawn because the order may have changed anywhere.
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /** A session was pinned or unpinned. */
    public void onStickTopCacheChanged() {
        // Pinning only changes the order, so the list is re-sorted without reporting the unread
        // count.
        refreshSortedList();
    }

    /** Sorts and redraws the list and, if asked, reports the unread count. */
    public void refreshMessages(boolean unreadChanged) {
        refreshSortedList();
        if (unreadChanged) {
            // Counts over items, which holds the same sessions as the rows. For example, sessions
            // with 2 and 0 unread give unread 2 and one id; ids keep the sorted order.
            int unread = 0;
            ArrayList<String> ids = new ArrayList<>();
            for (RecentContact item : items) {
                unread += item.getUnreadCount();
                if (item.getUnreadCount() > 0) {
                    ids.add(item.getContactId());
                }
            }
            callback.onUnreadCountChange(unread, ids);
        }
    }

    /** The options window of a session row (one window, filled for the row pressed). */
    public PopupWindow getOpsPopupWindow() {
        // Built once from popup_recent_contact_ops with no parent. It is focusable and sized to
        // its content; later calls return the same window.
        if (opsWindow == null) {
            View content = LayoutInflater.from(requireContext()).inflate(R.layout.popup_recent_contact_ops, null);
            opsWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        return opsWindow;
    }

    /**
     * Returns the same shared window as getOpsPopupWindow.
     */
    public PopupWindow getMessageItemOpsWindow() {
        return getOpsPopupWindow();
    }

    private void showOpsWindow(View row, int index) {
        // index is already shifted past the room row, so it addresses currentItems directly.
        RecentContact item = currentItems.get(index);
        String id = item.getContactId();
        SessionTypeEnum type = item.getSessionType();
        MsgService msgService = NIMClient.getService(MsgService.class);
        PopupWindow window = getOpsPopupWindow();
        View content = window.getContentView();
        TextView stickTop = content.findViewById(R.id.stick_top);
        // The first entry reads as unpin when the session is pinned, and as pin otherwise.
        stickTop.setText(StickTopCache.isStickTop(id, type) ? R.string.cancel_stick_top : R.string.stick_top);
        // The content view is shared, so each listener is set again on every show to act on the
        // row pressed now.
        stickTop.setOnClickListener(new StickTopClickListener(this, id, type, msgService));
        content.findViewById(R.id.delete_session).setOnClickListener(v -> {
            // Closes the window before the delete runs for this session and index.
            window.dismiss();
            new RecentDeleteClickListener(msgService, id, type, this, index).onClick(v);
        });
        content.findViewById(R.id.clear_history).setOnClickListener(new DeleteHistoryClickListener(this, msgService, id, type, index));
        // Opens at the point where the last press began, taken as screen coordinates from the top
        // start corner.
        window.showAtLocation(row, Gravity.TOP | Gravity.START, touchPoint.x, touchPoint.y);
    }

    public void updateEmptyView() {
        if (emptyView != null) {
            // Follows items rather than the adapter's row count, so a room row alone still shows
            // the empty view.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** The system messages' row: shows the latest system message. */
    public static final class SystemRecentContact implements RecentContact {
        /**
         * Every value this row reports is read from this message, so it must not be null.
         */
        public SystemMessage systemMessage;
        private long tag;
        private Map<String, Object> extension;

        public SystemRecentContact(SystemMessage systemMessage) {
            this.systemMessage = systemMessage;
        }

        /**
         * Every system row has the same fixed id, so its unread id in refreshMessages is always
         * that same string.
         */
        @Override public String getContactId() { return "system"; }
        @Override public String getFromAccount() { return systemMessage.getFromAccount(); }
        @Override public String getFromNick() { return systemMessage.getFromAccount(); }
        @Override public SessionTypeEnum getSessionType() { return SessionTypeEnum.System; }
        @Override public String getRecentMessageId() { return String.valueOf(systemMessage.getMessageId()); }
        @Override public MsgTypeEnum getMsgType() { return MsgTypeEnum.undef; }
        /**
         * The status mirrors the message's unread flag; setMsgStatus writes it back, so marking
         * the row read also marks the message.
         */
        @Override public MsgStatusEnum getMsgStatus() { return systemMessage.isUnread() ? MsgStatusEnum.unread : MsgStatusEnum.read; }
        @Override public void setMsgStatus(MsgStatusEnum status) { systemMessage.setUnread(status == MsgStatusEnum.unread); }
        /**
         * A system row counts as at most one unread: 1 while the message is unread, otherwise 0.
         */
        @Override public int getUnreadCount() { return systemMessage.isUnread() ? 1 : 0; }
        @Override public String getContent() { return systemMessage.getContent(); }
        @Override public long getTime() { return systemMessage.getTime(); }
        /**
         * There is no attachment, and the tag and extension live only in this object. The
         * extension is null until set.
         */
        @Override public MsgAttachment getAttachment() { return null; }
        @Override public void setTag(long tag) { this.tag = tag; }
        @Override public long getTag() { return tag; }
        @Override public Map<String, Object> getExtension() { return extension; }
        @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    }

    /** The chat room of the selected game group (its world channel), shown above the sessions; null for the default group. */
    @Nullable
    public RoomInfo currentRoom() {
        // With no current group this skips the cache; otherwise it reads the cached groups on
        // every call.
        List<GroupRoomTeamsResponse> groups = currentGroup == null ? null : ImGroupCache.getInstance().loadGroups();
        if (groups != null) {
            for (GroupRoomTeamsResponse g : groups) {
                // Entries that are null or have no room are skipped; the first group equal to
                // currentGroup gives its room.
                if (g != null && g.room != null && currentGroup.equals(g.group)) return g.room;
            }
        }
        return null;
    }

    /** One row a session: who, the last message and the unread count; the selected group's room first. */
    public final class RecentContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a plain full-width TextView. The anonymous subclass is needed because
            // RecyclerView.ViewHolder is abstract.
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Looked up again for each bind, so a change of group takes effect on the next redraw.
            RoomInfo room = currentRoom();
            if (room != null && position == 0) {
                ((TextView) holder.itemView).setText(room.name + "\n" + getString(R.string.world_channel));
                // As the UIKit's room row: enter it with the app's account.
                holder.itemView.setOnClickListener(v -> ChatRoomActivity.start(v.getContext(), room.roomId, room.name, ApiSigning.getSignKey(), AppState.currentAccount));
                return;
            }
            // Positions below the room row map one lower. For example, position 1 shows
            // currentItems.get(0) when a room is shown.
            RecentContact item = currentItems.get(room != null ? position - 1 : position);
            // For example, 3 unread gives the suffix " (3)", and 0 gives nothing.
            String unread = item.getUnreadCount() > 0 ? " (" + item.getUnreadCount() + ")" : "";
            // Team sessions show the team's name when the provider knows the team; otherwise the
            // row shows the contact id.
            Team team = item.getSessionType() == SessionTypeEnum.Team ? NimUIKit.getTeamProvider().getTeamById(item.getContactId()) : null;
            String ait = TeamMemberAitHelper.hasAitExtension(item) ? getString(R.string.recent_ait_me) : "";
            ((TextView) holder.itemView).setText(ait + (team != null ? team.getName() : item.getContactId()) + unread + "\n" + item.getContent());
            // A chat row opens its chat; the others (the system messages' row, ...) go to the session callback.
            holder.itemView.setOnClickListener(v -> {
                // Only P2P and team sessions open a chat here; every other session type goes to
                // callback.onItemClick.
                if (item.getSessionType() == SessionTypeEnum.P2P) {
                    SessionHelper.startP2PSession(v.getContext(), item.getContactId());
                } else if (item.getSessionType() == SessionTypeEnum.Team) {
                    SessionHelper.startTeamSession(v.getContext(), item.getContactId());
                } else {
                    callback.onItemClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per session plus the room row when there is one. For example, 4 sessions and
            // a room give 5 rows.
            return currentItems.size() + (currentRoom() != null ? 1 : 0);
        }
    }
}
