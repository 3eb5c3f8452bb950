/*
 * Click event for a vote's all-options item, carrying the vote_id.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PostVoteAllOptionClickLog(voteId: String) :
    OthersLogKt("POST_VOTE_ALL_OPTION_ITEM_CLICK", "vote_id" to voteId)
