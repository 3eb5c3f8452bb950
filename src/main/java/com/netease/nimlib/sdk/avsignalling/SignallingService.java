package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avsignalling.builder.CallParamBuilder;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.CallExParam;
import com.netease.nimlib.sdk.avsignalling.model.CallExResult;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import java.util.List;

/**
 * 信令服务逻辑接口
 */
@NIMService("信令服务")
public interface SignallingService {

    /**
     * 创建频道
     *
     * @param channelType 频道类型
     * @param channelName 频道名字
     * @param customInfo  频道内用户自定义信息
     * @return {@link ChannelBaseInfo}
     */
    InvocationFuture<ChannelBaseInfo> create(ChannelType channelType, String channelName, String customInfo);

    /**
     * 关闭频道
     *
     * @param channelId 频道 ID
     * @param immediate 是否立刻关闭频道
     * @param ext       自定义通知扩展字段
     * @return Void
     */
    InvocationFuture<Void> close(String channelId, boolean immediate, String ext);

    /**
     * 加入频道
     *
     * @param channelId      频道 ID
     * @param selfUid        当前用户的 UID
     * @param requestId      请求 ID
     * @param offlineEnabled 是否开启离线推送
     * @return {@link ChannelFullInfo}
     */
    InvocationFuture<ChannelFullInfo> join(String channelId,
                                           long selfUid,
                                           String requestId,
                                           boolean offlineEnabled);

    /**
     * 加入频道
     *
     * @param channelId      频道 ID
     * @param selfUid        当前用户的 UID
     * @param requestId      请求 ID
     * @param offlineEnabled 是否开启离线推送
     * @param joinExt        自定义通知扩展字段
     * @param tokenTtl       NERTC Token 的有效期，单位：秒
     * @return {@link ChannelFullInfo}
     */
    InvocationFuture<ChannelFullInfo> join(String channelId,
                                           long selfUid,
                                           String requestId,
                                           boolean offlineEnabled,
                                           String joinExt,
                                           Long tokenTtl);

    /**
     * 加入频道
     *
     * @param channelId      频道 ID
     * @param selfUid        当前用户的 UID
     * @param requestId      请求 ID
     * @param offlineEnabled 是否开启离线推送
     * @param joinExt        自定义通知扩展字段
     * @param tokenTtl       NERTC Token 的有效期，单位：秒
     * @param sdkExt         数据存储自定义扩展字段
     * @return {@link ChannelFullInfo}
     */
    InvocationFuture<ChannelFullInfo> join(String channelId,
                                           long selfUid,
                                           String requestId,
                                           boolean offlineEnabled,
                                           String joinExt,
                                           Long tokenTtl,
                                           String sdkExt);

    /**
     * 离开频道
     *
     * @param channelId 频道 ID
     * @param immediate 是否立即关闭频道
     * @param leaveExt  自定义通知扩展字段
     * @return Void
     */
    InvocationFuture<Void> leave(String channelId, boolean immediate, String leaveExt);

    /**
     * 邀请对方
     *
     * @param param 邀请参数
     * @return Void
     */
    InvocationFuture<Void> invite(InviteParamBuilder param);

    /**
     * 拒绝对方邀请
     *
     * @param param 拒绝邀请参数
     * @return Void
     */
    InvocationFuture<Void> rejectInvite(InviteParamBuilder param);

    /**
     * 取消邀请
     *
     * @param param 取消邀请参数
     * @return Void
     */
    InvocationFuture<Void> cancelInvite(InviteParamBuilder param);

    /**
     * 接受邀请
     *
     * @param param 接受邀请参数
     * @return Void
     */
    InvocationFuture<Void> acceptInvite(InviteParamBuilder param);

    /**
     * 接受邀请并加入
     *
     * @param param 接受邀请参数
     * @param uid   分配的 uid
     * @return {@link ChannelFullInfo}
     */
    @Deprecated
    InvocationFuture<ChannelFullInfo> acceptInviteAndJoin(InviteParamBuilder param, long uid);

    /**
     * 接受邀请并加入
     *
     * @param param    接受邀请参数
     * @param uid      分配的 uid
     * @param sdkExt   数据存储自定义扩展字段
     * @param tokenTtl NERTC Token 的有效期，单位：秒
     * @return {@link ChannelFullInfo}
     */
    @Deprecated
    InvocationFuture<ChannelFullInfo> acceptInviteAndJoin(InviteParamBuilder param, long uid, String sdkExt, Long tokenTtl);

    /**
     * 呼叫对方
     *
     * @param param 呼叫参数
     * @return {@link ChannelFullInfo}
     */
    @Deprecated
    InvocationFuture<ChannelFullInfo> call(CallParamBuilder param);

    /**
     * 呼叫对方
     *
     * @param param 呼叫参数
     * @return {@link CallExResult}
     */
    InvocationFuture<CallExResult> callEx(CallExParam param);

    /**
     * 加入并接受邀请
     *
     * @param param 加入并接受邀请参数
     * @return {@link JoinAndAcceptResult}
     */
    InvocationFuture<JoinAndAcceptResult> joinAndAccept(JoinAndAcceptParam param);

    /**
     * 发送通知
     *
     * @param channelId 频道 ID
     * @param toAccount 接收方的帐号ID
     * @param content   发送的内容
     * @return Void
     */
    InvocationFuture<Void> sendControl(String channelId, String toAccount, String content);

    /**
     * 查询频道信息
     *
     * @param channelId 频道 ID
     * @return {@link ChannelBaseInfo}
     */
    InvocationFuture<ChannelBaseInfo> queryChannelInfo(String channelId);

    /**
     * 查询频道详细信息
     *
     * @param channelId 频道 ID
     * @return {@link ChannelFullInfo}
     */
    InvocationFuture<ChannelFullInfo> queryChannelFullInfo(String channelId);

    /**
     * 查询频道内成员列表
     *
     * @param channelId 频道 ID
     * @return {@link MemberInfo} 列表
     */
    InvocationFuture<List<MemberInfo>> queryChannelMemberList(String channelId);

    /**
     * 查询频道内成员数量
     *
     * @param channelId 频道 ID
     * @return {@link Integer}
     */
    InvocationFuture<Integer> queryChannelMemberCount(String channelId);
}
