/*
 * Supplies a header row that holds a horizontal RecyclerView of followed users. The holder's init
 * builds a ConcatAdapter whose first child is a FollowedListAdapter over followedInfoList,
 * optionally followed by a FollowedUserTailAdapter, and adds a divider decoration. Each bind calls
 * updateList, which stores the list and submits it to that first child with a
 * FollowedListCommitCallback. The holder reads the adapter-level binding, so onCreateViewHolder
 * must assign binding before constructing it.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import callbacks.FollowedListCommitCallback
import com.netease.sj.R
import com.netease.uu.adapter.FollowedUserTailAdapter
import com.netease.uu.adapter.HeaderFooterAdapter
import com.netease.uu.common.databinding.HeaderCommunityFollowedBinding
import com.netease.uu.community.model.FollowedHeader.FollowedInfo
import com.netease.uu.widget.FixedLinearLayoutManager

class FollowedHeaderAdapter constructor(var followedInfoList: List<FollowedInfo>) :
  HeaderFooterAdapter<RecyclerView.ViewHolder>() {

  inner class FollowedHeaderHolder : RecyclerView.ViewHolder(binding.root) {

    init {
      val recyclerView = binding.rvFollowedUser
      recyclerView.layoutManager =
        FixedLinearLayoutManager(itemView.context)
          .apply {
            orientation = RecyclerView.HORIZONTAL
            isSmoothScrollbarEnabled = true
          }

      val concatAdapter = ConcatAdapter()
      val contentAdapter = FollowedListAdapter(followedInfoList)
      concatAdapter.addAdapter(contentAdapter)

      // The tail is decided only here, from the list at creation time; updateList never adds or
      // removes it. For example, a list that grows from 15 to 25 entries gets no tail.
      if (followedInfoList.size >= 20) {
        val tailAdapter = FollowedUserTailAdapter()
        concatAdapter.addAdapter(tailAdapter)
      }

      binding.rvFollowedUser.adapter = concatAdapter

      val drawable = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.divider_community_followed_header
      )
      // If the drawable cannot be loaded, the list is shown with no dividers.
      if (drawable != null) {
        binding.rvFollowedUser.addItemDecoration(
          FollowedHeaderDividerDecoration(itemView.context).apply {
            setDrawable(drawable)
          }
        )
      }
    }

    fun updateList(followedInfoList: List<FollowedInfo>) {
      this@FollowedHeaderAdapter.followedInfoList = followedInfoList
      val concatAdapter = binding.rvFollowedUser.adapter as ConcatAdapter
      // Index 0 is the content adapter because init adds it first. Changing the order of the
      // additions in init would break this cast.
      val contentAdapter = concatAdapter.adapters[0] as FollowedListAdapter
      contentAdapter.submitList(
        followedInfoList,
        FollowedListCommitCallback(this, this@FollowedHeaderAdapter)
      )
    }

  }

  lateinit var binding: HeaderCommunityFollowedBinding


  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val headerHolder = holder as FollowedHeaderHolder
    // Resubmits the stored list on each bind, and ListAdapter diffs it against what the inner list
    // already shows.
    headerHolder.updateList(followedInfoList)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    binding = HeaderCommunityFollowedBinding.bind(
      LayoutInflater.from(parent.context).inflate(
        R.layout.header_community_followed,
        parent, false
      )
    )
    return FollowedHeaderHolder()
  }

}
