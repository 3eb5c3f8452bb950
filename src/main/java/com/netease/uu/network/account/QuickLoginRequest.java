/*
 * Posts a token and a code to the quick-login endpoint and expects user info back.
 */
package com.netease.uu.network.account;

import androidx.annotation.Nullable;

import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.UserInfoResponse;
import com.netease.uu.network.UUNetworkRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLoginRequest extends UUNetworkRequest<UserInfoResponse> {
    public QuickLoginRequest(String token, String code, @Nullable UUNetworkListener<UserInfoResponse> listener) {
        super(1, AccountApi.quickLogin(), null, makePostJsonString(token, code), listener);
    }

    /**
     * putOpt skips any key whose value is null, so a null token or code is simply absent from the
     * JSON.
     */
    private static String makePostJsonString(String token, String code) {
        try {
            return new JSONObject()
                    .putOpt("token", token)
                    .putOpt("code", code)
                    .toString();
        } catch (JSONException e) {
            // Here a JSON error yields a null body instead of a partial one, and the error is only
            // printed, not reported through SentryUtilsKt.
            e.printStackTrace();
            return null;
        }
    }
}
