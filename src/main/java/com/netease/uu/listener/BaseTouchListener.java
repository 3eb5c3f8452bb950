/*
 * Single-method callback for handing a MotionEvent to an implementer.
 */
package com.netease.uu.listener;

import android.view.MotionEvent;

public interface BaseTouchListener {
    void onTouchEvent(MotionEvent event);
}
