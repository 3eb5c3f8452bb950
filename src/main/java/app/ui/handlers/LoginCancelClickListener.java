/*
 * Cancel click on the login screen. It reports the cancellation to the shared static login
 * callback, if one is set, and then closes the activity.
 */
package app.ui.handlers;

import android.view.View;

import app.ui.callback.UserInfoCallback;
import listener.ViewClickListener;
import com.netease.uu.activity.LoginActivity;

public final class LoginCancelClickListener extends ViewClickListener {
    public LoginCancelClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onViewClick(View view) {
        UserInfoCallback callback = LoginActivity.callback;
        if (callback != null) {
            callback.onCancel();
        }
        activity.finish();
    }

    public final LoginActivity activity;
}
