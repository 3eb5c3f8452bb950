package com.netease.uu.model;

import json.JsonField;
import json.JsonKey;

import com.netease.ps.framework.network.Validatable;

public class ReinstallConfig implements Validatable {

    @JsonField
    @JsonKey("enable")
    public boolean enable;

    @JsonField
    @JsonKey("time_threshold")
    public long timeThreshold;
    
    @JsonField
    @JsonKey("crash_count_limit")
    public int crashCountLimit;

    @Override
    public boolean isValid() {
        // Both values must be positive. The enable flag is not checked, so a disabled config can
        // still be valid.
        return timeThreshold > 0 && crashCountLimit > 0;
    }
}
