/*
 * Receives the reply to the jump request issued by JumpRoute and hands a URL to JumpRoute.open,
 * which finishes the route. A success reply supplies its own URL. On a network error or a failure
 * reply it falls back to the URL resolved from the scheme's base parameter, so the user is still
 * sent somewhere.
 */
package app.boost;

import network.NetworkError;
import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.JumpResponse;
import com.netease.uu.model.response.UUNetworkResponse;

final class JumpCallback extends NetworkResponseHandler {
  private final JumpRoute handler;
  private final UUSchemeActivity activity;
  /**
   * The fallback URL resolved from the original base parameter.
   */
  private final String url2;

  JumpCallback(final JumpRoute h, final UUSchemeActivity a, final String url) {
    handler = h;
    activity = a;
    url2 = url;
  }

  @Override
  public void handleSuccess(final UUNetworkResponse response) {
    final JumpResponse jumpResponse = (JumpResponse) response;
    JumpRoute.open(handler, activity, jumpResponse.url);
  }

  @Override
  public void onError(final NetworkError error) {
    JumpRoute.open(handler, activity, url2);
  }

  @Override
  public boolean onFailureResponse(final FailureResponse response) {
    JumpRoute.open(handler, activity, url2);
    return false;
  }
}
