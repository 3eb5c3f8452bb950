/*
 * Records the go-boost action on the pay-try success dialog, with no payload.
 */
package com.netease.uu.model.log.vip;

import com.netease.uu.model.log.BaseLog;

public class PayTrySuccessDialogGoBoostLog extends BaseLog {
    public PayTrySuccessDialogGoBoostLog() {
        super("PAY_TRY_SUCCESS_DIALOG_GO_BOOST");
    }
}
