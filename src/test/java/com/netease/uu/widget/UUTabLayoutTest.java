/*
 * Builds a UUTabLayout from a two-page ViewPager, marks the second tab and then resets it, reading
 * each tab's red point by child index and view id; setViewPager comes first because the test
 * expects those tab children to exist only once a pager is bound.
 */
package com.netease.uu.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.sj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tab row of the message, fans and collection screens: red points on its tabs. */
@RunWith(RobolectricTestRunner.class)
public class UUTabLayoutTest {
    @Test
    public void resetRedPointHidesTheShownPoints() {
        // setup() takes the activity through create, start and resume, which gives the views a
        // real themed context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so identity is the match the pager
                // needs.
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Tab " + position;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        UUTabLayout tabs = new UUTabLayout(activity);
        tabs.setViewPager(pager);
        tabs.setRedPoint(1);
        // The point is looked up inside the second tab's own view, so a point shown on any other
        // tab would not pass.
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.red_point).getVisibility());

        tabs.resetRedPoint();
        // The hidden state must be GONE rather than INVISIBLE for this to pass.
        assertEquals(View.GONE, tabs.getChildAt(1).findViewById(R.id.red_point).getVisibility());
    }
}
