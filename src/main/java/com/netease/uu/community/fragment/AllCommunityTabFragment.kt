/*
 * Shows one category's communities in a RecyclerView, fed by a fragment-scoped
 * CommunityListViewModel and drawn by CategoryCommunityAdapter2. onCreate reads category and
 * target from the arguments, onCreateView inflates the binding and creates the list view model,
 * and onViewCreated builds the adapter for the target and attaches every observer. The first load
 * waits for onResume. EventBus events then either patch single rows in place or reload the list,
 * and the subscription lasts from onViewCreated to onDestroyView.
 */
package com.netease.uu.community.fragment

import app.image.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.netease.uu.common.databinding.FragmentAllCommunityTabBinding
import com.netease.uu.community.adapter.CategoryCommunityAdapter2
import com.netease.uu.community.viewmodel.CommunityListViewModel
import com.netease.uu.community.viewmodel.CommunityViewModel
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.FixedLinearLayoutManager
import app.event.LoginStateChangedEvent
import app.events.FollowCommunityEvent
import app.community.handlers.AllCommunityFollowClickLambda
import app.community.handlers.AllCommunityLoginObserver
import app.community.handlers.AllCommunityNetworkErrorObserver
import app.community.handlers.AllCommunityRetryLambda
import app.community.handlers.ContentChangeObserver
import app.community.handlers.AllCommunityFollowResultObserver.instance as FollowFailureObserver
import app.community.handlers.LoadStateObserver
import app.community.handlers.PageStateObserver
import app.main.listeners.NavSelectListener
import app.community.model.CommunityInfo2
import app.chat.CommunityEventObserver as AllCommunityFollowResultObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.DensityUtils

class AllCommunityTabFragment : UUFragment() {
    /**
     * Assigned in onCreateView; it is lateinit, so reading it earlier throws.
     */
    lateinit var binding: FragmentAllCommunityTabBinding
    /**
     * Scoped to the activity, so it is shared with the activity's other fragments; the target 1
     * adapter reads its communityInfos and messageData.
     */
    val communityViewModel by activityViewModels<CommunityViewModel>()
    /**
     * Scoped to this fragment through ViewModelProvider(this) in onCreateView, and every reload
     * passes it the category.
     */
    lateinit var communityListViewModel: CommunityListViewModel
    /**
     * Assigned in onViewCreated, with its constructor arguments chosen by target.
     */
    lateinit var categoryCommunityAdapter: CategoryCommunityAdapter2
    /**
     * Set only when target is 2. Otherwise it stays null, and the ?.apply in onViewCreated skips
     * the follow observers.
     */
    @JvmField var followedCommunityListViewModel: FollowedCommunityListViewModel? = null

    /**
     * Whether a reload has run for the current login; logout resets it so the next login reloads
     * exactly once.
     */
    var loginDataLoaded = false

    /**
     * Read from the arguments, where a missing key leaves it empty; passed to every reload.
     */
    var category = ""

    // 1: list with bottom padding and shared community data, 2: followed communities
    var target = 2

    /**
     * True until onResume performs the first load; cleared without loading when onViewCreated
     * skips its setup.
     */
    var pendingInitialLoad = true

    companion object Factory {
        /** The companion under the name the page-state observers read it by. */
        @JvmField
        val FACTORY: Factory = this

        /**
         * Packs both values into the arguments Bundle, which the framework keeps across fragment
         * recreation; onCreate reads them back.
         */
        fun createInstance(category: String, target: Int): AllCommunityTabFragment {

            val args = Bundle().apply {
                putString("category", category)
                putInt("target", target)
            }

            return AllCommunityTabFragment().apply {
                arguments = args
            }
        }
    }

    /** The page-state observer's branch per resource state: loading none, success 1, failed 2, error 3. */
    object IndexTable {
        /**
         * Each entry equals its own index.
         */
        @JvmField
        val values = intArrayOf(0, 1, 2, 3)
    }

    /**
     * True only for target 1; it drives the 88dp list padding and is passed to every reload.
     */
    fun hasBottomPadding() = target == 1

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommunityInfoChange(info: CommunityInfo2) {
        categoryCommunityAdapter.updateItem(
            info.communityId,
            info.communityHeader.postCount,
            info.communityHeader.follows
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or a missing key, the field keeps its default: category stays empty
        // and target stays 2.
        arguments?.let { bundle ->
            category = bundle.getString("category", "")
            target = bundle.getInt("target", target)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAllCommunityTabBinding.inflate(inflater, container, false)
        // Created here, before onViewCreated attaches observers to it and before onResume calls
        // loadData.
        communityListViewModel =
            ViewModelProvider(this).get(CommunityListViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowCommunitySuccessEvent(event: FollowCommunityEvent) {
        val communityId = event.communityId
        if (communityId != null) {
            // Only the matching row changes, taking the new follow count and followed flag from
            // the event.
            categoryCommunityAdapter.updateItem(
                communityId,
                follow = event.follows,
                followed = event.followed
            )
        } else {
            // no community id: reload the whole list
            communityListViewModel.reload(category, hasBottomPadding())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChanged(loginStateChangedEvent: LoginStateChangedEvent) {
        // A null userInfo is treated as logged out.
        if (AccountManager.getInstance().userInfo == null) {
            // logged out
            loginDataLoaded = false
            // Clears the followed flag on every loaded row and skips null entries, then redraws
            // the whole range, so follow states reset without a network call.
            for (i in 0 until categoryCommunityAdapter.itemCount) {
                val info = categoryCommunityAdapter.currentList[i]
                if (info != null) {
                    info.setFollowed(false)
                }
            }
            categoryCommunityAdapter.notifyItemRangeChanged(
                0,
                categoryCommunityAdapter.itemCount
            )
        } else {
            // logged in
            // we fetch data again if that's the first time we log in
            if (!loginDataLoaded) {
                // Example: logout sets the flag false, the next login reloads and sets it true,
                // and any later login event before another logout leaves the list as it is.
                communityListViewModel.reload(category, hasBottomPadding())
            }
            loginDataLoaded = true
        }
    }

    override fun onResume() {
        super.onResume()

        // onResume runs on every resume, and the flag limits the load to the first one.
        if (pendingInitialLoad) {
            pendingInitialLoad = false
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)

        // With no activity, or one that is finishing, all setup is skipped and control falls
        // through to the line that clears pendingInitialLoad.
        if (activity != null && !requireActivity().isFinishing) {
            binding.refreshRoot.apply {
                setEnableRefresh(true)
                setHeaderMaxDragRate(1.2f)
                setDragRate(1f)
                setOnRefreshListener(NavSelectListener(this@AllCommunityTabFragment))
            }

            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val totalItemCount = layoutManager.itemCount
                        val lastItemPosition = layoutManager.findLastVisibleItemPosition() + 10
                        // Fires when the last visible position is within 10 items of the end. For
                        // example, with 30 items and the last visible at 21, 21 + 10 = 31 > 30.
                        // hasMore holds !has_next, so "!hasMore" means another page exists. The
                        // "== true" check also rejects a null or loading result.
                        if (totalItemCount < lastItemPosition && !communityListViewModel.hasMore &&
                            communityListViewModel.resultLiveData.value?.isSuccess() == true
                        ) {
                            // The page counter is advanced before fetchPage is called.
                            communityListViewModel.page++
                            communityListViewModel.fetchPage()
                        }
                    }
                }
            })

            // Target 1 gets the shared community data and message stream from the activity view
            // model. Target 2 creates the followed-list view model and an item-selection handler.
            // Any other target gets a bare adapter.
            categoryCommunityAdapter =
                when (target) {
                    1 -> {
                        CategoryCommunityAdapter2(
                            target,
                            communityViewModel.communityInfos,
                            communityViewModel.messageData,
                        )
                    }
                    2 -> {
                        followedCommunityListViewModel =
                            ViewModelProvider(this@AllCommunityTabFragment).get(
                                FollowedCommunityListViewModel::class.java
                            )

                        CategoryCommunityAdapter2(
                            target,
                            onItemSelected = AllCommunityFollowClickLambda(this@AllCommunityTabFragment)
                        )
                    }
                    else -> {
                        CategoryCommunityAdapter2(target)
                    }
                }

            binding.recyclerView.apply {
                layoutManager = FixedLinearLayoutManager(binding.root.context)
                adapter = categoryCommunityAdapter

                // disable item animations
                (itemAnimator as? SimpleItemAnimator)?.run {
                    // With change animations off, the in-place updateItem calls rebind rows
                    // without a crossfade.
                    supportsChangeAnimations = false
                    changeDuration = 0
                    addDuration = 0
                    moveDuration = 0
                    removeDuration = 0
                }

                // Target 1 reserves 88dp under the last row; clipToPadding false lets rows draw
                // into that space while scrolling.
                if (hasBottomPadding()) {
                    setPadding(
                        0, 0, 0,
                        DensityUtils.dpToPx(binding.recyclerView.context, 88f)
                    )
                    clipToPadding = false
                }
            }

            // The retry control sits in the failure layout.
            binding.layoutFailed.tvRetry.setClickHandler(
                AllCommunityRetryLambda(this@AllCommunityTabFragment)
            )

            communityViewModel.apply {
                // Every observer is bound to viewLifecycleOwner, so it detaches when the view is
                // destroyed and a recreated view attaches fresh ones.
                defaultLiveData.observe(
                    viewLifecycleOwner,
                    PageStateObserver(this@AllCommunityTabFragment, 0)
                )
                messageData.observe(
                    viewLifecycleOwner,
                    ContentChangeObserver(this@AllCommunityTabFragment, 0)
                )
            }

            communityListViewModel.apply {
                resultLiveData.observe(
                    viewLifecycleOwner,
                    LoadStateObserver(this@AllCommunityTabFragment, 0)
                )
            }

            followedCommunityListViewModel?.apply {
                // Reached only for target 2, the only target that creates this view model.
                followResultData.observe(
                    viewLifecycleOwner,
                    AllCommunityFollowResultObserver(this@AllCommunityTabFragment, 2)
                )

                failureData.observe(
                    viewLifecycleOwner,
                    FollowFailureObserver
                )

                loadingData.observe(
                    viewLifecycleOwner,
                    AllCommunityNetworkErrorObserver.instance
                )

                loginRequiredData.observe(
                    viewLifecycleOwner,
                    AllCommunityLoginObserver(this@AllCommunityTabFragment, this)
                )
            }
            // Returning here leaves pendingInitialLoad true, so onResume performs the first load.
            return
        }
        // Reached only when setup was skipped; this stops onResume from loading into a view that
        // has no adapter or observers.
        pendingInitialLoad = false
    }

    fun loadData() {
        // Same call and arguments as the reloads triggered by events.
        communityListViewModel.reload(category, hasBottomPadding())
    }
}
