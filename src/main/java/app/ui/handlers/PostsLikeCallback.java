/*
 * Handles the reply to a like request from the post media viewer. Network errors are ignored and
 * failure replies are shown as toasts. A successful reply is posted on the default EventBus as a
 * PostLikeChangedEvent carrying the post id, the new count and the viewer's selfLike flag.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import com.netease.sj.R;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.LikePostResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import org.greenrobot.eventbus.EventBus;

import com.netease.uu.event.community.PostLikeChangedEvent;
import app.image.TaskNoticeRewards;
import network.NetworkError;
import app.ui.callback.NetworkResponseHandler;

public final class PostsLikeCallback extends NetworkResponseHandler {
    public final PostsMediaViewerActivity activity;

    public PostsLikeCallback(PostsMediaViewerActivity postsMediaViewerActivity) {
        this.activity = postsMediaViewerActivity;
    }

    @Override
    public final void onError(@NonNull NetworkError networkError) {
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        // A "post message not found" status gets a fixed string and a true result; any other
        // failure shows the server message and returns false.
        if (failureResponse.status.equals("post message not found")) {
            UUToast.display(R.string.comment_not_existed);
            return true;
        }
        UUToast.display(failureResponse.message);
        return false;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse uUNetworkResponse) {
        LikePostResponse likePostResponse = (LikePostResponse) uUNetworkResponse;
        EventBus eventBus = EventBus.getDefault();
        PostsMediaViewerActivity postsMediaViewerActivity = this.activity;
        // likeCount is narrowed to int for the event, and the like state comes from the activity's
        // selfLike rather than from the reply.
        eventBus.post(new PostLikeChangedEvent(postsMediaViewerActivity.postId, (int) likePostResponse.likeCount, postsMediaViewerActivity.selfLike));
        if (this.activity.selfLike) {
            // The like-post task is completed only when the activity's state is liked, so an
            // unlike never counts toward it.
            TaskNoticeRewards.completeLikePostTask();
        }
    }
}
