/*
 * Handles the reply to an edit request, such as the one PostEditClick sends. On success it posts
 * the holder's notification id as a MomentId on the default EventBus when one exists, logs an
 * EditNoPassPostLog event, then opens the post editor with the post id and the server's response.
 * A network error shows a retry toast.
 */
package app.post.ui;

import com.netease.sj.R;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.community.holder.MomentPostHolder;
import com.netease.uu.model.Post;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.log.EditNoPassPostLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;
import org.greenrobot.eventbus.EventBus;
import app.community.model.MomentId;
import app.eventlog.EventLogger;
import network.NetworkError;
import app.model.EditPostResponse;
import app.ui.callback.NetworkResponseHandler;

public final class EditResponseCallback extends NetworkResponseHandler {
    public final MomentPostHolder holder;
    public final Post post;

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        // Returns false without showing the failure message, unlike DeleteResponseCallback.
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse response) {
        // The cast expects an EditPostResponse; any other type throws ClassCastException before
        // any event is posted or the editor is launched.
        EditPostResponse postResponse = (EditPostResponse) response;
        InteractionNotification interactionNotification = this.holder.notification;
        // A null notification or a null id skips only the MomentId event; the editor still opens.
        if (interactionNotification != null) {
            String id = interactionNotification.id;
            if (id != null) {
                EventBus.getDefault().post(new MomentId(id));
            }
        }
        EventLogger.logEvent(EditNoPassPostLog.Companion.momentButton());
        PostEditorActivity.Companion.startFromResponse(this.holder.activity, this.post.postId, postResponse);
    }

    @Override
    public final void onError(NetworkError requestError) {
        requestError.printStackTrace();
        UUToast.display(R.string.network_error_retry);
    }

    public EditResponseCallback(MomentPostHolder momentPostHolder, Post post) {
        this.holder = momentPostHolder;
        this.post = post;
    }
}
