/*
 * Listens for the first step of one-tap login, fetching the mobile number, on behalf of
 * QuickLoginActivity. On failure it shows the backup message as error text and in a dialog, hides
 * loading and logs the failed result. On success it starts the second step by passing a
 * QuickLoginTokenCallback, carrying the activity and the stored mobile, to the shared QuickLogin's
 * onePass.
 */
package app.ui.handlers;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.uu.activity.QuickLoginActivity;

import app.eventlog.FeedbackLogger;
import app.image.QuickLoginManager;

public final class MobileNumberListener extends QuickLoginPreMobileListener {
    public final String mobile;

    public final QuickLoginActivity activity;

    public MobileNumberListener(QuickLoginActivity activity, String s) {
        this.activity = activity;
        this.mobile = s;
    }

    @Override // com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
    public final void onGetMobileNumberError(String errMsg, String backupMessage) {
        // errMsg is ignored; only backupMessage reaches the screen, the dialog and the feedback
        // log.
        QuickLoginActivity.setErrorMessage(activity, backupMessage);
        QuickLoginActivity.hideLoading(activity);
        QuickLoginManager.InstanceHolder.INSTANCE.logOneClickLoginResult(false, activity.loginType);
        FeedbackLogger.Holder.INSTANCE.logInfo("LOGIN", "一键登录第一步失败: " + backupMessage);
        QuickLoginActivity.showErrorDialog(activity, backupMessage);
    }

    @Override // com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
    public final void onGetMobileNumberSuccess(String YDToken, String accessCode) {
        QuickLoginActivity activity = this.activity;
        String mobile = this.mobile;
        QuickLoginManager manager = QuickLoginManager.InstanceHolder.INSTANCE;
        QuickLoginTokenCallback tokenCallback = new QuickLoginTokenCallback(activity, mobile);
        QuickLogin quickLogin = manager.quickLogin;
        // With no QuickLogin on the manager, onePass is skipped yet success is still logged, and
        // no token callback fires.
        if (quickLogin != null) {
            quickLogin.onePass(tokenCallback);
        }
        FeedbackLogger.Holder.INSTANCE.logInfo("LOGIN", "一键登录第一步成功");
    }
}
