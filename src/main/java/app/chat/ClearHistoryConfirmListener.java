/*
 * Holds the session's identity and the list fragment so that a later tap can clear that one
 * session. On a tap it removes the session's messages from local storage and from the server
 * through the given MsgService, then redraws the recent-contacts list.
 */
package app.chat;

import android.view.View;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.ps.im.fragment.RecentContactsFragment;

import listener.ViewClickListener;

/**
 * The clear-history dialog's delete button: clears the session's messages here and on the server;
 * the session stays in the list.
 */
public final class ClearHistoryConfirmListener extends ViewClickListener {
    public final MsgService msgService;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final RecentContactsFragment fragment;
    public final int position;

    public ClearHistoryConfirmListener(MsgService msgService, String sessionId, SessionTypeEnum sessionType, RecentContactsFragment fragment, int position) {
        this.msgService = msgService;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onViewClick(View view) {
        // Clears the local copy first, so the list shows no old messages even before the server
        // call finishes.
        msgService.clearChattingHistory(sessionId, sessionType);
        msgService.clearServerHistory(sessionId, sessionType);
        // Redraws every row instead of one, so the cleared session's row is refreshed wherever it
        // sits now.
        fragment.adapter.notifyDataSetChanged();
    }
}
