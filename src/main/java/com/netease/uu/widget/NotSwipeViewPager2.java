/*
 * A ViewPager that does not page by swipe until enableSwipe() is called. Once it has a TabLayout
 * and an adapter, it also decides during each gesture whether its parent may take the touches. On
 * down it asks the parent not to intercept unless the last tab is selected. On move it gives the
 * gesture back to the parent when the swipe would go past the first or last page. Up and cancel
 * reset the x positions stored during the gesture.
 */
package com.netease.uu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class NotSwipeViewPager2 extends ViewPager {
    private boolean enableSwipe = false;
    private float downX = 0;
    private float moveX = 0;
    private TabLayout tabLayout = null;

    public NotSwipeViewPager2(@NonNull Context context) {
        super(context);
    }

    public NotSwipeViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without a TabLayout or an adapter there is no parent coordination; the pager returns
        // false early if swipe is off, and otherwise falls through to the final return.
        if (tabLayout == null || getAdapter() == null) {
            if (!enableSwipe)
                return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    if (getParent() != null && tabLayout.getTabCount() != 0) {
                        if (tabLayout.getSelectedTabPosition() != tabLayout.getTabCount() - 1) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    moveX = event.getX();
                    // A leftward swipe (x decreasing) on the last page or a rightward swipe on the
                    // first page cannot page, so the parent may intercept and the pager declines;
                    // e.g. downX 300, moveX 250, 5 pages, position 4 selected.
                    if ((moveX < downX && (getAdapter().getCount() - 1 == tabLayout.getSelectedTabPosition())) || (moveX > downX && tabLayout.getSelectedTabPosition() == 0)) {
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        return false;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    downX = 0;
                    moveX = 0;
                    break;
                }
                default:
                    break;
            }
        }
        // The pager intercepts only when swipe is enabled and ViewPager's own logic also chooses
        // to.
        return enableSwipe && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While swipe is disabled the pager consumes no touches, so drags never change the page.
        if (!enableSwipe)
            return false;
        return super.onTouchEvent(event);
    }

    /**
     * There is no matching disable, so once turned on, swiping stays on for this instance.
     */
    public void enableSwipe() {
        enableSwipe = true;
    }

    /**
     * Only the tab count and the selected position are read; passing null turns off the parent
     * coordination.
     */
    public void setTabLayout(TabLayout tab) {
        this.tabLayout = tab;
    }
}
