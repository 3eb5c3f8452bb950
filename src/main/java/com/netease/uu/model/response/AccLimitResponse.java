/*
 * Gson-bound response with an optional alert, a random string and a pay-try flag, which isValid
 * checks after parsing.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Alert;

import lib.core.base.common.util.ValidationHelper;

public class AccLimitResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("alert")
    public Alert alert;

    @Expose
    @SerializedName("random")
    public String random;

    @Expose
    @SerializedName("device_pay_try_available")
    public boolean devicePayTryAvailable;

    @Override
    public boolean isValid() {
        if (alert != null) {
            if (!ValidationHelper.isValid(alert)) {
                return false;
            }
        }
        // A status other than "ad available" passes here, while that status also needs random to
        // be a valid string; status is read with equals, so it must be non-null.
        return !status.equals("ad available") || ValidationHelper.isValidString(random);
    }
}
