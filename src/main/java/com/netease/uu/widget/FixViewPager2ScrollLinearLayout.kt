/*
 * On touch down it finds a child ViewPager2 under the raw touch point and saves that pager's
 * isUserInputEnabled value. During moves it toggles input only for a horizontal pager. Mostly
 * vertical motion turns input off for the rest of the gesture, while clearly horizontal motion
 * beyond the slop turns it back on. Up or cancel restores the value saved at touch down, and every
 * event then goes through the normal dispatch.
 */
package com.netease.uu.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

//根据滑动方向启用或禁用触摸点下方水平ViewPager2的用户输入，避免与外层滑动冲突
class FixViewPager2ScrollLinearLayout @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

  private var startX = 0f
  private var startY = 0f
  private var viewPager2: ViewPager2? = null
  /**
   * Cleared once vertical motion wins, which blocks re-enabling until the next touch down.
   * initialUserEnabled keeps the value to restore.
   */
  private var originUserEnabled = false
  private var initialUserEnabled = false

  /**
   * Three times the paging slop, so horizontal paging needs a clearly deliberate swipe.
   */
  private var touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop * 3

  private fun getViewPager2(x: Int, y: Int): ViewPager2? {
    // Only direct children are checked, and the first one that matches wins.
    for (i in 0 until childCount) {
      val childAt = getChildAt(i)
      val view = if (childAt is ViewPager2) childAt else null
      if (view != null) {
        val frame = Rect()
        // The rectangle is in screen coordinates, which is why the caller passes rawX and rawY
        // rather than x and y.
        view.getGlobalVisibleRect(frame)
        if (frame.contains(x, y)) {
          return view
        }
      }
    }
    return null
  }

  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    event?.also {
      when (it.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
          startX = it.x
          startY = it.y
          viewPager2 = getViewPager2(it.rawX.toInt(), it.rawY.toInt())
          originUserEnabled = viewPager2?.isUserInputEnabled ?: false
          initialUserEnabled = originUserEnabled
        }
        MotionEvent.ACTION_MOVE -> {
          val currentX = it.x
          val currentY = it.y

          val xDiff = Math.abs(currentX - startX)
          val yDiff = Math.abs(currentY - startY)

          if (originUserEnabled) {
            viewPager2?.apply {
              if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                when {
                  // As soon as vertical distance exceeds horizontal distance, input stays off for
                  // the rest of this gesture.
                  xDiff < yDiff -> {
                    viewPager2?.isUserInputEnabled = false
                    originUserEnabled = false
                  }
                  // For example, xDiff 60 with yDiff 20 passes if the slop is below 60, because 30
                  // > 20.
                  xDiff > touchSlop && xDiff * 0.5 > yDiff -> {
                    if (originUserEnabled) {
                      viewPager2?.isUserInputEnabled = true
                    }
                  }
                  else -> {
                    // For motion that is ambiguous or still within the slop, the pager is kept
                    // from taking the gesture for now.
                    viewPager2?.isUserInputEnabled = false
                  }
                }
              }
            }
          }
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          startX = 0f
          startY = 0f
          viewPager2?.isUserInputEnabled = initialUserEnabled
        }
      }
    }
    return super.dispatchTouchEvent(event)
  }
}
