/*
 * Builds a score dialog feedback log on BaseLog whose payload holds the id and the reason.
 */
package com.netease.uu.model.log.score;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ScoreDialogFeedbackLog extends BaseLog {

    public ScoreDialogFeedbackLog(String id, String reason) {
        super("SCORE_DIALOG_FEEDBACK", makeValue(id, reason));
    }

    private static JsonObject makeValue(String id, String reason) {
        // Static so it can run in the super(...) argument before the instance exists.
        return Strings.jsonOf("id", id, "reason", reason);
    }
}
