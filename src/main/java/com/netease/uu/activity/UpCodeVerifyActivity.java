/*
 * Runs an SMS verification flow. The server supplies a code and a number, the user texts that code
 * to that number, then the app asks the server to confirm. onCreate picks a light or dark layout
 * from the is_light extra and requests a code at once. The state string decides what the shared
 * button does: it either opens the SMS app with the code and starts a VerifyCountdownTimer, or
 * sends a verify request. setState redraws the views for each state, and setLoading swaps the
 * button for a spinner. Callers set the static host before starting the activity.
 */
package com.netease.uu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.ui.callback.NetworkResponseHandler;

import com.netease.sj.R;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.UpCodeResponse;
import com.netease.uu.widget.CircularProgressView;
import com.netease.uu.widget.UUToast;

import com.netease.uu.utils.StatusBarUtils;

import app.ui.handlers.VerifyCountdownTimer;

import listener.ViewClickListener;

import network.NetworkError;
import app.api.ApiRequest2;

import account.request.UpCodeRequest;
import account.request.VerifyUpCodeSendRequest;

import util.DataChecks;
import util.IntentUtil;

public class UpCodeVerifyActivity extends UUActivity {

    /**
     * Static, so the launching code can set it before the system creates the activity instance.
     */
    @Nullable
    public static UpCodeHost host;

    // GET_CODE, GET_CODE_SUC, GET_CODE_FAILED, VERIFY_CODE, VERIFY_CODE_FAILED,
    // SMS_NOT_RECEIVE
    public String state = "GET_CODE";
    /**
     * Holds the timer started by the SMS button. Any old timer is cancelled and nulled before a
     * new one starts, and again in onDestroy, so at most one runs.
     */
    @Nullable
    public CountDownTimer countDownTimer = null;

    public TextView codeText;
    public TextView mobileText;
    public Button copySendButton;
    public CircularProgressView verifyLoading;
    public TextView loadText;
    public View smsInfoLayout;
    public CircularProgressView loadingProgress;
    public View loadingLayout;

    /**
     * When autotry is true the spinner is left as it is; the same flag also goes to
     * UpCodeVerifyCallback, which handles the response.
     */
    public static void sendVerifyCode(@NonNull final UpCodeVerifyActivity ac,
            final boolean autotry) {
        if (!autotry) {
            ac.setLoading(true);
        }
        final ApiRequest2<?> request =
                new VerifyUpCodeSendRequest(new UpCodeVerifyCallback(ac, autotry));
        request.setTag(ac);
        ac.addRequest(request);
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light mode uses the light layout and the "change phone number" title. Dark mode also
        // makes the status bar transparent and shows a custom toolbar title.
        final boolean isLight = getIntent().getBooleanExtra("is_light", false);
        setContentView(
                isLight ? R.layout.activity_up_code_verify_light : R.layout.activity_up_code_verify);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        codeText = findViewById(R.id.tv_code);
        mobileText = findViewById(R.id.tv_mobile);
        final TextView contact = findViewById(R.id.contact);
        copySendButton = findViewById(R.id.btn_copy_send);
        verifyLoading = findViewById(R.id.verify_loading);
        loadText = findViewById(R.id.tv_load);
        smsInfoLayout = findViewById(R.id.rl_sms_info);
        loadingProgress = findViewById(R.id.loading_progress);
        loadingLayout = findViewById(R.id.ll_loading);

        if (!isLight) {
            StatusBarUtils.setTransparentStatusBar(this);
            StatusBarUtils.setLightStatusBar(getWindow(), false);
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            if (isLight) {
                getSupportActionBar().setTitle(getString(R.string.change_phone_number));
            } else {
                final TextView titleView = findViewById(R.id.toolbar_title);
                titleView.setText(R.string.login_sj);
                titleView.setVisibility(View.VISIBLE);
            }
        }

        contact.setVisibility(View.INVISIBLE);
        contact.setOnClickListener(new SmsHelpClickListener());

        copySendButton.setOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClick(final View view) {
                // GET_CODE and GET_CODE_FAILED match no case, so a click does nothing; setState
                // also disables the button in those states.
                switch (state) {
                    case "VERIFY_CODE":
                    case "VERIFY_CODE_FAILED":
                        sendVerifyCode(UpCodeVerifyActivity.this, false);
                        break;
                    case "SMS_NOT_RECEIVE":
                    case "GET_CODE_SUC":
                        // Order: show the spinner, stop any running countdown, open the SMS app
                        // addressed to the shown number with the shown code as body, start a fresh
                        // countdown, then switch to VERIFY_CODE and re-enable the button.
                        setLoading(true);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        final Intent intent = new Intent(Intent.ACTION_SENDTO,
                                Uri.parse("smsto:" + mobileText.getText()));
                        intent.putExtra("sms_body", codeText.getText());
                        IntentUtil.startActivitySafely(UpCodeVerifyActivity.this, intent);
                        countDownTimer = new VerifyCountdownTimer(UpCodeVerifyActivity.this)
                                .start();
                        setState("VERIFY_CODE", null);
                        setLoading(false);
                        break;
                }
            }
        });

        setState("GET_CODE", null);
        // Runs on every creation, including recreation after a configuration change, so a new code
        // is requested each time.
        requestCode();
    }

    @Override
    public final void onDestroy() {
        // Stops the countdown so it cannot tick or finish after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroy();
    }

    public final void requestCode() {
        setState("GET_CODE", null);
        // A missing extra defaults to 0, the value the login screen passes.
        final int code_for = getIntent().getIntExtra("code_for", 0);
        final ApiRequest2<?> request = new UpCodeRequest(code_for, new NetworkResponseHandler() {
            @Override
            public final void handleSuccess(@NonNull final UUNetworkResponse response) {
                // The code and number written here are what the SMS button later reads back from
                // these views.
                final UpCodeResponse upCodeResponse = (UpCodeResponse) response;
                codeText.setText(upCodeResponse.code);
                mobileText.setText(upCodeResponse.to);
                setState("GET_CODE_SUC", null);
                setLoading(false);
            }

            @Override
            public final boolean onFailureResponse(@NonNull final FailureResponse response) {
                // Both failure paths end in GET_CODE_FAILED, which shows the retry link.
                // setLoading runs first, so the disabled button that setState sets is what
                // remains.
                setLoading(false);
                setState("GET_CODE_FAILED", null);
                return false;
            }

            @Override
            public final void onError(@NonNull final NetworkError error) {
                error.printStackTrace();
                setLoading(false);
                setState("GET_CODE_FAILED", null);
            }
        });
        request.setTag(this);
        addRequest(request);
    }

    /**
     * Shows the spinner and disables the button when loading; false does the reverse and always
     * re-enables it. This overrides any enabled state set by setState, so the call order matters:
     * setState then setLoading(false) leaves the button enabled.
     */
    public final void setLoading(final boolean isLoading) {
        if (isLoading) {
            copySendButton.setVisibility(View.INVISIBLE);
            verifyLoading.setVisibility(View.VISIBLE);
        } else {
            copySendButton.setVisibility(View.VISIBLE);
            verifyLoading.setVisibility(View.INVISIBLE);
        }
        copySendButton.setEnabled(!isLoading);
    }

    public final void setState(final String newState, final @Nullable String msg) {
        // The field is updated first so the click handler sees the new state. An unknown state
        // string only changes the field and the toast.
        state = newState;

        if (DataChecks.isNotEmpty(msg)) {
            UUToast.display(msg);
        }

        switch (newState) {
            case "GET_CODE":
                copySendButton.setEnabled(false);
                copySendButton.setText(R.string.copy_send_message);
                smsInfoLayout.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                loadText.setCompoundDrawablePadding(0);
                loadText.setTextColor(Color.WHITE);
                loadText.setText(R.string.loading);
                break;
            case "GET_CODE_FAILED":
                smsInfoLayout.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                copySendButton.setEnabled(false);
                copySendButton.setText(R.string.copy_send_message);
                // The padding is in pixels and is reset to 0 when returning to GET_CODE.
                loadText.setCompoundDrawablePadding(8);

                final String errorText = getString(R.string.load_failed_reload);
                // The resource text is split at its first space: the part before it gets a colour
                // span. The text must contain a space; otherwise indexOf returns -1 and setSpan
                // throws.
                final SpannableString spannableString = new SpannableString(errorText);
                final boolean isLight = getIntent().getBooleanExtra("is_light", false);

                if (isLight) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("")), 0,
                            errorText.indexOf(" "),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("")), 0,
                            errorText.indexOf(" "),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // the text after the first space is a link that retries the request
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull final View widget) {
                        requestCode();
                    }

                    @Override
                    public void updateDrawState(@NonNull final TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(""));
                        // Removing the underline makes the link look like coloured text rather
                        // than a default hyperlink.
                        ds.setUnderlineText(false);
                    }
                }, errorText.indexOf(" ") + 1, errorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Without LinkMovementMethod the ClickableSpan gets no taps, so the retry link
                // would not respond.
                loadText.setMovementMethod(LinkMovementMethod.getInstance());
                loadText.setText(spannableString);
                break;
            // Both verify states look the same; in them, the button click sends a verify request
            // instead of opening the SMS app.
            case "VERIFY_CODE":
            case "VERIFY_CODE_FAILED":
                copySendButton.setEnabled(true);
                copySendButton.setText(R.string.verify_sms);
                smsInfoLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                break;
            // Looks like GET_CODE_SUC apart from the resend label; clicking opens the SMS app
            // again and restarts the countdown.
            case "SMS_NOT_RECEIVE":
                copySendButton.setEnabled(true);
                copySendButton.setText(R.string.copy_resend_message);
                smsInfoLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                break;
            case "GET_CODE_SUC":
                copySendButton.setEnabled(true);
                copySendButton.setText(R.string.copy_send_message);
                smsInfoLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);

                break;
        }
    }

    /**
     * Declares no methods; the activity shown here only stores the host in the static field.
     */
    public interface UpCodeHost {

    }
}
