/*
 * Logs "COUNTRY_CODE_SEARCH_BEGIN", handing only the event name to OthersLog.
 */
package com.netease.uu.model.log.login;

import com.netease.uu.model.log.OthersLog;

public class CountryCodeSearchBeginLog extends OthersLog {
    public CountryCodeSearchBeginLog() {
        super("COUNTRY_CODE_SEARCH_BEGIN");
    }
}
