/*
 * Emits ENABLE_BTN_CLICK_DUAL_CHANNEL_ENABLE_ALERT_DUETO_NETWORK_UNSTABLE through the no-value
 * BaseLog constructor.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.netease.uu.model.log.BaseLog;

public class ClickEnableDoubleAssuranceInBoostDetailLog extends BaseLog {

    public ClickEnableDoubleAssuranceInBoostDetailLog() {
        super("ENABLE_BTN_CLICK_DUAL_CHANNEL_ENABLE_ALERT_DUETO_NETWORK_UNSTABLE");
    }
}
