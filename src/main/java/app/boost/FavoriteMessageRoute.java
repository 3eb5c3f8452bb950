/*
 * Handles favorite_message links by first bringing the main screen to the top with its message
 * flag set, then opening the favorite_message route over it. Only a from_push value of exactly
 * "true" logs an open-push event with the full URI.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.eventlog.EventLogger;
import app.handle.BaseSchemeHandler;
import router.Router;
import com.netease.uu.model.log.OpenPushLog;

public final class FavoriteMessageRoute extends BaseSchemeHandler {
  public FavoriteMessageRoute() {
    super("favorite_message");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    String fromPush = uri.getQueryParameter("from_push");
    // A missing parameter counts as "false". Any other value, such as "1", also skips the log.
    if (fromPush == null) {
      fromPush = "false";
    }
    if ("true".equals(fromPush)) {
      EventLogger.logEvent(OpenPushLog.Companion.fromFavorite(uri.toString()));
    }
    new Router(context).route("main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).setTimestamp(String.valueOf(System.currentTimeMillis()))
        .putBoolean("message", true)
        .open();
    // Only this second open's result is returned; the result of the main-screen open is discarded.
    return new Router(context).route("favorite_message").open();
  }

  @Override
  public boolean isCheckRequired(final Uri uri) {
    return false;
  }
}
