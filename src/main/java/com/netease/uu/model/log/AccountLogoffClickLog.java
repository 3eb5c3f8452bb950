/*
 * Records a click on the account log-off entry as an OTHERS event.
 */
package com.netease.uu.model.log;

public class AccountLogoffClickLog extends OthersLog {
    public AccountLogoffClickLog() {
        super("ACCOUNT_LOGOFF_CLICK");
    }
}
