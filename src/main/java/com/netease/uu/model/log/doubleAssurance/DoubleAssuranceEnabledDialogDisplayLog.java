/*
 * Emits DUAL_CHANNEL_ENABLE_SUCCESS_ALERT through the no-value BaseLog constructor.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.netease.uu.model.log.BaseLog;

public class DoubleAssuranceEnabledDialogDisplayLog extends BaseLog {

    public DoubleAssuranceEnabledDialogDisplayLog() {
        super("DUAL_CHANNEL_ENABLE_SUCCESS_ALERT");
    }
}
