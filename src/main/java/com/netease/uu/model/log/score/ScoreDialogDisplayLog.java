/*
 * Builds a score dialog display log on BaseLog whose payload pairs the id with the reason string.
 */
package com.netease.uu.model.log.score;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ScoreDialogDisplayLog extends BaseLog {

    public ScoreDialogDisplayLog(String id, String reason) {
        super("DISPLAY_SCORE_DIALOG", makeValue(id, reason));
    }

    private static JsonObject makeValue(String id, String reason) {
        // Builds the same two-key shape as the other score dialog logs.
        return Strings.jsonOf("id", id, "reason", reason);
    }
}
