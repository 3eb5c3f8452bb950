package com.netease.uu.utils.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import indicator.PagerNavigator;

/** The tab bar over a ViewPager2: it holds a navigator with one title per page and keeps it on the pager's page. */
public class SJTabLayout extends FrameLayout {
    public PagerNavigator navigator;
    /** Asked first on a title click with the title's index; a true answer keeps the page as it is. */
    public Function1<Integer, Boolean> tabClickInterceptor;
    private ViewPager2 pager;
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            if (navigator != null) {
                navigator.onPageSelected(position);
            }
        }
    };

    public SJTabLayout(Context context) {
        this(context, null);
    }

    public SJTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one title per entry of titles; a later call replaces the titles and the pager. */
    public void setupWithPager(ViewPager2 viewPager, List<String> titles) {
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
        }
        pager = viewPager;
        removeAllViews();
        HomeTabNavigator homeTabNavigator = new HomeTabNavigator(getContext(), titles, viewPager, this);
        navigator = homeTabNavigator;
        addView(homeTabNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(pageCallback);
    }
}
