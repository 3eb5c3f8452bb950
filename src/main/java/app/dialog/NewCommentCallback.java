/*
 * Handles the reply to posting a new comment from a CommentCommonDialog. On success the dialog's
 * send-success step runs for the target id, and a TextPair of the sent content and the new message
 * id is posted on the default EventBus. Failures map to toasts in a fixed order: duplicate post,
 * forbidden, too long, then the server's own message. Transport errors print the stack trace and
 * show a retry toast.
 */
package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import app.model.TextPair;
import app.ui.callback.NetworkResponseHandler;
import com.netease.sj.R;
import com.netease.uu.dialog.CommentCommonDialog;
import com.netease.uu.model.comment.NewCommentResponse;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

public final class NewCommentCallback extends NetworkResponseHandler {
    public final String $content;
    public final Context $context;
    public final String $targetId;
    public final CommentCommonDialog this$0;

    public NewCommentCallback(CommentCommonDialog dialog, Context context, String targetId, String content) {
        this.this$0 = dialog;
        this.$context = context;
        this.$targetId = targetId;
        this.$content = content;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public void handleSuccess(@NonNull UUNetworkResponse response) {
        // The casts assume the reply is a CommentProxyResponse whose result is a
        // NewCommentResponse; any other type throws ClassCastException.
        CommentProxyResponse commentProxyResponse = (CommentProxyResponse) response;
        // The dialog's success step runs before the EventBus post, and the post carries the
        // content string captured when this callback was built.
        CommentCommonDialog.onSendSuccess(this.this$0, this.$targetId);
        org.greenrobot.eventbus.EventBus.getDefault().post(new TextPair(this.$content, ((NewCommentResponse) commentProxyResponse.result).getData().getMsgId()));
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        // The duplicate check compares the status field for an exact match and runs first, so a
        // duplicate is reported as repeated even if it would also match the forbidden or too-long
        // checks.
        if (kotlin.jvm.internal.Intrinsics.areEqual("created msg in current category", failureResponse.status)) {
            UUToast.display(R.string.comment_repeated);
            return true;
        }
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
