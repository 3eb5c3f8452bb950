/*
 * Loads the communities the user has joined and publishes the outcome through two LiveData fields:
 * a Resource carrying the community list, and a loading flag. The request goes through
 * CacheRequestManager, whose handler may deliver a cached response as well as a fresh one, and
 * each fresh response is written back to the cache.
 */
package com.netease.uu.community.viewmodel

import network.NetworkError
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.appContext
import app.params.JoinedCommunitiesRequest
import app.ui.callback.SuccessResponseHandler
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.community.model.response.CommunityListResponse as JoinedCommunitiesResponse
import com.netease.uu.model.response.FailureResponse
import network.cache.CacheRequestManager
import room.Resource
import com.netease.ps.framework.network.GsonHelper

class ChooseTeamUpViewModel : ViewModel() {

    val resultLiveData: MutableLiveData<Resource<List<CommunityInfo>?>> by lazy {
        MutableLiveData()
    }

    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    fun loadCommunities() {
        // Returns early when the current status equals 1; before any value is posted the elvis
        // falls back to 0, so the first call proceeds.
        if ((resultLiveData.value?.status ?: 0) == 1) return
        resultLiveData.value = Resource.loading()
        CacheRequestManager.getInstance(appContext).loadResponse(JoinedCommunitiesRequest(object : SuccessResponseHandler<JoinedCommunitiesResponse>() {
            override fun onStart() {
                loadingLiveData.value = true
            }

            override fun onError(error: NetworkError) {
                resultLiveData.value = Resource.error()
                loadingLiveData.value = false
            }

            override fun onFailureResponse(failureResponse: FailureResponse<JoinedCommunitiesResponse>): Boolean {
                resultLiveData.value = Resource.failed()
                loadingLiveData.value = false
                return false
            }

            override fun handleResponse(response: JoinedCommunitiesResponse, cache: Boolean) {
                // A cached response is posted as successCached and leaves the loading flag true. A
                // fresh one is first serialized with GsonHelper and stored under apiName, then
                // posted as success, which clears the flag.
                if (cache) {
                    resultLiveData.value = Resource.successCached(response.list)
                } else {
                    CacheRequestManager.cacheContent(apiName, GsonHelper().dump(response))
                    resultLiveData.value = Resource.success(response.list)
                }
                loadingLiveData.value = cache
            }
        }), true)
    }

}
