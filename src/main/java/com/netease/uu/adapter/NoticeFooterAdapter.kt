/*
 * Supplies one footer row inflated from the notice-list footer layout. HeaderFooterAdapter fixes
 * the count at one and binds nothing, so only creation is needed here.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.common.databinding.FooterNoticeListBinding

class NoticeFooterAdapter : HeaderFooterAdapter<RecyclerView.ViewHolder>() {

    /**
     * The parameter named position receives the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): NoticeFooterHolder {
        val binding = FooterNoticeListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NoticeFooterHolder(binding)
    }

    class NoticeFooterHolder(binding: FooterNoticeListBinding) : RecyclerView.ViewHolder(binding.root)
}
