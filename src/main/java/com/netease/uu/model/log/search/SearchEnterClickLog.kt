/*
 * Builds the SEARCH_ENTRY_CLICK event, whose one "from" field names where search was opened,
 * through fixed-value factories.
 */
package com.netease.uu.model.log.search

import com.netease.uu.model.log.OthersLogKt

class SearchEnterClickLog(from: String) :
    OthersLogKt("SEARCH_ENTRY_CLICK", Pair("from", from)) {

    companion object {

        fun home() = SearchEnterClickLog("home")

        fun community() = SearchEnterClickLog("community")
    }
}
