/*
 * Base class for the comment event logs. Both constructors pass the event type, and the optional
 * JSON value, straight through to BaseLog.
 */
package com.netease.uu.model.log.comment;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.netease.uu.model.log.BaseLog;

public class BaseCommentLog extends BaseLog {
    public BaseCommentLog(String type) {
        super(type);
    }

    public BaseCommentLog(String type, @Nullable JsonElement value) {
        super(type, value);
    }
}
