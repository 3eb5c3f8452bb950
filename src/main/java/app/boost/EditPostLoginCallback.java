/*
 * Second step of the edit_post flow. Once login yields user info, it dispatches a PostEditRequest
 * for the post ID with an EditPostCallback that later finishes the route. If login is cancelled,
 * it completes EditPostRoute's deferred with true directly.
 */
package app.boost;

import android.content.Context;

import network.RequestDispatcher;
import app.params.PostEditRequest;
import app.ui.callback.UserInfoCallback;
import com.netease.uu.model.UserInfo;

final class EditPostLoginCallback implements UserInfoCallback {
  private final Context context;
  private final String postId;
  private final EditPostRoute route;

  EditPostLoginCallback(final Context ctx, final String pid, final EditPostRoute r) {
    context = ctx;
    postId = pid;
    route = r;
  }

  @Override
  public void onUserInfo(final UserInfo u) {
    RequestDispatcher.getInstance(context).dispatch(
        new PostEditRequest(postId, new EditPostCallback(context, postId, route)));
  }

  @Override
  public void onCancel() {
    route.getDeferred().complete(true);
  }
}
