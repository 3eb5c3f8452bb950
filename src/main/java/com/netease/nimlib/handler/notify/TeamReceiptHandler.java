/*
 * Stores team read receipts. A TeamAckPacket's ack infos are each wrapped as a TeamMessageReceipt
 * and saved as one batch in the shared receipt store; other packet classes are ignored.
 */
package com.netease.nimlib.handler.notify;

import com.netease.nimlib.biz.handler.BaseHandler;
import com.netease.nimlib.biz.response.NimPacket;
import com.netease.nimlib.biz.response.team.TeamAckPacket;
import com.netease.nimlib.support.TeamReceiptStore;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责处理群消息已读回执协议
 */
public class TeamReceiptHandler extends BaseHandler {

    @Override
    public void handle(NimPacket packet) {
        if (packet instanceof TeamAckPacket) {
            handleTeamAck((TeamAckPacket) packet);
        }
    }

    private void handleTeamAck(TeamAckPacket packet) {
        saveTeamReceipts(packet.getAckInfos());
    }

    /**
     * Synchronized on the class, so concurrent callers, including ones outside this handler, save
     * their batches one at a time. A null list is skipped, while an empty list still saves an
     * empty batch.
     */
    public synchronized static void saveTeamReceipts(List<TeamMsgAckInfo> teams) {
        if (teams != null) {
            List<TeamMessageReceipt> receipts = new ArrayList<>(teams.size());
            for (TeamMsgAckInfo info : teams) {
                receipts.add(new TeamMessageReceipt(info));
            }
            TeamReceiptStore.getInstance().saveReceipts(receipts);
        }
    }
}
