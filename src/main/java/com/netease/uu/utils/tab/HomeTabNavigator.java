/*
 * Builds the whole title row once in the constructor, ties each title's click to the pager through
 * the tab layout's interceptor, then marks the pager's current page right away. After that
 * SJTabLayout's page callback calls onPageSelected on each page change. Child index in
 * titleContainer must equal page index, since both the click handler and onPageSelected rely on
 * it.
 */
package com.netease.uu.utils.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.netease.uu.common.databinding.ItemSjTabBinding;

import java.util.List;

import indicator.PagerNavigator;
import indicator.TabSelectionCallback;

/**
 * The home tab row: one CommonPagerTitleView per title in a scrolling row. A click selects that
 * page of the pager; a selected page marks its title and scrolls it into view.
 */
public class HomeTabNavigator extends HorizontalScrollView implements PagerNavigator {
    /**
     * Holds the title views in page order: child i is page i.
     */
    private final LinearLayout titleContainer;

    public HomeTabNavigator(Context context, List<String> titles, ViewPager2 pager, SJTabLayout tabLayout) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Wrapping content width lets the row grow past the screen and scroll horizontally when
        // the titles do not fit.
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < titles.size(); i++) {
            CommonPagerTitleView titleView = new CommonPagerTitleView(context);
            titleView.setContentView(ItemSjTabBinding.inflate(inflater, titleView, false));
            titleView.setTitle(titles.get(i));
            // The lambda needs an effectively final copy of the loop variable.
            final int index = i;
            titleView.setOnClickListener(v -> {
                // Only a Boolean.TRUE answer stops the click; a missing interceptor, a false or a
                // null answer lets the pager move.
                if (tabLayout.tabClickInterceptor != null
                        && Boolean.TRUE.equals(tabLayout.tabClickInterceptor.invoke(index))) {
                    return;
                }
                pager.setCurrentItem(index);
            });
            titleContainer.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Marks the starting page as soon as the row is built, before any page change arrives.
        onPageSelected(pager.getCurrentItem());
    }

    public ViewGroup getTitleContainer() {
        return titleContainer;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            // A child that is not a TabSelectionCallback is skipped but still counted, so indices
            // stay aligned with pages.
            if (!(titleContainer.getChildAt(i) instanceof TabSelectionCallback)) continue;
            TabSelectionCallback title = (TabSelectionCallback) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
        // A position outside the row, such as -1, leaves every title deselected by the loop above
        // and scrolls nowhere.
        if (position >= 0 && position < titleContainer.getChildCount()) {
            // Brings the selected title's left edge to the row's left edge; the scroll view clamps
            // this near the end of the row.
            smoothScrollTo(titleContainer.getChildAt(position).getLeft(), 0);
        }
    }
}
