/*
 * Handles the server reply to a comment request sent from a CommentCommonDialog: success hands the
 * target id back to the dialog, and failures become toasts. Forbidden and too-long errors are
 * checked in that order and reported as handled. Any other failure shows the server's message and
 * is reported as not handled, while transport errors print the stack trace and show a retry toast.
 */
package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ui.callback.NetworkResponseHandler;
import com.netease.sj.R;
import com.netease.uu.dialog.CommentCommonDialog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

public final class CommentProxyCallback extends NetworkResponseHandler {
    public final Context $context;
    public final CommentCommonDialog this$0;
    /**
     * Id the request was about; it is passed unchanged to the dialog's onSendSuccess.
     */
    public final String targetId;

    public CommentProxyCallback(CommentCommonDialog commentCommonDialog, Context context, String str) {
        this.this$0 = commentCommonDialog;
        this.$context = context;
        this.targetId = str;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public void handleSuccess(@NonNull UUNetworkResponse uUNetworkResponse) {
        CommentCommonDialog.onSendSuccess(this.this$0, this.targetId);
    }

    /**
     * Returns true only for the two recognised error kinds, each shown with its own string; every
     * other failure returns false after showing the raw message.
     */
    @Override // app.ui.callback.NetworkResponseHandler
    public boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        if (this.this$0.isForbiddenError(failureResponse)) {
            UUToast.display(R.string.comment_forbidden);
            return true;
        }
        if (this.this$0.isContentTooLong(failureResponse)) {
            CommentCommonDialog commentCommonDialog = this.this$0;
            // The too-long toast is formatted with the number that parseErrorCode pulls out of the
            // failure response.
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
