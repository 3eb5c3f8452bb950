/*
 * Watches the recommend post list's scrolling to request the next page near its end and to
 * broadcast whether the first item is still at the top. It shares page, noMore and isFetching with
 * the fragment's own prefetch check, so the two never load while a fetch runs.
 */
package com.netease.uu.community.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import events.ScrollStateEvent
import org.greenrobot.eventbus.EventBus

class RecommendTabScrollListener constructor(
    private val fragment: RecommendTabFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager ?: return

        val adapterCount = layoutManager.itemCount
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // Request the next page once the last visible item is within five of the end
        if (adapterCount < lastVisiblePosition + 5) {
            val viewModel = fragment.recommendViewModel
            // For example, with 30 items and the last visible at 26, 30 < 31 loads the next page
            // unless paging ended or a fetch is running.
            if (viewModel.noMore.value != true && !viewModel.isFetching) {
                ++viewModel.page
                viewModel.loadCommunityPosts(null)
            }
        }

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        // This is posted on every scroll callback. A first visible position of -1, when nothing is
        // laid out, also sends true.
        EventBus.getDefault().post(
            ScrollStateEvent(firstVisiblePosition != 0)
        )
    }
}
