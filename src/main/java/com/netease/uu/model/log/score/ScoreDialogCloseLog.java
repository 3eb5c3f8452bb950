/*
 * Builds a score dialog close log on BaseLog, not OthersLog, with a payload holding the id and the
 * reason.
 */
package com.netease.uu.model.log.score;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ScoreDialogCloseLog extends BaseLog {

    public ScoreDialogCloseLog(String id, String reason) {
        super("CLOSE_SCORE_DIALOG", makeValue(id, reason));
    }

    private static JsonObject makeValue(String id, String reason) {
        // Both values go into one object under the keys id and reason.
        return Strings.jsonOf("id", id, "reason", reason);
    }
}
