/*
 * Shows a row of tool entries, each with an icon and a description, and reports clicks. ToolInfo
 * items are diffed by id and by equals. Each ToolHolder gets the source and category values when
 * it is created and installs one click handler in init. On a click it may log events, then passes
 * the tool's url to onToolClick. The handler reads tool when the click happens, so
 * onBindViewHolder must set tool before the row can be clicked.
 */
package com.netease.uu.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemZoneToolBinding
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.ToolInfo
import com.netease.uu.model.log.zone.HomeZoneHeaderItemClickLog
import com.netease.uu.utils.setClickHandler
import app.community.log.CommunityHeaderItemClickLog
import app.eventlog.EventLogger
import com.netease.uu.utils.FilePickerUtils

class HeaderToolsAdapter(
    context: Context,
    private val sourceId: String?,
    private val sourceName: String?,
    private val category: CommunityCategory?,
    val onToolClick: (url: String) -> Unit
) : ListAdapter<ToolInfo, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<ToolInfo>() {
        override fun areItemsTheSame(oldItem: ToolInfo, newItem: ToolInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ToolInfo, newItem: ToolInfo): Boolean {
            return oldItem == newItem
        }

    }) {

    class ToolHolder(
        @JvmField val binding: ItemZoneToolBinding,
        private val sourceId: String?,
        private val sourceName: String?,
        private val category: CommunityCategory?,
        private val listener: (String) -> Unit
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * lateinit: a click before the first bind would throw
         * UninitializedPropertyAccessException. Because it is read when the click happens, the
         * handler always uses the most recently bound item.
         */
        lateinit var tool: ToolInfo

        init {
            // Registered once per holder rather than on every bind. Reading tool inside the
            // handler keeps it correct after recycling.
            binding.root.setClickHandler {
                // With no category, nothing is logged, but the url is still passed to the
                // listener.
                category?.let {
                    sourceId?.let {
                        // The home-zone log is sent only when sourceId is non-null.
                        EventLogger.logEvent(
                            HomeZoneHeaderItemClickLog.tool(
                                sourceId,
                                tool.id,
                                category.id,
                                category.name
                            )
                        )
                    }
                    // This check is separate from the sourceId one, so when sourceId and
                    // sourceName are both set, one click logs two events.
                    sourceName?.let {
                        EventLogger.logEvent(
                            CommunityHeaderItemClickLog(
                                "tool",
                                sourceName,
                                tool.id,
                                category.id,
                                category.name
                            )
                        )
                    }
                }
                // Runs after any logging, whether or not an event was sent.
                listener(tool.url)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemZoneToolBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ToolHolder(binding, sourceId, sourceName, category, onToolClick)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as ToolHolder).apply {
            val data = getItem(position)
            tool = data
            // sourceName is fixed for the whole adapter, so either every row gets the white
            // background or none does. This is why no reset branch is needed for recycled holders.
            if (null != sourceName) {
                binding.background.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.white
                    )
                )
            }
            // Loads a scaled icon URL, centre-cropped and without animation, and shows the
            // placeholder until the image arrives. The result goes to a ToolIconLoadTarget that
            // wraps this holder.
            Glide.with(binding.icon)
                .asDrawable()
                .load(FilePickerUtils.toScaledUrl(data.icon, false))
                .apply(RequestOptions.centerCropTransform())
                .dontAnimate()
                .placeholder(R.drawable.img_app_placeholder)
                .into(ToolIconLoadTarget(this))
            binding.toolName.text = data.desc
        }
    }
}
