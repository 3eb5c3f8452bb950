package com.netease.ps.im.viewmodel

import androidx.lifecycle.MutableLiveData
import room.Resource
import app.im.response.TeamInfo

class SearchViewModel : BaseViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val keyword = MutableLiveData<String?>()
    val errorMessage = MutableLiveData<String?>()
    var searchResult = MutableLiveData<Resource<List<TeamInfo>?>>()
    var emptyState = MutableLiveData<Boolean>()
    /**
     * Created on first access and reused across pages, so new results are added to the same list.
     */
    val resultList: ArrayList<TeamInfo> by lazy { ArrayList() }
    val historyList: ArrayList<String> by lazy { ArrayList() }
    var pageNumber = 0
    /**
     * False until a loaded page reports more results.
     */
    var hasMore = false

    init {
        MutableLiveData<Any>()
    }
}
