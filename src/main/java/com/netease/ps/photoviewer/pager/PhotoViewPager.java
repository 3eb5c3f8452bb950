/*
 * ViewPager using DeepPageTransformer that can refuse to start a horizontal swipe while the
 * listener's photo callbacks report loading or cancellation. Each intercepted event folds all
 * callbacks into a type: 1 loading only, 2 cancelled only, 3 both, and 0 for neither or no
 * listener. Loading blocks finger moves to the right (x rising), cancellation blocks moves to the
 * left, and both block every move; blocked moves return false without reaching ViewPager. The
 * listener must be a PhotoViewPagerActivity, because it is cast to one. activePointerId and
 * lastMotionX follow the primary finger, including when it lifts during multi-touch.
 */
package com.netease.ps.photoviewer.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.Collection;

import app.photo.PhotoCallback;

public class PhotoViewPager extends ViewPager {

    public interface InterceptTouchListener {
    }

    public InterceptTouchListener interceptTouchListener;
    /**
     * -1 means no finger is tracked, which turns off move blocking.
     */
    public int activePointerId;
    public float lastMotionX;
    public float downRawX;
    public float downRawY;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new DeepPageTransformer());
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        int type = 0;
        if (interceptTouchListener != null) {
            // Any other InterceptTouchListener implementation makes this cast throw
            // ClassCastException.
            PhotoViewPagerActivity act = (PhotoViewPagerActivity) interceptTouchListener;
            boolean loading = false;
            boolean canceled = false;
            // Each flag stays true once set, so one loading or cancelled callback is enough; with
            // no callbacks the type stays 0.
            for (final PhotoCallback callback : (Collection<PhotoCallback>) act.photoCallbacks.values()) {
                if (!loading) {
                    loading = callback.isLoading();
                }

                if (!canceled) {
                    canceled = callback.isCancelled();
                }
            }

            if (loading) {
                if (canceled) {
                    type = 3;
                } else {
                    type = 1;
                }
            } else if (canceled) {
                type = 2;
            }
        }

        // blockX comes from loading (types 1 and 3), blockL from cancellation (types 2 and 3).
        final boolean blockX = (type == 3 || type == 1);
        final boolean blockL = (type == 3 || type == 2);
        // Masking drops the pointer-index bits, so multi-touch actions compare equal to the plain
        // constants.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        // Clearing the pointer on UP or CANCEL makes a later MOVE without a new DOWN skip the
        // blocking checks.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            activePointerId = -1;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                lastMotionX = x;
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }
            case MotionEventCompat.ACTION_POINTER_UP: {
                final int index = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, index);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = index == 0 ? 1 : 0;
                    lastMotionX = MotionEventCompat.getX(ev, newPointerIndex);
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if ((blockX || blockL)) {
                    if (activePointerId == -1) {
                        break;
                    }

                    // The index is looked up again on each move, because pointer indices can shift
                    // while pointer ids stay fixed.
                    final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                    final float x = MotionEventCompat.getX(ev, pointerIndex);
                    if (blockX && blockL) {
                        // lastMotionX is updated even when an event is refused, so direction is
                        // judged step by step; for example, with blockX, lastMotionX 100 and x
                        // 120, the move is rightward and returns false.
                        lastMotionX = x;
                        return false;
                    }
                    if (blockX && x > lastMotionX) {
                        lastMotionX = x;
                        return false;
                    }
                    if (blockL && x < lastMotionX) {
                        lastMotionX = x;
                        return false;
                    }
                }

                break;
        }

        // Unblocked events, including all non-move actions, go to ViewPager, which decides on its
        // own whether to intercept.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchListener(InterceptTouchListener interceptTouchListener) {
        this.interceptTouchListener = interceptTouchListener;
    }
}
