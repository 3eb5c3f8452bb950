/*
 * Holds an optional LoginInfo and SDKOptions pair and converts it to and from a JSONObject, with
 * the login info under one key and the options, encoded through SdkOptionsCodec, under another;
 * fromJson reads back the same two keys.
 */
package com.netease.nimlib;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginInfo 与 SDKOptions 的封装类，可与 JSON 互转
 */
public class LoginSnapshot {

    @Nullable
    private final LoginInfo loginInfo;

    @Nullable
    private final SDKOptions sdkOptions;

    public LoginSnapshot(@Nullable LoginInfo loginInfo, @Nullable SDKOptions sdkOptions) {
        this.loginInfo = loginInfo;
        this.sdkOptions = sdkOptions;
    }

    @Nullable
    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a null value, so a snapshot without login info yields JSON with no
            // KEY_LOGIN_INFO entry rather than an explicit null.
            json.putOpt("KEY_LOGIN_INFO", loginInfo == null ? null : loginInfo.toJson());
            SdkOptionsCodec sdkOptionsCodec = SdkOptionsCodec.fromSdkOptions(sdkOptions);
            // The options key is written only when a codec could be built from sdkOptions.
            if (sdkOptionsCodec != null) {
                json.putOpt("KEY_SDK_OPTIONS_INIT_PUSH", sdkOptionsCodec.toJson());
            }
        } catch (JSONException e) {
            // On a JSON error the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    @Nullable
    public static LoginSnapshot fromJson(@Nullable JSONObject json) {
        // A null input gives a null snapshot, not an empty one.
        if (json == null) {
            return null;
        }
        LoginInfo savedLoginInfo = LoginInfo.fromJson(json.optJSONObject("KEY_LOGIN_INFO"));
        SdkOptionsCodec sdkOptionsCodec = SdkOptionsCodec.fromJson(json.optJSONObject("KEY_SDK_OPTIONS_INIT_PUSH"));
        SDKOptions sdkOptions = SdkOptionsCodec.toSdkOptions(sdkOptionsCodec);
        return new LoginSnapshot(savedLoginInfo, sdkOptions);
    }

    @Nullable
    public SDKOptions getSdkOptions() {
        return sdkOptions;
    }
}
