/*
 * Follows and unfollows communities and pages through a user's followed communities. Each follow
 * or unfollow logs an event and dispatches a request. It reports back through LiveData holding a
 * community id and a Boolean, true for follow and false for unfollow. A successful change also
 * posts a FollowCommunityEvent with the server's followed count on the default EventBus.
 * FollowedCommunitiesPagingSource adapts the callback-based FollowedCommunitiesRequest to Paging's
 * suspend load through a CompletableDeferred, with page indices as keys starting at 0.
 */
package com.netease.uu.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.image.appContext
import network.RequestDispatcher
import app.eventlog.EventLogger
import network.NetworkError
import app.params.FollowedCommunitiesRequest
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.model.log.community.FollowCommunityLog
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.FollowCommunityResponse
import com.netease.uu.model.response.UUNetworkResponse
import community.follow.FollowCommunityRequest
import community.follow.UnfollowCommunityRequest
import com.netease.uu.community.model.response.CommunityListResponse as FollowedCommunitiesResponse
import app.events.FollowCommunityEvent
import kotlinx.coroutines.CompletableDeferred
import org.greenrobot.eventbus.EventBus

class FollowedCommunityListViewModel : ViewModel() {

    /**
     * Receives (id, true) after a successful follow and (id, false) after a successful unfollow.
     */
    val followResultData by lazy { MutableLiveData<Pair<String, Boolean>>() }
    val failureData by lazy { MutableLiveData<Boolean>() }
    val loadingData by lazy { MutableLiveData<Boolean>() }
    /**
     * Set with the same id/action pair when the server answers with the status "login required".
     */
    val loginRequiredData by lazy { MutableLiveData<Pair<String, Boolean>>() }

    /**
     * The log entry is written before dispatch, so it is recorded whatever the request's outcome.
     */
    fun followCommunity(communityId: String) {
        EventLogger.Holder.INSTANCE.log(FollowCommunityLog.followCommunity(communityId))
        RequestDispatcher.get(appContext).dispatch(
            FollowCommunityRequest(communityId,
                object : NetworkResponseHandler<FollowCommunityResponse>() {
                    // The Boolean marks which action hit a network error: true here, false in
                    // unfollowCommunity.
                    override fun onError(error: NetworkError) {
                        loadingData.value = true
                    }

                    override fun onFailureResponse(response: FailureResponse<FollowCommunityResponse>): Boolean {
                        // Only an exact "login required" status takes this branch and returns
                        // true. Any other failure sets failureData and returns false.
                        if ("login required" == response.status) {
                            loginRequiredData.value = Pair(communityId, true)
                            return true
                        }
                        failureData.value = true
                        return false
                    }

                    override fun handleSuccess(response: FollowCommunityResponse) {
                        val followCommunityResponse = response as FollowCommunityResponse
                        followResultData.value = Pair(communityId, true)
                        // Any EventBus subscriber receives the new follow state together with
                        // followedCount from this response.
                        EventBus.getDefault().post(
                            FollowCommunityEvent(
                                true,
                                communityId,
                                followCommunityResponse.followedCount
                            )
                        )
                    }

                })
        )
    }

    /**
     * Mirrors followCommunity with false in every Boolean it publishes and in the posted event.
     */
    fun unfollowCommunity(communityId: String) {
        EventLogger.Holder.INSTANCE.log(FollowCommunityLog.unfollowCommunity(communityId))
        RequestDispatcher.get(appContext).dispatch(
            UnfollowCommunityRequest(communityId,
                object : NetworkResponseHandler<FollowCommunityResponse>() {
                    override fun onError(error: NetworkError) {
                        loadingData.value = false
                    }

                    override fun onFailureResponse(response: FailureResponse<FollowCommunityResponse>): Boolean {
                        if ("login required" == response.status) {
                            loginRequiredData.value = Pair(communityId, false)
                            return true
                        }
                        failureData.value = false
                        return false
                    }

                    override fun handleSuccess(response: FollowCommunityResponse) {
                        val followCommunityResponse = response as FollowCommunityResponse
                        followResultData.value = Pair(communityId, false)
                        EventBus.getDefault().post(
                            FollowCommunityEvent(
                                false,
                                communityId,
                                followCommunityResponse.followedCount
                            )
                        )
                    }

                })
        )
    }

    /**
     * Bound to one userId at construction, so each user's list needs its own source.
     */
    class FollowedCommunitiesPagingSource(private val userId: String) :
        PagingSource<Int, CommunityInfo>() {
        /**
         * Derives the page index around the anchor from a neighbouring key. A page with prevKey 1
         * gives 2. The first page has prevKey null, so its nextKey 1 minus 1 gives 0. A null
         * result makes load start again from 0.
         */
        override fun getRefreshKey(state: PagingState<Int, CommunityInfo>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                // Key of the page that contains the anchor position
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommunityInfo> {
            // Despite its name, this is the page index: null on the initial load becomes 0.
            val limit = params.key ?: 0
            // The handler callbacks complete this deferred, and load suspends on it so Paging
            // receives the result as a return value.
            val deferred = CompletableDeferred<LoadResult<Int, CommunityInfo>>()
            RequestDispatcher.get(appContext).dispatch(
                FollowedCommunitiesRequest(userId, limit, object : NetworkResponseHandler<FollowedCommunitiesResponse>() {
                    override fun onError(error: NetworkError) {
                        deferred.complete(LoadResult.Error(error))
                    }

                    override fun onFailureResponse(failureResponse: FailureResponse<FollowedCommunitiesResponse>): Boolean {
                        // The server's failure message is wrapped in an Exception so Paging
                        // reports it as a load error.
                        deferred.complete(LoadResult.Error(Exception(failureResponse.message)))
                        return false
                    }

                    override fun handleSuccess(response: FollowedCommunitiesResponse) {
                        val followedCommunitiesResponse = response as FollowedCommunitiesResponse
                        // For key 2, prevKey is 1 and nextKey is 3 when hasNext is true, or null
                        // to stop appending. Key 0 gets prevKey null, so nothing is prepended, and
                        // a null list becomes an empty page.
                        deferred.complete(
                            LoadResult.Page(
                                data = followedCommunitiesResponse.list ?: emptyList(),
                                prevKey = if (limit == 0) null else limit - 1,
                                nextKey = if (followedCommunitiesResponse.hasNext) limit + 1 else null
                            )
                        )
                    }

                })
            )
            // Suspends until one of the three handlers completes the deferred; only the first
            // complete call takes effect.
            return deferred.await()
        }

    }

}
