/*
 * Attaches one log file to a report sent by the immediate reporter, tagged with the cid and uid
 * given to commit. The private constructor means events are only created through commit. The JSON
 * body has no fields beyond those the base class writes.
 */
package com.netease.lava.nertc.reporter.log;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogFileEvent extends AbsFileEvent {

    private String logPath;

    private LogFileEvent(String logPath) {
        this.logPath = logPath;
    }

    /**
     * cid and uid are set on the event before PluginManager receives it.
     */
    public static void commit(String logPath, long cid, long uid) {
        AbsEvent event = new LogFileEvent(logPath);
        event.setCid(cid);
        event.setUid(uid);
        PluginManager.reportEvent(event);
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public Class reportClass() {
        return ImmediatelyEventReporter.class;
    }

    @Override
    public List<String> getOriginFiles() {
        List<String> list = new ArrayList<>();
        list.add(logPath);
        return list;
    }
}
