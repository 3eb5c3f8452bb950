package com.netease.uu.model.log.login;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.nimlib.j_2;
import com.netease.uu.model.log.OthersLog;

/**
 * Logged under this event name string, which is not derived from the class name.
 */
public class GuideLoginAlertShowLog extends OthersLog {
    private static JsonObject makeParam(@NonNull String countryCode) {
        return j_2.a("country_code", countryCode);
    }

    public GuideLoginAlertShowLog(@NonNull String countryCode) {
        super("GUIDE_GP_INSTALL_ALERT_SHOW", makeParam(countryCode));
    }
}
