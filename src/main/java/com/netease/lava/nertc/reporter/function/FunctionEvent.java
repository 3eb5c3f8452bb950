/*
 * Records when a feature such as camera, microphone or a remote subscription is switched on or
 * off, and reports it through the cycle reporter. The commit methods turn a boolean into the "1"
 * or "0" operation code and submit the event. extraJson builds the "value" field in a different
 * shape for each subscription type. uniqueKey combines all fields to tell events apart.
 */
package com.netease.lava.nertc.reporter.function;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionEvent extends AbsEvent {

    public static String FUNCTION_VIDEO = "set_camera";
    public static String FUNCTION_AUDIO = "set_mic";
    public static String FUNCTION_ON_DISCONNECT = "on_disconnect";
    public static String FUNCTION_ON_ERROR = "on_error";
    public static String FUNCTION_VIDEO_SUB = "set_video_sub";
    public static String FUNCTION_AUDIO_SUB = "set_audio_sub";

    private static String FUNCTION_VALUE_ON = "1";
    private static String FUNCTION_VALUE_OFF = "0";

    //name takes one of the FUNCTION_* values
    private String name;
    //oper accepts only 1 or 0
    private String operation;
    //The Value field is a raw value or an object that requires an object type
    private String value;
    private Long uid;

    private FunctionEvent(String name, String operation, String value, Long uid) {
        this.name = name;
        this.operation = operation;
        this.value = value;
        this.uid = uid;
    }

    /**
     * Used for events that do not involve a remote user, so uid is null.
     */
    public static void commit(String name, boolean on, String value) {
        String operation = on ? FUNCTION_VALUE_ON : FUNCTION_VALUE_OFF;
        PluginManager.reportEvent(new FunctionEvent(name, operation, value, null));
    }

    public static void commit(String name, boolean on, String value, Long uid) {
        String operation = on ? FUNCTION_VALUE_ON : FUNCTION_VALUE_OFF;
        PluginManager.reportEvent(new FunctionEvent(name, operation, value, uid));
    }

    /**
     * Audio subscription reports only {"uid":...}. Video subscription also adds "type" when the
     * operation is on. Other names pass the raw value through and leave the field out when it is
     * null. Because uid is a Long, it goes to put(String, Object), and a null uid removes the key
     * instead of writing a value.
     */
    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("name", name);
        jsonObject.put("oper", operation);
        if (FUNCTION_AUDIO_SUB.equals(name)) {
            JSONObject temp  = new JSONObject();
            temp.put("uid", uid);
            jsonObject.put("value", temp);
        } else if (FUNCTION_VIDEO_SUB.equals(name)) {
            JSONObject temp  = new JSONObject();
            temp.put("uid", uid);
            if (FUNCTION_VALUE_ON.equals(operation)) {
                temp.put("type", value);
            }
            jsonObject.put("value", temp);
        } else if (value != null) {
            jsonObject.put("value", value);
        }
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    /**
     * Plain string joining turns a null value into the text "null". For example, "set_mic", "1",
     * null and no uid give "set_mic1null".
     */
    @Override
    public String uniqueKey() {
        return name + operation + value + (uid != null ? uid.toString() : "");
    }
}
