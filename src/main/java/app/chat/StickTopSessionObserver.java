/*
 * Handles a single stick-top session update from the messaging SDK. The session info is first
 * recorded into StickTopCache with true, then the fragment refreshes with false, so the rebuilt
 * list reflects the new pin state.
 */
package app.chat;

import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.io.Serializable;

public final class StickTopSessionObserver implements Observer, Serializable {
    public final RecentContactsFragment fragment;

    public StickTopSessionObserver(RecentContactsFragment recentContactsFragment) {
        this.fragment = recentContactsFragment;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(Object obj) {
        StickTopCache.recordStickTop((StickTopSessionInfo) obj, true);
        this.fragment.refreshMessages(false);
    }
}
