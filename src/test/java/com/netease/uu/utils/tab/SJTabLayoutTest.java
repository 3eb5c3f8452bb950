/*
 * Builds an SJTabLayout over a three-page ViewPager2 with empty FrameLayout pages and checks the
 * HomeTabNavigator title row. Tapping a title moves the pager to that page, unless
 * tabClickInterceptor returns true for its index. A second test drives a standalone
 * HomeTabNavigator through page selections and checks that a title no longer selected goes back to
 * its normal colour.
 */
package com.netease.uu.utils.tab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The home tab row: a title click opens its page, unless the home screen keeps it (a zone that needs login). */
@RunWith(RobolectricTestRunner.class)
public class SJTabLayoutTest {
    @Test
    public void titleClickOpensItsPageUnlessIntercepted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = new FrameLayout(parent.getContext());
                // ViewPager2 requires every page to fill the pager, so both sizes are -1, which is
                // MATCH_PARENT.
                page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        SJTabLayout tabs = new SJTabLayout(activity);
        tabs.setupWithPager(pager, Arrays.asList("Following", "Recommended", "Zone"));
        // The navigator field is cast to reach the title container, which holds one child per
        // title passed in.
        ViewGroup titles = ((HomeTabNavigator) tabs.navigator).getTitleContainer();
        assertEquals(3, titles.getChildCount());

        titles.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());

        // The interceptor returns true only for index 0, which swallows that tap: the pager stays
        // on page 2, while a tap on index 1 still moves it.
        tabs.tabClickInterceptor = index -> index == 0;
        titles.getChildAt(0).performClick();
        assertEquals(2, pager.getCurrentItem());
        titles.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    /** A title the user leaves for another tab takes its plain colour again. */
    @Test
    public void leftTitleGetsItsNormalColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTabNavigator row = new HomeTabNavigator(activity, Arrays.asList("Following", "Recommended"),
                new ViewPager2(activity), new SJTabLayout(activity));
        // Selecting index 1 and then 0 makes index 1 the title just left.
        row.onPageSelected(1);
        row.onPageSelected(0);
        SimplePagerTitleView left = ((CommonPagerTitleView) row.getTitleContainer().getChildAt(1)).getBinding().tabTitle;
        assertEquals(left.getNormalColor(), left.getCurrentTextColor());
    }
}
