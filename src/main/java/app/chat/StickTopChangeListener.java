/*
 * Forwards every stick-top cache change to the recent-contacts fragment. The flag and session id
 * that come with the change are ignored, so the fragment's handler must work out for itself what
 * changed.
 */
package app.chat;

import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.ps.im.fragment.RecentContactsFragment;

public final class StickTopChangeListener implements StickTopCache.OnStickTopCacheChangedListener {
    public final RecentContactsFragment fragment;

    public StickTopChangeListener(RecentContactsFragment recentContactsFragment) {
        this.fragment = recentContactsFragment;
    }

    @Override // com.netease.nim.uikit.impl.cache.StickTopCache.OnStickTopCacheChangedListener
    public final void onChanged(boolean z, String str) {
        this.fragment.onStickTopCacheChanged();
    }
}
