package app.chatlog;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

/** Logged when a chat room row of the session list is tapped: the room entered. */
public class ContactEvent extends OthersLog {
    private static JsonObject makeParam(String roomId) {
        JsonObject value = new JsonObject();
        value.addProperty("room_id", roomId);
        return value;
    }

    public ContactEvent(String roomId) {
        super("IM_CHAT_ROOM_CLICK", makeParam(roomId));
    }
}
