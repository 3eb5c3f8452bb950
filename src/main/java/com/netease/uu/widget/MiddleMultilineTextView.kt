/*
 * Shortens multi-line text that overflows maxLines by writing " ... " into the middle of the last
 * allowed line. setText records the caller's text as the original. onMeasure checks the laid-out
 * text against that original and, if it overflows, replaces the shown text through super.setText,
 * which leaves the recorded original unchanged. Once the shown text differs from the original,
 * later measures skip the trim.
 */
package com.netease.uu.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class MiddleMultilineTextView : AppCompatTextView {
    private var originTxt: CharSequence? = null

    companion object {
        private const val SYMBOL = " ... "
        private const val SYMBOL_LENGTH = 5
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Takes the index halfway between the start and end of line maxLines - 1; for example, a line
     * spanning 40 to 80 gives 60.
     */
    private fun lastLineMiddleIndex(): Int {
        val starIndex = layout.getLineStart(maxLines - 1)
        val endIndex = layout.getLineEnd(maxLines - 1)
        return (starIndex + endIndex) / 2
    }

    /**
     * Counts the characters from the start of the first line to the end of the last shown line,
     * which is the smaller of maxLines and lineCount.
     */
    private fun getVisibleLength(): Int {
        val starIndex = layout.getLineStart(0)
        val endIndex = layout.getLineEnd(minOf(maxLines, layout.lineCount) - 1)
        return originTxt.toString().substring(starIndex, endIndex).length
    }

    /**
     * For a middle of 60, this starts at 58, so SYMBOL replaces characters 58 to 62.
     */
    private fun replaceEllipseStart(): Int {
        return lastLineMiddleIndex() - 2

    }

    private fun replaceEllipseEnd(): Int {
        return replaceEllipseStart() + SYMBOL_LENGTH

    }

    /**
     * maxLength only decides whether to trim, and the cut position comes from the current layout.
     */
    private fun smartTrim(originTxt: String?, maxLength: Int): String? {
        if (originTxt == null) {
            return null
        }
        if (maxLength < 1 || originTxt.length <= maxLength) {
            return originTxt
        }
        if (maxLength == 1) {
            return "${originTxt.substring(0, 1)}..."
        }
        return "${originTxt.substring(0, replaceEllipseStart())}$SYMBOL${
            originTxt.substring(
                replaceEllipseEnd()
            )
        }"
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Falls back to the current text when no setText call has been recorded.
        if (originTxt == null) {
            originTxt = text
        }

        // originTxt == text holds only while the untrimmed text is still shown.
        if (maxLines > 1 && originTxt == text && (originTxt ?: "").length > getVisibleLength()) {
            super.setText(
                smartTrim(originTxt.toString(), getVisibleLength() - SYMBOL_LENGTH),
                BufferType.NORMAL
            )
        }
    }


    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        originTxt = text
    }
}
