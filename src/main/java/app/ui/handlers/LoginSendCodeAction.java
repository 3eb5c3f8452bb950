/*
 * Callback run after a verification check on the login screen, taking a pass flag, a validation
 * token and a message. When the check passed, it reads the phone number and country code, logs the
 * attempt, marks the send button and queues an SMS-code request whose reply goes to
 * LoginCodeCallback.
 */
package app.ui.handlers;

import android.text.TextUtils;

import com.netease.uu.activity.LoginActivity;
import account.request.SendCodeRequest;
import app.eventlog.FeedbackLogger;
import app.ui.callback.UserInfoCallback;

import java.util.Objects;

import kotlin.jvm.functions.Function3;

public final class LoginSendCodeAction implements Function3 {
    public final LoginActivity activity;

    public LoginSendCodeAction(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object passed, Object token, Object message) {
        String validate = (String) token;
        String msg = (String) message;
        LoginActivity loginActivity = this.activity;
        UserInfoCallback userInfoCallback = LoginActivity.callback;
        Objects.requireNonNull(loginActivity);
        // When the check did not pass, nothing is sent; in every case the function returns null.
        if (((Boolean) passed).booleanValue()) {
            String phoneNumber = loginActivity.binding.phoneInput.getText().toString();
            // Drop the leading "+" of the country code
            String countryCode = loginActivity.binding.countryCodeEditText.getText().toString().substring(1);
            // Both fields must be non-empty, otherwise the request is skipped without any message.
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(countryCode)) {
                FeedbackLogger.InstanceHolder.instance.logInfo("LOGIN", "用户尝试获取短信验证码进行登录，countryCode: +" + countryCode + ", phoneNumber: " + phoneNumber);
                loginActivity.updateSendButton(true);
                loginActivity.addRequest(new SendCodeRequest(validate, countryCode, phoneNumber, loginActivity.loginMode, new LoginCodeCallback(loginActivity)));
            }
        }
        return null;
    }
}
