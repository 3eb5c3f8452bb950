/*
 * Holds one lazily created LiveData of team option results behind teamOptionsLiveData; this class
 * only stores it, and values are posted from outside.
 */
package com.netease.uu.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.uu.community.model.response.TeamOptionsResponse
import room.Resource

class TeamOptionsViewModel : ViewModel() {

    private val teamOptionsSupplier by lazy { MutableLiveData<Resource<TeamOptionsResponse>>() }
    val teamOptionsLiveData: MutableLiveData<Resource<TeamOptionsResponse>> get() = teamOptionsSupplier
}
