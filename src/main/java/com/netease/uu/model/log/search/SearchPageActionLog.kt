/*
 * Builds the GLOBAL_SEARCH_BUTTON_CLICK event with one "button" field. Callers pick its value
 * through the companion factories rather than raw strings, so the five allowed values stay in one
 * place.
 */
package com.netease.uu.model.log.search

import com.netease.uu.model.log.OthersLogKt

class SearchPageActionLog(action: String) : OthersLogKt(
    "GLOBAL_SEARCH_BUTTON_CLICK",
    Pair("button", action)
) {

    companion object {

        fun enter() = SearchPageActionLog("enter")

        fun cancel() = SearchPageActionLog("cancel")

        fun history() = SearchPageActionLog("history")

        fun clearKey() = SearchPageActionLog("clear_key")

        fun clearHistory() = SearchPageActionLog("clear_history")
    }
}
