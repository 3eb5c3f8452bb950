/*
 * Fetches a list of recommended users to follow and publishes the result through LiveData.
 * loadRecommendFollowUsers sends one request at a time. Each of its three callbacks clears the
 * in-flight flag, stores a Resource (error, failed or success) in the lazily created list
 * LiveData, and sets loading to false. A failure response whose status is "login required" also
 * sets needLogin to true. loading starts as true at construction, so observers see a loading state
 * before the first request finishes.
 */
package com.netease.uu.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.RecommendFollowsRequest
import app.image.appContext
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.RecommendFollowUser
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.RecommendFollowResponse
import com.netease.uu.model.response.UUNetworkResponse
import network.RequestDispatcher
import network.NetworkError
import room.Resource

class RecommendFollowUserViewModel : ViewModel() {
    /**
     * Stops requests from overlapping: it is set before sending and cleared in every callback, so
     * a call made while a request is pending returns without doing anything.
     */
    private var isRequesting = false
    val loading = MutableLiveData<Boolean>()
    val needLogin = MutableLiveData<Boolean>()
    @JvmField val hintVisible = MutableLiveData<Boolean>()
    /**
     * Created on first access through getFollowUsers, so the LiveData only exists once something
     * reads or writes it.
     */
    private val followUsers = lazy { MutableLiveData<Resource<List<RecommendFollowUser>>>() }

    init {
        loading.value = true
    }

    fun getFollowUsers(): MutableLiveData<Resource<List<RecommendFollowUser>>> {
        return followUsers.value
    }

    fun loadRecommendFollowUsers() {
        if (isRequesting) {
            return
        }
        isRequesting = true
        RequestDispatcher.get(appContext).send(
            RecommendFollowsRequest(object : NetworkResponseHandler<RecommendFollowResponse>() {
                override fun onError(error: NetworkError) {
                    isRequesting = false
                    // A transport-level error maps to Resource.error, while a server failure
                    // response below maps to Resource.failed, so observers can tell the two apart.
                    getFollowUsers().value = Resource.error()
                    loading.value = false
                }

                override fun onFailureResponse(response: FailureResponse<RecommendFollowResponse>): Boolean {
                    if ("login required" == response.status) {
                        needLogin.value = true
                    }
                    isRequesting = false
                    getFollowUsers().value = Resource.failed()
                    loading.value = false
                    return false
                }

                override fun handleSuccess(response: RecommendFollowResponse) {
                    isRequesting = false
                    val recommendUsers = (response as RecommendFollowResponse).list
                    getFollowUsers().value = Resource.success(recommendUsers)
                    loading.value = false
                }
            })
        )
    }
}
