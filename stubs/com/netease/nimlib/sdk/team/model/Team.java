// Stand-in for the IM SDK's Team (a group chat).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();

    TeamTypeEnum getType();

    String getAnnouncement();

    String getIntroduce();

    String getCreator();

    int getMemberCount();

    int getMemberLimit();

    VerifyTypeEnum getVerifyType();

    long getCreateTime();

    boolean isMyTeam();

    String getExtension();

    String getExtServer();

    boolean isAllMute();

    TeamMessageNotifyTypeEnum getMessageNotifyType();

    TeamBeInviteModeEnum getTeamBeInviteMode();

    TeamInviteModeEnum getTeamInviteMode();

    TeamUpdateModeEnum getTeamUpdateMode();

    TeamExtensionUpdateModeEnum getTeamExtensionUpdateMode();

    boolean mute();

    TeamAllMuteModeEnum getMuteMode();

    void setExtension(String extension);
}
