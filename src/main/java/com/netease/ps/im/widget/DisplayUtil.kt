/*
 * Helpers that turn dp values into pixels and read screen size.
 */
package com.netease.ps.im.widget

import android.content.Context
import android.graphics.Point

object DisplayUtil {
    fun dip2px(context: Context, dipValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 +
        // 0.5 = 28px.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun getScreenMetrics(context: Context): Point {
        val dm = context.resources.displayMetrics
        val w_screen = dm.widthPixels
        val h_screen = dm.heightPixels
        // The width and height in pixels go into the point's x and y.
        return Point(w_screen, h_screen)
    }
}
