/*
 * Converts an input according to a fixed type code: code 0 builds a team message from a packet,
 * and any other code maps an IMMessage to a session item.
 */
package com.netease.nimlib.handler.notify;

import com.netease.nimlib.push.packet.model.PacketData;
import com.netease.nimlib.session.MessageMapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.utils.function.Transformer;

public final class MessageConverter implements Transformer {
    public static final MessageConverter CONVERT_PACKET = new MessageConverter(0);
    public static final MessageConverter CONVERT_MESSAGE = new MessageConverter(1);
    public final int type;

    public MessageConverter(int i) {
        this.type = i;
    }

    @Override
    public final Object transform(Object obj) {
        // The expected input type depends on the code, so passing the wrong kind of object to an
        // instance throws ClassCastException at the cast.
        switch (this.type) {
            case 0:
                return TeamMessageFactory.fromPacket((PacketData) obj);
            default:
                return MessageMapper.toSessionItem((IMMessage) obj);
        }
    }
}
