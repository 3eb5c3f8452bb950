/*
 * An OthersLogKt event with only the name TEAM_GAME_FEEDBACK_CLICK and no fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class TeamGameFeedbackClick :
    OthersLogKt("TEAM_GAME_FEEDBACK_CLICK")
