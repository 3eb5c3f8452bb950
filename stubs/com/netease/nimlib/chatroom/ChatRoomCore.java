// Stand-in for the IM SDK's chat-room core (an SDK internal): keeps the last network event handed to it.
package com.netease.nimlib.chatroom;

import com.netease.nimlib.push.net.NetworkState;

public class ChatRoomCore {
    public NetworkState.Event lastNetworkEvent;

    public static void handleNetworkEvent(ChatRoomCore core, NetworkState.Event event) {
        core.lastNetworkEvent = event;
    }
}
