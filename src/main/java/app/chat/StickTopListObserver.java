/*
 * Handles a list of stick-top session updates from the messaging SDK. The list is first recorded
 * into StickTopCache with true, and only then is the fragment told to refresh with false, so the
 * refresh reads the updated cache.
 */
package app.chat;

import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.Observer;
import com.netease.ps.im.fragment.RecentContactsFragment;

import java.io.Serializable;
import java.util.List;

public final class StickTopListObserver implements Observer, Serializable {
    public final RecentContactsFragment fragment;

    public StickTopListObserver(RecentContactsFragment recentContactsFragment) {
        this.fragment = recentContactsFragment;
    }

    @Override // com.netease.nimlib.sdk.Observer
    public final void onEvent(Object obj) {
        StickTopCache.recordStickTop((List) obj, true);
        this.fragment.refreshMessages(false);
    }
}
