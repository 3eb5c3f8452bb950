/*
 * Text view that shifts the canvas right before the normal draw, so the left compound drawable and
 * the text sit centered together.
 */
package com.netease.uu.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DrawableCenterTextView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
  override fun onDraw(canvas: Canvas) {
    canvas?.let {
      val drawables = compoundDrawables
      drawables[0]?.let { drawable ->
        val textWidth = paint.measureText(text.toString())
        val spaceWidth = compoundDrawablePadding.toFloat() + drawable.intrinsicWidth
        // For example, width 300, text 100, drawable 24 and padding 8 give a shift of (300 − 132)
        // / 2 = 84.
        it.translate((width - (textWidth + spaceWidth)) / 2, 0F)
      }
    }
    super.onDraw(canvas)
  }
}
