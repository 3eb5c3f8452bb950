/*
 * Moves a ViewPager forward one page every 3000 ms while auto-scroll is on, and wraps from the
 * last page back to the first. setAutoScroll starts or stops a Runnable that posts itself again
 * after each step. A touch down pauses it, and the next up or cancel restarts it. mIsStopByTouch
 * records that the pause came from a touch.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GalleryViewPager extends ViewPager {

    private Runnable mScrollRunnable;
    private boolean mIsAuto = false;
    public boolean mIsStopByTouch;

    public GalleryViewPager(Context context) {
        this(context, null);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startScroll() {
        if (getAdapter() == null) return;
        // The mIsAuto guard keeps repeated calls from posting a second runnable, and stopScroll
        // removes any leftover one first.
        if (!mIsAuto) {
            stopScroll();
            mIsAuto = true;
            postDelayed(mScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    removeCallbacks(this);
                    if (getAdapter() == null) return;
                    // With three pages and item 2 showing, 2 + 1 >= 3, so the pager wraps to page
                    // 0.
                    if (getCurrentItem() + 1 >= getAdapter().getCount()) {
                        setCurrentItem(0);
                    } else {
                        setCurrentItem(getCurrentItem() + 1);
                    }
                    postDelayed(this, 3000);
                }
            }, 3000);
        }
    }

    private void stopScroll() {
        mIsAuto = false;
        if (mScrollRunnable != null) {
            removeCallbacks(mScrollRunnable);
            mScrollRunnable = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This pauses only if auto-scroll was running, so releasing a touch on an idle pager never
        // starts scrolling.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mIsAuto) {
            mIsStopByTouch = true;
            stopScroll();
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && mIsStopByTouch) {
            startScroll();
            mIsStopByTouch = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setAutoScroll(boolean auto) {
        if (auto) {
            startScroll();
        } else {
            stopScroll();
        }
    }
}
