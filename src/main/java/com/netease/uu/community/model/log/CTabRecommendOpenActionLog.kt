/*
 * Records a CTAB_RECOMMEND_OPEN_ACTION event with the selected and unselected IDs as JSON string
 * arrays; here type 0 maps to "top" and other values to "sub".
 */
package com.netease.uu.community.model.log

import com.google.gson.JsonArray
import com.netease.uu.model.log.OthersLogKt

class CTabRecommendOpenActionLog(type: Int, selected: List<String>, unselected: List<String>) :
    OthersLogKt("CTAB_RECOMMEND_OPEN_ACTION",
        "from" to if (type == 0) "top" else "sub",
        "selected" to JsonArray().apply {
            /**
             * On an exception the stack trace is printed and the array keeps the items added
             * before it, so the log is still built.
             */
            try {
                selected.forEach { add(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        },
        "unselected" to JsonArray().apply {
            try {
                unselected.forEach { add(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
