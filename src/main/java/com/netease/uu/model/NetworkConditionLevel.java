/*
 * One band of a ping-quality table from JSON: a level code with a min and max ping, mapped to a
 * string resource for display.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.sj.R;

import com.netease.ps.framework.network.Validatable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetworkConditionLevel implements Validatable {
    @SerializedName("level")
    @Expose
    public int level;
    @SerializedName("max")
    @Expose
    public int max;
    @SerializedName("min")
    @Expose
    public int min;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
        int POOR = 0;
        int FAIR = 1;
        int GOOD = 2;
        int EXCELLENT = 3;
    }

    /**
     * Returns a resource id, not text. Any code outside 0 to 2 falls through to the excellent
     * string.
     */
    public int getLevelText() {
        switch (this.level) {
            case NetworkConditionLevel.Level.POOR:
                return R.string.network_condition_poor;
            case NetworkConditionLevel.Level.FAIR:
                return R.string.network_condition_fair;
            case NetworkConditionLevel.Level.GOOD:
                return R.string.network_condition_good;
            case NetworkConditionLevel.Level.EXCELLENT:
            default:
                return R.string.network_condition_excellent;
        }
    }

    @Override
    public boolean isValid() {
        // Accepts exactly the four Level codes, 0 to 3.
        return this.level >= 0 && this.level <= 3;
    }

    /**
     * The range is half-open: with min 0 and max 50, a ping of 49 is inside but 50 belongs to the
     * next band.
     */
    public boolean withinRange(int ping) {
        return ping >= min && ping < max;
    }
}
