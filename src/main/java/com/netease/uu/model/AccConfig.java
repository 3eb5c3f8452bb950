/*
 * Holds acceleration settings read from JSON, with Gson mapping each field to its snake_case key.
 * isValid checks these settings and also repairs some of them: it fills in a missing application
 * list, resets a non-positive score gap to 1, and lets a non-positive unlock duration take
 * keepAliveDuration. It then requires a positive mtu and positive lock and unlock durations.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.List;

public class AccConfig implements Validatable {
    @SerializedName("allowed_application")
    @Expose
    public List<String> allowedApplications;

    @SerializedName("keep_alive_duration")
    @Expose
    public int keepAliveDuration;

    @SerializedName("keep_alive_duration_when_unlock")
    @Expose
    public int keepAliveDurationWhenUnlock;

    @SerializedName("keep_alive_duration_when_lock")
    @Expose
    public int keepAliveDurationWhenLock;

    @SerializedName("mtu")
    @Expose
    public int mtu;

    @SerializedName("score_range_gap")
    @Expose
    public int scoreRangeGap = 1;

    @SerializedName("enable_sproxy_confusion")
    @Expose
    public boolean enableSproxyConfusion = false;

    @Override
    public boolean isValid() {
        // A null list is replaced before the emptiness test, so the field is non-null after any
        // call, even when validation then fails on the empty list.
        if (allowedApplications == null) {
            allowedApplications = new ArrayList<>();
        }

        if (!ValidationHelper.isNotEmptyList(allowedApplications)) {
            return false;
        }

        if (scoreRangeGap <= 0) {
            scoreRangeGap = 1;
        }

        // Example: keepAliveDuration 30 with keepAliveDurationWhenUnlock 0 leaves 30 here. If
        // keepAliveDuration is also 0 or less, the copied value fails the check below.
        if (keepAliveDurationWhenUnlock <= 0) {
            keepAliveDurationWhenUnlock = keepAliveDuration;
        }

        return mtu > 0 && keepAliveDurationWhenUnlock > 0 && keepAliveDurationWhenLock > 0;
    }
}
