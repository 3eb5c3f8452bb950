package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.rts.f;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.model.RTSControlEvent;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSNetworkProxy;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

/**
 * Abstract API for room-style sessions: a session is created from a room token, then joined and
 * left by id, rather than started and accepted. The observe methods here return void, so a failed
 * registration is not reported through a return value. joinSession and leaveSession return a
 * boolean for whether the call was taken, and the final result arrives through RTSCallback.
 */
public abstract class RTSManager2 {

    /**
     * 获取单例对象
     *
     * @return 网络通话管理对象单例
     */
    public static RTSManager2 getInstance() {
        // This instance comes from the field f.a.a, which is separate from the g.a.a field behind
        // RTSManager.
        return f.a.a;
    }

    /**
     * 观察网络通话是否加入到房间
     *
     * @param sessionId 通话id
     * @param observer 是否加入房间的通知观察者
     * @param enable 注册或注销
     */
    public abstract void observeChannelState(String sessionId, RTSChannelStateObserver observer, boolean enable);

    /**
     * 观察通话控制命令通知
     *
     * @param sessionId 通话id
     * @param observer 通话控制命令通知观察者
     * @param register 注册或注销
     */
    public abstract void observeControlNotification(String sessionId, Observer<RTSControlEvent> observer, boolean register);

    /**
     * 观察通话数据接收通知
     *
     * @param sessionId 通话id
     * @param observer 数据接收通知观察者
     * @param register 注册或注销
     */
    public abstract void observeReceiveData(String sessionId, Observer<RTSTunData> observer, boolean register);

    /**
     * 创建会话
     *
     * @param callback 回调
     */
    public abstract void createSession(String roomToken, String extendMessage, RTSCallback<Void> callback);

    /**
     * 加入会话
     *
     * @param sessionId 会话id
     * @param callback 回调
     */
    public abstract boolean joinSession(String sessionId, boolean isMute, RTSCallback<RTSData> callback);

    /**
     * 离开会话
     */
    public abstract boolean leaveSession(String sessionId, RTSCallback<Void> callback);

    /**
     * 发送房间里的指令通知
     *
     * @param sessionId 会话id
     * @param jsonCmd 指令内容
     */
    public abstract boolean sendControlCommand(String sessionId, String jsonCmd, RTSCallback<Void> callback);

    /**
     * 发送数据接口
     */
    public abstract boolean sendData(RTSTunData tunData);

    /**
     * 设置额外的网络信息
     *
     * @param proxy 额外网络信息的代理
     */
    public abstract void setNetworkProxy(RTSNetworkProxy proxy);

    /**
     * 获取当前网络代理设置
     *
     * @return 额外网络信息的代理
     */
    public abstract RTSNetworkProxy getNetworkProxy();
}
