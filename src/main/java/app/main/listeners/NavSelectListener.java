/*
 * Serves three roles keyed by target type. Pulling to refresh reloads an AllCommunityTabFragment's
 * list, and run places a transaction on an io.sentry scope. onNavigationItemSelected switches
 * MainFragment's bottom tab. It first updates the back-to-top icon, status bar, red points and
 * drawer, then does per-tab work such as logging a tab event, and finally moves the container
 * pager to the tab's index. It returns true only when that index is known.
 */
package app.main.listeners;

import android.view.MenuItem;

import androidx.fragment.app.FragmentPagerAdapter;

import app.eventlog.EventLogger;
import app.log.CommunityTabLog;
import app.log.HomeTabLog;
import app.log.MessageTabLog;
import app.log.MyTabLog;

import com.google.android.material.navigation.NavigationBarView;
import com.netease.sj.R;
import com.netease.sj.databinding.FragmentCommunityMainBinding;
import com.netease.sj.fragment.MainFragment;
import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.community.viewmodel.CommunityListViewModel;
import com.netease.uu.community.viewmodel.CommunityViewModel;
import com.netease.uu.fragment.CommentMessageFragment;
import com.netease.uu.fragment.MessageFragment;
import com.netease.uu.fragment.MyFragment;

import community.monitor.LoadMoreRefreshable;

import kotlin.jvm.internal.Intrinsics;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.ScopeCallback;

/**
 * The type of target depends on the interface in use: an AllCommunityTabFragment for onRefresh, a
 * MainFragment for item selection, an ITransaction for run.
 */
public final class NavSelectListener implements NavigationBarView.OnItemSelectedListener, OnRefreshListener, ScopeCallback {
    public final Object target;

    public NavSelectListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        AllCommunityTabFragment allCommunityTabFragment = (AllCommunityTabFragment) this.target;
        Intrinsics.checkNotNullParameter(allCommunityTabFragment, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        CommunityListViewModel communityListViewModel = allCommunityTabFragment.communityListViewModel;
        if (communityListViewModel != null) {
            // The reload uses the fragment's own category and bottom-padding flag; the view model
            // is late-initialised and throws if it is read before it is set.
            communityListViewModel.reload(allCommunityTabFragment.getCategory(), allCommunityTabFragment.hasBottomPadding());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("communityListViewModel");
            throw null;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainFragment mainFragment = (MainFragment) this.target;
        int defaultTabIndex = MainFragment.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() != R.id.navigation_home) {
            mainFragment.updateBackToTopIcon(false);
        }
        // The status bar style is chosen from the item id before the pager switches pages.
        mainFragment.updateStatusBarStyle(menuItem.getItemId());
        int itemId = menuItem.getItemId();
        mainFragment.refreshRedPoints();
        // The drawer is closed on every tab other than My; this throws if the binding was never
        // set.
        if (itemId != R.id.navigation_my) {
            FragmentCommunityMainBinding fragmentCommunityMainBinding = mainFragment.binding;
            if (fragmentCommunityMainBinding != null) {
                fragmentCommunityMainBinding.drawerLayout.closeDrawer(fragmentCommunityMainBinding.drawerView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        if (itemId != R.id.navigation_home) {
            mainFragment.updateBackToTopIcon(false);
        }
        // Per-tab work. My tells its current page it is hidden. Community and Home log a tab
        // event, and Home also reloads its operation window. Message restores the pending tab and
        // scrolls the comments to the top. Other ids go straight to the pager switch.
        if (itemId != R.id.navigation_my) {
            if (itemId != R.id.navigation_community) {
                if (itemId != R.id.navigation_home) {
                    if (itemId == R.id.navigation_message) {
                        MessageFragment messageFragment = mainFragment.messageFragment;
                        if (messageFragment != null) {
                            // Selecting Message re-applies pendingTab and puts the comment list
                            // back at its first item; both steps are skipped if the message
                            // fragment does not exist yet.
                            messageFragment.selectTab(messageFragment.pendingTab);
                        }
                        MessageFragment messageFragment2 = mainFragment.messageFragment;
                        if (messageFragment2 != null) {
                            CommentMessageFragment commentMessageFragment = messageFragment2.commentFragment;
                            if (commentMessageFragment != null) {
                                commentMessageFragment.binding.recyclerView.scrollToPosition(0);
                            }
                        }
                        EventLogger.Holder.INSTANCE.log(new MessageTabLog());
                    }
                } else {
                    EventLogger.Holder.INSTANCE.log(new HomeTabLog());
                    CommunityViewModel communityViewModel = mainFragment.communityViewModel;
                    if (communityViewModel != null) {
                        // Home reloads the operation window each time it is selected;
                        // communityViewModel must already be set or this throws.
                        communityViewModel.loadOperationWindow();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("communityViewModel");
                        throw null;
                    }
                }
            } else {
                EventLogger.Holder.INSTANCE.log(new CommunityTabLog());
            }
        } else {
            MyFragment myFragment = mainFragment.myFragment;
            if (myFragment != null) {
                // When My is selected, the page at its selected tab is cast to LoadMoreRefreshable
                // and gets onInvisible. A null adapter skips this.
                FragmentPagerAdapter fragmentPagerAdapter = (FragmentPagerAdapter) myFragment.binding.viewPager.getAdapter();
                if (fragmentPagerAdapter != null) {
                    ((LoadMoreRefreshable) fragmentPagerAdapter.getItem(myFragment.binding.tabLayout.getSelectedTabPosition())).onInvisible();
                }
            }
            EventLogger.Holder.INSTANCE.log(new MyTabLog(0));
        }
        // getNavItemIndexes maps menu ids to pager positions. For example, if navigation_message
        // mapped to 2, the container would jump to page 2 without smooth scrolling and return
        // true. An id with no entry returns false, which tells the navigation bar not to show the
        // item as selected.
        Integer num = mainFragment.getNavItemIndexes().get(menuItem.getItemId());
        if (num != null) {
            FragmentCommunityMainBinding fragmentCommunityMainBinding2 = mainFragment.binding;
            if (fragmentCommunityMainBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentCommunityMainBinding2.vpContainer.setCurrentItem(num.intValue(), false);
            return true;
        }
        return false;
    }

    @Override
    public final void run(IScope receiver) {
        // Hands the target, a transaction, to the scope.
        receiver.setTransaction((ITransaction) this.target);
    }
}
