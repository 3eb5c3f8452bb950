/*
 * Plain holder for one push channel's registration data: push type, app id, key, secret and
 * certification name. The three constructors fill progressively more fields and leave the rest
 * null. All fields stay public and can be reassigned after construction.
 */
package com.netease.nimlib.mixpush.registration;

/**
 * 注册信息
 */
public class Registration {

    // 推送通道类型
    public int pushType;

    // App id
    public String appId;

    // App key
    public String appKey;

    // App secret
    public String appSecret;

    // 通道认证名称
    public String certification;

    public Registration(int pushType, String certification) {
        this.pushType = pushType;
        this.certification = certification;
    }

    public Registration(int pushType, String appId, String appKey, String certification) {
        this.pushType = pushType;
        this.appId = appId;
        this.appKey = appKey;
        this.certification = certification;
    }

    public Registration(int pushType, String appId, String appKey, String appSecret, String certification) {
        this.pushType = pushType;
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.certification = certification;
    }

    @Override
    public String toString() {
        // pushType is left out of the string, and null fields print as the text null.
        return "Registration{" +
                "certification=" + certification +
                ", appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                '}';
    }
}
