/*
 * Records the cancel action on the pay-try success dialog, with no payload.
 */
package com.netease.uu.model.log.vip;

import com.netease.uu.model.log.BaseLog;

public class PayTrySuccessDialogCancelLog extends BaseLog {
    public PayTrySuccessDialogCancelLog() {
        super("PAY_TRY_SUCCESS_DIALOG_CANCEL");
    }
}
