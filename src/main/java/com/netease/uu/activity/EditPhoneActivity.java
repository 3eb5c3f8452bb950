/*
 * Runs the screen that shows the account's phone number and sends SMS verification codes, either
 * for the current number (masked and read-only) or for a new number (editable, with a country code
 * picker). onCreate checks that every required view exists and builds the binding. It closes the
 * screen when there is no user or stored mobile, then wires the listeners, each given this
 * activity. The resend countdown comes from an end time stored in preferences under "new_phone" or
 * "old_phone", chosen by isNewPhone; onResume rebuilds it, onPause cancels it, and
 * updateSendButton reads whether a timer exists. Country codes outside the setup's support list,
 * other than 86, show the feedback link instead of the up-code tip.
 */
package com.netease.uu.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.uu.common.R;
import com.netease.uu.common.databinding.ActivityEditPhoneNewBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.widget.CircularProgressView;

import java.util.Arrays;

import app.base.ui.listener.PhoneEditFocusListener;
import app.base.ui.listener.VerifyEditFocusListener;
import app.base.ui.listener.SendCodeClickListener;
import app.base.ui.listener.UpCodeVerifyClickListener;
import app.base.ui.listener.ChangePhoneClickListener;
import app.base.ui.listener.VerifyCodeTextWatcher;
import app.base.ui.listener.CodeClearClickListener;
import app.base.ui.listener.PhoneClearClickListener;
import app.base.ui.listener.PhoneTextWatcher;
import app.social.ui.FeedbackClickListener;
import app.image.AccountManager;
import app.image.MainThreadHandler;
import app.image.AppPrefs;
import util.DensityUtils;
import util.DataChecks;

/**
 * Listens for global layout passes so it can tell when the soft keyboard takes screen height.
 */
public class EditPhoneActivity extends UUActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Passed as the first argument of both end-time lookups in startCountDown.
     */
    public static final int NONE = 0;

    /**
     * Assigned only once onCreate has found every required view.
     */
    public ActivityEditPhoneNewBinding binding;

    /**
     * Read once in onCreate; past that method's check it is non-null with a non-empty mobile.
     */
    public UserInfo userInfo;

    /**
     * Set by setPhoneEditable; picks the preference key for the countdown and whether a default
     * country code is applied.
     */
    public boolean isNewPhone;
    /**
     * Non-null only while a countdown is running; onFinish and onPause set it back to null.
     */
    @Nullable
    public CountDownTimer countDownTimer = null;

    public int state = 1;

    /**
     * Shows the up-code verification link when run; onActivityResult cancels it so a pending run
     * cannot bring the link back after an unsupported code is picked.
     */
    public final Runnable showTipRunnable = new Runnable() {
        @Override
        public void run() {
            binding.upcodeVerify.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the picker started from the prefix click listener.
        if (requestCode == 100 &&
            resultCode == RESULT_OK) {
            if (data != null) {
                // The extra holds the bare code; the "+" is added only for display, and the
                // support check uses the bare value.
                String code = data.getStringExtra("country_code");
                binding.phonePrefix.setText(String.format("+%s", code));
                if (!isSupportedCountryCode(code)) {
                    MainThreadHandler.cancel(showTipRunnable);
                    binding.upcodeVerify.setVisibility(View.GONE);
                    binding.verifyCodeFeedback.setVisibility(View.VISIBLE);
                } else {
                    binding.verifyCodeFeedback.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root must be a LinearLayout because of the cast before
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_edit_phone_new, null, false);
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // The block returns on success, so the throw after it runs only after a break, and id then
        // names the view that was missing.
        missingId: {
            id = R.id.change_phone_number;
            Button changePhoneNumber = (Button) view.findViewById(id);
            if (changePhoneNumber == null) {
                break missingId;
            }

            id = R.id.code_clear;
            ImageView codeClear = (ImageView) view.findViewById(id);
            if (codeClear == null) {
                break missingId;
            }

            id = R.id.loading;
            CircularProgressView loading = (CircularProgressView) view.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.my_phone_number;
            EditText myPhoneNumber = (EditText) view.findViewById(id);
            if (myPhoneNumber == null) {
                break missingId;
            }

            id = R.id.phone_clear;
            ImageView phoneClear = (ImageView) view.findViewById(id);
            if (phoneClear == null) {
                break missingId;
            }

            id = R.id.phone_container;
            RelativeLayout phoneContainer = (RelativeLayout) view.findViewById(id);
            if (phoneContainer == null) {
                break missingId;
            }

            id = R.id.phone_prefix;
            TextView phonePrefix = (TextView) view.findViewById(id);
            if (phonePrefix == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) view.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.send_by_sms;
            Button sendBySms = (Button) view.findViewById(id);
            if (sendBySms == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = (TextView) view.findViewById(id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.upcode_verify;
            TextView upcodeVerify = (TextView) view.findViewById(id);
            if (upcodeVerify == null) {
                break missingId;
            }

            id = R.id.verify_code_feedback;
            TextView verifyCodeFeedback = (TextView) view.findViewById(id);
            if (verifyCodeFeedback == null) {
                break missingId;
            }

            id = R.id.verify_edit;
            EditText verifyEdit = (EditText) view.findViewById(id);
            if (verifyEdit == null) {
                break missingId;
            }

            // phoneContainer and tip are checked here, but the binding constructor does not keep
            // them.
            LinearLayout root = (LinearLayout) view;
            binding = new ActivityEditPhoneNewBinding(root, changePhoneNumber, codeClear,
                    loading, myPhoneNumber, phoneClear, phoneContainer, phonePrefix, scrollView, sendBySms,
                    tip, upcodeVerify, verifyCodeFeedback, verifyEdit);
            setContentView(root);
            // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                 WindowManager.LayoutParams.FLAG_SECURE);
            userInfo = AccountManager.getInstance().getUserInfo();
            // Without a stored mobile there is nothing to show or change, so the screen closes
            // before any listener is attached.
            if (userInfo == null || TextUtils.isEmpty(userInfo.mobile)) {
                finish();
                return;
            }
            binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

            // A null country code leaves the layout's own prefix text; new-phone mode replaces it
            // in setPhoneEditable anyway.
            String prefix = userInfo.countryCode;
            if (prefix != null) {
                binding.phonePrefix.setText(String.format("+%s", prefix));
            }

            // A missing "editable" extra falls back to false, which means old-phone mode.
            setPhoneEditable(getIntent().getBooleanExtra("editable", false));


            binding.sendBySms.setOnClickListener(new SendCodeClickListener(this));

            binding.upcodeVerify.setOnClickListener(new UpCodeVerifyClickListener(this));

            // The prefix (enabled for a new number) picks the country code; onActivityResult takes it.
            binding.phonePrefix.setOnClickListener(v -> CountryCodeSelectActivity.startForResult(this, 100));

            binding.changePhoneNumber.setOnClickListener(new ChangePhoneClickListener(this));

            binding.verifyEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));

            binding.verifyEdit.setOnFocusChangeListener(new VerifyEditFocusListener(this));

            binding.codeClear.setOnClickListener(new CodeClearClickListener(this));

            binding.phoneClear.setOnClickListener(new PhoneClearClickListener(this));

            binding.myPhoneNumber.addTextChangedListener(new PhoneTextWatcher(this));


            binding.verifyCodeFeedback.setOnClickListener(new FeedbackClickListener(this));
            return;
        }
        // getResourceName gives the full "package:id/name" form of the missing view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onGlobalLayout() {
        if (getWindow() == null) {
            return;
        }
        View contentView = getWindow().findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Root height minus visible frame height is the space the keyboard takes. For example, a
        // root of 2200 px and a visible frame of 1400 px give 800 px, which is above the limit if
        // dpToPx returns 300 px for 100 dp.
        int heightDiff = contentView.getRootView().getHeight() - (r.height());
        if (heightDiff > DensityUtils.dpToPx(getApplicationContext(), 100f)) { // if height diff is more than 100 dp, we
            // conclude keyboard is shown
            binding.scrollView.scrollTo(0, binding.scrollView.getHeight());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown is rebuilt from the stored end time, so any time spent paused is already
        // taken off.
        startCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown is stopped while the screen is away; onResume rebuilds it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The code is compared without "+". "86" is accepted even when no setup response is stored.
     */
    public final boolean isSupportedCountryCode(String code) {
        SetupResponse response = AppPrefs.getSetup();
        return (response != null && response.smsCountryCode.upCodeSupportList.contains(code))
               || "86".equals(code);
    }

    /**
     * The button is enabled only when no send is in progress and no countdown timer exists.
     */
    public final void updateSendButton(boolean isSending) {
        if (isSending) {
            binding.sendBySms.setEnabled(false);
        } else {
            if (countDownTimer != null) {
                binding.sendBySms.setEnabled(false);
            } else {
                binding.sendBySms.setEnabled(true);
            }
        }
    }

    public final void startCountDown() {
        // An end of -1 means no end time is stored, and the button is then free to use.
        long end;
        if (isNewPhone) {
            end = AppPrefs.getVerifyCodeEndTime(NONE, "new_phone");
        } else {
            end = AppPrefs.getVerifyCodeEndTime(NONE, "old_phone");
        }
        long now = System.currentTimeMillis();
        // Any old timer is cancelled first, so at most one timer updates the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (end == -1 || now >= end) {
            binding.sendBySms.setEnabled(true);
            binding.sendBySms.setText(R.string.send_verify_code);
            return;
        }
        binding.sendBySms.setEnabled(false);
        // If end is 45,300 ms away, the timer runs for 45,300 ms. The first tick comes at once and
        // shows 45, then 44 and so on, because integer division drops the remainder.
        countDownTimer = new CountDownTimer(end - now, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.sendBySms.setText(getString(R.string.resend_verify_code,
                                                    millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.sendBySms.setEnabled(true);
                binding.sendBySms.setText(R.string.send_verify_code);
                // Clearing the field lets updateSendButton enable the button again.
                countDownTimer = null;
            }
        }.start();
    }

    /**
     * New-phone mode empties and enables the number field and applies a default country code.
     * Old-phone mode shows the stored number masked and locks both the field and the prefix.
     */
    public final void setPhoneEditable(boolean newPhone) {
        isNewPhone = newPhone;
        String origin = userInfo.mobile;
        if (origin != null) {
            if (newPhone) {
                origin = "";
            } else {
                String regex = null;
                char[] stars = null;
                // Numbers of ten or more digits keep the first 3 and last 4, so "12345678901"
                // becomes "123****8901". Numbers of six to nine digits keep the first 3 and last
                // 2, so "1234567" becomes "123**67". Shorter numbers stay unmasked.
                if (origin.length() >= 10) {
                    stars = new char[origin.length() - 7];
                } else if (origin.length() >= 6) {
                    stars = new char[origin.length() - 5];
                }

                if (stars != null) {
                    Arrays.fill(stars, '*');
                    String start = "$1";
                    String end = "$2";
                    regex = start + String.valueOf(stars) + end;
                }

                if (regex != null) {
                    if (origin.length() >= 10) {
                        // The star count equals the number of middle digits, so the masked text
                        // keeps the original length when the number is all digits.
                        origin = origin.replaceAll("(\\d{3})\\d+(\\d{4})", regex);
                    } else if (origin.length() >= 6) {
                        origin = origin.replaceAll("(\\d{3})\\d+(\\d{2})", regex);
                    }
                }
            }
            binding.myPhoneNumber.setText(origin);
        }

        // The focus listener is attached in both modes.
        binding.myPhoneNumber.setOnFocusChangeListener(new PhoneEditFocusListener(this));

        binding.myPhoneNumber.setEnabled(newPhone);
        binding.phonePrefix.setEnabled(newPhone);
        binding.phonePrefix.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone, 0, 0, 0);
        if (isNewPhone) {
            // "86" is used unless a stored setup response gives a recommended code.
            String defaultCode = "86";
            SetupResponse response = AppPrefs.getSetup();
            if (response != null) {
                defaultCode = response.smsCountryCode.recommendCode;
            }
            binding.phonePrefix.setText(String.format("+%s", defaultCode));
        }

        // The prefix text begins with "+", so substring(1) strips it before the support check;
        // empty text skips the check and hides the feedback link.
        final String code = binding.phonePrefix.getText().toString();
        if (DataChecks.isNotEmpty(code) &&
            !isSupportedCountryCode(code.substring(1))) {
            binding.verifyCodeFeedback.setVisibility(View.VISIBLE);

        } else {
            binding.verifyCodeFeedback.setVisibility(View.GONE);
        }
        // The tip is hidden on every mode change; showTipRunnable is what shows it again.
        binding.upcodeVerify.setVisibility(View.GONE);
    }
}
