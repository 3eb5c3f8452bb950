/*
 * Wraps a protocol request as a task tied to one chat room. Running it prepares the chat room
 * session and then hands the task to the chat room core to send for its room. A failure code is
 * turned into a failure response built from the request header and dispatched through the same
 * core.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.protocol.request.Request;
import com.netease.nimlib.protocol.response.Response;
import com.netease.nimlib.protocol.task.RequestTask;
import com.netease.nimlib.protocol.task.TaskPolicy;

public class ChatRoomRequest extends RequestTask {
    public final String roomId;

    public ChatRoomRequest(String roomId, Request request) {
        this(roomId, request, TaskPolicy.DEFAULT);
    }

    @Override // com.netease.nimlib.protocol.task.RequestTask
    public boolean execute() {
        ChatRoomSession.getInstance().prepare();
        ChatRoomCore.getInstance().send(this, roomId);
        // Always reports the task as started, whatever the send does.
        return true;
    }

    public ChatRoomRequest(String roomId, Request request, TaskPolicy policy) {
        super(request, policy);
        this.roomId = roomId;
    }

    @Override // com.netease.nimlib.protocol.task.RequestTask
    public final void onFailure(short s) {
        ChatRoomCore.getInstance().dispatch(Response.Failure.of(getRequest().getHeader(), s));
    }

    public String getRoomId() {
        return this.roomId;
    }
}
