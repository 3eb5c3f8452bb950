package com.netease.nimlib.sdk.superteam;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.annotation.ObserverInterface;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 超大群模块，可供业务订阅感兴趣的事件
 */
@ObserverInterface
@NIMService(value = "超大群服务观察者")
public interface SuperTeamServiceObserver {

    /**
     * 注册/注销超大群列表资料变更通知
     *
     * @param observer 超大群列表资料变更通知回调
     * @param register true为注册， false为注销
     */
    void observeTeamUpdate(Observer<List<SuperTeam>> observer, boolean register);

    /**
     * 注册/注销当前用户被移除或退出超大群通知
     *
     * @param observer 当前用户被移除或退出超大群通知回调
     * @param register true为注册， false为注销
     */
    void observeTeamRemove(Observer<SuperTeam> observer, boolean register);

    /**
     * 注册/注销超大群成员被移除或退出超大群通知
     *
     * @param observer 超大群成员被移除或退出超大群通知回调
     * @param register true为注册， false为注销
     */
    void observeMemberRemove(Observer<List<SuperTeamMember>> observer, boolean register);

    /**
     * 注册/注销超大群群成员列表资料变更通知<br>
     *
     * @param observer 超大群群员资料变更通知回调
     * @param register true为注册， false为注销
     */
    void observeMemberUpdate(Observer<List<SuperTeamMember>> observer, boolean register);

    /**
     * 注册/注销消息接收监听者。
     * 只能接收到主动注册后的消息，注销后不再收消息。
     *
     * @param observer 消息通知观察者
     * @param register true：注册，false：注销
     */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
