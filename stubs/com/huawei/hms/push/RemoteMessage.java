// Stand-in for the Huawei HMS push SDK's RemoteMessage (the SDK is not served): a data message's
// payload as HMS Core delivered it.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
