/*
 * Handles the reply to a post delete request. On success it announces the deleted post's id on the
 * default EventBus and shows a success toast. On a failure response it shows the server's message,
 * and on a network error it shows a retry toast.
 */
package app.post.ui;

import com.netease.sj.R;
import com.netease.uu.model.Post;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;
import org.greenrobot.eventbus.EventBus;
import com.netease.uu.event.community.PostDeletedEvent;
import network.NetworkError;
import app.ui.callback.NetworkResponseHandler;

public final class DeleteResponseCallback extends NetworkResponseHandler {
    public final Post post;

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        UUToast.display(failureResponse.message);
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse response) {
        // The event is built from the post's id alone, taken from the post captured at
        // construction.
        EventBus instance = EventBus.getDefault();
        String postId = this.post.postId;
        instance.post(new PostDeletedEvent(postId));
        UUToast.display(R.string.delete_succeed);
    }

    @Override
    public final void onError(NetworkError requestError) {
        requestError.printStackTrace();
        UUToast.display(R.string.network_error_retry);
    }

    public DeleteResponseCallback(Post post) {
        this.post = post;
    }
}
