/*
 * Handles the reply to a login verification-code request. Errors and failure replies show a toast
 * and pass false to the activity's updateSendButton, and failures also add one to loginMode. A
 * success stores in preferences when a code may next be requested, starts the countdown, focuses
 * the code field and adds one to loginMode. If a SIM is present, it also schedules the activity's
 * missVerifyCodeTask.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import network.NetworkError;
import app.image.AppContextKt;
import app.image.AppPrefs;
import app.image.MainThreadHandler;
import app.pelmerio.CommonUtilsKt;
import app.ui.callback.NetworkResponseHandler;
import com.netease.sj.R;
import com.netease.uu.activity.LoginActivity;
import com.netease.uu.model.response.CodeResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

public final class LoginCodeCallback extends NetworkResponseHandler {
    public LoginCodeCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onError(@NonNull NetworkError networkError) {
        networkError.printStackTrace();
        // Network exceptions get the retry message; any other error gets the generic unknown-error
        // message.
        if (CommonUtilsKt.isNetworkException(networkError)) {
            UUToast.display(R.string.network_error_retry);
        } else {
            UUToast.display(R.string.unknown_error);
        }
        activity.updateSendButton(false);
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        UUToast.display(failureResponse.message);
        activity.updateSendButton(false);
        activity.loginMode = activity.loginMode + 1;
        return false;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse response) {
        CodeResponse codeResponse = (CodeResponse) response;

        // lockPeriod is added to the current clock time. For example, a lockPeriod of 60000 at
        // time T stores T + 60000.
        long availableTime = System.currentTimeMillis() + codeResponse.lockPeriod;
        SharedPreferences prefs = AppPrefs.getPrefs();
        StringBuilder keyBuilder = new StringBuilder("code_available_time_");
        keyBuilder.append("login");
        keyBuilder.append("_");
        keyBuilder.append(0);
        // The key comes out as code_available_time_login_0.
        String key = keyBuilder.toString();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, availableTime);
        // apply makes the value visible in memory at once and writes it to disk in the background.
        editor.apply();

        activity.startCountDown();
        activity.binding.codeInput.requestFocus();
        activity.loginMode = activity.loginMode + 1;
        SetupResponse setup = AppPrefs.getSetup();
        long waitTime;
        // A setup value of 5 gives a wait of 5000; without any setup, 10000 is used.
        if (setup != null)
            waitTime = setup.guestLoginEntranceWaitTime * 1000;
        else
            waitTime = 10000L;
        // The delayed task is only scheduled when a SIM card is present
        TelephonyManager telephonyManager = (TelephonyManager) AppContextKt.getAppContext().getSystemService("phone");
        boolean hasSim;
        // A SIM state of 1 is TelephonyManager.SIM_STATE_ABSENT. A missing telephony service also
        // counts as having no SIM.
        if (telephonyManager != null && telephonyManager.getSimState() != 1)
            hasSim = true;
        else
            hasSim = false;
        if (hasSim)
            MainThreadHandler.postDelayed(activity.missVerifyCodeTask, waitTime);
    }

    public final LoginActivity activity;
}
