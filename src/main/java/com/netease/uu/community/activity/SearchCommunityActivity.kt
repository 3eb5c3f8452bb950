/*
 * Runs a paged community search over one CategoryCommunityAdapter, in one of two modes picked by
 * the Intent's target value. In the checkbox mode, the adapter works on the view model's
 * selected-communities map, seeded from the Intent. In the other mode, rows report picks through
 * SearchCommunityItemClick, and a FollowedCommunityListViewModel is observed for follow results,
 * failures and login prompts. search and clearResults both push new PagingData into the same
 * adapter, and searchJob lets each new search cancel the previous one's collector.
 */
package com.netease.uu.community.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.FragmentUpdateObserver
import app.chat.FragmentRunnable
import app.chat.ObserverRouter
import app.community.BackClickAction
import app.community.ClearSearchTextAction
import app.community.SearchCommunityFollowObserver
import app.community.SearchCommunityInsetsListener
import app.community.SearchCommunityItemClick
import app.community.SearchCommunityLoginObserver
import app.community.SearchCommunitySelectConfirmClick
import app.community.SearchCommunityTextWatcher
import app.community.SearchRetryAction
import app.community.SearchStateCallback
import com.netease.uu.common.databinding.ActivitySearchCommunityBinding
import com.netease.uu.community.adapter.CategoryCommunityAdapter
import com.netease.uu.community.fragment.AllCommunityFragment
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel
import com.netease.uu.community.viewmodel.SearchCommunityViewModel
import com.netease.uu.core.UUActivity
import com.netease.uu.utils.setClickHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Searches communities by name. Opened from the community tab ("target" 2: results can be
 * followed and unfollowed) or from the post editor's community picker ("target" 1: results are
 * checked into the selection, which confirm returns as "selected_communities").
 */
class SearchCommunityActivity : UUActivity() {
    lateinit var binding: ActivitySearchCommunityBinding
    lateinit var viewModel: SearchCommunityViewModel
    lateinit var categoryCommunityAdapter: CategoryCommunityAdapter
    @JvmField
    var followedViewModel: FollowedCommunityListViewModel? = null
    @JvmField
    var searchJob: Job? = null
    /**
     * Starts at the default tab value and is replaced in onCreate by the Intent's target extra
     * when one is present.
     */
    private var target = AllCommunityFragment.TARGET_TAB_ALL_COMMUNITY_DEFAULT

    companion object {
        @JvmField
        val companion: Companion = this

        /** Searches for the text of the search box, replacing the results of an earlier search. */
        @JvmStatic
        fun startSearch(activity: SearchCommunityActivity) {
            activity.search()
        }

        @JvmStatic
        fun retrySearch(activity: SearchCommunityActivity) {
            // Paging's retry re-runs the adapter's failed load on its current source, so the
            // keyword stays the same.
            activity.categoryCommunityAdapter.retry()
        }
    }

    /** The confirm bar belongs to the select mode of the post editor's picker. */
    fun isConfirmVisible(): Boolean = target == AllCommunityFragment.TARGET_TAB_PUBLISH_COMMUNITY_SELECT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchCommunityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The current value is the fallback, so an Intent without the extra keeps the default
        // mode.
        target = intent.getIntExtra(AllCommunityFragment.TARGET_TAB, target)
        binding.rootLayout.setOnApplyWindowInsetsListener(SearchCommunityInsetsListener(this))
        viewModel = ViewModelProvider(this).get(SearchCommunityViewModel::class.java)
        // Seeded only on first creation; after recreation the view model already holds the
        // selection. The key matches AllCommunityActivity.EXTRA_SELECTED.
        if (savedInstanceState == null) {
            intent.getParcelableArrayListExtra<CommunityInfo>("selected_communities")?.forEach {
                viewModel.getSelectedCommunities()[it.getCommunityId()] = it
            }
        }
        // For example, target TARGET_TAB_PUBLISH_COMMUNITY_SELECT yields the checkbox adapter,
        // bound to the selection map and the keyword LiveData. Any other value, including the
        // default, yields the select adapter with an item callback.
        categoryCommunityAdapter = if (isConfirmVisible()) {
            CategoryCommunityAdapter(CategoryCommunityAdapter.MODE_CHECKBOX, target,
                viewModel.getSelectedCommunities(), viewModel.getKeywordLiveData())
        } else {
            CategoryCommunityAdapter(CategoryCommunityAdapter.MODE_SELECT, target,
                onItemSelected = SearchCommunityItemClick(this))
        }
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = categoryCommunityAdapter
        val stateCallback = SearchStateCallback(this)
        // Every load-state change of the adapter (refresh, append or prepend) is passed to
        // SearchStateCallback.
        categoryCommunityAdapter.addLoadStateListener { stateCallback.invoke(it) }

        val back = BackClickAction(this)
        binding.cancelText.setClickHandler { back.invoke(it) }
        val clear = ClearSearchTextAction(this)
        binding.clearButton.setClickHandler { clear.invoke(it) }
        binding.searchButton.setClickHandler { search() }
        binding.edit.addTextChangedListener(SearchCommunityTextWatcher(this))
        val retry = SearchRetryAction(this)
        binding.layoutLoadingFailed.tvRetry.setClickHandler { retry.invoke(it) }
        val confirm = SearchCommunitySelectConfirmClick(this)
        binding.emptyText.setClickHandler { confirm.invoke(it) }
        // This sets only the starting state: an empty seed list leaves confirm disabled.
        binding.emptyText.isEnabled = viewModel.getSelectedCommunities().isNotEmpty()
        viewModel.getKeywordLiveData().observe(this, FragmentUpdateObserver(this, 3))

        // The follow observers are registered only outside the checkbox mode, matching the adapter
        // built above.
        if (!isConfirmVisible()) {
            val followed = ViewModelProvider(this).get(FollowedCommunityListViewModel::class.java)
            followedViewModel = followed
            followed.followResultData.observe(this, ObserverRouter(this, 3))
            followed.failureData.observe(this, SearchCommunityFollowObserver.INSTANCE)
            followed.loginRequiredData.observe(this, SearchCommunityLoginObserver(this, followed))
        }
        binding.edit.requestFocus()
        // Posting to the edit box runs the runnable on a later main-thread pass, after the focus
        // request above.
        binding.edit.post(FragmentRunnable(this, 4))
    }

    fun search() {
        val keyword = binding.edit.text.toString().trim()
        // Blank input does nothing: "  " trims to empty, so the previous results and keyword stay
        // in place.
        if (keyword.isEmpty()) {
            return
        }
        // The view model keeps the trimmed keyword; clearResults resets it to an empty string.
        viewModel.currentKeyword = keyword
        binding.clearButton.visibility = View.VISIBLE
        searchJob?.cancel()
        // Pager takes a page size of 20 and initial key 0, and its factory builds a new
        // SearchCommunitiesPagingSource for this keyword on each invalidation. collectLatest
        // cancels a pending submitData as soon as a newer PagingData is emitted.
        searchJob = lifecycleScope.launch {
            Pager(PagingConfig(pageSize = 20), 0) { viewModel.SearchCommunitiesPagingSource(keyword) }
                .flow.collectLatest { categoryCommunityAdapter.submitData(it) }
        }
    }

    /** Empties the results when the search box is cleared. */
    fun clearResults() {
        // Every status view is hidden, so none of them stays on screen over the emptied list.
        binding.clearButton.visibility = View.GONE
        binding.empty.visibility = View.GONE
        binding.loading.root.visibility = View.GONE
        binding.layoutLoadingFailed.root.visibility = View.GONE
        viewModel.currentKeyword = ""
        // submitData is a suspending call, so it runs in a coroutine. Empty PagingData leaves the
        // adapter with no rows.
        lifecycleScope.launch { categoryCommunityAdapter.submitData(PagingData.empty()) }
    }
}
