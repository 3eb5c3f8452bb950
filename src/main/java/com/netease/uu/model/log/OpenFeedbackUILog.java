/*
 * Logs opening the feedback screen as an OTHERS event. The red-dot flag is stored as
 * show_redpoint, unlike the about and setting logs.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

public class OpenFeedbackUILog extends OthersLog {

    private static JsonObject makeValue(boolean mineTabHasRedPoint) {
        JsonObject value = new JsonObject();
        value.addProperty("show_redpoint", mineTabHasRedPoint);
        return value;
    }

    public OpenFeedbackUILog(boolean mineTabHasRedPoint) {
        super("OPEN_FEEDBACK_UI", makeValue(mineTabHasRedPoint));
    }
}
