/*
 * Supplies a header view holding a horizontal tool strip and up to two topic cards for one zone.
 * onBindViewHolder passes the current header to the holder. The holder computes tool spacing once
 * at creation and re-renders on each updateTools call. updateTools stores the topics in the local
 * database, reads back their stored records to choose which cards to show, and wires each card to
 * open its url, count the click and log it. When there is neither a card nor a tool, the
 * hideHeader callback runs. recordDisplayHeader logs a show event once per displayed topic id.
 */
package com.netease.uu.community.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.utils.UIUtils
import com.netease.ps.framework.view.OnViewClickListener
import com.netease.uu.adapter.HeaderFooterAdapter
import com.netease.uu.common.databinding.ItemCommunityHeaderTopicsBinding
import com.netease.uu.common.databinding.LayoutZoneHeaderBinding
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.database.AppDatabase
import com.netease.uu.logger.EventLogger
import com.netease.uu.model.CHeaderTopicRecord
import com.netease.uu.model.CommunityZoneHeader
import com.netease.uu.model.TopicInfo
import com.netease.uu.model.log.zone.HomeZoneHeaderItemClickLog
import com.netease.uu.model.log.zone.HomeZoneHeaderItemShowLog
import com.netease.uu.utils.ScrollUtils
import com.netease.uu.utils.UUSchemeHandler

class ZoneHeaderAdapter(
    val context: Context,
    val zoneId: String,
    var header: CommunityZoneHeader,
    val hideHeader: () -> Unit,
    val headerRefreshListener: () -> Unit
) :
    HeaderFooterAdapter<ZoneHeaderAdapter.ZoneHeaderToolHolder>() {

    /**
     * Each bind renders whatever header currently holds, so assigning a new header and rebinding
     * refreshes the view.
     */
    override fun onBindViewHolder(holder: ZoneHeaderToolHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.updateTools(header)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneHeaderToolHolder {
        val binding = LayoutZoneHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ZoneHeaderToolHolder(binding)
    }

    inner class ZoneHeaderToolHolder(val binding: LayoutZoneHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Built for this zone's tool list; it is only triggered from recordDisplayHeader.
         */
        private var zHeaderToolListMonitor: ScrollUtils.ZHeaderToolListMonitor

        /**
         * Topic ids shown by this holder; filled in updateTools.
         */
        private val displayHeaderTopics = ArraySet<String>()
        /**
         * Ids whose show event is already logged, so each id is logged at most once per holder.
         */
        private val recordedTopics = ArraySet<String>()


        init {
            binding.tools.apply {
                layoutManager = LinearLayoutManager(binding.root.context).apply {
                    orientation = RecyclerView.HORIZONTAL
                    isSmoothScrollbarEnabled = true
                }
            }
            zHeaderToolListMonitor = ScrollUtils.ZHeaderToolListMonitor(binding.tools, zoneId)

            // Reads header.tools as it is when the holder is created; later headers with a
            // different tool count keep this gap. With more than four tools the gap is a fixed
            // 12dp. Otherwise four 72dp cells and two 16dp margins are subtracted from the screen
            // width and the rest is split over three gaps, never below 12dp. Example: with width
            // 1080 and dp values of 216 for 72 and 48 for 16, the remainder is 1080 - 864 - 96 =
            // 120, giving a gap of 40.
            val cellSpacing = (header.tools?.size ?: 0).let {
                if (it > 4) {
                    UIUtils.dp(binding.root.context, 12f)
                } else {
                    val size4TotalSpace =
                        binding.root.resources.displayMetrics.widthPixels - UIUtils.dp(
                            binding.root.context,
                            72f
                        ) * 4 - UIUtils.dp(binding.root.context, 16f) * 2
                    val cellSpacing =
                        (size4TotalSpace / 3).let { if (it < UIUtils.dp(binding.root.context, 12f)) UIUtils.dp(binding.root.context, 12f) else it }
                    cellSpacing
                }
            }

            binding.tools.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // No offsets are applied until an adapter is attached.
                    val adapter = parent.adapter ?: return
                    val itemPosition = parent.getChildAdapterPosition(view)
                    // The first item gets the 16dp leading margin. Every inner edge gets half a
                    // gap, so neighbours sum to one full gap.
                    if (itemPosition == 0) {
                        outRect.left = UIUtils.dp(binding.root.context, 16f)
                        outRect.right = cellSpacing / 2
                    } else if (itemPosition == adapter.itemCount - 1) {
                        outRect.left = cellSpacing / 2
                        // Compares itemCount - 1, so only six or more items end with half a gap.
                        // Five or fewer end with the 16dp margin.
                        if (adapter.itemCount - 1 > 4) {
                            outRect.right = cellSpacing / 2
                        } else {
                            outRect.right = UIUtils.dp(binding.root.context, 16f)
                        }
                    } else {
                        outRect.left = cellSpacing / 2
                        outRect.right = cellSpacing / 2
                    }
                }
            })
            binding.tools.adapter = ZoneToolsAdapter(context, zoneId)
        }

        /**
         * Covers only ids added by updateTools.
         */
        fun recordDisplayHeader() {
            displayHeaderTopics.forEach { topic ->
                if (!recordedTopics.contains(topic)) {
                    recordedTopics.add(topic)
                    EventLogger.saveLog(HomeZoneHeaderItemShowLog.topic(zoneId, topic))
                }
            }
            zHeaderToolListMonitor.triggerRecord()
        }

        fun updateTools(header: CommunityZoneHeader) {
            // An empty or null tool list is not submitted, so the previously submitted tools stay.
            if (!header.tools.isNullOrEmpty()) {
                (binding.tools.adapter as ZoneToolsAdapter).submitList(header.tools!!) {
                    // Once the list is committed, offsets are recomputed, since the last item's
                    // trailing margin depends on itemCount, and the strip returns to its start.
                    itemView.post {
                        binding.tools.apply {
                            invalidateItemDecorations()
                            scrollToPosition(0)
                        }
                    }
                }
            }
            binding.llHeaderTopics.isVisible = !header.topics.isNullOrEmpty()
            var hasTopic = false
            header.topics?.let { topics ->
                if (topics.isNotEmpty()) {
                    // Inserts the incoming topics for this zone first, then reads back the stored
                    // records for their ids, and getDisplayTopics chooses from both lists.
                    val dao = AppDatabase.getInstance().cHeaderTopicsRecordDao()
                    //                update topics info
                    dao.insert(CHeaderTopicRecord.toRecordList(topics, zoneId))
                    //                local topic info
                    val localTopics = dao.getTopics(TopicInfo.getIdList(topics))
                    val displayTopics = CHeaderTopicRecord.getDisplayTopics(topics, localTopics)
                    if (displayTopics.isNotEmpty()) {
                        // Shows at most two cards. Clearing the old cards first keeps repeated
                        // updates from stacking duplicates.
                        val count = Math.min(2, displayTopics.size)
                        binding.llHeaderTopics.removeAllViews()
                        for (i in 0 until count) {
                            val info = displayTopics[i]
                            // The display count is raised once per topic id per holder, on the
                            // localTopics objects, which are written back by dao.update below.
                            if (!displayHeaderTopics.contains(info.id)) {
                                displayHeaderTopics.add(info.id)
                                CHeaderTopicRecord.updateDisplayCnt(
                                    info.id, localTopics
                                )
                            }

                            val headerTopicBinding = ItemCommunityHeaderTopicsBinding.inflate(LayoutInflater.from(binding.root.context), binding.llHeaderTopics, true)
                            headerTopicBinding.tvToolsLabel.text = info.label
                            headerTopicBinding.tvToolsDesc.text = info.desc
                            // Runs the refresh callback, then opens the url through the scheme
                            // handler when supported, otherwise in a web view with an empty title.
                            // It then re-reads the topic's record, stores it with clickCnt raised
                            // by one, and logs the click.
                            headerTopicBinding.root.setOnClickListener(object : OnViewClickListener() {
                                override fun onViewClick(v: View) {
                                    headerRefreshListener.invoke()
                                    if (UUSchemeHandler.support(info.url)) {
                                        UUSchemeHandler.handle(binding.root.context, info.url)
                                    } else {
                                        WebViewActivity.start(binding.root.context, "", info.url)
                                    }
                                    dao.getTopic(info.id)?.let { dbInfo ->
                                        dao.update(dbInfo.let { it.clickCnt += 1; it })
                                    }
                                    EventLogger.saveLog(HomeZoneHeaderItemClickLog.topic(zoneId, info.id))
                                }
                            })
                            // Set only after a card is actually added.
                            hasTopic = true
                        }
                        //noinspection WrongThread
                        if (!localTopics.isNullOrEmpty()) {
                            dao.update(localTopics)
                        }
                    }
                }
            }
            // Hides the header when no card was built and there are no tools.
            if (!hasTopic && header.tools.isNullOrEmpty()) {
                hideHeader.invoke()
            }

            // With tools and no topics, the strip gets 24dp bottom padding. Otherwise the bottom
            // padding is 0 and the top padding is kept only when tools exist.
            if (header.topics.isNullOrEmpty() && !header.tools.isNullOrEmpty()) {
                binding.tools.setPadding(0, binding.tools.paddingTop, 0, UIUtils.dp(binding.root.context, 24f))
            } else {
                var top = 0
                if (!header.tools.isNullOrEmpty()) {
                    top = binding.tools.paddingTop
                }
                binding.tools.setPadding(0, top, 0, UIUtils.dp(binding.root.context, 0f))
            }
        }
    }
}
