/*
 * Builds a CLICK_COMMENT_COPY event. Its value is a new JSON object that holds only comment_type,
 * set to 1, and takes no caller input.
 */
package com.netease.uu.model.log.comment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ClickCommentCopyLog extends BaseCommentLog {
    private static JsonElement makeValue() {
        JsonObject value = new JsonObject();
        value.addProperty("comment_type", 1);
        return value;
    }

    public ClickCommentCopyLog() {
        super("CLICK_COMMENT_COPY", makeValue());
    }
}
