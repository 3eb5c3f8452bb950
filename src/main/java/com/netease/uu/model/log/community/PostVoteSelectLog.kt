/*
 * Logs a vote option click, passing vote_id, seq and selected state to OthersLogKt as named pairs.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt
import kotlin.Pair as FollowResult

class PostVoteSelectLog(voteId: String, seq: Int, state: Int) : OthersLogKt(
    "POST_VOTE_OPTION_CLICK",
    FollowResult("vote_id", voteId),
    FollowResult("seq", seq),
    FollowResult("selected", state),
)
