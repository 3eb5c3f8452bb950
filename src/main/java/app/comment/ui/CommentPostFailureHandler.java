/*
 * Handles server failures for a comment request; success and network errors do nothing. A failure
 * is shown as a toast. When the status reports the post message as missing, it also posts a
 * TextHolder carrying the comment's cid on the default EventBus, so subscribers learn which
 * comment it concerns.
 */
package app.comment.ui;

import network.NetworkError;

import androidx.annotation.NonNull;

import app.model.TextHolder;
import app.ui.callback.NetworkResponseHandler;

import com.netease.sj.R;
import com.netease.uu.holder.PostsCommentHolder;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.widget.UUToast;

import org.greenrobot.eventbus.EventBus;

public final class CommentPostFailureHandler extends NetworkResponseHandler<CommentProxyResponse> {
    public final PostsCommentHolder holder;

    public CommentPostFailureHandler(PostsCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void handleSuccess(@NonNull CommentProxyResponse response) {

    }

    @Override
    public final void onError(@NonNull NetworkError error) {

    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse response) {
        // Exact, case-sensitive status match. Returning true marks the failure as handled here;
        // any other status shows the server's message and returns false.
        if (response.status.equals("post message not found")) {
            UUToast.display(R.string.comment_not_existed);
            EventBus.getDefault().post(new TextHolder(this.holder.comment.cid));
            return true;
        } else {
            UUToast.display(response.message);
            return false;
        }
    }
}
