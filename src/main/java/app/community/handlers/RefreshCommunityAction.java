/*
 * Refreshes the community content fragment's current page by calling onVisible on it, but only
 * when that page is a LoadMoreRefreshable.
 */
package app.community.handlers;

import androidx.fragment.app.Fragment;

import com.netease.uu.community.fragment.CommunityContentFragment;

import community.monitor.Refreshable;
import community.monitor.LoadMoreRefreshable;

public final class RefreshCommunityAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CommunityContentFragment fragment;

    public RefreshCommunityAction(CommunityContentFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Refreshable refreshable;
        CommunityContentFragment communityContentFragment = this.fragment;
        int initMarker = CommunityContentFragment.initMarker;
        Fragment current = communityContentFragment.getCurrentFragment();
        // instanceof is false for null, so a missing current fragment or any other fragment type
        // makes this a no-op.
        if (current instanceof LoadMoreRefreshable) {
            refreshable = (LoadMoreRefreshable) current;
        } else {
            refreshable = null;
        }
        if (refreshable != null) {
            refreshable.onVisible();
        }
        return kotlin.Unit.INSTANCE;
    }
}
