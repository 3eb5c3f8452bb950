/*
 * Response describing an account limit state, with notification and dialog texts, gids and user
 * info; isValid accepts every payload without checking it.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.UserInfo;

import java.util.ArrayList;

public class AccountLimitResponse extends UUNetworkResponse {

    /**
     * Codes for limitStatus; a missing limit_status key leaves the int at 0, which equals
     * LIMIT_STATUS_DEFAULT.
     */
    public static final int LIMIT_STATUS_DEFAULT = 0;
    public static final int LIMIT_STATUS_ACCOUNT_REVOKED = 1;
    public static final int LIMIT_STATUS_LOGIN_REQUIRED = 2;
    public static final int LIMIT_STATUS_VIP_REQUIRED = 3;
    public static final int LIMIT_STATUS_ACC_STOP = 4;

    @Expose
    @SerializedName("limit_status")
    public int limitStatus;

    @Expose
    @SerializedName("notification_text")
    public String notificationText;

    @Expose
    @SerializedName("dialog_text")
    public String dialogText;

    @Expose
    @SerializedName("gids")
    public ArrayList<String> gids;

    @Expose
    @SerializedName("user_info")
    public UserInfo userInfo;

    /**
     * No field is checked, so limitStatus may hold a code outside these constants and any
     * reference field may be null.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
