/*
 * Joins or opens an IM team from an im_join_team link. The work happens only when the context is
 * the scheme activity; otherwise the link is relaunched through that activity and true is returned
 * without suspending. Inside it, a logged-in user with an IM account goes straight to joinTeam,
 * and a logged-out user is asked to log in first. Each of these paths completes the deferred with
 * true.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.handle.AsyncSchemeHandler;
import app.handle.SchemeHandler;
import app.image.AccountManager;
import app.image.AppPrefs;
import app.im.AppState;
import app.ui.callback.UserInfoCallback;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.sj.R;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.model.UserInfo;
import com.netease.uu.widget.UUToast;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class ImJoinTeamHandler extends AsyncSchemeHandler {
    public ImJoinTeamHandler() {
        super("im_join_team");
    }

    @Override
    public boolean matchesHost(String host) {
        return AppPrefs.isImEnabled() && SchemeHandler.HostMatcher.matchHost(this, host);
    }

    @Override
    public Object handleAsync(Context context, Uri uri, Continuation<? super Boolean> continuation) {
        if (!AppPrefs.isImEnabled()) {
            return true;
        }


        if (context instanceof UUSchemeActivity) {
            final String teamId = uri.getQueryParameter("team_id");

            if (AccountManager.getInstance().getUserInfo() != null) {
                // A user record without a current IM account is reported as an unknown error and
                // finishes at once.
                if (TextUtils.isEmpty(AppState.currentAccount)) {
                    UUToast.display(R.string.unknown_error);
                    getDeferred().complete(true);
                } else {
                    joinTeam(teamId, context);
                }
            } else {
                UUToast.display(R.string.login_required);
                // A successful login continues to joinTeam with the captured team id; a cancelled
                // login completes the deferred.
                AccountManager.getInstance().requireLogin(context, new UserInfoCallback() {
                    @Override
                    public void onUserInfo(UserInfo userInfo) {
                        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
                        joinTeam(teamId, context);
                    }

                    @Override
                    public void onCancel() {
                        getDeferred().complete(true);
                    }
                });
            }

            return getDeferred().await(continuation);
        } else {
            UUSchemeActivity.COMPANION.startSchemeWithUid(context, uri.toString(), -1);
        }

        return true;
    }

    /**
     * Completes the deferred directly for an empty team id, or for a team already joined after
     * opening its session. For any other team, the join request's callback must complete it.
     */
    public final void joinTeam(String teamId, Context context) {
        if (!TextUtils.isEmpty(teamId)) {
            if(TeamDataCache.getInstance().isMyTeam(teamId)){
                NimUIKit.startTeamSession(context, teamId);
                getDeferred().complete(true);
            } else {
                NIMClient.getService(TeamService.class)
                    .applyJoinTeam(teamId, null)
                    .setCallback(new JoinTeamRequestCallback(context, teamId, this));
            }
        } else {
            getDeferred().complete(true);
        }
    }
}
