/*
 * Handles notice_list by bringing the main screen to the top with message value 2, the same value
 * NoticeDetailRoute uses, and returns whether that open succeeded.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import router.Router;

public final class NoticeListRoute extends BaseSchemeHandler {
  public NoticeListRoute() {
    super("notice_list");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    return new Router(context).route("main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).setTimestamp(String.valueOf(System.currentTimeMillis()))
        .putInt("message", 2).open();
  }
}
