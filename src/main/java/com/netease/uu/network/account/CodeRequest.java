/*
 * Asks the server to send a verification code to a mobile number. It posts the country code,
 * number, delivery type, purpose and attempt count as JSON. The nested CodeType and CodeFor
 * annotations hold the int constants meant for the type and codeFor arguments.
 */
package com.netease.uu.network.account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.uu.core.api.AccountApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.CodeResponse;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.utils.SentryUtilsKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeRequest extends UUNetworkRequest<CodeResponse> {
    public CodeRequest(@NonNull String countryCode, @NonNull String mobile, int type, int codeFor, int times, @Nullable UUNetworkListener<CodeResponse> listener) {
        super(1, AccountApi.code(), null, makePostContent(countryCode, mobile, type, codeFor, times), listener);
    }

    /**
     * For example, type CodeType.VOICE, codeFor CodeFor.LOGIN and times 2 give a body with
     * "type":1, "for":0 and "times":2 alongside the country code and number.
     */
    private static String makePostContent(@NonNull String countryCode, @NonNull String mobile, int type, int codeFor, int times) {
        JSONObject root = new JSONObject();
        try {
            root.put("country_code", countryCode);
            root.put("mobile", mobile);
            root.put("type", type);
            // The purpose goes out under the key "for". That word is a Java keyword, which is why
            // the parameter is named codeFor.
            root.put("for", codeFor);
            root.put("times", times);
        } catch (JSONException e) {
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
        }
        return root.toString();
    }

    /**
     * Source retention means the annotation is dropped at compile time and only its int constants
     * remain. Nothing here stops other ints from being passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CodeType {
        int MESSAGE = 0;
        int VOICE = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CodeFor {
        int LOGIN = 0;
        int VERIFY_OLD_NUMBER = 1;
        int CHANGE_NEW_NUMBER = 2;
    }
}
