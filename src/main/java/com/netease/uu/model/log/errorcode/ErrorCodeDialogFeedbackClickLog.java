/*
 * Builds the log for the feedback button of the error-code dialog, recording the error code and
 * the game id.
 */
package com.netease.uu.model.log.errorcode;

import com.google.gson.JsonObject;
import com.netease.uu.model.ErrorCode;
import com.netease.uu.model.log.OthersLog;

public class ErrorCodeDialogFeedbackClickLog extends OthersLog {
    public ErrorCodeDialogFeedbackClickLog(final ErrorCode errorCode, final String gid) {
        super("ERROR_CODE_DIALOG_FEEDBACK", makeValue(errorCode, gid));
    }

    private static JsonObject makeValue(final ErrorCode errorCode, final String gid) {
        JsonObject value = new JsonObject();
        // errorCode must be non-null, because its field is read before any property is added.
        value.addProperty("error_code", errorCode.errorCode);
        value.addProperty("gid", gid);
        return value;
    }
}
