/*
 * Uses one LiveData observer for two fragments, chosen by `type`. Type 0 reads the value as a
 * loading-failed Boolean for CommunityZoneFragment. Any other type reads it as a list of posts for
 * RecommendTabFragment. The first non-empty post list builds a ConcatAdapter holding a
 * PostListAdapter and a footer. Later lists are submitted to that same first child adapter and
 * scroll to the top once the diff is applied. The auto-play monitor is created once and reused,
 * and its callback asks the fragment to prefetch more posts.
 */
package app.community.handlers

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import com.netease.sj.R
import com.netease.uu.adapter.PostListAdapter
import com.netease.uu.adapter.PostListFooterAdapter
import com.netease.uu.community.fragment.CommunityZoneFragment
import com.netease.uu.community.fragment.RecommendTabFragment
import com.netease.uu.core.UUActivity
import com.netease.uu.core.UUFragment
import com.netease.uu.model.Post
import com.netease.uu.utils.ScrollUtils.CommonPostListAutoPlayMonitor
import com.netease.uu.widget.UUToast

class CommunityContentObserver(
    private val fragment: UUFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                val communityZoneFragment = fragment as CommunityZoneFragment
                val loadingFailed = it as Boolean
                // A failure with categories already shown only toasts, so the content stays
                // visible; otherwise the failure layout follows the flag. Example: failed with 3
                // categories gives a toast, failed with none shows the layout, not failed hides
                // it.
                if (loadingFailed && communityZoneFragment.categories.isNotEmpty()) {
                    UUToast.display(R.string.network_error_retry)
                } else {
                    communityZoneFragment.binding!!.layoutLoadingFailed.root.visibility =
                        if (loadingFailed) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val recommendTabFragment = fragment as RecommendTabFragment
                // Empty lists are ignored, so the current adapter, monitor and scroll position are
                // left as they were.
                if ((it as List<*>).isNotEmpty()) {
                    if (recommendTabFragment.binding!!.rvPost.adapter == null) {
                        recommendTabFragment.binding!!.rvPost.adapter = ConcatAdapter(
                            PostListAdapter(
                                recommendTabFragment.requireActivity() as UUActivity,
                                it as List<Post>,
                                null,
                                7,
                                null
                            ),
                            PostListFooterAdapter(7, null, false)
                        )
                    } else {
                        // Relies on the posts adapter being child 0 of the ConcatAdapter built
                        // above; if the adapter has another shape, the safe casts give null and
                        // the list is silently not submitted.
                        val postListAdapter =
                            (recommendTabFragment.binding!!.rvPost.adapter as? ConcatAdapter)
                                ?.adapters?.get(0) as? PostListAdapter
                        postListAdapter?.submitList(it as List<Post>) {
                            recommendTabFragment.scrollTo0()
                        }
                    }

                    // Created only on the first non-empty list, with the fragment's prefetch as
                    // its callback, so later updates reuse the same monitor.
                    if (recommendTabFragment.autoPlayMonitor == null) {
                        recommendTabFragment.autoPlayMonitor =
                            CommonPostListAutoPlayMonitor(recommendTabFragment.binding!!.rvPost, 7) { _, _ ->
                                recommendTabFragment.prefetchRecommendPostsIfNeeded()
                            }
                    }

                    // Auto-play is checked only while the fragment is resumed, so a list arriving
                    // in the background does not start playback.
                    if (recommendTabFragment.isResumed) {
                        recommendTabFragment.autoPlayMonitor?.checkAutoPlay()
                    }
                }
            }
        }
    }
}
