// Stand-in for the Meizu push SDK's SubTagsStatus (the SDK is not served).
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
    @Override
    public String toString() {
        return "SubTagsStatus";
    }
}
