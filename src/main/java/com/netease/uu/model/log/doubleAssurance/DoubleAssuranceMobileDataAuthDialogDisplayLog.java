/*
 * Emits DUAL_CHANNEL_MOBILE_DATA_AUTH_DIALOG through the no-value BaseLog constructor.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.netease.uu.model.log.BaseLog;

public class DoubleAssuranceMobileDataAuthDialogDisplayLog extends BaseLog {

    public DoubleAssuranceMobileDataAuthDialogDisplayLog() {
        super("DUAL_CHANNEL_MOBILE_DATA_AUTH_DIALOG");
    }
}
