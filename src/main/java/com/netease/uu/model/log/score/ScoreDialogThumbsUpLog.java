/*
 * Builds a score dialog thumbs-up log on BaseLog whose payload holds the id and the reason.
 */
package com.netease.uu.model.log.score;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ScoreDialogThumbsUpLog extends BaseLog {

    public ScoreDialogThumbsUpLog(String id, String reason) {
        super("SCORE_DIALOG_THUMBS_UP", makeValue(id, reason));
    }

    private static JsonObject makeValue(String id, String reason) {
        // Static so it can run in the super(...) argument before the instance exists.
        return Strings.jsonOf("id", id, "reason", reason);
    }
}
