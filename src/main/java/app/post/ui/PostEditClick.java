/*
 * Starts editing a post: a click sends an edit request for the post's id through the holder
 * activity's dispatcher, and EditResponseCallback opens the editor once the reply arrives.
 */
package app.post.ui;

import android.view.View;

import listener.ViewClickListener;
import network.RequestDispatcher;
import app.params.PostEditRequest;
import com.netease.uu.community.holder.MomentPostHolder;
import com.netease.uu.model.Post;

public final class PostEditClick extends ViewClickListener {
    public final MomentPostHolder holder;
    public final Post post;

    @Override // app.click.ViewClickListener
    public final void onViewClick(View v) {
        RequestDispatcher instance = RequestDispatcher.getInstance(this.holder.activity);
        String postId = this.post.postId;
        MomentPostHolder momentPostHolder = this.holder;
        Post post = this.post;
        // The callback gets both holder and post, since it needs the activity and notification
        // from one and the id from the other.
        instance.dispatch(new PostEditRequest(postId, new EditResponseCallback(momentPostHolder, post)));
    }

    public PostEditClick(MomentPostHolder momentPostHolder, Post post) {
        this.holder = momentPostHolder;
        this.post = post;
    }
}
