package com.netease.nimlib.sdk.rts;

import com.netease.nimlib.rts.g;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.constant.RTSTimeOutEvent;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSCalleeAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSCommonEvent;
import com.netease.nimlib.sdk.rts.model.RTSControlEvent;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSNetworkProxy;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;
import com.netease.nimlib.sdk.rts.model.RTSOnlineAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSOptions;
import com.netease.nimlib.sdk.rts.model.RTSTunData;

import java.util.List;

/**
 * Abstract API for one-to-one sessions that are started and then accepted. Every call about an
 * existing session is keyed by the sessionId string. The observe methods take a register flag,
 * true to add the observer and false to remove it, and all but observeIncomingSession return a
 * boolean for whether the call was taken. observeIncomingSession takes no sessionId, because it
 * reports sessions that do not yet exist on this side. The outcome of start, accept, close and
 * sendControlCommand arrives later through RTSCallback. Their immediate return value is separate
 * from that outcome. The speaker and mute settings are per session, while the network proxy setter
 * and getter apply to the manager as a whole.
 */
public abstract class RTSManager {

    /**
     * 获取单例对象
     *
     * @return 网络通话管理对象单例
     */
    public static RTSManager getInstance() {
        // RTSBroadcastReceiver passes each incoming message to a(...) on this same g.a.a object.
        // Changing what that field holds therefore changes both the instance returned here and
        // where broadcasts are delivered.
        return g.a.a;
    }

    /**
     * 观察网络通话是否加入到房间
     *
     * @param sessionId 通话id
     * @param observer 是否加入房间的通知观察者
     * @param register 注册或注销
     * @return 操作是否成功
     */
    public abstract boolean observeChannelState(String sessionId, RTSChannelStateObserver observer, boolean register);

    /**
     * 观察被叫方通话应答通知
     *
     * @param sessionId 通话id
     * @param observer 通话应答通知观察者
     * @param register 注册或注销
     * @return 操作是否成功
     */
    public abstract boolean observeCalleeAckNotification(String sessionId, Observer<RTSCalleeAckEvent> observer, boolean register);

    /**
     * 观察通话状态上线通知
     *
     * @param sessionId 通话id
     * @param observer 通话状态上线通知观察者
     * @param register 注册或注销
     * @return 操作是否成功
     */
    public abstract boolean observeOnlineAckNotification(String sessionId, Observer<RTSOnlineAckEvent> observer, boolean register);

    /**
     * 观察通话控制命令通知
     *
     * @param sessionId 通话id
     * @param observer 通话控制命令通知观察者
     * @param register 注册或注销
     * @return 操作是否成功
     */
    public abstract boolean observeControlNotification(String sessionId, Observer<RTSControlEvent> observer, boolean register);

    /**
     * 观察通话超时通知
     *
     * @param sessionId 通话id
     * @param observer 通话超时通知观察者
     * @param register 注册或注销
     * @return 操作是否成功
     */
    public abstract boolean observeTimeoutNotification(String sessionId, Observer<RTSTimeOutEvent> observer, boolean register);

    /**
     * 观察通话数据接收通知
     *
     * @param sessionId 通话id
     * @param observer 数据接收通知观察者
     * @param register 注册或注销
     */
    public abstract boolean observeReceiveData(String sessionId, Observer<RTSTunData> observer, boolean register);

    /**
     * 观察通话挂断通知
     *
     * @param sessionId 通话id
     * @param observer 通话挂断通知观察者
     * @param register 注册或注销
     * @return 操作是否成功
     */
    public abstract boolean observeHangUpNotification(String sessionId, Observer<RTSCommonEvent> observer, boolean register);

    /**
     * 观察收到新的通话请求的通知
     *
     * @param observer 通话请求观察者
     * @param register 注册或注销
     */
    public abstract void observeIncomingSession(Observer<RTSData> observer, boolean register);

    /**
     * 发起会话请求
     *
     * @param serviceData 请求数据
     * @param types 请求开启的类型
     * @param options 通话配置
     * @param callback 回调
     */
    public abstract String start(String serviceData, List<RTSTunnelType> types, RTSOptions options, RTSNotifyOption notifyOption,
                                 RTSCallback<RTSData> callback);

    /**
     * 接收会话请求
     *
     * @param sessionId 会话请求id
     * @param callback 回调
     */
    public abstract boolean accept(String sessionId, RTSOptions options, RTSCallback<Boolean> callback);

    /**
     * 关闭会话
     *
     * @param sessionId 会话的id
     * @return 操作是否成功
     */
    public abstract boolean close(String sessionId, RTSCallback<Void> callback);

    /**
     * 获得当前是否开启了扬声器
     */
    public abstract boolean isSpeakerOn(String sessionId);

    /**
     * 设置当前是否开启了扬声器模式
     *
     * @param isSpeakerOn  是否开启扬声器
     */
    public abstract void setSpeaker(String rtsSessionId, boolean isSpeakerOn);

    /**
     * 是否静音
     */
    public abstract boolean isMuted(String sessionId);

    /**
     * 设置静音
     * @param isMuted 是否静音
     */
    public abstract void setMute(String sessionId, boolean isMuted);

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
