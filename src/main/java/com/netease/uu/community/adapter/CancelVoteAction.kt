/*
 * Wraps a cancel-vote request as a callable so a dialog item can submit the option as unselected.
 */
package com.netease.uu.community.adapter

import com.netease.uu.model.VoteItemState

class CancelVoteAction constructor(
    private val adapter: VoteAdapter,
    private val seq: Int,
    private val hasItemSelected: Boolean
) : () -> Unit {
    override fun invoke() {
        VoteAdapter.submitVote(adapter, seq, VoteItemState.UNSELECTED.value, hasItemSelected)
    }
}
