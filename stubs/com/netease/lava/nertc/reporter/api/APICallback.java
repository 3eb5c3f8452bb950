// Stand-in for the RTC SDK's API callback base (cannot be had): carries the request id of the call
// it answers.
package com.netease.lava.nertc.reporter.api;

public abstract class APICallback {

    private long requestId;

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public long getRequestId() {
        return requestId;
    }
}
