/*
 * Emits ENABLE_BTN_CLICK_IN_DUAL_CHANNEL_ENABLE_WITH_CELLULAR_AUTH_ALERT through the no-value
 * BaseLog constructor.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.netease.uu.model.log.BaseLog;

public class ClickAgreeDoubleAssuranceCellularDataAuthLog extends BaseLog {

    public ClickAgreeDoubleAssuranceCellularDataAuthLog() {
        super("ENABLE_BTN_CLICK_IN_DUAL_CHANNEL_ENABLE_WITH_CELLULAR_AUTH_ALERT");
    }
}
