/*
 * Logs expanding or collapsing a game's introduction text, sending the game id and the chosen
 * action under CLICK_GAME_INTRODUCTION.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ClickGameIntroductionLog extends BaseLog {
    public ClickGameIntroductionLog(String gid, @Type String type) {
        super("CLICK_GAME_INTRODUCTION", makeValue(gid, type));
    }

    /**
     * Builds a two-key object; a null type still produces the key with a JSON null value.
     */
    private static JsonElement makeValue(String gid, @Type String type) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("type", type);
        return object;
    }

    /**
     * Action values for type, the same strings as the change log event uses.
     */
    public @interface Type {
        String EXPAND = "expand";
        String COLLAPSE = "collapse";
    }
}
