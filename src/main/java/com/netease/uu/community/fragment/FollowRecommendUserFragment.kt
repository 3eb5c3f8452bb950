/*
 * Lists recommended users to follow and keeps their check marks in step with follow events from
 * elsewhere. onCreateView wires the retry, select-all and follow handlers, starts the load, gives
 * each view-model stream its own observer and registers for EventBus events. A UserSessionEvent
 * that marks a user followed checks that row and reports the select state to the adapter.
 * needRefresh is set on each resume and cleared by follow events, and it decides whether the next
 * resume switches the parent tab to the followed page.
 */
package com.netease.uu.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.uu.adapter.RecommendUserAdapter
import com.netease.uu.common.databinding.FragmentRecommendUserBinding
import com.netease.uu.community.viewmodel.RecommendFollowUserViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.FixedLinearLayoutManager
import app.event.UserSessionEvent
import app.image.AccountManager
import app.chat.FragmentLiveDataObserver
import app.chat.MultiTaskObserver
import app.community.handlers.FollowRecommendRetryClickListener
import app.community.handlers.FollowRecommendSelectAllLambda
import app.community.handlers.FollowRecommendConfirmLambda
import app.community.handlers.FragmentUpdateObserver
import app.community.handlers.RecommendUsersObserver
import events.ScrollStateEvent
import app.community.model.FollowChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowRecommendUserFragment : UUFragment() {
    lateinit var recommendFollowUserViewModel: RecommendFollowUserViewModel
    @JvmField
    var binding: FragmentRecommendUserBinding? = null
    /**
     * False until the first onResume, so that first resume never switches the tab.
     */
    private var needRefresh = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recommendFollowUserViewModel = ViewModelProvider(this)[RecommendFollowUserViewModel::class.java]
        binding = FragmentRecommendUserBinding.inflate(inflater, container, false)
        binding!!.layoutLoadingFailed.retryText.setOnClickListener(FollowRecommendRetryClickListener(this))
        val linearLayoutManager = FixedLinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.isSmoothScrollbarEnabled = true
        binding!!.rvUsers.layoutManager = linearLayoutManager
        binding!!.cbCheck.setClickHandler(FollowRecommendSelectAllLambda(this))
        binding!!.follow.setClickHandler(FollowRecommendConfirmLambda(this))
        // The load starts before the observers attach; LiveData still hands each observer the
        // latest value when it attaches.
        recommendFollowUserViewModel.loadRecommendFollowUsers()
        recommendFollowUserViewModel.getFollowUsers().observe(viewLifecycleOwner, RecommendUsersObserver(this, recommendFollowUserViewModel))
        recommendFollowUserViewModel.needLogin.observe(viewLifecycleOwner, MultiTaskObserver(this, 3))
        recommendFollowUserViewModel.loading.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 1))
        recommendFollowUserViewModel.hintVisible.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 0))
        // The check keeps a repeated onCreateView from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // Unregistering happens only here, so events keep arriving until the fragment itself is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserEvent(event: UserSessionEvent) {
        // A null enabled counts as not followed.
        val isFollwed = event.enabled == true
        if (isFollwed) {
            val userId = event.userId
            val adapter = binding!!.rvUsers.adapter as? RecommendUserAdapter
            // Every row with the event's user id is checked and redrawn by its position.
            adapter?.currentList?.forEachIndexed { index, followUser ->
                if (followUser.id == userId) {
                    followUser.checked = isFollwed
                    adapter.notifyItemChanged(index)
                }
            }
            adapter?.let {
                // Passes whether any row is still unchecked and whether any row is checked. For
                // example, three of three checked gives false, true.
                it.onCheckedChange(it.currentList.any { !it.checked }, it.currentList.any { it.checked })
            }
        }
        // A followed user clears needRefresh so the next resume stays on this page, while an
        // unfollow sets it.
        needRefresh = !isFollwed
    }

    override fun onResume() {
        super.onResume()
        // The parent switches only when needRefresh has lasted since the last resume and the
        // account has followed users. The parent must be a FollowTabFragment or the cast throws.
        if (needRefresh) {
            val userCommunityInfo = AccountManager.getInstance().userInfo?.userCommunityInfo
            val followedUser = userCommunityInfo?.followedUser == true
            if (followedUser) {
                (parentFragment as FollowTabFragment).showFollowedFragment()
            }
        }
        // Set again on every resume, so only events between now and the next resume can clear it.
        needRefresh = true
        EventBus.getDefault().post(ScrollStateEvent(false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowUserEvent(event: FollowChangedEvent) {
        // Any follow change clears needRefresh, so the next resume does not switch the tab.
        needRefresh = false
    }

    companion object {
        /** The page's only type (the recommended-user observers read it). */
        const val TYPE_DEFAULT = 0
    }

    /** The recommended-user observer's branch per resource state: loading none, success 1, failed 2, error 3. */
    object TypeMapping {
        @JvmField
        val typeMapping = intArrayOf(0, 1, 2, 3)
    }
}
