/*
 * Holds the recommended post feed. loadCommunityPosts fetches a page through the cache-aware
 * request manager and merges it into postSet, an insertion-ordered set that backs the posts
 * LiveData. refreshPostStatus re-queries the posts whose ids were queued in pendingPostIds and
 * drops any post whose returned status is non-zero. Both paths write the fetched posts into
 * PostCacheManager and reset lastRefreshTime. page is only read here, so callers set it before
 * calling loadCommunityPosts.
 */
package com.netease.uu.community.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.appContext
import app.params.CommunityPostsRequest
import app.params.RecommendTabRequest
import app.ui.callback.NetworkResponseHandler
import app.ui.callback.SuccessResponseHandler
import com.netease.uu.model.Post
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.UUNetworkResponse
import com.netease.ps.framework.network.GsonHelper
import network.RequestDispatcher
import network.NetworkError
import network.cache.CacheRequestManager
import com.netease.uu.community.model.response.RecommendResponse as PostListResponse
import webview.PostCacheManager

class RecommendViewModel : ViewModel() {
    var loadingMore = false
    var page = 0
    var isFetching = false

    val isLoading = MutableLiveData<Boolean>().also {
        it.value = false
    }
    val loadFailed = MutableLiveData<Boolean>().also {
        it.value = false
    }
    val refreshed = MutableLiveData<Boolean>().also {
        it.value = false
    }
    val posts = MutableLiveData<List<Post>>()
    /**
     * Milliseconds since boot from SystemClock.elapsedRealtime, so changes to the wall clock don't
     * affect it. It is sent with status-refresh requests and reset after each page response and
     * after each status refresh that returns a list.
     */
    var lastRefreshTime = SystemClock.elapsedRealtime()
    val updatedPostIds: MutableLiveData<List<String>> = MutableLiveData()
    val noMore = MutableLiveData<Boolean>()
    /**
     * Insertion-ordered and deduplicated by the equality Post defines. Re-adding a post that
     * equals one already present keeps the earlier position, and a page 0 response clears the set
     * first.
     */
    val postSet = linkedSetOf<Post>()
    /**
     * Ids of posts to recheck. They are cleared only when a status refresh succeeds, so after an
     * error or failure the same ids are sent again on the next call.
     */
    val pendingPostIds = linkedSetOf<String>()

    fun refreshPostStatus(reload: Boolean) {
        // With nothing queued no request is sent, and isFetching and loadingMore keep their
        // current values.
        if (pendingPostIds.isEmpty()) {
            return
        }
        isFetching = true
        loadingMore = true
        RequestDispatcher.get(app.image.appContext)
            .send(RecommendTabRequest(pendingPostIds.toList(), lastRefreshTime, reload, object :
                    NetworkResponseHandler<PostListResponse>() {
                    override fun onError(error: NetworkError) {
                        isFetching = false
                    }

                    override fun onFailureResponse(failure: FailureResponse<PostListResponse>): Boolean {
                        isFetching = false
                        return false
                    }

                    override fun handleSuccess(response: PostListResponse) {
                        val postListResponse = response as PostListResponse
                        isFetching = false
                        // The ids are cleared before the list is checked, so a successful response
                        // with a null list still discards them.
                        pendingPostIds.clear()
                        val responsePosts = postListResponse.list
                        if (responsePosts != null) {
                            val updatedPosts = mutableListOf<String>()
                            responsePosts.forEach { newPostDetails ->
                                val currentPost = postSet.find {
                                    it.postId == newPostDetails.postId
                                }
                                if (currentPost != null) {
                                    currentPost.status = newPostDetails.status
                                    // Any non-zero status marks the post for removal and reports
                                    // its id through updatedPostIds. Example: statuses 0 and 2 for
                                    // posts A and B update A in place and report [B].
                                    val shouldRemove = newPostDetails.status != 0
                                    currentPost.commentCount = newPostDetails.commentCount
                                    currentPost.liked = newPostDetails.liked
                                    currentPost.likeCount = newPostDetails.likeCount
                                    currentPost.content = newPostDetails.content
                                    if (shouldRemove) {
                                        updatedPosts.add(newPostDetails.postId)
                                    }
                                }
                            }
                            // Removal runs after the loop, so the set is never changed while find
                            // is searching it. Returned posts that are not in postSet are not
                            // added.
                            postSet.removeAll {
                                it.status != 0
                            }
                            lastRefreshTime = SystemClock.elapsedRealtime()
                            updatedPostIds.value = updatedPosts
                            posts.value = postSet.toList()

                            // The whole response list is cached, including posts just removed from
                            // the feed and posts that were never in postSet.
                            PostCacheManager.cachePosts(appContext, responsePosts)
                        }
                    }
                })
            )
    }

    fun loadCommunityPosts(gameId: String?) {
        isFetching = true
        // This value is captured when the call is made, but the callback reads page again. If page
        // changes before the response arrives, that changes whether postSet is cleared, but not
        // whether the response is written to the content cache.
        val isFirstPage = page == 0
        CacheRequestManager.getInstance(appContext)
            .loadResponse(
                CommunityPostsRequest(
                    gameId,
                    page,
                    object : SuccessResponseHandler<PostListResponse>() {
                        override fun onError(error: NetworkError) {
                            isFetching = false
                            // Failure is reported only if isLoading was true, which handleResponse
                            // sets after serving a cached response. The loading state then always
                            // ends and refreshed is set.
                            if (isLoading.value == true) {
                                loadFailed.value = true
                            }
                            isLoading.value = false
                            refreshed.value = true
                        }

                        override fun onFailureResponse(failure: FailureResponse<PostListResponse>): Boolean {
                            isFetching = false
                            isLoading.value = false
                            loadFailed.value = true
                            return false
                        }

                        override fun handleResponse(response: PostListResponse, fromCache: Boolean) {
                            val postListResponse = response as PostListResponse
                            isFetching = false
                            val responsePosts = postListResponse.list
                            if (responsePosts != null) {
                                if (page == 0) {
                                    postSet.clear()
                                }
                                postSet.addAll(responsePosts)
                                posts.value = postSet.toList()

                                PostCacheManager.cachePosts(appContext, responsePosts)
                            }

                            // A cached response leaves isLoading true, which signals that a
                            // network result is still expected. The network result sets it to
                            // false and, for the first page, stores the serialized response as the
                            // cached content for apiName.
                            if (!fromCache) {
                                isLoading.value = false
                                if (isFirstPage) {
                                    CacheRequestManager.cacheContent(
                                        apiName,
                                        GsonHelper().dump(postListResponse)
                                    )
                                }
                            } else {
                                isLoading.value = true
                            }
                            loadFailed.value = false
                            // A hasNext value of false sets noMore to true, for cached and network
                            // responses alike.
                            noMore.value = postListResponse.hasNext.not()
                            lastRefreshTime = SystemClock.elapsedRealtime()
                        }
                    }
                ),
                isFirstPage
            )
    }
}
