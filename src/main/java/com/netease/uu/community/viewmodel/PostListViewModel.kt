/*
 * Loads a community's post list page by page through the caching request manager and publishes it
 * as a Resource LiveData, with the list header kept separately. loadPosts builds a request from
 * communityId, category, page, sortOrder and keyword. Its handler merges the posts, sets noMore
 * and stores the first page in the cache. Callers set communityId and category before the first
 * load and page before each later one; loading keeps requests from overlapping.
 */
package com.netease.uu.community.viewmodel

import network.NetworkError
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.appContext
import app.ui.callback.SuccessResponseHandler
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.Post
import com.netease.uu.model.PostListHeader
import com.netease.uu.model.response.CommunityListResponse
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.UUNetworkResponse
import network.cache.CacheRequestManager
import room.Resource
import webview.PostCacheManager
import com.netease.ps.framework.network.GsonHelper
import app.community.request.CommunityListRequest

class PostListViewModel : ViewModel() {

    val postIds = LinkedHashSet<String>()

    @JvmField
    val posts = LinkedHashSet<Post>()
    @JvmField
    val tags = MutableLiveData<List<String>>()
    @JvmField
    val postsState = MutableLiveData<Resource<List<Post>>>()

    @JvmField
    val header = MutableLiveData<PostListHeader>()

    /** Ids of the posts shown before a reload (the list keeps them to tell the new posts apart). */
    @JvmField
    val previousPostIds = LinkedHashSet<String>()

    var lastLoadTime = SystemClock.elapsedRealtime()
    var firstPage: Boolean = false

    @JvmField var loading = false
    @JvmField
    var page = 0
    @JvmField var noMore: Boolean = false
    /**
     * lateinit: reading it before it is set, as loadPosts does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var category: CommunityCategory
    lateinit var communityId: String
    @JvmField
    var keyword: String? = null
    @JvmField
    var sortOrder: Int = 0

    /**
     * Returns at once while a request runs; page is not advanced here, so callers move it before
     * asking for the next page.
     */
    fun loadPosts() {
        if (this.loading) return
        this.loading = true

        // Only the first page is read from and written to the cache
        val cache = page == 0
        val request = CommunityListRequest(
            communityId, category, page, sortOrder, keyword,
            object : SuccessResponseHandler<CommunityListResponse>() {
                override fun handleResponse(response: CommunityListResponse, fromCache: Boolean) {
                    val listResponse = response
                    loading = false
                    noMore = !listResponse.hasNext
                    lastLoadTime = SystemClock.elapsedRealtime()
                    // The header is taken only from page 0 and is kept while later pages load.
                    if (page == 0) {
                        header.value = listResponse.header
                    }
                    // When postList is null no state is posted, though noMore, the header and
                    // lastLoadTime still change. On page 0 each response replaces the list, so a
                    // cached first page of 15 posts becomes the network's 20 and the two are not
                    // merged.
                    listResponse.postList?.let { list ->
                        if (page == 0) {
                            posts.clear()
                        }
                        posts.addAll(list)
                        // Network results are posted as success and cached ones as successCached,
                        // so observers can tell a cached first page from a fresh one.
                        if (!fromCache) {
                            if (cache) {
                                CacheRequestManager.cacheContent(
                                    apiName,
                                    GsonHelper().dump(listResponse)
                                )
                            }
                            postsState.value = Resource.success(posts.toList())
                        } else {
                            postsState.value = Resource.successCached(posts.toList())
                        }
                    }
                    PostCacheManager.cachePosts(appContext, listResponse.postList)
                }

                override fun onError(error: NetworkError) {
                    loading = false
                    postsState.value = Resource.error()
                }

                override fun onFailureResponse(response: FailureResponse<CommunityListResponse>): Boolean {
                    loading = false
                    postsState.value = Resource.failed()
                    return false
                }
            })
        CacheRequestManager.getInstance(appContext).loadResponse(request, cache)
    }

    /**
     * Repeats are ignored and the order in which ids were first seen is kept.
     */
    fun markPostViewed(postId: String) {
        postIds.add(postId)
    }
}
