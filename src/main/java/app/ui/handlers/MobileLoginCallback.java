/*
 * Handles the reply to a phone login request made with the given phone number and country code.
 * Every outcome first refreshes the login button through the activity. Errors and failures show a
 * toast and put the login button back in place of the progress bar. A success stores the user
 * info, saves the phone and country, passes the info to the static login callback if one is set,
 * logs a mobile login event and closes the screen.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import network.NetworkError;
import app.image.AccountManager;
import app.image.AppPrefs;
import app.pelmerio.CommonUtilsKt;
import app.ui.callback.NetworkResponseHandler;
import com.netease.sj.R;
import com.netease.uu.activity.LoginActivity;
import com.netease.uu.model.log.LoginSuccessLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.UserInfoResponse;
import com.netease.uu.widget.UUToast;
import app.eventlog.EventLogger;

public final class MobileLoginCallback extends NetworkResponseHandler {
    /**
     * s is kept as the phone number and s1 as the country code; both are used only on success.
     */
    public MobileLoginCallback(LoginActivity loginactivity, String s, String s1) {
        activity = loginactivity;
        phone = s;
        countryCode = s1;
    }

    @Override
    public final void onError(@NonNull NetworkError networkerror) {
        LoginActivity.updateLoginButton(activity);
        networkerror.printStackTrace();
        // Network exceptions get the retry toast; other errors get the generic unknown-error
        // toast.
        if (CommonUtilsKt.isNetworkException(networkerror)) {
            UUToast.display(R.string.network_error_retry);
        } else {
            UUToast.display(R.string.unknown_error);
        }
        // The login button shows again. The progress bar is hidden but keeps its layout space.
        // onFailureResponse does the same.
        activity.binding.loginButton.setVisibility(View.VISIBLE);
        activity.binding.loginProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse failureresponse) {
        UUToast.display(failureresponse.message);
        LoginActivity.updateLoginButton(activity);
        activity.binding.loginButton.setVisibility(View.VISIBLE);
        activity.binding.loginProgress.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse uunetworkresponse) {
        // The cast assumes the login request expects a UserInfoResponse.
        UserInfoResponse userinforesponse = (UserInfoResponse) uunetworkresponse;

        LoginActivity.updateLoginButton(activity);
        // The account is updated before the callback runs, so the callback and the stored account
        // hold the same user info.
        AccountManager.getInstance().updateUserInfo(userinforesponse.userInfo);
        AppPrefs.saveLoginPhoneCountry(phone, countryCode);
        if (LoginActivity.callback != null)
            LoginActivity.callback.onUserInfo(userinforesponse.userInfo);
        EventLogger.logEvent(new LoginSuccessLog("mobile", AppPrefs.getOriginChannel()));
        // finish comes last, after the callback and the event log have run.
        activity.finish();
    }

    public final LoginActivity activity;
    public final String countryCode;
    public final String phone;
}
