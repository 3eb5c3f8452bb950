/*
 * Builds a score dialog go-store log on BaseLog whose payload holds the id and the reason.
 */
package com.netease.uu.model.log.score;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ScoreDialogGoStoreLog extends BaseLog {

    public ScoreDialogGoStoreLog(String id, String reason) {
        super("SCORE_DIALOG_GO_STORE", makeValue(id, reason));
    }

    private static JsonObject makeValue(String id, String reason) {
        // Builds the same id and reason pair as the other score logs.
        return Strings.jsonOf("id", id, "reason", reason);
    }
}
