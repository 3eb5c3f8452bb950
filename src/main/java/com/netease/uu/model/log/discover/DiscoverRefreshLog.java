/*
 * Emits a DISCOVERY_REFRESH event through the BaseLog constructor that takes no value.
 */
package com.netease.uu.model.log.discover;

import com.netease.uu.model.log.BaseLog;

public class DiscoverRefreshLog extends BaseLog {

    public DiscoverRefreshLog() {
        super("DISCOVERY_REFRESH");
    }
}
