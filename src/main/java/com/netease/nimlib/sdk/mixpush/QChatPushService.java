/*
 * Declares QChat push settings: whether pushes are allowed, whether notifications hide detail,
 * which message type is pushed, a do-not-disturb window and a cloud push config. Each setter
 * reports its outcome through an InvocationFuture<Void>, while each getter returns its value
 * directly.
 */
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.model.QChatPushConfig;
import com.netease.nimlib.sdk.qchat.param.QChatPushConfigParam;
import com.netease.nimlib.sdk.settings.model.NoDisturbConfig;

/**
 * Setters pair with getters: enable with isEnable, setPushShowNoDetail with isPushShowNoDetail,
 * setPushMsgType with getPushMsgType, setPushNoDisturbConfig with getPushNoDisturbConfig,
 * setPushConfig with getPushConfig; isPushConfigExist only reports presence.
 */
@NIMService("圈组推送服务")
public interface QChatPushService {

    /**
     * 设置圈组推送通知
     *
     * @param enable     是否允许接收圈组推送通知
     */
    InvocationFuture<Void> enable(boolean enable);

    /**
     * 获取是否允许接收圈组消息通知
     */
    boolean isEnable();

    /**
     * 设置通知消息包含详情或简略
     *
     * @param pushNoDisplayDetail 是否允许通知包含详细信息
     */
    InvocationFuture<Void> setPushShowNoDetail(boolean pushNoDisplayDetail);

    /**
     * 获取通知消息是否包含详细信息
     */
    boolean isPushShowNoDetail();

    /**
     * 设置圈组推送消息类型
     *
     * @param pushMsgType 圈组推送消息类型
     */
    InvocationFuture<Void> setPushMsgType(QChatPushMsgType pushMsgType);

    /**
     * 获取圈组推送消息类型
     */
    QChatPushMsgType getPushMsgType();

    /**
     * 设置圈组消息通知免打扰
     *
     * @param enable    是否开启免打扰
     * @param beginTime 免打扰开始时间
     * @param endTime   免打扰结束时间
     */
    InvocationFuture<Void> setPushNoDisturbConfig(boolean enable, String beginTime, String endTime);

    /**
     * 获取圈组消息通知免打扰
     */
    NoDisturbConfig getPushNoDisturbConfig();

    /**
     * 更新圈组专属云端配置
     */
    InvocationFuture<Void> setPushConfig(QChatPushConfigParam param);

    /**
     * 查询是否存在圈组云端配置
     */
    boolean isPushConfigExist();

    /**
     * 获取圈组专属云端配置
     */
    QChatPushConfig getPushConfig();
}
