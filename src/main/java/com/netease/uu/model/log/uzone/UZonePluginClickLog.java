/*
 * Records a click on the plugin entry, passing only a fixed event name to OthersLog.
 */
package com.netease.uu.model.log.uzone;

import com.netease.uu.model.log.OthersLog;

public class UZonePluginClickLog extends OthersLog {

    public UZonePluginClickLog() {
        super("U_ZONE_PLUGIN_CLICK");
    }
}
