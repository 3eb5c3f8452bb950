/*
 * Reacts to the followed-user list for FollowedFragment. A null or empty list hides the refresh
 * root. It also clears the cached followed_user response on the IO dispatcher and switches the
 * parent FollowTabFragment to the recommend screen. A non-empty list shows the content and puts
 * the list into a FollowedHeaderAdapter at index 0 of the fragment's ConcatAdapter, adding that
 * adapter the first time.
 */
package app.community.handlers

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.host.HostRouter
import app.host.HostUrls
import com.netease.uu.community.adapter.FollowedHeaderAdapter
import com.netease.uu.community.fragment.FollowTabFragment
import com.netease.uu.community.fragment.FollowedFragment
import com.netease.uu.community.model.FollowedHeader.FollowedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.cache.CacheRequestManager

class FollowedObserver(private val followedFragment: FollowedFragment) :
    Observer<List<FollowedInfo>?> {
    override fun onChanged(followedInfoList: List<FollowedInfo>?) {
        followedFragment.binding!!.refreshRoot.isVisible =
            followedInfoList.isNullOrEmpty().not()
        if (followedInfoList.isNullOrEmpty()) {
            // Fails early if the view model has not been set up yet
            followedFragment.followedViewModel
            // The URL joins the community host with the followed_user API path, the same endpoint
            // whose cached response is dropped here.
            val url = HostUrls.getHost(HostRouter.ServiceType.COMMUNITY) + "/a/v1" + "/community/tab/followed_user"
            // Launched in GlobalScope, so the clearing is not tied to the fragment's lifecycle and
            // may still be running when the parent switches screens below.
            GlobalScope.launch(Dispatchers.IO) {
                CacheRequestManager.clearCacheByApi(url)
            }
            (followedFragment.parentFragment as FollowTabFragment).showRecommendFragment()
        } else {
            // Only an existing header at index 0 is updated; otherwise a new header is inserted,
            // so repeated lists do not stack extra headers.
            if (followedFragment.concatAdapter.adapters.isNotEmpty() && followedFragment.concatAdapter.adapters[0] is FollowedHeaderAdapter) {
                // Searches only the currently attached child views, and matches the exact holder
                // class, not subclasses. If the header is scrolled off screen, only the adapter's
                // list field is replaced.
                val followedViewHolder = followedFragment.binding!!.rvPost.children.map {
                    followedFragment.binding!!.rvPost.getChildViewHolder(it)
                }.find { viewHolder ->
                    viewHolder::class.java == FollowedHeaderAdapter.FollowedHeaderHolder::class.java
                }
                if (followedViewHolder != null) {
                    (followedViewHolder as FollowedHeaderAdapter.FollowedHeaderHolder).updateList(
                        followedInfoList
                    )
                } else {
                    (followedFragment.concatAdapter.adapters[0] as? FollowedHeaderAdapter)?.followedInfoList =
                        followedInfoList
                }
            } else {
                // Inserted at index 0 so the header sits above the post adapters already in the
                // ConcatAdapter.
                followedFragment.concatAdapter.addAdapter(
                    0,
                    FollowedHeaderAdapter(followedInfoList)
                )
            }
        }
    }
}
