/*
 * Shows a moment feed in a RecyclerView with pull-to-refresh, a footer row, an empty state and a
 * retry layout, all driven by MomentViewModel LiveData. onCreateView registers the fragment on
 * EventBus, onViewCreated reads the arguments and wires adapters and observers, and onResume runs
 * an auto-refresh while autoRefreshPending is set and attaches the load-more scroll listener.
 * EventBus handlers keep the list in step with login, profile, moment, comment and group events.
 * Moment ids collected in viewModel.seenIds are sent in one request from onRealResume.
 */
package com.netease.uu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.community.ui.MomentRefreshCallback as MomentsResponseCallback
import app.image.AccountManager
import com.netease.uu.core.UUApplication.getAppContext
import community.MomentIncrementEvent
import share.CommentShareDialog
import app.event.UserInfoChangedEvent as AccountInfoUpdateEvent
import app.event.LoginStateChangedEvent
import com.netease.nim.uikit.business.team.event.GroupStateChangedEvent
import com.netease.uu.adapter.PostListFooterAdapter
import com.netease.uu.common.databinding.FragmentMomentBinding
import com.netease.uu.community.activity.UserCenterActivity
import com.netease.uu.community.adapter.MomentAdapter
import com.netease.uu.community.viewmodel.MomentViewModel
import com.netease.uu.core.UUActivity
import com.netease.uu.core.UUFragment
import com.netease.uu.utils.ScrollUtils.CommonPostListAutoPlayMonitor
import com.netease.uu.utils.ScrollUtils.MomentListMonitor
import com.netease.uu.utils.scrollToTop
import com.netease.uu.utils.setClickHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.TextPair
import community.monitor.LoadMoreRefreshable
import network.RequestDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.params.AccountMomentsRequest
import room.Resource
import room.Status
import util.DataChecks

class MomentFragment : UUFragment(), LoadMoreRefreshable {

    companion object {
        const val defaultTab = 0

        @JvmStatic
        fun newInstance(tab: Int, uuId: String?): MomentFragment {
            val f = MomentFragment()
            val args = Bundle()
            if (uuId != null) args.putString("arg_user_id", uuId)
            args.putInt("arg_tab", tab)
            f.arguments = args
            return f
        }
    }

    lateinit var binding: FragmentMomentBinding

    lateinit var viewModel: MomentViewModel

    lateinit var  contentAdapter: MomentAdapter

    @JvmField
    var userId: String? = null
    @JvmField
    var tab: Int = defaultTab

    /**
     * Nullable; the resume, pause and release calls below are skipped while it is null.
     */
    var autoPlayMonitor: CommonPostListAutoPlayMonitor? = null
    /**
     * Built lazily in onResume for the current RecyclerView and dropped in onDestroyView, so it
     * never outlives the view it watches.
     */
    private var momentListMonitor: MomentListMonitor? = null

    /**
     * True at start and again after onInvisible, and cleared by the first SUCCESS result. When
     * true, onResume auto-refreshes; when false, onRealResume submits seen ids instead.
     */
    var autoRefreshPending = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMomentBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[MomentViewModel::class.java]

        // onCreateView can run again for the same instance while unregistering happens only in
        // onDestroy, and EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userId = arguments?.getString("arg_user_id")
        // Missing arguments fall back to defaultTab.
        tab = arguments?.getInt("arg_tab", defaultTab) ?: defaultTab

        val loadMoreAdapter = PostListFooterAdapter(5)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)

            val act = requireActivity() as UUActivity
            contentAdapter = MomentAdapter(act, tab)
            // The footer adapter is placed after the moments, so its row always follows the last
            // moment.
            adapter = ConcatAdapter(contentAdapter, loadMoreAdapter)

            (itemAnimator as? SimpleItemAnimator)?.run {
                supportsChangeAnimations = false
                changeDuration = 0L
                addDuration = 0L
                moveDuration = 0L
                removeDuration = 0L
            }
        }

        binding.refreshLayout.run {
            setHeaderMaxDragRate(1.2f)
            setDragRate(1.0f)
            setOnRefreshListener {
                viewModel.refresh(tab, userId)
            }
        }

        binding.layoutLoadingFailed.tvRetry.setClickHandler {
            if (userId != null) {
                viewModel.refresh(null, null)
            }
        }

        // SUCCESS ends the refresh and hides the retry layout; a null or empty list switches to
        // the empty state, otherwise the list is shown and submitted. ERROR ends the refresh as
        // failed and shows the retry layout. LOADING changes nothing.
        viewModel.momentsLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    autoRefreshPending = false
                    binding.refreshLayout.finishRefresh()
                    binding.layoutLoadingFailed.root.visibility = View.GONE
                    val moments = resource.data
                    if (moments.isNullOrEmpty()) {
                        setContentVisible(true)
                    } else {
                        setContentVisible(false)
                        contentAdapter.submitList(moments)
                    }
                }
                Status.ERROR -> {
                    binding.refreshLayout.finishRefresh(false)
                    binding.layoutLoadingFailed.root.visibility = View.VISIBLE
                }
                Status.LOADING -> {
                }
                else -> {
                }
            }
        }

        viewModel.tags.observe(viewLifecycleOwner) {
            // A tags change can affect any row, so every row is rebound.
            contentAdapter.notifyDataSetChanged()
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            (recyclerView.layoutManager as? LinearLayoutManager)?.run {
                // Loads more when the last visible item is within five of the end, e.g. 20 items
                // with item 16 last visible gives 20 < 21 and triggers loadMore. The listener
                // calls the view model, not this class's loadMore.
                if (itemCount < findLastVisibleItemPosition() + 5
                    && userId != null
                ) {
                    viewModel.loadMore()
                }
            }
        }
    }

    /**
     * Only flushes the exposure records; onPause calls it too, so exposures are flushed whenever
     * the page leaves the foreground.
     */
    override fun loadMore() {
        momentListMonitor?.flushExposures()
    }

    override fun onResume() {
        super.onResume()

        // 页面可见时，进行自动刷新
        if (autoRefreshPending) {
            // With a userId already known, only the refresh animation and a scroll to the top
            // happen here. Otherwise the account id is loaded directly, and with no account the
            // refresh layout is hidden and the empty state shown.
            binding.refreshLayout.autoRefresh()
            userId = userId ?: AccountManager.instance.userInfo?.id
            if (userId != null) {
                binding.recyclerView.scrollToPosition(0)
            } else {
                AccountManager.instance.userInfo?.id?.let {
                    viewModel.refresh(tab, it)
                } ?: run {
                    binding.refreshLayout.visibility = View.GONE
                    setContentVisible(true)
                }
            }
        }

        // The scroll listener is attached only after the next layout pass and the layout listener
        // then removes itself, so initial layout does not trigger loadMore. onPause removes the
        // scroll listener, so each resume adds exactly one.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.recyclerView.addOnScrollListener(scrollListener)
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // The exposure monitor is only used when hosted inside a parent fragment and the activity
        // is not finishing.
        if (parentFragment != null && activity != null && !requireActivity().isFinishing) {
            if (isAdded && isResumed) {
                if (momentListMonitor == null) {
                    momentListMonitor = MomentListMonitor(binding.recyclerView)
                }
                momentListMonitor!!.checkVisibleItems()
            }
        }

        autoPlayMonitor?.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.recyclerView.removeOnScrollListener(scrollListener)
        autoPlayMonitor?.pause()
        loadMore()
    }

    override fun onDestroyView() {
        // Cleared so onResume builds a new monitor for the next view.
        momentListMonitor = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        autoPlayMonitor?.release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Ignored unless resumed; hides the retry layout, starts the refresh animation and jumps to
     * the top.
     */
    override fun refresh() {
        if (isResumed) {
            binding.layoutLoadingFailed.root.visibility = View.GONE
            binding.refreshLayout.autoRefresh()
            binding.recyclerView.scrollToPosition(0)
        }
    }

    @Subscribe
    fun onLoginStateChangedEvent(e: LoginStateChangedEvent) {
        // Inside UserCenterActivity the feed belongs to the viewed user, so login changes are
        // ignored.
        if (activity is UserCenterActivity) return

        userId = AccountManager.instance.userInfo?.id
        // On logout the view model's paging state is reset by hand and success(null) is emitted,
        // which the observer renders as the empty state.
        if (!DataChecks.isNotEmpty(userId)) {
            viewModel.run {
                moments.clear()
                momentsLiveData.value = Resource.success(null)
                noMore.value = false
                page = 0
                loading = false
            }
            setContentVisible(true)
            return
        }
        viewModel.refresh(tab, userId)
    }

    @Subscribe
    fun onAccountInfoUpdateEvent(e: AccountInfoUpdateEvent) {
        // Reloads only when the displayed feed belongs to the current account.
        if (AccountManager.instance.isCurrentUserId(userId)) {
            viewModel.refresh(null, null)
        }
    }

    /**
     * true clears the list, shows scrollView and empty, and makes the RecyclerView INVISIBLE so it
     * keeps its layout; false reverses this.
     */
    fun setContentVisible(visible: Boolean) {
        if (visible) {
            contentAdapter.submitList(null)
        }
        binding.scrollView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.empty.visibility = if (visible) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    override fun onVisible() {
        binding.recyclerView.scrollToTop()
    }

    override fun onInvisible() {
        autoRefreshPending = true
    }

    override fun onRealResume() {
        // Runs only once a load has succeeded and the page has not gone invisible since. After a
        // 500 ms delay, a non-empty seenIds is sent in one request with the last load time.
        if (!autoRefreshPending) {
            lifecycleScope.launch {
                delay(500)
                // 延迟后，将已记录的动态 id 提交请求
                val vm = viewModel
                if (vm.seenIds.isNotEmpty()) {
                    vm.loading = true
                    val requestUserId =
                        if (!AccountManager.instance.isCurrentUserId(vm.userId)) vm.userId else null
                    RequestDispatcher.getInstance(getAppContext()).add(
                        AccountMomentsRequest(
                            requestUserId,
                            vm.seenIds.toList(),
                            vm.lastLoadTime,
                            false,
                            MomentsResponseCallback(vm)
                        )
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentIncrementEvent(e: MomentIncrementEvent) {
        // Collected ids wait here until onRealResume submits them.
        viewModel.seenIds.add(e.momentId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentCreatedEvent(e: TextPair) {
        // Only tab 0 reacts to a new comment.
        if (tab != 0) return

        // If the commented post is in the list and the page is resumed, a share dialog for that
        // comment opens. Otherwise the moment's id is queued in seenIds for the next onRealResume.
        contentAdapter.currentList.find { it.post?.postId == e.id }?.let {
            if (isResumed) {
                context?.let {context->
                    val dialog = CommentShareDialog(context)
                    dialog.url = it.post?.postCommentUrl
                    dialog.setShareType(e.id)
                    dialog.snowFlake = e.cid
                    dialog.source = "comment"
                    dialog.show()
                }
            } else {
                viewModel.seenIds.add(it.id)
            }
        }
    }

    @Subscribe
    fun onGroupStateChangedEvent(e: GroupStateChangedEvent) {
        val teamId = e.teamId
        // Rebinds only PUBLISH rows whose post link points at the changed team, leaving the other
        // rows untouched.
        contentAdapter.currentList.forEachIndexed { i, m ->
            if (m.momentType == "PUBLISH") {
                if (m.post?.content?.postLink?.teamId == teamId) {
                    contentAdapter.notifyItemChanged(i)
                }
            }
        }
    }
}
