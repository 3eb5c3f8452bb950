/*
 * Adapts a three-argument result callback. The first argument is read as a success flag and the
 * second as a message. On success, the message is passed to handleLoginResult for the listener's
 * activity; a failure does nothing here.
 */
package app.ui.handlers;

import com.netease.uu.activity.QuickLoginActivity;

import kotlin.jvm.functions.Function3;

import java.util.Objects;

public final class QuickLoginResultCallback implements Function3 {
  public final QuickLoginActivity.LoginResultListener handler;

  public QuickLoginResultCallback(QuickLoginActivity.LoginResultListener handler) {
    this.handler = handler;
  }

  @Override
  public Object invoke(Object o, Object o2, Object o3) {
    QuickLoginActivity.LoginResultListener listener = this.handler;
    boolean success = ((Boolean) o).booleanValue();
    String message = (String) o2;
    String data = (String) o3;
    Objects.requireNonNull(listener);
    if (success) {
      QuickLoginActivity.handleLoginResult(listener.activity, message);
    }
    return null;
  }
}
