/*
 * Holds an account and a token read from JSON. isValid hands both to ValidateUtils, while
 * isLoginValid makes its own check with TextUtils.
 */
package com.netease.ps.im.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.model.response.UUNetworkResponse;

/**
 * IM 用户名密码
 */
public class IMAccountResponse extends UUNetworkResponse {

  /**
   * IM 用户名
   */
  @SerializedName("account")
  @Expose
  public String account = "";
  /**
   * IM 密码 token
   */
  @SerializedName("token")
  @Expose
  public String token = "";

  /**
   * True only when both strings are non-null and non-empty; for example, account "a" with token ""
   * gives false.
   */
  public boolean isLoginValid() {
    return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
  }

  /**
   * 验证响应是否有效
   */
  @Override
  public boolean isValid() {
    return ValidateUtils.isValid(account, token);
  }
}
