package com.netease.uu.model.comment;

import r1.a_2;
import r1.c_2;

import util.DataChecks;

public class CommentResponse extends BaseResponse {
    @a_2
    @c_2("data")
    public Comment comment;

    @Override
    public boolean isValid() {
        // Replaces the status check. Validity depends only on the embedded comment, and status is
        // ignored.
        return DataChecks.isValidItem(comment);
    }
}
