/*
 * Handles the response to the one-click login request. Errors and failure responses take the same
 * path: log the failure, show a message on the main thread, record a failed result, hide the
 * loading indicator and fall back to password login with the error text. On success it stores the
 * user info, saves the phone number and country code when both are present, notifies the static
 * login callback if one is set, logs the success and finishes the activity.
 */
package app.ui.handlers;

import com.netease.ps.framework.utils.DebugUtils;

import androidx.annotation.NonNull;

import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import app.image.AccountManager;
import app.image.AppPrefs;
import app.image.MainThreadHandler;
import app.image.QuickLoginManager;
import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.UserInfoCallback;
import com.netease.uu.activity.QuickLoginActivity;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.LoginSuccessLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.UserInfoResponse;

import util.DataChecks;

public final class QuickLoginCallback extends NetworkResponseHandler {
    public final QuickLoginActivity activity;

    public QuickLoginCallback(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void onError(@NonNull network.NetworkError networkError) {
        FeedbackLogger.InstanceHolder.INSTANCE.logError("LOGIN", "一键登录失败: " + networkError);
        MainThreadHandler.post(ShowNetworkErrorTask.instance);
        QuickLoginManager.InstanceHolder.INSTANCE.logOneClickLoginResult(false, this.activity.loginType);
        QuickLoginActivity.hideLoading(this.activity);
        // The string form of the error is passed to the password login as its message.
        QuickLoginActivity.gotoPWLogin(this.activity, networkError.toString());
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        FeedbackLogger.InstanceHolder.INSTANCE.logError("LOGIN", "一键登录失败: " + failureResponse.toString());
        MainThreadHandler.post(new ShowFailureMessageTask(failureResponse));
        QuickLoginManager.InstanceHolder.INSTANCE.logOneClickLoginResult(false, this.activity.loginType);
        QuickLoginActivity.hideLoading(this.activity);
        // The failure response's message goes to the password login, not the whole response text
        // that was logged.
        QuickLoginActivity.gotoPWLogin(this.activity, failureResponse.message);
        return true;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public final void handleSuccess(@NonNull UUNetworkResponse response) {
        UserInfoResponse userInfoResponse = (UserInfoResponse) response;
        DebugUtils.log("QuickLoginActivity onSuccess() called with: response = [" + userInfoResponse.toString() + "]");
        QuickLoginActivity.hideLoading(this.activity);
        AccountManager.getInstance().updateUserInfo(userInfoResponse.userInfo);
        UserInfo userInfo = userInfoResponse.userInfo;
        // Saved only when both values are non-empty, so a missing number or country code is never
        // written.
        if (DataChecks.isNotEmpty(userInfo.mobile) && DataChecks.isNotEmpty(userInfo.countryCode)) {
            AppPrefs.saveLoginPhoneCountry(userInfoResponse.userInfo.mobile, userInfoResponse.userInfo.countryCode);
        }
        // loginCallback is static and may be null; when it is set, it receives the new user info
        // before the activity finishes.
        UserInfoCallback userInfoCallback = QuickLoginActivity.loginCallback;
        if (userInfoCallback != null) {
            userInfoCallback.onUserInfo(userInfoResponse.userInfo);
        }
        EventLogger.logEvent(new LoginSuccessLog("mobile", AppPrefs.getOriginChannel()));
        QuickLoginManager.InstanceHolder.INSTANCE.logOneClickLoginResult(true, this.activity.loginType);
        // Finishing comes last, after the success has been logged.
        this.activity.finish();
    }
}
