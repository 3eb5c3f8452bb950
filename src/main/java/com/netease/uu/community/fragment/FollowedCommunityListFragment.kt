/*
 * Shows a list of communities for the user id passed in the arguments, with pull-to-refresh, a
 * retry button and a footer row. onCreateView binds the layout's views by hand into the view
 * binding and fails fast, naming the first view that is missing. onViewCreated wires the adapter
 * and handlers, starts collecting list data for the user id, and observes the activity-scoped view
 * model's result, failure, loading and login-required streams. EventBus subscriptions patch single
 * rows when community info or follow state changes, and they react to login changes. These
 * subscriptions are registered at the end of onViewCreated and removed in onDestroyView.
 */
package com.netease.uu.community.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.callbacks.LiveDataObserver
import app.callbacks.ToggleObserver
import app.events.FollowCommunityEvent
import app.community.handlers.CancelFollowHandler
import app.community.handlers.FollowedCommunityNetworkErrorObserver
import app.community.handlers.FollowedCommunityRefreshListener
import app.community.handlers.FollowedCommunityResultObserver
import app.community.handlers.followedListCollectContinuation
import app.community.handlers.LoadStateHandler
import app.community.handlers.RetryRefreshHandler
import app.community.model.CommunityInfo2
import app.event.LoginStateChangedEvent
import app.image.AccountManager
import com.netease.sj.R
import com.netease.uu.adapter.PostListFooterAdapter
import com.netease.uu.common.databinding.FragmentFollowedCommunityListBinding
import com.netease.uu.common.databinding.LayoutLoadingBinding
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding
import com.netease.uu.community.adapter.CategoryCommunityAdapter
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.utils.scrollToTop
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.FixedLinearLayoutManager
import com.netease.uu.widget.UUSmartRefreshLayout
import community.monitor.CommunityListVisible
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowedCommunityListFragment : UUFragment(), CommunityListVisible {

    /**
     * Assigned only in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentFollowedCommunityListBinding

    lateinit var adapter: CategoryCommunityAdapter
    lateinit var viewModel: FollowedCommunityListViewModel
    /**
     * Read from the "arg_user_id" argument; when it is absent, no list collection is started.
     */
    var userId: String? = null
    /**
     * The last known login state, kept so onLoginStateChanged can tell a fresh login from a repeat
     * event.
     */
    var loggedIn: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_followed_community_list, container, false)
        // Bind each required child view; the id of the first missing one is reported
        var missingId = R.id.empty
        // Each lookup sets missingId first. For example, if empty and layout_loading exist but
        // layout_loading_failed does not, the exception names layout_loading_failed.
        val empty = ViewBindings.findChildViewById<TextView>(view, R.id.empty)
        if (empty != null) {
            missingId = R.id.layout_loading
            val layoutLoading = ViewBindings.findChildViewById<View>(view, R.id.layout_loading)
            if (layoutLoading != null) {
                val layoutLoadingBinding = LayoutLoadingBinding.bind(layoutLoading)
                missingId = R.id.layout_loading_failed
                val layoutLoadingFailed = ViewBindings.findChildViewById<View>(view, R.id.layout_loading_failed)
                if (layoutLoadingFailed != null) {
                    val layoutLoadingFailedBinding = LayoutLoadingFailedBinding.bind(layoutLoadingFailed)
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    if (recyclerView != null) {
                        missingId = R.id.refresh
                        val refresh = ViewBindings.findChildViewById<UUSmartRefreshLayout>(view, R.id.refresh)
                        if (refresh != null) {
                            // The inflated root itself must be a ConstraintLayout for the binding.
                            val root = view as ConstraintLayout
                            binding = FragmentFollowedCommunityListBinding(
                                root,
                                empty,
                                layoutLoadingBinding,
                                layoutLoadingFailedBinding,
                                recyclerView,
                                refresh
                            )
                            return root
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/entry" form, which makes the missing view easy
        // to identify.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call that ends onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An early return leaves adapter and viewModel uninitialized and skips the EventBus
        // registration.
        if (activity == null || requireActivity().isFinishing) return

        userId = arguments?.getString("arg_user_id")
        // A snapshot taken here is the baseline for detecting a login later.
        loggedIn = AccountManager.instance.userInfo != null

        val cancelFollowHandler = CancelFollowHandler(this)

        // Row selections go to CancelFollowHandler, and load-state changes go to LoadStateHandler,
        // which is given both this fragment and the adapter.
        adapter = CategoryCommunityAdapter(
            2,
            3,
            onItemSelected = cancelFollowHandler::invoke
        ).apply {
            addLoadStateListener(LoadStateHandler(this@FollowedCommunityListFragment, this)::invoke)
        }

        binding.recyclerView.apply {
            layoutManager = FixedLinearLayoutManager(requireContext())
            // ConcatAdapter places the footer after all list rows; its background is cleared and
            // item 0 redrawn so the change appears.
            adapter = ConcatAdapter(this@FollowedCommunityListFragment.adapter, PostListFooterAdapter(2).apply {
                backgroundColor = Color.TRANSPARENT
                notifyItemChanged(0)
            })
            (itemAnimator as? SimpleItemAnimator)?.let {
                it.supportsChangeAnimations = false
                it.addDuration = 0L
                it.moveDuration = 0L
                it.changeDuration = 0L
                it.removeDuration = 0L
            }
        }

        binding.layoutLoadingFailed.tvRetry.setClickHandler(RetryRefreshHandler(this)::invoke)

        binding.refresh.setHeaderMaxDragRate(1.2f)
        binding.refresh.setDragRate(1.0f)
        binding.refresh.setOnRefreshListener(
            FollowedCommunityRefreshListener(this)
        )

        // Scoped to the activity, so the same view model is shared with other fragments of that
        // activity and outlives this view.
        viewModel = ViewModelProvider(requireActivity()).get(FollowedCommunityListViewModel::class.java)
        userId?.let {
            // Launching in the view lifecycle scope cancels collection when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch { followedListCollectContinuation(this@FollowedCommunityListFragment, it) }
        }
        // Observers tied to viewLifecycleOwner stop receiving updates after onDestroyView.
        viewModel.followResultData.observe(viewLifecycleOwner, ToggleObserver(this, 1))
        viewModel.failureData.observe(viewLifecycleOwner, FollowedCommunityResultObserver.instance)
        viewModel.loadingData.observe(viewLifecycleOwner, FollowedCommunityNetworkErrorObserver.instance)
        viewModel.loginRequiredData.observe(viewLifecycleOwner, LiveDataObserver(this, 4))

        // Registration comes last because every subscriber method uses the adapter initialized
        // above.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommunityInfoChange(communityInfo: CommunityInfo2) {
        adapter.updateItem(
            communityInfo.communityId,
            communityInfo.communityHeader.postCount,
            communityInfo.communityHeader.follows
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowCommunitySuccessEvent(event: FollowCommunityEvent) {
        event.communityId?.let {
            // Events without a community id are ignored.
            adapter.updateItem(it, follow = event.follows, followed = event.followed)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChanged(e: LoginStateChangedEvent) {
        // On logout, the flag drops and the adapter's selection is cleared, so the next login
        // triggers a reload.
        if (AccountManager.instance.userInfo == null) {
            loggedIn = false
            adapter.clearSelection()
        } else {
            // Reload only on the transition from logged out to logged in
            if (!loggedIn) {
                adapter.refresh()
            }
            // Example: a login event arriving while logged out reloads once and sets the flag; a
            // second event while still logged in does not reload.
            loggedIn = true
        }
    }

    override fun onVisible() {
        // Returning to this list always brings it back to its first row.
        binding.recyclerView.scrollToTop()
    }

    companion object
}
