/*
 * Loads the followed feed page by page through the caching request manager and publishes it as
 * LiveData for the UI. loadPage builds a request from nextCursor. Its handler merges posts into
 * postSet, advances nextCursor and sets the refreshing, noMore, refreshFailed and loginRequired
 * flags. The first page can be answered from cache as well as from the network. reload resets the
 * cursor and starts a refresh unless a load is already running, with loading as the shared guard.
 */
package com.netease.uu.community.viewmodel

import network.NetworkError
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.appContext
import followed.FollowedListRequest
import app.ui.callback.SuccessResponseHandler
import com.netease.uu.community.model.FollowedHeader
import com.netease.uu.model.Post
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.UUNetworkResponse
import network.cache.CacheRequestManager
import com.netease.uu.community.model.response.FollowedResponse as FollowedListResponse
import webview.PostCacheManager
import com.netease.ps.framework.network.GsonHelper

class FollowedViewModel : ViewModel() {

    val refreshing = MutableLiveData<Boolean>()
    val refreshFailed = MutableLiveData<Boolean>()
    val loaded = MutableLiveData<Boolean>()
    val loginRequired = MutableLiveData<Boolean>()

    @JvmField val posts = MutableLiveData<List<Post>>()
    @JvmField val tags = MutableLiveData<List<String>>()
    @JvmField val followedInfos = MutableLiveData<List<FollowedHeader.FollowedInfo>>()

    val noMore = MutableLiveData<Boolean>()
    val networkError = MutableLiveData<Boolean>()
    /**
     * elapsedRealtime keeps counting through sleep and ignores wall-clock changes; only network
     * responses update it.
     */
    @JvmField var lastRefreshTime = SystemClock.elapsedRealtime()

    /**
     * Drops duplicates by Post equality and keeps first-insertion order, so a page that overlaps
     * the previous one adds no repeats to posts.
     */
    @JvmField val postSet = LinkedHashSet<Post>()
    /**
     * Filled by markPostViewed; the set ignores an id added twice.
     */
    @JvmField val postIds = LinkedHashSet<String>()
    /**
     * Zero means the first page; it moves forward only when a network response reports hasNext, so
     * a cached response never advances it.
     */
    var nextCursor: Long = 0

    @JvmField var loading = false

    init {
        refreshFailed.value = false
        loaded.value = false
        noMore.value = false
        networkError.value = false
        nextCursor = 0
    }

    /**
     * With refresh the followed-users header is reloaded too; skipLoadPost makes every response
     * stop before any posts are merged.
     */
    fun loadPage(refresh: Boolean, skipLoadPost: Boolean) {
        loading = true

        // Only the first page is read from and written to the cache
        val cache = nextCursor == 0L

        val request = FollowedListRequest(refresh, nextCursor, object : SuccessResponseHandler<FollowedListResponse>() {
            override fun onStart() {
                networkError.value = false
            }

            override fun handleResponse(response: FollowedListResponse, fromCache: Boolean) {
                val followedResponse = response

                loading = false

                // On a refresh with no followed users the old posts stay, and noMore and
                // nextCursor are left unchanged.
                if (refresh) {
                    followedInfos.value = followedResponse.followed?.followed ?: listOf()
                    val list = followedResponse.followed?.followed
                    if (list.isNullOrEmpty()) {
                        refreshing.value = false
                        return
                    }
                }

                if (skipLoadPost) {
                    refreshing.value = false
                    return
                }

                // While the cursor is still 0, each response replaces the list: a cached first
                // page of 10 posts is shown, then the network first page clears it and puts in its
                // 12.
                followedResponse.list?.let { list ->
                    if (nextCursor == 0L) {
                        postSet.clear()
                    }
                    postSet.addAll(list)
                    posts.value = postSet.toList()
                    PostCacheManager.cachePosts(appContext, list)
                }

                // Only a network response ends the refresh and advances paging; a cached one keeps
                // refreshing true.
                if (!fromCache) {
                    refreshing.value = false
                    if (cache) {
                        CacheRequestManager.cacheContent(apiName, GsonHelper().dump(followedResponse))
                    }
                    lastRefreshTime = SystemClock.elapsedRealtime()
                    noMore.value = !followedResponse.hasNext
                    if (followedResponse.hasNext) {
                        nextCursor = followedResponse.nextCursor
                    }
                } else {
                    refreshing.value = true
                }
                refreshFailed.value = false
            }

            override fun onError(error: NetworkError) {
                networkError.value = true
                loading = false
                // refreshFailed is raised only if a refresh was running, so a failed next-page
                // load sets only networkError and loaded.
                if (refreshing.value == true) {
                    refreshFailed.value = true
                }
                refreshing.value = false
                loaded.value = true
            }

            override fun onFailureResponse(response: FailureResponse<FollowedListResponse>): Boolean {
                // A login-required status gets its own flag; otherwise the cleanup matches
                // onError, except that networkError and loaded are not set.
                if ("login required" == response.status) {
                    loginRequired.value = true
                }
                loading = false
                if (refreshing.value == true) {
                    refreshFailed.value = true
                }
                refreshing.value = false
                return false
            }
        })

        CacheRequestManager.getInstance(appContext).loadResponse(request, cache)
    }

    fun markPostViewed(postId: String) {
        postIds.add(postId)
    }

    companion object {
        /**
         * Does nothing while a load runs, so repeated pulls cannot start overlapping requests.
         */
        @JvmStatic
        fun reload(viewModel: FollowedViewModel) {
            if (!viewModel.loading) {
                viewModel.noMore.value = false
                viewModel.nextCursor = 0
                viewModel.loadPage(true, false)
            }
        }
    }
}
