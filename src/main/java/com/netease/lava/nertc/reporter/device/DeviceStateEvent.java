/*
 * Reports a state code for an audio or video device, sent through the cycle reporter. The only way
 * to create one is the static commit, which builds the event and passes it straight to
 * PluginManager.
 */
package com.netease.lava.nertc.reporter.device;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStateEvent extends AbsEvent {

    private int deviceState;
    private String deviceId;
    private boolean audio;

    private DeviceStateEvent(String deviceId, int deviceState, boolean audio) {
        this.audio = audio;
        this.deviceId = deviceId;
        this.deviceState = deviceState;
    }

    /**
     * Audio devices are written as a single object under "a_device". Video devices are written as
     * a one-element array under "v_device", with the same device_id and code fields.
     */
    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        if (audio) {
            JSONObject audio = new JSONObject();
            audio.put("device_id", deviceId);
            audio.put("code", deviceState);
            jsonObject.put("a_device", audio);
        } else {
            JSONArray jsonArray = new JSONArray();
            JSONObject video = new JSONObject();
            video.put("device_id", deviceId);
            video.put("code", deviceState);
            jsonArray.put(video);
            jsonObject.put("v_device", jsonArray);
        }
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    public static void commit(String deviceId, int state, boolean audio) {
        PluginManager.reportEvent(new DeviceStateEvent(deviceId, state, audio));
    }
}
