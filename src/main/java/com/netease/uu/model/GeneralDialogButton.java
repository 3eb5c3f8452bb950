/*
 * Models one button of a server-configured dialog: a style string, label text, a link and a
 * failure toast message, all read by Gson. The is-helpers test the style against the three Style
 * constants, and getStyleInt maps the style to an int. isValid accepts only one of the three known
 * styles combined with non-blank text.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GeneralDialogButton implements Validatable {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
        String POSITIVE = "positive";
        String NEUTRAL = "neutral";
        String NEGATIVE = "negative";
    }

    @Expose
    @SerializedName("style")
    public String style;

    @Expose
    @SerializedName("text")
    public String text;

    @Expose
    @SerializedName("link")
    public String link;

    @Expose
    @SerializedName("fail_toast")
    public String failToast;

    /**
     * The constant is on the left of equals, so a null style returns false instead of throwing.
     */
    public boolean isPositive() {
        return Style.POSITIVE.equals(style);
    }

    public boolean isNeutral() {
        return Style.NEUTRAL.equals(style);
    }

    public boolean isNegative() {
        return Style.NEGATIVE.equals(style);
    }

    /**
     * Maps negative to 0 and neutral to 1. Any other style, including null or an unknown string,
     * falls through to 2, the same value as positive. button must be non-null.
     */
    public static int getStyleInt(GeneralDialogButton button) {
        if (button.isNegative()) {
            return 0;
        }
        if (button.isNeutral()) {
            return 1;
        }
        return 2;
    }

    @Override
    public boolean isValid() {
        // An unknown or null style fails before the text is examined.
        if (Style.POSITIVE.equals(style) || Style.NEUTRAL.equals(style) || Style.NEGATIVE.equals(style)) {
            return ValidationHelper.isNotBlank(text);
        }
        return false;
    }
}
