/*
 * Receives the result of a team join request made by ImJoinTeamHandler.joinTeam. Success opens the
 * team session; a failure shows the message for its error code; an exception shows its message.
 * Each of the three outcomes completes the handler's deferred with true, which lets the suspended
 * handler return.
 */
package app.boost;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;

import error.ErrorMessages;
import kotlin.jvm.internal.Intrinsics;

public final class JoinTeamRequestCallback implements RequestCallback<Team> {
    public final Context context;
    public final String teamId;
    public final ImJoinTeamHandler handler;

    public JoinTeamRequestCallback(Context context, String teamId, ImJoinTeamHandler handler) {
        this.context = context;
        this.teamId = teamId;
        this.handler = handler;
    }

    @Override
    public void onSuccess(Team team) {
        NimUIKit.startTeamSession(context, teamId);
        handler.getDeferred().complete(true);
    }

    @Override
    public void onFailed(int i) {
        ToastHelper.showToast(context, ErrorMessages.getErrorMessage(context, i));
        handler.getDeferred().complete(true);
    }

    @Override
    public void onException(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        ToastHelper.showToast(context, "exception, " + exception.getMessage());
        handler.getDeferred().complete(true);
    }
}
