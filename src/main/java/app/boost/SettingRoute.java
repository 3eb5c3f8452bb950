/*
 * Handles setting by bringing the main screen forward with the "my" flag set. Only if that open
 * succeeds does it start SettingActivity on top, and it returns the open's result.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import router.Router;
import com.netease.uu.activity.SettingActivity;

public final class SettingRoute extends BaseSchemeHandler {
  public SettingRoute() {
    super("setting");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    final boolean success = new Router(context).route("main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).setTimestamp(String.valueOf(System.currentTimeMillis()))
        .putBoolean("my", true)
        .open();
    if (success) {
      SettingActivity.start(context);
    }
    return success;
  }
}
