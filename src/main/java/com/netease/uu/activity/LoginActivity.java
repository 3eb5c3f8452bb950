package com.netease.uu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityLoginBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.listener.OnLoginListener;
import com.netease.uu.model.log.login.MissSmsCodeEntranceShowLog;
import com.netease.uu.model.UserInfo;
import com.netease.uu.widget.UUToast;

import org.json.JSONException;

import account.request.LoginRequest;
import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import app.image.AppPrefs;
import app.image.MainThreadHandler;
import app.ui.callback.UserInfoCallback;
import app.ui.handlers.AgreementCheckClickListener;
import app.ui.handlers.LoginCancelClickListener;
import app.ui.handlers.LoginCheckClickListener;
import app.ui.handlers.LoginClearPhoneClickListener;
import app.ui.handlers.LoginClickListener;
import app.ui.handlers.LoginFocusListener;
import app.ui.handlers.LoginTextWatcher;
import app.ui.handlers.MobileLoginCallback;
import kotlin.jvm.functions.Function0;

/**
 * Phone login: the user asks for an SMS code (after the captcha), types it and logs in. The
 * agreement box must be ticked before a code is sent or a login is made; otherwise a dialog asks
 * for it. The caller's {@link #callback} hears of the user info, or of a cancel.
 */
public class LoginActivity extends UUActivity {
    /** Told of the result of the login screen opened last; set by {@link #launch}. */
    @Nullable
    public static UserInfoCallback callback;

    public ActivityLoginBinding binding;
    /** How many codes were asked for on this screen; sent as "times" with the next request. */
    public int loginMode = 0;
    @Nullable
    public CountDownTimer countDownTimer;

    /** After a code was sent, reminds the user who got none yet that it may take a moment. */
    public final Runnable missVerifyCodeTask = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing() && binding.codeInput.getText().length() == 0) {
                FeedbackLogger.InstanceHolder.instance.logInfo("LOGIN", "验证码未收到提示");
                UUToast.display(R.string.account_login_miss_code);
                // The "no code received" entrance (LoginSmsCodeClickListener) shows from now on.
                binding.forgotPasswordText.setVisibility(View.VISIBLE);
                EventLogger.Holder.INSTANCE.log(new MissSmsCodeEntranceShowLog(binding.countryCodeEditText.getText().toString().replace("+", "")));
            }
        }
    };

    /** Where a login was asked for; sent with the login page's logs. */
    @StringDef({"others"})
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    public @interface LoginScene {
    }

    /** The login screen for callers with an OnLoginListener; the scene only names the caller. */
    public static void start(Context context, @Nullable OnLoginListener listener, @LoginScene String scene) {
        launch(context, asCallback(listener));
    }

    @Nullable
    static UserInfoCallback asCallback(@Nullable final OnLoginListener listener) {
        if (listener == null) {
            return null;
        }
        return new UserInfoCallback() {
            @Override
            public void onUserInfo(UserInfo userInfo) {
                listener.onLoginSuccess(userInfo);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        };
    }

    public static void launch(Context context, @Nullable UserInfoCallback userInfoCallback) {
        callback = userInfoCallback;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationIcon(R.drawable.account_ic_close);
        binding.toolbar.setNavigationOnClickListener(new LoginCancelClickListener(this));
        binding.phoneInput.addTextChangedListener(new LoginTextWatcher(this));
        binding.phoneInput.setOnFocusChangeListener(new LoginFocusListener(this));
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton(LoginActivity.this);
            }
        });
        binding.clearButton.setOnClickListener(new LoginClearPhoneClickListener(this));
        binding.sendCodeButton.setOnClickListener(new LoginClickListener(this));
        binding.loginButton.setOnClickListener(new LoginCheckClickListener(this));
        binding.forgotPasswordText.setOnClickListener(new LoginSmsCodeClickListener(this));
        // The number of the last login (AppPrefs.saveLoginPhoneCountry) is filled in again.
        String phone = AppPrefs.getPrefs().getString("latest_login_phone_number", null);
        if (phone != null) {
            binding.phoneInput.setText(phone);
        }
        String countryCode = AppPrefs.getPrefs().getString("latest_login_country_code", null);
        if (countryCode != null) {
            binding.countryCodeEditText.setText("+" + countryCode);
        }
        // A code asked for before the screen was reopened still locks the send button.
        startCountDown();
        updateLoginButton(this);
    }

    @Override
    public void onBackPressed() {
        if (callback != null) {
            callback.onCancel();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        MainThreadHandler.cancel(missVerifyCodeTask);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /** While a code request runs, the send button is locked and says so. */
    public void updateSendButton(boolean sending) {
        if (sending) {
            binding.sendCodeButton.setEnabled(false);
            binding.sendCodeButton.setText(R.string.account_login_sending);
        } else if (countDownTimer == null) {
            binding.sendCodeButton.setEnabled(true);
            binding.sendCodeButton.setText(R.string.account_login_send_code);
        }
    }

    /**
     * Locks the send button until the time stored under "code_available_time_login_0", counting
     * the seconds down on it.
     */
    public void startCountDown() {
        SharedPreferences prefs = AppPrefs.getPrefs();
        long remaining = prefs.getLong("code_available_time_login_0", 0L) - System.currentTimeMillis();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (remaining <= 0) {
            updateSendButton(false);
            return;
        }
        binding.sendCodeButton.setEnabled(false);
        countDownTimer = new CountDownTimer(remaining, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.sendCodeButton.setText(getString(R.string.account_login_resend_in, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                updateSendButton(false);
            }
        };
        countDownTimer.start();
    }

    /** The clear button shows only while the phone field has focus and text. */
    public void updatePhoneState(boolean hasFocus) {
        boolean show = hasFocus && binding.phoneInput.getText().length() > 0;
        binding.clearButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** Login is possible once both a phone number and a code are typed. */
    public static void updateLoginButton(LoginActivity activity) {
        ActivityLoginBinding binding = activity.binding;
        binding.loginButton.setEnabled(binding.phoneInput.getText().length() > 0
                && binding.codeInput.getText().length() > 0);
    }

    /** Logs in with the typed phone number, country code (without its "+") and code. */
    public static void doLogin(LoginActivity activity) {
        ActivityLoginBinding binding = activity.binding;
        String phone = binding.phoneInput.getText().toString();
        String countryCode = binding.countryCodeEditText.getText().toString();
        if (countryCode.startsWith("+")) {
            countryCode = countryCode.substring(1);
        }
        String code = binding.codeInput.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(code)) {
            return;
        }
        FeedbackLogger.InstanceHolder.instance.logInfo("LOGIN", "用户尝试使用短信验证码登录，countryCode: +" + countryCode + ", phoneNumber: " + phone);
        binding.loginButton.setVisibility(View.INVISIBLE);
        binding.loginProgress.setVisibility(View.VISIBLE);
        try {
            activity.addRequest(new LoginRequest(countryCode, phone, code, null,
                    new MobileLoginCallback(activity, phone, countryCode)));
        } catch (JSONException e) {
            e.printStackTrace();
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.loginProgress.setVisibility(View.INVISIBLE);
        }
    }

    /** Asks the user to accept the agreement; accepting ticks the box and runs the action. */
    public static void showAgreementDialog(LoginActivity activity, View view, Function0 action) {
        UUAlertDialog dialog = new UUAlertDialog(activity);
        dialog.setMessage(R.string.account_login_agreement_required);
        dialog.setNegativeButton(R.string.account_login_agree, new AgreementCheckClickListener(activity, action));
        dialog.setPositiveButton(R.string.cancel, null);
        dialog.show();
    }

    /** Registered as UpCodeVerifyActivity.host; a verified up-code fills this screen's inputs and logs in. */
    public final UpCodeHost verifyListener = new UpCodeHost(this);

    public static final class UpCodeHost implements UpCodeVerifyActivity.UpCodeHost {
        public final LoginActivity outer;

        UpCodeHost(LoginActivity outer) {
            this.outer = outer;
        }
    }
}
