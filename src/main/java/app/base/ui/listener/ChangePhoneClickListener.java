/*
 * One confirm button serves both steps of changing the phone number, branching on
 * activity.isNewPhone. onClick reads the country code and the typed code, shows the loading view
 * and disables the button, then queues one request through activity.addRequest. The inner Listener
 * shares the failure and error handling of both requests, and every outcome calls done to restore
 * the loading view and the button.
 */
package app.base.ui.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.netease.uu.activity.EditPhoneActivity;
import com.netease.uu.common.R;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SimpleResponse;
import com.netease.uu.model.response.UserInfoResponse;
import com.netease.uu.network.account.AccountChangeRequest;
import com.netease.uu.network.account.CodeVerifyRequest;
import com.netease.uu.widget.UUToast;

import app.image.AccountManager;

/**
 * Confirm button of the edit-phone screen. Showing the current number, the code verifies it and
 * the screen turns to entering the new number; with a new number, the code changes the account's
 * number to it, the account keeps the user info sent back and the screen closes. The loading view
 * shows while a request runs.
 */
public final class ChangePhoneClickListener implements View.OnClickListener {
    public final EditPhoneActivity activity;

    public ChangePhoneClickListener(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // "+86" becomes "86", the form both requests take.
        String countryCode = activity.binding.phonePrefix.getText().toString().replace("+", "");
        String code = activity.binding.verifyEdit.getText().toString().trim();
        // With no code typed, nothing is sent and the loading view never shows.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        activity.binding.loading.setVisibility(View.VISIBLE);
        // Disabled so a second tap cannot queue a duplicate request while one runs.
        activity.binding.changePhoneNumber.setEnabled(false);
        if (!activity.isNewPhone) {
            // Verifies the number stored on the account, not whatever text the number field holds.
            activity.addRequest(new CodeVerifyRequest(countryCode, activity.userInfo.mobile, code,
                    new Listener<SimpleResponse>() {
                        @Override
                        public void onSuccess(@NonNull SimpleResponse response) {
                            done();
                            // The code field is cleared so the used code is not carried into the
                            // new-number step.
                            activity.binding.verifyEdit.setText("");
                            activity.setPhoneEditable(true);
                            activity.startCountDown();
                        }
                    }));
            return;
        }
        // Reaching this point means the screen is in its new-number step, so the typed number is
        // the target.
        String mobile = activity.binding.myPhoneNumber.getText().toString().trim();
        activity.addRequest(new AccountChangeRequest(countryCode, mobile, code, new Listener<UserInfoResponse>() {
            @Override
            public void onSuccess(@NonNull UserInfoResponse response) {
                done();
                AccountManager.getInstance().updateUserInfo(response.userInfo);
                activity.finish();
            }
        }));
    }

    private void done() {
        activity.binding.loading.setVisibility(View.GONE);
        // The button comes back only if the code field still holds text, matching the text
        // watcher's rule.
        activity.binding.changePhoneNumber.setEnabled(activity.binding.verifyEdit.length() > 0);
    }

    /**
     * Non-static so that its callbacks can reach done and the activity.
     */
    private abstract class Listener<T extends com.netease.uu.model.response.UUNetworkResponse> extends UUNetworkListener<T> {
        @Override
        public boolean onFailure(@NonNull FailureResponse<T> response) {
            done();
            UUToast.display(response.message);
            return false;
        }

        @Override
        public void onError(@NonNull VolleyError error) {
            error.printStackTrace();
            done();
            UUToast.display(R.string.network_error_retry);
        }
    }
}
