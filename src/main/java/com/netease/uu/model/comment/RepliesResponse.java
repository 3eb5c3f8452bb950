package com.netease.uu.model.comment;

import r1.a_2;
import r1.c_2;

import util.DataChecks;

public class RepliesResponse extends BaseResponse {
    @a_2
    @c_2("data")
    public ReplyData data;

    /**
     * Needs both the base checks and valid data. ReplyData.isValid also filters its replies as a
     * side effect.
     */
    @Override
    public boolean isValid() {
        return super.isValid() && DataChecks.isValidItem(data);
    }
}
