/*
 * Builds a CLICK_ALL_COMMENT log event whose value is a JSON object holding the game id under gid.
 */
package com.netease.uu.model.log.comment;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ClickAllCommentLog extends BaseLog {
    /**
     * Static because it runs inside the super call, before the instance exists.
     */
    private static JsonElement makeValue(final String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }

    public ClickAllCommentLog(final String gid) {
        super("CLICK_ALL_COMMENT", makeValue(gid));
    }
}
