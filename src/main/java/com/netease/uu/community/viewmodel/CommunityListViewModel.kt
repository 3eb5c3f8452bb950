/*
 * Loads the communities of one category page by page and gathers fresh pages into an ordered,
 * de-duplicated set, republished as a list after each network response. reload stores the query
 * parameters and resets page before fetching. It must run before fetchPage, because fetchPage
 * reads the lateinit categoryId. Only a non-empty first-page network response is written to the
 * cache.
 */
package com.netease.uu.community.viewmodel

import network.NetworkError
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.appContext
import app.params.CommunityListRequest
import app.ui.callback.SuccessResponseHandler
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.community.model.response.CommunityListResponse as FollowedCommunitiesResponse
import com.netease.uu.model.response.FailureResponse
import network.cache.CacheRequestManager
import room.Resource
import com.netease.ps.framework.network.GsonHelper

class CommunityListViewModel : ViewModel() {

    lateinit var categoryId: String

    var includeSticky: Boolean = false

    var page = 0

    var hasMore = false

    private val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val resultLiveData = MutableLiveData<Resource<List<CommunityInfo>?>>()

    /**
     * LinkedHashSet keeps communities in the order they arrived and drops any equal to one already
     * loaded, so overlapping pages do not add duplicates.
     */
    val loadedCommunities = LinkedHashSet<CommunityInfo>()

    fun reload(categoryId: String, includeSticky: Boolean) {
        this.categoryId = categoryId
        this.includeSticky = includeSticky
        page = 0
        fetchPage()
    }

    fun fetchPage() {
        // Captured when the request is made, so the cache write below depends on page at call
        // time, while the clear check reads page when the response arrives.
        val isFirstPage = page == 0
        resultLiveData.value = Resource.loading()
        CacheRequestManager.getInstance(appContext).loadResponse(CommunityListRequest(categoryId, page, includeSticky, object : SuccessResponseHandler<FollowedCommunitiesResponse>() {
            override fun onStart() {
                loadingLiveData.value = true
            }

            override fun onError(error: NetworkError) {
                resultLiveData.value = Resource.error()
            }

            override fun onFailureResponse(failureResponse: FailureResponse<FollowedCommunitiesResponse>): Boolean {
                resultLiveData.value = Resource.failed()
                return false
            }

            override fun handleResponse(response: FollowedCommunitiesResponse, cache: Boolean) {
                // Cached responses are posted as they are and never touch loadedCommunities, so
                // the set reflects only network results.
                if (cache) {
                    hasMore = !response.hasNext
                    resultLiveData.value = Resource.successCached(response.list)
                } else {
                    if (page == 0) {
                        loadedCommunities.clear()
                    }
                    if (isFirstPage) {
                        val list = response.list
                        if (list != null && list.isNotEmpty()) {
                            CacheRequestManager.cacheContent(apiName, GsonHelper().dump(response))
                        }
                    }
                    loadedCommunities.addAll(response.list ?: emptyList())
                    // Posts a copy of the set, so later additions do not change a list that
                    // observers already hold.
                    resultLiveData.value = Resource.success(loadedCommunities.toList())
                    hasMore = !response.hasNext
                }
            }
        }), isFirstPage)
    }
}
