/*
 * Takes the recent-contacts query result and builds the fragment's pending item list. A synthetic
 * entry for the newest system message is added when one exists. For each team session with unread
 * messages, a follow-up query for those messages is started. It then marks the fragment as loaded
 * and notifies it only while the fragment is attached.
 */
package app.chat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.util.ArrayList;
import java.util.List;

public final class RecentContactsLoadCallback extends RequestCallbackWrapper<List<RecentContact>> {
    public final RecentContactsFragment fragment;

    public RecentContactsLoadCallback(RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, List<RecentContact> recents, Throwable e) {
        // recents参数即为最近联系人列表（最近会话列表）
        if (code != 200 || recents == null) {
            return;
        }
        // The list is replaced, not merged, so a repeated result does not duplicate entries.
        fragment.pendingItems.clear();
        fragment.pendingItems.addAll(recents);

        // Fetches at most one system message, starting at offset 0, on the calling thread.
        List<SystemMessage> systemMessageList = NIMClient.getService(SystemMessageService.class)
                .querySystemMessagesBlock(0, 1);
        if (systemMessageList != null && systemMessageList.size() > 0) {
            fragment.pendingItems.add(new RecentContactsFragment.SystemRecentContact(systemMessageList.get(0)));
            fragment.loading = true;
        }
        // The synthetic system entry is also walked here, so this check only acts on items whose
        // session type is Team.
        for (RecentContact item : fragment.pendingItems) {
            if (item.getSessionType() == SessionTypeEnum.Team) {
                // load the unread team messages, starting from the latest one
                if (item.getSessionType() == SessionTypeEnum.Team && item.getUnreadCount() > 0) {
                    ArrayList<String> uuids = new ArrayList<>(1);
                    uuids.add(item.getRecentMessageId());
                    List<IMMessage> messages = NIMClient.getService(MsgService.class)
                            .queryMessageListByUuidBlock(uuids);
                    if (messages != null && messages.size() >= 1) {
                        IMMessage message = messages.get(0);
                        // Fetches unreadCount - 1 older messages before the anchor, so the anchor
                        // plus those messages cover every unread one. For example, 5 unread gives
                        // the anchor plus 4 older; 1 unread gives a query for 0.
                        NIMClient.getService(MsgService.class)
                                .queryMessageListEx(message, QueryDirectionEnum.QUERY_OLD,
                                        item.getUnreadCount() - 1, false)
                                .setCallback(new AitMessageCallback(message, item, fragment));
                    }
                }
            }
        }
        // Set before the added check, so a detached fragment still counts as loaded and
        // ProcessInitObserver will not query again.
        fragment.hasLoaded = true;
        if (fragment.isAdded()) {
            fragment.onRecentContactsLoaded();
        }
    }


}
