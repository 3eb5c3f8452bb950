/*
 * Runs after the login requirement is met for an enter-team click. If the shared flag says the
 * user is already a team member, it broadcasts the post's PostId and opens the team session
 * directly. Otherwise it asks the NIM TeamService to apply to join the link's team, and
 * TeamJoinCallback handles the reply.
 */
package app.post.ui;

import android.widget.TextView;

import com.netease.nim.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.uu.community.holder.CommonPostHolder;
import com.netease.uu.model.PostLink;
import com.netease.uu.model.UserInfo;

import app.community.model.PostId;
import app.ui.callback.UserInfoCallback;
import kotlin.jvm.internal.Ref;

public final class TeamJoinClickListener implements UserInfoCallback {
    public final Ref.BooleanRef actionRef;
    public final CommonPostHolder holder;
    public final PostLink link;
    public final TextView view;

    public TeamJoinClickListener(Ref.BooleanRef ref, CommonPostHolder holder, TextView view, PostLink link) {
        this.actionRef = ref;
        this.holder = holder;
        this.view = view;
        this.link = link;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        // The userInfo argument is ignored; the choice rests only on the flag set earlier by
        // TeamEnterClickAction.
        if (this.actionRef.element) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PostId(this.holder.post.postId));
            SessionHelper.startTeamSession(this.view.getContext(), this.link.getTeamId());
            // Returning here means a member never sends a join application.
            return;
        }
        ((TeamService) NIMClient.getService(TeamService.class))
                .applyJoinTeam(this.link.getTeamId(), null)
                .setCallback(new TeamJoinCallback(this.view, this.holder));
    }
}
