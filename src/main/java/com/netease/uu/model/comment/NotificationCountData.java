package com.netease.uu.model.comment;

import r1.a_2;
import r1.c_2;

import com.netease.ps.framework.network.Validatable;

public class NotificationCountData implements Validatable {
    @a_2
    @c_2("new")
    public boolean showRedPoint;

    @a_2
    @c_2("total_num")
    public int totalCount;

    /**
     * Always valid, since no field is checked.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
