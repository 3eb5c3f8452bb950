/*
 * Requests the next page of followed posts as the list nears its end and reports whether the list
 * has left the top. On each scroll callback it compares the item count with the last visible
 * position plus five, then checks the view model's noMore and loading flags before asking for a
 * page. It always ends by posting the same ScrollStateEvent that FollowedFragment posts on resume.
 */
package com.netease.uu.community.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import events.ScrollStateEvent
import org.greenrobot.eventbus.EventBus

class FollowedScrollListener(private val fragment: FollowedFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A missing layout manager skips the callback, but one that is not a LinearLayoutManager
        // makes this cast throw.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            val itemCount = layoutManager.itemCount
            // Load the next page once the last visible item is within five items of the end
            val loadThreshold = layoutManager.findLastVisibleItemPosition() + 5
            // With 20 items, last visible 16 gives 21, which exceeds 20 and loads; last visible 14
            // gives 19, which does not.
            if (itemCount < loadThreshold) {
                val viewModel = fragment.followedViewModel
                val noMore = viewModel.noMore.value

                // A null noMore counts as more pages being available.
                if (!(noMore != null && noMore == true)) {
                    // onScrolled fires on every scroll frame, so the loading flag keeps one page
                    // request from being sent repeatedly.
                    if (!viewModel.loading) viewModel.loadPage(
                        false,
                        false
                    )
                }
            }

            // Posted on every scroll callback, whether or not a page was requested.
            EventBus.getDefault()
                .post(ScrollStateEvent(layoutManager.findFirstVisibleItemPosition() != 0))
        }
    }
}
