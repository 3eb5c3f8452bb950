/*
 * Logs COMMENT_FEEDBACK_DIALOG_GO_BACK through OthersLog rather than BaseCommentLog. Its payload
 * is a single-key content object built by Strings.jsonObjectOf, with no comment_type.
 */
package com.netease.uu.model.log.comment;

import com.google.gson.JsonObject;
import app.common.base.json.Strings;
import com.netease.uu.model.log.OthersLog;

public class CommentFeedbackDialogGoBackLog extends OthersLog {
    private static JsonObject makeValue(String content) {
        return Strings.jsonObjectOf("content", content);
    }

    public CommentFeedbackDialogGoBackLog(String content) {
        super("COMMENT_FEEDBACK_DIALOG_GO_BACK", makeValue(content));
    }
}
