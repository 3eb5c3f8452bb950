/*
 * Logs a click on the download prompt shown before a gift is received, with the game id, the
 * numeric id and the boolean download flag.
 */
package com.netease.uu.model.log.detail;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.log.BaseLog;

public class ClickDownloadBeforeGiftReceiveLog extends BaseLog {
    public ClickDownloadBeforeGiftReceiveLog(String gid, int id, boolean download) {
        super("CLICK_DOWNLOAD_BEFORE_GIFT_RECEIVE", makeValue(gid, id, download));
    }

    /**
     * Numbers and booleans stay JSON primitives, so id 12 and true serialize as 12 and true, not
     * as strings.
     */
    private static JsonElement makeValue(String gid, int id, boolean download) {
        JsonObject object = new JsonObject();
        object.addProperty("gid", gid);
        object.addProperty("id", id);
        object.addProperty("download", download);
        return object;
    }
}
