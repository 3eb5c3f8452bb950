/*
 * Opens the comment share dialog for the viewed post, filled in with its community id, category,
 * post id and server params. A click does nothing unless both the post id and the community id are
 * non-empty.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.model.CommunityCategory;

import listener.ViewClickListener;
import share.CommentShareDialog;
import util.DataChecks;

public final class ShareClickListener extends ViewClickListener {
  public final PostsMediaViewerActivity activity;
  public final CommunityCategory category;

  public ShareClickListener(PostsMediaViewerActivity activity, CommunityCategory category) {
    this.activity = activity;
    this.category = category;
  }

  @Override
  public void onViewClick(View v) {
    if (DataChecks.allNotEmpty(new String[] {activity.postId, activity.communityId})) {
      CommentShareDialog dialog = CommentShareDialog.create(v.getContext());
      dialog.setCommunityId(activity.communityId);
      dialog.setCategory(category);
      dialog.setPostId(activity.postId);
      dialog.setServerParams(activity.listServerParams);
      dialog.show();
    }
  }
}
