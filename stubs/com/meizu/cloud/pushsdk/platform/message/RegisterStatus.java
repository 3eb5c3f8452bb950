// Stand-in for the Meizu push SDK's register result (the SDK is not served).
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    /** "200" when registration succeeded. */
    public String code;

    private String pushId;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{code=" + code + ", pushId=" + pushId + "}";
    }
}
