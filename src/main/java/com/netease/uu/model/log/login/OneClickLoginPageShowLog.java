/*
 * Logs "ONECLICK_LOGIN_PAGE_SHOW" with the carrier and the scene string.
 */
package com.netease.uu.model.log.login;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class OneClickLoginPageShowLog extends OthersLog {
    private static JsonObject makeParam(int carrier, String scene) {
        JsonObject p = new JsonObject();
        p.addProperty("carrier", carrier);
        // TextUtils.isEmpty treats null and "" alike, so both are reported as "others"; a null
        // scene gives "scene":"others".
        p.addProperty("scene", TextUtils.isEmpty(scene) ? "others" : scene);
        return p;
    }

    public OneClickLoginPageShowLog(int carrier, String scene) {
        super("ONECLICK_LOGIN_PAGE_SHOW", makeParam(carrier, scene));
    }
}
