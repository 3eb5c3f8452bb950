/*
 * Draws a row of heart images whose count is read from the ScoreHeartView styleable, with 5 as the
 * default. The hearts are built once during construction inside an inner LinearLayout, which
 * becomes this view's child.
 */
package com.netease.uu.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.netease.sj.R

class ScoreHeartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var scoreNumber = 5 // default: 5
    private var heartInterval = resources.getDimensionPixelSize(R.dimen.score_heart_interval)
    private var heartWidth = resources.getDimensionPixelSize(R.dimen.score_heart_width)
    private var heartHeight = resources.getDimensionPixelSize(R.dimen.score_heart_height)

    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ScoreHeartView, 0, 0)
        // Reads index 0 of the styleable; if the attribute is not set, the current value of 5 is
        // kept.
        scoreNumber = array.getInt(0, scoreNumber)
        array.recycle()
        initView()
    }

    private fun initView() {
        val layout = LinearLayout(context)
        // One LayoutParams object is shared by every heart, so each heart is heartWidth by
        // heartHeight with heartInterval before it, including the first.
        val params = LayoutParams(heartWidth, heartHeight).apply {
            marginStart = heartInterval
        }
        // A count of 0 or less gives an empty range, so no hearts are added.
        for (i in 1..scoreNumber) {
            val imageView = ImageView(layout.context).apply {
                setImageResource(R.drawable.ic_reviews_heart)
                layoutParams = params
            }
            layout.addView(imageView)
        }
        this.addView(layout)
    }
}
