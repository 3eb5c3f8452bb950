package com.netease.uu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityQuickLoginBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.listener.OnLoginListener;

import app.eventlog.FeedbackLogger;
import app.image.MainThreadHandler;
import app.image.QuickLoginManager;
import app.ui.callback.UserInfoCallback;
import app.ui.handlers.MobileNumberListener;
import app.ui.handlers.QuickLoginClickListener;
import app.ui.handlers.QuickLoginErrorTask;
import listener.ViewClickListener;

/**
 * One-click login with the number the carrier reports (prefetched by QuickLoginManager). The
 * login runs in two steps through the carrier SDK (number, then token) and ends with the
 * one-click login request. Failing three times, or on the user's wish, it hands over to the SMS
 * login screen with the same callback.
 */
public class QuickLoginActivity extends UUActivity {
    /** Told of the result; set by AccountManager.requireLogin before the screen opens. */
    @Nullable
    public static UserInfoCallback loginCallback;

    public ActivityQuickLoginBinding binding;
    /** Error code logged with a failed one-click login (the last SDK/server step that failed). */
    public int loginType = 0;
    /** One-click attempts made on this screen. */
    public int attemptCount = 0;
    @Nullable
    public String errorMessage;
    @Nullable
    public String mobile;
    public String scene = "others";

    /** The one-click screen for callers with an OnLoginListener, as AccountManager opens it. */
    public static void start(Context context, @Nullable OnLoginListener listener, @LoginActivity.LoginScene String scene) {
        Intent intent = new Intent(context, QuickLoginActivity.class);
        intent.putExtra("scene", scene);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        loginCallback = LoginActivity.asCallback(listener);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityQuickLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent().getStringExtra("scene") != null) {
            scene = getIntent().getStringExtra("scene");
        }
        QuickLoginManager manager = QuickLoginManager.InstanceHolder.INSTANCE;
        if (manager.mobileCallback != null) {
            mobile = manager.mobileCallback.mobileNumber;
        }
        if (mobile != null) {
            binding.loginButton.setText(getString(R.string.account_quick_login_number, mobile));
        }
        binding.closeButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                onBackPressed();
            }
        });
        ViewClickListener toSms = new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                gotoPWLogin(QuickLoginActivity.this, null);
            }
        };
        binding.phoneLoginButton.setOnClickListener(toSms);
        binding.switchAccountText.setOnClickListener(toSms);
        binding.loginButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (binding.agreementCheck.isChecked()) {
                    loginWithMobile(QuickLoginActivity.this, mobile);
                } else {
                    UUAlertDialog dialog = new UUAlertDialog(QuickLoginActivity.this);
                    dialog.setMessage(R.string.account_login_agreement_required);
                    dialog.setNegativeButton(R.string.account_login_agree, new QuickLoginClickListener(QuickLoginActivity.this, mobile));
                    dialog.setPositiveButton(R.string.cancel, null);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (loginCallback != null) {
            loginCallback.onCancel();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        QuickLoginManager.InstanceHolder.INSTANCE.preMobileListener = null;
        super.onDestroy();
    }

    /** Step one: fetch the number again for this login; MobileNumberListener continues. */
    public static void loginWithMobile(QuickLoginActivity activity, String mobile) {
        QuickLoginManager manager = QuickLoginManager.InstanceHolder.INSTANCE;
        if (manager.quickLogin == null) {
            gotoPWLogin(activity, "no quick login sdk");
            return;
        }
        activity.attemptCount++;
        FeedbackLogger.InstanceHolder.instance.logInfo("LOGIN", "用户尝试一键登录，第" + activity.attemptCount + "次");
        showLoading(activity);
        manager.preMobileListener = new MobileNumberListener(activity, mobile);
        manager.mobileCallback = manager.new MobileNumberCallback();
        manager.quickLogin.prefetchMobileNumber(manager.mobileCallback);
    }

    public static void showLoading(QuickLoginActivity activity) {
        activity.binding.loadingAnimation.setVisibility(View.VISIBLE);
        activity.binding.loginButton.setEnabled(false);
    }

    public static void hideLoading(QuickLoginActivity activity) {
        activity.binding.loadingAnimation.setVisibility(View.GONE);
        activity.binding.loginButton.setEnabled(true);
    }

    public static void setErrorMessage(QuickLoginActivity activity, @Nullable String message) {
        activity.errorMessage = message;
    }

    /** Tells the user; after three failed attempts the SMS login takes over. */
    public static void showErrorDialog(QuickLoginActivity activity, @Nullable String message) {
        MainThreadHandler.post(new QuickLoginErrorTask(activity, message));
        if (activity.attemptCount >= 3) {
            gotoPWLogin(activity, message);
        }
    }

    /** The screen as QuickLoginResultCallback hands a passed check back to it. */
    public static final class LoginResultListener {
        public final QuickLoginActivity activity;

        public LoginResultListener(QuickLoginActivity activity) {
            this.activity = activity;
        }
    }

    /** A passed check continues the one-click login with the number the carrier reported. */
    public static void handleLoginResult(QuickLoginActivity activity, @Nullable String message) {
        loginWithMobile(activity, activity.mobile);
    }

    /** Opens the SMS login with the same callback and closes this screen. */
    public static void gotoPWLogin(QuickLoginActivity activity, @Nullable String reason) {
        if (reason != null) {
            FeedbackLogger.InstanceHolder.instance.logInfo("LOGIN", "一键登录转短信登录: " + reason);
        }
        LoginActivity.launch(activity, loginCallback);
        activity.finish();
    }
}
