/*
 * Lists recommended communities, each with an icon, a name and a checkbox, and diffs them by
 * community id. Callers replace the data through items, which wraps submitList and currentList.
 * Because ListAdapter diffs in the background, reading items right after setting it can still
 * return the previous list. Each ChooseCommunityViewHolder installs one DelegatingClickListener
 * when it is created and stores its bound row in recommend on every bind.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemChooseCommunityBinding
import com.netease.uu.community.model.FollowRecommend
import app.image.ImageUrls.toScaledUrl
import app.callbacks.DelegatingClickListener

class FollowRecommendAdapter(val onClick: () -> Unit) :
  ListAdapter<FollowRecommend, RecyclerView.ViewHolder>(diffUtil) {
  companion object {
    private val diffUtil = object : DiffUtil.ItemCallback<FollowRecommend>() {
      // Identity uses the community id, so toggling isChecked makes DiffUtil treat the row as a
      // change rather than a removal plus an insertion.
      override fun areItemsTheSame(oldItem: FollowRecommend, newItem: FollowRecommend): Boolean =
        oldItem.getCommunityId() == newItem.getCommunityId()

      override fun areContentsTheSame(oldItem: FollowRecommend, newItem: FollowRecommend): Boolean =
        oldItem == newItem
    }
  }

  /** The shown recommendations: reading gives the current list, setting submits a new one. */
  var items: List<FollowRecommend>
    get() = currentList
    set(value) = submitList(value)

  inner class ChooseCommunityViewHolder(val binding: ItemChooseCommunityBinding) :
    RecyclerView.ViewHolder(binding.root) {
    // Null until the first bind; after that, the item most recently bound to this view.
    var recommend: FollowRecommend? = null

    init {
      // Set once per view rather than on every bind, with this holder, the adapter and 1 as
      // arguments.
      itemView.setOnClickListener(DelegatingClickListener(this, this@FollowRecommendAdapter, 1))
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val chooseHolder = holder as ChooseCommunityViewHolder
    val recommend = getItem(position)
    chooseHolder.recommend = recommend

    Glide.with(chooseHolder.binding.root.context)
      .load(recommend.getIcon().toScaledUrl(false))
      .placeholder(R.drawable.img_app_placeholder)
      .into(chooseHolder.binding.communityImage)

    chooseHolder.binding.communityName.text = recommend.getName()
    // The checkbox is reset from the item's checked flag on every bind, so a recycled view never
    // keeps the previous row's tick.
    chooseHolder.binding.select.isChecked = recommend.checked
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ItemChooseCommunityBinding.bind(
      LayoutInflater.from(parent.context).inflate(
        R.layout.item_choose_community, parent, false
      )
    )
    return ChooseCommunityViewHolder(binding)
  }
}
