package com.netease.nim.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.NimCache;

/**
 * The IM account and token of the last sign-in (used to sign in again at start) and the RTC token
 * responses cached per user id.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_RTC_RESPONSE = "rtc_response_";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    /** Keeps the RTC token response (as JSON) for the user id. */
    public static void saveRtcResponse(long uid, String response) {
        saveString(KEY_RTC_RESPONSE + uid, response);
    }

    /** The RTC token response kept for the user id, or null. */
    public static String getRtcResponse(long uid) {
        return getSharedPreferences().getString(KEY_RTC_RESPONSE + uid, null);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    static SharedPreferences getSharedPreferences() {
        return NimCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
