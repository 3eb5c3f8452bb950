// Stand-in for an RTC SDK report event (cannot be had): keeps the values it was made with and
// reports them as "args" through the cycle reporter.
package com.netease.lava.nertc.reporter.api;

public class CallbackEvent extends com.netease.yunxin.report.sdk.event.AbsEvent {

    private final Object[] args;


    public CallbackEvent(java.lang.String a0, long a1, int a2, Object a3) {
        this.args = new Object[]{a0, a1, a2, a3};
    }

    private CallbackEvent(Object[] args, boolean unused) {
        this.args = args;
    }

    @Override
    public void extraJson(org.json.JSONObject json) throws org.json.JSONException {
        org.json.JSONArray a = new org.json.JSONArray();
        for (Object o : args) a.put(o == null ? org.json.JSONObject.NULL : String.valueOf(o));
        json.put("args", a);
    }

    @Override
    public Class reportClass() {
        return com.netease.yunxin.report.sdk.report.CycleEventReporter.class;
    }
}
