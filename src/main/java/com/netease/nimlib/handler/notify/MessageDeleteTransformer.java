/*
 * Converts deletion-related inputs according to a fixed type code: a packet becomes a delete-self
 * option, a recent record is converted through the event center, and a message becomes its
 * persistable form.
 */
package com.netease.nimlib.handler.notify;

import com.netease.nimlib.dispatch.EventCenter;
import com.netease.nimlib.push.packet.model.PacketData;
import com.netease.nimlib.session.MessageHelper;
import com.netease.nimlib.session.RecentRecord;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.utils.function.Transformer;

public final class MessageDeleteTransformer implements Transformer {
    public static final MessageDeleteTransformer DELETE_SELF = new MessageDeleteTransformer(0);
    public static final MessageDeleteTransformer CONVERT_RECENT = new MessageDeleteTransformer(1);
    public static final MessageDeleteTransformer CONVERT_MESSAGE = new MessageDeleteTransformer(2);
    public final int type;

    public MessageDeleteTransformer(int i) {
        this.type = i;
    }

    @Override
    public final Object transform(Object obj) {
        // Codes 0 and 1 are matched exactly. Code 2, and any other value, takes the default
        // branch, which expects an IMMessage.
        switch (this.type) {
            case 0:
                // A new option object is created from the packet on every call.
                return new MsgDeleteSelfOption((PacketData) obj);
            case 1:
                return EventCenter.convertRecent((RecentRecord) obj);
            default:
                return MessageHelper.toPersistable((IMMessage) obj);
        }
    }
}
