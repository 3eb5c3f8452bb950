package app.chat;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the unread messages of a team session older than its latest one, and keeps them, with
 * the latest one, as the session's unread messages (they are searched for @-mentions).
 */
public final class TeamUnreadMessagesCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final IMMessage latest;
    public final RecentContact recent;
    public final RecentContactsFragment fragment;

    public TeamUnreadMessagesCallback(IMMessage latest, RecentContact recent, RecentContactsFragment fragment) {
        this.latest = latest;
        this.recent = recent;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, List<IMMessage> result, Throwable exception) {
        if (code != 200 || result == null) {
            return;
        }
        List<IMMessage> unread = new ArrayList<>(result);
        unread.add(0, latest);
        fragment.unreadTeamMessages.put(recent.getContactId(), unread);
    }
}
