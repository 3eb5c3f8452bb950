package app.image;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.netease.sj.R;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.comment.BaseResponse;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.widget.UUToast;

import org.greenrobot.eventbus.EventBus;

import app.model.LabelPair;

/**
 * Handles the delete-reply response: posts a LabelPair (parent comment id, reply id) on the
 * EventBus, which the comment detail screen takes as "a reply of this comment is gone".
 */
public final class CommentDeleteCallback extends UUNetworkListener<CommentProxyResponse<BaseResponse>> {
    public final String postId;
    public final String commentId;
    public final String parentId;

    public CommentDeleteCallback(String postId, String commentId, String parentId) {
        this.postId = postId;
        this.commentId = commentId;
        this.parentId = parentId;
    }

    @Override
    public void onSuccess(@NonNull CommentProxyResponse<BaseResponse> response) {
        EventBus.getDefault().post(new LabelPair(parentId, commentId));
    }

    @Override
    public boolean onFailure(@NonNull FailureResponse<CommentProxyResponse<BaseResponse>> response) {
        // A reply that is already gone is handled like a successful delete.
        if ("comment not found".equals(response.status)) {
            UUToast.display(R.string.comment_not_existed);
            EventBus.getDefault().post(new LabelPair(parentId, commentId));
            return true;
        }
        UUToast.display(response.message);
        return false;
    }

    @Override
    public void onError(@NonNull VolleyError error) {
        error.printStackTrace();
        UUToast.display(R.string.network_error_retry);
    }
}
