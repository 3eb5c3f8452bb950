/*
 * Builds the HOME_ZONE_TAB_ORDER_UPDATE event from the new tab order: names and ids are each
 * copied, in list order, into a Gson JsonArray, and zone_names is passed before zone_ids.
 */
package com.netease.uu.model.log.zone

import com.google.gson.JsonArray
import com.netease.uu.model.log.OthersLogKt

class HomeZoneOrderUpdateLog(zoneIdList: List<String>, zoneNameList: List<String?>) :
    OthersLogKt(
        "HOME_ZONE_TAB_ORDER_UPDATE", Pair("zone_names", JsonArray().apply {
            /**
             * A null name becomes JSON null; an exception while copying is only printed, leaving
             * the array with whatever was added.
             */
            try {
                for (name in zoneNameList) {
                    add(name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }),
        Pair("zone_ids", JsonArray().apply {
            try {
                for (id in zoneIdList) {
                    add(id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    )
