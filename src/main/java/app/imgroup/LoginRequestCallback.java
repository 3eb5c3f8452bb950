/*
 * Receives the result of the NIM login started by LoginResponseHandler. Both failure paths clear
 * the manager's loggedIn flag, log, and call onFailed on the optional callback. Success marks the
 * manager logged in and applies the push preferences. It then announces the login on EventBus,
 * stores the account and token, sets up status bar notifications and the call kit, calls
 * onSuccess, and finally clears the manager's initialized flag.
 */
package app.imgroup;


import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.CallKitUIOptions;

import app.eventlog.FeedbackLogger;
import com.netease.ps.im.event.IMLoginLogoutEvent;
import app.im.AppState;
import app.im.response.LoginResponse;
import app.image.AppPrefs;
import app.prefs.PrefsHelper;
import com.netease.nim.config.preference.UserPreferences;

public final class LoginRequestCallback implements RequestCallback {

    @Override
    public final void onException(Throwable exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        this.loginManager.loggedIn = false;
        FeedbackLogger.InstanceHolder.instance.logError("",
                new StringBuilder("").append(exception.getMessage()).toString());
        LoginManager.LoginCallback loginCallback = this.callback;
        if (loginCallback != null) {
            loginCallback.onFailed();
        }
    }

    @Override
    public final void onFailed(int code) {
        this.loginManager.loggedIn = false;
        new Throwable().printStackTrace();
        FeedbackLogger.InstanceHolder.instance.logError("",
                "" + code);
        LoginManager.LoginCallback loginCallback = this.callback;
        if (loginCallback != null) {
            loginCallback.onFailed();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        LoginInfo loginInfo = (LoginInfo) result;
        this.loginManager.loggedIn = true;
        // Mix push and NIM notifications are enabled only when both the all-push and IM-push
        // preferences are on; the same expression is reused for toggleNotification below.
        NIMClient.getService(MixPushService.class).enable(AppPrefs.isAllPushEnabled() && AppPrefs.isImPushEnabled());
        org.greenrobot.eventbus.EventBus.getDefault().post(new IMLoginLogoutEvent(true));
        // The account comes from the server LoginResponse, not the SDK result.
        // AppState.currentAccount is assigned here and read again by the call kit options below,
        // so this step must run first.
        NimUIKit.setAccount(AppState.currentAccount = this.loginData.account);
        String account = this.loginData.account;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(account, "response.account");
        String token = this.loginData.token;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "response.token");
        PrefsHelper.putString("account", account);
        PrefsHelper.putString("token", token);
        NIMClient.toggleNotification(AppPrefs.isAllPushEnabled() && AppPrefs.isImPushEnabled());
        StatusBarNotificationConfig statusConfig = UserPreferences.getStatusConfig();
        // When no status bar config is saved, the AppState default is stored as the user's config
        // so later reads find it.
        if (statusConfig == null) {
            statusConfig = AppState.statusBarConfig;
            UserPreferences.setStatusConfig(statusConfig);
        }
        NIMClient.updateStatusBarNotificationConfig(statusConfig);
        com.netease.yunxin.nertc.nertcvideocall.model.TokenService tokenService = com.netease.ps.im.IMManager.getInstance().getTokenService$app();
        // The call kit is built with a 30000 ms timeout, no resumed background invitations and
        // IMManager's token service.
        CallKitUIOptions options = new CallKitUIOptions.Builder().rtcAppKey(AppState.rtcAppKey).currentUserAccId(AppState.currentAccount)
                .timeOutMillisecond(30000L).resumeBGInvitation(false).rtcTokenService(tokenService).build();
        CallKitUI.init(AppState.appContext.getApplicationContext(), options);
        LoginManager.LoginCallback loginCallback = this.callback;
        if (loginCallback != null) {
            loginCallback.onSuccess();
        }
        // Cleared last, so a later refresh with IM disabled runs the cleanup again.
        this.loginManager.initialized = false;
    }

    public final LoginManager loginManager;

    public final LoginResponse loginData;

    public final LoginManager.LoginCallback callback;

    public LoginRequestCallback (LoginManager loginManager, LoginResponse loginData, LoginManager.LoginCallback callback) {
        this.loginManager = loginManager;
        this.loginData = loginData;
        this.callback = callback;
    }
}
