/*
 * Builds the DOWNLOAD_COMPAT_ALERT_SHOW event as an OthersLog. Its value is a JSON object with
 * just the game id.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class DownloadCompatAlertShowLog extends OthersLog {
    public DownloadCompatAlertShowLog(String gid) {
        super("DOWNLOAD_COMPAT_ALERT_SHOW", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
