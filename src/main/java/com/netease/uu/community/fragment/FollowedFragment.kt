/*
 * Shows a vertical, pull-to-refresh list of posts from followed users, fed by a FollowedViewModel
 * whose LiveData streams are observed against the view lifecycle. onCreateView checks the required
 * child views, builds the binding, wires the retry, refresh and scroll handlers to one
 * ConcatAdapter, asks the view model to reload and registers with EventBus; onDestroy clears the
 * binding, releases the monitor and unregisters. On resume it restarts position recording and
 * posts a ScrollStateEvent saying whether the list has left the top. EventBus handlers run on the
 * main thread and mark posts as viewed, rebuild after session changes, pass team changes to the
 * post adapter, or offer a share dialog after a new comment.
 */
package com.netease.uu.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.netease.nim.uikit.business.team.event.GroupStateChangedEvent
import com.netease.sj.R
import com.netease.uu.adapter.PostListAdapter
import com.netease.uu.common.databinding.FragmentCommunityFollowContentBinding
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding
import com.netease.uu.community.adapter.FollowedHeaderAdapter
import com.netease.uu.community.viewmodel.FollowedViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.model.Post
import com.netease.uu.utils.ScrollUtils.CommonPostListAutoPlayMonitor
import com.netease.uu.widget.CommunityRefreshHeader
import com.netease.uu.widget.FixedLinearLayoutManager
import com.netease.uu.widget.UUSmartRefreshLayout
import app.image.appContext
import com.netease.uu.community.utils.CommunityScrollUtils.PostListMonitor
import app.community.ui.FollowedRefreshCallback
import app.community.handlers.FollowedNetworkErrorObserver
import app.community.handlers.FollowedObserver
import app.community.handlers.FollowedRetryClick
import app.community.handlers.FragmentRefreshCallback
import app.community.handlers.ContentChangeObserver
import app.community.handlers.LoadStateObserver
import app.community.handlers.PageStateObserver
import app.community.model.PostId
import app.params.FollowedUsersRequest
import network.RequestDispatcher
import app.chat.FragmentEventObserver
import app.chat.DispatchingObserver
import app.chat.LiveDataObserver2
import app.chat.FragmentLiveDataObserver2
import share.CommentShareDialog
import app.model.TextPair
import app.event.UserSessionEvent
import events.ScrollStateEvent
import com.netease.uu.event.community.PostLikeChangedEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowedFragment : UUFragment() {
    /**
     * Assigned first thing in onCreateView; FollowedScrollListener and every EventBus handler read
     * it, and EventBus registration happens only after this assignment.
     */
    lateinit var followedViewModel: FollowedViewModel
    /**
     * Set in onCreateView and cleared in onDestroy; onResume dereferences it with !!, so it relies
     * on a view having been created.
     */
    @JvmField
    var binding: FragmentCommunityFollowContentBinding? = null

    /**
     * When set, it receives the fragment's pause, resume and release calls.
     */
    var autoPlayMonitor: CommonPostListAutoPlayMonitor? = null

    /**
     * Created with the fragment, so it outlives view re-creation; the handlers below expect any
     * header adapter at index 0 and look up the first PostListAdapter in it.
     */
    @JvmField
    var concatAdapter = ConcatAdapter()

    /**
     * Bound to one RecyclerView, so it is rebuilt in onResume whenever a new view has been
     * created.
     */
    var listMonitor: PostListMonitor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment rather than its view, so the same view model and its data survive
        // view re-creation.
        followedViewModel = ViewModelProvider(this).get(FollowedViewModel::class.java)

        val viewGroup =
            inflater.inflate(R.layout.fragment_community_follow_content, container, false)

        // Every required child view must exist, otherwise fail with the id of the missing one
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + viewGroup.resources.getResourceName(id)
            )

        // These lookups only prove the views exist; the results are discarded because the binding
        // keeps just the failed layout, refresh root and list.
        ViewBindings.findChildViewById<AppCompatCheckBox>(viewGroup, R.id.cb_check)
            ?: missingView(R.id.cb_check)
        ViewBindings.findChildViewById<ConstraintLayout>(viewGroup, R.id.cl_follow)
            ?: missingView(R.id.cl_follow)
        ViewBindings.findChildViewById<Button>(viewGroup, R.id.follow)
            ?: missingView(R.id.follow)
        ViewBindings.findChildViewById<View>(viewGroup, R.id.gradient)
            ?: missingView(R.id.gradient)
        val loadingFailedView =
            ViewBindings.findChildViewById<View>(viewGroup, R.id.layout_loading_failed)
                ?: missingView(R.id.layout_loading_failed)
        val loadingFailedBinding = LayoutLoadingFailedBinding.bind(loadingFailedView)
        ViewBindings.findChildViewById<CommunityRefreshHeader>(viewGroup, R.id.refresh_header)
            ?: missingView(R.id.refresh_header)
        val refreshRoot =
            ViewBindings.findChildViewById<UUSmartRefreshLayout>(viewGroup, R.id.refresh_root)
                ?: missingView(R.id.refresh_root)
        val rvPost =
            ViewBindings.findChildViewById<RecyclerView>(viewGroup, R.id.rv_post)
                ?: missingView(R.id.rv_post)
        ViewBindings.findChildViewById<TextView>(viewGroup, R.id.selected_all)
            ?: missingView(R.id.selected_all)

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val binding =
            FragmentCommunityFollowContentBinding(
                viewGroup as ConstraintLayout,
                loadingFailedBinding,
                refreshRoot,
                rvPost
            )

        this.binding = binding
        // A new view means any old monitor points at a discarded RecyclerView.
        listMonitor = null
        binding.layoutLoadingFailed.retryText.setOnClickListener(
            FollowedRetryClick(
                this
            )
        )
        binding.refreshRoot.setEnableRefresh(true)
        binding.refreshRoot.setHeaderMaxDragRate(1.2f)
        binding.refreshRoot.setDragRate(1.0f)
        binding.refreshRoot.setOnRefreshListener(FragmentRefreshCallback(this, 0))
        binding.rvPost.addOnScrollListener(FollowedScrollListener(this))
        // onResume and FollowedScrollListener both cast this layout manager to
        // LinearLayoutManager, so any replacement must stay one.
        val layoutManager =
            FixedLinearLayoutManager(
                requireActivity()
            )
        layoutManager.orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
        layoutManager.isSmoothScrollbarEnabled = true
        binding.rvPost.layoutManager = layoutManager
        binding.rvPost.adapter = concatAdapter

        // Observers are attached after this call, but LiveData delivers the latest value once each
        // observer becomes active, so results set during reload still arrive.
        FollowedViewModel.reload(followedViewModel)

        // Binding observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // recreated view does not collect duplicates.
        followedViewModel.loginRequired.observe(
            viewLifecycleOwner,
            PageStateObserver(this, 1)
        )
        followedViewModel.refreshing.observe(
            viewLifecycleOwner,
            ContentChangeObserver(this, 1)
        )

        followedViewModel.refreshFailed.observe(
            viewLifecycleOwner,
            LoadStateObserver(this, 1)
        )
        followedViewModel.loaded.observe(
            viewLifecycleOwner,
            FollowedNetworkErrorObserver.instance
        )
        followedViewModel.networkError.observe(
            viewLifecycleOwner,
            FragmentEventObserver(this, 2)
        )
        followedViewModel.followedInfos.observe(
            viewLifecycleOwner,
            FollowedObserver(this)
        )
        followedViewModel.posts.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 2)
        )
        followedViewModel.tags.observe(
            viewLifecycleOwner,
            LiveDataObserver2(this, 3)
        )
        followedViewModel.noMore.observe(
            viewLifecycleOwner,
            FragmentLiveDataObserver2(this, 1)
        )

        // onCreateView can run again for the same instance while unregistering happens only in
        // onDestroy, and EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        binding = null
        autoPlayMonitor?.release()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        autoPlayMonitor?.onPause()
    }

    override fun onResume() {
        super.onResume()
        autoPlayMonitor?.onResume()

        // Recording starts only while the fragment is attached, its activity is not finishing, and
        // it is actually resumed.
        if (activity != null && !requireActivity().isFinishing &&
            isAdded && isResumed
        ) {
            // The monitor is created once per view, starting at position 0, and restarted on every resume.
            if (listMonitor == null) {
                listMonitor = PostListMonitor(binding!!.rvPost, initialPosition)
            }

            listMonitor?.triggerRecord()
        }

        // The list is reported as scrolled when the first visible item is not 0: first visible 3
        // gives true, while an empty list or first visible 0 gives false.
        val adapter = binding!!.rvPost.adapter
        if (adapter != null) {
            val isParentCanChildScrollUp: Boolean
            if (adapter.itemCount == 0) {
                isParentCanChildScrollUp = false
            } else {
                val layoutManager = binding!!.rvPost.layoutManager
                val lm = layoutManager as androidx.recyclerview.widget.LinearLayoutManager
                isParentCanChildScrollUp = lm.findFirstVisibleItemPosition() != 0
            }

            EventBus.getDefault().post(ScrollStateEvent(isParentCanChildScrollUp))
        }
    }

    override fun onStop() {
        super.onStop()


        // Pairs with triggerRecord in onResume.
        listMonitor?.stopRecord()
    }

    override fun onRealResume() {
        // lifecycleScope cancels this coroutine if the fragment is destroyed during the 500 ms
        // delay.
        lifecycleScope.launch {
            delay(500)
            // Request the tracked posts again, unless none are tracked
            if (followedViewModel.postIds.isNotEmpty()) {
                // Blocks FollowedScrollListener from starting a page load while this request is
                // pending.
                followedViewModel.loading = true
                RequestDispatcher.get(appContext).submit(
                    FollowedUsersRequest(
                        followedViewModel.postIds.toList(),
                        followedViewModel.lastRefreshTime, FollowedRefreshCallback(followedViewModel)
                    )
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostIncrementEvent(event: PostId) {
        followedViewModel.markPostViewed(event.postId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeChangedEvent(event: PostLikeChangedEvent) {
        followedViewModel.markPostViewed(event.postId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserEvent(stateChangedEvent: UserSessionEvent) {
        // A header adapter is dropped only when it sits at index 0, before the whole list is
        // reloaded.
        val adapters = concatAdapter.adapters
        if (adapters.isNotEmpty() && concatAdapter.adapters[0] is FollowedHeaderAdapter) {
            concatAdapter.removeAdapter(concatAdapter.adapters[0])
        }
        FollowedViewModel.reload(followedViewModel)
    }

    /**
     * This runs on the main thread. The event is ignored while no PostListAdapter is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupStateChangedEvent(event: GroupStateChangedEvent) {
        val adapter = concatAdapter.adapters.firstOrNull { it is PostListAdapter } ?: return
        (adapter as PostListAdapter).notifyTeamChanged(event.teamId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCreatedEvent(event: TextPair) {
        val adapter = concatAdapter.adapters.firstOrNull { it is PostListAdapter } as? PostListAdapter
        if (adapter == null) {
            return
        }
        val posts = adapter.currentList
        // The adapter's list may be null, and only the first post whose postId equals the event id
        // is used.
        val post: Post? = posts?.firstOrNull { item -> item.postId == event.id }
        if (post != null) {
            // A resumed fragment offers a share dialog for the new comment; otherwise the post is
            // only marked as viewed.
            if (isResumed) {
                context?.let {
                    val dialog = CommentShareDialog(it)
                    dialog.url = post.postCommentUrl
                    dialog.setPostId(post.postId)
                    dialog.commentId = event.cid
                    dialog.source = "comment"
                    dialog.show()
                }
            } else {
                followedViewModel.markPostViewed(event.id)
            }
        }
    }

    companion object {
        /**
         * Starting position handed to each new PostListMonitor.
         */
        const val initialPosition = 0
    }
}
