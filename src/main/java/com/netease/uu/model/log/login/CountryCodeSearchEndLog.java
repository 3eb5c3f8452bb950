/*
 * Logs "COUNTRY_CODE_SEARCH_END" with a payload that Strings.jsonObjectOf builds from the single
 * key "country_code" and the given code.
 */
package com.netease.uu.model.log.login;

import com.google.gson.JsonObject;
import app.common.base.json.Strings;
import com.netease.uu.model.log.OthersLog;

public class CountryCodeSearchEndLog extends OthersLog {
    private static JsonObject makeParam(String countryCode) {
        return Strings.jsonObjectOf("country_code", countryCode);
    }

    public CountryCodeSearchEndLog(String countryCode) {
        super("COUNTRY_CODE_SEARCH_END", makeParam(countryCode));
    }
}
