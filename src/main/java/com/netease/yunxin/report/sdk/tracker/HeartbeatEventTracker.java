/*
 * Heartbeat tracker that hands out queued events one by one in arrival order and lets the JSON key
 * name be replaced.
 */
package com.netease.yunxin.report.sdk.tracker;

import android.text.TextUtils;

import com.netease.yunxin.report.sdk.event.AbsEvent;

public class HeartbeatEventTracker extends AbsEventTracker {

    //默认是心跳名称是 heartbeat
    private String eventName = "heartbeat";

    @Override
    public String eventName() {
        return eventName;
    }

    public AbsEvent getAvailableEvent() {
        if (!onceList.isEmpty()) {
            return onceList.remove(0);
        }
        return null;
    }

    public void setEventName(String eventName) {
        // Null or empty names are ignored, so the previous name stays.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        this.eventName = eventName;
    }

}
