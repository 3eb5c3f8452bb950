package com.netease.nrtc.sdk;

/**
 * 服务器列表
 */
public class NRtcServerAddresses {

    /**
     * 频道服务器地址
     */
    public String channelServer;

    /**
     * 房间服务器地址
     */
    public String roomServer;

    /**
     * 统计服务器地址
     */
    public String statisticsServer;

    /**
     * 兼容性配置服务器地址
     */
    public String compatServer;

    /**
     * nos token服务器地址
     */
    public String nosTokenServer;

    /**
     * nos 默认上传服务器
     */
    public String nosDefaultUploadSever;

    /**
     * nos lbs查询服务器地址
     */
    public String nosLbsServer;

    /**
     * 重登录配置服务器地址
     */
    public String reLoginConfigServer;

    /**
     * 事件上报服务器地址
     */
    public String eventReportServer;

    /**
     * 网络探测服务器地址
     */
    public String netDetectServer;

    /**
     * 功能参数配置服务器
     */
    public String functionServer;

}
