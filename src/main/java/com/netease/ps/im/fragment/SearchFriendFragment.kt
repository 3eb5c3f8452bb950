/*
 * Hosts the friend search result list, reading keyword, page number, results and load state from a
 * SearchViewModel shared with the activity. Scrolling near the end requests the next page, and the
 * retry button reloads from page zero. pageState switches between the loading, list and failure
 * views, and each pages emission is handed to IMFriendSearchAdapter. A contact observer registered
 * once the view exists forces a full rebind on any friend or blacklist change, so the action
 * buttons match current friendship. loadingMore keeps a second page request from starting before
 * the first one resolves.
 */
package com.netease.ps.im.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver
import com.netease.ps.im.ext.onClick as addOnClickListener
import com.netease.ps.im.adapter.IMFriendSearchAdapter
import com.netease.ps.im.databinding.FragmentSearchFriendBinding
import com.netease.ps.im.viewmodel.SearchViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.database.LoadState
import com.netease.uu.widget.FixedLinearLayoutManager

import room.Resource

class SearchFriendFragment : UUFragment() {
    companion object {
        /**
         * Page index that a refresh restarts from.
         */
        const val defaultPage = 0
    }

    lateinit var binding: FragmentSearchFriendBinding
    lateinit var viewModel: SearchViewModel
    lateinit var friendAdapter: IMFriendSearchAdapter

    /**
     * True from the start of a next-page load until pages delivers data or pageState reports
     * something other than LOADING or SUCCESS; while it is true, the scroll listener requests
     * nothing.
     */
    private var loadingMore = false

    /**
     * Every contact change rebinds all rows, since any row may need a different action; the
     * account lists themselves are not used.
     */
    val contactObserver: ContactChangedObserver = object : ContactChangedObserver {
        @SuppressLint("NotifyDataSetChanged")
        override fun onAddedOrUpdatedFriends(account: MutableList<String>) {
            friendAdapter.notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onDeletedFriends(account: MutableList<String>) {
            friendAdapter.notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onAddUserToBlackList(account: MutableList<String>) {
            friendAdapter.notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onRemoveUserFromBlackList(account: MutableList<String>) {
            friendAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchFriendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Passing false undoes the registration made with true at the end of onViewCreated, so the
        // observer stops touching this view's adapter.
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a live activity the shared ViewModel can't be obtained, so all setup is skipped.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        // Activity scope shares the keyword and accumulated results with anything else in the same
        // activity that uses SearchViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        friendAdapter = IMFriendSearchAdapter()
        binding.recyclerView.apply {
            layoutManager = FixedLinearLayoutManager(context)
            adapter = friendAdapter
            (itemAnimator as? SimpleItemAnimator)?.run {
                supportsChangeAnimations = false
                changeDuration = 0
                addDuration = 0
                moveDuration = 0
                removeDuration = 0
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager? ?: return
                    // Prefetches when fewer than five items remain past the last visible one: with
                    // 20 items and position 16 visible, 20 < 21 loads more; at position 15, 20 <
                    // 20 does not.
                    if (!loadingMore &&
                            layoutManager.itemCount < layoutManager.findLastVisibleItemPosition() + 5) {
                        loadSearchPage(false)
                    }
                }
            })
        }
        // Retry hides the failure view and reruns the search from page zero.
        binding.loadingFailed.tvRetry.addOnClickListener {
            binding.loadingFailed.root.visibility = View.GONE
            loadSearchPage(true)
        }
        viewModel.pageState.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer {
                    when (it) {
                        LoadState.Status.LOADING -> {
                            binding.loading.root.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                            binding.loadingFailed.root.visibility = View.GONE
                        }
                        LoadState.Status.SUCCESS -> {
                            binding.loading.root.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.loadingFailed.root.visibility = View.GONE
                        }
                        else -> {
                            // A failure releases the paging guard so that scrolling or retry can
                            // request again.
                            loadingMore = false
                            binding.loading.root.visibility = View.GONE
                            binding.recyclerView.visibility = View.GONE
                            binding.loadingFailed.root.visibility = View.VISIBLE
                        }
                    }
                }
        )
        viewModel.pages.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // Only a result carrying data ends the in-flight load; a null result still clears
                // the list and shows the empty view.
                if (it.data != null) {
                    loadingMore = false
                }
                val users = it.data.orEmpty()
                binding.empty.visibility =
                    if (users.isEmpty()) View.VISIBLE else View.GONE
                friendAdapter.submitList(users)
            }
        )
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, true)

    }

    /**
     * A refresh clears the accumulated results, then either publishes an empty list at once when
     * the keyword is blank or reloads from defaultPage. A non-refresh call fetches the next page
     * only when a keyword exists.
     */
    fun loadSearchPage(isRefresh: Boolean) {
        if (isRefresh) {
            loadingMore = false
            viewModel.results().clear()
            if (TextUtils.isEmpty(viewModel.keyword.value)) {
                // A blank keyword never triggers loadPage; the cleared list is pushed as a
                // success, so the empty view appears.
                viewModel.pages.value = Resource.success(viewModel.results().toList())
            } else {
                viewModel.page = defaultPage
                viewModel.loadPage()
            }
        } else if (!TextUtils.isEmpty(viewModel.keyword.value)) {
            loadingMore = true
            // The counter advances before loadPage, and loadingMore blocks further advances until
            // this request resolves.
            viewModel.page++
            viewModel.loadPage()
        }
    }
}
