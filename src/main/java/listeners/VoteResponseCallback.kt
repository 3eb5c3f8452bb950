package listeners

import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.adapter.VoteAdapter
import com.netease.uu.community.model.response.PostVoteResponse
import com.netease.uu.model.VoteItemState
import com.netease.uu.model.VoteOption
import com.netease.uu.model.response.FailureResponse
import network.NetworkError

/**
 * Result of a vote (state SELECTED) or of its withdrawal on option seq. The server's counts
 * replace the vote's; the rows animate when the vote goes from no choice to a choice or back.
 * Taps are accepted again whatever the outcome.
 */
class VoteResponseCallback(
    private val adapter: VoteAdapter,
    private val seq: Int,
    private val state: Int,
    private val hasItemSelected: Boolean
) : NetworkResponseHandler<PostVoteResponse>() {

    override fun handleSuccess(response: PostVoteResponse) {
        adapter.hasVoted = false
        val postVote = adapter.postVote
        postVote.choice = response.choice.toMutableList()
        postVote.totalParticipate = response.totalParticipate
        postVote.remainTimeMicros = response.remainTimeMicros
        val options = VoteOption.generateOptionList(postVote)
        val selectedNow = postVote.choice.any { it.selected == VoteItemState.SELECTED.value }
        if (selectedNow != hasItemSelected) {
            options.forEach { it.anim = true }
        }
        adapter.submitList(options)
        adapter.onVoteCountChange(response.totalParticipate, response.choice.sumOf { it.voteNum })
    }

    override fun onFailureResponse(response: FailureResponse<PostVoteResponse>): Boolean {
        adapter.hasVoted = false
        return false
    }

    override fun onError(error: NetworkError) {
        adapter.hasVoted = false
    }
}
