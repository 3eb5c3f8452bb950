/*
 * Logs "COUNTRY_CODE_CLICK" with a single integer "scene" property, LOGIN 0 or EDIT_PHONE 1 from
 * CountryCodeClickScene.
 */
package com.netease.uu.model.log.login;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class CountryCodeClickLog extends OthersLog {

    private static JsonObject makeParam(int scene) {
        JsonObject p = new JsonObject();
        p.addProperty("scene", scene);
        return p;
    }

    public CountryCodeClickLog(@CountryCodeClickScene int scene) {
        super("COUNTRY_CODE_CLICK", makeParam(scene));
    }

    public @interface CountryCodeClickScene {
        int LOGIN = 0;
        int EDIT_PHONE = 1;
    }
}
