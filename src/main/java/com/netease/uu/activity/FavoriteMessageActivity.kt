package com.netease.uu.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.FavoriteMessageLoadCallback
import app.ui.handlers.FavoriteMessageRefreshListener
import com.android.volley.VolleyError
import com.netease.ps.framework.network.RequestManager
import com.netease.uu.adapter.InteractionMessageAdapter
import com.netease.uu.common.databinding.ActivityFavoriteMessageBinding
import com.netease.uu.core.UUActivity
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.comment.InteractionNotification
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.FavoriteMsgResponse
import com.netease.uu.network.GetFavoriteMsgRequest
import network.NetworkError

/**
 * The messages about the user's favorited posts, newest first: pull to refresh, and the next page
 * of 30 is asked for as the list nears its end (FavoriteMessageLoadCallback merges each page).
 */
class FavoriteMessageActivity : UUActivity() {

    lateinit var binding: ActivityFavoriteMessageBinding

    @JvmField
    var adapter: InteractionMessageAdapter? = null

    @JvmField
    var page = 0

    @JvmField
    var loading = false

    @JvmField
    var hasMore = true

    @JvmField
    var lastRefreshTime = -1L

    /** Set to run one refresh without logging it or going back to the first page. */
    @JvmField
    var suppressRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoriteMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        adapter = InteractionMessageAdapter(ArrayList(), this)
        val layoutManager = LinearLayoutManager(this)
        binding.messageList.layoutManager = layoutManager
        binding.messageList.adapter = adapter
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 5) {
                    loadPage(++page, false)
                }
            }
        })
        binding.refreshLayout.setOnRefreshListener(FavoriteMessageRefreshListener(this))
        binding.refreshLayout.autoRefresh()
    }

    /** Asks for one page; scrollToTop shows the list from its top once the page is in. */
    fun loadPage(page: Int, scrollToTop: Boolean) {
        loading = true
        val callback = FavoriteMessageLoadCallback(this, scrollToTop)
        RequestManager.getInstance(this).addRequest(
            GetFavoriteMsgRequest(page, PAGE_SIZE, System.currentTimeMillis(),
                object : UUNetworkListener<FavoriteMsgResponse>() {
                    override fun onSuccess(response: FavoriteMsgResponse) = callback.handleSuccess(response)

                    override fun onError(error: VolleyError) = callback.onError(NetworkError.of(error))

                    override fun onFailure(response: FailureResponse<FavoriteMsgResponse>): Boolean =
                        callback.onFailureResponse(response)
                })
        )
    }

    fun submitList(list: List<InteractionNotification>?, scrollToTop: Boolean) {
        adapter?.submitList(list) {
            if (scrollToTop) binding.messageList.scrollToPosition(0)
        }
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
