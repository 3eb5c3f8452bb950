/*
 * Watches RecyclerView scrolling to log which list items are shown, how long they stay on screen,
 * and to auto-play the post video that is most visible. BaseListMonitor re-checks the visible
 * range on each scroll and keeps one ViewDisplayInfo per item id. Subclasses supply an item's id
 * and data and write the logs. stopRecord flushes every tracked item and empties the map.
 * CommonPostListAutoPlayMonitor works separately: once scrolling has settled for 200 ms, it picks
 * one holder to play and releases the one playing before.
 */
package com.netease.uu.utils

import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.utils.UIUtils
import com.netease.uu.activity.VideoPlayOptionsActivity
import com.netease.uu.community.adapter.CHeaderToolsAdapter
import com.netease.uu.community.adapter.ZoneToolsAdapter
import com.netease.uu.community.adapter.MomentAdapter
import com.netease.uu.community.holder.CommonPostHolder
import com.netease.uu.community.holder.MomentPostHolder
import com.netease.uu.community.model.log.CHeaderItemShowLog
import com.netease.uu.logger.EventLogger
import com.netease.uu.media.player.VideoPlayerManager
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.Post
import com.netease.uu.model.comment.InteractionNotification
import com.netease.uu.model.log.community.BoutiquePostShowLog
import com.netease.uu.model.log.community.BoutiquePostStayDurationLog
import com.netease.uu.model.log.community.CommunityPostShowLog
import com.netease.uu.model.log.community.CommunityTabPostShowLog
import com.netease.uu.model.log.community.MomentListItemStayDurationLog
import com.netease.uu.model.log.community.PostListItemStayDurationLog
import com.netease.uu.model.log.zone.HomeZoneHeaderItemShowLog
import java.util.TreeMap
import java.util.TreeSet

object ScrollUtils {

    private const val VALID_DISPLAY_TIME: Int = 2000
    private const val VIDEO_START_PLAY_DELAY_TIME: Long = 200

    /**
     * An item counts as on screen only when at least two thirds of it lie inside the display,
     * measured in screen coordinates rather than the list's bounds. For example, with a height of
     * 300 and a display height of 2000, a top at 1850 gives 1850+200 > 2000, so it is rejected. A
     * top at -110 gives -110+100 < 0, so it is rejected too, because more than a third has left
     * the top.
     */
    private fun isViewInScreen(view: View, isVertical: Boolean = true): Boolean {
        if (view.visibility != View.VISIBLE) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        if (isVertical) {
            if (location[1] + view.height * 2 / 3 > UIUtils.getDisplayHeight(view.context)) {
                // 纵向滚动，底部进入屏幕2/3
                return false
            }
            if (location[1] + view.height / 3 < 0) {
                // 纵向滚动，顶部移出屏幕2/3
                return false
            }
        } else {
            if (location[0] + view.width * 2 / 3 > UIUtils.getDisplayWidth(view.context)) {
                // 横向滚动，尾部进入屏幕2/3
                return false
            }
            if (location[0] + view.width / 3 < 0) {
                // 横向滚动，头部移出屏幕2/3
                return false
            }
        }
        return true
    }

    /**
     * Holds an item's on-screen time as closed segments (displayTime) plus one open segment that
     * began at startTime. A startTime of 0 means no segment is open. A new instance opens its
     * first segment at once.
     */
    class ViewDisplayInfo(
        val extra: Any? = null
    ) {
        var startTime: Long = SystemClock.elapsedRealtime()
        var displayTime: Long = 0

        /**
         * Adds the open segment, if any, to the closed total, so it does not drop short segments.
         * For example, with displayTime 3000, startTime 10000 and now 11500, it returns 4500.
         */
        fun getFinalDisplayTime(now: Long): Long {
            return if (startTime == 0L) displayTime else (now - startTime + displayTime)
        }

        /**
         * Closes the open segment. A segment shorter than 2000 ms adds nothing, so 1500 ms is
         * dropped while 2500 ms is added in full. Clearing startTime means a second call adds
         * nothing more until triggerRecord reopens the segment.
         */
        fun updateDisplayTime() {
            if (startTime != 0L) {
                val curDuration = SystemClock.elapsedRealtime() - startTime
                displayTime += if (curDuration < VALID_DISPLAY_TIME) 0 else curDuration
            }
            // 重置数据
            startTime = 0L
        }
    }

    /**
     * Registers its own scroll listener, so triggerRecord runs on every onScrolled. Subclasses
     * decide through recordDuration whether stay times are tracked at all.
     */
    abstract class BaseListMonitor(val list: RecyclerView) {

        /**
         * Keyed by item id, so two holders with the same id share one entry.
         */
        private val mItemStayDurationMap = TreeMap<String, ViewDisplayInfo>()

        init {
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    triggerRecord()
                }
            })
        }

        open fun isVerticalList(): Boolean {
            return true
        }

        abstract fun getItemIdByHolder(holder: RecyclerView.ViewHolder?): String?
        abstract fun getItemDataByHolder(holder: RecyclerView.ViewHolder?): Any?

        open fun handleEachHolder(holder: RecyclerView.ViewHolder?) {

        }

        open fun handleItemInScreen(itemId: String) {

        }

        open fun recordDuration(): Boolean {
            return true
        }

        abstract fun recordItemDuration(itemId: String, duration: Long, extra: Any?)

        /**
         * Logs an item only if its total, including any segment still open at now, reaches 2000
         * ms. Items not in the map are ignored.
         */
        private fun calculateViewDisplayDuration(itemId: String, now: Long) {
            if (mItemStayDurationMap.containsKey(itemId)) {
                val finalDisplayTime = mItemStayDurationMap[itemId]!!.getFinalDisplayTime(now)
                if (finalDisplayTime < VALID_DISPLAY_TIME) {
                    return
                }
                recordItemDuration(itemId, finalDisplayTime, mItemStayDurationMap[itemId]!!.extra)
            }
        }

        /**
         * Takes one timestamp for all items so that they are all cut at the same instant. Removing
         * each entry through the iterator empties the map, so the next triggerRecord starts new
         * entries with fresh start times.
         */
        fun stopRecord() {
            if (!recordDuration()) {
                return
            }
            val now = SystemClock.elapsedRealtime()
            val iterator = mItemStayDurationMap.entries.iterator()
            while (iterator.hasNext()) {
                calculateViewDisplayDuration(iterator.next().key, now)
                iterator.remove()
            }
        }

        /**
         * Returns silently when the layout manager is missing or is not a LinearLayoutManager.
         */
        fun triggerRecord() {
            val layoutManager = list.layoutManager as LinearLayoutManager? ?: return
            var position = layoutManager.findFirstVisibleItemPosition()
            val end = layoutManager.findLastVisibleItemPosition()
            // An item that jumps past the first/last visible range between two scroll events is
            // not visited, so its segment stays open until stopRecord counts it up to that moment.
            while (position <= end && position < layoutManager.itemCount) {
                // The position is incremented here, before the continue statements below, so
                // skipping a holder still advances the loop.
                val holder = list.findViewHolderForAdapterPosition(position++)
                handleEachHolder(holder)

                val itemId = getItemIdByHolder(holder) ?: continue
                val itemView = holder?.itemView ?: continue
                if (isViewInScreen(itemView, isVerticalList())) {
                    if (recordDuration()) {
                        // The first sighting creates an entry whose segment starts now. A later
                        // sighting reopens the segment only if updateDisplayTime closed it;
                        // otherwise the running segment keeps its original start.
                        if (!mItemStayDurationMap.containsKey(itemId)) {
                            mItemStayDurationMap[itemId] = ViewDisplayInfo(getItemDataByHolder(holder))
                        } else if (mItemStayDurationMap[itemId]!!.startTime == 0L) {
                            mItemStayDurationMap[itemId]!!.startTime = SystemClock.elapsedRealtime()
                        }
                    }
                    // Runs for each visible item on every scroll, so implementations must
                    // de-duplicate their own show logs.
                    handleItemInScreen(itemId)
                } else if (mItemStayDurationMap.containsKey(itemId)) {
                    mItemStayDurationMap[itemId]!!.updateDisplayTime()
                }
            }
        }
    }

    class PostListMonitor(
        list: RecyclerView,
        val communityId: String,
        val enableUserPost: Boolean,
        val style: Int,
        val category: CommunityCategory?
    ) : BaseListMonitor(list) {

        /**
         * Not cleared by stopRecord, so each post id gets at most one show log for the whole life
         * of this monitor.
         */
        private val mShowedPostIdSet = TreeSet<String>()

        override fun getItemIdByHolder(holder: RecyclerView.ViewHolder?): String? {
            return if (holder is CommonPostHolder) {
                holder.post?.postId
            } else {
                null
            }
        }

        override fun getItemDataByHolder(holder: RecyclerView.ViewHolder?): Any? {
            return if (holder is CommonPostHolder) {
                holder.post
            } else {
                null
            }
        }

        override fun handleItemInScreen(itemId: String) {
            // The id is marked as shown even when no log is written, as with style 2 and a null
            // category, or any other style value. Such a post is then never logged later.
            if (!mShowedPostIdSet.contains(itemId)) {
                if (style == 3) {
                    EventLogger.saveLog(BoutiquePostShowLog(communityId, itemId))
                } else if (style == 1 && category != null) {
                    EventLogger.saveLog(CommunityTabPostShowLog(communityId, category.id, itemId, category.name))
                } else if (style == 2) {
                    category?.let {
                        EventLogger.saveLog(CommunityPostShowLog(communityId, it.id, itemId, it.name))
                    }
                }
                mShowedPostIdSet.add(itemId)
            }
        }

        /**
         * Extra is the Post captured when the item was first seen. A null extra is still logged,
         * with a null voteId; any other non-Post type is skipped. Style 3 writes two logs, style 1
         * writes one tab log, and every other style falls through to the detail log.
         */
        override fun recordItemDuration(itemId: String, duration: Long, extra: Any?) {
            if (extra != null && extra !is Post) {
                return
            }
            val voteId = (extra as? Post)?.content?.postVote?.id
            if (style == 3) {
                EventLogger.saveLog(BoutiquePostStayDurationLog(communityId, itemId, duration, voteId))
                EventLogger.saveLog(PostListItemStayDurationLog.briefTab(communityId, itemId, duration, voteId))
            } else if (style == 1) {
                EventLogger.saveLog(PostListItemStayDurationLog.communityTab(communityId, itemId, duration, voteId))
            } else {
                EventLogger.saveLog(PostListItemStayDurationLog.communityDetail(communityId, itemId, duration, voteId))
            }
        }
    }

    /**
     * Horizontal list. Because recordDuration returns false, the stay-time map stays empty and
     * only a one-time show log per tool id is written.
     */
    class CHeaderToolListMonitor(
        list: RecyclerView,
        val communityId: String
    ) : BaseListMonitor(list) {
        private val recordedItem = HashSet<String>()

        override fun getItemIdByHolder(holder: RecyclerView.ViewHolder?): String? {
            return if (holder is CHeaderToolsAdapter.ToolsViewHolder) {
                holder.toolInfo.id
            } else {
                null
            }
        }

        override fun getItemDataByHolder(holder: RecyclerView.ViewHolder?): Any? {
            return null
        }

        override fun isVerticalList(): Boolean {
            return false
        }

        override fun recordDuration(): Boolean {
            return false
        }

        override fun recordItemDuration(itemId: String, duration: Long, extra: Any?) {
        }

        override fun handleItemInScreen(itemId: String) {
            if (recordedItem.contains(itemId).not()) {
                recordedItem.add(itemId)
                EventLogger.saveLog(CHeaderItemShowLog.tool(communityId, itemId))
            }
        }
    }

    /**
     * Same as the community header monitor, but clearRecord lets every tool log its show event
     * again.
     */
    class ZHeaderToolListMonitor(
        list: RecyclerView,
        val zoneId: String
    ) : BaseListMonitor(list) {

        private val recordedItem = HashSet<String>()

        fun clearRecord() {
            recordedItem.clear()
        }

        override fun getItemIdByHolder(holder: RecyclerView.ViewHolder?): String? {
            return if (holder is ZoneToolsAdapter.ToolHolder) {
                holder.tool.id
            } else {
                null
            }
        }

        override fun getItemDataByHolder(holder: RecyclerView.ViewHolder?): Any? {
            return null
        }

        override fun isVerticalList(): Boolean {
            return false
        }

        override fun recordDuration(): Boolean {
            return false
        }

        override fun recordItemDuration(itemId: String, duration: Long, extra: Any?) {
        }

        override fun handleItemInScreen(itemId: String) {
            if (!recordedItem.contains(itemId)) {
                recordedItem.add(itemId)
                EventLogger.saveLog(HomeZoneHeaderItemShowLog.tool(zoneId, itemId))
            }
        }
    }

    /**
     * Tracks the single playing holder through mCurrentPosition, an adapter position, and
     * mCurrentPlayingHolder. mCurrentPosition is -1 when nothing is selected.
     */
    class CommonPostListAutoPlayMonitor(
        private val list: RecyclerView,
        // The list's source (tab/page index) its callers give; playback does not depend on it.
        val source: Int = 0,
        private val preloadListener: ((first: Int, last: Int) -> Unit)? = null
    ) {
        companion object {
            private const val PRELOAD_EXTRA_COUNT = 3
        }

        /**
         * Lazy so that the same Runnable instance is posted and removed every time. The remove
         * calls can then cancel a pending run.
         */
        private val mAutoPlayRunnable by lazy {
            object : Runnable {
                override fun run() {
                    MainThreadUtils.remove(this)
                    autoVideoPlay()
                }
            }
        }

        private var mCurrentPosition = -1
        private var mCurrentPlayingHolder: CommonPostHolder? = null

        init {
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Releases the playing video as soon as its image area has no visible part.
                    // This clears mCurrentPlayingHolder but leaves mCurrentPosition, so a later
                    // autoVideoPlay can still find and release or replay that position.
                    if (mCurrentPlayingHolder?.imagesLayout != null) {
                        val clipRect = Rect()
                        if (!mCurrentPlayingHolder!!.imagesLayout.getLocalVisibleRect(clipRect)) {
                            // 滚动列表时，当前图片不可见，释放掉视频资源
                            mCurrentPlayingHolder?.videoPlayRelease()
                            mCurrentPlayingHolder = null
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Play is chosen only after the list has stayed idle for 200 ms. Any drag or
                    // fling cancels the pending run.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        MainThreadUtils.post(mAutoPlayRunnable, VIDEO_START_PLAY_DELAY_TIME)
                    } else {
                        MainThreadUtils.remove(mAutoPlayRunnable)
                    }
                }
            })
        }

        private fun autoVideoPlay() {
            if (list.layoutManager !is LinearLayoutManager || list.adapter == null) {
                return
            }
            if (list.adapter!!.itemCount <= 0) {
                return
            }
            val layoutManager = list.layoutManager as LinearLayoutManager
            val start = layoutManager.findFirstVisibleItemPosition()
            var position = start
            val end = layoutManager.findLastVisibleItemPosition()

            // Maps an adapter position to the percentage of its image area that is visible within
            // the list.
            val result = HashMap<Int, Float>(end - position + 1)

            while (position <= end) {
                val holder = getPostHolder(position)
                position++
                if (holder != null) {
                    val container = holder.imagesLayout
                    val containerViewPosition = IntArray(2)
                    val recyclerViewPosition = IntArray(2)
                    container.getLocationOnScreen(containerViewPosition)
                    list.getLocationOnScreen(recyclerViewPosition)

                    // Top is measured relative to the list's top, except when both the list and
                    // the container are above the screen top.
                    val top = if (recyclerViewPosition[1] < 0 && containerViewPosition[1] < 0) {
                        recyclerViewPosition[1]
                    } else {
                        containerViewPosition[1] - recyclerViewPosition[1]
                    }
                    // For example, with a container height of 300 and a list height of 1000, a top
                    // of -60 gives 80%. A top of 100 gives 100%. A top of 800 gives
                    // (1000-800)*100/300, about 66.7%.
                    val visibleRatio = if (top < 0) {
                        (container.height + top) * 100f / container.height
                    } else if (top + container.height < list.height) {
                        100f
                    } else {
                        (list.height - top) * 100f / container.height
                    }
                    // Items at 20% or less are left out, so they can neither be chosen nor keep
                    // playing.
                    if (visibleRatio <= 20) {
                        // 过滤可见度较低的view
                        continue
                    }
                    result[position - 1] = visibleRatio
                }
            }

            // With auto-play off, nothing is started. The shared player is only suspended when no
            // candidate is currently playing, so a video the user started by hand keeps going.
            if (VideoPlayOptionsActivity.isVideoPlayAllowed().not()) {
                // 自动播放是关闭的，如果所有可见的帖子都没有play或已经播放完毕，关闭播放器释放资源
                val playing = result.keys.any { getPostHolder(it)?.getVideoPlayer()?.isPlaying() == true }
                if (result.isEmpty() || !playing) {
                    VideoPlayerManager.instance().suspendVideoPlayer()
                }
                return
            }

            // Reports a window of three positions beyond each side of the visible range, clamped
            // to the adapter. For example, with start 0, end 4 and six items, it reports 0 to 5.
            if (PrefUtils.getSetup()?.videoCacheSwitch == true) {
                preloadListener?.let {
                    val preloadStart = Math.max(0, start - PRELOAD_EXTRA_COUNT)
                    val preloadEnd = Math.min(
                        list.adapter!!.itemCount - 1,
                        end + PRELOAD_EXTRA_COUNT
                    )
                    it.invoke(preloadStart, preloadEnd)
                }
            }

            if (result.isNotEmpty()) {
                var positionWillPlay = -1
                // 选择visible最高的
                val indexes = ArrayList<Int>(result.keys)
                indexes.sort()
                var maxVisible = 0f
                indexes.forEach {
                    val visibility = result[it] ?: 0f
                    if (visibility > maxVisible) {
                        maxVisible = visibility
                        positionWillPlay = it
                    }
                }

                if (positionWillPlay == -1) {
                    return
                }

                val curHolder = if (mCurrentPosition != -1) {
                    getPostHolder(mCurrentPosition)
                } else {
                    null
                }

                if (curHolder != null) {
                    // The same winner is played again rather than released. This also restores
                    // mCurrentPlayingHolder after the scroll listener cleared it.
                    if (positionWillPlay == mCurrentPosition) {
                        curHolder.playVideo()
                        mCurrentPlayingHolder = curHolder
                        return
                    } else {
                        curHolder.videoPlayRelease()
                        mCurrentPosition = -1
                    }
                }

                // mCurrentPosition is set before the lookup, so if no holder is found it still
                // points at the winner for the next run.
                mCurrentPosition = positionWillPlay
                val willPlay = getPostHolder(positionWillPlay) ?: return
                willPlay.playVideo()
                mCurrentPlayingHolder = willPlay
            } else {
                if (mCurrentPosition != -1) {
                    // When nothing qualifies, the previous video is released. If its holder can no
                    // longer be found, mCurrentPosition is left unchanged.
                    val curPlaying = getPostHolder(mCurrentPosition) ?: return
                    curPlaying.videoPlayRelease()
                    mCurrentPosition = -1
                }
            }
        }

        /**
         * Returns a holder only when it is a CommonPostHolder with a post whose video is present
         * and valid, so callers never deal with posts that have no video.
         */
        private fun getPostHolder(index: Int): CommonPostHolder? {
            val view = list.findViewHolderForAdapterPosition(index) as? CommonPostHolder
            return if (view?.post != null
                && view.post!!.content.video != null
                && view.post!!.content.video!!.isValid()
            ) {
                view
            } else {
                null
            }
        }

        /**
         * Does nothing when auto-play is off, unlike the idle-scroll path, which always runs
         * autoVideoPlay.
         */
        fun checkAutoPlay() {
            if (VideoPlayOptionsActivity.isVideoPlayAllowed()) {
                MainThreadUtils.post(mAutoPlayRunnable, VIDEO_START_PLAY_DELAY_TIME)
            }
        }

        /**
         * With a known current position, only that holder is released. Otherwise every adapter
         * position is tried, and only holders the list can still find are released.
         * mCurrentPosition is not reset here.
         */
        fun onPause() {
            if (mCurrentPosition != -1) {
                val curHolder = getPostHolder(mCurrentPosition) ?: return
                curHolder.videoPlayRelease()
            } else {
                val count = list.adapter?.itemCount ?: 0
                for (index in 0 until count) {
                    getPostHolder(index)?.videoPlayRelease()
                }
            }
        }

        fun onResume() {
            checkAutoPlay()
        }

        // The names some screens call.
        fun start() = checkAutoPlay()

        fun check() = checkAutoPlay()

        fun pause() = onPause()

        fun resume() = onResume()

        /**
         * Cancels only a pending auto-play run. A video that is already playing keeps playing.
         */
        fun release() {
            MainThreadUtils.remove(mAutoPlayRunnable)
        }
    }

    /**
     * Collects, by game id, the name of each game card shown in the game list; the screen logs
     * them once on destroy. It records no stay times (see ListExposureTracker.isTrackingEnabled).
     */
    class GameInfoListMonitor(list: RecyclerView) : app.image.ListExposureTracker(list) {
        /**
         * Insertion-ordered, so games come out in order of first exposure. A repeated id
         * overwrites its name without moving its place.
         */
        private val exposed = LinkedHashMap<String, String>()

        init {
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    checkVisibleItems()
                }
            })
        }

        /**
         * Returns the live map rather than a copy, so later exposures show up in a result already
         * handed out.
         */
        fun exposedItems(): Map<String, String> = exposed

        private fun gameInfo(holder: RecyclerView.ViewHolder?) =
            (holder as? com.netease.uu.community.adapter.GameInfoAdapter.GameInfoHolder)?.gameInfo

        override fun getEntryData(viewHolder: RecyclerView.ViewHolder?): Any? = gameInfo(viewHolder)

        override fun getItemKey(viewHolder: RecyclerView.ViewHolder?): String? = gameInfo(viewHolder)?.id

        override fun onExposureReported(key: String, exposeTime: Long, data: Any?) {}

        override fun onItemExposed(viewHolder: RecyclerView.ViewHolder?) {
            val info = gameInfo(viewHolder) ?: return
            exposed[info.id] = info.name
        }
    }
    /**
     * How long each moment of the moments list stays on screen (see ListExposureTracker), keyed by
     * the moment's id and logged per moment when the list flushes (the screen pauses).
     */
    class MomentListMonitor(list: RecyclerView) : app.image.ListExposureTracker(list) {
        init {
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    checkVisibleItems()
                }
            })
        }

        override fun getEntryData(viewHolder: RecyclerView.ViewHolder?): Any? = when (viewHolder) {
            is MomentPostHolder -> viewHolder.notification
            is MomentAdapter.MomentViewHolder -> viewHolder.moment
            else -> null
        }

        /**
         * Only entry data that is an InteractionNotification yields a key. Any other holder or
         * data type is not tracked.
         */
        override fun getItemKey(viewHolder: RecyclerView.ViewHolder?): String? =
            (getEntryData(viewHolder) as? InteractionNotification)?.id

        /**
         * Data of any other type is dropped, so only moments that produced a key are logged.
         */
        override fun onExposureReported(key: String, exposeTime: Long, data: Any?) {
            val moment = data as? InteractionNotification ?: return
            EventLogger.saveLog(
                MomentListItemStayDurationLog(moment.pid, key, exposeTime, moment.communityId)
            )
        }
    }
}
