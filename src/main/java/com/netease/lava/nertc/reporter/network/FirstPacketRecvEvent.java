/*
 * Reports when the first packet from a remote user is received, through the cycle reporter. One
 * commit takes a source id and keeps the base event time. The other takes an explicit millisecond
 * timestamp and no source id. getTime and getTimeNS use that timestamp only when it is positive.
 */
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstPacketRecvEvent extends AbsEvent {

    private int mediaType;
    private long remoteId;
    private String sourceID;
    private long timestampMs;

    private FirstPacketRecvEvent(int mediaType, long remoteId, String sourceId,long timeMs) {
        this.mediaType = mediaType;
        this.remoteId = remoteId;
        this.sourceID = sourceId;
        this.timestampMs = timeMs;
    }

    /**
     * Passes a timestamp of 0, so both time getters fall back to the base class.
     */
    public static void commit(int type, long uid,String sourceID) {
        PluginManager.reportEvent(new FirstPacketRecvEvent(type, uid, sourceID,0));
    }

    public static void commit(int type, long uid,long timeMs) {
        PluginManager.reportEvent(new FirstPacketRecvEvent(type, uid, null,timeMs));
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("media_type", mediaType);
        jsonObject.put("pull_uid", remoteId);
        if (!StringUtils.isEmpty(sourceID)) {
            jsonObject.put("source_id", sourceID);
        }
    }

    @Override
    public long getTime() {
        return timestampMs > 0 ? timestampMs : super.getTime();
    }

    /**
     * Converts milliseconds to nanoseconds. For example, 1500 ms becomes 1,500,000,000 ns. A value
     * of 0 or below uses the base class value instead.
     */
    @Override
    public long getTimeNS() {
        return timestampMs > 0 ? timestampMs * 1000000 : super.getTimeNS();
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

}
