/*
 * Removes the attached vote from the post being edited, resetting the editor's vote data, vote
 * icon, vote panel and content hint in one click.
 */
package com.netease.uu.activity;

import android.view.View;

import com.netease.sj.R;

import listener.ViewClickListener;

public final class ClearVoteClickListener extends ViewClickListener {

    public final PostEditorActivity activity;

    public ClearVoteClickListener(final PostEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(final View v) {
        activity.voteInfo = null;
        activity.binding.ivEditVote.setActivated(false);
        activity.binding.clVote.setVisibility(View.GONE);
        // Set so the editor can tell the vote was altered even though voteInfo is now null.
        activity.voteChanged = true;
        activity.binding.etPostContent.setHint(R.string.post_content_hint);
    }
}
