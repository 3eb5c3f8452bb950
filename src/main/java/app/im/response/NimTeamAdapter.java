/*
 * Wraps a RoomInfo and an optional IMGroup so a room can be passed to NIM code that expects a
 * Team: the id and name come from the room, the icon comes from the group, and every other getter
 * returns a constant. Both fields are public and can be replaced after construction, and the
 * getters read them again on each call.
 */
package app.im.response;

import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.model.IMGroup;

/**
 * Presents a room and its group as a NIM {@link Team}; most properties are fixed defaults.
 */
public final class NimTeamAdapter implements Team {

    /**
     * Source of getId and getName, which read it without a null check, so it must be set before
     * either is called.
     */
    public RoomInfo roomInfo;
    /**
     * Supplies only the icon; it may be null, in which case getIcon returns an empty string.
     */
    public IMGroup imGroup;

    public NimTeamAdapter(RoomInfo roomInfo, IMGroup imGroup) {
        this.roomInfo = roomInfo;
        this.imGroup = imGroup;
    }

    @Override
    public String getId() {
        return roomInfo.roomId;
    }

    @Override
    public String getName() {
        return roomInfo.name;
    }

    @Override
    public String getIcon() {
        return imGroup != null ? imGroup.icon : "";
    }

    @Override
    public TeamTypeEnum getType() {
        return TeamTypeEnum.Advanced;
    }

    @Override
    public String getCreator() {
        return "";
    }

    @Override
    public String getAnnouncement() {
        return "";
    }

    @Override
    public String getIntroduce() {
        return "";
    }

    @Override
    public VerifyTypeEnum getVerifyType() {
        return VerifyTypeEnum.Free;
    }

    @Override
    public TeamBeInviteModeEnum getTeamBeInviteMode() {
        return TeamBeInviteModeEnum.NoAuth;
    }

    @Override
    public TeamInviteModeEnum getTeamInviteMode() {
        return TeamInviteModeEnum.All;
    }

    @Override
    public TeamUpdateModeEnum getTeamUpdateMode() {
        return TeamUpdateModeEnum.All;
    }

    @Override
    public TeamExtensionUpdateModeEnum getTeamExtensionUpdateMode() {
        return TeamExtensionUpdateModeEnum.All;
    }

    @Override
    public boolean isMyTeam() {
        return false;
    }

    /**
     * Member count, creation time and member limit all report 0, because this class holds no such
     * data.
     */
    @Override
    public int getMemberCount() {
        return 0;
    }

    @Override
    public long getCreateTime() {
        return 0;
    }

    @Override
    public int getMemberLimit() {
        return 0;
    }

    @Override
    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        return TeamMessageNotifyTypeEnum.All;
    }

    @Override
    public boolean mute() {
        return false;
    }

    @Override
    public TeamAllMuteModeEnum getMuteMode() {
        return TeamAllMuteModeEnum.Cancel;
    }

    @Override
    public boolean isAllMute() {
        return false;
    }

    @Override
    public String getExtension() {
        return "";
    }

    /**
     * Ignores its argument, so getExtension keeps returning an empty string after any call.
     */
    @Override
    public void setExtension(String s) {

    }

    @Override
    public String getExtServer() {
        return "";
    }
}
