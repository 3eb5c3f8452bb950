/*
 * Describes a server-configured popup window and, together with values stored in AppPrefs, decides
 * whether to show it. isValid accepts either an empty "ok" setting or a complete one.
 * isNeedDisplay checks the time window and the display strategy against stored history.
 * updateToLocal records a display so that later calls see it, and calling it after each showing is
 * what advances the per-day remaining count.
 */
package com.netease.uu.model.response;

import androidx.annotation.Nullable;

import com.netease.uu.utils.TimeUtils;

import app.image.AppPrefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

public class OperationWindowResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("begin_time")
    public long beginTime;

    @Expose
    @SerializedName("end_time")
    public long endTime;

    @Nullable
    @Expose
    @SerializedName("id")
    public String id;

    @Nullable
    @Expose
    @SerializedName("img_url")
    public String imgUrl;

    @Nullable
    @Expose
    @SerializedName("jump_url")
    public String jumpUrl;

    @Expose
    @SerializedName("display_strategy")
    public int displayStrategy;

    @Expose
    @SerializedName("max_display")
    public int maxDisplay = 3;

    /**
     * Source-only constants for displayStrategy; isValid accepts only the values 0 through 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Strategy {
        int EVERY_LAUNCH = 0;
        int ONCE_FOREVER = 1;
        int ONCE_PER_DAY = 2;
    }

    /**
     * True for an "ok" response with zero times, strategy 0 and an empty id, image and link, which
     * means there is nothing to show.
     */
    private boolean isNullSetting() {
        return "ok".equals(status) && beginTime == 0 && endTime == 0 && displayStrategy == 0
                && !ValidationHelper.isNotEmpty(id)
                && !ValidationHelper.isNotEmpty(imgUrl)
                && !ValidationHelper.isNotEmpty(jumpUrl);
    }

    /**
     * Accepts a zero compareTime result at either end, so a time that ties with beginTime or
     * endTime counts as inside the window.
     */
    private boolean withinValidPeriod() {
        return TimeUtils.compareTime(System.currentTimeMillis(), beginTime) >=0
                && TimeUtils.compareTime(System.currentTimeMillis(), endTime) <=0;
    }

    public boolean isNeedDisplay() {
        if (!withinValidPeriod() || isNullSetting()) {
            return false;
        }

        long lastDisplayTime = AppPrefs.getDiscoveryWindowDisplayTime(id);
        switch (displayStrategy) {
            case Strategy.ONCE_FOREVER:
                return lastDisplayTime == 0;
            case Strategy.ONCE_PER_DAY:
                // && binds tighter than ||, so a first display shows whatever the stored count is,
                // while later ones need a last display before today and a remaining count above
                // zero.
                return lastDisplayTime == 0 || !TimeUtils.isToday(lastDisplayTime)
                        && AppPrefs.getPreferences().getInt("operation_window_display_remain_cnt", 0) > 0;
            case Strategy.EVERY_LAUNCH:
                // Returns the stored discovery_window_displayed flag as it is, defaulting to false
                // when the flag is unset.
                return AppPrefs.getPreferences().getBoolean("discovery_window_displayed", false);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean isValid() {
        if (isNullSetting()) return true;

        // Otherwise all three strings must be set, the strategy must lie within 0..2, both times
        // must be positive and endTime must be strictly after beginTime.
        return ValidationHelper.allNotEmpty(id, imgUrl, jumpUrl)
                && displayStrategy >= Strategy.EVERY_LAUNCH
                && displayStrategy <= Strategy.ONCE_PER_DAY
                && beginTime > 0
                && endTime > 0 && endTime > beginTime;
    }

    public void updateToLocal() {
        if (displayStrategy == Strategy.ONCE_PER_DAY) {
            long lastDisplayTime = AppPrefs.getDiscoveryWindowDisplayTime(id);
            if (lastDisplayTime == 0) {
                // The first display seeds the remaining count: maxDisplay 3 stores 2, because this
                // showing uses one, and maxDisplay 0 means unlimited and stores Integer.MAX_VALUE.
                int remainCount = maxDisplay == 0 ? Integer.MAX_VALUE : maxDisplay - 1;
                AppPrefs.getPreferences().edit()
                        .putInt("operation_window_display_remain_cnt",
                                remainCount)
                        .apply();
            } else {
                // Each later display decrements the stored count, so with maxDisplay 3 it goes 2,
                // 1, 0, and from then on the per-day branch stops showing.
                int remainCount = AppPrefs.getPreferences()
                        .getInt("operation_window_display_remain_cnt", 0) - 1;
                AppPrefs.getPreferences().edit()
                        .putInt("operation_window_display_remain_cnt",
                                remainCount)
                        .apply();
            }

            AppPrefs.markDiscoveryWindowDisplayed(id);
        } else if (displayStrategy == Strategy.EVERY_LAUNCH) {
            // 恢复到未展示状态
            AppPrefs.getPreferences().edit()
                    .putBoolean("discovery_window_displayed", false)
                    .apply();
        } else {
            AppPrefs.markDiscoveryWindowDisplayed(id);
        }
    }
}
