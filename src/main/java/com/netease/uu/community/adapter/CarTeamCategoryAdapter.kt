/*
 * Shows a list of team categories, each as a title above a chip group whose chips are the
 * category's options. Every bind rebuilds the chips from the item's options, marks each chip
 * selected from its option's flag, and gives each chip and the whole row a click action built from
 * the holder and the data. DiffUtil treats two categories as the same row when their titles match
 * and redraws the row when the objects are not equal.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.common.databinding.ItemCarTeamCategoryBinding
import com.netease.uu.common.databinding.ItemCarTeamOptionsBinding
import com.netease.uu.community.model.response.TeamOptionsResponse
import com.netease.uu.utils.setClickHandler

class CarTeamCategoryAdapter(val itemClickListener: () -> Unit) :
    ListAdapter<TeamOptionsResponse.TeamCategory, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<TeamOptionsResponse.TeamCategory>() {
            /**
             * Rows are keyed by title, so two categories with the same title count as one row when
             * diffing.
             */
            override fun areItemsTheSame(
                oldItem: TeamOptionsResponse.TeamCategory,
                newItem: TeamOptionsResponse.TeamCategory
            ): Boolean =
                oldItem.title == newItem.title

            override fun areContentsTheSame(
                oldItem: TeamOptionsResponse.TeamCategory,
                newItem: TeamOptionsResponse.TeamCategory
            ): Boolean = oldItem == newItem
        }
    ) {

    // Keeps the row's binding and the adapter's listener so the click actions built at bind time
    // can reach both.
    class CarTeamCategoryViewHolder(
        @JvmField val binding: ItemCarTeamCategoryBinding,
        @JvmField val itemClickListener: () -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CarTeamCategoryViewHolder(
            ItemCarTeamCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemClickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CarTeamCategoryViewHolder
        val item = getItem(position)
        viewHolder.binding.title.text = item.title
        // Holders are recycled, so old chips are cleared first; without this a reused row would
        // keep the previous category's chips and add new ones after them.
        viewHolder.binding.chipGroup.removeAllViews()
        for (it in item.options) {
            viewHolder.binding.chipGroup.addView(viewHolder.binding.run {
                ItemCarTeamOptionsBinding.inflate(LayoutInflater.from(root.context))
            }.also { kid ->
                kid.root.text = it.name
                // Selection is taken from the model on every bind rather than kept in the view.
                kid.root.isSelected = it.selected

                // Each chip's action gets the holder, the chip view, its option and its parent
                // category.
                kid.root.setClickHandler(CarTeamOptionClickAction(viewHolder, kid.root, it, item))
            }.root)
        }
        // Single selection is switched on after all chips have been added.
        viewHolder.binding.chipGroup.isSingleSelection = true
        viewHolder.binding.root.setClickHandler(CarTeamCategoryClickAction(viewHolder))
    }
}
