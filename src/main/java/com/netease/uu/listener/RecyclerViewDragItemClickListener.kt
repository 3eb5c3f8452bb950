/*
 * Turns touches on a RecyclerView into item taps and long presses: every event goes to a gesture
 * detector, whose listener finds the child under the touch point and passes its holder to the
 * subclass's onItemClick or onItemLongClick.
 */
package com.netease.uu.listener

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewDragItemClickListener(
    val recyclerView: RecyclerView,
) : RecyclerView.OnItemTouchListener {

    val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(recyclerView.context, ItemGestureListener())

    abstract fun onItemClick(viewHolder: RecyclerView.ViewHolder?)
    abstract fun onItemLongClick(viewHolder: RecyclerView.ViewHolder?)

    inner class ItemGestureListener : GestureDetector.SimpleOnGestureListener() {

        // Fires only once the double-tap timeout has passed; taps that land on no child are
        // dropped.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val childView = recyclerView.findChildViewUnder(e.x, e.y)
            if (childView != null) {
                val viewHolder = recyclerView.getChildViewHolder(childView)
                onItemClick(viewHolder)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val childView = recyclerView.findChildViewUnder(e.x, e.y)
            if (childView != null) {
                val viewHolder = recyclerView.getChildViewHolder(childView)
                onItemLongClick(viewHolder)
            }
        }
    }

    final override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Never intercepts, so scrolling and child views still receive every event.
        return false
    }

    final override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector.onTouchEvent(e)
    }

    /**
     * Requests to stop intercepting are ignored, as this listener never intercepts anyway.
     */
    final override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
