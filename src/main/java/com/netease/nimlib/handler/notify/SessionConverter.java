/*
 * Maps a packet according to a fixed type code: code 0 produces a session through SessionMapper,
 * and any other code produces a super team through SuperTeamMapper.
 */
package com.netease.nimlib.handler.notify;

import com.netease.nimlib.push.packet.model.PacketData;
import com.netease.nimlib.session.SessionMapper;
import com.netease.nimlib.superteam.SuperTeamMapper;
import com.netease.nimlib.utils.function.Transformer;

public final class SessionConverter implements Transformer {
    public static final SessionConverter CONVERT_SESSION = new SessionConverter(0);
    public static final SessionConverter CONVERT_SUPER_TEAM = new SessionConverter(1);
    public final int type;

    public SessionConverter(int i) {
        this.type = i;
    }

    @Override
    public final Object transform(Object obj) {
        // Both branches cast to PacketData, so every instance expects a packet input.
        switch (this.type) {
            case 0:
                return SessionMapper.mapSession((PacketData) obj);
            default:
                return SuperTeamMapper.mapSuperTeam((PacketData) obj);
        }
    }
}
