package com.netease.uu.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.community.model.CommunityInfo2
import com.netease.uu.community.adapter.SearchCommunityAdapter
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel
import app.events.FollowCommunityEvent
import androidx.recyclerview.widget.RecyclerView
import com.netease.uu.community.model.CommunityInfo
import room.Resource
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Community search results, requested 10 per page.
 */
class SearchCommunityFragment : SearchResultFragment() {

    companion object {
        private const val initialCount = 10
    }

    /** Branch of the result observer per Resource state (loading, success, failed, error): success 1, failed 2, error 3. */
    object SearchTypeMap {
        @JvmField
        val indexMap = intArrayOf(0, 1, 2, 3)
    }

    fun pageSize(): Int {
        return initialCount
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommunityInfoChange(event: CommunityInfo2) {
        // Until the list holds a SearchCommunityAdapter, there is nothing to update.
        val adapter = concatAdapter.adapters.firstOrNull { it is SearchCommunityAdapter } as SearchCommunityAdapter? ?: return
        adapter.updateCommunity(event.communityId, event.communityHeader.postCount, event.communityHeader.follows)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowCommunitySuccessEvent(event: FollowCommunityEvent) {
        // Events without a community id are ignored.
        val id = event.communityId ?: return
        // If the concat adapter holds no SearchCommunityAdapter yet, the event is ignored.
        val adapter = concatAdapter.adapters.firstOrNull { it is SearchCommunityAdapter } as SearchCommunityAdapter? ?: return
        adapter.updateCommunity(id, follow = event.follows, followed = event.followed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val followedCommunityList = ViewModelProvider(requireActivity()).get(FollowedCommunityListViewModel::class.java)
    }

    override  fun refresh() { // refresh
        refreshing = true
        viewModel.searchCommunity(searchText(), true)
    }

    override  fun loadMoreItems() { // loadmore
        refreshing = false
        val vm = viewModel
        // The next page is requested only when the last result has more (cached) and nothing is
        // loading. The page number is advanced before the request.
        if (vm.communityLiveData.value?.cached == true
            && vm.communityLiveData.value?.isLoading == false) {
            vm.communityPage++
            vm.searchCommunity(null, false)
        }
    }

    override fun observeViewModel() {
        viewModel.communityLiveData.observe(viewLifecycleOwner) { setupList(it, binding.recyclerView) }
        viewModel.tabLiveData.observe(viewLifecycleOwner) { onChangeTabAfterSearch(it) }
    }

    /**
     * Shows the communities found: the list's SearchCommunityAdapter (added on first use) gets
     * them, and a finished search with none shows the empty state. A fresh search starts at the top.
     */
    private fun setupList(resource: Resource<List<CommunityInfo>>, recyclerView: RecyclerView) {
        if (resource.isLoading()) return
        binding.refreshLayout.finishRefresh()
        val adapter = concatAdapter.adapters.firstOrNull { it is SearchCommunityAdapter } as SearchCommunityAdapter?
            ?: SearchCommunityAdapter().also { concatAdapter.addAdapter(it) }
        val list = resource.data ?: emptyList()
        adapter.submitList(list)
        showEmptyState(resource.isSuccess() && list.isEmpty())
        if (refreshing) recyclerView.scrollToPosition(0)
    }

    /** A follow or unfollow done from the results: the community's row shows its new state. */
    private fun onChangeTabAfterSearch(resource: Resource<Pair<String, Boolean>>) {
        val change = resource.data ?: return
        val adapter = concatAdapter.adapters.firstOrNull { it is SearchCommunityAdapter } as SearchCommunityAdapter? ?: return
        adapter.updateCommunity(change.first, followed = change.second)
    }
}
