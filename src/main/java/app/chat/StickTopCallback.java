/*
 * Handles the result of a stick-top change for one session. Only a 200 code records the session in
 * StickTopCache with a false flag and then re-sorts the fragment's list; any other code changes
 * nothing.
 */
package app.chat;

import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.ps.im.fragment.RecentContactsFragment;

public final class StickTopCallback extends RequestCallbackWrapper<Void> {
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final RecentContactsFragment fragment;

    public StickTopCallback(String sessionId, SessionTypeEnum sessionType, RecentContactsFragment fragment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, Void arg, Throwable exception) {
        if (200 == code) {
            // The cache is updated before the refresh, so the re-sort sees the new stick-top
            // state.
            StickTopCache.recordStickTop(sessionId, sessionType, false);
            fragment.refreshSortedList();
        }
    }
}
