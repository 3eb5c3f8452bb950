/*
 * Builds the log event for the user choosing to go to feedback from the comment feedback dialog,
 * tagged COMMENT_FEEDBACK_DIALOG_GO_FEEDBACK.
 */
package com.netease.uu.model.log.comment;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class CommentFeedbackDialogGoFeedbackLog extends OthersLog {
    public CommentFeedbackDialogGoFeedbackLog(String content) {
        super("COMMENT_FEEDBACK_DIALOG_GO_FEEDBACK", makeValue(content));
    }

    /**
     * Gson writes a null content as "content": null rather than leaving the key out.
     */
    private static JsonObject makeValue(String content) {
        JsonObject object = new JsonObject();
        object.addProperty("content", content);
        return object;
    }
}
