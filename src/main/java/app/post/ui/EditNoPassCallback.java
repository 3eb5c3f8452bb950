/*
 * Handles the reply to a post-edit request made from a moment post holder. On success it treats
 * the response as an EditPostResponse, broadcasts the notification's MomentId on the default
 * EventBus, logs an edit event, then opens the post editor for the holder's post with that
 * response. On a network error it prints the stack trace and shows the retry toast.
 */
package app.post.ui;

import com.netease.sj.R;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.community.holder.MomentPostHolder;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.log.EditNoPassPostLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import app.community.model.MomentId;
import app.eventlog.EventLogger;
import app.model.EditPostResponse;
import network.NetworkError;
import app.ui.callback.NetworkResponseHandler;
import kotlin.jvm.internal.Intrinsics;

public final class EditNoPassCallback extends NetworkResponseHandler {
    public final MomentPostHolder holder;
    public final InteractionNotification notification;

    public EditNoPassCallback(InteractionNotification notification, MomentPostHolder holder) {
        super();
        this.notification = notification;
        this.holder = holder;
    }

    @Override
    public void onError(NetworkError error) {
        error.printStackTrace();
        UUToast.display(R.string.network_error_retry);
    }

    @Override
    public void handleSuccess(UUNetworkResponse response) {
        EditPostResponse editPostResponse = (EditPostResponse) response;
        Intrinsics.checkNotNullParameter(editPostResponse, "response");
        // The MomentId event and the log both go out before the editor is started, so listeners
        // get the event first.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MomentId(this.notification.id));
        EventLogger.logEvent(EditNoPassPostLog.Companion.momentPost());
        PostEditorActivity.Companion.startFromResponse(this.holder.activity, this.holder.post.postId, editPostResponse);
    }

    @Override
    public boolean onFailureResponse(FailureResponse response) {
        // Returning false means this class does not handle failure responses itself; what follows
        // is left to the NetworkResponseHandler base.
        return false;
    }
}
