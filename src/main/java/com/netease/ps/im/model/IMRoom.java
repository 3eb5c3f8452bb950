/*
 * Describes a room read from JSON. Its identity is roomId alone, since equals and hashCode both
 * use only that field. isValid passes the three string fields to ValidateUtils and leaves the two
 * int fields unchecked. toString renders the object through GsonHelper.
 */
package com.netease.ps.im.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.framework.network.Validatable;
import com.netease.ps.framework.utils.ValidateUtils;

import java.util.Objects;

public class IMRoom implements Validatable {

  @SerializedName("group_id")
  @Expose
  public String groupId = "";

  @SerializedName("room_id")
  @Expose
  public String roomId = "";

  @SerializedName("name")
  @Expose
  public String name = "";

  @SerializedName("online_user_count")
  @Expose
  public int onlineUserCount;

  @SerializedName("team_message_notify_type")
  @Expose
  public int teamMessageNotifyType;

  @SuppressWarnings("EqualsDoesntCheckParameterClass")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IMRoom imRoom = (IMRoom) o;
    // Example: rooms with roomId "r1" but names "A" and "B" are equal, so a HashSet keeps only one
    // of them.
    return Objects.equals(roomId, imRoom.roomId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(roomId);
  }

  @Override
  public boolean isValid() {
    return ValidateUtils.isValid(groupId, roomId, name);
  }

  @NonNull
  @Override
  public String toString() {
    return (new GsonHelper()).dump(this);
  }
}
