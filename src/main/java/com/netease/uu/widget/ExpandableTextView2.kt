/*
 * Collapses text to a set number of lines, drawing a coloured "show more" label and a manual
 * ellipsis on the last visible line. Clicking animates the height between the collapsed and full
 * sizes. onLayout decides whether the view is clickable and ellipsizes while it is collapsed and
 * idle. toggleExpand computes the target height, and the animator writes it to layoutParams each
 * frame. The start and end callbacks switch maxLines and restore the full text. Expanded state is
 * encoded as maxLines == Int.MAX_VALUE, and originalText keeps the untruncated text.
 */
package com.netease.uu.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.netease.sj.R

import com.netease.uu.utils.StringUtils as TextLengthUtils

class ExpandableTextView2 : AppCompatTextView {

    /**
     * Holds the full text; the truncated copy from ellipsizeColored goes through setTextNoCaching,
     * so it never overwrites this value.
     */
    private var originalText: CharSequence? = null

    private var collapsedMaxLines = 0
    /**
     * True while a collapse is animating. It keeps the line limit lifted until the end and
     * suppresses the label in onDraw.
     */
    private var isCollapsing = false
    private val animator: ValueAnimator

    private val textExpand: String
    private var colorExpand: Int
    private val textEllipsize: SpannableString

    private var listener: OnToggleListener? = null

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {

        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView2
        )
        collapsedMaxLines = a.getInt(
            0, 3
        )
        a.recycle()

        maxLines = collapsedMaxLines

        // Placeholder values; toggleExpand sets the real start and end heights before each start.
        animator = ValueAnimator.ofInt(-1, -1).setDuration(450)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { valueAnimator ->
            updateHeight(valueAnimator.animatedValue as Int)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // When expanding, the line limit is lifted and the full text restored before the
                // height grows.
                if (isCollapsed) {
                    isCollapsing = false
                    maxLines = Int.MAX_VALUE
                    deEllipsize()
                } else {
                    isCollapsing = true
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                // The limit is restored only when the run finished as a collapse; animatorReverse
                // flips isCollapsing, so this check follows the final direction.
                if (!isCollapsed && isCollapsing) {
                    maxLines = collapsedMaxLines
                    isCollapsing = false
                }

                // Returning to wrap_content lets later text or width changes resize the view.
                setWrapContent()

                // Passes true when the view ended expanded.
                listener?.onToggle(!isCollapsed)
            }
        })

        textExpand = context.getString(R.string.show_more)
        colorExpand = ContextCompat.getColor(context, R.color.splash_time)
        textEllipsize = SpannableString(context.getString(R.string.show_more_ellipsize))
    }

    fun setOnToggleListener(l: OnToggleListener) {
        listener = l
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        originalText = text
        super.setText(text, type)
    }

    private fun setTextNoCaching(text: CharSequence) {
        super.setText(text, TextView.BufferType.NORMAL)
    }

    private fun deEllipsize() {
        setText(originalText)
    }

    private val paddingHeight: Int
        get() = compoundPaddingBottom + compoundPaddingTop

    private val isCollapsed: Boolean
        get() = Int.MAX_VALUE != maxLines

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The label is drawn right-aligned at the view's right edge on the baseline of the last
        // visible line, only while collapsed and idle with overflowing text.
        if (lineCount > collapsedMaxLines && isCollapsed && !isCollapsing) {
            val oldAlign = paint.textAlign
            val oldColor = paint.color
            paint.textAlign = Paint.Align.RIGHT
            paint.color = colorExpand
            val baseline = layout.getLineBaseline(collapsedMaxLines - 1)
            canvas.drawText(textExpand, width.toFloat(), baseline.toFloat(), paint)
            paint.textAlign = oldAlign
            paint.color = oldColor
        }
    }

    private fun ellipsizeColored() {
        // Here end is the start offset and start is the end offset of the last visible line.
        val end = layout.getLineStart(collapsedMaxLines - 1)
        var start = layout.getLineEnd(collapsedMaxLines - 1)
        if (end > start) {
            return
        }

        // 去掉末行结尾的换行符
        var ellipsized = text.subSequence(end, start)
        // While the slice still contains any line break, drop its last character and move start
        // back by one.
        while (ellipsized.contains('\r') || ellipsized.contains('\n')) {
            start--
            ellipsized = ellipsized.removeRange(
                ellipsized.length - 1, ellipsized.length
            )
        }
        if (end > start) {
            return
        }
        // add ellipsize manually
        val spannableStringBuilder = SpannableStringBuilder(this.text)

        // 窄字符（ASCII、半角字符）计为1，其余字符计为2
        val ellipsizedWidth = TextLengthUtils.getHalfWidthLength(ellipsized)
        val ellipsizeWidth = TextLengthUtils.getHalfWidthLength(textEllipsize)
        // A slice narrower than the ellipsis just gets the ellipsis appended. Otherwise characters
        // are counted back from the end until their width reaches the ellipsis width: for a width
        // of 4, "ab中" gives 中=2, b=3, a=4, so the last 3 characters are replaced.
        if (ellipsizedWidth < ellipsizeWidth) {
            spannableStringBuilder.insert(start, textEllipsize)
        } else {
            var width = 0f
            var index = 0
            for (ch in ellipsized.reversed()) {
                // ASCII 32..127 and the halfwidth range U+FF61–U+FF9F count as narrow.
                if (ch.code in 32..127 || ch.code in 0xFF61..0xFF9F) {
                    width += 1f
                } else {
                    width += 2f
                }
                index++
                if (width >= ellipsizeWidth) {
                    break
                }
            }

            spannableStringBuilder.replace(start - index, start, textEllipsize)
        }
        setTextNoCaching(spannableStringBuilder)
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Text that fits restores the full text and drops the click handling and background.
        if (lineCount <= collapsedMaxLines) {
            deEllipsize()
            isClickable = false
            setOnClickListener(null)
            setBackgroundResource(R.color.transparent)
        } else {
            isClickable = true
            setOnClickListener { toggleExpand() }
            setBackgroundResource(R.drawable.item_bg_light_with_corner)

            // Ellipsizes only when collapsed and no animation is running, so it never truncates
            // text during a transition.
            if (!animator.isRunning && isCollapsed) {
                ellipsizeColored()
            }
        }
    }

    private fun toggleExpand() {
        // A click during an animation reverses it rather than restarting it.
        if (animator.isRunning) {
            animatorReverse()
            return
        }

        val end = animateTo()

        // Starting from the current height keeps the motion continuous.
        val start = height
        animator.setIntValues(start, end)
        animatorStart()
    }

    private fun animateTo(): Int {
        val end: Int
        if (isCollapsed) {
            // The full text is restored first, so the target height covers every line.
            deEllipsize()
            end = layout.height + paddingHeight
        } else {
            // Collapsed height is the bottom of the last visible line plus the layout's bottom
            // padding, then the compound paddings.
            val collapsedHeight = layout.getLineBottom(
                collapsedMaxLines - 1
            ) + layout.bottomPadding
            end = collapsedHeight + paddingHeight
        }
        return end
    }

    private fun updateHeight(animatedValue: Int) {
        // Requires existing layoutParams, meaning the view is attached to a parent.
        val layoutParams = layoutParams
        layoutParams.height = animatedValue
        setLayoutParams(layoutParams)
    }

    private fun setWrapContent() {
        val layoutParams = layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setLayoutParams(layoutParams)
    }

    private fun animatorReverse() {
        isCollapsing = !isCollapsing
        animator.reverse()
    }

    private fun animatorStart() {
        animator.start()
    }
}
