package app.model;

/**
 * Posted on the default EventBus after a reply was sent: the post, the comment replied under
 * (known as cid and as commentId) and, for a reply to a reply, the reply's id (else empty).
 */
public final class ReplyPostedEvent {
    public final String postId;
    public final String cid;
    public final String commentId;
    public final String replyId;

    public ReplyPostedEvent(String postId, String cid, String replyId) {
        this.postId = postId;
        this.cid = cid;
        this.commentId = cid;
        this.replyId = replyId;
    }
}
