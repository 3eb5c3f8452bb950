/*
 * Handles the server's answer to an up-code verification request for the verify screen, turning
 * off its loading state first on every path. On success the returned mobile number and code are
 * written into the login screen registered as UpCodeVerifyActivity.host, login starts there, and
 * the verify screen closes. Failures and network errors only update the screen's state, and only
 * when silent is false.
 */
package com.netease.uu.activity;

import androidx.annotation.NonNull;

import com.netease.sj.R;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.VerifyUpCodeSendResponse;

import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;

public final class UpCodeVerifyCallback extends NetworkResponseHandler {
    public final UpCodeVerifyActivity activity;
    public final boolean silent;

    public UpCodeVerifyCallback(final UpCodeVerifyActivity activity,
                                 final boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void handleSuccess(@NonNull final UUNetworkResponse response) {
        final VerifyUpCodeSendResponse responseData = (VerifyUpCodeSendResponse) response;
        activity.setLoading(false);
        if (UpCodeVerifyActivity.host != null) {
            // The registered host is the login screen's callback; fill in its inputs and continue the login
            final LoginActivity.UpCodeHost loginHost = (LoginActivity.UpCodeHost) UpCodeVerifyActivity.host;
            loginHost.outer.binding.phoneInput.setText(responseData.mobile);
            loginHost.outer.binding.codeInput.setText(responseData.code);
            LoginActivity.doLogin(loginHost.outer);
        }
        // Finishing happens whether or not a host is registered, and silent has no effect on this
        // success path.
        activity.finish();
    }

    @Override
    public boolean onFailureResponse(@NonNull final FailureResponse response) {
        activity.setLoading(false);
        if (!silent) {
            // Status "input error" maps to SMS_NOT_RECEIVE; any other status, including null, maps
            // to VERIFY_CODE_FAILED with the server's message.
            if ("input error".equals(response.status)) {
                activity.setState("SMS_NOT_RECEIVE", response.message);
            } else {
                activity.setState("VERIFY_CODE_FAILED", response.message);
            }
        }
        return false;
    }

    @Override
    public void onError(@NonNull final NetworkError error) {
        error.printStackTrace();
        activity.setLoading(false);
        if (!silent) {
            activity.setState("VERIFY_CODE_FAILED", activity.getResources().getString(R.string.network_sucks));
        }
    }
}
