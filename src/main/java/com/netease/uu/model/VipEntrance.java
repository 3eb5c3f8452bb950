/*
 * Describes a VIP entry point parsed from JSON; isValid rejects a bad id, style or click count and
 * then forces the style to one of the two known values.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VipEntrance implements Validatable {
    @Expose
    @SerializedName("background_image_url")
    public String backgroundImageUrl = null;

    // light and dark
    @Expose
    @SerializedName("style")
    public String style = Style.LIGHT;

    @Expose
    @SerializedName("title")
    public String title = null;

    @Expose
    @SerializedName("desc")
    public String desc = null;

    @Expose
    @SerializedName("jump_url")
    public String jumpUrl;

    @Expose
    @SerializedName("id")
    public String id = "default";

    @Expose
    @SerializedName("click_times")
    public int clickTimes = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
        String LIGHT = "light";
        String DARK = "dark";
    }

    @Override
    public boolean isValid() {
        // Rejects an empty id or style and a negative click count before style is compared below.
        if (!ValidationHelper.allNotEmpty(id, style) || clickTimes < 0) {
            return false;
        }

        // Any title or description forces the light style, overriding a dark value from the
        // server.
        if (title != null || desc != null) {
            style = Style.LIGHT;
        }

        // Unknown values fall back to light; the match is case-sensitive, so "Dark" becomes
        // "light".
        if (!style.equals(Style.LIGHT) && !style.equals(Style.DARK)) {
            style = Style.LIGHT;
        }

        return true;
    }
}
