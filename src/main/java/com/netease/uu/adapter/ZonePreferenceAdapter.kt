/*
 * Lists zones as tappable chips. Which look and behaviour a chip gets depends on what
 * LoadStateMapper returns for the zone value. In the branch mapped to 0, a zone with an empty id
 * is drawn as a dotted, disabled placeholder. A real zone gets a solid background, a close icon
 * shown only in MODE_EDIT, and a click handler that depends on the mode, again through
 * LoadStateMapper. In the branch mapped to 1, every chip gets a plus icon, a stroked background
 * and a ZoneItemLongClickListener. The on*Listener callbacks are not invoked here; the click
 * handlers receive the adapter itself.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.netease.sj.R
import com.netease.uu.common.databinding.ItemZonePreferenceBinding
import com.netease.uu.community.model.ZoneInfo
import com.netease.uu.utils.setClickHandler
import state.LoadStateMapper

// zone 1 lists the user's own zones, zone 2 the recommended ones
class ZonePreferenceAdapter(
    val zone: Int,
    val onAddListener: ((ZoneInfo) -> Unit)? = null,
    val onRemoveListener: ((ZoneInfo) -> Unit)? = null,
    val onSelectListener: ((ZoneInfo) -> Unit)? = null
) : ListAdapter<ZoneInfo, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ZoneInfo>() {
    override fun areItemsTheSame(oldItem: ZoneInfo, newItem: ZoneInfo): Boolean {
        return oldItem.getId() == newItem.getId()
    }

    override fun areContentsTheSame(oldItem: ZoneInfo, newItem: ZoneInfo): Boolean {
        return oldItem == newItem
    }
}) {
    companion object {
        const val MODE_NORMAL = 2
        const val MODE_EDIT = 1
    }

    // Starts as MODE_NORMAL (2) and is read only while binding, so a change shows on each row only
    // once that row is rebound.
    @JvmField var mode = MODE_NORMAL

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val item = getItem(vh.bindingAdapterPosition)
        vh.binding.name.apply {
            text = item.getName()
            // An empty id disables the name text, which matches the disabled placeholder drawn
            // below.
            isEnabled = item.getId().isNotEmpty()
            // Selection is shown only for zone 1; for any other zone, every bind clears it.
            isSelected = item.selected && zone == 1
        }

        val context = vh.binding.root.context
        when (LoadStateMapper.map(zone)) {
            0 -> {
                // The placeholder has no action icon and its root is disabled.
                if (item.getId().isEmpty()) {
                    vh.binding.actionRight.visibility = View.GONE
                    vh.binding.root.background = AppCompatResources.getDrawable(
                        context,
                        R.drawable.bg_zone_preference_dotted
                    )
                    vh.binding.root.isEnabled = false
                } else {
                    vh.binding.root.isEnabled = true
                    // The close icon shows only while editing: MODE_EDIT (1) shows it and
                    // MODE_NORMAL (2) hides it.
                    vh.binding.actionRight.visibility =
                        if (mode == MODE_EDIT) View.VISIBLE else View.GONE
                    vh.binding.actionRight.background = AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_close_gray_small
                    )
                    vh.binding.root.background = AppCompatResources.getDrawable(
                        context,
                        R.drawable.bg_zone_preference_solid
                    )
                    // The handler is chosen from what LoadStateMapper returns for mode. A mode
                    // mapped to neither 0 nor 1 sets no handler on this bind.
                    when (LoadStateMapper.map(mode)) {
                        0 -> {
                            vh.binding.root.setClickHandler(ZoneItemClickListener(this, item))
                        }
                        1 -> {
                            vh.binding.root.setClickHandler(ZoneItemSelectListener(this, item))
                        }
                    }
                }
            }
            1 -> {
                vh.binding.actionRight.visibility = View.VISIBLE
                vh.binding.actionRight.background = AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_plus_gray_small
                )
                vh.binding.root.background = AppCompatResources.getDrawable(
                    context,
                    R.drawable.bg_zone_preference_stroke
                )
                // In this branch the chip is always shown with its plus icon, and the empty-id
                // placeholder case does not apply.
                vh.binding.root.setClickHandler(ZoneItemLongClickListener(this, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(
            ItemZonePreferenceBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_zone_preference, parent, false)
            )
        )
    }

    // Every row of one adapter has the same type: 3 for zone 1 and 4 for any other zone.
    // onCreateViewHolder ignores the type and always builds the same VH.
    override fun getItemViewType(position: Int): Int {
        return when (zone) {
            1 -> 3
            else -> 4
        }
    }

    // Declared inner, so each holder keeps a reference to the adapter instance that created it.
    inner class VH(val binding: ItemZonePreferenceBinding) :
        RecyclerView.ViewHolder(binding.root)
}
