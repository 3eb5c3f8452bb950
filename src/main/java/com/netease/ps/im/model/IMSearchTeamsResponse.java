/*
 * Response carrying a team list; isValid filters teams through ValidateUtils.removeInvalid and
 * then returns true, whatever was removed.
 */
package com.netease.ps.im.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public class IMSearchTeamsResponse extends UUNetworkResponse {

  /**
   * IMTeam 列表，仅过滤null和无效IMTeam
   */
  @SerializedName("teams")
  @Expose
  public List<IMTeam> teams;

  /**
   * 验证响应是否有效，过滤无效IMTeam
   */
  @Override
  public boolean isValid() {
    teams = ValidateUtils.removeInvalid(teams, "无效的team信息：");
    return true;
  }
}
