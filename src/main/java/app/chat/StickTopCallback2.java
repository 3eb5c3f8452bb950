/*
 * Callback for a request to pin a session to the top. On code 200 it records the session as pinned
 * in StickTopCache and re-sorts the fragment's list. Any other code shows a toast with the text
 * ErrorMessages gives for that code.
 */
package app.chat;

import error.ErrorMessages;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.ps.im.fragment.RecentContactsFragment;

public final class StickTopCallback2 extends RequestCallbackWrapper<StickTopSessionInfo> {
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final RecentContactsFragment fragment;

    public StickTopCallback2(String sessionId, SessionTypeEnum sessionType, RecentContactsFragment fragment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, StickTopSessionInfo info, Throwable exception) {
        if (200 == code) {
            StickTopCache.recordStickTop(this.sessionId, this.sessionType, true);
            // Only the cache and the sort change here, and the returned session info is not used.
            this.fragment.refreshSortedList();
        } else {
            ToastHelper.showToast(this.fragment.requireContext(), ErrorMessages.getErrorMessage(this.fragment.requireContext(), code));
        }
    }
}
