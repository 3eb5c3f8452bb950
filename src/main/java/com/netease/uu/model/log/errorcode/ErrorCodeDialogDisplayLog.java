/*
 * Builds the log for the error-code dialog being shown during boosting, with the game id and its
 * error code.
 */
package com.netease.uu.model.log.errorcode;

import com.google.gson.JsonObject;
import com.netease.uu.model.ErrorCode;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class ErrorCodeDialogDisplayLog extends OthersLog {
    public ErrorCodeDialogDisplayLog(String gid, ErrorCode errorCode) {
        super("ERROR_CODE_BOOST_DIALOG_DISPLAY", makeValue(gid, errorCode));
    }

    private static JsonObject makeValue(final String gid, final ErrorCode errorCode) {
        JsonObject value = Strings.keyValue("gid", gid);
        // errorCode must be non-null, because its field is read when the log is built.
        value.addProperty("error_code", errorCode.errorCode);
        return value;
    }
}
