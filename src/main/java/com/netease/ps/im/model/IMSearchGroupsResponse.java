/*
 * Response carrying a group list; isValid filters groups through ValidateUtils.removeInvalid and
 * then returns true, whatever was removed.
 */
package com.netease.ps.im.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public class IMSearchGroupsResponse extends UUNetworkResponse {

  /**
   * IMGroup 列表，仅过滤null和无效IMGroup
   */
  @SerializedName("groups")
  @Expose
  public List<IMGroup> groups;

  /**
   * 验证响应是否有效，过滤无效IMGroup
   */
  @Override
  public boolean isValid() {
    groups = ValidateUtils.removeInvalid(groups, "无效的group信息：");
    return true;
  }
}
