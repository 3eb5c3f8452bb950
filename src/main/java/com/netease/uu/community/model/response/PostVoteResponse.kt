/*
 * Holds the vote state of a post as parsed by Gson: the options, the participant count and the
 * remaining time. The response is valid when the choice list passes ValidateUtils.isValid.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.model.VoteContent
import com.netease.uu.model.VoteItemState
import com.netease.uu.model.response.UUNetworkResponse

data class PostVoteResponse(
    @Expose @SerializedName("choice")
    var choice: List<VoteContent>,
    @Expose @SerializedName("total_participate")
    var totalParticipate: Long,
    @Expose @SerializedName("remain_time")
    var remainTimeMicros: Long = 0
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        // Only choice is checked here, so totalParticipate and remainTimeMicros never affect
        // validity, and isVoted relies on this list.
        return ValidateUtils.isValid(choice)
    }

    /** Whether the user has voted: one of the choices is marked selected. */
    fun isVoted(): Boolean = choice.any { it.selected == VoteItemState.SELECTED.value }
}
