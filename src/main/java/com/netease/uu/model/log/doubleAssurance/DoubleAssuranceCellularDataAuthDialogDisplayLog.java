/*
 * Emits DUAL_CHANNEL_ENABLE_WITH_CELLULAR_AUTH_ALERT through the no-value BaseLog constructor.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.netease.uu.model.log.BaseLog;

public class DoubleAssuranceCellularDataAuthDialogDisplayLog extends BaseLog {

    public DoubleAssuranceCellularDataAuthDialogDisplayLog() {
        super("DUAL_CHANNEL_ENABLE_WITH_CELLULAR_AUTH_ALERT");
    }
}
