/*
 * Backs the notice screen with two sources: a database-backed paged list of Notice rows and a
 * network-loaded list of PostCheckNotice items. refresh chooses by type. Type 0 sends a
 * NoticeRequest handled by NoticeRefreshCallback, and any other type calls loadNotices.
 * loadNotices pages by lastId, merges results into notices and reports progress on operationState,
 * the list on noticeList and the count on unReadCount. Both paths share the loading flag.
 */
package com.netease.uu.community.viewmodel

import network.NetworkError
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api.NoticeRequest
import app.api.PostCheckNoticeRequest
import app.community.ui.NoticeRefreshCallback
import app.image.appContext
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.database.AppDatabase
import com.netease.uu.model.Notice
import com.netease.uu.model.PostCheckNotice
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.PostCheckNoticeResponse
import com.netease.uu.model.response.UUNetworkResponse
import room.Resource
import network.RequestDispatcher

class NoticeListViewModel : ViewModel() {

    internal val operationState by lazy { MutableLiveData<Resource<Any>>() }
    internal val noticeList by lazy { MutableLiveData<Resource<List<PostCheckNotice>>>() }
    @JvmField var loading = false
    private val notices = LinkedHashSet<PostCheckNotice>()
    /** The audit notices loaded so far, oldest last; the list pages on from the last one. */
    internal val postCheckNotices: Collection<PostCheckNotice> get() = notices
    var type = 0
    /**
     * Becomes true once a page shorter than 20 comes back; refresh sets it back to false.
     */
    @JvmField val endReached = MutableLiveData(false)
    val unReadCount = MutableLiveData<Int>()
    /**
     * Null asks for the first page and makes the next success replace notices; nothing here
     * advances it, so paging on means setting it before loadNotices.
     */
    var lastId: Long? = null

    @JvmField var pagedNotices: LiveData<PagedList<Notice>>

    init {
        val dataSource =
            AppDatabase.getInstance().noticeDao().getNoticesPaged()
        // LivePagedListBuilder reads the database in pages of 20 rows as the list needs them.
        pagedNotices = LivePagedListBuilder(
            dataSource,
            20
        ).build()
    }

    fun getNoticeList(): MutableLiveData<Resource<List<PostCheckNotice>>> {
        return noticeList
    }

    /**
     * countOnly true refreshes only the unread count and operation state, while null or false also
     * loads the list. Unlike refresh, this method has no loading guard.
     */
    fun loadNotices(countOnly: Boolean?) {
        loading = true
        getOperationState().value = Resource.loading()
        val request = PostCheckNoticeRequest(
            lastId,
            object : NetworkResponseHandler<PostCheckNoticeResponse>() {
                override fun onError(error: NetworkError) {
                    error.printStackTrace()
                    loading = false
                    getNoticeList().value = Resource.error()
                    getOperationState().value = Resource.error()
                }

                override fun onFailureResponse(response: FailureResponse<PostCheckNoticeResponse>): Boolean {
                    getNoticeList().value = Resource.failed()
                    getOperationState().value = Resource.failed()
                    loading = false
                    return false
                }

                override fun handleSuccess(networkResponse: PostCheckNoticeResponse) {
                    val response = networkResponse
                    loading = false
                    unReadCount.value = response.unReadCount
                    getOperationState().value = Resource.success(response)
                    if (countOnly != true) {
                        // A page with fewer than 20 notices is the last one
                        endReached.value = (response.list?.size ?: 0) < 20

                        // A null list counts as size 0 and so marks the end, but the current
                        // notices stay as they are.
                        if (response.list != null) {
                            if (lastId == null) {
                                notices.clear()
                            }
                            notices.addAll(response.list!!)
                            getNoticeList().value = Resource.success(notices.toList())
                        }
                    }
                }
            }
        )

        RequestDispatcher.getInstance(appContext).execute(request)
    }

    fun getOperationState(): MutableLiveData<Resource<Any>> {
        return operationState
    }

    fun refresh(type: Int, countOnly: Boolean?) {
        this.type = type
        // type is stored before the guard, so a call during a load still switches the type without
        // reloading.
        if (loading) {
            return
        }
        lastId = null
        endReached.value = false
        // Type 0 fetches through NoticeRefreshCallback, which gets this view model; loading and
        // operationState are set here because this request bypasses loadNotices.
        if (type == 0) {
            loading = true
            getOperationState().value = Resource.loading()
            RequestDispatcher.getInstance(appContext)
                .execute(NoticeRequest(null, NoticeRefreshCallback(this)))
        } else {
            lastId = null
            loadNotices(countOnly)
        }
    }
}
