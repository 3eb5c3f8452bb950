/*
 * Logs "MISS_SMSCODE_ENTRANCE_CLICK" with a one-key "country_code" payload built by
 * Strings.jsonObjectOf; the code is required to be non-null by annotation.
 */
package com.netease.uu.model.log.login;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import app.common.base.json.Strings;
import com.netease.uu.model.log.OthersLog;

public class MissSmsCodeEntranceClickLog extends OthersLog {
    private static JsonObject makeParam(@NonNull String countryCode) {
        return Strings.jsonObjectOf("country_code", countryCode);
    }

    public MissSmsCodeEntranceClickLog(@NonNull String countryCode) {
        super("MISS_SMSCODE_ENTRANCE_CLICK", makeParam(countryCode));
    }
}
