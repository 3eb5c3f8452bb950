/*
 * Reports that the first local media packet of a given type has been sent, with an optional source
 * id, through the cycle reporter. The event keeps the base class timing. Both commit overloads
 * build the event and pass it to PluginManager straight away.
 */
package com.netease.lava.nertc.reporter.network;

import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstPacketSentEvent extends AbsEvent {

    private int mediaType;
    private String sourceId;

    private FirstPacketSentEvent(int mediaType,String sourceId) {
        this.mediaType = mediaType;
        this.sourceId = sourceId;
    }

    public static void commit(int type,String sourceId) {
        PluginManager.reportEvent(new FirstPacketSentEvent(type,sourceId));
    }

    public static void commit(int type) {
        PluginManager.reportEvent(new FirstPacketSentEvent(type,null));
    }

    /**
     * source_id is added only when it is non-empty. The overload without a sourceId passes null,
     * so the key is left out.
     */
    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("media_type", mediaType);
        if (!StringUtils.isEmpty(sourceId)) {
            jsonObject.put("source_id", sourceId);
        }
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
