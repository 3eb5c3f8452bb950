/*
 * Drives a search screen in which one shared keyword feeds three paged searches (posts, persons
 * and communities), plus a tab lookup and a search history kept in preferences. Each search runs
 * the same steps. It resets its page when asked or when the keyword changes, and returns if a
 * request of that kind is loading or the keyword is blank. It then publishes loading, sends the
 * request through RequestDispatcher, and publishes success, error or failed to its own LiveData.
 * Results build up in one LinkedHashSet per kind, which is cleared when the page is 0, and a
 * copied list is published.
 */
package com.netease.uu.community.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.callback.NetworkResponseHandler
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.model.Post
import com.netease.uu.model.SearchPerson
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.GetSearchTabResponse
import com.netease.uu.model.response.SearchPersonResponse
import com.netease.uu.model.response.SearchPostResponse
import com.netease.uu.model.response.UUNetworkResponse
import com.netease.uu.community.model.response.CommunityListResponse as FollowedCommunitiesResponse
import network.RequestDispatcher
import network.NetworkError
import kotlin.Pair as FollowResult
import room.Resource
import search.SearchCommunityRequest
import search.SearchPersonRequest
import search.SearchPostRequest
import search.SearchTabRequest
import app.image.AppPrefs as PrefUtil
import com.netease.uu.core.UUApplication
import webview.PostCacheManager

class SearchViewModel : ViewModel() {

    /**
     * Newest term first, in the order loadHistory reads it and saveHistory rewrites it.
     */
    val historyKeys = MutableLiveData<List<String>>()
    /**
     * Page sent with the next post request; 0 means the results replace postList. Code here only
     * resets it to 0 and never advances it.
     */
    var postPage: Int = 0
    var personPage: Int = 0
    var communityPage: Int = 0
    /**
     * Shared by all three searches, but a new key resets only the page of the search that received
     * it. For example, after searchPosts("x"), a later searchPersons("x") sees an unchanged
     * keyword and keeps its personPage unless refresh is true.
     */
    var keyword = MutableLiveData<String>()

    @JvmField
    val suggestions = MutableLiveData<List<String>>()
    @JvmField
    var lastSearchTime: Long = SystemClock.elapsedRealtime()

    /**
     * Holds posts across pages in arrival order, and a post equal to one already held is kept
     * once.
     */
    @JvmField
    val postList = LinkedHashSet<Post>()
    /**
     * Emptied by each successful post search.
     */
    @JvmField
    val searchedKeys = LinkedHashSet<String>()

    /**
     * clear restarts from page 0, and a null key reuses the current keyword.
     */
    fun searchPosts(key: String?, clear: Boolean) {
        if (clear) postPage = 0
        if (key != null && key != keyword.value) {
            keyword.value = key
            postPage = 0
        }
        val current = postsLiveData.value
        // No second request is sent while one is loading.
        if (current != null && current.isLoading) return

        // The new key is stored before this check, so passing a blank key replaces the keyword and
        // then sends nothing.
        if (keyword.value.isNullOrBlank()) return

        // Set before sending so the loading check above blocks further calls until a handler
        // replaces this value.
        postsLiveData.value = Resource.loading()
        RequestDispatcher.getInstance(UUApplication.getAppContext()).send(SearchPostRequest(
                postPage, keyword.value!!, object : NetworkResponseHandler<SearchPostResponse>() {
            override fun handleSuccess(response: SearchPostResponse) {
                response as SearchPostResponse
                searchedKeys.clear()
                if (response.list != null) {
                    // Page 0 replaces earlier results and later pages append. For example, page 0
                    // giving [a,b] and then page 1 giving [b,c] publishes [a,b,c].
                    if (postPage == 0) postList.clear()
                    postList.addAll(response.list!!)
                    // toList publishes a copy, so later additions to postList don't change what
                    // observers already received.
                    postsLiveData.value = Resource.success(response.hasNext, postList.toList())
                    PostCacheManager.cachePosts(UUApplication.getAppContext(), response.list!!)
                }
                lastSearchTime = SystemClock.elapsedRealtime()
            }

            override fun onError(error: NetworkError) {
                postsLiveData.value = Resource.error()
                error.printStackTrace()
            }

            override fun onFailureResponse(response: FailureResponse<SearchPostResponse>): Boolean {
                postsLiveData.value = Resource.failed()
                return false
            }
        }))
    }

    val personSet = LinkedHashSet<SearchPerson>()
    var errorMessage = MutableLiveData<String?>()
    /**
     * Same steps as searchPosts. A non-null liveACT replaces personFlag, which is sent with this
     * request and with later ones until replaced again.
     */
    fun searchPersons(key: String?, refresh: Boolean, liveACT: Boolean?) {
        if (refresh) personPage = 0
        if (key != null && key != keyword.value) {
            keyword.value = key
            personPage = 0
        }
        if (personsLiveData.value != null && personsLiveData.value!!.isLoading) return
        if (keyword.value.isNullOrBlank()) return

        if (liveACT != null) this.personFlag = liveACT

        personsLiveData.value = Resource.loading()
        RequestDispatcher.getInstance(UUApplication.getAppContext()).send(SearchPersonRequest(
                personPage, keyword.value!!, personFlag, object : NetworkResponseHandler<SearchPersonResponse>() {
            override fun handleSuccess(response: SearchPersonResponse) {
                response as SearchPersonResponse
                val list = response.list
                if (personPage == 0) personSet.clear()
                personSet.addAll(list)
                personsLiveData.value = Resource.success(response.hasNext, personSet.toList())
            }

            override fun onError(error: NetworkError) {
                personsLiveData.value = Resource.error()
                error.printStackTrace()
            }

            override fun onFailureResponse(response: FailureResponse<SearchPersonResponse>): Boolean {
                // An "input error" status publishes the server message through errorMessage and an
                // empty success list rather than a failed state.
                personsLiveData.value = if (response.status == "input error") {
                    errorMessage.value = response.message
                    personSet.clear()
                    Resource.success(personSet.toList())
                } else Resource.failed()

                return false
            }
        }))
    }

    /**
     * Created on first access. Each search method reads it before sending, so it exists before any
     * response arrives.
     */
    val postsLiveData by lazy { MutableLiveData<Resource<List<Post>>>() }
    var personFlag: Boolean = false
    val personsLiveData by lazy { MutableLiveData<Resource<List<SearchPerson>>>() }

    /**
     * Same steps again for communities. Note that this request takes the keyword before the page.
     */
    fun searchCommunity(key: String?, refresh: Boolean) {
        if (refresh) communityPage = 0
        if (key != null && key != keyword.value) {
            keyword.value = key
            communityPage = 0
        }
        if (communityLiveData.value != null && communityLiveData.value!!.isLoading) return
        if (keyword.value.isNullOrBlank()) return

        communityLiveData.value = Resource.loading()
        RequestDispatcher.getInstance(UUApplication.getAppContext()).send(SearchCommunityRequest(
                keyword.value!!, communityPage, object : NetworkResponseHandler<FollowedCommunitiesResponse>() {
            override fun handleSuccess(response: FollowedCommunitiesResponse) {
                response as FollowedCommunitiesResponse
                val list = response.list ?: return

                if (communityPage == 0) communityInfos.clear()
                communityInfos.addAll(list)
                communityLiveData.value = Resource.success(response.hasNext, communityInfos.toList())
            }

            override fun onError(error: NetworkError) {
                communityLiveData.value = Resource.error()
                error.printStackTrace()
            }

            override fun onFailureResponse(response: FailureResponse<FollowedCommunitiesResponse>): Boolean {
                communityLiveData.value = Resource.failed()
                return false
            }
        }))
    }

    val communityLiveData by lazy { MutableLiveData<Resource<List<CommunityInfo>>>() }
    /**
     * Reads a JSON object stored under history_search_key whose keys array holds the terms; for
     * example {"keys":["b","a"]} gives ["b","a"]. An absent or blank value leaves historyKeys as
     * it was.
     */
    fun loadHistory() {
        val keysStr = PrefUtil.getPreferences().getString("history_search_key", null)
        if (!keysStr.isNullOrBlank()) {
            val list = mutableListOf<String>()
            val arr = Gson().fromJson(PrefUtil.getPreferences().getString("history_search_key", null),
                    JsonObject::class.java).getAsJsonArray("keys")
            arr.forEach { list.add(it.asString) }
            historyKeys.value = list
        }
    }

    /**
     * Example: history [a,b,c] with key b becomes [b,a,c]. The list is written to preferences in
     * the shape loadHistory reads, and is then published.
     */
    fun saveHistory(key: String) {
        // Put the key first, dropping its older copy and the entry at index 20
        val list = historyKeys.value?.let { keys ->
            (ArrayList<String>().apply {
                keys.forEachIndexed { index, string ->
                    if (string != key && index != 20) add(string)
                }
            })
        } ?: ArrayList()
        list.add(0, key)

        val record = JsonObject().also { record ->
            val arr = JsonArray()
            list.forEach { arr.add(it) }
            record.add("keys", arr)
        }

        PrefUtil.getPreferences().edit().putString("history_search_key", record.toString()).apply()
        historyKeys.value = list
    }

    val communityInfos = LinkedHashSet<CommunityInfo>()
    val tabLiveData by lazy { MutableLiveData<Resource<FollowResult<String, Boolean>>>() }
    var tabState = MutableLiveData<Resource<Int>>()
            /**
             * Asks which result tab fits key. Unlike the searches, it has no loading check and
             * never changes keyword. The key is added to history on success, on a network error
             * and on failures other than input error.
             */
            fun searchTab(key: String, refresh: Int) {
        tabState.value = Resource.loading()
        RequestDispatcher.getInstance(UUApplication.getAppContext()).send(SearchTabRequest(key, refresh, object : NetworkResponseHandler<GetSearchTabResponse>() {
            override fun onError(error: NetworkError) {
                saveHistory(key)
                tabState.value = Resource.error()
            }

            override fun onFailureResponse(response: FailureResponse<GetSearchTabResponse>): Boolean {
                // Both failure branches publish a Resource built from 3 and a message; only input
                // error passes the server's message through.
                tabState.value = if (response.status == "input error") {
                    Resource<Int>(3, response.message)
                } else {
                    saveHistory(key)
                    Resource<Int>(3, "unknown error")
                }
                return false
            }

            override fun handleSuccess(response: GetSearchTabResponse) {
                response as GetSearchTabResponse
                saveHistory(key)
                tabState.value = Resource.success(response.tab)
            }
        }))
    }
}
