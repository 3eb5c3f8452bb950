/*
 * A notice with a title, a link and a display window, parsed from JSON. Usage counters are kept
 * per id: the increase methods write them with Strings.putInt, and isDisplayNeeded reads them
 * through AppState. getNeedDisplayMarquee returns the first marquee in the list that
 * isDisplayNeeded accepts. cycle decides whether the view and close counters are all-time or
 * per-day keys.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.common.base.json.Strings;
import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;
import lib.app.main.store.MarqueeStore;
import lib.app.main.util.AppState;
import lib.app.main.util.CommonUtils;

import java.util.List;
import java.util.Locale;

public class Marquee implements Validatable {
    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("title_html")
    @Expose
    public String titleHtml;

    @SerializedName("jump_url")
    @Expose
    public String jumpUrl;

    @SerializedName("state")
    @Expose
    public boolean state;

    // 0: 一直有效，1：每日有效
    @SerializedName("cycle")
    @Expose
    public int cycle;

    /**
     * A value of zero or less turns off the view limit.
     */
    @SerializedName("view_content_times_total")
    @Expose
    public int viewContentLimit;

    /**
     * Counted per day whatever cycle is; zero or less means no limit.
     */
    @SerializedName("display_times")
    @Expose
    public int dailyDisplayTitleLimit;

    /**
     * Limit on closes, all-time or daily depending on cycle; zero or less means no limit.
     */
    @SerializedName("times")
    @Expose
    public int clickCloseLimit;

    @SerializedName("begin_time")
    @Expose
    public long beginTime;

    @SerializedName("end_time")
    @Expose
    public long endTime;

    /**
     * Returns null for a null or empty list or when no entry qualifies. List order sets priority.
     */
    public static Marquee getNeedDisplayMarquee(List<Marquee> responses) {
        if (responses == null || responses.size() <= 0) {
            return null;
        }
        for (Marquee marquee : responses) {
            if (marquee.isDisplayNeeded()) {
                return marquee;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares by id alone, so two marquees with the same id but different content are equal.
        if (obj instanceof Marquee) {
            Marquee marquee = (Marquee) obj;
            return this.id.equals(marquee.id);
        } else {
            return false;
        }
    }

    /**
     * Adds the id to the in-memory closedIds set before saving, so the marquee is hidden at once
     * whatever clickCloseLimit is. With cycle 1 the count goes under a key built from the id and
     * both parts of getTodayDate; otherwise it goes under a single per-id key.
     */
    public void increaseCloseTimesAndSave() {
        MarqueeStore.closedIds.add(id);
        if (cycle == 1) {
            int times = AppState.getDailyCloseTimes(id);
            int[] today = AppState.getTodayDate();
            Strings.putInt(String.format(Locale.getDefault(), "marquee_daily_close_time_%s_%d_%d", id, today[0], today[1]), times + 1);
        } else {
            int times = AppState.getCloseTimes(id);
            Strings.putInt(String.format(Locale.getDefault(), "marquee_close_time_%s", id), times + 1);
        }
    }

    /**
     * Always stored under a key that includes today's date, matching the daily display limit.
     */
    public void increaseDailyDisplayTimesAndSave() {
        int times = AppState.getDailyDisplayTimes(id);
        int[] today = AppState.getTodayDate();
        Strings.putInt(String.format(Locale.getDefault(), "marquee_display_time_%s_%d_%d", id, today[0], today[1]), times + 1);
    }

    /**
     * Follows the same cycle split as the close counter, so it feeds the view limit check in
     * isDisplayNeeded.
     */
    public void increaseViewContentTimesAndSave() {
        if (cycle == 1) {
            int times = AppState.getDailyViewContentTimes(id);
            int[] today = AppState.getTodayDate();
            Strings.putInt(String.format(Locale.getDefault(), "marquee_view_daily_content_time_%s_%d_%d", id, today[0], today[1]), times + 1);
        } else {
            int times = AppState.getViewContentTimes(id);
            Strings.putInt(String.format(Locale.getDefault(), "marquee_view_content_time_%s", id), times + 1);
        }
    }

    /**
     * Shows the marquee only when it is inside its time window, was not closed this session and no
     * limit is reached. For example, with cycle 1, viewContentLimit 3 and three views today, it is
     * hidden until the daily key changes. A limit of zero never blocks.
     */
    public boolean isDisplayNeeded() {
        boolean isToDay = false;
        boolean isOneDayViewTimeOver = false;
        boolean isViewTimeOver = false;
        boolean isOneDayCloseTimeOver = false;
        boolean isCloseTimeOver = false;

        int showDayCount = AppState.getDailyDisplayTimes(id);
        int showCount = AppState.getViewContentTimes(id);
        int showDayContentCount = AppState.getDailyViewContentTimes(id);
        int closeCount = AppState.getCloseTimes(id);
        int closeDayCount = AppState.getDailyCloseTimes(id);

        if (cycle == 1) {
            if (viewContentLimit > 0 && showDayContentCount >= viewContentLimit) {
                isOneDayViewTimeOver = true;
            }
        } else {
            if (viewContentLimit > 0 && showCount >= viewContentLimit) {
                isViewTimeOver = true;
            }
        }

        if (dailyDisplayTitleLimit > 0 && showDayCount >= dailyDisplayTitleLimit) {
            isToDay = true;
        }

        if (cycle == 1) {
            if (clickCloseLimit > 0 && closeDayCount >= clickCloseLimit) {
                isOneDayCloseTimeOver = true;
            }
        } else {
            if (clickCloseLimit > 0 && closeCount >= clickCloseLimit) {
                isCloseTimeOver = true;
            }
        }

        return withinValidPeriod() && !MarqueeStore.closedIds.contains(id) && !isOneDayViewTimeOver && !isToDay && !isViewTimeOver && !isOneDayCloseTimeOver && !isCloseTimeOver;
    }

    @Override
    public boolean isValid() {
        // Both times must be positive and endTime strictly later than beginTime.
        return ValidationHelper.isValidText(id) && ValidationHelper.allNotEmpty(title, titleHtml) && beginTime > 0 && endTime > 0 && endTime > beginTime;
    }

    @Override
    public String toString() {
        return new DebugInfoSerializer().serialize(this);
    }

    /**
     * Includes both ends of the window, comparing the current time through
     * CommonUtils.compareTime.
     */
    public boolean withinValidPeriod() {
        return CommonUtils.compareTime(System.currentTimeMillis(), beginTime) >= 0
                && CommonUtils.compareTime(System.currentTimeMillis(), endTime) <= 0;
    }
}
