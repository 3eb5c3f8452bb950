// Stand-in for the RTC SDK's channel callback (cannot be had): the events NERtcImpl reports.
package com.netease.lava.nertc.sdk;

public interface NERtcCallback {
    void onJoinChannel(int result, long channelId, long elapsed);

    void onLeaveChannel(int result);

    void onDisconnect(int reason);

    void onUserJoined(long uid);

    void onUserLeave(long uid, int reason);

    void onClientRoleChange(int oldRole, int newRole);

    void onUserAudioStart(long uid);

    void onUserAudioStop(long uid);

    void onUserVideoStart(long uid, int maxProfile);

    void onUserVideoStop(long uid);
}
