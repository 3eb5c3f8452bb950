/*
 * Emits DUAL_CHANNEL_ENABLE_TIPS_IN_MYGAMELIST through the no-value BaseLog constructor.
 */
package com.netease.uu.model.log.doubleAssurance;

import com.netease.uu.model.log.BaseLog;

public class BoostListBottomDoubleAssuranceTipsDisplayLog extends BaseLog {

    public BoostListBottomDoubleAssuranceTipsDisplayLog() {
        super("DUAL_CHANNEL_ENABLE_TIPS_IN_MYGAMELIST");
    }
}
