/*
 * Logs that a game's introduction section was displayed, sending the gid alone under
 * GAME_INTRODUCTION_DISPLAY.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class GameIntroductionDisplayLog extends BaseLog {
    public GameIntroductionDisplayLog(String gid) {
        super("GAME_INTRODUCTION_DISPLAY", makeValue(gid));
    }
    /**
     * A null gid still produces the key, holding JSON null.
     */
    private static JsonElement makeValue(String gid) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        return object;
    }
}
