package com.netease.uu.model.comment;

import r1.a_2;
import r1.c_2;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

public class MessageInfo implements Validatable {
    @a_2
    @c_2("msg_id")
    public String id;

    @a_2
    @c_2("content")
    public String content;
    /**
     * Calls equals on id and content directly, so both must be non-null. isValid rejects empty
     * values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final MessageInfo that = (MessageInfo) o;

        if (!id.equals(that.id)) {
            return false;
        }

        return content.equals(that.content);

    }

    /**
     * Uses the same two fields as equals, combined with the usual 31 multiplier, so equal objects
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + content.hashCode();
        return result;
    }

    @Override
    public boolean isValid() {
        return DataChecks.allNotEmpty(id, content);
    }
}
