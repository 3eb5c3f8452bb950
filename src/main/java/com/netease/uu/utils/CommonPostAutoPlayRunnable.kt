/*
 * Picks which post in a vertically laid-out RecyclerView should own video playback, based on how
 * much of each item's images layout is on screen. The runnable reads the list and its holders
 * through the monitor and scores every visible position. In preload mode it may request preloading
 * around the visible range and then switches playback; otherwise it only pauses the current video.
 * The monitor carries the state shared between runs: currentPosition (-1 when nothing is tracked),
 * currentHolder, startTime and the reset flag passed when a holder is released.
 */
package com.netease.uu.utils

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.uu.activity.VideoPlayOptionsActivity
import com.netease.uu.model.response.SetupResponse
import app.image.AppPrefs
import app.image.MainThreadHandler
import videoplayer.VideoPlayerManager
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

/**
 * [CommonPostAutoPlayRunnable.run] would select a most-visible video view in a [RecyclerView] and play it.
 * @param monitor works as callback, invoked during [run]:
 * - acquire the [RecyclerView]
 * - acquire ViewHolder by position.
 */
class CommonPostAutoPlayRunnable(
    private val monitor: ScrollUtils.CommonPostListAutoPlayMonitor
) : Runnable {
    override fun run() {
        MainThreadHandler.cancel(this)

        val recyclerView = monitor.recyclerView
        // Only a LinearLayoutManager with at least one adapter item can be scored; anything else
        // returns and leaves playback untouched.
        if (recyclerView.layoutManager !is LinearLayoutManager ||
            recyclerView.adapter == null ||
            recyclerView.adapter!!.itemCount <= 0
        ) {
            return
        }

        val totalCount = recyclerView.adapter!!.itemCount
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // Maps adapter position to the percentage of its images layout visible inside the list;
        // positions without a holder, or at 20% or less, are left out.
        val map = HashMap<Int, Float>(lastVisiblePosition - firstVisiblePosition + 1)

        for (i in firstVisiblePosition..lastVisiblePosition) {
            val childHolder = monitor.holderAt(i)
            childHolder?.run {
                val imagesLayout: View = childHolder.imagesLayout

                val childSize = IntArray(2)
                imagesLayout.getLocationOnScreen(childSize)

                val recyclerViewSize = IntArray(2)
                recyclerView.getLocationOnScreen(recyclerViewSize)

                // When both screen y values are negative, the list's own y is used in place of the
                // relative offset.
                var visibleTop =
                    if (recyclerViewSize[1] < 0 && childSize[1] < 0)
                        recyclerViewSize[1]
                    else
                        childSize[1] - recyclerViewSize[1]
                var visiblePercentage: Float

                // Example: the list is at y=200 with height 1000 and a 400px images layout is at
                // y=150, so visibleTop is -50 and the score is (-50+400)*100/400 = 87.5. At
                // y=1000, visibleTop is 800, the bottom overruns and the score is
                // (1000-800)*100/400 = 50.
                if (visibleTop < 0) {
                    visiblePercentage = (visibleTop + imagesLayout.height) * 100f / imagesLayout.height
                } else if (visibleTop + imagesLayout.height < recyclerView.height) {
                    visiblePercentage = 100f
                } else {
                    visiblePercentage = (recyclerView.height - visibleTop) * 100f / imagesLayout.height
                }

                // return@run only leaves the holder lambda, so the loop moves on to the next
                // position.
                if (visiblePercentage <= 20f) {
                    return@run
                } else {
                    map[i] = visiblePercentage
                }
            }
        }

        val preloadMode = VideoPlayOptionsActivity.isPreloadMode()

        // 预缓冲可视范围前后各 3 个位置的视频
        if (preloadMode) {
            val setup: SetupResponse? = AppPrefs.getSetup()
            if (setup != null && setup.videoCacheSwitch) {
                // Example: positions 5..7 are visible among 9 items, so 2..8 is preloaded; the
                // clamping keeps the range inside 0..totalCount-1.
                monitor.preloadCallback?.invoke(
                    max(0, firstVisiblePosition - 3),
                    min(totalCount - 1, lastVisiblePosition + 3)
                )
            }
        }

        // 没有可见视图，或可见视图中没有正在播放的视频时，暂停当前播放
        if (!preloadMode) {
            // Holders are looked up again here. A position counts only if its player reports
            // isPlaying; if no position does, the current video is paused.
            val hasPlayingItem = map.keys.any { index: Int ->
                val viewHolder = monitor.holderAt(index)
                viewHolder != null && viewHolder.videoPlayer?.isPlaying() == true
            }

            if (map.isEmpty() || !hasPlayingItem) {
                VideoPlayerManager.getInstance().pauseCurrent()
            }
            // Without preload mode this runnable never starts or switches a video.
            return
        }

        // play
        if (map.isNotEmpty()) {
            // Sorting ascending plus the strict comparison below means ties go to the lower
            // position: scores {3: 80, 4: 80} pick 3.
            val visibleList = ArrayList(map.keys)
            visibleList.sort()

            var visiblePosition = -1
            var visibleHeight = 0f
            for (index in visibleList) {
                val imgHeight = map[index] ?: 0f
                if (imgHeight > visibleHeight) {
                    visibleHeight = imgHeight
                    visiblePosition = index
                }
            }

            if (visiblePosition == -1) {
                return
            }

            // pause current
            if (monitor.currentPosition != -1) {
                // If holderAt returns null for the old position, nothing is released and
                // currentPosition is simply overwritten below.
                val viewHolder = monitor.holderAt(monitor.currentPosition)

                if (viewHolder != null) {
                    // 与当前播放的是同一张卡片，只需继续播放
                    if (visiblePosition == monitor.currentPosition) {
                        monitor.startTime = SystemClock.elapsedRealtime()
                        viewHolder.toggleVideoPlayback()
                        monitor.currentHolder = viewHolder
                        return
                    } else {
                        // A different card wins, so the old holder gets playVideo, is released
                        // with resetOnRelease, and currentPosition returns to -1 before the new
                        // one is set.
                        viewHolder.playVideo()
                        monitor.releaseHolder(viewHolder, monitor.resetOnRelease)
                        monitor.currentPosition = -1
                    }
                }
            }

            // play new
            monitor.currentPosition = visiblePosition
            val viewHolder = monitor.holderAt(visiblePosition)
            // currentPosition is set even when the winner has no holder; in that case
            // currentHolder and startTime keep their old values.
            viewHolder?.run {
                monitor.startTime = SystemClock.elapsedRealtime()
                viewHolder.toggleVideoPlayback()
                monitor.currentHolder = viewHolder
            }
        } else {
            // No item passes the 20% threshold, so the tracked holder is released if it can still
            // be found and currentPosition is cleared.
            if (monitor.currentPosition != -1) {
                val viewHolder = monitor.holderAt(monitor.currentPosition)

                if (viewHolder != null) {
                    viewHolder.playVideo()
                    monitor.releaseHolder(viewHolder, monitor.resetOnRelease)
                    monitor.currentPosition = -1
                }
            }
        }
    }
}
