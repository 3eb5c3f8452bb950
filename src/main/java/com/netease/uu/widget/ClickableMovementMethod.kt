/*
 * Movement method that makes ClickableSpan text in a TextView respond to taps. On touch down it
 * maps the touch point to a character offset and selects the span under it, which highlights the
 * span. On touch up it calls that span's onClick. Touches that hit no span clear the selection and
 * return false. The companion helper installs it and then clears the view's click flags.
 */
package com.netease.uu.widget

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableMovementMethod : BaseMovementMethod() {
    companion object {
        @JvmStatic
        fun disableOuterClickable(tv: TextView) {
            tv.movementMethod = ClickableMovementMethod()
            // Must follow the movementMethod assignment, because TextView turns clickable and
            // long-clickable back on when a movement method is set.
            tv.isClickable = false
            tv.isLongClickable = false
        }
    }

    override fun canSelectArbitrarily(): Boolean {
        return false
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                // Maps view coordinates into layout coordinates. For example, x = 120 with 16px
                // total left padding and scrollX 40 gives 144.
                val touchX = x - widget.totalPaddingLeft + widget.scrollX
                val touchY = y - widget.totalPaddingTop + widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(touchY)
                val off = layout.getOffsetForHorizontal(line, touchX.toFloat())
                // Finds the spans that cover the tapped character. When several overlap, only the
                // first one is used.
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)

                if (link.isNotEmpty()) {
                    link[0].onClick(widget)
                    return true
                }

                Selection.removeSelection(buffer)
            }
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                val touchX = x - widget.totalPaddingLeft + widget.scrollX
                val touchY = y - widget.totalPaddingTop + widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(touchY)
                val off = layout.getOffsetForHorizontal(line, touchX.toFloat())
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)

                if (link.isNotEmpty()) {
                    // Selecting the span's full range highlights the whole link while the finger
                    // is down.
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0])
                    )
                    return true
                }

                Selection.removeSelection(buffer)
            }
        }
        return false
    }

    /**
     * Clears any selection left in newly attached text, so no link starts out highlighted.
     */
    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }
}
