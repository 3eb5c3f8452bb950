/*
 * Lets a child scroll along one axis by taking the gesture from the parent once the finger moves
 * past the touch slop on that axis. ACTION_DOWN records the first pointer and its start point, and
 * lets the parent intercept again. Each later ACTION_MOVE compares the distance with the slop
 * until the lock is taken, then stops checking until the next down. The axis is horizontal unless
 * interceptVerticalScroll has been called.
 */
package com.netease.uu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * To handle vertical or horizontal scroll event.
 */
class LockInnerScrollLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

    /**
     * Holds HORIZONTAL or VERTICAL, and starts at 0, which is HORIZONTAL.
     */
    private var mInterceptScrollOrientation = 0

    /**
     * Set once the parent has been told not to intercept, so the slop check stops for the rest of
     * the gesture.
     */
    private var mHadDisallowParentIntercept = false
    private var mInitialTouchX = 0
    private var mInitialTouchY = 0
    private var mScrollPointerId = -1

    private val mTouchSlop: Int

    init {
        val vc = ViewConfiguration.get(context)
        mTouchSlop = vc.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (!mHadDisallowParentIntercept) {
                    // If the tracked pointer is missing from this event, return false without
                    // asking the superclass.
                    val index = event.findPointerIndex(mScrollPointerId)
                    if (index < 0) {
                        return false
                    }

                    // Adding 0.5 and then truncating rounds non-negative coordinates to the
                    // nearest pixel.
                    val x = (event.getX(index) + 0.5f).toInt()
                    val y = (event.getY(index) + 0.5f).toInt()
                    val dx = x - mInitialTouchX
                    val dy = y - mInitialTouchY
                    // Example: with a slop of 8 and a down at x 100, a move to x 109 gives dx 9,
                    // so a horizontal layout locks. Movement along the other axis never locks.
                    if (mInterceptScrollOrientation == HORIZONTAL && abs(dx) > mTouchSlop || mInterceptScrollOrientation == VERTICAL && abs(
                            dy
                        ) > mTouchSlop
                    ) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                        mHadDisallowParentIntercept = true
                    }
                }
            }
            MotionEvent.ACTION_DOWN -> {
                mHadDisallowParentIntercept = false
                // Clears any lock left over from the previous gesture.
                parent?.requestDisallowInterceptTouchEvent(false)
                mScrollPointerId = event.getPointerId(0)
                mInitialTouchX = (event.x + 0.5f).toInt()
                mInitialTouchY = (event.y + 0.5f).toInt()
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    fun interceptVerticalScroll() {
        mInterceptScrollOrientation = VERTICAL
    }
}
