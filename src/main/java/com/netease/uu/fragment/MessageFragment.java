package com.netease.uu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.netease.nim.session.SessionHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.fragment.IMFragment;
import com.netease.ps.im.fragment.RecentContactsFragment;
import com.netease.sj.R;
import com.netease.uu.common.databinding.FragmentNvMessageBinding;
import com.netease.uu.core.UUFragment;
import com.netease.uu.utils.InterfaceUtils;

import app.image.AppPrefs;

/**
 * The message tab of the main screen: chats (only while IM is enabled), comments and notices, one
 * page each under a tab row.
 *
 * Two numberings meet here. Pages are counted as in the layout with IM, 0 chats, 1 comments,
 * 2 notices (currentTab, getPagePosition); without IM the chats page is missing and the others move
 * up one. Red points and selectTab count 1 chats, 2 notices, 3 comments, and 0 means "no tab".
 */
public class MessageFragment extends UUFragment {
    public static final int PAGE_CHATS = 0;
    public static final int PAGE_COMMENTS = 1;
    public static final int PAGE_NOTICES = 2;

    public FragmentNvMessageBinding binding;
    public boolean imEnabled;
    /** The red-point tab to open when this page next shows, 0 for none. */
    public int pendingTab;
    /** The page shown, counted as in the layout with IM. */
    public int currentTab = PAGE_COMMENTS;
    /** Set while a group chat is being opened from a notification. */
    public boolean jumpToGroup;
    @Nullable
    public RecentContactsFragment recentContactsFragment;
    @Nullable
    public CommentMessageFragment commentFragment;
    @Nullable
    public NoticeFragment noticeFragment;
    // red-point numbers by red-point tab (index 1..3)
    private final int[] redPoints = new int[4];

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNvMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imEnabled = AppPrefs.isImEnabled();
        binding.viewPager.setAdapter(new MessagePagerAdapter(this));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(getString(titleOf(pageOf(position))))).attach();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentTab = pageOf(position);
            }
        });
        binding.viewPager.setCurrentItem(getPagePosition(currentTab), false);
        showRedPoints();
    }

    private void showRedPoints() {
        for (int tab = 1; tab < redPoints.length; tab++) {
            showRedPoint(tab);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // IM switched on or off by a setup that came after this page was made: the chats page follows.
        if (imEnabled != AppPrefs.isImEnabled() && binding != null) {
            imEnabled = !imEnabled;
            binding.viewPager.getAdapter().notifyDataSetChanged();
            binding.viewPager.setCurrentItem(getPagePosition(currentTab), false);
            // the mediator made the tabs anew, without their badges
            showRedPoints();
        }
        // A tab chosen while this page was away (by red points or a notification) opens once.
        if (pendingTab != 0) {
            selectTab(pendingTab);
            pendingTab = 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** The pager position of a page (0 chats, 1 comments, 2 notices); without IM chats falls back to comments. */
    public int getPagePosition(int page) {
        if (imEnabled) {
            return page;
        }
        return Math.max(page - 1, 0);
    }

    private int pageOf(int position) {
        return imEnabled ? position : position + 1;
    }

    private static int titleOf(int page) {
        if (page == PAGE_CHATS) return R.string.message_tab_chats;
        if (page == PAGE_COMMENTS) return R.string.message_tab_comments;
        return R.string.message_tab_notices;
    }

    /** The page of a red-point tab: 1 chats, 2 notices, 3 comments; -1 for any other. */
    private static int pageOfRedPointTab(int tab) {
        switch (tab) {
            case 1:
                return PAGE_CHATS;
            case 2:
                return PAGE_NOTICES;
            case 3:
                return PAGE_COMMENTS;
            default:
                return -1;
        }
    }

    /** Shows the page of a red-point tab (1 chats, 2 notices, 3 comments); 0 or unknown keeps the page. */
    public void selectTab(int tab) {
        int page = pageOfRedPointTab(tab);
        if (page < 0 || (page == PAGE_CHATS && !imEnabled)) {
            return;
        }
        currentTab = page;
        if (binding != null) {
            binding.viewPager.setCurrentItem(getPagePosition(page), true);
        }
    }

    public void setRedPointNum(int tab, int num) {
        if (tab <= 0 || tab >= redPoints.length) {
            return;
        }
        redPoints[tab] = Math.max(num, 0);
        showRedPoint(tab);
    }

    public void updateUnreadCount(int tab, int count) {
        setRedPointNum(tab, count);
    }

    public int getRedPointNum(int tab) {
        if (tab <= 0 || tab >= redPoints.length) {
            return 0;
        }
        return redPoints[tab];
    }

    private void showRedPoint(int tab) {
        int page = pageOfRedPointTab(tab);
        if (binding == null || page < 0 || (page == PAGE_CHATS && !imEnabled)) {
            return;
        }
        TabLayout.Tab tabView = binding.tabLayout.getTabAt(getPagePosition(page));
        if (tabView == null) {
            return;
        }
        if (redPoints[tab] > 0) {
            BadgeDrawable badge = tabView.getOrCreateBadge();
            badge.setMaxCharacterCount(3);
            badge.setNumber(redPoints[tab]);
        } else {
            tabView.removeBadge();
        }
    }

    /** A click on a team message in the chats page opens that team's chat. */
    public static void onTeamMessageClick(MessageFragment fragment, Team team, IMMessage message, View view) {
        SessionHelper.startTeamSession(view.getContext(), team.getId());
    }

    /** The pages of the message tab, in the layout's order; the chats page only while IM is enabled. */
    public static final class MessagePagerAdapter extends FragmentStateAdapter {
        private final MessageFragment fragment;

        public MessagePagerAdapter(MessageFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            int page = fragment.pageOf(position);
            if (page == PAGE_CHATS) {
                // The IM bridge's page: the game groups beside their sessions, with the menu (new team, search, contacts).
                IMFragment im = (IMFragment) InterfaceUtils.combineInterface.getIMFragment();
                fragment.recentContactsFragment = im.getController();
                return im;
            }
            if (page == PAGE_COMMENTS) {
                CommentMessageFragment comments = new CommentMessageFragment();
                fragment.commentFragment = comments;
                return comments;
            }
            NoticeFragment notices = new NoticeFragment();
            fragment.noticeFragment = notices;
            return notices;
        }

        @Override
        public int getItemCount() {
            return fragment.imEnabled ? 3 : 2;
        }

        /** A page keeps its id (its page number) when the chats page comes or goes. */
        @Override
        public long getItemId(int position) {
            return fragment.pageOf(position);
        }

        @Override
        public boolean containsItem(long itemId) {
            return itemId >= (fragment.imEnabled ? PAGE_CHATS : PAGE_COMMENTS) && itemId <= PAGE_NOTICES;
        }
    }
}
