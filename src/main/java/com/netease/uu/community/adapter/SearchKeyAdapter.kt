/*
 * Shows a list of search-key strings as clickable text rows and passes the tapped string to
 * onItemClick. The list given to the constructor is submitted once at construction, and each row
 * is a single TextView inflated from layout_search_key.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.utils.setClickHandler
import java.util.Objects

class SearchKeyAdapter(list: List<String>, val onItemClick: (String) -> Unit) :
    ListAdapter<String, SearchKeyAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<String>() {
            /**
             * Strings have no separate identity, so two rows are the same item exactly when their
             * text is equal.
             */
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }) {

    init {
        // submitList diffs in the background, so rows can appear shortly after construction rather
        // than at once.
        submitList(list)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        textView.text = getItem(position)
        // The handler reads the item at the position captured when this row was bound, not the one
        // it held when it was created.
        holder.itemView.setClickHandler {
            onItemClick(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_search_key, parent, false)
        // If the inflated view is null, this throws a NullPointerException with the message
        // "rootView" before the cast is reached.
        Objects.requireNonNull(view, "rootView")
        // The layout's root must itself be a TextView, or this cast throws a ClassCastException.
        return ViewHolder(view as TextView)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
