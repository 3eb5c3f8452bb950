/*
 * Shows five progress bars, one per position in a list of values, inside a ConstraintLayout.
 * Construction inflates the layout into this view and binds its five indicators; if any indicator
 * is absent, it throws with the ID of the first one missing. setDistribution then writes each list
 * value into the indicator at the same position, without animation. It relies on binding being
 * set, which the init block always does first.
 */
package com.netease.uu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.netease.sj.R
import com.netease.uu.common.databinding.LayoutScoreDistributionBinding

class ScoreDistributionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context, attrs, defStyle
) {

    /**
     * Assigned once in initView during construction; getIndicator reads it on every call, so it
     * must exist before setDistribution runs.
     */
    private lateinit var binding: LayoutScoreDistributionBinding

    init {
        initView()
    }

    /**
     * Maps a list position to its bar: 0 to heart1 through 3 to heart4, and every other index,
     * including 4 and above, to heart5, so in a six-entry list the last value overwrites the
     * fifth.
     */
    private fun getIndicator(index: Int): LinearProgressIndicator {
        return when (index) {
            0 -> binding.heart1
            1 -> binding.heart2
            2 -> binding.heart3
            3 -> binding.heart4
            else -> binding.heart5
        }
    }

    private fun initView() {
        // Passing true attaches the inflated children to this view, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_score_distribution, this, true)
        // Bind the five indicators, reporting the first one missing from the layout
        var missingId = R.id.heart_1
        val heart1 = findViewById<LinearProgressIndicator>(R.id.heart_1)
        if (heart1 != null) {
            missingId = R.id.heart_2
            val heart2 = findViewById<LinearProgressIndicator>(R.id.heart_2)
            if (heart2 != null) {
                missingId = R.id.heart_3
                val heart3 = findViewById<LinearProgressIndicator>(R.id.heart_3)
                if (heart3 != null) {
                    missingId = R.id.heart_4
                    val heart4 = findViewById<LinearProgressIndicator>(R.id.heart_4)
                    if (heart4 != null) {
                        missingId = R.id.heart_5
                        val heart5 = findViewById<LinearProgressIndicator>(R.id.heart_5)
                        if (heart5 != null) {
                            binding = LayoutScoreDistributionBinding(this, heart1, heart2, heart3, heart4, heart5)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the ID that failed, e.g.
        // heart_3 when heart_1 and heart_2 were found.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Value i goes to bar i, and the false flag sets the progress without animating; an empty list
     * leaves every bar unchanged.
     */
    fun setDistribution(distribution: List<Int>) {
        distribution.forEachIndexed { index, progress ->
            getIndicator(index).setProgressCompat(progress, false)
        }
    }
}
