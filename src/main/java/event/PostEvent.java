package event;

/**
 * Posted on the event bus when a logged-out user acts on a post of the recommend list, naming the
 * post, so the post can be acted on once the login the action starts completes.
 */
public final class PostEvent {
    public final String postId;

    public PostEvent(String postId) {
        this.postId = postId;
    }
}
