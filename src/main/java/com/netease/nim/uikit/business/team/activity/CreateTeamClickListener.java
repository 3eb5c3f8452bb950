/*
 * Handles three click cases selected by a type code. Case 0 forwards to
 * AdvancedTeamInfoActivity.x, and the default case asks AccountManager for extra account info,
 * passing a ShowUserTitlesAction built around the edit-profile screen. Case 1 submits the
 * create-group form. It reads the verify type, name, member limit, selected group and icon from
 * the fragment's CreateGroupViewModel and stops silently if any of them is missing. It then shows
 * a progress dialog and calls TeamService.createTeam, and a CreateTeamCallback holding the same
 * view model and activity receives the result.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.ps.im.fragment.CreateGroup2Fragment;
import com.netease.ps.im.model.IMGroup;
import com.netease.ps.im.viewmodel.CreateGroupViewModel;
import com.netease.sj.R;
import com.netease.uu.activity.EditProfileActivity;
import com.netease.uu.utils.DeviceUtils;

import app.im.coroutines.CreateTeamCallback;
import app.image.AccountManager;
import app.ui.handlers.ShowUserTitlesAction;
import com.netease.nim.model.IMTeamExtension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class CreateTeamClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdvancedTeamInfoActivity.x((AdvancedTeamInfoActivity) this.target, view);
                return;
            case 1:
                CreateGroup2Fragment createGroup2Fragment = (CreateGroup2Fragment) this.target;
                Context activity = createGroup2Fragment.getActivity();
                // Without an attached activity there is no context for the dialog or the callback,
                // so the click is ignored.
                if (activity == null) {
                    return;
                }
                CreateGroupViewModel viewModel = createGroup2Fragment.getViewModel();
                VerifyTypeEnum verifyType = viewModel.groupVerifyType.getValue();
                if (verifyType == null) {
                    return;
                }
                // The typed name lives in groupDescription; groupName holds the chosen icon (CreateGroup2Fragment).
                String name = viewModel.groupDescription.getValue();
                if (name == null) {
                    return;
                }
                Integer maxMemberCount = viewModel.getMaxGroupNumber().getValue();
                if (maxMemberCount == null) {
                    return;
                }
                IMGroup group = viewModel.selectedGroup.getValue();
                // With no selected group, the click returns without a dialog, a request or any
                // user feedback.
                if (group != null) {
                    String groupId = group.groupId;
                    if (groupId == null) {
                        return;
                    }
                    String icon = viewModel.groupName.getValue();
                    if (icon == null) {
                        return;
                    }
                    int intValue = maxMemberCount.intValue();
                    // The dialog opens only after every input check has passed, so an early return
                    // never leaves it showing. Nothing in this method dismisses it.
                    DialogMaker.showProgressDialog(activity, activity.getString(R.string.empty), true);
                    // The type passed to createTeam is Advanced at every member limit; the limit
                    // only changes the teamType stored in the extension below.
                    TeamTypeEnum teamTypeEnum = TeamTypeEnum.Advanced;
                    HashMap<TeamFieldEnum, Serializable> hashMap = new HashMap<>();
                    hashMap.put(TeamFieldEnum.Name, name);
                    hashMap.put(TeamFieldEnum.MaxMemberCount, maxMemberCount);
                    TeamFieldEnum teamFieldEnum = TeamFieldEnum.Extension;
                    IMTeamExtension extension = new IMTeamExtension();
                    extension.groupId = groupId;
                    StringBuilder sb = new StringBuilder();
                    sb.append(System.currentTimeMillis());
                    sb.append(DeviceUtils.getDeviceId2());
                    // uniqueId is the current millisecond count followed directly by the device
                    // id, with no separator; for example, 1234567890123 is followed immediately by
                    // the id string.
                    extension.uniqueId = sb.toString();
                    hashMap.put(TeamFieldEnum.ICON, icon);
                    extension.extra = "";
                    // The team type stored in the extension depends on the member limit.
                    extension.teamType = intValue >= 200 ? teamTypeEnum.getValue() : TeamTypeEnum.Normal.getValue();
                    // The extension becomes a string through its toString, and only after all its
                    // fields above are set, so the Extension field holds that string form.
                    String extensionJson = extension.toString();
                    hashMap.put(teamFieldEnum, extensionJson);
                    // This empty list is the member list passed to createTeam, so no accounts are
                    // added when the team is created.
                    ArrayList<String> arrayList = new ArrayList<>();
                    hashMap.put(TeamFieldEnum.VerifyType, verifyType);
                    CreateTeamCallback createTeamCallback = new CreateTeamCallback(viewModel, activity);
                    // The callback is attached to the call object that createTeam returns, and the
                    // result arrives through CreateTeamCallback rather than here.
                    NIMClient.getService(TeamService.class).createTeam(hashMap, teamTypeEnum, "", arrayList).setCallback(createTeamCallback);
                    return;
                }
                return;
            default:
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                AccountManager.getInstance().requestExtraInfo(new ShowUserTitlesAction(editProfileActivity));
                return;
        }
    }

    public CreateTeamClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
