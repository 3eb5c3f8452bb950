/*
 * Logs out by posting the device id as a single-key JSON body, and parses the reply as a
 * LogoutResponse.
 */
package com.netease.uu.network.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.LogoutResponse;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.utils.SentryUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutRequest extends UUNetworkRequest<LogoutResponse> {
    public LogoutRequest(@NonNull String deviceId, @Nullable UUNetworkListener<LogoutResponse> listener) {
        super(1, AccountApi.logout(), null, makePostContent(deviceId), listener);
    }

    private static String makePostContent(@NonNull String deviceId) {
        JSONObject root = new JSONObject();
        try {
            // For example, device id "abc" gives {"device_id":"abc"}. If put throws, the request
            // goes out with "{}".
            root.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
        }
        return root.toString();
    }
}
