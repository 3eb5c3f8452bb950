/*
 * Describes a popup window for the discover tab, with an active period and a display strategy.
 * isValid accepts either a complete setting or an empty one, where status is ok and everything
 * else is zero or empty. isDisplayNeededOnTabClick returns false for the empty setting or outside
 * the period; otherwise it decides by strategy, using a last-display timestamp stored in AppPrefs
 * per window id. The method reads preferences but never writes them.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.utils.ValidateUtils;
import app.image.AppPrefs;
import com.netease.uu.utils.TimeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.Date;

public class DiscoverWindowResponse extends UUNetworkResponse {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Strategy {
        int EVERY_LAUNCH = 0;
        int ONCE_FOREVER = 1;
        int ONCE_PER_DAY = 2;
    }

    @Expose
    @SerializedName("begin_time")
    public long beginTime;

    @Expose
    @SerializedName("end_time")
    public long endTime;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("img_url")
    public String imgUrl;

    @Expose
    @SerializedName("jump_url")
    public String jumpUrl;

    @Expose
    @SerializedName("display_strategy")
    public int displayStrategy;

    public boolean isDisplayNeededOnTabClick() {
        if (!withinValidPeriod() || isNullSetting()) {
            return false;
        }
        // The key includes the window id, so a new id starts with no last-display time and counts
        // as never shown.
        String spName = "last_discovery_window_display_time_" + id;
        long lastDisplayTime = AppPrefs.getPreferences().getLong(spName, 0);
        boolean displayNeeded = false;
        switch (this.displayStrategy) {
            // This case returns the stored discovery_window_displayed flag, default false, and
            // ignores lastDisplayTime.
            case Strategy.EVERY_LAUNCH: {
                displayNeeded = AppPrefs.getPreferences().getBoolean("discovery_window_displayed",
                        false);
                break;
            }
            case Strategy.ONCE_FOREVER: {
                if (lastDisplayTime == 0) {
                    displayNeeded = true;
                }
                break;
            }
            // Compares calendar days in the default time zone, not 24-hour spans: shown at 23:50
            // and clicked at 00:10 the next day gives true.
            case Strategy.ONCE_PER_DAY: {
                if (lastDisplayTime == 0) {
                    displayNeeded = true;
                } else {
                    Calendar lastDisplayCalendar = Calendar.getInstance();
                    lastDisplayCalendar.setTime(new Date(lastDisplayTime));
                    Calendar currentCalendar = Calendar.getInstance();
                    currentCalendar.setTime(new Date());
                    boolean isSameDay = lastDisplayCalendar.get(Calendar.YEAR) ==
                            currentCalendar.get(Calendar.YEAR) && lastDisplayCalendar.get(
                            Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR);
                    displayNeeded = !isSameDay;
                }
                break;
            }
        }
        return displayNeeded;
    }

    private boolean isNullSetting() {
        // status is inherited from the base response.
        return "ok".equals(status) && beginTime == 0 && endTime == 0 && displayStrategy == 0 &&
                !ValidateUtils.isValid(id) && !ValidateUtils.isValid(imgUrl) && !ValidateUtils.isValid(jumpUrl);
    }

    private boolean withinValidPeriod() {
        // Both bounds are inclusive: now equal to beginTime or endTime still counts as inside the
        // period.
        return TimeUtils.compareTime(System.currentTimeMillis(), beginTime) >= 0 &&
                TimeUtils.compareTime(System.currentTimeMillis(), endTime) <= 0;
    }

    @Override
    public boolean isValid() {
        if (isNullSetting()) {
            return true;
        }
        // endTime must be strictly later, so beginTime 100 with endTime 100 is rejected.
        return ValidateUtils.isValid(id, imgUrl, jumpUrl) &&
                displayStrategy >= 0 && displayStrategy <= 2 &&
                beginTime > 0 && endTime > 0 && endTime > beginTime;
    }
}
