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

/**
 * Handles the login code request. Both failure paths call updateSendButton(false).
 */
public final class LoginCodeCallback extends NetworkResponseHandler {
    public LoginCodeCallback(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
    public final void onError(@NonNull NetworkError networkerror) {
        networkerror.printStackTrace();
        if (CommonUtilsKt.isNetworkException(networkerror)) {
            UUToast.display(R.string.network_error_retry);
        } else {
            UUToast.display(R.string.unknown_error);
        }
        activity.updateSendButton(false);
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse failureresponse) {
        UUToast.display(failureresponse.message);
        activity.updateSendButton(false);
        // loginMode advances on a failure response as well as on success, but not on a network
        // error.
        activity.loginMode = activity.loginMode + 1;
        return false;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse uunetworkresponse) {
        CodeResponse coderesponse = (CodeResponse) uunetworkresponse;

        // This is an absolute time in ms: a lockPeriod of 60000 received at time T is stored as T
        // + 60000, under the key "code_available_time_login_0".
        long l = System.currentTimeMillis() + coderesponse.lockPeriod;
        SharedPreferences sharedpreferences = AppPrefs.getPrefs();
        StringBuilder stringbuilder = new StringBuilder("code_available_time_");
        stringbuilder.append("login");
        stringbuilder.append("_");
        stringbuilder.append(0);
        String key = stringbuilder.toString();
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong(key, l);
        editor.apply();

        activity.startCountDown();
        activity.binding.codeInput.requestFocus();
        activity.loginMode = activity.loginMode + 1;
        SetupResponse setupresponse = AppPrefs.getSetup();
        long l1;
        // The setup value is in seconds and is converted to ms, so 5 becomes 5000. Without a setup
        // response the wait is 10000 ms.
        if (setupresponse != null)
            l1 = setupresponse.guestLoginEntranceWaitTime * 1000;
        else
            l1 = 10000L;
        // The delayed task is only scheduled when a SIM card is present
        TelephonyManager telephonymanager = (TelephonyManager) AppContextKt.getAppContext().getSystemService("phone");
        boolean flag;
        // State 1 is SIM_STATE_ABSENT. A missing TelephonyManager also counts as no SIM.
        if (telephonymanager != null && telephonymanager.getSimState() != 1)
            flag = true;
        else
            flag = false;
        if (flag)
            MainThreadHandler.postDelayed(activity.missVerifyCodeTask, l1);
    }

    public final LoginActivity activity;
}
