/*
 * RecyclerView holder that keeps an item's tv_value TextView.
 */
package com.netease.ps.im.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.ps.im.R

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The view is looked up once, when the holder is built. The cast throws if tv_value is missing
     * or is not a TextView.
     */
    var mTvValue: TextView = itemView.findViewById<View>(R.id.tv_value) as TextView
}
