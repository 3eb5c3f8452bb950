/*
 * Lets a TextView's clickable spans respond to touch. On a down or up event, it converts the touch
 * point to a character offset; a ClickableSpan at that offset is selected on down and clicked on
 * up. Every event is reported as handled, and LinkMovementMethod's own handling is never called.
 */
package com.netease.uu.widget

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

object TextLinkClickMethod : LinkMovementMethod() {
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Subtracting padding and adding scroll turns view coordinates into layout
            // coordinates; a tap at y=50 with top padding 10 and scrollY 20 looks up the line at
            // 60.
            val toX = x - widget.totalPaddingLeft
            val toY = y - widget.totalPaddingTop
            val endX = widget.scrollX + toX
            val endY = widget.scrollY + toY
            val layout: Layout = widget.layout
            val line = layout.getLineForVertical(endY)
            val off = layout.getOffsetForHorizontal(line, endX.toFloat())
            // A zero-width range at off returns the spans that cover that character; when several
            // spans overlap, only the first is used.
            val link = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget)
                } else {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0])
                    )
                }
                return true
            } else {
                // Touching outside any link clears an earlier highlight.
                Selection.removeSelection(buffer)
            }
        }
        // Other actions, such as move or cancel, are also consumed without any handling.
        return true
    }
}
