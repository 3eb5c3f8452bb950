/*
 * Lays out avatars as a row of overlapping circles in a FrameLayout. setAvatarList removes earlier
 * avatars, computes a left offset per index, then adds at most six circular image views, each with
 * a white stroke and a per-index alpha. Views are added from the last index to the first, so
 * earlier entries are drawn over later ones. Each entry's string is passed, with a drawable
 * resource, to the call chain at the end of the loop.
 */
package com.netease.uu.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.netease.sj.R
import j.d.a.b_2
import j.j.a.c.z.h_2
import j.j.a.c.z.j_2

class ScoringAvatarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val size = resources.getDimensionPixelOffset(R.dimen.score_avatar_size)
    val interval = resources.getDimensionPixelOffset(R.dimen.score_avatar_interval)
    /**
     * Gives the alpha for each index, fading from 1 at index 0 to 0.2 at index 5; its six entries
     * cap how many avatars appear.
     */
    private val alphaArray = arrayOf(1f, 0.8f, 0.6f, 0.4f, 0.3f, 0.2f)

    fun setAvatarList(avatarList: List<String>) {
        // Clearing first makes repeated calls replace the avatars rather than append to them.
        if (childCount > 0) {
            removeAllViews()
        }

        val size = resources.getDimensionPixelOffset(R.dimen.score_avatar_size)
        val interval = resources.getDimensionPixelOffset(R.dimen.score_avatar_interval)
        // Offsets step by size minus interval, so neighbours overlap by interval pixels; with size
        // 40 and interval 10 they are 0, 30 and 60.
        val xList = arrayListOf(0)
        for (i in 1 until avatarList.size) {
            xList.add((size - interval) * i)
        }

        // Index 0 is added last, which makes it the topmost child of the FrameLayout.
        for (i in avatarList.size - 1 downTo 0) {
            // Only as many avatars as there are alpha levels are shown
            if (i >= alphaArray.size) {
                continue
            }
            val avatarLayout = ShapeableImageView(context)
            avatarLayout.apply {
                // Round all corners at half the size to get a circle
                val cornerSize = h_2(0.5f)
                val builder = j_2.b_2(shapeAppearanceModel)
                builder.e = cornerSize
                builder.f = cornerSize
                builder.g = cornerSize
                builder.h = cornerSize
                shapeAppearanceModel = builder.a()
                layoutParams = FrameLayout.LayoutParams(size, size).apply {
                    // Only the start margin positions each circle horizontally; every circle
                    // shares the top edge.
                    setMargins(xList[i], 0, 0, 0)
                }
                strokeColor = ColorStateList.valueOf(Color.WHITE)
                setStrokeWidthResource(R.dimen.score_avatar_stroke)
                alpha = alphaArray[i]
                b_2.g(this)
                    .h(avatarList[i])
                    .k(R.drawable.img_cover_user_default_light)
                    .D(this)
            }
            addView(avatarLayout)
        }
    }

}
