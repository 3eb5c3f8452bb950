package com.netease.uu.event.comment;

/**
 * Posted on the EventBus once a reply under comment cid of post pid is deleted.
 */
public final class ReplyDeletedEvent {
    public final String pid;
    public final String cid;

    public ReplyDeletedEvent(String pid, String cid) {
        this.pid = pid;
        this.cid = cid;
    }
}
