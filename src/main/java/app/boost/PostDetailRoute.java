/*
 * Handles post_detail by showing a CommentShareDialog. The comment id, taken from coid or else
 * gid, goes to setCommunityId, and postid goes to setPostId.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import share.CommentShareDialog;
import app.handle.BaseSchemeHandler;
import util.DataChecks;

import java.util.Objects;

public final class PostDetailRoute extends BaseSchemeHandler {
  public PostDetailRoute() {
    super("post_detail");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    final String postId = uri.getQueryParameter("postid");
    // 没有coid时使用gid
    String commentId = uri.getQueryParameter("coid");
    // An empty coid counts as missing, just as an absent one does.
    if (!DataChecks.isNotEmpty(commentId)) {
      commentId = uri.getQueryParameter("gid");
    }
    // Both values are required; if either is missing, false is returned and no dialog is shown.
    if (DataChecks.allNotEmpty(commentId, postId)) {
      final CommentShareDialog dialog = new CommentShareDialog(context);
      Objects.requireNonNull(commentId);
      dialog.setCommunityId(commentId);
      Objects.requireNonNull(postId);
      dialog.setPostId(postId);
      dialog.show();
      return true;
    } else {
      return false;
    }
  }
}
