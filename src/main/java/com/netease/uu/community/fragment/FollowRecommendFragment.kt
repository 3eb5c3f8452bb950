/*
 * Shows a grid of recommended communities for the user to pick and follow, then hands the picks
 * on. onCreateView binds the view model and layout. onViewCreated reads the guide type and jump
 * flag from the arguments, sets up the grid, its buttons and two LiveData observers, then starts
 * the load through loadRecommendations. The load state drives the loading and failure panes. The
 * recommendation list feeds the adapter, whose check callback enables the follow button. Follow
 * and close both post the picked ids and tags to the view model, send the follow and open the
 * community, and a retry reruns the load.
 */
package com.netease.uu.community.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.netease.sj.R
import com.netease.uu.common.databinding.FragmentCommunityFollowRecommendBinding
import com.netease.uu.community.adapter.FollowRecommendAdapter
import com.netease.uu.community.viewmodel.FollowRecommendViewModel
import com.netease.uu.core.UUFragment
import app.image.AccountManager
import app.image.AppPrefs
import com.netease.uu.utils.StatusBarUtils
import app.eventlog.EventLogger
import app.community.log.RecommendGuideDisplayLog
import app.community.handlers.FragmentEventObserver
import util.DensityUtils as DisplayUtils

class FollowRecommendFragment : UUFragment() {
    /**
     * Created in onCreateView, which runs before onViewCreated and every click handler that uses
     * it.
     */
    private lateinit var followRecommendViewModel: FollowRecommendViewModel
    /**
     * Stays 1 until onViewCreated reads the arguments. Every view-model call passes type == 1 as
     * its flag, so only type 1 sends true.
     */
    private var type: Int = 1
    /** The guide's type, as the close action logs it (where the guide was opened from). */
    val source: Int get() = type
    /**
     * Passed to goToCommunity on follow and close. It stays false unless the arguments set
     * can_jump.
     */
    private var canJump: Boolean = false
    /** Hears the follow's result in loadingData from the follow or close tap until the next load. */
    private val followResultObserver = FragmentEventObserver(this, 0)

    lateinit var binding: FragmentCommunityFollowRecommendBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        followRecommendViewModel =
            ViewModelProvider(this).get(FollowRecommendViewModel::class.java)
        binding = FragmentCommunityFollowRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skips all setup when no activity is attached or the activity is finishing, so the later
        // requireActivity calls only run with a live activity.
        if (activity == null || requireActivity().isFinishing) {
            return
        }

        // With no arguments the type is 1. With arguments but no type key, getInt gives 0, which
        // is the default type.
        type = arguments?.getInt("type") ?: TYPE_DEFAULT + 1
        canJump = arguments?.getBoolean("can_jump") ?: false
        EventLogger.logEvent(RecommendGuideDisplayLog(type))

        val recyclerViewLayoutParams = binding.communities.layoutParams as MarginLayoutParams
        // Type 0 lights the status bar and uses a 15 dp bottom margin. Any other type, e.g. 1,
        // shows the followRecommend view and uses 40 dp.
        if (type == TYPE_DEFAULT) {
            StatusBarUtils.setLightStatusBar(requireActivity().window, true)
            recyclerViewLayoutParams.bottomMargin =
                DisplayUtils.dpToPx(context, 15.0f)
        } else {
            binding.followRecommend.isVisible = true
            recyclerViewLayoutParams.bottomMargin =
                DisplayUtils.dpToPx(context, 40f)
        }
        // Assigning layoutParams again is what makes the changed margin take effect.
        binding.communities.layoutParams = recyclerViewLayoutParams

        binding.gameBackground.setImageResource(R.drawable.img_community_index_bg1)
        binding.communities.apply {
            layoutManager =
                GridLayoutManager(context, 4)
            (itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
                changeDuration = 0
                addDuration = 0
                moveDuration = 0
                removeDuration = 0
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // Any scroll state other than 0 (idle) shows blankTop, and it hides again once
                    // scrolling stops.
                    if (newState != 0) {
                        binding.blankTop.visibility = View.VISIBLE
                    } else {
                        binding.blankTop.visibility = View.GONE
                    }
                }
            })
            // The adapter calls this on a check change. The follow button is enabled only while at
            // least one loaded item is checked, and it is disabled when there is no data.
            adapter = FollowRecommendAdapter {
                if (followRecommendViewModel.recommendData.value?.data?.any { data ->
                        data.checked
                    } == true) {
                    binding.follow.isEnabled = true
                } else {
                    binding.follow.isEnabled = false
                }
            }
        }
        binding.follow.setOnClickListener {
            // The picks are posted before followRecommends and goToCommunity, which read the same
            // getFollowIds and getTagsInfo results.
            followRecommendViewModel.followIds.postValue(followRecommendViewModel.getFollowIds())
            followRecommendViewModel.followTags.postValue(followRecommendViewModel.getTagsInfo())

            followRecommendViewModel.followRecommends(type == TYPE_DEFAULT + 1)
            // followResultObserver starts listening only here, so it hears the follow's load
            // state. loadRecommendations removes it before the next load.
            followRecommendViewModel.loadingData.observe(viewLifecycleOwner, followResultObserver)

            RecommendFollowUtils.goToCommunity(
                activity,
                followRecommendViewModel.getFollowIds(),
                followRecommendViewModel.getTagsInfo(),
                canJump
            )
        }
        // Close does exactly what follow does: it still follows whatever is checked and goes to
        // the community.
        binding.close.setOnClickListener {
            followRecommendViewModel.followIds.postValue(followRecommendViewModel.getFollowIds())
            followRecommendViewModel.followTags.postValue(followRecommendViewModel.getTagsInfo())
            followRecommendViewModel.followRecommends(type == TYPE_DEFAULT + 1)
            followRecommendViewModel.loadingData.observe(viewLifecycleOwner, followResultObserver)
            RecommendFollowUtils.goToCommunity(
                activity,
                followRecommendViewModel.getFollowIds(),
                followRecommendViewModel.getTagsInfo(),
                canJump
            )
        }
        binding.layoutLoadingFailed.retryText.setOnClickListener {
            loadRecommendations()
        }
        // Maps the state's ordinal to the panes: 0 shows loading, 1 hides both, and 2 shows the
        // failure pane with its retry. Any other ordinal changes nothing.
        followRecommendViewModel.loadingData.observe(viewLifecycleOwner, Observer { loadState ->
            activity?.runOnUiThread {
                when (loadState.ordinal) {
                    1 -> {
                        binding.loading.root.visibility = View.GONE
                        binding.layoutLoadingFailed.root.visibility = View.GONE
                    }
                    0 -> {
                        binding.loading.root.visibility = View.VISIBLE
                        binding.layoutLoadingFailed.root.visibility = View.GONE
                    }
                    2 -> {
                        binding.loading.root.visibility = View.GONE
                        binding.layoutLoadingFailed.root.visibility = View.VISIBLE
                    }
                }
            }
        })
        // A list equal to the adapter's current items is skipped, so a repeated value does not
        // reassign the adapter.
        followRecommendViewModel.recommendData.observe(
            viewLifecycleOwner,
            Observer { resource ->
                if (resource != null &&
                    resource.data != null &&
                    (binding.communities.adapter as? FollowRecommendAdapter)?.items == resource.data
                ) {
                    return@Observer
                }
                if (activity == null || requireActivity().isFinishing) {
                    return@Observer
                }
                requireActivity().runOnUiThread {
                    // A resource without data closes the whole activity rather than showing an
                    // empty grid.
                    if (resource?.data != null) {
                        (binding.communities.adapter as? FollowRecommendAdapter)?.items =
                            resource.data ?: listOf()
                    } else {
                        activity?.finish()
                    }
                }
            }
        )
        loadRecommendations()

        // Records each signed-in user once in a comma-separated list under
        // show_community_recommend_users. Starting from an empty value, user 7 gives ",7" and a
        // later user 9 gives ",7,9"; a user already in the list returns early.
        val currentUserId = AccountManager.getInstance().userInfo?.id
        if (currentUserId != null) {
            val showCommunityRecommendUser = AppPrefs.getPrefs()
                .getString("show_community_recommend_users", "")
            if (showCommunityRecommendUser!!.split(",").contains(currentUserId)) return

            AppPrefs.getPrefs().edit {
                putString(
                    "show_community_recommend_users",
                    "$showCommunityRecommendUser,$currentUserId"
                )
            }
        }
    }

    /**
     * Shows the loading pane at once and drops the follow-result observer so it does not hear this
     * load. It then asks the view model to reload with the type-1 flag. The retry tap calls this
     * too.
     */
    fun loadRecommendations() {
        binding.loading.root.visibility = View.VISIBLE
        followRecommendViewModel.loadingData.removeObserver(followResultObserver)
        followRecommendViewModel.loadRecommendations(type == TYPE_DEFAULT + 1)
    }

    companion object {
        private const val TYPE_DEFAULT = 0
    }
}
