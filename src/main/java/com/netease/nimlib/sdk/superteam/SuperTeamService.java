package com.netease.nimlib.sdk.superteam;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.antispam.model.AntiSpamConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 超大群服务
 */
@NIMService(value = "超大群服务")
public interface SuperTeamService {

    //--------------------------- 查询群相关方法 -----------------------------------

    /**
     * 查询超大群<br>
     *
     * @param teamId 超大群 ID
     * @return 本次查询任务的 {@link InvocationFuture}
     */
    InvocationFuture<SuperTeam> queryTeam(String teamId);

    /**
     * 从 Cache 查询超大群<br>
     */
    SuperTeam queryTeamBlock(String teamId);

    /**
     * 查询超大群列表<br>
     *
     * @return 本次查询任务的 {@link InvocationFuture}
     */
    InvocationFuture<List<SuperTeam>> queryTeamList();

    /**
     * 从 Cache 查询超大群列表<br>
     *
     * @return 超大群列表
     */
    List<SuperTeam> queryTeamListBlock();

    /**
     * 查询指定的超大群列表<br>
     * 传入指定的超大群 teamId 列表<br>
     *
     * @return 本次查询任务的 {@link InvocationFuture}
     */
    InvocationFuture<List<SuperTeam>> queryTeamListById(List<String> teamIdList);

    /**
     * 从 Cache 查询指定超大群列表<br>
     *
     * @return 超大群列表
     */
    List<SuperTeam> queryTeamListByIdBlock(List<String> teamIdList);

    /**
     * 搜索已加入的超大群
     *
     * @param keyword 查询的关键字
     * @return 本次查询任务的 {@link InvocationFuture}
     */
    InvocationFuture<List<SuperTeam>> searchTeamsByKeyword(String keyword);

    /**
     * 搜索群<br>
     * 传入指定的 teamId<br>
     *
     * @param teamId 超大群 ID
     * @return 本次查询任务的 {@link InvocationFuture}
     */
    InvocationFuture<SuperTeam> searchTeam(String teamId);

    /**
     * 根据群名查找群ID
     *
     * @param teamName：群名称
     */
    InvocationFuture<List<String>> searchTeamIdByName(String teamName);


    /**
     * 获取某个超大群所有成员<br>
     *
     * @param teamId 超大群 ServerID
     * @return 本次查询任务的 {@link InvocationFuture}，包含 {@link SuperTeamMember} 的 list 结果集
     */
    InvocationFuture<List<SuperTeamMember>> queryMemberList(String teamId);

    /**
     * 分页查询某个超大群成员信息<br>
     *
     * @param teamId 超大群 ServerID
     * @param offset 偏移位置
     * @param limit  数量限制
     * @return 本次查询任务的 {@link InvocationFuture}，包含 {@link SuperTeamMember} 的 list 结果集
     */
    InvocationFuture<List<SuperTeamMember>> queryMemberListByPage(String teamId, int offset, int limit);

    /**
     * 获取某个群中的某个用户信息<br>
     *
     * @param teamId  超大群 ServerID
     * @param account 用户账号 ID
     * @return 本次查询任务的 {@link InvocationFuture}，包含 {@link SuperTeamMember} 结果
     */
    InvocationFuture<SuperTeamMember> queryTeamMember(String teamId, String account);

    /**
     * 从 Cache 获取某个群中的某个用户信息<br>
     *
     * @param teamId  超大群 ServerID
     * @param account 用户账号 ID
     * @return {@link SuperTeamMember} 结果
     */
    SuperTeamMember queryTeamMemberBlock(String teamId, String account);

    /**
     * 查询群成员中的被禁言用户<br>
     *
     * @param teamId 群 ServerID
     * @return 包含 {@link SuperTeamMember} 的 list 结果集
     */
    List<SuperTeamMember> queryMutedTeamMembers(String teamId);

    //--------------------------- 加入/离开群 -----------------------------------

    /**
     * 申请加入群<br>
     *
     * @param teamId      群 ServerID
     * @param postscript 附言
     * @return 申请入群结果<br>
     */
    InvocationFuture<SuperTeam> applyJoinTeam(String teamId, String postscript);

    /**
     * 主动退群
     *
     * @param teamId 群 ServerID
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> quitTeam(String teamId);


    //--------------------------- 修改群资料 -----------------------------------

    /**
     * 更新群资料<br>
     *
     * @param teamId 群 ServerID
     * @param field  需要更新的群资料项
     * @param value  需要更新群资料值
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value);

    /**
     * 批量更新群资料
     *
     * @param teamId 群 ServerID
     * @param fields 需要更新的群资料项
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> updateTeamFields(String teamId, Map<TeamFieldEnum, Serializable> fields);

    /**
     * 批量更新群资料，可指定反垃圾配置
     *
     * @param teamId          群 ServerID
     * @param fields          需要更新的群资料项
     * @param antiSpamConfig  反垃圾配置
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> updateTeamFields(String teamId, Map<TeamFieldEnum, Serializable> fields, AntiSpamConfig antiSpamConfig);


    //--------------------------- 踢人、任命与撤销管理员、禁言 -----------------------------------

    /**
     * 增加群管理员
     *
     * @param teamId   群 ServerID
     * @param accounts 用户账号
     * @return 任命管理员结果的 {@link InvocationFuture}
     */
    InvocationFuture<List<SuperTeamMember>> addManagers(String teamId, List<String> accounts);

    /**
     * 移除群管理员
     *
     * @param teamId   群 ServerID
     * @param accounts 用户账号
     * @return 解任管理员结果的 {@link InvocationFuture}
     */
    InvocationFuture<List<SuperTeamMember>> removeManagers(String teamId, List<String> accounts);

    /**
     * 转让群
     *
     * @param teamId      群 ServerID
     * @param newOwnerAccount 群主转让后新的群主账号
     * @param isLeave     是否同时退出群
     * @return 转让群结果的 {@link InvocationFuture}
     */
    InvocationFuture<List<SuperTeamMember>> transferTeam(String teamId, String newOwnerAccount, boolean isLeave);

    /**
     * 移除群成员
     *
     * @param teamId    群 ServerID
     * @param account 用户账号
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> removeMember(String teamId, String account);

    /**
     * 批量移除群成员
     *
     * @param teamId      群 ServerID
     * @param accounts 账号集合
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> removeMembers(String teamId, List<String> accounts);

    /**
     * 群成员禁言
     *
     * @param teamId    群 ServerID
     * @param accounts 账号集合
     * @param mute     禁言为true，解除禁言为false
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> muteTeamMembers(String teamId, ArrayList<String> accounts, boolean mute);

    /**
     * 设置超大群全员禁言
     *
     * @param teamId  超大群 ServerID
     * @param allMute 全员禁言为true，解除为false
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> muteAllTeamMember(String teamId, boolean allMute);

    /**
     * 增加群成员
     *
     * @param teamId   群 ServerID
     * @param accounts 用户账号
     * @param postscript 附言
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts, String postscript);

    /**
     * 同意加入群申请
     *
     * @param teamId  群 ServerID
     * @param account 申请入群用户账号
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> passApply(String teamId, String account);

    /**
     * 拒绝加入群申请
     *
     * @param teamId 群 ServerID
     * @param account 申请入群用户账号
     * @param reason 拒绝理由
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> rejectApply(String teamId, String account, String reason);

    /**
     * 接受群邀请
     *
     * @param teamId   群 ServerID
     * @param inviteId 邀请人账号
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> acceptInvite(String teamId, String inviteId);

    /**
     * 拒绝群邀请
     *
     * @param teamId   群 ServerID
     * @param inviteId 邀请人账号
     * @param reason   拒绝理由
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> declineInvite(String teamId, String inviteId, String reason);

    /**
     * 更新群成员在群内的昵称<br>
     *
     * @param teamId   群 ServerID
     * @param account  目标群成员的账号
     * @param nickname 群昵称
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> updateMemberNick(String teamId, String account, String nickname);

    /**
     * 更新本人在群内的昵称<br>
     *
     * @param teamId   群 ServerID
     * @param nickname 群昵称
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> updateMyTeamNick(String teamId, String nickname);

    /**
     * 更新本人在群内的扩展属性<br>
     *
     * @param teamId       群 ServerID
     * @param memberExtension 群成员扩展属性
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> updateMyMemberExtension(String teamId, String memberExtension);


    /**
     * 清空超大群会话未读数
     *
     * @param sessionIds 会话唯一标识集合
     * @return {@link InvocationFuture}
     */
    InvocationFuture<List<SessionAckInfo>> clearUnreadCount(List<String> sessionIds);

    /**
     * 发送群会话的已读回执
     *
     * @param sessionId 群会话 ID
     * @param msgTime 已读回执时间戳（单位毫秒）
     * @return {@link InvocationFuture}
     */
    InvocationFuture<Void> sendAckSession(String sessionId, long msgTime);

    /**
     * 群会话的消息免打扰设置
     * @param teamId 群 ServerID
     * @param notifyType 消息提醒类型
     * @return 本次操作结果的 {@link InvocationFuture}
     */
    InvocationFuture<Void> muteTeam(String teamId, com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum notifyType);

    //---------------------------- 回复消息/撤回消息 ------------------------------

    /**
     * 回复消息
     *
     * @param message        目标消息
     * @param repliedMessage 要回复的消息
     * @return 请求任务
     */
    InvocationFuture<Void> replyMessage(IMMessage message, IMMessage repliedMessage, boolean resend);

    /**
     * 撤回消息
     *
     * @param message   目标消息
     *
     * @return 请求任务
     */
   InvocationFuture<Void> revokeMessage(IMMessage message);

    /**
     * 撤回消息
     *
     * @param message   目标消息
     * @param postscript   附言
     * @param extension 扩展字段
     *
     * @return 请求任务
     */
    InvocationFuture<Void> revokeMessage(IMMessage message, String postscript, Map<String,Object> extension);

    /**
     * 撤回消息
     *
     * @param message   目标消息
     * @param postscript   附言
     * @param extension 扩展字段
     * @param bypassMute 是否忽略免打扰
     *
     * @return 请求任务
     */
    InvocationFuture<Void> revokeMessage(IMMessage message, String postscript, Map<String,Object> extension, boolean bypassMute);

    /**
     * 撤回消息
     *
     * @param message   目标消息
     * @param extension 扩展字段
     * @param pushContent 推送内容
     * @return 请求任务
     */
    InvocationFuture<Void> revokeMessage(IMMessage message, String postscript, Map<String,Object> extension, boolean bypassMute, String pushContent);

    /**
     * 发送IMMessage消息
     *
     * @param message 待发送的消息
     * @param resend  是否重发该消息
     * @return 请求任务
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

}
