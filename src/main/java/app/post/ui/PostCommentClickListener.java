/*
 * Click handler for a post's comment button. It first works out whether commenting is allowed. If
 * the post already has comments, it opens CommentShareDialog on them; if not, and the post accepts
 * user comments, it opens the comment input dialog; otherwise it shows the feature_defend_tip
 * toast. After any of these three paths it logs a PostReplyClickLog whose source depends on the
 * holder's list type.
 */
package app.post.ui;

import android.content.Context;
import android.view.View;

import com.netease.sj.R;
import com.netease.uu.community.holder.CommonPostHolder;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.PostVote;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.ExtraPosts;
import com.netease.uu.model.log.community.PostReplyClickLog;
import com.netease.uu.widget.UUToast;

import share.CommentShareDialog;
import app.eventlog.EventLogger;
import app.image.CommentDialogs;
import listener.ViewClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;

public final class PostCommentClickListener extends ViewClickListener {
    public final CommonPostHolder holder;

    public PostCommentClickListener(CommonPostHolder holder) {
        super();
        this.holder = holder;
    }

    @Override // app.widget.ViewClickListener
    public void onViewClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Commenting is disabled only for list type 5 when the post has a non-empty gid. So list
        // type 5 with any non-empty gid gives false, while list type 2 gives true whatever the gid
        // is.
        boolean canComment = true;
        if (this.holder.listType == 5 && DataChecks.isNotEmpty(this.holder.post.gid)) {
            canComment = false;
        }
        boolean allowed = canComment;
        // With at least one comment, the holder's optional click callback runs first. The dialog
        // then opens on the post's comment URL with the "comment" anchor, and the allowed flag is
        // passed to setCommentEnabled.
        if (this.holder.post.commentCount > 0) {
            Function0<Unit> clickCallback = this.holder.clickCallback;
            if (clickCallback != null) {
                clickCallback.invoke();
            }
            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "v.context");
            CommentShareDialog commentDialog = new CommentShareDialog(context);
            commentDialog.url = this.holder.post.postCommentUrl;
            String communityId = this.holder.getCommunityId();
            Intrinsics.checkNotNullExpressionValue(communityId, "communityId");
            commentDialog.setCommunityId(communityId);
            commentDialog.setCategory(this.holder.category);
            String postId = this.holder.post.postId;
            Intrinsics.checkNotNullExpressionValue(postId, "post.postId");
            commentDialog.setPostId(postId);
            commentDialog.setListServerParams(this.holder.post.listServerParams);
            commentDialog.setCommentEnabled(allowed);
            commentDialog.anchor = "comment";
            commentDialog.show();
        } else if (this.holder.post.enableUserComment()) {
            Extra extra = new Extra();
            extra.posts = new ExtraPosts(this.holder.getCommunityId(), this.holder.category, this.holder.post.getTitleForCategory());
            UUActivity activity = this.holder.activity;
            String postId = this.holder.post.postId;
            PostVote postVote = this.holder.post.content.postVote;
            CommentDialogs.showCommentDialog(activity, 4, postId, postVote != null ? postVote.selectedContent() : null, extra);
        } else {
            UUToast.display(R.string.feature_defend_tip);
        }
        // Logging runs on every path, including the toast path. List types 7 to 10 log their own
        // number as the source, 2 logs source 0, and 11 logs source 12. Type 5 logs by post id and
        // community id with source 11, and any other list type logs nothing.
        switch (this.holder.listType) {
            case 2:
                EventLogger.logEvent(new PostReplyClickLog(this.holder.post, 0));
                return;
            case 5:
                EventLogger.logEvent(new PostReplyClickLog(this.holder.post.postId, this.holder.getCommunityId(), 11));
                return;
            case 7:
                EventLogger.logEvent(new PostReplyClickLog(this.holder.post, 7));
                return;
            case 8:
                EventLogger.logEvent(new PostReplyClickLog(this.holder.post, 8));
                return;
            case 9:
                EventLogger.logEvent(new PostReplyClickLog(this.holder.post, 9));
                return;
            case 10:
                EventLogger.logEvent(new PostReplyClickLog(this.holder.post, 10));
                return;
            case 11:
                EventLogger.logEvent(new PostReplyClickLog(this.holder.post, 12));
                return;
            default:
                return;
        }
    }
}
