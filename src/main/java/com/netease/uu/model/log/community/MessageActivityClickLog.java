/*
 * Logs MESSAGE_ACTIVITY_CLICK with only an event type and no JSON value.
 */
package com.netease.uu.model.log.community;

import com.netease.uu.model.log.OthersLog;

public class MessageActivityClickLog extends OthersLog {
    public MessageActivityClickLog() {
        super("MESSAGE_ACTIVITY_CLICK");
    }
}
