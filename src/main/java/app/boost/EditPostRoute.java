/*
 * Handles the edit_post scheme by requiring login and then suspending on its deferred, which
 * EditPostLoginCallback or EditPostCallback completes later.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.handle.AsyncSchemeHandler;
import app.image.AccountManager;
import kotlin.coroutines.Continuation;

public final class EditPostRoute extends AsyncSchemeHandler {
  public EditPostRoute() {
    super("edit_post");
  }

  @Override
  public Object handleAsync(
      final Context context, final Uri uri, final Continuation<? super Boolean> completion) {
    final String postId = uri.getQueryParameter("post_id");
    if (postId != null) {
      AccountManager.getInstance().requireLogin(
          context, new EditPostLoginCallback(context, postId, this));
      return getDeferred().await(completion);
    } else {
      return true;
    }
  }
}
