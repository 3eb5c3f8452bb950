/*
 * Creates a log carrying only the CTAB_POST_CHOOSE_COMMUNITY_CLICK name, with no fields.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabPostChooseCommunityClickLog :
    OthersLogKt("CTAB_POST_CHOOSE_COMMUNITY_CLICK")
