/*
 * Records that the U Zone tab was selected, with no payload.
 */
package com.netease.uu.model.log.uzone;

import com.netease.uu.model.log.OthersLog;

public class UZoneTabSelectedLog extends OthersLog {

    public UZoneTabSelectedLog() {
        super("U_ZONE_TAB_SELECTED");
    }
}
