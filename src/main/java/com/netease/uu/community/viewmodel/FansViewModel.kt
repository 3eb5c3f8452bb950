/*
 * Pages through one user's fans and publishes the list gathered so far. refresh stores the user id
 * and page size and, unless a load is running, resets to page 0 and calls loadFans. loadFans
 * fetches the page at pageIndex and merges it into an ordered set. Nothing here advances
 * pageIndex, so a caller must raise it before calling loadFans for the next page, using loading
 * and endReached to decide when.
 */
package com.netease.uu.community.viewmodel

import account.request.AccountFansRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.appContext
import network.RequestDispatcher
import network.NetworkError
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.Fans
import com.netease.uu.model.response.AccountFansResponse
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.UUNetworkResponse
import room.Resource

class FansViewModel : ViewModel() {

    var loading = false

    var pageIndex = 0

    /**
     * Must be set, normally through refresh, before loadFans runs, or reading this lateinit
     * property throws.
     */
    lateinit var userId: String

    private var pageSize = 0

    val endReached = MutableLiveData<Boolean>()

    val fansData by lazy {
        MutableLiveData<Resource<List<Fans>>>()
    }

    /**
     * LinkedHashSet keeps arrival order and skips any entry equal to one already held, so a
     * repeated fan from an overlapping page shows once.
     */
    private val fans = LinkedHashSet<Fans>()

    init {
        endReached.value = false
    }

    fun refresh(userId: String, pageSize: Int) {
        this.userId = userId
        this.pageSize = pageSize
        // While a load runs, the new userId and pageSize are still stored, but there is no reset
        // and no request; the next loadFans uses them.
        if (!loading) {
            pageIndex = 0
            endReached.value = false
            loadFans()
        }
    }

    fun loadFans() {
        loading = true
        fansData.value = Resource.loading()
        RequestDispatcher.get(appContext).dispatch(
            AccountFansRequest(userId, pageIndex, pageSize,
                object : NetworkResponseHandler<AccountFansResponse>() {
                    override fun onError(error: NetworkError) {
                        loading = false
                        fansData.value = Resource.error()
                    }

                    override fun onFailureResponse(response: FailureResponse<AccountFansResponse>): Boolean {
                        fansData.value = Resource.failed()
                        loading = false
                        return false
                    }

                    override fun handleSuccess(response: AccountFansResponse) {
                        val fansResponse = response as AccountFansResponse
                        loading = false
                        endReached.value = !fansResponse.hasNext
                        // When fans is null, endReached and loading still update, but fansData
                        // stays at loading.
                        fansResponse.fans?.let {
                            // Page 0 clears the set so a refresh replaces the list; any other page
                            // appends to it.
                            if (pageIndex == 0) {
                                fans.clear()
                            }
                            fans.addAll(it)
                            fansData.value = Resource.success(fans.toList())
                        }
                    }
                })
        )
    }
}
