package com.netease.uu.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.appContext
import network.RequestDispatcher
import network.NetworkError
import app.params.FollowRecommendRequest
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.FollowRecommend
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.UUNetworkResponse
import com.netease.uu.community.model.response.GetRecommendCommunityResponse as FollowRecommendResponse
import room.Resource
import app.community.ui.FollowRecommendCallback
import com.netease.uu.community.network.FollowCommunityRequest
import com.netease.uu.database.LoadState

class FollowRecommendViewModel : ViewModel() {

    @JvmField
    val loadingData = MutableLiveData<LoadState.Status>()

    /** The chosen community ids and names, published when the user follows or closes the guide. */
    val followIds = MutableLiveData<List<String>>()
    val followTags = MutableLiveData<List<String>>()

    val recommendData = MutableLiveData<Resource<List<FollowRecommend>>>()

    /**
     * There is no in-flight guard, so overlapping calls each dispatch and recommendData ends with
     * whichever response arrives last. useCache is passed straight to the request.
     */
    fun loadRecommendations(useCache: Boolean) {
        loadingData.value = LoadState.Status.LOADING
        RequestDispatcher.get(appContext).dispatch(
            FollowRecommendRequest(useCache,
                object : NetworkResponseHandler<FollowRecommendResponse>() {
                    override fun onError(error: NetworkError) {
                        loadingData.value = LoadState.Status.FAILED
                        recommendData.value = Resource.error()
                    }

                    override fun onFailureResponse(response: FailureResponse<FollowRecommendResponse>): Boolean {
                        loadingData.value = LoadState.Status.FAILED
                        recommendData.value = Resource.failed()
                        return false
                    }

                    override fun handleSuccess(response: FollowRecommendResponse) {
                        val resp = response as FollowRecommendResponse
                        loadingData.value = LoadState.Status.SUCCESS
                        recommendData.value = Resource.success(resp.list)
                    }
                })
        )
    }

    private fun checked() = recommendData.value?.data?.filter { it.checked } ?: listOf()

    /** Ids of the checked recommendations, in list order (none while nothing is loaded). */
    fun getFollowIds(): List<String> = checked().map { it.getCommunityId() }

    /** Names of the checked recommendations, in the same order as getFollowIds. */
    fun getTagsInfo(): List<String> = checked().map { it.getName() }

    /**
     * Follows the checked communities in one request (nothing is sent when none is checked);
     * loadingData is LOADING until FollowRecommendCallback reports the result in it. fixed (true for type 1) is not
     * sent: the follow route takes only the communities.
     */
    fun followRecommends(fixed: Boolean) {
        val ids = getFollowIds()
        if (ids.isEmpty()) return
        loadingData.value = LoadState.Status.LOADING
        RequestDispatcher.get(appContext).dispatch(FollowCommunityRequest(ids, FollowRecommendCallback(this)))
    }
}
