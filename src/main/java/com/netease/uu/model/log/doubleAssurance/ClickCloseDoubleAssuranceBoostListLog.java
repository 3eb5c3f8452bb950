/*
 * Emits CLOSE_BTN_CLICK_DUAL_CHANNEL_ENABLE_TIPS through the no-value BaseLog constructor.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.netease.uu.model.log.BaseLog;

public class ClickCloseDoubleAssuranceBoostListLog extends BaseLog {

    public ClickCloseDoubleAssuranceBoostListLog() {
        super("CLOSE_BTN_CLICK_DUAL_CHANNEL_ENABLE_TIPS");
    }
}
