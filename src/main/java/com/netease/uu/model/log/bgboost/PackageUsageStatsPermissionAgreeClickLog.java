/*
 * Builds the "PACKAGE_USAGE_STATS_PERMISSION_AGREE_CLICK" event, whose entire payload is the
 * single gid pair returned by Strings.jsonOne.
 */
package com.netease.uu.model.log.bgboost;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

import app.common.base.json.Strings;

public class PackageUsageStatsPermissionAgreeClickLog extends OthersLog {
    public PackageUsageStatsPermissionAgreeClickLog(String gid) {
        super("PACKAGE_USAGE_STATS_PERMISSION_AGREE_CLICK", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonOne("gid", gid);
    }
}
