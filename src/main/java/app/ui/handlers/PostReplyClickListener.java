/*
 * Reply button handler in the post media viewer. When the post already has comments, it opens the
 * comment list dialog for the post, provided a community id is present. With no comments, it opens
 * the comment composer if user comments are enabled, or shows a notice otherwise. A reply click
 * event is logged in every case.
 */
package app.ui.handlers;

import android.view.View;

import share.CommentShareDialog;
import app.eventlog.EventLogger;
import app.image.CommentDialogs;
import listener.ViewClickListener;
import com.netease.sj.R;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.ExtraPosts;
import com.netease.uu.model.log.community.PostReplyClickLog;
import com.netease.uu.widget.UUToast;
import util.DataChecks;

public final class PostReplyClickListener extends ViewClickListener {

    public final PostsMediaViewerActivity activity;
    public final CommunityCategory category;

    public PostReplyClickListener(PostsMediaViewerActivity activity, CommunityCategory category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onViewClick(View v) {
        // If comments exist but the community id is empty, nothing opens, yet the click is still
        // logged below.
        if (activity.commentNumber > 0) {
            if (DataChecks.isNotEmpty(activity.communityId)) {
                CommentShareDialog dialog = CommentShareDialog.create(v.getContext());
                dialog.setCommunityId(activity.communityId);
                dialog.setCategory(category);
                dialog.setPostId(activity.postId);
                dialog.setServerParams(activity.listServerParams);
                dialog.source = "comment";
                dialog.show();
            }
        } else {
            if (activity.enableUserComment) {
                Extra extra = new Extra();
                extra.posts = new ExtraPosts(activity.communityId, category, activity.title);
                CommentDialogs.showPostCommentDialog(activity.getActivity(), activity.postId, null, extra);
            } else {
                UUToast.display(R.string.feature_defend_tip);
            }
        }
        // The constant 3 is passed as the third field of every reply-click log from this viewer.
        EventLogger.Holder.INSTANCE.log(new PostReplyClickLog(activity.postId, activity.communityId, 3));
    }

}
