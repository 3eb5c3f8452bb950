/*
 * A blank view whose height follows the bottom system window inset. The insets listener stores the
 * new inset and requests layout only when the value changes. onMeasure then uses it as the height
 * and the full spec size as the width.
 */
package com.netease.uu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class NavigationBarView : View {
    /**
     * Stays 0 until the first insets arrive.
     */
    private var supposedHeight = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(this, this::handleWindowInsets)
    }

    private fun handleWindowInsets(view: View, inset: WindowInsetsCompat): WindowInsetsCompat {
        setSupposedHeight(inset.systemWindowInsetBottom)
        // Returns the insets unconsumed, so other listeners still receive them.
        return inset
    }

    private fun setSupposedHeight(height: Int) {
        if (height == supposedHeight) {
            return
        }
        supposedHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            supposedHeight
        )
    }
}
