/*
 * Hosts one of two child screens in a single container: a followed-posts list when the current
 * user already follows someone, and a recommended-users list otherwise. The choice is made in
 * onViewCreated when a user is already known. It is made again in onResume after a login check,
 * but only while the container is still empty. Both children are kept in fields, and restored ones
 * are re-linked after recreation, so the show methods reuse instances and refresh or scroll
 * requests reach the followed list. The login callback stamps a start time, and onPause logs the
 * elapsed stay.
 */
package com.netease.uu.community.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.community.log.SubtabPageStayDurationLog
import app.eventlog.EventLogger
import app.image.AccountManager
import app.ui.callback.UserInfoCallback
import com.netease.sj.R
import com.netease.uu.core.UUFragment
import com.netease.uu.model.UserInfo
import com.netease.uu.utils.scrollToTop
import community.monitor.LoadMoreRefreshable

class FollowTabFragment: UUFragment(), LoadMoreRefreshable {

    var followedFragment: FollowedFragment? = null
    @JvmField var recommendFragment: FollowRecommendUserFragment? = null
    /**
     * Set only when the login prompt is cancelled and never cleared here, so every later onResume
     * of this instance skips the login check.
     */
    var loginDismissed = false
    /**
     * Elapsed-realtime milliseconds when the login callback answered; -1 means no measurement is
     * pending, and onPause then logs nothing.
     */
    var resumeTime = -1L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_community_follow_tab, container, false) as FragmentContainerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no live activity, no child is chosen and the container stays empty.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        // Pick up child fragments restored by the fragment manager
        if (savedInstanceState != null &&
            childFragmentManager.fragments.isNotEmpty()
        ) {
            // Only the two known child types are matched; any other restored fragment is left
            // alone.
            childFragmentManager.fragments.forEach {
                when (it) {
                    is FollowedFragment -> followedFragment = it
                    is FollowRecommendUserFragment -> recommendFragment = it
                }
            }
        }
        // With no user yet, the choice waits for the login callback in onResume.
        val userInfo = AccountManager.instance.userInfo
        if (userInfo != null) {
            if (userInfo.userCommunityInfo.followedUser) {
                showFollowedFragment()
            } else {
                showRecommendFragment()
            }
        }
    }

    fun showRecommendFragment() {
        // The kept instance is reused, or a new one is created and stored so the next call gets
        // the same one.
        val recommendFragment = (recommendFragment
            ?: FollowRecommendUserFragment()).apply {
                this@FollowTabFragment.recommendFragment = this
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.follow_tab_container, recommendFragment).commit()
    }

    fun showFollowedFragment() {
        val followedFragment = (followedFragment ?: FollowedFragment()).apply {
            this@FollowTabFragment.followedFragment = this
        }
        // The followed instance is kept across switches, but the recommend one is dropped, so a
        // later showRecommendFragment builds a fresh one.
        recommendFragment = null
        childFragmentManager.beginTransaction()
            .replace(R.id.follow_tab_container, followedFragment).commit()
    }
	
	override fun onPause() {
        super.onPause()
        // Example: the callback at 10000 ms and a pause at 25000 ms log a stay of 15000 ms.
        if (resumeTime >= 0) {
            EventLogger.logEvent(
                SubtabPageStayDurationLog(
                    "followed_tab",
                    SystemClock.elapsedRealtime() - resumeTime
                )
            )
            // Resetting means a second pause without a new callback logs nothing.
            resumeTime = -1L
        }
    }

    override fun onResume() {
        super.onResume()
        if (loginDismissed) return
        AccountManager.instance.requireLogin(context, object : UserInfoCallback {
            override fun onUserInfo(userInfo: UserInfo?) {
                // The timer starts whenever the callback answers, even when userInfo is null.
                resumeTime = SystemClock.elapsedRealtime()
                // Checking for an existing child keeps a child shown by onViewCreated or a restore
                // from being replaced on each resume.
                if (userInfo != null &&
                    childFragmentManager.findFragmentById(R.id.follow_tab_container) == null
                ) {
                    if (userInfo.userCommunityInfo.followedUser) {
                        showFollowedFragment()
                    } else {
                        showRecommendFragment()
                    }
                }
            }

            override fun onCancel() {
                loginDismissed = true
                // Login was declined: switch the parent pager to another tab
                (parentFragment as CommunityContentFragment).binding?.viewPager?.setCurrentItem(1)
            }
        })
    }

    override fun loadMore() {
        // Nothing happens until the followed list exists.
        followedFragment?.listMonitor?.stopRecord()
    }

    override fun onVisible() {
        followedFragment?.let { f ->
            if (!f.isResumed) {
                return
            }
            val binding = f.binding!!
            binding.rvPost.scrollToTop()
        }
    }

    override fun refresh() {
        followedFragment?.let { f ->
            if (!f.isResumed) {
                return
            }
            val binding = f.binding!!
            binding.rvPost.scrollToPosition(0)
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onInvisible() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
