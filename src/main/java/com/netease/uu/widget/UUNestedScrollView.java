/*
 * Stops a vertical scroll container from taking over gestures that move more sideways than up and
 * down, and leaves them to child views. It sums the absolute horizontal and vertical movement
 * since the last down event. While the horizontal sum is larger it declines to intercept;
 * otherwise NestedScrollView decides as usual.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class UUNestedScrollView extends NestedScrollView {
    /**
     * Last touch point and summed absolute travel per axis, all reset on each down event.
     */
    private float mInterceptLastX, mInterceptLastY;
    private float mInterceptDistanceX, mInterceptDistanceY;

    public UUNestedScrollView(Context context) {
        this(context, null);
    }

    public UUNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UUNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mInterceptDistanceX = 0;
                mInterceptDistanceY = 0;
                mInterceptLastX = ev.getX();
                mInterceptLastY = ev.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float curX = ev.getX(), curY = ev.getY();
                // Absolute steps are summed, so back-and-forth motion counts in full. Example:
                // moves of +5 and then -5 on x add 10.
                mInterceptDistanceX += Math.abs(curX - mInterceptLastX);
                mInterceptDistanceY += Math.abs(curY - mInterceptLastY);
                mInterceptLastX = curX;
                mInterceptLastY = curY;
                // X偏移大于于Y偏移，不拦截滑动事件，让子View处理
                if (mInterceptDistanceX > mInterceptDistanceY) {
                    return false;
                }
                break;
            }
        }

        // Down events, and moves where x travel does not exceed y travel, go through
        // NestedScrollView's normal interception.
        return super.onInterceptTouchEvent(ev);
    }

}
