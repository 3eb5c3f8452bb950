package com.netease.ps.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.netease.uu.database.LoadState
import room.Resource
import app.im.response.TeamInfo

class SearchViewModel : BaseViewModel() {
    val loadingState = MutableLiveData<LoadState.Status>()
    val keyword = MutableLiveData<String?>()
    @JvmField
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

    /** The search key under the name the search pages use: the same live data as keyword. */
    val searchKey: MutableLiveData<String?>
        get() = keyword

    /** True once a search was started from the search box, so the result tabs are shown. */
    val searchActive = MutableLiveData<Boolean>()

    /** True while a page request is running. */
    val isLoading = MutableLiveData<Boolean>()

    /** True when no further page is to be loaded. */
    val noMore: Boolean
        get() = !hasMore

    init {
        MutableLiveData<Any>()
    }
}
