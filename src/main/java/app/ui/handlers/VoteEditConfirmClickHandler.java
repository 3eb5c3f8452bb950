/*
 * Handles the confirm click in the vote editor. It builds a VoteInfo, and a null result does
 * nothing. If the "arg_from" extra equals 22, the vote and an optional title go back to the caller
 * as a result and the screen finishes. Otherwise the post editor is launched for this vote through
 * resultLauncher.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.netease.sj.R;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.activity.VoteEditActivity;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.model.VoteInfo;

public final class VoteEditConfirmClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final VoteEditActivity activity;

    public VoteEditConfirmClickHandler(VoteEditActivity voteEditActivity) {
        super(1);
        this.activity = voteEditActivity;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
        VoteEditActivity voteEditActivity = this.activity;
        VoteEditActivity.VoteEditNavigator voteEditNavigator = VoteEditActivity.navigator;
        VoteInfo voteInfo = voteEditActivity.buildVoteInfo();
        // A null VoteInfo skips both branches. The click then just returns Unit.
        if (voteInfo != null) {
            // A missing "arg_from" extra defaults to 19, which is not 22, so the launch path is
            // taken.
            if (voteEditActivity.getIntent().getIntExtra("arg_from", 19) != 22) {
                // The title is empty unless postTitleIsVoteTitle is set. Then post_vote_title is
                // formatted with the vote's own title.
                PostEditorActivity.Companion.launchForVote(voteEditActivity, voteEditActivity.postTitleIsVoteTitle ? voteEditActivity.getString(R.string.post_vote_title, voteInfo.getTitle()) : "", voteInfo, (CommunityInfo) voteEditActivity.getIntent().getParcelableExtra("arg_community_info"), voteEditActivity.resultLauncher);
            } else {
                Intent intent = voteEditActivity.getIntent();
                // The result reuses the activity's own launching intent, so any extras it arrived
                // with are returned too.
                intent.putExtra("extra_use_draft", voteInfo);
                if (voteEditActivity.postTitleIsVoteTitle) {
                    // The title extra is added only when postTitleIsVoteTitle is set, so the
                    // caller may find it absent.
                    intent.putExtra("extra_post_title", voteEditActivity.getString(R.string.post_vote_title, voteInfo.getTitle()));
                }
                // -1 is RESULT_OK. It is set before finish so the caller receives it.
                voteEditActivity.setResult(-1, intent);
                voteEditActivity.finish();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
