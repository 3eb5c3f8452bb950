/*
 * LINK_POS_ENTER_TEAM_CLICK log with only its event name, no fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class LinkPosEnterTeamClickLog : OthersLogKt("LINK_POS_ENTER_TEAM_CLICK")
