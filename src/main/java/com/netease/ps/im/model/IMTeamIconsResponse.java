/*
 * Response carrying a list of icon strings; isValid returns true unconditionally and, unlike the
 * other list responses here, does no filtering.
 */
package com.netease.ps.im.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public class IMTeamIconsResponse extends UUNetworkResponse {

  /**
   * 头像列表
   */
  @SerializedName("icons")
  @Expose
  public List<String> icons;

  @Override
  public boolean isValid() {
    return true;
  }
}
