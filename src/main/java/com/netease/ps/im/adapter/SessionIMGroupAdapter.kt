/*
 * Shows a list of IMGroup entries. A special ALL entry gets a fixed icon and a divider after it,
 * and every other group loads its icon from a URL. The caller supplies three callbacks, for
 * clicks, selection and red-point display. The predicates run only in onBindViewHolder, so a
 * change in selection or unread state appears only once that row is rebound. Clicks go through a
 * data-binding listener that reads the group currently bound to the row.
 */
package com.netease.ps.im.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.netease.ps.im.databinding.ItemImSessionGameBinding
import com.netease.ps.im.model.IMGroup
import com.netease.sj.R
import com.netease.uu.utils.FilePickerUtils

class SessionIMGroupAdapter(
    val itemClickListener: (IMGroup) -> Unit,
    val selectPredicate: (IMGroup) -> Boolean,
    val redPointPredicate: (IMGroup) -> Boolean
) :
    ListAdapter<IMGroup, RecyclerView.ViewHolder>(IMGroupDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as IMGroupSelectViewHolder).apply {
            // Applies the bound group now instead of on a later frame. That way the layout's own
            // expressions are done before the icon and markers below are set by hand.
            binding.setGroup(item)
            binding.executePendingBindings()
            // This relies on the IMGroup.ALL instance, or an equal value, being in the list.
            val isAll = item == IMGroup.ALL
            if (isAll) {
                binding.icon.setImageResource(R.drawable.ic_img_cover_chat_all_selected)
                binding.divider.isVisible = true
            } else {
                Glide.with(binding.icon).load(
                    FilePickerUtils.toScaledUrl(
                        FilePickerUtils.buildImageUrl(
                            binding.icon.context,
                            item.icon
                        ),
                        false
                    )
                )
                    .placeholder(R.drawable.img_app_placeholder)
                    .into(binding.icon)
                // Reset on each bind so a recycled holder that last showed ALL doesn't keep its
                // divider.
                binding.divider.isVisible = false
            }
            binding.iconSelect.isVisible = isSelectIMGroup(item)
            binding.redPoint.isVisible = isShowRedPoint(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IMGroupSelectViewHolder(
            itemClickListener, selectPredicate, redPointPredicate,
            ItemImSessionGameBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    class IMGroupSelectViewHolder(
        val itemClick: (IMGroup) -> Unit,
        val isSelectIMGroup: (IMGroup) -> Boolean,
        val isShowRedPoint: (IMGroup) -> Boolean,
        val binding: ItemImSessionGameBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Reads binding.group when the click happens, so a recycled holder always reports the
            // item it shows now. Before the first bind the group is null and a click does nothing.
            binding.clickListener = View.OnClickListener { binding.group?.let { itemClick(it) } }
        }

    }

}
