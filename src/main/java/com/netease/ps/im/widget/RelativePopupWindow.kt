package com.netease.ps.im.widget

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup placed relative to an anchor view. Its content is measured the way a drop-down measures
 * its list, so callers can work out offsets from the real size before showing it.
 */
open class RelativePopupWindow : PopupWindow() {

    companion object {
        /**
         * The measure spec for one side of the content: MATCH_PARENT takes [maxSize] exactly,
         * WRAP_CONTENT is left unspecified, and a size in pixels is taken exactly.
         */
        fun makeDropDownMeasureSpec(measureSpec: Int, maxSize: Int): Int {
            val size = if (measureSpec == ViewGroup.LayoutParams.MATCH_PARENT) maxSize else View.MeasureSpec.getSize(measureSpec)
            val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
            return View.MeasureSpec.makeMeasureSpec(size, mode)
        }
    }
}
