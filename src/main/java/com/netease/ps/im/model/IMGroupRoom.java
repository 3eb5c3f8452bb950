/*
 * Pairs a group with a room from JSON. Equality needs the exact same class and equal group and
 * room. hashCode uses only group, which stays consistent because equal objects always share a
 * group. isValid passes both fields to ValidateUtils.
 */
package com.netease.ps.im.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.Validatable;
import com.netease.ps.framework.utils.ValidateUtils;

import java.util.Objects;

/**
 * 社区聊天室
 */
public class IMGroupRoom implements Validatable {

  @SerializedName("group")
  @Expose
  public IMGroup group;

  @SerializedName("room")
  @Expose
  public IMRoom room;

  @SuppressWarnings("EqualsDoesntCheckParameterClass")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an IMGroupRoom never equals an IMGroupCombination,
    // even one with the same group and room.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IMGroupRoom that = (IMGroupRoom) o;
    return Objects.equals(group, that.group) && Objects.equals(room, that.room);
  }

  @Override
  public int hashCode() {
    return Objects.hash(group);
  }

  @Override
  public boolean isValid() {
    return ValidateUtils.isValid(group, room);
  }
}
