/*
 * Sends a country code, mobile number and verification code to the account-change endpoint and
 * expects user info back. The constructor turns the three values into a JSON body before handing
 * it to UUNetworkRequest.
 */
package com.netease.uu.network.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.UserInfoResponse;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.utils.SentryUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountChangeRequest extends UUNetworkRequest<UserInfoResponse> {
    public AccountChangeRequest(@NonNull String countryCode, @NonNull String mobile, String code, @Nullable UUNetworkListener<UserInfoResponse> listener) {
        // The first argument, 1, matches Volley's POST code. No params are passed, so all three
        // values travel in the JSON body.
        super(1, AccountApi.accountChange(), null, makePostContent(countryCode, mobile, code), listener);
    }

    private static String makePostContent(@NonNull String countryCode, @NonNull String mobile, String code) {
        JSONObject root = new JSONObject();
        try {
            root.put("country_code", countryCode);
            root.put("mobile", mobile);
            // A null code leaves the "code" key out, because org.json's put removes the mapping
            // when given null.
            root.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
        }
        return root.toString();
    }
}
