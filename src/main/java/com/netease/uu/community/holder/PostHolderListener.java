package com.netease.uu.community.holder;

/**
 * The listener a post list holder builds once and keeps (CommonPostHolder.holderListener, kind 2).
 * It holds its target and kind; nothing in the tree reads it yet.
 */
public final class PostHolderListener {
    public final Object target;
    public final int kind;

    public PostHolderListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
