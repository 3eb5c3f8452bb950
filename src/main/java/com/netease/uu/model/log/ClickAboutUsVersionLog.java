/*
 * Logs a click on the about screen's version entry as an OTHERS event, recording whether the mine
 * tab showed a red dot.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

public class ClickAboutUsVersionLog extends OthersLog {

    private static JsonObject makeValue(boolean mineTabHasRedPoint) {
        JsonObject value = new JsonObject();
        value.addProperty("channel_cleaning_redpoint", mineTabHasRedPoint);
        return value;
    }

    public ClickAboutUsVersionLog(boolean mineTabHasRedPoint) {
        super("CLICK_ABOUT_US_VERSION", makeValue(mineTabHasRedPoint));
    }
}
