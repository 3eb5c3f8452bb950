/*
 * A no-argument callback that opens CommentShareDialog for the holder's post after firing the
 * holder's optional click callback. It is set up like PostCommentOpenAction, except that comment
 * input is enabled by CommonPostHolder.isCommunityAllowed, checked on each invoke instead of read
 * from a shared flag.
 */
package app.post.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.community.holder.CommonPostHolder;

import share.CommentShareDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostDetailOpenAction extends Lambda implements Function0 {
    public final CommonPostHolder holder;
    public final RecyclerView recyclerView;

    public PostDetailOpenAction(CommonPostHolder holder, RecyclerView recyclerView) {
        super(0);
        this.holder = holder;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke() {
        Function0<Unit> clickCallback = this.holder.clickCallback;
        if (clickCallback != null) {
            clickCallback.invoke();
        }
        Context context = this.recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        CommentShareDialog commentDialog = new CommentShareDialog(context);
        // The dialog gets post.url, not postCommentUrl, and takes the community id from the post
        // rather than from the holder.
        commentDialog.url = this.holder.post.url;
        String communityId = this.holder.post.getCommunityId();
        // A post without a community id makes this check throw before the dialog is built further
        // or shown.
        Intrinsics.checkNotNullExpressionValue(communityId, "post.getCommunityId()");
        commentDialog.setCommunityId(communityId);
        commentDialog.setCategory(this.holder.category);
        String postId = this.holder.post.postId;
        Intrinsics.checkNotNullExpressionValue(postId, "post.postId");
        commentDialog.setPostId(postId);
        commentDialog.setListServerParams(this.holder.post.listServerParams);
        // Permission is re-evaluated from the holder on every call, so a change in the holder's
        // state between clicks is picked up.
        commentDialog.setCommentEnabled(CommonPostHolder.isCommunityAllowed(this.holder));
        commentDialog.show();
        return Unit.INSTANCE;
    }
}
