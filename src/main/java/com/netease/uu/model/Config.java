/*
 * Numeric settings read from JSON. isValid clamps each negative field to 0 and then rejects only a
 * loadThreshold of 1 or more.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

public class Config implements Validatable {
    @SerializedName("ping")
    @Expose
    public int ping;

    @SerializedName("loss")
    @Expose
    public int loss;

    @SerializedName("load")
    @Expose
    public int load;

    @SerializedName("isp")
    @Expose
    public int isp;

    @SerializedName("load_threshold")
    @Expose
    public float loadThreshold;

    @Override
    public boolean isValid() {
        if (ping < 0) {
            ping = 0;
        }
        if (loss < 0) {
            loss = 0;
        }
        if (load < 0) {
            load = 0;
        }
        if (isp < 0) {
            isp = 0;
        }
        if (loadThreshold < 0) {
            loadThreshold = 0;
        }
        // After clamping, a valid loadThreshold lies in [0, 1): -0.2 becomes 0 and passes, while
        // 1.0 fails.
        return !(loadThreshold >= 1);
    }
}
