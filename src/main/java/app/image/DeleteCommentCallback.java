/*
 * Handles the server result of deleting a comment. On success it posts a TextHolder carrying the
 * comment id on the default EventBus. A not-found status gets a toast and then the same event,
 * while other failures and network errors only show a toast.
 */
package app.image;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import network.NetworkError;
import app.model.TextHolder;

import com.netease.sj.R;
import com.netease.uu.model.comment.BaseResponse;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import app.ui.callback.NetworkResponseHandler;

public final class DeleteCommentCallback extends NetworkResponseHandler<CommentProxyResponse<BaseResponse>> {
    public final String postId;
    public final String commentId;

    public DeleteCommentCallback(String postId, String commentId) {
        this.postId = postId;
        this.commentId = commentId;
    }

    @Override
    public final void handleSuccess(@NonNull CommentProxyResponse<BaseResponse> rsp) {
        CommentProxyResponse response = (CommentProxyResponse)rsp;
        EventBus.getDefault().post(new TextHolder(commentId));
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse<CommentProxyResponse<BaseResponse>> rsp) {
        // status must be non-null, since equals is called on it. The exact text "post message not
        // found" makes listeners receive the same event as after a successful delete, and the
        // method returns true.
        if (rsp.status.equals("post message not found")) {
            UUToast.display(R.string.comment_not_existed);
            EventBus.getDefault().post(new TextHolder(commentId));
            return true;
        }
        // Any other failure shows the server's message text and returns false.
        UUToast.display(rsp.message);
        return false;
    }

    @Override
    public final void onError(@NonNull NetworkError error) {
        error.printStackTrace();
        // Nothing is posted on a network error, so only the retry toast reaches the user.
        UUToast.display(R.string.network_error_retry);
    }
}
