// Stand-in for the report SDK's plain tracker (cannot be had): collects events under one name.
package com.netease.yunxin.report.sdk.tracker;

public class CommonTracker extends AbsEventTracker {

    private final String name;

    public CommonTracker(String name) {
        this.name = name;
    }

    @Override
    public String eventName() {
        return name;
    }
}
