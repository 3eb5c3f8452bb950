/*
 * Finishes the login scheme once the account prompt ends. After a login, the callback URL, if
 * there is one, is opened: in-app links go through AppLinkRouter with the deferred completed
 * false, and other links go to WebViewActivity with true. On cancel, a forced login only completes
 * with true, while an optional login opens the URL the same way as on success.
 */
package app.boost;

import android.content.Context;

import app.handle.AsyncSchemeHandler;
import app.imgroup.AppLinkRouter;
import app.ui.callback.UserInfoCallback;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.UserInfo;

final class LoginCallback implements UserInfoCallback {
  private final String url;
  private final Context context;
  private final LoginRoute route;
  /**
   * Taken from the force parameter; when true, cancelling the login drops the callback URL.
   */
  private final boolean force;

  LoginCallback(final String uri, final Context ctx, final LoginRoute h, final boolean f) {
    url = uri;
    context = ctx;
    route = h;
    force = f;
  }

  @Override
  public void onUserInfo(final UserInfo u) {
    if (url != null) {
      final Context ctx = context;
      final AsyncSchemeHandler handler = route;
      if (AppLinkRouter.isInternalUrl(url)) {
        AppLinkRouter.handleNullableUrl(ctx, url);
        handler.getDeferred().complete(false);
      } else {
        WebViewActivity.launcher.launch(ctx, "", url);
        handler.getDeferred().complete(true);
      }
    } else {
      // With no callback URL nothing is opened, and the deferred completes with true.
      route.getDeferred().complete(true);
    }
  }

  @Override
  public void onCancel() {
    if (force) {
      route.getDeferred().complete(true);
    } else if (url != null) {
      if (AppLinkRouter.isInternalUrl(url)) {
        AppLinkRouter.handleNullableUrl(context, url);
        route.getDeferred().complete(false);
      } else {
        WebViewActivity.launcher.launch(context, "", url);
        route.getDeferred().complete(true);
      }
    } else {
      route.getDeferred().complete(true);
    }
  }
}
