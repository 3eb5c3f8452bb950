// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk;

public interface NERtcCallback {

    void onLeaveChannel(int a0);

    void onDisconnect(int a0);

    Object onJoinChannel(int a0, long a1, long a2);

    void onUserJoined(long a0);

    void onClientRoleChange(int a0, int a1);

    void onUserVideoStart(long a0, int a1);

    void onUserVideoStop(long a0);

    void onUserAudioStart(long a0);

    void onUserAudioStop(long a0);


    void onUserLeave(long a0, int a1);
}
