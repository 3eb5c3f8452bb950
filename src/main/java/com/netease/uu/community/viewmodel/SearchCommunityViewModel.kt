/*
 * Backs a community search with selection. The keyword LiveData and the selected-community map are
 * created lazily on first access. SearchCommunitiesPagingSource turns the callback-based search
 * request into a suspending Paging load by completing a CompletableDeferred from the response
 * callbacks. currentKeyword has to hold the active search before loading, because every callback
 * ignores responses whose keyword no longer matches it.
 */
package com.netease.uu.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.image.appContext
import search.SearchCommunityRequest as SearchCommunitiesRequest
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.UUNetworkResponse
import network.RequestDispatcher
import kotlinx.coroutines.CompletableDeferred
import network.NetworkError
import com.netease.uu.community.model.response.CommunityListResponse as FollowedCommunitiesResponse

class SearchCommunityViewModel : ViewModel() {
    private val keywordLiveData = lazy { MutableLiveData<String>() }
    /**
     * A LinkedHashMap keeps insertion order, so getSelectedCommunityList returns communities in
     * the order their keys were first put.
     */
    private val selectedCommunitiesMap = lazy {
        LinkedHashMap<String, CommunityInfo>()
    }
    var currentKeyword: String = ""

    fun getKeywordLiveData(): MutableLiveData<String> {
        return keywordLiveData.value
    }

    fun getSelectedCommunities(): LinkedHashMap<String, CommunityInfo> {
        return selectedCommunitiesMap.value
    }

    fun getSelectedCommunityList(): ArrayList<CommunityInfo> {
        // Returns a new ArrayList built from the map's values, so adding to or removing from the
        // list leaves the map unchanged.
        return ArrayList(getSelectedCommunities().values)
    }

    inner class SearchCommunitiesPagingSource(
        private val keyWord: String
    ) : PagingSource<Int, CommunityInfo>() {
        override fun getRefreshKey(state: PagingState<Int, CommunityInfo>): Int? {
            // Finds the page nearest the anchor and derives its key from a neighbour key: prevKey
            // + 1, or nextKey - 1 when there is no previous page. Example: the page loaded with
            // key 3 has prevKey 2, giving 3. Page 0 has no prevKey, so nextKey 1 gives 0. Null
            // results when neither key exists.
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommunityInfo> {
            // Keys are zero-based page numbers, and the initial load, with a null key, starts at
            // page 0.
            val page = params.key ?: 0
            val deferred = CompletableDeferred<LoadResult<Int, CommunityInfo>>()
            RequestDispatcher.get(appContext).send(
                SearchCommunitiesRequest(
                    keyWord,
                    page,
                    object : NetworkResponseHandler<FollowedCommunitiesResponse>() {
                        override fun onError(error: NetworkError) {
                            // A response for a keyword that is no longer current completes
                            // nothing, so this load stays suspended at await.
                            if (keyWord != currentKeyword) {
                                return
                            }
                            deferred.complete(LoadResult.Error(error))
                        }

                        override fun onFailureResponse(failure: FailureResponse<FollowedCommunitiesResponse>): Boolean {
                            if (keyWord != currentKeyword) {
                                return false
                            }
                            deferred.complete(LoadResult.Error(Exception(failure.message)))
                            return false
                        }

                        override fun handleSuccess(response: FollowedCommunitiesResponse) {
                            val keywordUnchanged = keyWord == currentKeyword
                            if (!keywordUnchanged) {
                                return
                            }
                            val followedCommunitiesResponse = response as FollowedCommunitiesResponse
                            // Page 0 has no previous page, and hasNext decides whether there is a
                            // next key. Example: page 2 with hasNext true gives prevKey 1 and
                            // nextKey 3.
                            val prevKey = if (page == 0) null else page - 1
                            val nextKey = if (followedCommunitiesResponse.hasNext) page + 1 else null
                            deferred.complete(
                                LoadResult.Page(
                                    data = followedCommunitiesResponse.list ?: emptyList(),
                                    prevKey = prevKey,
                                    nextKey = nextKey
                                )
                            )
                        }
                    }
                )
            )
            return deferred.await()
        }
    }
}
