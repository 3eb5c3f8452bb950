/*
 * Click handler that opens a post's video in PostsMediaViewerActivity with a shared-element
 * transition. It looks up the inline player tagged "video_tag" in the holder's images layout and
 * hands it to the viewer through a static field and to VideoPlayerManager as the current player.
 * It names the player's transition for index 0 and starts the viewer with the post's id, title,
 * counts, like state, comment permission, list type and list server params.
 */
package app.post.ui;

import android.app.ActivityOptions;
import android.view.View;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.community.holder.CommonPostHolder;
import com.netease.uu.core.UUActivity;
import com.netease.uu.media.player.widget.VideoPlayer;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.ListServerParams;
import com.netease.uu.model.Post;
import com.netease.uu.model.PostVideo;

import videoplayer.VideoPlayerManager;
import listener.ViewClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VideoClickListener extends ViewClickListener {
    public final CommonPostHolder holder;
    public final String videoUrl;
    public final PostVideo video;

    public VideoClickListener(CommonPostHolder holder, String videoUrl, PostVideo video) {
        super();
        this.holder = holder;
        this.videoUrl = videoUrl;
        this.video = video;
    }

    @Override // app.widget.ViewClickListener
    public void onViewClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        View viewWithTag = this.holder.binding.imagesLayout().findViewWithTag("video_tag");
        // If the tagged view is missing or is not a VideoPlayer, the click does nothing, not even
        // the holder's click callback.
        if (!(viewWithTag instanceof VideoPlayer)) {
            viewWithTag = null;
        }
        VideoPlayer player = (VideoPlayer) viewWithTag;
        if (player != null) {
            CommonPostHolder postHolder = this.holder;
            String url = this.videoUrl;
            PostVideo postVideo = this.video;
            Function0<Unit> clickCallback = postHolder.clickCallback;
            if (clickCallback != null) {
                clickCallback.invoke();
            }
            UUActivity activity = postHolder.activity;
            CommunityCategory communityCategory = postHolder.category;
            String postId = postHolder.post.postId;
            String titleForCategory = postHolder.post.getTitleForCategory();
            Post post = postHolder.post;
            long likeCount = post.likeCount;
            long commentCount = post.commentCount;
            boolean liked = post.liked;
            boolean enableUserComment = postHolder.post.enableUserComment();
            int listType = postHolder.listType;
            ListServerParams listServerParams = postHolder.post.listServerParams;
            // The player is published statically and set as current before the activity starts, so
            // it is already in place when the viewer is created.
            PostsMediaViewerActivity.sharedVideoPlayer = player;
            VideoPlayerManager.getInstance().setCurrentPlayer(player);
            // The transition name must be set before makeSceneTransitionAnimation reads it back
            // through getTransitionName.
            player.setTransitionName(PostsMediaViewerActivity.transitionNameFor(0));
            // The inline player view itself is the shared element, so the transition runs from its
            // on-screen position.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, player, player.getTransitionName());
            activity.startActivity(PostsMediaViewerActivity.buildPostVideoIntent(activity, url, communityCategory, postId, titleForCategory, postVideo, likeCount, commentCount, liked, enableUserComment, listType, listServerParams), options.toBundle());
        }
    }
}
