/*
 * Runs when the user confirms a post deletion: it logs the click, then sends a delete request for
 * the post's id through the dispatcher of the holder's activity, and DeleteResponseCallback
 * handles the reply.
 */
package app.post.ui;

import android.view.View;

import com.netease.uu.community.holder.MomentPostHolder;
import com.netease.uu.model.Post;
import com.netease.uu.model.log.ReviewDeleteButtonClickLog;
import app.community.request.DeletePostRequest;
import listener.ViewClickListener;
import app.eventlog.EventLogger;
import network.RequestDispatcher;

public final class DeleteConfirmListener extends ViewClickListener {
    public final MomentPostHolder holder;
    public final Post post;

    @Override // app.click.ViewClickListener
    public final void onViewClick(View v) {
        // The click is logged before dispatching, so it is recorded even if the request later
        // fails.
        EventLogger.logEvent(new ReviewDeleteButtonClickLog());
        RequestDispatcher instance = RequestDispatcher.getInstance(this.holder.activity);
        String postId = this.post.postId;
        instance.dispatch(new DeletePostRequest(postId, new DeleteResponseCallback(this.post)));
    }

    public DeleteConfirmListener(MomentPostHolder momentPostHolder, Post post) {
        this.holder = momentPostHolder;
        this.post = post;
    }
}
