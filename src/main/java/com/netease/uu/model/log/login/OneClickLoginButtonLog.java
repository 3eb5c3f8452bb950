/*
 * Logs "ONECLICK_LOGIN_PAGE_CLICK_LOGIN_BTN", handing only the event name to OthersLog.
 */
package com.netease.uu.model.log.login;

import com.netease.uu.model.log.OthersLog;

public class OneClickLoginButtonLog extends OthersLog {
    public OneClickLoginButtonLog() {
        super("ONECLICK_LOGIN_PAGE_CLICK_LOGIN_BTN");
    }
}
