/*
 * Builds the one header row of a post list: a horizontal strip of tool shortcuts above up to four
 * topic cards, both taken from the current header. onCreateViewHolder inflates the layout, and the
 * holder's init attaches a HeaderToolsAdapter, a HomeZoneExposureTracker, a scroll listener and
 * the fragment's visibility callback. onBindViewHolder then sets tool spacing, submits the tools
 * and calls updateTopics, which orders topics using display and click counters kept in the local
 * database. Tool and topic clicks both go through openUrl, which switches to a tab in place when
 * the link names a category of the current community, and otherwise passes the link on to the
 * router or a web view.
 */
package com.netease.uu.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.activity.CommunityActivity
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.common.databinding.ItemCommunityHeaderTopicsBinding
import com.netease.uu.common.databinding.LayoutZoneHeaderBinding
import com.netease.uu.community.adapter.HeaderToolsAdapter
import com.netease.uu.community.fragment.CommunityZoneFragment
import com.netease.uu.database.AppDatabase
import com.netease.uu.fragment.PostListFragment
import com.netease.uu.model.CHeaderTopicRecord
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.PostListHeader
import com.netease.uu.model.TopicInfo
import com.netease.uu.model.log.zone.HomeZoneHeaderItemClickLog
import com.netease.uu.model.log.zone.HomeZoneHeaderItemShowLog
import app.eventlog.EventLogger
import app.eventlog.FeedbackLogger
import app.image.HomeZoneExposureTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.ViewClickListener
import app.imgroup.AppLinkRouter
import util.DataChecks
import util.DensityUtils
import app.community.log.CommunityHeaderItemClickLog
import app.community.log.CommunityHeaderItemShowLog
import kotlin.math.max
import kotlin.math.min

/**
 * header is a var, so a new header takes effect on the next bind. pageSource and fallbackSource
 * decide which show and click logs are sent, and pageSource, or else fallbackSource, keys the
 * stored topic records.
 */
class PostListHeaderAdapter(
    val fragment: PostListFragment,
    var header: PostListHeader,
    val category: CommunityCategory?,
    val pageSource: String?,
    val fallbackSource: String?
) : HeaderFooterAdapter<RecyclerView.ViewHolder>() {
    /**
     * The holder keeps state across rebinds: the current decoration and the topic id sets. So
     * counts and logs are not repeated when the same holder is bound again.
     */
    inner class CommunityHeaderHolder(
        val binding: LayoutZoneHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * For an internal link with host "community", both coid and cid set, coid equal to the
         * open community, and cid matching a loaded category, this selects that tab and marks the
         * link consumed. Any other internal link goes to AppLinkRouter, and a non-internal link
         * opens in WebViewActivity.
         */
        private fun openUrl(url: String) {
            if (AppLinkRouter.isInternalUrl(url)) {
                var consumed = false
                // Inside CommunityActivity the activity's own tab fragment is used; in any other
                // host, the parent CommunityZoneFragment is used.
                when (val activity = fragment.activity) {
                    is CommunityActivity -> {
                        if (AppLinkRouter.isInternalUrl(url)) {
                            try {
                                val uri = Uri.parse(url)
                                // The !! throws when the link has no host, and the catch below
                                // reports that case.
                                if (uri.host!! == "community") {
                                    val qsCoid = uri.getQueryParameter("coid")
                                    val qsCid = uri.getQueryParameter("cid")
                                    val coid = activity.communityId
                                    if (DataChecks.allNotEmpty(qsCoid, qsCid)) {
                                        if (qsCoid == coid) {
                                            val categories = activity.tabFragment.categories
                                            if (categories.any { qsCid == it.id }) {
                                                // Collapses the app bar at once, with no animation,
                                                // so the chosen tab's content is in view.
                                                activity.binding.appBar.setExpanded(false, false)
                                                val tabFragment = activity.tabFragment
                                                // Every match sets the page, so with duplicate ids
                                                // the last match wins: ids [a, b, a] and cid "a" end
                                                // on index 2.
                                                categories.forEachIndexed { index, category ->
                                                    if (qsCid == category.id) {
                                                        tabFragment.binding.viewPager.setCurrentItem(index, false)
                                                    }
                                                }
                                                // Marking the link consumed stops the router
                                                // fallback after the when block.
                                                consumed = true
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception from parsing or lookup is reported under
                                // "COMMUNITY" with the URL appended, and consumed stays false, so
                                // the router still gets the link.
                                val msg = "版头链接配置错误$url"
                                FeedbackLogger.getInstance().logError("COMMUNITY", msg)
                            }
                        }
                    }
                    else -> {
                        // When the parent is not a CommunityZoneFragment, nothing is consumed and
                        // the router handles the link.
                        val parentFragment = fragment.parentFragment as? CommunityZoneFragment
                        if (parentFragment != null) {
                            if (AppLinkRouter.isInternalUrl(url)) {
                                try {
                                    val uri = Uri.parse(url)
                                    if (uri.host == "community") {
                                        val qsCoid = uri.getQueryParameter("coid")
                                        val qsCid = uri.getQueryParameter("cid")
                                        if (DataChecks.allNotEmpty(qsCoid, qsCid)) {
                                            if (qsCoid == parentFragment.zoneInfo.getId()) {
                                                if (parentFragment.categories.any { it.id == qsCid }) {
                                                    // indexOfFirst picks the first matching category
                                                    // here, unlike the last-match loop above. The
                                                    // binding!! throws when the view is gone, and the
                                                    // catch below handles that.
                                                    parentFragment.binding!!.viewPager.setCurrentItem(
                                                        parentFragment.categories.indexOfFirst {
                                                            it.id == qsCid
                                                        }, false
                                                    )
                                                    consumed = true
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    val msg = "版头2链接配置错误$url"
                                    FeedbackLogger.getInstance().logError("COMMUNITY", msg)
                                }
                            }
                        }
                    }
                }
                // Reached by every internal link that no tab switch handled.
                if (!consumed) {
                    AppLinkRouter.handleNullableUrl(binding.root.context, url)
                }
            } else {
                WebViewActivity.launcher.launch(binding.root.context, "", url)
            }
        }

        /**
         * The decoration is kept so the next bind can remove it before adding a new one; otherwise
         * the offsets from each bind would pile up.
         */
        var toolsDecoration: ToolsSpacingDecoration? = null
        /**
         * Topic ids whose display count this holder has already raised.
         */
        val shownTopicIds = ArraySet<String>()
        /**
         * Topic ids whose show event this holder has already logged.
         */
        val loggedTopicIds = ArraySet<String>()
        val impressionTracker: HomeZoneExposureTracker

        init {
            val layoutManager = LinearLayoutManager(binding.root.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager.isSmoothScrollbarEnabled = true
            binding.tools.layoutManager = layoutManager
            impressionTracker = HomeZoneExposureTracker(
                binding.tools,
                pageSource,
                fallbackSource,
                category
            )
            binding.tools.adapter = HeaderToolsAdapter(
                binding.root.context, pageSource, fallbackSource, category
            ) { url -> openUrl(url) }
            val fragmentReal = fragment
            // Replaces the fragment's callback, so only the most recently created holder receives
            // show and hide.
            fragmentReal.visibilityCallback = object : PostListFragment.VisibilityCallback {
                override fun show() {
                    fragment.lifecycleScope.launch {
                        // Checks visible tools 300 ms after the fragment is shown.
                        delay(300)
                        impressionTracker.checkVisibleItems()
                    }
                }

                override fun hide() {
                    // Sends the collected tool exposures when the fragment is hidden.
                    impressionTracker.flushExposures()
                }
            }
            // launchWhenResumed holds off adding the listener until the fragment is resumed. Each
            // holder adds one listener, and any horizontal scroll rechecks exposures.
            fragmentReal.lifecycleScope.launchWhenResumed {
                binding.tools.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        impressionTracker.checkVisibleItems()
                    }
                })
            }
        }

        /**
         * Runs on every bind and after every topic click, rebuilding the cards each time.
         */
        fun updateTopics() {
            val topics = header.topics
            // This first visibility uses the raw topics; it is set again below from the filtered
            // display list.
            binding.llHeaderTopics.visibility = if (!topics.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (!topics.isNullOrEmpty()) {
                // Adds 10 dp of top padding to the topic area when a fallbackSource is set.
                if (fallbackSource != null) {
                    binding.llHeaderTopics.setPadding(
                        binding.llHeaderTopics.paddingLeft, DensityUtils.dpToPx(fragment.context, 10f),
                        binding.llHeaderTopics.paddingRight, binding.llHeaderTopics.paddingBottom
                    )
                }
                val dao = AppDatabase.getInstance().communityHeaderTopicDao
                val key = pageSource ?: fallbackSource
                if (key != null) {
                    // Records built from the topics under key are inserted before findByIds reads
                    // them back. Then getDisplayTopics derives the shown list from the topics and
                    // those records.
                    dao.insertIgnoring(
                        with(CHeaderTopicRecord) { topics.toRecordList(key) }
                    )
                    val topicRecords = dao.findByIds(with(TopicInfo) { topics.getIdList() })
                    val displayTopics = CHeaderTopicRecord.getDisplayTopics(topics, topicRecords)
                    binding.llHeaderTopics.visibility = if (displayTopics.isNotEmpty()) View.VISIBLE else View.GONE
                    if (displayTopics.isNotEmpty()) {
                        // Clears the cards from the previous run, since this method runs again on
                        // rebind and on click.
                        binding.llHeaderTopics.removeAllViews()
                        // Shows at most four: six display topics give the first four, and two give
                        // both.
                        for (topic in displayTopics.subList(0, min(4, displayTopics.size))) {
                            if (!shownTopicIds.contains(topic.id)) {
                                shownTopicIds.add(topic.id)
                                // Raises the display count once per topic id per holder, on the
                                // in-memory records that are written back after the loop.
                                CHeaderTopicRecord.updateDisplayCnt(topic.id, topicRecords)
                            }
                            // This local binding shadows the holder's binding, but inside its own
                            // initializer the name still refers to the holder. The inflated card
                            // is attached straight to llHeaderTopics.
                            val binding = ItemCommunityHeaderTopicsBinding.inflate(
                                LayoutInflater.from(binding.root.context),
                                binding.llHeaderTopics, true
                            )
                            binding.tvToolsLabel.text = topic.label
                            binding.tvToolsDesc.text = topic.desc
                            // Each card starts its own coroutine, and each one walks every shown
                            // id; loggedTopicIds ensures each id is logged only once.
                            fragment.lifecycleScope.launchWhenResumed {
                                shownTopicIds.forEach { topicId ->
                                    if (!loggedTopicIds.contains(topicId)) {
                                        loggedTopicIds.add(topicId)
                                        category?.also {
                                            // key equals pageSource here, because pageSource is
                                            // checked to be non-null.
                                            if (pageSource != null) {
                                                EventLogger.logEvent(
                                                    HomeZoneHeaderItemShowLog.topic(
                                                        key, topicId, it.id, it.name
                                                    )
                                                )
                                            }
                                            fallbackSource?.also { source ->
                                                EventLogger.logEvent(
                                                    CommunityHeaderItemShowLog(
                                                        "topic", source, topicId, it.id, it.name
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            binding.root.setOnClickListener(object : ViewClickListener() {
                                override fun onViewClick(v: View) {
                                    openUrl(topic.url)
                                    // The record is re-read from the DAO before clickCnt is
                                    // raised. The rebuild that follows can then reorder the cards
                                    // using the new count.
                                    val record = dao.findById(topic.id)
                                    if (record != null) {
                                        record.clickCnt++
                                        dao.update(record)
                                    }
                                    updateTopics()
                                    category?.also {
                                        if (pageSource != null) {
                                            EventLogger.logEvent(
                                                HomeZoneHeaderItemClickLog.topic(
                                                    pageSource, topic.id, it.id, it.name
                                                )
                                            )
                                        }
                                        fallbackSource?.also { source ->
                                            EventLogger.logEvent(
                                                CommunityHeaderItemClickLog(
                                                    "topic", source, topic.id, it.id, it.name
                                                )
                                            )
                                        }
                                    }
                                }
                            })
                        }
                        // Saves the display counts raised in the loop above.
                        if (!topicRecords.isNullOrEmpty()) {
                            dao.insertReplacing(topicRecords)
                        }
                    }
                }
            }
            // Topics hidden with tools present gives 16 dp top and 24 dp bottom padding. Otherwise
            // the top is 16 dp only when tools exist, and the bottom is 0.
            if (binding.llHeaderTopics.visibility != View.VISIBLE && !header.tools.isNullOrEmpty()) {
                binding.tools.setPadding(
                    0, DensityUtils.dpToPx(binding.root.context, 16f),
                    0, DensityUtils.dpToPx(binding.root.context, 24f)
                )
            } else {
                binding.tools.setPadding(
                    0,
                    if (header.tools.isNullOrEmpty()) 0 else DensityUtils.dpToPx(binding.root.context, 16f),
                    0, DensityUtils.dpToPx(binding.root.context, 0f)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CommunityHeaderHolder
        val tools = header.tools
        // More than four tools use a fixed 12 dp gap. Four or fewer spread four 72 dp slots
        // between 16 dp margins, with a floor of 12 dp. At 1 px per dp and 360 px width: (360 −
        // 288 − 32) / 3 = 13. At 320 px it is 0, so 12 is used.
        val spacing = if ((tools?.size ?: 0) > 4) {
            DensityUtils.dpToPx(holder.binding.root.context, 12f)
        } else {
            max(
                (holder.binding.root.resources.displayMetrics.widthPixels -
                        DensityUtils.dpToPx(holder.binding.root.context, 72f) * 4 -
                        DensityUtils.dpToPx(holder.binding.root.context, 16f) * 2) / 3,
                DensityUtils.dpToPx(holder.binding.root.context, 12f)
            )
        }
        // Drops the previous decoration so the new spacing replaces the old instead of adding to
        // it.
        holder.toolsDecoration?.let { holder.binding.tools.removeItemDecoration(it) }
        holder.toolsDecoration = ToolsSpacingDecoration(holder, spacing)
        holder.binding.tools.addItemDecoration(holder.toolsDecoration!!)
        holder.binding.tools.also {
            if (!tools.isNullOrEmpty()) {
                it.visibility = View.VISIBLE
                (it.adapter as HeaderToolsAdapter).submitList(tools) {
                    it.stopScroll()
                }
            } else {
                it.visibility = View.GONE
            }
        }
        holder.updateTopics()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommunityHeaderHolder(
            LayoutZoneHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
