/*
 * Handles push_setting by bringing the main screen forward with the push_setting flag set, and
 * returns whether the open succeeded. Unlike the other main-screen routes here, it sets no
 * timestamp.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import router.Router;

public final class PushSettingRoute extends BaseSchemeHandler {
  public PushSettingRoute() {
    super("push_setting");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    return new Router(context).route("main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putBoolean("push_setting", true)
        .open();
  }
}
