/*
 * Builds a log for the detail click on the guide install alert, carrying the country code under
 * the key "country_code".
 */
package com.netease.uu.model.log.login;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class GuideGPInstallAlertDetailClickLog extends OthersLog {

    public GuideGPInstallAlertDetailClickLog(String countryCode) {
        super("GUIDE_GP_INSTALL_ALERT_DETAIL_CLICK", makeParam(countryCode));
    }

    private static JsonObject makeParam(String countryCode) {
        // The country code is passed through unchanged, matching the payload shape of the
        // cancel-click log.
        return Strings.jsonOf("country_code", countryCode);
    }

}
