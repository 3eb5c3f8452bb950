/*
 * Focus listener that passes each focus change of a login view straight to the activity's
 * updatePhoneState, with true when focus is gained and false when it is lost.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.LoginActivity;
import app.ui.callback.UserInfoCallback;

public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final LoginActivity activity;

    public LoginFocusListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LoginActivity loginActivity = this.activity;
        UserInfoCallback userInfoCallback = LoginActivity.callback;
        loginActivity.updatePhoneState(hasFocus);
    }
}
