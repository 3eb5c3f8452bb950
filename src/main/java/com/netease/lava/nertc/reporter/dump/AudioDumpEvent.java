/*
 * Hands a single audio dump file to the immediate reporter as an attachment, tagged with the
 * call's cid and uid. The only way to create one is the static commit. The event adds no extra
 * JSON fields, so the report carries only the base fields and the file.
 */
package com.netease.lava.nertc.reporter.dump;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDumpEvent extends AbsFileEvent {

    private String logPath;

    private AudioDumpEvent(String logPath) {
        this.logPath = logPath;
    }

    /**
     * cid and uid are set on the event before it is submitted, so the reporter can read them.
     */
    public static void commit(String path, long cid, long uid) {
        AbsEvent event = new AudioDumpEvent(path);
        event.setCid(cid);
        event.setUid(uid);
        PluginManager.reportEvent(event);
    }

    @Override
    public List<String> getOriginFiles() {
        List<String> list = new ArrayList<>();
        list.add(logPath);
        return list;
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public Class reportClass() {
        return ImmediatelyEventReporter.class;
    }
}
