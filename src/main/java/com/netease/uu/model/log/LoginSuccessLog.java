/*
 * Logs a successful login as an OTHERS event whose value records the login method and the
 * originating channel.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.params.JsonParams;

public class LoginSuccessLog extends OthersLog {
    /**
     * Source-only set of allowed loginMethod strings; it currently holds only mobile.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
        String MOBILE = "mobile";
    }

    private static JsonObject makeValue(String loginMethod, String originChannel) {
        return JsonParams.buildJson("login_method", loginMethod, "origin_channel", originChannel);
    }

    public LoginSuccessLog(String loginMethod, String originChannel) {
        super("LOGIN_SUCCESS", makeValue(loginMethod, originChannel));
    }
}
