/*
 * Hosts the chat room screen, which has a back arrow, an online-count label and a tab strip bound
 * to a ViewPager whose pages come from ChatRoomTabPagerAdapter. The fragment listens to the pager
 * itself and forwards each page event to the tab strip first. It then uses the event to tell tab
 * fragments when they become current or are left. The adapter's lastPosition is shared state: each
 * notification reads the fragment at that position as the previous tab, then overwrites it with
 * the new position. Views are looked up in onActivityCreated, so setOnlineStatusHidden must not be
 * called before that runs.
 */
package com.netease.ps.chatroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TabFragment;
import com.netease.ps.chatroom.adapter.ChatRoomTabPagerAdapter;
import com.netease.ps.chatroom.fragment.tab.ChatRoomTabFragment;
import com.netease.ps.common.ui.viewpager.FadeInOutPageTransformer;
import com.netease.ps.common.ui.viewpager.PagerSlidingTabStrip;
import com.netease.ps.common.ui.viewpager.SlidingTabPagerAdapter;

import tabtype.TabType2;
import ui.tabs.TabStripStyle;

public class ChatRoomFragment extends ChatRoomTabFragment implements ViewPager.OnPageChangeListener {
    public static final int INITIAL_PAGE = 0;

    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    public ChatRoomTabPagerAdapter pagerAdapter;
    /**
     * Last state reported by onPageScrollStateChanged, which gates updateCurrentTab. It starts at
     * 0, the same value as ViewPager.SCROLL_STATE_IDLE, so it counts as idle before any scroll.
     */
    public int scrollState;
    public TextView onlineStatus;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final ImageView view = findView(R.id.chat_room_view);
        onlineStatus = findView(R.id.online_status);
        final ImageView backArrow = findView(R.id.back_arrow);
        tabStrip = findView(R.id.chat_room_tabs);
        viewPager = findView(R.id.chat_room_viewpager);

        // 返回
        backArrow.setOnClickListener(v -> getActivity().finish());

        pagerAdapter = new ChatRoomTabPagerAdapter(getFragmentManager(), getActivity(), viewPager);
        // Keeps as many pages alive off screen as there are TabType2 values, so a tab's fragment
        // and its loaded content are not torn down when the user moves away.
        viewPager.setOffscreenPageLimit(TabType2.values().length);
        viewPager.setPageTransformer(true, new FadeInOutPageTransformer());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabStrip.setOnCustomTabListener(new TabStripStyle());
        tabStrip.setViewPager(viewPager);
        // The adapter, not this fragment, receives tab clicks and double taps from the strip.
        tabStrip.setOnTabClickListener(pagerAdapter);
        tabStrip.setOnTabDoubleTapListener(pagerAdapter);
    }

    @Override
    public void onContentInflated() {
    }

    /**
     * Tells the tab under the pager's current item that it is current, and tells the previously
     * recorded tab that it was left. It acts only when scrolling has come to rest.
     */
    public void updateCurrentTab() {
        // Both onPageSelected and onPageScrollStateChanged call this method, so the notification
        // happens once the pager settles. For example, in a swipe from page 0 to page 1,
        // onPageSelected(1) arrives while the pager is still settling and returns here. The later
        // IDLE state then calls onCurrent on tab 1 and onLeave on tab 0.
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }

        // Notify the newly current tab, then let the previously current one know it was left
        SlidingTabPagerAdapter adapter = pagerAdapter;
        int currentItem = viewPager.getCurrentItem();
        TabFragment fragment = adapter.getFragment(currentItem);
        if (fragment != null) {
            fragment.onCurrent();
            // The previous tab must be read before lastPosition is overwritten, otherwise it would
            // always resolve to the current tab.
            TabFragment previous = adapter.getFragment(adapter.lastPosition);
            adapter.lastPosition = currentItem;
            // The identity check stops a tab from being told it left itself when this runs twice
            // for the same page, as it does after both onPageSelected and the idle state.
            if (previous != null && previous != fragment) {
                previous.onLeave();
            }
        }
    }

    // #region	//* ViewPager.OnPageChangeListener

    @Override
    public void onPageScrollStateChanged(int state) {
        tabStrip.onPageScrollStateChanged(state);

        // The state is stored before updateCurrentTab runs, because that method reads it to decide
        // whether to act.
        scrollState = state;

        updateCurrentTab();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabStrip.onPageScrolled(position, positionOffset, positionOffsetPixels);

        SlidingTabPagerAdapter adapter = pagerAdapter;
        // During a scroll, position is the left-most visible page. lastPosition is therefore moved
        // here as well, so a later settle compares against the page last seen while scrolling.
        TabFragment fragment = adapter.getFragment(position);
        if (fragment != null) {
            fragment.onCurrentScrolled();
            TabFragment previous = adapter.getFragment(adapter.lastPosition);
            adapter.lastPosition = position;
            if (previous != null && previous != fragment) {
                previous.onLeave();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        tabStrip.onPageSelected(position);

        updateCurrentTab();
    }

    // #endregion


    //* 是否隐藏人数信息
    public void setOnlineStatusHidden(boolean isHidden) {
        // GONE, unlike INVISIBLE, also frees the space the label took in the layout.
        onlineStatus.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return li.inflate(R.layout.chat_room_fragment, parent, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
