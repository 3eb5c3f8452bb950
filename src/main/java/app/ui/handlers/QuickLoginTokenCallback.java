package app.ui.handlers;

import com.netease.ps.framework.utils.DebugUtils;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.uu.activity.QuickLoginActivity;

import java.util.Objects;

import account.request.OneClickLoginRequest;
import app.eventlog.FeedbackLogger;
import app.image.QuickLoginManager;
import app.ui.callback.UserInfoCallback;

/**
 * Receives the token step of one-click login. The phone number given at construction is carried
 * into the login request.
 */
public final class QuickLoginTokenCallback extends QuickLoginTokenListener {
    public final QuickLoginActivity activity;
    public final String phoneNumber;

    public QuickLoginTokenCallback(QuickLoginActivity quickLoginActivity, String str) {
        this.activity = quickLoginActivity;
        this.phoneNumber = str;
    }

    /**
     * On failure, the loading state is hidden before the error dialog is shown. The failed result
     * is logged for the activity's current login type.
     */
    @Override
    public final void onGetTokenError(String str, String str2) {
        DebugUtils.log("QuickLoginActivity onGetTokenError() called with: errorMsg = [" + str2 + ']');
        QuickLoginActivity.setErrorMessage(this.activity, str2);
        QuickLoginActivity.hideLoading(this.activity);
        QuickLoginManager.InstanceHolder.INSTANCE.logOneClickLoginResult(false, this.activity.loginType);
        FeedbackLogger.InstanceHolder.instance.logError("LOGIN", "一键登录第二步失败: " + str2);
        QuickLoginActivity.showErrorDialog(this.activity, str2);
    }

    @Override
    public final void onGetTokenSuccess(String str, String str2) {
        DebugUtils.log("QuickLoginActivity onGetTokenSuccess() called");
        QuickLoginActivity quickLoginActivity = this.activity;
        UserInfoCallback userInfoCallback = QuickLoginActivity.loginCallback;
        // Throws at once if the activity is null, before any request is built.
        Objects.requireNonNull(quickLoginActivity);
        // Both token values go to the server together with the stored phone number.
        // QuickLoginCallback handles the reply.
        quickLoginActivity.addRequest(new OneClickLoginRequest(this.phoneNumber, str, str2, new QuickLoginCallback(quickLoginActivity)));
        FeedbackLogger.InstanceHolder.instance.logInfo("LOGIN", "一键登录第二步成功");
    }
}
