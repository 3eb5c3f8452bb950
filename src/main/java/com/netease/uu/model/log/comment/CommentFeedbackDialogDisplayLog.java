/*
 * Builds the log event for the comment feedback dialog being shown, carrying the given content
 * under the COMMENT_FEEDBACK_DIALOG_DISPLAY name.
 */
package com.netease.uu.model.log.comment;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class CommentFeedbackDialogDisplayLog extends OthersLog {
    public CommentFeedbackDialogDisplayLog(String content) {
        super("COMMENT_FEEDBACK_DIALOG_DISPLAY", makeValue(content));
    }

    /**
     * A null content is kept as a JSON null value, not dropped.
     */
    private static JsonObject makeValue(String content) {
        JsonObject object = new JsonObject();
        object.addProperty("content", content);
        return object;
    }
}
