/*
 * Click handler for the recent-contacts item menu that toggles whether a session is pinned to the
 * top. It closes the menu, checks StickTopCache, and asks the message service to remove or add the
 * pin. The callback it passes reports the result back to the fragment.
 */
package app.chat;

import android.view.View;

import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.ps.im.fragment.RecentContactsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class StickTopClickListener implements View.OnClickListener {
    public final SessionTypeEnum sessionType;
    public final String sessionId;
    public final MsgService msgService;
    public final RecentContactsFragment fragment;

    public StickTopClickListener(RecentContactsFragment recentContactsFragment, String str, SessionTypeEnum sessionTypeEnum, MsgService msgService) {
        this.fragment = recentContactsFragment;
        this.sessionId = str;
        this.sessionType = sessionTypeEnum;
        this.msgService = msgService;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecentContactsFragment recentContactsFragment = this.fragment;
        String str = this.sessionId;
        SessionTypeEnum sessionTypeEnum = this.sessionType;
        MsgService msgService = this.msgService;
        int i = RecentContactsFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(recentContactsFragment, "this$0");
        // The ops window is dismissed before the request, so the menu does not stay open while the
        // call is pending.
        if (recentContactsFragment.getMessageItemOpsWindow().isShowing()) {
            recentContactsFragment.getMessageItemOpsWindow().dismiss();
        }
        Intrinsics.checkNotNullExpressionValue(msgService, "msgService");
        // The cached state sets the direction: a pinned session is unpinned with StickTopCallback,
        // and an unpinned one is pinned with StickTopCallback2. Both callbacks receive the session
        // id, the type and the fragment.
        if (StickTopCache.isStickTop(str, sessionTypeEnum)) {
            msgService.removeStickTopSession(str, sessionTypeEnum, "").setCallback(new StickTopCallback(str, sessionTypeEnum, recentContactsFragment));
        } else {
            msgService.addStickTopSession(str, sessionTypeEnum, "").setCallback(new StickTopCallback2(str, sessionTypeEnum, recentContactsFragment));
        }
    }
}
