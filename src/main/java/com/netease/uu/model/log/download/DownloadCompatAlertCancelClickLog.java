/*
 * Builds the DOWNLOAD_COMPAT_ALERT_CANCEL_CLICK event as an OthersLog. Its value is a JSON object
 * holding only the game id.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class DownloadCompatAlertCancelClickLog extends OthersLog {
    public DownloadCompatAlertCancelClickLog(String gid) {
        super("DOWNLOAD_COMPAT_ALERT_CANCEL_CLICK", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
