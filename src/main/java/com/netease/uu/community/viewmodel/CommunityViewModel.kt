/*
 * Holds the state for a community screen and fetches three things from the network: an operation
 * window, a user upgrade check and the community category list. The operation window and upgrade
 * check publish into LiveData fields of this view model. Each of those two is guarded by its own
 * boolean flag, so only one request of that kind runs at a time. Every callback path clears that
 * flag again. Category loading instead hands each caller a new LiveData that moves from loading to
 * a success, cached success, error or failed Resource.
 */
package com.netease.uu.community.viewmodel

import account.upgrade.CheckUpgradeRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.AccountManager
import app.image.appContext
import com.netease.ps.framework.network.GsonHelper
import network.RequestDispatcher
import network.NetworkError
import app.params.CommunityCategoryRequest
import app.params.OperationWindowRequest
import app.ui.callback.NetworkResponseHandler
import app.ui.callback.SuccessResponseHandler
import com.netease.uu.community.model.CommunityCategory
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.OperationWindowResponse
import com.netease.uu.model.response.UUNetworkResponse
import com.netease.uu.model.response.UserUpgradeCheckResponse
import com.netease.uu.community.model.response.CommunityCategoryResponse as CommunityListResponse2
import network.cache.CacheRequestManager
import room.Resource

class CommunityViewModel : ViewModel() {
    /**
     * True from dispatch until any of the three operation-window callbacks runs; while true,
     * further loadOperationWindow calls return at once.
     */
    private var operationLoading = false
    private var upgradeChecking = false

    /**
     * LinkedHashMap keeps entries in insertion order, so iteration follows the order in which
     * communities were added.
     */
    val communityInfos by lazy {
        LinkedHashMap<String, CommunityInfo>()
    }

    /** The chosen communities (communityInfos), under the name the confirm handlers use. */
    fun getSelectedCommunities() = communityInfos

    val messageData by lazy { MutableLiveData<String>() }
    val categoryData by lazy { MutableLiveData<Resource<List<CommunityCategory>>>() }
    val defaultLiveData by lazy { MutableLiveData<Any>() }
    private val stateData = MutableLiveData<Any>()
    val operationWindowData by lazy { MutableLiveData<OperationWindowResponse>() }
    val upgradeCheckData by lazy { MutableLiveData<UserUpgradeCheckResponse>() }

    /**
     * Once a response is stored, later calls set the same value again so observers are notified
     * without a new request. Error and failure store null, which lets the next call request again.
     */
    fun loadOperationWindow() {
        if (operationWindowData.value != null) {
            operationWindowData.value = operationWindowData.value
            return
        }

        if (operationLoading) {
            return
        }

        operationLoading = true
        RequestDispatcher.get(appContext).dispatch(
            OperationWindowRequest(object : NetworkResponseHandler<OperationWindowResponse>() {
                override fun handleSuccess(response: OperationWindowResponse) {
                    operationLoading = false
                    operationWindowData.value = response as OperationWindowResponse
                }

                override fun onError(error: NetworkError) {
                    operationLoading = false
                    // Clearing to null, not keeping an old value, is what makes the guard above
                    // fall through and retry on the next call.
                    operationWindowData.value = null
                }

                override fun onFailureResponse(response: FailureResponse<OperationWindowResponse>): Boolean {
                    operationLoading = false
                    operationWindowData.value = null
                    return false
                }
            })
        )
    }

    /**
     * Runs at most one upgrade check at a time, and only for a logged-in user.
     */
    fun checkUserUpgrade() {
        if (upgradeChecking) {
            return
        }

        // Returning here happens before the flag is set, so a missing user leaves no check marked
        // as pending.
        AccountManager.getInstance().userInfo ?: return

        upgradeChecking = true
        RequestDispatcher.get(appContext).dispatch(
            CheckUpgradeRequest(
                object : NetworkResponseHandler<UserUpgradeCheckResponse>() {
                    override fun handleSuccess(response: UserUpgradeCheckResponse) {
                        upgradeChecking = false
                        upgradeCheckData.value = response as UserUpgradeCheckResponse
                    }

                    // Error and failure only clear the flag; upgradeCheckData keeps its previous
                    // value, so observers get no update.
                    override fun onError(error: NetworkError) {
                        upgradeChecking = false
                    }

                    override fun onFailureResponse(response: FailureResponse<UserUpgradeCheckResponse>): Boolean {
                        upgradeChecking = false
                        return false
                    }
                }
            )
        )
    }

    /**
     * Each call builds and returns its own LiveData, so every caller observes only the request it
     * started. The value is loading until the handler replaces it.
     */
    fun loadCommunityCategories(useCache: Boolean): MutableLiveData<Resource<List<CommunityCategory>>> {
        val data = MutableLiveData<Resource<List<CommunityCategory>>>()
        data.value = Resource.loading()

        CacheRequestManager.getInstance(appContext).loadResponse(
            CommunityCategoryRequest(useCache, object : SuccessResponseHandler<CommunityListResponse2>() {
                override fun onError(error: NetworkError) {
                    data.value = Resource.error()
                }

                override fun onFailureResponse(failureResponse: FailureResponse<CommunityListResponse2>): Boolean {
                    data.value = Resource.failed()
                    return false
                }

                override fun handleResponse(
                    response: CommunityListResponse2,
                    hitCache: Boolean,
                ) {
                    val resp = response as CommunityListResponse2
                    // A cache hit is published as successCached and is not written back. A fresh
                    // network response is stored first and then published as success.
                    data.value = if (hitCache) {
                        Resource.successCached(resp.list)
                    } else {
                        // Stores the whole response as JSON from GsonHelper.dump under this
                        // request's apiName, so a later cached load can return it.
                        CacheRequestManager.cacheContent(
                            apiName,
                            GsonHelper().dump(resp)
                        )
                        Resource.success(resp.list)
                    }
                }
            }),
            true
        )
        return data
    }
}
