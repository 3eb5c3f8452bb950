/*
 * Logs a home zone click as HOME_ZONE_CLICK_SUMMARY, with the zone name and zone id as fields.
 */
package com.netease.uu.model.log.zone

import com.netease.uu.model.log.OthersLogKt

class HomeZoneClickSummaryLog(zoneName: String, zoneId: String) :
    OthersLogKt("HOME_ZONE_CLICK_SUMMARY", "zone_name" to zoneName, "zone_id" to zoneId)
