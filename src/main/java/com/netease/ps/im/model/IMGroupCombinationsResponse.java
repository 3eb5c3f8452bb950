/*
 * Response whose isValid filters groupCombinations through ValidateUtils.removeInvalid and then
 * returns true, however many entries were removed.
 */
package com.netease.ps.im.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public class IMGroupCombinationsResponse extends UUNetworkResponse {

  /**
   * IMGroupCombination 列表，仅过滤null和无效IMGroupCombination
   */
  @SerializedName("group_combinations")
  @Expose
  public List<IMGroupCombination> groupCombinations;

  /**
   * 验证响应是否有效，过滤无效IMGroupCombination
   */
  @Override
  public boolean isValid() {
    // The field is reassigned, so anything reading groupCombinations after isValid sees the
    // filtered list.
    groupCombinations = ValidateUtils.removeInvalid(groupCombinations,
        "无效的IMGroupCombination信息：");
    return true;
  }
}
