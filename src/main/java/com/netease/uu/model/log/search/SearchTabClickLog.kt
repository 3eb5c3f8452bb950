/*
 * Builds the GLOBAL_SEARCH_TAB_CLICK event, whose one "tab" field is set by one factory per tab:
 * post, community, person or chat_group.
 */
package com.netease.uu.model.log.search

import com.netease.uu.model.log.OthersLogKt

class SearchTabClickLog(tab: String) : OthersLogKt(
    "GLOBAL_SEARCH_TAB_CLICK",
    Pair("tab", tab)
) {

    companion object {

        fun post() = SearchTabClickLog("post")

        fun community() = SearchTabClickLog("community")

        fun person() = SearchTabClickLog("person")

        fun chatGroup() = SearchTabClickLog("chat_group")
    }
}
