/*
 * Base screen for search results: it builds the layout binding by hand and wires a pull-to-refresh
 * layout and a RecyclerView backed by one ConcatAdapter. User actions and EventBus events are
 * routed to the open hooks refresh, loadMoreItems, observeViewModel and markPostsSearched. The
 * SearchViewModel comes from the host activity, so every result fragment in that activity shares
 * it. Order matters: onCreateView binds and calls observeViewModel, onViewCreated wires views,
 * registers for events and calls refresh, and onResume attaches the paging scroll listener after
 * the next layout. onPause detaches that listener, and onDestroy unregisters from EventBus.
 */
package com.netease.uu.fragment

import app.ui.handlers.ResultCallbackAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.netease.sj.R
import com.netease.uu.activity.EditSearchActivity
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.common.databinding.FragmentSearchResultBinding
import com.netease.uu.common.databinding.LayoutLoadingBinding
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding
import com.netease.uu.community.viewmodel.SearchViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.model.log.search.SearchResultEnterFeedBackLog
import com.netease.uu.utils.scrollToTop
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.CommunityRefreshHeader
import com.netease.uu.widget.FixedLinearLayoutManager
import com.netease.uu.widget.UUSmartRefreshLayout
import app.event.LoginStateChangedEvent
import app.eventlog.EventLogger
import app.host.ApiSigning
import app.image.AppPrefs
import search.SearchKeyChangedEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class SearchResultFragment : UUFragment() {

    lateinit var binding: FragmentSearchResultBinding

    val concatAdapter = ConcatAdapter()

    /**
     * Calls loadMoreItems when the list end is within loadMoreThreshold of the last visible item:
     * with 20 items and threshold 5, last visible 15 gives 20 < 20, false, while 16 gives 20 < 21
     * and loads. It runs on every scroll callback, so one page can trigger many calls.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            (binding.recyclerView.layoutManager as LinearLayoutManager?)?.let { layoutManager ->
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (totalItemCount < lastVisibleItem + loadMoreThreshold) {
                    loadMoreItems()
                }
            }
        }
    }

    /**
     * Default paging hook only clears refreshing; subclasses add the page request.
     */
    open fun loadMoreItems() {
        refreshing = false
    }

    /**
     * How close to the end of the list paging starts; subclasses may override it.
     */
    open val loadMoreThreshold = 5

    open fun refresh() {
        refreshing = true
    }

    /**
     * Starts true so the first load counts as a refresh; refresh sets it and paging clears it.
     */
    var refreshing = true

    /**
     * A stateless object, so the handler keeps no reference to the fragment; it logs the click,
     * stores the current time in AppPrefs, then opens the feedback page in a web view.
     */
    private object FeedbackClickHandler : (View?) -> Unit {
        override fun invoke(view: View?) {
            view?.apply {
                EventLogger.logEvent(SearchResultEnterFeedBackLog())
                AppPrefs.setLastFeedbackFetchTime(System.currentTimeMillis())
                WebViewActivity.launcher.launch(
                    context,
                    context.getString(R.string.help_and_feedback),
                    ApiSigning.FeedbackUrls.FEEDBACK_NEW_ONLINE,
                )
            }
        }
    }

    lateinit var viewModel: SearchViewModel

    /**
     * Final so every subclass gets the same binding and activity-scoped view model before its
     * observeViewModel hook runs.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_search_result, container, false)
        // Binds the required child views; the first missing one is reported by its resource name
        var missingId = R.id.empty
        // Each step moves missingId to the next view before looking it up, so a failed lookup
        // leaves missingId naming that view; the empty text, loading layout and refresh header are
        // checked but not kept in the binding.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.empty) != null) {
            missingId = R.id.layout_loading_failed
            val loadingFailedView = ViewBindings.findChildViewById<View>(view, R.id.layout_loading_failed)
            if (loadingFailedView != null) {
                val layoutLoadingFailed = LayoutLoadingFailedBinding.bind(loadingFailedView)
                missingId = R.id.ll_empty
                val llEmpty = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_empty)
                if (llEmpty != null) {
                    missingId = R.id.loading
                    val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loading)
                    if (loadingView != null) {
                        LayoutLoadingBinding.bind(loadingView)
                        missingId = R.id.recycler_view
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                        if (recyclerView != null) {
                            missingId = R.id.refresh_header
                            if (ViewBindings.findChildViewById<CommunityRefreshHeader>(view, R.id.refresh_header) != null) {
                                missingId = R.id.refreshLayout
                                val refreshLayout =
                                    ViewBindings.findChildViewById<UUSmartRefreshLayout>(view, R.id.refreshLayout)
                                if (refreshLayout != null) {
                                    missingId = R.id.tv_feedback
                                    val tvFeedback = ViewBindings.findChildViewById<TextView>(view, R.id.tv_feedback)
                                    if (tvFeedback != null) {
                                        binding = FragmentSearchResultBinding(
                                            view as ConstraintLayout,
                                            layoutLoadingFailed,
                                            llEmpty,
                                            recyclerView,
                                            refreshLayout,
                                            tvFeedback,
                                        )
                                        // Activity scope makes all result fragments in this
                                        // activity share one SearchViewModel.
                                        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
                                        observeViewModel()
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above fails; the message names that view's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    open fun observeViewModel() = Unit

    /**
     * Final, so no subclass can skip unregistering from EventBus when destroyed.
     */
    final override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paging stops while paused; onResume attaches the listener again.
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        // The scroll listener is attached only after the next layout pass, so item counts and
        // visible positions are real before paging can fire; the layout listener removes itself
        // after its one call.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.recyclerView.addOnScrollListener(scrollListener)
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvFeedback.setClickHandler(FeedbackClickHandler)
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setHeaderMaxDragRate(1.2F)
            setDragRate(1.0F)
            setOnRefreshListener(ResultCallbackAdapter(this@SearchResultFragment))
        }
        binding.recyclerView.apply {
            val fixedLayoutManager = FixedLinearLayoutManager(binding.recyclerView.context).apply {
                orientation = LinearLayoutManager.VERTICAL
                isSmoothScrollbarEnabled = true
            }
            layoutManager = fixedLayoutManager
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
                addDuration = 0L
                moveDuration = 0L
                removeDuration = 0L
            }
            // Subclasses add their adapters to concatAdapter; the RecyclerView only ever sees this
            // one.
            adapter = concatAdapter
        }
        binding.layoutLoadingFailed.tvRetry.setClickHandler {
            refresh()
        }
        // Guarded because the view can be recreated while the fragment, and its registration,
        // lives on until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Starts the first search as soon as the views are wired.
        refresh()
    }

    fun scrollListToTop(animated: Boolean) {
        // Calls while not resumed have no effect.
        if (!isResumed) {
            return
        }
        if (animated) {
            binding.recyclerView.scrollToTop()
        } else {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    fun showEmptyState(empty: Boolean) {
        // The empty state hides the whole refresh layout, and the failure layout is hidden either
        // way.
        binding.llEmpty.isVisible = empty
        binding.refreshLayout.isGone = empty
        binding.layoutLoadingFailed.root.isGone = true
    }

    /**
     * Assumes the host is EditSearchActivity; any other host makes this cast throw.
     */
    open fun searchText(): String = (activity as EditSearchActivity).getSearchText()

    open fun markPostsSearched() = Unit

    @Subscribe
    fun onLoginStateChangedEvent(event: LoginStateChangedEvent) {
        // After 100 ms, the post fragment only queues its posts for re-fetch on its next resume,
        // while other result fragments reload at once.
        lifecycleScope.launch {
            delay(100)
            if (this@SearchResultFragment is SearchPostFragment) {
                markPostsSearched()
            } else {
                refresh()
            }
        }
    }

    @Subscribe
    fun onSearchKeyChangedEvent(event: SearchKeyChangedEvent) {
        // A new search key restarts the search.
        refresh()
    }
}
