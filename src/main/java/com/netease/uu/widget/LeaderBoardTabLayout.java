/*
 * Reports which tabs of this horizontally scrolling tab strip are shown whole on screen, passing
 * each index to the listener only once until the record is reset. The scan in
 * itemDisplayedCallbackIfNeeded runs on scroll, after the first layout that has tabs, and when the
 * strip becomes visible to the user. The shared set mDisplayedSet holds the indices already
 * reported. Ending a touch, selecting a tab or hiding the strip clears that set, and the first two
 * refill it silently with the tabs on screen at that moment.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LeaderBoardTabLayout extends TabLayout {

    // 已经回调过的下标
    private final HashSet<Integer> mDisplayedSet = new HashSet<>();
    private OnItemDisplayedListener mOnItemDisplayedListener;

    public LeaderBoardTabLayout(Context context) {
        super(context);
    }

    public LeaderBoardTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeaderBoardTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Collects tabs whose custom view lies fully within 0..screen width, drops those already in
     * mDisplayedSet, reports the remainder only when notify is true, and records them either way.
     * A tab cut off on the left is skipped but scanning goes on; one crossing the right edge stops
     * it, so later tabs are not checked. With screen width 1080, a tab at x=1000 and width 120
     * ends at 1120, so the loop breaks. A zero-sized strip has not been laid out yet and is
     * skipped.
     */
    private void itemDisplayedCallbackIfNeeded(boolean notify) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        List<Integer> displayedItems = new ArrayList<>();
        for (int i = 0; i < getTabCount(); ++i) {
            Tab tab = getTabAt(i);
            if (tab == null || getContext() == null) {
                continue;
            }
            View customView = tab.getCustomView();
            int[] location = new int[2];
            customView.getLocationOnScreen(location);
            int screenWidth = DensityUtils.getScreenWidth(getContext());
            if (location[0] >= 0 && location[0] + customView.getWidth() <= screenWidth) {
                displayedItems.add(i);
            } else if (location[0] + customView.getWidth() > screenWidth) {
                break;
            }
        }
        displayedItems.removeAll(mDisplayedSet);
        if (mOnItemDisplayedListener != null && notify) {
            mOnItemDisplayedListener.onItemDisplayed(displayedItems);
        }
        mDisplayedSet.addAll(displayedItems);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When a gesture ends, the tabs now on screen are stored without a callback, so a fling
        // that follows only reports tabs that newly come into view.
        if (ev.getAction() == MotionEvent.ACTION_UP ||
            ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mDisplayedSet.clear();
            itemDisplayedCallbackIfNeeded(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Once every tab has been recorded, for example 5 of 5, scrolling has nothing left to
        // report and the scan is skipped.
        if (mDisplayedSet.size() != getTabCount()) {
            itemDisplayedCallbackIfNeeded(true);
        }
    }

    public void setOnItemDisplayedListener(OnItemDisplayedListener onItemDisplayedListener) {
        mOnItemDisplayedListener = onItemDisplayedListener;
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Waits for the first layout that has tabs, then removes itself so this start-up
                // report runs once per listener added.
                if (getTabCount() > 0) {
                    removeOnLayoutChangeListener(this);
                    itemDisplayedCallbackIfNeeded(true);
                    addOnTabSelectedListener(new OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(Tab tab) {
                            // After a selection the record starts over from the tabs visible right
                            // now, with no callback.
                            mDisplayedSet.clear();
                            itemDisplayedCallbackIfNeeded(false);
                        }

                        @Override
                        public void onTabUnselected(Tab tab) {

                        }

                        @Override
                        public void onTabReselected(Tab tab) {

                        }
                    });
                }
            }
        });
    }

    public void updateUserVisibility(boolean visible) {
        // Hiding clears the record, so when the strip is shown again every tab then on screen is
        // reported again.
        if (!visible) {
            mDisplayedSet.clear();
        } else {
            itemDisplayedCallbackIfNeeded(true);
        }
    }

    public interface OnItemDisplayedListener {
        void onItemDisplayed(List<Integer> displayedItems);
    }
}
