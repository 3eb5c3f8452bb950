package com.netease.ps.im.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.core.UUApplication
import com.netease.uu.database.LoadState
import com.netease.uu.model.SearchPerson
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.SearchPersonResponse
import network.NetworkError
import network.RequestDispatcher
import room.Resource
import app.im.response.TeamInfo
import search.SearchPersonRequest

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

    /** The friend search (SearchFriendFragment): its state, the persons found so far, and the page to load next. */
    val pageState = MutableLiveData<LoadState.Status>()
    val pages = MutableLiveData<Resource<List<SearchPerson>>>()
    var page = 0
    private val friendResults = ArrayList<SearchPerson>()
    private var morePages = true

    fun results(): MutableList<SearchPerson> = friendResults

    /**
     * Asks the person search for [page] of [keyword] and adds the persons that have an IM account
     * to [results]. A later page is not asked while one is loading, nor past the last page.
     */
    fun loadPage() {
        if (page > 0 && (pageState.value == LoadState.Status.LOADING || !morePages)) return
        pageState.value = LoadState.Status.LOADING
        RequestDispatcher.getInstance(UUApplication.getAppContext()).send(SearchPersonRequest(
            page, keyword.value, true, object : NetworkResponseHandler<SearchPersonResponse>() {
                override fun handleSuccess(response: SearchPersonResponse) {
                    morePages = response.hasNext
                    friendResults.addAll(response.list.filter { !it.imUid.isNullOrEmpty() })
                    pageState.value = LoadState.Status.SUCCESS
                    pages.value = Resource.success(friendResults.toList())
                }

                override fun onError(error: NetworkError) {
                    pageState.value = LoadState.Status.FAILED
                }

                override fun onFailureResponse(response: FailureResponse<SearchPersonResponse>): Boolean {
                    pageState.value = LoadState.Status.FAILED
                    return false
                }
            }))
    }

    init {
        MutableLiveData<Any>()
    }
}
