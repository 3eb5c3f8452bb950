package com.netease.uu.event.community;

/**
 * Posted on the event bus when a post's like state changed somewhere (web page, media viewer):
 * lists and open screens showing the post update its count and state.
 */
public final class PostLikeChangedEvent {
    public final String postId;
    public final int likeCount;
    public final boolean liked;

    public PostLikeChangedEvent(String postId, int likeCount, boolean liked) {
        this.postId = postId;
        this.likeCount = likeCount;
        this.liked = liked;
    }
}
