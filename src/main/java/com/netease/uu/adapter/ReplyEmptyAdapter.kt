/*
 * Always shows exactly one row built from the empty-reply layout, whose root must be a TextView;
 * binding does nothing because the layout supplies all of the content.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import java.util.Objects

class ReplyEmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_reply_empty, parent, false
        )
        /**
         * Throws NullPointerException with the message "rootView" if inflation returned null; the
         * cast below also requires the root to be a TextView.
         */
        Objects.requireNonNull(view, "rootView")
        return ViewHolder(
            view as TextView
        )
    }

    override fun getItemCount(): Int {
        // The count is fixed at 1 whatever the data, so the single empty-reply row is always
        // present.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
