/*
 * Shows a full, non-paged list of communities, submitted as a whole through ListAdapter and diffed
 * by community id. It reuses CategoryCommunityAdapter.CategoryCommunityHolder, so the three modes,
 * the click actions and the blank-row handling are the same as in the paged adapter. Its from
 * value is fixed at 1 instead of being passed in.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.common.databinding.ItemCategoryCommunityListBinding
import com.netease.uu.community.model.CommunityInfo

class CategoryCommunityAdapter2(
    val mode: Int,
    val selectedMap: LinkedHashMap<String, CommunityInfo>? = null,
    val selectionData: MutableLiveData<String>? = null,
    val onItemSelected: ((CommunityInfo) -> Unit)? = null
) : ListAdapter<CommunityInfo, RecyclerView.ViewHolder>(diffUtil) {
    companion object {

        val diffUtil = object : DiffUtil.ItemCallback<CommunityInfo>() {
            override fun areItemsTheSame(oldItem: CommunityInfo, newItem: CommunityInfo): Boolean =
                oldItem.getCommunityId() == newItem.getCommunityId()

            override fun areContentsTheSame(oldItem: CommunityInfo, newItem: CommunityInfo): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Always 1, and passed to every holder this adapter creates.
     */
    val from: Int = 1

    /**
     * Same lookup as the paged adapter: only the first item with a matching id is changed, and
     * null arguments keep current values. Here the whole list is present, so the scan covers every
     * row.
     */
    fun updateItem(
        communityId: String,
        posts: Int? = null,
        follow: Int? = null,
        followed: Boolean? = null
    ) {
        for (i in 0 until itemCount) {
            val item = getItem(i) ?: continue
            if (communityId == item.getCommunityId()) {
                item.setPosts(posts ?: item.getPosts())
                item.setFollow(follow ?: item.getFollow())
                item.setFollowed(followed ?: item.isFollowed())
                notifyItemChanged(i)
                break
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        val viewHolder = (holder as CategoryCommunityAdapter.CategoryCommunityHolder)
        val item = getItem(position)
        if (item == null) {
            viewHolder.clear()
        } else {
            viewHolder.bind(item)
        }
    }

    /**
     * Each holder takes this adapter's mode, fixed from, selectedMap, selectionData and
     * onItemSelected.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCategoryCommunityListBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CategoryCommunityAdapter.CategoryCommunityHolder(
            binding,
            this.mode,
            this.from,
            this.selectedMap,
            this.selectionData,
            this.onItemSelected
        )
    }
}
