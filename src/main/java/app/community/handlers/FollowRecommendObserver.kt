/*
 * Drives a FollowRecommendFragment's loading, failure and content views from a Resource of
 * FollowRecommend items. LOADING shows the spinner, ERROR and FAILURE hide it and show the failure
 * layout, and SUCCESS hides both. A non-empty SUCCESS list fills the adapter, enables the action
 * button when any item is checked, and logs the checked and unchecked community ids. An empty list
 * leaves this screen instead. It either routes to the main page or tells the parent to show
 * community content and posts FollowChangedEvent.
 */
package app.community.handlers

import android.view.View
import androidx.lifecycle.Observer
import app.community.log.RecommendOpenActionLog
import app.community.model.FollowChangedEvent
import app.eventlog.EventLogger
import app.router.RouteBuilder
import com.netease.sj.R
import com.netease.uu.community.adapter.FollowRecommendAdapter
import com.netease.uu.community.fragment.CommunityFragment
import com.netease.uu.community.fragment.FollowRecommendFragment
import com.netease.uu.community.model.FollowRecommend
import com.netease.uu.widget.UUToast
import org.greenrobot.eventbus.EventBus
import room.Resource
import room.Status

class FollowRecommendObserver(private val fragment: FollowRecommendFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when ((value as Resource<*>).status) {
            Status.SUCCESS -> {
                // Both status views are hidden before the data is checked, so SUCCESS with null
                // data also ends with neither shown and nothing else changed.
                fragment.binding!!.loading.root.visibility = View.GONE
                fragment.binding!!.layoutLoadingFailed.root.visibility = View.GONE
                value.apply {
                    if (data != null) {
                        val dataList = data as List<FollowRecommend>
                        if (dataList.isNotEmpty()) {
                            // Only type 0 shows the footer; other types keep whatever visibility
                            // the footer already has.
                            if (fragment.type == 0) {
                                fragment.binding!!.footerLayout.visibility = View.VISIBLE
                            }
                            fragment.binding!!.actionButton.apply {
                                visibility = View.VISIBLE
                                // Enabled only when at least one item is checked. For example,
                                // checked flags [false, true] enable it and [false, false] disable
                                // it.
                                isEnabled = dataList.any { it.isChecked }
                            }
                            (fragment.binding!!.recyclerView.adapter as FollowRecommendAdapter).submitList(
                                dataList
                            )
                            // The same list is split by isChecked, so each item's community id
                            // lands in exactly one of the two lists.
                            EventLogger.logEvent(
                                RecommendOpenActionLog(
                                    fragment.type,
                                    dataList.filter { it.isChecked }
                                        .map { it.communityId },
                                    dataList.filter { !it.isChecked }
                                        .map { it.communityId }
                                )
                            )
                        } else {
                            // With an empty list, canJump routes to the main page with the
                            // all_community flag. Otherwise the parent, when it is a
                            // CommunityFragment, is switched to its content, and the event is
                            // still posted.
                            if (fragment.canJump) {
                                RouteBuilder(fragment.requireContext()).page("main")
                                    .param("all_community", true).go()
                            } else {
                                if (fragment.parentFragment is CommunityFragment) {
                                    (fragment.parentFragment as CommunityFragment).showCommunityContent(false)
                                }
                                EventBus.getDefault().post(FollowChangedEvent())
                            }
                            return
                        }
                    }
                }
            }
            // ERROR and FAILURE differ only in the toast, which only ERROR shows.
            Status.ERROR -> {
                fragment.binding!!.loading.root.visibility = View.GONE
                UUToast.display(R.string.network_error_retry)
                fragment.binding!!.layoutLoadingFailed.root.visibility = View.VISIBLE
            }
            Status.FAILURE -> {
                fragment.binding!!.loading.root.visibility = View.GONE
                fragment.binding!!.layoutLoadingFailed.root.visibility = View.VISIBLE
            }
            Status.LOADING -> {
                fragment.binding!!.loading.root.visibility = View.VISIBLE
                fragment.binding!!.layoutLoadingFailed.root.visibility = View.GONE
            }
            else -> {
                // Do nothing
            }
        }
    }
}
