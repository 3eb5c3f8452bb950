/*
 * Event type that carries frequency-limit settings. These are how many times per period in seconds
 * (both default to 10), a tag, a disable flag, and a request id. toJson adds the request id to the
 * base fields, and subclasses must supply extraJson and tag.
 */
package com.netease.yunxin.report.sdk.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 具有频率限制的事件
 * <pre/>
 */
public abstract class AbsFrequencyEvent extends AbsEvent {
    private static final int DEFAULT_TIMES = 10;
    private static final int DEFAULT_PERIOD_SECOND = 10;
    /**
     * Stays -1 until setRequestId is called.
     */
    private long frequencyId = -1L;
    private boolean disableFrequency = false;

    public boolean isDisableFrequency() {
        return disableFrequency;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // The default key is null, and putOpt ignores a null key. The request id is therefore
        // written only when a subclass overrides getRequestIdKey.
        json.putOpt(getRequestIdKey(), getRequestId());
        return json;
    }

    @Override
    public abstract void extraJson(JSONObject json) throws JSONException;

    public long getRequestId() {
        return frequencyId;
    }

    public String getRequestIdKey() {
        return null;
    }

    public int period() {
        return DEFAULT_PERIOD_SECOND;
    }

    public void setDisableFrequency(boolean disableFrequency) {
        this.disableFrequency = disableFrequency;
    }

    public void setRequestId(long frequencyId) {
        this.frequencyId = frequencyId;
    }

    public abstract String tag();

    public int times() {
        return DEFAULT_TIMES;
    }
}
