// Stand-in for an RTC SDK report event (cannot be had): keeps the values it was made with and
// reports them as "args" through the cycle reporter.
package com.netease.lava.nertc.reporter.channel;

public class ReLoginEvent extends com.netease.yunxin.report.sdk.event.AbsEvent {

    private final Object[] args;


    public static void commit(java.lang.String a0, boolean a1, boolean a2, boolean a3, boolean a4, int a5, int a6, int a7, long a8) {
        com.netease.lava.nertc.plugin.PluginManager.reportEvent(new ReLoginEvent(new Object[]{a0, a1, a2, a3, a4, a5, a6, a7, a8}, true));
    }

    private ReLoginEvent(Object[] args, boolean unused) {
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
