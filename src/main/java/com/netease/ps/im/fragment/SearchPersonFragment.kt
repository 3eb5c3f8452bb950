/*
 * Shows person search results through personAdapter, which it adds to SearchResultFragment's
 * concatAdapter once the view is created. refresh() starts a new search with the host's text and
 * loadMoreItems() asks for the next page. Every personsLiveData update then reaches
 * submitBackground, which fills the list, the empty state and the scroll position. The contact
 * observer is registered in onViewCreated and passed again with false in onDestroyView. Contact
 * changes and follow-state events repaint the rows already shown.
 */
package com.netease.ps.im.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver
import com.netease.ps.im.activity.SearchFriendGroupActivity
import com.netease.ps.im.adapter.SearchPersonAdapter
import com.netease.uu.fragment.SearchResultFragment
import com.netease.uu.model.SearchPerson
import app.event.UserFollowStateEvent
import app.chat.SearchErrorObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.DensityUtils

class SearchPersonFragment : SearchResultFragment() {

    /**
     * Created in onViewCreated, so contactObserver and submitBackground can only touch it after
     * the view exists.
     */
    lateinit var personAdapter: SearchPersonAdapter

    @SuppressLint("NotifyDataSetChanged")
    val contactObserver: ContactChangedObserver = object : ContactChangedObserver {
        override fun onAddedOrUpdatedFriends(account: MutableList<String>) {
            personAdapter.notifyDataSetChanged()
        }

        override fun onDeletedFriends(account: MutableList<String>) {
            personAdapter.notifyDataSetChanged()
        }

        override fun onAddUserToBlackList(account: MutableList<String>) {
            personAdapter.notifyDataSetChanged()
        }

        override fun onRemoveUserFromBlackList(account: MutableList<String>) {
            personAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Inside SearchFriendGroupActivity the key comes from that activity's view model, with null
     * read as an empty string.
     */
    override fun searchText(): String {
        return if (activity is SearchFriendGroupActivity) {
            (activity as SearchFriendGroupActivity).viewModel.searchKey.value
                ?: ""
        } else {
            super.searchText()
        }
    }

    override fun onDestroyView() {
        // Passes false, the counterpart of the true passed when the view was created.
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, false)
        super.onDestroyView()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowStateChange(data: UserFollowStateEvent) {
        // Relies on the first adapter in concatAdapter being the person adapter.
        val adapter = concatAdapter.adapters[0] as SearchPersonAdapter
        val userId = data.userId
        val isFollowed = data.followState
        // Stops at the first matching user and skips null rows. Unfollowing (state 0) lowers
        // fansNum by one and anything else raises it, so 10 fans become 9 or 11.
        for (i in 0 until adapter.itemCount) {
            val user = adapter.currentList[i] ?: continue
            if (userId == user.userId) {
                user.followed = isFollowed
                if (isFollowed == 0) {
                    user.fansNum = user.fansNum - 1
                } else {
                    user.fansNum = user.fansNum + 1
                }
                adapter.notifyItemChanged(i)
                return
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is SearchFriendGroupActivity) {
            binding.recyclerView.setPadding(0, 0, 0, 0)
        } else {
            binding.recyclerView.setPadding(0, 0, 0, DensityUtils.dpToPx(view.context, 90f))
        }

        // Falls back to tab 17 when no tab argument is set.
        personAdapter = SearchPersonAdapter(
            arguments?.getInt("arg_location_tab")
                ?: 17
        )
        concatAdapter.addAdapter(personAdapter)
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, true)
    }


    override fun observeViewModel() {
        viewModel.personsLiveData.observe(this) {
            // The order matters. Empty data is checked first, so a loading result with no rows
            // clears the list without scrolling. A loading result with rows, or any result while
            // the view exists, may scroll, and the rest submit without scrolling.
            when {
                it.data.isNullOrEmpty() -> {
                    submitBackground(emptyList(), false)
                }
                it.isLoading() -> {
                    submitBackground(it.data)
                }
                isViewCreated -> {
                    submitBackground(it.data)
                }
                else -> {
                    submitBackground(it.data, false)
                }
            }
        }
        viewModel.errorMessage.observe(this, SearchErrorObserver.INSTANCE)
    }

    /**
     * Setting refreshing lets submitBackground scroll the new results to the top. The tab falls
     * back to 0 here, and isNeme is true only for tab 18.
     */
    override fun refresh() {
        refreshing = true
        val tabIndex = arguments?.getInt("arg_location_tab") ?: 0
        val isNeme = 18 == tabIndex
        viewModel.searchPersons(searchText(), true, isNeme)
    }

    /**
     * Pages only after the last result is cached and no search is running. personPage is raised
     * before the request, and the call passes a null key and the previous personFlag.
     */
    override fun loadMoreItems() {
        refreshing = false
        if (viewModel.personsLiveData.value?.cached == true) {
            if (viewModel.personsLiveData.value?.isLoading() == false) {
                viewModel.personPage++
                viewModel.searchPersons(
                    null, false,
                    viewModel.personFlag
                )
            }
        }
    }

    fun pageSize() = 10

    /** Whether this fragment's view exists (between onCreateView and onDestroyView). */
    private val isViewCreated: Boolean
        get() = view != null

    /**
     * Shows the persons found: the list gets them and the empty state shows when there are none
     * (not while a search is still loading). With scroll set, a fresh search starts at the top.
     */
    private fun submitBackground(persons: List<SearchPerson>?, scroll: Boolean = true) {
        // Ends any pull-to-refresh animation on every submission.
        binding.refreshLayout.finishRefresh()
        personAdapter.submitList(persons)
        // The empty state appears only when there are no persons and no search is loading.
        showEmptyState(persons.isNullOrEmpty() && viewModel.personsLiveData.value?.isLoading() != true)
        if (scroll && refreshing) scrollListToTop(false)
    }

    companion object {
        /**
         * Stores the key and tab under the same argument names that onViewCreated and refresh
         * read.
         */
        fun newInstance(searchText: String?, searchTab: Int): SearchPersonFragment {
            val fragment = SearchPersonFragment()
            val args = Bundle()
            args.putString("arg_search_key", searchText)
            args.putInt("arg_location_tab", searchTab)
            fragment.arguments = args
            return fragment
        }
    }
}
