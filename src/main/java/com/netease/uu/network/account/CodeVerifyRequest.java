/*
 * Checks a verification code for a mobile number by posting the country code, number and code as
 * JSON; the answer is parsed as a SimpleResponse. The body uses the same three keys as
 * AccountChangeRequest but goes to the code-verify endpoint.
 */
package com.netease.uu.network.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.SimpleResponse;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.utils.SentryUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeVerifyRequest extends UUNetworkRequest<SimpleResponse> {
    public CodeVerifyRequest(@NonNull String countryCode, @NonNull String mobile, String code, @Nullable UUNetworkListener<SimpleResponse> listener) {
        super(1, AccountApi.codeVerify(), null, makePostContent(countryCode, mobile, code), listener);
    }

    private static String makePostContent(@NonNull String countryCode, @NonNull String mobile, String code) {
        JSONObject root = new JSONObject();
        try {
            root.put("country_code", countryCode);
            root.put("mobile", mobile);
            // A null code drops the "code" key, because org.json's put removes a mapping when
            // given null.
            root.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
        }
        return root.toString();
    }
}
