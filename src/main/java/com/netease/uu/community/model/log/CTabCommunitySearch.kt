/*
 * Logs a community search, recording the given key under search_key.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabCommunitySearch(key: String) :
    OthersLogKt(
        "CTAB_COMMUNITY_SEARCH",
        Pair("search_key", key)
    )
