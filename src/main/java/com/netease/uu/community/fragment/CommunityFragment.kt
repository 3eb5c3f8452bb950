/*
 * Shows the community screen in one container and swaps between a CommunityContentFragment and a
 * FollowRecommendFragment there. The view model's recommendData picks the first view: empty data
 * shows the content and asks for its second tab, while any data shows the recommend guide with
 * jumping off. Every onResume picks again: the guide with jumping on if the user is logged in and
 * pendingJump is set, otherwise the content. contentFragment is kept across these swaps and is
 * recovered from the child fragment manager after recreation.
 */
package com.netease.uu.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import com.netease.sj.R
import com.netease.uu.community.viewmodel.FollowRecommendViewModel
import com.netease.uu.core.UUFragment
import app.image.AccountManager
import org.greenrobot.eventbus.EventBus

class CommunityFragment : UUFragment() {

    /**
     * Remembered so later calls can reuse one instance. It is null until first shown or recovered
     * after a restore.
     */
    @JvmField
    var contentFragment: CommunityContentFragment? = null
    lateinit var viewModel: FollowRecommendViewModel
    /**
     * Only cleared when onResume uses it, so a logged-out resume leaves it set for a later resume.
     */
    var pendingJump = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(FollowRecommendViewModel::class.java)
        return inflater.inflate(R.layout.fragment_community, container, false) as FragmentContainerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        // The manager restores child fragments on its own. Picking up the restored one stops
        // showCommunityContent from seeing null and building a second instance.
        if (savedInstanceState != null && childFragmentManager.fragments.isNotEmpty()) {
            childFragmentManager.fragments.forEach {
                if (it is CommunityContentFragment) {
                    contentFragment = it
                }
            }
        }

        viewModel.recommendData.observe(viewLifecycleOwner) { response ->
            if (response?.data.isNullOrEmpty()) {
                showCommunityContent(selectSecondTab = true)
            } else {
                showFollowRecommend(canJump = false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val logged = AccountManager.getInstance().userInfo != null
        if (logged && pendingJump) {
            pendingJump = false
            showFollowRecommend(true)
        } else {
            showCommunityContent(false)
        }
    }

    fun showCommunityContent(selectSecondTab: Boolean) {
        // A newly created fragment gets no tab change; setCurrentItem(1) is only tried on an
        // existing instance. One that the guide replaced is made anew: its pager's saved pages went
        // with it.
        if (contentFragment?.isAdded != true) {
            contentFragment = CommunityContentFragment()
        } else {
            if (selectSecondTab) {
                contentFragment?.binding?.viewPager?.setCurrentItem(1)
            }
        }
        // replace drops whatever the container holds, including the recommend fragment.
        contentFragment?.let {
            childFragmentManager.beginTransaction().replace(R.id.community_container, it).commit()
        }
    }

    fun showFollowRecommend(canJump: Boolean) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.community_container,
                FollowRecommendFragment().apply {
                    arguments = Bundle().apply {
                        // The type is always DEFAULT_VALUE, which is 0.
                        putInt("type", DEFAULT_VALUE)
                        putBoolean("can_jump", canJump)
                    }
                }
            ).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
