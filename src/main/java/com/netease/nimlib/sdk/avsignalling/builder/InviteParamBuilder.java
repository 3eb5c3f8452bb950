/*
 * Builds the parameters shared by the invite, reject, cancel and accept calls in
 * SignallingService, all of which take this builder. The constructor stores the channel, account
 * and request IDs. Chained setters add the custom info, the offline-push flag and the push config.
 * build() rejects a missing ID and then copies all six fields into an InviteParam.
 */
package com.netease.nimlib.sdk.avsignalling.builder;

import android.text.TextUtils;

import com.netease.nimlib.avsignalling.param.InviteParam;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;

/**
 * InviteParam Builder
 */
public class InviteParamBuilder {

    /**
     * 频道 ID
     */
    private String channelId;

    /**
     * 账号 ID
     */
    private String accountId;

    /**
     * 请求 Id
     */
    private String requestId;

    /**
     * 自定义通知扩展字段
     */
    private String customInfo;

    /**
     * 是否开启离线推送
     */
    private boolean offlineEnabled;

    /**
     * 推送配置参数
     */
    private SignallingPushConfig pushConfig;

    public InviteParamBuilder(String channelId, String accountId, String requestId) {
        this.channelId = channelId;
        this.accountId = accountId;
        this.requestId = requestId;
    }

    /**
     * 邀请信令参数
     */
    public InviteParam build() {
        // TextUtils.isEmpty treats null and "" alike, so an empty channelId, accountId or
        // requestId is rejected with IllegalArgumentException before any InviteParam is created.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(accountId) || TextUtils.isEmpty(requestId)) {
            throw new IllegalArgumentException("InviteParamBuilder  illegal , (channelId , accountId , requestId) parameters must not null");
        }
        // If never set, offlineEnabled stays false and customInfo and pushConfig stay null. The
        // builder keeps its state after build(), so it can be reused for another call.
        return new InviteParam(channelId, accountId, requestId, customInfo, offlineEnabled, pushConfig);
    }

    /**
     * 设置自定义字段
     *
     * @param customInfo customInfo
     */
    public InviteParamBuilder customInfo(String customInfo) {
        this.customInfo = customInfo;
        return this;
    }

    /**
     * 设置是否开启离线推送
     *
     * @param offlineEnabled 是否开启
     */
    public InviteParamBuilder offlineEnabled(boolean offlineEnabled) {
        this.offlineEnabled = offlineEnabled;
        return this;
    }

    /**
     * 设置推送配置
     *
     * @param pushConfig pushConfig
     */
    public InviteParamBuilder pushConfig(SignallingPushConfig pushConfig) {
        this.pushConfig = pushConfig;
        return this;
    }
}
