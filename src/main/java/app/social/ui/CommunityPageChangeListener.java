/*
 * Reacts to the community ViewPager changing page. It logs which category was picked, lets the
 * page being left call loadMore, and makes the new page's PostListFragment the tab fragment's
 * currentFragment. categories and fragments are read at the page's position, so both lists must
 * line up with the pager's pages. A new page whose order is not the default is reset to order 0,
 * reloaded and logged, and the new page then starts exposure tracking.
 */
package app.social.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.netease.uu.fragment.CommunityTabFragment;
import com.netease.uu.fragment.PostListFragment;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.log.community.CommunitySecondaryClassificationClickLog;
import com.netease.uu.model.log.community.CommunityTabSecondaryClassificationClickLog;
import com.netease.uu.model.log.community.PostListOrderClickLog;

import app.eventlog.EventLogger;

import java.util.List;

public final class CommunityPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final CommunityTabFragment tabFragment;
    public final boolean secondary;
    public final String source;
    public final List<CommunityCategory> categories;
    public final List<Fragment> fragments;

    public CommunityPageChangeListener(CommunityTabFragment fragment, boolean secondary, String source,
                                       List<CommunityCategory> categories, List<Fragment> fragments) {
        this.tabFragment = fragment;
        this.secondary = secondary;
        this.source = source;
        this.categories = categories;
        this.fragments = fragments;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // secondary picks which log class records the category's id and name.
        if (secondary) {
            EventLogger.logEvent(new CommunitySecondaryClassificationClickLog(source,
                    categories.get(position).id, categories.get(position).name));
        } else {
            EventLogger.logEvent(new CommunityTabSecondaryClassificationClickLog(source,
                    categories.get(position).id, categories.get(position).name));
        }
        // currentFragment still refers to the page being left, because it is only replaced on the
        // next step.
        if (tabFragment.currentFragment != null) {
            tabFragment.currentFragment.loadMore();
        }
        // The cast throws ClassCastException if a page is not a PostListFragment.
        tabFragment.currentFragment = (PostListFragment) fragments.get(position);
        // the newly selected page goes back to the default order
        if (tabFragment.currentFragment.pageOffset != 0) {
            PostListFragment postListFragment = tabFragment.currentFragment;
            postListFragment.pageOffset = 0;
            postListFragment.reloadPosts();
            if (postListFragment.style == 2) {
                // Style 2 is logged as a community-detail list and any other style as a
                // community-tab list; pageOffset is already 0 here, so both log order 0.
                EventLogger.logEvent(PostListOrderClickLog.communityDetail(postListFragment.communityId, postListFragment.pageOffset));
            } else {
                EventLogger.logEvent(PostListOrderClickLog.communityTab(postListFragment
                        .communityId, postListFragment.pageOffset));
            }
        }

        if (tabFragment.currentFragment != null) {
            tabFragment.currentFragment.startExposureTracking();
        }
    }

}
