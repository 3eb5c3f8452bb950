/*
 * Handles post_comment_detail by logging an interaction-push event and opening
 * PostsCommentDetailActivity for the cid. A comment id, from coid or else gid, is needed only for
 * the log.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.eventlog.EventLogger;
import app.handle.BaseSchemeHandler;
import com.netease.uu.activity.PostsCommentDetailActivity;
import com.netease.uu.model.log.community.InteractionMsgPushLog;
import util.DataChecks;

import java.util.Objects;

public final class PostCommentDetailRoute extends BaseSchemeHandler {
  public PostCommentDetailRoute() {
    super("post_comment_detail");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    final String cid = uri.getQueryParameter("cid");
    final String postId = uri.getQueryParameter("postid");
    // 没有coid时使用gid
    String commentId = uri.getQueryParameter("coid");
    // A coid that is present but empty also falls back to gid. For example, coid= with gid=7 gives
    // 7.
    if (!DataChecks.isNotEmpty(commentId)) {
      commentId = uri.getQueryParameter("gid");
    }
    // Only the exact value "1" makes the view read-only, and the activity receives the inverse
    // flag.
    final boolean readOnly = "1".equals(uri.getQueryParameter("readonly"));
    // postid may be null. Only cid and the comment id are required; if either is missing, false is
    // returned and nothing is logged.
    if (DataChecks.allNotEmpty(cid, commentId)) {
      EventLogger.Holder.INSTANCE.log(
          new InteractionMsgPushLog(Objects.requireNonNull(cid), Objects.requireNonNull(commentId), postId));
      PostsCommentDetailActivity.launch(context, cid, !readOnly);
      return true;
    } else {
      return false;
    }
  }
}
