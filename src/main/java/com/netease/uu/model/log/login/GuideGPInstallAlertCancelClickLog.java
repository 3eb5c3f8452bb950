/*
 * Builds a log for the cancel click on the guide install alert, carrying the country code under
 * the key "country_code".
 */
package com.netease.uu.model.log.login;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class GuideGPInstallAlertCancelClickLog extends OthersLog {

    public GuideGPInstallAlertCancelClickLog(String countryCode) {
        super("GUIDE_GP_INSTALL_ALERT_CANCEL_CLICK", makeParam(countryCode));
    }

    private static JsonObject makeParam(String countryCode) {
        // The country code goes in exactly as given; no check or formatting is done here.
        return Strings.jsonOf("country_code", countryCode);
    }

}
