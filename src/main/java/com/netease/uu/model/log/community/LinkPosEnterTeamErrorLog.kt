/*
 * LINK_POS_ENTER_TEAM_ERROR log carrying the caller's error code under code.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class LinkPosEnterTeamErrorLog(code: Int) : OthersLogKt("LINK_POS_ENTER_TEAM_ERROR",
    "code" to code)
