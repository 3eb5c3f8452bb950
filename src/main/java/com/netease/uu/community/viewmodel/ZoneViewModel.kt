/*
 * Keeps the state of a zone screen: a categories request with loading, refreshing and error flags,
 * and a static helper that starts the zone list request. loadCategories goes through
 * CacheRequestManager, which can answer from cache or network. It saves the header and category
 * fetch times from each response, so the next request sends them back. fetchZones sends
 * ZoneMineRequest with a ZoneListCallback that is handed the model.
 */
package com.netease.uu.community.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.cache.CacheRequestManager
import app.ui.callback.SuccessResponseHandler
import com.netease.uu.community.model.ZoneInfo
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.IncrementRefreshZoneHeaderResponse
import com.netease.uu.model.response.UUNetworkResponse
import com.netease.uu.model.response.IncrementRefreshZoneHeaderResponse as ZoneCategoriesResponse
import app.community.response.ZoneListResponse as ZoneResult
import com.netease.ps.framework.network.GsonHelper
import network.RequestDispatcher
import network.NetworkError
import app.params.ZoneCategoriesRequest
import app.params.ZoneMineRequest
import room.Resource
import app.community.ui.ZoneListCallback
import com.netease.uu.core.UUApplication

class ZoneViewModel : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val refreshingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()
    private val initialLiveData = MutableLiveData<Boolean>()
    @JvmField val resultLiveData = MutableLiveData<Resource<ZoneResult>>()
    private val statusSupplier by lazy { MutableLiveData<Resource<ZoneResult>>() }
    val statusLiveData: MutableLiveData<Resource<ZoneResult>> get() = statusSupplier
    @JvmField var headerFetchTime: Long = 0
    @JvmField var categoryFetchTime: Long = 0

    private val auxSupplier by lazy { MutableLiveData<Any>() }
    private val flagSupplier by lazy { MutableLiveData<Boolean>() }
    val flagLiveData: MutableLiveData<Boolean> get() = flagSupplier

    private val zoneSet = LinkedHashSet<ZoneInfo>()
    private val createTime = SystemClock.elapsedRealtime()

    /**
     * Starting state before any request: loading shown, no refresh, no error.
     */
    init {
        loadingLiveData.value = true
        refreshingLiveData.value = false
        errorLiveData.value = false
        initialLiveData.value = true
    }

    val categoriesLiveData = MutableLiveData<ZoneCategoriesResponse>()

    /**
     * A null url keeps the one from the previous call. If none is stored, or the stored one is
     * blank, nothing is sent.
     */
    fun loadCategories(url: String?) {
        if (url != null) this.url = url
        if (this.url == null || this.url!!.isBlank()) return

        CacheRequestManager.getInstance(UUApplication.getAppContext()).loadResponse(
                ZoneCategoriesRequest(this.url!!, headerFetchTime, categoryFetchTime, object : SuccessResponseHandler<ZoneCategoriesResponse>() {
                    override fun handleResponse(response: ZoneCategoriesResponse, fromCache: Boolean) {
                        response as ZoneCategoriesResponse
                        headerFetchTime = response.lastFetchHeaderTime
                        categoryFetchTime = response.lastFetchCategoryTime
                        // Only network responses are written to the cache, so a cached answer
                        // isn't stored a second time.
                        if (!fromCache) CacheRequestManager.cacheContent(apiName, GsonHelper().dump(response))
                        loadingLiveData.value = false
                        refreshingLiveData.value = false
                        errorLiveData.value = false
                        categoriesLiveData.value = response
                    }

                    override fun onError(error: NetworkError) {
                        // A failure during the first load turns refreshing on, while later
                        // failures leave it as it was. For example, loading true becomes
                        // refreshing true, loading false and error true.
                        if (loadingLiveData.value == true) {
                            refreshingLiveData.value = true
                        }
                        loadingLiveData.value = false
                        errorLiveData.value = true
                    }

                    // Same flag changes as onError, except that errorLiveData ends false.
                    override fun onFailureResponse(response: FailureResponse<ZoneCategoriesResponse>): Boolean {
                        if (loadingLiveData.value == true) {
                            refreshingLiveData.value = true
                        }
                        loadingLiveData.value = false
                        errorLiveData.value = false
                        return false
                    }
                }), true
        )
    }

    @JvmField var zoneInfos: ArrayList<ZoneInfo>? = null
    var url: String? = null

    /** The zone loadCategories last asked for; fetchZone refreshes its header. */
    val zoneId: String? get() = url
    /** fetchZone asks for what changed since the last header and category fetches. */
    val startTime: Long get() = headerFetchTime
    /**
     * Mirrors categoryFetchTime, which each categories response overwrites.
     */
    val endTime: Long get() = categoryFetchTime

    companion object {

        /**
         * Takes the model as an argument because it lives in the companion object. showLoading
         * both publishes loading and is passed to the request and the callback, while entryPoint
         * and failedShowLoading go only to the callback.
         */
        fun fetchZones(model: ZoneViewModel, showLoading: Boolean, entryPoint: String? = null, failedShowLoading: Boolean = false) {
            if (showLoading) model.statusLiveData.value = Resource.loading()
            RequestDispatcher.getInstance(UUApplication.getAppContext()).send(ZoneMineRequest(showLoading, ZoneListCallback(showLoading, model, entryPoint, failedShowLoading)))
        }
    }

    @JvmField val headerLiveData: MutableLiveData<IncrementRefreshZoneHeaderResponse> = MutableLiveData()
}
