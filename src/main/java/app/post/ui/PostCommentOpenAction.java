/*
 * A no-argument callback that opens CommentShareDialog for the holder's post from a RecyclerView
 * item. It first fires the holder's optional click callback. It then sets up the dialog with the
 * post URL, the post's community id, the post id, the category and the list server params. Comment
 * input is enabled according to a shared BooleanRef.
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
import kotlin.jvm.internal.Ref;

public final class PostCommentOpenAction extends Lambda implements Function0 {
    /**
     * This shared mutable flag is read only when invoke runs. Whoever created it can change it
     * after construction, and the dialog uses the value at invoke time.
     */
    public final Ref.BooleanRef actionRef;
    public final CommonPostHolder holder;
    public final RecyclerView recyclerView;

    public PostCommentOpenAction(CommonPostHolder holder, RecyclerView recyclerView, Ref.BooleanRef ref) {
        super(0);
        this.holder = holder;
        this.recyclerView = recyclerView;
        this.actionRef = ref;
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
        // This uses post.url and the post's own community id, while PostCommentClickListener uses
        // postCommentUrl and the holder's community id.
        commentDialog.url = this.holder.post.url;
        String communityId = this.holder.post.getCommunityId();
        Intrinsics.checkNotNullExpressionValue(communityId, "post.getCommunityId()");
        commentDialog.setCommunityId(communityId);
        String postId = this.holder.post.postId;
        Intrinsics.checkNotNullExpressionValue(postId, "post.postId");
        commentDialog.setPostId(postId);
        commentDialog.setCategory(this.holder.category);
        commentDialog.setListServerParams(this.holder.post.listServerParams);
        commentDialog.setCommentEnabled(this.actionRef.element);
        commentDialog.show();
        return Unit.INSTANCE;
    }
}
