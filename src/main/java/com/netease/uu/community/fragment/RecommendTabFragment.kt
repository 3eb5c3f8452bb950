/*
 * Shows the community recommend feed as a pull-to-refresh list of posts, driven by
 * RecommendViewModel's LiveData streams, each handed to an observer object built with this
 * fragment. onCreateView must run first. It creates the view model and binding, wires the
 * listeners and observers, starts the first load and registers on EventBus, and onDestroy undoes
 * this. EventBus handlers do one of three things: open a share dialog for a new comment, pass team
 * changes to the post adapter, or add post IDs to the view model's pendingPostIds, which onResume
 * follows with refreshPostStatus after a 500 ms delay. Paging increments the view model's page and
 * loads again, both from the scroll listener and from prefetchRecommendPostsIfNeeded, only while
 * noMore is not true and no fetch is running.
 */
package com.netease.uu.community.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.LoadingStateObserver
import app.chat.LiveDataObserver as NoMoreObserver
import com.netease.nim.uikit.business.team.event.GroupStateChangedEvent
import com.netease.sj.R
import com.netease.uu.adapter.PostListAdapter
import com.netease.uu.common.databinding.FragmentCommunityRecommendTabBinding
import com.netease.uu.community.viewmodel.RecommendViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.utils.ScrollUtils.CommonPostListAutoPlayMonitor
import com.netease.uu.utils.applyGrayscale
import com.netease.uu.utils.scrollToTop
import com.netease.uu.widget.FixedLinearLayoutManager
import app.community.model.PostId
import app.event.LoginStateChangedEvent
import app.event.PersonalRecommendEvent
import app.eventlog.EventLogger
import com.netease.uu.event.community.PostLikeChangedEvent
import events.ScrollStateEvent
import app.community.handlers.CommunityContentObserver
import app.community.handlers.RecommendTabNetworkErrorObserver
import app.community.handlers.RecommendTabObserver
import app.community.handlers.RecommendTabRetryClickListener
import app.image.AccountManager
import app.image.AppPrefs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.community.log.SubtabPageStayDurationLog
import app.model.TextPair
import community.monitor.LoadMoreRefreshable
import com.netease.uu.community.utils.CommunityScrollUtils.PostListMonitor
import app.callbacks.DispatchingObserver as LoadFailedObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.community.handlers.FragmentRefreshCallback as RecommendRefreshListener
import share.CommentShareDialog

class RecommendTabFragment : UUFragment(), LoadMoreRefreshable {

    override fun onVisible() {
        binding!!.rvPost.scrollToTop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCreatedEvent(event: TextPair) {
        // Only the resumed tab reacts, so a comment event arriving while this tab is hidden opens
        // no dialog here.
        if (!isResumed) return
        val adapter =
            binding!!.rvPost.adapter as? ConcatAdapter ?: return
        // The post is searched for in the first PostListAdapter inside the ConcatAdapter by
        // matching postId to the event's key; with no such adapter or no match, nothing is shown.
        val post = (adapter.adapters.firstOrNull {
            it is PostListAdapter
        } as? PostListAdapter)?.currentList?.firstOrNull {
            it.postId == event.key
        }
        if (post == null) return
        // A detached fragment has no context, so the dialog is skipped.
        val activity = context ?: return
        val shareDialog = CommentShareDialog(activity)
        shareDialog.commentUrl = post.postCommentUrl
        shareDialog.setPostId(post.postId)
        shareDialog.commentId = event.cid
        shareDialog.type = "comment"
        shareDialog.show()
    }

    /**
     * This is assigned in onCreateView; the scroll listener and every event handler read it, so
     * they must not run before that.
     */
    lateinit var recommendViewModel: RecommendViewModel
    /**
     * This holds a value only between onCreateView and onDestroy; the many !! uses throw a
     * NullPointerException if reached outside that window.
     */
    @JvmField var binding: FragmentCommunityRecommendTabBinding? = null

    var autoPlayMonitor: CommonPostListAutoPlayMonitor? = null
    private var listMonitor: PostListMonitor? = null

    /**
     * This stays -1 until the first onResume; onPause subtracts it from elapsedRealtime to get the
     * time shown, e.g. resumed at 10,000 and paused at 13,500 logs 3,500 ms.
     */
    private var resumeTime = -1L

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        recommendViewModel = ViewModelProvider(this).get(RecommendViewModel::class.java)

        val view = inflater.inflate(R.layout.fragment_community_recommend_tab, container, false)
        binding = FragmentCommunityRecommendTabBinding.bind(view)
        // Cleared so that onResume builds a new monitor bound to this view's RecyclerView.
        listMonitor = null
        if (AppPrefs.isGreyModeEnabled(true))
            binding!!.root.applyGrayscale()
        binding!!.layoutLoadingFailed.retryText.setOnClickListener(
            RecommendTabRetryClickListener(
                this
            )
        )
        binding!!.layoutLoadingFailed.root.setBackgroundColor(Color.WHITE)
        binding!!.refreshRoot.setEnableRefresh(true)
        binding!!.refreshRoot.setHeaderMaxDragRate(1.2f)
        binding!!.refreshRoot.setDragRate(1f)
        binding!!.refreshRoot.setOnRefreshListener(RecommendRefreshListener(this, 2))
        binding!!.rvPost.addOnScrollListener(
            RecommendTabScrollListener(
                this
            )
        )
        val lm = FixedLinearLayoutManager(requireActivity())
        lm.orientation = RecyclerView.VERTICAL
        lm.isSmoothScrollbarEnabled = true
        binding!!.rvPost.layoutManager = lm

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // even though the fragment lives on.
        recommendViewModel.isLoading.observe(viewLifecycleOwner, LoadingStateObserver(this, 2))
        recommendViewModel.loadFailed.observe(viewLifecycleOwner, LoadFailedObserver(this, 4))
        recommendViewModel.refreshed.observe(
            viewLifecycleOwner, RecommendTabNetworkErrorObserver.instance
        )
        recommendViewModel.posts.observe(
            viewLifecycleOwner, CommunityContentObserver(this, type = 1)
        )
        recommendViewModel.updatedPostIds.observe(
            viewLifecycleOwner, RecommendTabObserver(this, 0)
        )
        recommendViewModel.noMore.observe(
            viewLifecycleOwner, NoMoreObserver(this, 3)
        )

        // The first load may pin a post whose id comes from the "arg_top_post_id" argument; with
        // no arguments it passes null.
        recommendViewModel.loadCommunityPosts(arguments?.getString("arg_top_post_id"))
        // onCreateView can run again for an instance that stays registered until onDestroy, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped here, not when the view is destroyed.
        binding = null
        autoPlayMonitor?.release()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnablePersonalRecommendEvent(personalRecommendEvent: PersonalRecommendEvent) {
        // Ignored while a fetch is in progress; otherwise it restarts at page 0 with no pinned
        // post and clears noMore so paging can resume.
        if (recommendViewModel.isFetching)
            return
        recommendViewModel.page = 0
        recommendViewModel.loadCommunityPosts(null)
        recommendViewModel.noMore.value = false
    }

    @Subscribe
    fun onGroupStateChangedEvent(event: GroupStateChangedEvent) {
        // No thread mode is given, so this runs on the posting thread. Only the ConcatAdapter's
        // first child is checked, not searched as in onCommentCreatedEvent.
        val adapter =
            binding!!.rvPost.adapter as? ConcatAdapter ?: return
        (adapter.adapters.getOrNull(0) as? PostListAdapter)
            ?.notifyTeamChanged(event.teamId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeChangedEvent(likeChangedEvent: PostLikeChangedEvent) {
        // The ID is only recorded here; the refresh happens on the next resume.
        recommendViewModel.pendingPostIds.add(likeChangedEvent.postId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChanged(event: LoginStateChangedEvent) {
        val adapter =
            binding!!.rvPost.adapter as? ConcatAdapter ?: return
        // Every post currently listed is marked, then its status is reloaded with reload = true;
        // with no adapter or list, nothing happens.
        val list = (adapter.adapters.getOrNull(0) as? PostListAdapter)
            ?.currentList
        if (list != null) {
            recommendViewModel.pendingPostIds.addAll(list.map {
                it.postId
            })
            recommendViewModel.refreshPostStatus(reload = true)
        }
    }

    override fun onPause() {
        super.onPause()
        autoPlayMonitor?.onPause()
        val stayTime = SystemClock.elapsedRealtime() - resumeTime
        EventLogger.logEvent(SubtabPageStayDurationLog("recommend_tab", stayTime))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostIncrementEvent(notification: PostId) {
        recommendViewModel.pendingPostIds.add(notification.postId)
    }

    override fun onResume() {
        super.onResume()
        resumeTime = SystemClock.elapsedRealtime()
        autoPlayMonitor?.onResume()
        // Runs in lifecycleScope, so leaving within the 500 ms delay cancels the refresh.
        lifecycleScope.launch {
            delay(500)
            recommendViewModel.refreshPostStatus(false)
            // Hard cast: the parent must be a CommunityContentFragment and its binding must be
            // present, or this throws. Recommendations load only when its pager shows item 1.
            val cParent = parentFragment as CommunityContentFragment
            if (cParent.binding!!.viewPager.currentItem == 1) {
                val userInfo = AccountManager.getInstance().userInfo
                val currentUserId = userInfo?.id
                if (AppPrefs.isCommunityRecommendUser(currentUserId)) {
                    cParent.parentFragment.let {
                        // The grandparent is cast the same way and must be a CommunityFragment.
                        val communityFragment = it as CommunityFragment
                        communityFragment.viewModel.loadRecommendations(false)
                    }
                }
            }
        }
        // The monitor is created lazily once per view and told to start recording on each resume.
        if (activity != null && !requireActivity().isFinishing && isAdded && isResumed) {
            if (listMonitor == null) {
                listMonitor = PostListMonitor(binding!!.rvPost, 1)
            }
            listMonitor?.triggerRecord()
        }
        // The flag is true when the list has items and its first visible position is not 0, e.g.
        // first visible 3 gives true and an empty list gives false.
        val adapter = binding!!.rvPost.adapter
        if (adapter != null) {
            EventBus.getDefault().post(
                ScrollStateEvent(
                    adapter.itemCount != 0 && (binding!!.rvPost.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != 0
                )
            )
        }
    }

    override fun onInvisible() {
    }

    override fun onStop() {
        super.onStop()
        // Here loadMore only stops the list monitor's recording, the counterpart of triggerRecord
        // in onResume.
        loadMore()
    }

    override fun refresh() {
        // Ignored unless resumed; otherwise the list jumps to the top and the refresh header is
        // triggered programmatically.
        if (!isResumed) {
            return
        }
        binding!!.rvPost.scrollToPosition(0)
        binding!!.refreshRoot.autoRefresh()
    }

    override fun loadMore() {
        listMonitor?.stopRecord()
    }

    /** After a list is applied: a first page that is not a load-more starts again from the top (TraceRunnable kind 1). */
    fun scrollTo0() {
        app.lifecycle.TraceRunnable(this, 1).run()
    }

    /** Called by the auto-play monitor: asks for the next page when the last item shown is within five of the end. */
    fun prefetchRecommendPostsIfNeeded() {
        val lm = binding?.rvPost?.layoutManager as? LinearLayoutManager ?: return
        // Same threshold as the scroll listener: with 20 items, last visible 16 gives 20 < 21 and
        // loads page + 1; last visible 14 gives 20 < 19 and does nothing.
        if (lm.itemCount < lm.findLastVisibleItemPosition() + 5 &&
            recommendViewModel.noMore.value != true && !recommendViewModel.isFetching) {
            ++recommendViewModel.page
            recommendViewModel.loadCommunityPosts(null)
        }
    }
}
