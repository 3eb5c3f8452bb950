/*
 * Shows a toast for a failed quick login. After three or more attempts it shows the
 * fallback-to-SMS message. Otherwise it shows a network-retry message when the error text contains
 * a particular substring, and a generic failure message for any other text, including null.
 */
package app.ui.handlers;

import com.netease.sj.R;
import com.netease.uu.activity.QuickLoginActivity;
import com.netease.uu.widget.UUToast;

import app.ui.callback.UserInfoCallback;

public final class QuickLoginErrorTask implements Runnable {
  public final QuickLoginActivity activity;
  public final String message;

  public QuickLoginErrorTask(QuickLoginActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    UserInfoCallback callback;
    if (activity.attemptCount >= 3) {
      callback = QuickLoginActivity.loginCallback;
      UUToast.display(R.string.quick_login_fallback_to_sms);
    } else {
      callback = QuickLoginActivity.loginCallback;
      UUToast.display(
          message != null && message.contains("网络类型") ? R.string.network_error_retry
              : R.string.quick_login_failed);
    }
  }
}
