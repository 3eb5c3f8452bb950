/*
 * Opens the user agreement page. It builds an explicit WebViewActivity intent with a forced title
 * and a URL made from the core base URL joined to the agreement path resource. The intent is
 * started through IntentUtil.startActivitySafely, and the method returns true regardless of what
 * that start does.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import app.host.HostUrls;
import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import util.IntentUtil;

public final class UserAgreementRoute extends BaseSchemeHandler {
  public UserAgreementRoute() {
    super("user_agreement");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    String url = HostUrls.getCoreBaseUrl() + context.getString(R.string.user_agreement_url);
    final String title = context.getString(R.string.user_agreement);
    final Intent webIntent = new Intent(context, WebViewActivity.class);
    webIntent.putExtra("title", title);
    webIntent.putExtra("force_title", true);
    webIntent.putExtra("url", url);
    webIntent.putExtra("clear_cache", false);
    webIntent.putExtra("transparent", false);
    IntentUtil.startActivitySafely(context, webIntent);
    return true;
  }
}
