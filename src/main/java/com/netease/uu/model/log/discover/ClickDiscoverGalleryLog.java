/*
 * Emits the CLICK_DISCOVERY_BANNER event, whose value object carries the clicked gallery item's id
 * under the key id.
 */
package com.netease.uu.model.log.discover;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

import app.common.base.json.Strings;

public class ClickDiscoverGalleryLog extends BaseLog {

    public ClickDiscoverGalleryLog(String id) {
        super("CLICK_DISCOVERY_BANNER", makeValue(id));
    }

    private static JsonElement makeValue(String id) {
        return Strings.newJsonObject("id", id);
    }
}
