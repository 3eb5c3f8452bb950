/*
 * Wraps a list of scoring entries in a single card whose nested horizontal list is built once for
 * each created holder. onCreateViewHolder inflates the card layout and stores its binding in a
 * field shared with the inner holder. The holder reads that field while it is being constructed.
 * Its init block wires up a fixed-size layout manager, a ScoringAdapter over the same list and
 * game id, an exposure tracker on the nested list, and a divider that skips the last item.
 */
package com.netease.uu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.model.score.ScoringInfo
import com.netease.uu.widget.FixedLinearLayoutManager
import shared.platform.client.adapter.BaseRecyclerAdapter
import shared.platform.client.adapter.ScoringAdapter
import shared.platform.client.tracking.ScoringExposureTracker
import shared.platform.client.ui.databinding.GameBriefScoringListBinding

class ScoringListBriefAdapter(
    private val context: Context,
    private val gid: String,
    private val scoringInfoList: List<ScoringInfo>
) : BaseRecyclerAdapter() {

    /**
     * Overwritten on every onCreateViewHolder call, so each holder captures whichever binding is
     * current when its constructor runs.
     */
    private lateinit var binding: GameBriefScoringListBinding
    private var exposureTracker: ScoringExposureTracker? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.game_brief_scoring_list, parent, false)
        // Must be assigned before the holder is built, because the holder's superclass constructor
        // reads binding.root; swapping these lines would read an uninitialised lateinit property.
        binding = GameBriefScoringListBinding.bind(view)
        return ScoringListBriefHolder()
    }

    inner class ScoringListBriefHolder : RecyclerView.ViewHolder(binding.root) {
        init {
            // Gives every item a fixed size; the width only when more than one item is shown
            val linearLayoutManager = object : FixedLinearLayoutManager(context) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    if (itemCount > 1) {
                        lp?.width = context.resources.getDimensionPixelSize(R.dimen.score_brief_item_width)
                    }
                    lp?.height = context.resources.getDimensionPixelSize(R.dimen.score_brief_item_height)
                    // Returning true makes RecyclerView keep these adjusted params instead of
                    // generating new ones for the child.
                    return true
                }
            }
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            linearLayoutManager.setSmoothScrollbarEnabled(true)
            binding.rvScoring.layoutManager = linearLayoutManager
            val scoringAdapter = ScoringAdapter(scoringInfoList, gid, true)
            binding.rvScoring.adapter = scoringAdapter

            // Stored in the adapter-level field, so a later holder replaces the reference to an
            // earlier holder's tracker.
            exposureTracker = ScoringExposureTracker(binding.rvScoring, gid, true, true)

            val decoration = ContextCompat.getDrawable(context, R.drawable.divider_scoring_list_essence)
            // If the divider drawable cannot be loaded, no decoration is added and the items sit
            // with no gap between them.
            decoration?.let {
                val itemDecoration = SkipLastItemDecoration(context)
                itemDecoration.setDrawable(it)
                binding.rvScoring.addItemDecoration(itemDecoration)
            }
        }
    }
}
