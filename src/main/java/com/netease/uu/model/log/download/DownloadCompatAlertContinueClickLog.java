/*
 * Builds the DOWNLOAD_COMPAT_ALERT_CONTINUE_CLICK event as an OthersLog. Its JSON value carries
 * only the game id, under the key gid.
 */
package com.netease.uu.model.log.download;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class DownloadCompatAlertContinueClickLog extends OthersLog {
    public DownloadCompatAlertContinueClickLog(String gid) {
        super("DOWNLOAD_COMPAT_ALERT_CONTINUE_CLICK", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
