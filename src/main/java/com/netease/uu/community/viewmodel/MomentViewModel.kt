/*
 * Loads a user's moments page by page and publishes the merged list as a Resource LiveData.
 * refresh resets to page 0 and loadMore advances page, and both lead into loadMoments. loadMoments
 * is guarded by the loading flag and by the LiveData's loading state. Each success merges into
 * moments, caches the notifications and updates noMore. A first page under 10 items with more
 * available pulls the next page at once.
 */
package com.netease.uu.community.viewmodel

import network.NetworkError
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.request.AccountMomentRequest
import app.image.AccountManager
import app.image.appContext
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.comment.InteractionNotification
import com.netease.uu.model.response.AccountMomentResponse
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.UUNetworkResponse
import room.Resource
import webview.PostCacheManager
import network.RequestDispatcher

class MomentViewModel : ViewModel() {
    val noMore = MutableLiveData(false)
    @JvmField
    val tags = MutableLiveData<List<String>>()
    internal val momentsLiveData by lazy { MutableLiveData<Resource<List<InteractionNotification>>>() }
    /**
     * Keeps every loaded item, without duplicates and in insertion order; a page-0 response clears
     * it.
     */
    @JvmField
    val moments = LinkedHashSet<InteractionNotification>()

    var page = 0
    @JvmField
    var loading = false
    var userId: String? = null
    var type = 0
    @JvmField
    val seenIds = LinkedHashSet<String>()

    @JvmField
    var lastLoadTime: Long = SystemClock.elapsedRealtime()

    fun getMomentsLiveData(): MutableLiveData<Resource<List<InteractionNotification>>> {
        return momentsLiveData
    }

    /**
     * userId is replaced even with null, while type keeps its old value when t is null; during a
     * load only these fields change and no request starts.
     */
    fun refresh(t: Int?, u: String?) {
        userId = u
        if (t != null) {
            type = t
        }
        if (!loading) {
            page = 0
            noMore.value = false
            loadMoments()
        }
    }

    fun loadMoments() {
        // A Resource still in its loading state means a request is in flight, so a second call is
        // dropped.
        if (getMomentsLiveData().value?.isLoading() == true) {
            return
        }
        loading = true
        getMomentsLiveData().value = Resource.loading()
        RequestDispatcher.getInstance(appContext).execute(
            AccountMomentRequest(
                type,
                // The current user's own moments are requested without a user id
                if (userId != AccountManager.getInstance().getUserInfo()
                        ?.id
                ) userId else null,
                page,
                object : NetworkResponseHandler<AccountMomentResponse>() {
                    override fun handleSuccess(networkResponse: AccountMomentResponse) {
                        val response = networkResponse
                        loading = false
                        noMore.value = !response.hasNext
                        response.moments?.let { list ->
                            if (page == 0) {
                                moments.clear()
                            }
                            moments.addAll(list)
                            getMomentsLiveData().value = Resource.success(moments.toList())
                            PostCacheManager.cacheNotifications(appContext, list)
                        }
                        // A short first page is followed right away by the next one
                        if (page == 0 && response.hasNext && (response.moments.isNullOrEmpty() || response.moments?.size!! < 10)) {
                            // Runs after loading was cleared and noMore was set from hasNext, so
                            // loadMore passes its guard: a first page of 6 with hasNext moves page
                            // to 1 and requests again.
                            loadMore()
                        }
                    }

                    override fun onError(error: NetworkError) {
                        // Clears loading so refresh and loadMore can start again; the moments
                        // already merged stay in place.
                        loading = false
                        getMomentsLiveData().value = Resource.error()
                    }

                    override fun onFailureResponse(response: FailureResponse<AccountMomentResponse>): Boolean {
                        getMomentsLiveData().value = Resource.failed()
                        loading = false
                        return false
                    }
                })
        )
    }

    fun loadMore() {
        // Stops once the last page is known or while a request runs; page is advanced before
        // loadMoments reads it.
        if (noMore.value == true || loading) {
            return
        }
        page++
        loadMoments()
    }
}
