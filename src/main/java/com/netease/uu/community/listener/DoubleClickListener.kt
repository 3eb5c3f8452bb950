/*
 * Detects double taps from raw touch events. Each ACTION_UP is kept as a copy. A later ACTION_DOWN
 * that comes within 500 ms of it and lands less than 100 px away calls the listener.
 */
package com.netease.uu.community.listener

import android.view.MotionEvent
import android.view.View

class DoubleClickListener(private val listener: () -> Unit) : View.OnTouchListener {
    companion object {
        private const val DOUBLE_TAP_TIMEOUT = 500
    }

    private var previousUpEvent: MotionEvent? = null

    private fun isConsideredDoubleTap(
        firstUp: MotionEvent, secondDown: MotionEvent
    ): Boolean {
        // Timing check first; e.g. an up at 1000 ms and a down at 1600 ms differ by 600 > 500, so
        // this is no double tap.
        if (secondDown.eventTime - firstUp.eventTime > DOUBLE_TAP_TIMEOUT) {
            return false
        }
        val deltaX = firstUp.x.toInt() - secondDown.x.toInt()
        val deltaY = firstUp.y.toInt() - secondDown.y.toInt()
        // Squared so no square root is needed, which gives a 100 px radius; e.g. deltas 60 and 70
        // give 8500 < 10000, a double tap.
        val doubleTapSlopSquare = 10000
        return deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (previousUpEvent != null && isConsideredDoubleTap(
                    previousUpEvent!!, event
                )
            ) {
                listener.invoke()
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            // An up within 500 ms of the stored one clears it, so a third tap cannot pair with the
            // second. Otherwise a copy is stored, because the system may recycle the passed event.
            previousUpEvent = if (previousUpEvent != null && event.eventTime - previousUpEvent!!.eventTime <= DOUBLE_TAP_TIMEOUT) {
                null
            } else {
                MotionEvent.obtain(event)
            }
        }
        // Always consumes the touch, so the view's own click handling never sees this stream.
        return true
    }
}
