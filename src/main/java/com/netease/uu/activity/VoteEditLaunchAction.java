/*
 * Opens the vote editor through an activity result launcher, so the edited vote returns to whoever
 * registered that launcher; the intent carries arg_from set to 22, the title flag, the draft flag
 * and any existing vote.
 */
package com.netease.uu.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.netease.uu.model.VoteInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VoteEditLaunchAction extends Lambda implements Function0 {
    public final ActivityResultLauncher<Intent> launcher;
    public final Activity activity;
    public final boolean titleIsVoteTitle;
    public final boolean useDraft;
    public final VoteInfo voteInfo;

    public VoteEditLaunchAction(ActivityResultLauncher<Intent> launcher, Activity activity,
                         boolean titleIsVoteTitle, VoteInfo voteInfo) {
        super(0);
        this.launcher = launcher;
        this.activity = activity;
        this.titleIsVoteTitle = titleIsVoteTitle;
        // Fixed to false, so every launch from this action tells the vote editor not to use a
        // draft.
        this.useDraft = false;
        this.voteInfo = voteInfo;
    }

    @Override
    public Object invoke() {
        final Intent intent = new Intent(activity, VoteEditActivity.class);
        intent.putExtra("arg_from", 22);
        intent.putExtra("arg_post_title_is_vote_title", titleIsVoteTitle);
        intent.putExtra("arg_use_draft", useDraft);
        // Without an existing vote the extra is left out entirely rather than stored as null.
        if (voteInfo != null) {
            intent.putExtra("arg_vote_info", voteInfo);
        }
        launcher.launch(intent);
        return Unit.INSTANCE;
    }
}
