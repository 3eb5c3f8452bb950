/*
 * Reports a custom event defined by the app user, with a name, an identifier and optional
 * key-value parameters. It is handled by the cycle reporter and is only sent once both uid and cid
 * are positive.
 */
package com.netease.lava.nertc.reporter.custom;

import com.netease.yunxin.report.sdk.event.AbsFrequencyEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCustomEvent extends AbsFrequencyEvent {
    private final String name;
    private final String customIdentify;
    private final HashMap<String, Object> param;

    public UserCustomEvent(String name, String customIdentify, HashMap<String, Object> param) {
        this.name = name;
        this.customIdentify = customIdentify;
        this.param = param;
    }

    /**
     * putOpt skips null values, so a null name or identifier is left out. The parameters are put
     * into a nested object and then added as its JSON string, not as an object. For example, {a=1}
     * becomes "param":"{\"a\":1}". A null or empty map adds no "param" key.
     */
    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("name", name);
        jsonObject.putOpt("customIdentify", customIdentify);
        if (param != null && !param.isEmpty()) {
            JSONObject paramObject = new JSONObject();
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                // Entries with a null key or value are skipped by putOpt.
                paramObject.putOpt(entry.getKey(), entry.getValue());
            }
            jsonObject.putOpt("param", paramObject.toString());
        }
    }

    /**
     * uid and cid must both be positive in order to report this event
     */
    @Override
    public boolean canReport() {
        return getUid() > 0 && getCid() > 0;
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    @Override
    public String tag() {
        return "User_Custom_Event";
    }
}
