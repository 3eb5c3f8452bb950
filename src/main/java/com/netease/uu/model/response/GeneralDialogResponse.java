/*
 * Describes a server-driven dialog with optional light and dark pictures, an HTML body, a style
 * and buttons. isValid checks content only when shown is true; a dialog that is not to be shown is
 * accepted whatever else it holds, and title, close and noMore are never checked.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.GeneralDialogButton;

import lib.core.base.common.util.ValidationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class GeneralDialogResponse extends UUNetworkResponse {
    @SerializedName("shown")
    @Expose
    public boolean shown;

    @SerializedName("no_more")
    @Expose
    public boolean noMore;

    @SerializedName("pic")
    @Expose
    public String pic;

    @SerializedName("pic_dark")
    @Expose
    public String picDark;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("html")
    @Expose
    public String html;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("style")
    @Expose
    public int style;

    @SerializedName("pic_height")
    @Expose
    public int picHeight;

    @SerializedName("pic_width")
    @Expose
    public int picWidth;

    @SerializedName("buttons")
    @Expose
    public ArrayList<GeneralDialogButton> buttons;

    @SerializedName("close")
    @Expose
    public boolean close;

    @Override
    public boolean isValid() {
        if (shown) {
            if (ValidationHelper.isNotEmpty(pic) || ValidationHelper.isNotEmpty(picDark)) {
                // If either picture is given, both dimensions must be positive; a height of 0, for
                // example, rejects the dialog.
                if (picWidth <= 0 || picHeight <= 0) {
                    return false;
                }
            }
            if (style < Style.SHORT_CONTENT || style > Style.LONG_CONTENT) {
                return false;
            }
            // Buttons must pass isValidList and number from one to three, so four buttons or an
            // empty list fail.
            if (!(ValidationHelper.isValidList(buttons) && !buttons.isEmpty()
                    && buttons.size() <= 3)) {
                return false;
            }
            return ValidationHelper.allNotEmpty(id, html);
        }
        return true;
    }

    /**
     * Source-retained style constants; isValid accepts only values from SHORT_CONTENT to
     * LONG_CONTENT, that is 0 to 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
        int SHORT_CONTENT = 0;
        int NORMAL_CONTENT = 1;
        int LONG_CONTENT = 2;
    }
}
