/*
 * No-argument function that takes the activity from its LoginClickListener and starts
 * CaptchaManager.validate2 with a LoginSendCodeAction for that activity, always returning null.
 */
package app.ui.handlers;

import com.netease.uu.activity.LoginActivity;

import app.image.CaptchaManager;
import app.ui.callback.UserInfoCallback;

import kotlin.jvm.functions.Function0;

public final class LoginHolderAction implements Function0 {
    public final LoginClickListener loginHolder;

    public LoginHolderAction(LoginClickListener loginHolder) {
        this.loginHolder = loginHolder;
    }

    @Override
    public final Object invoke() {
        LoginActivity activity = this.loginHolder.activity;
        UserInfoCallback userInfoCallback = LoginActivity.callback;
        CaptchaManager.validate2(activity.getActivity(), new LoginSendCodeAction(activity));
        return null;
    }
}
