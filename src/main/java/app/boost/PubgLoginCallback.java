/*
 * After login, dispatches the change-clothes entry check with a ChangeClothesCallback that carries
 * the original URI and route. A cancelled login instead completes the route's deferred with true,
 * so the awaiting handler does not stay suspended on that path.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.community.request.PubgChangeClothesEntryRequest;
import network.RequestDispatcher;
import app.ui.callback.UserInfoCallback;
import com.netease.uu.model.UserInfo;

final class PubgLoginCallback implements UserInfoCallback {
  private final Context context;
  private final Uri uri;
  private final PubgChangeClothesRoute route;

  PubgLoginCallback(final Context ctx, final Uri u, final PubgChangeClothesRoute r) {
    context = ctx;
    uri = u;
    route = r;
  }

  @Override
  public void onUserInfo(final UserInfo u) {
    RequestDispatcher.getInstance(context).dispatch(
        new PubgChangeClothesEntryRequest(new ChangeClothesCallback(context, uri, route)));
  }

  @Override
  public void onCancel() {
    route.getDeferred().complete(true);
  }
}
