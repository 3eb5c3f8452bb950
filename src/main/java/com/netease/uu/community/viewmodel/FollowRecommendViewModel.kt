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

class FollowRecommendViewModel : ViewModel() {

    val loadingData = MutableLiveData<Boolean>()

    val recommendData = MutableLiveData<Resource<List<FollowRecommend>>>()

    /**
     * There is no in-flight guard, so overlapping calls each dispatch and recommendData ends with
     * whichever response arrives last. useCache is passed straight to the request.
     */
    fun loadRecommendations(useCache: Boolean) {
        RequestDispatcher.get(appContext).dispatch(
            FollowRecommendRequest(useCache,
                object : NetworkResponseHandler<FollowRecommendResponse>() {
                    override fun onError(error: NetworkError) {
                        recommendData.value = Resource.error()
                    }

                    override fun onFailureResponse(response: FailureResponse<FollowRecommendResponse>): Boolean {
                        recommendData.value = Resource.failed()
                        return false
                    }

                    override fun handleSuccess(response: FollowRecommendResponse) {
                        val resp = response as FollowRecommendResponse
                        recommendData.value = Resource.success(resp.list)
                    }
                })
        )
    }
}
