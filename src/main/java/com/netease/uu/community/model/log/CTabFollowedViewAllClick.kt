/*
 * Creates a log carrying only the CTAB_FOLLOWED_VIEW_ALL_CLICK name, with no fields.
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabFollowedViewAllClick :
    OthersLogKt("CTAB_FOLLOWED_VIEW_ALL_CLICK")
