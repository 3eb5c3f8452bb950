/*
 * Handles the login scheme. It resolves the callback parameter to a URL, requires login inside
 * UUSchemeActivity, and suspends until LoginCallback completes the deferred.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.handle.AsyncSchemeHandler;
import app.image.AccountManager;
import app.image.FileHtmlUtils;
import com.netease.uu.activity.UUSchemeActivity;
import kotlin.coroutines.Continuation;

public final class LoginRoute extends AsyncSchemeHandler {
  public LoginRoute() {
    super("login");
  }

  @Override
  public Object handleAsync(
      final Context context, final Uri uri, final Continuation<? super Boolean> completion) {
    final String callback = uri.getQueryParameter("callback");
    // Defaults to true when the parameter is absent, so only an explicit false value such as
    // "false" or "0" lets a cancelled login still open the callback.
    final boolean force = uri.getBooleanQueryParameter("force", true);
    final String url = FileHtmlUtils.resolveUrl(callback);
    if (context instanceof UUSchemeActivity) {
      AccountManager.getInstance().requireLogin(
          context, new LoginCallback(url, context, this, force));
      return getDeferred().await(completion);
    } else {
      // Outside the scheme activity the URI is replayed there, and false is returned with the
      // deferred untouched.
      UUSchemeActivity.COMPANION.startScheme(context, uri.toString());
      return false;
    }
  }
}
