/*
 * Shows the user's collection listings as post cards in a list. Each row is inflated from the post
 * item layout and wrapped in a NormalPostHolder built with the hosting activity, and binding hands
 * that holder the listing's post data. DiffUtil matches rows by realId and redraws a row when the
 * listings are not equal.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.common.databinding.ItemPostBinding
import com.netease.uu.community.holder.NormalPostHolder
import com.netease.uu.core.UUActivity
import com.netease.uu.model.CollectionListing

class FavoriteListAdapter(private val activity: UUActivity) :
        ListAdapter<CollectionListing, RecyclerView.ViewHolder>(diffUtil) {

    /**
     * Passed unchanged as the layout type to every NormalPostHolder this adapter creates.
     */
    private val layoutType = 5

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as NormalPostHolder
        val collection = getItem(position)
        // A row whose listing, collection or post data is null is skipped without calling bind.
        collection?.collection?.postData?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NormalPostHolder(activity, binding, null, layoutType, null)
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<CollectionListing>() {
            override fun areItemsTheSame(oldItem: CollectionListing, newItem: CollectionListing) = oldItem.realId == newItem.realId

            override fun areContentsTheSame(oldItem: CollectionListing, newItem: CollectionListing) = oldItem == newItem
        }
    }
}
