/*
 * Logs a SCORING_TAB_CLICK event whose only field is the game id.
 */
package com.netease.uu.model.log.scoring

import com.netease.uu.model.log.OthersLogKt

class ScoringTabClickLog(gid: String) : OthersLogKt("SCORING_TAB_CLICK", "gid" to gid)
