/*
 * Logs CLICK_VIEW_ALL with a value object whose single member is the album id, stored under the
 * key album_id.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ClickDiscoverViewAllLog  extends BaseLog {

    public ClickDiscoverViewAllLog(String albumId){
        super("CLICK_VIEW_ALL", makeValue(albumId));
    }

    private static JsonElement makeValue(String albumId){
        return Strings.newJsonObject("album_id", albumId);
    }

}
