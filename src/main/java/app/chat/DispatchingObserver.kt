/*
 * Updates one of three screens when observed data changes, and kind chooses which one: 0 fills the
 * recommended-teams list, 1 applies a Resource to the team-up chooser, and any other value
 * rebuilds the followed-posts feed. The target is cast to the type its kind expects, so a
 * mismatched target and kind throws ClassCastException on the first change.
 */
package app.chat

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.netease.ps.im.fragment.RecommendTeamsFragment
import com.netease.uu.adapter.FollowedPostEmptyAdapter
import com.netease.uu.adapter.PostListAdapter
import com.netease.uu.adapter.PostListFooterAdapter
import com.netease.uu.community.activity.ChooseTeamUpActivity
import com.netease.uu.community.adapter.TeamUpGameAdapter
import com.netease.uu.community.fragment.FollowedFragment
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.core.UUActivity
import com.netease.uu.utils.ScrollUtils.CommonPostListAutoPlayMonitor
import app.community.handlers.PreloadVideoRange
import room.Resource

class DispatchingObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(data: Any?) {
        // Each branch casts both the target and the data before touching any view, so a wrong data
        // type fails before the UI changes.
        when (kind) {
            0 -> {
                val fragment = target as RecommendTeamsFragment
                // A null list still goes to submitList, and the root is then hidden just as for an
                // empty list.
                val list = data as List<Nothing>?
                fragment.adapter.submitList(list)
                if (list != null && list.size > 0) {
                    fragment.binding.root.visibility = View.VISIBLE
                } else {
                    fragment.binding.root.visibility = View.GONE
                }
            }
            1 -> {
                val activity = target as ChooseTeamUpActivity
                val resource = data as Resource<*>
                // Only status 2 shows the team list, and only 3 or 4 shows the error layout, so
                // any other status, for example 1, hides both.
                activity.binding.teamList.isVisible = resource.status == 2
                val status = resource.status
                activity.binding.errorLayout.root.isVisible = status == 3 || status == 4
                // When data is null the adapter is not given anything, so the list already shown
                // stays in place.
                val list = resource.data as List<Nothing>?
                if (list != null) {
                    val community = activity.intent.getParcelableExtra<CommunityInfo>("EXTRA_SELECTED_COMMUNITY")
                    if (community != null) {
                        // The selected game id is stored on TeamUpGameAdapter before submitList,
                        // so it is already set when the new list reaches the adapter.
                        TeamUpGameAdapter.selectedGameId = community.getCommunityId()
                    }
                    activity.contentAdapter.submitList(list)
                }
            }
            else -> {
                val fragment = target as FollowedFragment
                // The cast here is non-null, so null data throws instead of being treated as
                // empty.
                val list = data as List<Nothing>
                if (list.isEmpty()) {
                    // Adds the empty-state adapter only if none is present, so repeated empty
                    // lists do not stack placeholders.
                    if (!fragment.concatAdapter.adapters.any { it is FollowedPostEmptyAdapter }) {
                        fragment.concatAdapter.addAdapter(FollowedPostEmptyAdapter())
                    }
                    // Removing index 1 twice clears the posts and then the footer that slides into
                    // index 1: [A, posts, footer] becomes [A, posts, footer, empty], then [A,
                    // footer, empty], then [A, empty].
                    if (fragment.concatAdapter.adapters.size > 1 && fragment.concatAdapter.adapters[1] is PostListAdapter) {
                        val concatAdapter = fragment.concatAdapter
                        concatAdapter.removeAdapter(concatAdapter.adapters[1])
                    }
                    if (fragment.concatAdapter.adapters.size > 1 && fragment.concatAdapter.adapters[1] is PostListFooterAdapter) {
                        val concatAdapter = fragment.concatAdapter
                        concatAdapter.removeAdapter(concatAdapter.adapters[1])
                    }
                } else {
                    // The empty-state adapter is removed only when it sits at index 1, which is
                    // where the empty branch leaves it.
                    if (fragment.concatAdapter.adapters.size > 1 && fragment.concatAdapter.adapters[1] is FollowedPostEmptyAdapter) {
                        val concatAdapter = fragment.concatAdapter
                        concatAdapter.removeAdapter(concatAdapter.adapters[1])
                    }
                    // An existing PostListAdapter is reused through submitList. Otherwise a post
                    // adapter and a footer are appended together.
                    if (fragment.concatAdapter.adapters.isNotEmpty() &&
                        fragment.concatAdapter.adapters.firstOrNull { it is PostListAdapter } != null
                    ) {
                        val postAdapter = fragment.concatAdapter.adapters.firstOrNull { it is PostListAdapter } as? PostListAdapter
                        postAdapter?.submitList(list)
                    } else {
                        val concatAdapter = fragment.concatAdapter
                        concatAdapter.addAdapter(PostListAdapter(fragment.requireActivity() as UUActivity, list, null, 8, null))
                        fragment.concatAdapter.addAdapter(PostListFooterAdapter(8, null, false))
                    }
                    // The auto-play monitor is created lazily on the first non-empty list. The
                    // binding!! throws if the fragment's view is gone.
                    if (fragment.autoPlayMonitor == null) {
                        val recyclerView = fragment.binding!!.rvPost
                        fragment.autoPlayMonitor = CommonPostListAutoPlayMonitor(recyclerView, 0, PreloadVideoRange(fragment) as (Int, Int) -> Unit)
                    }
                    // Auto-play is checked only while the fragment is resumed, so a list arriving
                    // in the background starts no playback.
                    if (fragment.isResumed) {
                        fragment.autoPlayMonitor?.checkAutoPlay()
                    }
                }
            }
        }
    }
}
