package com.netease.ps.im.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.framework.network.Validatable;
import com.netease.ps.framework.utils.ValidateUtils;

import java.util.Objects;

/**
 * 社区分组（游戏），会话列表按它筛选。A group's identity is its groupId alone.
 */
public class IMGroup implements Validatable {

  /** The "all sessions" entry put first in the session group list. */
  public static final IMGroup ALL = new IMGroup("all", "");
  /** The entry selected when nothing was chosen yet: the "all sessions" entry. */
  public static final IMGroup DEFAULT = ALL;
  /** The chat-room sessions entry. */
  public static final IMGroup CHAT_ROOM = new IMGroup("chat_room", "");
  /** Stands for "no group": hides the group's sections. */
  public static final IMGroup EMPTY = new IMGroup("", "");

  @SerializedName("group_id")
  @Expose
  public String groupId = "";

  @SerializedName("name")
  @Expose
  public String name = "";

  @SerializedName("icon")
  @Expose
  public String icon = "";

  public IMGroup() {
  }

  public IMGroup(String groupId, String name) {
    this.groupId = groupId;
    this.name = name;
  }

  /** The group's id, the same as groupId. */
  public String getId() {
    return groupId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return Objects.equals(groupId, ((IMGroup) o).groupId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(groupId);
  }

  @Override
  public boolean isValid() {
    return ValidateUtils.isValid(groupId, name);
  }

  @NonNull
  @Override
  public String toString() {
    return (new GsonHelper()).dump(this);
  }
}
