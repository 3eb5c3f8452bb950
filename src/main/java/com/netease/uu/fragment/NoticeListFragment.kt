/*
 * Shows one of two notice lists, picked by the "arg_tab" argument: tab 0 (the notice tab) feeds
 * the view model's pagedNotices into NoticeAdapter, and any other tab feeds noticeList into
 * PostAuditNoticeAdapter, each followed by a footer adapter. Refreshes go through refreshNotices
 * or straight to viewModel.refresh, while operationState drives the spinner, the pull-to-refresh
 * end and the failure layout. EventBus events mostly set pending flags that onResume consumes. The
 * audit-refresh and login events also refresh the audit tab at once. A scroll listener loads
 * further pages; it is attached after the first layout in onResume and removed in onPause.
 */
package com.netease.uu.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.NoticeRequest
import app.community.ui.NoticeLoadMoreCallback
import app.image.AppPrefs
import com.netease.uu.core.UUApplication.getAppContext
import communityevent.RefreshAuditNoticeEvent
import room.Resource
import room.Status
import app.event.LoginStateChangedEvent
import com.netease.uu.event.RefreshNoticeEvent
import event.ViewPostAuditNoticeEvent
import app.eventlog.EventLogger
import network.RequestDispatcher
import com.netease.uu.adapter.NoticeAdapter
import com.netease.uu.adapter.NoticeFooterAdapter
import com.netease.uu.adapter.PostAuditNoticeAdapter
import com.netease.uu.common.databinding.FragmentNoticeListBinding
import com.netease.uu.community.viewmodel.NoticeListViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.database.AppDatabase
import com.netease.uu.model.log.ReviewNoticePageShowLog
import com.netease.uu.model.log.community.CommunityContinuousRefreshLog
import com.netease.uu.model.log.community.CommunityRefreshLog
import com.netease.uu.model.log.community.MessageUnreadCountLog
import com.netease.uu.utils.setClickHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoticeListFragment : UUFragment() {
    lateinit var binding: FragmentNoticeListBinding
    /**
     * Set from "arg_tab" in onCreateView; 0 makes this the notice tab.
     */
    var tabIndex: Int = 0
    var isNoticeTab: Boolean = false
    /**
     * Only one of the two adapters is ever created, chosen by isNoticeTab in onViewCreated.
     */
    var noticeAdapter: NoticeAdapter? = null
    @JvmField var postAuditAdapter: PostAuditNoticeAdapter? = null
    lateinit var viewModel:NoticeListViewModel

    /** Whether the fragment has its view, so list updates can be shown (ObserverRouter drops them otherwise). */
    val active: Boolean
        get() = view != null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNoticeListBinding.inflate(inflater, container, false)
        binding.recyclerView.isVerticalScrollBarEnabled = false
        // This unread count is logged for every tab; the notice tab additionally reports it below.
        EventLogger.Holder.INSTANCE.log(MessageUnreadCountLog(0, AppDatabase.getInstance().noticeDao().countUnread()))
        // A missing argument falls back to defaultTab (0), which makes this the notice tab.
        tabIndex = arguments?.getInt("arg_tab") ?: defaultTab
        isNoticeTab = tabIndex == 0
        if (isNoticeTab) {
            EventLogger.report(MessageUnreadCountLog(0, AppDatabase.getInstance().noticeDao().countUnread()))
        }
        return binding.root
    }

    @SuppressLint("Range")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(NoticeListViewModel::class.java)

        with(binding.refreshLayout) {
            setHeaderMaxDragRate(1.2f)
            setDragRate(1.2f)
            // A pull refresh passes viewAuditPending, which becomes true once a
            // ViewPostAuditNoticeEvent has arrived.
            setOnRefreshListener {
                refreshNotices(viewAuditPending)
            }
        }

        binding.layoutLoadingFailed.tvRetry.setClickHandler {
            viewModel.refresh(tabIndex, false)
        }
        if (isNoticeTab) {
            noticeAdapter = NoticeAdapter()
            binding.recyclerView.adapter = ConcatAdapter(noticeAdapter!!, NoticeFooterAdapter())
        } else {
            postAuditAdapter = PostAuditNoticeAdapter()
            binding.recyclerView.adapter = ConcatAdapter(postAuditAdapter!!, NoticeFooterAdapter())
        }

        // pagedNotices is nullable; when it is null, nothing is observed here.
        viewModel.pagedNotices?.observe(viewLifecycleOwner) {
            if (isNoticeTab) {
                noticeAdapter?.submitList(it)
            } else {
                // The audit tab's rows come from noticeList, observed below.
            }
            lifecycleScope.launchWhenCreated {
                // On the audit tab noticeAdapter is null, so the elvis chain falls through to
                // postAuditAdapter; a count of 0 shows the empty view.
                val postCount = noticeAdapter?.itemCount ?: postAuditAdapter?.itemCount ?: 0
                MainScope().launch {
                    setEmptyVisible(postCount == 0)
                }
            }
        }
        // The spinner shows only while LOADING. SUCCESS and ERROR both end the pull-refresh
        // animation, and the failure layout shows only on ERROR.
        viewModel.operationState.observe(viewLifecycleOwner) {
           with(binding) {
               loading.root.visibility = when (it.status) {
                   Status.LOADING -> View.VISIBLE
                   else -> View.GONE
               }
               val refreshLayout = refreshLayout
               when (it.status) {
                   Status.SUCCESS -> {
                       refreshLayout.finishRefresh()
                   }
                   Status.ERROR -> {
                       refreshLayout.finishRefresh()
                   }
                   else -> {}
               }
               val visibility = when (it.status) {
                   Status.ERROR -> View.VISIBLE
                   else -> View.GONE
               }
               binding.layoutLoadingFailed.root.visibility = visibility

           }
        }
        viewModel.noticeList.observe(viewLifecycleOwner) {
            if (isNoticeTab) {
                // The notice tab's rows come from pagedNotices, observed above.
            } else {
                postAuditAdapter?.submitList(it?.data?.toList())
            }
            // Runs on both tabs, so the notice tab's empty state also follows noticeList's data.
            setEmptyVisible(it?.data.isNullOrEmpty())
        }
        // Every unread-count value is rebroadcast, and a registered instance of this fragment
        // receives it too, setting viewAuditPending.
        viewModel.unReadCount.observe(viewLifecycleOwner) { num ->
            EventBus.getDefault().post(ViewPostAuditNoticeEvent(num ?: 0))
        }
        if (isNoticeTab) {
            AppPrefs.markNoticeFetched()
        }
        viewModel.refresh(tabIndex, false)
        // Unregistering happens only in onDestroy, so a recreated view would otherwise try to
        // register the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Set by audit-refresh and login events; onResume consumes it on the audit tab only.
     */
    @JvmField
    var refreshAllPending = false
    var viewAuditPending = false
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewPostAuditNoticeEvent(event: ViewPostAuditNoticeEvent) {
        viewAuditPending = true
    }

    @JvmField
    var refreshNoticePending = false
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshNoticeEvent(event: RefreshNoticeEvent) {
        refreshNoticePending = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAuditNoticeEvent(event: RefreshAuditNoticeEvent) {
        // The audit tab refreshes immediately, but the flag stays set, so it refreshes again at
        // the next onResume.
        refreshAllPending = true
        if (!isNoticeTab) {
            refreshNotices(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChangedEvent(event: LoginStateChangedEvent) {
        refreshAllPending = true
        if (!isNoticeTab) {
            refreshNotices(false)
        }
    }


    /**
     * -1 means no refresh has happened yet, so the first call never counts as continuous.
     */
    private var lastRefreshTime: Long = -1
    private fun refreshNotices(andViewedAudit: Boolean?) {
        if (isNoticeTab) {
            AppPrefs.markNoticeFetched()
        }
        EventLogger.Holder.INSTANCE.log(CommunityRefreshLog("system_message"))
        val now = SystemClock.elapsedRealtime()
        // Example: refreshes at 10000 ms and 14000 ms are 4000 ms apart (≤ 5000), so a
        // continuous-refresh log is written. A later one at 20000 ms is 6000 ms after the previous
        // one and is not logged.
        if (lastRefreshTime != -1L && now - lastRefreshTime <= 5 * 1000) {
            EventLogger.Holder.INSTANCE.log(CommunityContinuousRefreshLog("system_message"))
        }
        lastRefreshTime = now
        viewModel.refresh(tabIndex, andViewedAudit)
    }
    /**
     * Only the audit tab reacts to lazy refresh; the notice tab ignores it.
     */
    override fun lazyRefresh(){
        if (!isNoticeTab) {
            refreshNotices(viewAuditPending)
        }
    }
    // Loads the next page once five or fewer items remain below the visible ones
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = rv.layoutManager
            when (layoutManager) {
                is LinearLayoutManager -> {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                    // Example: 30 items, 10 attached and the first visible at position 16 leave 30
                    // − 10 − 16 = 4, which is ≤ 5, so loading starts.
                    val remaining = totalItemCount - visibleItemCount - pastVisibleItems
                    if (remaining <= 5) {
                        with(viewModel) {
                            // Once the view model reports the end, scrolling requests nothing
                            // more.
                            if (endReached.value == true)
                                return
                            endReached.value = false
                            // Type 0 requests notices older than the oldest stored id via the
                            // dispatcher. Other types take lastId from the last loaded item's
                            // timestamp and call loadNotices.
                            if (type == 0) {
                                loading = true
                                // Pushing LOADING here makes the operationState observer show the
                                // spinner.
                                operationState.value = Resource.loading()
                                val api = NoticeRequest(
                                    AppDatabase.getInstance().noticeDao().getOldestId(),
                                        NoticeLoadMoreCallback(viewModel))
                                RequestDispatcher.getInstance(getAppContext()).add(api)
                            } else {
                                postCheckNotices.lastOrNull()?.let {
                                    lastId = it.timestamp
                                }
                                loadNotices(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exactly one of the empty view and the list is visible after each call.
     */
    fun setEmptyVisible(visible: Boolean) {
        binding.empty.visibility = if (visible) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        if (!isNoticeTab) {
            EventLogger.report(ReviewNoticePageShowLog())
        }

        // && binds tighter than ||, so the notice tab refreshes on refreshNoticePending and the
        // audit tab on refreshAllPending; both flags are then cleared.
        if (refreshNoticePending && isNoticeTab || refreshAllPending && !isNoticeTab) {
            refreshNoticePending = false
            refreshAllPending = false
            refreshNotices(false)
        }

        // The layout listener removes itself after its first callback, so each resume adds the
        // scroll listener once; onPause removes it again.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.recyclerView.addOnScrollListener(scrollListener)
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

    }



    override fun onPause() {
        super.onPause()

        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onDestroy() {
        // Registration outlives the view, so events can still arrive while the fragment has no
        // view.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        const val defaultTab = 0
    }
}
