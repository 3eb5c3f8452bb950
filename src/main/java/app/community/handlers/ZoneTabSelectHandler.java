/*
 * Decides whether a tab tap on the community page is consumed, returning true when it is and false
 * to leave the tap to the caller. A tap on the zone that is already current calls onVisible on the
 * current page if that page is LoadMoreRefreshable, and is consumed. A tap on any new tab other
 * than index 1 by a logged-out user starts a login and is consumed. Taps on tabs past index 1 are
 * logged first.
 */
package app.community.handlers;

import androidx.fragment.app.Fragment;

import com.netease.uu.community.fragment.CommunityContentFragment;
import com.netease.uu.model.log.zone.HomeZoneTabClickLog;

import app.eventlog.EventLogger;
import app.image.AccountManager;
import community.monitor.LoadMoreRefreshable;
import community.monitor.Refreshable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ZoneTabSelectHandler extends Lambda implements Function1 {
    public final CommunityContentFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int tabIndex = ((Number) obj).intValue();
        boolean consumed = true;
        // Indices 0 and 1 are not logged; from index 2 up, the log carries the zone's name and id.
        // tabIndex must be a valid index into zones, or get throws.
        if (tabIndex > 1) {
            String id = this.fragment.zones.get(tabIndex).getId();
            EventLogger.logEvent(new HomeZoneTabClickLog(this.fragment.zones.get(tabIndex).getName(), id));
        }
        CommunityContentFragment communityContentFragment = this.fragment;
        if (Intrinsics.areEqual(communityContentFragment.currentZone, communityContentFragment.zones.get(tabIndex).getId())) {
            Fragment currentFragment = this.fragment.getCurrentFragment();
            Refreshable refreshable = currentFragment instanceof LoadMoreRefreshable ? (LoadMoreRefreshable) currentFragment : null;
            if (refreshable != null) {
                refreshable.onVisible();
            }
            return Boolean.TRUE;
        }
        // Tab 1 can be opened without logging in; any other new tab needs a logged-in user. Once
        // login succeeds, UserLoginCallback sets currentZone to the first zone's id.
        if (tabIndex == 1 || AccountManager.getInstance().getUserInfo() != null) {
            consumed = false;
        } else {
            AccountManager.getInstance().requireLogin(this.fragment.requireContext(), new UserLoginCallback(this.fragment));
        }
        return Boolean.valueOf(consumed);
    }

    public ZoneTabSelectHandler(CommunityContentFragment communityContentFragment) {
        super(1);
        this.fragment = communityContentFragment;
    }
}
