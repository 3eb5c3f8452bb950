/*
 * Builds the log for a tap on the feedback button of the boost detail page, with the game id as
 * its only value.
 */
package com.netease.uu.model.log.effect;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class BoostDetailClickFeedbackLog extends BaseLog {
    public BoostDetailClickFeedbackLog(final String gid) {
        super("ACC_DETAIL_FEEDBACK_BTN", makeValue(gid));
    }

    private static JsonElement makeValue(final String gid) {
        return Strings.keyValue("gid", gid);
    }
}
