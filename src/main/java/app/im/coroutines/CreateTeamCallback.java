/*
 * Handles the result of creating a team. On success it writes the new team id into the team's
 * Extension field, closes the progress dialog, and toasts either the invite failures or a success
 * message. After a delay of 50 it posts an action that finishes the calling activity and opens the
 * team's session. On failure or exception it closes the progress dialog, and a failure code also
 * produces a toast.
 */
package app.im.coroutines;

import android.content.Context;

import app.image.MainThreadHandler;
import app.im.AppState;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.viewmodel.CreateGroupViewModel;
import com.netease.sj.R;

import java.util.ArrayList;
import java.util.EnumMap;

import com.netease.nim.model.IMTeamExtension;

public final class CreateTeamCallback implements RequestCallback {
    public final CreateGroupViewModel viewModel;
    /**
     * Used for strings and toasts and later cast to Activity by the deferred action, so it must be
     * an Activity.
     */
    public final Context context;

    @Override
    public final void onFailed(int code) {
        DialogMaker.dismissProgressDialog();
        String message;
        // 801: too many members, 806: too many teams
        if (code != 801) {
            if (code != 806) {
                // Any other code keeps the generic message with the code appended; code 500 gives
                // the failure text followed by ", code=500".
                message = context.getString(R.string.create_team_failed) + ", code=" + code;
            } else {
                message = context.getString(R.string.over_team_capacity);
            }
        } else {
            message = context.getString(R.string.over_team_member_capacity, Integer.valueOf(200));
        }
        ToastHelper.showToast(context, message);
    }

    @Override
    public final void onSuccess(Object param) {
        CreateTeamResult result = (CreateTeamResult) param;
        if (result != null) {
            Team team = result.getTeam();
            if (team != null) {
                // The team's current extension is parsed and only teamId is changed, so the
                // rewritten field starts from it rather than from an empty extension.
                IMTeamExtension extension = IMTeamExtension.parseJson(team.getExtension());
                EnumMap fields = new EnumMap<>(TeamFieldEnum.class);
                TeamFieldEnum field = TeamFieldEnum.Extension;
                extension.teamId = team.getId();
                String value = extension.toString();
                fields.put(field, value);
                // UpdateTeamCallback ignores this update's result, and the success flow goes on
                // without waiting for it.
                NIMClient.getService(TeamService.class).updateTeamFields(team.getId(), fields)
                        .setCallback(new UpdateTeamCallback());
                DialogMaker.dismissProgressDialog();
                ArrayList<String> failedList = result.getFailedInviteAccounts();
                if (failedList != null && !failedList.isEmpty()) {
                    // Accounts that could not be invited are reported in place of the success
                    // toast.
                    TeamHelper.onMemberTeamNumOverrun(failedList, context);
                } else {
                    ToastHelper.showToast(AppState.appContext, R.string.create_team_success);
                }
                // Type 0 finishes the activity and opens the team session, posted with a delay
                // instead of running at once.
                MainThreadHandler.postDelayed(new DeferredActionRunnable(context, team, 0), 50L);
            }
        }
    }

    public CreateTeamCallback(CreateGroupViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void onException(Throwable exception) {
        DialogMaker.dismissProgressDialog();
    }
}
