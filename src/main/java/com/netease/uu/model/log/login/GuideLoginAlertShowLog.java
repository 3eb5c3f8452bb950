/*
 * Sends the event name "GUIDE_GP_INSTALL_ALERT_SHOW", which does not match the class name, with
 * the non-null country code under "country_code".
 */
package com.netease.uu.model.log.login;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import app.common.base.json.Strings;
import com.netease.uu.model.log.OthersLog;

public class GuideLoginAlertShowLog extends OthersLog {
    private static JsonObject makeParam(@NonNull String countryCode) {
        return Strings.jsonObjectOf("country_code", countryCode);
    }

    public GuideLoginAlertShowLog(@NonNull String countryCode) {
        super("GUIDE_GP_INSTALL_ALERT_SHOW", makeParam(countryCode));
    }
}
