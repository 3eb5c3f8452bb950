/*
 * Response carrying lock_period. It is accepted only when status equals "ok" and lockPeriod is
 * positive, so a zero or missing period fails.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeResponse extends UUNetworkResponse {
    @SerializedName("lock_period")
    @Expose
    public long lockPeriod;

    @Override
    public boolean isValid() {
        return status != null && status.equals("ok") && lockPeriod > 0;
    }
}
