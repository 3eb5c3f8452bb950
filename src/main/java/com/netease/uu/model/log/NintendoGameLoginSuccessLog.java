/*
 * Records a NINTENDO_GAME_LOGIN_SUCCESS event via OthersLog with a one-key payload carrying the
 * gid.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonObject;

import app.common.base.json.Strings;

public class NintendoGameLoginSuccessLog extends OthersLog {
    public NintendoGameLoginSuccessLog(String gid) {
        super("NINTENDO_GAME_LOGIN_SUCCESS", makeValue(gid));
    }

    private static JsonObject makeValue(String gid) {
        return Strings.jsonObjectOf("gid", gid);
    }
}
