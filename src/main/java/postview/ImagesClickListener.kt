package postview

import android.view.View
import com.netease.uu.activity.PostsMediaViewerActivity
import com.netease.uu.community.holder.CommonPostHolder
import com.netease.uu.model.ContentImages

/**
 * Tap on one of a post's images in a list: opens the media viewer on that image (shared-element
 * transition from the tapped view) with the post's counts and actions, after the holder's click
 * callback, as the video tap does.
 */
class ImagesClickListener(
    private val holder: CommonPostHolder,
    private val communityId: String,
    private val images: ContentImages
) : (View, Int) -> Unit {
    override fun invoke(view: View, index: Int) {
        val post = holder.post ?: return
        holder.clickCallback?.invoke()
        PostsMediaViewerActivity.startWithTransition(
            view, holder.activity, communityId, holder.category, post.postId,
            post.getTitleForCategory(), images.images.map { it.url }, index,
            post.likeCount, post.commentCount, post.liked, post.enableUserComment(), false,
            holder.listType, post.listServerParams
        )
    }
}
