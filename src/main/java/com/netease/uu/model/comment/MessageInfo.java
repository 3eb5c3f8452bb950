/*
 * A message id and content pair, valid only when both are non-empty.
 */
package com.netease.uu.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class MessageInfo implements Validatable {
    @Expose
    @SerializedName("msg_id")
    public String id;

    @Expose
    @SerializedName("content")
    public String content;
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final MessageInfo that = (MessageInfo) o;

        // equals and hashCode dereference id and content directly, so both must be non-null;
        // hashCode combines them as 31 * id.hashCode() + content.hashCode(), consistent with
        // equals.
        if (!id.equals(that.id)) {
            return false;
        }

        return content.equals(that.content);

    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + content.hashCode();
        return result;
    }

    @Override
    public boolean isValid() {
        return ValidationHelper.allNotEmpty(id, content);
    }
}
