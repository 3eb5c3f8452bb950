/*
 * Handles the reply to the change-clothes entry check that PubgLoginCallback dispatches after
 * login. A success reply either opens the returned URL in X5WebViewActivity or shows the server
 * message as a toast, while an error or failure reply shows nothing. Each of the three paths
 * completes the route's deferred with true, which resumes the coroutine suspended in
 * PubgChangeClothesRoute.handleAsync.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.eventlog.FeedbackLogger;
import network.NetworkError;
import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.model.response.CheckPubgChangeClothesEntryResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.web.activity.X5WebViewActivity;
import com.netease.uu.widget.UUToast;
import util.DataChecks;

final class ChangeClothesCallback extends NetworkResponseHandler {
  private final Context context;
  private final Uri uri;
  /**
   * The route whose deferred must be completed once the request ends, whatever the outcome.
   */
  private final PubgChangeClothesRoute route;

  ChangeClothesCallback(final Context ctx, final Uri u, final PubgChangeClothesRoute r) {
    context = ctx;
    uri = u;
    route = r;
  }

  @Override
  public void handleSuccess(final UUNetworkResponse response) {
    final CheckPubgChangeClothesEntryResponse resp = (CheckPubgChangeClothesEntryResponse) response;
    FeedbackLogger.getInstance().logInfo(
        "WEBVIEW", "PUBG换装工具是否可用: " + resp.getEnableEntry() + " 链接: " + resp.getUrl());
    // Both the enable flag and a non-null URL are needed. An enabled entry with no URL falls
    // through to the message toast, and an empty or missing message shows nothing at all.
    if (resp.getEnableEntry() && resp.getUrl() != null) {
      // The "id" query parameter of the original scheme URI is passed along with the URL and may
      // be null.
      X5WebViewActivity.launcher.launch(context, resp.getUrl(), uri.getQueryParameter("id"));
    } else if (DataChecks.isNotEmpty(resp.message)) {
      UUToast.display(resp.message);
    }
    route.getDeferred().complete(true);
  }

  @Override
  public void onError(final NetworkError error) {
    route.getDeferred().complete(true);
  }

  @Override
  public boolean onFailureResponse(final FailureResponse response) {
    // Completing here, as in onError, keeps the awaiting route from staying suspended after a
    // server-side failure.
    route.getDeferred().complete(true);
    return false;
  }
}
