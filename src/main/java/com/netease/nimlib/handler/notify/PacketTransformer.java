/*
 * Converts an input according to a fixed type code: code 0 maps a packet through PacketMapper, and
 * any other code turns the input into its string form.
 */
package com.netease.nimlib.handler.notify;

import com.netease.nimlib.push.packet.model.PacketData;
import com.netease.nimlib.utils.function.Transformer;

public final class PacketTransformer implements Transformer {
    public static final PacketTransformer CONVERT_PACKET = new PacketTransformer(0);
    public static final PacketTransformer CONVERT_STRING = new PacketTransformer(1);
    public final int type;

    public PacketTransformer(int i) {
        this.type = i;
    }

    @Override
    public final Object transform(Object obj) {
        switch (this.type) {
            case 0:
                return PacketMapper.fromPacket((PacketData) obj);
            default:
                // String.valueOf returns "null" for a null input instead of throwing.
                return String.valueOf(obj);
        }
    }
}
