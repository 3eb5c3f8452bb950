/*
 * Wires a delete-post confirm tap to a DeletePostRequest whose inline handler does the follow-up
 * work; the page's context, the post id and community id, and the page's DeletePostHandler choice
 * are all fixed when the listener is built.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.netease.sj.R;
import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.event.community.PostDeletedEvent;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import org.greenrobot.eventbus.EventBus;

import app.community.request.DeletePostRequest;
import app.ui.callback.NetworkResponseHandler;
import listener.ViewClickListener;
import network.NetworkError;
import network.RequestDispatcher;

/**
 * The confirm button of the web page's delete-post dialog: sends the delete; once it succeeds,
 * announces the deleted post, says so, opens the post's community when the page asked for it,
 * and closes the page.
 */
public final class DeletePostConfirmListener extends ViewClickListener {
    public final Context context;
    public final String postId;
    /**
     * Only its jumpCommunity flag is read, at the time the delete succeeds.
     */
    public final DeletePostHandler handler;
    public final String communityId;

    public DeletePostConfirmListener(Context context, String postId, DeletePostHandler handler, String communityId) {
        this.context = context;
        this.postId = postId;
        this.handler = handler;
        this.communityId = communityId;
    }

    @Override
    public void onViewClick(View v) {
        // Each tap sends its own request; nothing here stops a second tap from sending another.
        RequestDispatcher.getInstance(context).add(new DeletePostRequest(postId, new NetworkResponseHandler() {
            @Override
            public void handleSuccess(UUNetworkResponse response) {
                // Posted before anything else, so other screens drop the post even if the page
                // closes right after.
                EventBus.getDefault().post(new PostDeletedEvent(postId));
                UUToast.display(R.string.delete_succeed);
                // The community screen starts before this page finishes, so the user lands on it
                // instead of the screen below.
                if (handler.jumpCommunity) {
                    CommunityActivity.start(context, communityId, null, null);
                }
                ((Activity) context).finish();
            }

            @Override
            public void onError(NetworkError error) {
                error.printStackTrace();
                // On a network error the page stays open, so the user can confirm again.
                UUToast.display(R.string.network_error_retry);
            }

            @Override
            public boolean onFailureResponse(FailureResponse response) {
                // Shows the server's own message; the page stays open.
                UUToast.display(response.message);
                return false;
            }
        }));
    }
}
