/*
 * Passes session sync packets to the session manager. For command 101, it first calls update(0, 2)
 * on the sync request.
 */
package com.netease.nimlib.handler.notify;

import com.netease.nimlib.biz.handler.BaseHandler;
import com.netease.nimlib.biz.response.NimPacket;
import com.netease.nimlib.biz.response.msg.SessionSyncPacket;
import com.netease.nimlib.session.SessionManager;

public class SessionSyncHandler extends BaseHandler {

    @Override
    public void handle(NimPacket packet) {
        // The cast is unchecked, so this handler must only receive SessionSyncPacket instances.
        SessionSyncPacket syncPacket = (SessionSyncPacket) packet;
        if (packet.getHeader().getCommand() == 101) {
            // This runs before syncSessions so that the manager sees the updated request.
            syncPacket.getSyncRequest().update(0, 2);
        }
        SessionManager.syncSessions(syncPacket);
    }
}
