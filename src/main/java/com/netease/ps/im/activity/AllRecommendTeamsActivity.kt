/*
 * Loads pages of recommended teams for one game group. loadPage requests viewModel.pageNumber. On
 * success it appends the page to viewModel.teams and advances the page number. On an error or
 * failure response it posts an AppException to errorLiveData. The scroll listener calls loadPage
 * whenever the list cannot scroll further down. The loading and hasMore flags turn extra calls
 * into no-ops. Both LiveData values are watched by observers built with this activity.
 */
package com.netease.ps.im.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchingObserver
import app.callbacks.ListStateObserver
import app.im.api.RecommendTeamsRequest
import app.im.coroutines.AppException
import app.im.response.TeamInfo
import app.im.response.TeamsResponse
import app.image.appContext
import app.ui.callback.NetworkResponseHandler
import com.netease.ps.im.adapter.IMTeamSearchAdapter
import com.netease.ps.im.databinding.ActivityAllRecommendTeamsBinding
import com.netease.ps.im.viewmodel.RecommendTeamsViewModel
import com.netease.sj.R
import com.netease.uu.core.UUActivity
import com.netease.uu.model.response.FailureResponse
import network.NetworkError
import network.RequestDispatcher

/**
 * All recommended teams of one game group (intent extra "gid"), loaded a page at a time as the
 * list is scrolled to its end.
 */
class AllRecommendTeamsActivity : UUActivity() {

    lateinit var adapter: ListAdapter<TeamInfo, *>

    private lateinit var binding: ActivityAllRecommendTeamsBinding

    /**
     * Fetched on first use from the activity's ViewModelProvider, so pageNumber and teams live in
     * the ViewModel, while loading and hasMore are plain fields of this activity.
     */
    private val viewModel: RecommendTeamsViewModel by lazy {
        ViewModelProvider(this).get(RecommendTeamsViewModel::class.java)
    }

    private var groupId = ""
    private var loading = false
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_recommend_teams)
        binding.lifecycleOwner = this
        // A missing gid becomes an empty group id.
        groupId = intent.getStringExtra("gid") ?: ""
        adapter = IMTeamSearchAdapter(this, 1)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom of the list. That triggers the
                // next page, and repeated scroll events there are absorbed by the guard in
                // loadPage.
                if (!recyclerView.canScrollVertically(1)) loadPage()
            }
        })
        viewModel.teams.observe(this, DispatchingObserver(this, 0))
        viewModel.errorLiveData.observe(this, ListStateObserver(this, 0))
        loadPage()
    }

    /** Asks for the next page; an empty page ends the list. */
    private fun loadPage() {
        // A request already in flight, or an empty last page, makes the call do nothing.
        if (loading || !hasMore) return
        loading = true
        // The page is captured before the request, so the next number comes from the page sent:
        // sending page 2 sets pageNumber to 3.
        val page = viewModel.pageNumber
        RequestDispatcher.getInstance(appContext).add(
            RecommendTeamsRequest(groupId, page, object : NetworkResponseHandler<TeamsResponse>() {
                override fun handleSuccess(response: TeamsResponse) {
                    loading = false
                    // A null team list counts as empty, and an empty page sets hasMore to false
                    // for good.
                    val teams = response.teams.orEmpty()
                    hasMore = teams.isNotEmpty()
                    viewModel.pageNumber = page + 1
                    // Concatenation creates a new list, so observers get a new value each time: 20
                    // shown plus 10 new gives 30.
                    viewModel.teams.value = viewModel.teams.value.orEmpty() + teams
                }

                override fun onError(error: NetworkError) {
                    // loading is cleared without advancing pageNumber, so the next scroll to the
                    // end asks for the same page again.
                    loading = false
                    viewModel.errorLiveData.value = AppException(error, "network error")
                }

                override fun onFailureResponse(response: FailureResponse<TeamsResponse>): Boolean {
                    // A failure response is handled like a network error and carries the
                    // response's message.
                    loading = false
                    viewModel.errorLiveData.value = AppException(Exception(response.message), "network error")
                    return false
                }
            })
        )
    }

    companion object
}
