package com.netease.uu.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.community.model.CommunityInfo2
import com.netease.uu.community.adapter.SearchCommunityAdapter
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel
import app.events.FollowCommunityEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Community search results, requested 10 per page.
 */
class SearchCommunityFragment : SearchResultFragment() {

    companion object {
        private const val initialCount = 10
    }

    override fun pageSize(): Int {
        return initialCount
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommunityInfoChange(event: CommunityInfo2) {
        // The recycler's adapter must itself be a SearchCommunityAdapter, or this cast throws.
        val adapter = binding.recyclerView.adapter as SearchCommunityAdapter
        adapter.updateCommunity(event.communityId, event.communityHeader.getPostCount(), event.communityHeader.getFollows())

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowCommunitySuccessEvent(event: FollowCommunityEvent) {
        // Events without a community id are ignored.
        val id = event.communityId ?: return
        // If the concat adapter holds no SearchCommunityAdapter, the null result fails the cast
        // and this throws.
        val adapter = concatAdapter.adapters.firstOrNull { it is SearchCommunityAdapter } as SearchCommunityAdapter
        adapter.updateCommunity(id, follows = event.follows, followed = event.followed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val followedCommunityList = ViewModelProvider(requireActivity()).get(FollowedCommunityListViewModel::class.java)
    }

    override  fun refresh() { // refresh
        isRefresh = true
        viewModel.searchCommunity(keyword, true)
    }

    override  fun loadMore() { // loadmore
        isRefresh = false
        val vm = viewModel
        // The next page is requested only when the last result is cached and not successful. The
        // page number is advanced before the request.
        if (vm.communityLiveData.value?.cached == true
            && vm.communityLiveData.value?.isSuccess == false) {
            vm.communityPage++
            vm.searchCommunity(null, false)
        }
    }

    override fun observeData() {
        viewModel.communityLiveData.observe(viewLifecycleOwner) { setupList(it, binding.recyclerView) }
        viewModel.tabLiveData.observe(viewLifecycleOwner) { onChangeTabAfterSearch(it) }
    }
}
