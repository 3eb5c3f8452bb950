package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import app.router.Router;

public final class NoticeListRoute extends BaseSchemeHandler {
  public NoticeListRoute() {
    super("notice_list");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    return new Router(context).to("main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).setRequestId(String.valueOf(System.currentTimeMillis()))
        .putIntExtra("message", 2).start();
  }
}
