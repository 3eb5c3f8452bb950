/*
 * Handles user_feedback by opening the online feedback URL from Conf in WebViewActivity, titled
 * with the help-and-feedback string. It always returns true.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import com.netease.uu.core.Conf;
import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;

public final class UserFeedbackRoute extends BaseSchemeHandler {
  public UserFeedbackRoute() {
    super("user_feedback");
  }

  @Override
  public boolean onHandle(final Context context, final Uri uri) {
    WebViewActivity.launcher.launch(context, context.getString(R.string.help_and_feedback), Conf.WebUrl.FEEDBACK_ONLINE);
    return true;
  }
}
