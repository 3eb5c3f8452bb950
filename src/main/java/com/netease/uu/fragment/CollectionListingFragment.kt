/*
 * Shows a user's collection listings in a paged list with pull-to-refresh, an empty view and a
 * retry layout: tab 0 shows favourites and tab 1 shows published posts. onViewCreated chooses an
 * activity-scoped view model and adapter for the tab, loads the next page from a scroll listener,
 * and observes the view model's liveData, which pushes the view model's listings into the adapter.
 * pendingRefresh ties the visibility callbacks together: it starts true, onInvisible sets it
 * again, and the next onResume runs a full refresh and clears it. While it is clear, onRealResume
 * sends only an incremental sync of the view model's postIds. EventBus handlers patch the visible
 * holders for like and vote changes and pass the changed post ids to viewModel.addId; they rely on
 * onViewCreated having already assigned viewModel and contentAdapter.
 */
package com.netease.uu.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.ExperimentalPagingApi
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.netease.sj.R
import com.netease.uu.adapter.FavoriteListAdapter
import com.netease.uu.adapter.PostListFooterAdapter
import com.netease.uu.adapter.PublishListAdapter
import com.netease.uu.common.databinding.FragmentCollectionListingBinding
import com.netease.uu.community.activity.UserCenterActivity
import com.netease.uu.community.holder.NormalPostHolder
import com.netease.uu.community.holder.VoteDeadlineFormatter
import com.netease.uu.core.UUActivity
import com.netease.uu.core.UUFragment
import com.netease.uu.database.viewmodel.CollectionViewModel
import com.netease.uu.database.viewmodel.FavoriteViewModel
import com.netease.uu.database.viewmodel.PublishViewModel
import com.netease.uu.model.CollectionListing
import com.netease.uu.utils.ScrollUtils.CommonPostListAutoPlayMonitor
import com.netease.uu.utils.scrollToTop
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.FixedLinearLayoutManager
import app.image.AccountManager
import com.netease.uu.core.UUApplication.getAppContext
import app.event.UserInfoChangedEvent as AccountInfoUpdateEvent
import app.event.LoginStateChangedEvent
import com.netease.uu.event.community.PostLikeChangedEvent
import app.model.TextPair
import app.community.model.PostId
import app.community.model.TokenPair
import share.CommentShareDialog
import app.social.ui.CollectionRefreshListener
import app.collection.CollectionSyncCallback
import vote.VoteResultRunnable
import network.RequestDispatcher
import account.request.IncrementalUpdateCollectionRequest
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.IncrementalUpdateCollectionResponse
import room.Resource
import room.Status
import community.monitor.LoadMoreRefreshable
import util.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CollectionListingFragment : UUFragment(), LoadMoreRefreshable {

    /**
     * Exposed to Java as a plain field. onViewCreated reads it from the "arg_user_id" argument,
     * and onResume falls back to the logged-in account's id. While it stays null, the page shows
     * the empty state instead of loading.
     */
    @JvmField
    var userId: String? = null
    /**
     * Assigned only in onViewCreated, and only when the host is a UUActivity and tabIndex is 0 or
     * 1. In any other case, reading it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CollectionViewModel

    lateinit var binding: FragmentCollectionListingBinding
    /**
     * When set, the lifecycle callbacks forward pause, resume and release to it.
     */
    var autoPlayMonitor: CommonPostListAutoPlayMonitor? = null

    /**
     * Holds a FavoriteListAdapter or a PublishListAdapter, depending on the tab. The star
     * projection hides the holder type, and this class only calls submitList and currentList.
     */
    lateinit var contentAdapter: ListAdapter<CollectionListing, *>

    private var tabIndex = initialTab

    /**
     * Starts true so that the first onResume performs a full refresh. onInvisible sets it again,
     * and onResume clears it.
     */
    private var pendingRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 for a missing key. So arguments that lack "tab" select tab 0,
        // and only null arguments keep the default.
        tabIndex = arguments?.getInt("tab") ?: tabIndex
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCollectionListingBinding.inflate(inflater, container, false)
        // onCreateView can run again for a fragment that is still registered, and EventBus throws
        // if the same subscriber registers twice. The subscription lasts until onDestroy, so it
        // spans recreated views.
        EventBus.getDefault().also { if (!it.isRegistered(this)) it.register(this) }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        autoPlayMonitor?.release()
        EventBus.getDefault().unregister(this)
    }

    override fun onRealResume() {
        // A pending full refresh reloads everything anyway, so the incremental sync is skipped.
        if (pendingRefresh) return

        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine if the fragment is destroyed during the 500 ms
            // wait.
            delay(500)
            // Sync the posts changed while the page was in the background
            val theViewModel = viewModel
            // isLoading keeps this sync from overlapping another request. An empty postIds list
            // means there is nothing to sync.
            if (!theViewModel.isLoading && theViewModel.postIds.isNotEmpty()) {
                theViewModel.isLoading = true
                // toList passes a snapshot of the ids, so later addId calls do not change the list
                // already handed to the request.
                RequestDispatcher.getInstance(getAppContext()).add(
                    IncrementalUpdateCollectionRequest(
                        theViewModel.collectionType,
                        theViewModel.requestPath,
                        theViewModel.postIds.toList(),
                        theViewModel.requestTag,
                        0,
                        CollectionSyncCallback(theViewModel) as NetworkResponseHandler<IncrementalUpdateCollectionResponse>
                    )
                )
            }
        }
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = FixedLinearLayoutManager(binding.root.context)
            // Spacing above every item except the first one and the footer
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // For example, with 6 listings and the footer, itemCount is 7. Positions 1–5
                    // get 8dp above them, while position 0 and the footer at position 6 get 0. A
                    // detached view reports -1 and also gets 0.
                    val position = parent.getChildAdapterPosition(view)
                    if (position > 0 && position + 1 < (parent.adapter?.itemCount ?: 0)) {
                        outRect.top = DensityUtils.dpToPx(view.context, 8f)
                    } else {
                        outRect.top = 0
                    }
                }
            })
        }

        // Shows the empty view until the first data arrives. contentAdapter is not yet assigned
        // here, which updateEmptyState checks for.
        updateEmptyState(true)

        userId = arguments?.getString("arg_user_id")

        (activity as? UUActivity)?.let { theActivity ->
            run {
                // There is no else branch, so any other tab value leaves viewModel and
                // contentAdapter unassigned.
                when (tabIndex) {
                    0 -> {
                        viewModel = ViewModelProvider(theActivity).get(FavoriteViewModel::class.java)
                        contentAdapter = FavoriteListAdapter(theActivity)
                        binding.empty.text =
                            getString(R.string.find_interesting_post_in_community)
                    }
                    1 -> {
                        viewModel = ViewModelProvider(theActivity).get(PublishViewModel::class.java)
                        contentAdapter = PublishListAdapter()
                        binding.empty.text = getString(R.string.go_to_post_in_community)
                    }
                }

                // A null userId reaches the view model as an empty string.
                viewModel.userId = userId ?: ""

                // The footer comes after the content, so every itemCount seen by the decoration
                // and the scroll listener includes it.
                val concatAdapter = ConcatAdapter(
                    contentAdapter,
                    PostListFooterAdapter(5)
                )

                binding.recyclerView.apply {
                    adapter = concatAdapter
                    (itemAnimator as? SimpleItemAnimator)?.apply {
                        supportsChangeAnimations = false
                        changeDuration = 0
                        addDuration = 0
                        moveDuration = 0
                        removeDuration = 0
                    }

                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            val layoutManager = recyclerView.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                // For example, with itemCount 20, a last visible position of 16
                                // gives 20 < 21 and loads the next page. page is incremented
                                // before fetchPage, and nothing is fetched once isEnd is set or
                                // while a load is in progress.
                                if (layoutManager.itemCount < layoutManager.findLastVisibleItemPosition() + 5) {
                                    if (!viewModel.isEnd && viewModel.liveData.value?.status != Status.LOADING) {
                                        viewModel.page++
                                        viewModel.fetchPage()
                                    }
                                }
                            }
                        }
                    })
                }

                binding.refreshLayout.apply {
                    setHeaderMaxDragRate(1.2f)
                    setDragRate(1f)
                    setOnRefreshListener(CollectionRefreshListener(this@CollectionListingFragment))
                }

                // Retry reloads through changeUser with the same id. It does nothing while userId
                // is null.
                binding.layoutLoadingFailed.tvRetry.setClickHandler {
                    userId?.let { userId ->
                        val theViewModel = viewModel
                        theViewModel.changeUser(userId)
                    }
                }

                viewModel.apply {
                    // Observing with viewLifecycleOwner drops the observer together with the view.
                    // This matters because the activity-scoped view model outlives recreated
                    // views, which would otherwise add duplicate observers.
                    liveData.observe(viewLifecycleOwner) { resource ->
                        when (resource.status) {
                            Status.SUCCESS -> {
                                binding.refreshLayout.finishRefresh()
                                binding.layoutLoadingFailed.root.isVisible = false
                                // A fresh copy is submitted because ListAdapter ignores a second
                                // submit of the same list instance, so mutations made in place
                                // would never be diffed.
                                contentAdapter.submitList(listings.toList())
                                updateEmptyState(listings.isEmpty())
                            }
                            Status.EMPTY -> {
                                binding.refreshLayout.finishRefresh()
                                binding.layoutLoadingFailed.root.isVisible = false
                                updateEmptyState(true)
                            }
                            // On error, rows already on screen are kept. The failure layout
                            // appears only when nothing has loaded.
                            Status.ERROR -> {
                                binding.refreshLayout.finishRefresh(false)
                                binding.layoutLoadingFailed.root.isVisible =
                                    contentAdapter.currentList.isEmpty()
                            }
                            else -> Unit
                        }
                    }
                }

            }
        }
    }

    override fun refresh() {
        // Runs only while resumed, and it also jumps the list back to the first row.
        if (isResumed) {
            binding.refreshLayout.autoRefresh()
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Paging is driven by the scroll listener in onViewCreated, not by this callback.
     */
    override fun loadMore() {
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // If no user id was given, the logged-in account's id is used. With neither, the empty
            // view is shown and nothing loads.
            userId = userId ?: AccountManager.getInstance().userInfo?.id
            userId?.let {
                binding.recyclerView.scrollToPosition(0)
                binding.refreshLayout.autoRefresh()
            } ?: run {
                updateEmptyState(true)
            }

            pendingRefresh = false
        }
        autoPlayMonitor?.resume()
    }

    override fun onVisible() {
        binding.recyclerView.scrollToTop()
    }

    override fun onInvisible() {
        pendingRefresh = true
    }

    override fun onPause() {
        super.onPause()
        autoPlayMonitor?.pause()
    }

    /**
     * An empty state also clears the adapter. The isInitialized check covers the call from
     * onViewCreated that happens before the adapter is assigned.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            if (this::contentAdapter.isInitialized) {
                contentAdapter.submitList(null)
            }
        }

        // The empty text and its scroll container are shown together, and the list is hidden.
        binding.scrollView.isVisible = isEmpty
        binding.empty.isVisible = isEmpty
        binding.recyclerView.isGone = isEmpty
    }

    @Subscribe
    fun onAccountInfoUpdateEvent(event: AccountInfoUpdateEvent) {
        // The list is reloaded only when it belongs to the account whose info changed.
        if (AccountManager.getInstance().isCurrentUserId(userId)) {
            userId?.let {
                viewModel.changeUser(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeChangedEvent(event: PostLikeChangedEvent) {
        // Only attached children are patched in place. The post id is also passed to addId for the
        // view model.
        for (i in 0 until binding.recyclerView.childCount) {
            val childView = binding.recyclerView.getChildAt(i)
            val holder = binding.recyclerView.findContainingViewHolder(childView)
            if (holder is NormalPostHolder) {

                if (holder.post?.postId == event.postId) {
                    holder.post?.liked = event.liked

                    holder.post?.likeCount = event.likeCount.toLong()
                    holder.updateLike(false)
                }
            }
        }

        viewModel.addId(event.postId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostVoteEvent(event: TokenPair) {
        for (i in 0 until binding.recyclerView.childCount) {
            val childView = binding.recyclerView.getChildAt(i)
            val holder = binding.recyclerView.findContainingViewHolder(childView)
            if (holder is NormalPostHolder) {

                if (holder.post?.postId == event.key) {
                    holder.post?.content?.postVote?.let { postVote ->
                        postVote.totalParticipate = event.value.totalParticipate
                        postVote.remainTimeMicros = event.value.remainTimeMicros

                        // Each incoming choice's seq is used as an index into the existing
                        // choices. It must be within range, or an IndexOutOfBoundsException is
                        // thrown.
                        val choices = postVote.choice
                        for (choice in event.value.choice) {
                            choices[choice.seq].selected = choice.selected
                            choices[choice.seq].voteNum = choice.voteNum
                        }
                        holder.post?.content?.postVote?.let { postVoteChanged ->
                            with(holder.binding) {
                                voteTotalView().text = String.format(
                                    voteTotalView().context.getString(R.string.post_vote_participate_total),
                                    postVoteChanged.totalParticipate
                                )
                                voteRemainTimeView().text = VoteDeadlineFormatter.format(postVoteChanged.remainTimeMicros)

                                val voteOptionsView = recyclerView()
                                // Posting the runnable to the options view defers the result
                                // update until the view's current work on the main thread has
                                // finished.
                                voteOptionsView.post(
                                    VoteResultRunnable(
                                        holder,
                                        voteOptionsView,
                                        postVoteChanged
                                    )
                                )
                            }
                        }

                    }
                }
            }
        }

        viewModel.addId(event.key)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCreatedEvent(event: TextPair) {
        // The listing is matched by post id against what the adapter currently shows. No match
        // means the event is ignored.
        val post = contentAdapter.currentList.find {
            it.collection.postData?.postId == event.id
        }

        post?.let {
            // The share dialog opens only while the page is resumed. Otherwise the id goes to
            // addId instead.
            if (isResumed) {
                context?.let {
                    CommentShareDialog(it).apply {
                        commentUrl = post.collection.postData?.postCommentUrl
                        setPostId(event.id)

                        // The matched listing must carry a communityId, or the !! throws a
                        // NullPointerException.
                        val communityId = post.collection.communityId!!
                        setCommunityId(communityId)

                        commentId = event.cid
                        type = "comment"
                        show()
                    }
                }
            } else {
                viewModel.addId(event.id)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostIncrementEvent(event: PostId) {
        viewModel.addId(event.postId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChanged(event: LoginStateChangedEvent) {
        // A user center page keeps the user it was opened for. Other hosts follow the logged-in
        // account.
        if (activity !is UserCenterActivity) {
            userId = AccountManager.getInstance().userInfo?.id

            userId?.let {
                viewModel.changeUser(it)
            } ?: run {
                // On logout, the paging state is reset to page 0 and the listings are cleared.
                // setValue notifies the observer synchronously before the clear, and
                // updateEmptyState runs last, so the page ends in the empty state.
                viewModel.liveData.value = Resource.success(null)
                viewModel.isEnd = false
                viewModel.page = 0
                viewModel.isLoading = false

                viewModel.listings.clear()
                updateEmptyState(true)
            }
        }
    }

    fun scrollToTop() {
        binding.recyclerView.scrollToTop()
    }

    companion object {
        /**
         * Tab 0 is the favourites tab, which is selected when no "tab" argument overrides it.
         */
        const val initialTab = 0

        @JvmStatic
        fun newInstance(tab: Int) = CollectionListingFragment().apply {
            arguments = Bundle().apply { putInt("tab", tab) }
        }
    }
}
