/*
 * Reports when the first packet of a remote user's media is decoded, through the cycle reporter.
 * It carries the media type, the remote uid, an optional source id, the elapsed time and whether
 * the stream was auto-subscribed. The time given to commit replaces the base event time.
 */
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstPacketDecodeEvent extends AbsEvent {

    private int mediaType;
    private long timeMs;
    private long remoteId;
    private String sourceId;
    private final long elapsedTime;
    private boolean autoSub;

    private FirstPacketDecodeEvent(int mediaType, long time, long remoteId, String sourceId,long elapsedTime,boolean autoSub) {
        this.mediaType = mediaType;
        this.timeMs = time;
        this.remoteId = remoteId;
        this.sourceId = sourceId;
        this.elapsedTime = elapsedTime;
        this.autoSub = autoSub;
    }

    /**
     * Used when there is no source id; it passes null, so source_id is left out of the JSON.
     */
    public static void commit(int type, long time, long uid,long elapsedTime,boolean autoSub) {
        PluginManager.reportEvent(new FirstPacketDecodeEvent(type, time, uid, null,elapsedTime,autoSub));
    }

    public static void commit(int type, long time, long uid, String sourceId,long elapsedTime,boolean autoSub) {
        PluginManager.reportEvent(new FirstPacketDecodeEvent(type, time, uid, sourceId,elapsedTime,autoSub));
    }

    /**
     * The remote user's id is reported as pull_uid. source_id is added only when it is non-empty
     * according to StringUtils.isEmpty.
     */
    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("media_type", mediaType);
        jsonObject.put("pull_uid", remoteId);
        if (!StringUtils.isEmpty(sourceId)) {
            jsonObject.put("source_id", sourceId);
        }
        jsonObject.put("elapsed_time",elapsedTime);
        jsonObject.put("auto_sub",autoSub);
    }

    /**
     * Always returns the time passed to commit, even when that time is 0.
     */
    @Override
    public long getTime() {
        return this.timeMs;
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }


}
