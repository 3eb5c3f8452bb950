/*
 * Shows the group search results for the key held in the activity-scoped SearchViewModel, which it
 * shares with its host activity through searchKey, resultList, noMore, isLoading and the result
 * LiveData. A first-page load starts from pull-to-refresh, the retry button, refresh(), a key
 * change, a login change or a key taken from EditSearchActivity, and every such load goes through
 * loadData(true). Scrolling near the end calls loadData(false) to fetch the next page. Results,
 * errors and loading flags come back through observers set in onViewCreated. The fragment
 * registers with EventBus there and unregisters in onDestroy.
 */
package com.netease.ps.im.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.HelpFeedbackClickHandler
import app.event.LoginStateChangedEvent
import app.im.coroutines.loadMoreGroup
import app.im.coroutines.searchGroup
import app.ui.listener.ViewClickHelper
import com.netease.nim.uikit.business.team.event.TeamDismissEvent
import com.netease.nim.uikit.common.ToastHelper
import com.netease.ps.im.activity.SearchFriendGroupActivity
import com.netease.ps.im.adapter.IMTeamSearchAdapter
import com.netease.ps.im.databinding.FragmentSearchGroupBinding
import com.netease.uu.database.LoadState
import com.netease.ps.im.viewmodel.SearchViewModel
import com.netease.sj.R
import com.netease.uu.activity.EditSearchActivity
import com.netease.uu.core.UUFragment
import com.netease.uu.utils.scrollToTop
import com.netease.uu.widget.FixedLinearLayoutManager
import community.monitor.Refreshable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import room.Resource
import search.SearchKeyChangedEvent
import util.DensityUtils

class SearchGroupFragment : UUFragment(), Refreshable {

    companion object {}

    /**
     * These three are assigned only inside onViewCreated's activity check, so every later use
     * relies on that branch having run.
     */
    lateinit var binding: FragmentSearchGroupBinding
    lateinit var viewModel: SearchViewModel
    lateinit var adapter: IMTeamSearchAdapter

    /**
     * Scrolls back to the top only when the page is shown while already resumed.
     */
    override fun onVisible() {
        if (isResumed) {
            binding.recyclerView.scrollToTop()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search_group, container, false)
        binding = FragmentSearchGroupBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(activity != null && !requireActivity().isFinishing){
            if (activity is SearchFriendGroupActivity) {
                binding.recyclerView.setPadding(0, 0, 0, 0)
            } else {
                binding.recyclerView.setPadding(0, 0, 0, DensityUtils.dpToPx(view.context, 90f))
            }

            // Scoped to the activity, so the key and results are the same instance the activity
            // and its other fragments see.
            viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
            adapter = IMTeamSearchAdapter(requireActivity(), 1)

            val smartRefreshLayout = binding.refreshLayout
            smartRefreshLayout.setEnableRefresh(true)
            smartRefreshLayout.setHeaderMaxDragRate(1.2f)
            smartRefreshLayout.setDragRate(1f)
            // A pull-down always reloads from the first page.
            smartRefreshLayout.setOnRefreshListener { loadData(true) }

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = FixedLinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            // Called on every scroll event. Repeated calls are stopped inside loadData by the
            // empty-key, noMore and in-progress loading checks.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as LinearLayoutManager?)?.apply {
                        // Loads more once the last visible row is within the last four items. For
                        // example, with 20 items, position 16 gives 20 < 21 and loads, while 15
                        // gives 20 < 20 and does not. An empty list reports position -1, which
                        // still passes (0 < 4), so loadData's own checks must block that call.
                        if (itemCount < findLastVisibleItemPosition() + 5) {
                            loadData(false)
                        }
                    }
                }
            })
            (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0
                addDuration = 0
                moveDuration = 0
                removeDuration = 0
            }

            ViewClickHelper.setClickListener(
                binding.layoutLoadingFailed.tvRetry,
                { loadData(true) }
            )
            ViewClickHelper.setClickListener(
                binding.tvFeedback,
                HelpFeedbackClickHandler.INSTANCE::invoke
            )

            // Only the data part of the Resource reaches the adapter.
            viewModel.searchResult.observe(viewLifecycleOwner) {
                adapter.submitList(it.data)
            }
            viewModel.errorLiveData.observe(viewLifecycleOwner) {
                showErrorToast(it.message)
            }
            // This observer and the isLoading one below both drive the same spinner view, so
            // whichever emits last sets its visibility.
            viewModel.loadingState.observe(viewLifecycleOwner) {
                when(it){
                    LoadState.CACHED -> {
                        binding.loading.root.isVisible = false;
                    }
                    LoadState.LOADING -> {
                        binding.loading.root.isVisible = true;
                    }
                    LoadState.FINISHED -> {
                        binding.loading.root.isVisible = false;
                    }
                    else -> {}
                }
            }
            viewModel.isLoading.observe(viewLifecycleOwner) {
                binding.loading.root.isVisible = it == true
            }

            // When hosted by EditSearchActivity, its current text seeds the key and a search runs
            // at once. A null text leaves the key unchanged and loads nothing.
            val editSearchActivity = activity as? EditSearchActivity
            if(editSearchActivity != null){
                val keyword = editSearchActivity.getSearchText()
                if(keyword != null){
                    viewModel.searchKey.value = keyword
                    loadData(true)
                }
            }

            // EventBus throws when the same subscriber registers twice. The check covers a view
            // that is recreated while this fragment instance lives on.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
    }

    /**
     * Hides the spinner and shows the failure layout only when there are no rows to fall back on.
     * The toast appears only while resumed and uses the generic network message when msg is null.
     */
    fun showErrorToast(msg: String?) {
        binding.loading.root.visibility = View.GONE
        binding.layoutLoadingFailed.root.isVisible = adapter.itemCount == 0

        if (isResumed) {
            ToastHelper.showToast(
                activity,
                msg ?: getString(R.string.network_error_retry)
            )
        }
    }

    /** Nothing runs while the page is hidden, so there is nothing to stop. */
    override fun onInvisible() {
    }

    /** Reloads the results for the current key from the first page. */
    override fun refresh() {
        loadData(true)
    }

    /**
     * Refresh clears resultList first. An empty key then publishes an empty success list without a
     * request, and any other key runs searchGroup behind isLoading. The refresh path does not
     * check isLoading. Paging runs loadMoreGroup only with a non-empty key, while noMore is false
     * and nothing is loading, and the finally block clears isLoading even when the request throws.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            viewModel.resultList.clear()
            if(TextUtils.isEmpty(viewModel.searchKey.value)){
                viewModel.searchResult.value = Resource.success(viewModel.resultList.toList())
            }else{
                viewModel.isLoading.value = true
                viewModel.launch { searchGroup(viewModel); viewModel.isLoading.value = false }
            }
        } else {
            if (!TextUtils.isEmpty(viewModel.searchKey.value) && !viewModel.noMore && viewModel.isLoading.value != true) {
                viewModel.isLoading.value = true
                viewModel.launch { try { loadMoreGroup(viewModel) } finally { viewModel.isLoading.value = false } }
            }
        }
    }

    /**
     * Removes a dismissed team from the list when it is the user's own team. Otherwise only that
     * team's row is refreshed through the adapter.
     */
    @Subscribe
    fun onTeamDismissEvent(event: TeamDismissEvent) {
        if (event.isMyTeam) {
            adapter.submitList(adapter.currentList.filter {
                it.teamId != event.teamId
            })
        } else {
            adapter.notifyTeamChanged(event.teamId)
        }
    }

    /**
     * Only the resumed page applies a new key, so hidden pages keep their old results.
     */
    @Subscribe
    fun onSearchKeyChangedEvent(event: SearchKeyChangedEvent) {
        if (isResumed) {
            viewModel.searchKey.value = event.keyword
            loadData(true)
        }
    }

    /**
     * Reloads on any login change, visible or not.
     */
    @Subscribe
    fun onLoginStateChangedEvent(event: LoginStateChangedEvent) {
        loadData(true)
    }

    /**
     * Unregisters in onDestroy rather than onDestroyView; onViewCreated registers only when not
     * already registered.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
