/*
 * Shows post search results and keeps them current as the screen leaves and comes back. Post ids
 * that may have changed go into the shared view model's searchedKeys: a new comment made while not
 * resumed, a post increment, or a login change. On each resume the fragment waits 500 ms and, if
 * there are ids and a keyword, sends one request for those ids. Paging arrives through
 * loadMoreItems from the base class's scroll listener. A video auto-play monitor and a list
 * monitor follow the lifecycle: they are built in onViewCreated and onResume, started on resume,
 * paused or stopped on pause and stop, and dropped in onDestroyView.
 */
package com.netease.uu.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chat.ObserverDispatcher
import com.netease.nim.uikit.business.team.event.GroupStateChangedEvent
import com.netease.uu.adapter.PostListAdapter
import com.netease.uu.utils.ScrollUtils
import app.community.model.PostId
import app.community.handlers.PageStateObserver
import com.netease.uu.core.UUApplication.getAppContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.TextPair
import community.monitor.LoadMoreRefreshable
import community.monitor.PostListMonitor
import network.RequestDispatcher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import search.SearchPostWithIdsRequest
import share.CommentShareDialog
import app.community.ui.SearchPostCallback
import videoplayer.VideoPlayerManager

class SearchPostFragment : SearchResultFragment(), LoadMoreRefreshable {

    private var listMonitor: PostListMonitor? = null
    private var autoPlayMonitor: ScrollUtils.CommonPostListAutoPlayMonitor? = null

    var postAdapter: PostListAdapter? = null

    /**
     * Queues every post now held in the view model for re-fetch on the next resume, and resets
     * lastSearchTime to 0 for that request.
     */
    override fun markPostsSearched() {
        refreshing = false
        viewModel.searchedKeys.addAll(viewModel.postList.map { it.postId })
        viewModel.lastSearchTime = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCreatedEvent(event: TextPair) {
        // Only a PostListAdapter inside the concat adapter can hold the post; if there is none, or
        // the id is not in its list, the event is ignored.
        val adapter = concatAdapter.adapters.firstOrNull { it is PostListAdapter } as? PostListAdapter
        val post = adapter?.currentList?.firstOrNull { it.postId == event.id } ?: return
        // While not resumed, no dialog is shown; the id is queued instead, so onResume re-fetches
        // that post.
        if (!isResumed) {
            viewModel.searchedKeys.add(event.id)
            return
        }
        context?.let {
            val dialog = CommentShareDialog(it)
            dialog.url = post.postCommentUrl
            dialog.setPostId(post.postId)
            dialog.commentId = event.cid
            dialog.type = "comment"
            dialog.show()
        }
    }

    override fun onDestroyView() {
        autoPlayMonitor?.release()
        autoPlayMonitor = null
        listMonitor = null
        postAdapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        autoPlayMonitor?.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostIncrementEvent(event: PostId) {
        refreshing = false
        viewModel.searchedKeys.add(event.postId)
    }

    override fun onResume() {
        super.onResume()
        autoPlayMonitor?.start()
        // The delay runs in lifecycleScope, so it is cancelled if the lifecycle is destroyed
        // first; the keyword check guards the !! below, and toList passes a snapshot of the queued
        // ids.
        lifecycleScope.launch {
            delay(500)
            if (viewModel.searchedKeys.isNotEmpty() && !viewModel.keyword.value.isNullOrEmpty()) {
                RequestDispatcher.getInstance(getAppContext()).add(
                    SearchPostWithIdsRequest(
                        viewModel.keyword.value!!,
                        viewModel.searchedKeys.toList(),
                        viewModel.lastSearchTime,
                        SearchPostCallback(viewModel)
                    )
                )
            }
        }
        // Confirms the host activity is still alive before a monitor is built on
        // binding.recyclerView.
        if (activity != null && !requireActivity().isFinishing && isAdded && isResumed) {
            // Created once per view and reused. It is stopped through loadMore() in onStop.
            if (listMonitor == null) {
                listMonitor = PostListMonitor(binding.recyclerView, 16)
            }
            listMonitor?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        loadMore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (autoPlayMonitor == null) {
            // Each callback preloads the video URL of every post from the first to the last
            // visible position; getOrNull skips positions past the list, and a negative or
            // inverted range does nothing.
            autoPlayMonitor = ScrollUtils.CommonPostListAutoPlayMonitor(binding.recyclerView, 16) { firstVisiblePosition, lastVisiblePosition ->
                if (postAdapter != null && firstVisiblePosition >= 0 && firstVisiblePosition <= lastVisiblePosition) {
                    for (i in firstVisiblePosition..lastVisiblePosition) {
                        postAdapter?.currentList?.getOrNull(i)?.content?.video?.url?.let {
                            VideoPlayerManager.getInstance().preload(it)
                        }
                    }
                }
            }
        }
    }

    override fun loadMoreItems() {
        refreshing = false
        // The next page is requested only when the current result is cached and no load is
        // running, so repeated scroll callbacks do not bump postPage again mid-load; unlike
        // refresh, it passes null text and false.
        if (viewModel.postsLiveData.value?.cached == true && viewModel.postsLiveData.value?.isLoading() == false) {
            viewModel.postPage += 1
            viewModel.searchPosts(null, false)
        }
    }

    override fun observeViewModel() {
        viewModel.postsLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        viewModel.suggestions.observe(viewLifecycleOwner, PageStateObserver(this, 3))
    }

    override fun refresh() {
        refreshing = true
        viewModel.searchPosts(searchText(), true)
    }

    override fun loadMore() {
        // Does nothing until onResume has created the monitor.
        listMonitor ?: return
        listMonitor?.stop()
    }

    override fun onVisible() = Unit

    override fun onInvisible() = Unit

    @Subscribe
    fun onGroupStateChangedEvent(event: GroupStateChangedEvent) {
        // With no adapter the team change is dropped.
        postAdapter?.notifyTeamChanged(event.teamId)
    }
}
