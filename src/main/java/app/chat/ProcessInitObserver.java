/*
 * Waits for the main IM process to finish initializing, then loads recent contacts once. It
 * unregisters itself first, so it handles only one event. The query runs only if the fragment has
 * not loaded yet and a user is logged in, and its results go to RecentContactsLoadCallback.
 */
package app.chat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.ps.im.fragment.RecentContactsFragment;

import app.imgroup.LoginManager;

public final class ProcessInitObserver implements Observer<Boolean> {
    public final RecentContactsFragment fragment;

    public ProcessInitObserver(RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Boolean init) {
        // Passing false removes this observer; the Boolean result itself is not read.
        NIMClient.getService(SdkLifecycleObserver.class)
                .observeMainProcessInitCompleteResult(this, false);

        // hasLoaded is set by RecentContactsLoadCallback, which stops a second load once data has
        // arrived.
        if (!fragment.hasLoaded) {
            if (LoginManager.Companion.getInstance().isLoggedIn()) {
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(
                        new RecentContactsLoadCallback(fragment)
                );
            }
        }
    }

}
