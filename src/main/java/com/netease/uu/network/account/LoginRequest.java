/*
 * Logs in with a mobile number and verification code, posting them as JSON and expecting user info
 * back. An optional device description is added to the body only when one is supplied.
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

public class LoginRequest extends UUNetworkRequest<UserInfoResponse> {
    public LoginRequest(@NonNull String countryCode, @NonNull String mobile, @NonNull String code, @Nullable String deviceInfo, @Nullable UUNetworkListener<UserInfoResponse> listener) {
        super(1, AccountApi.accountLogin(), null, makePostContent(countryCode, mobile, code, deviceInfo), listener);
    }

    private static String makePostContent(@NonNull String countryCode, @NonNull String mobile, @NonNull String code, @Nullable String deviceInfo) {
        JSONObject root = new JSONObject();
        try {
            root.put("country_code", countryCode);
            root.put("mobile", mobile);
            root.put("code", code);
            // With deviceInfo null, the body has only country_code, mobile and code. A non-null
            // value is sent under "device_info".
            if (deviceInfo != null) {
                root.put("device_info", deviceInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
        }
        return root.toString();
    }
}
