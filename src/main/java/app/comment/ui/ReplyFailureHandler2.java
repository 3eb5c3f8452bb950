/*
 * Handles server failures for a reply request; success and network errors do nothing. A failure is
 * shown as a toast. When the status reports the comment missing, it also posts a LabelPair of the
 * comment's cid and the reply's rid on the default EventBus, so subscribers know which reply it
 * concerns.
 */
package app.comment.ui;

import network.NetworkError;

import androidx.annotation.NonNull;

import app.model.LabelPair;
import app.ui.callback.NetworkResponseHandler;

import com.netease.sj.R;
import com.netease.uu.holder.ReplyHolder;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.widget.UUToast;

import org.greenrobot.eventbus.EventBus;

public final class ReplyFailureHandler2 extends NetworkResponseHandler<CommentProxyResponse> {
    public final ReplyHolder holder;

    public ReplyFailureHandler2(ReplyHolder holder) {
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
        // Exact, case-sensitive status match. Returning true marks the failure as handled; any
        // other status shows the server's message and returns false.
        if (response.status.equals("comment not found")) {
            UUToast.display(R.string.comment_not_existed);
            EventBus.getDefault().post(new LabelPair(this.holder.comment.cid, this.holder.reply.rid));
            return true;
        } else {
            UUToast.display(response.message);
            return false;
        }
    }
}
