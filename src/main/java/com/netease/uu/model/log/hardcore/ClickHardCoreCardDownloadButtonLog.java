/*
 * Builds the log for the download button on a hard-core card. It takes the ids as plain strings
 * instead of a HardCore object, so nothing is dereferenced while the value is built.
 */
package com.netease.uu.model.log.hardcore;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class ClickHardCoreCardDownloadButtonLog extends OthersLog {
    public ClickHardCoreCardDownloadButtonLog(String commentId, String gid, String whichAlbum, String behaviour) {
        super("CLICK_HARD_CORE_CARD_DOWNLOAD_BUTTON", makeValue(commentId, gid, whichAlbum, behaviour));
    }

    private static JsonObject makeValue(String commentId, String gid, String whichAlbum, String behaviour) {
        JsonObject jsonObject = Strings.keyValues("comment_id", commentId, "gid", gid);
        jsonObject.addProperty("album_id", whichAlbum);
        // behaviour carries no Type annotation here, so any string is written as given.
        jsonObject.addProperty("behaviour", behaviour);
        return jsonObject;
    }
}
