/*
 * Base for adapters that show exactly one row: the count is fixed at one and binding does nothing.
 */
package com.netease.uu.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class HeaderFooterAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    final override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: VH, position: Int) {}

}
