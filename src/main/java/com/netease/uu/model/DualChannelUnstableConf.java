/*
 * Holds interval, loss and deviation read from JSON. It is accepted only when interval and
 * deviation are positive and loss is not negative, so a loss of 0 passes.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

public class DualChannelUnstableConf implements Validatable {
    @Expose
    @SerializedName("interval")
    public int interval;

    @Expose
    @SerializedName("loss")
    public float loss;

    @Expose
    @SerializedName("deviation")
    public int deviation;

    @Override
    public boolean isValid() {
        return interval > 0 && loss >= 0.f && deviation > 0;
    }
}
