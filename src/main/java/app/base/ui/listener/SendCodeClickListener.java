package app.base.ui.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.netease.uu.activity.EditPhoneActivity;
import com.netease.uu.common.R;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.CodeResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.network.account.CodeRequest;
import com.netease.uu.widget.UUToast;

import app.image.AppPrefs;
import app.image.MainThreadHandler;

/**
 * "Send code" button of the edit-phone screen: asks for an SMS code for the number shown (the
 * current one to verify it, or the new one to change to). On success the resend countdown runs
 * for the server's lock period (kept under the key AppPrefs.getVerifyCodeEndTime reads), and the
 * up-code option shows once it has passed for a supported country code. activity.state counts
 * the sends, as the request's "times".
 */
public final class SendCodeClickListener implements View.OnClickListener {
    public final EditPhoneActivity activity;

    public SendCodeClickListener(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String countryCode = activity.binding.phonePrefix.getText().toString().replace("+", "");
        String mobile = activity.isNewPhone
                ? activity.binding.myPhoneNumber.getText().toString().trim() : activity.userInfo.mobile;
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(mobile)) {
            return;
        }
        final String scene = activity.isNewPhone ? "new_phone" : "old_phone";
        int codeFor = activity.isNewPhone ? CodeRequest.CodeFor.CHANGE_NEW_NUMBER : CodeRequest.CodeFor.VERIFY_OLD_NUMBER;
        activity.updateSendButton(true);
        activity.addRequest(new CodeRequest(countryCode, mobile, CodeRequest.CodeType.MESSAGE, codeFor,
                activity.state, new UUNetworkListener<CodeResponse>() {
                    @Override
                    public void onSuccess(@NonNull CodeResponse response) {
                        activity.state++;
                        AppPrefs.getPrefs().edit().putLong("verify_code_end_time_" + EditPhoneActivity.NONE + "_" + scene,
                                System.currentTimeMillis() + response.lockPeriod).apply();
                        activity.startCountDown();
                        activity.binding.verifyEdit.requestFocus();
                        if (activity.isSupportedCountryCode(countryCode)) {
                            MainThreadHandler.cancel(activity.showTipRunnable);
                            MainThreadHandler.postDelayed(activity.showTipRunnable, response.lockPeriod);
                        }
                    }

                    @Override
                    public boolean onFailure(@NonNull FailureResponse<CodeResponse> response) {
                        activity.state++;
                        UUToast.display(response.message);
                        activity.updateSendButton(false);
                        return false;
                    }

                    @Override
                    public void onError(@NonNull VolleyError error) {
                        error.printStackTrace();
                        UUToast.display(R.string.network_error_retry);
                        activity.updateSendButton(false);
                    }
                }));
    }
}
