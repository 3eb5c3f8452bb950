/*
 * Refreshes RecentContactsFragment's message list whenever the UI kit reports changed user info.
 */
package app.chat;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoChangeObserver implements UserInfoObserver {
    public final RecentContactsFragment fragment;

    public UserInfoChangeObserver(RecentContactsFragment recentContactsFragment) {
        this.fragment = recentContactsFragment;
    }

    @Override // com.netease.nim.uikit.api.model.user.UserInfoObserver
    public final void onUserInfoChanged(List list) {
        RecentContactsFragment recentContactsFragment = this.fragment;
        int i = RecentContactsFragment.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(recentContactsFragment, "this$0");
        // The list of changed accounts is not inspected; refreshMessages is called with false,
        // while the online-state observer passes true.
        recentContactsFragment.refreshMessages(false);
    }
}
