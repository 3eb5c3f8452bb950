/*
 * On a click, writes a feedback log line under the LOGIN tag and empties the login screen's phone
 * number field.
 */
package app.ui.handlers;

import android.view.View;

import app.eventlog.FeedbackLogger;
import listener.ViewClickListener;
import com.netease.uu.activity.LoginActivity;

public final class LoginClearPhoneClickListener extends ViewClickListener {
    public LoginClearPhoneClickListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onViewClick(View view) {
        FeedbackLogger.InstanceHolder.instance.log("LOGIN", "\u6E05\u7A7A\u624B\u673A\u53F7\u7801");
        activity.binding.phoneInput.setText("");
    }

    public final LoginActivity activity;
}
