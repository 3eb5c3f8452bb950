/*
 * Click handler for the login screen that writes an info entry under the LOGIN tag to the feedback
 * log and then empties the code input field.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.LoginActivity;

import app.eventlog.FeedbackLogger;
import listener.ViewClickListener;

public final class LoginClearCodeClick extends ViewClickListener {
    public final LoginActivity activity;

    public LoginClearCodeClick(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onViewClick(View view) {
        FeedbackLogger.InstanceHolder.instance.logInfo("LOGIN", "清空验证码");
        this.activity.binding.codeInput.setText("");
    }
}
