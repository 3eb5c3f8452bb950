/*
 * Creates a log carrying only the CTAB_ALL_COMMUNITY_CLICK name, with no fields.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabAllCommunityClick :
    OthersLogKt("CTAB_ALL_COMMUNITY_CLICK")
