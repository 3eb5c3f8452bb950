// Stand-in for the IM SDK's ChatRoomIndependentCallback (the maker's SDK is not fetched): in
// independent mode the app itself hands the SDK the addresses of the room's link servers.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.List;

public interface ChatRoomIndependentCallback {
    List<String> getChatRoomLinkAddresses(String roomId, String account);
}
