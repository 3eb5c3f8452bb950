/*
 * Builds a CLICK_COMMENT_EDIT log event. makeValue writes comment_type from getType, then the id
 * under post_id or gid, then the comment id under cid.
 */
package com.netease.uu.model.log.comment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ClickCommentEditLog extends BaseCommentLog {
    private static JsonElement makeValue(boolean isPostType, final String id, final String cid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("comment_type", getType(isPostType));
        // The id is stored under one key only, so readers must check comment_type or which key is
        // present.
        if (isPostType) {
            jsonObject.addProperty("post_id", id);
        } else {
            jsonObject.addProperty("gid", id);
        }
        jsonObject.addProperty("cid", cid);
        return jsonObject;
    }

    public ClickCommentEditLog(boolean isPostType, final String id, final String cid) {
        super("CLICK_COMMENT_EDIT", makeValue(isPostType, id, cid));
    }
}
