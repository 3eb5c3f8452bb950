/*
 * Logs ENABLE_BTN_CLICK_DUAL_CHANNEL_ENABLE_TIPS with a cellular_authed flag derived from stored
 * preferences.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.image.AppPrefs;

public class ClickEnableDoubleAssuranceInBoostListLog extends BaseLog {

    public ClickEnableDoubleAssuranceInBoostListLog() {
        super("ENABLE_BTN_CLICK_DUAL_CHANNEL_ENABLE_TIPS", makeValue());
    }

    private static JsonElement makeValue() {
        JsonObject object = new JsonObject();
        // cellular_authed is the negation of double_assurance_flow_note, which defaults to true,
        // so an unset preference logs false and a stored false logs true.
        object.addProperty("cellular_authed", !AppPrefs.getPreferences().getBoolean("double_assurance_flow_note", true));
        return object;
    }
}
