/*
 * Dispatches LiveData events to one of five screens picked by kind: 0 starts a refresh animation
 * on a community tab, 1 logs out and asks for login, 2 applies notification list state, 3
 * refreshes changed search posts, and any other kind drives a web loading indicator. Target and
 * event must have the types that kind expects, or the casts throw.
 */
package app.community.handlers

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import com.netease.uu.adapter.PostListAdapter
import com.netease.uu.community.fragment.AllCommunityTabFragment
import com.netease.uu.community.fragment.FollowedFragment
import com.netease.uu.fragment.MomentFragment
import com.netease.uu.model.comment.InteractionNotification
import com.netease.uu.fragment.SearchPostFragment
import com.netease.uu.web.activity.X5WebViewActivity
import com.netease.uu.utils.ScrollUtils.CommonPostListAutoPlayMonitor
import app.social.ui.AutoPlayCallback
import app.social.ui.ListCommitCallback
import app.image.AccountManager
import room.Resource
import state.LoadStateMapper

class PageStateObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(event: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as AllCommunityTabFragment
                // Only true starts the animation; false does nothing.
                val b = event as Boolean
                if (b) {
                    fragment.binding.refreshLayout.autoRefreshAnimationOnly()
                }
            }
            1 -> {
                val fragment = target as FollowedFragment
                // The event value is not read; every event logs out first, then asks for login
                // with this fragment's context.
                AccountManager.getInstance().logout()
                AccountManager.getInstance().requireLogin(fragment.requireContext(), null)
            }
            2 -> {
                val fragment = target as MomentFragment
                val resource = event as Resource<List<InteractionNotification>>
                val b = fragment.binding
                // A pending pull-to-refresh ends on any new resource, before the status is
                // checked.
                if (b.refreshLayout.isRefreshing) {
                    b.refreshLayout.finishRefresh()
                }
                // A status of 0 stands for no status at all.
                val status = resource.status
                // Status 0 gives -1, which matches no branch, so only the flag reset at the end
                // runs.
                val ordinal = if (status == 0) -1 else LoadStateMapper.map(status)
                when (ordinal) {
                    2, 3 -> {
                        // The failure layout shows only when the list is empty, so a failed later
                        // load keeps items already shown.
                        if (fragment.contentAdapter.itemCount == 0) {
                            fragment.setContentVisible(false)
                            b.recyclerView.isGone = true
                            b.scrollView.isVisible = true
                            b.layoutLoadingFailed.root.isVisible = true
                        }
                    }
                    1 -> {
                        b.layoutLoadingFailed.root.isGone = true
                        val isEmpty = resource.data?.isEmpty() ?: true
                        fragment.setContentVisible(isEmpty)
                        // Invisible rather than gone keeps the refresh layout's space while there
                        // is nothing to show.
                        if (resource.data.isNullOrEmpty()) b.refreshLayout.isInvisible = true else b.refreshLayout.isVisible = true
                        val data = resource.data
                        if (data != null) {
                            // Reads as (first page and empty adapter) or pending auto refresh;
                            // e.g. page 2 with autoRefreshPending true still yields true.
                            val commit = fragment.viewModel.page == 0 && fragment.contentAdapter.itemCount == 0 || fragment.autoRefreshPending
                            fragment.contentAdapter.submitList(data, ListCommitCallback(commit, fragment))
                            // The monitor is created once and reused on later loads.
                            if (fragment.autoPlayMonitor == null) {
                                fragment.autoPlayMonitor = CommonPostListAutoPlayMonitor(b.recyclerView, 0, AutoPlayCallback(fragment))
                            }
                            if (fragment.isResumed) {
                                fragment.autoPlayMonitor?.checkAutoPlay()
                            }
                            // Returning here skips the autoRefreshPending reset below, so the flag
                            // keeps its value after a list is submitted.
                            return
                        }
                        // With null data, passes whether the adapter is currently empty.
                        fragment.setContentVisible(fragment.contentAdapter.itemCount == 0)
                    }
                }
                fragment.autoRefreshPending = false
            }
            3 -> {
                val fragment = target as SearchPostFragment
                val updateId = event as List<String>
                // An empty list skips the update; the first concat child is cast to
                // PostListAdapter.
                if (updateId.isNotEmpty()) {
                    val adapter = fragment.binding.recyclerView.adapter as ConcatAdapter
                    (adapter.adapters[0] as PostListAdapter).notifyPostsChanged(updateId)
                }
            }
            else -> {
                val activity = target as X5WebViewActivity
                val isLoading = event as Boolean
                // Loading indicator visibility mirrors the boolean event directly.
                activity.binding.loading.isVisible = isLoading
            }
        }
    }
}
