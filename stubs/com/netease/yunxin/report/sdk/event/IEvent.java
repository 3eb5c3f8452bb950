// Stand-in for the report SDK's event contract (cannot be had): what AbsEvent and its subclasses
// give the reporters.
package com.netease.yunxin.report.sdk.event;

import org.json.JSONException;
import org.json.JSONObject;

public interface IEvent {

    JSONObject toJson() throws JSONException;

    void extraJson(JSONObject json) throws JSONException;

    Class reportClass();

    boolean canReport();

    int retryCount();

    String uniqueKey();

    long getTime();

    long getTimeNS();

    long getUid();

    long getCid();
}
