/*
 * Relays online-state changes from the chat UI kit to RecentContactsFragment by asking it to
 * refresh its message list.
 */
package app.chat;

import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class OnlineStateObserver implements OnlineStateChangeObserver {
    public final RecentContactsFragment fragment;

    public OnlineStateObserver(RecentContactsFragment recentContactsFragment) {
        this.fragment = recentContactsFragment;
    }

    @Override // com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver
    public final void onlineStateChange(Set set) {
        RecentContactsFragment recentContactsFragment = this.fragment;
        int i = RecentContactsFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(recentContactsFragment, "this$0");
        // The accounts in the set are not inspected, so any change refreshes the whole list; this
        // passes true where the user-info observer passes false.
        recentContactsFragment.refreshMessages(true);
    }
}
