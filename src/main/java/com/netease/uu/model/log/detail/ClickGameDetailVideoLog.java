/*
 * Logs a user action on a game detail video: starting, dragging progress, entering or leaving full
 * screen, stopping or continuing.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ClickGameDetailVideoLog extends BaseLog {
    public ClickGameDetailVideoLog(String gid, @Type String type) {
        super("CLICK_GAME_DETAIL_VIDEO", makeValue(gid, type));
    }

    /**
     * The payload is just gid and the action string, e.g. {"gid":"g1","type":"progress_drag"}.
     */
    private static JsonElement makeValue(String gid, @Type String type) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("type", type);
        return object;
    }

    /**
     * Lists the action strings expected for type; the annotation alone does not restrict what a
     * caller passes.
     */
    public @interface Type {
        String START = "start";
        String PROGRESS_DRAG = "progress_drag";
        String FULL_SCREEN = "full_screen";
        String EXIT_FULL_SCREEN = "exit_full_screen";
        String STOP = "stop";
        String CONTINUE = "continue";
    }
}
