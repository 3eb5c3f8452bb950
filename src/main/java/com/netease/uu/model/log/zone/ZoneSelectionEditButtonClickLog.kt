/*
 * Builds the ZONE_SELECTION_EDIT_BUTTON_CLICK event: an integer "selected" (0 from edit(), 1 from
 * done()) plus the current zone names and ids, each copied in order into its own Gson JsonArray.
 */
package com.netease.uu.model.log.zone

import com.google.gson.JsonArray
import com.netease.uu.model.log.OthersLogKt

class ZoneSelectionEditButtonClickLog(selected: Int, zoneNameList: List<String?>, zoneIdList: List<String>) :
    OthersLogKt(
        "ZONE_SELECTION_EDIT_BUTTON_CLICK",
        Pair("selected", selected), Pair("zone_name_list", JsonArray().apply {
            /**
             * Null names are stored as JSON null, and an exception mid-copy is only printed, so
             * the constructor still finishes with a partial list.
             */
            try {
                for (name in zoneNameList) {
                    add(name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }),
        Pair("zone_id_list", JsonArray().apply {
            try {
                for (id in zoneIdList) {
                    add(id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    ) {
    companion object {
        fun edit(zoneNameList: List<String?>, zoneIdList: List<String>) =
            ZoneSelectionEditButtonClickLog(0, zoneNameList, zoneIdList)

        fun done(zoneNameList: List<String?>, zoneIdList: List<String>) =
            ZoneSelectionEditButtonClickLog(1, zoneNameList, zoneIdList)
    }
}
