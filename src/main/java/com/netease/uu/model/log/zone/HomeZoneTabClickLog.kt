/*
 * Builds the HOME_ZONE_TAB_CLICK event with the clicked zone's name and id.
 */
package com.netease.uu.model.log.zone

import com.netease.uu.model.log.OthersLogKt

class HomeZoneTabClickLog(zoneName: String, zoneId: String) : OthersLogKt(
    "HOME_ZONE_TAB_CLICK",
    Pair("zone_name", zoneName), Pair("zone_id", zoneId)
)
