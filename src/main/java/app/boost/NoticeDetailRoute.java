/*
 * Opens one notice. The main screen is brought forward with message value 2, and the article page
 * for the id opens in WebViewActivity over it. The notice is then recorded as read in the database
 * and in the preferences. An empty or missing id returns false and skips every step.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import app.host.HostUrls;
import app.image.AppPrefs;
import router.Router;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.database.AppDatabase;
import util.DataChecks;

public final class NoticeDetailRoute extends BaseSchemeHandler {
  public NoticeDetailRoute() {
    super("notice_detail");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    final String id = uri.getQueryParameter("id");
    if (!DataChecks.isNotEmpty(id)) {
      return false;
    } else {
      // Only this open's result is returned; the web page and the read-state updates run even if
      // it fails.
      final boolean success = new Router(context).route("main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).setTimestamp(String.valueOf(System.currentTimeMillis()))
          .putInt("message", 2).open();
      // For example, id=42 yields the core base URL followed by
      // "/html/online/article.html?notice_id=42", with the id appended as given.
      WebViewActivity.launcher.launch(context, "",
          HostUrls.getCoreBaseUrl() + "/html/online/article.html?notice_id=" + id);
      AppDatabase.getInstance().getNoticeDao().markRead(id);
      AppPrefs.markNoticeFetched();
      AppPrefs.getPrefs().edit().putBoolean("have_view_notice_detail", true).apply();
      return success;
    }
  }
}
