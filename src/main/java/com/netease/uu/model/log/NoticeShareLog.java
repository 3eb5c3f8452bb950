/*
 * Logs the outcome of sharing a notice under SHARE_NOTICE, together with the notice id and the
 * share platform.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.params.JsonParams;

public class NoticeShareLog extends BaseLog {

    private static JsonElement makeValue(
            String noticeId, String sharePlatform, boolean result) {
        JsonObject object = JsonParams.buildJson("notice_id", noticeId, "share_platform", sharePlatform);
        // The boolean is stored as the string success or failed, not as true or false.
        object.addProperty("result", result ? "success" : "failed");
        return object;
    }

    public NoticeShareLog(String noticeId, String sharePlatform, boolean result) {
        super("SHARE_NOTICE", makeValue(noticeId, sharePlatform, result));

    }
}
