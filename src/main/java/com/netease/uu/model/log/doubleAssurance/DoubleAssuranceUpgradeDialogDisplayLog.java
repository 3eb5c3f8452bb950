/*
 * Emits DUAL_CHANNEL_UPGRADE_ALERT through the no-value BaseLog constructor.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.netease.uu.model.log.BaseLog;

public class DoubleAssuranceUpgradeDialogDisplayLog extends BaseLog {

    public DoubleAssuranceUpgradeDialogDisplayLog() {
        super("DUAL_CHANNEL_UPGRADE_ALERT");
    }
}
