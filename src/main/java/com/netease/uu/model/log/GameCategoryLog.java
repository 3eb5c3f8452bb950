/*
 * Records a GAME_CATEGORY event whose payload holds the given name string under the key name.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;

import app.common.base.json.Strings;

public class GameCategoryLog extends BaseLog {
    public GameCategoryLog(String name) {
        super("GAME_CATEGORY", makeValue(name));
    }

    private static JsonElement makeValue(String name) {
        return Strings.jsonObjectOf("name", name);
    }
}
