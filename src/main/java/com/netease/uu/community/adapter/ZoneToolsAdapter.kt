/*
 * Shows a zone's tools as icon and name tiles, each loaded with Glide. Clicking a tile logs a zone
 * header tool click and passes the tool's URL to the listener given to the adapter. Each holder
 * registers its click handler once at creation. The handler reads the holder's tool field, which
 * onBindViewHolder resets on every bind, so the click always refers to the item currently shown.
 */
package com.netease.uu.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.netease.ps.framework.utils.VersionUtils
import com.netease.uu.common.R
import com.netease.uu.common.databinding.ItemZoneToolBinding
import com.netease.uu.model.ToolInfo
import com.netease.uu.model.log.zone.HomeZoneHeaderItemClickLog

import app.core.shared.community.adapter.ToolIconTarget
import app.eventlog.EventLogger as AnalyticsLogger
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ZoneToolsAdapter(
    context: Context, private val zoneId: String,
    private val listener: (String) -> Unit) : ListAdapter<ToolInfo, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ToolInfo>() {
    /**
     * Tools with the same id keep their row, and the rest of the content is compared with
     * ToolInfo's equals.
     */
    override fun areItemsTheSame(oldItem: ToolInfo, newItem: ToolInfo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ToolInfo, newItem: ToolInfo): Boolean {
        return oldItem == newItem
    }

}) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val toolHolder = holder as ToolHolder
        val toolInfo = getItem(position)
        // Must be set on every bind: the click handler registered in the holder's init reads this
        // lateinit field, so a click before any bind would throw.
        toolHolder.tool = toolInfo
        // Loads the icon with a cross-fade, center-cropped, and shows the app placeholder until
        // the image arrives, delivering the result through ToolIconTarget with this holder.
        Glide.with(holder.binding.icon).asDrawable().load(toolInfo.icon).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().placeholder(R.drawable.img_app_placeholder).into(ToolIconTarget(holder))
        holder.binding.toolName.text = toolInfo.desc
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_zone_tool, parent, false)
        val binding = ItemZoneToolBinding.bind(view)
        return ToolHolder(binding, zoneId, listener)
    }

    class ToolHolder(val binding: ItemZoneToolBinding, private val zoneId: String, private val listener: (String) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        lateinit var tool: ToolInfo

        init {
            // Logs before calling the listener, passing the zoneId fixed at creation and the id of
            // the tool bound at click time.
            VersionUtils.setOnClickFunction(binding.root) {
                AnalyticsLogger.Holder.INSTANCE.log(HomeZoneHeaderItemClickLog.tool(zoneId, tool.id))
                listener(tool.url)
            }
        }
    }
}
