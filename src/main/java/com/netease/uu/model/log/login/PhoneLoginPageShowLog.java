/*
 * Logs "PHONE_LOGIN_PAGE_SHOW" with the scene. A null or empty scene is replaced by "others", the
 * same rule OneClickLoginPageShowLog applies.
 */
package com.netease.uu.model.log.login;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class PhoneLoginPageShowLog extends OthersLog {
    private static JsonObject makeParam(String scene) {
        JsonObject p = new JsonObject();
        p.addProperty("scene", TextUtils.isEmpty(scene) ? "others" : scene);
        return p;
    }

    public PhoneLoginPageShowLog(String scene) {
        super("PHONE_LOGIN_PAGE_SHOW", makeParam(scene));
    }
}
