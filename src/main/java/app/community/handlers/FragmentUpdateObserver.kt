/*
 * Handles LiveData changes for one of two fragments picked by kind; the target must be the
 * matching type or the cast throws.
 */
package app.community.handlers

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import com.netease.uu.adapter.PostListAdapter
import com.netease.uu.community.fragment.FollowRecommendUserFragment
import com.netease.uu.community.fragment.FollowTabFragment
import com.netease.uu.core.UUFragment
import com.netease.uu.fragment.PostListFragment

class FragmentUpdateObserver(
    private val target: UUFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(updateId: Any?) {
        when (kind) {
            // The payload is ignored: any change switches the parent tab to its followed fragment
            // and hides the scroll view and follow area.
            0 -> {
                val fragment = target as FollowRecommendUserFragment
                (fragment.parentFragment as FollowTabFragment).showFollowedFragment()
                fragment.binding!!.scrollView.isVisible = false
                fragment.binding!!.clFollow.isGone = true
            }
            else -> {
                val fragment = target as PostListFragment
                val id = updateId as List<String>
                if (id.isNotEmpty()) {
                    val adapter = fragment.binding.recyclerView.adapter as ConcatAdapter
                    // Only notified when the concat adapter holds more than two children and the
                    // second is a PostListAdapter.
                    if (adapter.adapters.size > 2 && adapter.adapters[1] is PostListAdapter) {
                        (adapter.adapters[1] as PostListAdapter).notifyPostsChanged(id)
                    }
                }
            }
        }
    }
}
