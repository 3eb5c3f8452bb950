/*
 * Logs a U_ZONE_DISPLAY_LIST_EMPTY_BUTTON_CLICK event carrying only its name.
 */
package com.netease.uu.model.log.uzone

import com.netease.uu.model.log.OthersLog

class UZoneDisplayListEmptyButtonClickLog : OthersLog("U_ZONE_DISPLAY_LIST_EMPTY_BUTTON_CLICK")
