package com.netease.uu.model.comment;

import r1.a_2;
import r1.c_2;

import com.netease.ps.framework.network.Validatable;

public class BaseResponse implements Validatable {
    @a_2
    @c_2("status")
    public int status;
    @a_2
    @c_2("error")
    public String error;

    @Override
    public boolean isValid() {
        // Valid only when status is exactly 200. Any other code fails.
        return status == 200;
    }
}
