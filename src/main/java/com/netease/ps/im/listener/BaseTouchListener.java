/*
 * Single-method callback through which an owner forwards MotionEvent objects to a listener.
 */
package com.netease.ps.im.listener;

import android.view.MotionEvent;

public interface BaseTouchListener {

  void onTouchEvent(MotionEvent ev);
}
