/*
 * Handles the reply to a reply-comment request from a CommentCommonDialog. On success the dialog's
 * send-success step runs for the target id, and the reply id from the response is stored in the
 * dialog's hint field. Forbidden and too-long failures show their own toasts and are reported as
 * handled. Other failures show the server message and are reported as not handled, while transport
 * errors print the stack trace and show a retry toast.
 */
package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ui.callback.NetworkResponseHandler;
import com.netease.sj.R;
import com.netease.uu.dialog.CommentCommonDialog;
import com.netease.uu.model.comment.ReplyCommentReplyResponse;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

public final class ReplyCommentCallback extends NetworkResponseHandler {
    public final Context $context;
    public final String $targetId;
    public final CommentCommonDialog this$0;

    public ReplyCommentCallback(CommentCommonDialog commentCommonDialog, Context context, String str) {
        this.this$0 = commentCommonDialog;
        this.$context = context;
        this.$targetId = str;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public void handleSuccess(@NonNull UUNetworkResponse uUNetworkResponse) {
        // The casts assume a CommentProxyResponse wrapping a ReplyCommentReplyResponse; any other
        // reply type throws ClassCastException.
        CommentProxyResponse commentProxyResponse = (CommentProxyResponse) uUNetworkResponse;
        CommentCommonDialog.onSendSuccess(this.this$0, this.$targetId);
        // hint is overwritten only after onSendSuccess has returned, so that step still sees the
        // previous value.
        this.this$0.hint = ((ReplyCommentReplyResponse) commentProxyResponse.result).getData().getReplyId();
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        if (this.this$0.isForbiddenError(failureResponse)) {
            UUToast.display(R.string.comment_forbidden);
            return true;
        }
        if (this.this$0.isContentTooLong(failureResponse)) {
            CommentCommonDialog commentCommonDialog = this.this$0;
            UUToast.display(commentCommonDialog.getString(R.string.content_exceed_max_length, Integer.valueOf(commentCommonDialog.parseErrorCode(failureResponse))));
            return true;
        }
        UUToast.display(failureResponse.message);
        return false;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public void onError(@NonNull network.NetworkError error) {
        error.printStackTrace();
        UUToast.display(R.string.network_error_retry);
    }
}
