/*
 * Dispatches a click by type code. Code 0 forwards to AdvancedTeamInfoActivity.v, and code 1 sets
 * the create-group fragment's max group number to the view model's team member ceiling. Any other
 * code shares a post: it opens a CommentShareDialog for the post's url, community and post id,
 * then logs a CollectionPostClickLog through the shared EventLogger instance. It does this only
 * when both ids are non-empty.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.view.View;

import com.netease.ps.im.fragment.CreateGroup1Fragment;
import com.netease.uu.model.Post;
import com.netease.uu.model.log.account.CollectionPostClickLog;

import app.eventlog.EventLogger;
import share.CommentShareDialog;
import util.DataChecks;

public final class PostActionClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdvancedTeamInfoActivity.v((AdvancedTeamInfoActivity) this.target, view);
                return;
            case 1:
                CreateGroup1Fragment createGroup1Fragment = (CreateGroup1Fragment) this.target;
                // This sets the limit to the value from getMaxTeamMemberCount, while
                // NavigationClickListener case 2 copies the selected number instead.
                createGroup1Fragment.getViewModel().getMaxGroupNumber().setValue(createGroup1Fragment.getViewModel().getMaxTeamMemberCount());
                return;
            default:
                Post post = (Post) this.target;
                // Unless DataChecks.allNotEmpty accepts both the community id and the post id, the
                // click neither opens the dialog nor writes a log.
                if (DataChecks.allNotEmpty(post.getCommunityId(), post.postId)) {
                    Context context = view.getContext();
                    CommentShareDialog commentShareDialog = new CommentShareDialog(context);
                    commentShareDialog.url = post.url;
                    String communityId = post.communityId;
                    commentShareDialog.setCommunityId(communityId);
                    String postId = post.postId;
                    commentShareDialog.setPostId(postId);
                    // Dismissibility is switched off before show, so the dialog opens with that
                    // setting already in place.
                    commentShareDialog.setDismissible(false);
                    commentShareDialog.show();
                    EventLogger eventLogger = EventLogger.InstanceHolder.instance;
                    String logCommunityId = post.getCommunityId();
                    String logPostId = post.postId;
                    // The event is logged only after the dialog has been shown, and the final 1 is
                    // passed to CollectionPostClickLog as it is.
                    eventLogger.log(new CollectionPostClickLog(logCommunityId, logPostId, 1));
                    return;
                }
                return;
        }
    }

    public PostActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
