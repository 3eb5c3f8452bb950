package lib.core.chatroom.ui.http;

import app.im.AppState;

/** The chat-room list's client: the app key it asks with, and the shape of its answers. */
public final class ChatRoomHttpClient {

    private static final ChatRoomHttpClient instance = new ChatRoomHttpClient();

    public interface ChatRoomHttpCallback<T> {
        void onSuccess(T result);

        void onFailure(int code, String errorMsg);
    }

    public static ChatRoomHttpClient getInstance() {
        return instance;
    }

    /** The app's own IM app key. */
    public String getAppKey() {
        return AppState.appKey;
    }
}
