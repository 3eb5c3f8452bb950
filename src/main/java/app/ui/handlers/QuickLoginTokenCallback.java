/*
 * Second-step listener of one-click login, holding the phone number from the first step. On
 * success it turns the returned token and access code into a login request to the server. On
 * failure it sets the error text, hides loading, records a failed result and opens an error
 * dialog.
 */
package app.ui.handlers;

import com.netease.ps.framework.utils.DebugUtils;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.uu.activity.QuickLoginActivity;

import java.util.Objects;

import account.request.OneClickLoginRequest;
import app.eventlog.FeedbackLogger;
import app.image.QuickLoginManager;
import app.ui.callback.UserInfoCallback;

public final class QuickLoginTokenCallback extends QuickLoginTokenListener {
    public final QuickLoginActivity activity;
    public final String phoneNumber;

    public QuickLoginTokenCallback(QuickLoginActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onGetTokenError(String ydToken, String msg) {
        DebugUtils.log("QuickLoginActivity onGetTokenError() called with: errorMsg = [" + msg + ']');
        QuickLoginActivity.setErrorMessage(this.activity, msg);
        QuickLoginActivity.hideLoading(this.activity);
        // The failure is recorded both as a one-click result for the activity's login type and as
        // a feedback error line containing the message.
        QuickLoginManager.InstanceHolder.INSTANCE.logOneClickLoginResult(false, this.activity.loginType);
        FeedbackLogger.InstanceHolder.instance.logError("LOGIN", "一键登录第二步失败: " + msg);
        QuickLoginActivity.showErrorDialog(this.activity, msg);
    }

    @Override
    public final void onGetTokenSuccess(String ydToken, String accessCode) {
        DebugUtils.log("QuickLoginActivity onGetTokenSuccess() called");
        QuickLoginActivity quickLoginActivity = this.activity;
        UserInfoCallback userInfoCallback = QuickLoginActivity.loginCallback;
        Objects.requireNonNull(quickLoginActivity);
        // The request carries the phone number kept from construction together with both tokens,
        // and QuickLoginCallback handles the server reply.
        quickLoginActivity.addRequest(new OneClickLoginRequest(this.phoneNumber, ydToken, accessCode, new QuickLoginCallback(quickLoginActivity)));
        FeedbackLogger.InstanceHolder.instance.logInfo("LOGIN", "一键登录第二步成功");
    }
}
