/*
 * Records a VALID_GAME_SEARCH event whose payload holds the given content string under the key
 * content.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;

import app.common.base.json.Strings;

public class ValidGameSearchLog extends BaseLog {
    public ValidGameSearchLog(String content) {
        super("VALID_GAME_SEARCH", makeValue(content));
    }

    private static JsonElement makeValue(String content) {
        return Strings.jsonObjectOf("content", content);
    }
}
