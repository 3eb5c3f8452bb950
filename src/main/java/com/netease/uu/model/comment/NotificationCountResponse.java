package com.netease.uu.model.comment;

import r1.a_2;
import r1.c_2;

import util.DataChecks;

public class NotificationCountResponse extends BaseResponse {
    @a_2
    @c_2("data")
    public NotificationCountData data;

    /**
     * Needs both the base checks and valid count data.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && DataChecks.isValidItem(data);
    }
}
