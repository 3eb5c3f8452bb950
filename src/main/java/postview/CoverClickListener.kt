package postview

import android.view.View
import com.netease.uu.activity.PostsMediaViewerActivity
import com.netease.uu.community.holder.CommonPostHolder

/**
 * Tap on a post's cover in a list: opens the cover image in the media viewer, with a
 * shared-element transition from the cover view, after the holder's click callback.
 */
class CoverClickListener(
    private val holder: CommonPostHolder,
    private val coverView: View
) : (View) -> Unit {
    override fun invoke(view: View) {
        val post = holder.post ?: return
        val cover = post.content.postCover ?: return
        holder.clickCallback?.invoke()
        PostsMediaViewerActivity.startWithTransition(
            coverView, holder.activity, holder.getCommunityId(), holder.category, post.postId,
            post.getTitleForCategory(), listOf(cover.imageUrl), 0,
            post.likeCount, post.commentCount, post.liked, post.enableUserComment(), false,
            holder.listType, post.listServerParams
        )
    }
}
