/*
 * Emits CLEAN_GP_DATA_SUCCESS, whose value is just the gid object built by Strings.singleProperty.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class CleanGPDataSuccessLog extends OthersLog {

    public CleanGPDataSuccessLog(String gid) {
        super("CLEAN_GP_DATA_SUCCESS", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.singleProperty("gid", gid);
    }

}
