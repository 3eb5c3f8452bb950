/*
 * Holds a token with its lifetime in seconds. isValid stamps time with elapsedRealtime, and
 * isExpire measures the token's age from that stamp, so isValid must run first.
 */
package com.netease.ps.im.model;

import android.os.SystemClock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.model.response.UUNetworkResponse;

/**
 * RTC Token
 */
public class IMRtcTokenResponse extends UUNetworkResponse {

  @SerializedName("token")
  @Expose
  public String token = "";

  @SerializedName("expire")
  @Expose
  public long expire;

  @SerializedName("repeat")
  @Expose
  public boolean repeat;

  @SerializedName("time")
  @Expose
  public long time;

  /**
   * 检测token是否过期
   */
  public boolean isExpire() {
    // Applies a 5 s margin: with expire 60 and a stamp 56000 ms old, 56000 > 55000, so the token
    // is expired; a time or expire of zero or less counts as expired at once.
    return time <= 0
        || expire <= 0
        || SystemClock.elapsedRealtime() - time > expire * 1000L - 5000;
  }

  /**
   * 验证响应是否有效
   */
  @Override
  public boolean isValid() {
    // Overwrites any time taken from the JSON.
    time = SystemClock.elapsedRealtime();
    return ValidateUtils.isValid(token);
  }
}
