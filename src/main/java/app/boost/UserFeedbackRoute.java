package app.boost;

import android.content.Context;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import app.host.WebUrls;
import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;

public final class UserFeedbackRoute extends BaseSchemeHandler {
  public UserFeedbackRoute() {
    super("user_feedback");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    WebViewActivity.launcher.launch(context, context.getString(R.string.help_and_feedback), WebUrls.Online.FEEDBACK_ONLINE);
    return true;
  }
}
