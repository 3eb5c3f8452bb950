/*
 * Logs that the game list was shown empty, using the name-only OthersLog constructor with no
 * value.
 */
package com.netease.uu.model.log.uzone;

import com.netease.uu.model.log.OthersLog;

public class UZoneGameListEmptyDisplayLog extends OthersLog {

    public UZoneGameListEmptyDisplayLog() {
        super("U_ZONE_GAME_LIST_EMPTY_DISPLAY");
    }
}
