/*
 * Records that the pay-try success dialog was shown, with no payload.
 */
package com.netease.uu.model.log.vip;

import com.netease.uu.model.log.BaseLog;

public class ShowPayTrySuccessDialogLog extends BaseLog {
    public ShowPayTrySuccessDialogLog() {
        super("SHOW_PAY_TRY_SUCCESS_DIALOG");
    }
}
