/*
 * Kotlin extension helpers for Android views, exposed to Java under the ViewExtKt class name. They
 * cover drawing (a grayscale layer and a pressed-state alpha animator) and span-built TextView
 * content (stripping <em> markers into highlight ranges, appending a clickable picture label,
 * prefixing a follow icon). They also cover input and scrolling: click and touch listener wrappers
 * and a two-phase scroll to the top of a list. The functions are independent, except that
 * setSpannableText takes its text and highlight ranges from extractHighlightRanges.
 */
@file:JvmName("ViewExtKt")

package com.netease.uu.utils

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.im.MessageFilter
import listener.ViewClickListener
import com.netease.sj.R
import com.netease.uu.model.TextSpan
import com.netease.uu.model.comment.ExtraImage
import com.netease.ps.framework.drawable.CenteredImageSpan
import richtext.ClickSpan
import spans.ColoredText
import spans.ImageConfig
import richtext.SpannableBuilder
import ui.doubletap.DoubleTapTouchListener
import util.DensityUtils
import java.util.regex.Pattern

/**
 * Apply grayscale filter to [View].
 */
fun View.applyGrayscale() {
    // Saturation 0 turns the color matrix into a grayscale conversion. Used as the paint of a
    // hardware layer, it makes the whole view, children included, render through the filter, and
    // it replaces whatever layer type the view had.
    val paint = Paint().apply {
        colorFilter = ColorMatrix().run {
            setSaturation(0f)
            ColorMatrixColorFilter(this)
        }
    }
    setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}

fun TextView.setSpannableText(content: String, spans: List<TextSpan>?) {
    // The caller's spans are applied to the marker-free text, so their start and end must index
    // into src, not into content; out-of-range offsets make setSpan throw.
    val (src, highlightRanges) = extractHighlightRanges(content)
    val ss = SpannableStringBuilder(src)
    spans?.let {
        it.forEach { span ->
            ss.setSpan(span.span, span.start, span.end, span.flag)
        }
    }
    // Highlight color spans are set after the caller's spans, over the ranges found between the
    // markers.
    highlightRanges.forEach { (start, end) ->
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_yellow_01)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = ss
}

/**
 * Remove the highlight markers from [content].
 * @return the text without markers and the [start, end) ranges that were enclosed by them.
 */
fun extractHighlightRanges(content: String): Pair<String, List<Pair<Int, Int>>> {
    // Each pass removes the first remaining <em> from str and then the first remaining </em>, so
    // range offsets are positions in the final text. Example: 'a<em>bc</em>d' becomes 'abcd' with
    // range (1, 3).
    var str = content
    val ranges = ArrayList<Pair<Int, Int>>()
    var end = 0
    // The loop also stops when a range ends exactly at the end of str, since nothing is left to
    // scan.
    while (end < str.length) {
        val startMatcher = Pattern.compile("<em>").matcher(str)
        val start = if (startMatcher.find()) startMatcher.start() else -1
        if (start == -1) {
            break
        }
        str = str.removeRange(start, start + 4)
        val endMatcher = Pattern.compile("</em>").matcher(str)
        end = if (endMatcher.find()) endMatcher.start() else -1
        // An <em> without a closing tag is still removed, but no range is recorded for it.
        if (end == -1) {
            break
        }
        ranges.add(Pair(start, end))
        str = str.removeRange(end, end + 5)
    }
    return Pair(str, ranges)
}

/**
 * Set the text in [TextView] to be supplied strings and images.
 * @param txt the text.
 * @param ext extra images.
 * @param textColor the color of the text.
 * @param clickListener invoked when user clicked on the picture label.
 */
fun TextView.setInteractionText(txt: String, ext: List<ExtraImage>?, @ColorRes textColor: Int, clickListener: () -> Unit) {
    val builder = SpannableBuilder(null)
    // Without extra images only the colored text is shown; otherwise a space, a picture icon and
    // the view_picture label follow it.
    if (ext.isNullOrEmpty()) {
        builder.add(ColoredText(txt, ContextCompat.getColor(context, textColor)))
    } else {
        builder.add(ColoredText("$txt ", ContextCompat.getColor(context, textColor)))

        val H = context.resources.getDimensionPixelSize(R.dimen.interaction_pic_label_size)
        val W = H

        val label = AppCompatResources.getDrawable(context, R.drawable.ic_comments_img)
        // The icon is turned into a Bitmap: bitmap drawables are used directly and vector
        // drawables are drawn at their intrinsic size. A null drawable or any other type reaches
        // the else branch and throws IllegalArgumentException.
        val d = when (label) {
            is BitmapDrawable -> label.bitmap
            is VectorDrawable, is VectorDrawableCompat -> {
                val b = Bitmap.createBitmap(label.intrinsicWidth, label.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val c = Canvas(b)
                label.setBounds(0, 0, c.width, c.height)
                label.draw(c)
                b
            }
            else -> throw IllegalArgumentException("unsupported drawable type")
        }
        // The bitmap is given a square W x H size from interaction_pic_label_size, whatever its
        // own dimensions.
        builder.add(ImageConfig(context, "img", d, W, H, DynamicDrawableSpan.ALIGN_CENTER))

        builder.add(ColoredText(context.getString(R.string.view_picture), ContextCompat.getColor(context, R.color.image_view_text)).apply {
            // Only the label text is given a click span built around clickListener; the message
            // text and icon carry none.
            clickSpan = ClickSpan(this@setInteractionText, MessageFilter(clickListener))
        })

        builder.addText("")
    }
    text = builder.build()
}

/**
 * Set the text of [TextView] with the follow icon.
 * @param strId the string resource of the text.
 */
fun TextView.setFollowText(@StringRes strId: Int) {
    val text = "" + context.getString(strId)
    val label = AppCompatResources.getDrawable(context, R.drawable.ic_follow)
    // If the icon cannot be loaded, the text is left unchanged.
    if (label != null) {
        label.setBounds(0, 0, DensityUtils.dpToPx(context, 18f), DensityUtils.dpToPx(context, 18f))
        val content = "" + text
        val spannableStringBuilder = SpannableString(content)
        // The image span covers index 0 to 1 of the string, so the string must have at least one
        // character or setSpan throws.
        spannableStringBuilder.setSpan(CenteredImageSpan(context, R.drawable.ic_follow), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        setText(spannableStringBuilder)
    }
}

/**
 * Set the [View] to become [targetAlpha] when pressed.
 * @param targetAlpha, 0.0 is invisible.
 */
fun View.setPressedAlpha(targetAlpha: Float) {
    // The current alpha is captured once, so any later alpha change is overwritten on the next
    // release. Example: at 1.0 with target 0.4, pressing jumps to 0.4 and releasing returns to
    // 1.0; duration 0 makes both changes instant.
    val alpha = this.alpha
    stateListAnimator = StateListAnimator().apply {
        val pressedAnimator = ObjectAnimator.ofFloat(this@setPressedAlpha, "alpha", alpha, targetAlpha).setDuration(0)
        val defaultAnimator = ObjectAnimator.ofFloat(this@setPressedAlpha, "alpha", targetAlpha, alpha).setDuration(0)
        addState(intArrayOf(android.R.attr.state_pressed), pressedAnimator)
        // The negated attribute matches the not-pressed state, so this entry covers every other
        // state.
        addState(intArrayOf(-android.R.attr.state_pressed), defaultAnimator)
    }
}

/**
 * Scroll to top.
 * If the first visible item of [RecyclerView] is beyond position 10, this method would:
 * 1. jump the RecyclerView to position 10
 * 2. once the first visible position is <= 10, remove the OnScrollListener added at step 1
 * 3. smooth scroll to 0 (top)
 */
fun RecyclerView.smoothScroll2Top() {
    // Without a layout manager there is nothing to scroll; a manager that is not a
    // LinearLayoutManager makes the cast throw ClassCastException.
    layoutManager ?: return
    val layout = layoutManager as LinearLayoutManager
    if (layout.findFirstVisibleItemPosition() > 10) {
        // The listener is registered before the jump, so the onScrolled that follows the layout
        // for scrollToPosition(10) starts the smooth phase.
        addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (layout.findFirstVisibleItemPosition() <= 10) {
                        // Removing the listener first keeps the smooth scroll's own onScrolled
                        // calls from starting another scroller.
                        removeOnScrollListener(this)
                        val smoothScroller = object : LinearSmoothScroller(context) {
                            override fun getVerticalSnapPreference(): Int {
                                // SNAP_TO_START aligns position 0 with the top edge of the list.
                                return SNAP_TO_START
                            }

                            // Speed is 10 / densityDpi milliseconds per pixel, for example about
                            // 0.023 ms per pixel at 440 dpi.
                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                                return displayMetrics?.run {
                                    (10f / densityDpi)
                                } ?: super.calculateSpeedPerPixel(displayMetrics)
                            }
                        }
                        smoothScroller.targetPosition = 0
                        layout.startSmoothScroll(smoothScroller)
                    }
                }
            }
        )
        scrollToPosition(10)
    } else {
        // When the first visible position is 10 or lower, including -1 for no visible item, the
        // list smooth-scrolls straight to 0.
        smoothScrollToPosition(0)
    }
}

/**
 * crossinline is needed because clickListener is called from inside an anonymous object rather
 * than directly in the inlined body.
 */
inline fun View.setClickHandler(crossinline clickListener: (v: View) -> Unit) = setOnClickListener(object : ViewClickListener() {
    override fun onViewClick(v: View) {
        clickListener(v)
    }
})

fun View.setPressListener(listener: () -> Unit) {
    // A view keeps a single touch listener, so this replaces any touch listener set earlier.
    setOnTouchListener(DoubleTapTouchListener(listener))
}
