/*
 * Holds the string names that PluginManager passes to CommonTracker when it registers a tracker
 * for each event class.
 */
package com.netease.lava.nertc.reporter;

/**
 * Fields of an interface are implicitly public static final, so each name is referenced as
 * EventName.X and is a compile-time string constant.
 */
public interface EventName {
    String DEVICE_ABNORMAL = "deviceAbnormal";
    String LOG_FILE = "logFile";
    String FIRST_PACKET_SENT = "firstPacketSent";
    String FIRST_PACKET_RECV = "recvFirstPackage";
    String FIRST_PACKET_DECODE = "recvFirstFrame";
    String FIRST_IMAGE_TO_RENDER = "firstImageToRender";
    String NETWORK_CHANGE = "networkChange";
    String FUNCTION = "function";
    String AUDIO_DUMP = "audioDump";
    String LOGIN = "login";
    String RELOGIN = "relogin";
    String LOGOUT = "logout";
    String API_EVENT = "apiEvent";
    String CALLBACK_EVENT = "callbackEvent";
    String RECV_FIRST_COMPLETE_VIDEO_FRAME = "recvFirstCompleteFrame";
    String SWITCH_CHANNEL = "switchChannel";
    String CRASH_EVENT = "crash";
    String HEARTBEAT_EVENT = "heartbeat";
    String STATIC = "static";
    String STATS_CHANGE_EVENT = "statsChange";
    String STATS_AUDIO_DEVICE_EVENT = "audioDeviceEvent";
    String API_COUNTER = "apiCounter";
    String APP_STATUS_CHANGE = "appStatusChange";
    String USER_CUSTOM_EVENT = "userCustomEvent";
}
