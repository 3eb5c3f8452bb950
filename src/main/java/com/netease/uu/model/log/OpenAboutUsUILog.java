/*
 * Logs opening the about screen as an OTHERS event, recording whether the mine tab showed a red
 * dot.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

public class OpenAboutUsUILog extends OthersLog {

    private static JsonObject makeValue(boolean mineTabHasRedPoint) {
        JsonObject value = new JsonObject();
        value.addProperty("channel_cleaning_redpoint", mineTabHasRedPoint);
        return value;
    }

    public OpenAboutUsUILog(boolean mineTabHasRedPoint) {
        super("OPEN_ABOUT_US_UI", makeValue(mineTabHasRedPoint));
    }
}
