/*
 * Describes a team read from JSON. Its identity is teamId alone: equals compares only that field
 * and hashCode hashes only it, with Objects.hashCode giving 0 for a null id. isValid passes the
 * five string fields to ValidateUtils. The int fields, isMyTeam and stickTime play no part in
 * validity or equality. toString renders the object through GsonHelper.
 */
package com.netease.ps.im.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.framework.network.Validatable;
import com.netease.ps.framework.utils.ValidateUtils;

import java.util.Objects;

public class IMTeam implements Validatable {

  @SerializedName("group_id")
  @Expose
  public String groupId = "";

  @SerializedName("team_id")
  @Expose
  public String teamId = "";

  @SerializedName("team_type")
  @Expose
  public int teamType;

  @SerializedName("name")
  @Expose
  public String name = "";

  @SerializedName("icon")
  @Expose
  public String icon = "";

  @SerializedName("team_message_notify_type")
  @Expose
  public int teamMessageNotifyType;

  @SerializedName("current_member_count")
  @Expose
  public int currentMemberCount;

  @SerializedName("verify_type")
  @Expose
  public int verifyType;

  @SerializedName("is_my_team")
  @Expose
  public boolean isMyTeam;

  @SerializedName("creator")
  @Expose
  public String creator = "";

  @SerializedName("stick_time")
  @Expose
  public long stickTime = 0;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IMTeam imTeam = (IMTeam) o;
    // Example: two teams with teamId "t1", one with isMyTeam true and one with it false, are
    // equal, so list and set lookups treat them as the same team.
    return Objects.equals(teamId, imTeam.teamId);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(teamId);
  }

  @Override
  public boolean isValid() {
    return ValidateUtils.isValid(groupId, teamId, name, icon, creator);
  }

  @NonNull
  @Override
  public String toString() {
    return (new GsonHelper()).dump(this);
  }
}
