/*
 * Records the pay-try entry in the VIP center, with no payload.
 */
package com.netease.uu.model.log.vip;

import com.netease.uu.model.log.BaseLog;

public class PayTryInVipCenterLog extends BaseLog {
    public PayTryInVipCenterLog() {
        super("PAY_TRY_IN_VIP_CENTER");
    }
}
