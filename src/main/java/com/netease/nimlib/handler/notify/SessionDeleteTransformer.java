/*
 * Converts session-deletion inputs according to a fixed type code: code 0 reads a delete option
 * from a packet, and any other code derives one from an IMMessage.
 */
package com.netease.nimlib.handler.notify;

import com.netease.nimlib.push.packet.model.PacketData;
import com.netease.nimlib.session.MessageHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.nimlib.utils.function.Transformer;

public final class SessionDeleteTransformer implements Transformer {
    public static final SessionDeleteTransformer DELETE_SESSION = new SessionDeleteTransformer(0);
    public static final SessionDeleteTransformer CONVERT_MESSAGE = new SessionDeleteTransformer(1);
    public final int type;

    public SessionDeleteTransformer(int i) {
        this.type = i;
    }

    @Override
    public final Object transform(Object obj) {
        // The input type must match the code; a packet passed to the message branch, or the
        // reverse, fails at the cast.
        switch (this.type) {
            case 0:
                return SessionMsgDeleteOption.fromProperty((PacketData) obj);
            default:
                return MessageHelper.toSessionDeleteOption((IMMessage) obj);
        }
    }
}
