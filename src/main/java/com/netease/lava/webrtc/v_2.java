package com.netease.lava.webrtc;

/**
 * The listener a post list holder builds once and keeps (CommonPostHolder.holderListener, kind 2).
 * It holds its target and kind like x_2; nothing in the tree reads it yet.
 */
public final class v_2 {
    public final Object target;
    public final int kind;

    public v_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
