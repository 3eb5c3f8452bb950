package com.netease.uu.database.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.community.request.CollectionListRequest
import app.image.appContext
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.CollectionListing
import com.netease.uu.model.response.CollectionListResponse
import com.netease.uu.model.response.FailureResponse
import network.NetworkError
import network.RequestDispatcher
import room.Resource

/**
 * One user's collection listing, loaded page by page: collectionType 0 is the favorites and 1 the
 * published posts. Listings are kept by real id in load order; ids of posts changed elsewhere are
 * gathered in postIds for the next incremental update.
 */
abstract class CollectionViewModel(val collectionType: Int) : ViewModel() {

    var userId: String = ""

    /** The user whose listing an incremental update asks for. */
    val requestPath: String get() = userId

    /** When the listing was last loaded (boot time), sent with an incremental update. */
    var requestTag: Long = SystemClock.elapsedRealtime()

    val postIds: MutableSet<String> = LinkedHashSet()
    val listingMap: MutableMap<String, CollectionListing> = LinkedHashMap()
    val listings: MutableCollection<CollectionListing> get() = listingMap.values
    val liveData = MutableLiveData<Resource<List<CollectionListing>>>()

    var page = 0
    var isEnd = false
    var isLoading = false

    fun addId(id: String?) {
        if (id != null) postIds.add(id)
    }

    /** Starts the listing of the given user again from its first page. */
    fun changeUser(userId: String) {
        this.userId = userId
        page = 0
        isEnd = false
        fetchPage()
    }

    fun fetchPage() {
        val requestedPage = page
        isLoading = true
        liveData.value = Resource.loading()
        RequestDispatcher.getInstance(appContext).add(
            CollectionListRequest(collectionType, requestedPage, null, userId, null,
                object : NetworkResponseHandler<CollectionListResponse>() {
                    override fun handleSuccess(response: CollectionListResponse) {
                        if (requestedPage == 0) {
                            listingMap.clear()
                            postIds.clear()
                            requestTag = SystemClock.elapsedRealtime()
                        }
                        for (collection in response.list.orEmpty()) {
                            val listing = CollectionListing(userId, collection)
                            if (listing.realId.isNotEmpty()) listingMap[listing.realId] = listing
                        }
                        isEnd = !response.hasNext
                        isLoading = false
                        liveData.value = Resource.success(listings.toList())
                    }

                    override fun onError(error: NetworkError) {
                        isLoading = false
                        liveData.value = Resource.error()
                    }

                    override fun onFailureResponse(response: FailureResponse<CollectionListResponse>): Boolean {
                        isLoading = false
                        liveData.value = Resource.error()
                        return false
                    }
                })
        )
    }
}
