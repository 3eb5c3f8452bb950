/*
 * Handles LiveData payloads for two fragments chosen by kind: 0 refreshes changed posts in a
 * recommend tab, any other kind resizes a notice pager from a height payload.
 */
package app.community.handlers

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import com.netease.uu.adapter.PostListAdapter
import com.netease.uu.community.fragment.RecommendTabFragment
import com.netease.uu.core.UUFragment
import com.netease.uu.fragment.NoticeFragment
import util.DensityUtils

class RecommendTabObserver(
    private val target: UUFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(payload: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as RecommendTabFragment
                val id = payload as List<String>
                // Empty id lists are ignored; the first concat child must be a PostListAdapter.
                if (id.isNotEmpty()) {
                    val adapter = fragment.binding!!.rvPost.adapter as ConcatAdapter
                    (adapter.adapters[0] as PostListAdapter).notifyPostsChanged(id)
                }
            }
            else -> {
                val fragment = target as NoticeFragment
                val height = payload as Int
                val params = fragment.binding.viewPager.layoutParams
                // Pager height is the payload minus 16dp in pixels; e.g. a payload of 1000 with a
                // 48-pixel conversion gives 952.
                params.height = height - DensityUtils.dpToPx(fragment.requireContext(), 16.0f)
                fragment.binding.viewPager.layoutParams = params
            }
        }
    }
}
