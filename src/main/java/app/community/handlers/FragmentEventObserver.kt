/*
 * Dispatches one observer on `type` to three fragments. For type 0, success posts a refresh event,
 * switches the parent to community content or the followed screen, then posts FollowChangedEvent;
 * failure toasts. Type 1 ends any running pull-to-refresh. It then updates
 * CollectionListingFragment's failure, empty and list views and creates the auto-play monitor
 * once. Other types store the audit count on the parent NoticeFragment, refresh its tab and push
 * the combined count to MessageFragment's red point.
 */
package app.community.handlers

import android.view.View
import androidx.lifecycle.Observer
import app.community.model.FollowChangedEvent
import com.netease.sj.R
import com.netease.uu.community.fragment.CommunityFragment
import com.netease.uu.community.fragment.FollowRecommendFragment
import com.netease.uu.community.fragment.FollowTabFragment
import com.netease.uu.core.UUFragment
import com.netease.uu.database.LoadState
import com.netease.uu.event.community.FollowedRecommendRefreshEvent
import com.netease.uu.fragment.CollectionListingFragment
import com.netease.uu.model.CollectionListing
import com.netease.uu.fragment.MessageFragment
import com.netease.uu.fragment.NoticeFragment
import com.netease.uu.fragment.NoticeListFragment
import com.netease.uu.utils.ScrollUtils.CommonPostListAutoPlayMonitor
import com.netease.uu.widget.UUToast
import org.greenrobot.eventbus.EventBus
import room.Resource
import room.Status

/**
 * `type` picks the fragment and value shape. 0 is the follow result for FollowRecommendFragment, a
 * LoadState.Status in its view model's loadingData (SUCCESS, or FAILED; LOADING is no result). 1 is a Resource holding a list for CollectionListingFragment. Any other
 * type is an Int audit count for NoticeListFragment.
 */
class FragmentEventObserver(private val fragment: UUFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment = fragment as FollowRecommendFragment
                // Values other than SUCCESS and FAILED, such as LOADING, match neither branch and
                // change nothing.
                if (value == LoadState.Status.SUCCESS) {
                    EventBus.getDefault().post(FollowedRecommendRefreshEvent())
                    if (fragment.parentFragment is CommunityFragment) {
                        (fragment.parentFragment as CommunityFragment).showCommunityContent(
                            false
                        )
                    } else if (fragment.parentFragment is FollowTabFragment) {
                        (fragment.parentFragment as FollowTabFragment).showFollowedFragment()
                    }
                    EventBus.getDefault().post(FollowChangedEvent())
                } else if (value == LoadState.Status.FAILED) {
                    UUToast.display(R.string.community_follow_fail)
                    // After a failure the parent switches back to community content only when
                    // source is 0 and the parent is a CommunityFragment; otherwise the fragment
                    // stays on screen.
                    if (fragment.source == 0 && fragment.parentFragment is CommunityFragment) {
                        (fragment.parentFragment as CommunityFragment).showCommunityContent(false)
                    }
                }
            }
            1 -> {
                (fragment as CollectionListingFragment).takeIf {
                    it.binding!!.refreshLayout.isRefreshing
                }?.apply {
                    binding!!.refreshLayout.finishRefresh()
                }
                when ((value as Resource<*>).status) {
                    Status.SUCCESS -> {
                        fragment.binding!!.layoutLoadingFailed.root.visibility = View.GONE
                        // Null and empty data both turn the empty state on at first; null data is
                        // corrected below.
                        fragment.updateEmptyState((value.data as Collection<*>?).isNullOrEmpty())
                        if (value.data != null) {
                            // Computed before submitList because itemCount changes once the new
                            // list is applied. Example: page 0 with 0 items shown scrolls to top
                            // after the diff. Page 0 with 20 items already shown does not scroll.
                            val scrollTo0 =
                                fragment.viewModel.page == 0 && fragment.contentAdapter.itemCount == 0
                            fragment.contentAdapter.submitList(
                                value.data as List<CollectionListing>
                            ) {
                                if (scrollTo0) {
                                    fragment.scrollToTop()
                                }
                            }

                            // Created once, on the first SUCCESS with data, bound to the
                            // fragment's recyclerView.
                            if (fragment.autoPlayMonitor == null) {
                                fragment.autoPlayMonitor =
                                    // The favorites list has no video prefetch in this tree.
                                    CommonPostListAutoPlayMonitor(fragment.binding!!.recyclerView, 0)
                            }
                            // Auto-play is checked only while resumed, so a background load does
                            // not start playback.
                            if (fragment.isResumed) {
                                fragment.autoPlayMonitor?.checkAutoPlay()
                            }
                        }
                        // For null data, replaces the earlier empty-state call with the adapter's current count.
                        // Null data with items already shown therefore does not leave the empty
                        // state on.
                        if (value.data == null) {
                            fragment.updateEmptyState(fragment.contentAdapter.itemCount == 0)
                        }
                    }
                    Status.ERROR, Status.FAILURE -> {
                        // The failure layout is shown only when nothing is listed; with items
                        // already displayed, an error leaves the list as it is. The empty state is
                        // switched off first so it does not show together with the failure layout.
                        if (fragment.contentAdapter.itemCount == 0) {
                            fragment.updateEmptyState(false)
                            fragment.binding!!.recyclerView.visibility = View.GONE
                            fragment.binding!!.scrollView.visibility = View.VISIBLE
                            fragment.binding!!.layoutLoadingFailed.root.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
            else -> {
                val fragment = fragment as NoticeListFragment
                val noticeFragment = fragment.parentFragment as NoticeFragment
                // The parent must be a NoticeFragment whose own parent is a MessageFragment, and
                // the value must be an Int; otherwise these casts throw.
                noticeFragment.auditCount = value as Int
                // The count is stored before the tab refresh and the red-point sum that read it.
                // Example: 3 audits plus 5 notices set the red point at position 2 to 8.
                noticeFragment.refreshTab(1)
                (noticeFragment.parentFragment as MessageFragment).setRedPointNum(
                    2,
                    noticeFragment.auditCount + noticeFragment.noticeCount
                )
                fragment.viewAuditPending = false
            }
        }
    }
}
