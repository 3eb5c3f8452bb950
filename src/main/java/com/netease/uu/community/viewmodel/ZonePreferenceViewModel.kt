package com.netease.uu.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.community.response.ZoneListResponse
import app.params.ZoneMineRequest
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.ZoneInfo
import com.netease.uu.core.UUApplication
import com.netease.uu.database.LoadState
import com.netease.uu.model.response.FailureResponse
import network.NetworkError
import network.RequestDispatcher
import room.Resource

/**
 * State of the zone preference sheet: the user's zones and the recommended ones, as loaded from
 * the server, the load state, and the sheet's outcome.
 */
class ZonePreferenceViewModel : ViewModel() {
    /** The user's zones as last loaded; the sheet compares its edited list with them. */
    var myZones: List<ZoneInfo>? = null

    /** The sheet's outcome: the edited zone list, or null when nothing changed. */
    val resultLiveData = MutableLiveData<List<ZoneInfo>?>()

    /** The user's zones and the recommended ones, as loaded and as the sheet's edits leave them. */
    val statusLiveData = MutableLiveData<Resource<ZoneListResponse>>()

    /** true while the user's list holds only the "not added yet" placeholder. */
    val flagLiveData = MutableLiveData<Boolean>()

    val loadStateLiveData = MutableLiveData<LoadState.Status>()

    /**
     * Loads the user's zones with the recommended ones. The loading state shows only when asked;
     * nothing in either list ends as EMPTY, a failure as FAILED.
     */
    fun fetchZones(showLoading: Boolean, selectId: String?) {
        if (showLoading) loadStateLiveData.value = LoadState.LOADING
        RequestDispatcher.getInstance(UUApplication.getAppContext()).send(
            ZoneMineRequest(true, object : NetworkResponseHandler<ZoneListResponse>() {
                override fun handleSuccess(response: ZoneListResponse) {
                    val mine = response.zones ?: emptyList()
                    val recommended = response.extraZones ?: emptyList()
                    myZones = mine
                    statusLiveData.value = Resource.success(ZoneListResponse(mine, recommended))
                    loadStateLiveData.value =
                        if (mine.isEmpty() && recommended.isEmpty()) LoadState.EMPTY else LoadState.SUCCESS
                }

                override fun onError(error: NetworkError) {
                    loadStateLiveData.value = LoadState.FAILED
                }

                override fun onFailureResponse(response: FailureResponse<ZoneListResponse>): Boolean {
                    loadStateLiveData.value = LoadState.FAILED
                    return false
                }
            })
        )
    }
}
