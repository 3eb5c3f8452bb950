/*
 * Draws a level badge: a text view showing a formatted level, a 16 dp medal icon on its start side
 * and a pill-shaped fill behind them, with icon and color chosen by level tier. setLevel sets the
 * text, icon and fill color; onMeasure sizes the pill from the measured height, and onDraw paints
 * it before the text.
 */
package com.netease.uu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.netease.sj.R

import app.image.getString as getResString

import util.DensityUtils

class LevelMedalView(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {
    private
    val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
    }

    private val rectF = RectF()

    /**
     * Tiers are 1–5, 6–10, 11–15 and everything else, so all levels above 15 share the last color;
     * invalidate repaints the pill in the new color.
     */
    private fun drawBg(level: Long) {
        paint.color = if (level in 1..5) {
            ContextCompat.getColor(context, R.color.level_medal_5)
        } else if (level in 6..10) {
            ContextCompat.getColor(context, R.color.level_medal_10)
        } else if (level in 11..15) {
            ContextCompat.getColor(context, R.color.level_medal_15)
        } else {
            ContextCompat.getColor(context, R.color.level_medal_21)
        }
        invalidate()
    }

    private fun getMedalDrawable(level: Long): Drawable? {
        val drawable = if (level in 1..5) {
            ContextCompat.getDrawable(context, R.drawable.ic_level_medal_below_5)
        } else if (level in 6..10) {
            ContextCompat.getDrawable(context, R.drawable.ic_level_medal_below_10)
        } else if (level in 11..15) {
            ContextCompat.getDrawable(context, R.drawable.ic_level_medal_below_15)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_level_medal_below_21)
        }
        // setCompoundDrawables draws the drawable at the bounds it already has, so they are fixed
        // here at 16 dp square.
        drawable?.setBounds(0, 0, DensityUtils.dpToPx(context, 16f), DensityUtils.dpToPx(context, 16f))
        return drawable
    }

    override fun onDraw(canvas: Canvas) {
        // A corner radius of half the view height rounds both ends fully; drawing before
        // super.onDraw keeps the text and icon on top of the fill.
        canvas?.drawRoundRect(rectF, measuredHeight / 2f, measuredHeight / 2f, paint)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a view 40 px high and 120 px wide gives a pill from x 10 to 120 and from y
        // about 3.3 to 36.7, leaving about 8.3% of the height empty at the top and bottom.
        rectF.apply {
            left = (measuredHeight * 0.25).toFloat()
            top = (measuredHeight * 0.0831).toFloat()
            bottom = (measuredHeight * 0.9169).toFloat()
            right = measuredWidth.toFloat()
        }
    }

    fun setLevel(level: Long) {
        // Zero or negative levels leave the current text, icon and color unchanged.
        if (level <= 0) return
        val levelText = String.format(getResString(R.string.level_prefix), level)
        text = levelText
        setCompoundDrawables(getMedalDrawable(level), null, null, null)
        drawBg(level)
    }
}
