// Stand-in for the IM UIKit's SimpleClickListener (the maker's UIKit library is not fetched): finds a
// tap or a long press on a row of a RecyclerView, unless gestures are off (while an unread bubble is dragged).
package com.netease.nim.uikit.common.ui.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private boolean shouldDetectGesture = true;

    public abstract void onItemLongClick(View view, int position);

    /** A tap on a row; nothing unless overridden. */
    public void onItemClick(View view, int position) {
    }

    public void setShouldDetectGesture(boolean shouldDetectGesture) {
        this.shouldDetectGesture = shouldDetectGesture;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(@NonNull MotionEvent ev) {
                    View child = rv.findChildViewUnder(ev.getX(), ev.getY());
                    if (child != null && shouldDetectGesture) {
                        onItemClick(child, rv.getChildAdapterPosition(child));
                    }
                    return false;
                }

                @Override
                public void onLongPress(@NonNull MotionEvent ev) {
                    View child = rv.findChildViewUnder(ev.getX(), ev.getY());
                    if (child != null && shouldDetectGesture) {
                        onItemLongClick(child, rv.getChildAdapterPosition(child));
                    }
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
