/*
 * Logs COMMUNITY_TAB_CLICK with gid and coid taken from two separate arguments. The other
 * community logs here instead copy one community id into both keys.
 */
package com.netease.uu.model.log.community;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.params.JsonParams;

public class CommunityTabClickLog extends OthersLog {
    private static JsonObject makeValue(String gid, String itemId) {
        return JsonParams.buildJson("gid", gid, "coid", itemId);
    }

    public CommunityTabClickLog(@NonNull String gid, @NonNull String itemId) {
        super("COMMUNITY_TAB_CLICK", makeValue(gid, itemId));
    }
}
