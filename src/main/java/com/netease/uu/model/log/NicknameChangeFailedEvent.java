/*
 * Logs a failed nickname change under NICKNAME_CHANGE_FAILED, with the new nickname, the old
 * nickname and the error.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.params.JsonParams;

public class NicknameChangeFailedEvent extends BaseLog {

    private static JsonObject makeValue(
            String newNickname, String oldNickname, String errorMessage) {
        JsonObject result = JsonParams.buildJson(
                "new_nickname", newNickname, "old_nickname", oldNickname);
        // The error message is stored under the failed_type property.
        result.addProperty("failed_type", errorMessage);
        return result;
    }

    public NicknameChangeFailedEvent(
            String newNickname, String oldNickname, String errorMessage) {
        super("NICKNAME_CHANGE_FAILED", makeValue(newNickname, oldNickname, errorMessage));
    }
}
