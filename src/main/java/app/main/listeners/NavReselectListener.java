/*
 * Listener whose untyped target is cast differently per interface. onRefresh treats it as a
 * ChooseTeamUpActivity and reloads its communities. onNavigationItemReselected treats it as
 * MainFragment and refreshes the tab tapped again: the selected page for My, the current community
 * page plus red points for Home, and the comment or notice list for Message, scrolled to the top.
 * A target of the wrong type for a callback throws ClassCastException.
 */
package app.main.listeners;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.utils.UserManager;

import com.google.android.material.navigation.NavigationBarView;
import com.netease.sj.R;
import com.netease.sj.fragment.MainFragment;
import com.netease.uu.common.databinding.FragmentNoticeListBinding;
import com.netease.uu.common.databinding.FragmentNoticeMessageBinding;
import com.netease.uu.common.databinding.FragmentNvMessageBinding;
import com.netease.uu.community.activity.ChooseTeamUpActivity;
import com.netease.uu.community.fragment.CommunityContentFragment;
import com.netease.uu.community.fragment.CommunityFragment;
import com.netease.uu.community.viewmodel.ChooseTeamUpViewModel;
import com.netease.uu.fragment.CommentMessageFragment;
import com.netease.uu.fragment.MessageFragment;
import com.netease.uu.fragment.MyFragment;
import com.netease.uu.fragment.NoticeFragment;
import com.netease.uu.fragment.NoticeListFragment;

import community.monitor.LoadMoreRefreshable;
import community.monitor.Refreshable;

import kotlin.jvm.internal.Intrinsics;

import com.netease.ps.framework.utils.VersionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class NavReselectListener implements NavigationBarView.OnItemReselectedListener, OnRefreshListener {
    /**
     * Each callback casts this to its own type, so an instance can only serve the role that
     * matches its target.
     */
    public final Object target;

    public NavReselectListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        ChooseTeamUpActivity chooseTeamUpActivity = (ChooseTeamUpActivity) this.target;
        ChooseTeamUpActivity.Companion companion = ChooseTeamUpActivity.Companion;
        Intrinsics.checkNotNullParameter(chooseTeamUpActivity, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // viewModel is a late-initialised property; reading it before it is set throws instead of
        // skipping the reload.
        ChooseTeamUpViewModel chooseTeamUpViewModel = chooseTeamUpActivity.viewModel;
        if (chooseTeamUpViewModel != null) {
            chooseTeamUpViewModel.loadCommunities();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {
        Refreshable refreshable;
        MainFragment mainFragment = (MainFragment) this.target;
        int defaultTabIndex = MainFragment.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        // Three branches: navigation_my, navigation_home, and navigation_message (the final else);
        // any other item id does nothing.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.navigation_my) {
            MyFragment myFragment = mainFragment.myFragment;
            // Refreshes only when the pager has an adapter and a user is logged in. The page at
            // the selected tab index is cast to LoadMoreRefreshable, so it must implement that
            // interface or the cast throws.
            if (myFragment != null && myFragment.binding.viewPager.getAdapter() != null && UserManager.getInstance().getLoginUser() != null) {
                int selectedTabPosition = myFragment.binding.tabLayout.getSelectedTabPosition();
                ((LoadMoreRefreshable) ((FragmentPagerAdapter) myFragment.binding.viewPager.getAdapter()).getItem(selectedTabPosition)).refresh();
            }
        } else if (itemId != R.id.navigation_message) {
            if (itemId == R.id.navigation_home) {
                CommunityFragment communityFragment = mainFragment.communityFragment;
                if (communityFragment != null) {
                    CommunityContentFragment communityContentFragment = communityFragment.contentFragment;
                    boolean resumed = false;
                    // Only a resumed content fragment is refreshed, so nothing reloads while the
                    // community content is paused or not yet started.
                    if (communityContentFragment != null && communityContentFragment.isResumed()) {
                        resumed = true;
                    }
                    if (resumed) {
                        Fragment currentFragment = communityContentFragment.getCurrentFragment();
                        // A current page that is not LoadMoreRefreshable is skipped rather than
                        // cast.
                        if (currentFragment instanceof LoadMoreRefreshable) {
                            refreshable = (LoadMoreRefreshable) currentFragment;
                        } else {
                            refreshable = null;
                        }
                        if (refreshable != null) {
                            refreshable.refresh();
                        }
                    }
                }
                // Red points are refreshed on every Home reselect, even when no community fragment
                // exists.
                mainFragment.refreshRedPoints();
            }
        } else {
            MessageFragment messageFragment = mainFragment.messageFragment;
            if (messageFragment != null) {
                FragmentNvMessageBinding messageBinding = messageFragment.binding;
                Intrinsics.checkNotNull(messageBinding);
                RecyclerView.Adapter adapter = messageBinding.viewPager.getAdapter();
                // The adapter must be a MessagePagerAdapter; any other adapter, or none, ends the
                // reselect with no refresh.
                if ((adapter instanceof MessageFragment.MessagePagerAdapter ? (MessageFragment.MessagePagerAdapter) adapter : null) != null) {
                    FragmentNvMessageBinding messageBinding2 = messageFragment.binding;
                    Intrinsics.checkNotNull(messageBinding2);
                    // When imEnabled is false the index is shifted up by one, so the same numbers
                    // select comments (1) and notices (2). With it false, pager item 0 maps to
                    // comments and item 1 to notices. With it true, item 1 is comments, item 2 is
                    // notices, and item 0 matches neither and does nothing.
                    int currentItem = messageBinding2.viewPager.getCurrentItem();
                    if (!messageFragment.imEnabled) {
                        currentItem++;
                    }
                    if (currentItem != 1) {
                        if (currentItem == 2) {
                            NoticeFragment noticeFragment = messageFragment.noticeFragment;
                            if (noticeFragment != null && noticeFragment.isResumed()) {
                                FragmentManager childFragmentManager = noticeFragment.getChildFragmentManager();
                                FragmentNoticeMessageBinding fragmentNoticeMessageBinding = noticeFragment.binding;
                                // The visible notice page is found from the notice tab layout's
                                // selected position through the child fragment manager; only a
                                // NoticeListFragment result is refreshed.
                                Fragment fragment = VersionUtils.getPagerFragment(childFragmentManager, fragmentNoticeMessageBinding.viewPager, fragmentNoticeMessageBinding.tabLayout.getSelectedTabPosition());
                                if (fragment instanceof NoticeListFragment) {
                                    NoticeListFragment noticeListFragment = (NoticeListFragment) fragment;
                                    FragmentNoticeListBinding fragmentNoticeListBinding = noticeListFragment.binding;
                                    if (fragmentNoticeListBinding != null) {
                                        // Starts the refresh layout's refresh, then returns the
                                        // list to its first item.
                                        fragmentNoticeListBinding.refreshLayout.autoRefresh();
                                        FragmentNoticeListBinding fragmentNoticeListBinding2 = noticeListFragment.binding;
                                        if (fragmentNoticeListBinding2 != null) {
                                            fragmentNoticeListBinding2.recyclerView.scrollToPosition(0);
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Comments page: it is refreshed and scrolled to the top only while the
                        // fragment is resumed.
                        CommentMessageFragment commentMessageFragment = messageFragment.commentFragment;
                        if (commentMessageFragment != null && commentMessageFragment.isResumed()) {
                            commentMessageFragment.binding.refreshLayout.autoRefresh();
                            commentMessageFragment.binding.recyclerView.scrollToPosition(0);
                        }
                    }
                }
            }
        }
    }
}
