package com.netease.uu.event.comment;

/**
 * Posted on the EventBus once a comment of a post is deleted (or the server reports it gone).
 */
public final class CommentDeletedEvent {
    public final String pid;
    public final String cid;

    public CommentDeletedEvent(String pid, String cid) {
        this.pid = pid;
        this.cid = cid;
    }
}
