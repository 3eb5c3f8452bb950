/*
 * Describes a time card that Gson fills from id and duration_value; isValid rejects an empty id or
 * a duration of zero or fewer days.
 */
package com.netease.uu.model.treasure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

public class TimeCard implements Validatable {
    // 时间卡 ID
    @Expose
    @SerializedName("id")
    public String id;

    // 时间卡，单位天
    @Expose
    @SerializedName("duration_value")
    public int days;

    @Override
    public boolean isValid() {
        return ValidationHelper.isNotEmpty(id) && days > 0;
    }

}
