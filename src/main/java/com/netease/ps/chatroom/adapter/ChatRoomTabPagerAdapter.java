/*
 * Builds one tab fragment for each TabType2 constant by reflection. Each fragment is stored at its
 * ordinal in the base adapter's fragments array, so a page position equals the enum ordinal. Each
 * page's title is the string resource named by that constant.
 */
package com.netease.ps.chatroom.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.netease.ps.chatroom.fragment.tab.ChatRoomTabFragment;
import com.netease.ps.common.ui.viewpager.SlidingTabPagerAdapter;

import tabtype.TabType2;

/** The chat room's pages: one ChatRoomTabFragment for each TabType2, titled by it. */
public class ChatRoomTabPagerAdapter extends SlidingTabPagerAdapter {
    private final Context context;

    public ChatRoomTabPagerAdapter(FragmentManager fm, Context context, ViewPager pager) {
        // The page count is the number of constants, so the array has a slot for every ordinal.
        super(fm, TabType2.values().length);
        this.context = context;
        for (TabType2 type : TabType2.values()) {
            try {
                // newInstance needs an accessible no-argument constructor. If there is none, the
                // adapter cannot be built and the failure is rethrown unchecked.
                ChatRoomTabFragment fragment = type.clazz.newInstance();
                fragment.tabType = type;
                fragments[type.ordinal()] = fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create the tab page of " + type, e);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes values() directly, so it must be within the constant count.
        return context.getString(TabType2.values()[position].titleId);
    }
}
