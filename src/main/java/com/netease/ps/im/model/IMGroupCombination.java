/*
 * Adds a team list to the group and room of IMGroupRoom. isValid first replaces teams with the
 * result of ValidateUtils.removeInvalid, then returns the parent check on group and room, so the
 * teams never decide validity.
 */
package com.netease.ps.im.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.framework.utils.ValidateUtils;

import java.util.List;

/**
 * 社区聊天室及其群组
 */
public class IMGroupCombination extends IMGroupRoom {

  @SerializedName("teams")
  @Expose
  public List<IMTeam> teams;

  @SuppressWarnings("EqualsDoesntCheckParameterClass")
  @Override
  public boolean equals(Object o) {
    // Delegates to IMGroupRoom, so two combinations with the same group and room are equal even
    // when their team lists differ.
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public boolean isValid() {
    teams = ValidateUtils.removeInvalid(teams, "无效的team信息: ");
    return super.isValid();
  }

  @NonNull
  @Override
  public String toString() {
    return (new GsonHelper()).dump(this);
  }
}
