/*
 * Holds a reinstall policy parsed from JSON, with an enable switch, a time threshold and a crash
 * count limit. It is accepted only when both numbers are above zero.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

public class ReinstallConfig implements Validatable {

    @Expose
    @SerializedName("enable")
    public boolean enable;

    @Expose
    @SerializedName("time_threshold")
    public long timeThreshold;
    
    @Expose
    @SerializedName("crash_count_limit")
    public int crashCountLimit;

    @Override
    public boolean isValid() {
        return timeThreshold > 0 && crashCountLimit > 0;
    }
}
