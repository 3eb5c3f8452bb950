/*
 * Times how long RecyclerView items stay on screen and logs post impressions and stay durations. A
 * BaseListMonitor registers a scroll listener that runs triggerRecord. Each pass walks the visible
 * positions, starts or resumes a ViewDisplayInfo timer per post id while the view's middle band is
 * on screen, and pauses the others. stopRecord flushes every timer, hands those reaching
 * VALID_DISPLAY_TIME to recordItemDuration and empties the map, so timing restarts on the next
 * pass. PostListMonitor reads posts from RecommendListHolder and writes show and per-tab duration
 * logs.
 */
package com.netease.uu.community.utils

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.utils.UIUtils
import com.netease.uu.community.adapter.RecommendPostListAdapter
import com.netease.uu.logger.EventLogger
import com.netease.uu.model.Post
import com.netease.uu.model.log.community.CommunityPostShowLog
import com.netease.uu.model.log.community.PostListItemStayDurationLog
import java.util.TreeMap
import java.util.TreeSet

object CommunityScrollUtils {
    /**
     * Milliseconds, compared with SystemClock.elapsedRealtime differences.
     */
    private const val VALID_DISPLAY_TIME = 2000

    /**
     * Both the 1/3 and the 2/3 points of the view must lie on screen. With height 300 and display
     * 1000, top 850 fails (850+200 > 1000), top 750 passes, and top -120 fails (-120+100 < 0).
     */
    private fun isViewInScreen(view: View, isVertical: Boolean = true): Boolean {
        if (view.visibility == View.VISIBLE) {
            // 该View的坐标值是屏幕左上角为(0,0)
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            if (isVertical) {
                // 以View高度的2/3、1/3处为界，判断是否超出屏幕底部或顶部
                if (location[1] + view.height * 2 / 3 > UIUtils.getDisplayHeight(view.context)) {
                    return false
                }
                if (location[1] + view.height / 3 < 0) {
                    return false
                }
            } else {
                // location[0]是控件左边在屏幕中的X坐标值
                if (location[0] + view.width * 2 / 3 > UIUtils.getDisplayWidth(view.context)) {
                    return false
                }
                if (location[0] + view.width / 3 < 0) {
                    return false
                }
            }
            return true
        }
        return false
    }

    abstract class BaseListMonitor<T>(val list: RecyclerView) {
        /**
         * Keyed by post id from first sighting until stopRecord; a startTime of 0 marks an entry
         * as paused.
         */
        private var mItemStayDurationMap = TreeMap<String, ViewDisplayInfo<T>>()

        init {
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    triggerRecord()
                }
            })
        }

        /**
         * The total, including any running span, is written back into displayTime. The return
         * inside run leaves this method, so 1999 ms or less is never reported. Example: start
         * 1000, stored 2500, now 4000 gives 5500, which is reported.
         */
        private fun calculateViewDisplayDuration(itemId: String, nowTime: Long) {
            mItemStayDurationMap[itemId]?.run {
                // 该item从开始显示到当前依旧显示的时间   + 之前累计的
                displayTime = getFinalDisplayTime(nowTime)
                // 有效显示时长
                if (displayTime < VALID_DISPLAY_TIME) {
                    return
                }
                recordItemDuration(itemId, this)
            }
        }

        abstract fun recordItemDuration(itemId: String, viewDisplayInfo: ViewDisplayInfo<T>)

        /**
         * Every entry is measured against one shared instant. Removing through the iterator avoids
         * a concurrent modification while the map is emptied.
         */
        fun stopRecord() {
            val nowTime = SystemClock.elapsedRealtime()
            val iterator = mItemStayDurationMap.iterator()
            while (iterator.hasNext()) {
                val (key, _) = iterator.next()
                calculateViewDisplayDuration(key, nowTime)
                iterator.remove()
            }
        }

        /** Starts timing the items now on screen, as a scroll does; paired with stop(). */
        fun start() = triggerRecord()

        /** Reports the timings so far and forgets them (stopRecord). */
        fun stop() = stopRecord()

        /**
         * The layout manager must be a LinearLayoutManager or null; any other type makes the cast
         * throw, and null skips the pass.
         */
        fun triggerRecord() {
            val linearLayoutManager = list.layoutManager as LinearLayoutManager?
            if (null != linearLayoutManager) {
                // 获得第一个可见的ItemView的position
                val firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // 获得最后一个可见的ItemView的position
                val lastItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                val inScreenIds = HashSet<String>()
                var index = firstItemPosition
                // The itemCount bound keeps a stale last-visible position from running past the
                // adapter.
                while (index <= lastItemPosition && index < linearLayoutManager.itemCount) {
                    val holder = list.findViewHolderForAdapterPosition(index)
                    // Runs for every visible position, including null or non-post holders.
                    handleEachHolder(holder)
                    // 通过子类去安全转型出item的具体数据
                    val itemPost = getItemPostByHolder(holder)
                    itemPost?.run {
                        val itemId = itemPost.postId
                        holder?.itemView?.let { itemView ->
                            if (isViewInScreen(itemView, isVerticalList())) {
                                inScreenIds.add(itemId)
                                // 初次记录显示开始时间
                                // 但显示时间主要在停顿下记录
                                if (!mItemStayDurationMap.containsKey(itemId)) {
                                    // A new entry starts running at once, since ViewDisplayInfo
                                    // defaults startTime to now.
                                    mItemStayDurationMap[itemId] = ViewDisplayInfo(data = getDataByHolder(holder))
                                } else {
                                    // 重新进入屏幕时重新开始计时
                                    if (mItemStayDurationMap[itemId]!!.startTime == 0L) {
                                        mItemStayDurationMap[itemId]!!.startTime = SystemClock.elapsedRealtime()
                                    }
                                }
                                // This hook fires on every pass while the post is visible, so
                                // overrides must dedupe themselves.
                                handleItemInScreen(this)
                            } else {
                                if (mItemStayDurationMap.containsKey(itemId)) {
                                    mItemStayDurationMap[itemId]!!.run {
                                        // The holder is still laid out but less than the middle
                                        // band shows, so the timer is banked and paused.
                                        updateDisplayTime()
                                    }
                                }
                            }
                        }
                    }
                    index++
                }
                // Items not seen on screen in this pass are paused.
                for ((itemId, info) in mItemStayDurationMap) {
                    // Pausing an entry already paused earlier in this pass changes nothing, since
                    // startTime is already 0.
                    if (!inScreenIds.contains(itemId)) {
                        info.updateDisplayTime()
                    }
                }
            }
        }

        open fun handleEachHolder(holder: RecyclerView.ViewHolder?) {}

        open fun handleItemInScreen(post: Post) {}

        open fun isVerticalList(): Boolean = true

        abstract fun getItemPostByHolder(holder: RecyclerView.ViewHolder?): Post?
        abstract fun getDataByHolder(holder: RecyclerView.ViewHolder?): T?
    }

    /**
     * displayTime holds banked milliseconds from closed spans, and startTime is the start of the
     * running span or 0 when paused.
     */
    data class ViewDisplayInfo<T>(
        var startTime: Long = SystemClock.elapsedRealtime(),
        var displayTime: Long = 0,
        var data: T? = null
    ) {
        // 准备记录该post的showTime时调用
        fun getFinalDisplayTime(nowTime: Long): Long =
            if (startTime != 0L) {
                (nowTime - startTime) + displayTime
            } else {
                displayTime
            }

        // 完成记录后，重置下次记录
        fun updateDisplayTime() {
            if (startTime != 0L) {
                val elapsedTime = SystemClock.elapsedRealtime() - startTime
                // Short glimpses are dropped whole, not clipped: a 1500 ms span adds 0 and a 2500
                // ms span adds 2500.
                displayTime += if (elapsedTime < VALID_DISPLAY_TIME) {
                    0L
                } else {
                    elapsedTime
                }
            }
            startTime = 0
        }
    }

    // 统计帖子列表 帖子侦测
    class PostListMonitor(list: RecyclerView, private val tabIndex: Int, val id: String? = null) : CommunityScrollUtils.BaseListMonitor<Post>(list) {
        /**
         * This set is never cleared, not even by stopRecord, so each post gets at most one show
         * log per monitor.
         */
        private var mShowedPostIdSet = TreeSet<String>()

        override fun handleItemInScreen(post: Post) {
            if (!mShowedPostIdSet.contains(post.postId)) {
                // With id null and tabIndex 0, this gives "index_0" and "follow"; any other tab
                // gives "recommend". A non-null id is used as-is with type "zone".
                val finalId = id ?: "index_" + (tabIndex)
                val type = if (id != null) {
                    "zone"
                } else if (tabIndex == 0) {
                    "follow"
                } else {
                    "recommend"
                }
                EventLogger.saveLog(CommunityPostShowLog(post.communityId, finalId, post.postId, type))
                mShowedPostIdSet.add(post.postId)
            }
        }

        override fun recordItemDuration(itemId: String, viewDisplayInfo: ViewDisplayInfo<Post>) {
            val post = viewDisplayInfo.data
            post?.run {
                val algoId = post.content.postVote?.id
                // Tab 0 is logged as followed, tab 1 as recommend, and tab 2 as zone, which uses
                // the id. Other tab values log nothing.
                when (tabIndex) {
                    0 -> {
                        EventLogger.saveLog(
                            PostListItemStayDurationLog.followedTab(
                                post, viewDisplayInfo.displayTime
                            )
                        )
                    }

                    1 -> {
                        EventLogger.saveLog(
                            PostListItemStayDurationLog.recommendTab(
                                post, viewDisplayInfo.displayTime
                            )
                        )
                    }

                    2 -> {
                        EventLogger.saveLog(
                            id?.let {
                                PostListItemStayDurationLog.zoneTab(
                                    post, viewDisplayInfo.displayTime, it,
                                    null, null
                                )
                            }
                        )
                    }

                    else -> return
                }
            }
        }

        /**
         * Only RecommendListHolder items are tracked; any other holder, or null, gives null and is
         * skipped.
         */
        override fun getItemPostByHolder(holder: RecyclerView.ViewHolder?): Post? =
            when (holder) {
                is RecommendPostListAdapter.RecommendListHolder -> holder.post
                else -> null
            }

        override fun getDataByHolder(holder: RecyclerView.ViewHolder?): Post? =
            when (holder) {
                is RecommendPostListAdapter.RecommendListHolder -> holder.post
                else -> null
            }
    }
}
