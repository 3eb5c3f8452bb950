/*
 * Holds the seven payment request parameters parsed from a server response; isValid accepts them
 * only when every one is non-empty.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

public class WeixinPayParams implements Validatable {
    @Expose
    @SerializedName("appid")
    public String appid;
    @Expose
    @SerializedName("noncestr")
    public String noncestr;
    @Expose
    @SerializedName("package")
    public String packagevalue;
    @Expose
    @SerializedName("partnerid")
    public String partnerid;
    @Expose
    @SerializedName("prepayid")
    public String prepayid;
    @Expose
    @SerializedName("sign")
    public String sign;
    @Expose
    @SerializedName("timestamp")
    public String timestamp;

    @Override
    public boolean isValid() {
        return ValidationHelper.allNotEmpty(appid, partnerid, prepayid, noncestr, timestamp, packagevalue, sign);
    }
}
