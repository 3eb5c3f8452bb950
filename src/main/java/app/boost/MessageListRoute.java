/*
 * Opens the main screen's message section with an int tab value taken from the tab parameter. Only
 * tab "2" is special: it selects 3 and, when from_push is "true", logs a reply-push event. Any
 * other value, including a missing tab, selects 2.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.eventlog.EventLogger;
import app.handle.BaseSchemeHandler;
import router.Router;
import com.netease.uu.model.log.OpenPushLog;

import java.util.Objects;

public final class MessageListRoute extends BaseSchemeHandler {
  public MessageListRoute() {
    super("message_list");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    final int tab;
    if (Objects.equals("2", uri.getQueryParameter("tab"))) {
      // For example, tab=2 puts 3 under "message", while tab=1 or no tab puts 2.
      tab = 3;
      String fromPush = uri.getQueryParameter("from_push");
      if (fromPush == null) {
        fromPush = "false";
      }
      if ("true".equals(fromPush)) {
        EventLogger.logEvent(OpenPushLog.Companion.fromReply(uri.toString()));
      }
    } else {
      tab = 2;
    }
    // CLEAR_TOP together with SINGLE_TOP brings an existing main activity forward, clearing what
    // is above it instead of stacking a new instance.
    return new Router(context).route("main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).setTimestamp(String.valueOf(System.currentTimeMillis()))
        .putInt("message", tab)
        .open();
  }

  @Override
  public boolean isCheckRequired(final Uri uri) {
    return false;
  }
}
