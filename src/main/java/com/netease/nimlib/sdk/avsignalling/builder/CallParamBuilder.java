/*
 * Collects the arguments for a call request and checks them before handing them on. The
 * constructor takes the three values a call cannot go without, and each optional setter stores one
 * more value and returns the same builder, so calls can be chained in any order. build() checks
 * the three required values and copies every stored field into a new CallParam.
 * SignallingService.call accepts this builder rather than a finished CallParam.
 */
package com.netease.nimlib.sdk.avsignalling.builder;

import android.text.TextUtils;

import com.netease.nimlib.avsignalling.param.CallParam;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;

/**
 * 呼叫对方参数
 */
public class CallParamBuilder {

    /**
     * 频道类型
     */
    private ChannelType channelType;

    /**
     * 账号 ID
     */
    private String accountId;

    /**
     * 请求 ID
     */
    private String requestId;

    /**
     * 频道名字
     */
    private String channelName;

    /**
     * 自定义通知扩展字段
     */
    private String channelExt;

    /**
     * 当前用户的 UID
     */
    private long selfUid;

    /**
     * 是否开启离线推送
     */
    private boolean offlineEnable;

    /**
     * 频道内用户自定义信息
     */
    private String customInfo;

    /**
     * 推送配置参数
     */
    private SignallingPushConfig pushConfig;

    /**
     * nertc channelName
     */
    private String nertcChannelName;

    /**
     * NERTC Token 的有效期，单位：秒
     */
    private Long nertcTokenTtl;

    /**
     * Only these three values are required, and they are not checked here: a null or empty value
     * is accepted now and rejected later by build().
     */
    public CallParamBuilder(ChannelType channelType, String accountId, String requestId) {
        this.channelType = channelType;
        this.accountId = accountId;
        this.requestId = requestId;
    }

    /**
     * 构建呼叫参数
     */
    public CallParam build() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so an accountId of ""
        // throws just as null does. The channelType, which is an enum, is only checked for null.
        if (channelType == null || TextUtils.isEmpty(accountId) || TextUtils.isEmpty(requestId)) {
            throw new IllegalArgumentException("CallParamBuilder  illegal , (channelType , accountId , requestId) parameters must not null");
        }
        // Optional values that were never set go through as their defaults: selfUid 0,
        // offlineEnable false, and null for the strings, pushConfig and nertcTokenTtl. The builder
        // is not reset after build(), so calling build() again gives a new CallParam that reflects
        // any setters called in between.
        return new CallParam(channelType, accountId, requestId, channelName, channelExt, selfUid, offlineEnable, customInfo, pushConfig, nertcChannelName, nertcTokenTtl);
    }

    /**
     * 自定义通知扩展字段
     *
     * @param channelExt ext
     */
    public CallParamBuilder channelExt(String channelExt) {
        this.channelExt = channelExt;
        return this;
    }

    /**
     * 频道名称
     *
     * @param channelName channelName
     */
    public CallParamBuilder channelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    /**
     * 频道自定义字段
     *
     * @param customInfo customInfo
     */
    public CallParamBuilder customInfo(String customInfo) {
        this.customInfo = customInfo;
        return this;
    }

    /**
     * NERTC Channel Name
     *
     * @param nertcChannelName channelName
     */
    public CallParamBuilder nertcChannelName(String nertcChannelName) {
        this.nertcChannelName = nertcChannelName;
        return this;
    }

    /**
     * NERTC Token 的有效期，单位：秒
     *
     * @param nertcTokenTtl ttl
     */
    public CallParamBuilder nertcTokenTtl(Long nertcTokenTtl) {
        // A null value is stored as given, which keeps the TTL unset because the field is a boxed
        // Long.
        this.nertcTokenTtl = nertcTokenTtl;
        return this;
    }

    /**
     * 是否开启离线推送
     *
     * @param offlineEnable 是否开启
     */
    public CallParamBuilder offlineEnabled(boolean offlineEnable) {
        this.offlineEnable = offlineEnable;
        return this;
    }

    /**
     * 推送配置
     *
     * @param pushConfig pushConfig
     */
    public CallParamBuilder pushConfig(SignallingPushConfig pushConfig) {
        this.pushConfig = pushConfig;
        return this;
    }

    /**
     * 当前用户的UID
     *
     * @param selfUid uid
     */
    public CallParamBuilder selfUid(long selfUid) {
        this.selfUid = selfUid;
        return this;
    }
}
