/*
 * Turns a NimHttpClient response into either exactly one onSuccess with the parsed rooms or
 * exactly one onFailure with a code and message.
 */
package lib.core.chatroom.ui.http;

import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the room-list server's answer, {"res":200,"msg":{"list":[{"roomid","name",
 * "onlineusercount"}]}}, into rooms; any other answer is a failure with its code.
 */
public final class HttpResponseCallback implements NimHttpClient.NimHttpCallback {
    public final ChatRoomHttpClient.ChatRoomHttpCallback<List<ChatRoomInfo>> callback;

    public HttpResponseCallback(ChatRoomHttpClient.ChatRoomHttpCallback<List<ChatRoomInfo>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response, int code, Throwable exception) {
        // Transport errors and non-200 HTTP statuses fail before parsing. The message is the
        // exception's message if there is one, else the raw body.
        if (exception != null || code != 200) {
            callback.onFailure(code, exception != null ? exception.getMessage() : response);
            return;
        }
        try {
            JSONObject answer = new JSONObject(response);
            // A missing or non-numeric "res" throws JSONException, which is reported as a failure
            // with the HTTP code.
            int res = answer.getInt("res");
            if (res != 200) {
                // A server-level error reports the "res" value rather than the HTTP code, and ""
                // when "errmsg" is absent.
                callback.onFailure(res, answer.optString("errmsg"));
                return;
            }
            JSONArray list = answer.getJSONObject("msg").getJSONArray("list");
            List<ChatRoomInfo> rooms = new ArrayList<>(list.length());
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                ChatRoomInfo room = new ChatRoomInfo();
                // "roomid" is required: one room without it throws and fails the whole list. A
                // missing name becomes "" and a missing count becomes 0.
                room.setRoomId(item.getString("roomid"));
                room.setName(item.optString("name"));
                room.setOnlineUserCount(item.optInt("onlineusercount"));
                rooms.add(room);
            }
            callback.onSuccess(rooms);
        } catch (JSONException e) {
            // Reaching here means the HTTP check passed, so the code reported is always 200.
            callback.onFailure(code, e.getMessage());
        }
    }
}
