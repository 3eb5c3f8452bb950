/*
 * Builds the ZONE_SELECTION_ADD_BUTTON_CLICK event with the added zone's name and id as fields.
 */
package com.netease.uu.model.log.zone

import com.netease.uu.model.log.OthersLogKt

class ZoneSelectionAddButtonClickLog(zoneName: String, zoneId: String) : OthersLogKt(
    "ZONE_SELECTION_ADD_BUTTON_CLICK",
    Pair("zone_name", zoneName), Pair("zone_id", zoneId)
)
