/*
 * Logs SWITCH_DUAL_CHANNEL_SETTING with the new boolean state under value and the entry point
 * under from.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DoubleAssuranceSwitchLog extends BaseLog {

    /**
     * These are string constants naming where the switch was toggled. SOURCE retention means the
     * annotation only documents the from parameter and is never checked at runtime, so any string,
     * or null, reaches the payload.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
        String TAB_ME = "tab_me";
        String DETAIL_ADVICE = "acc_detail_advice";
        String DETAIL_STATUS = "acc_detail_status";
    }

    public DoubleAssuranceSwitchLog(boolean value, @From String from) {
        super("SWITCH_DUAL_CHANNEL_SETTING", makeValue(value, from));
    }

    private static JsonElement makeValue(boolean value, String from) {
        JsonObject object = new JsonObject();
        object.addProperty("value", value);
        object.addProperty("from", from);
        return object;
    }
}
