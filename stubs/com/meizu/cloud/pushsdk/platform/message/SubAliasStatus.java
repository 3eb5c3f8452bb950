// Stand-in for the Meizu push SDK's SubAliasStatus (the SDK is not served).
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
    @Override
    public String toString() {
        return "SubAliasStatus";
    }
}
