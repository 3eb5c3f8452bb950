/*
 * Records a CLICK_BANNER_ALBUM event through OthersLog, sending the album id as a parameter object
 * under the key id.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class ClickBannerAlbumLog  extends OthersLog {

    public ClickBannerAlbumLog(String album_id){
        super("CLICK_BANNER_ALBUM", getParams(album_id));
    }

    private static JsonObject getParams(String album_id){
        return Strings.newJsonObject("id", album_id);
    }

}
