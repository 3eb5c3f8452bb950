/*
 * Presents an IMRoom, optionally with its IMGroup, through the NIM Team interface, so a room can
 * be passed wherever a Team is expected. Only three values come from data: the id and name from
 * the room, and the icon from the group, or "" when no group was given. Every other getter returns
 * a fixed value, and setExtension discards its argument.
 */
package com.netease.ps.im.model;

import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

public class RoomItem implements Team {

  private IMRoom room;
  private IMGroup group;

  /**
   * Leaves group null, so getGroup returns null and getIcon returns "".
   */
  public RoomItem(IMRoom room) {
    this.room = room;
  }

  public RoomItem(IMRoom room, IMGroup group) {
    this.room = room;
    this.group = group;
  }

  public IMGroup getGroup() {
    return group;
  }

  @Override
  public String getId() {
    // Reads room directly, so a RoomItem built with a null room throws NullPointerException here
    // and in getName.
    return room.roomId;
  }

  @Override
  public boolean mute() {
    return false;
  }

  @Override
  public boolean isAllMute() {
    return false;
  }

  @Override
  public TeamAllMuteModeEnum getMuteMode() {
    return TeamAllMuteModeEnum.Cancel;
  }

  @Override
  public String getName() {
    return room.name;
  }

  @Override
  public String getIcon() {
    return group != null ? group.icon : "";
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
  public String getExtension() {
    return "";
  }

  @Override
  public void setExtension(String s) {

  }

  @Override
  public String getExtServer() {
    return "";
  }

  @Override
  public TeamTypeEnum getType() {
    // Reports the advanced type here; elsewhere the adapter reports no muting, notifications for
    // all messages and free verification, regardless of the room's own teamMessageNotifyType.
    return TeamTypeEnum.Advanced;
  }

  @Override
  public long getCreateTime() {
    return 0;
  }

  @Override
  public String getCreator() {
    return "";
  }

  @Override
  public int getMemberCount() {
    // The zero is fixed and does not reflect IMRoom.onlineUserCount.
    return 0;
  }

  @Override
  public TeamMessageNotifyTypeEnum getMessageNotifyType() {
    return TeamMessageNotifyTypeEnum.All;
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
  public TeamBeInviteModeEnum getTeamBeInviteMode() {
    return TeamBeInviteModeEnum.NoAuth;
  }

  @Override
  public VerifyTypeEnum getVerifyType() {
    return VerifyTypeEnum.Free;
  }

  @Override
  public int getMemberLimit() {
    return 0;
  }

  @Override
  public boolean isMyTeam() {
    // Always false, even though IMTeam carries an isMyTeam field; a room never reports membership
    // through this adapter.
    return false;
  }
}
